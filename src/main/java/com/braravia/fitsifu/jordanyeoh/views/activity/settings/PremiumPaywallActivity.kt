/*
 * Shows the premium subscription paywall: a fixed list of benefit rows, an info text whose two
 * link phrases become clickable spans, and a buy button labelled with the store's formatted price
 * for the monthly subscription. On creation it registers purchase-result callbacks through
 * setupAfterPurchaseListener. It then runs normalValidateReceipt behind the loading dialog, so a
 * user who is already premium is told so and sent back. Tapping the button starts the store
 * billing flow. onDestroy clears the store client's purchase listener so later purchase updates no
 * longer reach this activity.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPremiumPaywallBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StoreClientHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import java.util.regex.Pattern

class PremiumPaywallActivity : BaseActivity() {
    /**
     * Set in onCreate and nullable, so every view access below goes through safe calls and quietly
     * does nothing if binding is null.
     */
    private var binding: ActivityPremiumPaywallBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_premium_paywall
        )
        setContentView(binding?.root)
        setActivityPresentType(ConstantData.ActivityPresentType.PRESENT)
        setupView()
        // Purchase outcome handling: a validated purchase shows a success dialog whose dismissal
        // closes the paywall, while a failed one shows an error dialog and keeps the paywall open
        // so the user can retry.
        setupAfterPurchaseListener(object : ValidateReceiptCallback{
            override fun onValidateSuccess() {
                DialogUtil.showSingleButtonDialogWithCallback(
                    this@PremiumPaywallActivity,
                    this@PremiumPaywallActivity.getString(R.string.subscribe_success_title),
                    this@PremiumPaywallActivity.getString(R.string.subscribe_success_desc),
                    this@PremiumPaywallActivity.getString(R.string.ok),
                    object : DialogUtil.SingleButtonDialogCallback{
                        override fun onDismissClicked() {
                            this@PremiumPaywallActivity.onBackPressed()
                        }
                    })
            }

            override fun onValidateFailed() {
                DialogUtil.showSingleButtonDialog(
                    this@PremiumPaywallActivity,
                    this@PremiumPaywallActivity.getString(R.string.subscribe_failed_title),
                    this@PremiumPaywallActivity.getString(R.string.subscribe_failed_desc),
                    this@PremiumPaywallActivity.getString(R.string.ok)
                )
            }
        })
        // Shown before the receipt check; both callbacks of normalValidateReceipt dismiss it
        // before deciding anything else.
        loadingDialog?.show()
        // Checks the existing receipt when the screen opens. If UserDataUtil reports premium
        // afterwards, the user sees the existing-subscription dialog and OK closes the paywall;
        // otherwise nothing more happens and the paywall stays usable.
        normalValidateReceipt(object : ValidateReceiptCallback{
            override fun onValidateSuccess() {
                loadingDialog?.dismiss()
                if (UserDataUtil.isPremiumUser()) {
                    DialogUtil.showSingleButtonDialogWithCallback(
                        this@PremiumPaywallActivity,
                        this@PremiumPaywallActivity.getString(R.string.subscribe_existing_title),
                        this@PremiumPaywallActivity.getString(R.string.subscribe_existing_desc),
                        this@PremiumPaywallActivity.getString(R.string.ok),
                        object : DialogUtil.SingleButtonDialogCallback{
                            override fun onDismissClicked() {
                                this@PremiumPaywallActivity.onBackPressed()
                            }
                        })
                }
            }

            override fun onValidateFailed() {
                loadingDialog?.dismiss()
                // The failed branch applies the same premium check as the success branch, so what
                // the user sees depends on UserDataUtil's status rather than on which callback
                // ran.
                if (UserDataUtil.isPremiumUser()) {
                    DialogUtil.showSingleButtonDialogWithCallback(
                        this@PremiumPaywallActivity,
                        this@PremiumPaywallActivity.getString(R.string.subscribe_existing_title),
                        this@PremiumPaywallActivity.getString(R.string.subscribe_existing_desc),
                        this@PremiumPaywallActivity.getString(R.string.ok),
                        object : DialogUtil.SingleButtonDialogCallback{
                            override fun onDismissClicked() {
                                this@PremiumPaywallActivity.onBackPressed()
                            }
                        })
                }
            }
        })
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the store client stops calling back into this
        // destroyed activity.
        StoreClientHelper.getInstance()?.setPurchasesUpdatedListener(null)
        super.onDestroy()
    }

    private fun setupView() {
        //setup top
        binding?.premiumPaywallCloseImg?.setOnClickListener { onBackPressed() }
        //setup important info
        val importantInfoText = this.getString(R.string.premium_payment_important_info_desc)
        val tauStr = getString(R.string.tau_link)
        val ppStr = getString(R.string.pp_link)
        val spannableImportantInfo = SpannableString(importantInfoText)
        // find() is called once per matcher, so only the first occurrence of each link text gets a
        // span, and a link text that is not in the info text gets none.
        val tauPattern = Pattern.compile(tauStr)
        val tauMatcher = tauPattern.matcher(importantInfoText)
        val ppPattern = Pattern.compile(ppStr)
        val ppMatcher = ppPattern.matcher(importantInfoText)
        if (tauMatcher.find()) {
            // The span from setClickableSpan covers exactly the matched range;
            // SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing when text is inserted at either edge.
            spannableImportantInfo.setSpan(
                setClickableSpan(true, tauStr),
                tauMatcher.start(),
                tauMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (ppMatcher.find()) {
            spannableImportantInfo.setSpan(
                setClickableSpan(true, ppStr),
                ppMatcher.start(),
                ppMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.premiumPaywallImportantInfoDescTv?.apply {
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
            // links would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding?.premiumPaywallImportantInfoDescTv?.setText(
            spannableImportantInfo,
            TextView.BufferType.SPANNABLE
        )
        //setup content list
        val contentList: ArrayList<ArrayList<String>> = ArrayList()
        contentList.add(
            ArrayList(
                listOf(
                    getString(R.string.premium_paywall_content_1_title),
                    getString(R.string.premium_paywall_content_1_desc)
                )
            )
        )
        contentList.add(
            ArrayList(
                listOf(
                    getString(R.string.premium_paywall_content_2_title),
                    getString(R.string.premium_paywall_content_2_desc)
                )
            )
        )
        contentList.add(
            ArrayList(
                listOf(
                    getString(R.string.premium_paywall_content_3_title),
                    getString(R.string.premium_paywall_content_3_desc)
                )
            )
        )
        contentList.add(
            ArrayList(
                listOf(
                    getString(R.string.premium_paywall_content_4_title),
                    getString(R.string.premium_paywall_content_4_desc)
                )
            )
        )
        // Each pair inflates its own row with no parent (attachToParent false), then appends it to
        // the content layout, so rows appear in list order after any children the layout already
        // has.
        contentList.forEach { contentPair ->
            val viewBinding =
                DataBindingUtil.inflate<ViewPremiumPaywallDetailsItemBinding>(
                    LayoutInflater.from(this),
                    R.layout.view_premium_paywall_details_item,
                    null,
                    false
                )
            val title = contentPair[0]
            val desc = contentPair[1]
            viewBinding.apply {
                premiumPaywallDetailsTitleTv.text = title
                premiumPaywallDetailsDescTv.text = desc
            }
            binding?.premiumPaywallContentLl?.addView(viewBinding.root)
        }
        //setup buy button
        val subs = StoreClientHelper.getInstance()?.getSpecificSubscriptionItem(
            "com.braravia.fitsifutimer.sub_premium_1_month"
        )
        // If the store client or the monthly item is not available, the price is empty and the
        // button text is formatted with no price in it.
        val subsPriceText = subs?.formattedPrice ?: ""
        // For example, a formattedPrice of "$4.99" is inserted into subscribe_premium_for, and the
        // quoted pattern below finds those five characters so only the price is made bold.
        val proceedText = this.getString(R.string.subscribe_premium_for, subsPriceText)
        val spannableProceedText = SpannableString(proceedText)
        // the price may contain regex characters such as '$'
        val priceTextPattern = Pattern.compile(Pattern.quote(subsPriceText))
        val priceTextMatcher = priceTextPattern.matcher(proceedText)
        if (priceTextMatcher.find()) {
            spannableProceedText.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                priceTextMatcher.start(),
                priceTextMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.premiumPaywallProceedTv?.apply {
            setText(spannableProceedText, TextView.BufferType.SPANNABLE)
            // Each tap calls startPurchase, which does nothing while the subscription item cannot
            // be found.
            setOnClickListener {
                startPurchase()
            }
        }
    }

    private fun startPurchase() {
        // The item is looked up again at tap time rather than reusing the one read in setupView,
        // so the purchase uses whatever the store client holds now.
        val stripeItem = StoreClientHelper.getInstance()?.getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month")
        if (stripeItem != null) {
            StoreClientHelper.getInstance()?.launchBillingFlow(this, stripeItem)
        }
    }
}
