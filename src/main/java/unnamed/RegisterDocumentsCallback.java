/*
 * Handles the reply to the registry insert sent from InternetDocumentsFragment2. On success it
 * turns off selection mode and starts the document save through the fragment; on failure it
 * restarts the fragment's timer while attached and passes the error to handleApiError.
 */
package unnamed;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;

class RegisterDocumentsCallback extends APICallback {
    final InternetDocumentsFragment2 fragment;

    RegisterDocumentsCallback(InternetDocumentsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(APIError error) {
        if (fragment.isAttached()) {
            fragment.startTimer();
        }
        fragment.handleApiError(error);
    }

    @Override
    public void onSuccess(APIResponse response) {
        if (response.success) {
            if (InternetDocumentsFragment2.getAdapter(fragment) != null) {
                InternetDocumentsFragment2.getAdapter(fragment).setSelectionMode(false);
            }
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887497));
            InternetDocumentsFragment2.submitDocuments(fragment);
        } else {
            // A response whose success flag is false is routed to onFailure with an empty string.
            onFailure("");
        }
    }
}
