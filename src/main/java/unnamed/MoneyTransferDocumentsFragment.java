/*
 * Every onResume resets the screen and reloads: the empty text is hidden, the loading view is
 * shown and the adapter is emptied before DocumentLoader.load starts. The listener lends the
 * loader the fragment's realm. When results arrive, it hides the loading view and shows either the
 * rows or the empty text, and errors also go to handleApiError. Answers that arrive after the
 * fragment is detached are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;

import ua.selnezo.R;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APIError;
import ua.selnezo.view.np.NPToolBar;

/**
 * The user's money transfers (MoneyTransferAdapter rows), loaded on every resume like the
 * MENDocuments list.
 */
public class MoneyTransferDocumentsFragment extends BaseFragment {
    private MoneyTransferAdapter adapter;
    private View emptyView;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_transfer_documents, container, false);
        ((NPToolBar) view.findViewById(R.id.toolbar)).setTitleResAndBack(getParentActivity2(), R.string.money_transfer_status, true);
        loadingView = view.findViewById(R.id.progress_layout);
        emptyView = view.findViewById(R.id.emptyText);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new MoneyTransferAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        recyclerView.setAdapter(adapter);
        applyTabletPadding(recyclerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Emptied first so that rows from the previous visit are not shown while the reload runs.
        adapter.clearItems();
        DocumentLoader.load(new DocumentLoader.LoadListener() {
            @Override
            public Realm getRealm() {
                return realm;
            }

            @Override
            public void onError(APIError error) {
                if (!isAttached()) return;
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                handleApiError(error);
            }

            @Override
            public void onLoaded(List docsList) {
                if (!isAttached()) return;
                loadingView.setVisibility(View.GONE);
                adapter.setItems(docsList);
                // The empty text appears when the loader returns no documents; docsList must not
                // be null, because isEmpty is called on it.
                emptyView.setVisibility(docsList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
