/*
 * Result callback for creating a document: success delivers the parsed response plus a JSON array,
 * failure an APIError.
 */
package ua.selnezo.interfaces;

import com.google.gson.JsonArray;

import ua.selnezo.api.APIError;
import ua.selnezo.api.EN.CreateDocumentResponse;

public interface OnCreateInternetDocument {
	void onSuccess(CreateDocumentResponse createDocumentResponse, JsonArray costOnSiteJsonArray);
	void onFailure(APIError error);
}
