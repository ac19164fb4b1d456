/*
 * Immutable value wrapping an optional Integer product id, with equals, hashCode and toString
 * based on that one field.
 */
package unnamed;

import androidx.annotation.Nullable;

final class ProductData extends ProductInfo {
    private final Integer productId;

    ProductData(@Nullable Integer productId2) {
        productId = productId2;
    }

    @Override
    @Nullable
    public Integer getProductId() {
        return productId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ProductInfo is compared through its getter, so two null ids are equal and a null id
        // never equals a non-null one.
        if (!(obj instanceof ProductInfo)) {
            return false;
        }
        Integer num = productId;
        Integer productId2 = ((ProductInfo) obj).getProductId();
        if (num == null) {
            if (productId2 != null) {
                return false;
            }
            return true;
        } else if (!num.equals(productId2)) {
            return false;
        } else {
            return true;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null id hashes to 1000003 ^ 0, which is 1000003; otherwise the id's hash is XORed into
        // that constant.
        return 1000003 ^ (productId == null ? 0 : productId.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
