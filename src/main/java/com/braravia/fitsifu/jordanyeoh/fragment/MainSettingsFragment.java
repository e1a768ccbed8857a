/*
 * Builds a settings screen at runtime by inflating header and item row bindings into one linear
 * container, section by section: profile, general, in-app purchase, info, then logout. Each row
 * either opens another activity through the hosting BaseActivity or runs a local action: restoring
 * a purchase, opening the review page, composing an issue email, or logging out. Two switch rows
 * read and write the timer sound and vibration preferences through UserDataUtil. The plan row's
 * binding is kept in a field so that refreshForSubscription can redraw its description after a
 * restore. That refresh, like every other method here, reads the view binding, so it must run only
 * after onCreateView has built the view.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.onboarding.OnboardingWelcomeActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.AboutActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.ChangePasswordActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.EditProfileActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.MyPlanActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PrivacyPolicyActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.VoiceSelectionActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainSettingsBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsHeaderBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.UserProfile;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

/**
 * Extends BaseFragment; getBaseActivity, which is used for navigation, ads, the loading dialog and
 * receipt validation, is inherited rather than defined in this class.
 */
public class MainSettingsFragment extends BaseFragment {
    /**
     * Public constant naming this fragment; nothing in this class reads it.
     */
    public static final String TAG = "fragment_main_settings";

    /**
     * Assigned in onCreateView and read by setupView and refreshForSubscription without a null
     * check, so those methods depend on the view already existing.
     */
    private FragmentMainSettingsBinding binding;
    /**
     * Kept as a field, unlike the other rows, so refreshForSubscription can rewrite the plan
     * description later; it stays null until setupView runs, which is why the refresh checks it.
     */
    private ViewSettingsItemBinding myPlanBinding;

    /**
     * Main Settings Fragment constructor
     *
     * @return  an instance of the Main Settings Fragment
     */
    public static MainSettingsFragment newInstance() {
        // No arguments bundle is attached, because the screen takes no parameters and reads all
        // its state from UserDataUtil.
        return new MainSettingsFragment();
    }

    /**
     * ############# Override methods #############
     */

    /**
     * Implements onCreate function
     *
     * @param savedInstanceState    the variable for super onCreate to check any saved state and perform related operations
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass; all view work happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    /**
     * Implements onCreateView function
     *
     * @param inflater  the variable to inflate a layout from XML
     * @param container the variable to hold a group of views as its children
     * @param savedInstanceState    the variable for super onCreate to check any saved state and perform related operations
     * @return  the root node of the current fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The attachToRoot flag is false because the fragment framework attaches the returned root
        // itself; passing container still lets the layout parameters resolve against the parent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_settings, container, false);

        // setup view
        setupView();

        // show ads
        getBaseActivity().showAdView(binding.mainSettingsAdView);

        // By this point setupView has added every header and item row to settingsContentLl, so the
        // returned root holds the whole list.
        return binding.getRoot();
    }

    /**
     * Refresh for subscription as the user has bought a subscription plan
     */
    public void refreshForSubscription() {
        // show ads
        getBaseActivity().showAdView(binding.mainSettingsAdView);

        // refresh plan
        if (myPlanBinding != null) {
            // The profile is read again rather than cached, because a successful restore may have
            // changed the stored plan since setupView ran.
            UserProfile userProfile = UserDataUtil.getUserProfile();
            // Defaults to empty so the description shows blank text instead of failing when no
            // profile is stored.
            String plan = "";
            if (userProfile != null) {
                plan = userProfile.getPlan();
            }
            // The description is made visible again here so the refresh has the same result
            // whether or not setupView's visibility call has already run.
            myPlanBinding.settingsItemDescTv.setVisibility(View.VISIBLE);
            myPlanBinding.settingsItemDescTv.setText(plan);
        }
    }

    // Setup

    /**
     * Setup the view of the fragment
     */
    private void setupView() {
        // Captured once so every click lambda below calls the same host activity.
        BaseActivity baseActivity = getBaseActivity();

        // Profile
        // header
        ViewSettingsHeaderBinding p_headerBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false);
        // Each header or row is inflated with a null parent and attachToRoot false, then added by
        // hand, so the order of the addView calls alone fixes the on-screen order.
        p_headerBinding.settingsHeaderTitleTv.setText(getString(R.string.settings_profile_title));
        binding.settingsContentLl.addView(p_headerBinding.getRoot());
        // edit profile
        ViewSettingsItemBinding p_editProfileBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        p_editProfileBinding.settingsItemTitleTv.setText(getString(R.string.settings_profile_edit));
        // Click listeners for this section are attached after all of its rows have been added; the
        // order of those two steps does not affect the layout.
        binding.settingsContentLl.addView(p_editProfileBinding.getRoot());
        // change password
        ViewSettingsItemBinding p_changePasswordBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        p_changePasswordBinding.settingsItemTitleTv.setText(getString(R.string.settings_profile_change_password));
        binding.settingsContentLl.addView(p_changePasswordBinding.getRoot());
        // clickListeners
        // update profile
        p_editProfileBinding.settingItemMainLl.setOnClickListener(v -> baseActivity.pushActivity(EditProfileActivity.class, null));
        // change password
        p_changePasswordBinding.settingItemMainLl.setOnClickListener(v -> baseActivity.pushActivity(ChangePasswordActivity.class, null));

        // General
        // header
        ViewSettingsHeaderBinding g_headerBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false);
        g_headerBinding.settingsHeaderTitleTv.setText(getString(R.string.settings_general_title));
        binding.settingsContentLl.addView(g_headerBinding.getRoot());
        // timer sounds
        ViewSettingsItemBinding g_timerSoundsBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        g_timerSoundsBinding.settingsItemTitleTv.setText(getString(R.string.settings_general_timer_sounds));
        // Toggle rows show the switch and hide the right-hand image, the reverse of the default
        // navigation rows.
        g_timerSoundsBinding.settingsItemSwitch.setVisibility(View.VISIBLE);
        g_timerSoundsBinding.settingsItemRightImg.setVisibility(View.GONE);
        binding.settingsContentLl.addView(g_timerSoundsBinding.getRoot());
        // timer vibration
        ViewSettingsItemBinding g_timerVibrationBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        g_timerVibrationBinding.settingsItemTitleTv.setText(getString(R.string.settings_general_timer_vibration));
        g_timerVibrationBinding.settingsItemSwitch.setVisibility(View.VISIBLE);
        g_timerVibrationBinding.settingsItemRightImg.setVisibility(View.GONE);
        // The vibration row is set up the same way as the sound row: switch shown, right-hand
        // image hidden.
        binding.settingsContentLl.addView(g_timerVibrationBinding.getRoot());
        // voice selection
        ViewSettingsItemBinding g_voiceSelectionBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        g_voiceSelectionBinding.settingsItemTitleTv.setText(getString(R.string.settings_general_voice_selection));
        binding.settingsContentLl.addView(g_voiceSelectionBinding.getRoot());
        // clickListeners
        // sound
        g_timerSoundsBinding.settingsItemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> UserDataUtil.setTimerSoundEnabled(isChecked));
        // vibration
        g_timerVibrationBinding.settingsItemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> UserDataUtil.setVibrationEnabled(isChecked));
        // set values
        g_timerSoundsBinding.settingsItemSwitch.setChecked(UserDataUtil.isTimerSoundEnabled());
        // The listeners are attached before the stored values are applied. If a stored value
        // differs from the switch's default, setChecked fires its listener and writes that same
        // value back to UserDataUtil.
        g_timerVibrationBinding.settingsItemSwitch.setChecked(UserDataUtil.isVibrationEnabled());
        // Voice selection
        g_voiceSelectionBinding.settingItemMainLl.setOnClickListener(v -> baseActivity.pushActivity(VoiceSelectionActivity.class, null));

        // In-app purchase
        // header
        ViewSettingsHeaderBinding iap_headerBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false);
        iap_headerBinding.settingsHeaderTitleTv.setText(getString(R.string.settings_purchase_title));
        // In-app purchase section: the restore row is always added first and may be removed again
        // below, depending on the latest subscription.
        binding.settingsContentLl.addView(iap_headerBinding.getRoot());
        // restore purchase
        ViewSettingsItemBinding iap_restorePurchaseBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        iap_restorePurchaseBinding.settingsItemTitleTv.setText(getString(R.string.settings_purchase_restore_purchase));
        binding.settingsContentLl.addView(iap_restorePurchaseBinding.getRoot());
        // my plan
        UserProfile userProfile = UserDataUtil.getUserProfile();
        // Stays empty when there is no profile, and is shown in the plan row's description below.
        String plan = "";
        if (userProfile != null) {
            plan = userProfile.getPlan();
        }
        // Inflated into the field rather than a local variable so that later refreshes can reach
        // the same row.
        myPlanBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        // A profile whose user type equals 1 gets the subscribe title; any other type, or a
        // missing profile, gets the my-plan title.
        if (userProfile != null && userProfile.getUserType() == 1) {
            myPlanBinding.settingsItemTitleTv.setText(getString(R.string.my_plan_subscribe));
        } else {
            myPlanBinding.settingsItemTitleTv.setText(getString(R.string.settings_purchase_my_plan));
        }
        // Added directly after the restore row, so if the restore row is removed below, the plan
        // row directly follows the section header.
        binding.settingsContentLl.addView(myPlanBinding.getRoot());
        // hide restore purchase when the latest subscription is on platform 1
        if (userProfile != null && userProfile.getUserSubscriptions().get(userProfile.getUserSubscriptions().size() - 1).getPlatform() == 1) {
            // The restore row added above is taken out when the last entry of the profile's
            // subscription list has platform 1. The check indexes size minus one, so a non-null
            // profile is expected to hold at least one subscription.
            binding.settingsContentLl.removeView(iap_restorePurchaseBinding.getRoot());
        } else {
            // In the other branch only a log line is written and the restore row stays in place.
            Log.i("Platform", "Is not Web");
        }

        // The plan description is shown whatever the user type, with empty text when there is no
        // profile.
        myPlanBinding.settingsItemDescTv.setVisibility(View.VISIBLE);
        myPlanBinding.settingsItemDescTv.setText(plan);
        // clickListeners
        // my plan
        myPlanBinding.settingItemMainLl.setOnClickListener(v -> goToMyPlan());
        // restore purchase
        iap_restorePurchaseBinding.settingItemMainLl.setOnClickListener(v -> restorePurchaseAction());

        // Info
        // header
        ViewSettingsHeaderBinding i_headerBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false);
        i_headerBinding.settingsHeaderTitleTv.setText(getString(R.string.settings_info_title));
        // Info section: review, report issue, about and privacy policy rows, in that order.
        binding.settingsContentLl.addView(i_headerBinding.getRoot());
        // rate us
        ViewSettingsItemBinding i_rateUsBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        i_rateUsBinding.settingsItemTitleTv.setText(getString(R.string.settings_info_write_review));
        binding.settingsContentLl.addView(i_rateUsBinding.getRoot());
        // report issues
        ViewSettingsItemBinding i_reportIssueBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        i_reportIssueBinding.settingsItemTitleTv.setText(getString(R.string.settings_info_report_issue));
        binding.settingsContentLl.addView(i_reportIssueBinding.getRoot());
        // about
        ViewSettingsItemBinding i_aboutBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        i_aboutBinding.settingsItemTitleTv.setText(getString(R.string.settings_info_about));
        // The about and privacy policy rows open activities; review and report issue call the
        // local methods below.
        binding.settingsContentLl.addView(i_aboutBinding.getRoot());
        // policy
        ViewSettingsItemBinding i_policyBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        i_policyBinding.settingsItemTitleTv.setText(getString(R.string.settings_info_privacy_policy));
        binding.settingsContentLl.addView(i_policyBinding.getRoot());
        // clickListeners
        // write review
        i_rateUsBinding.settingItemMainLl.setOnClickListener(v -> writeReview());
        // report issue
        i_reportIssueBinding.settingItemMainLl.setOnClickListener(v -> reportIssue());
        // about
        i_aboutBinding.settingItemMainLl.setOnClickListener(v -> baseActivity.pushActivity(AboutActivity.class, null));
        // Privacy policy
        i_policyBinding.settingItemMainLl.setOnClickListener(v -> baseActivity.pushActivity(PrivacyPolicyActivity.class, null));

        // Logout
        ViewSettingsItemBinding logoutBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false);
        logoutBinding.settingsItemTitleTv.setText(getString(R.string.settings_logout_title));
        // The logout row reuses the item layout but is marked out by its red title colour and a
        // visible spacing view.
        logoutBinding.settingsItemTitleTv.setTextColor(ContextCompat.getColor(baseActivity, R.color.lightRed));
        logoutBinding.settingItemMainSpace.setVisibility(View.VISIBLE);
        // Added last, so logout always sits at the bottom of the list, after the info section.
        binding.settingsContentLl.addView(logoutBinding.getRoot());
        // clickListener
        logoutBinding.settingItemMainLl.setOnClickListener(v -> logoutClear());
    }

    /**
     * Clicked on My Plan
     */
    private void goToMyPlan() {
        // Free users get the paywall, presented as an activity. Every other user gets the plan
        // screen, pushed for a result with request code 4001.
        BaseActivity baseActivity = getBaseActivity();
        if (UserDataUtil.isFreeUser()) {
            // go to paywall
            baseActivity.presentActivity(PremiumPaywallActivity.class, null);
        } else {
            // Go to my plan view
            baseActivity.pushActivityForResult(MyPlanActivity.class, null, 4001);
        }
    }

    /**
     * Initiate restore purchase action
     */
    private void restorePurchaseAction() {
        // The loading dialog is shown before validation starts, and both callbacks dismiss it, so
        // it closes whichever way validation ends.
        BaseActivity baseActivity = getBaseActivity();
        baseActivity.loadingDialog.show();
        baseActivity.normalValidateReceipt(new BaseActivity.ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                // On success, tapping OK in the dialog runs refreshForSubscription, which redraws
                // the ads view and the plan description with the newly stored plan.
                baseActivity.loadingDialog.dismiss();
                // valid
                // show dialog
                DialogUtil.showOneButtonDialogWithCallback(baseActivity,
                        getString(R.string.restore_purchase_success_title), getString(R.string.restore_purchase_success_desc),
                        getString(R.string.ok), MainSettingsFragment.this::refreshForSubscription);
            }

            // Failure shows only a message; the rows and ads view are left as they were.
            @Override
            public void onValidateFailed() {
                baseActivity.loadingDialog.dismiss();
                // failed/ user does not possess any subscription plan
                // show failed dialog
                DialogUtil.showOneButtonDialog(baseActivity,
                        getString(R.string.restore_purchase_failed_title), getString(R.string.restore_purchase_failed_desc),
                        getString(R.string.ok));
            }
        });
    }

    /**
     * Open the review page
     */
    private void writeReview() {
        // Opens the review address from a string resource with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no installed app can handle that address.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_write_review_url)));
        startActivity(i);
    }

    /**
     * Report issue
     */
    private void reportIssue() {
        // Get device information
        String deviceManufacturer = android.os.Build.MANUFACTURER;
        // The device details read here are placed in the email body so the support message carries
        // the device make, model, Android API level and app version.
        String deviceModel = Build.MODEL;
        int deviceOsVersion = Build.VERSION.SDK_INT;
        String appVersionNumberString = AppUtil.getVersionNameNumber(getBaseActivity());
        // The free check comes first, then pro, then premium. A user who matches none of them
        // leaves this string empty, so the body shows a blank purchases line.
        String purchaseTypeList = "";
        if (UserDataUtil.isFreeUser()) {
            purchaseTypeList = getString(R.string.settings_free_user);
        } else {
            if (UserDataUtil.isProUser()) {
                purchaseTypeList = getString(R.string.settings_pro_user);
            } else if (UserDataUtil.isPremiumUser()) {
                purchaseTypeList = getString(R.string.settings_premium_user);
            }
        }

        // The support address comes from a string resource and is passed through Uri.encode when
        // the mailto link is built.
        String emailAddress = getString(R.string.settings_support_email);
        String emailSubject = "Fitsifu Timer (Android) - Issue Report";
        // The text above the marker line is where the user writes; the lines below it carry the
        // device and purchase details gathered above.
        String emailBody = "Tell us about the issue you're facing here.\n\n\n" +
                "**DO NOT DELETE BELOW THIS LINE**\n" +
                "Purchase(s): " + purchaseTypeList + "\n" +
                "App version: " + appVersionNumberString + "\n" +
                "Android version: " + deviceOsVersion + "\n" +
                "Device type: " + deviceManufacturer + " " + deviceModel + "\n";
        // The address and body are percent-encoded with Uri.encode, so the body's newlines and
        // spaces survive in the link; the subject constant is appended as it is.
        Uri uri = Uri.parse("mailto:" + Uri.encode(emailAddress)
                + "?subject=" + emailSubject
                + "&body=" + Uri.encode(emailBody));

        // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme, and the
        // chooser wrapping it lets the user pick one.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_send_email)));
    }

    /**
     * Log out, clear user data and return to the welcome screen
     */
    private void logoutClear() {
        // clear user profile data
        UserDataUtil.logoutAndClear();

        // push to welcome screen
        getBaseActivity().pushActivityAndClearAll(OnboardingWelcomeActivity.class, null);
    }
}
