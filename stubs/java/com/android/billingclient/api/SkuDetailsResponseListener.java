// Stand-in for Google Play Billing's SkuDetailsResponseListener (see BillingClient.java).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    /** skuDetails is null when the query failed. */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
