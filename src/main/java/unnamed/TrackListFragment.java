/*
 * Shows the user's tracked documents from a Realm query in a swipe-menu RecyclerView, with
 * pull-to-refresh, a floating action menu (add, scan, create, courier) and up to three counter
 * badges above the list. onResume, the EventBus subscribers and the refresh header all lead into
 * fillList, which re-queries Realm, updates the counters, sorts the results, hands them to the
 * adapter and then opens any pending document. startBackgroundSync and checkForUpdates2 decide
 * whether to trigger an auto-refresh, enqueue the document worker or run an auto-archive. Fields
 * such as documents, listIndex/listOffset, pendingDocNumber and scanPending carry state between
 * these paths, and handler delays set the order of UI steps. In archive mode the counters and
 * action menu stay hidden and only documents matching selectedNumbers are listed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.stanko.network.NetworkStateReceiverEvent;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.ShortCutEvent;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.MoneyTransferDocumentsActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.event.EnableDisableScrollEvent;
import ua.selnezo.event.FireBaseRemoteConfigFetchedEvent;
import ua.selnezo.event.GotTrackDeliveryPositionEvent;
import ua.selnezo.event.UpdateParcelAdapterEvent;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.fragment.track.MENDocumentsActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.sync.SyncScheduler;
import ua.selnezo.view.np.NPPullDownForkliftView;
import ua.selnezo.view.np.NPToolBar;

public class TrackListFragment extends BaseFragment implements NumbersCallback,
        View.OnClickListener,
        BackPressHandler,
        DocumentsAdapter3.DocumentsAdapterCallback {

    /**
     * Set to true once, in fillList, so the adapter is attached to the RecyclerView at most once
     * per fragment instance; nothing in this class resets it.
     */
    boolean adapterAttached;

    /**
     * First visible adapter position and its pixel offset from the top padding, captured by
     * rememberListPosition and persisted by storeListPosition; restoreListPosition2 reloads both
     * from preferences only while this index is 0.
     */
    int listIndex;

    int listOffset;

    private View rootView;

    private DocumentsAdapter3 adapter;

    /**
     * Current non-archived status documents. queryDocuments replaces it and each sortListBy
     * replaces it again with the sorted results; null before the first query, which hasDocuments
     * treats as empty.
     */
    private RealmResults documents;

    private boolean forceRefresh;

    private PtrClassicFrameLayout refreshLayout;

    private View counterLayout;

    private TextView totalCountText;

    private TextView pendingCountText;

    private TextView arrivingCountText;

    private View statusOneCounter;

    private View statusTwoCounter;

    private View statusThreeCounter;

    private FloatingActionMenu actionMenu;

    private FloatingActionButton additionButton;

    private FloatingActionButton createButton;

    private FloatingActionButton scanButton;

    private FloatingActionButton courierButton;

    private View overlayView;

    private TextView emptyText;

    /**
     * Must be set through setArchiveMode before the first onCreateView, because it is read once
     * when the adapter is constructed and when initViews hides the menu and counters; the cached
     * rootView is never rebuilt.
     */
    private boolean archiveMode;

    private NPToolBar toolBar;

    /**
     * True only between launching the scanner and the next ActivityResultEvent2; the scanner
     * request-code branch runs only while it is set, and every such event clears it.
     */
    private boolean scanPending;

    /**
     * Start time in milliseconds, subtracted from the current time to fill the
     * interaction_duration analytics value; openCreateDocument also resets it before opening
     * login.
     */
    private long scanStartTime;

    /**
     * Loaded from preferences in onCreateView and forced to true by a swipe-originated
     * SyncRequestEvent; when true, fillList sorts by dateAdded descending instead of by the saved
     * sort field.
     */
    private boolean sortByDate;

    /**
     * Holds the id of the tapped FAB until the menu has finished closing, then runs that action.
     */
    private MenuToggleListener menuListener;

    /**
     * Number of a document whose details should open after the next fillList; set by onSuccess and
     * OpenTrackDocEvent and cleared by openPendingTrackDoc whether or not the screen actually
     * opens.
     */
    private String pendingDocNumber;

    private SwipeMenuRecyclerView recyclerView;

    /**
     * One instance reused for every post in setOverlayVisible; its menu-closed flag is changed
     * just before each post.
     */
    private final ArchiveTrackingEvent archiveTrackingEvent = new ArchiveTrackingEvent();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * it carries the auto-refresh debounce, the delayed FAB action, the header finish and the
     * scroll restore.
     */
    private final Handler handler = new Handler();

    /**
     * Clickable span over the first word of the logged-out empty message. It opens the phone or
     * tablet login screen for result with request code 777 and the trackDeliveryOnLogin extra,
     * which the ActivityResultEvent2 handler checks in order to refill and sync the list.
     */
    private final ClickableSpan loginSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            if (!isAttached()) {
                return;
            }

            final Activity activity = getParentActivity2();

            final Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(activity, LoginTabletActivity.class);
            } else {
                intent = new Intent(activity, LoginActivity.class);
            }

            intent.putExtra("trackDeliveryOnLogin", true);
            activity.startActivityForResult(intent, 777);
            AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887530));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the span's own underline; the underline and colour come from the separate
            // spans that showEmptyMessage places over the same range.
            super.updateDrawState(ds);

            ds.setUnderlineText(false);
        }
    };

    /**
     * Registered in the constructor because AndroidX only allows registerForActivityResult before
     * the fragment reaches the CREATED state; results arrive in onScanResult.
     */
    private final ActivityResultLauncher scanLauncher;

    /**
     * Hint overlay inflated from emptyStub by showEmptyState. While it is visible, fillList
     * returns at once, and runAfterSwipeAnimation animates the swipe menu inside it.
     */
    private View inflatedEmptyView;

    private ViewStub emptyStub;

    /**
     * Drops any still-queued copy of itself, then starts the pull-to-refresh programmatically,
     * which leads into the PtrHandler's onRefreshBegin.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(refreshRunnable);
            refreshLayout.autoRefresh();
        }
    };

    /**
     * In archive mode, the substrings matched against document numbers by filterByNumbers; a null
     * or empty list leaves the archive view with the fallback query in sortListBy.
     */
    private ArrayList selectedNumbers = new ArrayList();

    /**
     * True until closeSwipeThenRun first runs. Because it is a field, every later
     * runAfterSwipeAnimation call takes the shorter sequence.
     */
    private boolean firstSwipe = true;

    /**
     * Only created on tablets. initViews registers it with EventBus and onDestroyView unregisters
     * it, and startAddTtn shows it instead of starting AddTtnActivity.
     */
    private ActivityResultData tabletController;

    public TrackListFragment() {
        scanLauncher = registerForActivityResult(new ScanContract(), this::onScanResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is cached, so views, adapter and listeners are built once per
        // fragment instance and reused when the view is requested again.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(2131558600, container, false);

        adapter = new DocumentsAdapter3(getParentActivity2(), this, archiveMode);
        adapter.setCallback(this);
        // While a row's swipe menu is open, the toolbar's right button archives every filtered
        // row; closing the menu removes the button again. Both callbacks use toolBar directly, so
        // setToolBar must come first.
        adapter.setSwipeListener(new SwipeListener() {
            @Override
            public void onMenuOpening(final SwipeMenuLayout layout) {

            }

            @Override
            public void onMenuClosing(final SwipeMenuLayout layout) {

            }

            @Override
            public void onMenuOpened(final SwipeMenuLayout layout) {
                toolBar.setRightButtonText(toolBar.getResources().getString(2131890261), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        clearListAndToolbar();
                    }
                });
            }

            @Override
            public void onMenuClosed(final SwipeMenuLayout layout) {
                toolBar.setRightButtonText(null, null);
            }
        });

        initViews(rootView);

        sortByDate = AppPreferences2.shouldSortTrackedDocsByLastAdded();

        // isListPrepared reads the hint-shown preference. Until it is true, the one-time hint
        // overlay is inflated here and onResume does not fill the list.
        if (!isListPrepared()) {
            showEmptyState();
        }

        return rootView;
    }

    private void initViews(final View rootView) {
        // Must run before any fillList or refresh callback, because those use the fields assigned
        // here without null checks.
        emptyStub = (ViewStub) rootView.findViewById(R.id.viewStub);

        actionMenu = (FloatingActionMenu) rootView.findViewById(R.id.menuActionTrack);
        additionButton = (FloatingActionButton) rootView.findViewById(R.id.new_addition_button);
        scanButton = (FloatingActionButton) rootView.findViewById(R.id.scan_button);
        createButton = (FloatingActionButton) rootView.findViewById(R.id.create_button);
        courierButton = (FloatingActionButton) rootView.findViewById(R.id.courier_button);

        counterLayout = rootView.findViewById(R.id.counterLayout);
        statusOneCounter = counterLayout.findViewById(R.id.statusOneCounter);

        totalCountText = (TextView) counterLayout.findViewById(R.id.textCounter);

        statusTwoCounter = counterLayout.findViewById(R.id.statusTwoCounter);
        pendingCountText = (TextView) counterLayout.findViewById(R.id.textCounterFinished);

        statusThreeCounter = counterLayout.findViewById(R.id.statusThreeCounter);
        arrivingCountText = (TextView) counterLayout.findViewById(R.id.textCounterStatusThree);

        setupFloatingMenu();

        recyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.srvTtn);
        recyclerView.setItemViewCacheSize(-1);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getParentActivity2()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        emptyText = (TextView) rootView.findViewById(R.id.emptyText);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrFrameList);
        // Lets horizontal drags reach the row swipe menus instead of starting a pull of the
        // refresh header.
        refreshLayout.disableWhenHorizontalMove(true);

        overlayView = rootView.findViewById(R.id.overlay);

        if (DeviceUtils.isTablet()) {
            tabletController = new ActivityResultData(getParentActivity2());
            EventBus2.getDefault().register(tabletController);
        }

        setupRefreshLayout();

        hideEmptyMessage();

        statusOneCounter.setOnClickListener(TrackListFragment::onStatusOneClicked);
        statusTwoCounter.setOnClickListener(this::openMoneyTransferDocs);
        statusThreeCounter.setOnClickListener(this::openMenDocs);

        // Without a set profile the add/scan/create menu is hidden; archive mode hides it, the
        // counters and the empty text override regardless of profile.
        if (!UserProfile.getInstance().isProfileSet()) {
            actionMenu.setVisibility(View.GONE);
        }

        if (archiveMode) {
            actionMenu.setVisibility(View.GONE);
            emptyText.setText(ResourceUtils.getString(2131890860));
            counterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four buttons goes to onClick, which only records the id and closes the menu;
     * MenuToggleListener runs the real action once the close is reported.
     */
    private void setupFloatingMenu() {
        actionMenu.setOnMenuButtonClickListener(this::onFabMenuButtonClick);
        additionButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        courierButton.setOnClickListener(this);

        // The create button is hidden when the remote-config flag is true and shown otherwise.
        createButton.setVisibility(remoteConfig.getBoolean(ResourceUtils.getString(2131887085)) ? View.GONE : View.VISIBLE);

        menuListener = new MenuToggleListener();
        actionMenu.setOnMenuToggleListener(menuListener);
    }

    /**
     * Fills the list from the local database first so cached rows appear at once, then decides on
     * syncing. While an update runs, it syncs without the login follow-up. Otherwise it clears the
     * documents hash and syncs with the follow-up when it is time to update and there are
     * documents or a simple profile.
     */
    private void fillListAndSync() {
        fillList();

        if (DocumentUpdater.isUpdateRunning()) {
            Logger3.debug("Update is in progress -> startForkliftAnimation(false) and wait");

            startBackgroundSync(false);
        } else {
            AppPreferences2.clearDocsHash();

            // Because && binds tighter than ||, this reads (has data or profile, and time to
            // update) or archiveMode, so archive mode always starts a sync here.
            if ((hasDocuments() || UserProfile.getInstance().isProfileSimpleSet()) && DocumentUpdater.isTimeToUpdate()
                    || archiveMode) {
                startBackgroundSync(true);
            }
        }
    }

    /**
     * Skipped while detached or while the hint overlay is visible. For a logged-in user with an
     * open Realm it re-queries, refreshes the counters, feeds the adapter and starts two
     * asynchronous count loads. It then attaches the adapter once, shows the list, either the
     * empty message or a sort, and finally tries the pending document.
     */
    private void fillList() {
        if (!isAttached())
            return;

        if (inflatedEmptyView != null && inflatedEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (UserProfile.isAuthorized()) {
            if (realm != null && !realm.isClosed()) {
                queryDocuments();
                updateCounterDraftValues();

                adapter.updateResults(documents);

                // Only the size of the loaded list is used: an error, null or empty result hides
                // the second counter, otherwise a size of 3 shows "3". The attachment checks are
                // there because results can arrive after the view is gone.
                DocumentLoader.load(new DocumentLoader.LoadListener() {
                    @Override
                    public void onError(APIError error) {
                        if (!isAttached())
                            return;

                        hideStatusTwoCounter();
                    }

                    @Override
                    public void onLoaded(List documents) {
                        if (!isAttached())
                            return;

                        if (documents == null || documents.isEmpty()) {
                            hideStatusTwoCounter();
                        } else {
                            pendingCountText.setText(String.valueOf(documents.size()));
                            showStatusTwoCounter();
                        }
                    }

                    @Override
                    public Realm getRealm() {
                        return realm;
                    }
                });
            }

            // The third counter is loaded only when remote config provides the men config; the
            // same empty-or-size rule decides its visibility.
            if (remoteConfig.getMenConfig() != null) {
                MenDocumentsFragment.loadDocuments(new MenDocumentsFragment.DocumentsCallback() {
                    @Override
                    public void onError(final APIError error) {
                        setStatusThreeCounterVisible(false);
                    }

                    @Override
                    public void onDocumentsLoaded(final List documents) {
                        if (documents == null || documents.isEmpty()) {
                            setStatusThreeCounterVisible(false);
                        } else {
                            arrivingCountText.setText(String.valueOf(documents.size()));
                            setStatusThreeCounterVisible(true);
                        }
                    }
                });
            }
        }

        if (!adapterAttached) {
            adapterAttached = true;
            if (recyclerView.getAdapter() == null) {
                Logger3.debug("Setting ListAdapter to a ListView");
                recyclerView.setAdapter(adapter);
            }
        }

        final long timeStart = System.currentTimeMillis();

        recyclerView.setVisibility(View.VISIBLE);

        if (!hasDocuments()) {
            showEmptyMessage();
        } else {
            hideEmptyMessage();

            // The position is copied before sorting because sortListBy calls rememberListPosition,
            // which overwrites listIndex and listOffset from the fresh layout.
            final int trackDeliveryListLastPositionIndex = listIndex;
            final int trackDeliveryListLastPositionTop = listOffset;

            if (sortByDate) {
                sortListByDateAdded();
            } else {
                sortBySavedField();
            }

            Logger3.debug("+sort() took: " + (System.currentTimeMillis() - timeStart));

            // Example: saved index 12 and offset -40, and after the sort the layout reports index
            // 0. The preferences have just been set to 0, so 12 and -40 are written back and a
            // later restore can still use them.
            if (trackDeliveryListLastPositionIndex > 0 && listIndex == 0) {
                storeListPosition(trackDeliveryListLastPositionIndex, trackDeliveryListLastPositionTop);
            }
        }

        openPendingTrackDoc();
    }

    /**
     * Looks the number up in Realm. It gives up and clears the number when detached, when the
     * document is missing, or when its status code is 2 or 3. Otherwise it starts the details
     * trace, clears the number before navigating so a later fillList cannot open it twice, and
     * opens the details screen.
     */
    private void openPendingTrackDoc() {
        if (!TextUtils.isEmpty(pendingDocNumber)) {
            // if doc was added, open its details
            final StatusDocuments statusDocument = DBHelper.findStatusDocumentByNumber(realm, pendingDocNumber);
            if (!isAttached() || statusDocument == null || statusDocument.getStatusCodeInt() == 2 || statusDocument.getStatusCodeInt() == 3) {
                pendingDocNumber = null;
                return;
            }

            AnalyticsEvent2 event = BannerRegistry.getOpenParcelDetailsTrace();

            event.start();
            event.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.AddToTrack.getKey());
            event.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

            final Bundle bundle = new Bundle();
            bundle.putString("DocNumber", pendingDocNumber);

            pendingDocNumber = null;
            navigateToNextScreenWithExtras(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), bundle);
        }
    }

    /**
     * Does nothing before onCreateView has built the adapter. It does not re-query: the empty
     * check uses the current documents, and only the non-empty case runs fillList before the
     * adapter refresh.
     */
    private void refreshAdapterList() {
        if (adapter == null) {
            return;
        }

        if (hasDocuments()) {
            hideEmptyMessage();
            fillList();
        } else {
            showEmptyMessage();
        }

        adapter.refresh();
    }

    /**
     * Requests the camera permission. When granted, it records the start time, launches the
     * scanner, shows a toast and sets scanPending. When refused, it only shows a two-button dialog
     * with no actions.
     */
    private void startBarcodeScan() {
        handlePermissionResult(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                scanStartTime = System.currentTimeMillis();

                AnalyticsHelper.trackButtonClick(scanButton.getLabelText());

                ScanLauncherHelper.launch(scanLauncher);

                ToastHelper.showToast(2131890834);

                scanPending = true;

                LimitsConfig.isPromoShown = true;
            }

            @Override
            public void onDenied(final String[] deniedPermissions) {
                getParentActivity2().showTitledTwoButtonDialog(ResourceUtils.getString(2131890337), ResourceUtils.getString(2131890336), null, null);
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    /**
     * Outcomes: no contents sends a failure event with the duration; a format other than CODE_128
     * shows one toast; an invalid number shows another toast; a valid number sends a success event
     * and adds the document with this fragment as the callback, so onSuccess or onError follow.
     */
    private void onScanResult(ScanIntentResult result) {
        if (result.getContents() == null) {
            Bundle b = new Bundle();
            b.putInt("interaction_duration", (int) (System.currentTimeMillis() - scanStartTime));
            AnalyticsHelper3.sendCustomEvent(b, "failed_en_scan", UserProfile.getInstance().loyaltyCardNumber);
        } else {
            final String format = result.getFormatName();
            if (TextUtils.isEmpty(format) || !format.equals("CODE_128")) {
                ToastHelper.showToast(2131890835);
            } else {
                String contents = String.valueOf(result.getContents());
                if (BasisNumberHelper.isValidNumber(contents)) {
                    Bundle b = new Bundle();
                    b.putInt("interaction_duration", (int) (System.currentTimeMillis() - scanStartTime));
                    b.putString("en", contents);
                    AnalyticsHelper3.sendCustomEvent(b, "successful_en_scan", UserProfile.getInstance().loyaltyCardNumber);

                    new InternetDocumentAdder(getParentActivity2(), this)
                            .onAddClick(contents);
                } else {
                    ToastHelper.showToast(2131887653);
                }
            }
        }
    }

    /**
     * The id is compared with the four FAB ids. MenuToggleListener resets its id to -1 after each
     * run, and -1 matches none of them, so a close with nothing pending does nothing.
     */
    private void handleFabClick(final int clickedFabId) {
        if (!isAttached())
            return;

        if (clickedFabId == R.id.new_addition_button) {
            AnalyticsHelper.trackRemoteConfig(additionButton.getLabelText());
            AnalyticsHelper3.logSimpleEvent("click_en_addition");

            startAddTtn();
        } else if (clickedFabId == R.id.scan_button) {
            AnalyticsHelper.trackRemoteConfig(scanButton.getLabelText());
            AnalyticsHelper3.logSimpleEvent("click_en_scan");

            startBarcodeScan();
        } else if (clickedFabId == R.id.create_button) {
            AnalyticsHelper.trackRemoteConfig(createButton.getLabelText());

            openCreateDocument();
        } else if (clickedFabId == R.id.courier_button) {
            AnalyticsHelper.trackRemoteConfig(courierButton.getLabelText());
            AnalyticsHelper3.logSimpleEvent("click_courier_order");

            openCourierPage();
        }
    }

    private void startAddTtn() {
        if (DeviceUtils.isTablet()) {
            // On tablets the dialog controller is reused; a missing controller or one already
            // showing makes the call a no-op, so repeated taps do not stack dialogs.
            if (tabletController == null || tabletController.isShowing()) {
                return;
            }

            tabletController.show();
        } else {
            startActivity(new Intent(getActivity(), AddTtnActivity.class));
        }
    }

    /**
     * The cast relies on the layout manager set in initViews being a LinearLayoutManager.
     */
    private void restoreScrollPosition() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(listIndex, listOffset);
    }

    /**
     * After toggling one badge, updateCounterVisibility recomputes whether the whole counter row
     * is shown.
     */
    private void setStatusOneCounterVisible(final boolean visible) {
        if (visible) {
            statusOneCounter.setVisibility(View.VISIBLE);
        } else {
            statusOneCounter.setVisibility(View.GONE);
        }

        updateCounterVisibility();
    }

    private void setStatusThreeCounterVisible(final boolean visible) {
        if (visible) {
            statusThreeCounter.setVisibility(View.VISIBLE);
        } else {
            statusThreeCounter.setVisibility(View.GONE);
        }

        updateCounterVisibility();
    }

    private void lockListScroll() {
        setListScrollLocked(true);
    }

    /**
     * Stops any running fling first, then passes the flag straight to enableVerticalScroll;
     * lockListScroll passes true and unlockListScroll passes false.
     */
    private void setListScrollLocked(final boolean locked) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
            recyclerView.enableVerticalScroll(locked);
        }
    }

    private void unlockListScroll() {
        setListScrollLocked(false);
    }

    /**
     * Decrements first and continues only when the count reaches zero; the only caller here passes
     * a fresh count of 1, so it continues at once. The pull-to-refresh trace is stopped with
     * Updated set to "true" even if the fragment is detached; the list refill and header finish
     * need attachment.
     */
    private void onUpdatesFinishedCountdown(final AtomicInteger countDown) {
        if (countDown.decrementAndGet() > 0)
            return;

        AnalyticsEvent2 event = BannerRegistry.getHomePullToRefreshTrace();
        event.putAttribute(AnalyticsEvent.HomePullToRefreshTrace.HomePullToRefreshResult.Updated.getKey(), "true");
        event.stop();

        if (!isAttached())
            return;

        fillList();
        refreshListAndHeader();
    }

    /**
     * Before changing the overlay it posts the shared event with menuClosed set to the opposite of
     * visible, so subscribers learn the menu state. GONE keeps the overlay out of layout and touch
     * handling.
     */
    private void setOverlayVisible(final boolean visible) {
        archiveTrackingEvent.setMenuClosed(!visible);
        EventBus2.getDefault().post(archiveTrackingEvent);

        overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Refills the list, then ends the header animation measured from just before the refill, so a
     * refill of 50 ms leaves the header finish posted after about 727 ms.
     */
    private void updateDraftCount() {
        if (!isAttached())
            return;

        final long time = System.currentTimeMillis();

        fillList();

        finishHeaderAnimation(refreshLayout, time);

        lockListScroll();
    }

    /**
     * Same header finish and scroll call as updateDraftCount but without refilling, for callers
     * that have just filled the list themselves.
     */
    private void refreshListAndHeader() {
        if (!isAttached()) return;

        final long time = System.currentTimeMillis();
        finishHeaderAnimation(refreshLayout, time);

        lockListScroll();
    }

    /**
     * A user with a simple profile gets a plain archive or no-documents text. Otherwise the first
     * whitespace-separated word of the login text becomes a clickable, coloured, underlined span:
     * for "Sign in to track" that is characters 0 to 4.
     */
    void showEmptyMessage() {
        Logger3.debug("From: " + Logger3.getCallerInfo() + " records: " + (documents == null ? "null" : documents.size()));

        final boolean isAuthorized = UserProfile.getInstance().isProfileSimpleSet();

        if (isAuthorized) {
            emptyText.setText(null);
            emptyText.setText(archiveMode ? 2131890860 : 2131890852);
            // Clears the whole-text click listener that the logged-out branch may have set
            // earlier.
            emptyText.setOnClickListener(null);
        } else {
            String loginText = ResourceUtils.getString(2131890853);
            final int loginWordLen = loginText.split("\\s")[0].length();

            final SpannableString spannableString = SpannableString.valueOf(loginText);
            spannableString.setSpan(loginSpan, 0, loginWordLen, 0);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131100346)), 0, loginWordLen, 0);
            spannableString.setSpan(new UnderlineSpan(), 0, loginWordLen, 0);

            emptyText.setMovementMethod(LinkMovementMethod.getInstance());
            emptyText.setText(spannableString, TextView.BufferType.SPANNABLE);
            emptyText.setHighlightColor(ResourceUtils.getColor(2131101024));
            // The whole TextView also opens login, so a tap outside the linked word still reaches
            // onLoginLinkClick.
            emptyText.setOnClickListener(this::onLoginLinkClick);
        }

        emptyText.setVisibility(View.VISIBLE);
    }

    void hideEmptyMessage() {
        Logger3.debug("From: " + Logger3.getCallerInfo() + " records: " + (documents == null ? "null" : documents.size()));

        // The text is cleared as well as hidden, so a stale login span does not linger.
        emptyText.setText(null);
        emptyText.setVisibility(View.GONE);
    }

    private void showStatusTwoCounter() {
        statusTwoCounter.setVisibility(View.VISIBLE);

        updateCounterVisibility();
    }

    private void hideStatusTwoCounter() {
        statusTwoCounter.setVisibility(View.GONE);

        updateCounterVisibility();
    }

    /**
     * Counts the InternetDocuments whose isDeletedOffline flag is false. Zero blanks the text and
     * hides the first counter; if the list fragment's current position is 2 (the screen
     * onStatusOneClicked opens), it also posts OpenScreenEvent(0). Otherwise the count is shown,
     * for example 5 as "5".
     */
    private void updateCounterDraftValues() {
        final RealmResults documents = DBHelper.findAllOf(realm, InternetDocument.class, "isDeletedOffline", false);
        final int documentsLength = documents != null && !documents.isEmpty() ? documents.size() : 0;

        if (documentsLength == 0) {
            totalCountText.setText("");
            setStatusOneCounterVisible(false);

            if (DocumentListFragment.currentPosition == 2) {
                EventBus2.getDefault().post(new OpenScreenEvent(0));
            }
        } else {
            totalCountText.setText(String.valueOf(documentsLength));
            setStatusOneCounterVisible(true);
        }
    }

    /**
     * Returns this for chaining. It must be called before rows can be swiped and before
     * setArchiveMode if the archive title is wanted.
     */
    public TrackListFragment setToolBar(NPToolBar toolBar) {
        this.toolBar = toolBar;
        return this;
    }

    private void clearListAndToolbar() {
        adapter.archiveAllFiltered();
        toolBar.setRightButtonText(null, null);
    }

    /**
     * Stores the mode and the selection. In archive mode it zeroes both last-update session
     * timestamps in preferences and sets the archive title, but the title only if the toolbar was
     * already given. Returns this for chaining.
     */
    public TrackListFragment setArchiveMode(boolean archiveMode, final ArrayList selectedNumbers) {
        this.archiveMode = archiveMode;
        this.selectedNumbers = selectedNumbers;

        if (archiveMode) {
            AppPreferences2.setLastUpdateTtnSession(0L);
            AppPreferences2.setLastUserUpdateTtnSession(0L);
        }

        if (toolBar != null && this.archiveMode) {
            toolBar.setTitleFromList(2131890034, 2130772025, 2130772026);
        }

        return this;
    }

    /**
     * Synchronized on the fragment. When isStateLoaded is true, it re-posts refreshRunnable with a
     * 77 ms delay, so calls within that window collapse into one autoRefresh. Otherwise it may run
     * an auto-archive, then fills the list and, for login-driven calls, runs the post-login
     * refresh.
     */
    private synchronized void startBackgroundSync(boolean isLogin) {
        Logger3.debug("NovaPoshtaApp.isNetworkAvailable(): " + NovaPoshtaApp.isStateLoaded());

        if (NovaPoshtaApp.isStateLoaded()) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 77);
        } else {
            if (DocumentUpdater.isUpdateOutdated()) {
                // Errors are ignored. A non-empty update date is posted as ValueHolder4, which
                // onUpdateArchiveDocumentTracking turns into an archive-session timestamp; every
                // message then refills the list and ends the header.
                HistoryUpdater.startAutoArchive(new Callback2() {
                    @Override
                    public void onError(final List arrayList, final APIError error) {
                    }

                    @Override
                    public void onComplete() {
                        Logger3.mark();
                    }

                    @Override
                    public void onMessage(final String updateDate) {
                        if (!TextUtils.isEmpty(updateDate)) {
                            EventBus2.getDefault().post(new ValueHolder4(updateDate));
                        }

                        updateDraftCount();
                    }
                });
            }

            if (isAttached()) {
                fillList();

                if (isLogin) {
                    refreshAfterLogin(getParentActivity2(), tabletController);
                }
            }
        }
    }

    /**
     * The counter row is shown while any of the three badges is visible, and is always hidden in
     * archive mode.
     */
    private void updateCounterVisibility() {
        if (archiveMode) {
            counterLayout.setVisibility(View.GONE);
        } else {
            if (statusOneCounter.getVisibility() == View.VISIBLE || statusTwoCounter.getVisibility() == View.VISIBLE || statusThreeCounter.getVisibility() == View.VISIBLE) {
                counterLayout.setVisibility(View.VISIBLE);
            } else {
                counterLayout.setVisibility(View.GONE);
            }
        }
    }

    boolean hasDocuments() {
        return documents != null && !documents.isEmpty();
    }

    private void setupRefreshLayout() {
        if (!isAttached()) {
            return;
        }

        // The custom header gets the frame before being installed because its own animations refer
        // back to it.
        final NPPullDownForkliftView header = new NPPullDownForkliftView(getParentActivity2());
        header.setPtrFrame(refreshLayout);

        refreshLayout.setHeaderView(header);
        // Every stage closes open swipe rows so none stays open while the header is dragged or
        // refreshing. The overlay appears when the refresh begins and is hidden on reset only if
        // the FAB menu is closed; that check is posted to run after the current message.
        refreshLayout.addPtrUIHandler(new PtrUIHandler() {

            @Override
            public void onUIRefreshBegin(final PtrFrameLayout frame) {
                recyclerView.closeOpenedItems();
                ((NPPullDownForkliftView) frame.getHeaderView()).measureOffsets();
                overlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator ptrIndicator) {
                recyclerView.closeOpenedItems();
            }

            @Override
            public void onUIRefreshPrepare(final PtrFrameLayout frame) {
                recyclerView.closeOpenedItems();
                ((NPPullDownForkliftView) frame.getHeaderView()).hideViews();
            }

            @Override
            public void onUIReset(final PtrFrameLayout frame) {
                recyclerView.closeOpenedItems();

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlayIfMenuClosed();
                    }
                });
            }

            private void hideOverlayIfMenuClosed() {
                if (!actionMenu.isOpened()) {
                    overlayView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUIRefreshComplete(final PtrFrameLayout frame) {
                recyclerView.closeOpenedItems();
            }
        });

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // While an update runs this returns without ending the header; the Toggle event
                // path later ends it through refreshListAndHeader.
                Logger3.debug("onRefreshBegin() sUpdateTaskState in progress? " + DocumentUpdater.isUpdateRunning());

                if (DocumentUpdater.isUpdateRunning())
                    return;

                // Server refresh happens only for a set profile that needs an offline sync or is
                // due for an update. Each other branch calls updateDraftCount, which refills from
                // the local database and ends the header animation.
                if (UserProfile.getInstance().isProfileSet() &&
                        (DocumentUpdater.needsOfflineSync() || DocumentUpdater.isTimeToUpdate())) {
                    if (NovaPoshtaApp.isStateLoaded()) {
                        checkForUpdates2();
                    } else {
                        ensureLoginState();
                        updateDraftCount();
                    }
                } else {
                    updateDraftCount();
                }
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View v, final View body) {
                // A pull is accepted only when the list is scrolled to its very top.
                return isListAtTop(recyclerView);
            }
        });
    }

    /**
     * Unlocks scrolling first. If the state is loaded, it starts the pull trace with Updated set
     * to "false", posts the start event and enqueues the document worker. Otherwise an outdated
     * update triggers the auto-archive, and the remaining case refills locally and still enqueues
     * the worker.
     */
    private void checkForUpdates2() {
        Logger3.debug("Called from: " + Logger3.getCallerInfo());

        if (!isAttached())
            return;

        unlockListScroll();

        Logger3.debug("checkForUpdates() sUpdateTaskState in progress? " + DocumentUpdater.isUpdateRunning());
        if (DocumentUpdater.isUpdateRunning()) {
            Logger3.debug("Called from: " + Logger3.getCallerInfo());

            return;
        }

        // Its only caller has just seen this state as true, so this is the usual branch; the other
        // two cover a change in between.
        if (NovaPoshtaApp.isStateLoaded()) {
            final AnalyticsEvent2 event = BannerRegistry.getHomePullToRefreshTrace();
            event.putAttribute(AnalyticsEvent.HomePullToRefreshTrace.HomePullToRefreshResult.Updated.getKey(), "false");
            event.start();

            EventBus2.getDefault().post(new DocumentsUpdateStartedEvent());
            SyncScheduler.obtain().enqueueDocWorker();
        } else if (DocumentUpdater.isUpdateOutdated()) {
            HistoryUpdater.startAutoArchive(new Callback2() {
                @Override
                public void onError(final List arrayList, final APIError error) {

                }

                @Override
                public void onComplete() {
                    Logger3.mark();
                }

                @Override
                public void onMessage(final String updateDate) {
                    if (!TextUtils.isEmpty(updateDate)) {
                        EventBus2.getDefault().post(new ValueHolder4(updateDate));
                    }

                    updateDraftCount();
                }
            });
        } else {
            updateDraftCount();

            SyncScheduler.obtain().enqueueDocWorker();
        }
    }

    /**
     * Without the hint overlay there is nothing to animate, so the callback runs at once.
     */
    public void runAfterSwipeAnimation(final SwipeEndCallback onSwipeAnimationEnd) {
        if (inflatedEmptyView == null) {
            onSwipeAnimationEnd.onSwipeEnd();
            return;
        }

        final SwipeHorizontalMenuLayout inflatedView = (SwipeHorizontalMenuLayout) inflatedEmptyView.findViewById(R.id.swipeMenu);
        runSwipeMenuSequence(inflatedView, onSwipeAnimationEnd);
    }

    /**
     * Uses the same saved field and order as sortBySavedField, so the query and a later sort agree
     * unless sortByDate overrides them.
     */
    public void queryDocuments() {
        String sortField = readSavedSortField();
        Sort sortWay = resolveSortOrder(sortField);

        documents = DBHelper.getNonArchivedStatusDocuments(realm, sortField, sortWay);

        Logger3.log("querySortedDocuments", (documents.size() + " "));
    }

    /**
     * Needs an added fragment, a list with a layout manager and documents. The saved position is
     * read from preferences only when none is held in memory. A scroll is posted only when the
     * index exists: index 12 with 10 documents does nothing.
     */
    void restoreListPosition2() {
        if (!isAdded() || recyclerView == null || !hasDocuments()) {
            return;
        }

        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        if (listIndex == 0) {
            listIndex = AppPreferences2.getTrackDeliveryListLastPositionIndex();
            listOffset = AppPreferences2.getTrackDeliveryListLastPositionTop();
        }

        new StringBuilder().append("restoreListPosition() called with: trackDeliveryListLastPositionIndex = [")
                .append(listIndex).append("], trackDeliveryListLastPositionTop = [").append(listOffset).append("]");

        if (documents.size() > listIndex) {
            handler.post(this::restoreScrollPosition);
        }
    }

    /**
     * Empty list counts as top; a first child whose top is not 0 does not. With a
     * LinearLayoutManager, the first completely visible item must be 0; if no item is completely
     * visible (-1, e.g. one row taller than the list), the first partly visible item must be 0.
     * Other managers return false.
     */
    public boolean isListAtTop(RecyclerView view) {
        final int count = view.getChildCount();
        if (count == 0) {
            return true;
        } else {
            final View firstChild = view.getChildAt(0);
            if (firstChild.getTop() != 0) return false;

            final RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) manager;
                int first = llm.findFirstCompletelyVisibleItemPosition();
                if (first != 0) {
                    if (first == -1) {
                        return (llm.findFirstVisibleItemPosition() == 0);
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private String readSavedSortField() {
        String sortField;
        sortField = AppPreferences2.getSortDeliveriesField();
        // A missing or empty saved field falls back to dateAdded.
        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }
        Logger3.debug("restored sortField: " + sortField);
        return sortField;
    }

    private Sort resolveSortOrder(String sortField) {
        Sort sortWay = AppPreferences2.getSortDeliveriesWay();
        // With no saved order, the three date fields default to DESCENDING and any other field to
        // ASCENDING, e.g. "number" gives ASCENDING. The choice is saved, so later calls read it
        // back.
        if (sortWay == null) {
            if (!"dateAdded".equals(sortField) &&
                    !"sendDate".equals(sortField) &&
                    !"deliveryDate".equals(sortField)) {
                sortWay = Sort.ASCENDING;
            } else {
                sortWay = Sort.DESCENDING;
            }
            AppPreferences2.setSortDeliveriesWay(sortWay);
        }
        return sortWay;
    }

    private void sortBySavedField() {
        Logger3.debug(Logger3.getCallerInfo());
        String sortField = readSavedSortField();
        Sort sortWay = resolveSortOrder(sortField);
        sortListBy(sortField, sortWay);
    }

    private void sortListByDateAdded() {
        // Ignores the saved preferences and always lists the newest-added documents first.
        sortListBy("dateAdded", Sort.DESCENDING);
    }

    /**
     * Works only on a non-empty list. It closes open swipe rows before the rows change, replaces
     * documents with the sorted results, feeds the adapter, then captures and restores the scroll
     * position.
     */
    private void sortListBy(String sortField, Sort sortWay) {
        Logger3.debug("sortField: " + sortField + " sortWay: " + sortWay);

        if (hasDocuments()) {
            Logger3.debug("sorting...");
            recyclerView.closeOpenedItems();
            documents = documents.sort(sortField, sortWay);
            if (archiveMode) {
                emptyText.setText(2131890860);
                // With a selection, only documents whose number contains one of the selected
                // strings are listed, and the empty text shows when none match. Without one, the
                // adapter gets only documents whose number equals "-100", and the empty text is
                // always shown.
                if (selectedNumbers != null && !selectedNumbers.isEmpty()) {
                    final RealmResults results = filterByNumbers((ArrayList<String>) selectedNumbers, documents);
                    adapter.updateResults(results);

                    emptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    adapter.updateResults(documents.where().equalTo("number", "-100").findAll());

                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.updateResults(documents);
            }
            rememberListPosition();

            restoreListPosition2();
        } else {
            Logger3.debug("NO sort since mDocumentsTrackingRealmResults is empty ");
        }
    }

    /**
     * Builds an OR chain of contains clauses: ["123","456"] gives contains "123" OR contains
     * "456". The last item gets no trailing or(), so the query is not left open. An empty list
     * adds no conditions, and a Realm query without conditions matches everything.
     */
    private RealmResults filterByNumbers(ArrayList<String> numbers, RealmResults documents) {
        RealmQuery query = documents.where();
        for (int i = 0; i < numbers.size(); i++) {
            String contains = numbers.get(i);
            if (i == numbers.size() - 1) {
                query.contains("number", contains);
            } else {
                query.contains("number", contains).or();
            }
        }
        return query.findAll();
    }

    private void storeListPosition(int listIndex, int listOffset) {
        AppPreferences2.setTrackDeliveryListLastPositionIndex(listIndex);
        AppPreferences2.setTrackDeliveryListLastPositionTop(listOffset);
    }

    /**
     * Reads the first visible position and its top minus the top padding; that position can be -1
     * when no item is laid out yet. Exceptions are reported instead of thrown. The fields are
     * written to preferences even when the guard skips the read.
     */
    void rememberListPosition() {
        if (recyclerView != null && adapter != null && hasDocuments() && recyclerView.getLayoutManager() != null) {
            try {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                listIndex = layoutManager.findFirstVisibleItemPosition();
                final View firstChild = layoutManager.getChildAt(0);
                listOffset = firstChild != null ? firstChild.getTop() - layoutManager.getPaddingTop() : 0;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        storeListPosition(listIndex, listOffset);
    }

    /**
     * With the flag set, it processes the deleted number in the database and closes the FAB menu;
     * in both cases the progress dialog is hidden if the activity is still alive.
     */
    private void onDocumentRemoved(final boolean removed, final String docNumber) {
        if (removed) {
            DBHelper.proceedDeletedDocuments(docNumber);

            if (isAttached()) {
                collapseMenuAndHideOverlay();
            }
        }

        if (!isAttached())
            return;

        BaseActivity activity = getParentActivity2();
        if (activity != null && !activity.isFinishing()) {
            activity.hideProgressDialog();
        }
    }

    // Listeners
    private void openMoneyTransferDocs(final View view) {
        navigateToNextScreen(MoneyTransferDocumentsActivity.class, new MoneyTransferDocumentsFragment());
    }

    /**
     * Static because it only posts an event; OpenScreenEvent(2) is the same screen index that
     * updateCounterDraftValues checks.
     */
    private static void onStatusOneClicked(final View view) {
        EventBus2.getDefault().post(new OpenScreenEvent(2));
    }

    private void openMenDocs(final View view) {
        navigateToNextScreen(MENDocumentsActivity.class, new MenDocumentsFragment());
    }

    /**
     * Same phone-or-tablet choice, extra and request code 777 as loginSpan, for taps anywhere on
     * the empty text.
     */
    private void onLoginLinkClick(View view) {
        if (!isAttached())
            return;

        final Activity activity = getParentActivity2();

        final Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(activity, LoginTabletActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }

        intent.putExtra("trackDeliveryOnLogin", true);
        activity.startActivityForResult(intent, 777);
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887530));
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the toolbar's left button; onResume registers this fragment as the
        // activity's back handler.
        if (toolBar != null)
            toolBar.clickLeftButton();
    }

    /**
     * Order matters: the progress dialog is hidden first, and pendingDocNumber is set before
     * fillList so the fillList call opens the newly added document if Realm already has it.
     */
    @Override
    public void onSuccess(final NumbersCallback.NumbersToAdd data) {
        if (!isAttached())
            return;

        onDocumentRemoved(true, data.getFirstNumber());

        pendingDocNumber = data.getFirstNumber();

        fillList();
    }

    @Override
    public void onError(final String docNumber, final APIError error) {
        if (!isAttached())
            return;

        onDocumentRemoved(false, docNumber);

        handleApiError(error);
    }

    @Override
    public void onClick(View v) {
        // FAB taps do not act directly: the id is stored and the menu closed, and the action runs
        // from MenuToggleListener after the close.
        menuListener.setPendingPosition(v.getId());
        collapseMenuAndHideOverlay();
    }

    @Override
    public void beforeChange() {
        // Open swipe rows are closed before and after each adapter change, so no row keeps an open
        // menu over changed data.
        recyclerView.closeOpenedItems();
    }

    @Override
    public void afterChange() {
        recyclerView.closeOpenedItems();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sticky events are removed as they are read, so each shortcut action runs once. The scan
        // shortcut is delayed by 600 ms. The create shortcut also finishes the hosting activity on
        // phones.
        ShortcutActionEvent event = EventBus2.getDefault().removeStickyEvent(ShortcutActionEvent.class);
        if (event != null) {
            final String action = event.getAction();
            if (action.equals("callCourier")) {
                openCourierPage();
            } else if (action.equals("trackDoc")) {
                startAddTtn();
            } else if (action.equals("scanDoc")) {
                NovaPoshtaApp.mainHandler.postDelayed(() -> startBarcodeScan(), 600);
            } else if (action.equals("createDoc")) {
                openCreateDocument();

                if (!DeviceUtils.isTablet()) {
                    getParentActivity2().finish();
                }
            } else if (action.equals("detailsID")) {
                EventBus2.getDefault().post(new OpenScreenEvent(2, event.getDocNumber()));
            }
        }

        ShortCutEvent shortcutEvent = EventBus2.getDefault().removeStickyEvent(ShortCutEvent.class);
        if (shortcutEvent != null) {
            if (TextUtils.equals("ACTION_SCAN_DELIVERY", shortcutEvent.action)) {
                startBarcodeScan();
            } else if (TextUtils.equals("ACTION_CREATE_DELIVERY", shortcutEvent.action)) {
                openCreateDocument();
            }
        }

        // The list is filled and synced on resume only after the hint has been shown.
        if (isAttached() && isListPrepared()) {
            Logger3.log("fillList", "onResume");

            fillListAndSync();
        }

        getParentActivity2().setBackPressHandler(this);

        updateFabLabels();
    }

    private boolean isListPrepared() {
        return AppPreferences2.isTrackListHintShown();
    }

    /**
     * Acts only on close: it posts the pending FAB action 77 ms later, and once run while
     * attached, resets the id to -1. Opening the menu does nothing here.
     */
    public class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
        private int selectedPosition;

        @Override
        public void onMenuToggle(boolean opened) {
            if (!opened) {
                handler.postDelayed(this::applyPendingPosition, 77);
            }
        }

        private void applyPendingPosition() {
            if (isAttached()) {
                handleFabClick(selectedPosition);
                selectedPosition = -1;
            }
        }

        public void setPendingPosition(final int selectedId) {
            this.selectedPosition = selectedId;
        }
    }

    /**
     * Keeps the header visible for a short minimum. An elapsed time under 550 ms posts the closing
     * animation after 777 minus the elapsed time, e.g. 200 ms posts it 577 ms later; 550 ms or
     * more starts it at once.
     */
    private void finishHeaderAnimation(final PtrFrameLayout ptrFrameLayout, final long mRefreshStartTime) {
        if (!isAttached())
            return;

        final long durationInMills = System.currentTimeMillis() - mRefreshStartTime;
        final NPPullDownForkliftView pullDownForkliftView = (NPPullDownForkliftView) ptrFrameLayout.getHeaderView();

        if (durationInMills < 550) {
            handler.postDelayed(() -> stopForkliftHeader(pullDownForkliftView), 777 - durationInMills);
        } else {
            if (isAttached())
                pullDownForkliftView.startShowAnimation();
        }
    }

    private void stopForkliftHeader(final NPPullDownForkliftView pullDownForkliftView) {
        // Checks attachment again because it runs after a delay.
        if (isAttached())
            pullDownForkliftView.startShowAnimation();
    }

    @Override
    public void onDestroyView() {
        // The position is saved before super while the RecyclerView still has its layout. The
        // toolbar button is cleared, the sort-by-date preference is reset to false, and the tablet
        // controller is unregistered.
        rememberListPosition();

        super.onDestroyView();

        if (toolBar != null) {
            toolBar.setRightButtonText(null, null);
        }

        AppPreferences2.setDoSortTrackedDocsByLastAdded(false);
        if (DeviceUtils.isTablet() && tabletController != null) {
            EventBus2.getDefault().unregister(tabletController);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUpdateArchiveDocumentTracking(final ValueHolder4 updateTrackingFirstEvent) {
        // Any non-null value stamps the current time as the last archive update session.
        if (updateTrackingFirstEvent.value != null) {
            AppPreferences2.setLastUpdateArchiveTtnSession(System.currentTimeMillis());
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateReceiverEvent event) {
        Logger3.debug("NetworkStateReceiverEvent, isNetworkAvailable: " + event.isNetworkAvailable);

        // A returning network starts a sync, without the login follow-up, only when offline-added
        // documents are waiting.
        if (event.isNetworkAvailable && DBHelper.hasOfflineAddedDocs()) { //if network is available and docs to sync
            startBackgroundSync(false);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocumentsChangedEvent event) {
        // Only the first counter is recounted; the list itself is left as is.
        updateCounterDraftValues();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle event) {
        Logger3.debug("UpdateUserDocumentsFinishedEvent");

        // A null or enabled event takes the finished-update path at once (count 1). Otherwise the
        // dialog state is synced and the list refilled locally.
        if (event == null || event.enabled) {
            onUpdatesFinishedCountdown(new AtomicInteger(1));
        } else {
            ensureLoginState();
            updateDraftCount();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArchiveChangedEvent updateListFilterState) {
        Logger3.debug("UpdateRealmListEvent");

        // Before a reload the hint overlay is hidden, because fillList returns early while it is
        // visible. Otherwise only the adapter is refreshed.
        if (updateListFilterState.shouldReload()) {
            if (inflatedEmptyView != null) {
                inflatedEmptyView.setVisibility(View.GONE);
            }
            fillListAndSync();
            Logger3.log("fillList", "UpdateRealmListEvent");
        } else {
            refreshAdapterList();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateParcelAdapterEvent updateParcelAdapterEvent) {
        Logger3.debug("UpdateParcelAdapterEvent");

        refreshAdapterList();
    }

    @Override
    public void ensureLoginState() {
        if (!isAttached())
            return;

        // Hides the dialog while the state is not loaded and shows the alert once it is.
        BaseActivity activity = getParentActivity2();
        if (activity != null) {
            if (!NovaPoshtaApp.isStateLoaded()) {
                activity.hideDialog();
            } else {
                activity.showAlertDialog();
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SyncRequestEvent updateDocumentTrackingEvent) {
        Logger3.debug("UpdateDocumentTrackingEvent");

        // Swipe-originated requests switch later fills to date-added order and record the force
        // flag; every request then syncs without the login follow-up.
        if (updateDocumentTrackingEvent.fromSwipe) {
            sortByDate = true;
            forceRefresh = updateDocumentTrackingEvent.forceRefresh;
        }

        startBackgroundSync(false);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DisplayLastErrorEvent displayLastErrorEvent) {
        // Syncs with the login follow-up, so refreshAfterLogin runs when the state is not loaded.
        startBackgroundSync(true);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EnableDisableScrollEvent enableDisableScrollEvent) {
        Logger3.debug("EnableDisableScrollEvent");

        throw null;
    }

    // For opening on tablet and phone
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OpenTrackDocEvent event) {
        // The number is always stored. It opens now only when openDetails is set; otherwise it
        // waits for the next fillList.
        pendingDocNumber = event.getDocNumber();
        if (event.openDetails) {
            openPendingTrackDoc();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FireBaseRemoteConfigFetchedEvent fireBaseRemoteConfigFetchedEvent) {
        Logger3.debug("FireBaseRemoteConfigFetchedEvent");
        // Relabels the FABs once fresh remote config arrives.
        updateFabLabels();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivityResultEvent2 event) {
        // Two request codes are handled. Scanner results mirror onScanResult, and a cancel sends
        // the failure event. Login results with trackDeliveryOnLogin or finishOnLogin refill and
        // sync; other logins that carry createInternetDocumentOnLogin reopen document creation.
        final int requestCode = event.requestCode;
        final int resultCode = event.resultCode;
        final Intent data = event.data;

        // 49374 is the request code of the barcode scanner screen
        if (requestCode == 49374 && scanPending) {
            if (resultCode == Activity.RESULT_OK) {
                final String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                if (!TextUtils.isEmpty(format) && format.equals("CODE_128")) {
                    String contents = String.valueOf(data.getStringExtra("SCAN_RESULT"));
                    if (BasisNumberHelper.isValidNumber(contents)) {
                        Bundle b = new Bundle();
                        b.putInt("interaction_duration", (int) (System.currentTimeMillis() - scanStartTime));
                        b.putString("en", contents);
                        AnalyticsHelper3.sendCustomEvent(b, "successful_en_scan", UserProfile.getInstance().loyaltyCardNumber);

                        new InternetDocumentAdder(getParentActivity2(), this)
                                .onAddClick(contents);
                    } else {
                        ToastHelper.showToast(2131887653);
                    }
                } else {
                    ToastHelper.showToast(2131890835);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Bundle b = new Bundle();
                b.putInt("interaction_duration", (int) (System.currentTimeMillis() - scanStartTime));
                AnalyticsHelper3.sendCustomEvent(b, "failed_en_scan", UserProfile.getInstance().loyaltyCardNumber);
            }
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK && data != null) {
            if (!data.hasExtra("trackDeliveryOnLogin") && !data.hasExtra("finishOnLogin")) {
                if (data.hasExtra("createInternetDocumentOnLogin")) {
                    openCreateDocument();
                }
            } else {
                fillListAndSync();
                Logger3.log("fillList", "OnActivityResultEvent");
            }
        }

        // Cleared for every result event, including unrelated ones, so a stale scan cannot be
        // handled later.
        scanPending = false;
    }

    /**
     * Needs remote config, its labels flag and attachment. Each label key is chosen by
     * isSupported, and an empty value keeps the button's current label.
     */
    private void updateFabLabels() {
        if (remoteConfig == null) {
            return;
        }

        if (!remoteConfig.getBoolean(ResourceUtils.getString(2131887217))) {
            return;
        }

        if (!isAttached()) {
            return;
        }

        String additionLabel = remoteConfig.getString(ResourceUtils.getString(NovaPoshtaApp.isSupported() ? 2131887214 : 2131887213));
        String scanLabel = remoteConfig.getString(ResourceUtils.getString(NovaPoshtaApp.isSupported() ? 2131887216 : 2131887215));

        String courierLabel = remoteConfig.getString(ResourceUtils.getString(NovaPoshtaApp.isSupported() ? 2131887212 : 2131887211));
        String createLabel = remoteConfig.getString(ResourceUtils.getString(NovaPoshtaApp.isSupported() ? 2131887210 : 2131887209));

        if (!TextUtils.isEmpty(additionLabel)) {
            additionButton.setLabelText(additionLabel);
        }

        if (!TextUtils.isEmpty(scanLabel)) {
            scanButton.setLabelText(scanLabel);
        }

        if (!TextUtils.isEmpty(courierLabel)) {
            courierButton.setLabelText(courierLabel);
        }

        if (!TextUtils.isEmpty(createLabel)) {
            createButton.setLabelText(createLabel);
        }
    }

    // Menu
    private void collapseMenuAndHideOverlay() {
        // Closes with animation and hides the overlay together with the menu-state event.
        actionMenu.close(true);
        setOverlayVisible(false);
    }

    private void onFabMenuButtonClick(View view) {
        if (!isAttached())
            return;

        // The overlay follows the state the menu is about to enter: open means hide and closed
        // means show, before the animated toggle.
        final boolean menuOpened = actionMenu.isOpened();
        if (menuOpened) {
            setOverlayVisible(false);
        } else {
            setOverlayVisible(true);
        }

        actionMenu.toggle(true);
    }

    private void openCourierPage() {
        Class<CourierActivity> courierActivityClass = CourierActivity.class;
        CourierFragment courier = new CourierFragment();
        final Bundle extras = new Bundle();
        // The courier screen gets an empty extras bundle.
        navigateToNextScreenWithExtras(courierActivityClass, courier, extras);

        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887449));
    }

    private void openCreateDocument() {
        // A set profile opens the consignment screen and posts ConsignmentEvent. Otherwise login
        // opens with createInternetDocumentOnLogin, which the result handler maps back to this
        // method. The attachment check applies only to the first branch.
        if (UserProfile.getInstance().isProfileSet()) {
            if (!isAttached())
                return;

            AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887363));

            CreateDocumentFragment createDocumentFragment = new CreateDocumentFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("showToolBarBackButton", true);
            createDocumentFragment.setArguments(arguments);
            navigateToNextScreen(ConsignmentActivity.class, createDocumentFragment);

            EventBus2.getDefault().post(new ConsignmentEvent());
        } else {
            AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887364));
            scanStartTime = System.currentTimeMillis();
            openLogin();
        }
    }

    public void openLogin() {
        final Activity activity = getParentActivity2();

        final Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(activity, LoginTabletActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }

        intent.putExtra("createInternetDocumentOnLogin", true);
        activity.startActivityForResult(intent, 777);
    }

    @Override
    public void onFinish() {
        // In archive mode on a tablet inside MainTabletActivity, finishing swaps in
        // DocumentListFragment instead of the default finish.
        if (archiveMode && DeviceUtils.isTablet() && getParentActivity2() instanceof MainTabletActivity) {
            MainTabletActivity activity = (MainTabletActivity) getParentActivity2();
            activity.showFragment(new DocumentListFragment());
        } else {
            super.onFinish();
        }
    }

    /**
     * Fixed timeline from this call. First run: open end menu at 500 ms, close at 1000 ms (which
     * only clears firstSwipe), open begin menu at 1500 ms, close at 2000 ms, callback at 2700 ms.
     * Later runs: open end menu at 500 ms, close at 1000 ms, callback at 1700 ms.
     */
    private void runSwipeMenuSequence(SwipeHorizontalMenuLayout inflatedView, SwipeEndCallback onSwipeAnimationEnd) {
        // The runnables are built inside-out: onClose ends in the callback and onOpen ends in
        // onClose, so opening the begin menu leads into a second close.
        Runnable onClose = () -> closeSwipeThenRun(inflatedView, () -> invokeCallback(onSwipeAnimationEnd));
        Runnable onOpen = () -> openSwipeThenRun(inflatedView, onClose);
        Runnable runnable = () -> finishSwipeSequence(inflatedView, onClose, onOpen);
        NovaPoshtaApp.mainHandler.postDelayed(runnable, 500);
    }

    private static void invokeCallback(SwipeEndCallback onSwipeAnimationEnd) {
        onSwipeAnimationEnd.onSwipeEnd();
    }

    /**
     * The first call only flips firstSwipe and drops the runnable; later calls run it 700 ms after
     * closing.
     */
    private void closeSwipeThenRun(SwipeHorizontalMenuLayout inflatedView, Runnable runnable) {
        inflatedView.smoothCloseMenu();
        if (!firstSwipe) {
            NovaPoshtaApp.mainHandler.postDelayed(runnable, 700);
        } else {
            firstSwipe = false;
        }
    }

    private static void openSwipeThenRun(SwipeHorizontalMenuLayout inflatedView, Runnable runnable) {
        inflatedView.smoothOpenBeginMenu();
        NovaPoshtaApp.mainHandler.postDelayed(runnable, 500);
    }

    private void finishSwipeSequence(SwipeHorizontalMenuLayout inflatedView, Runnable onClose, Runnable onOpen) {
        // firstSwipe is read here at 500 ms, before onClose flips it at 1000 ms, so the begin-menu
        // open is scheduled only on the first run.
        inflatedView.smoothOpenEndMenu();
        NovaPoshtaApp.mainHandler.postDelayed(onClose, 500);
        if (firstSwipe) {
            NovaPoshtaApp.mainHandler.postDelayed(onOpen, 1000);
        }
    }

    // Inflates the hint overlay and shows it once all four highlighted views are measured
    private void showEmptyState() {
        // ViewStub.inflate works once, and the cached rootView means onCreateView calls this at
        // most once per instance. The hint stays INVISIBLE until all four target views have
        // reported a size, and the last one posts the positions and shows it.
        if (!isAttached()) {
            return;
        }

        hideEmptyMessage();

        final View hintView = emptyStub.inflate();
        inflatedEmptyView = hintView;
        if (hintView == null) {
            return;
        }

        hintView.setVisibility(View.INVISIBLE);

        final GotTrackDeliveryPositionEvent hintEvent = new GotTrackDeliveryPositionEvent();
        // Each callback decrements the count, 4 to 3 to 2 to 1 to 0, and whichever reaches 0 posts
        // the event and shows the overlay.
        final AtomicInteger pendingViews = new AtomicInteger(4);
        final int topInset = getParentActivity2().getStatusBarHeight();

        final View firstView = rootView.findViewById(R.id.guide_archive_footer);
        LayoutChangeListener.observe(firstView, (width, height) -> onFirstHintAreaMeasured(hintEvent, firstView, topInset, pendingViews, width, height));

        final View secondView = rootView.findViewById(2131363103);
        LayoutChangeListener.observe(secondView, (width, height) -> onSecondHintAreaMeasured(hintEvent, secondView, topInset, pendingViews, width, height));

        final View thirdView = rootView.findViewById(2131364127);
        LayoutChangeListener.observe(thirdView, (width, height) -> onThirdHintAreaMeasured(hintEvent, thirdView, topInset, pendingViews, width, height));

        LayoutChangeListener.observe(actionMenu, (width, height) -> onMenuHintMeasured(hintEvent, topInset, pendingViews, width, height));
    }

    private void onFirstHintAreaMeasured(GotTrackDeliveryPositionEvent hintEvent, View view, int topInset, AtomicInteger pendingViews, int width, int height) {
        // Centre of the view with its y shifted by a dimension resource plus the status-bar
        // height.
        hintEvent.setArchive(NovaPoshtaApp.getViewCenter(view, 0, ResourceUtils.getDimensionPixelSize(2131166186) + topInset));
        if (pendingViews.decrementAndGet() == 0) {
            EventBus2.getDefault().post(hintEvent);
            inflatedEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onSecondHintAreaMeasured(GotTrackDeliveryPositionEvent hintEvent, View view, int topInset, AtomicInteger pendingViews, int width, int height) {
        hintEvent.setCard(NovaPoshtaApp.getViewCenter(view, 0, topInset));
        if (pendingViews.decrementAndGet() == 0) {
            EventBus2.getDefault().post(hintEvent);
            inflatedEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onThirdHintAreaMeasured(GotTrackDeliveryPositionEvent hintEvent, View view, int topInset, AtomicInteger pendingViews, int width, int height) {
        final int toolbarHeight = ResourceUtils.getDimensionPixelSize(2131166186);
        // The x shift applies only on tablets; the y shift adds two dimension resources and the
        // status-bar height.
        hintEvent.setTtnMode(NovaPoshtaApp.getViewCenter(view, DeviceUtils.isTablet() ? toolbarHeight + topInset : 0,
                toolbarHeight + ResourceUtils.getDimensionPixelSize(2131166303) + topInset));
        if (pendingViews.decrementAndGet() == 0) {
            EventBus2.getDefault().post(hintEvent);
            inflatedEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onMenuHintMeasured(GotTrackDeliveryPositionEvent hintEvent, int topInset, AtomicInteger pendingViews, int width, int height) {
        final int fabMargin = ResourceUtils.getDimensionPixelSize(2131165430);
        // Unlike the others, this is not a view centre but a point inset from the menu's right and
        // bottom edges by dimension resources plus a margin, with the status-bar height added to
        // y.
        hintEvent.setAddTtn(new Point(actionMenu.getRight() - (ResourceUtils.getDimensionPixelSize(2131166333) + fabMargin),
                actionMenu.getBottom() - (fabMargin + ResourceUtils.getDimensionPixelSize(2131166332)) + topInset));
        if (pendingViews.decrementAndGet() == 0) {
            EventBus2.getDefault().post(hintEvent);
            inflatedEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
