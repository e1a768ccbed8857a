// Stand-in for Inventory of the older app's in-app billing helper (see IabHelper.java): the products
// the store listed and the ones bought before.
package com.braravia.fitsifu.jordanyeoh.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Inventory {
    final Map<String, SkuDetails> skuDetails = new HashMap<>();
    final Set<String> purchasedSkus = new HashSet<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchasedSkus.contains(sku);
    }
}
