// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (see BillingClient.java).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    /** records is null when the query failed. */
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
