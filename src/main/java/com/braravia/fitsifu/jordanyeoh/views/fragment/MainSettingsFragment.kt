/*
 * Builds the settings screen in code by inflating header and row bindings one after another into a
 * single vertical container, so the order of addView calls is the order on screen. setupView runs
 * once from onCreateView. Which rows are shown, and what they do, depends on UserDataUtil: whether
 * the user is a guest and whether a stored user profile exists. The plan row's binding is kept in
 * a field so that refreshForSubscription can rewrite its description after a purchase is restored.
 * Switches write straight to UserDataUtil, while restore, review, report and logout go through the
 * host activity, dialogs or external intents.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainSettingsBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsHeaderBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.AboutActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.ChangePasswordActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.DisclaimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.EditProfileActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.MyPlanActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PrivacyPolicyActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.VoiceSelectionActivity
import java.util.regex.Pattern

class MainSettingsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read only through safe calls, so any use before inflation does
     * nothing instead of throwing.
     */
    private var binding: FragmentMainSettingsBinding? = null
    /**
     * Both branches of setupView assign this, so it is non-null once the view is built; the null
     * check in refreshForSubscription covers calls made before that.
     */
    private var myPlanBinding: ViewSettingsItemBinding? = null

    companion object {
        /**
         * Plain factory with no arguments bundle; the fragment reads everything it needs from
         * UserDataUtil when its view is created.
         */
        fun newInstance(): MainSettingsFragment {
            return MainSettingsFragment()
        }
    }

    /**
     * Each call makes a new root binding and rebuilds every row from current user data, so the
     * screen always reflects the stored state at creation time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_settings, container, false)
        // Must come after binding is assigned, because every row is attached to binding's
        // settingsContentLl; if binding were still null, rows would be inflated but never shown.
        setupView()

        binding?.mainSettingsAdView?.let {
            baseActivity.showAdView(it)
        }

        return binding?.root
    }

    /**
     * Asks the host to show the ad view again and rereads the profile. Only the plan description
     * changes here; the plan row's title, chosen by user_type in setupView, stays as it was.
     */
    fun refreshForSubscription() {
        binding?.mainSettingsAdView?.let {
            baseActivity.showAdView(it)
        }

        if (myPlanBinding != null) {
            val userProfile = UserDataUtil.getUserProfile()
            // With no profile the description becomes an empty string, not the "Free" text that
            // setupView shows for the same case.
            val planValue = if (userProfile != null) userProfile.plan else ""

            myPlanBinding?.settingsItemDescTv?.visibility = View.VISIBLE
            myPlanBinding?.settingsItemDescTv?.text = planValue
        }
    }

    /**
     * Screen order follows the addView calls: profile header, edit profile, change password, sign
     * up, sign-up note, general header, timer sounds, vibration, voice selection, purchase header,
     * restore, my plan, info header, review, report, about, privacy, disclaimer, and logout last.
     * Rows hidden later stay in the container as GONE, except restore, which may be removed.
     */
    private fun setupView() {
        val headerBinding = DataBindingUtil.inflate<ViewSettingsHeaderBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false
        )
        headerBinding.settingsHeaderTitleTv.text = getString(R.string.settings_profile_title)
        binding?.settingsContentLl?.addView(headerBinding.root)

        val editProfileBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        editProfileBinding.settingsItemTitleTv.text = getString(R.string.settings_profile_edit)
        binding?.settingsContentLl?.addView(editProfileBinding.root)

        val changePasswordBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        changePasswordBinding.settingsItemTitleTv.text = getString(R.string.settings_profile_change_password)
        binding?.settingsContentLl?.addView(changePasswordBinding.root)

        val signUpBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        signUpBinding.settingsItemTitleTv.text = getString(R.string.sign_up_login)
        binding?.settingsContentLl?.addView(signUpBinding.root)

        val signUpHeaderBinding = DataBindingUtil.inflate<ViewSettingsHeaderBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false
        )
        // The matcher runs on a second getString of the same resource, so its indices line up with
        // this copy. Example: for the text "Sign up for FREE now", find gives start 12 and end 16,
        // and only those four characters get both spans.
        val spannableString = SpannableString(getString(R.string.settings_signup_desc))
        // The match is literal and case-sensitive, and find is called once, so only the first
        // "FREE" is styled.
        val pattern = Pattern.compile("FREE")
        val matcher = pattern.matcher(getString(R.string.settings_signup_desc))
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.white))
        // If there is no match, the sentence is shown plain with no tappable part.
        if (matcher.find()) {
            spannableString.setSpan(setClickableSpan(true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan's
        // onClick.
        signUpHeaderBinding.settingsHeaderTitleTv.movementMethod = LinkMovementMethod.getInstance()
        signUpHeaderBinding.settingsHeaderTitleTv.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Converts 16 dp to pixels, with toInt truncating: density 2.0 gives 32 px, and density
        // 2.625 gives 42.0, so 42 px.
        val padding = (16 * requireContext().resources.displayMetrics.density).toInt()
        signUpHeaderBinding.headerLL.setPadding(padding, 0, 0, 0)
        // Turns off all-caps for this header only; the other headers keep whatever their layout
        // sets.
        signUpHeaderBinding.settingsHeaderTitleTv.isAllCaps = false
        binding?.settingsContentLl?.addView(signUpHeaderBinding.root)

        // Only guests see the sign-up row and its note; for everyone else both are set to GONE.
        if (!UserDataUtil.isGuestUser()) {
            signUpHeaderBinding.headerLL.visibility = View.GONE
            signUpBinding.settingItemMainLl.visibility = View.GONE
        }

        signUpBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(SignUpEmailActivity::class.java, null)
        }

        editProfileBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(EditProfileActivity::class.java, null)
        }

        changePasswordBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(ChangePasswordActivity::class.java, null)
        }

        val generalHeaderBinding = DataBindingUtil.inflate<ViewSettingsHeaderBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false
        )
        generalHeaderBinding.settingsHeaderTitleTv.text = getString(R.string.settings_general_title)
        binding?.settingsContentLl?.addView(generalHeaderBinding.root)

        val timerSoundBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        timerSoundBinding.settingsItemTitleTv.text = getString(R.string.settings_general_timer_sounds)
        timerSoundBinding.settingsItemSwitch.visibility = View.VISIBLE
        timerSoundBinding.settingsItemRightImg.visibility = View.GONE
        binding?.settingsContentLl?.addView(timerSoundBinding.root)

        val vibrationBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        vibrationBinding.settingsItemTitleTv.text = getString(R.string.settings_general_timer_vibration)
        vibrationBinding.settingsItemSwitch.visibility = View.VISIBLE
        vibrationBinding.settingsItemRightImg.visibility = View.GONE
        binding?.settingsContentLl?.addView(vibrationBinding.root)


        val voiceRemindersBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        voiceRemindersBinding.settingsItemTitleTv.text = getString(R.string.settings_general_voice_selection)
        binding?.settingsContentLl?.addView(voiceRemindersBinding.root)

        // Both listeners are attached before the stored values are assigned below, so if setting
        // isChecked changes a switch's state, it writes the same stored value back through
        // UserDataUtil.
        timerSoundBinding.settingsItemSwitch.setOnCheckedChangeListener { _, isChecked ->
            UserDataUtil.setTimerSoundEnabled(isChecked)
        }

        vibrationBinding.settingsItemSwitch.setOnCheckedChangeListener { _, isChecked ->
            UserDataUtil.setVibrationEnabled(isChecked)
        }

        timerSoundBinding.settingsItemSwitch.isChecked = UserDataUtil.isTimerSoundEnabled()
        vibrationBinding.settingsItemSwitch.isChecked = UserDataUtil.isVibrationEnabled()

        voiceRemindersBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(VoiceSelectionActivity::class.java, null)
        }

        val purchaseHeaderBinding = DataBindingUtil.inflate<ViewSettingsHeaderBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false
        )
        purchaseHeaderBinding.settingsHeaderTitleTv.text = getString(R.string.settings_purchase_title)
        binding?.settingsContentLl?.addView(purchaseHeaderBinding.root)

        val restorePurchaseBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        restorePurchaseBinding.settingsItemTitleTv.text =
            getString(R.string.settings_purchase_restore_purchase)
        binding?.settingsContentLl?.addView(restorePurchaseBinding.root)


        // The profile read here also decides, further down, whether the logout row exists.
        val userProfile = UserDataUtil.getUserProfile()
        if (userProfile != null) {
            val planValue = userProfile.plan
            myPlanBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
                LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
            )
            // user_type 1 gets the subscribe title; any other value gets the plain my-plan title.
            myPlanBinding!!.settingsItemTitleTv.text = if (userProfile.user_type == 1) getString(R.string.my_plan_subscribe) else getString(R.string.settings_purchase_my_plan)
            binding?.settingsContentLl?.addView(myPlanBinding!!.root)
            val subscription_period = userProfile.subscription_period
            // Null when subscription_period is null or empty, in which case the restore row stays.
            val platform = subscription_period?.lastOrNull()?.platform

            // Restoring is not offered when the latest subscription is from platform 1
            if (platform == 1) {
                // The row was already added above, so it is taken out of the container; the click
                // listener attached to it below then has nothing to fire on.
                binding?.settingsContentLl?.removeView(restorePurchaseBinding.root)
            }

            myPlanBinding!!.settingsItemDescTv.visibility = View.VISIBLE
            myPlanBinding!!.settingsItemDescTv.text = planValue

            myPlanBinding!!.settingItemMainLl.setOnClickListener {
                goToMyPlan()
            }
            // With a profile, restore validates the receipt; without one, the else branch sends it
            // to the guest dialog instead.
            restorePurchaseBinding.settingItemMainLl.setOnClickListener {
                restorePurchaseAction()
            }
        } else {
            // No stored profile: the description is fixed to "Free", and the profile-editing rows
            // are hidden while their header stays visible.
            myPlanBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
                LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
            )
            myPlanBinding!!.settingsItemDescTv.visibility = View.VISIBLE
            myPlanBinding!!.settingsItemTitleTv.text = getString(R.string.my_plan_title)
            binding?.settingsContentLl?.addView(myPlanBinding!!.root)

            val planValue = "Free"
            myPlanBinding!!.settingsItemDescTv.text = planValue

            myPlanBinding!!.settingItemMainLl.setOnClickListener {
                goToMyPlan()
            }
            restorePurchaseBinding.settingItemMainLl.setOnClickListener {
                restorePurchaseGuest()
            }

            editProfileBinding.settingItemMainLl.visibility = View.GONE
            changePasswordBinding.settingItemMainLl.visibility = View.GONE
        }

        val settingInfoHeaderBinding = DataBindingUtil.inflate<ViewSettingsHeaderBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_header, null, false
        )
        settingInfoHeaderBinding.settingsHeaderTitleTv.text = getString(R.string.settings_info_title)
        binding?.settingsContentLl?.addView(settingInfoHeaderBinding.root)

        val writeReviewBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        writeReviewBinding.settingsItemTitleTv.text = getString(R.string.settings_info_write_review)
        binding?.settingsContentLl?.addView(writeReviewBinding.root)

        val reportIssueBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        reportIssueBinding.settingsItemTitleTv.text = getString(R.string.settings_info_report_issue)
        binding?.settingsContentLl?.addView(reportIssueBinding.root)

        val aboutBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        aboutBinding.settingsItemTitleTv.text = getString(R.string.settings_info_about)
        binding?.settingsContentLl?.addView(aboutBinding.root)

        val privacyPolicyBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        privacyPolicyBinding.settingsItemTitleTv.text = getString(R.string.settings_info_privacy_policy)
        binding?.settingsContentLl?.addView(privacyPolicyBinding.root)

        val settingsInfoBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
            LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
        )
        settingsInfoBinding.settingsItemTitleTv.text = getString(R.string.settings_info_discailmer)
        binding?.settingsContentLl?.addView(settingsInfoBinding.root)


        settingsInfoBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(DisclaimerActivity::class.java, null)
        }

        writeReviewBinding.settingItemMainLl.setOnClickListener {
            writeReview()
        }

        reportIssueBinding.settingItemMainLl.setOnClickListener {
            reportIssue()
        }

        aboutBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(AboutActivity::class.java, null)
        }

        privacyPolicyBinding.settingItemMainLl.setOnClickListener {
            baseActivity.pushActivity(PrivacyPolicyActivity::class.java, null)
        }

        // Logout is offered only when a profile was found; with no profile there is nothing for
        // logoutClear to end.
        if (userProfile != null) {
            val logoutBinding = DataBindingUtil.inflate<ViewSettingsItemBinding>(
                LayoutInflater.from(baseActivity), R.layout.view_settings_item, null, false
            )
            logoutBinding.settingsItemTitleTv.text = getString(R.string.settings_logout_title)
            logoutBinding.settingsItemTitleTv.setTextColor(
                ContextCompat.getColor(baseActivity, R.color.lightRed)
            )
            // The extra spacing inside the row is turned on only for the logout row.
            logoutBinding.settingItemMainSpace.visibility = View.VISIBLE
            binding?.settingsContentLl?.addView(logoutBinding.root)

            logoutBinding.settingItemMainLl.setOnClickListener {
                logoutClear()
            }
        }
    }

    /**
     * With isLink false, the span does nothing when tapped. The empty updateDrawState replaces
     * ClickableSpan's default link color and underline, so the matched text's look comes only from
     * the ForegroundColorSpan set next to it.
     */
    private fun setClickableSpan(isLink: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (isLink) {
                    baseActivity.pushActivity(SignUpEmailActivity::class.java, null)
                }
            }

            override fun updateDrawState(ds: TextPaint) {}
        }
    }

    /**
     * Checks run in order, so a user for whom isFreeUser is true gets the paywall even if
     * isGuestUser is also true. The guest branch and the last branch launch the same activity. All
     * three branches use SUBSCRIBE_PLAN_REQUEST, so the result returns to baseActivity under that
     * code.
     */
    private fun goToMyPlan() {
        if (UserDataUtil.isFreeUser()) {
            baseActivity.presentActivityForResult(PremiumPaywallActivity::class.java, null, ConstantData.SUBSCRIBE_PLAN_REQUEST)
        } else if (UserDataUtil.isGuestUser()) {
            baseActivity.pushActivityForResult(MyPlanActivity::class.java, null, ConstantData.SUBSCRIBE_PLAN_REQUEST)
        } else {
            baseActivity.pushActivityForResult(MyPlanActivity::class.java, null, ConstantData.SUBSCRIBE_PLAN_REQUEST)
        }
    }

    /**
     * Only acts for guests; for anyone else the tap does nothing. Continue opens sign-up, and
     * cancel only closes the dialog.
     */
    private fun restorePurchaseGuest() {
        if (UserDataUtil.isGuestUser()) {
            DialogUtil.showDoubleButtonDialogWithCallback(baseActivity, getString(R.string.settings_restore_purchase_title), getString(R.string.settings_restore_purchase_desc),
                R.color.appBlue, getString(R.string.continue_label), getString(R.string.cancel), object : DialogUtil.DoubleButtonsDialogCallback {
                    override fun onOkClicked() {
                        baseActivity.pushActivity(SignUpEmailActivity::class.java, null)
                    }

                    override fun onDismissClicked() {

                    }
                }
            )
        }
    }

    /**
     * Shows the host's loading dialog, then runs receipt validation through the host activity.
     * Both callbacks dismiss that dialog, read again from baseActivity rather than from the local,
     * and then report the outcome.
     */
    private fun restorePurchaseAction() {
        val spinnerDialog = baseActivity.loadingDialog
        spinnerDialog?.show()

        baseActivity.normalValidateReceipt(object : BaseActivity.ValidateReceiptCallback {
            // The plan text is refreshed only once the user dismisses the success dialog, not when
            // validation finishes.
            override fun onValidateSuccess() {
                baseActivity.loadingDialog?.dismiss()

                DialogUtil.showSingleButtonDialogWithCallback(baseActivity, getString(R.string.restore_purchase_success_title),
                    getString(R.string.restore_purchase_success_desc), getString(R.string.ok), object : DialogUtil.SingleButtonDialogCallback {
                        override fun onDismissClicked() {
                            refreshForSubscription()
                        }
                    }
                )
            }

            // On failure the user only sees a message; the plan row is left unchanged.
            override fun onValidateFailed() {
                baseActivity.loadingDialog?.dismiss()

                DialogUtil.showSingleButtonDialog(baseActivity, getString(R.string.restore_purchase_failed_title),
                    getString(R.string.restore_purchase_failed_desc), getString(R.string.ok)
                )
            }
        })
    }

    /**
     * Opens the review URL from resources with ACTION_VIEW, so any app that handles that URL can
     * take it.
     */
    private fun writeReview() {
        val uri = getString(R.string.settings_write_review_url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }

    /**
     * Composes a support email with device and plan details prefilled below a marker line. The
     * plan label comes from the first check that passes, in the order free, pro, premium, trial,
     * and anything else counts as guest. For example, on API 33 the body ends with "Android
     * version: 33" followed by the manufacturer and model joined by a space.
     */
    private fun reportIssue() {
        val brand = Build.MANUFACTURER
        val model = Build.MODEL
        val versionName = AppUtil.getVersionNameNumber(baseActivity)
        val subscription = if (UserDataUtil.isFreeUser()) {
            getString(R.string.settings_free_user)
        } else if (UserDataUtil.isProUser()) {
            getString(R.string.settings_pro_user)
        } else if (UserDataUtil.isPremiumUser()) {
            getString(R.string.settings_premium_user)
        } else if (UserDataUtil.isTrialUser()) {
            getString(R.string.settings_trial_user)
        } else {
            getString(R.string.settings_guest_user)
        }

        // The address and the body are passed through Uri.encode, so the newlines and spaces in
        // the body survive inside the mailto URI.
        val uri = Uri.parse(
            "mailto:" + Uri.encode(getString(R.string.settings_support_email))
                .toString() + "?subject=Fitsifu Timer (Android) - Issue Report&body=" + Uri.encode(
                "Tell us about the issue you're facing here:\n\n\n" +
                        "**DO NOT DELETE BELOW THIS LINE**" +
                        "\nPurchase(s): $subscription" +
                        "\nApp version: $versionName" +
                        "\nAndroid version: ${Build.VERSION.SDK_INT}" +
                        "\nDevice type: $brand $model"
            )
        )

        // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto, and the
        // chooser lets the user pick among them.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = uri
        startActivity(Intent.createChooser(intent, getString(R.string.settings_send_email)))
    }

    /**
     * Stored user data is cleared first, so MainHomeActivity starts with no profile once the back
     * stack has been cleared.
     */
    private fun logoutClear() {
        UserDataUtil.logoutAndClear()
        baseActivity.pushActivityAndClearAll(MainHomeActivity::class.java, null)
    }
}
