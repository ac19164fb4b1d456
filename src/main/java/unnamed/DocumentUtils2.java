/*
 * Static helpers for stored StatusDocuments records: deleting one by number, classifying integer
 * status codes, matching the profile phone against a document's sender, recipient or trustee
 * phone, and shortening a share link through a callback. getInfoAccessLevelWithManualPhone tries a
 * manually entered phone and otherwise defers to getInfoAccessLevel. hasFullInfoAccess and
 * isDeliveredWithFullAccess test that result against INFO_ACCESS_LEVEL_NONE. Two static fields are
 * computed from resources and screen width when the class loads.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import io.realm.Realm;
import io.realm.RealmObject;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;

public abstract class DocumentUtils2 {

    /**
     * Realm only allows deleteFromRealm inside a write transaction, so callers must already have
     * one open. A null or empty number returns without querying.
     */
    public static void deleteStatusDocumentByNumber(Realm realm, String statusDocumentNumber) {
        if (TextUtils.isEmpty(statusDocumentNumber)) {
            return;
        }
        StatusDocuments document = DBHelper.findStatusDocumentByNumber(realm, statusDocumentNumber);
        if (null != document) {
            RealmObject.deleteFromRealm(document);
        }
    }

    /**
     * Converts the status code through StatusCodeUtils and compares it with 9. The document must
     * be non-null because it is dereferenced directly.
     */
    public static boolean isDeliveredStatus(final StatusDocuments statusDocument) {
        return 9 == StatusCodeUtils.getStatusCodeValue(statusDocument.getStatusCode());
    }

    public static boolean isDelivered(final int statusCode) {
        return statusCode == 9;
    }

    /** Refused by the recipient. */
    public static boolean isDeclined(final int statusCode) {
        return statusCode == 103;
    }

    public static boolean isReturnStatus(final int statusCode) {
        return statusCode == 7 || statusCode == 8;
    }

    public static boolean isProblemStatus(int statusCode) {
        return statusCode == 4 || statusCode == 5 || statusCode == 6 || statusCode == 41
                || statusCode == 101 || statusCode == 104 || statusCode == 112;
    }

    public static final int INFO_ACCESS_LEVEL_NONE = 0;
    public static final int INFO_ACCESS_LEVEL_SENDER = 1;
    public static final int INFO_ACCESS_LEVEL_RECIPIENT = 2;

    /**
     * True only when getInfoAccessLevel yields INFO_ACCESS_LEVEL_NONE, which also happens for a
     * null document or an unset profile.
     */
    public static boolean hasFullInfoAccess(final StatusDocuments statusDocument) {
        return getInfoAccessLevel(statusDocument) == INFO_ACCESS_LEVEL_NONE;
    }

    /**
     * Returns NONE for a null document or an unset profile. Otherwise the profile's digits-only
     * phone is compared with the sender, recipient and trustee phones in that order; for example,
     * profile digits 380501112233 equal to the sender phone give SENDER. With no match, a filled
     * recipient name or phone gives SENDER, and otherwise a filled sender name or phone gives
     * RECIPIENT.
     */
    public static int getInfoAccessLevel(StatusDocuments statusDocument) {
        if (statusDocument != null) {
            String senderFullNameEW = statusDocument.getSenderFullNameEW();
            String senderPhone = statusDocument.getPhoneSender();
            String recipientFullNameEW = statusDocument.getRecipientNameDescription();
            String recipientPhone = statusDocument.getPhoneRecipient();
            String trusteeRecipientPhone = statusDocument.getTrusteeRecipientPhone();

            if (UserProfile.getInstance().isProfileSet()) {
                try {
                    String onlyDigitsPhoneNumber = UserProfile.getInstance().getOnlyDigitsPhoneNumber();
                    if (!TextUtils.isEmpty(senderPhone) && senderPhone.equals(onlyDigitsPhoneNumber)) {
                        return INFO_ACCESS_LEVEL_SENDER;
                    } else if (!TextUtils.isEmpty(recipientPhone) && recipientPhone.equals(onlyDigitsPhoneNumber)) {
                        return INFO_ACCESS_LEVEL_RECIPIENT;
                    } else if (!TextUtils.isEmpty(trusteeRecipientPhone) && trusteeRecipientPhone.equals(onlyDigitsPhoneNumber)) {
                        return INFO_ACCESS_LEVEL_RECIPIENT;
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException during matching is logged, and evaluation continues
                    // with the field-presence checks below.
                    ErrorLogger.logException(e);
                }
                if (!TextUtils.isEmpty(recipientFullNameEW) || !TextUtils.isEmpty(recipientPhone)) {
                    return INFO_ACCESS_LEVEL_SENDER;
                } else if (!TextUtils.isEmpty(senderFullNameEW) || !TextUtils.isEmpty(senderPhone)) {
                    return INFO_ACCESS_LEVEL_RECIPIENT;
                }
            }
        } else {
            ErrorLogger.logMessage("getInfoAccessLevel while document is null");
        }
        return INFO_ACCESS_LEVEL_NONE;
    }

    /**
     * The manual phone is used only when it is set and there is no trustee phone. Spaces and plus
     * signs are stripped, so "+380 50 111 2233" becomes "380501112233" before it is matched
     * against the sender and then the recipient phone. Without a match, the result comes from
     * getInfoAccessLevel.
     */
    public static int getInfoAccessLevelWithManualPhone(StatusDocuments statusDocument) {
        int level = INFO_ACCESS_LEVEL_NONE;
        if (statusDocument != null) {
            if (!TextUtils.isEmpty(statusDocument.getManualEnteredPhone()) && TextUtils.isEmpty(statusDocument.getTrusteeRecipientPhone())) {
                String senderPhone = statusDocument.getPhoneSender();
                String recipientPhone = statusDocument.getPhoneRecipient();
                try {
                    String manualPhone = statusDocument.getManualEnteredPhone();
                    manualPhone = manualPhone.replace(" ", "").replace("+", "");
                    if (!TextUtils.isEmpty(senderPhone) && senderPhone.equals(manualPhone)) {
                        return INFO_ACCESS_LEVEL_SENDER;
                    } else if (!TextUtils.isEmpty(recipientPhone) && recipientPhone.equals(manualPhone)) {
                        return INFO_ACCESS_LEVEL_RECIPIENT;
                    }
                } catch (NullPointerException e) {
                    ErrorLogger.logException(e);
                }
                level = getInfoAccessLevel(statusDocument);
            } else {
                level = getInfoAccessLevel(statusDocument);
            }

        } else {
            ErrorLogger.logMessage("getInfoAccessLevel while document is null");
        }
        return level;
    }

    /**
     * True only when the recipient phone is non-empty, the profile has a non-empty phoneNumber,
     * and its digits equal the recipient or trustee phone. TextUtils.equals treats a null trustee
     * phone as a mismatch.
     */
    public static boolean isInfoAccessLevelRecipient(StatusDocuments statusDocument) {
        if (statusDocument != null) {
            String recipientPhone = statusDocument.getPhoneRecipient();
            if (TextUtils.isEmpty(recipientPhone)) {
                return false;
            }
            String deputyRecipientPhone = statusDocument.getTrusteeRecipientPhone();

            UserProfile profile = UserProfile.getInstance();
            if (profile.isProfileSet() && !TextUtils.isEmpty(profile.phoneNumber)) {
                String phone = profile.getOnlyDigitsPhoneNumber();
                boolean phone_recipient = TextUtils.equals(phone, recipientPhone);
                boolean phone_recipient_deputy = TextUtils.equals(phone, deputyRecipientPhone);
                if (phone_recipient || phone_recipient_deputy) {
                    return true;
                }
                return false;
            }
        } else {
            ErrorLogger.logMessage("isInfoAccessLevelRecipient while document is null");
        }

        return false;
    }

    /**
     * On success the callback gets the shortened link; on failure it gets the original long link,
     * so the caller receives a usable link either way.
     */
    private static void notifyShareResult(ShareCallback cb, String shareLink, Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            cb.onResult(task.getResult().getShortLink().toString());
        } else {
            cb.onResult(shareLink);
        }
    }

    public interface ShareCallback {
        void onResult(String result);
    }

    /**
     * Builds a dynamic link with a social preview title, description and image, and requests a
     * short version asynchronously. The listener is bound to the activity, so it is removed when
     * the activity stops and the callback may then never run.
     */
    public static void shareLink(BaseActivity activity, String socialTitle, String shareLink, final ShareCallback callback) {
        DynamicLink.SocialMetaTagParameters shareMessage = new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(socialTitle)
                .setDescription(ResourceStrings.getString(R.string.str_share_document_desc))
                .setImageUrl(Uri.parse("https://static.cdn.example/sitecard/misc/img/logo.png"))
                .build();
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(shareLink))
                .setSocialMetaTagParameters(shareMessage)
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, (task) -> notifyShareResult(callback, shareLink, task));
    }

    /**
     * Requires both status code 9 and INFO_ACCESS_LEVEL_NONE. isDeliveredStatus dereferences the
     * document first, so it must be non-null.
     */
    public static boolean isDeliveredWithFullAccess(final StatusDocuments statusDocument) {
        return isDeliveredStatus(statusDocument) && hasFullInfoAccess(statusDocument);
    }

    /**
     * Computed once when the class loads, so resources must be available before any member of this
     * class is first used.
     */
    public static final int defaultMarginRes = ResourceStrings.getDimensionPixelSize(R.dimen.widget_card_button_height);

    /**
     * Exact match against a fixed identifier; null returns false.
     */
    public static boolean isFirstTypeUuid(String value) {
        return TextUtils.equals("1d831afb-b6ef-11e6-8b12-005056887b8d", value);
    }

    public static boolean isSecondTypeUuid(String value) {
        return TextUtils.equals("134e9a63-6938-11e6-a9f2-005056887b8d", value);
    }

    /**
     * Case-sensitive, so "recipient" or null gives false.
     */
    public static boolean isRecipientType(String value) {
        return TextUtils.equals("Recipient", value);
    }

    public static boolean isSenderType(String value) {
        return TextUtils.equals("Sender", value);
    }

    /**
     * Integer division truncates: a width of 1080 gives 360, and 1081 also gives 360. The value is
     * fixed at class load, so later changes to the screen width are not reflected.
     */
    public static final int thirdScreenWidth = VersionUtils.getScreenWidth() / 3;
}
