/*
 * Shows a single-choice list whose content is picked by the launching activity's intent extras:
 * all cities, cities that have a warehouse of one fixed type, cargo types or packing items.
 * onCreateView reads the extras, configures the toolbar and then builds the matching adapter.
 * search swaps the city adapter's data by re-running the same filter with the typed prefix. The
 * city filters query Realm, copy the matches into a List inside a write transaction, and sort that
 * list by locale collation keys cached per description. A click puts the chosen item's ref or
 * object into an Intent and returns it as an ActivityResultEvent on tablets (always for cargo
 * types) or through setResult otherwise, then finishes the fragment.
 */
package unnamed;

import ua.selnezo.R;
import java.util.Objects;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import io.realm.Case;
import io.realm.RealmResults;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapters.CitiesListAdapter;
import ua.selnezo.adapters.TypeOfDeliveryAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.AdditionalPackaging;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.CityStreet;
import ua.selnezo.db.model.ServiceType;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.view.np.NPToolBar;

public class SelectionListFragment extends BaseFragment implements SearchQueryListener, BackPressHandler
{
    /**
     * Set by one of the setup methods; search casts it to CitiesListAdapter, so in every city mode
     * it must be that type.
     */
    private BaseAdapter adapter;
    /**
     * Extras of the parent activity's intent, read in onCreateView; every mode decision in this
     * class reads keys from this bundle.
     */
    Bundle extras;
    /**
     * One-pixel divider added as a non-selectable footer in every mode except the packing list.
     */
    View footerView;
    private ListView listView;
    private View rootView;
    /**
     * Last query passed to search, stored before trimming.
     */
    private String searchText;
    /**
     * Starts as DEFAULT and is replaced only when the extras carry SenderReceiverMode.
     */
    private AddressType senderMode;
    private final AdapterView.OnItemClickListener itemClickListener;
    
    public SelectionListFragment() {
        this.senderMode = AddressType.DEFAULT;
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
                // Without extras no result can be built, so the click is only logged and the
                // fragment stays open.
                if (SelectionListFragment.this.extras == null) {
                    ErrorLogger.logError("InputUsingListActivity OnItemClickListener(): Invalid Activity call: no extras!");
                    return;
                }
                final Intent intent = new Intent();
                // The city modes use getBoolean, so each key counts only when it is present and
                // true, unlike the containsKey checks in the cargo and packing branches below.
                if (SelectionListFragment.this.extras.getBoolean("from_list") || SelectionListFragment.this.extras.getBoolean("city") || SelectionListFragment.this.extras.getBoolean("to_list") || SelectionListFragment.this.extras.getBoolean("edit_cabinet_city_list") || SelectionListFragment.this.extras.getBoolean("find_office_list")) {
                    intent.putExtra("Selected_city", ((CityModel)adapterView.getAdapter().getItem(position)).getRef());
                    intent.putExtra("is_no_need_to_move_camera", SelectionListFragment.this.extras.getBoolean("is_no_need_to_move_camera_key"));
                    // Tablets get the result as an event with code 601; phones get it as the
                    // activity result with code -1.
                    if (DeviceUtils.isTablet()) {
                        EventBus2.getDefault().post(new ActivityResultEvent(601, -1, intent));
                    }
                    else {
                        SelectionListFragment.this.getParentActivity2().setResult(-1, intent);
                    }
                    // Only the key's presence matters here; the city ref is then also persisted
                    // under the same name as the intent extra.
                    if (SelectionListFragment.this.extras.containsKey("save_instance_of_selection")) {
                        PreferenceStore.getInstance().putString("Selected_city", ((CityModel)adapterView.getAdapter().getItem(position)).getRef());
                    }
                }
                else if (SelectionListFragment.this.extras.getBoolean("city_streets_list")) {
                    intent.putExtra("Selected_street", ((CityStreet)adapterView.getAdapter().getItem(position)).getRef());
                    if (DeviceUtils.isTablet()) {
                        EventBus2.getDefault().post(new ActivityResultEvent(606, -1, intent));
                    }
                    else {
                        SelectionListFragment.this.getParentActivity2().setResult(-1, intent);
                    }
                }
                else if (SelectionListFragment.this.extras.containsKey("cargo_types")) {
                    // Cargo types are returned only as an event, on every device; this branch has
                    // no setResult path.
                    intent.putExtra("cargo_types", ((ServiceType)adapterView.getAdapter().getItem(position)).getRef());
                    EventBus2.getDefault().post(new ActivityResultEvent(604, -1, intent));
                }
                else if (SelectionListFragment.this.extras.containsKey("packing_list")) {
                    final AdditionalPackaging additionalPackaging = (AdditionalPackaging)adapterView.getAdapter().getItem(position);
                    // The chosen packaging always goes back with a count of 1.
                    additionalPackaging.setCount(1);
                    intent.putExtra("packing_list", additionalPackaging);
                    if (DeviceUtils.isTablet()) {
                        EventBus2.getDefault().post(new ActivityResultEvent(607, -1, intent));
                    }
                    else {
                        SelectionListFragment.this.getParentActivity2().setResult(-1, intent);
                    }
                }
                // Reached after every branch, including when no key matched, so any click made
                // while extras exist closes the list.
                SelectionListFragment.this.onFinish();
            }
        };
    }
    
    /**
     * Each of these three public lookups returns the collation key cached under the city's
     * description, or null when the map has none; all three reach the same map lookup through
     * differently named private helpers.
     */
    public static CollationKey getCityCollationKey(final HashMap hashMap, final CityModel cityModel) {
        return lookupCollationKeyAlt(hashMap, cityModel);
    }
    
    public static CollationKey getCityCollationKeyAlt(final HashMap hashMap, final CityModel cityModel) {
        return lookupCollationKeyCopy(hashMap, cityModel);
    }
    
    public static CollationKey getCityCollationKeyBackup(final HashMap hashMap, final CityModel cityModel) {
        return lookupCollationKey(hashMap, cityModel);
    }
    
    /**
     * The footer is added before setAdapter, and the first load passes a null query, which the
     * filter treats as no filter, so every matching city is shown.
     */
    private void setupWarehouseCities() {
        this.adapter = new CitiesListAdapter(this.getParentActivity2(), this.filterWarehouseCities(null));
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }
    
    /**
     * Loads every city in Realm unfiltered; search later narrows the list through filterCities.
     */
    private void setupCityList() {
        this.adapter = new CitiesListAdapter(this.getParentActivity2(), this.filterCities(null));
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }
    
    /**
     * Reads the full packing list from the extras, using the typed getter from API 33 (TIRAMISU)
     * on and the untyped one before it; this mode adds no footer and sets the divider height to 0.
     */
    private void setupPackingList() {
        ArrayList list;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list = this.extras.getParcelableArrayList("all_packing_list", AdditionalPackaging.class);
        }
        else {
            list = this.extras.getParcelableArrayList("all_packing_list");
        }
        this.adapter = new PackagingAdapter(this.getParentActivity2(), list);
        this.listView.setDividerHeight(0);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }
    
    /**
     * Same setup as setupWarehouseCities, except that the data comes from filterPostmatCities.
     */
    private void setupPostmatCities() {
        this.adapter = new CitiesListAdapter(this.getParentActivity2(), this.filterPostmatCities(null));
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }
    
    /**
     * The adapter is built from the activity alone; no query or extras are passed to it.
     */
    private void setupCargoTypes() {
        this.adapter = new TypeOfDeliveryAdapter(this.getParentActivity2());
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }
    
    /**
     * Returns the cities that have at least one warehouse of the fixed type, narrowed to
     * descriptions that begin with s when s is not empty, in collation order. A null or empty s
     * keeps every such city.
     */
    private List filterWarehouseCities(final String s) {
        NovaPoshtaApp.isSupported();
        // distinct on cityRef gives one warehouse row per city; the loop below still skips a ref
        // it has already collected before the refs are passed to the in query.
        final RealmResults warehouses = this.realm.where(WareHouse.class).equalTo("typeOfWarehouse", "f9316480-5f2d-425d-bc2c-ac7cd29decf0").distinct("cityRef").findAll().sort("number");
        final ArrayList<String> cityRefs = new ArrayList<String>();
        for (final WareHouse wareHouse : (RealmResults<WareHouse>)warehouses) {
            if (!cityRefs.contains(wareHouse.getCityRef())) {
                cityRefs.add(wareHouse.getCityRef());
            }
        }
        // Loads the CityModel rows whose ref is one of the collected city refs.
        final RealmResults cities = this.realm.where(CityModel.class).in("ref", cityRefs.toArray(new String[0])).findAll();
        List list;
        if (!TextUtils.isEmpty(s)) {
            final Locale currentLocale = NovaPoshtaApp.getCurrentLocale();
            String capitalized = capitalizeWords(s, currentLocale);
            // Also capitalize the part after the first hyphen, or else after the first space
            int index = capitalized.indexOf("-");
            // The check index > 0 skips a leading hyphen and the length check skips a trailing
            // one; either case falls through to the space check. Example: "ivano-frankivsk"
            // becomes "Ivano-frankivsk", the hyphen is at index 5, and the tail becomes
            // "Frankivsk", giving "Ivano-Frankivsk".
            if (index > 0 && capitalized.length() > index + 1) {
                capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
            }
            else {
                index = capitalized.indexOf(" ");
                if (index > 0 && capitalized.length() > index + 1) {
                    capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
                }
            }
            // copyToRealm runs inside a write transaction and returns a List, which
            // Collections.sort below reorders.
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(cities.where().beginsWith("description", capitalized, Case.INSENSITIVE).findAll());
            this.realm.commitTransaction();
        }
        else {
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(cities);
            this.realm.commitTransaction();
        }
        // Strength 0 is Collator.PRIMARY, so differences in case and accents do not change the
        // order.
        final Collator collator = Collator.getInstance(NovaPoshtaApp.getCurrentLocale());
        collator.setStrength(0);
        // One key per distinct description, computed once before sorting rather than on every
        // comparison; cities that share a description also share a key.
        final HashMap collationKeys = new HashMap(list.size());
        for (int index = 0; index < list.size(); ++index) {
            final String description = ((CityModel)list.get(index)).getDescription();
            collationKeys.put(description, collator.getCollationKey(description));
        }
        // Sorts by the cached collation keys through a CityLookupFunction built over this map.
        Collections.sort(list, Comparator.comparing(new CityLookupFunction(collationKeys)));
        return list;
    }
    
    /**
     * Applies the same prefix filter and collation sort as filterWarehouseCities, but to every
     * CityModel that DBHelper.findAllOf returns.
     */
    private List filterCities(final String s) {
        final RealmResults all = DBHelper.findAllOf(this.realm, CityModel.class);
        List list;
        // A null or empty query copies all cities without filtering.
        if (!TextUtils.isEmpty(s)) {
            final Locale currentLocale = NovaPoshtaApp.getCurrentLocale();
            String capitalized = capitalizeWords(s, currentLocale);
            // Also capitalize the part after the first hyphen, or else after the first space
            int index = capitalized.indexOf("-");
            if (index > 0 && capitalized.length() > index + 1) {
                capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
            }
            else {
                index = capitalized.indexOf(" ");
                if (index > 0 && capitalized.length() > index + 1) {
                    capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
                }
            }
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(all.where().beginsWith("description", capitalized, Case.INSENSITIVE).findAll());
            this.realm.commitTransaction();
        }
        else {
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(all);
            this.realm.commitTransaction();
        }
        final Collator collator = Collator.getInstance(NovaPoshtaApp.getCurrentLocale());
        collator.setStrength(0);
        final HashMap collationKeys = new HashMap(list.size());
        for (int index = 0; index < list.size(); ++index) {
            final String description = ((CityModel)list.get(index)).getDescription();
            collationKeys.put(description, collator.getCollationKey(description));
        }
        Collections.sort(list, Comparator.comparing(new CityLookupFunction(collationKeys)));
        return list;
    }
    
    /**
     * Runs the same warehouse-type query, prefix filter and sort as filterWarehouseCities.
     */
    private List filterPostmatCities(final String s) {
        NovaPoshtaApp.isSupported();
        final RealmResults warehouses = this.realm.where(WareHouse.class).equalTo("typeOfWarehouse", "f9316480-5f2d-425d-bc2c-ac7cd29decf0").distinct("cityRef").findAll().sort("number");
        final ArrayList<String> cityRefs = new ArrayList<String>();
        for (final WareHouse wareHouse : (RealmResults<WareHouse>)warehouses) {
            if (!cityRefs.contains(wareHouse.getCityRef())) {
                cityRefs.add(wareHouse.getCityRef());
            }
        }
        final RealmResults cities = this.realm.where(CityModel.class).in("ref", cityRefs.toArray(new String[0])).findAll();
        List list;
        if (!TextUtils.isEmpty(s)) {
            final Locale currentLocale = NovaPoshtaApp.getCurrentLocale();
            String capitalized = capitalizeWords(s, currentLocale);
            // Also capitalize the part after the first hyphen, or else after the first space
            int index = capitalized.indexOf("-");
            if (index > 0 && capitalized.length() > index + 1) {
                capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
            }
            else {
                index = capitalized.indexOf(" ");
                if (index > 0 && capitalized.length() > index + 1) {
                    capitalized = capitalized.substring(0, index + 1) + capitalizeWords(capitalized.substring(index + 1), currentLocale);
                }
            }
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(cities.where().beginsWith("description", capitalized, Case.INSENSITIVE).findAll());
            this.realm.commitTransaction();
        }
        else {
            this.realm.beginTransaction();
            list = this.realm.copyToRealm(cities);
            this.realm.commitTransaction();
        }
        final Collator collator = Collator.getInstance(NovaPoshtaApp.getCurrentLocale());
        collator.setStrength(0);
        final HashMap collationKeys = new HashMap(list.size());
        for (int index = 0; index < list.size(); ++index) {
            final String description = ((CityModel)list.get(index)).getDescription();
            collationKeys.put(description, collator.getCollationKey(description));
        }
        Collections.sort(list, Comparator.comparing(new CityLookupFunction(collationKeys)));
        return list;
    }
    
    /**
     * Upper-cases only the first character of s and lower-cases the rest in the given locale, so
     * "kYIV" becomes "Kyiv"; a null or empty s, or a null locale, returns s unchanged. Later words
     * stay lower-case, which is why the filters capitalize the part after a hyphen or a space
     * separately.
     */
    private static String capitalizeWords(final String s, final Locale locale) {
        if (!TextUtils.isEmpty(s) && locale != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(s.substring(0, 1).toUpperCase(locale));
            String lowerCase;
            if (s.length() > 1) {
                lowerCase = s.substring(1).toLowerCase(locale);
            }
            else {
                lowerCase = "";
            }
            sb.append(lowerCase);
            return sb.toString();
        }
        return s;
    }
    
    /**
     * The lookup is keyed by description, so two cities with equal descriptions get the same key.
     */
    private static CollationKey lookupCollationKey(final HashMap hashMap, final CityModel cityModel) {
        return (CollationKey)hashMap.get(cityModel.getDescription());
    }
    
    private static CollationKey lookupCollationKeyAlt(final HashMap hashMap, final CityModel cityModel) {
        return (CollationKey)hashMap.get(cityModel.getDescription());
    }
    
    private static CollationKey lookupCollationKeyCopy(final HashMap hashMap, final CityModel cityModel) {
        return (CollationKey)hashMap.get(cityModel.getDescription());
    }
    
    /**
     * Picks either a search toolbar or a title with a back button from the extras; the first
     * matching key wins, so find_office_list, for example, takes precedence over every other key,
     * and a key that matches no branch leaves the toolbar as inflated.
     */
    private void setupToolbar() {
        final NPToolBar npToolBar = (NPToolBar)this.rootView.findViewById(2131363347);
        if (this.extras.containsKey("find_office_list")) {
            npToolBar.showSearch(this, this.getParentActivity2(), 2131890606, false);
        }
        else if (this.extras.containsKey("time_intervals")) {
            npToolBar.setTitleResAndBack(this.getParentActivity2(), 2131890800, true);
        }
        else if (this.extras.containsKey("cargo_types")) {
            npToolBar.setTitleResAndBack(this.getParentActivity2(), 2131887662, true);
        }
        else if (!this.extras.containsKey("from_list") && !this.extras.containsKey("to_list") && !this.extras.containsKey("city")) {
            if (this.extras.containsKey("city_streets_list")) {
                npToolBar.showSearch(this, this.getParentActivity2(), 2131890607, false);
            }
            else if (this.extras.containsKey("packing_list")) {
                npToolBar.setTitleResAndBack(this.getParentActivity2(), 2131890285, true);
            }
        }
        else {
            npToolBar.showSearch(this, this.getParentActivity2(), 2131890606, false);
        }
        // POP_UP_ACTIVITY is read from the fragment arguments, not the activity extras, and hides
        // the toolbar container only on SDK 19 or later.
        if (this.getArguments() != null && this.getArguments().containsKey("POP_UP_ACTIVITY") && VersionUtils.isSdkAtLeast(19)) {
            npToolBar.hideToolBarContainer();
        }
    }
    
    /**
     * Stores the query, then rebuilds the city list from the filter that matches the current mode.
     */
    @Override
    public void search(String s) {
        this.searchText = s;
        if (this.extras.containsKey("city_streets_list")) {
            Objects.requireNonNull(this.adapter);
            s.trim();
            throw null;
        }
        // Mode keys are checked in the same order onCreateView used to pick the setup method, so
        // the filter matches the data first shown; any other mode falls back to filterCities with
        // the trimmed query.
        if (this.extras.containsKey("city_postmat_list")) {
            ((CitiesListAdapter)this.adapter).setCityModels(this.filterPostmatCities(s.trim()));
        }
        else if (this.extras.containsKey("city_bt_postmat_list")) {
            ((CitiesListAdapter)this.adapter).setCityModels(this.filterWarehouseCities(s.trim()));
        }
        else {
            ((CitiesListAdapter)this.adapter).setCityModels(this.filterCities(s.trim()));
        }
    }
    
    /**
     * Unregisters this fragment as the back handler before delegating, so the activity handles
     * this press itself.
     */
    @Override
    public void onBackPressed() {
        this.getParentActivity2().setBackPressHandler(null);
        this.getParentActivity2().onBackPressed();
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(2131558449, viewGroup, false);
        this.extras = this.getParentActivity2().getIntent().getExtras();
        // rootView and extras are both set above, and setupToolbar reads both.
        this.setupToolbar();
        this.listView = (ListView)this.rootView.findViewById(R.id.abstract_list_of);
        // A detached fragment gets no view back, though the toolbar has already been configured by
        // then.
        if (!this.isAttached()) {
            return null;
        }
        this.footerView = new View(this.getParentActivity2());
        // -1 is MATCH_PARENT, so the footer is full width and one pixel high.
        this.footerView.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
        this.footerView.setBackgroundResource(R.drawable.full_divider);
        if (this.extras.containsKey("SenderReceiverMode")) {
            this.senderMode = (AddressType)this.extras.getSerializable("SenderReceiverMode");
        }
        // The setup is chosen by key presence in a fixed order: cargo_types, packing_list,
        // city_postmat_list, city_bt_postmat_list, then the full city list; all three city modes
        // report the analytics parameter city_list.
        if (this.extras.containsKey("cargo_types")) {
            this.setupCargoTypes();
            AnalyticsHelper.addScreenParameter(this.getClass(), "cargo_types");
        }
        else if (this.extras.containsKey("packing_list")) {
            this.setupPackingList();
            AnalyticsHelper.addScreenParameter(this.getClass(), "packing_list");
        }
        else if (this.extras.containsKey("city_postmat_list")) {
            this.setupPostmatCities();
            AnalyticsHelper.addScreenParameter(this.getClass(), "city_list");
        }
        else if (this.extras.containsKey("city_bt_postmat_list")) {
            this.setupWarehouseCities();
            AnalyticsHelper.addScreenParameter(this.getClass(), "city_list");
        }
        else {
            this.setupCityList();
            AnalyticsHelper.addScreenParameter(this.getClass(), "city_list");
        }
        return this.rootView;
    }
    
    /**
     * Hides the keyboard for the toolbar's search field before the base finish runs; with no
     * activity, toolbar or field, only the base finish runs.
     */
    @Override
    public void onFinish() {
        final BaseActivity baseActivity = this.getParentActivity2();
        if (baseActivity != null) {
            final NPToolBar npToolBar = (NPToolBar)baseActivity.findViewById(2131363347);
            if (npToolBar != null && npToolBar.searchEditText != null) {
                baseActivity.hideKeyboard(npToolBar.searchEditText);
            }
        }
        super.onFinish();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Skips the keyboard handling when onCreateView has not yet set rootView and extras.
        if (this.rootView != null && this.extras != null) {
            final NPToolBar npToolBar = (NPToolBar)this.rootView.findViewById(2131363347);
            // These are the keys for which setupToolbar calls showSearch; the soft keyboard is
            // toggled and the search field is focused so typing can start at once.
            if (this.extras.containsKey("find_office_list") || this.extras.containsKey("from_list") || this.extras.containsKey("to_list") || this.extras.containsKey("city") || this.extras.containsKey("city_streets_list")) {
                final InputMethodManager inputMethodManager = (InputMethodManager)this.getParentActivity2().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, 1);
                }
                npToolBar.searchEditText.requestFocus();
            }
        }
    }
}
