/*
 * Provides static helpers that read and write a cached postomat code on two kinds of Realm
 * records, found by TTN number: status documents and internet documents. The code is stored as a
 * JSON string with a save time, and read back through PostomatCode.fromJsonString. The read
 * helpers catch every exception and turn it into false, an empty string or null. The two save
 * helpers wrap their change in a Realm transaction and cancel it on failure. The remaining helpers
 * classify dial codes, check logistics counts and build log lines.
 */
package unnamed;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;

import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.postomat.PostomatCode;

public abstract class PostomatCodeHelper {
    private static final String LOG_PREFIX = "\uD83D\uDD18";
    /**
     * isDocumentReceived treats a status code equal to this value as received.
     */
    private static final int STATUS_RECEIVED = 9;

    public static void logEvent(final String stage, final String message) {
        // Log lines take the form "prefix | stage | message".
        DebugLog.log(LOG_PREFIX + " | " + stage + " | " + message);
    }

    public static void logDocumentEvent(final String stage,
                                        final String ttnNumber,
                                        final String postomatCode,
                                        final String details) {
        // Document log lines start with the TTN number, so entries for the same document group
        // together.
        DebugLog.log(ttnNumber + " | " + stage + " | " + postomatCode + " | " + details);
    }

    public static boolean isDocumentReceived(final Realm r, final String ttnNumber) {
        if (isFeatureDisabled()) return false;

        try {
            final StatusDocuments status = DBHelper.findStatusDocumentByNumber(r, ttnNumber);
            // If the lookup returns null, this dereference throws, and the catch below turns that
            // into false.
            return status.getStatusCodeInt() == STATUS_RECEIVED;
        } catch (final Exception ignore) {
            return false;
        }
    }

    /**
     * Builds a phone summary from whichever record type isInternet selects. A missing record or
     * any exception yields an empty string, not null.
     */
    public static String describeContacts(final Realm r, final String ttnNumber, final boolean isInternet) {
        try {
            if (isInternet) {
                final InternetDocument doc = DBHelper.findInternetDocumentByNumber(r, ttnNumber);
                return doc != null
                        ? "Recipient = " + doc.getRecipientsPhone() + " Sender = " + doc.getSendersPhone()
                        : "";
            }

            final StatusDocuments status = DBHelper.findStatusDocumentByNumber(r, ttnNumber);
            return status != null
                    ? "Recipient = " + status.getPhoneRecipient()
                    + " Sender = " + status.getPhoneSender()
                    + " TrusteeRecipient = " + status.getTrusteeRecipientPhone()
                    : "";
        } catch (final Exception ignore) {
            return "";
        }
    }

    public static PostomatCode getPostomatCodeForStatus(final Realm r, final String ttnNumber) {
        try {
            final StatusDocuments status = DBHelper.findStatusDocumentByNumber(r, ttnNumber);
            // Returns null when the record is missing, no longer valid, or has no stored code, so
            // callers only see a parsed code or null.
            if (status == null || !status.isValid() || TextUtils.isEmpty(status.getPostomatCode())) {
                return null;
            }
            // A parse failure inside fromJsonString is caught below and also gives null.
            return PostomatCode.fromJsonString(status.getPostomatCode());
        } catch (final Exception ignore) {
            return null;
        }
    }

    public static PostomatCode getPostomatCodeForInternet(final Realm r, final String ttnNumber) {
        try {
            final InternetDocument doc = DBHelper.findInternetDocumentByNumber(r, ttnNumber);
            // RealmObject.isValid is the static form of the validity check, which lets the null
            // case be handled without calling a method on doc.
            if (!RealmObject.isValid(doc) || TextUtils.isEmpty(doc.getPostomatCode())) {
                return null;
            }
            return PostomatCode.fromJsonString(doc.getPostomatCode());
        } catch (final Exception ignore) {
            return null;
        }
    }

    public static boolean allCountsZero(final Map<String, Integer> logisticsCounts,
                                        final String... keys) {
        // A null or empty map gives false even when keys is empty. A non-empty map with no keys
        // gives true.
        if (logisticsCounts == null || logisticsCounts.isEmpty()) return false;

        for (final String key : keys) {
            final Integer value = logisticsCounts.get(key);
            // Each key must be present and map to exactly 0. For example, with {a:0, b:0}, keys a
            // and b give true, but a missing key c gives false.
            if (value == null || value != 0) return false;
        }

        return true;
    }

    public static boolean isPostomatCellReservation(final Realm r, final String ttnNumber) {
        // When the feature is disabled this answers true, whereas isDocumentReceived answers false
        // in the same case.
        if (isFeatureDisabled()) return true;

        try {
            final StatusDocuments status = DBHelper.findStatusDocumentByNumber(r, ttnNumber);
            return isPostomatV3Reservation(status);
        } catch (final Exception ignore) {
            return false;
        }
    }

    public static boolean isPostomatV3Reservation(final StatusDocuments document) {
        // Null, invalid and non-reservation documents all give false.
        return document != null && document.isValid() && document.isPostomatV3CellReservationNumber();
    }

    public static boolean isPostomatDialCodeA(final String postomatDialCode) {
        // Exact matches against a fixed list of dial codes. Null or empty input gives false.
        return !TextUtils.isEmpty(postomatDialCode)
                && ("*1012#".equals(postomatDialCode)
                || "*3012#".equals(postomatDialCode)
                || "*4013#".equals(postomatDialCode)
                || "*4015#".equals(postomatDialCode)
                || "*4017#".equals(postomatDialCode)
                || "*4021#".equals(postomatDialCode)
                || "*5012#".equals(postomatDialCode)
                || "*6012#".equals(postomatDialCode));
    }

    public static boolean isPostomatDialCodeB(final String postomatDialCode) {
        return !TextUtils.isEmpty(postomatDialCode)
                && ("*2015#".equals(postomatDialCode)
                || "*2016#".equals(postomatDialCode)
                || "*4014#".equals(postomatDialCode)
                || "*5013#".equals(postomatDialCode)
                || "*5014#".equals(postomatDialCode)
                || "*5015#".equals(postomatDialCode)
                || "*5022#".equals(postomatDialCode)
                || "*5023#".equals(postomatDialCode)
                || "*5024#".equals(postomatDialCode));
    }

    public static boolean isFeatureDisabled() {
        // As written this always returns false, so the disabled branches in isDocumentReceived and
        // isPostomatCellReservation do not run.
        return false;
    }

    public static boolean savePostomatCodeToStatus(final Realm r, final String ttnNumber, final PostomatCode postomatCode) {
        // A null code is allowed and means clear the stored code. A non-null code must pass
        // isValid(false) before any write happens.
        if (postomatCode != null && !postomatCode.isValid(false)) return false;
        final long now = System.currentTimeMillis();
        boolean began = false;

        try {
            r.beginTransaction();
            // began records that the transaction has opened, so the catch only cancels a
            // transaction this method started.
            began = true;

            final StatusDocuments status = DBHelper.findStatusDocumentByNumber(r, ttnNumber);
            // If no valid status record matches, nothing changes, yet the empty transaction still
            // commits and the method returns true.
            if (status != null && status.isValid()) {
                if (postomatCode != null) {
                    postomatCode.setSavedAt(now);
                    // The save time is set on the code before serialization, so it ends up inside
                    // the stored JSON as well as in the separate date field.
                    status.setPostomatCode(JsonMapper.toJson(postomatCode));
                    status.setPostomatCodeDate(now);
                    ToastHelper.show("Отримано й кешовано поштоматний код до ЕН: " + ttnNumber);
                } else {
                    status.setPostomatCode(null);
                    // Clearing writes a date of 0 alongside the null code.
                    status.setPostomatCodeDate(0);
                    ToastHelper.show("Видалено кешований поштоматний код до ЕН: " + ttnNumber);
                }
                r.insertOrUpdate(status);
            }

            r.commitTransaction();
            return true;
        } catch (final Exception ignore) {
            ignore.getMessage();
            // Any failure, including one during commit, rolls back the open transaction and
            // returns false.
            if (began && r.isInTransaction()) r.cancelTransaction();
            return false;
        }
    }

    public static boolean savePostomatCodeToInternet(final Realm realm,
                                                     final String number,
                                                     final PostomatCode postomatCode) {
        // Internet documents validate the code with isValid(true), unlike the status path, which
        // uses false.
        if (postomatCode != null && !postomatCode.isValid(true)) return false;
        final long now = System.currentTimeMillis();
        boolean began = false;

        try {
            realm.beginTransaction();
            began = true;

            final InternetDocument doc = DBHelper.findInternetDocumentByNumber(realm, number);
            // Nothing changes when no valid internet document exists, but the transaction still
            // commits and true is returned.
            if (RealmObject.isValid(doc)) {
                if (postomatCode != null) {
                    postomatCode.setSavedAt(now);
                    doc.setPostomatCode(JsonMapper.toJson(postomatCode));
                    doc.setPostomatCodeDate(now);
                    ToastHelper.show("Отримано й кешовано поштоматний код до ІД: " + number);
                } else {
                    doc.setPostomatCode(null);
                    doc.setPostomatCodeDate(0);
                    ToastHelper.show("Видалено кешований поштоматний код до ІД: " + number);
                }
                realm.insertOrUpdate(doc);
            }

            realm.commitTransaction();
            return true;
        } catch (final Exception ignore) {
            ignore.getMessage();
            if (began && realm.isInTransaction()) realm.cancelTransaction();
            return false;
        }
    }

}
