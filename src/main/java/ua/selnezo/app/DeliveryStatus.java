/*
 * Static helpers that turn delivery status codes held as strings into ints and classify them by
 * numeric range.
 */
package ua.selnezo.app;

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.util.NumberUtils;

public class DeliveryStatus {

    public static int getStatusCode(String statusCodeString) {
        return NumberUtils.getInt(statusCodeString, -1);
    }

    public static boolean isUpdatable(String statusCode) {
        return isUpdatable(NumberUtils.getInt(statusCode));
    }

    public static boolean isDetalizable(String statusCode) {
        return NumberUtils.getInt(statusCode) > 3;
    }

    public static boolean isUpdatable(int statusCode) {
        // True for 8 and below, for 101, and for 107 and above; for example, 50 and 104 give
        // false.
        return statusCode <= 8 || statusCode >= 107 || statusCode == 101 || statusCode == 2;
    }

    /**
     * Requires a status code of exactly 1; an unparsable code becomes -1 and gives false.
     */
    public static boolean isInternetDocumentProcessing(InternetDocument document) {
        return getStatusCode(document.getStatusCode()) == 1;
    }
}
