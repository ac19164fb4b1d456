/*
 * Runs the courier-call form: it finds the form views, restores a saved draft, sends the user to
 * picker screens for address, name, city and time, and submits the order to the server. Picker
 * results come back as OnActivityResultEvent objects on the main thread. They are stored in the
 * address, name and date-time holder fields and shown in the matching text views. The four
 * cargo-type radio buttons get CargoType rows from Realm as tags, and checking one rebinds the
 * submit button through the field validator. On submit, callCourierRequest builds an OnlineOrder
 * from the holders and views and sends it with APIHelper. A successful reply stores the order in
 * Realm and clears the form. The draft is saved to shared preferences in onDestroy and read back
 * in getFields, which updateView calls only after every view has been looked up.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.CourierActivity;
import ua.selnezo.activities.CourierTimeIntervalActivity;
import ua.selnezo.activities.InputFioActivity;
import ua.selnezo.activities.InputUsingListActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activities.PickAddressActivity;
import ua.selnezo.activities.PopUpActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CargoTypeHolder;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.OnlineOrder.File;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.CargoType;
import ua.selnezo.db.CargoTypeRU;
import ua.selnezo.db.CargoTypeUA;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.FloorValueTextWatcher;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.TimeUtils;
import ua.selnezo.views.custom.CustomRadioGroup;
import ua.selnezo.views.np.NPInfoView;
import ua.selnezo.views.np.NPSwitch;
import ua.selnezo.views.np.NPToolBar;

/**
 * Implements Cleanable so the toolbar's clear button can call onCleanFormDataClick to reset the
 * holders along with the views it clears itself.
 */
public class CourierFragment extends NovaPoshtaFragment
        implements Cleanable {

    private static final String TAG = CourierActivity.class.getSimpleName();
    /**
     * Request code for the time-interval picker; the other pickers use the literals 101 (address),
     * 501 (name) and 601 (city list), and the result handler switches on 301, 101 and 501.
     */
    private static final int COURIER_INPUT_TIME_REQUEST_CODE = 301;
    /**
     * DBHelper fills this in onViewCreated with the per-language cargo type tables, and
     * initTypeCargoRadioGroup later queries through it.
     */
    private final CargoTypeHolder mCargoTypeHolder = new CargoTypeHolder();
    /**
     * Receives each cargo button that matched a Realm row in setSelectedTypeService, in query
     * order; CustomRadioGroup is built from this list.
     */
    private final ArrayList<RadioButton> mTypeCargoRadioGroup = new ArrayList<>(4);
    /**
     * Stays null until a picker returns or a saved draft is restored; callCourierRequest and the
     * time picker read its city ref.
     */
    private InputAddressHolder mInputAddressHolder;
    /**
     * Set only by the time picker result, and reset to null when the city changes or the form is
     * cleared.
     */
    private InputDateTimeHolder mInputDateTimeHolder;
    private InputNameHolder mInputNameHolder;
    /**
     * Posts the delayed scroll that follows turning on the floor switch.
     */
    final Handler mPostScroller = new Handler();

    /**
     * Created once and reused, so repeated taps show one toast instead of queuing several; onPause
     * cancels it.
     */
    private Toast mPickCityToast;

    private CheckBox mElevatorCheckBox;

    private ScrollView mMainWrapper;
    
    private View mMainView;
    NPToolBar mToolBar;
    private CustomRadioGroup mRadioGroup;
    private RadioButton mRbtPackage;
    private RadioButton mRbtDocuments;
    private RadioButton mRbtPallets;
    private RadioButton mRbtRims;
    private EditText mEdtWriteComment;
    private TextView mTxtWriteAddress;
    private TextView mTxtWriteFio;
    private EditText mEdtWritePhone;
    private TextView mTxtConvTime;
    private EditText mEdtFloorDownNumber;

    private View mBtnSubmit;
    /**
     * Cargo type ref restored from preferences or launch extras and passed to setCheckRbButton.
     */
    private String sharedRef;
    /**
     * Passed to the field validator together with mBtnSubmit each time a cargo button is checked.
     */
    final View.OnClickListener btnSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callCourierRequest();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMainView = inflater.inflate(R.layout.fragment_courier, container, false);
        // Pan mode moves the host window up for the keyboard instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTabletPaddings(mMainView.findViewById(R.id.courier_toolbar_wrapper));
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run before updateView, because initTypeCargoRadioGroup queries Realm through
        // mCargoTypeHolder.
        DBHelper.setRealmBasicDataHolder(mRealm, CargoTypeUA.class,
                CargoTypeRU.class, mCargoTypeHolder);
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the draft as the fragment is destroyed, so the next visit can restore it in
        // getFields.
        saveFields();
    }

    /**
     * Reads the cargo ref from the checked button's CargoType tag, or from the package button's
     * tag when none is checked. Any exception here, such as a button without a tag, is logged and
     * leaves the ref null. Nothing is written only when the address, name, phone, cargo ref and
     * comment are all null or empty. The fifth argument of saveCourierData is always null.
     */
    private void saveFields() {
        String cargoTypeRef = null;

        try {
            if (mRadioGroup.getSelectedButton() != null) {
                cargoTypeRef = ((CargoType) mRadioGroup.getSelectedButton().getTag()).getRef();
            } else {
                cargoTypeRef = ((CargoType) mRbtPackage.getTag()).getRef();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        if (mInputAddressHolder == null
                && mInputNameHolder == null
                && TextUtils.isEmpty(mEdtWritePhone.getText())
                && cargoTypeRef == null
                && TextUtils.isEmpty(mEdtWriteComment.getText())) {
            // There is no point to save data
        } else {
            SharedPrefsHelper.saveCourierData(mInputAddressHolder, mInputNameHolder,
                    mEdtWritePhone.getText().toString(), cargoTypeRef, null,
                    mEdtWriteComment.getText().toString());
        }
    }

    /**
     * Restores the draft in this order: address, then name with phone, then cargo type, then
     * comment. Each value is applied only if it was found, so views keep their defaults otherwise.
     */
    private void getFields() {
        InputAddressHolder address;
        InputNameHolder name;
        address = SharedPrefsHelper.getCourierAddress();
        if (address != null ) {
            mInputAddressHolder = address;
            mTxtWriteAddress.setText(mInputAddressHolder.getFormattedAddress());
        }

        name = SharedPrefsHelper.getCourierName();
        UserProfile userProfile = UserProfile.getInstance();

        // A saved name takes priority over the user profile, and the phone comes from the same
        // source as the name so the two stay paired.
        if (name != null) {
            mInputNameHolder = name;
            mTxtWriteFio.setText(mInputNameHolder.getFormattedName());
            mEdtWritePhone.setText(SharedPrefsHelper.getCourierPhone());
        } else if (userProfile.isProfileSet()) {
            mInputNameHolder = userProfile.getInputNameHolder();
            mTxtWriteFio.setText(mInputNameHolder.getFormattedName());
            mEdtWritePhone.setText(userProfile.getReducedPhone());
        }

        // On tablets the launch data comes from the fragment arguments, and on phones from the
        // host activity's intent.
        Bundle extras = null;
        if (NovaPoshtaApp.isTablet()) {
            extras = getArguments();
        } else {
            Intent intent = getParentActivity().getIntent();
            if (intent != null) {
                extras = intent.getExtras();
            }
        }

        // Without extras the saved cargo type is used. With extras, only a "selected_cargo_type"
        // key overrides sharedRef. If neither gives a value, sharedRef stays null and
        // setCheckRbButton falls back to the package button.
        if (extras == null) {
            String cargoType = SharedPrefsHelper.getCourierCargoType();
            if (!TextUtils.isEmpty(cargoType)) {
                sharedRef = cargoType;
            }
            setCheckRbButton(sharedRef);
        } else {
            if (extras.containsKey("selected_cargo_type")) {
                sharedRef = extras.getString("selected_cargo_type");
            }
            setCheckRbButton(sharedRef);
        }

        String comment = SharedPrefsHelper.getCourierComment();
        // A comment made only of whitespace is not restored; for example "  \n" becomes "" after
        // stripping and is skipped.
        if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(comment.replaceAll("\\s", ""))) {
            mEdtWriteComment.setText(comment);
        }
    }

    /**
     * Maps a CargoType ref to its button. A null ref selects the package button, and a ref
     * matching none of the four cases selects nothing. performClick follows setChecked so the
     * click listeners run just as they would for a tap.
     */
    private void setCheckRbButton(String ref) {
        if (ref != null) {
            switch (ref) {
                case "Cargo":
                    mRbtPackage.setChecked(true);
                    mRbtPackage.performClick();
                    break;
                case "Documents":
                    mRbtDocuments.setChecked(true);
                    mRbtDocuments.performClick();
                    break;
                case "Pallet":
                    mRbtPallets.setChecked(true);
                    mRbtPallets.performClick();
                    break;
                case "TiresWheels":
                    mRbtRims.setChecked(true);
                    mRbtRims.performClick();
                    break;
            }
        } else {
            mRbtPackage.setChecked(true);
            mRbtPackage.performClick();
        }
    }

    /**
     * Must run after initUI, since the clear button is given the text views that initUI looks up.
     */
    private void initToolBar() {
        mToolBar = (NPToolBar) mMainView.findViewById(R.id.courier_calling_toolbar);
        // The third argument is true only on phones.
        mToolBar.initDefault(getParentActivity(), R.string.courier_calling, !NovaPoshtaApp.isTablet());
        // These five views are what the toolbar clears; the holder fields are reset separately
        // through onCleanFormDataClick on this Cleanable.
        mToolBar.setClearButton(this,
                mTxtWriteAddress,
                mTxtWriteFio,
                mEdtWritePhone,
                mTxtConvTime,
                mEdtWriteComment);
    }

    /**
     * Looks up every form view and attaches the click handlers that open the pickers and the
     * floor-delivery controls. Anything that reads these fields must run after it.
     */
    private void initUI() {
        mMainWrapper = (ScrollView) mMainView.findViewById(R.id.courier_main_wrapper);

        View addressLayout = mMainView.findViewById(R.id.courier_address_wrapper);
        View fioLayout = mMainView.findViewById(R.id.courier_fio_wrapper);
        View phoneLayout = mMainView.findViewById(R.id.courier_order_phone_wrapper);
        View commentLayout = mMainView.findViewById(R.id.courier_comment_wrapper);
        View convTimeLayout = mMainView.findViewById(R.id.courier_order_date_wrapper);
        View floorChooseWrapper = mMainView.findViewById(R.id.floor_choose_wrapper);
        View floorNumberWrapper = mMainView.findViewById(R.id.floor_number_container);
        NPInfoView floorDownInfo = (NPInfoView) mMainView.findViewById(R.id.change_floor_down_menu_item);
        NPSwitch floorDownSwitch = (NPSwitch) mMainView.findViewById(R.id.switch_floor);

        mEdtWriteComment = (EditText) mMainView.findViewById(R.id.courier_comment);
        mTxtWriteAddress = (TextView) mMainView.findViewById(R.id.courier_address_edit);
        // Lets a long formatted address wrap across up to three lines.
        mTxtWriteAddress.setSingleLine(false);
        mTxtWriteAddress.setMinLines(1);
        mTxtWriteAddress.setMaxLines(3);

        mTxtWriteFio = (TextView) mMainView.findViewById(R.id.courier_fio_edit);
        // The name is only set through the name picker, so the view takes no focus or typing.
        mTxtWriteFio.setFocusable(false);

        mEdtWritePhone = (EditText) mMainView.findViewById(R.id.courier_phone_edit);
        mTxtConvTime = (TextView) mMainView.findViewById(R.id.courier_pick_time);
        mEdtFloorDownNumber = (EditText) mMainView.findViewById(R.id.floor_number_edit);
        mElevatorCheckBox = (CheckBox) mMainView.findViewById(R.id.elevator_checkbox);

        setEditField(phoneLayout, mEdtWritePhone);
        setEditField(commentLayout, mEdtWriteComment);
        setEditField(floorNumberWrapper, mEdtFloorDownNumber);

        mEdtFloorDownNumber.addTextChangedListener(new FloorValueTextWatcher());
        fioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAlive()) {
                    Intent intent;
                    // Tablets open PopUpActivity with a key naming the fragment to show, and
                    // phones open the dedicated activity. The current holder goes along so the
                    // picker starts with the existing value.
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_FIO_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), InputFioActivity.class);
                    }
                    intent.putExtra(InputFioFragment.FIO_RESULT, mInputNameHolder);
                    // 501 is the name result case in onEventMainThread.
                    startActivityForResult(intent, 501);
                }
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAlive()) {
                    Intent intent;
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.PICK_ADDRESS_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), PickAddressActivity.class);
                    }

                    intent.putExtra(InputAddressFragment.ADDRESS_RESULT, mInputAddressHolder);
                    // 101 is the address result case in onEventMainThread.
                    startActivityForResult(intent, 101);
                }
            }
        });

        View selectCityLayout = mMainView.findViewById(R.id.courier_city_wrapper);
        selectCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlive()) {

                    Intent intent;
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), InputUsingListActivity.class);
                    }

                    // Unlike the other pickers, no current value is passed to the city list.
                    startActivityForResult(intent, 601);
                }
            }
        });

        convTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAlive()) {
                    // The time picker opens only once an address is shown, because it needs the
                    // city ref from mInputAddressHolder to offer intervals.
                    if (!TextUtils.isEmpty(mTxtWriteAddress.getText())) {
                        Intent intent;
                        if (NovaPoshtaApp.isTablet()) {
                            intent = new Intent(getParentActivity(), PopUpActivity.class);
                            intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_DATE_TIME_FRAGMENT);
                        } else {
                            intent = new Intent(getParentActivity(), CourierTimeIntervalActivity.class);
                        }
                        intent.putExtra("Selected_city", mInputAddressHolder.cityModelRef);
                        intent.putExtra("date_time_result", mInputDateTimeHolder);
                        startActivityForResult(intent, COURIER_INPUT_TIME_REQUEST_CODE);
                    } else {
                        if (mPickCityToast == null) {
                            // Uses the application context, so the cached toast does not hold on
                            // to the activity.
                            mPickCityToast = Toast.makeText(NovaPoshtaApp.getAppContext(), R.string.please_select_city_first, Toast.LENGTH_SHORT);
                        }

                        mPickCityToast.show();
                    }
                }


            }
        });

        floorDownInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getParentActivity())
                        .title(ResHelper.getString(R.string.floor_down_title))
                        .content(ResHelper.getString(R.string.floor_down_service_description))
                        .positiveText(R.string.ok_button)
                        .titleColorRes(R.color.orange_red)
                        .positiveColorRes(R.color.green_lite)
                        .contentColorRes(R.color.grey_1)
                        .backgroundColorRes(R.color.white)
                        .build().show();
            }
        });

        floorDownSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on shows the floor options and, 200 ms later, scrolls to the
                // bottom after the new section has been laid out. Turning it off hides them and
                // clears the floor number and elevator box, so hidden values are not sent with the
                // order.
                if (isChecked) {
                    floorChooseWrapper.setAlpha(1);
                    floorChooseWrapper.setVisibility(View.VISIBLE);

                    mPostScroller.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ScrollView limits the scroll to its content, so scrolling by
                            // getBottom() reaches the end of the form.
                            mMainWrapper.smoothScrollBy(0, mMainWrapper.getBottom());
                        }
                    }, 200);
                } else {
                    floorChooseWrapper.setVisibility(View.GONE);
                    mEdtFloorDownNumber.setText("");
                    mElevatorCheckBox.setChecked(false);
                }
            }
        });

        // The submit button is looked up last; it gets its listener through the validator when a
        // cargo button is checked.
        mBtnSubmit = mMainView.findViewById(R.id.sendCourier);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending "select city first" toast from staying on screen after the user leaves.
        if (mPickCityToast != null) {
            mPickCityToast.cancel();
        }
    }

    /**
     * Picker results reach this fragment as EventBus events on the main thread, which the view
     * updates below need. Results other than RESULT_OK and events that arrive when the fragment is
     * not alive are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.intent;
        if (isAlive()) {

            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case COURIER_INPUT_TIME_REQUEST_CODE:
                        InputDateTimeHolder inputDtHolder = (InputDateTimeHolder) data
                                .getSerializableExtra("date_time_result");

                        if (inputDtHolder != null) {
                            mInputDateTimeHolder = inputDtHolder;
                            // A date for which TimeUtils.isYesterday is true is shown with the
                            // "tomorrow" label instead of its formatted value.
                            if (!TimeUtils.isYesterday(mInputDateTimeHolder.getDate())) {
                                mTxtConvTime.setText(inputDtHolder.getSpecificFormattedDateTime());
                            } else {
                                mTxtConvTime.setText(R.string.tomorrow);
                            }
                        }
                        break;
                    case 101:
                        InputAddressHolder input = (InputAddressHolder) data.getSerializableExtra(InputAddressFragment.ADDRESS_RESULT);
                        // isCityChanged starts as true, so the first address, or a result with no
                        // address, clears the chosen time. Comparing city refs keeps it otherwise:
                        // for example, previous ref A and new ref A keeps the time, while new ref
                        // B clears it.
                        boolean isCityChanged = true;
                        boolean isPickAddressConfirmed = false;

                        // When the result flags a nearest address, the area becomes the street
                        // description and the building is set to "1", in place of a full formatted
                        // address.
                        if (event.intent.getExtras().containsKey("NEAREST_ADDRESS_BUNDLE_KEY")) {
                            isPickAddressConfirmed = event.intent.getExtras().getBoolean("NEAREST_ADDRESS_BUNDLE_KEY", false);
                        }

                        if (input != null) {
                            if (mInputAddressHolder != null) {
                                if (!mInputAddressHolder.cityModelRef.equals(input.cityModelRef)) {
                                    isCityChanged = true;
                                } else {
                                    isCityChanged = false;
                                }
                            }
                            mInputAddressHolder = input;
                            if (isPickAddressConfirmed) {
                                String description = mInputAddressHolder.getArea();
                                mTxtWriteAddress.setText(mInputAddressHolder.getArea());
                                mInputAddressHolder.mStreetDescription = description;
                                mInputAddressHolder.mBuilding = "1";
                            } else {
                                mTxtWriteAddress.setText(mInputAddressHolder.getFormattedAddress());
                            }
                        }

                        // Time intervals were requested for the old city's ref, so a city change
                        // drops the chosen time and its text.
                        if (isCityChanged) {
                            mInputDateTimeHolder = null;
                            mTxtConvTime.setText(null);
                        }
                        break;

                    case 501:
                        InputNameHolder inputNameHolder = (InputNameHolder) data
                                .getSerializableExtra(InputFioFragment.FIO_RESULT);

                        if (inputNameHolder != null) {
                            mInputNameHolder = inputNameHolder;
                            mTxtWriteFio.setText(inputNameHolder.getFormattedName());

                        }
                        break;
                }
            }
        }
    }

    /**
     * Id of the last cargo button clicked; it starts at 0, so the first click always counts as a
     * change.
     */
    private int selectedRadioButton = 0;

    /**
     * Only buttons whose ref appears among the Realm rows get a CargoType tag and a checked
     * listener and join the radio group. A button without a matching row stays untagged and
     * outside the group. Must run after initUI, since the checked listener uses the submit button
     * and the text fields.
     */
    private void initTypeCargoRadioGroup() {
        mRbtPackage = (RadioButton) mMainView.findViewById(R.id.rbt_package_courier);
        mRbtDocuments = (RadioButton) mMainView.findViewById(R.id.rbt_document_payment_courier);
        mRbtPallets = (RadioButton) mMainView.findViewById(R.id.rbt_pallets_payment_courier);
        mRbtRims = (RadioButton) mMainView.findViewById(R.id.rbt_rims_courier);

        RealmResults realmResults = DBHelper.getRealmBasicDataByLang(mCargoTypeHolder);

        for (Object object: realmResults) {
            CargoType cargoType = (CargoType) object;
            // The refs are the same four strings that setCheckRbButton accepts.
            switch (cargoType.getRef()) {
                case "Cargo":
                    setCheckChangeListener(mRbtPackage, cargoType);
                    break;
                case "Documents":
                    setCheckChangeListener(mRbtDocuments, cargoType);
                    break;
                case "Pallet":
                    setCheckChangeListener(mRbtPallets, cargoType);
                    break;
                case "TiresWheels":
                    setCheckChangeListener(mRbtRims, cargoType);
                    break;
            }
        }

        // Built after the loop so it contains exactly the buttons that matched rows.
        mRadioGroup = new CustomRadioGroup(mTypeCargoRadioGroup, NovaPoshtaApp.getAppContext());

        mRadioGroup.setCustomListener(new CustomRadioGroup.CustomRadioGroupListener() {
            @Override
            public void onClick(View clickedButton) {
                int clickedButtonId = clickedButton.getId();

                if (selectedRadioButton != clickedButtonId) {
                    selectedRadioButton = clickedButtonId;
                    switch (clickedButtonId) {
                        default:
                            break;
                    }
                }
            }
        });

        // Selects Documents as the starting type; getFields then reselects from the draft or
        // launch extras.
        mRbtDocuments.performClick();
    }

    /**
     * Tags the button with its CargoType, adds it to the group list, and attaches the shared
     * checked listener.
     */
    private void setCheckChangeListener(RadioButton radioButton, CargoType selectedCargoType) {
        setSelectedTypeService(radioButton, selectedCargoType);
        radioButton.setOnCheckedChangeListener(onCompoundButtonClick);
    }

    private void setSelectedTypeService(RadioButton radioButton, CargoType selectedCargoType) {
        radioButton.setTag(selectedCargoType);
        mTypeCargoRadioGroup.add(radioButton);
    }

    /**
     * Reacts only to a button becoming checked. It clears the inner validator if one exists and
     * then binds the submit button and its click listener to the address, name, phone and time
     * fields. All four cargo ids bind the same four fields. The logged times are microseconds: the
     * nanoTime difference divided by 1000.
     */
    private final CompoundButton.OnCheckedChangeListener onCompoundButtonClick = new CompoundButton.OnCheckedChangeListener() {
        private FieldsValidator validator;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                long start = System.nanoTime();
                if (validator != null) {
                    validator.clear();
                    Log.i("FieldsValidator clear time: " + (System.nanoTime() - start) / 1000);
                }
                switch (buttonView.getId()) {
                    case R.id.rbt_package_courier:
                        mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnSubmit, btnSubmitClickListener, mTxtWriteAddress, mTxtWriteFio, mEdtWritePhone, mTxtConvTime);
                        break;
                    case R.id.rbt_document_payment_courier:
                        mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnSubmit, btnSubmitClickListener, mTxtWriteAddress, mTxtWriteFio, mEdtWritePhone, mTxtConvTime);
                        break;
                    case R.id.rbt_pallets_payment_courier:
                    case R.id.rbt_rims_courier:
                        mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnSubmit, btnSubmitClickListener, mTxtWriteAddress, mTxtWriteFio, mEdtWritePhone, mTxtConvTime);
                        break;
                }
                Log.i("FieldsValidator set time: " + (System.nanoTime() - start) / 1000);
            }
        }
    };

    /**
     * Builds and sends the order. It reads mInputAddressHolder, mInputDateTimeHolder,
     * mInputNameHolder and the checked cargo button, so all of them must be set before this runs.
     * Without a network it only shows the connection dialog.
     */
    void callCourierRequest() {
        if (!NovaPoshtaApp.isNetworkAvailable()) {
            showInternetConnectionDialog();
        } else {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_send_your_request));

            // The address's city becomes the profile city only when the profile has none yet.
            if (TextUtils.isEmpty(UserProfile.getInstance().cityRef)){
                UserProfile.getInstance().setCityRef(mInputAddressHolder.cityModelRef);
            }

            final OnlineOrder onlineOrder = new OnlineOrder();
            onlineOrder.setType(3);
            onlineOrder.setCity_id(mInputAddressHolder.cityModelRef);
            onlineOrder.setStreetId("");

            String addressComment = mInputAddressHolder.getFormattedHouseAddress();
            String cargoComment = "";


            // The cargo description is the formatted date-time followed by ", ".
            cargoComment += (mInputDateTimeHolder.getSpecificFormattedDateTime()).concat(", ");
            onlineOrder.setAdressComment(addressComment);
            onlineOrder.setCargoDescription(cargoComment);
            onlineOrder.setSenderCompany("");
            onlineOrder.setSenderUser(mInputNameHolder.getFormattedName());
            // Spaces and plus signs are removed from the phone, so for example "+38 012 345" is
            // sent as "38012345".
            onlineOrder.setSenderTel(mEdtWritePhone.getText().toString().replace(" ", "").replace("+", ""));
            onlineOrder.setNumberPlaces("1");
            // The weight depends on the cargo type: 0.5 for documents, 2 for a package, and 30 for
            // both pallets and tires; dimensions are always sent empty.
            switch (mRadioGroup.getSelectedButton().getId()) {
                case R.id.rbt_document_payment_courier: //Документы до 0.5кг
                    onlineOrder.setWeight("0.5");
                    onlineOrder.setHeight("");
                    onlineOrder.setWidth("");
                    onlineOrder.setLength("");
                    break;
                case R.id.rbt_package_courier: //Груз до 2 кг
                    onlineOrder.setWeight("2");
                    onlineOrder.setHeight("");
                    onlineOrder.setWidth("");
                    onlineOrder.setLength("");
                    break;
                case R.id.rbt_pallets_payment_courier: //Крупный груз
                    onlineOrder.setWeight("30");
                    onlineOrder.setHeight("");
                    onlineOrder.setWidth("");
                    onlineOrder.setLength("");
                    break;
                case R.id.rbt_rims_courier: //Шины
                    onlineOrder.setWeight("30");
                    onlineOrder.setHeight("");
                    onlineOrder.setWidth("");
                    onlineOrder.setLength("");
                    break;
            }

            onlineOrder.setInsurSum("300");
            onlineOrder.setPayer("Sender");

            File file = new File();
            file.setOnlineOrder(onlineOrder);

            showProgressDialog();

            // A blank comment is sent as an empty string.
            String comment = "";
            if (!TextUtils.isEmpty(mEdtWriteComment.getText())) {
                // The comment is sent as typed, with the spaces between words kept.
                comment = mEdtWriteComment.getText().toString();
            }

            // When the floor switch is off, the floor number was cleared to "" and the elevator
            // box unchecked, so those values are sent.
            APIHelper.sendConsolidateOrder(onlineOrder,
                    mInputAddressHolder,
                    comment,
                    String.valueOf(mEdtFloorDownNumber.getText()),
                    mElevatorCheckBox.isChecked(),
                    new APICallback<APIResponse>() {
                @Override
                public void onSuccess(APIResponse response) {
                    try {
                        // If the reply yields an empty request number, only the progress dialog is
                        // hidden: no order is stored and the form and draft are kept.
                        String requestNumber = ParseHelper.parseConsolidateOrder(response.data);
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(requestNumber)) {
                            onlineOrder.setNumber(requestNumber);
                            onlineOrder.setDateCreated(System.currentTimeMillis());
                            onlineOrder.setIsNew( true);
                            // The order is copied into a separate Realm instance in its own
                            // transaction, and that instance is closed right after the commit.
                            Realm realm = DBHelper.getRealmInstance();
                            realm.beginTransaction();
                            realm.copyToRealm(onlineOrder);
                            realm.commitTransaction();
                            DBHelper.closeRealmInstance(realm);
                            // Lets listeners refresh their message count after a new order is
                            // added.
                            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
                            showCallCourierDialog(requestNumber);

                            // The form is cleared first, then the saved draft is removed, and only
                            // on this success path.
                            mToolBar.performCleanForm();
                            // remove all data only if order was successful!
                            SharedPrefsHelper.removeCourierDataOnSuccessfulOrder();
                            GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_call_courier_dialog_content_event));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing or storing goes through the callback's
                        // two-argument onFailure and is also logged to Crashlytics.
                        onFailure(CourierFragment.class.getSimpleName() + ".callCourierRequest().sendConsolidateOrder()", e);
                        Crashlytics.logException(e);
                    }
                }

                @Override
                public void onFailure(APIError error) {
                    // The progress dialog is hidden before the alive check, so it never stays open
                    // once the request has ended.
                    hideProgressDialog();
                    if (isAlive()) {
                        NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.courier_server_error));
                    }
                    Log.i(TAG, error.getMessage());
                    GoogleAnalyticsHelper.sendEvent("error", "event", ResHelper.getString(R.string.ga_call_courier_dialog_content_eventError));
                }
            });
        }
    }

    /**
     * Order matters: initUI finds the views that initToolBar and the radio group use, and
     * getFields restores values into them last.
     */
    private void updateView() {
        initUI();
        initToolBar();
        initTypeCargoRadioGroup();
        getFields();
    }

    /**
     * Resets the holders and selects Documents. The analytics event and removal of the saved draft
     * happen only when the call comes from a view; a null caller resets the form but keeps the
     * stored draft.
     */
    @Override
    public void onCleanFormDataClick(View calledFromView) {
        mInputAddressHolder = null;
        mInputNameHolder = null;
        mInputDateTimeHolder = null;
        setCheckRbButton("Documents");
        if (calledFromView != null) {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_clear_courier_order));
            SharedPrefsHelper.removeCourierData();
        }
    }

    /**
     * Shows the confirmation only while the fragment is alive and attached to a parent activity.
     */
    public void showCallCourierDialog(String number) {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) {
                showCallCourierDialog(number, mActivity);
            }
        }
    }

    /**
     * Confirms the request number; pressing any button or cancelling the dialog calls onFinish.
     */
    public void showCallCourierDialog(String number, NovaPoshtaActivity mActivity) {
        new MaterialDialog.Builder(mActivity)
                .title(R.string.call_courier_dialog_title)
                .content(ResHelper.getString(R.string.call_courier_dialog_content, number))
                .positiveText(R.string.ok_button)
                .titleColorRes(R.color.orange_red)
                .positiveColorRes(R.color.green_lite)
                .contentColorRes(R.color.grey_1)
                .backgroundColorRes(R.color.white)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        onFinish();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onFinish();
                    }
                })
                .build().show();
    }

}
