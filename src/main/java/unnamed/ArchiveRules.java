package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.realm.RealmModel;
import io.realm.RealmObject;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;

/**
 * Checks made before stored rows are shown, archived, re-flagged or deleted.
 */
public final class ArchiveRules {

    private ArchiveRules() {
    }

    /** The row exists and has not been deleted or had its Realm closed. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && RealmObject.isValid(object);
    }

    public static <E extends RealmModel> boolean isEligible(E object) {
        return isValid(object);
    }

    public static <E extends RealmModel> boolean canBeDeleted(E object) {
        return isValid(object);
    }

    /** A valid document that is not in the archive. */
    public static boolean isStatusDocumentActive(StatusDocuments document) {
        return isValid(document) && !document.isArchive();
    }

    public static boolean isInternetDocumentActive(InternetDocument document) {
        return isValid(document) && !document.isArchive();
    }

    /** The SHA-256 of the text as lower-case hex; "" for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
