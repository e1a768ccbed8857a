/*
 * Drives the Settings screens under Robolectric: edit profile, change password, the email
 * verification banner, voice selection, the timer switches, the info pages and the outgoing review
 * and report intents. It also checks the rules for the password save button and for voice gating
 * by user type. Tests sign in through the launcher with an AppDriver and set view contents
 * directly by id. They then check results both on screen and on the server, using login() and
 * profile(), which post JSON through AppDriver.api. UserDataUtil preferences are read back
 * directly to check what the app stored.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.net.MailTo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.widget.SwitchCompat;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.SoundFxType;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.VoicePack;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.AboutActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.ChangePasswordActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.DisclaimerActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.EditProfileActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PrivacyPolicyActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.VoiceSelectionActivity;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings (SCOPE job 9) from the launcher against the API stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static final String PASSWORD = "secret123";
    private final AppDriver app = new AppDriver();
    /**
     * nanoTime keeps each test's account new, so the name and password checks see only this test's
     * changes.
     */
    private final String email = "set" + System.nanoTime() + "@example.com";
    private Activity home;

    // ---- jobs ----

    @Test
    public void editProfileSavesNameEmailAgeAndCountry() {
        settings();
        open("Edit profile", EditProfileActivity.class);
        // The starting name, age and country are those of the account that startSignedIn creates
        // for this address.
        shows("Tess", email, age(30), "Malaysia");
        String newEmail = "new" + email;
        this.<EditText>view(R.id.edit_profile_name_et).setText("Tessa");
        this.<EditText>view(R.id.edit_profile_email_et).setText(newEmail);
        // select matches the spinner's displayed string exactly, so the age label must be built
        // the same way the app builds it.
        select(R.id.edit_profile_age_spinner, age(31));
        select(R.id.edit_profile_country_spinner, "Singapore");
        assertTrue(view(R.id.toolbar_right_tv).isEnabled());
        app.click(text(R.string.save_label));
        app.settle(3000);
        // A successful save finishes the edit screen.
        assertTrue(app.current.isFinishing());

        // Looking the profile up by the new address also proves the email change, since logging in
        // with it must succeed.
        JsonObject user = profile(newEmail);
        assertEquals("Tessa", user.get("name").getAsString());
        assertEquals(31, user.get("birth_year").getAsInt());
        // The country is stored as its code, not the name picked in the spinner.
        assertEquals("SG", user.get("country_code").getAsString());
    }

    @Test
    public void editProfileSavesNoCountryThatIsPickedBack() {
        settings();
        open("Edit profile", EditProfileActivity.class);
        select(R.id.edit_profile_country_spinner, "Singapore");
        // Picking the original country back should leave it unchanged on the server.
        select(R.id.edit_profile_country_spinner, "Malaysia");
        this.<EditText>view(R.id.edit_profile_name_et).setText("Tessa");
        app.click(text(R.string.save_label));
        app.settle(3000);
        assertEquals("MY", profile(email).get("country_code").getAsString());
    }

    @Test
    public void editProfileAsksBeforeLeavingUnsavedChanges() {
        settings();
        open("Edit profile", EditProfileActivity.class);
        app.current.onBackPressed();                      // nothing changed: no prompt
        assertNull(AppDriver.dialog());
        assertTrue(app.current.isFinishing());

        // The edit screen has finished, so the next tap goes to home.
        app.current = home;
        open("Edit profile", EditProfileActivity.class);
        this.<EditText>view(R.id.edit_profile_name_et).setText("Nina");
        app.current.onBackPressed();
        shows(text(R.string.edit_profile_popup_title));
        app.click(text(R.string.edit_profile_popup_discard));
        assertTrue(app.current.isFinishing());
        // Discard leaves the server name as it was.
        assertEquals("Tess", profile(email).get("name").getAsString());

        app.current = home;
        open("Edit profile", EditProfileActivity.class);
        this.<EditText>view(R.id.edit_profile_name_et).setText("Nina");
        app.current.onBackPressed();
        // Saving from the prompt runs the same save and then finishes the screen.
        app.click(text(R.string.edit_profile_popup_save));
        app.settle(3000);
        assertTrue(app.current.isFinishing());
        assertEquals("Nina", profile(email).get("name").getAsString());
    }

    @Test
    public void changePasswordShowsTheWrongOldPasswordErrorThenChangesIt() {
        settings();
        open("Change password", ChangePasswordActivity.class);
        this.<EditText>view(R.id.change_password_current_et).setText("wrong-one");
        this.<EditText>view(R.id.change_password_new_et).setText("newsecret1");
        this.<EditText>view(R.id.change_password_retype_et).setText("newsecret1");
        app.click(text(R.string.save_label));
        app.settle(3000);
        // The server's error message is shown word for word in the dialog.
        shows("The current password is incorrect.");
        app.click(text(R.string.close));
        // After the error is closed the screen stays open with its fields.
        assertFalse(app.current.isFinishing());

        // Only the current password is corrected; the new and retyped fields keep their text.
        this.<EditText>view(R.id.change_password_current_et).setText(PASSWORD);
        app.click(text(R.string.save_label));
        app.settle(3000);
        assertTrue(app.current.isFinishing());
        assertTrue(login(email, "newsecret1").has("access_token"));
        // The old password no longer returns an access_token.
        assertFalse(login(email, PASSWORD).has("access_token"));
    }

    @Test
    public void emailBannerResendsTheVerificationAndOpensEditProfile() {
        // This signs in without settings(), because the banner is checked on home's first tab.
        app.startSignedIn(email, PASSWORD);
        home = app.current;
        app.click(text(R.string.vw_not_now));
        String banner = home.getString(R.string.sign_up_email_not_verified_desc, email);
        shows(banner);

        app.click(text(R.string.act_email_edit));
        assertEquals(EditProfileActivity.class, app.follow(1000).getClass());

        // Edit profile opened on top of home, so the test goes back to home for the resend tap.
        app.current = home;
        app.click(text(R.string.act_email_resend));
        app.settle(3000);
        // After the resend the unverified text is replaced by the sent notice.
        showsNo(banner);
        shows(text(R.string.act_email_sent));
    }

    @Test
    public void voiceSelectionGivesAFreeUserOnlyTheFirstPack() {
        settings();
        // open() returns the voice screen so the test can come back to it after the paywall.
        Activity voices = open("Voice selection", VoiceSelectionActivity.class);
        app.click(text(R.string.voice_selection_adam));
        assertEquals(PremiumPaywallActivity.class, app.follow(1000).getClass());
        // Tapping a premium pack as a free user opens the paywall and leaves the stored pack as
        // JUSTIN.
        assertEquals(VoicePack.JUSTIN, UserDataUtil.INSTANCE.getVoicePackPref());

        app.current = voices;
        app.click(text(R.string.voice_selection_justin));
        // The free pack opens no other screen.
        assertNull(app.settle(500));
        assertEquals(VoicePack.JUSTIN, UserDataUtil.INSTANCE.getVoicePackPref());
    }

    @Test
    public void timerSoundAndVibrationSwitchesKeepTheirSetting() {
        settings();
        SwitchCompat sound = rowSwitch(text(R.string.settings_general_timer_sounds));
        SwitchCompat vibration = rowSwitch(text(R.string.settings_general_timer_vibration));
        // Reads the starting states instead of assuming defaults, so the test holds whatever they
        // were.
        boolean soundWas = sound.isChecked(), vibrationWas = vibration.isChecked();
        sound.performClick();
        vibration.performClick();
        assertEquals(!soundWas, UserDataUtil.INSTANCE.isTimerSoundEnabled());
        assertEquals(!vibrationWas, UserDataUtil.INSTANCE.isVibrationEnabled());
        // A second click turns vibration back, so the two switches end in different states.
        vibration.performClick();
        assertEquals(vibrationWas, UserDataUtil.INSTANCE.isVibrationEnabled());

        // Reopening home rebuilds the rows from what was stored, and the switches must match.
        home = app.launch(MainHomeActivity.class);        // the app opened again shows what was kept
        app.click(text(R.string.vw_not_now));
        app.click(text(R.string.main_home_settings));
        assertEquals(!soundWas, rowSwitch(text(R.string.settings_general_timer_sounds)).isChecked());
        assertEquals(vibrationWas, rowSwitch(text(R.string.settings_general_timer_vibration)).isChecked());
    }

    @Test
    public void aboutPrivacyPolicyAndDisclaimerShowTheirPages() {
        settings();
        open("About", AboutActivity.class);
        shows(home.getString(R.string.about_version, BuildConfig.VERSION_NAME, String.valueOf(BuildConfig.VERSION_CODE)));
        // The footer takes the current year from Calendar, so the expected text follows the year
        // the test runs in.
        shows(home.getString(R.string.about_bottom_text, Calendar.getInstance().get(Calendar.YEAR)));
        app.current = home;
        open("Privacy policy", PrivacyPolicyActivity.class);
        shows(text(R.string.act_privacy_policy_content));
        app.current = home;
        open("Disclaimer", DisclaimerActivity.class);
        shows(text(R.string.act_disclaimer_content));
    }

    @Test
    public void writeReviewAndReportIssueOpenTheirIntents() {
        settings();
        app.click(text(R.string.settings_info_write_review));
        // Takes the next intent started through the application, which here is the review link.
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(text(R.string.settings_write_review_url), review.getDataString());

        app.click(text(R.string.settings_info_report_issue));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // MailTo parses the mailto URI into its address and body.
        MailTo report = MailTo.parse(mail.getData().toString());
        assertEquals(text(R.string.settings_support_email), report.getTo());
        // A signed-in free user's report names the free plan in its purchases line.
        assertTrue(report.getBody().contains("Purchase(s): " + text(R.string.settings_free_user)));
    }

    // ---- rules ----

    @Test
    public void passwordFieldsAllowSavingOnlyWhenAllAreFilledAndTheNewOnesMatch() {
        // Launched directly, with no sign-in, since only the button's enabled state is checked.
        app.launch(ChangePasswordActivity.class);
        // The save button is re-evaluated on each setText, as each assertion below relies on.
        View save = view(R.id.toolbar_right_tv);
        assertFalse(save.isEnabled());
        this.<EditText>view(R.id.change_password_current_et).setText("old-password");
        this.<EditText>view(R.id.change_password_new_et).setText("newsecret1");
        assertFalse(save.isEnabled());                    // retyped one missing
        this.<EditText>view(R.id.change_password_retype_et).setText("newsecret2");
        assertFalse(save.isEnabled());                    // they differ
        this.<EditText>view(R.id.change_password_retype_et).setText("newsecret1");
        assertTrue(save.isEnabled());
        this.<EditText>view(R.id.change_password_current_et).setText("");
        assertFalse(save.isEnabled());                    // current one missing
    }

    @Test
    public void voiceGateByUserTypeAndTheChosenPackIsWhatTheTimerPlays() throws Exception {
        // An empty token counts as a guest.
        UserDataUtil.INSTANCE.saveUserAuthToken("");      // a guest: any voice offers signing up
        app.launch(VoiceSelectionActivity.class);
        app.click(text(R.string.voice_selection_shae));
        shows(text(R.string.panel_title_voice));
        app.click(text(R.string.get_started_now));
        assertEquals(SignUpEmailActivity.class, app.follow(1000).getClass());

        // Any non-empty token, paired with a profile written only on the phone, is enough for
        // these checks.
        UserDataUtil.INSTANCE.saveUserAuthToken("token");
        UserProfileViewModel user = new UserProfileViewModel();
        user.setUser_type(1);                             // free: a premium pack is never stored
        UserDataUtil.INSTANCE.saveUserProfile(user);
        UserDataUtil.INSTANCE.setVoicePackPref(VoicePack.SCARLET);
        // The getter still returns JUSTIN although SCARLET was just set.
        assertEquals(VoicePack.JUSTIN, UserDataUtil.INSTANCE.getVoicePackPref());

        user.setUser_type(3);                             // premium: any pack
        UserDataUtil.INSTANCE.saveUserProfile(user);
        app.launch(VoiceSelectionActivity.class);
        app.click(text(R.string.voice_selection_scarlet));
        // A premium user's tap selects the pack without opening any other screen.
        assertNull(app.settle(300));
        assertEquals(VoicePack.SCARLET, UserDataUtil.INSTANCE.getVoicePackPref());
        // Sound must be on for play to reach the sound pool.
        UserDataUtil.INSTANCE.setTimerSoundEnabled(true);
        SoundFxFactory.Companion.getInstance().play(SoundFxType.GO);
        // Reads the private soundPool field by reflection, so renaming that field breaks this
        // test.
        Field pool = SoundFxFactory.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool played = (SoundPool) pool.get(SoundFxFactory.Companion.getInstance());
        // GO is played from the female recording of the chosen pack, not the male one.
        assertTrue(shadowOf(played).wasResourcePlayed(R.raw.go_female_us));
        assertFalse(shadowOf(played).wasResourcePlayed(R.raw.go_male_us));
    }

    // ---- helpers ----

    private void shows(String... expected) {
        List<String> texts = app.screenTexts();
        for (String e : expected) if (!texts.contains(e)) throw new AssertionError("'" + e + "' is not shown: " + texts);
    }

    private void showsNo(String text) {
        if (app.screenTexts().contains(text)) throw new AssertionError("'" + text + "' is shown");
    }

    /** Signed in from the launcher, on the Settings tab of home. */
    private void settings() {
        // Unlike PremiumJobsTest, no token is returned; profile() logs in again when the server is
        // needed.
        app.startSignedIn(email, PASSWORD);
        home = app.current;
        app.click(text(R.string.vw_not_now));
        app.click(text(R.string.main_home_settings));
    }

    /** Taps a row of the shown screen and follows to the screen it opens, once that has loaded. */
    private Activity open(String row, Class<? extends Activity> expected) {
        app.click(row);
        // A null activity fails assertEquals against the expected class instead of throwing.
        Activity a = app.follow(1000);
        assertEquals(expected, a == null ? null : a.getClass());
        app.settle(2000);
        return a;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is used.
        return (T) app.current.findViewById(id);
    }

    private void select(int spinnerId, String item) {
        Spinner spinner = view(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares with equals against each adapter item, so only an item exactly equal to the
            // string is found.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Settles after the selection so the spinner's listener runs before the test goes
                // on.
                app.settle(300);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private SwitchCompat rowSwitch(String title) {
        // The title text must sit inside a row whose id is setting_item_main_ll; the loop climbs
        // parents until it reaches that row.
        View v = AppDriver.find(app.current.getWindow().getDecorView(), title);
        while (v.getId() != R.id.setting_item_main_ll) v = (View) v.getParent();
        return v.findViewById(R.id.settings_item_switch);
    }

    private static String age(int years) {
        // Fills the label with the age and a birth year of the current year minus that age; for 30
        // the year is current minus 30.
        return text(R.string.onboarding_age_selection, years, Calendar.getInstance().get(Calendar.YEAR) - years);
    }

    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static JsonObject login(String email, String password) {
        // The JSON is built by concatenation. A failed login gives a response with no
        // access_token, which the password test checks.
        return AppDriver.api("POST", "login", null, "{\"email\": \"" + email + "\", \"password\": \"" + password + "\"}");
    }

    private static JsonObject profile(String email) {
        // Logs in with the original PASSWORD, so profile() works only while that password is
        // unchanged.
        String token = login(email, PASSWORD).get("access_token").getAsString();
        return AppDriver.api("GET", "user/profile", token, null).getAsJsonObject("user_details");
    }
}
