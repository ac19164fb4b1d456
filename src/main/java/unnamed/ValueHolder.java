/*
 * Abstract holder of one Integer value; builder() returns a new ExternalRequestContext.Builder.
 */
package unnamed;

public abstract class ValueHolder {
    public abstract Integer getValue();

    public static ValueHolderBuilder builder() {
        return new ExternalRequestContext.Builder();
    }

    public abstract static class ValueHolderBuilder {
        public abstract ValueHolder build();

        public abstract ValueHolderBuilder setValue(Integer nextValue);
    }
}
