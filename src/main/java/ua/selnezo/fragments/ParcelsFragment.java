/*
 * Shows the parcels the user tracks, read from Realm, in a swipeable list with a forklift
 * pull-to-refresh header, a floating action menu to add, scan or create documents, and a sliding
 * counter of created internet documents. Most changes arrive as EventBus events handled on the
 * main thread; they either redraw the list from the database through updateAdapter or start a
 * refresh through startForkliftAnimation. An online refresh runs as autoRefresh, then
 * onRefreshBegin, then checkForUpdates, and the header animation is ended by the
 * UpdateUserDocumentsFinishedEvent handler or by finishForkliftAnimationOffline, with
 * finishForkliftAnimation keeping a minimum play time. Sort order and scroll position are kept in
 * shared preferences so they survive view recreation. Actions from the floating menu buttons run
 * only after the menu has closed, through OnCloseMenuListener.
 */
package ua.selnezo.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.stanko.network.NetworkStateReceiverEvent;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;
import com.tubb.smrv.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activities.CreateDocumentActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.adapters.TrackingDeliveryListAdapter;
import ua.selnezo.api.APIError;
import ua.selnezo.app.Constants;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.event.CreateInternetDocumentEvent;
import ua.selnezo.event.EnableDisableScrollEvent;
import ua.selnezo.event.FireBaseRemoteConfigFetchedEvent;
import ua.selnezo.event.GotTrackDeliveryPositionEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.OnAddSingleDocumentEvent;
import ua.selnezo.event.ShortCutEvent;
import ua.selnezo.event.ShowHideBottomMenuEvent;
import ua.selnezo.event.StartForkliftAnimationEvent;
import ua.selnezo.event.SwitchTrackDeliveryFragmentEvent;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateDocumentTrackingEvent;
import ua.selnezo.event.UpdateInternetDocumentsCountEvent;
import ua.selnezo.event.UpdateInternetDocumentsRealmListEvent;
import ua.selnezo.event.UpdateParcelAdapterEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.event.UpdateUserDocumentsFinishedEvent;
import ua.selnezo.interfaces.OnAddTtn;
import ua.selnezo.util.AddTtnHelper;
import ua.selnezo.util.BarcodeScannerHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.views.custom.AddTtnPopupWindow;
import ua.selnezo.view.np.NPPullDownForkliftView;
import unnamed.TrackDeliveryDetailsFragment;
import unnamed.PermissionHelper;

public class ParcelsFragment extends NovaPoshtaFragment implements View.OnClickListener, TrackingDeliveryListAdapter.OnTtnArchiveDeleteActionListener, OnAddTtn {

    /**
     * Hidden top margin of the internet-document count wrapper; the negated dimension moves it up
     * out of its normal place. initView applies it at start, and the count animator moves between
     * this value and mMarginTopOffset.
     */
    final int mInternetDocumentsWrapperMarginTop = -ResHelper.getDimensPx(2131296315);

    private FloatingActionMenu mFAM;
    private View mContentView;
    private SwipeMenuRecyclerView mTrackDeliveryListView;
    private TrackingDeliveryListAdapter mTrackDeliveryListAdapter;
    private FloatingActionButton mAddTtn;
    private FloatingActionButton mCreateTtn;
    private FloatingActionButton mScanTtn;
    private View mInternetDocumentsWrapper;
    private TextView mCountOfInternetDocuments;
    private boolean mInternetDocumentsWrapperIsShown;
    private View mRefreshBlockingView;
    private TextView mEmptyListView;

    /**
     * Index of the first visible list item and the pixel offset of its top. storeListPosition
     * fills them and mirrors them to shared preferences; restoreListPosition reads the preferences
     * back only when the index field is 0.
     */
    int mTrackDeliveryListLastPositionIndex;
    int mTrackDeliveryListLastPositionTop;
    private View mTutorialView;
    /**
     * One event instance is reused for every post; showOpenFabView sets its flag right before each
     * post.
     */
    private final ShowHideBottomMenuEvent mShowHideBottomMenuEvent = new ShowHideBottomMenuEvent();
    private ViewStub mTutorialViewStub;
    private PtrClassicFrameLayout mPTRFrame;
    private final Handler mHandler = new Handler();
    private AddTtnPopupWindow mAddTtnPopupWindow;
    /**
     * Set when the barcode scan was started from this fragment, so that scan results
     * meant for other screens are ignored here.
     */
    private boolean mIsStartedFromParcelFragment;
    /**
     * Runs from 0 to 1 for both showing and hiding; the update listener reads
     * mInternetDocumentsWrapperIsShown to pick the direction, so that flag must be set before the
     * animator starts.
     */
    private final ValueAnimator mInternetDocumentsCountAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Current non-archived tracked documents handed to the adapter. querySortedDocuments replaces
     * it and sortList replaces it with a sorted copy. Many methods call isEmpty on it, so a query
     * must have run before the visible branch of updateAdapter is reached.
     */
    private RealmResults mDocumentsTrackingRealmResults;
    private ViewGroup.MarginLayoutParams mInternetDocumentsWrapperParams;
    private OnCloseMenuListener mOnCloseMenuListener;
    /**
     * Changed only by an UpdateDocumentTrackingEvent that also asks for sorting by last added;
     * decides whether the archive callbacks in checkForUpdates show the restored-and-archived
     * toast.
     */
    private boolean isRestored;
    final int mMarginTopOffset = ResHelper.getDimensPx(2131296267);
    private MaterialDialog mNotLoggedInDialog;
    /**
     * Number of a document just added; onSingleAddedTtn reads it and clears it after one attempt
     * to open its details.
     */
    private String mSingleAddedDocumentNumber;

    /**
     * When true, updateAdapter sorts by dateAdded descending instead of the stored sort. Read from
     * preferences in onCreateView, switched on by UpdateDocumentTrackingEvent, and the preference
     * is reset to false in onDestroyView.
     */
    private boolean sortByLastAdded;
    /**
     * Click target for the first word of the empty-list text: opens the tablet or phone login
     * screen. The extra and request code 777 let the OnActivityResultEvent handler recognise the
     * returning login and refill the list.
     */
    private final ClickableSpan loginLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (isAlive()) {
                Activity activity = getParentActivity();
                Intent intent;
                if (NovaPoshtaApp.isTablet()) {
                    intent = new Intent(activity, LoginTabletActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                intent.putExtra("trackDeliveryOnLogin", true);
                activity.startActivityForResult(intent, 777);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_track_ttn_authorize_link));
            }
        }

        // ClickableSpan underlines its text by default; that is turned off here, so the look comes
        // from the other spans set over the same range in showEmptyListView.
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };
    /**
     * Guards the one-time setAdapter call; later updates only swap the results inside the adapter.
     */
    boolean wasAdapterSetToListView;
    /**
     * Time the latest pull-to-refresh began; finishForkliftAnimation measures from it so the
     * header plays at least its minimum length.
     */
    private long mRefreshStartMillis;
    /**
     * Triggers the pull-to-refresh programmatically, which plays the header and reaches
     * onRefreshBegin. removeCallbacks drops any other pending post of this runnable, so only one
     * refresh results.
     */
    private final Runnable mAutoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            mPTRFrame.autoRefresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. On reuse nothing is inflated again;
        // only the tablet popup, which onDestroyView unregisters, is registered again. The
        // isRegistered check matters because EventBus rejects registering the same subscriber
        // twice.
        if (mContentView != null) {
            if (NovaPoshtaApp.isTablet() && mAddTtnPopupWindow != null && !EventBus.getDefault().isRegistered(mAddTtnPopupWindow)) {
                EventBus.getDefault().register(mAddTtnPopupWindow);
            }
            return mContentView;
        }
        mContentView = inflater.inflate(2130903147, container, false);
        mTrackDeliveryListAdapter = new TrackingDeliveryListAdapter(getParentActivity(), this);
        mTrackDeliveryListAdapter.setOnTtnArchiveDeleteActionListener(this);
        initView(mContentView);
        initInternetDocumentsCountAnimation();

        // Must be read before fillList, since updateAdapter chooses its sorting from this flag.
        sortByLastAdded = SharedPrefsHelper.getSortTrackedDocsByLastAdded();
        // On first use the tutorial is shown instead of the list. updateAdapter stays idle while
        // the tutorial is visible; an UpdateRealmListEvent with reset views hides it and fills the
        // list.
        if (!isGuideIsSeen()) {
            createAndShowHelpDocument();
        } else {
            fillList();
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky events are removed as they are read, so a queued create or shortcut action runs
        // once even if onResume is called again.
        final CreateInternetDocumentEvent createInternetDocumentEvent = EventBus.getDefault().removeStickyEvent(CreateInternetDocumentEvent.class);
        if (createInternetDocumentEvent != null) {
            onCreateInternetDocument();
        }
        final ShortCutEvent shortCutEvent = EventBus.getDefault().removeStickyEvent(ShortCutEvent.class);
        if (shortCutEvent != null) {
            final String action = shortCutEvent.action;
            if (TextUtils.equals("ACTION_SCAN_DELIVERY", action)) {
                onScanDocument();
            } else if (TextUtils.equals("ACTION_CREATE_DELIVERY", action)) {
                onCreateInternetDocument();
            }
        }
        if (isAlive() && isGuideIsSeen()) {
            Log.d("fillList", "onResume");
            fillList();
        }
        // remote config may have been fetched before this fragment was created
        onFBConfigFetched();
    }

    /**
     * Redraws the list from the database, then decides on a refresh. If a user-documents update is
     * already running, the header animation is started without a dialog; checkForUpdates then
     * starts nothing new and the animation keeps going until UpdateUserDocumentsFinishedEvent is
     * handled. Otherwise a refresh starts only when there are tracked documents or a logged-in
     * profile and the automatic refresh interval has passed.
     */
    private void fillList() {
        Log.i("Called from: " + Log.getMethodName() + " UserDocumentsHelper.isUpdateInProcess(): " + UserDocumentsHelper.isUpdateInProcess());
        updateAdapter();
        if (UserDocumentsHelper.isUpdateInProcess()) {
            Log.i("Update is in progress -> startForkliftAnimation(false) and wait");
            startForkliftAnimation(false);
        } else if ((!mDocumentsTrackingRealmResults.isEmpty() || UserProfile.getInstance().isProfileSet()) && UserDocumentsHelper.isItTimeToRefreshUserDocs()) {
            startForkliftAnimation(true);
        }
    }

    private void initView(View contentView) {
        mTutorialViewStub = (ViewStub) contentView.findViewById(R.id.viewStubTutorial);
        mFAM = (FloatingActionMenu) contentView.findViewById(R.id.fab_menu);
        mAddTtn = (FloatingActionButton) contentView.findViewById(R.id.fab_add_ttn);
        mScanTtn = (FloatingActionButton) contentView.findViewById(R.id.fab_scan_ttn);
        mCreateTtn = (FloatingActionButton) contentView.findViewById(R.id.fab_create_ttn);
        mInternetDocumentsWrapper = contentView.findViewById(R.id.internetDocumentsWrapper);
        final View mInternetDocuments = mInternetDocumentsWrapper.findViewById(R.id.layoutInternetDocuments);
        mCountOfInternetDocuments = (TextView) mInternetDocumentsWrapper.findViewById(R.id.tvPricePayment);
        setFloatingButtonListener();
        mTrackDeliveryListView = (SwipeMenuRecyclerView) contentView.findViewById(R.id.lvTrackDelivery);
        mTrackDeliveryListView.setHasFixedSize(true);
        mTrackDeliveryListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mTrackDeliveryListView.setItemAnimator(new DefaultItemAnimator());
        mEmptyListView = (TextView) contentView.findViewById(R.id.empty_view);
        mPTRFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptr_frame);
        // no pull-to-refresh while swiping horizontally
        mPTRFrame.disableWhenHorizontalMove(true);
        mRefreshBlockingView = contentView.findViewById(R.id.refresh_blocking_view);

        // On tablets documents are added in a popup window that listens on EventBus itself; phones
        // open AddTtnActivity instead, see onFAMClosed.
        if (NovaPoshtaApp.isTablet()) {
            mAddTtnPopupWindow = new AddTtnPopupWindow(getParentActivity());
            EventBus.getDefault().register(mAddTtnPopupWindow);
        }

        initPTR();
        hideEmptyListView();
        // Tapping the count wrapper asks the parent to switch to page 2;
        // getAndSetInternetDocumentCount switches back to page 0 when the count drops to zero
        // while that page is selected.
        mInternetDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(2));
            }
        });

        // The layout params object is kept so the animator can write topMargin on every frame and
        // only request a new layout.
        mInternetDocumentsWrapperParams = (ViewGroup.MarginLayoutParams) mInternetDocumentsWrapper.getLayoutParams();
        mInternetDocumentsWrapperParams.topMargin = mInternetDocumentsWrapperMarginTop;
        mInternetDocumentsWrapper.requestLayout();
        mInternetDocumentsWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the forklift view as the pull header and hooks every refresh phase. Each phase closes
     * any swiped-open row, so no swipe menu stays open while the list moves or refreshes. The
     * whole setup is skipped when the fragment is not alive.
     */
    private void initPTR() {
        if (isAlive()) {
            final NPPullDownForkliftView header = new NPPullDownForkliftView(getParentActivity());
            header.setPtrFrame(mPTRFrame);
            mPTRFrame.setHeaderView(header);
            mPTRFrame.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(final PtrFrameLayout frame) {
                    mTrackDeliveryListView.closeOpenedItems();
                }

                @Override
                public void onUIRefreshPrepare(final PtrFrameLayout frame) {
                    mTrackDeliveryListView.closeOpenedItems();
                    ((NPPullDownForkliftView) frame.getHeaderView()).clearAnimations();
                }

                @Override
                public void onUIRefreshBegin(final PtrFrameLayout frame) {
                    mTrackDeliveryListView.closeOpenedItems();
                    ((NPPullDownForkliftView) frame.getHeaderView()).prepareForkliftLoadingAnimation();
                    // The blocking view covers the list during the refresh; it is the same view
                    // showOpenFabView uses as the backdrop of the open floating menu.
                    mRefreshBlockingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onUIRefreshComplete(final PtrFrameLayout frame) {
                    mTrackDeliveryListView.closeOpenedItems();
                    // The check runs on a later pass of the main loop rather than inside this
                    // callback; the blocking view is left visible when the floating menu is open,
                    // because it then serves as that menu's backdrop.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mFAM.isOpened()) {
                                mRefreshBlockingView.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator ptrIndicator) {
                    mTrackDeliveryListView.closeOpenedItems();
                }
            });

            mPTRFrame.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    // Records the start time for the minimum animation length. A network update
                    // runs only when there are tracked documents or a logged-in profile and either
                    // the manual or the automatic refresh interval has passed. Every other case
                    // ends through finishForkliftAnimationOffline, which redraws from the database
                    // and lets the header play about 777 ms; offline it also shows the connection
                    // dialog.
                    mRefreshStartMillis = System.currentTimeMillis();
                    if (((mDocumentsTrackingRealmResults != null && !mDocumentsTrackingRealmResults.isEmpty()) || UserProfile.getInstance().isProfileSet()) && (UserDocumentsHelper.isItTimeToManualRefreshUserDocs() || UserDocumentsHelper.isItTimeToRefreshUserDocs())) {
                        if (NovaPoshtaApp.isNetworkAvailable()) {
                            checkForUpdates();
                        } else {
                            showInternetConnectionDialog();
                            finishForkliftAnimationOffline();
                        }
                    } else {
                        finishForkliftAnimationOffline();
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pull-to-refresh may start only when the list is scrolled to its very top.
                    return canDoRefresh(mTrackDeliveryListView);
                }
            });
        }
    }

    /**
     * Traces: an empty list gives true; a first child whose top is not 0 gives false; a first
     * completely visible position of 0 gives true. A position of NO_POSITION happens when no item
     * fits completely, for example a single item taller than the list, and then the first partly
     * visible item must be 0. Any other position, or a layout manager other than
     * LinearLayoutManager, gives false.
     */
    public boolean canDoRefresh(RecyclerView recycler) {
        boolean canDoRefresh = true;
        if (recycler.getChildCount() != 0) {
            int top = recycler.getChildAt(0).getTop();
            canDoRefresh = top == 0;
            if (canDoRefresh) {
                RecyclerView.LayoutManager layout = recycler.getLayoutManager();
                if (layout instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) layout).findFirstCompletelyVisibleItemPosition();
                    if (position == 0) {
                        return canDoRefresh;
                    }
                    if (position == RecyclerView.NO_POSITION) {
                        position = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
                        canDoRefresh = (position == 0);
                    } else {
                        canDoRefresh = false;
                    }
                } else {
                    canDoRefresh = false;
                }
            }
        }
        return canDoRefresh;
    }

    /**
     * Ends the header animation, delaying it if the update took less than 550 ms. The delayed
     * runnable checks isAlive again because the fragment can be detached during the wait; the
     * header view is captured before posting.
     */
    private void finishForkliftAnimation(final PtrFrameLayout frame, final long updateStartedMillis) {
        if (isAlive()) {
            final long now = System.currentTimeMillis();
            final long spentTime = now - updateStartedMillis;
            final NPPullDownForkliftView npPullDownForkliftView = (NPPullDownForkliftView) frame.getHeaderView();

            // The delay is 550 - spentTime + 150 + 77 ms, so spentTime 0 gives 777 ms and
            // spentTime 300 gives 477 ms. A finished update passes the time its pull began; the
            // offline finish passes the current time, so it waits about 777 ms.
            if (spentTime < 550L) {
                // let the forklift complete its minimal animation first
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            npPullDownForkliftView.finishForkliftLoadingAnimation();
                        }
                    }
                }, 550L - spentTime + 150L + 77L);
            } else {
                if (isAlive()) {
                    npPullDownForkliftView.finishForkliftLoadingAnimation();
                }
            }
        }
    }

    /**
     * The menu button shows the backdrop and hides the bottom menu when opening, the reverse when
     * closing; isOpened is read before toggle, so it reflects the state before this tap.
     */
    private void setFloatingButtonListener() {
        mFAM.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlive()) {
                    if (mFAM.isOpened()) {
                        showOpenFabView(false);
                    } else {
                        showOpenFabView(true);
                    }
                    mFAM.toggle(true);
                }
            }
        });
        mAddTtn.setOnClickListener(this);
        mScanTtn.setOnClickListener(this);
        mCreateTtn.setOnClickListener(this);
        // The toggle listener runs the tapped button's action once closing has finished.
        mOnCloseMenuListener = new OnCloseMenuListener();
        mFAM.setOnMenuToggleListener(mOnCloseMenuListener);
    }

    /**
     * A new dialog is built only if none is showing, so repeated taps never stack dialogs. Yes
     * opens login with the createInternetDocumentOnLogin extra and request code 777; a returned
     * intent carrying that extra leads to onCreateInternetDocument in the OnActivityResultEvent
     * handler. No only records the click.
     */
    public void showNotLoggedInDialog() {
        if (isAlive() && (mNotLoggedInDialog == null || !mNotLoggedInDialog.isShowing())) {
            mNotLoggedInDialog = new MaterialDialog.Builder(getParentActivity())
                    .title(R.string.dialog_log_in_to_create_document_title)
                    .content(R.string.dialog_log_in_to_create_document_message)
                    .positiveText(R.string.dialog_yes_button)
                    .negativeText(R.string.dialog_no_button)
                    .negativeColorRes(2131624075)
                    .titleColorRes(2131623965)
                    .positiveColorRes(2131624075)
                    .contentColorRes(2131623991)
                    .backgroundColorRes(2131624120)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            if (isAlive()) {
                                final Activity parentActivity = getParentActivity();
                                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_yes));
                                Intent intent;
                                if (NovaPoshtaApp.isTablet()) {
                                    intent = new Intent(parentActivity, LoginTabletActivity.class);
                                } else {
                                    intent = new Intent(parentActivity, LoginActivity.class);
                                }
                                intent.putExtra("createInternetDocumentOnLogin", true);
                                parentActivity.startActivityForResult(intent, 777);
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_no));
                        }
                    })
                    .build();
            mNotLoggedInDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRealmListEvent event) {
        Log.i("UpdateRealmListEvent");
        // A reset hides the tutorial and goes through fillList, which may start a refresh;
        // otherwise the list is only redrawn.
        if (event.isResetViews()) {
            if (mTutorialView != null) {
                mTutorialView.setVisibility(View.GONE);
            }
            fillList();
            Log.d("fillList", "UpdateRealmListEvent");
        } else {
            updateParcelsAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateParcelAdapterEvent event) {
        Log.i("UpdateParcelAdapterEvent");
        updateParcelsAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnableDisableScrollEvent event) {
        Log.i("EnableDisableScrollEvent");
        enableDisableVerticalScroll(event.enableScroll);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateInternetDocumentsCountEvent event) {
        getAndSetInternetDocumentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartForkliftAnimationEvent event) {
        startForkliftAnimation(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDocumentTrackingEvent event) {
        Log.i("UpdateDocumentTrackingEvent");
        // Sorting by last added can be switched on here but never off; isRestored only changes
        // together with it. The animation then starts without the offline dialog.
        if (event.isSortByLastAdded) {
            sortByLastAdded = true;
            isRestored = event.isRestored;
        }
        startForkliftAnimation(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateReceiverEvent event) {
        Log.i("NetworkStateReceiverEvent, isNetworkAvailable: " + event.isNetworkAvailable);
        // Returning connectivity triggers a refresh only when some documents were added offline.
        if (event.isNetworkAvailable && DBHelper.hasOfflineAddedDocs()) {
            startForkliftAnimation(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserDocumentsFinishedEvent event) {
        Log.i("UpdateUserDocumentsFinishedEvent");
        // Starting the counter at 1 means this one event brings it to 0, so the list is redrawn
        // and the header finished at once.
        final AtomicInteger apiProgressCount = new AtomicInteger(1);
        finishForkliftAnimation(apiProgressCount);
    }

    /**
     * A single method for a user initiated or an auto update process.
     */
    private void checkForUpdates() {
        Log.i("Called from: " + Log.getMethodName());
        if (isAlive()) {
            disableVerticalScroll(); // no scrolling while the list is being updated
            // An update is already running: nothing new is started, and scrolling stays disabled
            // until a finish path re-enables it.
            if (UserDocumentsHelper.isUpdateInProcess()) {
                Log.i("Called from: " + Log.getMethodName());
            } else if (NovaPoshtaApp.isNetworkAvailable()) {
                // Online path: the internet-documents list is told to reload, then user documents
                // are fetched. None of these callbacks ends the header animation or re-enables
                // scrolling; the UpdateUserDocumentsFinishedEvent handler does that.
                EventBus.getDefault().post(new UpdateInternetDocumentsRealmListEvent());
                UserDocumentsHelper.getAndStoreUserDocuments(new UserDocumentsHelper.IUserDocumentsHelper() {
                    @Override
                    public void onFailedToUpdateDocumentNumbers(List<String> failureDocsList, APIError error) {
                    }

                    @Override
                    public void onArchivedDocumentNumbers(final String archivedDocNums) {
                        // A non-empty string of archived numbers is forwarded to the tracking
                        // screens; the toast appears only after a restore request set isRestored.
                        if (!TextUtils.isEmpty(archivedDocNums)) {
                            EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent(archivedDocNums));
                            if (isRestored) {
                                NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_restored_and_added_to_archive, archivedDocNums));
                            }
                        }
                    }

                    @Override
                    public void onJobAlreadyInProgress() {
                    }

                    @Override
                    public void onJobFinished() {
                        Log.i();
                        SharedPrefsHelper.saveLastUserUpdateTtnSession(System.currentTimeMillis());
                    }
                });
            } else {
                // Offline path: when an archive check is due, the bulk check runs and its callback
                // finishes the animation; otherwise the animation finishes at once.
                if (UserDocumentsHelper.isItTimeToCheckArchive()) {
                    // makes bulk check of added docs in archive
                    UserDocumentsHelper.makeAutoArchiveUpdate(new UserDocumentsHelper.IUserDocumentsHelper() {
                        @Override
                        public void onFailedToUpdateDocumentNumbers(List<String> failureDocsList, APIError error) {
                        }

                        @Override
                        public void onArchivedDocumentNumbers(String archivedDocNums) {
                            if (!TextUtils.isEmpty(archivedDocNums)) {
                                EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent(archivedDocNums));
                                if (isRestored) {
                                    NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_restored_and_added_to_archive, archivedDocNums));
                                }
                            }
                            finishForkliftAnimationOffline();
                        }

                        @Override
                        public void onJobAlreadyInProgress() {
                        }

                        @Override
                        public void onJobFinished() {
                            Log.i();
                        }
                    });
                } else {
                    finishForkliftAnimationOffline();
                }
            }
        }
    }

    /**
     * Re-queries the documents whenever Realm is open, then, only while the tutorial is not
     * visible, refreshes the internet-document count, hands the results to the adapter, attaches
     * the adapter once, and shows either the empty text or the sorted list. Last it tries to open
     * the details of a pending single added document.
     */
    private void updateAdapter() {
        if (mRealm != null && !mRealm.isClosed()) {
            querySortedDocuments();
        }
        if (isAlive() && (mTutorialView == null || mTutorialView.getVisibility() != View.VISIBLE)) {
            getAndSetInternetDocumentCount();
            mTrackDeliveryListAdapter.setDocumentsTrackingRealmResults(mDocumentsTrackingRealmResults);
            if (!wasAdapterSetToListView) {
                wasAdapterSetToListView = true;
                if (mTrackDeliveryListView.getAdapter() == null) {
                    Log.i("Setting ListAdapter to a ListView");
                    mTrackDeliveryListView.setAdapter(mTrackDeliveryListAdapter);
                }
            }
            long sortStart = System.currentTimeMillis();
            mTrackDeliveryListView.setVisibility(View.VISIBLE);
            if (mDocumentsTrackingRealmResults.isEmpty()) {
                showEmptyListView();
            } else {
                hideEmptyListView();
                // The position is copied before sorting because sortList stores and restores it
                // and can overwrite these fields.
                final int trackDeliveryListLastPositionIndex = mTrackDeliveryListLastPositionIndex;
                final int trackDeliveryListLastPositionTop = mTrackDeliveryListLastPositionTop;
                if (sortByLastAdded) {
                    sortByLastAdded();
                } else {
                    sortList();
                }
                Log.i("+sort() took: " + (System.currentTimeMillis() - sortStart));
                // keep the previously stored position if sorting has reset it
                if (trackDeliveryListLastPositionIndex > 0 && mTrackDeliveryListLastPositionIndex == 0) {
                    storeListPosition(trackDeliveryListLastPositionIndex, trackDeliveryListLastPositionTop);
                }
            }
            onSingleAddedTtn();
        }
    }

    /**
     * Clearing the text drops any earlier spannable login link along with its click target.
     */
    void hideEmptyListView() {
        Log.i("From: " + Log.getMethodName() + " records: " + (mDocumentsTrackingRealmResults == null ? "null" : mDocumentsTrackingRealmResults.size()));
        mEmptyListView.setText(null);
        mEmptyListView.setVisibility(View.GONE);
    }

    void showEmptyListView() {
        Log.i("From: " + Log.getMethodName() + " records: " + (mDocumentsTrackingRealmResults == null ? "null" : mDocumentsTrackingRealmResults.size()));
        // A logged-in user gets plain text; otherwise the first word of the message becomes a
        // clickable login link.
        if (UserProfile.getInstance().isProfileSet()) {
            mEmptyListView.setText(null);
            mEmptyListView.setText(R.string.track_delivery_empty_view_text);
        } else {
            // the first word of the message becomes a login link
            final String msg = ResHelper.getString(R.string.track_delivery_empty_view_text_not_authorized);
            // Splits on single whitespace characters and takes the first piece; for a message
            // whose first word has 6 characters, all three spans cover characters 0 up to 6.
            final String firstWord = msg.split("\\s")[0];
            final int firstWordLen = firstWord.length();
            final SpannableString loginLink = SpannableString.valueOf(msg);
            loginLink.setSpan(loginLinkSpan, 0, firstWordLen, 0);
            loginLink.setSpan(new ForegroundColorSpan(ResHelper.getColor(2131624075)), 0, firstWordLen, 0); // linkColor
            loginLink.setSpan(new UnderlineSpan(), 0, firstWordLen, 0);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            mEmptyListView.setMovementMethod(LinkMovementMethod.getInstance());
            mEmptyListView.setText(loginLink, TextView.BufferType.SPANNABLE);
            // Color shown behind the link while it is pressed.
            mEmptyListView.setHighlightColor(ResHelper.getColor(2131624152));
        }
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // save list display position
        storeListPosition();
        // The position is captured before super.onDestroyView, while the list and its layout
        // manager still hold the current rows.
        super.onDestroyView();
        // Resets sorting by last added, so the next view starts with the stored sort field and
        // order.
        SharedPrefsHelper.saveSortTrackedDocsByLastAdded(false);
        if (NovaPoshtaApp.isTablet() && mAddTtnPopupWindow != null) {
            EventBus.getDefault().unregister(mAddTtnPopupWindow);
        }
    }

    private void sortByLastAdded() {
        // Newest added documents first.
        sortList("dateAdded", Sort.DESCENDING);
    }

    private void sortList() {
        Log.i(Log.getMethodName());
        final String sortField = getSortField();
        final Sort sortWay = getSortOrder(sortField);
        sortList(sortField, sortWay);
    }

    /**
     * Realm's sort returns new results, so both the field and the adapter get the sorted copy.
     * Open swipe rows are closed first because rows move. Storing and then restoring keeps the
     * list at the same index and offset after reordering; an empty list is left as is.
     */
    private void sortList(String sortField, Sort sortWay) {
        Log.i("sortField: " + sortField + " sortWay: " + sortWay);
        if (!mDocumentsTrackingRealmResults.isEmpty()) {
            Log.i("sorting...");
            mTrackDeliveryListView.closeOpenedItems();
            mDocumentsTrackingRealmResults = mDocumentsTrackingRealmResults.sort(sortField, sortWay);
            mTrackDeliveryListAdapter.setDocumentsTrackingRealmResults(mDocumentsTrackingRealmResults);
            storeListPosition();
            restoreListPosition();
        } else {
            Log.i("NO sort since mDocumentsTrackingRealmResults is empty ");
        }
    }

    /**
     * A missing or empty preference falls back to dateAdded.
     */
    private String getSortField() {
        String sortField = SharedPrefsHelper.getSortDeliveriesField();
        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }
        Log.i("restored sortField: " + sortField);
        return sortField;
    }

    /**
     * With no stored order, the date fields dateAdded, sendDate and deliveryDate default to
     * descending and any other field to ascending, and that choice is saved. The stored order is
     * read without the field, so once saved it is returned for any field.
     */
    private Sort getSortOrder(String sortField) {
        Sort sortWay = SharedPrefsHelper.getOrderSortDeliveries();
        if (sortWay == null) {
            if ("dateAdded".equals(sortField) || "sendDate".equals(sortField) || "deliveryDate".equals(sortField)) {
                sortWay = Sort.DESCENDING;
            } else {
                sortWay = Sort.ASCENDING;
            }
            SharedPrefsHelper.saveOrderSortDeliveries(sortWay);
        }
        return sortWay;
    }

    /**
     * Starts the forklift refresh animation when online, otherwise updates the list offline.
     *
     * @param doShowDialog whether to show the no connection dialog when offline
     */
    synchronized private void startForkliftAnimation(boolean doShowDialog) {
        Log.i("NovaPoshtaApp.isNetworkAvailable(): " + NovaPoshtaApp.isNetworkAvailable());
        // 1. normal start
        if (NovaPoshtaApp.isNetworkAvailable()) {
            // Removing before posting means several calls within 77 ms collapse into a single
            // autoRefresh.
            mHandler.removeCallbacks(mAutoRefreshRunnable);
            mHandler.postDelayed(mAutoRefreshRunnable, 77L);
        } else {
            // Offline, a due archive check runs in bulk and finishes the animation from its
            // callback; the list is redrawn right away either way.
            if (UserDocumentsHelper.isItTimeToCheckArchive()) {
                // makes bulk check of added docs in archive
                UserDocumentsHelper.makeAutoArchiveUpdate(new UserDocumentsHelper.IUserDocumentsHelper() {
                    @Override
                    public void onFailedToUpdateDocumentNumbers(List<String> failureDocsList, APIError error) {
                    }

                    @Override
                    public void onArchivedDocumentNumbers(String archivedDocNums) {
                        if (!TextUtils.isEmpty(archivedDocNums)) {
                            EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent(archivedDocNums));
                        }
                        finishForkliftAnimationOffline();
                    }

                    @Override
                    public void onJobAlreadyInProgress() {
                    }

                    @Override
                    public void onJobFinished() {
                        Log.i();
                    }
                });
            }
            // 2. offline start
            if (isAlive()) {
                updateAdapter();
                if (doShowDialog) {
                    final NovaPoshtaActivity parentActivity = getParentActivity();
                    // mAddTtnPopupWindow is only created on tablets, so on phones null is passed
                    // here.
                    showInternetConnectionDialogAddTtn(parentActivity, mAddTtnPopupWindow);
                }
            }
        }
    }

    /**
     * Stops the forklift animation once all API requests are done
     */
    private void finishForkliftAnimation(AtomicInteger apiProgressCount) {
        // normal finish
        if (apiProgressCount.decrementAndGet() <= 0) {
            if (isAlive()) {
                updateAdapter();
                finishForkliftAnimation();
            }
        }
    }

    private void finishForkliftAnimation() {
        if (isAlive()) {
            // Measures from mRefreshStartMillis so the wait counts from when the pull began;
            // scrolling is re-enabled right after, before any delayed finish runs.
            finishForkliftAnimation(mPTRFrame, mRefreshStartMillis);
            enableVerticalScroll();
        }
    }

    /**
     * Refreshes the list from the local database and stops the forklift animation
     */
    private void finishForkliftAnimationOffline() {
        if (isAlive()) {
            // The stop time is read before updateAdapter, so time spent re-querying counts against
            // the 777 ms wait; for example, a 100 ms query leaves a delay of 677 ms.
            final long stopTime = System.currentTimeMillis();
            updateAdapter();
            finishForkliftAnimation(mPTRFrame, stopTime);
            enableVerticalScroll();
        }
    }

    /**
     * Inflates the tutorial and collects four screen positions for it in a
     * GotTrackDeliveryPositionEvent: the archive label, the card, the view mode toggler and the
     * floating menu button. Each position waits for its view's size, so the callbacks may arrive
     * in any order.
     */
    private void createAndShowHelpDocument() {
        if (isAlive()) {
            hideEmptyListView();
            mTutorialView = mTutorialViewStub.inflate();
            if (mTutorialView != null) {
                // set to invisible until views are positioned
                mTutorialView.setVisibility(View.INVISIBLE);

                final GotTrackDeliveryPositionEvent event = new GotTrackDeliveryPositionEvent();
                // the tutorial is shown once all four positions are known
                final AtomicInteger showHelpCount = new AtomicInteger(4);

                // archive label position
                final View guideArchiveView = mContentView.findViewById(R.id.textLabelGuideOldParcel);
                ViewSizeHelper.requestViewSize(guideArchiveView, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(final int width, final int height) {
                        // Each of the four positions adds the status bar height to its vertical
                        // coordinate; this one also adds a dimension offset.
                        event.setArchive(NovaPoshtaApp.getViewCenter(guideArchiveView, 0, ResHelper.getDimensPx(2131296278) + getParentActivity().STATUS_BAR_HEIGHT));
                        // Whichever of the four callbacks brings the counter to 0 runs last; only
                        // that one posts the filled event and reveals the tutorial.
                        if (showHelpCount.decrementAndGet() == 0) {
                            EventBus.getDefault().post(event);
                            mTutorialView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // card position
                final View guideMainContent = mContentView.findViewById(R.id.viewLabelGuideMainContent);
                ViewSizeHelper.requestViewSize(guideMainContent, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(final int width, final int height) {
                        event.setCard(NovaPoshtaApp.getViewCenter(guideMainContent, 0, getParentActivity().STATUS_BAR_HEIGHT));
                        if (showHelpCount.decrementAndGet() == 0) {
                            EventBus.getDefault().post(event);
                            mTutorialView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // view mode toggler position
                final View guideParcelViewModeToggler = mContentView.findViewById(R.id.viewLabelGuideShowHideMode);
                ViewSizeHelper.requestViewSize(guideParcelViewModeToggler, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(final int width, final int height) {
                        final int space12dpPx = ResHelper.getDimensPx(2131296278);
                        // On tablets the toggler also gets a horizontal shift of status bar height
                        // plus the same dimension; on phones the horizontal shift is 0.
                        event.setTtnMode(NovaPoshtaApp.getViewCenter(guideParcelViewModeToggler, NovaPoshtaApp.isTablet() ? getParentActivity().STATUS_BAR_HEIGHT + space12dpPx : 0, space12dpPx + ResHelper.getDimensPx(2131296291) + getParentActivity().STATUS_BAR_HEIGHT));
                        if (showHelpCount.decrementAndGet() == 0) {
                            EventBus.getDefault().post(event);
                            mTutorialView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // center of the FAM main button
                ViewSizeHelper.requestViewSize(mFAM, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(final int width, final int height) {
                        final int fabSemiWidthHeight = ResHelper.getDimensPx(2131296514);

                        // Center of the main floating button, measured from the menu's
                        // bottom-right corner: x is right minus margin plus half size, y likewise
                        // from bottom plus the status bar. For example, right 1080 with a margin
                        // of 48 and a half size of 84 gives x = 1080 - 132 = 948.
                        event.setAddTtn(new Point(mFAM.getRight() - (ResHelper.getDimensPx(2131296388) + fabSemiWidthHeight), mFAM.getBottom() - (ResHelper.getDimensPx(2131296387) + fabSemiWidthHeight) + getParentActivity().STATUS_BAR_HEIGHT));
                        if (showHelpCount.decrementAndGet() == 0) {
                            EventBus.getDefault().post(event);
                            mTutorialView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    private boolean isGuideIsSeen() {
        return SharedPrefsHelper.getTrackDeliveryActivityHelp();
    }

    /**
     * Captures the first visible item and its top offset only when the list, adapter, layout
     * manager and at least one result exist; otherwise the last known field values are written
     * again. A failure such as a different layout manager type is logged to Crashlytics and the
     * old values are saved.
     */
    void storeListPosition() {
        if (mTrackDeliveryListView != null && mTrackDeliveryListAdapter != null && mDocumentsTrackingRealmResults != null && mDocumentsTrackingRealmResults.size() > 0 && mTrackDeliveryListView.getLayoutManager() != null) {
            try {
                final LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) mTrackDeliveryListView.getLayoutManager());
                mTrackDeliveryListLastPositionIndex = linearLayoutManager.findFirstVisibleItemPosition();
                // offset from the top of the list's padding, not from the top of the view
                final View v = linearLayoutManager.getChildAt(0);
                // The offset is measured from the list's top padding, matching what
                // scrollToPositionWithOffset expects in restoreListPosition; with no child the
                // offset is 0.
                mTrackDeliveryListLastPositionTop = v == null ? 0 : v.getTop() - linearLayoutManager.getPaddingTop();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        storeListPosition(mTrackDeliveryListLastPositionIndex, mTrackDeliveryListLastPositionTop);
    }

    private void storeListPosition(int lastPositionIndex, int lastPositionTop) {
        // These keys are the ones restoreListPosition reads back.
        SharedPrefsHelper.save("trackDeliveryListLastPositionIndex", lastPositionIndex);
        SharedPrefsHelper.save("trackDeliveryListLastPositionTop", lastPositionTop);
    }

    @SuppressLint("NewApi")
    void restoreListPosition() {
        if (isAdded()) {
            if ((mTrackDeliveryListView != null || mDocumentsTrackingRealmResults != null) && !mDocumentsTrackingRealmResults.isEmpty() && mTrackDeliveryListView.getLayoutManager() != null) {
                // Example: the index field is 0, so the preferences are read; a stored index 7
                // with top -12 scrolls there when there are 10 results, and is skipped when there
                // are 5.
                if (mTrackDeliveryListLastPositionIndex == 0) {
                    mTrackDeliveryListLastPositionIndex = SharedPrefsHelper.getInt("trackDeliveryListLastPositionIndex");
                    mTrackDeliveryListLastPositionTop = SharedPrefsHelper.getInt("trackDeliveryListLastPositionTop");
                }
                android.util.Log.d("restoreListPosition", "restoreListPosition() called with: trackDeliveryListLastPositionIndex = [" + mTrackDeliveryListLastPositionIndex + "], trackDeliveryListLastPositionTop = [" + mTrackDeliveryListLastPositionTop + "]");
                if (mDocumentsTrackingRealmResults.size() > mTrackDeliveryListLastPositionIndex) { // only scroll to a position that exists
                    // Posted to the main handler so the scroll runs after the adapter has taken
                    // the new results.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) mTrackDeliveryListView.getLayoutManager()).scrollToPositionWithOffset(mTrackDeliveryListLastPositionIndex, mTrackDeliveryListLastPositionTop);
                        }
                    });
                }
            }
        }
    }

    /**
     * @param doShow true when the FAB menu gets opened
     */
    private void showOpenFabView(boolean doShow) {
        // An open menu hides the bottom menu and shows the blocking backdrop; closing reverses
        // both.
        mShowHideBottomMenuEvent.setShow(!doShow);
        EventBus.getDefault().post(mShowHideBottomMenuEvent);
        mRefreshBlockingView.setVisibility(doShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the FAB labels from the fetched remote config
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FireBaseRemoteConfigFetchedEvent event) {
        Log.i("FireBaseRemoteConfigFetchedEvent");
        onFBConfigFetched();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent onActivityResultEvent) {
        final int requestCode = onActivityResultEvent.requestCode;
        final int resultCode = onActivityResultEvent.resultCode;
        final Intent data = onActivityResultEvent.intent;
        // Scan results count only when this fragment started the scan; only CODE_128 barcodes are
        // accepted, and the number must pass NumberUtils.isValidTtn before it is added.
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK && mIsStartedFromParcelFragment) {
            final String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            if (!TextUtils.isEmpty(format) && format.equals("CODE_128")) {
                String docNumber = String.valueOf(data.getStringExtra("SCAN_RESULT"));
                if (NumberUtils.isValidTtn(docNumber)) {
                    new AddTtnHelper(getParentActivity(), this).onAddScannedDocNumber(docNumber);
                } else {
                    NovaPoshtaApp.showToast(R.string.invalid_ttn);
                }
            } else {
                NovaPoshtaApp.showToast(R.string.toast_wrong_barcode_format);
            }
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("trackDeliveryOnLogin") || data.hasExtra("finishOnLogin")) {
                // refresh the list after login
                fillList();
                Log.d("fillList", "OnActivityResultEvent");
            } else if (data.hasExtra("createInternetDocumentOnLogin")) {
                // create a document right after successful authorization
                onCreateInternetDocument();
            }
        }
        // Reset after every result, so only the first result after a scan started here is treated
        // as this fragment's.
        mIsStartedFromParcelFragment = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnAddSingleDocumentEvent onAddDocumentEvent) {
        // With callDetailedInfo the details open at once; otherwise the number waits for the next
        // updateAdapter, which calls onSingleAddedTtn.
        mSingleAddedDocumentNumber = onAddDocumentEvent.getDocumentNumber();
        if (onAddDocumentEvent.callDetailedInfo) {
            onSingleAddedTtn();
        }
    }

    /**
     * On success the document is removed from the local tables and the floating menu is closed; in
     * both cases the activity's progress dialog is hidden unless the activity is finishing.
     */
    private void hideApiRequestDialog(boolean success, String documentNumber) {
        // delete from local tables after successful removal on the server
        if (success) {
            DBHelper.proceedDeletedDocuments(documentNumber);
            if (isAlive()) {
                closeFAM();
            }
        }
        if (isAlive()) {
            NovaPoshtaActivity parentActivity = getParentActivity();
            if (parentActivity != null && !parentActivity.isFinishing()) {
                parentActivity.hideProgressDialog();
            }
        }
    }

    /**
     * Set updated TtnRealmList to a RV source and notify the adapter
     */
    @Override
    public void onSuccess(String documentNumber) {
        hideApiRequestDialog(true, documentNumber);
        // Re-queries after the local deletion, so the removed document drops out of the list.
        updateAdapter();
    }

    @Override
    public void onFailure(String documentNumber, APIError error) {
        // On failure nothing changes locally; the progress dialog is hidden and the server error
        // shown.
        hideApiRequestDialog(false, documentNumber);
        showNPServerErrorDialog(error);
    }

    @Override
    public void onStartAction() {
        mTrackDeliveryListView.closeOpenedItems();
    }

    @Override
    public void onEndAction() {
        mTrackDeliveryListView.closeOpenedItems();
    }

    @Override
    public void onClick(View v) {
        // the chosen action runs once the FAM has closed, see OnCloseMenuListener
        mOnCloseMenuListener.setViewId(v.getId());
        // Closing also shows the bottom menu again and hides the backdrop.
        closeFAM();
    }

    private void onScanDocument() {
        // Camera permission is required; when granted, the scanner starts and the flags are set so
        // the result handler accepts the next scan. If permission is missing, only an explanation
        // dialog is shown and no scan starts.
        checkPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onAllPermissionsGranted() {
                GoogleAnalyticsHelper.sendButtonClick(mScanTtn.getLabelText());
                BarcodeScannerHelper.initiateScanActivity(getParentActivity());
                NovaPoshtaApp.showToast(R.string.toast_tip_use_volume_for_flashlight);
                mIsStartedFromParcelFragment = true;
                Constants.IS_STARTED_SCAN_ACTIVITY = true;
            }

            @Override
            public void onPermissionsDelta(String[] permissionsDelta) {
                getParentActivity().showPermissionDialog(ResHelper.getString(R.string.permission_camera_title),
                        ResHelper.getString(R.string.permission_camera_message),
                        null,
                        null);
            }
        }, new String[]{android.Manifest.permission.CAMERA});
    }

    /**
     * A logged-in user goes straight to document creation; others get the login dialog, whose
     * successful login comes back here through the OnActivityResultEvent handler.
     */
    private void onCreateInternetDocument() {
        final UserProfile usrProfileInstance = UserProfile.getInstance();
        if (usrProfileInstance.isProfileSet()) {
            if (isAlive()) {
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_logged_in));
                getParentActivity().navigateToNextScreen(CreateDocumentActivity.class, new CreateEditDocumentFragment());
            }
        } else {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in));
            showNotLoggedInDialog();
        }
    }

    /**
     * Queries non-archived documents with the stored sort field and order, keeps the results in
     * the field for the adapter and returns them.
     */
    public RealmResults querySortedDocuments() {
        final String sortField = getSortField();
        final Sort sortOrder = getSortOrder(sortField);
        mDocumentsTrackingRealmResults = DBHelper.getNonArchivedStatusDocuments(mRealm, sortField, sortOrder);
        return mDocumentsTrackingRealmResults;
    }

    /**
     * Shows the count of internet documents that are not deleted offline
     */
    private void getAndSetInternetDocumentCount() {
        // Counts internet documents not marked as deleted offline; null results count as 0.
        final RealmResults internetDocuments = DBHelper.findAllOf(mRealm, InternetDocument.class, "isDeletedOffline", false);
        final int countCreated;
        if (internetDocuments == null || internetDocuments.size() == 0) {
            countCreated = 0;
        } else {
            countCreated = internetDocuments.size();
        }
        if (countCreated == 0) {
            mCountOfInternetDocuments.setText("");
            showHideDeliveryPriceWrapper(false);
            // Page 2 is the one the wrapper's click opens, so with nothing left to show there the
            // parent is switched back to page 0.
            if (TrackDeliveryFragment.TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE == 2) {
                EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(0));
            }
        } else {
            mCountOfInternetDocuments.setText(String.valueOf(countCreated));
            showHideDeliveryPriceWrapper(true);
        }
    }

    private void initInternetDocumentsCountAnimation() {
        mInternetDocumentsCountAnimator.setDuration(600);
        mInternetDocumentsCountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example with a hidden margin of -40 and an offset of 16: showing, v 0 gives -40,
                // v 0.5 gives 8 + -20 = -12, and v 1 gives 16. Hiding runs the reverse, from 16 at
                // v 0 to -40 at v 1.
                final Float v = (Float) animation.getAnimatedValue();
                // slides the wrapper in or out
                mInternetDocumentsWrapperParams.topMargin = (int) ((int) (mMarginTopOffset * (mInternetDocumentsWrapperIsShown ? v : 1 - v)) + mInternetDocumentsWrapperMarginTop * (mInternetDocumentsWrapperIsShown ? 1 - v : v));
                Log.d("onAnimationUpdate  ", "" + mInternetDocumentsWrapperParams.topMargin);
                mInternetDocumentsWrapper.requestLayout();
            }
        });
    }

    private void showHideDeliveryPriceWrapper(final boolean isShown) {
        // Acts only on a real change of state, so repeated calls with the same value do nothing.
        // The flag is flipped first because the update listener reads it for direction; the
        // animator starts 100 ms later.
        if (isShown != mInternetDocumentsWrapperIsShown) {
            mInternetDocumentsWrapperIsShown = isShown;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInternetDocumentsCountAnimator.start();
                }
            }, 100);
        }
    }

    /**
     * @see #enableDisableVerticalScroll(boolean)
     */
    private void enableVerticalScroll() {
        enableDisableVerticalScroll(true);
    }

    /**
     * @see #enableDisableVerticalScroll(boolean)
     */
    private void disableVerticalScroll() {
        enableDisableVerticalScroll(false);
    }

    private void enableDisableVerticalScroll(final boolean isEnabled) {
        if (mTrackDeliveryListView != null) {
            // Any fling in progress is stopped before scrolling is switched on or off.
            mTrackDeliveryListView.stopScroll();
            mTrackDeliveryListView.enableVerticalScroll(isEnabled);
        }
    }

    /**
     * Does nothing before both the adapter and a query exist. A non-empty list is re-queried and
     * re-sorted through updateAdapter; an empty one only shows the empty text. The adapter is
     * notified in both cases.
     */
    private void updateParcelsAdapter() {
        if (mTrackDeliveryListAdapter != null && mDocumentsTrackingRealmResults != null) {
            if (mDocumentsTrackingRealmResults.isEmpty()) {
                showEmptyListView();
            } else {
                hideEmptyListView();
                updateAdapter();
            }
            mTrackDeliveryListAdapter.notifyItems();
        }
    }

    private void closeFAM() {
        // Closing with animation fires OnCloseMenuListener, which then runs any pending button
        // action.
        mFAM.close(true);
        showOpenFabView(false);
    }

    /**
     * A viewId of -1 after a reset, or 0 before any button was tapped, matches no case, so closing
     * by the main button runs no action.
     */
    private void onFAMClosed(int viewId) {
        if (isAlive()) {
            switch (viewId) {
                case R.id.fab_add_ttn:
                    GoogleAnalyticsHelper.sendRemoteConfigButtonClick(mAddTtn.getLabelText());
                    if (NovaPoshtaApp.isTablet()) {
                        if (mAddTtnPopupWindow != null && !mAddTtnPopupWindow.isShown()) {
                            mAddTtnPopupWindow.showPopup();
                        }
                    } else {
                        startActivity(new Intent(getActivity(), AddTtnActivity.class));
                    }
                    break;
                case R.id.fab_scan_ttn:
                    GoogleAnalyticsHelper.sendRemoteConfigButtonClick(mScanTtn.getLabelText());
                    onScanDocument();
                    break;
                case R.id.fab_create_ttn:
                    GoogleAnalyticsHelper.sendRemoteConfigButtonClick(mCreateTtn.getLabelText());
                    onCreateInternetDocument();
                    break;
            }
        }
    }

    /**
     * Opens the details of the just-added document only when both language records exist and its
     * status code is neither 2 nor 3. The number is cleared in every branch, so each added
     * document gets a single attempt.
     */
    private void onSingleAddedTtn() {
        if (!TextUtils.isEmpty(mSingleAddedDocumentNumber)) {
            final StatusDocumentsUA documentsTrackingUa = (StatusDocumentsUA) DBHelper.findDocumentByNumber(mRealm, StatusDocumentsUA.class, mSingleAddedDocumentNumber);
            final StatusDocumentsRU documentsTrackingRu = (StatusDocumentsRU) DBHelper.findDocumentByNumber(mRealm, StatusDocumentsRU.class, mSingleAddedDocumentNumber);
            if (isAlive() && documentsTrackingUa != null && documentsTrackingRu != null && documentsTrackingUa.getStatusCodeInt() != 2 && documentsTrackingUa.getStatusCodeInt() != 3) {
                final Bundle bundle = new Bundle();
                bundle.putString("mTtnNumber", mSingleAddedDocumentNumber);
                mSingleAddedDocumentNumber = null;
                getParentActivity().navigateToNextScreen(TrackDeliveryDetailsActivity.class, new TrackDeliveryDetailsFragment(), bundle);
            } else {
                mSingleAddedDocumentNumber = null;
            }
        }
    }

    /**
     * Runs on resume as well as on the fetch event. Nothing changes unless the config's enable
     * flag is true; each label key is chosen by app locale, and an empty value leaves the current
     * label.
     */
    private void onFBConfigFetched() {
        if (mFBRemoteConfig != null) {
            boolean changeFABButtonTexts = mFBRemoteConfig.getBoolean(ResHelper.getString(R.string.firebase_track_delivery_button_title_enable));
            if (changeFABButtonTexts && isAlive()) {
                final String addENButtonText = mFBRemoteConfig.getString(ResHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_track_delivery_button_enter_en_ua : R.string.firebase_track_delivery_button_enter_en_ru));
                final String scanENButtonText = mFBRemoteConfig.getString(ResHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_track_delivery_button_scan_en_ua : R.string.firebase_track_delivery_button_scan_en_ru));
                final String createENButtonText = mFBRemoteConfig.getString(ResHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_track_delivery_button_create_en_ua : R.string.firebase_track_delivery_button_create_en_ru));
                if (!TextUtils.isEmpty(addENButtonText)) {
                    mAddTtn.setLabelText(addENButtonText);
                }
                if (!TextUtils.isEmpty(scanENButtonText)) {
                    mScanTtn.setLabelText(scanENButtonText);
                }
                if (!TextUtils.isEmpty(createENButtonText)) {
                    mCreateTtn.setLabelText(createENButtonText);
                }
            }
        }
    }

    /**
     * Holds the id of the tapped floating button until the menu reports it has closed, then runs
     * its action 77 ms later. The id is reset to -1 afterwards so a later close by the main button
     * does not repeat the action; if the fragment is no longer alive, the id is kept.
     */
    private class OnCloseMenuListener implements FloatingActionMenu.OnMenuToggleListener {
        private int viewId;

        @Override
        public void onMenuToggle(boolean opened) {
            if (!opened) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            onFAMClosed(viewId);
                            viewId = -1;
                        }
                    }
                }, 77L);
            }
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }
}
