/*
 * Static payment checks. A session counts as valid only while a token is set and its timestamp
 * plus the configured timeout still lies in the future. The other helpers test the payer type and
 * payment status of database records.
 */
package unnamed;

import android.text.TextUtils;

import io.realm.Realm;

import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TypeOfPayer;

/**
 * Static payment-related checks.
 */
public abstract class PaymentUtils {
    public static String currentToken = null;
    public static long tokenTimestamp = -1;

    public static boolean isSessionValid() {
        if (currentToken == null) {
            return false;
        }
        return isTimeValid(tokenTimestamp);
    }

    public static boolean isPayerSender(InternetDocument internetDocument, Realm realm) {
        TypeOfPayer typeOfPayer = (TypeOfPayer) DBHelper.findObjectInDb(realm,
                TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", internetDocument.getPayerType());
        return typeOfPayer != null && TextUtils.equals(typeOfPayer.getRef(), "Sender");
    }

    public static boolean needsPayment(StatusDocuments statusDocuments) {
        return "NeedPayment".equals(statusDocuments.getExpressWaybillPaymentStatus()) &&
                statusDocuments.getStatusCodeInt() != 9;
    }

    public static boolean isTimeValid(long timestamp) {
        // Math.abs counts a negative timestamp by its magnitude. For example, -1000 with a 60000
        // ms timeout stays valid until 61000 ms after the epoch.
        return System.currentTimeMillis() < Math.abs(timestamp) + AppConfig.getInstance().getSessionTimeout();
    }
}
