/*
 * Decides whether a payment status text means paid by comparing it with localized strings that are
 * read from app resources once, when the class loads.
 */
package ua.selnezo.app;

import android.text.TextUtils;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;

public class PaymentStatus {

    public static final String STATUS_REJECTED = ResHelper.getString(R.string.payment_status_rejected);
    public static final String STATUS_PREAUTH = ResHelper.getString(R.string.payment_status_preauth);
    public static final String STATUS_PAYED = ResHelper.getString(R.string.payment_status_payed);

    public static boolean isPayed(String paymentStatus) {
        // Both paid and pre-authorized count as paid; null or empty text gives false.
        return !TextUtils.isEmpty(paymentStatus) &&
                (TextUtils.equals(paymentStatus, STATUS_PAYED) || TextUtils.equals(paymentStatus, STATUS_PREAUTH));
    }
}
