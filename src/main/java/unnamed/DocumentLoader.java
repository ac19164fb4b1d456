package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.MoneyTransferDocument;

/**
 * Loads the user's money transfer documents from the server.
 */
public final class DocumentLoader {

    public interface LoadListener {
        /** The Realm of the caller's thread, open while the load runs. */
        Realm getRealm();

        void onError(APIError error);

        /** The loaded MoneyTransferDocument list; empty when the server has none. */
        void onLoaded(List docsList);
    }

    private DocumentLoader() {
    }

    public static void load(LoadListener listener) {
        APIHelper.getMENDocuments(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                List<MoneyTransferDocument> documents = new ArrayList<>();
                if (response.data != null) {
                    documents = new Gson().fromJson(response.data,
                            new TypeToken<List<MoneyTransferDocument>>() { }.getType());
                    // The answer also lists the international (MEN) documents, which carry no money transfer number.
                    documents.removeIf(document -> TextUtils.isEmpty(document.moneyTransferNumber));
                }
                listener.onLoaded(documents);
            }

            @Override
            public void onFailure(APIError error) {
                listener.onError(error);
            }
        });
    }
}
