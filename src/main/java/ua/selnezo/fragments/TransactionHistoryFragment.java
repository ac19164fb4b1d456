/*
 * Shows the user's score transaction history from the local Realm store in a pull-to-refresh list,
 * with the formatted discount as the toolbar subtitle and a toolbar button that opens the loyalty
 * program screen. On creation the list is first filled from rows already stored. When the network
 * is up, a refresh then starts automatically. Each refresh downloads the history through
 * UserDocumentsHelper and, whether the download succeeds or fails, re-reads the store, toggles the
 * empty view and stops the forklift header animation. That animation is held for a minimum time so
 * that very short loads still show it.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.stanko.tools.ResHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ua.selnezo.R;
import ua.selnezo.activities.LoyaltyProgramActivity;
import ua.selnezo.adapters.TransactionHistoryListAdapter;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.TransactionHistory;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.views.np.NPPullDownForkliftView;
import ua.selnezo.views.np.NPToolBar;

public class TransactionHistoryFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    /**
     * Static handler on the main looper, shared by every instance; it is used only to defer the
     * first list fill until after the view has been built.
     */
    private final static Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ListView transactionHistoryListView;
    private PtrClassicFrameLayout ptrFrame;

    final UserProfile mUserProfile = UserProfile.getInstance();

    private View emptyView;

    /**
     * Created with null data in initUI; updateList replaces its data, and refresh reads its count
     * to decide whether the empty view shows.
     */
    private TransactionHistoryListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        setTabletPaddings(rootView.findViewById(R.id.my_score_pull_to_reload_layout));
        // Routes the activity's back presses here until onBackPressed clears the listener again.
        getParentActivity().setOnBackPressedListener(this);

        initToolBar(rootView);
        initUI(rootView);

        return rootView;
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar)rootView.findViewById(R.id.toolBar);

        String discount = ResHelper.getString(R.string.my_score_sub_title, mUserProfile.getFormattedDiscount());
        toolBar.initDoubleTitleBar(getParentActivity(), R.string.transaction_history, discount);
        toolBar.setRightButton(R.drawable.ic_my_score_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoyaltyProgramInfo();
            }
        });

        // On tablets both toolbar title lines are centred; phones keep the toolbar's default
        // gravity.
        if (NovaPoshtaApp.isTablet()) {
            toolBar.doubleTitleBar.setGravity(Gravity.CENTER);
            toolBar.doubleSubTitleBar.setGravity(Gravity.CENTER);
        }
    }

    void showLoyaltyProgramInfo() {
        // Guards against navigating from a fragment that is no longer attached, since the button's
        // click can arrive late.
        if (isAlive()) {
            getParentActivity().navigateToNextScreen(LoyaltyProgramActivity.class, new LoyaltyProgramFragment());
        }
    }

    private void initUI(View rootView) {
        if (isAlive()) {
            emptyView = rootView.findViewById(R.id.list_empty_default);
            ptrFrame = (PtrClassicFrameLayout)rootView.findViewById(R.id.my_score_pull_to_reload_layout);
            transactionHistoryListView = (ListView)rootView.findViewById(R.id.my_score_list);

            NPPullDownForkliftView forkliftView = new NPPullDownForkliftView(getParentActivity());
            forkliftView.setPtrFrame(ptrFrame);
            ptrFrame.setHeaderView(forkliftView);
            // Drives the forklift header's animation through the pull stages and re-evaluates the
            // empty view once the frame reports that the refresh is complete.
            ptrFrame.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(final PtrFrameLayout ptrFrameLayout) {}

                @Override
                public void onUIRefreshPrepare(final PtrFrameLayout ptrFrameLayout) {
                    ((NPPullDownForkliftView)ptrFrameLayout.getHeaderView()).clearAnimations();
                }

                @Override
                public void onUIRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                    ((NPPullDownForkliftView)ptrFrameLayout.getHeaderView()).prepareForkliftLoadingAnimation();
                }

                @Override
                public void onUIRefreshComplete(final PtrFrameLayout ptrFrameLayout) {
                    refresh();
                }

                @Override
                public void onUIPositionChange(final PtrFrameLayout ptrFrameLayout, final boolean b, final byte b2, final PtrIndicator ptrIndicator) {}
            });

            // Starts the actual load when a pull or autoRefresh triggers a refresh; without a
            // network there is nothing to wait for, so the header is told to finish right away.
            ptrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (NovaPoshtaApp.isNetworkAvailable()) {
                        loadTransactionHistory();
                    } else {
                        showInternetConnectionDialog();

                        // Passing the current time makes the elapsed time about 0, so
                        // finishForkliftAnimation waits the full minimum delay (about 777 ms)
                        // before stopping the animation.
                        long currentTime = System.currentTimeMillis();
                        finishForkliftAnimation(currentTime);
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Checks the list view rather than the content argument, so a pull only starts
                    // a refresh when the list itself is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, transactionHistoryListView, header);
                }
            });

            adapter = new TransactionHistoryListAdapter(getParentActivity(), null);
            transactionHistoryListView.setAdapter(adapter);

            // Posted rather than run inline, so the first fill from the store happens after
            // onCreateView returns and the list is attached.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateList();
                    refresh();
                }
            });

            // The 77 ms delay before autoRefresh is the same 77 ms that finishForkliftAnimation
            // adds to its delay.
            if (NovaPoshtaApp.isNetworkAvailable()) {
                ptrFrame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ptrFrame.autoRefresh();
                    }
                }, 77L);
            } else {
                showInternetConnectionDialog();
            }
        }
    }

    /**
     * Shows the empty view only when the adapter has no rows. It does not read the store itself,
     * so it must run after updateList to reflect fresh data.
     */
    private void refresh() {
        if (adapter.getCount() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void updateList() {
        if (isAlive()) {
            // Keeps only rows whose "scores" field is neither empty nor the string "0", so entries
            // with no score change are never listed.
            RealmResults<TransactionHistory> tempTransactionHistoryList = mRealm.where(TransactionHistory.class)
                .isNotEmpty("scores")
                .notEqualTo("scores", "0")
                .findAll();

            // When the query finds nothing, the adapter keeps whatever data it had before, so an
            // earlier list stays on screen.
            if (!tempTransactionHistoryList.isEmpty()) {
                // Passes the parity of the row count to the adapter. For example, 5 rows give
                // false and 6 rows give true.
                adapter.setItemColors((tempTransactionHistoryList.size() % 2 == 0));
                // Newest entries come first. The sorted results are a new query view; the filtered
                // list itself is not changed.
                adapter.updateData(tempTransactionHistoryList.sort("date", Sort.DESCENDING));
            }
        }
    }

    private void loadTransactionHistory() {
        // Captured before the request, so the animation's minimum display time counts from the
        // start of the load.
        final long startLoadingTime = System.currentTimeMillis();
        UserDocumentsHelper.loadTransactionHistory(new UserDocumentsHelper.IUserDocumentsHelper() {
            @Override
            public void onArchivedDocumentNumbers(String formattedString2Archive) {

            }

            @Override
            public void onFailedToUpdateDocumentNumbers(List<String> numbers2update, APIError error) {
                // Failure is handled like success: whatever the store now holds is shown, so
                // cached history survives a failed download.
                if (isAlive()) {
                    updateList();
                    refresh();
                    finishForkliftAnimation(startLoadingTime);
                }
            }

            @Override
            public void onJobAlreadyInProgress() {

            }

            @Override
            public void onJobFinished() {
                if (isAlive()) {
                    updateList();
                    refresh();
                    finishForkliftAnimation(startLoadingTime);
                }
            }
        });
    }

    /**
     * Keeps the loading animation visible for at least 550 ms. If the load took 200 ms, the finish
     * waits (550 - 200) + 150 + 77 = 577 ms; a load of 550 ms or more finishes at once.
     */
    private void finishForkliftAnimation(long startLoadingTime) {
        if (isAlive() && getParentActivity() != null) {
            final long loadedIn =  System.currentTimeMillis() - startLoadingTime;
            if (loadedIn < 550L) {
                // postpone the finish animation until the minimal loading animation time has passed
                final long timeDelay = (550L - loadedIn)
                    + 150L
                    + 77L;

                // The fragment may detach during the delay, so it is checked again before the
                // header is touched.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isAlive() && getParentActivity() != null) {
                            ((NPPullDownForkliftView)ptrFrame.getHeaderView()).finishForkliftLoadingAnimation();
                        }
                    }
                }, timeDelay);
            } else if (isAlive() && getParentActivity() != null) {
                ((NPPullDownForkliftView)ptrFrame.getHeaderView()).finishForkliftLoadingAnimation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is cleared before navigating so the activity stops sending back presses to
        // this screen.
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }
}
