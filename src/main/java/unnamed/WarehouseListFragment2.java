/*
 * Picks a delivery warehouse three ways: from the list of a chosen city, by an index search, and
 * from warehouses around the device location. loadOffices calls APIHelper.getWarehouses or, for a
 * city fetched within the hour, posts a delayed synthetic failed response.
 * handleOfficeResponseFull passes either one to loadLocatedOffices on a background runner, which
 * falls back to local Realm data, applies filterByType and buildGroups, and posts the result to
 * the main thread. Index search and location events work the same way. A child click returns the
 * chosen warehouse by setResult on phones or by an event bus post on tablets. onCreateView must
 * read the launch extras before setupToolbar and setupViews use them.
 */
package unnamed;

import ua.selnezo.event.LocationUpdatedEvent;

import com.google.maps.android.SphericalUtil;

import com.afollestad.materialdialogs.DialogAction;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.Realm;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.SearchCityFromNpServerActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.RecommendationWarehouse;
import ua.selnezo.data.SettlementCityAddress;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.PtrHandler;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.view.custom.AnimatedExpandableListView;
import ua.selnezo.view.museo.EditTextMuseo;
import ua.selnezo.view.np.NPPullDownOfficeView;
import ua.selnezo.view.np.NPTabStripForListView;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.JsonArray;

public class WarehouseListFragment2 extends BaseFragment implements OfficeSearchListener, BackPressHandler, ScreenFinishListener {
    private final String TAG = WarehouseListFragment2.class.getSimpleName();

    // Time of the last successful warehouse fetch, keyed by city ref (or settlement ref).
    private static final HashMap<String, Long> cityFetchTimes = new HashMap<>();
    /**
     * Expandable list for the warehouses of the selected city. showCityWarehousesList gives it a
     * new cityAdapter on each load, and pull-to-refresh is allowed only while this list is
     * scrolled to the top.
     */
    private AnimatedExpandableListView cityListView;
    private View cityEmptyView;

    /**
     * Expandable list for the index search results, filled by showFilteredCityOffices and hidden
     * whenever the index query is empty or too short.
     */
    private AnimatedExpandableListView officeListView;
    private View officeEmptyView;

    /**
     * Shows the chosen city's name; tapping the pick-city view opens the city picker.
     */
    private TextView cityNameView;

    /**
     * Expandable list for warehouses near the device location, filled by showPostomats after a
     * LocationUpdatedEvent.
     */
    private AnimatedExpandableListView postomatListView;
    private View postomatEmptyView;

    /**
     * Each adapter is replaced, not updated, when its list gets new results, so the click handlers
     * read children from whichever adapter is current at click time.
     */
    private OfficeListAdapter cityAdapter;
    private OfficeListAdapter officeAdapter;
    private OfficeListAdapter postomatAdapter;

    Bundle extrasBundle;
    private View rootView;

    private ProgressBar searchProgressBar;
    private ProgressBar officeProgressBar;
    private ProgressBar postomatProgressBar;
    /**
     * Chooses the branch of filterByType. It is 0 by default, is read from the "mFilterType"
     * extra, and becomes 4 in sender mode when still 0. Values 3 and 13 also pick different
     * toolbar texts and, in sender mode, hide the tab strip.
     */
    int filterType = 0;
    /**
     * When true, filterByType drops warehouses whose denyToSelect() is true. It also enables the
     * sender-only and recipient-only API flags, and it survives recreation through the saved
     * state.
     */
    boolean denyToSelect = false;
    /**
     * Stays DEFAULT unless the "receiver_mode" extra exists. It decides which extras a picked
     * warehouse adds to the result, which request code tablets post, and whether the city-change
     * dialog may appear.
     */
    private AddressType deliveryMode = AddressType.DEFAULT;
    /**
     * Set by the "pick_office_for_additional_services" extra, which also supplies the city, the
     * weight and the two flags below. In this mode pull-to-refresh is off and no city-change
     * dialog is shown.
     */
    private boolean additionalServicesMode = false;
    private boolean redirectServiceMode = false;
    /**
     * Settlement of the picked city. It is cleared when a city comes from the local database, and
     * it is passed to the warehouse API alongside cityRef.
     */
    private String settlementRef;
    /**
     * Key of the city whose warehouses are loaded. loadOffices does nothing while it is empty, and
     * showCityWarehousesList drops results that belong to an older value.
     */
    private String cityRef;
    private String cityDescription;
    /**
     * Weight that a clicked warehouse must accept, checked through isWeightAtLeast before it can
     * be picked; it is also passed to every adapter.
     */
    private float documentWeight;
    /**
     * Time of the most recent city-search keystroke. Each delayed search carries its own time and
     * returns early when that time is older, so only the last input within the 250 ms delay
     * queries the server.
     */
    private Long lastFilterTime = 0L;
    private boolean excludePrivatePostomats;

    private EditTextMuseo searchEditText;
    private View clearSearchButton;

    private EditTextMuseo citySearchEditText;
    private View clearCityButton;

    /**
     * Last warehouse list shown in the city list, used as the source for onSearchTextChanged
     * filtering. showCityWarehousesList sets it, and the API failure callback clears it.
     */
    List cityWarehouses;

    private View officeTabView;
    private View cityTabView;
    private View postomatTabView;
    private PtrClassicFrameLayout pullRefreshLayout;
    NPToolBar toolbar;
    /**
     * Both handlers run on the main looper. initHandler carries the one-time auto refresh, and
     * refreshHandler carries the queued onResume2 load, which is cleared before each new post so
     * at most one is pending.
     */
    final Handler initHandler = new Handler(Looper.getMainLooper());
    final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private View loadingView;
    /**
     * Blocks a second permission request while one is still open; onCreateView resets it for each
     * new view.
     */
    private boolean permissionPending = false;
    /**
     * Removes any queued copy of itself, then starts the pull-to-refresh animation, which in turn
     * calls onRefreshBegin and a forced load.
     */
    private final Runnable dismissLoadRunnable = new Runnable() {
        @Override
        public void run() {
            initHandler.removeCallbacks(dismissLoadRunnable);
            pullRefreshLayout.autoRefresh();
        }
    };
    /**
     * Warehouse refs passed in the "EXTRAS_RECOMMENDED_WAREHOUSES" extra; when present,
     * buildGroups puts them in a group ahead of all other warehouses.
     */
    private RecommendationWarehouse[] recommendedWarehouses = null;
    /**
     * Trace started in onCreateView. It is stopped after the first list is built from the API or
     * the database, or cancelled on the cached or detached paths, and then set to null so either
     * happens only once.
     */
    private AnalyticsEvent2 locationTracker = BannerRegistry.getDivisionSelectScreenTrace();

    /**
     * Result handler for the location permissions; granting them leads to a location request whose
     * answer arrives as a LocationUpdatedEvent.
     */
    private final PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onAllPermissionsGranted() {
            Logger3.d("onAllPermissionsGranted");
            // Closes any dialog shown by onPermissionsDelta before the location request starts.
            getParentActivity2().dismissActionDialog();
            onPermissionsGranted();
        }

        @Override
        public void onPermissionsDelta(String[] deltaPermissions) {
            Logger3.d("onPermissionsDelta: " + Arrays.toString(deltaPermissions));
            // When no rationale may be shown and the permission was already asked for once, a
            // dialog is shown instead of asking again. Otherwise the system request is made,
            // guarded by permissionPending.
            if (!shouldShowAnyPermissionRationale(deltaPermissions) && AppPreferences2.wasLocationPermissionRequested()) {
                getParentActivity2().showDelayedActionDialog(
                        ResourceHelper2.getString(2131890341),
                        ResourceHelper2.getString(2131890339),
                        view -> markPermissionRequested(view)
                );
            } else if (!permissionPending) {
                permissionPending = true;
                requestPermissions(
                        result -> onRequestResult(result),
                        LimitsConfig.locationPermissions
                );
            }
        }

        // The request counts as granted when either the fine or the coarse location entry equals
        // PermissionHelper.locationRequestCode; a null map or any other values leave it ungranted.
        private void onRequestResult(Map<String, Integer> permissions) {
            AppPreferences2.setLocationPermissionRequested(true);

            if (permissions != null &&
                    (PermissionHelper.locationRequestCode.equals(permissions.get("android.permission.ACCESS_FINE_LOCATION")) ||
                            PermissionHelper.locationRequestCode.equals(permissions.get("android.permission.ACCESS_COARSE_LOCATION")))) {
                onAllPermissionsGranted();
            }
        }

        // Records that the request was made, so the next delta takes the dialog branch instead of
        // a system prompt.
        private void markPermissionRequested(View view) {
            AppPreferences2.setLocationPermissionRequested(true);
        }
    };

    /**
     * Makes the location-disabled toast in onPermissionsGranted appear at most once per fragment
     * instance.
     */
    private boolean warnedNoNetwork = false;
    /**
     * cityRef of the list last shown; loadOffices skips a non-forced reload while it equals the
     * current city and the adapter is not empty.
     */
    private String lastSearchText = "";

    /**
     * Upper-cases the first character and lower-cases the rest in the given locale, so "kYIV"
     * becomes "Kyiv" and "a" becomes "A"; empty text or a null locale returns the input unchanged.
     */
    private static String capitalizeWord(String word, Locale locale) {
        if (TextUtils.isEmpty(word) || locale == null) return word;
        return word.substring(0, 1).toUpperCase(locale) +
                (word.length() > 1 ? word.substring(1).toLowerCase(locale) : "");
    }

    /**
     * Binds the views and wires the listeners. It reads deliveryMode, filterType and
     * additionalServicesMode, so onCreateView must set those from the extras first. It also
     * settles cityRef from the extras, the saved state, the preferences or the user profile before
     * the first load in onResume.
     */
    public void setupViews(Bundle savedInstanceState) {
        View pickCityView = rootView.findViewById(R.id.pick_city_view_on_list_fragment);
        cityNameView = rootView.findViewById(R.id.city_name_tv_on_list_fragment);
        searchProgressBar = rootView.findViewById(R.id.progress_bar_stub);
        officeProgressBar = rootView.findViewById(R.id.progress_bar);
        postomatProgressBar = rootView.findViewById(R.id.progress_bar_postomat);

        cityListView = rootView.findViewById(R.id.city_office_list_view);
        cityListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
        cityEmptyView = rootView.findViewById(R.id.city_office_empty);
        officeListView = rootView.findViewById(R.id.office_list_view);
        officeListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
        officeEmptyView = rootView.findViewById(R.id.office_empty);
        postomatListView = rootView.findViewById(R.id.postomat_list_view);
        postomatListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
        postomatEmptyView = rootView.findViewById(R.id.postomat_empty);

        pullRefreshLayout = rootView.findViewById(R.id.root_layout);

        TextView infoTextView = rootView.findViewById(R.id.info_roots_layout);
        loadingView = rootView.findViewById(R.id.include_page_progress_layout);
        // Each list gets a 1 px full-width footer drawn as a divider; passing false for
        // isSelectable keeps the footer out of clicks.
        View divider = new View(getParentActivity2());
        divider.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                1
        ));
        divider.setBackgroundResource(R.drawable.full_divider);
        cityListView.addFooterView(divider, null, false);
        cityListView.setVerticalScrollBarEnabled(true);
        divider = new View(getParentActivity2());
        divider.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                1
        ));
        divider.setBackgroundResource(R.drawable.full_divider);
        officeListView.addFooterView(divider, null, false);
        officeListView.setVerticalScrollBarEnabled(true);
        // Turns off excess scrolling on the city and office lists through reflection when their
        // class has setEnableExcessScroll(boolean). When the method is absent or the call fails,
        // the lists keep their default behaviour.
        try {
            //noinspection JavaReflectionMemberAccess,ConstantConditions
            cityListView.getClass().getMethod("setEnableExcessScroll", boolean.class).
                    invoke(cityListView, false);
            //noinspection JavaReflectionMemberAccess,ConstantConditions
            officeListView.getClass().getMethod("setEnableExcessScroll", boolean.class).
                    invoke(officeListView, false);
        } catch (SecurityException | NoSuchMethodException exc) {
            //Necessary method does not exist - do nothing.
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException reflectExc) {
            //Error calling reflected method
        }
        divider = new View(getParentActivity2());
        divider.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                1
        ));
        divider.setBackgroundResource(R.drawable.full_divider);
        postomatListView.addFooterView(divider, null, false);
        postomatListView.setVerticalScrollBarEnabled(true);

        // In additional-services mode the city comes from the extras. Redirect mode shows the city
        // inside an info text and hides the city picker; otherwise the picker shows the city name.
        if (additionalServicesMode) {
            pullRefreshLayout.setEnabled(false);
            if (redirectServiceMode) {
                infoTextView.setText(ResourceHelper2.formatString(2131890489, cityDescription));
                infoTextView.setVisibility(View.VISIBLE);
                pickCityView.setVisibility(View.GONE);
            } else {
                infoTextView.setVisibility(View.GONE);
                pickCityView.setVisibility(View.VISIBLE);
                cityNameView.setText(cityDescription);
            }
        } else {

            // On a fresh start, sender and receiver modes take the city from the "city_key"
            // argument, and the default mode takes it from the stored "Selected_city" preference.
            // After recreation the saved state restores the city, its description and
            // denyToSelect.
            if (savedInstanceState == null) {
                if (deliveryMode != AddressType.DEFAULT) {
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        cityRef = bundle.getString("city_key");
                    }
                } else {
                    cityRef = PreferenceStore.getInstance().getString("Selected_city");
                }
            } else {
                cityRef = savedInstanceState.getString("selected_city_ref_key");
                cityDescription = savedInstanceState.getString("selected_city_description_key");
                denyToSelect = savedInstanceState.getBoolean("denyToSelect");
            }

            // With no city yet, only sender mode falls back to the profile city. Other modes keep
            // cityRef empty, so loadOffices returns false until a city is picked.
            if (TextUtils.isEmpty(cityRef)) {
                if (!TextUtils.isEmpty(UserProfile.getInstance().cityRef)) {
                    if (deliveryMode == AddressType.SENDER) {
                        cityRef = UserProfile.getInstance().cityRef;
                    }
                    if (!TextUtils.isEmpty(cityRef)) {
                        CityModel city = DBHelper.
                                findCityByRef(realm, cityRef);
                        if (city != null) {
                            cityNameView.setText(city.getDescription());
                            // The tag keeps the ref that the name was looked up by.
                            cityNameView.setTag(cityRef);
                            // Replacing cityRef with the stored ref and clearing settlementRef
                            // makes later loads use the database city alone.
                            cityRef = city.getRef();
                            settlementRef = null;
                        }
                    }
                }
            } else {
                CityModel city = DBHelper.
                        findCityByRef(realm, cityRef);
                if (city != null) {
                    cityNameView.setText(city.getDescription());
                    cityRef = city.getRef();
                    settlementRef = null;
                }
            }
            pickCityView.setVisibility(View.VISIBLE);
        }

        // The city picker result comes back as an ActivityResultEvent with request code 677.
        pickCityView.setOnClickListener(this::openCityPicker);

        if (!additionalServicesMode) {
            NPPullDownOfficeView pullDownHeaderView = new NPPullDownOfficeView(getParentActivity2());

            // Pull-to-refresh header; horizontal moves do not start a pull.
            pullRefreshLayout.disableWhenHorizontalMove(true);
            pullRefreshLayout.setHeaderView(pullDownHeaderView);
            pullDownHeaderView.setPtrFrame(pullRefreshLayout);

            pullRefreshLayout.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(PtrFrameLayout frame) {
                }

                @Override
                public void onUIRefreshPrepare(PtrFrameLayout frame) {
                    pullDownHeaderView.reset();
                }

                @Override
                public void onUIRefreshBegin(PtrFrameLayout frame) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onUIRefreshComplete(PtrFrameLayout frame) {
                }

                @Override
                public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                    Logger3.e(TAG, "onUIPositiononUIPositionChangeChange isUnderTouch " + isUnderTouch);
                    float rotation = ptrIndicator.getCurrentPercent();

                    if (rotation < 1 && isUnderTouch) {
                        pullDownHeaderView.applyRotation(rotation);
                        pullDownHeaderView.setProgress(rotation);
                        Logger3.e(TAG, "rotate_by_value " + rotation);
                    } else if (rotation >= 1 && !isUnderTouch) {
                        pullDownHeaderView.startSpinner();
                        Logger3.e(TAG, "rotate_by_anim  " + rotation);
                    } else if (rotation < 1) {
                        pullDownHeaderView.setProgress(rotation);
                    }
                }
            });
            pullRefreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshHandler.removeCallbacksAndMessages(null);
                    if (loadOffices(true)) {
                        loadingView.setVisibility(View.VISIBLE);
                        searchEditText.setEnabled(false);
                        searchEditText.setText("");
                    } else {
                        finishRefresh(frame);
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return isListAtTop(cityListView);
                }
            });
            // On the first visit only, an auto refresh is scheduled 177 ms later to show the
            // gesture; the stored flag keeps it from repeating.
            if (!AppPreferences2.isUpdateWarehousesTutorialShown()) {
                initHandler.removeCallbacks(dismissLoadRunnable);
                initHandler.postDelayed(dismissLoadRunnable, 177);
                AppPreferences2.setUpdateWarehousesTutorialShown(true);
            }
        } else {
            // Additional-services mode has no pull-to-refresh, and on a fresh start with no city
            // the picker opens at once. Cancelling the picker then finishes the screen through
            // onEventMainThread.
            pullRefreshLayout.setPullToRefresh(false);
            if (savedInstanceState == null && TextUtils.isEmpty(cityRef)) {
                pickCityView.callOnClick();
            }
        }

        searchEditText = rootView.findViewById(R.id.find_office_edit_text);
        clearSearchButton = rootView.findViewById(R.id.find_office_clear_button);

        // Shows the clear button only for non-empty text and re-filters the city list on every
        // change.
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    clearSearchButton.setVisibility(View.GONE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
                WarehouseListFragment2.this.onSearchTextChanged(s.toString());
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        clearSearchButton.setOnClickListener(v -> clearOfficeSearch(v));

        citySearchEditText = rootView.findViewById(R.id.find_city_office_search_edit_text);
        clearCityButton = rootView.findViewById(R.id.clear_find_city_button);

        // Empty text hides the index results at once. Any other text queues a search 250 ms later,
        // tagged with the keystroke time, and searchCityByText ignores all but the latest.
        citySearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    clearCityButton.setVisibility(View.GONE);
                    officeListView.setVisibility(View.GONE);
                    officeEmptyView.setVisibility(View.VISIBLE);
                } else {
                    clearCityButton.setVisibility(View.VISIBLE);
                    final Long lastFiltered = System.currentTimeMillis();
                    lastFilterTime = lastFiltered;
                    NovaPoshtaApp.mainHandler.postDelayed(
                            () -> searchCity(lastFiltered, s),
                            250);
                }
            }

            private void searchCity(long lastFiltered, CharSequence s) {
                WarehouseListFragment2.this.searchCityByText(lastFiltered, s.toString());
            }
        });
        clearCityButton.setOnClickListener(v -> clearCitySearch(v));

        officeTabView = rootView.findViewById(R.id.office_tab_container);
        cityTabView = rootView.findViewById(R.id.city_tab_container);
        postomatTabView = rootView.findViewById(R.id.postomat_tab_container);
        // Sets up three tab titles; the callback passes the tab position to onTabSelected.
        NPTabStripForListView npTabStrip = rootView.findViewById(R.id.tabstrip);
        npTabStrip.init(position -> onTabSelected(position),
                getParentActivity2(),
                getString(R.string.by_city_title),
                getString(R.string.by_index_title),
                getString(2131890173));
        // Sender mode with filter 3 or 13 hides the tabs. Otherwise the second tab is reselected
        // when the stored "SELECT_INDEX" flag says it was last used.
        if (deliveryMode == AddressType.SENDER && (filterType == 3 || filterType == 13)) {
            npTabStrip.setVisibility(View.GONE);
        } else if (PreferenceStore.getInstance().getBoolean("SELECT_INDEX")) npTabStrip.selectSecondTab();
    }

    /**
     * Sorts ascending by distance, so nearer warehouses come first.
     */
    private static int compareByDistance(WarehouseInfo a, WarehouseInfo b) {
        return Double.compare(a.getDistance(), b.getDistance());
    }

    /**
     * Warns once when location is off, then asks for a location anyway; the answer arrives as a
     * LocationUpdatedEvent and triggers the nearby search.
     */
    void onPermissionsGranted() {
        if (!CityLocationListener.isLocationEnabled(requireContext()) && !warnedNoNetwork) {
            warnedNoNetwork = true;
            ToastHelper.show(2131890609);
        }
        CityLocationListener.requestLocationForEvent(requireContext());
    }

    /**
     * Picks the toolbar title and the delivery info texts from deliveryMode and filterType, with 3
     * and 13 sharing one set of texts; the default mode sets no "to" text. The toolbar container
     * is hidden when the screen is launched with "POP_UP_ACTIVITY" and VersionUtils.isAtLeast(19)
     * holds.
     */
    public void setupToolbar() {
        toolbar = rootView.findViewById(R.id.office_list_toolbar);
        TextView deliveryInfoTextView = rootView.findViewById(R.id.delivery_info);
        final TextView deliveryFromInfoTextView = rootView.findViewById(R.id.delivery_from_info);
        TextView deliveryToInfoTextView = rootView.findViewById(R.id.delivery_to_info);
        if (deliveryMode == AddressType.SENDER) {
            if (filterType == 3 || filterType == 13) {
                toolbar.setTitleResAndBack(getParentActivity2(), 2131890655, true);
                deliveryInfoTextView.setText(2131890414);
                deliveryFromInfoTextView.setText(2131890415);
                deliveryToInfoTextView.setText(2131890416);
            } else {
                toolbar.setTitleResAndBack(getParentActivity2(), 2131890656, true);
                deliveryInfoTextView.setText(2131890966);
                deliveryFromInfoTextView.setText(2131890968);
                deliveryToInfoTextView.setText(2131890970);
            }
        } else if (deliveryMode == AddressType.RECEIVER) {
            if (filterType == 3 || filterType == 13) {
                toolbar.setTitleResAndBack(getParentActivity2(), 2131890495, true);
                deliveryInfoTextView.setText(2131890414);
                deliveryFromInfoTextView.setText(2131890415);
                deliveryToInfoTextView.setText(2131890416);
            } else {
                toolbar.setTitleResAndBack(getParentActivity2(), 2131890496, true);
                deliveryInfoTextView.setText(2131890966);
                deliveryFromInfoTextView.setText(2131890968);
                deliveryToInfoTextView.setText(2131890970);
            }
        } else {
            toolbar.setTitleResAndBack(getParentActivity2(), 2131887054, true);
            deliveryInfoTextView.setText(2131890971);
            deliveryFromInfoTextView.setText(2131890972);
        }
        if (getArguments() != null && (
                getArguments().containsKey("POP_UP_ACTIVITY") &&
                        VersionUtils.isAtLeast(19)
        )) {
            toolbar.hideToolBarContainer();
        }
    }

    /**
     * Only the search key re-runs the filter and consumes the action; other actions go to the
     * default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchTextChanged(v.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filters the already loaded city warehouses instead of making a new request. It does nothing
     * until both a list and an adapter exist, or while a refresh shows the loading view.
     */
    @Override
    public void onSearchTextChanged(String text) {
        if (cityWarehouses != null && cityAdapter != null && loadingView.getVisibility() == View.GONE) {
            List<WareHouse> filteredWarehouses = cityWarehouses;
            if (!TextUtils.isEmpty(text)) {
                final Locale locale = NovaPoshtaApp.getCurrentLocale();

                // Capitalizes the first word, then the part after the first dash, or after the
                // first space when there is no dash. "kyiv vul" becomes "Kyiv Vul" and
                // "ivano-frankivsk" becomes "Ivano-Frankivsk"; only that one later segment is
                // changed.
                text = capitalizeWord(text, locale);

                int dashIndex = text.indexOf("-");
                if (dashIndex > 0 && text.length() > dashIndex + 1) {
                    text = text.substring(0, dashIndex + 1)
                            + capitalizeWord(text.substring(dashIndex + 1), locale);
                } else {
                    int spaceIndex = text.indexOf(" ");
                    if (spaceIndex > 0 && text.length() > spaceIndex + 1) {
                        text = text.substring(0, spaceIndex + 1)
                                + capitalizeWord(text.substring(spaceIndex + 1), locale);
                    }
                }

                // Each space-separated word must occur in the warehouse description, or else the
                // whole text must occur in its city description; see matchesSearch.
                final String[] keys = text.split(" ");
                final String searchKey = text;
                filteredWarehouses = filteredWarehouses
                        .stream()
                        .filter(warehouse -> matchesSearch(keys, searchKey, warehouse))
                        .collect(Collectors.toList());
            }
            // True only for an empty query outside receiver mode. With it, buildGroups sorts by
            // distance and cuts the list short, and the adapter gets the same flag. Example: a
            // sender with empty text gives true, and any text gives false.
            final boolean hasQuery = deliveryMode != AddressType.RECEIVER && (TextUtils.isEmpty(text));
            // A short-lived Realm for the recommended-warehouse lookups in buildGroups, closed
            // right after the adapter is updated.
            Realm threadRealm = DBHelper.getRealmInstance();
            final ArrayList groupList = buildGroups(threadRealm, filteredWarehouses, hasQuery);
            cityAdapter.setGroupItems(groupList, hasQuery);
            DBHelper.closeRealmInstance(threadRealm);
        }
    }

    /**
     * Hides the keyboard of both search fields and clears this fragment as back handler before
     * letting the activity handle the press.
     */
    @Override
    public void onBackPressed() {
        FieldUtils.hideKeyboard(searchEditText, citySearchEditText);
        getParentActivity2().clearHandlerIfMatch(this);
        getParentActivity2().onBackPressed();
    }

    /**
     * Reads the launch extras in the order later code relies on: filter type, deny flag, delivery
     * mode, additional-services data, then recommended warehouses. Only after that does it build
     * the toolbar and the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558468, container, false);
        extrasBundle = getParentActivity2().getIntent().getExtras();

        locationTracker.start();

        DocumentSaver.reset();
        if (extrasBundle != null) {
            if (extrasBundle.containsKey("mFilterType")) {
                filterType = extrasBundle.getInt("mFilterType");
            }
            denyToSelect = extrasBundle.getBoolean("denyToSelect", false);
            if (extrasBundle.containsKey("receiver_mode")) {
                // A true "receiver_mode" means receiver and false means sender; an unset filter
                // then becomes 0 for receivers and 4 for senders.
                deliveryMode = extrasBundle.getBoolean("receiver_mode") ? AddressType.RECEIVER :  AddressType.SENDER;
                if (filterType == 0) {
                    filterType = deliveryMode == AddressType.RECEIVER ? 0 : 4;
                }
            }
            if (extrasBundle.containsKey("pick_office_for_additional_services")) {
                additionalServicesMode = true;
                cityRef = extrasBundle.getString("selected_city_ref_key");
                cityDescription = extrasBundle.getString("selected_city_description_key");
                documentWeight = extrasBundle.getFloat("DOCUMENT_WEIGHT");
                redirectServiceMode = extrasBundle.getBoolean("REDIRECT_SERVICE_MODE_BUNDLE_KEY");
                excludePrivatePostomats = extrasBundle.getBoolean("EXTRAS_EXCLUDE_PRIVATE_POSTMATS", false);
            }
            if (extrasBundle.containsKey("EXTRAS_RECOMMENDED_WAREHOUSES")) {
                // Arrays.copyOf retypes the Parcelable array as RecommendationWarehouse[] for
                // buildGroups.
                Parcelable[] parcelableRecommendedWarehouses = extrasBundle.getParcelableArray("EXTRAS_RECOMMENDED_WAREHOUSES");
                if (parcelableRecommendedWarehouses != null) {
                    this.recommendedWarehouses = Arrays.copyOf(
                            parcelableRecommendedWarehouses,
                            parcelableRecommendedWarehouses.length,
                            RecommendationWarehouse[].class);
                }
            }
        }
        setupToolbar();
        setupViews(savedInstanceState);
        // A new view starts with no permission request in flight.
        permissionPending = false;

        return rootView;
    }

    /**
     * Tablets open the picker as a popup activity and phones as a full activity; the result
     * returns as request 677 with the picked settlement. Filter 3 adds the "city_postmat_list"
     * flag, and additional-services mode passes the current city name.
     */
    private void openCityPicker(View v) {
        if (!isAttached()) return;
        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_CITY_FRAGMENT_FROM_NP);
        } else {
            intent = new Intent(getParentActivity2(), SearchCityFromNpServerActivity.class);
        }
        if (filterType == 3) {
            intent.putExtra("city_postmat_list", true);
        }
        if (additionalServicesMode) {
            intent.putExtra("CITY_NAME_BUNDLE_KEY", cityDescription);
        }
        intent.putExtra("find_office_list", true);
        intent.putExtra("is_no_need_to_move_camera_key", true);
        startActivityForResult(intent, 677);
    }


    /**
     * Activity results arrive through the event bus. Request 601 carries a city ref and 677
     * carries a settlement from openCityPicker; both queue a reload. A cancelled result in
     * additional-services mode with no city closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        final int requestCode = event.requestCode;
        final int resultCode = event.resultCode;
        final Intent data = event.data;
        if (!isAttached()) return;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 601) {
                // This local variable shadows the field; the field changes only through
                // this.cityRef, and only when the city is found.
                final String cityRef = data.getStringExtra("Selected_city");
                CityModel city = (CityModel)
                        DBHelper.findObjectInDb(realm, CityModel.class, getString(2131890523), cityRef);

                if (city != null) {
                    cityNameView.setText(city.getDescription());
                    this.cityRef = city.getRef();
                }
                // Cleared even when the city is not found, so the next load uses cityRef alone.
                settlementRef = null;

                refreshHandler.removeCallbacksAndMessages(null);
                // Posted after clearing the queue, so a burst of results triggers a single load.
                refreshHandler.post(this::onResume2);

                cityListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
                officeListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
                postomatListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));

                // Default mode asks whether to keep the new city as the selected one.
                if (deliveryMode == AddressType.DEFAULT && !additionalServicesMode && city != null) {
                    showCityChangeDialog(city.getRef());
                }
            } else if (requestCode == 677) {
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.post(this::onResume2);

                cityListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
                officeListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));
                postomatListView.setBackgroundColor(ResourceHelper2.getColor(2131101024));

                // The settlement supplies both the delivery city ref used for loading and its own
                // ref, which is sent with the request.
                SettlementCityAddress selectedCityAddress =
                        data.getParcelableExtra("Selected_settlement");

                if (selectedCityAddress != null) {
                    cityDescription = selectedCityAddress.getPresent();
                    cityNameView.setText(selectedCityAddress.getPresent());
                    cityRef = selectedCityAddress.getDeliveryCity();
                    settlementRef = selectedCityAddress.getRef();
                    if (deliveryMode == AddressType.DEFAULT && !additionalServicesMode) {
                        showCityChangeDialog(selectedCityAddress.getDeliveryCity());
                    }
                }
                // Writes the new city into the activity intent and re-reads the extras, so later
                // reads of extrasBundle see the picked city.
                if (getParentActivity2().getIntent() != null) {
                    getParentActivity2().getIntent().putExtra("selected_city_ref_key", cityRef);
                    getParentActivity2().getIntent().putExtra("selected_city_description_key", cityDescription);

                }
                extrasBundle = getParentActivity2().getIntent().getExtras();
            }
        } else if (additionalServicesMode && TextUtils.isEmpty(cityRef)) {
            // The picker was cancelled before any city existed, so there is nothing to show.
            onFinish();
        }
    }

    /**
     * Each location update starts a new nearby search; a null location is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdatedEvent event) {
        Logger3.e(TAG, "LocationUpdatedEvent: " + event.location);
        LatLng location = event.location;
        if (location != null) {
            loadNearbyOffices(location);
        }
    }

    /**
     * On every resume the fragment asks for location permission, becomes the back handler and
     * queues a non-forced load of the current city.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestLocationPermission();
        getParentActivity2().setBackPressHandler(this);
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.post(this::onResume2);
    }

    /**
     * The load is non-forced, so a list that already shows the current city is kept.
     */
    private void onResume2() {
        loadOffices(false);
    }

    /**
     * Positions 0 and 1 store which of the first two tabs was last used, for setupViews to
     * restore. Position 2 leaves that flag alone and asks for location permission, since its list
     * needs a location.
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                officeTabView.setVisibility(View.VISIBLE);
                cityTabView.setVisibility(View.GONE);
                postomatTabView.setVisibility(View.GONE);
                PreferenceStore.getInstance().putBoolean("SELECT_INDEX", false);
                break;
            case 1:
                officeTabView.setVisibility(View.GONE);
                cityTabView.setVisibility(View.VISIBLE);
                postomatTabView.setVisibility(View.GONE);
                PreferenceStore.getInstance().putBoolean("SELECT_INDEX", true);
                break;
            case 2:
                officeTabView.setVisibility(View.GONE);
                cityTabView.setVisibility(View.GONE);
                postomatTabView.setVisibility(View.VISIBLE);
                requestLocationPermission();
                break;
        }
    }

    /**
     * These keys match the ones setupViews restores after recreation.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putString("selected_city_ref_key", cityRef);
        outState.putSerializable("selected_city_description_key", cityDescription);
        outState.putSerializable("denyToSelect", denyToSelect);
        super.onSaveInstanceState(outState);
    }

    private void clearOfficeSearch(View view) {
        searchEditText.setText("");
    }

    /**
     * Whether text contains key, ignoring case; null when there is nothing to compare (no text or
     * an empty key), so the caller skips that key.
     */
    private static Boolean matchesText(String text, String key) {
        if (text == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return text.toLowerCase().contains(key.toLowerCase());
    }

    /**
     * Every non-empty word must be in the description, or else the whole search must be in the
     * city description. Example: keys ["No","5"] match the description "Branch No 5". A null
     * description makes every key skipped, so it counts as a match.
     */
    private static boolean matchesSearch(String[] keys, String search, WareHouse warehouse) {
        boolean hasMatch = true;
        for (String key : keys) {
            final Boolean matchesDescription = matchesText(warehouse.getDescription(), key);
            if (matchesDescription != null) {
                hasMatch &= matchesDescription;
            }
        }
        return hasMatch || matchesText(warehouse.getCityDescription(), search);
    }

    /**
     * Runs 250 ms after a keystroke on the main handler. Text of three or more characters is sent
     * to the server; shorter text just shows the empty view.
     */
    private void searchCityByText(long lastFiltered, String text) {
        // A newer input has been typed meanwhile; skip this outdated search.
        if (lastFiltered < lastFilterTime) {
            return;
        }
        if (!TextUtils.isEmpty(text) && text.length() >= 3) {
            Logger3.e(TAG, "Filter: " + filterType);
            officeProgressBar.setVisibility(View.VISIBLE);
            // On failure only the spinner is hidden and the previous results stay; a success is
            // processed off the main thread.
            APIHelper.getWarehousesByIndex(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    if (isAttached()) {
                        officeProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (isAttached()) {
                        scheduleFillOfficesByIndex(response, text);
                    }
                }
            }, text);
        } else {
            officeListView.setVisibility(View.GONE);
            officeEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void clearCitySearch(View view) {
        citySearchEditText.setText("");
    }

    /**
     * Parsing and database work for index results run on a background runner named
     * "fillOfficesByIndex".
     */
    private void scheduleFillOfficesByIndex(APIResponse apiResponse, String text) {
        BackgroundRunner.execute("fillOfficesByIndex", () -> loadOfficesByIndex(apiResponse, text));
    }

    /**
     * Runs on a background thread. It reads the warehouses inside a box around the location from
     * Realm, filters them and groups them by distance, then posts the outcome to showPostomats on
     * the main thread; an empty result posts null groups.
     */
    private void fetchNearbyOffices(LatLng location) {
        Realm threadRealm = DBHelper.getRealmInstance();

        // Bounding box of roughly 10 km around the location.
        final double cornerDistance = 10000.0 * Math.sqrt(2);
        // A point 10000·√2 ≈ 14142 m away along each diagonal (headings 45° and 225°) is a corner
        // of a square with 10 km half-sides. Averaging both offsets gives the latitude and
        // longitude half-widths, about 0.09° of latitude.
        final LatLng
                NE = SphericalUtil.computeOffset(location, cornerDistance, 225),
                NW = SphericalUtil.computeOffset(location, cornerDistance, 45);
        final double
                deltaLat = (Math.abs(NW.latitude - location.latitude) + Math.abs(NE.latitude - location.latitude)) / 2,
                deltaLon = (Math.abs(NW.longitude - location.longitude) + Math.abs(NE.longitude - location.longitude)) / 2;

        // The bounds are inclusive on both axes. The box reaches past the 10 km circle at its
        // corners, and buildGroups later orders the results by distance.
        final List<WareHouse> filteredWarehouses = filterByType(threadRealm.where(WareHouse.class).
                between("latitude", location.latitude - deltaLat, location.latitude + deltaLat).
                between("longitude", location.longitude - deltaLon, location.longitude + deltaLon).findAll());

        // Groups are built here on the background thread, and only showing them happens on the
        // main thread; a detached fragment posts nothing.
        if (filteredWarehouses != null && !filteredWarehouses.isEmpty() && isAttached()) {
            final ArrayList groupList = buildGroups(threadRealm, filteredWarehouses, true);

            searchProgressBar.post(() -> showPostomats(filteredWarehouses, groupList));
        } else if (isAttached()) {
            searchProgressBar.post(() -> showPostomats(filteredWarehouses, null));
        }
        DBHelper.closeRealmInstance(threadRealm);
    }

    /**
     * Server results take priority and are saved to the database asynchronously; otherwise the
     * local database is searched by the index text. This runs off the main thread and posts to the
     * index list.
     */
    private void loadOfficesByIndex(APIResponse apiResponse, String text) {
        final Realm threadRealm = DBHelper.getRealmInstance();
        List<WareHouse> filteredWarehouses;
        if (apiResponse.success && !apiResponse.data.isEmpty()) {
            filteredWarehouses = GsonUtils.fromJsonList(
                    apiResponse.data, new WarehouseCollectionTypeToken(this).getType());
            DBHelper.updateWareHousesAsync(filteredWarehouses);
        } else {
            Logger3.d("apiResponse.data.isEmpty() - шукаємо " + text + " в локальній БД ");
            // Takes up to 20 warehouses whose index starts with the text, sorted by number, and
            // copies them out of Realm so they outlive the instance.
            filteredWarehouses = threadRealm.copyFromRealm(threadRealm.where(WareHouse.class).
                    beginsWith("warehouseIndex", text).findAll().sort("number").
                    stream().limit(20).collect(Collectors.toList()));

            // When there are fewer than 20 prefix matches, the list is topped up from the first 40
            // warehouses whose index contains the text, skipping ones already present. Example: 12
            // prefix matches leave 8 slots, so at most 8 more are added.
            if (filteredWarehouses.size() < 20) {
                final List<WareHouse> filteredWarehouses2 = threadRealm.copyFromRealm(threadRealm.where(WareHouse.class).
                        contains("warehouseIndex", text).findAll().sort("number").
                        stream().limit(40).collect(Collectors.toList()));

                int remaining = 20 - filteredWarehouses.size();
                for (WareHouse e : filteredWarehouses2) {
                    if (!filteredWarehouses.contains(e)) {
                        filteredWarehouses.add(e);
                        if (--remaining == 0) {
                            break;
                        }
                    }
                }
            }
        }

        // The type filter can empty the list; in that case only the empty state is shown and no
        // groups are built.
        final List<WareHouse> typedWarehouses = filterByType(filteredWarehouses);

        if (typedWarehouses == null || typedWarehouses.isEmpty()) {
            searchProgressBar.post(() -> showCityOffices(typedWarehouses, text));
        } else {

            final ArrayList groupList = buildGroups(threadRealm, typedWarehouses, false);
            searchProgressBar.post(() -> showFilteredOffices(typedWarehouses, groupList, text));
        }
        DBHelper.closeRealmInstance(threadRealm);
    }

    /**
     * Picks the tapped index-search warehouse. A warehouse below the document weight is ignored,
     * but the click is still consumed. Phones return the choice via setResult with action 9811.
     * Tablets post it as an event after onFinish, with request 982 for sender, 983 for receiver
     * and 668965576 otherwise.
     */
    private boolean onOfficeChildClick(ExpandableListView adapterView, View view, int groupPosition, int childPosition, long id) {
        WarehouseInfo info = (WarehouseInfo) officeAdapter.getChild(groupPosition, childPosition);
        if (info != null && info.isWeightAtLeast(documentWeight)) {
            toolbar.hideSearchKeyboard();

            final LatLng position = info.location;
            Intent intent = new Intent();
            intent.putExtra("selected_office", position);
            intent.putExtra("selected_office_item", info.toJson());
            if (deliveryMode != AddressType.DEFAULT) {
                intent.putExtra("getWarehouseDescriptionKey", info.cityDescription + ", " + info.address);
                intent.putExtra("gteCityDescriptionKey", info.address);
                intent.putExtra("getWarehouseRef", info.ref);
                intent.putExtra("getWarehouseNumber", info.number);
                intent.putExtra("gteCityRefKey", info.cityRef);
                // A limit is passed on only when it is set and not "0"; for example, "30" gives
                // max_weight_allowed 30.
                if (!TextUtils.isEmpty(info.placeWeightLimit) && !TextUtils.equals(info.placeWeightLimit, "0")) {
                    intent.putExtra("max_weight_allowed", Integer.valueOf(info.placeWeightLimit));
                }
                DocumentSaver.placeWeightLimited = info.hasPlaceWeightLimit;
            }
            if (!DeviceUtils.isTablet()) {
                intent.putExtra("onActivityEndActionKey", 9811);
                getParentActivity2().setResult(Activity.RESULT_OK, intent);
            }
            onFinish();

            if (DeviceUtils.isTablet()) {
                final int requestCodeId = (deliveryMode == AddressType.SENDER) ? 982 :
                        (deliveryMode == AddressType.RECEIVER) ? 983 :
                                668965576;
                EventBus2.getInstance().post(new ActivityResultEvent(requestCodeId, Activity.RESULT_OK, intent));
            }
        }
        return true;
    }

    /**
     * Same flow as onOfficeChildClick, except that the city ref and description come from the
     * fragment's current city, not from the warehouse.
     */
    private boolean onCityChildClick(ExpandableListView adapterView, View view, int groupPosition, int childPosition, long id) {
        WarehouseInfo info = (WarehouseInfo) cityAdapter.getChild(groupPosition, childPosition);

        if (info != null && info.isWeightAtLeast(documentWeight)) {
            final LatLng position = info.location;
            toolbar.hideSearchKeyboard();

            Intent intent = new Intent();
            intent.putExtra("selected_office", position);
            intent.putExtra("selected_office_item", info.toJson());

            if (deliveryMode != AddressType.DEFAULT) {
                intent.putExtra("getWarehouseDescriptionKey", info.cityDescription + ", " + info.address);
                intent.putExtra("gteCityDescriptionKey", info.address);
                intent.putExtra("getWarehouseRef", info.ref);
                intent.putExtra("getWarehouseNumber", info.number);
                intent.putExtra("gteCityRefKey", cityRef);
                intent.putExtra("selected_city_description_key", cityDescription);
                if (!TextUtils.isEmpty(info.placeWeightLimit) && !TextUtils.equals(info.placeWeightLimit, "0")) {
                    intent.putExtra("max_weight_allowed", Integer.valueOf(info.placeWeightLimit));
                }
                DocumentSaver.placeWeightLimited = info.hasPlaceWeightLimit;
            }
            if (!DeviceUtils.isTablet()) {
                intent.putExtra("onActivityEndActionKey", 9811);
                getParentActivity2().setResult(Activity.RESULT_OK, intent);
            }
            onFinish();

            if (DeviceUtils.isTablet()) {
                final int requestCodeId = (deliveryMode == AddressType.SENDER) ? 982 :
                        (deliveryMode == AddressType.RECEIVER) ? 983 :
                                668965576;
                EventBus2.getInstance().post(new ActivityResultEvent(requestCodeId, Activity.RESULT_OK, intent));
            }
        }

        return true;
    }

    /**
     * Same flow as onOfficeChildClick, for the nearby list.
     */
    private boolean onPostomatChildClick(ExpandableListView adapterView, View view, int groupPosition, int childPosition, long id) {
        WarehouseInfo info = (WarehouseInfo) postomatAdapter.getChild(groupPosition, childPosition);
        if (info != null && info.isWeightAtLeast(documentWeight)) {
            toolbar.hideSearchKeyboard();

            final LatLng position = info.location;
            Intent intent = new Intent();
            intent.putExtra("selected_office", position);
            intent.putExtra("selected_office_item", info.toJson());
            if (deliveryMode != AddressType.DEFAULT) {
                intent.putExtra("getWarehouseDescriptionKey", info.cityDescription + ", " + info.address);
                intent.putExtra("gteCityDescriptionKey", info.address);
                intent.putExtra("getWarehouseRef", info.ref);
                intent.putExtra("getWarehouseNumber", info.number);
                intent.putExtra("gteCityRefKey", info.cityRef);
                if (!TextUtils.isEmpty(info.placeWeightLimit) && !TextUtils.equals(info.placeWeightLimit, "0")) {
                    intent.putExtra("max_weight_allowed", Integer.valueOf(info.placeWeightLimit));
                }
                DocumentSaver.placeWeightLimited = info.hasPlaceWeightLimit;
            }
            if (!DeviceUtils.isTablet()) {
                intent.putExtra("onActivityEndActionKey", 9811);
                getParentActivity2().setResult(Activity.RESULT_OK, intent);
            }
            onFinish();

            if (DeviceUtils.isTablet()) {
                final int requestCodeId = (deliveryMode == AddressType.SENDER) ? 982 :
                        (deliveryMode == AddressType.RECEIVER) ? 983 :
                                668965576;
                EventBus2.getInstance().post(new ActivityResultEvent(requestCodeId, Activity.RESULT_OK, intent));
            }
        }
        return true;
    }

    /**
     * Runs on a background thread after a city request. Server data takes priority and is saved
     * asynchronously. Failed or empty responses, including the synthetic one for cached cities,
     * read the city's warehouses from Realm sorted by number; with no city the list is empty.
     * cityRef is passed through so the UI can drop stale results.
     */
    private void loadLocatedOffices(APIResponse apiResponse, String cityRef) {
        Realm threadRealm = DBHelper.getRealmInstance();
        List<WareHouse> filteredWarehouses;
        if (apiResponse.success && !apiResponse.data.isEmpty()) {
            filteredWarehouses = GsonUtils.fromJsonList(
                    apiResponse.data, new WarehouseCollectionTypeToken2(this).getType());
            DBHelper.updateWareHousesAsync(filteredWarehouses);
        } else if (!TextUtils.isEmpty(cityRef)) {
            filteredWarehouses = threadRealm.copyFromRealm(
                    new ArrayList<WareHouse>(threadRealm.where(
                            WareHouse.class).equalTo("cityRef", cityRef).findAll().sort("number")));
            Logger3.e(TAG, "Applying local DB WareHouses: " + filteredWarehouses.size() + " for cityRef: " + cityRef);
        } else {
            filteredWarehouses = new ArrayList<>();
        }

        final List<WareHouse> typedWarehouses = filterByType(filteredWarehouses);
        Logger3.e(TAG, "Filter: WareHouse " + typedWarehouses.size());
        // An empty list or a detached fragment skips grouping; showCityWarehousesList then shows
        // the empty view or returns.
        if (typedWarehouses.isEmpty() || !isAttached()) {
            searchProgressBar.post(() -> showCityWarehouses(typedWarehouses, cityRef));
        } else {
            final ArrayList groupList = buildGroups(threadRealm, typedWarehouses, false);
            searchProgressBar.post(() -> showCityGroups(typedWarehouses, groupList, cityRef));
        }
        DBHelper.closeRealmInstance(threadRealm);
        // The trace ends at the first list built.
        if (locationTracker != null) {
            locationTracker.stop();
            locationTracker = null;
        }
    }

    /**
     * Returns one or two WarehouseGroup entries: the recommended warehouses first, when any were
     * passed in, then all given warehouses with their distance to the last known location. With
     * isNear, the second group is sorted by distance and cut short.
     */
    private ArrayList buildGroups(Realm realmInstance, List<WareHouse> filteredWarehouses, boolean isNear) {
        ArrayList groupList = new ArrayList();
        final LatLng userLocation = AppPreferences2.getLastKnownLocation();
        if (recommendedWarehouses != null && recommendedWarehouses.length > 0) {
            List<WarehouseInfo> recommendedWarehousesInfoList = new ArrayList<>();
            for (RecommendationWarehouse recommendedWarehouse : recommendedWarehouses) {
                WareHouse warehouse = null;
                // A closed or null Realm is logged, and a temporary instance is opened for each
                // lookup, so the recommended group can still be built.
                if(realmInstance == null || realmInstance.isClosed()) {
                    ErrorLogger.log(new IllegalArgumentException("Realm instance is invalid or closed in getGroups()"));
                    Realm localRealm = DBHelper.getRealmInstance();
                    WareHouse wh = DBHelper.findWareHouseByRef(localRealm, recommendedWarehouse.getWarehouseRef());
                    if (wh != null) {
                        warehouse = localRealm.copyFromRealm(wh);
                    }
                    DBHelper.closeRealmInstance(localRealm);
                } else {
                    WareHouse wh = DBHelper.findWareHouseByRef(realmInstance, recommendedWarehouse.getWarehouseRef());
                    if (wh != null) {
                        warehouse = realmInstance.copyFromRealm(wh);
                    }
                }
                // Refs not found in the database are skipped; the recommended group is added even
                // if none of them was found.
                if (warehouse != null) {
                    recommendedWarehousesInfoList.add(
                            new WarehouseInfo(warehouse, distanceBetween(userLocation, warehouse.getLocation())));
                }
            }
            groupList.add(
                    new WarehouseGroup(ResourceHelper2.getString(2131887583), recommendedWarehousesInfoList));
        }
        final List<WarehouseInfo> allWarehousesInfoList = new ArrayList<>();
        for (WareHouse withBoxes : filteredWarehouses) {
            allWarehousesInfoList.add(
                    new WarehouseInfo(withBoxes, distanceBetween(userLocation, withBoxes.getLocation())));
        }
        if (isNear && !allWarehousesInfoList.isEmpty()) {
            Collections.sort(allWarehousesInfoList, (x, y) -> compareByDistance(x, y));
        }

        // For nearby search, stop after ten warehouses farther than 1 km.
        List<WarehouseInfo> allNearWarehousesInfoList = new ArrayList<>();
        // Each entry is added before the check, so the list ends with the tenth warehouse beyond
        // 1000 m. Example: distances 200, 500 and then twelve beyond 1 km give 12 entries. A
        // distance of 0 never counts, and without isNear every entry is kept.
        int counter = 0;
        for (WarehouseInfo info : allWarehousesInfoList) {
            if (info.getDistance() > 1000) counter++;
            allNearWarehousesInfoList.add(info);
            if (isNear && counter >= 10) {
                break;
            }
        }
        groupList.add(
                new WarehouseGroup(ResourceHelper2.getString(2131887582), allNearWarehousesInfoList));
        return groupList;
    }

    /**
     * The outcome goes to permissionCallback.
     */
    private void requestLocationPermission() {
        handlePermissionResult(permissionCallback, LimitsConfig.locationPermissions);
    }

    /**
     * Keeps the warehouses that filterType allows, first dropping denyToSelect ones when that flag
     * is set. Types are matched against fixed type refs: 1 keeps two refs, 2 and 3 keep one each,
     * 4 keeps the union of 1 and 2, and 13 keeps the ref of 3 with postomatFor "Sender". Cases 0
     * to 4 sort by number; 5, 6 and 13 keep the input order, and 6 and 13 go through
     * filterByWeight. Any other value returns an empty list.
     */
    private List filterByType(List<WareHouse> whs) {
        List retList = new ArrayList<>();
        switch (filterType) {
            case 0:
                retList = denyToSelect ? whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList()) : whs
                        .stream()
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList());
                break;
            case 1:
                retList = denyToSelect ? whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                                || warehouse.getTypeOfWarehouse().equals("841339c7-591a-42e2-8233-7a0a00f0ed6f"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList()) : whs
                        .stream()
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                                || warehouse.getTypeOfWarehouse().equals("841339c7-591a-42e2-8233-7a0a00f0ed6f"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList());
                break;
            case 2:
                retList = denyToSelect ? whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("9a68df70-0267-42a8-bb5c-37f427e36ee4"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList()) : whs
                        .stream()
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("9a68df70-0267-42a8-bb5c-37f427e36ee4"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList());
                break;
            case 3:
                retList = denyToSelect ? whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("f9316480-5f2d-425d-bc2c-ac7cd29decf0"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList()) : whs
                        .stream()
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("f9316480-5f2d-425d-bc2c-ac7cd29decf0"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList());
                break;
            case 4:
                retList = denyToSelect ? whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                                || warehouse.getTypeOfWarehouse().equals("841339c7-591a-42e2-8233-7a0a00f0ed6f")
                                || warehouse.getTypeOfWarehouse().equals("9a68df70-0267-42a8-bb5c-37f427e36ee4"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList()) : whs
                        .stream()
                        .filter(warehouse -> warehouse.getTypeOfWarehouse().equals("6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                                || warehouse.getTypeOfWarehouse().equals("841339c7-591a-42e2-8233-7a0a00f0ed6f")
                                || warehouse.getTypeOfWarehouse().equals("9a68df70-0267-42a8-bb5c-37f427e36ee4"))
                        .sorted(Comparator.comparingInt(WareHouse::getNumber))
                        .collect(Collectors.toList());
                break;
            case 5:
                // keepList returns its argument, so case 5 is either the deny filter or a plain
                // copy.
                retList = denyToSelect ? keepList(whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .collect(Collectors.toList())) : keepList(new ArrayList<>(whs));
                break;
            case 6:
                retList = denyToSelect ? filterByWeight(whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .collect(Collectors.toList())
                        , documentWeight, excludePrivatePostomats) : filterByWeight(new ArrayList<>(whs)
                        , documentWeight, excludePrivatePostomats);
                break;
            case 13:
                retList = denyToSelect ? filterByWeight(whs
                        .stream()
                        .filter(warehouse -> !warehouse.denyToSelect())
                        .filter(warehouse -> "f9316480-5f2d-425d-bc2c-ac7cd29decf0".equals(warehouse.getTypeOfWarehouse()))
                        .filter(warehouse -> "Sender".equals(warehouse.getPostomatFor()))
                        .collect(Collectors.toList())
                        , documentWeight, excludePrivatePostomats) : filterByWeight(whs
                        .stream()
                        .filter(warehouse -> "f9316480-5f2d-425d-bc2c-ac7cd29decf0".equals(warehouse.getTypeOfWarehouse()))
                        .filter(warehouse -> "Sender".equals(warehouse.getPostomatFor()))
                        .collect(Collectors.toList())
                        , documentWeight, excludePrivatePostomats);
                break;
        }
        return retList;
    }

    /**
     * Returns its argument unchanged.
     */
    private List keepList(List list) {
        return list;
    }

    /**
     * When excludePrivatePostomats is set, drops warehouses whose type is any of three fixed refs;
     * otherwise returns the given list itself.
     */
    private List filterByWeight(List<WareHouse> whs, float documentWeight, boolean excludePrivatePostomats) {
        List<WareHouse> retWhs;
        if (excludePrivatePostomats)
            retWhs = whs.stream()
                    .filter(warehouse -> !warehouse.getTypeOfWarehouse().equals("f9316480-5f2d-425d-bc2c-ac7cd29decf0")
                            && !warehouse.getTypeOfWarehouse().equals("cab18137-df1b-472d-8737-22dd1d18b51d")
                            && !warehouse.getTypeOfWarehouse().equals("95dc212d-479c-4ffb-a8ab-8c1b9073d0bc"))
                    .collect(Collectors.toList());
        else
            retWhs = whs;
        Logger3.d("getByWeightLimit(): " + retWhs.size());
        return retWhs;
    }

    /**
     * Shows the nearby spinner on the main thread, then runs the query on a background runner.
     */
    private void loadNearbyOffices(final LatLng location) {
        postomatProgressBar.setVisibility(View.VISIBLE);
        BackgroundRunner.execute("fillOfficesNear", () -> fetchNearbyOffices(location));
    }

    /**
     * Returns meters, or 0 when either point is null or has a zero coordinate. It also returns 0
     * for any result not strictly between 0 and 99000 m; for example, 120 km away gives 0. Sorting
     * by distance therefore puts these zero entries first.
     */
    private double distanceBetween(final LatLng A, final LatLng B) {
        double result;
        result = (A == null || A.latitude == 0.0 || A.longitude == 0.0) ? 0 :
                (B == null || B.latitude == 0.0 || B.longitude == 0.0) ? 0 :
                        SphericalUtil.computeDistanceBetween(A, B);
        return (result > 0.0 && result < 99000.0) ? result : 0.0;
    }

    /**
     * Default-mode prompt after a city change: yes saves the city and ends the screen, and no just
     * closes the dialog. It is shown only while attached.
     */
    private void showCityChangeDialog(String cityRef) {
        if (!isAttached()) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getParentActivity2()).
                cancelable(true).
                content(2131886921).
                positiveColorRes(2131100346).
                positiveText(R.string.dialog_yes_button).
                negativeText(R.string.dialog_no_button).
                onPositive((dialog1, with) -> confirmCitySelection(cityRef, dialog1, with)).
                onNegative((dialog1, with) -> dismissDialog(dialog1, with)).
                build();

        if (isAttached()) {
            dialog.show();
        }
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction with) {
        dialog.dismiss();
    }

    /**
     * Stores the ref as the "Selected_city" preference, which setupViews reads in default mode,
     * and reports it. Tablets post request 567875674 on the event bus; phones use setResult with
     * action 9810.
     */
    private void confirmCitySelection(String cityRef, MaterialDialog dialog, DialogAction with) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Selected_city", cityRef);
        PreferenceStore.getInstance().putString("Selected_city", cityRef);
        if (DeviceUtils.isTablet()) {
            EventBus2.getInstance().post(new ActivityResultEvent(567875674,
                    Activity.RESULT_OK, resultIntent));
        } else {
            resultIntent.putExtra("onActivityEndActionKey", 9810);
            getParentActivity2().setResult(Activity.RESULT_OK, resultIntent);
        }
        onFinish();
    }

    /**
     * Starts loading the current city and returns true when it did, which lets onRefreshBegin
     * decide whether to keep the loading view. Nothing loads when cityRef is empty, or when it
     * equals the fixed all-zero ref without a settlementRef that is non-empty and different from
     * that ref.
     */
    private boolean loadOffices(boolean force) {
        Logger3.e(TAG, "Filter: " + filterType + " cityRef: " + cityRef + " settlementRef: " + settlementRef);
        if (TextUtils.isEmpty(cityRef)) {
            return false;
        } else if (("00000000-0000-0000-0000-000000000000".equals(cityRef)) && (TextUtils.isEmpty(settlementRef)
                || "00000000-0000-0000-0000-000000000000".equals(settlementRef))) {
            return false;
        }

        final String city, settlement, cityFetchKey;
        city = cityRef;
        settlement = settlementRef;
        // Key into the shared fetch-time map: the city when present, else the settlement.
        cityFetchKey = (city == null) ? settlement : city;
        Long cityRequestTime = cityFetchTimes.get(cityFetchKey);
        if (cityRequestTime == null)
            cityRequestTime = 0L;

        // Fetched within the last hour: use the local database instead of the API.
        if (System.currentTimeMillis() - cityRequestTime < 3600000L) {
            // A non-forced call keeps a non-empty list that already shows this city.
            if (!force && cityAdapter != null && !cityAdapter.isEmpty() && TextUtils.equals(lastSearchText, city)) {
                if (cityAdapter != null && !cityAdapter.isEmpty()) {
                    return false;
                }
            } else {
                searchProgressBar.setVisibility(View.VISIBLE);
                cityListView.setVisibility(View.GONE);

                // Within the hour the server is skipped, and a synthetic failed response makes
                // loadLocatedOffices read the local database. The random delay of 512 to 1023 ms
                // (nextInt(512) gives 0 to 511) keeps the spinner visible briefly. remember is
                // false, so the hour is not extended.
                APIResponse response = new APIResponse();
                response.success = false;
                response.data = new JsonArray();
                searchProgressBar.postDelayed(() -> {
                    handleOfficeResponse(response, city, settlement);
                }, new Random().nextInt(512) + 512);
                if (locationTracker != null) {
                    locationTracker.cancel();
                    locationTracker = null;
                }
                return true;
            }
        }

        // With no recent fetch, the server is asked. Sender-only or recipient-only filtering is
        // requested only with denyToSelect set and either filter 3 in sender mode or filter 13 in
        // receiver mode.
        searchProgressBar.setVisibility(View.VISIBLE);
        cityListView.setVisibility(View.GONE);
        final boolean senderOnly = denyToSelect && filterType == 3 && deliveryMode == AddressType.SENDER,
                recipientOnly = denyToSelect && filterType == 13 && deliveryMode == AddressType.RECEIVER;
        APIHelper.getWarehouses(
                new APICallback() {
                    @Override
                    public void onFailure(APIError error) {
                        Logger3.e(TAG, "Filter: onFailure" + error);
                        APIResponse failureResponse = new APIResponse();
                        failureResponse.success = false;
                        failureResponse.data = new JsonArray();
                        // A failure is handled as an empty response, so no fetch time is stored
                        // and the next load tries the server again.
                        handleOfficeResponseFull(failureResponse, city, settlement, true);

                        cityWarehouses = null;
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        Logger3.e(TAG, "Filter: onSuccess " + response.success);
                        handleOfficeResponseFull(response, city, settlement, true);
                    }
                },
                city, settlement, senderOnly, recipientOnly
        );
        return true;
    }

    private void handleOfficeResponse(APIResponse response, String city, String settlement) {
        handleOfficeResponseFull(response, city, settlement, false);
    }

    /**
     * Records the fetch time only for server answers that carry data, under the shared map's lock.
     * While attached, the refresh header is finished and the list is built on a background runner;
     * a detached fragment only cancels the trace.
     */
    private void handleOfficeResponseFull(APIResponse response, String city, String settlement, boolean remember) {
        if (remember) {
            synchronized (cityFetchTimes) {
                if (response.data != null && !response.data.isEmpty()) {
                    cityFetchTimes.put(city != null ? city : settlement, System.currentTimeMillis());
                }
            }
        }
        if (!isAttached()) {
            if (locationTracker != null) {
                locationTracker.cancel();
                locationTracker = null;
            }
            return;
        }
        pullRefreshLayout.post(this::hideRefreshHeader);
        BackgroundRunner.execute("fillOfficesLocatedIn", () -> loadLocatedOffices(response, city));
    }

    private void hideRefreshHeader() {
        finishRefresh(pullRefreshLayout);
    }

    /**
     * An empty list counts as at the top; otherwise the first row must be fully visible at offset
     * 0.
     */
    private boolean isListAtTop(ListView lv) {
        if (lv.getChildCount() == 0) {
            return true;
        }
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() == 0;
    }

    /**
     * Ends the refresh UI: hides the loading view, re-enables search and tells the custom header
     * to stop.
     */
    private void finishRefresh(PtrFrameLayout frame) {
        if (!isAttached()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        searchEditText.setEnabled(true);
        View header = frame.getHeaderView();
        if (header instanceof NPPullDownOfficeView) {
            ((NPPullDownOfficeView) header).refreshComplete();
        }
    }

    private void showFilteredOffices(List filteredWarehouses, ArrayList groups, String query) {
        showFilteredCityOffices(filteredWarehouses, groups, query);
    }

    private void showCityOffices(List filteredWarehouses, String query) {
        showFilteredCityOffices(filteredWarehouses, null, query);
    }

    /**
     * Drops results whose query no longer equals the index search text, so a slow answer cannot
     * replace a newer one. Groups open fully expanded when not in receiver mode and the first
     * warehouse's getCityDescription or getCityDescriptionRu equals the profile city.
     */
    private void showFilteredCityOffices(List whs, ArrayList groups, String query) {
        if (!isAttached() || !TextUtils.equals(citySearchEditText.getText(), query)) {
            return;
        }
        if (whs == null || whs.isEmpty()) {
            officeProgressBar.setVisibility(View.GONE);
            officeListView.setVisibility(View.GONE);
            officeEmptyView.setVisibility(View.VISIBLE);
        }

        if (whs != null && !whs.isEmpty()) {
            officeProgressBar.setVisibility(View.GONE);
            officeListView.setVisibility(View.VISIBLE);
            officeEmptyView.setVisibility(View.GONE);

            WareHouse firstWarehouse = (WareHouse) whs.get(0);
            final String userCityDescription = UserProfile.getInstance().cityDescription;
            boolean hasUserCity = TextUtils.equals(firstWarehouse.getCityDescription(), userCityDescription) ||
                    TextUtils.equals(firstWarehouse.getCityDescriptionRu(), userCityDescription);
            final boolean boolExpandAll = !(deliveryMode == AddressType.RECEIVER) && hasUserCity;
            officeAdapter = new OfficeListAdapter(getParentActivity2(), groups, "", deliveryMode, boolExpandAll, documentWeight);
            officeListView.setAdapter(officeAdapter);
            // The first group is expanded without animation.
            officeListView.expandGroup(0, false);
            officeListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onOfficeChildClick(parent, v, groupPosition, childPosition, id));
        }
    }

    private void showCityWarehouses(List whs, String query) {
        showCityWarehousesList(whs, null, query);
    }

    private void showCityGroups(List whs, ArrayList groups, String query) {
        showCityWarehousesList(whs, groups, query);
    }

    /**
     * Shows the city list for the request made with query as cityRef; results for a city that is
     * no longer selected only hide the spinner. lastSearchText and cityWarehouses are set before
     * the empty check, so the search filter and the cache check see even an empty answer.
     */
    private void showCityWarehousesList(List whs, ArrayList groups, String query) {
        if (!isAttached()) {
            return;
        }
        searchProgressBar.setVisibility(View.GONE);
        if (!TextUtils.equals(cityRef, query)) {
            return;
        }
        lastSearchText = query;
        cityWarehouses = whs;
        if (whs == null || whs.isEmpty()) {
            cityListView.setVisibility(View.GONE);
            cityEmptyView.setVisibility(View.VISIBLE);
        } else {
            cityListView.setVisibility(View.VISIBLE);
            cityEmptyView.setVisibility(View.GONE);
            searchEditText.setEnabled(true);
            WareHouse firstWarehouse = (WareHouse) whs.get(0);
            final String userCityDescription = UserProfile.getInstance().cityDescription;
            boolean hasUserCity = TextUtils.equals(firstWarehouse.getCityDescription(), userCityDescription) ||
                    TextUtils.equals(firstWarehouse.getCityDescriptionRu(), userCityDescription);
            final boolean boolExpandAll = !(deliveryMode == AddressType.RECEIVER) && hasUserCity;
            cityAdapter = new OfficeListAdapter(getParentActivity2(), groups, query, deliveryMode, boolExpandAll, documentWeight);
            cityListView.setAdapter(cityAdapter);
            cityListView.expandGroup(0, false);
            cityListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onCityChildClick(parent, v, groupPosition, childPosition, id));
        }
    }


    /**
     * Nearby results always open fully expanded; nothing changes while the fragment is detached.
     */
    private void showPostomats(List whs, ArrayList groups) {
        if ((whs == null || whs.isEmpty()) && isAttached()) {
            postomatProgressBar.setVisibility(View.GONE);
            postomatListView.setVisibility(View.GONE);
            postomatEmptyView.setVisibility(View.VISIBLE);
        }

        if (whs != null && !whs.isEmpty() && isAttached()) {
            postomatProgressBar.setVisibility(View.GONE);
            postomatListView.setVisibility(View.VISIBLE);
            postomatEmptyView.setVisibility(View.GONE);

            postomatAdapter = new OfficeListAdapter(getParentActivity2(), groups, "", deliveryMode, true, documentWeight);
            postomatListView.setAdapter(postomatAdapter);
            postomatListView.expandGroup(0, false);
            postomatListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onPostomatChildClick(parent, v, groupPosition, childPosition, id));
        }
    }

}
