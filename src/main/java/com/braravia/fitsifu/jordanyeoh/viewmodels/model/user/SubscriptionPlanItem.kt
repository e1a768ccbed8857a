/*
 * Builds the display data for one subscription product from Play Billing SkuDetails. On
 * construction, setupPlan matches the SKU against the three product ids below. It fills in the
 * month count and the localized title and description strings from resources. An unmatched SKU
 * leaves the month count at 0 and every string empty. The price is always read from skuDetails
 * rather than stored.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.user

import android.content.Context
import com.braravia.fitsifu.jordanyeoh.R
import com.android.billingclient.api.SkuDetails

class SubscriptionPlanItem(private val context: Context, val skuDetails: SkuDetails) {
    var subscriptionMonths: Int = 0
        private set
    private var planFullTitle: String = ""
    private var planTitle: String = ""
    private var planDescription: String = ""

    init {
        setupPlan()
    }

    val formattedPrice: String get() = skuDetails.price

    /**
     * Each branch sets subscriptionMonths before it builds planDescription, because the month
     * count is a format argument. For the 3-month SKU, the description is built from the price
     * text and the number 3.
     */
    private fun setupPlan() {
        when (skuDetails.sku) {
            SUB_PREMIUM_1_MONTHS_ID -> {
                subscriptionMonths = 1
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_1_months_title))
                planTitle = context.getString(R.string.subscribe_plan_1_months_title)
                planDescription = context.getString(R.string.subscribe_plan_item_desc, formattedPrice, subscriptionMonths)
            }
            SUB_PREMIUM_3_MONTHS_ID -> {
                subscriptionMonths = 3
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_3_months_title))
                planTitle = context.getString(R.string.subscribe_plan_3_months_title)
                planDescription = context.getString(R.string.subscribe_plan_item_desc, formattedPrice, subscriptionMonths)
            }
            SUB_PREMIUM_12_MONTHS_ID -> {
                subscriptionMonths = 12
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_12_months_title))
                planTitle = context.getString(R.string.subscribe_plan_12_months_title)
                planDescription = context.getString(R.string.subscribe_plan_item_desc, formattedPrice, subscriptionMonths)
            }
        }
    }

    companion object {
        /**
         * These ids must equal skuDetails.sku exactly for a plan to be recognised.
         */
        const val SUB_PREMIUM_1_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_1_month"
        const val SUB_PREMIUM_3_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_3_months"
        const val SUB_PREMIUM_12_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_12_months"
    }
}
