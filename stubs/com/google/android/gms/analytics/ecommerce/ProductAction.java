// Stand-in for com.google.android.gms.analytics.ecommerce.ProductAction (play-services-analytics,
// whose classes no registry serves): the action and transaction fields of an e-commerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps an e-commerce hit's action fields by parameter name; unlike the library, it has no tax,
 * shipping or coupon setters and only four action names.
 */
public class ProductAction {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String ACTION_REFUND = "refund";

    private final Map<String, String> params = new LinkedHashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    private ProductAction put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return put("&pal", list);
    }

    public ProductAction setCheckoutStep(int step) {
        return put("&cos", step);
    }

    public ProductAction setCheckoutOptions(String options) {
        return put("&col", options);
    }

    public ProductAction setTransactionId(String id) {
        return put("&ti", id);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("&ta", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", revenue);
    }

    /** The fields as hit parameters. */
    public Map<String, String> toParams() {
        return new LinkedHashMap<>(params);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
