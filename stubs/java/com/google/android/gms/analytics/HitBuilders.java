// Stand-in for Google Analytics v4's hit builders (see GoogleAnalytics.java): hits go nowhere here, so
// they carry nothing.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Both builders ignore their setters and build empty maps, where the real ones map the hit's
 * fields.
 */
public class HitBuilders {
    public static class ScreenViewBuilder {
        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            return this;
        }

        public ScreenViewBuilder addProduct(Product product) {
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
