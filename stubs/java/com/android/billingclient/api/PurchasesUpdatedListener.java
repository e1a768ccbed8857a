// Stand-in for Google Play Billing's PurchasesUpdatedListener (see BillingClient.java): the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow bought nothing. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
