/*
 * Welcome dialog for premium onboarding. On construction it inflates its layout with data binding,
 * colors and maximizes the window, then fills a container with one row per premium feature and
 * wires its buttons. Four title and description string pairs are built, and each becomes a newly
 * inflated item view added to the content layout in order. The close icon and the not-now text
 * only dismiss, while the got-it text opens the email sign-up screen through the hosting activity
 * before dismissing.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumOnboardingBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity

class OnBoardingPremiumDialog(context: Context) : BaseDialog(context) {

    /**
     * Inflated without a parent so the root can be passed to setContentView in init.
     */
    private val binding: DialogWelcomePremiumOnboardingBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_welcome_premium_onboarding,
            null,
            false)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)
        maximizeDialogSize()

        setupView()
    }

    private fun setupView() {
        val items = ArrayList<ArrayList<String>>()
        items.add(arrayListOf(context.getString(R.string.premium_paywall_content_1_title_new),
                             context.getString(R.string.premium_paywall_content_1_desc)))

        items.add(arrayListOf(context.getString(R.string.premium_paywall_content_2_title_new),
                             context.getString(R.string.premium_paywall_content_2_desc)))

        items.add(arrayListOf(context.getString(R.string.premium_paywall_content_3_title_new),
                             context.getString(R.string.premium_paywall_content_3_desc)))

        items.add(arrayListOf(context.getString(R.string.premium_paywall_content_4_title_new),
                             context.getString(R.string.premium_paywall_content_4_desc)))

        for (item in items) {
            val detailBinding = DataBindingUtil.inflate<ViewPremiumPaywallDetailsItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.view_premium_paywall_details_item,
                    null,
                    false)

            // Only the title at index 0 is shown; the description view of every row is hidden.
            detailBinding.premiumPaywallDetailsTitleTv.text = item[0]
            detailBinding.premiumPaywallDetailsDescTv.visibility = View.GONE
            binding.dialogWelcomePremiumContentLl.addView(detailBinding.root)
        }

        binding.dialogWelcomePremiumCloseImg.setOnClickListener {
            dismiss()
        }

        binding.dialogWelcomePremiumGotItTv.setOnClickListener {
            (it.context as BaseActivity).pushActivity(SignUpEmailActivity::class.java, null)
            dismiss()
        }

        binding.notNowTv.setOnClickListener { dismiss() }
    }
}
