/*
 * Hosts a screen whose inner container swaps between a tracking list, an archive list, a
 * created-documents list and a scan-sheet view, with a sliding-up panel of sort rows beneath. When
 * the view is created, setupHelpLayout binds views and listeners once and replays the stored sort
 * field as a row click. The size listener then sets the panel height and shows an inner page. Sort
 * clicks write the field and direction to AppPreferences2 and post EventBus events. Back taps and
 * the OpenScreenEvent and ExtrasActionEvent subscribers all go through setInnerFragment, which
 * records the static currentPosition, and each resume starts a background scan of stored statuses.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;


import ua.selnezo.R;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.event.GotTrackDeliveryPositionEvent;
import ua.selnezo.view.custom.SortImageView;
import ua.selnezo.view.custom.TrackDeliveryActivityHelpLayout;
import ua.selnezo.view.np.NPToolBar;

public class DocumentListFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Both selectedColor and activeColor resolve the same colour resource, so the tablet and phone
     * branches in onClick paint the same colour.
     */
    public static final int selectedColor = ResourceStrings.getColor(2131100352);
    public static final int activeColor = ResourceStrings.getColor(2131100352);
    public static final int inactiveColor = ResourceStrings.getColor(2131101011);
    /**
     * Static, so it is shared by every instance and outlives this one. setInnerFragment writes it
     * last, compares against it to choose the slide direction, and uses it instead of the
     * requested page whenever a saved state bundle is passed.
     */
    public static int currentPosition;
    private BaseActivity toolBarActivity;
    private View rootView;
    private TextView bottomText;
    private View bottomBarContainer;
    private NPToolBar toolBar;
    private View backButton;
    private View dragView;
    private View dateAddedRow;
    private View sendDateRow;
    private View deliveryDateRow;
    private View documentCostRow;
    private View cityRecipientRow;
    private View statusCodeRow;
    private View numberRow;
    private SortImageView sortIconMain;
    private SortImageView dateAddedSortIcon;
    private SortImageView sendDateSortIcon;
    private SortImageView deliveryDateSortIcon;
    private SortImageView documentCostSortIcon;
    private SortImageView cityRecipientSortIcon;
    private SortImageView statusCodeSortIcon;
    private SortImageView numberSortIcon;
    /**
     * Set in onCreateView and cleared in onActivityCreated, which runs later. After that, showPage
     * passes null, while the size listener keeps its own copy captured in setupKeyboardListener.
     */
    private Bundle savedState;
    /**
     * Key of the sort field last applied by applySelectedFilter; it stops the same key from being
     * replayed as a second click, which would flip the direction.
     */
    private String currentFilterKey;
    /**
     * -1 means no sort row has been clicked yet. In that state the first click keeps the stored
     * direction instead of resetting it to ascending.
     */
    private int lastClickedId = -1;
    private TrackDeliveryActivityHelpLayout trackDeliveryHelp;
    private int iconSize;
    private SlidingUpPanelLayout slidingPanel;
    private FragmentManager fragmentManager;
    /**
     * Static. Written by the size listener and read in onPanelSlide to move the bottom bar and
     * text.
     */
    public static int panelHeight;
    private boolean paymentMode = false;
    /**
     * Passed to TrackListFragment together with paymentMode. It is replaced by the arguments list
     * in payment mode, which is null if that key is absent.
     */
    private ArrayList paymentDocuments = new ArrayList<>();
    private View emptyOverlay;
    private TextView titleText;
    /**
     * Saved under "SCAN_SHEET_NUMBER" so page 3 can be rebuilt from a restored bundle.
     */
    private String scanSheetNumber;
    /**
     * Set by hideFilterTabs. onResume then makes the help overlay neither clickable nor enabled.
     */
    private boolean hasPendingFilter;
    /**
     * While true, setInnerFragment swaps pages without toolbar or fragment transition animations.
     */
    boolean firstLoad = true;
    /**
     * Guards setupHelpLayout so views are bound and listeners attached only once per instance.
     */
    boolean initialized;
    private final View.OnClickListener backClickListener;

    public DocumentListFragment()
    {
        // Built once so every setInnerFragment call hands the toolbar the same listener instance.
        backClickListener = this::onBackPressedClick;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        savedState = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(2131558472, container, false);
        fragmentManager = getFragmentManager();
        toolBarActivity = getParentActivity();
        this.savedState = savedInstanceState;
        // 15 dp rounded up to whole pixels, for example density 2.75 gives 41.25 and so 42 px; it
        // offsets the tablet help pins.
        iconSize = (int) Math.ceil(15 * ResourceStrings.getDisplayMetrics().density);
        firstLoad = true;

        // Must run before the arguments are read, because the branches below use toolBar, which
        // setupToolBar assigns inside this call.
        setupHelpLayout();

        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // Each extras key is removed once read, so reusing the same arguments bundle does not
            // replay the action. Sticky posts reach subscribers that register later.
            if(bundle.containsKey("Extras_Action"))
            {
                String action = bundle.getString("Extras_Action");
                bundle.remove("Extras_Action");
                // Any action other than "detailsID" is posted as is. "detailsID" is posted only
                // with its "Extra_Arguments" bundle; without one, only the title changes and the
                // right button is hidden.
                if(!TextUtils.equals(action,"detailsID"))
                {
                    EventBus.getDefault().postSticky(new ShortcutActionEvent(action));
                }
                else
                {
                    Bundle actionBundle = bundle.getBundle("Extra_Arguments");
                    if (actionBundle!=null)
                    {
                        EventBus.getDefault().postSticky(new ShortcutActionEvent(action, actionBundle));
                    }
                    else
                    {
                        final String title = ResourceStrings.getString(R.string.created_document_title);
                        toolBar.setTitleDelayed(title, 2130772024, 2130772027);
                        toolBar.hideRightButton();
                    }
                }
            }
            else if(bundle.containsKey("Extras_PaymentMode"))
            {
                paymentMode = true;
                // setupToolBar already ran inside setupHelpLayout while paymentMode was still
                // false; calling it again switches to the payment title.
                setupToolBar();
                paymentDocuments = bundle.getStringArrayList("Extras_Document");
                bundle.remove("Extras_Document");
                bundle.remove("Extras_PaymentMode");
            }
            else
            {
                handleShortcutAction(bundle);
            }
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GotTrackDeliveryPositionEvent event)
    {
        // No help pins are placed once the hint has been seen.
        if (!isTracking())
        {
            Point cardTrackingPoint = event.getCard();
            Point addTtnPoint = event.getAddTtn();
            int helpTextDistance = ResourceStrings.getDimension(2131166303);
            final Point trackPoint;
            final Point addTtnFixedPoint;
            if (DeviceUtils.isTablet())
            {
                addTtnFixedPoint = new Point(addTtnPoint.x + iconSize, addTtnPoint.y + iconSize + helpTextDistance);
                trackPoint = new Point(cardTrackingPoint.x / 2, cardTrackingPoint.y + iconSize + helpTextDistance * 2);
            }
            else
            {
                addTtnFixedPoint = new Point(addTtnPoint.x, addTtnPoint.y + helpTextDistance);
                trackPoint = new Point(VersionUtils.getScreenWidth() / 4, cardTrackingPoint.y + helpTextDistance * 2);
            }

            trackDeliveryHelp.setAddTtnPinPoint(addTtnFixedPoint);
            trackDeliveryHelp.setTrackCardPinPoint(trackPoint);
            trackDeliveryHelp.setTtnModePinPoint(event.getTtnMode());
            trackDeliveryHelp.setArchivePinPoint(event.getArchive());
            trackDeliveryHelp.requestLayout();
            trackDeliveryHelp.requestFocus();
            trackDeliveryHelp.show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A true flag skips this block for one resume only, since it is reset to false right
        // below. setupHelpLayout itself is a no-op after its first run.
        if (!LimitsConfig.isPromoShown)
        {
            setupHelpLayout();
            if (hasPendingFilter && trackDeliveryHelp != null)
            {
                trackDeliveryHelp.setClickable(false);
                trackDeliveryHelp.setEnabled(false);
            }
        }

        LimitsConfig.isPromoShown = false;

        // Runs on every resume, so the paid-storage dialog can appear again each time the screen
        // returns.
        startPaidStorageCheck();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Read back in setInnerFragment case 3, where a non-empty saved number overrides the one
        // passed in.
        outState.putString("SCAN_SHEET_NUMBER", scanSheetNumber);

        super.onSaveInstanceState(outState);
    }

    public void handleShortcutAction(final Bundle bundle)
    {
        // The key is removed before posting, and a null or empty action is dropped without an
        // event.
        if(bundle.containsKey("shortcutAction"))
        {
            final String action = bundle.getString("shortcutAction");
            bundle.remove("shortcutAction");
            if (!TextUtils.isEmpty(action))
                EventBus.getDefault().postSticky(new ShortcutActionEvent(action));
        }
    }

    private void setupHelpLayout()
    {
        if (initialized)
            return;
        initialized = true;

        trackDeliveryHelp = (TrackDeliveryActivityHelpLayout) rootView.findViewById(R.id.trackDeliveryHelp);
        trackDeliveryHelp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Taps do nothing unless the fragment manager lists at least two fragments and the
                // second one is a TrackListFragment.
                if (fragmentManager.getFragments().size() <= 1)
                {
                    return;
                }

                Fragment fragment = fragmentManager.getFragments().get(1);
                if (fragment != null && fragment instanceof TrackListFragment)
                {
                    trackDeliveryHelp.hide();

                    // The back button stays visible only while the swipe animation runs; the
                    // callback hides it again after hideFilterTabs.
                    backButton.setVisibility(View.VISIBLE);

                    ((TrackListFragment) fragment).runAfterSwipeAnimation(new SwipeEndCallback()
                    {
                        @Override
                        public void onSwipeEnd()
                        {
                            hideFilterTabs();
                            backButton.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // The order matters: views must be bound before listeners are attached, and
        // applySelectedFilter performs a row click that needs those listeners.
        setupToolBar();
        bindViews();
        setSortClickListeners();
        applySelectedFilter();
    }

    public void setSortClickListeners()
    {
        dateAddedRow.setOnClickListener(this);
        sendDateRow.setOnClickListener(this);
        deliveryDateRow.setOnClickListener(this);
        documentCostRow.setOnClickListener(this);
        cityRecipientRow.setOnClickListener(this);
        statusCodeRow.setOnClickListener(this);
        numberRow.setOnClickListener(this);
    }

    private void setupToolBar()
    {
        // The payment title is chosen only if paymentMode was already set. The last argument is
        // true on phones.
        final int title = paymentMode ? 2131890034 : 2131890036;
        toolBar = (NPToolBar) rootView.findViewById(R.id.toolBar);
        toolBar.showTitleSwitcher(getParentActivity(),title,!DeviceUtils.isTablet());
    }

    private void bindViews()
    {
        slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        dragView = rootView.findViewById(R.id.dragView);
        dateAddedRow = rootView.findViewById(R.id.dateAddedRow);
        sendDateRow = rootView.findViewById(R.id.sendDateRow);
        deliveryDateRow = rootView.findViewById(R.id.deliveryDateRow);
        documentCostRow = rootView.findViewById(R.id.documentCostRow);
        cityRecipientRow = rootView.findViewById(R.id.cityRecipientRow);
        statusCodeRow = rootView.findViewById(R.id.statusCodeRow);
        numberRow = rootView.findViewById(R.id.numberRow);
        // Hidden from view, but applySelectedFilter can still select it through performClick when
        // the stored field is "number".
        numberRow.setVisibility(View.GONE);

        sortIconMain = (SortImageView) rootView.findViewById(R.id.sortIconMain);
        dateAddedSortIcon = (SortImageView) rootView.findViewById(R.id.dateAddedSortIcon);
        sendDateSortIcon = (SortImageView) rootView.findViewById(R.id.sendDateSortIcon);
        deliveryDateSortIcon = (SortImageView) rootView.findViewById(R.id.deliveryDateSortIcon);
        documentCostSortIcon = (SortImageView) rootView.findViewById(R.id.documentCostSortIcon);
        cityRecipientSortIcon = (SortImageView) rootView.findViewById(R.id.cityRecipientSortIcon);
        statusCodeSortIcon = (SortImageView) rootView.findViewById(R.id.statusCodeSortIcon);
        numberSortIcon = (SortImageView) rootView.findViewById(R.id.numberSortIcon);
        bottomBarContainer = rootView.findViewById(R.id.bottomBarContainer);
        bottomText = (TextView) rootView.findViewById(R.id.bottomText);
        titleText = (TextView) rootView.findViewById(R.id.textTitle);

        emptyOverlay = rootView.findViewById(R.id.emptyOverlay);
        backButton = rootView.findViewById(R.id.backButton);
        // The overlay is visible only while the panel is expanded, so a tap outside the panel
        // collapses it.
        emptyOverlay.setOnClickListener(this::onCollapseClick);


        slidingPanel.setOverlayed(true);
        slidingPanel.setDragView(R.id.dragView);

        setupPanelListener(slidingPanel);
        setupKeyboardListener();
    }

    private void setupPanelListener(SlidingUpPanelLayout slidingPanel)
    {
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
        {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
            {
                // Only the expanded, collapsed and hidden states change the overlay; dragging or
                // anchored states leave it as it was.
                switch (newState)
                {
                    case EXPANDED:
                    {
                        emptyOverlay.setVisibility(View.VISIBLE);
                        emptyOverlay.setClickable(true);
                        break;
                    }
                    case COLLAPSED:
                    {
                        emptyOverlay.setVisibility(View.GONE);
                        emptyOverlay.setClickable(false);
                        break;
                    }
                    case HIDDEN:
                    {
                        emptyOverlay.setVisibility(View.GONE);
                        emptyOverlay.setClickable(false);
                        break;
                    }
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {
                // The bar and text move in step with the panel. With panelHeight 200 and offset
                // 0.5, the bar topMargin becomes -100 and the text bottomMargin becomes -200 + 100
                // = -100. At offset 0 the text margin is -200, matching the size listener's
                // initial value.
                ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) bottomBarContainer.getLayoutParams();
                barParams.topMargin = (int) -(panelHeight * slideOffset);
                bottomBarContainer.requestLayout();

                ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) bottomText.getLayoutParams();
                textParams.bottomMargin = -panelHeight + (int) (panelHeight * slideOffset);
                bottomText.requestLayout();
            }
        });
    }

    private void setupKeyboardListener()
    {
        final Bundle state = savedState;

        final View root = rootView.findViewById(R.id.root);
        LayoutChangeListener.observe(root, new LayoutChangeListener.SizeChangeListener()
        {
            @Override
            public void onSizeChanged(final int sizeW, final int sizeH)
            {
                // The size callback can arrive after the fragment is detached; views and the
                // activity are not touched then.
                if (!isAdded())
                {
                    return;
                }

                panelHeight = sizeW;

                slidingPanel.setPanelHeight(panelHeight);

                // Runs on each reported size change. Each change replaces the inner fragment
                // again, with animations once firstLoad has been cleared.
                restoreAndShow(state);

                ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) bottomText.getLayoutParams();
                textParams.bottomMargin = -panelHeight;
                bottomText.requestLayout();

                // Until the hint has been seen, the bottom text is hidden and the sorting pin is
                // placed. On a 1080x1920 phone with a 60 px status bar and a 200 px panel, the pin
                // lands at (540, 60 + 1920 - 200 - 50 = 1730).
                if (!isTracking())
                {
                    bottomText.setVisibility(View.INVISIBLE);

                    trackDeliveryHelp.setToolBarHeight(NovaPoshtaApp.getViewHeight(toolBar));
                    if (DeviceUtils.isTablet())
                    {
                        trackDeliveryHelp.setSortingPinPoint(NovaPoshtaApp.getViewCenter(root, 0, panelHeight + getParentActivity().getStatusBarHeight()));
                    }
                    else
                    {
                        trackDeliveryHelp.setSortingPinPoint(new Point(VersionUtils.getScreenWidth() / 2, getParentActivity().getStatusBarHeight() + VersionUtils.getScreenHeight() - panelHeight - panelHeight / 4));
                    }

                }

            }
        });
    }

    private void applySelectedFilter()
    {
        // An empty stored field falls back to "statusCodeInteger", so the status row is selected
        // on first use.
        String filterKey = AppPreferences2.getSortDeliveriesField();
        if (TextUtils.isEmpty(filterKey))
        {
            filterKey = "statusCodeInteger";
        }

        // Replaying the current key would hit the same-row branch in onClick and flip the sort
        // direction, so it is skipped.
        if (TextUtils.equals(filterKey,currentFilterKey))
        {
            return;
        }

        currentFilterKey = filterKey;

        // Selection goes through performClick so onClick does all the work. A key outside these
        // cases leaves no row selected.
        switch (filterKey)
        {
            case "documentCost":
            {
                documentCostRow.performClick();
                break;
            }
            case "cityRecipient":
            {
                cityRecipientRow.performClick();
                break;
            }
            case "statusCodeInteger":
            {
                statusCodeRow.performClick();
                break;
            }
            case "number":
            {
                numberRow.performClick();
                break;
            }
            case "dateAdded":
            {
                dateAddedRow.performClick();
                break;
            }
            case "sendDate":
            {
                sendDateRow.performClick();
                break;
            }
            case "deliveryDate":
            {
                deliveryDateRow.performClick();
                break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if (!isAttached())
        {
            return;
        }
        Sort order;
        final int id = v.getId();

        // A new row resets the direction to ascending, except on the very first click, and clears
        // every highlight and icon. Clicking the same row again flips the stored direction
        // instead.
        if (lastClickedId != id)
        {
            if (lastClickedId != -1)
            {
                AppPreferences2.setSortDeliveriesWay(Sort.ASCENDING);
            }
            dateAddedRow.setBackgroundColor(inactiveColor);
            sendDateRow.setBackgroundColor(inactiveColor);
            deliveryDateRow.setBackgroundColor(inactiveColor);
            documentCostRow.setBackgroundColor(inactiveColor);
            cityRecipientRow.setBackgroundColor(inactiveColor);
            statusCodeRow.setBackgroundColor(inactiveColor);
            numberRow.setBackgroundColor(inactiveColor);

            dateAddedSortIcon.setVisibility(View.GONE);
            sendDateSortIcon.setVisibility(View.GONE);
            deliveryDateSortIcon.setVisibility(View.GONE);
            documentCostSortIcon.setVisibility(View.GONE);
            cityRecipientSortIcon.setVisibility(View.GONE);
            statusCodeSortIcon.setVisibility(View.GONE);
            numberSortIcon.setVisibility(View.GONE);

            v.setBackgroundColor(DeviceUtils.isTablet() ? activeColor : selectedColor);
        }

        else
        {
            // For example, a stored ASCENDING becomes DESCENDING, and anything else, including a
            // missing value, becomes ASCENDING.
            order = Sort.ASCENDING.equals(AppPreferences2.getSortDeliveriesWay()) ? Sort.DESCENDING : Sort.ASCENDING;
            AppPreferences2.setSortDeliveriesWay(order);
        }
        // Read back from preferences so both branches show the value actually stored.
        order = AppPreferences2.getSortDeliveriesWay();
        sortIconMain.setOrderTitle(order);

        // Each branch stores the same key that applySelectedFilter switches on, sets the title,
        // announces the sort for accessibility and updates that row's icon. Only the number row
        // sends no analytics event.
        if (id == R.id.dateAddedRow)
        {
            AppPreferences2.setSortDeliveriesField("dateAdded");
            titleText.setText(getString(2131890679));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890679)));
            dateAddedSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887406));
        }
        else if (id == R.id.sendDateRow)
        {
            AppPreferences2.setSortDeliveriesField("sendDate");
            titleText.setText(getString(2131890680));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890680)));
            sendDateSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887407));
        }
        else if(id == R.id.deliveryDateRow)
        {
            AppPreferences2.setSortDeliveriesField("deliveryDate");
            titleText.setText(getString(2131890686));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890686)));
            deliveryDateSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887410));
        }
        else if (id == R.id.documentCostRow)
        {
            AppPreferences2.setSortDeliveriesField("documentCost");
            titleText.setText(getString(2131890681));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890681)));
            documentCostSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887408));
        }
        else if (id == R.id.cityRecipientRow)
        {
            AppPreferences2.setSortDeliveriesField("cityRecipient");
            titleText.setText(getString(2131890685));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890685)));
            cityRecipientSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887409));
        }
        else if (id == R.id.statusCodeRow)
        {
            AppPreferences2.setSortDeliveriesField("statusCodeInteger");
            titleText.setText(getString(2131890687));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890687)));
            statusCodeSortIcon.setOrderTitle(order);

            AnalyticsHelper.sendEvent("click", "filters", ResourceStrings.getString(2131887411));
        }
        else if (id == R.id.numberRow)
        {
            AppPreferences2.setSortDeliveriesField("number");
            titleText.setText(getString(2131890682));
            announceForAccessibility(getString(R.string.bcd_sort_applied_by, getString(2131890682)));
            numberSortIcon.setOrderTitle(order);
        }
        else
        {
            // An unknown id returns here after the new-row branch may already have cleared every
            // highlight and reset the direction; no events are posted and lastClickedId is
            // unchanged.
            return;
        }

        v.setBackgroundColor(DeviceUtils.isTablet() ? activeColor : selectedColor);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // These are posted only after the preferences are written and the panel is told to
        // collapse.
        EventBus.getDefault().post(new ArchiveChangedEvent());
        EventBus.getDefault().post(new ValueHolder4());
        // Recorded last, so the next click on this row counts as a repeat and toggles the
        // direction.
        lastClickedId = v.getId();

    }

    private void setRootEnabled(boolean enabled)
    {
        // Only the drag handle is toggled; the rest of the panel stays enabled.
        dragView.setEnabled(enabled);
    }

    private boolean isTracking()
    {
        // True once the track-list hint has been marked as shown; callers place help pins only
        // while it is false.
        return AppPreferences2.isTrackListHintShown();
    }

    private void hideFilterTabs()
    {
        // Marks the help as shown, posts an archived ArchiveChangedEvent, and sets
        // hasPendingFilter so later resumes disable the overlay.
        trackDeliveryHelp.hide();
        bottomText.setVisibility(View.VISIBLE);
        AppPreferences2.setTrackDeliveryActivityHelp(true);
        ArchiveChangedEvent event = new ArchiveChangedEvent();
        event.setArchived(true);
        EventBus.getDefault().post(event);
        hasPendingFilter = true;
    }

    private void showPage(final int position)
    {
        // Uses the savedState field, which is null once onActivityCreated has run, so the
        // requested position is normally used.
        showPageWithState(position, savedState);
    }

    private void showPageWithState(final int position, Bundle savedInstanceState)
    {
        setInnerFragment(position, null, savedInstanceState, null);
    }

    private void setInnerFragment(int position, final String ttnNumber, final Bundle state, final Bundle extras)
    {
        // A non-null saved state forces the page kept in the static currentPosition, whatever
        // position is passed. Page 1 is the archive, 2 the created documents, 3 the scan sheet,
        // and any other value the tracking list.
        if(state != null)
        {
            position = currentPosition;
        }

        String title = "";
        Fragment fragment;

        switch (position)
        {
            case 1:
            {
                fragment = new ArchiveListFragment();
                if(fragment instanceof ArchiveListFragment)
                {
                    ((ArchiveListFragment) fragment).setToolBar(toolBar);
                }
                title = ResourceStrings.getString(2131890851);
                toolBar.hideRightButton();
                break;
            }
            case 2:
            {
                fragment = new InternetDocumentsFragment2().setToolBar(toolBar);
                if(extras != null)
                {
                    fragment.setArguments(extras);
                }
                title = ResourceStrings.getString(R.string.created_document_title);
                setBottomBarVisible(true);
                toolBar.hideRightButton();
                break;
            }
            case 3:
            {
                // The number from the saved bundle wins over the one passed. If both are empty,
                // page 2 is shown instead, and that nested call sets currentPosition.
                String numberFromState = ttnNumber;
                if(state != null && !TextUtils.isEmpty(state.getString("SCAN_SHEET_NUMBER")))
                {
                    numberFromState = state.getString("SCAN_SHEET_NUMBER");
                }
                scanSheetNumber = numberFromState;
                if (TextUtils.isEmpty(scanSheetNumber))
                {
                    showPageWithState(2, state);
                    return;
                }
                fragment = new ScanSheetFragment().setScanSheetNumber2(scanSheetNumber).setToolBar(toolBar);
                title = ResourceStrings.getString(2131890540);
                break;
            }
            default:
            {
                fragment = new TrackListFragment().setToolBar(toolBar).setArchiveMode(paymentMode,paymentDocuments);
                title = ResourceStrings.getString(paymentMode ? 2131890034 : 2131890036);
                toolBar.hideRightButton();
                break;
            }
        }
        // Going to an equal or higher page counts as forward. For example, 0 to 2 uses the forward
        // animation pair, and 3 to 2 uses the backward pair.
        boolean isNextFragment = position >= currentPosition;

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(!firstLoad)
        {
            toolBar.setTitleDelayed(title, isNextFragment ? 2130772025 : 2130772024, isNextFragment ? 2130772026 : 2130772027);
            fragmentTransaction.setCustomAnimations(isNextFragment ? 2130772025 : 2130772024, isNextFragment ? 2130772026 : 2130772027);
        }
        // commitAllowingStateLoss lets event handlers swap pages after onSaveInstanceState without
        // throwing; such a commit can be lost when the activity is restored.
        fragmentTransaction.replace(R.id.innerContainer, fragment).commitAllowingStateLoss();



        // The tag carries the page number that onBackPressedClick reads to decide where back
        // leads.
        toolBar.setLeftButtonTag(position);
        toolBar.setLeftButtonIcon(R.drawable.btn_back_normal, backClickListener);
        // The left button is shown or hidden only on tablets; on phones its visibility is left as
        // it was.
        if (DeviceUtils.isTablet())
        {
            if(position > 0)
            {
                toolBar.setLeftButtonVisible(true);
                toolBar.showLeftButton();
            }
            else
            {
                toolBar.setLeftButtonInvisible(true);
                toolBar.hideLeftButton();
            }
        }


        // Updated only after the direction has been computed from the old value.
        currentPosition = position;
        Logger3.log("setInnerFragment_position", "" + currentPosition );
    }

    private void collapsePanel()
    {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void onCollapseClick(View v)
    {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        announceResource(R.string.bcd_sort_menu_collapsed);
    }

    private void onBackPressedClick(View v)
    {
        // An expanded sort panel is collapsed first, and back goes no further on that tap.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
        {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            announceResource(R.string.bcd_sort_menu_collapsed);
        }
        else
        {
            // The tag is the Integer set by setLeftButtonTag and unboxed here. Pages 1 and 2 lead
            // to 0, page 3 leads to 2, and page 0 leaves the screen through navigateBack.
            int position = (int) v.getTag();
            if (position > 0)
            {
                if (position == 2)
                {
                    showPage(0);
                    return;
                }

                showPage(position - 1);
            }
            else
            {
                Logger3.log("onBackPressed", "" + currentPosition);
                navigateBack();
            }
        }
    }

    private void setPanelContentVisible(boolean visible)
    {
        // Hides the drag view's parent. When hiding, the panel is collapsed 128 ms later through a
        // posted callback.
        View panelContent = (View) dragView.getParent();
        panelContent.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!visible)
        {
            slidingPanel.postDelayed(this::collapsePanel, 128L);
        }
    }

    private void startPaidStorageCheck()
    {
        // Work runs on a named background thread; the Realm access and date parsing stay off the
        // UI thread.
        BackgroundRunner.runInBackground("CheckIfPaidStorageTime_Thread", this::checkPaidStorageTime);
    }

    private void checkPaidStorageTime()
    {
        final String accountKey = remoteConfig.getAccountKey();
        final String accountSecret = remoteConfig.getAccountSecret();
        // Both remote config strings must be non-empty. This return happens before any Realm
        // instance is opened.
        if(TextUtils.isEmpty(accountKey) || TextUtils.isEmpty(accountSecret))
        {
            return;
        }

        Realm realm = DBHelper.getRealmInstance();
        RealmResults<StatusDocuments> statusDocumentsList = DBHelper.findAllOf(realm, StatusDocuments.class);
        if(statusDocumentsList != null)
        {
            Date currentDate = new Date();
            for (StatusDocuments statusDocuments : statusDocumentsList)
            {
                int statusCodeInt = statusDocuments.getStatusCodeInt();
                // Only statuses at access level 2 with status code 7 or 8 and a first storage date
                // are compared with the current time.
                if (DocumentUtils2.getInfoAccessLevel(statusDocuments) == 2)
                {
                    if (statusCodeInt == 7 || statusCodeInt == 8)
                    {
                        if (statusDocuments.getDateFirstDayStorage() == null)
                        {
                            continue;
                        }
                        try
                        {
                            if (currentDate.after(DateFormatUtils.parseIsoDate(statusDocuments.getDateFirstDayStorage())))
                            {
                                // The dialog is posted to the UI thread because this loop runs on
                                // the background thread.
                                toolBarActivity.runOnUiThread(() -> showPaidStorageNotice(accountKey,accountSecret));
                            }
                            // only the first parsable matching document is checked
                            break;
                        }
                        catch (Exception e)
                        {
                            // A parse failure is logged, and the loop continues with the next
                            // document instead of breaking.
                            ErrorLogger.logError(e);
                        }
                    }
                }
            }
        }
        DBHelper.closeRealmInstance(realm);
    }

    private void showPaidStorageNotice(String accountKey, String accountSecret)
    {
        // Shows a dialog built from the two remote config strings, with null as the third
        // argument.
        toolBarActivity.showSimpleDialogWithTitle(accountKey,accountSecret,null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenScreenEvent openScreenEvent)
    {
        // Passes savedState, which is null after onActivityCreated, so the event's position is
        // used. The sheet number and extra arguments feed pages 3 and 2.
        setInnerFragment(openScreenEvent.getPosition(), openScreenEvent.getSheetNumber(), savedState, openScreenEvent.getArguments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArchiveTrackingEvent archiveTrackingEvent)
    {
        setBottomBarVisible(archiveTrackingEvent.isVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocumentsChangedEvent event)
    {
        checkUndeliveredDocuments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExtrasActionEvent event)
    {
        // If page 0 is already shown, firstLoad is set so re-showing it runs without animation.
        // The action is then re-posted as a sticky event for the tracking list.
        Logger3.log("ActionFragmentEvent" , "" + currentPosition);
        if(currentPosition == 0)
        {
            firstLoad = true;
        }

        showPage(0);
        EventBus.getDefault().postSticky(new ShortcutActionEvent(event.getAction()));

    }

    private void checkUndeliveredDocuments()
    {
        // Counts internet documents not deleted offline. With none left while page 2 is shown, an
        // OpenScreenEvent returns the screen to page 0 through the subscriber above.
        RealmResults<InternetDocument> internetDocumentsList = DBHelper.findAllOf(realm, InternetDocument.class, "isDeletedOffline", false);
        int undeliveredCount = 0;
        if(internetDocumentsList != null && internetDocumentsList.size() != 0)
        {
            undeliveredCount = internetDocumentsList.size();
        }
        if(undeliveredCount == 0 && currentPosition == 2)
        {
            EventBus.getDefault().post(new OpenScreenEvent(0));  // Switch to documents list
        }
    }

    private void setBottomBarVisible(final boolean visible)
    {
        // A hidden bar is moved down by the drag view's own bottom coordinate. Nothing is animated
        // if it is already at the target offset.
        final float newTranslation = visible ? 0 : dragView.getBottom();
        if(newTranslation != dragView.getTranslationY())
        {
            // Over 300 ms, the drag view is enabled or disabled before the move starts, and the
            // panel content is shown or hidden after it ends.
            ViewCompat.animate(dragView)
                    .translationY(newTranslation)
                    .setDuration(300L)
                    .withStartAction(() -> setRootEnabled(visible))
                    .withEndAction(() -> setPanelContentVisible(visible))
                    .start();
        }
    }

    private void restoreAndShow(final Bundle state)
    {
        if (!isAdded())
            return;
        // Tablets keep the last page; phones always restart at page 0. firstLoad is cleared
        // afterwards, so later page changes animate.
        final int position = DeviceUtils.isTablet() ?  currentPosition : 0;
        showPageWithState(position, state);
        firstLoad = false;
    }
}
