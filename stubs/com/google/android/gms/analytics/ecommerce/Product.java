// Stand-in for com.google.android.gms.analytics.ecommerce.Product (play-services-analytics, whose
// classes no registry serves): the product fields of an e-commerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> fields = new LinkedHashMap<>();

    private Product put(String key, Object value) {
        if (value != null) {
            fields.put(key, String.valueOf(value));
        }
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setPrice(double price) {
        return put("pr", price);
    }

    public Product setQuantity(int quantity) {
        return put("qt", quantity);
    }

    /** The fields as hit parameters, each name after the prefix. */
    public Map<String, String> toParams(String prefix) {
        // The library's Product offers no public method like this. With prefix "&pr1", field "nm"
        // becomes "&pr1nm", which is how HitBuilders numbers its products.
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(prefix + field.getKey(), field.getValue());
        }
        return params;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
