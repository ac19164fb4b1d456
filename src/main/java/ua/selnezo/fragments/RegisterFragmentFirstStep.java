/*
 * Runs the first registration step: it collects name, phone, birthday, gender, address, city,
 * email, password twice and acceptance of the terms, copies them into the shared UserProfile and
 * calls APIHelper.registerUser. Address, name and city are picked on separate screens, which open
 * as a PopUpActivity on tablets and as full activities otherwise, each under its own request code.
 * Their results come back as an OnActivityResultEvent on the EventBus and are applied in
 * onEventMainThread. The inherited mFieldsValidator ties the register button to the input fields,
 * so the button tracks those fields. A successful response posts MoveToNextPageEvent(1) to move
 * the host to the next page.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.SharedPrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.views.np.NPToolTipView;

public class RegisterFragmentFirstStep extends NovaPoshtaFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled from shared preferences in setInfo or from the address screen result (101), and sent
     * back to that screen as an extra when it reopens; null until one of those happens.
     */
    private InputAddressHolder mInputAddressHolder;
    /**
     * Assigned only in the 501 result branch; setRegisterUserProfileAndCheck reads its first, last
     * and patronymic names.
     */
    private InputNameHolder mInputNameHolder;
    /**
     * Profile instance shared through getInstance; gender, birthday and the fields copied in
     * setRegisterUserProfileAndCheck are written to it before registerUser is called.
     */
    private final UserProfile mRegisterUserProfile = UserProfile.getInstance();
    private EditText mPhoneNumber, mEmail, mPassword, mSecondPassword;
    private NPSwitch mSmsInfoSwitch, mPromoSwitch, mLegalFaceSwitch;
    private View mRegisterButton, mBirthdayWrapper, mAddressLayout, mFioWrapper, mPhoneLayout, mLegalFaceView, mLegalFaceDivider;
    private View mCityWrapper, mAgreementsTitle;
    private TextView mCity, mAddress, mFio, mBirthday, mFakeTextView;
    private CheckBox mGenderMale, mGenderFemale, mAgreementsCheckBox;
    /**
     * Kept so initDateTimePicker can tell whether the fragment is being recreated from saved
     * state.
     */
    private Bundle mSavedInstanceState;
    private Context mAppContext;
    private NovaPoshtaActivity mActivity;
    private NPToolTipView mAgreementsToolTipView;
    private NPInfoView mAgreementsInfoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.register_fragment_step_1, container, false);
        mSavedInstanceState = savedInstanceState;
        // The application context is used here only to construct mFakeTextView.
        mAppContext = getParentActivity().getApplicationContext();
        mActivity = getParentActivity();
        // initUI must run first, because setListeners, setInfo and setToolTip all dereference the
        // views it looks up.
        initUI(rootView);
        setListeners();
        setInfo();
        setToolTip();
        return rootView;
    }

    private void initUI(View rootView) {
        mLegalFaceSwitch = (NPSwitch) rootView.findViewById(R.id.np_switch_legal_face);
        mLegalFaceView = rootView.findViewById(R.id.layout_fragment_register_legal_face_details);
        mLegalFaceDivider = rootView.findViewById(R.id.even_divider_line);
        mBirthdayWrapper = rootView.findViewById(R.id.birthday_wrapper);
        mBirthday = (TextView) rootView.findViewById(R.id.tv_item_birthday);
        mGenderMale = (CheckBox) rootView.findViewById(R.id.cb_male);
        mGenderFemale = (CheckBox) rootView.findViewById(R.id.cb_female);
        mAddressLayout = rootView.findViewById(R.id.address_layout);
        mFioWrapper = rootView.findViewById(R.id.item_change_fio);
        mFio = (TextView) rootView.findViewById(R.id.tv_item_fio);
        mCity = (TextView) rootView.findViewById(R.id.tv_item_city);
        mAddress = (TextView) rootView.findViewById(R.id.tv_item_address);
        mPhoneLayout = rootView.findViewById(R.id.layout_item_phone);
        mPhoneNumber = (EditText) rootView.findViewById(R.id.et_item_phone_number);
        mEmail = (EditText) rootView.findViewById(R.id.et_item_email);
        mEmail.setTag("emailTag");
        mPassword = (EditText) rootView.findViewById(R.id.et_item_password);
        mSecondPassword = (EditText) rootView.findViewById(R.id.et_item_second_password);
        mSmsInfoSwitch = (NPSwitch) rootView.findViewById(R.id.np_switch_sms_info_message);
        mPromoSwitch = (NPSwitch) rootView.findViewById(R.id.np_switch_promo);
        mAgreementsCheckBox = (CheckBox) rootView.findViewById(R.id.cb_agree_agreements);
        mAgreementsTitle = rootView.findViewById(R.id.tv_title_agree_agreements);
        mRegisterButton = rootView.findViewById(R.id.register_btn);
        mCityWrapper = rootView.findViewById(R.id.item_change_city);
        // Never added to the layout; it mirrors the agreements checkbox as text ("isChecked" or
        // empty), so that the validator, which is given TextViews, can see the acceptance state.
        mFakeTextView = new TextView(mAppContext);
        mAgreementsInfoView = (NPInfoView) rootView.findViewById(R.id.np_info_view_agreements);
        mAgreementsToolTipView = (NPToolTipView) rootView.findViewById(R.id.np_toll_tip_view);
        setEditField(mPhoneLayout, mPhoneNumber);
        mPhoneNumber.setTag("phoneTag");
    }

    private void setListeners(){
        mBirthdayWrapper.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mGenderMale.setOnCheckedChangeListener(this);
        mGenderFemale.setOnCheckedChangeListener(this);
        mCityWrapper.setOnClickListener(this);
        mFioWrapper.setOnClickListener(this);
        mAgreementsTitle.setOnClickListener(this);
        // Keeps mFakeTextView in step with the checkbox on every change, so checking and then
        // unchecking leaves it empty again.
        mAgreementsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFakeTextView.setText("isChecked");
                } else {
                    mFakeTextView.setText("");
                }
            }
        });
        // Registered only after initUI has found every view passed to the validator.
        checkAndRegister();
    }

    private void setInfo(){

        // Presence is tested with a null default, and the object is then read again; the default
        // in the second call is mInputAddressHolder, which is still null at this point.
        if (SharedPrefsHelper.getObject(InputAddressHolder.class.getSimpleName(), null) != null) {
            mInputAddressHolder = (InputAddressHolder) SharedPrefsHelper.getObject(
                    InputAddressHolder.class.getSimpleName(), mInputAddressHolder);
            mAddress.setText(mInputAddressHolder.getFormattedAddress());
        }

        // The city is shown only when the description is empty, or when splitting it on "-" gives
        // at most two parts: "A-B" gives 2 parts and is shown, while "A-B-C" gives 3 and leaves
        // the view untouched.
        if (TextUtils.isEmpty(mRegisterUserProfile.cityDescription) ||
                mRegisterUserProfile.cityDescription.split("-").length <= 2) {
            mCity.setText(mRegisterUserProfile.cityDescription);
        }
    }

    private void setToolTip() {
        if (isAlive()) {
            mAgreementsToolTipView.setToolTip(mAgreementsInfoView, ResHelper.getString(R.string.agree_title),
                    ResHelper.getString(R.string.tool_tip_agreements_text));
        }
    }


    //set when CheckBox female or male checked persist, and set other checkBox enabled for possible checking-changing
    private void onGenderChange(View view) {
        // The checked box is disabled so it cannot be unticked by a second tap, and the other box
        // is enabled and cleared; that setChecked(false) fires this method again for the cleared
        // box, but it is now unchecked and no branch matches, so the state stays stable.
        if (mGenderMale.isChecked() && view == mGenderMale) {
            mRegisterUserProfile.setGender("M");
            mGenderFemale.setEnabled(true);
            mGenderFemale.setChecked(false);
            mGenderMale.setEnabled(false);
        } else if (mGenderFemale.isChecked() && view == mGenderFemale) {
            mRegisterUserProfile.setGender("F");
            mGenderMale.setEnabled(true);
            mGenderMale.setChecked(false);
            mGenderFemale.setEnabled(false);
        }
    }

    //set from 3 years to 70 years date range
    private void initDateTimePicker() {
        Calendar calendar = Calendar.getInstance();

        // The picker opens on today's year, month and day, using the same Calendar that bounds the
        // range below.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                true
        );

        datePickerDialog.setLocale(NovaPoshtaApp.getAppLocale());
        datePickerDialog.setVibrate(true);
        // If today is day D of month M in year Y, the selectable range runs from D/M/(Y−70) to
        // D/M/(Y−3).
        datePickerDialog.setDateRange(calendar.get(Calendar.YEAR) - 70, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR) - 3,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The "datepicker" tag is the key used just below to find the dialog in the fragment
        // manager again.
        datePickerDialog.show(getFragmentManager(), "datepicker");

        // When the fragment was recreated, the dialog found under the tag gets dateListener
        // attached again.
        if (mSavedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("datepicker");
            if (dpd != null) dpd.setOnDateSetListener(dateListener);
        }
    }

    /**
     * The picked date is put into a Calendar to get the full month name ("MMMM") in the app
     * locale. The view shows the day, month name and year, while the profile receives the numeric
     * form, with the same month index passed unchanged.
     */
    private final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            SimpleDateFormat formatter = new SimpleDateFormat("MMMM", NovaPoshtaApp.getAppLocale());
            String monthName = formatter.format(calendar.getTime());

            mBirthday.setText(DateFormatHelper.getFormattedDateFromDate(day, monthName, year));
            mRegisterUserProfile.setBirthDay(DateFormatHelper.getFormattedDateFromDate(day, month, year));
        }
    };

    @Override
    public void onClick(View v) {
        // Clears focus from all four edit fields before any click is handled.
        hideKeyboard();
        switch (v.getId()) {

            case R.id.birthday_wrapper:
                initDateTimePicker();
                break;

            case R.id.register_btn:
                onRegisterButtonClick();
                break;

            // Tablets get PopUpActivity with a flag and the fragment to show; phones get the full
            // activity. Both receive the current address holder, which may be null.
            case R.id.address_layout:
                Intent intent;
                if(NovaPoshtaApp.isTablet()){
                    intent = new Intent(getParentActivity(), PopUpActivity.class);
                    intent.putExtra("from_register_activity", true);
                    intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_ADDRESS_FRAGMENT);
                }else{
                   intent = new Intent(getParentActivity(), InputAddressActivity.class);
                }
                intent.putExtra(InputAddressFragment.ADDRESS_RESULT, mInputAddressHolder);
                // Results for 101, 501 and 601 are handled in onEventMainThread, not in an
                // onActivityResult override here.
                startActivityForResult(intent, 101);
                break;

            case R.id.item_change_fio:
                Intent fioIntent;
                if(NovaPoshtaApp.isTablet()){
                    fioIntent = new Intent(getParentActivity(), PopUpActivity.class);
                    fioIntent.putExtra("from_register_activity", true);
                    fioIntent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_FIO_FRAGMENT);
                }else{
                    fioIntent = new Intent(getParentActivity(), InputFioActivity.class);
                }
                fioIntent.putExtra(InputFioFragment.FIO_RESULT, mInputNameHolder);
                fioIntent.putExtra("register_key", true);
                startActivityForResult(fioIntent, 501);
                break;

            case R.id.item_change_city:
                // If the fragment is no longer alive, the method returns without opening the city
                // list.
                if (!isAlive()) {
                    return;
                }
                Intent city;
                if(NovaPoshtaApp.isTablet()){
                    city = new Intent(getParentActivity(), PopUpActivity.class);
                    city.putExtra("from_register_activity", true);
                    city.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
                }else{
                    city = new Intent(getParentActivity(), InputUsingListActivity.class);
                }
                // The "from_list" flag is sent on both the tablet and the phone path.
                city.putExtra("from_list", true);
                startActivityForResult(city, 601);
                break;

            case R.id.tv_title_agree_agreements:
                String url;
                // The Ukrainian terms URL is used when the app locale is Ukrainian, otherwise the
                // Russian one.
                if (NovaPoshtaApp.isAppLocaleUa()) {
                    url = ResHelper.getString(R.string.terms_of_service_on_reg_ua);
                } else {
                    url = ResHelper.getString(R.string.terms_of_service_on_reg_ru);
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A SecurityException is logged and re-posted as a SecurityExceptionEvent; any
                // other exception, such as a missing handler for the URL, is only logged.
                try {
                    startActivity(browserIntent);
                } catch (SecurityException exception) {
                    Crashlytics.logException(exception);
                    EventBus.getDefault().post(new SecurityExceptionEvent(exception, 3));
                } catch (Exception exception) {
                    Crashlytics.logException(exception);
                }
                break;
        }
    }

    /**
     * The profile is written before the password check, so it is updated even when the two
     * passwords differ. A mismatch is the only case that shows the toast; with no network, only
     * the connection dialog is shown.
     */
    private void onRegisterButtonClick() {
        if (setRegisterUserProfileAndCheck()) {
            if (NovaPoshtaApp.isNetworkAvailable()) {
                // Every UI call in this flow is guarded by isAlive, because the callbacks can
                // arrive after the fragment has left the screen.
                if(isAlive()){
                mActivity.showProgressDialog();}
                APIHelper.registerUser(new APICallback<APIResponse>() {
                    @Override
                    public void onSuccess(APIResponse response) {
                        // An unsuccessful response never advances the page. Its server error
                        // strings are shown when any of them are known.
                        if (!response.success) {
                            if(isAlive()){
                                mActivity.hideProgressDialog();
                                parseAndShowErrorDialog(response.errors);
                            }
                        } else {
                            // The page-change event is posted outside the isAlive check, so it
                            // fires even if the fragment is gone.
                            Log.d("APIHelper.registerUser success", response.data.toString());
                            if(isAlive()){
                            mActivity.hideProgressDialog();}
                            EventBus.getDefault().post(new MoveToNextPageEvent(1));
                        }
                    }
                    @Override
                    public void onFailure(APIError error) {
                        if(isAlive()){
                            mActivity.hideProgressDialog();
                            // A transport or server failure reaches onFailure and goes to the
                            // activity's generic server error dialog, not to
                            // parseAndShowErrorDialog.
                            mActivity.showNPServerErrorDialog(error);
                        }
                    }
                });
            } else {
                if(isAlive()){
                mActivity.showInternetConnectionDialog();}
            }
        } else {
            NovaPoshtaApp.showToast(ResHelper.getString(R.string.passwords_not_equals));
        }
    }

    /**
     * Delivered on the main thread; results are applied only while the fragment is alive and the
     * result code is RESULT_OK, so a cancelled screen changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.intent;

        if(isAlive() && resultCode == Activity.RESULT_OK) {
            CityModel selectedFromCity;
            InputAddressHolder inputAddressHolder;
            InputNameHolder inputNameHolder;
            switch (requestCode) {
                case 101:
                    // A null holder in the result leaves the previous address and text as they
                    // were.
                    inputAddressHolder = (InputAddressHolder) data.getSerializableExtra(InputAddressFragment.ADDRESS_RESULT);
                    if (inputAddressHolder != null) {
                        mInputAddressHolder = inputAddressHolder;
                        mAddress.setText(mInputAddressHolder.getFormattedAddress());
                    }
                    break;

                case 501:
                    inputNameHolder = (InputNameHolder) data.getSerializableExtra(InputFioFragment.FIO_RESULT);
                    if (inputNameHolder != null) {
                        mInputNameHolder = inputNameHolder;
                        mFio.setText(inputNameHolder.getFormattedName());
                    }
                    break;

                case 601:
                    String selected = data.getStringExtra("Selected_city");
                    // The "Selected_city" extra is looked up in mRealm by the ref field named in
                    // the string resource. The text shows the description in the current language,
                    // while the view's tag keeps the city's ref.
                    selectedFromCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag), selected);
                    mCity.setText(DBHelper.getDescriptionByLang(selectedFromCity));
                    mCity.setTag(selectedFromCity.getRef());
                    break;

            }
        }
    }

    /**
     * Binds the register button and this listener to the listed fields; mFakeTextView comes last
     * so that agreement acceptance is checked along with the real inputs.
     */
    private void checkAndRegister() {
        mFieldsValidator.setTargetButtonAndFieldsWithShake(mRegisterButton, this, mFio, mPhoneNumber,
                mBirthday, mEmail, mCity, mPassword, mSecondPassword, mFakeTextView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two gender boxes are routed here; the agreements checkbox has its own listener.
        switch (buttonView.getId()) {

            case R.id.cb_male:
            case R.id.cb_female:
                onGenderChange(buttonView);
                break;
        }
    }

    //set PhoneNumber with 38 prefix, returns whether both passwords match
    private boolean setRegisterUserProfileAndCheck() {

        // The city text, name parts, phone, email and password are copied whatever their contents;
        // the phone gets "38" prepended, so typed digits D are stored as "38D".
        mRegisterUserProfile.setCityDescription(mCity.getText().toString());
        mRegisterUserProfile.setFirstName(mInputNameHolder.mFirstName);
        mRegisterUserProfile.setLastName(mInputNameHolder.mLastName);
        mRegisterUserProfile.setPatronymic(mInputNameHolder.mPatroName);
        mRegisterUserProfile.setRegisterPhoneNumber("38" + mPhoneNumber.getText().toString());
        mRegisterUserProfile.setFirsRegisterEmail(mEmail.getText().toString());
        mRegisterUserProfile.setPassword(mPassword.getText().toString());
        // The two fields are compared by character content, so two empty password fields count as
        // matching.
        return TextUtils.equals(mPassword.getText(), mSecondPassword.getText());
    }

    //errors respond from server will be parse and show user
    private void parseAndShowErrorDialog(String[] errors) {
        // Each server error is matched against the first resource array, and a match at index j
        // appends entry j of the second array plus a newline. For errors ["X","Y"] where only X
        // matches index 2, the body is entry 2 followed by "\n". Unmatched errors are dropped,
        // duplicates repeat, and nothing is shown if none match.
        String dialogMessageBody = "";
        String[] engErrors = ResHelper.getStringArray(R.array.np_register_new_api_errors_api);
        // Must have an entry at every index of engErrors, since the two arrays are read in
        // parallel.
        String[] localizedErrors = ResHelper.getStringArray(R.array.np_register_new_api_errors_eng);

        for (String error : errors) {
            for (int j = 0; j < engErrors.length; j++) {
                if (error.equals(engErrors[j])) {
                    dialogMessageBody = dialogMessageBody + localizedErrors[j] + "\n";
                }
            }
        }
        if (!TextUtils.isEmpty(dialogMessageBody))
            mActivity.showRegisterErrorDialog(dialogMessageBody);
    }

    @Override
    public void onPause() {
        Log.i();
        NovaPoshtaActivity activity = getParentActivity();
        if (activity != null) {
            // Only the first focused field in this order is used to hide the soft keyboard through
            // the parent activity, which is checked for null first.
            if (mPhoneNumber.isFocused()) {
                activity.hideSoftKeyboard(mPhoneNumber);
            } else if (mEmail.isFocused()) {
                activity.hideSoftKeyboard(mEmail);
            } else if (mPassword.isFocused()) {
                activity.hideSoftKeyboard(mPassword);
            } else if (mSecondPassword.isFocused()) {
                activity.hideSoftKeyboard(mSecondPassword);
            }
        }
        super.onPause();
    }

    /**
     * Only clears focus; the soft keyboard itself is hidden through the activity in onPause.
     */
    private void hideKeyboard() {
        mPhoneNumber.clearFocus();
        mEmail.clearFocus();
        mPassword.clearFocus();
        mSecondPassword.clearFocus();
    }
}
