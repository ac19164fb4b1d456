/*
 * Immutable ValueHolder that wraps one nullable Integer. The constructor is private, so instances
 * come only from the nested Builder. Equality compares that value with any ValueHolder's getValue.
 */
package unnamed;

final class ExternalRequestContext extends ValueHolder {
    
    private final Integer originAssociatedProductId;
    
    private ExternalRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public Integer getValue() {
        return originAssociatedProductId;
    }

    @Override
    public String toString() {
        return "ExternalPRequestContext{" +
                "originAssociatedProductId=" + originAssociatedProductId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ValueHolder) {
            ValueHolder that = (ValueHolder) o;
            // Null-safe comparison. Two nulls are equal; otherwise Integer.equals decides. So a
            // different ValueHolder subclass holding the same number also compares equal.
            return (this.originAssociatedProductId == null ?
                    that.getValue() == null : this.originAssociatedProductId.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fixed seed 1 times 1000003, then XOR with the value's hash. For example, value 5 gives
        // 1000003 ^ 5 = 1000006, and null gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (originAssociatedProductId == null) ? 0 : originAssociatedProductId.hashCode();
        return h;
    }

    static final class Builder extends ValueHolder.ValueHolderBuilder {
        private Integer originAssociatedProductId;
        Builder() {
        }
        @Override
        public ValueHolder.ValueHolderBuilder setValue(Integer value) {
            this.originAssociatedProductId = value;
            return this;
        }
        @Override
        public ValueHolder build() {
            return new ExternalRequestContext(
                    originAssociatedProductId);
        }
    }
}
