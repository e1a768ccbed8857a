// Stand-in for Google Play Billing's PurchaseHistoryRecord (see BillingClient.java): one past purchase.
// The store of this machine has an empty history, so only a test's own Store makes these.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseHistoryRecord {
    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final long purchaseTime;

    public PurchaseHistoryRecord(List<String> skus, String purchaseToken, long purchaseTime) {
        this.skus = new ArrayList<>(skus);
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Milliseconds since the epoch. */
    public long getPurchaseTime() {
        return purchaseTime;
    }
}
