/*
 * Drives the home screen's Timer tab under Robolectric. Each test sets preferences through
 * UserDataUtil, reaches MainHomeActivity as a guest or a signed-in user, builds a timer by
 * clicking visible texts, plays it and checks the face text, progress rings, sounds, vibration and
 * service start and stop. Time moves only through runFor, which calls stopTimer and then runs the
 * service's captured TimerTask by hand once per 10 ms of main-looper time; press does the same
 * after each timer button. The shared fields home and service tie the helpers to the activity and
 * service under test, so home must be set before any helper is used.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.LocalTimerService;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.zyyoona7.wheel.WheelView;
import java.time.Duration;
import java.util.TimerTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The Timer tab's jobs (SCOPE.md section 2, jobs 5 and 6), from the home screen as the app shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimerJobsTest {
    /**
     * Its shadow records started and stopped services and the binder handed to bindService.
     */
    private final Application phone = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Every helper reads views from this activity; it is set by launch, signInAsPremium or the
     * music test before any helper runs.
     */
    private Activity home;
    /**
     * runFor and press read this object's timerTask and call its stopTimer, so it must be the same
     * instance the activity binds to.
     */
    private LocalTimerService service;

    /**
     * The phone's part in running the service the manifest declares: Robolectric starts and binds no service, so the
     * declared class is created here and handed to bindService's caller, as the system would.
     */
    @Before
    public void hostTimerService() throws Exception {
        AppDriver.server();
        ComponentName name = new ComponentName(phone, LocalTimerService.class);
        // getServiceInfo throws NameNotFoundException if the manifest lacks the service, so the
        // asserts below only run on a declared one.
        ServiceInfo declared = phone.getPackageManager().getServiceInfo(name, 0);
        assertEquals(LocalTimerService.class.getName(), declared.name);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, declared.getForegroundServiceType());
        Intent intent = new Intent().setComponent(name);
        // create runs onCreate only; the service is not started here, which is why the guest test
        // can later find play's own start intent.
        service = Robolectric.buildService(LocalTimerService.class, intent).create().get();
        // From now on, a bindService with this intent gets service.onBind's binder, so the
        // activity talks to this instance.
        shadowOf(phone).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
    }

    @Test
    public void guestRunsAnIntervalTimerWithSoundsAndNoVibration() {
        UserDataUtil.INSTANCE.logoutAndClear();              // a guest at home, as Settings' log out leaves one
        UserDataUtil.INSTANCE.setVibrationEnabled(false);    // Settings: sound on, vibration off
        home = app.launch(MainHomeActivity.class);
        app.click("Not now");
        app.click("Tap to set a timer");
        app.click("Interval Timer");
        app.follow(1000);
        app.click("Work Time");
        app.click("Save");                                   // 00:10
        app.click("Rest Time");
        app.click("Save");                                   // 00:05
        app.click("Rounds");
        ((WheelView) AppDriver.dialog().findViewById(R.id.dialog_select_round_wv)).setSelectedPosition(1);
        app.click("Save");                                   // 2 rounds
        // The label is 2 rounds times (10 s work + 5 s rest) = 30 s; the 3 s prep is not counted.
        app.click("Start · 00:00:30");
        app.back();
        assertEquals("ROUND 1/2 Prep 00:03", face());
        assertEquals("00:30:00", text(R.id.main_home_timer_content_overall_time_tv));

        press(R.id.view_bottom_second_btn_img);              // play
        // getNextStartedService takes the first recorded start, which must be the timer service
        // started by play.
        Intent started = shadowOf(phone).getNextStartedService();
        assertEquals(LocalTimerService.class.getName(), started.getComponent().getClassName());
        assertEquals(phone.getString(R.string.tap_return_app),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());
        // runFor keeps ticking only while this bar is not visible.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.main_home_bnv_ll).getVisibility());
        runFor(1500);
        // 1.5 s into the 3 s prep leaves 1.5 s, which the face shows as 00:02, so partial seconds
        // round up.
        assertEquals("ROUND 1/2 Prep 00:02", face());
        press(R.id.view_bottom_second_btn_img);              // pause: the clock runs, the timer does not
        runFor(3000);
        assertEquals("ROUND 1/2 Prep 00:02", face());
        press(R.id.view_bottom_second_btn_img);              // play again: on from where it stopped
        runFor(600);
        // 1.5 + 0.6 = 2.1 s of prep have run, so 0.9 s left shows as 00:01.
        assertEquals("ROUND 1/2 Prep 00:01", face());
        press(R.id.view_bottom_third_btn_img);               // next
        // Next drops the rest of prep and starts Work with its full 10 s.
        assertEquals("ROUND 1/2 Work 00:10", face());
        press(R.id.view_bottom_third_btn_img);
        assertEquals("ROUND 1/2 Rest 00:05", face());
        press(R.id.view_bottom_first_btn_img);               // previous
        assertEquals("ROUND 1/2 Work 00:10", face());
        runFor(5000);
        assertEquals("ROUND 1/2 Work 00:05", face());
        // After 5 of Work's 10 s, the inner ring is at 50 within 1, so it follows the current
        // item, while the outer ring has only begun.
        assertEquals(50f, ring(R.id.main_home_timer_inner_cpb), 1f);
        assertTrue(ring(R.id.main_home_timer_outer_cpb) > 0f);
        press(R.id.view_bottom_second_btn_img);              // pause, then replay the item after prep
        press(R.id.view_bottom_first_btn_img);
        assertEquals("ROUND 1/2 Work 00:10", face());
        press(R.id.view_bottom_second_btn_img);
        runFor(5000);
        // 10.5 s after the replayed Work starts, it has ended and Rest has 4.5 s left, shown as
        // 00:05.
        runFor(5500);
        assertEquals("ROUND 1/2 Rest 00:05", face());
        runFor(5000);
        // 5 s later Rest ended 0.5 s ago, so round 2's Work shows 9.5 s as 00:10.
        assertEquals("ROUND 2/2 Work 00:10", face());
        runFor(11000);                                       // to the end

        assertTrue(shown(R.id.main_home_timer_complete_ll));
        assertEquals("ROUND 2/2", text(R.id.main_home_timer_round_tv));
        // At the end, the outer ring is at its full 100.
        assertTrue(ring(R.id.main_home_timer_outer_cpb) > 99.9f);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_home_bnv_ll).getVisibility());
        // Finishing stops the service, and the shadow records that stop.
        assertEquals(LocalTimerService.class.getName(), shadowOf(phone).getNextStoppedService().getComponent().getClassName());
        ShadowSoundPool sounds = sounds();
        for (int clip : new int[] {R.raw.countdown_1, R.raw.go_male_us, R.raw.rest_male_us, R.raw.halfway, R.raw.congratulations_male_us}) {
            assertTrue(phone.getResources().getResourceEntryName(clip), sounds.wasResourcePlayed(clip));
        }
        // The closing clip plays once, not once per round.
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.congratulations_male_us).size());
        // Vibration is off, so the vibrator shadow records no duration.
        assertEquals(0, shadowOf(vibrator()).getMilliseconds());

        press(R.id.view_bottom_second_btn_img);              // replay
        assertEquals("ROUND 1/2 Prep 00:03", face());
        // After 1 s of prep, 2 s are left and show as 00:02, and Cancel must keep that.
        runFor(1000);
        press(R.id.view_bottom_second_btn_img);              // pause, then stop asks first
        press(R.id.view_bottom_third_btn_img);
        app.click("Cancel");
        assertEquals("ROUND 1/2 Prep 00:02", face());
        press(R.id.view_bottom_third_btn_img);
        // Only the second stop press reaches this dialog, because the first one was cancelled.
        assertTrue(app.screenTexts().contains("Quit workout?"));
        app.click("Quit");
        // Quit leaves the running view and returns to the set-timer view.
        assertTrue(shown(R.id.main_home_timer_set_timer_ll));
        assertFalse(shown(R.id.main_home_timer_main_ll));
    }

    @Test
    public void premiumUserRunsADynamicTimerSilentlyWithVibration() {
        signInAsPremium();
        UserDataUtil.INSTANCE.setTimerSoundEnabled(false);   // Settings: sound off, vibration on
        UserDataUtil.INSTANCE.setVibrationEnabled(true);
        // signInAsPremium has already set home and dismissed the prompt, so the test starts on the
        // Timer tab.
        app.click("Tap to set a timer");
        app.click("Dynamic Timer");
        app.follow(1000);
        app.click("+ Add work");
        app.click("Save");                                   // Work 1, 00:10
        app.click("+ Add rest");
        app.click("Save");                                   // Rest, 00:05
        app.click("+ Add work");
        app.click("Save");                                   // Work 2, 00:10
        // The label is 10 + 5 + 10 = 25 s.
        app.click("Start · 00:00:25");
        app.settle(2000);                                    // the timer is saved first
        app.back();
        // Prep counts as interval 1 of 4, followed by the three items.
        assertEquals("INTERVAL 1/4 Prep 00:03", face());

        press(R.id.view_bottom_second_btn_img);
        runFor(3500);
        // The 3 s prep ends at 3.5 s, leaving 9.5 s of Work 1 shown as 00:10.
        assertEquals("INTERVAL 2/4 Work 1 00:10", face());
        assertFalse(shown(R.id.main_home_timer_content_up_next_tv));
        runFor(6600);                                        // the last 3 s of Work 1 show what comes next
        assertTrue(shown(R.id.main_home_timer_content_up_next_tv));
        // 7.1 s into Work 1, 2.9 s are left, shown as 00:03, while the title already reads the
        // next item's name and the count stays 2/4.
        assertEquals("INTERVAL 2/4 Rest 00:03", face());
        runFor(3000);
        // 10.1 s in, Work 1 is over and Rest has 4.9 s left, shown as 00:05.
        assertEquals("INTERVAL 3/4 Rest 00:05", face());
        assertFalse(shown(R.id.main_home_timer_content_up_next_tv));
        // Rest's 4.9 s and Work 2's 10 s make 14.9 s, less than 16 s, so the timer finishes inside
        // this call.
        runFor(16000);

        assertTrue(shown(R.id.main_home_timer_complete_ll));
        assertEquals("INTERVAL 4/4", text(R.id.main_home_timer_round_tv));
        for (int clip : new int[] {R.raw.countdown_1, R.raw.go_male_us, R.raw.rest_male_us, R.raw.halfway, R.raw.congratulations_male_us}) {
            assertFalse(phone.getResources().getResourceEntryName(clip), sounds().wasResourcePlayed(clip));
        }
        // With sound off the clips stay silent, but the vibrator shadow must report 500 ms.
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void premiumUserRunsAMuscleRestTimerInTheirVoicePack() {
        signInAsPremium();
        UserDataUtil.INSTANCE.setTimerSoundEnabled(true);    // Settings: sound and vibration on
        UserDataUtil.INSTANCE.setVibrationEnabled(true);
        UserDataUtil.INSTANCE.setVoicePackPref(ConstantData.VoicePack.SCARLET);
        // Calling init again after the voice-pack change loads the female clips that the asserts
        // below expect.
        SoundFxFactory.Companion.getInstance().init(phone, UserDataUtil.INSTANCE.getVoicePackPref());  // as the app's start does
        app.click("Tap to set a timer");
        app.click("Muscle Rest Timer");
        app.follow(1000);
        // Each pair is a field label, then the option clicked in it.
        String[][] choices = {{"Training type", "Exhaust (train to fatigue)"}, {"Muscle", "Abs"}, {"Rep range", "Light (15-20 reps)"}, {"Sets", "2"}};
        for (String[] choice : choices) {
            app.click(choice[0]);
            app.click(choice[1]);
        }
        app.click("START TIMER");
        app.settle(2000);
        app.back();
        assertTrue(shown(R.id.main_home_timer_muscle_ll));   // the set's info, waiting for play
        assertEquals("SET 1/2", text(R.id.main_home_timer_round_tv));
        assertEquals("Abs", text(R.id.main_home_timer_muscle_muscle_tv));

        // A muscle-rest timer waits on its set info until play, and play starts the set's 30 s
        // rest.
        press(R.id.view_bottom_second_btn_img);              // the set is done: its rest runs
        assertEquals("SET 1/2 Rest 00:30", face());
        runFor(15000);
        assertEquals("SET 1/2 Rest 00:15", face());
        // After 15 s more, 31 s in all exceed the 30 s rest, so the panel returns for set 2.
        runFor(16000);
        assertTrue(shown(R.id.main_home_timer_muscle_ll));
        assertEquals("SET 2/2", text(R.id.main_home_timer_round_tv));
        press(R.id.view_bottom_second_btn_img);
        assertEquals("SET 2/2 Rest 00:30", face());
        runFor(31000);

        assertTrue(shown(R.id.main_home_timer_complete_ll));
        ShadowSoundPool sounds = sounds();
        for (int clip : new int[] {R.raw.rest_female_us, R.raw.go_female_us, R.raw.countdown_1, R.raw.halfway, R.raw.congratulations_female_us}) {
            assertTrue(phone.getResources().getResourceEntryName(clip), sounds.wasResourcePlayed(clip));
        }
        // Only the chosen pack's clips may sound; the male rest clip must not.
        assertFalse(sounds.wasResourcePlayed(R.raw.rest_male_us));
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void musicBarPlaysSpotifyAndSaysSoWhenItCannot() {
        // The nanoTime part gives each run an address not used before.
        app.startSignedIn("music" + System.nanoTime() + "@example.com", "password123");
        home = app.current;
        app.click("Not now");
        home.findViewById(R.id.toolbar_left_img).performClick();
        app.click("Continue");                               // "Connect to Spotify"
        app.settle(500);
        assertTrue(shown(R.id.music_overall_ll));
        // With Spotify reported installed, Continue shows the bar at track 1, already playing.
        assertEquals("Track 1 • Artist 1", text(R.id.music_title_tv));
        assertEquals(R.drawable.ic_pause, icon(R.id.music_play_img));
        tap(R.id.music_play_img);
        assertEquals(R.drawable.ic_player_play, icon(R.id.music_play_img));
        tap(R.id.music_play_img);
        assertEquals(R.drawable.ic_pause, icon(R.id.music_play_img));
        // Index 6 of "Track N • Artist N" is the track digit, for example "1" in "Track 1"; this
        // works for single-digit numbers only.
        StringBuilder order = new StringBuilder(text(R.id.music_title_tv).substring(6, 7));
        for (int i = 0; i < 5; i++) {
            tap(R.id.music_next_img);
            order.append(text(R.id.music_title_tv).substring(6, 7));
        }
        // The start track and five next taps give six digits.
        assertNotEquals("123451", order.toString());         // shuffled
        assertEquals('1', order.charAt(5));                  // and repeated: after the 5th track comes the 1st
        tap(R.id.music_previous_img);
        // Previous must go back to the track before the last next, order's fifth digit.
        assertEquals("Track " + order.charAt(4), text(R.id.music_title_tv).substring(0, 7));

        // spotifyInstalled is static and outlives this test, so finally restores it for later
        // tests in the same run.
        SpotifyAppRemote.spotifyInstalled = false;
        try {
            home.findViewById(R.id.toolbar_left_img).performClick();
            app.click("Continue");
            app.settle(500);
            // When Spotify is not installed, Continue must show the no-Spotify text and no music
            // bar.
            assertTrue(app.screenTexts().contains(phone.getString(R.string.main_home_no_spotify)));
            assertFalse(shown(R.id.music_overall_ll));
        } finally {
            SpotifyAppRemote.spotifyInstalled = true;
        }
    }

    /** A signed-in user whose purchase was validated (the billing stand-in sells nothing, so the profile says so). */
    private void signInAsPremium() {
        app.startSignedIn("timer" + System.nanoTime() + "@example.com", "password123");
        UserProfileViewModel profile = UserDataUtil.INSTANCE.getUserProfile();
        // After sign-in, the stored profile's user type is changed and saved, so the app sees a
        // premium user.
        profile.setUser_type(ConstantData.USER_PREMIUM_TYPE);
        UserDataUtil.INSTANCE.saveUserProfile(profile);
        // home must be app.current from after sign-in, the activity the helpers then read.
        home = app.current;
        app.click("Not now");
    }

    /**
     * The service's java.util.Timer ticks its task every 10 ms of the wall clock; here the task ticks every 10 ms of
     * Robolectric's clock instead, for as long as the timer runs (the app hides the tab bar while it does).
     */
    private void runFor(long millis) {
        // Each pass covers 10 ms; the loop ends early once the tab bar is visible again, so a long
        // runFor past the end stops at completion.
        for (long t = 0; t < millis && home.findViewById(R.id.main_home_bnv_ll).getVisibility() != View.VISIBLE; t += 10) {
            // stopTimer runs before every tick, and the task is read after it, so timerTask must
            // stay non-null after stopTimer.
            service.stopTimer();
            TimerTask task = ReflectionHelpers.getField(service, "timerTask");
            // The looper moves 10 ms before the tick, so work posted during earlier ticks runs at
            // the right time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            task.run();
        }
        // Runs whatever the last tick posted, so the views are current when the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the timer; a first play starts the service, whose task comes 100 ms later. */
    private void press(int id) {
        tap(id);
        // These 100 ms let play's delayed scheduling happen, and stopTimer then stops the
        // wall-clock timer so that only runFor ticks the task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        service.stopTimer();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        // Idling runs the click's posted work before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running face: round, current item and its time left. */
    private String face() {
        // For example, this gives "ROUND 1/2 Prep 00:03".
        return text(R.id.main_home_timer_round_tv) + " " + text(R.id.main_home_timer_content_title_tv) + " "
                + text(R.id.main_home_timer_content_current_time_tv);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // isShown is false if any ancestor is hidden, so a view inside a hidden panel counts as
        // not shown.
        return home.findViewById(id).isShown();
    }

    private float ring(int id) {
        // Reads the ring view's private progress field, which the asserts treat as a value from 0
        // to 100.
        return ReflectionHelpers.<Float>getField(home.findViewById(id), "progress");
    }

    private int icon(int id) {
        // The shadow gives the drawable resource the icon was made from, for comparison with
        // R.drawable ids.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ShadowSoundPool sounds() {
        // The SoundPool comes from the SoundFxFactory singleton, whose shadow records each
        // resource played.
        return shadowOf(ReflectionHelpers.<SoundPool>getField(SoundFxFactory.Companion.getInstance(), "soundPool"));
    }

    private Vibrator vibrator() {
        // Its shadow reports the vibration milliseconds recorded, which the tests compare with 0
        // or 500.
        return (Vibrator) phone.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
