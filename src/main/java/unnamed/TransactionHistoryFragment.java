/*
 * onCreateView sets up the toolbar and the list. It then posts a first fill from Realm to the main
 * looper and, when online, starts an automatic pull-to-refresh 77 ms later. Each refresh calls
 * HistoryUpdater.loadTransactionHistory. Success and error both end in onLoaded, which queries
 * Realm again, sets the empty view and closes the refresh header. The adapter is created on the
 * first fill and afterwards only receives new results. The posted fill and onLoaded both check
 * isAttached before touching views.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.RealmResults;
import io.realm.Sort;

import ua.selnezo.R;
import ua.selnezo.activity.LoyaltyProgramActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.view.np.NPPullDownForkliftView;
import ua.selnezo.view.np.NPToolBar;

/**
 * The loyalty transaction history: rows stored in Realm first, then a pull-to-refresh load when
 * the network is available (the main-generation form of fragments.TransactionHistoryFragment).
 */
public class TransactionHistoryFragment extends BaseFragment implements BackPressHandler {

    /**
     * Bound to the main looper, so the first fill runs after onCreateView has returned its view.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final UserProfile userProfile = UserProfile.getInstance();

    private ListView listView;
    private PtrClassicFrameLayout ptrFrame;
    private View emptyView;
    private TransactionHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        applyTabletPadding(rootView.findViewById(R.id.my_score_pull_to_reload_layout));
        attachDataListener(this);
        initToolBar(rootView);
        initList(rootView);
        return rootView;
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = rootView.findViewById(R.id.toolBar);
        // The subtitle formats the profile's discount, as a string, into my_score_sub_title.
        String discount = ResourceStrings.getString(R.string.my_score_sub_title, String.valueOf(userProfile.getDiscount()));
        toolBar.setDoubleTitleAndBackCentered(getParentActivity2(), R.string.transaction_history, discount, DeviceUtils.isTablet());
        toolBar.setRightButtonIcon(R.drawable.ic_my_score_item, v -> showLoyaltyProgramInfo());
    }

    private void showLoyaltyProgramInfo() {
        if (isAttached()) {
            navigateToNextScreen(LoyaltyProgramActivity.class, new LoyaltyProgramFragment());
        }
    }

    private void initList(View rootView) {
        emptyView = rootView.findViewById(R.id.list_empty_default);
        ptrFrame = rootView.findViewById(R.id.my_score_pull_to_reload_layout);
        listView = rootView.findViewById(R.id.my_score_list);

        // onUIReset and onUIRefreshBegin both cast the frame's header back to
        // NPPullDownForkliftView, so the header must stay of this type.
        NPPullDownForkliftView header = new NPPullDownForkliftView(getParentActivity2());
        header.setPtrFrame(ptrFrame);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                ((NPPullDownForkliftView) frame.getHeaderView()).hideViews();
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                ((NPPullDownForkliftView) frame.getHeaderView()).measureOffsets();
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // This runs after refreshComplete, so the empty view also updates when the offline
                // branch ends a refresh with no load.
                refreshEmptyView();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            }
        });
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NovaPoshtaApp.isNetworkAvailable()) {
                    loadTransactionHistory();
                } else {
                    // Closing the refresh at once matters here: with no load started, nothing else
                    // would call refreshComplete and the header would stay open.
                    getParentActivity2().showNetworkDialog();
                    finishRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the list cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        uiHandler.post(() -> {
            if (!isAttached()) return;
            updateList();
            refreshEmptyView();
        });

        if (NovaPoshtaApp.isNetworkAvailable()) {
            // The 77 ms delay goes through the frame's own message queue. autoRefresh then calls
            // onRefreshBegin, which loads the history.
            ptrFrame.postDelayed(ptrFrame::autoRefresh, 77L);
        } else {
            // When offline, only the rows already in Realm are shown, through the posted fill.
            getParentActivity2().showNetworkDialog();
        }
    }

    private void refreshEmptyView() {
        // The empty view is visible when there is no adapter yet or the adapter has no rows. For
        // example, before the posted fill runs the adapter is null, so the empty view shows.
        emptyView.setVisibility(adapter != null && adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only entries with scores other than empty and "0", newest first.
     */
    private void updateList() {
        RealmResults<TransactionHistory> results = realm.where(TransactionHistory.class)
                .isNotEmpty("scores")
                .notEqualTo("scores", "0")
                .findAll()
                .sort("date", Sort.DESCENDING);
        if (adapter == null) {
            adapter = new TransactionHistoryAdapter(getParentActivity2(), results);
            // Row colours follow the parity of the count: 4 rows give updateRowColors(true) and 5
            // rows give false.
            adapter.updateRowColors(results.size() % 2 == 0);
            listView.setAdapter(adapter);
        } else if (!results.isEmpty()) {
            adapter.updateRowColors(results.size() % 2 == 0);
            adapter.updateData(results);
        }
    }

    private void loadTransactionHistory() {
        // Both outcomes end the same way. onError ignores its document numbers and error, and
        // onMessage does nothing.
        HistoryUpdater.loadTransactionHistory(new Callback2() {
            @Override
            public void onComplete() {
                onLoaded();
            }

            @Override
            public void onError(List docNumbers, APIError apiError) {
                onLoaded();
            }

            @Override
            public void onMessage(String archived) {
            }
        });
    }

    private void onLoaded() {
        // If the load finishes after the fragment has detached, nothing is touched, including the
        // refresh header.
        if (!isAttached()) return;
        updateList();
        refreshEmptyView();
        finishRefresh();
    }

    private void finishRefresh() {
        // ptrFrame is null until initList has run.
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the handler first means the activity no longer sends back presses to this
        // fragment once it navigates away.
        getParentActivity2().setBackPressHandler(null);
        navigateBack();
    }
}
