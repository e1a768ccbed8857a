/*
 * Shows the user's current plan next to a feature comparison and offers sign-up, upgrade or
 * unsubscribe actions depending on account state. onCreate inflates the layout, runs setupView and
 * registers a purchase-result callback that reports the outcome in a dialog. setupView links terms
 * text, hides the plan sections, then hands off to setupForGuest for guests or
 * setupAfterValidation for signed-in users. Each of those fills the comparison list with
 * MyPlanPremiumInfo rows and decides which buttons show. Purchases start in startPurchase through
 * the shared StoreClientHelper instance, whose purchases listener is cleared again in onDestroy.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMyPlanBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanExtraItemBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanPremiumInfoItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DateUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StoreClientHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.others.WebViewActivity

import java.util.regex.Pattern

class MyPlanActivity : BaseActivity() {
    // Variables
    private var binding: ActivityMyPlanBinding? = null

    //region LIFE CYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_plan)
        setContentView(binding?.root)

        setupView()

        // The purchase-result callback is registered after setupView, so the paywall content is
        // already laid out when a result arrives. On success the dialog's dismiss button leaves
        // this screen through onBackPressed. On failure only a dialog is shown and the user stays
        // here.
        setupAfterPurchaseListener(object: BaseActivity.ValidateReceiptCallback {
            override fun onValidateSuccess() {
                DialogUtil.showSingleButtonDialogWithCallback(this@MyPlanActivity,
                    getString(R.string.subscribe_success_title),
                    getString(R.string.subscribe_success_desc),
                    getString(R.string.ok),
                    object : DialogUtil.SingleButtonDialogCallback {
                        override fun onDismissClicked() {
                            onBackPressed()
                        }
                    }
                )
            }

            override fun onValidateFailed() {
                DialogUtil.showSingleButtonDialog(this@MyPlanActivity,
                    getString(R.string.subscribe_failed_title),
                    getString(R.string.subscribe_failed_desc),
                    getString(R.string.ok)
                )
            }
        })
    }

    override fun onDestroy() {
        // The StoreClientHelper instance comes from getInstance and is not owned by this activity.
        // Its purchases listener is cleared before teardown so it no longer refers back to this
        // screen. Skipping this step could deliver later purchase updates to a destroyed activity.
        StoreClientHelper.getInstance()?.setPurchasesUpdatedListener(null)
        super.onDestroy()
    }
    //endregion LIFE CYCLE


    //region SETUP
    private fun setupView() {
        // Setup important info desc
        val importantInfoDescText = getString(R.string.premium_payment_important_info_desc)
        // The two link strings are compiled as regular expressions and matched against the
        // description text. Only the first match of each gets a clickable span, because find is
        // called once. If a link string does not appear in the description, that part stays plain
        // text.
        val tauLink = getString(R.string.tau_link)
        val ppLink = getString(R.string.pp_link)

        val importantInfoSpannableText: Spannable = SpannableString(importantInfoDescText)
        val tauPattern = Pattern.compile(tauLink)
        val tauMatcher = tauPattern.matcher(importantInfoDescText)

        val ppPattern = Pattern.compile(ppLink)
        val ppMatcher = ppPattern.matcher(importantInfoDescText)

        if (tauMatcher.find()) {
            val tauClickSpan = setClickableSpan(true, tauLink)
            importantInfoSpannableText.setSpan(tauClickSpan,
                tauMatcher.start(), tauMatcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (ppMatcher.find()) {
            val ppClickSpan = setClickableSpan(true, ppLink)
            importantInfoSpannableText.setSpan(ppClickSpan,
                ppMatcher.start(), ppMatcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod is required for the clickable spans to receive taps; without it the
        // links render but do nothing.
        binding?.apply {
            premiumPaywallImportantInfoDescTv.movementMethod = LinkMovementMethod.getInstance()
            premiumPaywallImportantInfoDescTv.setText(importantInfoSpannableText, TextView.BufferType.SPANNABLE)

            setToolbarLeftBtn(this.toolbarCommon, R.drawable.ic_back) {
                onBackPressed()
            }
            setToolbarTitleTv(this.toolbarCommon, getString(R.string.my_plan_title))

            // All plan sections start hidden. Each setup branch then turns on only what it needs.
            // The upgrade button uses INVISIBLE rather than GONE, so it keeps its layout space
            // while hidden.
            myPlanCurrentLl.visibility = View.GONE
            myPlanOverallDescLl.visibility = View.GONE
            myPlanUpgradeTv.visibility = View.INVISIBLE
        }

        // The loading dialog is closed synchronously for guests. For signed-in users it is closed
        // from either receipt callback, so it closes whether validation succeeds or fails.
        loadingDialog?.show()
        if (UserDataUtil.isGuestUser()) {
            setupForGuest()
            loadingDialog?.dismiss()

        } else {
            normalValidateReceipt(object: BaseActivity.ValidateReceiptCallback {
                override fun onValidateSuccess() {
                    loadingDialog?.dismiss()
                }

                override fun onValidateFailed() {
                    loadingDialog?.dismiss()
                }
            })
            // This runs right after normalValidateReceipt returns, not from its callbacks. It
            // therefore reads the user profile as it stands at that moment.
            setupAfterValidation()
        }
    }

    /**
     * Builds the guest view: the free-plan description with its comparison rows and extra item,
     * plus two routes to sign-up. The upgrade button here goes to sign-up and clears the back
     * stack, while getStartedTv pushes sign-up normally.
     */
    private fun setupForGuest() {
        binding?.apply {
            myPlanCurrentLl.visibility = View.VISIBLE
            getStartedTv.visibility = View.VISIBLE

            getStartedTv.text = getString(R.string.my_plan_started_now)
            myPlanUpgradeTv.alpha = 0f
            // Fade in the upgrade button once the content has been scrolled to its end
            myPlanSV.viewTreeObserver.addOnScrollChangedListener {
                // The listener uses !! and assumes the scroll view has a first child and the
                // binding is still set. Example: child bottom 2000, scrollY 1200 and height 800
                // give 2000 <= 2000, so the button fades in. A scrollY of 1100 gives 1900, so its
                // alpha snaps back to 0.
                val childViewBottom = binding?.myPlanSV?.getChildAt(0)?.bottom!!
                val scrollViewBottom = binding?.myPlanSV?.scrollY!! + binding?.myPlanSV?.height!!

                if (childViewBottom <= scrollViewBottom) {
                    binding?.myPlanUpgradeTv?.animate()?.alpha(1f)?.setDuration(300L)
                } else {
                    binding?.myPlanUpgradeTv?.alpha = 0f
                }
            }

            firstComparison.setText(R.string.my_plan_free_title)
            myPlanOverallDescLl.visibility = View.VISIBLE
            viewCurrentPlanItem.currentPlanPriceTv.text = getString(R.string.trial_label)

            // Arguments are title, isPro, isPremium, isNew in that order. Example: info_9 with
            // (true, true, false) shows both check columns and no new tag. info_6 with (false,
            // true, true) shows only the premium check plus the new tag.
            val premiumInfoList = ArrayList<MyPlanPremiumInfo>()
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_9), true, true, false))
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_1), false, true, false))
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_2), false, true, false))
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_3), false, true, false))
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_4), false, true, false))
            premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_6), false, true, true))

            // Each row is inflated without a parent and then appended, so the rows appear in list
            // order. The new tag uses GONE, while missing checks use INVISIBLE so the check
            // columns keep their width.
            premiumInfoList.forEach { item ->
                val premiumInfoItem: ViewMyPlanPremiumInfoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_premium_info_item, null, false)
                premiumInfoItem.apply {
                    premiumInfoNewTv.visibility = if (item.isNew) View.VISIBLE else View.GONE
                    premiumInfoTitleTv.text = item.title
                    premiumInfoProCheckLl.visibility = if (item.isPro) View.VISIBLE else View.INVISIBLE
                    premiumInfoPremiumCheckLl.visibility = if (item.isPremium) View.VISIBLE else View.INVISIBLE
                }
                binding?.myPlanPremiumInfoLl?.addView(premiumInfoItem.root)
            }

            val myPlanExtraItem: ViewMyPlanExtraItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_extra_item, null, false)
            myPlanExtraItem.apply {
                extraTitleTv.text = getString(R.string.my_plan_extra_dynamic_title)
                extraDescTv.text = getString(R.string.my_plan_extra_dynamic_desc)
            }
            binding?.myPlanExtraLl?.addView(myPlanExtraItem.root)

            myPlanUpgradeTv.visibility = View.VISIBLE
            myPlanUpgradeTv.text = getString(R.string.my_plan_started_now)
            myPlanUpgradeTv.setOnClickListener {
                pushActivityAndClearAll(SignUpEmailActivity::class.java, null)
            }

            val currentPlanText = getString(R.string.my_plan_free_desc)
            val currentPlanSpannableText = SpannableString(currentPlanText)
            // The match is case-sensitive and literal for this word. Only its first occurrence in
            // the free-plan description is colored white, and if the word is absent the text stays
            // unstyled.
            val freeWord = "FREE"
            val freePattern = Pattern.compile(freeWord)
            val freeMatcher = freePattern.matcher(currentPlanText)
            val freeColor = ContextCompat.getColor(this@MyPlanActivity, R.color.white)
            val freeColorSpan = ForegroundColorSpan(freeColor)
            if (freeMatcher.find()) {
                currentPlanSpannableText.setSpan(freeColorSpan,
                    freeMatcher.start(), freeMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            viewCurrentPlanItem.currentPlanTitleTv.text = getString(R.string.my_plan_free_title)
            viewCurrentPlanItem.currentPlanDescTv.setText(currentPlanSpannableText, TextView.BufferType.SPANNABLE)

            getStartedTv.setOnClickListener {
                pushActivity(SignUpEmailActivity::class.java, null)
            }
        }
    }

    /**
     * Chooses between three layouts for a signed-in user: pro, trial, or otherwise paid. It starts
     * from the platform of the last subscription period. Later branches overwrite the visibility
     * set by the platform check; for example, a pro user with platform 1 still ends with the
     * upgrade button visible, because the pro branch sets it after.
     */
    private fun setupAfterValidation() {
        binding?.apply {
            myPlanCurrentLl.visibility = View.VISIBLE

            val premiumPlanItem = StoreClientHelper.getInstance()?.getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month")
            // The price falls back when the subscription item is not found in the helper. The same
            // product id is looked up again in startPurchase.
            val formattedPrice = premiumPlanItem?.formattedPrice ?: ""

            // Platform of the latest subscription period
            val platform: Int = UserDataUtil.getUserProfile()?.subscription_period?.get(UserDataUtil.getUserProfile()?.subscription_period?.size!!.minus(1))?.platform!!
            // Reading platform requires a profile whose subscription_period list is non-null and
            // non-empty. A null makes !! throw, and an empty list makes the index size minus one
            // equal -1, which also throws.
            if (platform == 1) {
                myPlanUpgradeTv.visibility = View.GONE
                viewCurrentPlanItem.currentPlanPriceTv.visibility = View.GONE
            } else {
                myPlanUpgradeTv.visibility = View.VISIBLE
                myPlanOverallDescLl.visibility = View.GONE
            }

            if (UserDataUtil.isProUser()) {
                // The price is inserted into the formatted string, then compiled as a pattern. Its
                // first match in the result is made bold, so the bolding depends on the price text
                // matching itself as a regular expression.
                val upgradePlanText = getString(R.string.subscribe_upgrade_for, formattedPrice)
                val upgradePlanSpannableText: Spannable = SpannableString(upgradePlanText)
                val regularPattern = Pattern.compile(formattedPrice)
                val regularMatcher = regularPattern.matcher(upgradePlanText)
                if (regularMatcher.find()) {
                    upgradePlanSpannableText.setSpan(StyleSpan(Typeface.BOLD),
                        regularMatcher.start(), regularMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                myPlanOverallDescLl.visibility = View.VISIBLE
                myPlanUpgradeTv.visibility = View.VISIBLE
                viewCurrentPlanItem.currentPlanPriceTv.visibility = View.INVISIBLE
                viewCurrentPlanItem.currentPlanTitleTv.text = getString(R.string.my_plan_pro_title)
                viewCurrentPlanItem.currentPlanDescTv.text = getString(R.string.my_plan_pro_desc)
                myPlanUpgradeTv.setText(upgradePlanSpannableText, TextView.BufferType.SPANNABLE)
                // The upgrade tap starts a purchase for the monthly premium item. The result
                // reaches the callback registered in onCreate.
                myPlanUpgradeTv.setOnClickListener {
                    startPurchase()
                }

                // Pro users see the four core features as included in both columns. info_6 and
                // info_8 are premium-only and marked new.
                val premiumInfoList = ArrayList<MyPlanPremiumInfo>()
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_1), true, true, false))
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_2), true, true, false))
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_3), true, true, false))
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_4), true, true, false))
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_6), false, true, true))
                premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_8), false, true, true))

                premiumInfoList.forEach { item ->
                    val premiumInfoItem: ViewMyPlanPremiumInfoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_premium_info_item, null, false)
                    premiumInfoItem.apply {
                        premiumInfoNewTv.visibility = if (item.isNew) View.VISIBLE else View.GONE
                        premiumInfoTitleTv.text = item.title
                        premiumInfoProCheckLl.visibility = if (item.isPro) View.VISIBLE else View.INVISIBLE
                        premiumInfoPremiumCheckLl.visibility = if (item.isPremium) View.VISIBLE else View.INVISIBLE
                    }
                    binding?.myPlanPremiumInfoLl?.addView(premiumInfoItem.root)
                }

                val myPlanExtraItem: ViewMyPlanExtraItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_extra_item, null, false)
                myPlanExtraItem.apply {
                    extraTitleTv.text = getString(R.string.my_plan_extra_dynamic_title)
                    extraDescTv.text = getString(R.string.my_plan_extra_dynamic_desc)
                }
                binding?.myPlanExtraLl?.addView(myPlanExtraItem.root)

            } else {
                if (UserDataUtil.isTrialUser()) {
                    firstComparison.setText(R.string.my_plan_free_title)
                    myPlanOverallDescLl.visibility = View.VISIBLE
                    viewCurrentPlanItem.currentPlanPriceTv.text = getString(R.string.trial_label)

                    // Uses the first subscription period for the trial end, while platform came
                    // from the last. The timestamp pattern is converted to day, short month and
                    // year before being put into the trial-expiry string. Nothing is shown if the
                    // list is empty or null.
                    UserDataUtil.getUserProfile()?.subscription_period?.let {
                        if (it.isNotEmpty()) {
                            val myTrialSubscriptionItem = it[0]
                            val trialExpireDesc = getString(R.string.my_trial_plan_expire_date_desc, DateUtil.reformatDateInString(myTrialSubscriptionItem.subscribe_end,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy"))
                            myPlanExpireDescTv.visibility = View.VISIBLE
                            myPlanExpireDescTv.text = trialExpireDesc
                        }
                    }

                    val premiumInfoList = ArrayList<MyPlanPremiumInfo>()
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_9), true, true, false))
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_1), false, true, false))
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_2), false, true, false))
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_3), false, true, false))
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_4), false, true, false))
                    premiumInfoList.add(MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_6), false, true, true))

                    premiumInfoList.forEach { item ->
                        val premiumInfoItem: ViewMyPlanPremiumInfoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_premium_info_item, null, false)
                        premiumInfoItem.apply {
                            premiumInfoNewTv.visibility = if (item.isNew) View.VISIBLE else View.GONE
                            premiumInfoTitleTv.text = item.title
                            premiumInfoProCheckLl.visibility = if (item.isPro) View.VISIBLE else View.INVISIBLE
                            premiumInfoPremiumCheckLl.visibility = if (item.isPremium) View.VISIBLE else View.INVISIBLE
                        }
                        binding?.myPlanPremiumInfoLl?.addView(premiumInfoItem.root)
                    }

                    val myPlanExtraItem: ViewMyPlanExtraItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this@MyPlanActivity), R.layout.view_my_plan_extra_item, null, false)
                    myPlanExtraItem.apply {
                        extraTitleTv.text = getString(R.string.my_plan_extra_dynamic_title)
                        extraDescTv.text = getString(R.string.my_plan_extra_dynamic_desc)
                    }
                    binding?.myPlanExtraLl?.addView(myPlanExtraItem.root)

                    // The upgrade text, bolding and click handler are prepared for trial users the
                    // same way as for pro users, before the button is hidden.
                    val regularCheckText = getString(R.string.subscribe_upgrade_for, formattedPrice)
                    val regularCheckSpannableText: Spannable = SpannableString(regularCheckText)
                    val regularPattern = Pattern.compile(formattedPrice)
                    val regularMatcher = regularPattern.matcher(regularCheckText)
                    if (regularMatcher.find()) {
                        regularCheckSpannableText.setSpan(StyleSpan(Typeface.BOLD),
                            regularMatcher.start(), regularMatcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    myPlanUpgradeTv.visibility = View.VISIBLE
                    myPlanUpgradeTv.setText(regularCheckSpannableText, TextView.BufferType.SPANNABLE)
                    myPlanUpgradeTv.setOnClickListener {
                        startPurchase()
                    }

                    // Hidden for trial users
                    myPlanUpgradeTv.visibility = View.GONE

                } else {
                    // For non-trial, non-pro users the price stays invisible when platform is 1.
                    // Otherwise it shows the store's formatted price.
                    if (platform == 1) {
                        viewCurrentPlanItem.currentPlanPriceTv.visibility = View.INVISIBLE
                    } else {
                        viewCurrentPlanItem.currentPlanPriceTv.apply {
                            visibility = View.VISIBLE
                            text = formattedPrice
                        }
                    }
                    myPlanOverallDescLl.visibility = View.GONE

                    // When a period exists, the expiry line uses the paid-plan string and the
                    // upgrade button is hidden again.
                    UserDataUtil.getUserProfile()?.subscription_period?.let {
                        if (it.isNotEmpty()) {
                            val myTrialSubscriptionItem = it[0]
                            val trialExpireDesc = getString(R.string.my_plan_expire_date_desc, DateUtil.reformatDateInString(myTrialSubscriptionItem.subscribe_end,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy"))
                            myPlanExpireDescTv.visibility = View.VISIBLE
                            myPlanExpireDescTv.text = trialExpireDesc
                            myPlanUpgradeTv.visibility = View.GONE
                        }
                    }
                }

                // Guests never reach this method, and pro users are excluded by the outer branch.
                // So the unsubscribe link appears only for users who are neither pro nor on a
                // trial. The underline is added by OR-ing the flag into the existing paint flags,
                // which keeps any flags already set.
                if (!UserDataUtil.isTrialUser()) {
                    myPlanUnsubscribeTv.visibility = View.VISIBLE
                    myPlanUnsubscribeTv?.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    myPlanUnsubscribeTv.setOnClickListener {
                        DialogUtil.showDoubleButtonDialogWithCallback(this@MyPlanActivity,
                            getString(R.string.my_plan_current_plan_cancel_title),
                            getString(R.string.my_plan_current_plan_cancel_desc),
                            R.color.appBlue,
                            getString(R.string.cancel),
                            getString(R.string.my_plan_unsubscribe),
                            object : DialogUtil.DoubleButtonsDialogCallback {
                                // This callback is the button labelled with the unsubscribe
                                // string, which is passed as the second label. It reads type_id
                                // from the first subscription period. A type_id of 3 opens the
                                // store's subscription page in an external app; any other value
                                // opens the account page in WebViewActivity through the intent
                                // extra. Either way, the screen then closes.
                                override fun onDismissClicked() {
                                    val isPlayStoreUser = UserDataUtil.getUserProfile()?.subscription_period?.get(0)?.type_id == 3
                                    if (isPlayStoreUser) {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                                    } else {
                                        val intent = Intent()
                                        intent.putExtra("web_view_url_data_params", "https://timer-app.example/timer/user/account")
                                        pushActivity(WebViewActivity::class.java, intent)
                                    }
                                    onBackPressed()
                                }

                                override fun onOkClicked() {
                                }
                            }
                        )
                    }
                }

                // These titles run for both the trial and paid branches. They overwrite any
                // earlier title text for everyone who is not pro.
                viewCurrentPlanItem.currentPlanTitleTv.text = getString(R.string.my_plan_premium_title)
                viewCurrentPlanItem.currentPlanDescTv.text = getString(R.string.my_plan_premium_desc)
            }
        }
    }

    /**
     * Looks up the premium item again at tap time and starts the billing flow only if it exists.
     * If it is missing, the tap does nothing and no dialog is shown.
     */
    private fun startPurchase() {
        val premiumPlanItem = StoreClientHelper.getInstance()?.getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month")
        if (premiumPlanItem != null) {
            StoreClientHelper.getInstance()?.launchBillingFlow(this, premiumPlanItem)
        }
    }
    //endregion SETUP


    //region CUSTOM CLASS
    private class MyPlanPremiumInfo(val title: String, val isPro: Boolean, val isPremium: Boolean, val isNew: Boolean)
    //endregion CUSTOM CLASS
}
