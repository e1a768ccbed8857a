/*
 * Drives the app's premium flows under Robolectric: the paywall, acknowledging a purchase and
 * checking its receipt, My plan for each user type, restore purchase, and the two premium dialogs
 * on home. Tests work through an AppDriver and put a recording Store into the static
 * BillingClient.store, which restore() resets after each test along with RxJava's scheduler hooks.
 * The helpers build the starting state. settings() and the two-argument myPlanOf sign in through
 * the launcher, while signedInAs writes a chosen profile straight into UserDataUtil. myPlan then
 * taps the plan row and waits for the screen it opens. Screen checks compare whole strings against
 * app.screenTexts().
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.OnBoardingPremiumDialog;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.WelcomePremiumDialog;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingCustomTimerActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingFitnessLevelActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.UserDetailsActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.others.WebViewActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.MyPlanActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Premium (SCOPE job 10) from the launcher against the API and billing stand-ins, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    private static final String PASSWORD = "secret123";
    private static final String ONE_MONTH = "com.braravia.fitsifutimer.sub_premium_1_month";
    private final AppDriver app = new AppDriver();
    /**
     * System.nanoTime() makes each test instance register an address no earlier run used.
     */
    private final String email = "prem" + System.nanoTime() + "@example.com";
    /**
     * JUnit makes a new instance for each test method, so asked and acknowledged start empty in
     * every test.
     */
    private final Store store = new Store();
    /**
     * Holds the home activity so a test can go back to it after another screen opens.
     */
    private Activity home;

    /** The billing stand-in's store, recording what reaches it; it sells only once a test sets it to paid. */
    private static final class Store extends BillingClient.UnpaidStore {
        /**
         * Both lists keep every call in order, and tests compare them with List.of, so an extra or
         * repeated call fails the assertion.
         */
        final List<String> asked = new ArrayList<>(), acknowledged = new ArrayList<>();
        boolean paid;

        @Override
        public void purchase(Activity activity, SkuDetails sku, PurchasesUpdatedListener answer) {
            asked.add(sku.getSku());
            // Unpaid, the call goes to UnpaidStore's own purchase. Paid, it answers OK with one
            // PURCHASED purchase whose token is "paid-" plus the SKU. For ONE_MONTH that token is
            // "paid-" + ONE_MONTH, which the second test expects in acknowledged.
            if (!paid) super.purchase(activity, sku, answer);
            else answer.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                    List.of(new Purchase(List.of(sku.getSku()), "paid-" + sku.getSku(), Purchase.PurchaseState.PURCHASED)));
        }

        @Override
        public int acknowledge(String purchaseToken) {
            // The token is recorded before answering, so unpaid acknowledgements are counted too.
            acknowledged.add(purchaseToken);
            return paid ? BillingClient.BillingResponseCode.OK : super.acknowledge(purchaseToken);
        }
    }

    @After
    public void restore() {
        // BillingClient.store is static, so without this reset one test's Store would carry over
        // into the next test in the same JVM.
        BillingClient.store = new BillingClient.UnpaidStore();
        // Removes the io scheduler handler that aPaidPurchase... installs, so later tests run
        // their API calls normally.
        RxJavaPlugins.reset();
    }

    // ---- jobs ----

    @Test
    public void paywallShowsBenefitsAndTheStorePriceAndAnUnpaidPurchaseLeavesTheUserFree() {
        String token = settings();
        shows(text(R.string.my_plan_subscribe), "Free");
        open(text(R.string.my_plan_subscribe), PremiumPaywallActivity.class);
        shows(text(R.string.premium_paywall_content_1_title), text(R.string.premium_paywall_content_2_title),
                text(R.string.premium_paywall_content_3_title), text(R.string.premium_paywall_content_4_title));
        // The expected label is built from the price this same store returns, rather than from a
        // fixed string.
        String price = store.skuDetails(BillingClient.SkuType.SUBS, List.of(ONE_MONTH)).get(0).getPrice();
        String buy = text(R.string.subscribe_premium_for, price);
        shows(buy);

        app.click(buy);
        app.settle(1000);
        // Exactly one purchase was asked for, and it was the one-month SKU.
        assertEquals(List.of(ONE_MONTH), store.asked);
        shows(text(R.string.subscribe_failed_title));
        app.click(text(R.string.ok));
        // Dismissing the failure dialog leaves the paywall open.
        assertFalse(app.current.isFinishing());
        assertTrue(UserDataUtil.INSTANCE.isFreeUser());
        // Checks the account on the server too: the profile fetched with the sign-in token still
        // has user_type 1, the free branch used by myPlan.
        assertEquals(1, AppDriver.api("GET", "user/profile", token, null).getAsJsonObject("user_details").get("user_type").getAsInt());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedAndItsReceiptSentForValidation() {
        settings();
        open(text(R.string.my_plan_subscribe), PremiumPaywallActivity.class);
        store.paid = true;
        TestScheduler network = new TestScheduler();     // holds the app's API calls until the test lets them run
        // Every io scheduler the app asks for becomes this TestScheduler, so calls scheduled on io
        // wait until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        // The price is hard-coded here, unlike in the first test, so it has to match what the
        // store returns for ONE_MONTH.
        app.click(text(R.string.subscribe_premium_for, "US$4.99"));
        app.settle(500);
        // The acknowledgement is recorded while network calls are still held, so it happens before
        // the receipt request runs.
        assertEquals(List.of("paid-" + ONE_MONTH), store.acknowledged);
        assertTrue(((BaseActivity) app.current).getLoadingDialog().isShowing());   // waiting on the receipt check
        showsNo(text(R.string.subscribe_failed_title));

        network.triggerActions();                         // validate/receipt/android: the stand-in finds no paid purchase
        app.settle(1000);
        // The loading dialog closes only after the held call has run and settled.
        assertFalse(((BaseActivity) app.current).getLoadingDialog().isShowing());
        shows(text(R.string.subscribe_failed_title));
        assertTrue(UserDataUtil.INSTANCE.isFreeUser());
    }

    @Test
    public void myPlanShowsTheCurrentPlanUpgradesAndUnsubscribesOnTheAccountPage() {
        myPlanOf(2, "Pro");                               // pro: an upgrade, bought through the store
        String upgrade = text(R.string.subscribe_upgrade_for, "US$4.99");
        shows(text(R.string.my_plan_pro_title), upgrade);
        // The first comparison column names the user's current plan.
        assertEquals(text(R.string.my_plan_pro_title), ((TextView) app.current.findViewById(R.id.first_comparison)).getText().toString());
        app.click(upgrade);
        app.settle(1000);
        assertEquals(List.of(ONE_MONTH), store.asked);
        shows(text(R.string.subscribe_failed_title));
        app.click(text(R.string.ok));

        myPlanOf(3, "Premium", 1);                        // premium: the plan, its price and renewal; unsubscribe
        Activity plan = app.current;
        // The price and the expire text come from the subscription period that signedInAs writes
        // into the stored profile.
        shows(text(R.string.my_plan_premium_title), "US$4.99", text(R.string.my_plan_expire_date_desc, "31 Jan 2027"));
        app.click(text(R.string.my_plan_unsubscribe));
        shows(text(R.string.my_plan_current_plan_cancel_title));
        app.click(text(R.string.my_plan_unsubscribe));    // the dialog's button
        // Confirming finishes My plan before the account page opens.
        assertTrue(plan.isFinishing());
        assertEquals(WebViewActivity.class, app.follow(1000).getClass());
        WebView page = app.current.findViewById(R.id.content_wv);
        // The web view is checked by its last loaded URL; nothing is fetched.
        assertEquals("https://timer-app.example/timer/user/account", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void restorePurchaseFindsNothingForAFreeUserAndSendsAGuestToSignUp() {
        settings();
        app.click(text(R.string.settings_purchase_restore_purchase));
        app.settle(2000);
        // A free account signed in through the launcher has nothing to restore, so the failed
        // dialog shows.
        shows(text(R.string.restore_purchase_failed_title), text(R.string.restore_purchase_failed_desc));
        app.click(text(R.string.ok));
        assertTrue(UserDataUtil.INSTANCE.isFreeUser());

        UserDataUtil.INSTANCE.logoutAndClear();           // a guest at home
        // atSettings reopens home with the now-cleared storage, so the app sees a guest.
        atSettings();
        app.click(text(R.string.settings_purchase_restore_purchase));
        // A guest gets the restore explanation instead of a store query.
        shows(text(R.string.settings_restore_purchase_desc));
        app.click(text(R.string.continue_label));
        assertEquals(SignUpEmailActivity.class, app.follow(1000).getClass());
    }

    @Test
    public void welcomePremiumDialogGreetsANewUserWhoPickedAFirstPreset() {
        // The server has to be up before the direct register call below.
        AppDriver.server();
        // Registers through the API, not the screens, so the test starts mid sign-up.
        String token = AppDriver.api("POST", "register", null, "{\"name\": \"Nell\", \"email\": \"" + email + "\", \"password\": \"" + PASSWORD + "\"}")
                .get("access_token").getAsString();
        UserDataUtil.INSTANCE.saveUserAuthToken(token);     // just registered: the start resumes the sign-up at the fitness level
        app.launch(com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SplashScreenActivity.class);
        // A longer wait than elsewhere, leaving the splash screen time to hand over.
        assertEquals(OnboardingFitnessLevelActivity.class, app.follow(5000).getClass());
        app.click(text(R.string.act_fitness_intermediate));
        app.click(text(R.string.continue_label));
        assertEquals(UserDetailsActivity.class, app.follow(1000).getClass());
        app.settle(2000);
        ((Spinner) app.current.findViewById(R.id.onboarding_age_spinner)).setSelection(5);
        app.current.findViewById(R.id.onboarding_female).performClick();
        app.settle(500);
        app.click(text(R.string.continue_label));
        assertEquals(OnboardingCustomTimerActivity.class, app.follow(1000).getClass());
        // The fourth custom timer option is the first preset this user picks.
        app.click(text(R.string.act_custom_timer_option_4));
        app.click(text(R.string.continue_label));
        app.click(text(R.string.main_home_save));
        assertEquals(MainHomeActivity.class, app.follow(5000).getClass());
        app.settle(1000);

        // shown() searches every dialog shown so far, so a dialog opened after the welcome one
        // does not hide it.
        Dialog welcome = shown(WelcomePremiumDialog.class);
        List<String> texts = AppDriver.texts(welcome.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of(text(R.string.vw_welcome_premium_title), text(R.string.premium_paywall_content_1_title))));
        // Finds the button inside the dialog's own view tree, so a matching label elsewhere on
        // screen is not clicked.
        AppDriver.find(welcome.getWindow().getDecorView(), text(R.string.vw_got_it)).performClick();
        assertFalse(welcome.isShowing());
    }

    @Test
    public void onboardingPremiumDialogOpensWithHomeAndLeadsToSignUp() {
        AppDriver.server();
        home = app.launch(MainHomeActivity.class);        // a guest at home
        app.settle(1000);
        // The offer appears on home for a guest with no tap needed.
        Dialog offer = shown(OnBoardingPremiumDialog.class);
        shows(text(R.string.vw_onboarding_premium_title), text(R.string.premium_paywall_content_1_title_new));
        app.click(text(R.string.get_started_now));
        assertFalse(offer.isShowing());
        assertEquals(SignUpEmailActivity.class, app.follow(1000).getClass());

        // Opening home again shows the offer again.
        app.launch(MainHomeActivity.class);
        offer = AppDriver.dialog();
        assertTrue(offer instanceof OnBoardingPremiumDialog);
        app.click(text(R.string.vw_not_now));
        assertFalse(offer.isShowing());
        // Not now only closes the offer; settle's result stays null.
        assertNull(app.settle(300));
    }

    // ---- rules ----

    @Test
    public void whichPlanEachUserTypeSees() {
        UserDataUtil.INSTANCE.logoutAndClear();           // guest: My plan, Free, the sign-up offer
        atSettings();
        app.click(text(R.string.my_plan_title));
        assertEquals(MyPlanActivity.class, app.follow(1000).getClass());
        app.settle(500);
        shows(text(R.string.my_plan_free_title), text(R.string.my_plan_started_now));
        showsNo(text(R.string.my_plan_unsubscribe));

        myPlanOf(1, "Free");                              // free: Subscribe opens the paywall
        // myPlan taps the Subscribe row for user_type 1, so the screen reached is the paywall, not
        // My plan.
        assertEquals(PremiumPaywallActivity.class, app.current.getClass());

        myPlanOf(2, "Pro");                               // pro: upgrade, nothing to unsubscribe
        showsNo(text(R.string.my_plan_unsubscribe));

        // The two-argument myPlanOf signs in through the launcher. The two clicks are the row
        // button and then the confirm dialog's button, as in the My plan test above.
        myPlanOf(3, "Premium");                           // premium bought in the Play Store: unsubscribe there
        app.click(text(R.string.my_plan_unsubscribe));
        app.click(text(R.string.my_plan_unsubscribe));
        // Takes the next intent started through the application, which here is the browser view of
        // the store's subscriptions page.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());

        myPlanOf(4, "Trial");                             // trial: Premium on trial until its end; no unsubscribe, no upgrade
        // The end date is read back from the stored profile, so the expected text follows whatever
        // trial end the sign-in produced.
        String end = UserDataUtil.INSTANCE.getUserProfile().getSubscription_period().get(0).getSubscribe_end();
        // The first ten characters are the yyyy-MM-dd part of the ISO timestamp. It is reformatted
        // with "dd MMM yyyy" in the default locale so it matches the screen's form.
        String date = java.time.LocalDate.parse(end.substring(0, 10)).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy"));
        shows(text(R.string.my_plan_premium_title), text(R.string.trial_label), text(R.string.my_trial_plan_expire_date_desc, date));
        showsNo(text(R.string.my_plan_unsubscribe));
        showsNo(text(R.string.subscribe_upgrade_for, "US$4.99"));
    }

    // ---- helpers ----

    private void shows(String... expected) {
        // Reads the screen texts once and needs an exact match for each expected string. On
        // failure it reports the whole list.
        List<String> texts = app.screenTexts();
        for (String e : expected) if (!texts.contains(e)) throw new AssertionError("'" + e + "' is not shown: " + texts);
    }

    private void showsNo(String text) {
        // Exact string match, so the same text inside a longer string does not count.
        if (app.screenTexts().contains(text)) throw new AssertionError("'" + text + "' is shown");
    }

    /** Signed in from the launcher (a free user, as every account of the API stand-in), on the Settings tab of home. */
    private String settings() {
        BillingClient.store = store;
        String token = app.startSignedIn(email, PASSWORD);
        home = app.current;
        app.click(text(R.string.vw_not_now));
        app.click(text(R.string.main_home_settings));
        return token;
    }

    /** The app opened again at home with what is stored now, on the Settings tab. */
    private void atSettings() {
        AppDriver.server();
        // Set before launch, so billing calls made while home opens also go to this Store.
        BillingClient.store = store;
        home = app.launch(MainHomeActivity.class);
        app.settle(1000);
        app.click(text(R.string.vw_not_now));
        app.click(text(R.string.main_home_settings));
    }

    /**
     * A signed-in user of the given user_type, with the given plan name and one subscription period of that type
     * (3: bought in the Play Store, as the API stand-in's paid accounts are) on platform 2, ending 31 Jan 2027,
     * kept on the phone as after a sign-in; then the app is opened at home, on the Settings tab.
     */
    private void signedInAs(int userType, String plan, int typeId) {
        AppDriver.server();
        // nanoTime is put in front of the address so each call registers a new account, separate
        // from the one settings() would use.
        String token = AppDriver.api("POST", "register", null, "{\"name\": \"Pat\", \"email\": \"" + System.nanoTime() + email + "\", \"password\": \"" + PASSWORD + "\"}")
                .get("access_token").getAsString();
        // Starts from the server's own profile, so only the fields set below differ from it.
        JsonObject profile = AppDriver.api("GET", "user/profile", token, null).getAsJsonObject("user_details");
        profile.addProperty("user_type", userType);
        profile.addProperty("plan", plan);
        JsonArray periods = new JsonArray();
        JsonObject period = new JsonObject();
        period.addProperty("type_id", typeId);
        period.addProperty("platform", 2);
        period.addProperty("product_id", ONE_MONTH);
        period.addProperty("subscribe_start", "2026-12-31T00:00:00.000Z");
        period.addProperty("subscribe_end", "2027-01-31T00:00:00.000Z");
        periods.add(period);
        profile.add("subscription_period", periods);
        UserDataUtil.INSTANCE.saveUserAuthToken(token);
        // The edited profile is only saved on the phone; nothing here sends it to the server, so
        // the server keeps its own user_type.
        UserDataUtil.INSTANCE.saveUserProfile(AppUtil.INSTANCE.fromJsonStringToObj(profile.toString(), UserProfileViewModel.class));
        atSettings();
    }

    /** signedInAs, then the plan row of Settings tapped: the screen it opens, loaded. */
    private void myPlanOf(int userType, String plan, int typeId) {
        signedInAs(userType, plan, typeId);
        myPlan(userType, plan);
    }

    /** A new account that the API stand-in makes with this user_type (its apistub.userType), signed in from the launcher; then myPlan. */
    private void myPlanOf(int userType, String plan) {
        // Set before the sign-in for the same reason as in settings(). This path goes straight to
        // the Settings tab without tapping Not now.
        BillingClient.store = store;
        app.startSignedIn(userType);
        home = app.current;
        app.click(text(R.string.main_home_settings));
        myPlan(userType, plan);
    }

    /** The plan row of Settings, showing this plan, tapped: the screen it opens, loaded. */
    private void myPlan(int userType, String plan) {
        // User type 1 sees the Subscribe row and every other type sees My plan. shows() needs both
        // that row label and the plan name on screen before the tap.
        String row = userType == 1 ? text(R.string.my_plan_subscribe) : text(R.string.settings_purchase_my_plan);
        shows(row, plan);
        app.click(row);
        app.follow(1000);
        app.settle(1000);
    }

    private static Dialog shown(Class<? extends Dialog> kind) {
        // Returns the first shown dialog of that class, including subclasses, in the order shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d)) return d;
        throw new AssertionError("no " + kind.getSimpleName() + " was shown");
    }

    private void open(String row, Class<? extends Activity> expected) {
        app.click(row);
        Activity a = app.follow(1000);
        // The null check makes a screen that never starts fail as expected-versus-null instead of
        // throwing NullPointerException.
        assertEquals(expected, a == null ? null : a.getClass());
        app.settle(2000);
    }

    private static String text(int id, Object... args) {
        // Formats the string resource with args; with none, it returns the plain string.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
