/*
 * Wraps a Play Billing SkuDetails as a subscription plan ready for display. The constructor runs
 * setupPlan once, which matches the SKU id against the three premium subscription ids and fills
 * the month count, titles and description from string resources and the SKU's price. Any other
 * SKU, including the in-app pro id, keeps the empty defaults and a month count of 0.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.android.billingclient.api.SkuDetails;

public class SubscriptionPlanItem {

    /**
     * Product ids that setupPlan compares with SkuDetails.getSku().
     */
    public static final String SUB_PREMIUM_1_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_1_month";
    public static final String SUB_PREMIUM_3_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_3_months";
    public static final String SUB_PREMIUM_12_MONTHS_ID = "com.braravia.fitsifutimer.sub_premium_12_months";

    public static final String IN_APP_PRO = "com.braravia.fitsifu.jordanyeoh.proversion";

    private final Context context;
    private final SkuDetails skuDetails;
    /**
     * These defaults remain for an unmatched SKU, so the getters return empty strings and 0 rather
     * than null.
     */
    private String planFullTitle = "";
    private String planTitle = "";
    private String planDescription = "";
    private int subscriptionMonths = 0;

    public SubscriptionPlanItem(Context context, SkuDetails skuDetails) {
        this.context = context;
        this.skuDetails = skuDetails;

        // Runs after both fields are assigned, because it reads context and skuDetails.
        setupPlan();
    }

    /**
     * Each case puts its period title into subscribe_plan_item_title and builds the description
     * from the price and the month count, for example the price and 12 for the yearly plan.
     */
    private void setupPlan() {
        switch (skuDetails.getSku()) {
            case SUB_PREMIUM_12_MONTHS_ID:
                subscriptionMonths = 12;
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_12_months_title));
                planTitle = context.getString(R.string.subscribe_plan_12_months_title);
                planDescription = context.getString(R.string.subscribe_plan_item_desc, getFormattedPrice(), subscriptionMonths);
                break;
            case SUB_PREMIUM_3_MONTHS_ID:
                subscriptionMonths = 3;
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_3_months_title));
                planTitle = context.getString(R.string.subscribe_plan_3_months_title);
                planDescription = context.getString(R.string.subscribe_plan_item_desc, getFormattedPrice(), subscriptionMonths);
                break;
            case SUB_PREMIUM_1_MONTHS_ID:
                subscriptionMonths = 1;
                planFullTitle = context.getString(R.string.subscribe_plan_item_title, context.getString(R.string.subscribe_plan_1_months_title));
                planTitle = context.getString(R.string.subscribe_plan_1_months_title);
                planDescription = context.getString(R.string.subscribe_plan_item_desc, getFormattedPrice(), subscriptionMonths);
                break;
        }
    }

    /**
     * Returns the price string exactly as SkuDetails formats it; nothing is converted here.
     */
    public String getFormattedPrice() {
        return skuDetails.getPrice();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getPlanFullTitle() {
        return planFullTitle;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public int getSubscriptionMonths() {
        return subscriptionMonths;
    }
}
