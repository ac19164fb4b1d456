/*
 * Drives a delivery-tracking screen with a toolbar, a slide-up sorting panel and a content frame
 * that holds one of three child pages: parcels, archive or created documents. Sort buttons store
 * the chosen field and direction in shared preferences and post list-refresh events, and
 * setDefaultMode replays the stored field by simulating a button click during setup. The panel
 * height is measured asynchronously, and only that callback installs the first child page and, on
 * first run, prepares the guide overlay, whose other pin points arrive later through
 * GotTrackDeliveryPositionEvent. The static selected-page index is shared state read by back
 * handling, slide direction and the automatic return to page 0 when no created documents remain.
 */
package ua.selnezo.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.Constants;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.event.CreateInternetDocumentEvent;
import ua.selnezo.event.GotTrackDeliveryPositionEvent;
import ua.selnezo.event.ShortCutEvent;
import ua.selnezo.event.ShowHideBottomMenuEvent;
import ua.selnezo.event.SwitchTrackDeliveryFragmentEvent;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateInternetDocumentsCountEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.custom.SortImageView;
import ua.selnezo.view.custom.TrackDeliveryActivityHelpLayout;
import ua.selnezo.view.np.NPToolBar;
import unnamed.InternetDocumentsFragment;

/**
 * Acts as the click listener for all seven sort buttons and as the back-press listener that
 * onCreateView hands to the parent activity.
 */
public class TrackDeliveryFragment extends NovaPoshtaFragment implements View.OnClickListener, OnBackPressedListener {

    private View mButtonSortByDateToArchive;
    private View mButtonSortByDeliveryDate;
    private View mButtonSortByReceiveDate;
    private View mButtonSortByDeliveryPrice;
    private View mButtonSortByReceiveCity;
    private View mButtonSortByStatusCode;
    private View mButtonSortByDocumentNumber;
    private FragmentManager mInnerFragmentManager;
    private NovaPoshtaActivity mNovaPoshtaActivity;
    /**
     * View id of the currently highlighted sort button; -1 means nothing has been chosen yet, so
     * the first click keeps the stored direction instead of resetting it.
     */
    private int mCurrentFilter = -1;

    /**
     * Child page index (0 parcels, 1 archive, 2 created documents); being static it outlives this
     * instance, and on tablets initNavigators reopens whatever page was last stored here.
     */
    public static int TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE = 0;
    /**
     * These colours are resolved once, when the class is first loaded, not per instance.
     */
    public static final int PHONE_SELECTED_COLOR = ResHelper.getColor(R.color.blue_status_code_200);
    public static final int TABLET_SELECTED_COLOR = ResHelper.getColor(R.color.poshtamat_blue);
    public static final int UNSELECTED_COLOR = ResHelper.getColor(R.color.white);

    /**
     * True while the first child page has not yet been placed; setInnerFragment skips slide
     * animations and the delayed title change while it is set.
     */
    boolean mFirstTime = true;
    private Bundle bundle;

    private SlidingUpPanelLayout slidingPaneMenu;
    private View sortingMenu;
    /**
     * Set on the first initUI call so that the repeated call from onResume does not look up views
     * or attach listeners a second time.
     */
    boolean isInitializedUI;

    private TrackDeliveryActivityHelpLayout trackDeliveryActivityHelpLayout;
    /**
     * Measured height of the collapsed panel, written by the size callback and used in the slide
     * listener's margin math; it stays 0 until that callback has run.
     */
    public static int trackDeliveryPanelHeight;
    /**
     * 15 dp in pixels rounded up, e.g. density 1.5 gives 22.5, stored as 23; used only to offset
     * tablet guide pin points.
     */
    private int padding_height;
    private TextView mSortBy;

    private SortImageView mDateToArchiveSortWay;
    private SortImageView mDocumentStatusSortWay;
    private SortImageView mDeliveryDateSortWay;
    private SortImageView mReceiveDateSortWay;
    private SortImageView mDocumentNumberSortWay;
    private SortImageView mDeliveryPriceSortWay;
    private SortImageView mReceiveCitySortWay;

    private View sortingContainer;
    private TextView sortingTitle;
    private SortImageView mSortTitle;
    /**
     * Sort field most recently replayed by setDefaultMode, so a second call with the same stored
     * value clicks nothing.
     */
    private String lastChosenSortField;
    private NPToolBar toolBar;
    /**
     * The left toolbar button carries the page position as its tag, set by setInnerFragment; on
     * pages above 0 it returns to parcels, on page 0 it behaves like the back key.
     */
    private final View.OnClickListener onLeftTogglerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position > 0)
                setInnerFragment(0);
            else
                onBackPressed();
        }
    };
    private View mask;
    private View mainView;
    /**
     * Set once the guide is dismissed, so onResume can make the overlay stop taking clicks.
     */
    private boolean helpIsHide;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated first because initUI and every helper below look up children
        // through mainView.
        mainView = inflater.inflate(R.layout.fragment_track_delivery_activity, container, false);

        mInnerFragmentManager = getFragmentManager();
        mNovaPoshtaActivity = getParentActivity();
        // Registering here routes the activity's back key into onBackPressed below; onBackPressed
        // clears it again before leaving the screen.
        mNovaPoshtaActivity.setOnBackPressedListener(this);
        bundle = savedInstanceState;
        padding_height = (int) Math.ceil(15 * ResHelper.getDisplayMetrics().density);
        mFirstTime = true;
        initUI();
        // The "createDoc" argument takes priority over a shortcut action; both are posted as
        // sticky events so a subscriber that registers later still receives them.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("createDoc")) {
                EventBus.getDefault().postSticky(new CreateInternetDocumentEvent());
            } else {
                checkAction(args);
            }
        }
        return mainView;
    }

    private void initUI() {
        if (!isInitializedUI) {
            isInitializedUI = true;
            trackDeliveryActivityHelpLayout = (TrackDeliveryActivityHelpLayout) mainView.findViewById(R.id.trackDeliveryActivityHelpLayout);
            trackDeliveryActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGuideIsSeen();
                }
            });
            // The order matters: the sorting views must be found before listeners are attached,
            // and setDefaultMode goes last because its simulated click runs onClick, which touches
            // every sort view and the panel.
            initToolBar();
            initSlidingMenu();
            initSlidingMenuListeners();
            setDefaultMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the scan activity skips this block, and the flag is cleared afterwards so
        // the next resume runs it again.
        if (!Constants.IS_STARTED_SCAN_ACTIVITY) {
            initUI();
            // Once dismissed, the overlay is made unclickable and disabled so it no longer
            // intercepts taps on this screen.
            if (helpIsHide && trackDeliveryActivityHelpLayout != null) {
                trackDeliveryActivityHelpLayout.setClickable(false);
                trackDeliveryActivityHelpLayout.setEnabled(false);
            }
        }
        Constants.IS_STARTED_SCAN_ACTIVITY = false;

    }

    @Override
    public void onBackPressed() {
        // Back is handled in three stages: an expanded panel collapses first, then a child page
        // above 0 returns to parcels, and only on page 0 does the listener unregister itself and
        // leave the screen.
        if (slidingPaneMenu.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
            slidingPaneMenu.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else if (TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE != 0)
            setInnerFragment(0);
        else {
            if (getParentActivity() != null) {
                getParentActivity().setOnBackPressedListener(null);
                getParentActivity().navigateToPreviousScreen();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GotTrackDeliveryPositionEvent event) {
        // Pin points are computed only while the guide is unseen. Example with toolbar height 56
        // px, padding 30 px and the add-document anchor at (100, 200): a tablet pins it at (130,
        // 286), a phone at (100, 256).
        if (!isGuideIsSeen()) {
            Point cardPoint = event.getCard();
            Point addTtn = event.getAddTtn();
            int toolbarHeight = ResHelper.getDimensPx(R.dimen.toolbar_height);
            Point addTtnPinPoint;
            Point trackCardPinPoint;
            if (NovaPoshtaApp.isTablet()) {
                addTtnPinPoint = new Point(addTtn.x + padding_height, addTtn.y + padding_height + toolbarHeight);
                // The tablet card pin uses half of the card's x, while the phone version below
                // ignores the card's x and uses a quarter of the display width.
                trackCardPinPoint = new Point(cardPoint.x / 2, cardPoint.y + padding_height + toolbarHeight * 2);
            } else {
                addTtnPinPoint = new Point(addTtn.x, addTtn.y + toolbarHeight);
                trackCardPinPoint = new Point((int) (DeviceInfo.displayWidth / 4), cardPoint.y + toolbarHeight * 2);
            }

            trackDeliveryActivityHelpLayout.setAddTtnPinPoint(addTtnPinPoint);
            trackDeliveryActivityHelpLayout.setTrackCardPinPoint(trackCardPinPoint);
            trackDeliveryActivityHelpLayout.setTtnModePinPoint(event.getTtnMode());
            trackDeliveryActivityHelpLayout.setArchivePinPoint(event.getArchive());
            // The overlay is laid out again with the new points before it is shown.
            trackDeliveryActivityHelpLayout.requestLayout();
            trackDeliveryActivityHelpLayout.requestFocus();
            trackDeliveryActivityHelpLayout.showHelpLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchTrackDeliveryFragmentEvent event) {
        setInnerFragment(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShowHideBottomMenuEvent event) {
        // Showing returns the panel to its resting offset 0; hiding shifts it down by its own
        // bottom coordinate, far enough to move it below that edge.
        int translation = event.isShow() ? 0 : sortingMenu.getBottom();
        // The start action swaps the toolbar's right button and the panel's enabled state as the
        // 300 ms slide begins, not after it ends.
        ViewCompat.animate(sortingMenu).translationY(translation).setDuration(300).withStartAction(new Runnable() {
            @Override
            public void run() {
                if (event.isShow()) {
                    toolBar.showRightButton();
                } else {
                    toolBar.hideRightButton();
                }
                sortingMenu.setEnabled(event.isShow());
            }
        }).start();


    }

    private void initToolBar() {
        toolBar = (NPToolBar) mainView.findViewById(R.id.toolbar);
        // The last argument is false on tablets and true on phones.
        toolBar.showTitleSwitcher(getParentActivity(), R.string.name_activity_track_delivery, !NovaPoshtaApp.isTablet());
    }

    private void initNavigators(Bundle savedInstanceState) {
        // Guarded because it is reached from the asynchronous size callback, which can fire after
        // the fragment is detached; phones always start on page 0.
        if (isAdded()) {
            int pageToSet = NovaPoshtaApp.isTablet() ? TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE : 0;
            setInnerFragment(pageToSet);
            mFirstTime = false;
        }
    }

    private void initSlidingMenu() {
        slidingPaneMenu = (SlidingUpPanelLayout) mainView.findViewById(R.id.sliding_layout);
        sortingMenu = mainView.findViewById(R.id.sorting);
        mButtonSortByDateToArchive = mainView.findViewById(R.id.button_date_to_archive);
        mButtonSortByDeliveryDate = mainView.findViewById(R.id.button_delivery_date);
        mButtonSortByReceiveDate = mainView.findViewById(R.id.button_receive_date);
        mButtonSortByDeliveryPrice = mainView.findViewById(R.id.button_delivery_price);
        mButtonSortByReceiveCity = mainView.findViewById(R.id.button_receive_city);
        mButtonSortByStatusCode = mainView.findViewById(R.id.button_document_status);
        mButtonSortByDocumentNumber = mainView.findViewById(R.id.button_document_number);
        // The document-number button is hidden, but setDefaultMode can still select it through
        // performClick when "number" is the stored field.
        mButtonSortByDocumentNumber.setVisibility(View.GONE);
        mSortTitle = (SortImageView) mainView.findViewById(R.id.sort_title);
        mDateToArchiveSortWay = (SortImageView) mainView.findViewById(R.id.date_to_archive);
        mDeliveryDateSortWay = (SortImageView) mainView.findViewById(R.id.delivery_date);
        mReceiveDateSortWay = (SortImageView) mainView.findViewById(R.id.receive_date);
        mDeliveryPriceSortWay = (SortImageView) mainView.findViewById(R.id.delivery_price);
        mReceiveCitySortWay = (SortImageView) mainView.findViewById(R.id.receive_city);
        mDocumentStatusSortWay = (SortImageView) mainView.findViewById(R.id.document_status);
        mDocumentNumberSortWay = (SortImageView) mainView.findViewById(R.id.document_number);
        sortingContainer = mainView.findViewById(R.id.fl_sorting_container);
        sortingTitle = (TextView) mainView.findViewById(R.id.sorting_title);
        mSortBy = (TextView) mainView.findViewById(R.id.sort_by);
        mask = mainView.findViewById(R.id.sorting_mask);
        // The mask sits over the content while the panel is expanded, and a tap on it collapses
        // the panel.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPaneMenu.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });


        // The panel is drawn over the content and can be dragged only by the sorting view.
        slidingPaneMenu.setOverlayed(true);
        slidingPaneMenu.setDragView(R.id.sorting);

        setSlidingMenuListener(slidingPaneMenu);
        setSlidingMenuHeight();
    }

    private void setSlidingMenuHeight() {
        // An invisible placeholder view is measured to get the panel height; the callback runs
        // once its size is known.
        View fakeView = mainView.findViewById(R.id.fakeViewHeightSortingMenu);
        ViewSizeHelper.requestViewSize(fakeView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                // The first child page is installed only after the panel height is known, so
                // nothing appears in the content frame before this callback.
                if (isAdded()) {
                    trackDeliveryPanelHeight = height;
                    slidingPaneMenu.setPanelHeight(height);
                    // The title's bottom margin is set to minus the panel height, so it starts
                    // shifted by a full panel height; the slide listener moves it back as the
                    // panel opens.
                    initNavigators(bundle);
                    ((ViewGroup.MarginLayoutParams) sortingTitle.getLayoutParams()).bottomMargin = -height;
                    sortingTitle.requestLayout();
                    // While the guide is pending, the sorting title stays invisible until
                    // setGuideIsSeen shows it, and the sorting pin point is computed here.
                    if (!isGuideIsSeen()) {
                        sortingTitle.setVisibility(View.INVISIBLE);
                        trackDeliveryActivityHelpLayout.setToolBarHeight(NovaPoshtaApp.getViewHeight(toolBar));
                        if (NovaPoshtaApp.isTablet()) {
                            trackDeliveryActivityHelpLayout.setSortingPinPoint(NovaPoshtaApp.getViewCenter(fakeView, 0, trackDeliveryPanelHeight + getParentActivity().STATUS_BAR_HEIGHT));
                        } else {
                            // Phones pin the sorting hint at mid-width and 1.25 panel heights
                            // above the bottom; e.g. display height 1920, panel 160, status bar 48
                            // gives y = 48 + 1920 - 160 - 40 = 1768.
                            trackDeliveryActivityHelpLayout.setSortingPinPoint(new Point((int) (DeviceInfo.displayWidth / 2), getParentActivity().STATUS_BAR_HEIGHT + (int) (DeviceInfo.displayHeight - trackDeliveryPanelHeight - trackDeliveryPanelHeight / 4)));
                        }
                    }
                }
            }
        });
    }



    /**
     * The panel, mask, container and title must already be looked up before this listener can
     * fire.
     */
    private void setSlidingMenuListener(SlidingUpPanelLayout slidingMenuListener) {
        slidingMenuListener.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            // slideOffset runs from 0 collapsed to 1 expanded; with height 160 and offset 0.5 the
            // container's top margin becomes -80 and the title's bottom margin moves from -160 to
            // -80.
            @Override
            public void onPanelSlide(View view, float slideOffset) {
                ((ViewGroup.MarginLayoutParams) sortingContainer.getLayoutParams()).topMargin = -(int) (slideOffset * trackDeliveryPanelHeight);
                sortingContainer.requestLayout();
                ((ViewGroup.MarginLayoutParams) sortingTitle.getLayoutParams()).bottomMargin = -trackDeliveryPanelHeight + (int) (trackDeliveryPanelHeight * slideOffset);
                sortingTitle.requestLayout();
            }

            // The mask is visible and clickable only while the panel is fully expanded; collapsing
            // or hiding removes it so it stops catching taps.
            @Override
            public void onPanelCollapsed(View view) {
                mask.setVisibility(View.GONE);
                mask.setClickable(false);
            }

            @Override
            public void onPanelExpanded(View view) {
                mask.setVisibility(View.VISIBLE);
                mask.setClickable(true);
            }

            @Override
            public void onPanelAnchored(View view) {
            }

            @Override
            public void onPanelHidden(View view) {
                mask.setVisibility(View.GONE);
                mask.setClickable(false);
            }
        });
    }

    /**
     * Every sort button is routed to the single onClick below, which tells them apart by view id.
     */
    public void initSlidingMenuListeners() {
        mButtonSortByDateToArchive.setOnClickListener(this);
        mButtonSortByDeliveryDate.setOnClickListener(this);
        mButtonSortByReceiveDate.setOnClickListener(this);
        mButtonSortByDeliveryPrice.setOnClickListener(this);
        mButtonSortByReceiveCity.setOnClickListener(this);
        mButtonSortByStatusCode.setOnClickListener(this);
        mButtonSortByDocumentNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Choosing a different button than the current one resets the direction to ascending and
        // clears all highlights and direction arrows; on the very first call (-1) the stored
        // direction is kept so a restored preference survives.
        if (mCurrentFilter != v.getId()) {

            if (mCurrentFilter != -1)
                SharedPrefsHelper.saveOrderSortDeliveries(Sort.ASCENDING);

            mButtonSortByDateToArchive.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByDeliveryDate.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByReceiveDate.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByDeliveryPrice.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByReceiveCity.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByStatusCode.setBackgroundColor(UNSELECTED_COLOR);
            mButtonSortByDocumentNumber.setBackgroundColor(UNSELECTED_COLOR);
            mDateToArchiveSortWay.setVisibility(View.GONE);   // Скрываю во всех полях два треугольника, чтоб потом отобразить нужные
            mDeliveryDateSortWay.setVisibility(View.GONE);        // в зависимости от того, в какое поле данные отсортированы
            mReceiveDateSortWay.setVisibility(View.GONE);
            mDeliveryPriceSortWay.setVisibility(View.GONE);
            mReceiveCitySortWay.setVisibility(View.GONE);
            mDocumentStatusSortWay.setVisibility(View.GONE);
            mDocumentNumberSortWay.setVisibility(View.GONE);

            if (NovaPoshtaApp.isTablet())
                v.setBackgroundColor(TABLET_SELECTED_COLOR);
            else
                v.setBackgroundColor(PHONE_SELECTED_COLOR);

        } else
            SharedPrefsHelper.saveOrderSortDeliveries(Sort.ASCENDING.equals(SharedPrefsHelper.getOrderSortDeliveries()) ? Sort.DESCENDING : Sort.ASCENDING);

        // Read back after the writes above, so it reflects either the reset, the toggle or the
        // untouched stored value.
        Sort orderSortDeliveries = SharedPrefsHelper.getOrderSortDeliveries();
        mSortTitle.setOrderTitle(orderSortDeliveries, true);
        // Each case stores a field key that setDefaultMode later maps back to the same button,
        // sets the label and arrow, and except for document number sends an analytics event.
        switch (v.getId()){
            case R.id.button_date_to_archive: {
                SharedPrefsHelper.saveSortDeliveriesField("dateAdded");
                mSortBy.setText(getString(R.string.sort_by_date_to_archive));
                mDateToArchiveSortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_date_to_archive));
                break;
            }
            case R.id.button_delivery_date: {
                SharedPrefsHelper.saveSortDeliveriesField("sendDate");
                mSortBy.setText(getString(R.string.sort_by_delivery_date));
                mDeliveryDateSortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_delivery_date));
                break;
            }
            case R.id.button_receive_date: {
                SharedPrefsHelper.saveSortDeliveriesField("deliveryDate");
                mSortBy.setText(getString(R.string.sort_by_receive_date));
                mReceiveDateSortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_receive_date));
                break;
            }
            case R.id.button_delivery_price: {
                SharedPrefsHelper.saveSortDeliveriesField("documentCost");
                mSortBy.setText(getString(R.string.sort_by_delivery_price));
                mDeliveryPriceSortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_delivery_price));
                break;
            }
            case R.id.button_receive_city: {
                SharedPrefsHelper.saveSortDeliveriesField("cityRecipient");
                mSortBy.setText(getString(R.string.sort_by_receive_city));
                mReceiveCitySortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_receive_city));
                break;
            }
            case R.id.button_document_status: {
                SharedPrefsHelper.saveSortDeliveriesField("statusCodeInteger");
                mSortBy.setText(getString(R.string.sort_by_status_code));
                mDocumentStatusSortWay.setOrderTitle(orderSortDeliveries);
                GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_filter_by_status_code));
                break;
            }
            case R.id.button_document_number: {
                SharedPrefsHelper.saveSortDeliveriesField("number");
                mSortBy.setText(getString(R.string.sort_by_document_number));
                mDocumentNumberSortWay.setOrderTitle(orderSortDeliveries);
                break;
            }
            // Views outside the seven buttons return here before the panel is collapsed, refresh
            // events are posted or mCurrentFilter is updated.
            default: return;
        }
        // Applied on both paths, so a repeated click on the selected button, which skips the reset
        // block, also ends with the highlight set.
        if (NovaPoshtaApp.isTablet())
            v.setBackgroundColor(TABLET_SELECTED_COLOR);
        else
            v.setBackgroundColor(PHONE_SELECTED_COLOR);

        // Lists are refreshed through two events rather than direct calls, so any subscriber reads
        // the new field and direction from preferences.
        slidingPaneMenu.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        EventBus.getDefault().post(new UpdateRealmListEvent());
        EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
        // Stored last, so the next click compares its id against this one to choose between
        // toggling and resetting.
        mCurrentFilter = v.getId();

    }

    private void setDefaultMode() {
        // An empty stored field falls back to "dateAdded"; a value that matches no case selects no
        // button but is still recorded as lastChosenSortField.
        String result = SharedPrefsHelper.getSortDeliveriesField();
        if (TextUtils.isEmpty(result))
            result = "dateAdded";

        // performClick runs onClick synchronously, so the stored field and its highlight are
        // applied before initUI returns.
        if (!TextUtils.equals(result, lastChosenSortField)) {
            lastChosenSortField = result;
            switch (result) {
                case "dateAdded":
                    mButtonSortByDateToArchive.performClick();
                    break;
                case "sendDate":
                    mButtonSortByDeliveryDate.performClick();
                    break;
                case "deliveryDate":
                    mButtonSortByReceiveDate.performClick();
                    break;
                case "documentCost":
                    mButtonSortByDeliveryPrice.performClick();
                    break;
                case "cityRecipient":
                    mButtonSortByReceiveCity.performClick();
                    break;
                case "statusCodeInteger":
                    mButtonSortByStatusCode.performClick();
                    break;
                case "number":
                    mButtonSortByDocumentNumber.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the persisted flag marking whether the first-run guide has been dismissed.
     */
    private boolean isGuideIsSeen() {
        return SharedPrefsHelper.getTrackDeliveryActivityHelp();
    }

    /**
     * Dismissing the guide hides the overlay, reveals the sorting title hidden during the guide,
     * persists the flag and asks the lists to refresh with their views reset.
     */
    private void setGuideIsSeen() {
        trackDeliveryActivityHelpLayout.hideHelpLayout();
        sortingTitle.setVisibility(View.VISIBLE);
        SharedPrefsHelper.saveTrackDeliveryActivityHelp(true);
        UpdateRealmListEvent updateRealmListEvent = new UpdateRealmListEvent();
        updateRealmListEvent.setResetViews(true);
        EventBus.getDefault().post(updateRealmListEvent);
        helpIsHide = true;
    }

    /**
     * Positions 1 and 2 map to the archive and created-documents pages; 0 and any other value fall
     * back to parcels.
     */
    private void setInnerFragment(int position) {
        NovaPoshtaFragment selectedFragment;
        String title;
        switch (position) {
            case 1:
                selectedFragment = new ArchiveFragment();
                title = ResHelper.getString(R.string.track_delivery_archive);
                break;
            case 2:
                selectedFragment = new InternetDocumentsFragment();
                title = ResHelper.getString(R.string.created_document_title);
                break;
            case 0:
                selectedFragment = new ParcelsFragment();
                title = ResHelper.getString(R.string.name_activity_track_delivery);
                break;

            default:
                selectedFragment = new ParcelsFragment();
                title = ResHelper.getString(R.string.name_activity_track_delivery);
                break;
        }
        // Direction is judged against the previous page, so staying on the same page counts as
        // forward; e.g. from 0 to 2 is forward, from 2 to 0 is backward.
        boolean isMoveToNext = position >= TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE;
        FragmentTransaction fragmentTransaction = mInnerFragmentManager.beginTransaction();
        // On the first placement no animation or delayed title change is applied; afterwards the
        // toolbar title and fragment slide in the same direction.
        if (!mFirstTime) {
            toolBar.setTitleDelayed(title, isMoveToNext ? R.anim.slide_out_right : R.anim.slide_out_left, isMoveToNext ? R.anim.slide_in_right : R.anim.slide_in_left);
            fragmentTransaction.setCustomAnimations(isMoveToNext ? R.anim.slide_out_right : R.anim.slide_out_left,
                    !isMoveToNext ? R.anim.slide_in_left : R.anim.slide_in_right);
        }
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved, as can happen from the delayed size callback.
        fragmentTransaction.replace(R.id.content_frame, selectedFragment).commitAllowingStateLoss();
        // The tag written here is the position onLeftTogglerClick reads back.
        toolBar.leftButton.setTag(position);
        toolBar.setLeftButtonIcon(R.drawable.arrow_back, onLeftTogglerClick);
        // On tablets the back arrow shows only on pages above 0; phones leave its visibility
        // unchanged.
        if (NovaPoshtaApp.isTablet()) {
            if (position > 0) {
                toolBar.leftButton.setVisibility(View.VISIBLE);
                toolBar.showLeftButton();
            }
            else {
                toolBar.leftButton.setVisibility(View.INVISIBLE);
                toolBar.hideLeftButton();
            }
        }

        // Updated last because isMoveToNext above must compare against the previously shown page.
        TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE = position;
    }


    /**
     * Refreshes the created-document count whenever that count changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateInternetDocumentsCountEvent event) {
        getAndSetInternetDocumentCount();
    }

    /**
     * Если удаляем последню накладную с бд, быстро переключимся на парслы
     */
    private void getAndSetInternetDocumentCount() {
        int count = 0;
        // Only documents not marked as deleted offline are counted; a null result counts as zero.
        RealmResults<InternetDocument> internetDocuments = DBHelper.findAllOf(mRealm, InternetDocument.class, "isDeletedOffline", false);
        if (internetDocuments != null && internetDocuments.size() != 0)
            count = internetDocuments.size();
        // The switch back to page 0 is posted as an event, which this fragment's own
        // SwitchTrackDeliveryFragmentEvent handler picks up.
        if (count == 0 && TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE == 2)
            EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(0));
    }

    /**
     * A non-empty "shortcutAction" value is forwarded as a sticky event; a missing or empty value
     * does nothing.
     */
    public void checkAction(Bundle actionBundle) {
        if (actionBundle.containsKey("shortcutAction")) {
            String action = actionBundle.getString("shortcutAction");
            if (!TextUtils.isEmpty(action))
                EventBus.getDefault().postSticky(new ShortCutEvent(action));
        }
    }
}
