/*
 * Lets the user pick a sender or receiver address, either from a list of nearby places fetched for
 * the current location or from a separate address input screen. A LocationUpdatedEvent resolves
 * the city ref and starts a places request; PlacesCallback parses the response through
 * BackgroundRunner, sortAndFilterPlaces keeps the nearest few well-formed addresses, and
 * showResults hands them to the list through the main handler, with pendingPlaces carrying the
 * batch between threads. A list tap, an AddressSelectedEvent or an accepted ActivityResultEvent
 * ends the screen: on phones the activity result is set directly, on tablets an
 * ActivityResultEvent with request code 101 or 102 is posted. The radio tabs and the view pager
 * keep each other in step.
 */
package unnamed;

import ua.selnezo.event.CityByLocationUpdatedEvent;
import ua.selnezo.event.LocationUpdatedEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.UpdateEnteredAddressesEvent;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.PlacesResponse;
import ua.selnezo.api.places.Place;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Фрагмент выбора адреса: два таба и список ближайших адресов по текущему местоположению.
 */
public class NearbyAddressFragment extends BaseFragment {

    final Context appContext = NovaPoshtaApp.getAppContext();

    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private AddressPagerAdapter pagerAdapter;
    private View chooseButton;
    private NPToolBar toolbar;
    private View emptyView;
    private ListView resultsList;
    private Bundle extras;

    /**
     * Stays DEFAULT unless the intent carries "receiver_key"; DEFAULT and SENDER both map to
     * request code 101, RECEIVER to 102.
     */
    private AddressType addressType = AddressType.DEFAULT;
    /**
     * Set from the user's profile city or, failing that, from the nearest place's address; a list
     * tap is refused while it is empty.
     */
    private String cityRef;
    /**
     * Backs both the list adapter and the tap lookup by position, so it is changed only inside the
     * runnable posted by showResults.
     */
    private final ArrayList<Place> places = new ArrayList<>();
    private ArrayList<Place> filteredPlaces = new ArrayList<>();
    /**
     * Volatile because it is written by the parsing path and read later inside the posted
     * runnable; the runnable shows whatever batch was published last.
     */
    private volatile ArrayList<Place> pendingPlaces = new ArrayList<>();

    /**
     * Set only when the screen opened the input screen by itself, so a cancelled or failed result
     * closes this screen too.
     */
    private boolean finishOnResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fr_address_nearby_list, container, false);
        extras = getParentActivity2().getIntent().getExtras();
        DocumentSaver.prepare();
        pagerAdapter = new AddressPagerAdapter(appContext);

        // true gives RECEIVER, false gives SENDER; without the key the type stays DEFAULT.
        if (extras.containsKey("receiver_key")) {
            addressType = extras.getBoolean("receiver_key") ? AddressType.RECEIVER : AddressType.SENDER;
        }

        setupToolbar(layout);
        setupViews(layout);
        setupListeners();

        return layout;
    }

    private void setupToolbar(View layout) {
        toolbar = layout.findViewById(R.id.np_toolbar);
        toolbar.setTitleResAndBack(getParentActivity2(), R.string.first_mile_title, !DeviceUtils.isTablet());
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY") && VersionUtils.isSdkAtLeast(19)) {
            toolbar.hideToolBarContainer();
        }
    }

    private void setupViews(View layout) {
        chooseButton = layout.findViewById(R.id.choose_button);

        tabGroup = layout.findViewById(R.id.pager_tab_group);
        viewPager = layout.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        emptyView = layout.findViewById(R.id.empty_view);
        resultsList = layout.findViewById(R.id.places_list);
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Indexes the same list that was given to the adapter, so positions match the rows
                // shown.
                final Place place = places.get(position);
                if (TextUtils.isEmpty(cityRef)) {
                    ToastHelper.show("ІД міста незнайдено");
                    return;
                }

                InputAddressHolder result = new InputAddressHolder();
                result.cityRef = cityRef;
                result.setArea(place.getVicinity());

                Intent resultIntent = new Intent();
                resultIntent.putExtra("NEAREST_ADDRESS_BUNDLE_KEY", true);
                resultIntent.putExtra(AddressInputFragment.ADDRESS_HOLDER_KEY, result);

                if (DeviceUtils.isTablet()) {
                    // Posting the event instead of setting the result lets the ActivityResultEvent
                    // handler below set the result and finish, since it accepts OK with code 101
                    // or 102.
                    int requestCode = addressType == AddressType.RECEIVER ? 102 : 101;
                    EventBus.getDefault().post(new ActivityResultEvent(requestCode, Activity.RESULT_OK, resultIntent));
                } else {
                    getParentActivity2().setResult(Activity.RESULT_OK, resultIntent);
                }
                getParentActivity2().finish();
            }
        });
    }

    private void setupListeners() {

        chooseButton.setOnClickListener(this::openAddressInput);

        // Checking a tab moves the pager; selecting a page checks the matching tab, so either
        // control drives the other.
        tabGroup.setOnCheckedChangeListener((radioGroup, i) -> onTabChecked(radioGroup, i));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    tabGroup.check(R.id.map_tab);
                } else {
                    tabGroup.check(R.id.list_tab);
                }
                updateTitleForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the initial page, so the list screen view is reported
        // here.
        updateTitleForPage(0);

        // With no stored addresses the list has nothing to show, so the input screen opens
        // straight away.
        if (pagerAdapter != null && pagerAdapter.getTotalItemCount() == 0) {
            chooseButton.performClick();
            finishOnResult = true;
        }
    }

    private void onTabChecked(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.list_tab) {
            viewPager.setCurrentItem(0, true);
        } else if (checkedId == R.id.map_tab) {
            viewPager.setCurrentItem(1, true);
        }
    }

    private void openAddressInput(View v) {

        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            // The key is removed before the extras are copied on the line after the if, so the
            // copy cannot overwrite the fragment type put here.
            if (extras != null) {
                extras.remove("pop_up_fragment");
            }
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT);
        } else {
            intent = new Intent(appContext, InputAddressActivity.class);
        }
        intent.putExtras(extras);

        int requestCode = addressType == AddressType.RECEIVER ? 102 : 101;
        startActivityForResult(intent, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEnteredAddressesEvent e) {
        pagerAdapter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityByLocationUpdatedEvent e) {
        if (!isAttached()) return;
        cityRef = e.cityRef;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent e) {
        // Only OK results with code 101 or 102 finish the screen here; OK results with other codes
        // return without finishing.
        if (isAttached() && e.resultCode == Activity.RESULT_OK) {
            if (e.requestCode == 101 || e.requestCode == 102) {
                if (DeviceUtils.isTablet()) {
                    getParentActivity2().setResult(Activity.RESULT_OK, e.data);
                }
                getParentActivity2().finish();
            }
            return;
        }
        // Reached when detached or when the result is not OK; the screen then finishes only if the
        // input screen was opened automatically.
        if (finishOnResult) {
            getParentActivity2().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressSelectedEvent e) {
        InputAddressHolder result = e.getHolder();
        // A null holder is ignored and the screen stays open.
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(AddressInputFragment.ADDRESS_HOLDER_KEY, result);
            if (DeviceUtils.isTablet()) {
                int resultCode = addressType == AddressType.RECEIVER ? 102 : 101;
                EventBus.getDefault().post(new ActivityResultEvent(resultCode, Activity.RESULT_OK, intent));
            } else {
                getParentActivity2().setResult(Activity.RESULT_OK, intent);
            }
            getParentActivity2().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdatedEvent e) {
        Logger3.debug("LocationUpdatedEvent: " + e.location);
        // Resolved before the request so that showResults only falls back to parsing a place's
        // address when the profile city is unknown.
        cityRef = findCityRef(UserProfile.getInstance().cityDescription);
        requestPlaces(e.location);
    }

    private String findCityRef(String city) {
        // Returns null when detached, when the name is null or empty, or when no city matches;
        // callers treat null as "unknown".
        if (!isAttached() || TextUtils.isEmpty(city)) {
            return null;
        }
        CityModel cityModel = DBHelper.findCityByDescription(realm, city);
        if (cityModel != null) {
            return cityModel.getRef();
        }
        return null;
    }

    private void requestPlaces(LatLng latLng) {
        APIHelper.getPlaces(new PlacesCallback(this, latLng), latLng.latitude, latLng.longitude);
    }

    private String extractAddress(Place place) {
        String vicinity = place.getVicinity();
        // The separator string resource is compiled as a regex; the loop keeps the last match, so
        // the result is the final match in the vicinity, or null when nothing matches.
        Pattern p = Pattern.compile(ResourceStrings.getString(R.string.new_address_separator));
        Matcher m = p.matcher(vicinity);
        String address = null;
        while (m.find()) {
            address = m.group();
        }
        return address;
    }

    /**
     * Compares vicinities case-insensitively against the batch accepted so far; "Main St, 1, Town"
     * and "main st, 1, town" count as one.
     */
    private boolean isDuplicatePlace(Place place) {
        for (Place p : filteredPlaces) {
            if (p.getVicinity().equalsIgnoreCase(place.getVicinity())) {
                return true;
            }
        }
        return false;
    }

    private void sortAndFilterPlaces(ArrayList<Place> places, LatLng location) {
        // Nulls are dropped first because the comparator below calls getDistance on every element
        // and would fail on null.
        Iterator<Place> iterator = places.iterator();
        while (iterator.hasNext()) {
            Place place = iterator.next();
            if (place == null) {
                iterator.remove();
                continue;
            }
            place.calculateDistance(location);
        }

        Collections.sort(places, new Comparator<Place>() {
            @Override
            public int compare(Place place, Place place2) {
                return place.getDistance().compareTo(place2.getDistance());
            }
        });

        // Reset before the loop so duplicates are checked against this batch only, not an earlier
        // response.
        filteredPlaces = new ArrayList<>();
        ArrayList<Double> tempDistances = new ArrayList<>();
        // At most five places are kept: with eight valid places, the loop breaks after the fifth
        // is accepted.
        int realesCount = 5;

        for (int i = 0; i < places.size(); ++i) {
            Place place = places.get(i);

            if (place == null) {
                continue;
            }

            String address = place.getVicinity();
            if (realesCount == 0) {
                break;
            }

            // A place at exactly the same distance as an accepted one is skipped, as is any
            // without an address.
            if (TextUtils.isEmpty(address) || tempDistances.contains(place.getDistance())) {
                continue;
            }

            if (isDuplicatePlace(place)) {
                continue;
            }

            // Only addresses with exactly three comma-separated parts are shown: "Street 5,
            // District, City" passes, "Street 5, City" does not.
            String[] strings = address.split(",");
            if (strings.length != 3) {
                continue;
            }

            // Appending keeps the nearest-first order. Accepted distances 10, 20, 30 stay as
            // 10, 20, 30.
            filteredPlaces.add(place);
            tempDistances.add(place.getDistance());
            realesCount--;
        }

        // Published through the volatile field before posting, so the main-thread runnable reads
        // this finished list.
        pendingPlaces = filteredPlaces;
        showResults();
    }

    private void showResults() {
        // Skipped when detached, so a late response after the fragment is gone does not touch the
        // views.
        if (!isAttached()) return;
        NovaPoshtaApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<Place> result = pendingPlaces;
                if (result.isEmpty()) {
                    clearResults();
                } else {
                    places.clear();
                    places.addAll(result);
                    if (TextUtils.isEmpty(cityRef)) {
                        // Uses the first, and so nearest, place's address as a fallback source for
                        // the city ref.
                        cityRef = findCityRef(extractAddress(places.get(0)));
                    }
                    resultsList.setAdapter(new PlacesAdapter(places, getContext()));
                    // This branch sets emptyView VISIBLE and clearResults sets it GONE.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void clearResults() {
        if (!isAttached()) return;
        // Posted like showResults, so it can be called from the parsing path as well as from the
        // main thread.
        NovaPoshtaApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                resultsList.setAdapter(null);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    private void updateTitleForPage(int position) {
        switch (position) {
            case 0:
                AnalyticsHelper.sendScreenView(ResourceStrings.getString(R.string.analytics_screen_list));
                break;
            case 1:
                AnalyticsHelper.sendScreenView(ResourceStrings.getString(R.string.analytics_screen_map));
                break;
        }
    }

    /**
     * A named subclass keeps the generic type ArrayList<Place> at runtime, so Gson can build the
     * list of Place objects.
     */
    private static class PlacesListType extends TypeToken<ArrayList<Place>> {
    }

    /**
     * Holds a strong reference to the fragment and the location the request was made for, so
     * distances are measured from that point even if the location has since changed.
     */
    static class PlacesCallback implements Callback<PlacesResponse> {

        final NearbyAddressFragment instance;
        final LatLng location;

        PlacesCallback(NearbyAddressFragment instance, LatLng location) {
            this.instance = instance;
            this.location = location;
        }

        private void parseResponse(Response<PlacesResponse> response, LatLng location) {
            PlacesResponse placesResponse = response.body();
            TypeToken<ArrayList<Place>> collectionType = new PlacesListType();
            ArrayList<Place> places = GsonUtils.fromJsonList(placesResponse.results, collectionType.getType());
            // A null or empty list clears the results instead of leaving an older batch on screen.
            if (places == null || places.isEmpty()) {
                instance.clearResults();
            } else {
                instance.sortAndFilterPlaces(places, location);
            }
        }

        @Override
        public void onFailure(Call<PlacesResponse> call, Throwable throwable) {
            instance.clearResults();
        }

        @Override
        public void onResponse(Call<PlacesResponse> call, final Response<PlacesResponse> response) {

            // The request location is stored as last known only once app state is loaded.
            if (NovaPoshtaApp.isStateLoaded()) {
                AppPreferences2.setLastKnownLocation(location);
            }

            // A null body starts no parsing and leaves the current results in place; onFailure, by
            // contrast, clears them.
            if (response.body() != null) {
                BackgroundRunner.execute(() -> parseResponse(response, location));
            }
        }
    }
}
