package unnamed;

import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;

/**
 * Status codes of tracked documents, read as numbers (-1 when the text is no number): 1 created,
 * 2 deleted, 3 not found, 7 and 8 at the office or loaded into a postomat, 9 received.
 */
public final class StatusCodeUtils {
    private static final String ADDRESS_DELIVERY_SUFFIX = "Doors";

    private StatusCodeUtils() {
    }

    public static int parseStatusCode(String statusCode) {
        return DeliveryStatus.getStatusCode(statusCode);
    }

    public static int parseCode(String statusCode) {
        return parseStatusCode(statusCode);
    }

    public static int mapStatusCode(String statusCode) {
        return parseStatusCode(statusCode);
    }

    public static int getStatusGroup(String statusCode) {
        return parseStatusCode(statusCode);
    }

    public static int getStatusCodeValue(String statusCode) {
        return parseStatusCode(statusCode);
    }

    public static int getStatusType(String statusCode) {
        return parseStatusCode(statusCode);
    }

    public static boolean isUpdatable(String statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    public static boolean isDetalizable(String statusCode) {
        return DeliveryStatus.isDetalizable(statusCode);
    }

    /** Whether the document still moves, so that its pushes are subscribed. */
    public static boolean isFinalStatus(String statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    public static boolean isTracking(String statusCode) {
        return DeliveryStatus.isDetalizable(statusCode);
    }

    public static boolean requiresCleanup(int statusCode) {
        return DeliveryStatus.isUpdatable(statusCode);
    }

    /** A postomat cell opens only for a parcel that has arrived (7) or been loaded (8). */
    public static boolean isOpenableStatus(int statusCode) {
        return statusCode == 7 || statusCode == 8;
    }

    public static boolean isAddressDelivery(StatusDocuments document) {
        return isAddressServiceType(document.getServiceType());
    }

    public static boolean isAddressDelivery(InternetDocument document) {
        return isAddressServiceType(document.getServiceType());
    }

    public static boolean isInternetAddressDelivery(InternetDocument document) {
        return isAddressServiceType(document.getServiceType());
    }

    private static boolean isAddressServiceType(String serviceType) {
        return serviceType != null && serviceType.endsWith(ADDRESS_DELIVERY_SUFFIX);
    }
}
