/*
 * Runs the courier-call form: the user picks a pickup address, a sender contact, a pickup date and
 * time and a cargo type, then submits a consolidated courier order to the API. Each picker opens
 * another activity (a PopUpActivity on tablets, a dedicated activity on phones) with a request
 * code, and results come back as ActivityResultEvent on the main thread, where onEventMainThread
 * updates addressHolder, nameHolder or dateTimeHolder. onViewCreated binds the Realm cargo-type
 * holder and then setupView binds views, the toolbar and the cargo buttons and restores the draft
 * that onDestroy saves. Submitting goes from submitOrder, which builds a CourierOnlineOrder, to
 * sendOrderWithPayment, which picks Cash or NonCash from counterparty options, to sendOrder, which
 * calls the API and closes the trace held in loadingDialog.
 */
package unnamed;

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

import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.CourierTimeIntervalActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.input.InputFioFromServerActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CargoTypeHolder;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.OnlineOrder.CounterPartyOptions;
import ua.selnezo.data.OnlineOrder.CourierOnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CargoType;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

public class CourierFragment extends BaseFragment implements ViewConsumer {

    private static final String TAG = CourierActivity.class.getSimpleName();
    /**
     * Kept as a field because a successful order calls clickRightButtonTagged on it.
     */
    NPToolBar toolBar;
    /**
     * Null until an address is picked or restored from the draft; its cityRef feeds the date
     * picker, the order and the user profile city.
     */
    private InputAddressHolder addressHolder;
    /**
     * Sender contact; its contactRef must be set before the address picker may open, and
     * submitOrder and sendOrderWithPayment read it without a null check.
     */
    private InputNamePhoneHolder nameHolder;
    /**
     * Set from the date/time picker result and reset to null whenever the picked city changes or
     * the form is cleared.
     */
    private InputDateTimeHolder dateTimeHolder;
    private View rootView;
    View recipientBlockView;
    private ScrollView scrollView;

    private EditText commentEdit;
    /**
     * dateTimeText shows the formatted address rather than a date, and onDateTimeClick treats its
     * emptiness as "no address picked yet"; dateTimeSummaryText shows the chosen date/time or the
     * ASAP label.
     */
    private TextView dateTimeText, dateTimeSummaryText;
    private TextView organizationText, senderNameText, phoneText, phoneLabelView;
    /**
     * Read back through getDescriptionInput; its text goes to the API as a string in sendOrder and
     * is emptied when the sum switch is turned off.
     */
    private EditText parcelCountEdit;
    private RadioButtonMuseo300 senderRadioButton, recipientRadioButton;
    /**
     * Wraps cargoRadioButtons; saveDraft and submitOrder ask it for the checked button, so it must
     * exist before either runs.
     */
    private ButtonGroupController cargoTypeAdapter;
    private View weightHintView;
    private RadioButton cargoCargoRadio, cargoTiresRadio,
            cargoDocumentsRadio, cargoPalletRadio;
    private CheckBox insuranceCheckBox;

    private final CargoTypeHolder cargoTypeHolder = new CargoTypeHolder();
    /**
     * Cargo ref from the launch bundle or the saved draft; null makes selectCargoType fall back to
     * the Cargo radio.
     */
    private String selectedCargoRef;
    /**
     * One of "Parcel", "Documents" or "Cargo", set by onCargoTypeChecked and sent to the API as
     * the parcel type.
     */
    private String parcelType = "Parcel";
    /**
     * Used as the do-not-call flag: when checked it prefixes the order comment and is reported to
     * analytics.
     */
    private CheckBox nonCashCheck;
    /**
     * Created once on the first tap without an address and reused, so repeated taps show the same
     * toast; cancelled in onPause.
     */
    private Toast toast;
    /**
     * Filled by addCargoButton in the order cargo types come from Realm; capacity 4 matches the
     * four radios.
     */
    private final ArrayList<RadioButton> cargoRadioButtons = new ArrayList<>(4);
    /**
     * "Sender" or "Recipient", switched by onPayerChecked and written to the order as the payer.
     */
    private String payerRole = "Sender";
    /**
     * The screen trace from BannerRegistry: started in sendOrderWithPayment, then given a success
     * attribute, stopped and set back to null in sendOrder's callbacks, so each submit fetches a
     * new one.
     */
    private AnalyticsEvent2 loadingDialog;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; used for the delayed scroll in bindViews.
     */
    final Handler uiHandler = new Handler();

    public CourierFragment() {
    }

    /**
     * This accessor and those below let the anonymous callbacks in this class read and write
     * private state through an explicit instance.
     */
    static String getParcelType(CourierFragment instance) {
        return instance.parcelType;
    }

    static CheckBox getDoNotCallCheckBox(CourierFragment instance) {
        return instance.nonCashCheck;
    }

    static EditText getDescriptionInput(CourierFragment instance) {
        return instance.parcelCountEdit;
    }

    static CheckBox getInsuranceCheckBox(CourierFragment instance) {
        return instance.insuranceCheckBox;
    }

    static InputAddressHolder getAddressHolder(CourierFragment instance) {
        return instance.addressHolder;
    }

    static InputNamePhoneHolder getContactHolder(CourierFragment instance) {
        return instance.nameHolder;
    }

    static ScrollView getScrollView(CourierFragment instance) {
        return instance.scrollView;
    }

    static AnalyticsEvent2 getProgressDialog(CourierFragment instance) {
        return instance.loadingDialog;
    }

    static void setProgressDialog(CourierFragment instance, AnalyticsEvent2 analyticsEvent2) {
        instance.loadingDialog = analyticsEvent2;
    }

    /**
     * Forwards to the private sendOrder; the counterparty-options callback in sendOrderWithPayment
     * calls it once it knows the payment method.
     */
    static void sendOrderWithCounterparty(CourierFragment instance, CourierOnlineOrder order, InputAddressHolder addressHolder, InputNamePhoneHolder nameHolder, String comment, String paymentMethod, String date, String time, String parcelType) {
        instance.sendOrder(order, addressHolder, nameHolder, comment, paymentMethod, date, time, parcelType);
    }

    /**
     * Positive action of the "please select FIO" dialog shown by onAddressClick: takes the user
     * straight to the contact picker.
     */
    private void onFioPromptConfirmed(MaterialDialog dialog, DialogAction which) {
        openFioFromServer();
    }

    /**
     * The address picker needs the contact ref as contactPersonRef, so without a contact it shows
     * a prompt instead; the result returns under request code 101 in onEventMainThread.
     */
    private void onAddressClick(final View view) {
        if (!isAttached()) return;

        if (nameHolder == null || TextUtils.isEmpty(nameHolder.contactRef)) {
            showMessageDialog(ResourceStrings.getString(R.string.dialog_message_please_select_fio), this::onFioPromptConfirmed);
            return;
        }
        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment",
                    PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT_NEW);
        } else {
            intent = new Intent(getParentActivity2(), InputAddressActivity.class);
        }
        // Marks the request for the new address-input mode and passes the current address,
        // possibly null, so the picker can start from it.
        intent.putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true);
        intent.putExtra(AddressInputFragment2.INPUT_ADDRESS_KEY, addressHolder);
        intent.putExtra("contactPersonRef", nameHolder.contactRef);
        startActivityForResult(intent, 101);
    }

    /**
     * Opens the using-list screen under request code 601, with a popup on tablets as for the other
     * pickers.
     */
    private void onUsingListClick(View view) {
        if (!isAttached()) return;
        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity2(), InputUsingListActivity.class);
        }
        startActivityForResult(intent, 601);
    }

    /**
     * A date can only be picked once an address is shown, because the picker needs the city ref;
     * otherwise a toast asks for the address first.
     */
    private void onDateTimeClick(View view) {
        if (!isAttached()) return;
        if (!TextUtils.isEmpty(dateTimeText.getText())) {
            // Starts the time-interval screen trace before the picker opens.
            BannerRegistry.getCourierSelectTimeIntervalsScreenTrace().start();
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment",
                        PopUpActivity.FragmentType.INPUT_DATE_TIME_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), CourierTimeIntervalActivity.class);
            }
            intent.putExtra("Selected_city", addressHolder.cityRef);
            // Passes the current date/time holder, possibly null, so the picker can preselect it;
            // the result returns under request code 301.
            intent.putExtra("date_time_result", dateTimeHolder);
            startActivityForResult(intent, 301);
        } else {
            if (toast == null) {
                toast = ToastHelper.create(R.string.toast_pick_address_first);
            }
            ToastHelper.show(toast);
        }
    }

    /**
     * Static info dialog about pricing, opened from the info view; it only offers an OK button.
     */
    private void showInfoDialog(View view) {
        new MaterialDialog.Builder(getParentActivity2())
                .title(ResourceStrings.getString(R.string.dialog_info_title_price))
                .content(ResourceStrings.getString(R.string.dialog_info_description_price))
                .positiveText(R.string.label_ok)
                .build()
                .show();
    }

    private void onSubmitClick(View view) {
        submitOrder();
    }

    /**
     * Handed to ViewUtils.bindActionButton with the weight hint view; when invoked it runs
     * submitOrder.
     */
    final View.OnClickListener onCargoClickListener = this::onSubmitClick;

    /**
     * Radio buttons fire on uncheck too, so only the checked event is handled. The mapping to
     * parcelType is: Cargo radio gives "Parcel", Documents gives "Documents", Pallet or Tires
     * gives "Cargo".
     */
    private void onCargoTypeChecked(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        int checkedId = buttonView.getId();

        if (checkedId == R.id.cargoCargoRadio) {
            ViewUtils.bindActionButton(weightHintView, onCargoClickListener, dateTimeText, senderNameText, phoneText, dateTimeSummaryText);
            parcelType = "Parcel";
        } else if (checkedId == R.id.cargoDocumentsRadio) {
            ViewUtils.bindActionButton(weightHintView, onCargoClickListener, dateTimeText, senderNameText, phoneText, dateTimeSummaryText);
            parcelType = "Documents";
        } else if (checkedId == R.id.cargoPalletRadio || checkedId == R.id.cargoTiresRadio) {
            ViewUtils.bindActionButton(weightHintView, onCargoClickListener, dateTimeText, senderNameText, phoneText, dateTimeSummaryText);
            parcelType = "Cargo";
        }
    }

    private final CompoundButton.OnCheckedChangeListener onCargoCheckedListener = this::onCargoTypeChecked;

    /**
     * Back-press handler: accept(null) resets the in-memory form without wiping the stored draft,
     * then the fragment navigates back.
     */
    private void clearOnNavigate() {
        accept(null);
        navigateBack();
    }

    /**
     * Both the OK button and dismissing the success dialog end in onFinish.
     */
    private void onSuccessConfirmed(MaterialDialog dialog, DialogAction which) {
        onFinish();
    }

    private void onSuccessDismissed(DialogInterface dialog) {
        onFinish();
    }

    /**
     * Saves the form as a draft. The cargo ref comes from the checked button's CargoType tag, or
     * from the Cargo radio's tag if none is checked; any exception, such as a missing tag, is
     * logged and leaves the ref null.
     */
    private void saveDraft() {
        String cargoTypeRef = null;
        try {
            if (cargoTypeAdapter.getCheckedButton() != null) {
                cargoTypeRef = ((CargoType) cargoTypeAdapter.getCheckedButton().getTag()).getRef();
            } else {
                cargoTypeRef = ((CargoType) cargoCargoRadio.getTag()).getRef();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Persist the form only when something was entered
        if (addressHolder == null && nameHolder == null && TextUtils.isEmpty(phoneText.getText()) &&
                cargoTypeRef == null && TextUtils.isEmpty(commentEdit.getText())) {
            return;
        }

        // The visible phone text is copied into the contact holder before saving, so a phone typed
        // or formatted in the view is kept with the contact.
        String phone = phoneText.getText().toString();
        if (nameHolder != null) {
            nameHolder.phone = phone;
        }
        AppPreferences2.saveCourierCallForm(addressHolder, nameHolder, phone, cargoTypeRef, null, commentEdit.getText().toString());
    }

    /**
     * Sends the consolidated order with the description text and insurance flag from the form.
     * Both callbacks may arrive after the fragment is detached, so UI work in them is guarded by
     * isAttached.
     */
    private void sendOrder(CourierOnlineOrder order, InputAddressHolder addressHolder, InputNamePhoneHolder nameHolder, String comment, String paymentMethod, String specificDate, String specificTime, String parcelType) {
        APIHelper.sendConsolidateOrder(order, addressHolder, nameHolder, paymentMethod, specificDate,
                specificTime, comment, parcelType, String.valueOf(parcelCountEdit.getText()),
                insuranceCheckBox.isChecked(), new APICallback() {
                    @Override
                    public void onSuccess(APIResponse response) {
                        String number = "";
                        try {
                            // If the barcode can't be extracted, the error is passed to the
                            // callback's two-argument onFailure and logged, and number stays
                            // empty, so the success branch below is skipped.
                            number = GsonUtils.extractConsolidateBarcode(response.data);
                        } catch (Exception e) {
                            Logger3.record(e);
                            onFailure(CourierFragment.class.getSimpleName() + ".callCourierRequest().sendConsolidateOrder()", e);
                            ErrorLogger.log(e);
                        }

                        // Runs on both the success and the failure path.
                        startTimer();

                        // Only a non-empty barcode marks the order as new with its creation time
                        // and shows the success dialog with that number.
                        if (!TextUtils.isEmpty(number)) {
                            order.setNumber(number);
                            order.setDateCreated(System.currentTimeMillis());
                            order.setIsNew(true);
                            if (isAttached()) {
                                showOrderSuccess(number);
                                toolBar.clickRightButtonTagged();
                            }
                            // Clears the stored draft partially once the order has gone through.
                            AppPreferences2.clearCourierCallFormPartial();
                            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(getDoNotCallCheckBox(CourierFragment.this).isChecked() ? R.string.repeat_call : R.string.courier_call_success));
                            Bundle data = new Bundle();
                            // Sent as "cityRef#streetDescription", e.g. a cityRef "abc" with
                            // street "Main St" gives "abc#Main St".
                            data.putString("dispatch_address", addressHolder.cityRef + "#" + addressHolder.streetDescription);
                            data.putString("parcel_type", getParcelType(CourierFragment.this));
                            data.putInt("is_do_not_call_clicked", getDoNotCallCheckBox(CourierFragment.this).isChecked() ? 1 : 0);
                            AnalyticsHelper3.sendCustomEvent(data, "courier_order", UserProfile.getInstance().loyaltyCardNumber);
                        }
                        // The trace is closed with success=true on every onSuccess outcome,
                        // including an empty barcode, and then nulled so the next submit fetches a
                        // fresh one.
                        getProgressDialog(CourierFragment.this).putAttribute(AnalyticsEvent.TraceAttribute.Success.getKey(), String.valueOf(Boolean.TRUE));
                        getProgressDialog(CourierFragment.this).stop();
                        setProgressDialog(CourierFragment.this, null);
                    }

                    @Override
                    public void onFailure(APIError error) {
                        // Shows the API error message, or the generic send-failure text, and
                        // closes the trace with success=false.
                        startTimer();
                        if (isAttached()) {
                            ToastHelper.showText(APIError.getErrorMessage(error, R.string.failure_send_order));
                        }
                        AnalyticsHelper.sendEvent("error", "event", ResourceStrings.getString(R.string.courier_call_failure));
                        getProgressDialog(CourierFragment.this).putAttribute(AnalyticsEvent.TraceAttribute.Success.getKey(), String.valueOf(Boolean.FALSE));
                        getProgressDialog(CourierFragment.this).stop();
                        setProgressDialog(CourierFragment.this, null);
                    }
                });
    }

    /**
     * Tags the radio with its CargoType, adds it to the group list and attaches the shared
     * parcel-type listener.
     */
    private void bindCargoButton(RadioButton button, CargoType cargo) {
        addCargoButton(button, cargo);
        button.setOnCheckedChangeListener(onCargoCheckedListener);
    }

    /**
     * Maps a cargo ref to its radio. setChecked updates the state and performClick also fires the
     * click listeners on the button. An unknown ref selects nothing; null selects the Cargo radio.
     */
    private void selectCargoType(String cargoRef) {
        if (cargoRef != null) {
            switch (cargoRef) {
                case "Pallet":
                    cargoPalletRadio.setChecked(true);
                    cargoPalletRadio.performClick();
                    break;
                case "Documents":
                    cargoDocumentsRadio.setChecked(true);
                    cargoDocumentsRadio.performClick();
                    break;
                case "Cargo":
                    cargoCargoRadio.setChecked(true);
                    cargoCargoRadio.performClick();
                    break;
                case "TiresWheels":
                    cargoTiresRadio.setChecked(true);
                    cargoTiresRadio.performClick();
                    break;
            }
        } else {
            cargoCargoRadio.setChecked(true);
            cargoCargoRadio.performClick();
        }
    }

    /**
     * Name and phone are shown only when both are present; the organization line is shown only for
     * a contact with an EDRPOU. A null holder leaves the views unchanged.
     */
    private void fillContactFields() {
        if (nameHolder != null) {
            if (!TextUtils.isEmpty(nameHolder.phone) && !TextUtils.isEmpty(nameHolder.getFormattedName())) {
                senderNameText.setText(nameHolder.getFormattedName());
                phoneText.setText(PhoneUtils2.formatNationalNumber(nameHolder.phone));
                phoneText.setVisibility(View.VISIBLE);
                phoneLabelView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nameHolder.EDRPOU)) {
                organizationText.setVisibility(View.VISIBLE);
                organizationText.setText(nameHolder.organizationName);
            } else {
                organizationText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The CargoType tag is what saveDraft reads back to get the ref.
     */
    private void addCargoButton(RadioButton button, CargoType cargoType) {
        button.setTag(cargoType);
        cargoRadioButtons.add(button);
    }

    /**
     * Opens the contact picker in organization and sender mode, passing the current contact when
     * there is one; the result returns under request code 501.
     */
    private void openFioFromServer() {
        if (!isAttached()) return;

        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment",
                    PopUpActivity.FragmentType.INPUT_FIO_FROM_NP_SERVER_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity2(), InputFioFromServerActivity.class);
        }
        if (nameHolder != null) {
            intent.putExtra("BUNDLE_INPUT_FIO_HOLDER_KEY", nameHolder);
        }
        intent.putExtra("BUNDLE_ORGANIZATION_KEY", true);
        intent.putExtra("BUNDLE_SENDER_MODE_KEY", true);
        startActivityForResult(intent, 501);
    }

    /**
     * bindViews must run first because the later steps use the bound fields, and setupCargoTypes
     * must come before loadSavedData so selectCargoType finds tagged radios.
     */
    private void setupView() {
        bindViews();
        setupToolBar();
        setupCargoTypes();
        loadSavedData();
    }

    /**
     * The back arrow is shown only on phones. The clear button gets this fragment as its
     * ViewConsumer, so accept runs on clear, together with the views it resets.
     */
    private void setupToolBar() {
        toolBar = rootView.findViewById(R.id.courierToolBar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.fragment_label_send_courier,
                !DeviceUtils.isTablet());
        toolBar.setClearButtonWithCallback(this, dateTimeText, phoneText,
                senderNameText, dateTimeSummaryText, commentEdit);
    }

    /**
     * Needs non-null nameHolder and dateTimeHolder. The date/time array holds the date at index 0
     * and the time at index 1.
     */
    private void sendOrderWithPayment(CourierOnlineOrder order, String comment) {
        if (loadingDialog == null) {
            loadingDialog = BannerRegistry.getCourierScreenTrace();
        }
        loadingDialog.start();

        String[] specificDateTime = dateTimeHolder.getSpecificFormattedDateTimeForCourier();
        // With a contact ref, the counterparty options decide the payment method: a failed request
        // or empty data falls back to "Cash", and parsed options give "NonCash" only when non-cash
        // payment is allowed. Without a ref the order goes out as "Cash" at once.
        if (!TextUtils.isEmpty(nameHolder.contactRef)) {
            APIHelper.getCounterpartyOptions(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    CourierFragment.sendOrderWithCounterparty(CourierFragment.this, order, getAddressHolder(CourierFragment.this), getContactHolder(CourierFragment.this), comment, "Cash", specificDateTime[0], specificDateTime[1], getParcelType(CourierFragment.this));
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (response.data == null || response.data.isEmpty()) {
                        CourierFragment.sendOrderWithCounterparty(CourierFragment.this, order, getAddressHolder(CourierFragment.this), getContactHolder(CourierFragment.this), comment, "Cash", specificDateTime[0], specificDateTime[1], getParcelType(CourierFragment.this));
                        return;
                    }
                    CounterPartyOptions options = GsonUtils.fromJsonElement(response.data.get(0), CounterPartyOptions.class);
                    if (options != null) {
                        CourierFragment.sendOrderWithCounterparty(CourierFragment.this, order, getAddressHolder(CourierFragment.this), getContactHolder(CourierFragment.this), comment, options.isCanNonCashPayment() ? "NonCash" : "Cash", specificDateTime[0], specificDateTime[1], getParcelType(CourierFragment.this));
                    }
                }
            }, nameHolder.contactRef, true);
        } else {
            sendOrder(order, addressHolder, nameHolder, comment, "Cash", specificDateTime[0], specificDateTime[1], parcelType);
        }
    }

    /**
     * Restores the draft. The address comes from preferences. The contact comes from the saved
     * holder if its data is valid, else from the user profile if one is set.
     */
    private void loadSavedData() {
        InputAddressHolder savedAddressHolder = AppPreferences2.getCourierCallFormAddress();
        if (savedAddressHolder != null) {
            addressHolder = savedAddressHolder;
            dateTimeText.setText(addressHolder.getFormattedAddressWithNewRefs());
        }

        InputNamePhoneHolder savedNameHolder = AppPreferences2.getCourierCallNamePhone();
        UserProfile profile = UserProfile.getInstance();

        if (savedNameHolder != null && savedNameHolder.isValidData()) {
            nameHolder = savedNameHolder;
        } else if (profile.isProfileSet()) {
            nameHolder = profile.getInputNameHolder();
        }

        fillContactFields();

        // On tablets the launch data are the fragment arguments; on phones they are the activity
        // intent extras.
        Bundle bundle;
        if (DeviceUtils.isTablet()) {
            bundle = getArguments();
        } else {
            final Intent intent = getParentActivity2().getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            } else {
                bundle = null;
            }
        }
        // The saved draft cargo type is used only when there is no launch bundle; a bundle without
        // "selected_cargo_type" keeps the current selectedCargoRef.
        if (bundle == null) {
            String savedCargoType = AppPreferences2.getCourierCallCargoType();
            if (!TextUtils.isEmpty(savedCargoType)) {
                selectedCargoRef = savedCargoType;
            }
            selectCargoType(selectedCargoRef);
        } else {
            if (bundle.containsKey("selected_cargo_type")) {
                selectedCargoRef =
                        bundle.getString("selected_cargo_type");
            }
            selectCargoType(selectedCargoRef);
        }
        // A comment of only whitespace, such as "  \n", is not restored.
        String savedComment = AppPreferences2.getCourierCallComment();
        if (!TextUtils.isEmpty(savedComment) &&
                !TextUtils.isEmpty(savedComment.replaceAll("\\s", ""))) {
            commentEdit.setText(savedComment);
        }
    }

    /**
     * Binds each Realm cargo type whose ref is one of the four known refs to its radio; other refs
     * are skipped.
     */
    private void setupCargoTypes() {
        cargoCargoRadio = rootView.findViewById(R.id.cargoCargoRadio);
        cargoDocumentsRadio = rootView.findViewById(R.id.cargoDocumentsRadio);
        cargoPalletRadio = rootView.findViewById(R.id.cargoPalletRadio);
        cargoTiresRadio = rootView.findViewById(R.id.cargoTiresRadio);

        for (CargoType cargo : (RealmResults<CargoType>) DBHelper.getRealmBasicDataByLang(cargoTypeHolder)) {
            switch (cargo.getRef()) {
                case "Pallet":
                    bindCargoButton(cargoPalletRadio, cargo);
                    break;
                case "Documents":
                    bindCargoButton(cargoDocumentsRadio, cargo);
                    break;
                case "Cargo":
                    bindCargoButton(cargoCargoRadio, cargo);
                    break;
                case "TiresWheels":
                    bindCargoButton(cargoTiresRadio, cargo);
                    break;
            }
        }

        // The controller is built after all buttons are tagged. Clicking Documents makes it the
        // default selection, which loadSavedData may then override.
        cargoTypeAdapter = new ButtonGroupController(cargoRadioButtons, NovaPoshtaApp.getAppContext());
        cargoDocumentsRadio.performClick();
    }

    /**
     * Starts the size-selection trace that onViewCreated stops after setup. The pan input mode
     * keeps the keyboard from resizing the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BannerRegistry.getCourierSelectSizeScreenTrace().start();
        final BaseActivity activity = getParentActivity2();
        rootView = inflater.inflate(R.layout.fragment_courier_call, container, false);
        applyTabletPadding(rootView.findViewById(R.id.group_courier));
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Routes back presses to clearOnNavigate.
            activity.setBackPressHandler(this::clearOnNavigate);
        }
        return rootView;
    }

    /**
     * Saves the draft when the fragment is destroyed, which is what loadSavedData restores next
     * time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveDraft();
    }

    /**
     * Picker results arrive as events on the main thread; they are ignored when the fragment is
     * detached or the result isn't RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.data;

        if (!isAttached()) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Date/time is cleared unless the new address is in the same city. For example, an
                // old cityRef A with a new A keeps it, a new B clears it, and a missing result
                // also clears it.
                case 101:
                case 102:
                    InputAddressHolder inputAddressHolder = (InputAddressHolder) data.getSerializableExtra(AddressInputFragment2.INPUT_ADDRESS_KEY);
                    boolean isNearest = false;
                    if (event.data.getExtras().containsKey("NEAREST_ADDRESS_BUNDLE_KEY")) {
                        isNearest = event.data.getExtras().getBoolean("NEAREST_ADDRESS_BUNDLE_KEY", false);
                    }
                    boolean isNeedClearDateTime = true;
                    if (inputAddressHolder != null) {
                        if (addressHolder != null) {
                            isNeedClearDateTime = !addressHolder.cityRef.equals(inputAddressHolder.cityRef);
                        }
                        addressHolder = inputAddressHolder;
                        // A "nearest" result has no street, so its area is shown and used as the
                        // street description with building "1".
                        if (isNearest) {
                            String streetName = inputAddressHolder.getArea();
                            dateTimeText.setText(addressHolder.getArea());
                            addressHolder.streetDescription = streetName;
                            addressHolder.building = "1";
                        } else {
                            dateTimeText.setText(inputAddressHolder.getFormattedAddressWithNewRefs());
                        }
                    }
                    if (isNeedClearDateTime) {
                        dateTimeHolder = null;
                        dateTimeSummaryText.setText(null);
                    }
                    break;
                // Codes 501 and 502 both carry a contact holder, which replaces the current one
                // and refreshes the contact views.
                case 501:
                case 502:
                    InputNamePhoneHolder inputNamePhoneHolder = (InputNamePhoneHolder) data.getSerializableExtra(ExtraKeys.NAME_PHONE_KEY);
                    if (inputNamePhoneHolder != null) {
                        nameHolder = inputNamePhoneHolder;
                        fillContactFields();
                    }
                    break;
                case 301:
                    InputDateTimeHolder dateTimeHolder = (InputDateTimeHolder) data.getSerializableExtra("date_time_result");
                    if (dateTimeHolder != null) {
                        this.dateTimeHolder = dateTimeHolder;
                        // ASAP dates show a fixed label; other dates show the formatted date and
                        // time.
                        if (!DateUtils.isAsap(dateTimeHolder.getDate())) {
                            dateTimeSummaryText.setText(dateTimeHolder.getSpecificFormattedDateTime());
                        } else {
                            dateTimeSummaryText.setText(R.string.label_courier_asap);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Cancels the address-first toast so it doesn't stay on screen after the fragment leaves.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * The cargo-type holder must be bound to Realm before setupView, because setupCargoTypes
     * queries through it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DBHelper.setRealmBasicDataHolder(realm, CargoTypeUA.class, CargoTypeRU.class, cargoTypeHolder);
        setupView();
        BannerRegistry.getCourierSelectSizeScreenTrace().stop();
    }

    /**
     * Resets the holders, hides the phone views and selects Documents. A non-null view (the
     * toolbar clear button) also logs analytics and wipes the stored draft. Null (from the back
     * press) leaves the draft in storage.
     */
    @Override
    public void accept(View view) {
        addressHolder = null;
        nameHolder = null;
        dateTimeHolder = null;
        phoneText.setVisibility(View.GONE);
        phoneLabelView.setVisibility(View.GONE);
        selectCargoType("Documents");
        if (view != null) {
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.analytics_event_label_clear));
            AppPreferences2.clearCourierCallForm();
        }
    }

    /**
     * Without loaded app state the user is sent to log in instead. Otherwise this needs
     * addressHolder, dateTimeHolder, nameHolder and a checked cargo button, as it reads them
     * without null checks.
     */
    void submitOrder() {
        if (!NovaPoshtaApp.isStateLoaded()) {
            ensureLoginState();
            return;
        }
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.analytics_event_label_call_courier));

        // Adopts the order city as the profile city only when the profile has none.
        if (TextUtils.isEmpty(UserProfile.getInstance().cityRef)) {
            UserProfile.getInstance().setCityRef(addressHolder.cityRef);
        }
        final CourierOnlineOrder onlineOrder = new CourierOnlineOrder();
        onlineOrder.setCity_id(addressHolder.cityRef);
        onlineOrder.setStreetId("");
        final String adressComment = addressHolder.getFormattedHouseAddress();
        // The cargo description is the formatted date/time followed by ", ".
        String cargoDescription = "" + dateTimeHolder.getSpecificFormattedDateTime().concat(", ");
        onlineOrder.setAdressComment(adressComment);
        onlineOrder.setCargoDescription(cargoDescription);
        onlineOrder.setSenderCompany("");
        onlineOrder.setSenderUser(nameHolder.getFormattedName());
        // Spaces and "+" are stripped, e.g. "+38 050 123" becomes "38050123".
        onlineOrder.setSenderTel(phoneText.getText().toString().replace(" ", "").replace("+", ""));
        onlineOrder.setNumberPlaces("1");

        // Looks the radios up again by id, so the fields match the current view before the checked
        // id is compared.
        cargoCargoRadio = rootView.findViewById(R.id.cargoCargoRadio);
        cargoDocumentsRadio = rootView.findViewById(R.id.cargoDocumentsRadio);
        cargoPalletRadio = rootView.findViewById(R.id.cargoPalletRadio);
        cargoTiresRadio = rootView.findViewById(R.id.cargoTiresRadio);

        // Default weight for the selected cargo type
        int checkedId = cargoTypeAdapter.getCheckedButton().getId();
        if (checkedId == R.id.cargoCargoRadio) {
            onlineOrder.setWeight("2");
            onlineOrder.setHeight("");
            onlineOrder.setWidth("");
            onlineOrder.setLength("");
        } else if (checkedId == R.id.cargoDocumentsRadio) {
            onlineOrder.setWeight("0.5");
            onlineOrder.setHeight("");
            onlineOrder.setWidth("");
            onlineOrder.setLength("");
        } else if (checkedId == R.id.cargoPalletRadio) {
            onlineOrder.setWeight("30");
            onlineOrder.setHeight("");
            onlineOrder.setWidth("");
            onlineOrder.setLength("");
        } else if (checkedId == R.id.cargoTiresRadio) {
            onlineOrder.setWeight("50");
            onlineOrder.setHeight("");
            onlineOrder.setWidth("");
            onlineOrder.setLength("");
        }
        // Insurance sum is fixed at 300 and the payer is the role picked with the sender/recipient
        // radios.
        onlineOrder.setInsurSum("300");
        onlineOrder.setPayer(payerRole);

        showProgress();

        // All whitespace is removed from the comment, not only trimmed, e.g. "call me" becomes
        // "callme".
        String comment = "";
        if (!TextUtils.isEmpty(commentEdit.getText())) {
            comment = commentEdit.getText().toString().replaceAll("\\s", "");
        }
        // With do-not-call checked, the comment becomes "<do not callback>, <sms notification>,
        // comment", or ends in "," when the comment is empty.
        if (nonCashCheck.isChecked()) {
            comment = ResourceStrings.getString(R.string.do_not_callback) + ", " +
                    ResourceStrings.getString(R.string.call_sms_notification) + "," +
                    (!TextUtils.isEmpty(comment) ? " " : "") +
                    comment;
        }

        sendOrderWithPayment(onlineOrder, comment);
    }

    /**
     * Keeps the sender and recipient radios mutually exclusive by unchecking the other one, and
     * sets the payer role.
     */
    private void onPayerChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int checkedId = buttonView.getId();
            if (checkedId == R.id.senderRadioButton) {
                recipientRadioButton.setChecked(false);
                payerRole = "Sender";
            } else if (checkedId == R.id.recipientRadioButton) {
                senderRadioButton.setChecked(false);
                payerRole = "Recipient";
            }
        }
    }

    /**
     * Shows the success dialog only while attached and with a live parent activity.
     */
    public void showOrderSuccess(String response) {
        if (!isAttached()) {
            return;
        }

        BaseActivity activity = getParentActivity2();

        if (activity != null) {
            showOrderSuccessDialog(response, activity);
        }
    }

    public void showOrderSuccessDialog(String response, BaseActivity activity) {
        new MaterialDialog.Builder(activity)
                .title(R.string.title_goods_delivery_order_created)
                .content(ResourceStrings.getFormattedString(R.string.order_created_text, response))
                .positiveText(R.string.label_ok)
                .onPositive(this::onSuccessConfirmed)
                .dismissListener(this::onSuccessDismissed)
                .build()
                .show();
    }

    /**
     * Looks up all form views and wires their listeners. The address text may span up to five
     * lines.
     */
    private void bindViews() {
        scrollView = rootView.findViewById(R.id.scrollView);
        View cityPicker = rootView.findViewById(R.id.courier_city_picker);
        View senderNamePhonePicker = rootView.findViewById(R.id.senderNamePhonePicker);
        View commentLayout = rootView.findViewById(R.id.commentLayout);
        View dateTimePicker = rootView.findViewById(R.id.dateTimePicker);
        View insuranceTypeLayout = rootView.findViewById(R.id.insuranceTypeLayout);
        View descriptionTextInputLayout = rootView.findViewById(R.id.descriptionTextInputLayout);
        NPInfoView infoView = rootView.findViewById(R.id.infoView);
        NPSwitch sumNpSwitch = rootView.findViewById(R.id.sumNpSwitch);
        senderRadioButton = rootView.findViewById(R.id.senderRadioButton);
        recipientRadioButton = rootView.findViewById(R.id.recipientRadioButton);
        recipientBlockView = rootView.findViewById(R.id.recipientBlock);
        nonCashCheck = rootView.findViewById(R.id.nonCashCheck);
        commentEdit = rootView.findViewById(R.id.commentEditText);
        dateTimeText = rootView.findViewById(R.id.dateTimeText);
        dateTimeText.setSingleLine(false);
        dateTimeText.setMinLines(1);
        dateTimeText.setMaxLines(5);
        organizationText = rootView.findViewById(R.id.organizationEditText);
        senderNameText = rootView.findViewById(R.id.senderNameEditText);
        phoneLabelView = rootView.findViewById(R.id.phoneLabelText);
        phoneText = rootView.findViewById(R.id.phoneText);
        dateTimeSummaryText = rootView.findViewById(R.id.dateTimeSummaryText);
        parcelCountEdit = rootView.findViewById(R.id.parcelCountEdit);
        insuranceCheckBox = rootView.findViewById(R.id.insuranceCheckBox);
        // Binds the comment and description edits to their input layouts for error display, and
        // the description edit gets a SignInputWatcher.
        showTextInputError(commentLayout, commentEdit);
        showTextInputError(descriptionTextInputLayout, parcelCountEdit);
        parcelCountEdit.addTextChangedListener(new SignInputWatcher());
        senderNamePhonePicker.setOnClickListener(clickedView -> onFioClick(clickedView));
        final CompoundButton.OnCheckedChangeListener onPayerCheckedListener = this::onPayerChecked;
        senderRadioButton.setOnCheckedChangeListener(onPayerCheckedListener);
        recipientRadioButton.setOnCheckedChangeListener(onPayerCheckedListener);
        cityPicker.setOnClickListener(clickedView -> onAddressClick(clickedView));
        rootView.findViewById(R.id.usingListButton).setOnClickListener
                (clickedView -> onUsingListClick(clickedView));
        dateTimePicker.setOnClickListener(clickedView -> onDateTimeClick(clickedView));
        infoView.setOnClickListener(clickedView -> showInfoDialog(clickedView));
        // Turning the sum switch on shows the insurance block and scrolls down after 200 ms, once
        // the block is visible. Turning it off hides the block and clears the description and
        // insurance check, so sendOrder doesn't send the hidden values.
        sumNpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    insuranceTypeLayout.setVisibility(View.VISIBLE);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getScrollView(CourierFragment.this).smoothScrollBy(0, getScrollView(CourierFragment.this).getBottom());
                        }
                    }, 200L);
                } else {
                    insuranceTypeLayout.setVisibility(View.GONE);
                    getDescriptionInput(CourierFragment.this).setText("");
                    getInsuranceCheckBox(CourierFragment.this).setChecked(false);
                }
            }
        });
        weightHintView = rootView.findViewById(R.id.weightHintLayout);
    }

    /**
     * Opens the contact picker when the sender name/phone row is tapped while attached.
     */
    private void onFioClick(final View view) {
        if (!isAttached()) return;
        openFioFromServer();
    }

}
