/*
 * Immutable value with an optional privacy context and an optional product id origin. It can only
 * be built through the nested Builder, because the constructor is private. equals compares both
 * fields through the other object's getters, so null matches only null. hashCode mixes the same
 * two fields, so equal objects hash alike.
 */
package unnamed;

import androidx.annotation.Nullable;

final class ComplianceData extends ComplianceInfo {
    private final PrivacyContext privacyContext;
    private final ComplianceInfo.ProductIdOrigin productIdOrigin;

    @Override
    @Nullable
    public PrivacyContext getPrivacyContext() {
        return privacyContext;
    }

    @Override
    @Nullable
    public ComplianceInfo.ProductIdOrigin getProductIdOrigin() {
        return productIdOrigin;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The check is against the abstract type, so another ComplianceInfo implementation with
        // equal fields also counts as equal.
        if (!(obj instanceof ComplianceInfo)) {
            return false;
        }
        ComplianceInfo other = (ComplianceInfo) obj;
        if (privacyContext == null) {
            if (other.getPrivacyContext() != null) {
                return false;
            }
        } else if (!privacyContext.equals(other.getPrivacyContext())) {
            return false;
        }
        if (productIdOrigin == null) {
            if (other.getProductIdOrigin() != null) {
                return false;
            }
            return true;
        } else if (!productIdOrigin.equals(other.getProductIdOrigin())) {
            return false;
        } else {
            return true;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null field adds 0, which matches equals treating two nulls as equal.
        return (((privacyContext == null ? 0 : privacyContext.hashCode()) ^ 1000003) * 1000003) ^ (productIdOrigin != null ? productIdOrigin.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ComplianceData{privacyContext=" + privacyContext + ", productIdOrigin=" + productIdOrigin + "}";
    }

    private ComplianceData(@Nullable PrivacyContext privacyContext, @Nullable ComplianceInfo.ProductIdOrigin productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }

    /**
     * Mutable builder whose setters return it for chaining. build can be called more than once,
     * and each call captures the fields as they are at that moment.
     */
    static final class Builder extends ComplianceInfo.Builder {
        private PrivacyContext privacyContext;
        private ComplianceInfo.ProductIdOrigin productIdOrigin;

        @Override
        public ComplianceInfo.Builder setPrivacyContext(@Nullable PrivacyContext privacyContext2) {
            privacyContext = privacyContext2;
            return this;
        }

        @Override
        public ComplianceInfo.Builder setProductIdOrigin(@Nullable ComplianceInfo.ProductIdOrigin productIdOrigin2) {
            productIdOrigin = productIdOrigin2;
            return this;
        }

        @Override
        public ComplianceInfo build() {
            // Any field that was never set stays null in the built object.
            return new ComplianceData(privacyContext, productIdOrigin);
        }
    }
}
