/*
 * Robolectric tests that walk the app's account screens through AppDriver, which launches
 * activities, clicks views by their shown text, waits for the next activity and lets the main
 * looper run. Each test then checks the outcome against the server through AppDriver.api. Every
 * test creates its own email from the clock, so accounts made by earlier tests do not collide with
 * it. The server is started before each test.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingCustomTimerActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingFitnessLevelActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingWelcomeActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignInPasswordActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpNameActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpPasswordActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SplashScreenActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.UserDetailsActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.DeleteAccountActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.EditProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account jobs (SCOPE jobs 1-4) from the app's own screens against the API stand-in, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The password every account here uses; its nine characters pass the eight-character minimum
     * that the error-path test checks.
     */
    private static final String PASSWORD = "secret123";
    private final AppDriver app = new AppDriver();

    @Before
    public void start() {
        AppDriver.server();
    }

    @After
    public void clearVersionSettings() {
        // System properties outlive a test, so clearing them keeps the update prompt out of later
        // splash launches.
        System.clearProperty("apistub.latestVersion");
        System.clearProperty("apistub.minVersion");
    }

    // ---- job 1: start routing ----

    @Test
    public void anUnfinishedSignUpResumesAtTheFitnessLevelOnTheNextStart() {
        // A user who quits after registering is sent back to the step they left, and goes home
        // once the profile is complete.
        String email = newEmail();
        signUpToTheFitnessLevel(email);                   // registered; the app is closed here
        app.launch(SplashScreenActivity.class);
        // Sign-up stopped at the fitness level step, so the splash routes back there rather than
        // to welcome or home.
        assertEquals(OnboardingFitnessLevelActivity.class, app.follow(5000).getClass());
        finishOnboarding(email);
        app.launch(SplashScreenActivity.class);           // a complete profile goes home
        assertEquals(MainHomeActivity.class, app.follow(5000).getClass());
    }

    @Test
    public void startOffersAnUpdateWhenTheServerSaysSo() {
        // The version settings are System properties, which the server reads only when it runs in
        // this JVM; elsewhere the test is skipped, not failed.
        assumeTrue("the version settings reach only a stand-in in this JVM", AppDriver.serverInThisJvm());
        // A latest version above the installed one makes the splash offer an update that can be
        // declined.
        System.setProperty("apistub.latestVersion", "99.0.0");
        app.launch(SplashScreenActivity.class);
        app.settle(3000);
        assertTrue(app.screenTexts().contains(text(R.string.check_update_force)));
        app.click(text(R.string.cancel));
        // Declining the optional update lets the start continue to the welcome screen.
        assertEquals(OnboardingWelcomeActivity.class, app.follow(5000).getClass());

        // A minimum version above the installed one forces the update, so the dialog has no cancel
        // button.
        System.setProperty("apistub.minVersion", "99.0.0");
        app.launch(SplashScreenActivity.class);
        app.settle(3000);
        assertFalse(app.screenTexts().contains(text(R.string.cancel)));
        app.click(text(R.string.ok));
        // OK opens the store with a VIEW intent while the splash stays, so the app does not go on
        // past a forced update.
        Intent store = app.settle(3000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(SplashScreenActivity.class, app.current.getClass());
    }

    // ---- job 2: sign up ----

    @Test
    public void signUpFromWelcomeToHome() {
        String email = newEmail();
        signUpToTheFitnessLevel(email);
        finishOnboarding(email);
    }

    /** Welcome, email, password and name: the account is registered and the fitness level step shows. */
    private void signUpToTheFitnessLevel(String email) {
        app.launch(OnboardingWelcomeActivity.class);
        app.click(text(R.string.get_started_now));
        app.follow(1000);
        app.click(text(R.string.vw_not_now));
        type(R.id.sign_up_email_et, email);
        app.click(text(R.string.continue_label));
        // An email not yet registered leads to the sign-up password screen; a registered one leads
        // to sign in, as the sign-in test shows.
        assertEquals(SignUpPasswordActivity.class, app.follow(5000).getClass());
        type(R.id.sign_up_password_et, PASSWORD);
        app.click(text(R.string.continue_label));
        app.follow(1000);
        type(R.id.sign_up_name_et, "Ana");
        app.click(text(R.string.continue_label));
        assertEquals(OnboardingFitnessLevelActivity.class, app.follow(5000).getClass());
    }

    /** From the fitness level step to home; the API stand-in then holds what was picked. */
    private void finishOnboarding(String email) {
        app.click(text(R.string.act_fitness_intermediate));
        app.click(text(R.string.continue_label));
        assertEquals(UserDetailsActivity.class, app.follow(1000).getClass());
        app.settle(2000);
        // The country spinner must start on the country that the geo lookup returns, fetched here
        // from the same server.
        String geoCountry = AppDriver.api("GET", "../json.gp", null, null).get("geoplugin_countryName").getAsString();
        assertEquals(geoCountry, ((Spinner) app.current.findViewById(R.id.onboarding_country_spinner)).getSelectedItem());
        ((Spinner) app.current.findViewById(R.id.onboarding_age_spinner)).setSelection(5);   // 20 years
        Spinner country = app.current.findViewById(R.id.onboarding_country_spinner);
        // A choice of index 0 must stick after settling, before the real pick is made.
        country.setSelection(0);                          // the first country can be picked too
        app.settle(300);
        assertEquals(0, country.getSelectedItemPosition());
        country.setSelection(indexOf(country, "Japan"));
        // The female button is stored as gender 2, checked below.
        app.current.findViewById(R.id.onboarding_female).performClick();
        app.settle(500);
        app.click(text(R.string.continue_label));
        assertEquals(OnboardingCustomTimerActivity.class, app.follow(1000).getClass());
        // Option 4 is checked below as 30 seconds of work and 6 rounds in the first saved timer.
        app.click(text(R.string.act_custom_timer_option_4));
        app.click(text(R.string.continue_label));
        app.click(text(R.string.main_home_save));
        assertEquals(MainHomeActivity.class, app.follow(5000).getClass());

        // A fresh login gives a token for reading back what onboarding saved.
        String token = login(email, PASSWORD).get("access_token").getAsString();
        JsonObject user = AppDriver.api("GET", "user/profile", token, null).getAsJsonObject("user_details");
        assertEquals("Ana", user.get("name").getAsString());
        // birth_year holds 20, the value picked at age index 5.
        assertEquals(20, user.get("birth_year").getAsInt());
        // Japan is stored by its code JP, and fitness level 2 is the intermediate choice clicked
        // above.
        assertEquals("JP", user.get("country_code").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertEquals(2, user.get("fitness_level").getAsInt());
        JsonObject timer = AppDriver.api("GET", "user/timers", token, null).getAsJsonArray("saved").get(0).getAsJsonObject()
                .getAsJsonObject("interval_timer");
        assertEquals(30, timer.get("work_time").getAsInt());
        assertEquals(6, timer.get("rounds").getAsInt());
    }

    // ---- job 3: sign in, forgot password ----

    @Test
    public void signInAfterForgotPasswordAndAWrongPassword() {
        String email = newEmail();
        // The account is registered and given a full profile straight through the API, so only the
        // sign-in screens are exercised.
        completeProfile(register(email));
        app.launch(SignUpEmailActivity.class);
        app.click(text(R.string.vw_not_now));
        type(R.id.sign_up_email_et, email);
        app.click(text(R.string.continue_label));
        // A known email leads to the password screen for sign in rather than sign up.
        assertEquals(SignInPasswordActivity.class, app.follow(5000).getClass());

        // Forgot password shows a sent dialog that has to be closed with OK before the password
        // field is used.
        app.click(text(R.string.act_sign_in_forgot));
        app.settle(2000);
        assertTrue(app.screenTexts().contains(text(R.string.forgot_password_success_sent_title)));
        app.click(text(R.string.ok));

        // A wrong password shows an alert and keeps the user on this screen; the right one then
        // goes home as a signed-in user.
        type(R.id.sign_in_password_et, "wrong-password");
        app.click(text(R.string.continue_label));
        app.settle(2000);
        assertTrue(app.screenTexts().contains(text(R.string.wrong_password)));
        app.click(text(R.string.ok));

        type(R.id.sign_in_password_et, PASSWORD);
        app.click(text(R.string.continue_label));
        assertEquals(MainHomeActivity.class, app.follow(5000).getClass());
        assertFalse(UserDataUtil.INSTANCE.isGuestUser());
    }

    // ---- job 4: log out (leaves a guest at home), delete account ----

    @Test
    public void logOutFromSettingsLeavesAGuestAtHome() {
        app.startSignedIn(newEmail(), PASSWORD);
        showSettingsTab();
        app.click(text(R.string.settings_logout_title));
        // Logging out returns home as a guest rather than to the welcome screen.
        assertEquals(MainHomeActivity.class, app.follow(3000).getClass());
        assertTrue(UserDataUtil.INSTANCE.isGuestUser());

        showSettingsTab();
        // A guest's settings tab has no log-out row, only the sign up or log in entry that leads
        // to the email screen.
        assertFalse(app.screenTexts().contains(text(R.string.settings_logout_title)));
        app.click(text(R.string.sign_up_login));
        assertEquals(SignUpEmailActivity.class, app.follow(1000).getClass());
    }

    @Test
    public void deleteAccountFromEditProfileByTypingDelete() {
        String email = newEmail();
        app.startSignedIn(email, PASSWORD);
        showSettingsTab();
        app.click(text(R.string.settings_profile_edit));
        assertEquals(EditProfileActivity.class, app.follow(1000).getClass());
        app.settle(1000);
        app.click(text(R.string.edit_profile_delete_account));
        app.click(text(R.string.delete_account_prompt_positive));
        assertEquals(DeleteAccountActivity.class, app.follow(1000).getClass());

        View confirm = app.current.findViewById(R.id.toolbar_right_tv);
        // The confirm button is enabled only once the field reads delete; one letter short keeps
        // it off.
        type(R.id.delete_profile_et, "delet");
        assertFalse(confirm.isEnabled());
        type(R.id.delete_profile_et, "delete");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        app.settle(2000);
        // A second prompt confirms the deletion, after which the user is a guest at home.
        app.click(text(R.string.delete_account_prompt_positive));
        assertEquals(MainHomeActivity.class, app.follow(3000).getClass());
        assertTrue(UserDataUtil.INSTANCE.isGuestUser());
        // Logging in with the deleted account's details now gets code 401 from the server.
        assertEquals(401, login(email, PASSWORD).get("code").getAsInt());
    }

    // ---- error paths the account screens check ----

    @Test
    public void signUpStepsHoldBackEmptyFieldsShortPasswordsAndTakenEmails() {
        app.launch(SignUpEmailActivity.class);
        app.click(text(R.string.vw_not_now));
        View emailContinue = app.current.findViewById(R.id.sign_up_email_continue_tv);
        // Continue stays disabled both for an empty address and for one whose domain has no
        // top-level part.
        type(R.id.sign_up_email_et, "");
        assertFalse(emailContinue.isEnabled());
        type(R.id.sign_up_email_et, "ana@example");
        assertFalse(emailContinue.isEnabled());

        String email = newEmail();
        type(R.id.sign_up_email_et, email);
        app.click(text(R.string.continue_label));
        assertEquals(SignUpPasswordActivity.class, app.follow(5000).getClass());
        View passwordContinue = app.current.findViewById(R.id.sign_up_password_complete_tv);
        // Seven characters leave the password continue hidden, while eight show it.
        type(R.id.sign_up_password_et, "1234567");
        assertEquals(View.INVISIBLE, passwordContinue.getVisibility());
        type(R.id.sign_up_password_et, "12345678");
        assertEquals(View.VISIBLE, passwordContinue.getVisibility());
        app.click(text(R.string.continue_label));

        assertEquals(SignUpNameActivity.class, app.follow(1000).getClass());
        View nameContinue = app.current.findViewById(R.id.sign_up_name_continue_tv);
        // A name with a leading space is held back.
        type(R.id.sign_up_name_et, " Ana");
        assertEquals(View.INVISIBLE, nameContinue.getVisibility());
        type(R.id.sign_up_name_et, "Ana");
        // Registering the same email through the API after the email step makes the sign-up on the
        // name step fail.
        register(email);                          // taken meanwhile
        app.click(text(R.string.continue_label));
        // No next screen is started, and the server's own message is shown instead.
        assertNull(app.settle(2000));
        assertTrue(app.screenTexts().contains("The email has already been taken."));
    }

    @Test
    public void unknownTokenGetsTheServerSessionMessage() {
        // A token the server does not know makes the save request fail, and the app shows the
        // server's session message.
        UserDataUtil.INSTANCE.saveUserAuthToken("no-such-token");
        app.launch(OnboardingCustomTimerActivity.class);
        app.click(text(R.string.act_custom_timer_option_1));
        app.click(text(R.string.continue_label));
        app.click(text(R.string.main_home_save_no));
        assertNull(app.settle(2000));
        assertTrue(app.screenTexts().contains("Your session has expired. Please sign in again."));
    }

    // ---- helpers ----

    private static String text(int id) {
        // Labels are read from the app's resources, so clicks and text checks follow the current
        // strings.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void type(int id, String s) {
        ((EditText) app.current.findViewById(id)).setText(s);
        // Idling the main looper runs the text watchers, so enabled and visible states are current
        // when checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showSettingsTab() {
        // A dialog still open is dismissed first; then the settings tab is selected and the looper
        // is run so that its content is on screen.
        if (AppDriver.dialog() != null) AppDriver.dialog().dismiss();
        ((BottomNavigationView) app.current.findViewById(R.id.main_home_bnv)).setSelectedItemId(R.id.main_settings);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(Spinner spinner, String item) {
        // Each entry is compared with equals, so the item must match the adapter's string exactly;
        // a missing one fails the test.
        for (int i = 0; i < spinner.getCount(); i++) if (item.equals(spinner.getItemAtPosition(i))) return i;
        throw new AssertionError(item + " is not offered");
    }

    private static String newEmail() {
        // System.nanoTime gives a new value on each call in one run, so each test gets an unused
        // address.
        return "user" + System.nanoTime() + "@example.com";
    }

    /** Registers an account on the server (onboarding not done) and returns its token. */
    private static String register(String email) {
        // The JSON is built by concatenation, so the email must hold no quote or backslash; the
        // generated ones never do.
        return AppDriver.api("POST", "register", null, "{\"name\": \"Ana\", \"email\": \"" + email + "\", \"password\": \"" + PASSWORD + "\"}")
                .get("access_token").getAsString();
    }

    private static void completeProfile(String token) {
        // Fills the fields that onboarding would set, so a sign-in with this account goes straight
        // home.
        AppDriver.api("POST", "update/user", token, "{\"birth_year\": 30, \"gender\": 1, \"fitness_level\": 2, \"country_code\": \"MY\"}");
    }

    /**
     * Returns the whole reply: access_token on success, and on failure the code that the delete
     * test reads.
     */
    private static JsonObject login(String email, String password) {
        return AppDriver.api("POST", "login", null, "{\"email\": \"" + email + "\", \"password\": \"" + password + "\"}");
    }
}
