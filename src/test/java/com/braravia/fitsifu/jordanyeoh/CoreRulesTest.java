package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.VoicePack;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DateUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.MuscleExerciseFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.AboutActivity;
import com.google.gson.JsonParser;
import io.reactivex.Single;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the app's core (non-screen) classes hold, through those classes as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * The Robolectric application gives the context that the formatters, factory, preferences and
     * files need.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The timer list utility is a shared singleton, so the sync test's local queue and stored list
     * live in it across calls.
     */
    private final UserTimerListUtil timers = UserTimerListUtil.INSTANCE;

    /** A preset handed to the preset screen as a string comes back as its own timer type with its values. */
    @Test
    public void timerJsonKeepsEachTimerType() {
        IntervalTimerViewModel interval = new IntervalTimerViewModel("Tabata", 1, 10, 20, 10, 8);
        DynamicOverallTimerViewModel dynamic = new DynamicOverallTimerViewModel("Pyramid", 1, new ArrayList<>(Arrays.asList(
                new DynamicTimerViewModel(1, "Prepare", 10, 1), new DynamicTimerViewModel(2, "Work", 30, 2),
                new DynamicTimerViewModel(3, "Rest", 15, 3))));
        MuscleTimerViewModel muscle = new MuscleTimerViewModel("Back day", 0, 1, 2, 5, 4, 3);
        // In this special JSON, timer_type is "1", "2" and "3" for interval, dynamic and muscle,
        // unlike the "interval"/"dynamic"/"muscle" names of the server list.
        String[] labels = {"1", "2", "3"};
        BaseTimerViewModel[] sent = {interval, dynamic, muscle};
        for (int i = 0; i < 3; i++) {
            String json = timers.fromObjToJsonStrSpecial(sent[i]);
            assertEquals(labels[i], JsonParser.parseString(json).getAsJsonObject().get("timer_type").getAsString());
            BaseTimerViewModel back = timers.fromJsonStrToObjSpecial(json);
            // The JSON must decode back into the same subclass, not a generic base object.
            assertEquals(sent[i].getClass(), back.getClass());
        }
        IntervalTimerViewModel i2 = (IntervalTimerViewModel) timers.fromJsonStrToObjSpecial(timers.fromObjToJsonStrSpecial(interval));
        // The total of 240 is rounds × (work + rest) = 8 × (20 + 10), so prep is left out.
        assertEquals(Arrays.asList("Tabata", 10, 20, 10, 8, 240),
                Arrays.asList(i2.getName(), i2.getPrep_time(), i2.getWork_time(), i2.getRest_time(), i2.getRounds(), i2.getTotalDuration()));
        DynamicOverallTimerViewModel d2 = (DynamicOverallTimerViewModel) timers.fromJsonStrToObjSpecial(timers.fromObjToJsonStrSpecial(dynamic));
        assertEquals("Rest", d2.getDynamic_interval().get(2).getName());
        // The interval of type 1 counts as the prep item.
        assertTrue(d2.getDynamic_interval().get(0).isPrepItem());
        assertEquals(45, d2.getTotalDuration()); // prep is not counted
        MuscleTimerViewModel m2 = (MuscleTimerViewModel) timers.fromJsonStrToObjSpecial(timers.fromObjToJsonStrSpecial(muscle));
        // The constructor's trailing values map to training type 1, muscle 2, exercise 5, rep
        // range 4 and sets 3.
        assertEquals(Arrays.asList("Back day", 1, 2, 5, 4, 3),
                Arrays.asList(m2.getName(), m2.getTraining_type_id(), m2.getMuscle_id(), m2.getExercise_id(), m2.getRep_range_id(), m2.getSets()));
        // An empty string decodes to null rather than throwing.
        assertNull(timers.fromJsonStrToObjSpecial(""));
    }

    /**
     * The server's timer list is stored with each timer's type; timers changed while the server can't be reached
     * are queued (creates with local ids below 0, edits, deletes) and sent on the next list refresh.
     */
    @Test
    public void timerListSyncsWithServerAndQueuesOfflineChanges() {
        AppDriver.server();
        String email = "core" + System.nanoTime() + "@example.com";
        Map<String, Object> reg = new HashMap<>();
        reg.put("name", "Core");
        reg.put("email", email);
        reg.put("password", "password1");
        // The account is created and signed in through the app's ApiClient, so its stored token is
        // the one later calls send.
        await(ApiClient.INSTANCE.postRegisterUser(reg));
        UserDataUtil.INSTANCE.saveUserAuthToken(await(ApiClient.INSTANCE.postEmailLogin(email, "password1")).getAccess_token());
        await(ApiClient.INSTANCE.postCreateIntervalTimer(new IntervalTimerViewModel("Server interval", 0, 10, 30, 15, 4)));
        await(ApiClient.INSTANCE.postCreateDynamicTimer(new DynamicOverallTimerViewModel("Server dynamic", 0,
                new ArrayList<>(Arrays.asList(new DynamicTimerViewModel(1, "Work", 40, 2))))));
        await(ApiClient.INSTANCE.postCreateMuscleTimer(new MuscleTimerViewModel("Server muscle", 0, 2, 1, 1, 2, 3)));

        // Only an activity deriving from BaseActivity is needed to call getUserTimerList; the
        // About screen itself is not used.
        BaseActivity host = (BaseActivity) new AppDriver().launch(AboutActivity.class);
        refresh(host);
        UserTimerListViewModel list = timers.getUserTimerList();
        // The list comes back newest first, the reverse of the creation order interval, dynamic,
        // muscle.
        assertEquals(Arrays.asList("muscle", "dynamic", "interval"), types(list.getSaved()));
        IntervalTimerViewModel serverInterval = list.getSaved().get(2).getInterval_timer();
        assertEquals(Arrays.asList("Server interval", 30, 4), Arrays.asList(serverInterval.getName(), serverInterval.getWork_time(), serverInterval.getRounds()));
        assertEquals(40, list.getSaved().get(1).getDynamic_timer().getDynamic_interval().get(0).getDuration_time());
        assertEquals(3, list.getSaved().get(0).getMuscle_timer().getSets());
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(timers.getIntervalTimerCount(), timers.getDynamicTimerCount(), timers.getMuscleTimerCount()));
        // Presets hold only interval or dynamic timers, and the first is Tabata.
        for (BaseTimerViewModel preset : list.getPresets()) assertTrue(preset.isInterval() || preset.isDynamic());
        assertEquals("Tabata", ((IntervalTimerViewModel) list.getPresets().get(0)).getName());

        IntervalTimerViewModel local = new IntervalTimerViewModel("Local interval", 0, 5, 20, 10, 3);
        timers.createTimerItemLocally(local);
        // An unsent local create gets an id below 0, here -1.
        assertEquals(-1, local.getId());
        local.setRounds(6);
        // Editing a timer that is still unsent updates its queued create in place.
        timers.editTimerItemLocally(local);                 // still unsent: changes the pending create
        serverInterval.setWork_time(45);
        timers.editTimerItemLocally(serverInterval);
        serverInterval.setRounds(9);
        timers.editTimerItemLocally(serverInterval);        // the server gets the latest values
        // Entry 1 is the server dynamic timer, so it is the one deleted.
        timers.removeTimerItemLocally(list.getSaved().get(1).getDynamic_timer());
        List<GeneralTimerViewModel> pending = timers.getUserTimerTempLocalList();
        // After one create, three edits and one delete, the temp list still holds a single entry:
        // the create with rounds 6.
        assertEquals(1, pending.size());
        assertEquals(6, pending.get(0).getInterval_timer().getRounds());
        // The stored list already shows the changes: the local timer is first and the dynamic
        // timer is gone.
        assertEquals(Arrays.asList("interval", "muscle", "interval"), types(timers.getUserTimerList().getSaved()));

        refresh(host);
        list = timers.getUserTimerList();
        // After the upload and fetch, the server's list has the same order as the local one.
        assertEquals(Arrays.asList("interval", "muscle", "interval"), types(list.getSaved()));
        IntervalTimerViewModel created = list.getSaved().get(0).getInterval_timer();
        assertEquals(Arrays.asList("Local interval", 6), Arrays.asList(created.getName(), created.getRounds()));
        // The server has assigned a real id, replacing the local -1.
        assertTrue(created.getId() > 0);
        IntervalTimerViewModel edited = list.getSaved().get(2).getInterval_timer();
        // Both queued edits reached the server timer: work 45 from the first and rounds 9 from the
        // second.
        assertEquals(Arrays.asList(45, 9), Arrays.asList(edited.getWork_time(), edited.getRounds()));
        // A successful refresh empties the queue.
        assertTrue(timers.getUserTimerTempLocalList().isEmpty());
    }

    /** Timer durations as the editors and the countdown show them; a plan's end date as My plan shows it. */
    @Test
    public void durationsAndDatesAreFormatted() {
        DurationUtil d = DurationUtil.INSTANCE;
        assertEquals("01:05", d.formatMinuteSecond(ctx, 65));
        // Minute-second format does not roll into hours: 3725 s is 62 min 5 s.
        assertEquals("62:05", d.formatMinuteSecond(ctx, 3725));
        assertEquals("01:02:05", d.formatHourMinuteSecond(ctx, 3725));
        assertEquals("00:00:45", d.formatHourMinuteSecond(ctx, 45));
        // The dynamic format drops the hour field below 3600 s and shows it from 3600 s.
        assertEquals("59:59", d.formatHourMinuteSecondDynamic(ctx, 3599));
        assertEquals("01:00:00", d.formatHourMinuteSecondDynamic(ctx, 3600));
        // The argument is in milliseconds: 65432 ms is 1 min 5 s with 432 ms, shown as hundredths
        // "43".
        assertEquals("01:05:43", d.formatMinuteSecondMillisecond(ctx, 65432));
        assertEquals("[2, 5]", Arrays.toString(d.toMinuteSecond(125)));
        assertEquals(125, d.toTotalSeconds(2, 5));
        DateUtil date = DateUtil.INSTANCE;
        assertEquals("05 Mar 2024", date.reformatDateInString("2024-03-05T10:20:30.000Z", ConstantData.API_FULL_DATE_FORMAT, ConstantData.IN_APP_DATE_FORMAT));
        // A date string that cannot be parsed falls back to today's date in the in-app format.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), // unreadable: today
                date.reformatDateInString("soon", ConstantData.API_FULL_DATE_FORMAT, ConstantData.IN_APP_DATE_FORMAT));
    }

    /** Guest = no token; free/pro/premium/trial follow the saved profile's user_type; only paid users choose a voice. */
    @Test
    public void userTypeChecksFollowTheSavedProfile() {
        UserDataUtil u = UserDataUtil.INSTANCE;
        assertTrue(u.isGuestUser());
        // With no token, none of free, pro, premium or trial holds.
        assertEquals(Arrays.asList(false, false, false, false), checks());
        u.setVoicePackPref(VoicePack.ADAM);
        // A guest cannot change the voice, so it stays at the JUSTIN default.
        assertEquals(VoicePack.JUSTIN, u.getVoicePackPref());

        u.saveUserAuthToken("token");
        assertFalse(u.isGuestUser());
        List<List<Boolean>> expected = Arrays.asList(Arrays.asList(true, false, false, false), Arrays.asList(false, true, false, false),
                Arrays.asList(false, false, true, false), Arrays.asList(false, false, false, true));
        // Each user_type from 1 to 4 makes exactly one of the four checks true, in the order of
        // checks().
        for (int type = 1; type <= 4; type++) {
            UserProfileViewModel profile = new UserProfileViewModel();
            profile.setUser_type(type);
            u.saveUserProfile(profile);
            assertEquals("user_type " + type, expected.get(type - 1), checks());
            u.setVoicePackPref(VoicePack.SCARLET);
            // Free users keep JUSTIN; pro, premium and trial can pick SCARLET.
            assertEquals("user_type " + type, type == 1 ? VoicePack.JUSTIN : VoicePack.SCARLET, u.getVoicePackPref());
        }

        u.setTimerSoundEnabled(false);
        u.setVibrationEnabled(false);
        // Logging out clears the token and profile and resets sound, vibration and voice to their
        // defaults, as the next lines check.
        u.logoutAndClear();
        assertTrue(u.isGuestUser());
        assertNull(u.getUserProfile());
        assertEquals(Arrays.asList(false, false, false, false), checks());
        assertEquals(Arrays.asList(true, true, VoicePack.JUSTIN), Arrays.asList(u.isTimerSoundEnabled(), u.isVibrationEnabled(), u.getVoicePackPref()));
    }

    /** An exercise picked by name gives the ids a muscle timer keeps; its rest follows training type and rep range. */
    @Test
    public void muscleRestFollowsExerciseTrainingAndRepRange() {
        MuscleExerciseFactory f = MuscleExerciseFactory.INSTANCE;
        MuscleTimerViewModel m = new MuscleTimerViewModel();
        m.setMuscle_id(f.getMuscleExerciseListPosition(ctx, "Back"));
        m.setExercise_id(f.getMuscleExerciseItemPosition(ctx, "Back", "Lat Pull Down"));
        m.setRep_range_id(f.getMuscleRepRangePosition(ctx, "HEAVY"));
        // Muscle, exercise and rep range are positions looked up by name: Back is 2, Lat Pull Down
        // is 5 and HEAVY is 3.
        assertEquals(Arrays.asList(2, 5, 3), Arrays.asList(m.getMuscle_id(), m.getExercise_id(), m.getRep_range_id()));
        assertEquals("Lat Pull Down", m.getExerciseTitle(ctx));
        // The data is incomplete while training type and sets are unset.
        assertFalse(m.isCompleteData());
        // Lat pull down: hypertrophy 90 s (-30 light, +30 a step heavier), exhaust 50 s (-10 light, +20 a step heavier)
        int[][] expected = {{60, 90, 120, 150}, {40, 50, 70, 90}};
        for (int training = 1; training <= 2; training++) {
            for (int range = 1; range <= 4; range++) {
                m.setTraining_type_id(training);
                m.setRep_range_id(range);
                assertEquals("training " + training + " range " + range, expected[training - 1][range - 1], m.getRestDuration(ctx));
            }
        }
        m.setSets(4);
        assertTrue(m.isCompleteData());
        // The loop leaves training 2 and range 4, a rest of 90 s, so 4 sets give 4 × 90 = 360.
        assertEquals(360, m.getFullTotalRestDuration(ctx));
    }

    /** Interval presets of the old app version (a String[] file per name listed in user_presets) are read for upload at sign-in. */
    @Test
    public void oldAppIntervalPresetsAreRead() throws Exception {
        ctx.getSharedPreferences("user_presets", 0).edit()
                .putStringSet("preset_names", new HashSet<>(Arrays.asList("Morning", "Broken"))).commit();
        writeOld("Morning", new String[] {"Morning", "10", "30", "15", "5"});
        writeOld("Broken", new String[] {"Broken", "10"});
        List<IntervalTimerViewModel> old = timers.getOldIntervalTimerList(ctx);
        // Broken has too few fields, so only Morning is read; its array order is name, prep, work,
        // rest, rounds.
        assertEquals(1, old.size());
        IntervalTimerViewModel t = old.get(0);
        assertEquals(Arrays.asList("Morning", 10, 30, 15, 5), Arrays.asList(t.getName(), t.getPrep_time(), t.getWork_time(), t.getRest_time(), t.getRounds()));
    }

    private List<Boolean> checks() {
        // The four checks come in user_type order: free, pro, premium, trial.
        UserDataUtil u = UserDataUtil.INSTANCE;
        return Arrays.asList(u.isFreeUser(), u.isProUser(), u.isPremiumUser(), u.isTrialUser());
    }

    private static List<String> types(List<GeneralTimerViewModel> saved) {
        List<String> out = new ArrayList<>();
        for (GeneralTimerViewModel g : saved) out.add(g.getTimer_type());
        return out;
    }

    private void writeOld(String name, String[] preset) throws Exception {
        // Each old preset is a serialized String[] in an app-private file named after it.
        try (ObjectOutputStream out = new ObjectOutputStream(ctx.openFileOutput(name, 0))) {
            out.writeObject(preset);
        }
    }

    /** The app's list refresh (as at sign-in): uploads what is queued, then fetches and stores the server's list. */
    private static void refresh(BaseActivity host) {
        AtomicReference<Object> done = new AtomicReference<>();
        host.getUserTimerList(new BaseActivity.GetUserDataCallback() {
            @Override public void successfulGetData() { done.set(true); }
            @Override public void failedGetData(Throwable t) { done.set(t); }
        });
        // waitFor gives true on success, the Throwable on failure, or null after 10 s, so either
        // of the last two fails here.
        assertEquals(true, waitFor(done));
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error go into the same reference, so an error value is told apart by being a
        // Throwable.
        single.subscribe(out::set, out::set);
        Object v = waitFor(out);
        if (v instanceof Throwable) throw new AssertionError(v);
        return (T) v;
    }

    /** Runs the main looper while the network threads answer, until the value is set (10 s at most). */
    private static Object waitFor(AtomicReference<Object> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Each pass lets callbacks posted to the main looper run, while the short sleep gives
            // the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        return ref.get();
    }
}
