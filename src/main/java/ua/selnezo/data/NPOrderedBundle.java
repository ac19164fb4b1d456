/*
 * Immutable value holding a bundle type string and three counters, all set once by the constructor
 * and read back through getters.
 */
package ua.selnezo.data;

public class NPOrderedBundle {

    private final String mBundleType;
    private final int mUsedDeliveries, mDeliveriesLeft, mDaysLeft;

    /**
     * Argument order is used deliveries, then deliveries left, then days left; swapping two of
     * them still compiles because all three are int.
     */
    public NPOrderedBundle(String bundleType, int usedDeliveries, int deliveriesLeft, int daysLeft) {
        mBundleType = bundleType;
        mUsedDeliveries = usedDeliveries;
        mDeliveriesLeft = deliveriesLeft;
        mDaysLeft = daysLeft;
    }

    public String getBundleType() {
        return mBundleType;
    }

    public int getDeliveriesLeft() {
        return mDeliveriesLeft;
    }

    public int getUsedDeliveries() {
        return mUsedDeliveries;
    }

    public int getDaysLeft() {
        return mDaysLeft;
    }
}
