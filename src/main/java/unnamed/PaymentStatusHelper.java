package unnamed;

import ua.selnezo.app.PaymentStatus;

/** Payment status texts of tracked documents, as ua.selnezo.app.PaymentStatus defines them. */
public final class PaymentStatusHelper {
    private PaymentStatusHelper() {
    }

    public static boolean isPaid(String paymentStatus) {
        return PaymentStatus.isPayed(paymentStatus);
    }

    public static boolean isPaymentCompleted(String paymentStatus) {
        return PaymentStatus.isPayed(paymentStatus);
    }

    /** The status for a payment result code: 1 is paid, any other code rejected. */
    public static String paymentStatusFromCode(int code) {
        return code == 1 ? PaymentStatus.STATUS_PAYED : PaymentStatus.STATUS_REJECTED;
    }
}
