/*
 * Searches settlements by text typed into the toolbar and returns the chosen address to the
 * caller. search() starts a page-1 request for 10 results once the query has at least three
 * characters, and showCities() fills the adapter and decides whether a "more" footer and a
 * result-count header appear. Tapping the footer calls loadMore(), whose reply goes through
 * appendCities() and replaces the shown list. Replies are dropped unless the query, and for
 * appends the page, still match the current state. Tapping an item packs the selection into an
 * Intent and finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.SettlementCity;
import ua.selnezo.data.SettlementCityAddress;
import ua.selnezo.view.np.NPToolBar;

public class CitySearchFragment extends BaseFragment implements SearchQueryListener {

    private static final String CITY_NAME_BUNDLE_KEY = "CITY_NAME_BUNDLE_KEY";
    private static final String FIND_OFFICE_LIST_KEY = "find_office_list";
    private SettlementCityAdapter adapter;
    private Bundle arguments;
    /**
     * Read from the launching intent's extras and passed with every search request.
     */
    private boolean findOfficeList = false;
    /**
     * Number of pages already shown; each new search resets it to 1, and each accepted append
     * increments it.
     */
    private int page = 1;
    private String query;
    private RecyclerView recyclerView;
    /**
     * Total matches reported by the server, or 0 when unknown; it decides whether the footer
     * offers more results.
     */
    private int totalCount = 0;

    private void setupRecyclerView(View view) {
        this.recyclerView = view.findViewById(R.id.cityList);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        this.adapter = new SettlementCityAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // A footer tap loads the next page; item clicks receive the adapter position of the tapped
        // address.
        this.adapter.setFooterClickListener(this::loadMore);
        this.adapter.setItemClickListener(i -> onAddressSelected(i));
    }

    private void setupToolBar(View view) {
        NPToolBar toolBar = view.findViewById(R.id.rootToolbar);
        toolBar.showSearch(this, getParentActivity2(), R.string.search_for_city, false);
        if (DeviceUtils.isTablet()) {
            // On tablets the search field is focused after a 256 ms delay on the main handler.
            NovaPoshtaApp.mainHandler.postDelayed(() -> focusSearchField(toolBar), 256);
        }
        if (this.arguments != null) {
            String city = this.arguments.getString(CITY_NAME_BUNDLE_KEY);
            if (!TextUtils.isEmpty(city)) {
                // Posted to run after pending work on the field's queue; select-all-on-focus makes
                // typing replace the prefilled city name.
                toolBar.searchEditText.post(() -> fillSearchField(toolBar, city));
            }
        }
    }

    private static void focusSearchField(NPToolBar toolBar) {
        FieldUtils.focus(toolBar.searchEditText);
    }

    private static void fillSearchField(NPToolBar toolBar, String city) {
        toolBar.searchEditText.setText(city);
        toolBar.searchEditText.setSelectAllOnFocus(true);
    }

    /**
     * Every branch returns the selection with result code RESULT_OK. Tablets post it as an
     * ActivityResultEvent with request code 677 instead of setting the activity result. The screen
     * then finishes.
     */
    private void onAddressSelected(int addressPosition) {
        SettlementCityAddress selectedCitySettlement = this.adapter.getAddress(addressPosition);
        Intent data = new Intent();
        // Without intent extras, the selection travels only as a parcelable under
        // SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY.
        if (this.arguments == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY", selectedCitySettlement);
            data.putExtras(bundle);
            if (DeviceUtils.isTablet()) {
                EventBus2.getDefault().post(new ActivityResultEvent(677, Activity.RESULT_OK, data));
            } else {
                getParentActivity2().setResult(Activity.RESULT_OK, data);
            }
        } else {
            String selectedCityName = selectedCitySettlement.getDeliveryCity();
            // Any one of these five flags selects the format that carries the city name, the
            // camera flag and the settlement as separate extras.
            if (this.arguments.getBoolean("from_list") || this.arguments.getBoolean("city") || this.arguments.getBoolean("to_list") || this.arguments.getBoolean("edit_cabinet_city_list") || this.arguments.getBoolean("find_office_list")) {
                data.putExtra("Selected_city", selectedCityName);
                data.putExtra("is_no_need_to_move_camera", this.arguments.getBoolean("is_no_need_to_move_camera_key"));
                data.putExtra("Selected_settlement", selectedCitySettlement);
                if (DeviceUtils.isTablet()) {
                    EventBus2.getDefault().post(new ActivityResultEvent(677, Activity.RESULT_OK, data));
                } else {
                    getParentActivity2().setResult(Activity.RESULT_OK, data);
                }
                // Only the presence of this key matters, not its value; the chosen city name is
                // then also written to preferences.
                if (this.arguments.containsKey("save_instance_of_selection")) {
                    PreferenceStore.getInstance().putString("Selected_city", selectedCityName);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY", selectedCitySettlement);
                data.putExtras(bundle);
                if (DeviceUtils.isTablet()) {
                    EventBus2.getDefault().post(new ActivityResultEvent(677, Activity.RESULT_OK, data));
                } else {
                    getParentActivity2().setResult(Activity.RESULT_OK, data);
                }
            }
        }
        onFinish();
    }

    private void showCities(SettlementCity result) {
        if (isAttached()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            // A null result and a null list both count as no data, and a null total becomes 0.
            List<SettlementCityAddress> addresses = result != null ? result.settlementCityAddresses : null;
            Integer count = result != null ? result.totalCount : null;
            this.totalCount = count != null ? count : 0;
            this.adapter.setAddresses(addresses);
            if (addresses == null || addresses.isEmpty()) {
                this.adapter.setFooter(null);
                this.adapter.setHeader(getString(R.string.no_data_provided));
                return;
            }
            // With a known total, "more" shows while fewer items than the total are listed;
            // without one, it shows only when a full page of 10 came back. For example, a total of
            // 25 with 10 items shows the footer, while a total of 10 with 10 items hides it.
            this.adapter.setFooter((this.totalCount > 0 ? addresses.size() != this.totalCount : addresses.size() == 10) ? getString(R.string.more, String.valueOf(10)) : null);
            // The header shows a count only when the server gave a positive total.
            this.adapter.setHeader(this.totalCount > 0 ? getString(R.string.results, String.valueOf(this.totalCount)) : null);
        }
    }

    private void appendCities(SettlementCity result, int newPage, String newQuery) {
        // A reply is accepted only if its page and query are still current. After a newer search,
        // or when loadMore fired twice for the same page, the stale or second reply is dropped.
        if (isAttached() && this.page == newPage && TextUtils.equals(this.query, newQuery)) {
            List<SettlementCityAddress> addresses = result != null ? result.settlementCityAddresses : null;
            ArrayList<SettlementCityAddress> oldAddresses = this.adapter.getAddresses();
            // The adapter's list is cleared and refilled with the whole reply, so the reply
            // replaces what was shown rather than extending it.
            oldAddresses.clear();
            if (addresses != null) {
                oldAddresses.addAll(addresses);
            }
            this.page++;
            this.adapter.setAddresses(oldAddresses);
            // This follows the same footer rule as showCities, except that without a total only
            // the size of the new reply is checked.
            this.adapter.setFooter((this.totalCount > 0 ? oldAddresses.size() < this.totalCount : addresses != null && addresses.size() == 10) ? getString(R.string.more, String.valueOf(10)) : null);
        }
    }

    public void loadMore() {
        int currentPage = this.page;
        // Request size is the known total when it is above 1, otherwise one page more than shown.
        // For example, page 2 with no total asks for 2*10+10 = 30.
        int num = this.totalCount > 1 ? this.totalCount : (currentPage * 10) + 10;
        String q = this.query;
        // Nothing is requested before a search has stored a query.
        if (!TextUtils.isEmpty(q)) {
            APIHelper.searchSettlements(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    SettlementCity result;
                    if (!response.success || response.data == null) {
                        result = null;
                    } else {
                        result = GsonUtils.fromJsonElement(response.data.get(0), SettlementCity.class);
                    }
                    // Passes the page and query captured when the request was made, so
                    // appendCities can reject stale replies.
                    CitySearchFragment.this.appendCities(result, currentPage, q);
                }

                // Failures are ignored, so the list and footer stay as they were.
                @Override
                public void onFailure(APIError error) {
                }
            }, q, num, currentPage + 1, this.findOfficeList);
        }
    }

    @Override
    public void search(final String q) {
        // Queries shorter than three characters clear the list, header and footer without a
        // request, and leave the stored query unchanged.
        if (TextUtils.isEmpty(q) || q.length() < 3) {
            if (isAttached()) {
                this.adapter.setAddresses(null);
                this.adapter.setFooter(null);
                this.adapter.setHeader(null);
                return;
            }
            return;
        }
        // The query is stored before the request, so both callbacks can compare against it and
        // drop replies to older queries.
        this.query = q;
        this.page = 1;
        APIHelper.searchSettlements(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                SettlementCity city;
                if (!response.success || response.data == null) {
                    city = null;
                } else {
                    // Only the first element of the response data is parsed.
                    city = GsonUtils.fromJsonElement(response.data.get(0), SettlementCity.class);
                }
                if (TextUtils.equals(CitySearchFragment.this.query, q)) {
                    CitySearchFragment.this.showCities(city);
                }
            }

            @Override
            public void onFailure(APIError error) {
                // A failed search hides the list.
                if (CitySearchFragment.this.isAttached() && TextUtils.equals(CitySearchFragment.this.query, q)) {
                    CitySearchFragment.this.recyclerView.setVisibility(View.GONE);
                }
            }
        }, q, 10, 1, this.findOfficeList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Options come from the hosting activity's intent extras, not from fragment arguments.
        // They must be read before setupToolBar, which uses them to prefill the city.
        View view = inflater.inflate(R.layout.new_settlement_search_layout, (ViewGroup) null);
        Intent intent = getParentActivity2().getIntent();
        this.arguments = intent.getExtras();
        if (this.arguments != null) {
            this.findOfficeList = this.arguments.getBoolean(FIND_OFFICE_LIST_KEY);
        }
        setupToolBar(view);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listeners drops the adapter's references to this fragment's lambdas once
        // the view is gone.
        this.adapter.setFooterClickListener(null);
        this.adapter.setItemClickListener(null);
    }

    @Override
    public void onFinish() {
        NPToolBar toolBar;
        BaseActivity activity = getParentActivity2();
        // The keyboard is hidden only when the activity, its toolbar and the search field all
        // exist.
        if (!(activity == null || (toolBar = (NPToolBar) activity.findViewById(R.id.rootToolbar)) == null || toolBar.searchEditText == null)) {
            activity.hideKeyboard(toolBar.searchEditText);
        }
        super.onFinish();
    }
}
