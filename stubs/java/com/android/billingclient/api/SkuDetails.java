// Stand-in for Google Play Billing's SkuDetails (see BillingClient.java): one product as the store lists it.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** The price as the store shows it, with its currency. */
    public String getPrice() {
        return price;
    }
}
