// Stand-in for Purchase of the older app's in-app billing helper (see IabHelper.java): one purchase.
// The helper here answers every purchase unpaid, so it makes none.
package com.braravia.fitsifu.jordanyeoh.util;

public class Purchase {
    private final String sku;
    private final String orderId;

    public Purchase(String sku, String orderId) {
        this.sku = sku;
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }
}
