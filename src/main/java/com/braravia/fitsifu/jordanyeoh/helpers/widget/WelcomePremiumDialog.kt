/*
 * Shows a welcome dialog for premium users that lists four title and description pairs taken from
 * string resources. The init block inflates the layout, sets the background and size, and then
 * calls setupView. setupView inflates one row view per pair and appends it to a container, so rows
 * appear in the order the pairs are added. The close button and the got-it button both just
 * dismiss the dialog, and no result is passed back.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding

class WelcomePremiumDialog(context: Context) : BaseDialog(context) {

    private val binding: DialogWelcomePremiumBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_welcome_premium,
            null,
            false
        )
        setContentView(binding.root)
        if (window != null) window?.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)
        maximizeDialogSize()
        setupView()
    }

    private fun setupView() {
        // Each inner list holds a title at index 0 and a description at index 1, and the loop
        // below reads them by those positions.
        val cData = ArrayList<ArrayList<String>>()
        cData.add(arrayListOf(context.getString(R.string.premium_paywall_content_1_title), context.getString(R.string.premium_paywall_content_1_desc)))
        cData.add(arrayListOf(context.getString(R.string.premium_paywall_content_2_title), context.getString(R.string.premium_paywall_content_2_desc)))
        cData.add(arrayListOf(context.getString(R.string.premium_paywall_content_3_title), context.getString(R.string.premium_paywall_content_3_desc)))
        cData.add(arrayListOf(context.getString(R.string.premium_paywall_content_4_title), context.getString(R.string.premium_paywall_content_4_desc)))
        for (data in cData) {
            // The row is inflated with no parent and is not attached, so it is only added to the
            // layout by the addView call at the end of the loop.
            val db = DataBindingUtil.inflate<ViewPremiumPaywallDetailsItemBinding>(
                LayoutInflater.from(context),
                R.layout.view_premium_paywall_details_item,
                null,
                false
            )
            val title = data[0]
            val content = data[1]
            db.premiumPaywallDetailsTitleTv.text = title
            db.premiumPaywallDetailsDescTv.text = content
            binding.dialogWelcomePremiumContentLl.addView(db.root)
        }

        binding.dialogWelcomePremiumCloseImg.setOnClickListener { dismiss() }
        // Both buttons behave the same way; neither one notifies a caller.
        binding.dialogWelcomePremiumGotItTv.setOnClickListener { dismiss() }

    }

}
