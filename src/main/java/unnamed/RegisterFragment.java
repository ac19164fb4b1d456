/*
 * Runs a registration form that works in either personal or company mode and fills the shared
 * RegisterUserProfile singleton before calling APIHelper.registerUser. onCreateView binds the
 * views, wires the listeners (which also starts personal mode), restores the stored address and
 * city, and shows a tooltip, in that order. Name, city, address and ownership form come from other
 * screens started with request codes 501, 601, 101 and 5556, and their results arrive as
 * ActivityResultEvent in onEventMainThread. The radio buttons call switchMode, which swaps the
 * visible containers and the set of required fields bound to the register button. Submitting
 * copies every field into the profile, checks that the two passwords match, shows progress, and on
 * success posts MoveToNextPageEvent(1).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.OwnerShipFormActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.InputOwnerShipFormHolder;
import ua.selnezo.data.RegisterUserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.views.np.NPToolTipView;

public class RegisterFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Shared singleton that the date listener, the gender boxes and fillProfileAndValidate write
     * into; registerUser is called after these writes.
     */
    private final RegisterUserProfile profile = RegisterUserProfile.getInstance();

    /**
     * Receives the picked date and stores it in three forms: month-name text for the screen, plus
     * dot and dash strings in the profile. The month is zero-based, as Calendar uses it, because
     * showDatePicker seeds the dialog from Calendar.MONTH.
     */
    private final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {

            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth);

            // The month name is formatted from a real Calendar with "MMMM", so it follows the
            // app's current locale; monthOfYear 0 gives that locale's full name for the first
            // month.
            String monthName = new SimpleDateFormat("MMMM", NovaPoshtaApp.getCurrentLocale())
                    .format(c.getTime());

            birthdayText.setText(DateFormatUtils.formatDateWithMonthName(dayOfMonth, monthName, year));
            // The raw zero-based monthOfYear is passed on; any shift to a one-based month is left
            // to DateFormatUtils.
            profile.setBirthDay(DateFormatUtils.formatDotDateFromParts(dayOfMonth, monthOfYear, year));
            profile.setFormattedBirthday(DateFormatUtils.formatDashDate(dayOfMonth, monthOfYear, year));
        }
    };

    private Context context;

    private TextView birthdayText;

    private CheckBox checkMale, checkFemale;

    private TextView useCatalogCheckedText, agreementCheckedText;

    private CheckBox useCatalogCheckbox, agreementCheckbox;

    private TextView titleText, fioText, cityText, addressText, ownershipText;

    private TextView termsText;

    private EditText phoneEdit, emailEdit, passwordEdit, passwordRepeatEdit, companyNameEdit, edrpouEdit;

    private RadioButtonMuseo300 radioPersonal, radioCompany;

    private View bottomContainer, registerButton, phoneContainer, companyNameContainer,
            edrpouContainer, addressButton, usingListButton, fioButton,
            companyContainer, personalContainer, helpButton, ownershipButton;

    private NPSwitch switchOne, switchTwo;

    /**
     * Ref of the chosen ownership form, set only by a 5556 result and copied into the profile at
     * submit; it stays null until a form is picked.
     */
    private String ownershipRef;

    /**
     * Address received from the address input screen or restored from storage.
     */
    private InputAddressHolder addressHolder;

    /**
     * Set only by a 501 result from the name screen. fillProfileAndValidate reads its fields, and
     * it is passed back to the name screen when that screen is reopened.
     */
    private InputNameHolder nameHolder;

    private NPInfoView infoView;

    private NPToolTipView tooltipView;

    /**
     * Non-null when the view was rebuilt from saved state; showDatePicker uses it to reattach the
     * listener to a dialog restored under the same tag.
     */
    private Bundle savedState;

    private BaseActivity hostActivity;

    /**
     * Drops focus from all six editable fields. It runs before validation and before any click is
     * handled, so no field keeps focus while another screen or the picker opens.
     */
    private void clearFieldFocus(){
        phoneEdit.clearFocus();
        emailEdit.clearFocus();
        passwordEdit.clearFocus();
        passwordRepeatEdit.clearFocus();
        edrpouEdit.clearFocus();
        companyNameEdit.clearFocus();
    }

    /**
     * Opens the birthday picker preset to today's month and day three years back. It limits the
     * choice to between 70 and 3 years ago: with today being day D of month M in year Y, the range
     * runs from D/M/(Y-70) to D/M/(Y-3).
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog
                .newInstance(dateListener, calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.setLocale(NovaPoshtaApp.getCurrentLocale());
        datePickerDialog.setRangeEnabled(true);
        datePickerDialog.setDateRange(
                calendar.get(Calendar.YEAR) - 70,
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.YEAR) - 3,
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The tag "datepicker" is the key used just below to find the dialog again.
        datePickerDialog.show(this.getFragmentManager(), "datepicker");

        // After a rebuild, the dialog found under the tag is given this instance's listener, so a
        // picked date updates this fragment's views and profile.
        if (savedState != null) {
            DatePickerDialog datePickerDialog1 = (DatePickerDialog) getFragmentManager()
                    .findFragmentByTag("datepicker");
            if (datePickerDialog1 != null) {
                datePickerDialog1.setOnDateSetListener(dateListener);
            }
        }
    }
    /*
     * ********************* Bindings section begins *****************
     */
    private void bindViews(View view) {

        // Looks up every view from the inflated layout. setListeners, loadSavedData and switchMode
        // dereference these fields, so this must run first.
        bottomContainer = view.findViewById(R.id.register_pb_birth);
        birthdayText = (TextView) view.findViewById(R.id.register_tv_birthday);
        checkMale = (CheckBox) view.findViewById(R.id.register_cb_man);
        checkFemale = (CheckBox) view.findViewById(R.id.register_cb_woman);

        radioPersonal = (RadioButtonMuseo300) view.findViewById(R.id.rb_personal);
        radioCompany = (RadioButtonMuseo300) view.findViewById(R.id.rb_company);

        companyNameEdit = (EditText) view.findViewById(R.id.n_etv_company);
        companyNameContainer = view.findViewById(R.id.v_company_name);
        ownershipText = (TextView) view.findViewById(R.id.tv_ownership_form);
        ownershipButton = view.findViewById(R.id.v_ownership_form);
        edrpouEdit = (EditText) view.findViewById(R.id.n_etv_edrpou);
        edrpouContainer = view.findViewById(R.id.v_edrpou);

        companyContainer = view.findViewById(R.id.rv_company_container);
        personalContainer = view.findViewById(R.id.rv_personal_container);

        addressButton = view.findViewById(R.id.register_rl_address_brith);

        fioButton = view.findViewById(R.id.register_et_fio_birth);
        titleText = (TextView) view.findViewById(R.id.register_tv_seller);
        fioText = (TextView) view.findViewById(R.id.register_tv_fio_birth);
        cityText = (TextView) view.findViewById(R.id.register_tv_city_birth);

        addressText = (TextView) view.findViewById(R.id.register_tv_address_brith);

        phoneContainer = view.findViewById(R.id.phone_number_container);
        phoneEdit = (EditText) view.findViewById(R.id.phone_number_edit);

        emailEdit = (EditText) view.findViewById(R.id.send_pack_email_et);

        emailEdit.setTag("emailTag");

        agreementCheckbox = (CheckBox) view.findViewById(R.id.register_cb_agreementTwo);
        termsText = (TextView) view.findViewById(R.id.register_tv_agreement);

        passwordEdit = (EditText) view.findViewById(R.id.register_et_password);
        passwordRepeatEdit = (EditText) view.findViewById(R.id.register_et_password_repeat);
        switchOne = (NPSwitch) view.findViewById(R.id.cb_agreementOne);
        switchTwo = (NPSwitch) view.findViewById(R.id.cb_agreementTwo);
        useCatalogCheckbox = (CheckBox) view.findViewById(R.id.register_chb_use_catalog);
        helpButton = view.findViewById(R.id.fba_register_help);
        registerButton = view.findViewById(R.id.register_b_register);
        usingListButton = view.findViewById(R.id.register_rl_use_catalog);

        // These two TextViews are built in code and never added to the layout. Their text mirrors
        // a checkbox ("isChecked" or empty), so a checkbox state can be passed to
        // bindRequiredFields like a text field.
        useCatalogCheckedText = new TextView(context);
        agreementCheckedText = new TextView(context);
        infoView = (NPInfoView) view.findViewById(R.id.v_info);
        tooltipView = (NPToolTipView) view.findViewById(R.id.v_tooltip);
        showTextInputError(phoneContainer, phoneEdit);
        showTextInputError(companyNameContainer, companyNameEdit);
        showTextInputError(edrpouContainer, edrpouEdit);

        phoneEdit.setTag("phoneTag");

        setupLinks(termsText);
    }

    /*
     * ********************* Interactive section begins *****************
     */

    private void onUseCatalogChanged(CompoundButton v, boolean isChecked) {
        // useCatalogCheckedText is not passed to bindRequiredFields in either mode, so this state
        // does not affect the required-field check.
        if (isChecked) {
            useCatalogCheckedText.setText("isChecked");
        } else {
            useCatalogCheckedText.setText("");
        }
    }

    /**
     * agreementCheckedText is in the required field list in both modes, so agreementCheckbox must be
     * checked before registering.
     */
    private void onAgreementChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            agreementCheckedText.setText("isChecked");
        } else {
            agreementCheckedText.setText("");
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. A SecurityException is logged and also
     * posted as ErrorEvent with code 3. Any other exception, such as no app to handle the link, is
     * only logged.
     */
    private void openUrl(String url) {
        Intent postBack;
        postBack = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try {
            startActivity(postBack);
        } catch (SecurityException e) {
            ErrorLogger.log(e);
            EventBus2.getDefault().post(new ErrorEvent(e, 3));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Makes the two checkboxes behave as a pair. The box just checked records "M" or "F" and is
     * disabled so it cannot be unchecked, while the other is re-enabled and cleared. Clearing the
     * other box calls this again with that box unchecked, so neither branch runs and the calls do
     * not loop.
     */
    private void onGenderChecked(View v) {
        if (checkMale.isChecked() && v == checkMale) {
            profile.setGender("M");
            checkFemale.setEnabled(true);
            checkFemale.setChecked(false);
            checkMale.setEnabled(false);
        } else if (checkFemale.isChecked() && v == checkFemale) {
            profile.setGender("F");
            checkMale.setEnabled(true);
            checkMale.setChecked(false);
            checkFemale.setEnabled(false);
        }
    }

    /**
     * Runs in a fixed order: clear focus, copy the fields into the profile and check the
     * passwords, then require loaded app state, show progress, and call the API. A password
     * mismatch shows a toast and stops, but the profile has already been overwritten with the
     * current input.
     */
    private void submitRegistration() {

        clearFieldFocus();

        if(!fillProfileAndValidate()){
            ToastHelper.show(ResourceStrings.getString(R.string.fill_user_info_data));
            return;
        }

        // If app state is not loaded yet, the dialog is hidden and the method returns without any
        // message or retry.
        if(!NovaPoshtaApp.isStateLoaded()) {
            if(isAttached()) {
                hostActivity.hideDialog();
            }
            return;
        }

        // Every path taken after progress is shown hides it again inside the callback, unless the
        // fragment has detached by then.
        if(isAttached()) {
            hostActivity.showProgress();
        }

        APIHelper.registerUser(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if(isAttached()) {
                    hostActivity.hideProgressOnUi();
                    hostActivity.showApiError(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                // A response counts as success when its success flag is set or it carries no
                // errors.
                if(response.success || !response.hasErrors()) {
                    Logger3.e("APIHelper.registerUser success", response.data.toString());
                    if(isAttached()) {
                        hostActivity.hideProgressOnUi();
                    }
                    // Posted outside the attach check, so the move to the next page is requested
                    // even if this fragment has detached meanwhile.
                    EventBus2.getDefault().post(new MoveToNextPageEvent(1));
                } else {
                    if(isAttached()) {
                        hostActivity.hideProgressOnUi();
                        // A failed response gets a dialog only when getErrorMessage returns
                        // non-empty text; otherwise progress just disappears.
                        String msg = getErrorMessage();
                        if(!TextUtils.isEmpty(msg)) {
                            hostActivity.showStringDialog(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns the two phrases inside the agreement text into clickable links. Each link is found by
     * searching the full text, then gets a click span, an underline and the red text colour.
     * LinkMovementMethod is set so the TextView passes taps to the ClickableSpans.
     */
    private void setupLinks(TextView tv) {
        /* Spans for text and tos link. */
        String text = ResourceStrings.getString(R.string.iAgreeWithTermsAndPrivacy);
        String chooseTerms = ResourceStrings.getString(R.string.termsOfService);
        String choosePrivacy = ResourceStrings.getString(R.string.privacyPolicy);

        SpannableString ss = new SpannableString(text);
        // On tap, picks the Ukrainian or Russian rules URL from remote config based on
        // isSupported(). An empty value skips both the analytics event and opening the link.
        ClickableSpan terms = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                if(!isAttached()) {
                    return;
                }

                // The privacy span below follows the same steps, with the privacy-policy keys and
                // its own analytics label.
                String rule;
                if(NovaPoshtaApp.isSupported()) {
                    rule = remoteConfig.getString(R.string.USER_RULES_UKR);
                } else {
                    rule = remoteConfig.getString(R.string.USER_RULES_RU);
                }

                if (TextUtils.isEmpty(rule))
                    return;

                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.term));
                openUrl(rule);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                if(!isAttached()) {
                    return;
                }

                String policy;
                if(NovaPoshtaApp.isSupported()) {
                    policy = remoteConfig.getString(R.string.PRIVACY_POLICY_UKR);
                } else {
                    policy = remoteConfig.getString(R.string.PRIVACY_POLICY_RU);
                }

                if (TextUtils.isEmpty(policy))
                    return;

                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.privacy));
                openUrl(policy);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };

        // If a phrase is not found, its bounds stay 0 and 0, so its spans cover an empty range and
        // nothing becomes clickable.
        int termStart = 0;
        int termEnd = 0;
        // The resource strings are compiled as regular expressions, so any regex metacharacters in
        // them act as syntax, not literal text.
        Pattern termsPattern = Pattern.compile(chooseTerms);
        Matcher termsMatcher = termsPattern.matcher(text);
        // The loop keeps the last match of the terms phrase, while the privacy search below keeps
        // only the first match.
        while (termsMatcher.find()) {
            termStart = termsMatcher.start();
            termEnd = termsMatcher.end();
        }
        int privacyStart = 0;
        int privacyEnd = 0;
        Pattern privacyPattern = Pattern.compile(choosePrivacy);
        Matcher privacyMatcher = privacyPattern.matcher(text);
        if (privacyMatcher.find()) {
            privacyStart = privacyMatcher.start();
            privacyEnd = privacyMatcher.end();
        }
        ss.setSpan(terms, termStart, termEnd, 0);
        ss.setSpan(new UnderlineSpan(), termStart, termEnd, 0);
        ss.setSpan(new ForegroundColorSpan(ResourceStrings.getColor(R.color.red_text)), termStart, termEnd, 0);
        ss.setSpan(privacy, privacyStart, privacyEnd, 0);
        ss.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, 0);
        ss.setSpan(new ForegroundColorSpan(ResourceStrings.getColor(R.color.red_text)), privacyStart, privacyEnd, 0);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Restores the address stored under the InputAddressHolder class's simple name, then shows the
     * profile's city.
     */
    private void loadSavedData() {

        if (PreferenceStore.getInstance().getObject(InputAddressHolder.class.getSimpleName(), InputAddressHolder.class) != null) {
            addressHolder = (InputAddressHolder) PreferenceStore.getInstance().getObject(InputAddressHolder.class.getSimpleName(), InputAddressHolder.class);
            addressText.setText(addressHolder.getFormattedAddress());
        }
        if (!TextUtils.isEmpty(profile.cityDescription)) {
            // A description that splits into more than two parts on "-" is not shown: "A-B" gives
            // 2 parts and is shown, while "A-B-C" gives 3 and leaves the city text unchanged.
            if (profile.cityDescription.split("-").length > 2) {
                return;
            }
        }
        cityText.setText(profile.cityDescription);
    }

    /**
     * The fragment itself handles the clicks and the gender and radio changes. The catalog and
     * agreement boxes get method references because they only update their hidden TextViews.
     */
    private void setListeners() {

        bottomContainer.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        checkMale.setOnCheckedChangeListener(this);
        checkFemale.setOnCheckedChangeListener(this);
        usingListButton.setOnClickListener(this);
        fioButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        radioCompany.setOnCheckedChangeListener(this);
        radioPersonal.setOnCheckedChangeListener(this);
        ownershipButton.setOnClickListener(this);

        useCatalogCheckbox.setOnCheckedChangeListener(this::onUseCatalogChanged);

        agreementCheckbox.setOnCheckedChangeListener(this::onAgreementChanged);

        // Starts in personal mode, which also sets the title and binds the personal required-field
        // list, before any radio callback has run.
        switchMode(false);
    }

    /**
     * Copies every field into the profile whatever the mode, so company fields are also sent in
     * personal mode and the birthday in company mode. Only password equality decides the result:
     * two empty passwords count as a match.
     */
    private boolean fillProfileAndValidate() {
        profile.setCityDescription(cityText.getText().toString());
        // The tag holds the city ref set by a 601 result. Without one, the profile keeps whatever
        // ref it already had.
        if (cityText.getTag() != null) {
            profile.setCityRef((String) cityText.getTag());
        }

        profile.setFirstName(nameHolder.firstName);
        profile.setLastName(nameHolder.lastName);
        profile.setPatronymic(nameHolder.patroName);

        // The fixed "38" prefix is put before the typed digits, so a field holding digits D is
        // stored as "38" followed by D.
        profile.setRegisterPhoneNumber("38" + phoneEdit.getText().toString());
        profile.setFirsRegisterEmail(emailEdit.getText().toString());

        profile.setPassword(passwordEdit.getText().toString());

        profile.setOrganizatonName(String.valueOf(companyNameEdit.getText()));
        profile.setOwnerShipForm(ownershipRef);
        profile.setEDRPOU(String.valueOf(edrpouEdit.getText()));

        return TextUtils.equals(passwordEdit.getText(), passwordRepeatEdit.getText());
    }

    /**
     * Anchors the info tooltip to infoView. It is skipped when the fragment is not attached.
     */
    private void showTooltip() {
        if (!isAttached()) {
            return;
        }
        tooltipView.setToolTip(infoView, ResourceStrings.getString(R.string.user_info),
                ResourceStrings.getString(R.string.attributes_registration));

    }

    /**
     * Personal mode shows the birthday row and requires the birthday. Company mode hides it and
     * instead requires the EDRPOU, the company name and the ownership form. Both modes require the
     * name, phone, email, city, both passwords and the agreement.
     */
    private void switchMode(boolean companyMode) {
        if(companyMode) {
            companyContainer.setVisibility(View.VISIBLE);
            personalContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            titleText.setText(ResourceStrings.getString(R.string.m_CorporateClient_mob));
            ViewUtils.bindRequiredFields(registerButton, this, fioText,
                    phoneEdit, emailEdit, cityText, edrpouEdit,
                    companyNameEdit, ownershipText, passwordEdit,
                    passwordRepeatEdit, agreementCheckedText);
        } else {
            companyContainer.setVisibility(View.GONE);
            personalContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            titleText.setText(ResourceStrings.getString(R.string.register_new_profile));
            ViewUtils.bindRequiredFields(registerButton, this, fioText,
                    phoneEdit, birthdayText, emailEdit, cityText,
                    passwordEdit, passwordRepeatEdit, agreementCheckedText);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // company and personal are handled as a pair. Checking one clears the other, which calls
        // back here with isChecked false, and that call is ignored, so switchMode runs once per
        // change.
        switch (view.getId()) {
            case R.id.register_cb_man:
            case R.id.register_cb_woman: {
                onGenderChecked(view);
                break;
            }

            case R.id.rb_company: {
                if(isChecked) {
                    radioPersonal.setChecked(false);
                    switchMode(true);
                }
                break;
            }

            case R.id.rb_personal: {
                if(isChecked) {
                    radioCompany.setChecked(false);
                    switchMode(false);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while detached, because every branch needs the host activity.
        if (!isAttached()) {
            return;
        }
        clearFieldFocus();
        switch (v.getId()) {
            // Opens the list screen, or the pop-up host on tablets, with request 601. Its result
            // supplies the "Selected_city" ref that onEventMainThread resolves into the city text
            // and tag.
            case R.id.register_rl_use_catalog: {
                Intent useCatalog;
                if (DeviceUtils.isTablet()) {
                    useCatalog = new Intent(getParentActivity2(), PopUpActivity.class);
                    useCatalog.putExtra("from_register_activity", true);
                    useCatalog.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
                } else {
                    useCatalog = new Intent(getParentActivity2(), InputUsingListActivity.class);
                }
                useCatalog.putExtra("from_list", true);
                startActivityForResult(useCatalog, 601);
                break;
            }

            case R.id.register_b_register: {
                submitRegistration();
                break;
            }

            case R.id.register_pb_birth: {
                showDatePicker();
                break;
            }

            case R.id.register_rl_address_brith: {
                Intent address;
                if (DeviceUtils.isTablet()) {
                    address = new Intent(getParentActivity2(), PopUpActivity.class);
                    address.putExtra("from_register_activity", true);
                    address.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT);
                } else {
                    address = new Intent(getParentActivity2(), InputAddressActivity.class);
                }
                // The current address, which may be null, is passed so the address screen can
                // start from it. The result returns under the same key with request 101.
                address.putExtra(AddressInputFragment.ADDRESS_HOLDER_KEY, addressHolder);
                startActivityForResult(address, 101);
                break;

            }

            case R.id.fba_register_help: {
                String helpLink;
                // Unlike the agreement links, the help URL comes from string resources, not remote
                // config, and it is opened without an empty check.
                if(NovaPoshtaApp.isSupported()) {
                    helpLink = ResourceStrings.getString(R.string.HELP_BASE_URL_UKR);
                } else {
                    helpLink = ResourceStrings.getString(R.string.HELP_BASE_URL_RU);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpLink));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    ErrorLogger.log(e);
                    EventBus2.getDefault().post(new ErrorEvent(e, 3));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;
            }

            case R.id.register_et_fio_birth: {
                Intent fio;
                if (DeviceUtils.isTablet()) {
                    fio = new Intent(getParentActivity2(), PopUpActivity.class);
                    fio.putExtra("from_register_activity", true);
                    fio.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FRAGMENT);
                } else {
                    fio = new Intent(getParentActivity2(), InputFioActivity.class);
                }
                // The current name holder and a register flag go to the name screen. Request 501
                // carries the edited holder back.
                fio.putExtra(InputNameFragment.TAG, nameHolder);
                fio.putExtra("register_key", true);
                startActivityForResult(fio, 501);
                break;
            }

            case R.id.v_ownership_form: {
                ComponentActivity activity = getParentActivity2();
                Intent ownershipForm;

                if(DeviceUtils.isTablet()) {
                    ownershipForm = new Intent(activity, PopUpActivity.class);
                    ownershipForm.putExtra("pop_up_fragment",
                            PopUpActivity.FragmentType.OWNERSHIP_FORM_FRAGMENT);
                } else {
                    ownershipForm = new Intent(activity, OwnerShipFormActivity.class);
                }

                // Started from the host activity, not the fragment, with request 5556. Its result
                // is still handled in onEventMainThread by that code.
                activity.startActivityForResult(ownershipForm, 5556);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_register_new_profile, container, false);
        // Stored before the views are bound, so showDatePicker can later tell a rebuilt fragment
        // from a fresh one.
        savedState = savedInstanceState;
        // The application context is used only to build the two hidden TextViews in bindViews.
        context = getParentActivity2().getApplicationContext();
        hostActivity = getParentActivity2();
        // setListeners runs before loadSavedData, so the mode, title and required fields are set
        // up before the stored values are shown.
        bindViews(view);
        setListeners();
        loadSavedData();

        showTooltip();

        return view;

    }

    /**
     * Delivered on the main thread by the event bus. It handles the results of all four screens by
     * request code and drops them if the fragment has detached.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.data;

        if(!isAttached()) {
            return;
        }
        
        switch (requestCode) {
            case 501:
                if (resultCode == Activity.RESULT_OK) {
                    InputNameHolder nameData = (InputNameHolder) data
                            .getSerializableExtra(InputNameFragment.TAG);
                    if (nameData != null) {
                        nameHolder = nameData;
                        fioText.setText(nameData.getFormattedName());
                    }
                }
                break;

            case 5556:
                // Reads the holder only when that extra exists. The other cases read data without
                // a null check once the result is RESULT_OK.
                if (resultCode == Activity.RESULT_OK && event.data != null &&
                        event.data.hasExtra("BUNDLE_KEY_INPUT_OWNERSHIP_FORM")) {
                   InputOwnerShipFormHolder ownershipHolder = (InputOwnerShipFormHolder) event
                            .data.getSerializableExtra("BUNDLE_KEY_INPUT_OWNERSHIP_FORM");

                    if(ownershipHolder != null) {
                        ownershipRef = ownershipHolder.ref;
                        ownershipText.setText(ownershipHolder.description);
                    }
                }
                break;

            case 601:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned ref is looked up in the local database, using the field name
                    // taken from a string resource. The city's ref goes into the tag, and
                    // fillProfileAndValidate later copies it into the profile.
                    String ref = data.getStringExtra("Selected_city");
                    CityModel cityModel = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class,
                            ResourceStrings.getString(R.string.selected_city_ref), ref);
                    cityText.setText(cityModel.getDescription());
                    cityText.setTag(cityModel.getRef());
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The local variable shadows the field, so the field changes only when the
                    // returned holder is non-null.
                    InputAddressHolder addressHolder = (InputAddressHolder) data
                            .getSerializableExtra(AddressInputFragment.ADDRESS_HOLDER_KEY);
                    if (addressHolder != null) {
                        this.addressHolder = addressHolder;
                        addressText.setText(addressHolder.getFormattedAddress());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Logger3.reset() is called on every pause, before the keyboard is hidden.
        Logger3.reset();
        BaseActivity activity = getParentActivity2();
        if(activity != null) {
            // Hides the keyboard for the first focused field in this order. Only one view holds
            // focus at a time, so at most one hide call happens.
            if (phoneEdit.isFocused()) {
                activity.hideKeyboard(phoneEdit);
            } else if (emailEdit.isFocused()) {
                activity.hideKeyboard(emailEdit);
            } else if (passwordEdit.isFocused()) {
                activity.hideKeyboard(passwordEdit);
            } else if (passwordRepeatEdit.isFocused()) {
                activity.hideKeyboard(passwordRepeatEdit);
            } else if (edrpouEdit.isFocused()) {
                activity.hideKeyboard(edrpouEdit);
            } else if (companyNameEdit.isFocused()) {
                activity.hideKeyboard(companyNameEdit);
            }
        }
        super.onPause();
    }
}
