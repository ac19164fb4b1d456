/*
 * Lists the offices of one city from the local Realm database and returns the office the user taps
 * to the screen that opened it. onCreateView reads the host intent's extras to pick a mode and a
 * filter, then initUI picks the city from arguments, preferences or the user profile and calls
 * fillOfficesLocatedIn, which builds houses and the adapter. performSearch narrows houses by the
 * toolbar text. A pull on the list runs startUpdateWareHousesTask on a background thread, guarded
 * by a static lock shared by every instance; when it finishes, it posts back through mHandler to
 * finishForkliftAnimation, which reloads the list. City picks and selections travel as
 * OnActivityResultEvent on tablets and as activity results on phones.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.stanko.tools.BooleanLock;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.adapters.OfficeSimpleListAdapter;
import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.SyncMainDataFinishedEvent;
import ua.selnezo.interfaces.Searchable;
import ua.selnezo.sync.SyncUsingStream;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPPullDownForkliftView;
import ua.selnezo.view.np.NPToolBar;

public class SearchOfficeFragment extends NovaPoshtaFragment implements Searchable, OnFinishListener {

    private ListView listOfOffices;
    private OfficeSimpleListAdapter adapter;
    /**
     * Full result set for the current city and filter. performSearch narrows it without replacing
     * it, and each call to fillOfficesLocatedIn replaces it.
     */
    private RealmResults<WareHouse> houses;
    /**
     * Chooses the query branch in fillOfficesLocatedIn. Only 0 to 5 have a case, so any other
     * value leaves houses as it was.
     */
    int mFilterType = 0;
    /**
     * Read only by the filter-5 branch through getMaxWeightAllowedWarehouse. It is set from
     * MAX_WEIGHT in receiver mode and is 0 otherwise.
     */
    private int mMaxWeightAllowed;
    /**
     * Ref of the city whose offices are shown. Refresh reloads this city, and an item tap saves it
     * to preferences.
     */
    private String mSelected;
    private PtrClassicFrameLayout mPtrOffices;
    private View mainView;
    Bundle extras;
    private View btnChooseCity;
    private TextView txtChooseCity;
    NPToolBar mToolBar;
    /**
     * Stays DEFAULT unless the host intent carries receiver_mode.
     */
    private Mode mCurrentMode = Mode.DEFAULT;
    private View mRefreshBlockingView;
    /**
     * Bound to the main looper, so the update thread can hand UI work back to it and the end of
     * the animation can be delayed.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one warehouse update at a time runs across all instances. Every read and write of
     * it happens inside synchronized on the lock itself.
     */
    static final BooleanLock updateWareHousesTask = new BooleanLock();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_search_office, container, false);

        // Extras come from the parent activity's intent, but the city key in initUI comes from
        // this fragment's arguments.
        extras = getParentActivity().getIntent().getExtras();

        // Called only for its side effect. Nothing here uses the return value.
        CreateInternetDocumentHelper.getLastKnownLocation();

        if (extras != null) {
            if (extras.containsKey("mFilterType"))
                mFilterType = extras.getInt("mFilterType", 0);
            // When receiver_mode is present, it overrides any mFilterType read above. For example,
            // {mFilterType: 2, receiver_mode: false} gives SENDER, filter 4 and a weight of 0.
            // {receiver_mode: true, MAX_WEIGHT: 30} gives RECEIVER, filter 0 and a weight of 30.
            if (extras.containsKey("receiver_mode")) {
                mCurrentMode = extras.getBoolean("receiver_mode") ? Mode.RECEIVER : Mode.SENDER;
                mMaxWeightAllowed = mCurrentMode == Mode.RECEIVER ? extras.getInt("MAX_WEIGHT",0) : 0;
                mFilterType = mCurrentMode == Mode.RECEIVER ? 0 : 4;
            }
        }
        // The toolbar must exist before any refresh callback runs, because those callbacks touch
        // mToolBar.searchEditText.
        initToolBar();
        initUI();
        return mainView;
    }


    public void initToolBar() {
        mToolBar = (NPToolBar) mainView.findViewById(R.id.external_toolbar);
        mToolBar.setBackButton(getParentActivity());
        // The right button only empties the search field. startSearch wires performSearch as the
        // callback for typed text.
        mToolBar.setRightButtonIcon(R.drawable.button_search_clean_selector, v -> mToolBar.searchEditText.setText(""));
        mToolBar.startSearch(this::performSearch, R.string.search_office_hint, true);
    }

    public void initUI() {
        btnChooseCity = mainView.findViewById(R.id.layout_choose_city);
        txtChooseCity = (TextView) mainView.findViewById(R.id.txt_city);
        listOfOffices = (ListView) mainView.findViewById(R.id.listOfOffices);
        listOfOffices.setBackgroundColor(ResHelper.getColor(R.color.white));
        mPtrOffices = (PtrClassicFrameLayout) mainView.findViewById(R.id.ptrOffices);
        mRefreshBlockingView = mainView.findViewById(R.id.view_refresh_blocking);

        // A full-width (-1), 1-pixel divider added as a non-selectable footer. There is no header,
        // so positions in onItemClick still match adapter positions, and getItem on the wrapped
        // adapter passes through.
        View footer = new View(getParentActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
        footer.setBackgroundResource(R.drawable.card_line_divider);
        listOfOffices.addFooterView(footer, null, false);

        // Outside DEFAULT mode the city comes from fragment arguments. In DEFAULT mode it comes
        // from the Selected_city preference, which the confirm dialog writes.
        if(mCurrentMode != Mode.DEFAULT){
            mSelected = getArguments().getString("city_key");
        }
        else{
            mSelected = SharedPrefsHelper.getString("Selected_city");
        }

        //Если город не выбран, берём город из профиля пользователя
        if (TextUtils.isEmpty(mSelected)) {
            // The profile fallback is the only path that also tags the label with the ref. If the
            // city is not in the database, the list stays without an adapter.
            if (!TextUtils.isEmpty(UserProfile.getInstance().cityRef)) {
                mSelected = UserProfile.getInstance().cityRef;
                if (mSelected != null) {
                    CityModel selectedCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, "ref", mSelected);
                    if (selectedCity != null) {
                        txtChooseCity.setText(DBHelper.getDescriptionByLang(selectedCity));
                        txtChooseCity.setTag(mSelected);
                        fillOfficesLocatedIn(selectedCity.getRef());
                    }
                }

            }
        } else {
            //если мы выбрали раньше то показываем то что выбрали
            CityModel selectedCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, getString(R.string.ref_tag), mSelected);
            if (selectedCity != null) {
                txtChooseCity.setText(DBHelper.getDescriptionByLang(selectedCity));
                fillOfficesLocatedIn(selectedCity.getRef());
            }
        }

        //По нажатию переходим на выбор города
        btnChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tablet pop-up and the phone activity both start with request code 601, the
                // one code onEventMainThread handles.
                if (isAlive()) {
                    Intent intent;
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), InputUsingListActivity.class);
                    }
                    intent.putExtra("find_office_list", true);
                    intent.putExtra("is_no_need_to_move_camera_key", true);
                    startActivityForResult(intent, 601);
                }
            }
        });

        // The forklift header shows progress. Prepare clears earlier animations, and begin starts
        // the loading animation and shows the view that blocks touches.
        final NPPullDownForkliftView forkliftView = new NPPullDownForkliftView(getParentActivity());
        mPtrOffices.disableWhenHorizontalMove(true);
        forkliftView.setPtrFrame(mPtrOffices);
        mPtrOffices.setHeaderView(forkliftView);
        mPtrOffices.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                forkliftView.clearAnimations();
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                forkliftView.prepareForkliftLoadingAnimation();
                mRefreshBlockingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }
        });
        mPtrOffices.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is empty or its first visible child sits
                // exactly at the top.
                return checkRefresh(listOfOffices);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // If another update already holds the lock, the pull ends at once with the current
                // time as its start, so the animation lasts 777 ms. If the update starts, search
                // is disabled and cleared until finishForkliftAnimation runs.
                boolean updateStarted = startUpdateWareHousesTask(mSelected);
                if (updateStarted) {
                    mRefreshBlockingView.setVisibility(View.VISIBLE);
                    mToolBar.searchEditText.setEnabled(false);
                    mToolBar.searchEditText.setText("");
                } else {
                    finishForkliftAnimation(frame, System.currentTimeMillis());
                }
            }
        });

        // Sender mode hides the city chooser, so the city from the arguments cannot be changed.
        btnChooseCity.setVisibility(mCurrentMode == Mode.SENDER ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true for an empty list. Otherwise it checks only the top of the first visible child:
     * a top of 0 allows the pull, and a negative top (partly scrolled) refuses it.
     */
    private boolean checkRefresh(ListView list) {
        boolean canRefresh = true;
        if (list.getChildCount() != 0) {
            View firstItem = list.getChildAt(0);
            int firstItemTopY = firstItem.getTop();
            canRefresh = firstItemTopY==0;
        }
        return canRefresh;
    }

    //ДИАЛОГ "ПЕРЕДВИНУТЬ ЦЕНТР КАРТЫ НА ВЫБРАННЫЙ ГОРОД?" ----->>
    private void showCitySelectedDialog(final String cityRef) {
        // Yes stores the city in preferences and returns it, through an event on tablets or
        // through the activity result with an action extra on phones, then calls onFinish. No only
        // dismisses the dialog.
        if (isAlive()) {
            MaterialDialog dialog = new MaterialDialog.Builder(getParentActivity())
                    .cancelable(true)
                    .content(R.string.do_you_want_to_move_camera_on_selected_city)
                    .titleColorRes(R.color.black)
                    .positiveColorRes(R.color.red_main_color)
                    .negativeColorRes(R.color.red_main_color)
                    .contentColorRes(2131623991)
                    .backgroundColorRes(2131624120)
                    .positiveText(R.string.dialog_yes_button)
                    .negativeText(R.string.dialog_no_button)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            Intent data = new Intent();
                            data.putExtra("Selected_city", cityRef);
                            SharedPrefsHelper.put("Selected_city", cityRef);

                            if (NovaPoshtaApp.isTablet()) {
                                EventBus.getDefault().post(new OnActivityResultEvent(567875674, Activity.RESULT_OK, data));
                            } else {
                                data.putExtra("onActivityEndActionKey", 9810);
                                getParentActivity().setResult(Activity.RESULT_OK, data);
                            }
                            onFinish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    }).build();
            // Liveness is checked again just before the dialog is shown.
            if (isAlive())
                dialog.show();
        }
    }
    //ДИАЛОГ "ПЕРЕДВИНУТЬ ЦЕНТР КАРТЫ НА ВЫБРАННЫЙ ГОРОД?" <<------

    //Ловим событие приема результата пол пап активити для актив ризалт
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        // Handles only RESULT_OK with code 601. It runs on the main thread, so it updates views
        // directly.
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.intent;
        if (isAlive() && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 601: {
                    String selected = data.getStringExtra("Selected_city");
                    CityModel selectedCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, getString(R.string.ref_tag), selected);
                    txtChooseCity.setText(DBHelper.getDescriptionByLang(selectedCity));
                    // The list reloads before mSelected changes. fillOfficesLocatedIn takes the
                    // ref as an argument, so the order does not matter here. A later refresh uses
                    // the new city.
                    fillOfficesLocatedIn(selectedCity.getRef());
                    listOfOffices.setBackgroundColor(ResHelper.getColor(R.color.white));
                    // Only DEFAULT mode offers to move the map to the picked city.
                    if(mCurrentMode == Mode.DEFAULT){
                        showCitySelectedDialog(selectedCity.getRef());
                    }
                    mSelected = selectedCity.getRef();
                    break;
                }
            }
        }
    }

    private void fillOfficesLocatedIn(final String cityRef) {
        Log.d(this, "Filter: " + mFilterType);
        // Every branch filters by cityRef. Cases 1 to 4 also match fixed type refs: case 4 accepts
        // case 1's two refs plus case 2's one. Cases 0 to 4 sort by number. Case 5 is not sorted.
        switch (mFilterType) {
            case 0:
                houses = mRealm.where(WareHouse.class).equalTo("cityRef", cityRef).findAll().sort("number");
                break;
            case 1:
                houses = mRealm.where(WareHouse.class).equalTo("cityRef", cityRef)
                        .beginGroup()
                        .equalTo("typeOfWarehouse", "6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                        .or()
                        .equalTo("typeOfWarehouse", "841339c7-591a-42e2-8233-7a0a00f0ed6f")
                        .endGroup()
                        .findAll().sort("number");
                break;
            case 2:
                houses = mRealm.where(WareHouse.class)
                        .beginGroup()
                        .equalTo("cityRef", cityRef)
                        .equalTo("typeOfWarehouse", "9a68df70-0267-42a8-bb5c-37f427e36ee4")
                        .endGroup()
                        .findAll().sort("number");
                break;
            case 3:
                houses = mRealm.where(WareHouse.class).equalTo("cityRef", cityRef)
                        .beginGroup()
                        .equalTo("typeOfWarehouse", "f9316480-5f2d-425d-bc2c-ac7cd29decf0")
                        .or()
                        .equalTo("typeOfWarehouse", "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc")
                        .or()
                        .equalTo("typeOfWarehouse", "cab18137-df1b-472d-8737-22dd1d18b51d")
                        .endGroup()
                        .findAll().sort("number");
                break;
            case 4:
                houses = mRealm.where(WareHouse.class)
                        .equalTo("cityRef", cityRef)
                        .beginGroup()
                        .equalTo("typeOfWarehouse", "6f8c7162-4b72-4b0a-88e5-906948c6a92f")
                        .or()
                        .equalTo("typeOfWarehouse", "841339c7-591a-42e2-8233-7a0a00f0ed6f")
                        .or()
                        .equalTo("typeOfWarehouse", "9a68df70-0267-42a8-bb5c-37f427e36ee4")
                        .endGroup()
                        .findAll()
                        .sort("number");
                break;
            case 5:
                houses = getMaxWeightAllowedWarehouse(cityRef);
                break;
        }

        // Only a non-empty result creates an adapter. With no matches, the adapter is cleared to
        // null, and performSearch does nothing while it is null.
        if (houses.size() > 0) {
            // If the fragment is not alive, the previous adapter is kept, even though houses has
            // already changed.
            if (isAlive())
                adapter = new OfficeSimpleListAdapter(getParentActivity(), houses, cityRef, mCurrentMode);
        } else {
            adapter = null;
        }

        // A null adapter empties the list on screen.
        listOfOffices.setAdapter(adapter);
        // The listener is replaced on every reload. It reads the item from the adapter passed to
        // it, so it follows the current results.
        listOfOffices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                mToolBar.hideSearchKeyboard();
                WareHouse house = (WareHouse) (parent.getAdapter()).getItem(position);
                // The office location is always returned. The extras below are added only in
                // SENDER or RECEIVER mode.
                LatLng point = house.getLocation();
                Intent data = new Intent();
                data.putExtra("selected_office", point);

                if(mCurrentMode != Mode.DEFAULT){
                    data.putExtra("gteCityDescriptionKey", DBHelper.getDescriptionByLang(house));
                    data.putExtra("getWarehouseRef", house.getRef());
                    data.putExtra("getWarehouseNumber", house.getNumber());

                    // A receiver saves only the city ref. A sender saves both the city ref and the
                    // office ref.
                    if(mCurrentMode == Mode.RECEIVER){
                        SharedPrefsHelper.saveReceiverCityRef(mSelected);
                    }
                    else{
                        SharedPrefsHelper.saveSenderCityRef(mSelected);
                        SharedPrefsHelper.saveSenderOfficeRef(house.getRef());
                    }

                    // The total limit wins unless it is "0". For example, total "0" and place "30"
                    // give 30 with the flag true, while total "1000" and place "0" give 1000 with
                    // the flag false. Integer.valueOf throws NumberFormatException on non-numeric
                    // text.
                    if(TextUtils.equals(house.getTotalMaxWeightAllowed(), "0"))
                        data.putExtra("max_weight_allowed", Integer.valueOf(house.getPlaceMaxWeightAllowed()));
                    else
                        data.putExtra("max_weight_allowed", Integer.valueOf(house.getTotalMaxWeightAllowed()));
                    CreateInternetDocumentHelper.sOfficeHasMaxPlaceAllowed = !TextUtils.equals(house.getPlaceMaxWeightAllowed(), "0");

                }

                // Phones set the result before onFinish. Tablets post the event after onFinish,
                // using code 982 for sender, 983 for receiver, or the default constant.
                if (!NovaPoshtaApp.isTablet()) {
                    data.putExtra("onActivityEndActionKey", 9811);
                    getParentActivity().setResult(Activity.RESULT_OK, data);
                }
                onFinish();


                if (NovaPoshtaApp.isTablet()) {
                    int fragmentTag = 668965576;
                    if(mCurrentMode == Mode.SENDER)
                        fragmentTag = 982;
                    else if(mCurrentMode == Mode.RECEIVER)
                        fragmentTag = 983;
                    EventBus.getDefault().post(new OnActivityResultEvent(fragmentTag, Activity.RESULT_OK, data));
                }
            }
        });
    }

    //Смотрим если в поисковой строке есть текст и сразу ищем то что ввел пользователь ----->>
    @Override
    public void performSearch(String charText) {
        // Does nothing until a non-empty city list has built an adapter. Empty text passes the
        // full houses back, which undoes an earlier filter.
        if (adapter != null) {
            RealmResults<WareHouse> results = houses;
            if (!TextUtils.isEmpty(charText)) {
                Locale locale = NovaPoshtaApp.getAppLocale();
                // The first letter is uppercased and the rest lowercased, and the same is done
                // after the first dash, or after the first space if there is no usable dash. For
                // example, "main street 5" becomes "Main Street 5" and "odesa-CENTR" becomes
                // "Odesa-Centr". A leading dash or space, or one at the end, is left alone.
                String normalizedString = getNormalizedString(charText, locale);
                int dashIndex = normalizedString.indexOf("-");
                if (dashIndex > 0 && normalizedString.length() > dashIndex+1) {
                    normalizedString = normalizedString.substring(0, dashIndex+1) + getNormalizedString(normalizedString.substring(dashIndex+1), locale);
                }
                else{
                    int space = normalizedString.indexOf(" ");
                    if (space > 0 && normalizedString.length() > space + 1) {
                        normalizedString = normalizedString.substring(0, space + 1) + getNormalizedString(normalizedString.substring(space + 1), locale);
                    }
                }

                // Runs in memory against houses, so the city and type filter still applies. A
                // match in any one of the four description fields is enough, because the nested
                // group is also joined by or.
                results = results.where()
                        .beginGroup()
                        .contains("description", normalizedString, Case.INSENSITIVE)
                        .or()
                        .contains("descriptionRu", normalizedString, Case.INSENSITIVE)
                        .or()
                        .beginGroup()
                            .contains("cityDescription", normalizedString, Case.INSENSITIVE)
                            .or()
                            .contains("cityDescriptionRu", normalizedString, Case.INSENSITIVE)
                        .endGroup()
                        .endGroup()
                        .findAll();

            }
            adapter.filterResults(results);
        }
    }

    /**
     * Returns the input unchanged when it is null, empty, or the locale is null. A single
     * character is only uppercased, so "bRANCH" becomes "Branch" and "x" becomes "X".
     */
    private static String getNormalizedString(String charText, Locale locale) {
        if(!TextUtils.isEmpty(charText) && locale != null)
            return new StringBuilder().append(charText.substring(0, 1).toUpperCase(locale)).append(charText.length() > 1 ? charText.substring(1).toLowerCase(locale) : "").toString();
        return charText;
    }
    //Смотрим если в поисковой строке есть текст и сразу ищем то что ввел пользователь <<------

    private RealmResults<WareHouse> getMaxWeightAllowedWarehouse(String cityRef) {
        // Examples: a weight of 10 gives ["10", "15", "30", "0"]; 30 gives ["30", "0"]; 0, 20 or
        // any other value gives only ["0"].
        ArrayList<String> maxAllowedWeights = new ArrayList<>();

        // intentional fall-through: each weight also admits all larger limits
        switch (mMaxWeightAllowed) {
            case 5: {
                maxAllowedWeights.add("5");
            }
            case 10: {
                maxAllowedWeights.add("10");
            }
            case 15: {
                maxAllowedWeights.add("15");
            }
            case 30: {
                maxAllowedWeights.add("30");
                break;
            }
        }
        // "0" is always appended, so the list is never empty and getByParams always adds at least
        // one condition.
        maxAllowedWeights.add("0");

        return getByParams(cityRef, maxAllowedWeights);
    }

    private RealmResults getByParams(String cityRef, ArrayList<String> maxAllowedWeights) {
        // Each weight adds a pair of conditions, cityRef and totalMaxWeightAllowed, joined to the
        // previous pair by or(). The city test is repeated in every alternative.
        RealmQuery<WareHouse> query = mRealm.where(WareHouse.class);
        for (int i=0; i<maxAllowedWeights.size(); i++) {
            if (i == 0) {
                query.equalTo("cityRef", cityRef)
                    .equalTo("totalMaxWeightAllowed", maxAllowedWeights.get(i));
            } else {
                query.or()
                    .equalTo("cityRef", cityRef)
                    .equalTo("totalMaxWeightAllowed", maxAllowedWeights.get(i));
            }
        }
        return query.findAll();
    }

    boolean startUpdateWareHousesTask(final String cityRef) {
        // The check and the set happen under one lock, so two pulls cannot both start an update.
        // The losing caller gets false and starts no thread.
        synchronized (updateWareHousesTask) {
            if (!updateWareHousesTask.setRunning()) {
                return false;
            }
        }
        final long startTime = System.currentTimeMillis();
        Thread updateWareHousesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RealmResults<WareHouse> wareHouses;
                    ArrayList<String> whRefs;

                    //Запоминаем ref-ы отделений города из локальной БД
                    Realm realm = DBHelper.getRealmInstance();
                    // Saves the city's local refs before the download, so the refs missing
                    // afterwards can be deleted.
                    wareHouses = realm.where(WareHouse.class)
                            .equalTo("cityRef", cityRef)
                            .findAll();
                    whRefs = new ArrayList<>();
                    for (WareHouse wareHouse : wareHouses) {
                        whRefs.add(wareHouse.getRef());
                    }


                    //Получаем и парсим данные
                    DBHelper.closeRealmInstance(realm);
                    File dataFile = SyncUsingStream.handleAndCloseResponseStream(APIHelper.getWarehousesOfCity(cityRef), WareHouse.class);
                    // A null file skips both the parse and the deletion, but the finished event is
                    // still posted.
                    if (dataFile != null) {
                        SyncUsingStream.parseAndDeleteFile(dataFile, WareHouse.class);

                        realm = DBHelper.getRealmInstance();
                        wareHouses = realm.where(WareHouse.class)
                                .equalTo("cityRef", cityRef)
                                .findAll();
                        // Removes every ref still present after parsing. What remains is stale:
                        // for example, local {A, B, C} and fresh {A, C, D} leave {B}, which is
                        // deleted in one transaction.
                        for (WareHouse wareHouse : wareHouses) {
                            whRefs.remove(wareHouse.getRef());
                        }

                        if (whRefs.size() > 0) {
                            //удаляем отделения, которых больше нет в полученных данных
                            realm.beginTransaction();
                            for (String whRef : whRefs) {
                                WareHouse wareHouse = realm.where(WareHouse.class).equalTo("Ref", whRef).findFirst();
                                if (wareHouse != null) {
                                    RealmObject.deleteFromRealm(wareHouse);
                                }
                            }
                            realm.commitTransaction();
                        }
                        DBHelper.closeRealmInstance(realm);
                    }

                    EventBus.getDefault().post(new SyncMainDataFinishedEvent(WareHouse.class));

                } catch (Throwable t) {
                    t.printStackTrace();
                    Crashlytics.logException(t);
                }
                // Released on every path through run, so the next pull can start an update.
                synchronized (updateWareHousesTask) {
                    updateWareHousesTask.setFinished();
                }
                // Returns to the main thread, where it ends the animation and reloads the list
                // with the original start time.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive())
                            finishForkliftAnimation(mPtrOffices, startTime);
                    }
                });
            }
        });
        updateWareHousesThread.setName("updateWareHousesThread");
        // Named and given maximum priority before start. The caller gets true at once, without
        // waiting for the download.
        updateWareHousesThread.setPriority(Thread.MAX_PRIORITY);
        updateWareHousesThread.start();
        return true;
    }

    /**
     * Re-enables search and reloads the list for mSelected, then keeps the loading animation
     * visible for a minimum time. A finished update passes its start time, so after 200 ms the
     * delay is 550 - 200 + 150 + 77 = 577 ms; a pull that starts no update passes the current
     * time, so the delay is 777 ms.
     */
    private void finishForkliftAnimation(final PtrFrameLayout frame, long startTime) {
        if (isAlive()) {
            mRefreshBlockingView.setVisibility(View.GONE);
            mToolBar.searchEditText.setEnabled(true);
            // Reloads from the database so refreshed or deleted offices show up. The search text
            // was cleared when the refresh began, so the full list appears.
            fillOfficesLocatedIn(mSelected);

            long timeSpent = System.currentTimeMillis() - startTime;
            final NPPullDownForkliftView npPullDownForkliftView = (NPPullDownForkliftView) frame.getHeaderView();
            // From 550 ms on, the animation ends immediately. Before that, it is delayed by the
            // remaining time plus 227 ms.
            if (timeSpent < 550L) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            npPullDownForkliftView.finishForkliftLoadingAnimation();
                        }
                    }
                }, 550L - timeSpent + 150L + 77L);
            } else {
                if (isAlive())
                    npPullDownForkliftView.finishForkliftLoadingAnimation();
            }
        }
    }
}
