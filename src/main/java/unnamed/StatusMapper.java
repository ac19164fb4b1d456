package unnamed;

import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.db.model.InternetDocument;

/** The names under which part of the code calls DeliveryStatus. */
public final class StatusMapper {
    private StatusMapper() {
    }

    public static int toStatusCodeInteger(String statusCode) {
        return DeliveryStatus.getStatusCode(statusCode);
    }

    public static int mapCode(String statusCode) {
        return DeliveryStatus.getStatusCode(statusCode);
    }

    public static boolean isUpdatable(int statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    public static boolean isActiveStatus(String statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    public static boolean isFinalCode(int statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    public static boolean isDetalizableStatus(String statusCode) {
        return DeliveryStatus.isDetalizable(statusCode);
    }

    /** A document still being processed (code 1), as DeliveryStatus.isInternetDocumentProcessing. */
    public static boolean isValidDocument(InternetDocument document) {
        return DeliveryStatus.getStatusCode(document.getStatusCode()) == 1;
    }

    /** The updatable flag that the subscription log prints for a code. */
    public static boolean getStatusName(int statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }
}
