/*
 * Shows one pickable list (cities, kinds of delivery or packing options), chosen by keys in the
 * host activity's intent extras, and hands the picked item's ref back to the screen that opened
 * it. onCreateView reads the extras, sets up the toolbar and fills the list with the matching
 * adapter. The toolbar gets a search field for the city and street modes and a plain title for the
 * others. The shared itemClickListener then branches on the same extras to build a result Intent,
 * which goes out as an OnActivityResultEvent on EventBus with a per-list code or through the
 * activity's setResult, and then calls onFinish. City search rebuilds the adapter's contents from
 * Realm on every query through filterCities.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.DeviceInfo;

import io.realm.Case;
import io.realm.RealmResults;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.adapters.AdditionalPackagingListAdapter;
import ua.selnezo.adapters.CitiesListAdapter;
import ua.selnezo.adapters.StreetListAdapter;
import ua.selnezo.adapters.TypeOfDeliveryAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.CityStreet;
import ua.selnezo.db.model.ServiceType;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.fragments.InputAddUsingListFragment.AdditionalPackageItem;
import ua.selnezo.interfaces.Searchable;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPToolBar;

public class InputUsingListFragment extends NovaPoshtaFragment implements Searchable, OnBackPressedListener {

    /**
     * Holds whichever adapter the fill method installed; performSearch casts it back to the city
     * or street adapter type, so its runtime type has to agree with the extras that chose it.
     */
    private BaseAdapter abstractAdapter;
    private ListView abstractList;
    private View rootView;
    /**
     * Comes from the "SenderReceiverMode" extra and stays DEFAULT when that key is absent, in
     * which case a picked city is not stored as the sender or receiver city.
     */
    private Mode mCurrentMode = Mode.DEFAULT;
    private String searchKey;
    /**
     * Extras of the host activity's intent, read once in onCreateView; every mode decision
     * (toolbar, list contents, click result, keyboard) is made from its keys.
     */
    Bundle extras;
    /**
     * One-pixel-high divider view added as a non-selectable footer under the city and
     * delivery-type lists; the packing list gets no footer and a zero divider height instead.
     */
    View footer;


    /**
     * Order matters here: extras must be read before initToolBar, which branches on them, and the
     * list is filled only after the liveness check. The list branch goes by key priority,
     * "cargo_types" before "packing_list", and anything else falls through to the city list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_input_using_list, container, false);
        extras = getParentActivity().getIntent().getExtras();

        initToolBar();

        abstractList = (ListView) rootView.findViewById(R.id.list_of_cities);

        // When isAlive() reports false no view is returned, although the toolbar has already been
        // set up from the extras above.
        if(!isAlive())return null;

        footer = new View(getParentActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        footer.setBackgroundResource(R.drawable.devider_drawable);

        // The mode extra is optional; without it mCurrentMode keeps its DEFAULT value.
        if (extras.containsKey("SenderReceiverMode"))
            mCurrentMode = (Mode) extras.getSerializable("SenderReceiverMode");

        if (extras.containsKey("cargo_types")) {
            fillListWithTypesOfDelivery();
            GoogleAnalyticsHelper.setTrackInputListType(getClass(), "cargo_types");
        } else if (extras.containsKey("packing_list")) {
            fillListWithPacking();
            GoogleAnalyticsHelper.setTrackInputListType(getClass(), "packing_list");
        } else {
            // Any extras that have neither of the two keys above are served by the city adapter.
            fillListWithCities();
            GoogleAnalyticsHelper.setTrackInputListType(getClass(), "city_list");
        }

        return rootView;
    }

    /**
     * Unregisters itself from the activity first, so that the following onBackPressed call on the
     * activity is not handed back to this listener.
     */
    @Override
    public void onBackPressed() {
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().onBackPressed();
    }

    /**
     * Зависит от extras
     */
    private void initToolBar() {
        // Keys are tested in a fixed order and the first match wins: "find_office_list", the city
        // keys and "city_streets_list" get a search field with the matching hint, while the other
        // modes get a title with a back button. Extras that match none leave the toolbar exactly
        // as it was inflated.
        NPToolBar toolBar = (NPToolBar)rootView.findViewById(R.id.toolbar);

        if(extras.containsKey("find_office_list")) {
            initSearch(toolBar, R.string.search_city_hint);

        } else if (extras.containsKey("time_intervals")) {
            toolBar.setTitleResAndBack(getParentActivity(), R.string.time_intervals_title, true);

        } else if (extras.containsKey("cargo_types")) {
            toolBar.setTitleResAndBack(getParentActivity(), R.string.kind_of_delivery, true);

        } else if (extras.containsKey("from_list") || extras.containsKey("to_list")
                || extras.containsKey("city")) {

            initSearch(toolBar, R.string.search_city_hint);

        } else if (extras.containsKey("city_streets_list")) {

            initSearch(toolBar, R.string.search_city_street);

        } else if (extras.containsKey("packing_list")) {
            toolBar.setTitleResAndBack(getParentActivity(), R.string.packing_title, true);
        }

    }

    /**
     * Back button, a clear button for the search text and the search field, whose text is handed
     * to performSearch.
     */
    private void initSearch(final NPToolBar toolBar, int searchHint) {
        toolBar.setBackButton(getParentActivity());
        toolBar.setRightButtonIcon(R.drawable.button_search_clean_selector, v -> toolBar.searchEditText.setText(""));
        toolBar.startSearch(this::performSearch, searchHint, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume can run with neither field set if onCreateView has not assigned them, so both
        // are checked before the toolbar is looked up.
        if(rootView == null || extras == null) return;

        NPToolBar toolBar = (NPToolBar)rootView.findViewById(R.id.toolbar);

        // Only the search modes raise the keyboard and focus the field; this key set mirrors the
        // initSearch branches in initToolBar, so a new search mode needs to be added in both
        // places.
        if(extras.containsKey("find_office_list") || extras.containsKey("from_list")
                || extras.containsKey("to_list") || extras.containsKey("city")
                || extras.containsKey("city_streets_list")) {
            // open keyboard
            InputMethodManager imm = (InputMethodManager) getParentActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.toggleSoftInput(0, 1);
            toolBar.searchEditText.requestFocus();
        }
    }

    @Override
    public void performSearch(String searchKey) {
        // Receives the toolbar field's text; the query is trimmed before filtering. Every mode
        // except "city_streets_list" is treated as a city list and gets a freshly queried list
        // from Realm on each call, while the street adapter filters its own data.
        this.searchKey = searchKey;

        if(!extras.containsKey("city_streets_list"))
            ((CitiesListAdapter) abstractAdapter).setCityModels(filterCities(searchKey.trim()));
        else
            ((StreetListAdapter) abstractAdapter).filter(searchKey.trim());
    }

    private void fillListWithCities() {
        // Starts with the full sorted city list (a null query). The footer is added before
        // setAdapter, which older ListView versions require.
        abstractAdapter = new CitiesListAdapter(getParentActivity(), filterCities(null));
        abstractList.addFooterView(footer, null, false);
        abstractList.setAdapter(abstractAdapter);
        abstractList.setOnItemClickListener(itemClickListener);
    }

    private void fillListWithTypesOfDelivery() {
        abstractAdapter = new TypeOfDeliveryAdapter(getParentActivity());
        abstractList.addFooterView(footer, null, false);
        abstractList.setAdapter(abstractAdapter);
        abstractList.setOnItemClickListener(itemClickListener);
    }

    private void fillListWithPacking() {
        // Bundle.getInt yields 0 when "slider_state_weight" is missing, which selects the first
        // packing set in defineList.
        int shippingType = extras.getInt("slider_state_weight");
        ArrayList<AdditionalPackageItem> packList = defineList(shippingType);

        abstractAdapter = new AdditionalPackagingListAdapter(mRealm, getParentActivity(), packList);
        abstractList.setDividerHeight(0);
        abstractList.setAdapter(abstractAdapter);
        abstractList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Returns unmanaged copies made with copyFromRealm, which form an ordinary list that
     * Collections.sort can reorder. A null or empty query returns every city. Otherwise the query
     * is matched as a prefix of description or descriptionRu.
     */
    private List<CityModel> filterCities(String charText) {
        RealmResults<CityModel> realmResults = DBHelper.findAllOf(mRealm, CityModel.class);
        List<CityModel> copyResults;

        if (!TextUtils.isEmpty(charText)) {
            Locale loc = NovaPoshtaApp.getAppLocale();
            // The query is recased to an upper-case first letter and lower-case rest, so "kYIV"
            // becomes "Kyiv". Realm's Case.INSENSITIVE covers only Latin-1 letters, so for
            // Cyrillic names the query's capitalisation has to match the stored one.
            charText = getNormalizedString(charText, loc);

            // Only the first hyphen is handled, and only when it is neither the first nor the last
            // character. The text after it is recased again: "ivano-frankivsk" becomes
            // "Ivano-frankivsk" and then "Ivano-" plus "Frankivsk". A usable hyphen means the
            // space rule below is skipped.
            int dashPosition = charText.indexOf("-");
            if (dashPosition > 0 && charText.length() > dashPosition + 1) {
                // підтримка запиту до назв, у яких після дефіса є повторні великі букви
                charText = charText.substring(0, dashPosition + 1)
                        + getNormalizedString(charText.substring(dashPosition + 1), loc);

            } else {
                // Same rule for the first space, used when there is no usable hyphen: "nova
                // kakhovka" becomes "Nova Kakhovka". Words after a second space stay lower-case,
                // so "a b c" ends as "A B c".
                int spacePosition = charText.indexOf(" ");
                if (spacePosition > 0 && charText.length() > spacePosition + 1) {
                    // підтримка запиту до назв, у яких після пробілу є повторні великі букви
                    charText = charText.substring(0, spacePosition + 1)
                            + getNormalizedString(charText.substring(spacePosition + 1), loc);
                }
            }

            copyResults = mRealm.copyFromRealm(realmResults.where()
                    .beginsWith("description", charText, Case.INSENSITIVE).or()
                    .beginsWith("descriptionRu", charText, Case.INSENSITIVE)
                    .findAll());
        } else {
            copyResults = mRealm.copyFromRealm(realmResults);
        }

        // we need to sort result list considering Ukrainian / Russian locale
        Collections.sort(copyResults, new Comparator<CityModel>() {
            // PRIMARY strength ignores case and accent differences. The app locale picks the
            // field: description under the Ukrainian locale, descriptionRu otherwise.
            @Override
            public int compare(CityModel lhs, CityModel rhs) {
                Collator collator = Collator.getInstance(NovaPoshtaApp.getAppLocale());
                collator.setStrength(Collator.PRIMARY);
                return NovaPoshtaApp.isAppLocaleUa() ? collator.compare(lhs.getDescription(), rhs.getDescription())
                        : collator.compare(lhs.getDescriptionRu(), rhs.getDescriptionRu());
            }
        });

        return copyResults;
    }


    /**
     * Returns null or empty text unchanged, and returns the text as given when no locale is
     * supplied. Case mapping uses the locale's rules. A one-character query such as "k" becomes
     * "K".
     */
    private static String getNormalizedString(String charText, Locale loc) {
        if (TextUtils.isEmpty(charText) || loc == null) {
            return charText;
        }

        return String.valueOf(charText.substring(0, 1).toUpperCase(loc))
                + (charText.length() > 1 ? charText.substring(1).toLowerCase(loc) : "");
    }

    /**
     * Hides the keyboard before super.onFinish. The toolbar is found through the activity and each
     * step is null-checked, since the activity or its views may already be gone.
     */
    @Override
    public void onFinish() {
        NovaPoshtaActivity activity = getParentActivity();
        if(activity != null) {

            // hide keyboard
            NPToolBar toolBar = (NPToolBar)activity.findViewById(R.id.toolbar);
            if(toolBar != null) if(toolBar.searchEditText != null) activity.hideSoftKeyboard(toolBar.searchEditText);
        }

        super.onFinish();
    }

    /**
     * Branches on the extras to fill the result Intent. City modes put "Selected_city" (code 601)
     * and the street list puts "Selected_street" (606); kinds of delivery use 604 and packing uses
     * 607. The city and street keys are read with getBoolean, so they must hold true, whereas
     * "cargo_types" and "packing_list" only need to be present. If no branch matches, an empty
     * Intent is built and never sent.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Without extras the click is only logged to Crashlytics and the screen is not
            // finished.
            if(extras == null) {
                Crashlytics.log("InputUsingListActivity OnItemClickListener(): Invalid Activity call: no extras!");
                return;
            }

            Intent data = new Intent();

            if (extras.getBoolean("from_list")
                    || extras.getBoolean("city")
                    || extras.getBoolean("to_list")
                    || extras.getBoolean("edit_cabinet_city_list")
                    || extras.getBoolean("find_office_list")) {

                // The cast relies on the adapter holding CityModel items in these modes; the
                // footer is added as non-selectable, so its position does not take part in item
                // clicks.
                String ref = ((CityModel) (parent.getAdapter()).getItem(position)).getRef();
                data.putExtra("Selected_city", ref);
                data.putExtra("is_no_need_to_move_camera",
                        extras.getBoolean("is_no_need_to_move_camera_key"));

                // Remembers the pick as the receiver or sender city according to the mode; DEFAULT
                // stores nothing here.
                if (mCurrentMode == Mode.RECEIVER) SharedPrefsHelper.saveReceiverCityRef(ref);
                else if(mCurrentMode == Mode.SENDER) SharedPrefsHelper.saveSenderCityRef(ref);

                if(NovaPoshtaApp.isTablet()) {
                    EventBus.getDefault().post(new OnActivityResultEvent
                            (601, Activity.RESULT_OK, data));
                } else getParentActivity().setResult(Activity.RESULT_OK, data);

                // Also stores the ref under the plain "Selected_city" key when
                // "save_instance_of_selection" is present, whatever its value.
                if (extras.containsKey("save_instance_of_selection"))
                    SharedPrefsHelper.save("Selected_city", ((CityModel) (parent.getAdapter()).getItem(position)).getRef());

            } else if(extras.getBoolean("city_streets_list")) {
                String ref = ((CityStreet) (parent.getAdapter()).getItem(position)).getRef();
                data.putExtra("Selected_street", ref);

                if(NovaPoshtaApp.isTablet()) {
                    EventBus.getDefault().post(new OnActivityResultEvent
                            (606, Activity.RESULT_OK, data));
                } else getParentActivity().setResult(Activity.RESULT_OK, data);

            } else if (extras.containsKey("cargo_types")) {
                data.putExtra("cargo_types", ((ServiceType) parent.getAdapter().getItem(position)).getRef());

                // Unlike the other branches there is no tablet check: this result goes out over
                // EventBus with code 604 on every device.
                EventBus.getDefault().post(new OnActivityResultEvent
                        (604, Activity.RESULT_OK, data));

            } else if (extras.containsKey("packing_list")) {
                AdditionalPackageItem packageItem = (AdditionalPackageItem) parent.getAdapter().getItem(position);
                // Sets the count on the adapter's own item object before putting it in the Intent;
                // defineList creates items with count 0.
                packageItem.setCount(1); // add one packing
                data.putExtra("packing_list", packageItem);

                if(NovaPoshtaApp.isTablet()) {
                    EventBus.getDefault().post(new OnActivityResultEvent
                            (607, Activity.RESULT_OK, data));
                } else getParentActivity().setResult(Activity.RESULT_OK, data);
            }

            // Reached after every click that passed the extras check, whether or not a branch
            // matched.
            onFinish();
        }
    };

    // packing refs offered for the given slider state
    private ArrayList<AdditionalPackageItem> defineList(int weight) {
        // Maps a slider state to a fixed list of packing refs, each item starting with count 0.
        // States 0 to 9 and the codes 6000, 6002, 6030 and 6031 are known; any other value gives
        // an empty list and so an empty packing screen.
        ArrayList<AdditionalPackageItem> tempPackList = new ArrayList<>();

        switch (weight) {
            case 0:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("63d9608e-3107-11e5-add9-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("dc389ddc-3106-11e5-add9-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("dc389dfe-3106-11e5-add9-005056887b8d", 0));
                break;

            case 1:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("f6f72e4b-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4c-5daf-11e3-b441-0050568002cf", 0));
                break;

            case 2:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("f6f72e4b-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4c-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("80049ea8-2ab0-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("80049ea9-2ab0-11e3-b441-0050568002cf", 0));
                break;

            case 3:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("ab0cd73c-da19-11e1-aa18-d4ae527baec9", 0));
                break;

            case 4:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("ce5156c6-cc81-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("01f20c82-cc80-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4d-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("10faca52-fc54-11df-ad22-0024e83b596e", 0));
                tempPackList.add(new AdditionalPackageItem("988f6991-1bd2-11e4-acce-0050568002cf", 0));
                break;

            case 5:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("ce5156a3-cc81-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("63e53f67-5098-11e0-ad70-fac2898a22b9", 0));
                break;

            case 6:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("ab0cd73d-da19-11e1-aa18-d4ae527baec9", 0));
                break;

            case 7:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("f6f72e4e-5daf-11e3-b441-0050568002cf", 0));
                break;

            case 8:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("f6f72e4f-5daf-11e3-b441-0050568002cf", 0));
                break;

            case 9:
                tempPackList.clear();

                tempPackList.add(new AdditionalPackageItem("ab0cd73e-da19-11e1-aa18-d4ae527baec9", 0));
                tempPackList.add(new AdditionalPackageItem("c5d49e76-4ea1-11e2-889f-001631fa0467", 0));
                tempPackList.add(new AdditionalPackageItem("c7e2e1a1-503f-11e2-912b-d4ae52ab9fab", 0));
                tempPackList.add(new AdditionalPackageItem("cb73a7e9-7b86-4094-8885-613f2d5a662f", 0));
                break;

            case 6000:
                tempPackList.add(new AdditionalPackageItem("1499fa48-d26e-11e1-95e4-0026b97ed48a", 0));
                break;

            case 6002:
                tempPackList.clear();

                // Holds state 2's four refs followed by state 3's single ref.
                tempPackList.add(new AdditionalPackageItem("f6f72e4b-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4c-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("80049ea8-2ab0-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("80049ea9-2ab0-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("ab0cd73c-da19-11e1-aa18-d4ae527baec9", 0));
                break;

            case 6030:
                // Holds the refs of states 4 to 8 except "10faca52-…", in a different order.
                tempPackList.add(new AdditionalPackageItem("ce5156c6-cc81-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("01f20c82-cc80-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("ce5156a3-cc81-11e4-a77a-005056887b8d", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4d-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("63e53f67-5098-11e0-ad70-fac2898a22b9", 0));
                tempPackList.add(new AdditionalPackageItem("ab0cd73d-da19-11e1-aa18-d4ae527baec9", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4e-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("f6f72e4f-5daf-11e3-b441-0050568002cf", 0));
                tempPackList.add(new AdditionalPackageItem("988f6991-1bd2-11e4-acce-0050568002cf", 0));
                break;

            case 6031:
                // Holds the same four refs as state 9, in a different order.
                tempPackList.add(new AdditionalPackageItem("ab0cd73e-da19-11e1-aa18-d4ae527baec9", 0));
                tempPackList.add(new AdditionalPackageItem("cb73a7e9-7b86-4094-8885-613f2d5a662f", 0));
                tempPackList.add(new AdditionalPackageItem("c5d49e76-4ea1-11e2-889f-001631fa0467", 0));
                tempPackList.add(new AdditionalPackageItem("c7e2e1a1-503f-11e2-912b-d4ae52ab9fab", 0));
                break;

            default:
                break;
        }
        return tempPackList;
    }
}
