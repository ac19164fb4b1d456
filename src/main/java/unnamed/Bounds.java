package unnamed;

public final class Bounds {

    /**
     * Both limits are 0, the builder defaults.
     */
    private static final Bounds DEFAULT = Bounds.newBuilder().build();

    private final long minValue;
    private final long maxValue;

    /**
     * No ordering between the limits is enforced, so min may exceed max.
     */
    Bounds(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Responsible for building an instance of a {@link Bounds}.
     */
    public static final class Builder {
        private long minValue = 0;
        private long maxValue = 0;

        Builder() {
        }

        /**
         * It can be called repeatedly. Each call returns a new Bounds holding the values set so
         * far.
         */
        public Bounds build() {
            return new Bounds(minValue, maxValue);
        }

        /**
         * Assigns the maxValue to use. If not set, it stays 0.
         *
         * @param maxValue the maximum value
         * @return this object with the maxValue specified
         */
        public Builder setMaxValue(long maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /**
         * Assigns the minValue to use. If not set, it stays 0.
         *
         * @param minValue the minimum value
         * @return this object with the minValue specified
         */
        public Builder setMinValue(long minValue) {
            this.minValue = minValue;
            return this;
        }


    }

    public long getMaxValue() {
        return maxValue;
    }

    public long getMinValue() {
        return minValue;
    }

}
