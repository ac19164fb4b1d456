// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics, whose classes
// no registry serves): builders of the parameter maps that Tracker.send takes.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {

        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<Product> products = new ArrayList<>();
        private ProductAction productAction;

        HitBuilder(String hitType) {
            params.put("&t", hitType);
        }

        /**
         * This is package-private here, while the library's HitBuilder.set is public, so app code
         * outside this package cannot set a raw parameter through this stub.
         */
        @SuppressWarnings("unchecked")
        final T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            if (product != null) {
                products.add(product);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>(params);
            if (productAction != null) {
                hit.putAll(productAction.toParams());
            }
            for (int i = 0; i < products.size(); i++) {
                hit.putAll(products.get(i).toParams("&pr" + (i + 1)));
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
