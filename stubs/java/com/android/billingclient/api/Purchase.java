// Stand-in for Google Play Billing's Purchase (see BillingClient.java): one purchase made in a purchase flow.
// The store of this machine sells nothing, so only a test's own Store makes these.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final int purchaseState;

    public Purchase(List<String> skus, String purchaseToken, int purchaseState) {
        this.skus = new ArrayList<>(skus);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
