/*
 * Requests the recipient payment details for one document number through APIHelper and passes the
 * parsed list to the callback, together with whether the production API is in use.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.RecipientPaymentInfo;

/**
 * Loads what the recipient of a document has to pay. A failed or empty answer gives null.
 */
public final class RecipientPaymentInfoLoader {

    public interface Callback {
        void onLoaded(ArrayList<RecipientPaymentInfo> recipientPaymentInfos, boolean isProd);
    }

    private RecipientPaymentInfoLoader() {
    }

    public static void loadRecipientPaymentInfo(final Callback callback, String documentNumber) {
        APIHelper.tlGetRecipientPaymentInfo(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                ArrayList<RecipientPaymentInfo> infos = null;
                // Null or empty data leaves the list null rather than empty, so callers must check
                // for null after a successful request as well as after a failed one.
                if (response.data != null && response.data.size() > 0) {
                    infos = JsonParser.fromJsonList(response.data, new TypeToken<ArrayList<RecipientPaymentInfo>>() { }.getType());
                }
                callback.onLoaded(infos, ApiEndpoints.isProdApi());
            }

            @Override
            public void onFailure(APIError apiError) {
                // A failed request still reports the API flag, with a null list.
                callback.onLoaded(null, ApiEndpoints.isProdApi());
            }
        }, documentNumber);
    }
}
