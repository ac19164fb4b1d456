package unnamed;

public abstract class ValueHolder {
    public abstract Integer getValue();

    /**
     * The concrete builder comes from ExternalRequestContext.
     */
    public static Builder builder() {
        return new ExternalRequestContext.Builder();
    }

    public abstract static class Builder {
        public abstract ValueHolder build();

        public abstract Builder setValue(Integer nextValue);
    }
}
