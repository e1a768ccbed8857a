// Stand-in for Google Analytics v4's e-commerce ProductAction (see ../GoogleAnalytics.java).
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
    public static final String ACTION_PURCHASE = "purchase";

    public ProductAction(String action) {
    }

    public ProductAction setTransactionId(String transactionId) {
        return this;
    }
}
