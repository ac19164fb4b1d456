/*
 * Shows a list of documents fetched from the API. onCreateView inflates the layout, sets up the
 * toolbar and connects a RecyclerView to a MenDocumentsAdapter. Each onResume hides the empty
 * view, clears the adapter, shows the loading view and calls loadDocuments. The static loader asks
 * APIHelper for the documents and uses Gson to parse the response data into a list of MENDocument,
 * which it hands to a DocumentsCallback. If the fragment is no longer attached, the results are
 * dropped; otherwise startTimer hides the loading view.
 */
package unnamed;

import ua.selnezo.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.MENDocument;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MenDocumentsFragment extends BaseFragment {
    private MenDocumentsAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    private View loadingView;

    /**
     * Static accessor that the anonymous callback in onResume uses to reach the adapter.
     */
    static MenDocumentsAdapter getAdapter(MenDocumentsFragment fragment) {
        return fragment.adapter;
    }

    private void setupToolbar(View view) {
        ((NPToolBar) view.findViewById(2131363347)).setTitleAndBack(getParentActivity2(), ResourceStrings.getString(2131890068), true);
    }

    private void setupViews(View view) {
        // new Handler() binds to the looper of the thread running onCreateView.
        adapter = new MenDocumentsAdapter(new Handler());
        loadingView = view.findViewById(2131363516);
        recyclerView = (RecyclerView) view.findViewById(R.id.devices);
        emptyView = view.findViewById(2131363276);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static void loadDocuments(DocumentsCallback documentsCallback) {
        APIHelper.getMENDocuments(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                documentsCallback.onError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<MENDocument> type,
                // so Gson builds MENDocument elements instead of maps.
                Type type = new TypeToken<ArrayList<MENDocument>>() {
                }.getType();
                documentsCallback.onDocumentsLoaded((List) new Gson().fromJson(response.data, type));
            }
        });
    }

    public interface DocumentsCallback {
        void onError(APIError error);

        void onDocumentsLoaded(List list);
    }

    @Override
    public void startTimer() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558455, viewGroup, false);
        setupToolbar(inflate);
        setupViews(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume relies on onCreateView having set these views. Clearing on every resume keeps
        // stale items from showing during the reload.
        emptyView.setVisibility(View.GONE);
        adapter.clear();
        showProgress();
        loadDocuments(new DocumentsCallback() {
            @Override
            public void onError(APIError error) {
                // The callback may arrive after the fragment has detached, and returning early
                // keeps it from touching views or the adapter at that point.
                if (!MenDocumentsFragment.this.isAttached()) {
                    return;
                }
                MenDocumentsFragment.this.startTimer();
                // On error the adapter is redrawn with its cleared contents before the error goes
                // to handleApiError.
                getAdapter(MenDocumentsFragment.this).notifyDataSetChanged();
                MenDocumentsFragment.this.handleApiError(error);
            }

            @Override
            public void onDocumentsLoaded(List list) {
                if (!MenDocumentsFragment.this.isAttached()) {
                    return;
                }
                getAdapter(MenDocumentsFragment.this).setItems(list);
                MenDocumentsFragment.this.startTimer();
            }
        });
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }
}
