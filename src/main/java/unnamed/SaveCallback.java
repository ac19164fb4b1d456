package unnamed;

import com.google.gson.JsonArray;

import ua.selnezo.api.APIError;
import ua.selnezo.api.EN.CreateDocumentResponse;

/**
 * Result of loading the user's internet documents: the response of the create request they follow
 * (or null) with the loaded document arrays, or the error.
 */
public interface SaveCallback {

    void onSuccess(CreateDocumentResponse response, JsonArray... data);

    void onFailure(APIError error);
}
