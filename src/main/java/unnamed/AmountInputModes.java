package unnamed;

/**
 * How a cash-on-delivery amount is paid out; each has its own upper limit.
 */
public final class AmountInputModes {

    public static final int CASH = 0;
    public static final int CARD = 1;
    public static final int POSTMAT = 2;

    private AmountInputModes() {
    }
}
