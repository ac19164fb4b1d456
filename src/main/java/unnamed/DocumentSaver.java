package unnamed;

import com.google.gson.JsonArray;

import ua.selnezo.api.APIError;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.interfaces.OnCreateInternetDocument;
import ua.selnezo.util.CreateInternetDocumentHelper;

/**
 * Loads the user's recent internet documents for storing, and holds the state that the
 * document creation screens share.
 */
public final class DocumentSaver {

    /** The chosen warehouse limits the weight of one place. */
    public static boolean placeWeightLimited;

    private DocumentSaver() {
    }

    /** Starts finding the user's location for the address screens. */
    public static void prepare() {
        CreateInternetDocumentHelper.getLastKnownLocation();
    }

    public static void reset() {
        placeWeightLimited = false;
    }

    /** Loads the documents after a create request; the callback gets its response back. */
    public static void save(CreateDocumentResponse response, SaveCallback callback) {
        CreateInternetDocumentHelper.getInternetDocsByPeriod(response, adapt(callback), null);
    }

    /** Same, for the documents of the given day (the created document's date). */
    public static void save(CreateDocumentResponse response, SaveCallback callback, String date) {
        CreateInternetDocumentHelper.getInternetDocsByPeriod(response, adapt(callback), date);
    }

    /** Loads the documents of the last 30 days and the next 7. */
    public static void loadCreatedDocuments(SaveCallback callback) {
        CreateInternetDocumentHelper.getInternetDocsByPeriod(adapt(callback), null);
    }

    /** Loads the documents of the given day, or of the default period when date is null. */
    public static void saveDocuments(SaveCallback callback, String date) {
        CreateInternetDocumentHelper.getInternetDocsByPeriod(adapt(callback), date);
    }

    private static OnCreateInternetDocument adapt(SaveCallback callback) {
        return new OnCreateInternetDocument() {
            @Override
            public void onSuccess(CreateDocumentResponse response, JsonArray data) {
                callback.onSuccess(response, data);
            }

            @Override
            public void onFailure(APIError error) {
                callback.onFailure(error);
            }
        };
    }
}
