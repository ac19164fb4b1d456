/*
 * Lets the user view or cancel an existing parcel redirect, or create a new one to an office, an
 * address or a parcel locker, possibly with a new recipient. onCreateView reads the arguments and
 * the stored status document, and setupContent then picks one of two modes. In the first, the
 * existing redirect is shown read-only with a cancel or full-info view; in the second,
 * populateFields fills a form for a new redirect. Pickers are started for a result, and their
 * results come back as ActivityResultEvent posts to onEventMainThread, which writes them into
 * redirectOrder and the recipient and address holders. Create and cancel run through APIHelper
 * callbacks that update local storage, analytics and a wait trace before the screen closes, and
 * choices survive recreation through onSaveInstanceState and the isRestoring flag.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;


import ua.selnezo.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.input.InputFioFromServerActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.CreateReturnOrder;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.PossibilityRedirectOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.office.SearchOfficeActivity;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPToolBar;


import unnamed.AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction;
import unnamed.AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam;

/**
 * Keeps all screen state in plain fields. The three delivery radios behave as one group only
 * because the listeners set in populateFields uncheck the other two.
 */
public class RedirectParcelFragment extends TrackDocumentsAdapter {

    private TextView titleText;
    private ImageView statusIcon;
    private TextView orderStatusText;
    private TextView statusHintText;
    private TextView addressText;
    private ImageView recipientIcon;
    private View recipientIconGroup;
    private TextView recipientNameText;
    private TextView organizationText;
    private TextView phoneText;
    private TextView deliveryTypeText;
    private TextView cityText;
    private View changeButtonOne;
    private TextView actionText;
    private View cancelRow;
    private View fullInfoGroup;
    private View infoGroup;
    private RadioButtonMuseo300 officeRadio;
    private RadioButtonMuseo300 addressRadio;
    private RadioButtonMuseo300 poshtomatRadio;
    private View deliveryOptionRow;
    private View addressRow;
    private View contentGroup;

    /**
     * Access level taken from the arguments. It decides whether the recipient row opens the
     * recipient picker, and it is passed to both create calls.
     */
    private boolean hasFullAccess = false;
    /**
     * First set from the arguments, for the toolbar title and screen analytics. setupContent then
     * recomputes it from the document's additional service code, so later texts and analytics use
     * the document's value.
     */
    private boolean isExpressMode = false;
    /**
     * True from setupContent during a restore until the message posted in onResume runs. While it
     * is true, resetCityFields does nothing.
     */
    private boolean isRestoring;
    /**
     * Snapshot of the radio choice taken when create is tapped. The create callback reads it later
     * for the delivery_type analytics value.
     */
    private boolean officeSelected;
    private boolean addressSelected;
    private boolean poshtomatSelected;
    /**
     * Recipient name, phone and refs used for the create call. It is built from the order on first
     * creation, replaced by a recipient picker result and saved across recreation.
     */
    private InputNamePhoneHolder receiverName;
    /**
     * Address returned by the address picker. Its refs feed the address-based create call.
     */
    private InputAddressHolder receiverAddress;
    /**
     * Ref of the office or locker returned by the picker. It is sent by the office-style create
     * call.
     */
    private String warehouseRef;
    private String selectedCityDescription;
    private String officeOrAddressRef;
    /**
     * The recipient city values as first received. resetCityFields puts them back on redirectOrder
     * whenever the delivery type changes.
     */
    private String originalCityDescription;
    private String originalSettlementRef;
    private String originalCityRef;
    /**
     * Service type as first received, defaulting to WarehouseDoors. updateServiceType always
     * derives the new value from this field, not from the order's current value, so repeated radio
     * changes do not build on each other.
     */
    private String serviceType;
    private PossibilityRedirectOrder redirectOrder;
    /**
     * Realm-stored document for the number in the arguments. Its redirect-info flags decide which
     * mode setupContent shows.
     */
    private StatusDocuments statusDocument;
    /**
     * Wait trace started when create is tapped. Every failure path cancels it and sets it to null,
     * and the success path stops it once the order list is refreshed, so each trace ends exactly
     * once.
     */
    private AnalyticsEvent2 pendingCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redirect_parcel, null);
        // The order of these calls matters. readArguments sets statusDocument, redirectOrder and
        // the argument-based express flag, setupToolbar uses that flag, and bindViews must fill
        // the view fields before setupContent writes to them.
        readArguments();
        setupToolbar(view);
        bindViews(view);
        setupContent(view, savedInstanceState);
        return view;
    }

    /**
     * A missing bundle, an empty document number or an unknown document each call navigateBack and
     * return early. onCreateView still continues afterwards, and setupContent closes again when
     * statusDocument is null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            closeScreen();
            return;
        }
        String documentNumber = args.getString("DOCUMENT_NUMBER_BUNDLE_KEY");
        if (TextUtils.isEmpty(documentNumber)) {
            closeScreen();
            return;
        }
        // redirectOrder may be absent. setupContent then closes the screen, unless the document
        // already carries short redirect info.
        redirectOrder = args.getParcelable("REDIRECT_SERVICE_REDIRECT_DATA_BUNDLE_KEY");
        hasFullAccess = args.getBoolean("REDIRECT_SERVICE_INFO_ACCESS_LEVEL_BUNDLE_KEY");
        isExpressMode = args.getBoolean("REDIRECT_SERVICE_MODE_BUNDLE_KEY");
        // Looks the document up in the local Realm. A null result means it is not stored.
        statusDocument = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
        if (statusDocument == null) {
            closeScreen();
            return;
        }
        // Sends the screen event here, since isScreenTrackingEnabled returns false for this
        // fragment.
        AnalyticsHelper.sendActivityScreenWithEvent(
                ResourceUtils.getString(isExpressMode ? R.string.analytic_screen_redirect_express : R.string.analytic_screen_redirect_simple));
    }

    private void closeScreen() {
        navigateBack();
    }

    private void setupToolbar(View parentView) {
        NPToolBar toolBar = parentView.findViewById(R.id.toolBar);

        // The title uses the argument value of isExpressMode, because setupContent recomputes the
        // flag only later.
        int titleStringResId = isExpressMode ? R.string.redirect_tab_title_express : R.string.redirect_tab_title_simple;
        toolBar.setTitleResAndBack(getParentActivity(), titleStringResId, true);
        toolBar.setLeftButton(this::onBackClicked);
    }

    private void bindViews(View rootView) {
        statusIcon = rootView.findViewById(R.id.deliveryStatusIconImageView);
        orderStatusText = rootView.findViewById(R.id.deliveryOrderStatusTextView);
        titleText = rootView.findViewById(R.id.deliveryTitleTextView);
        statusHintText = rootView.findViewById(R.id.deliveryStatusHintTextView);
        addressText = rootView.findViewById(R.id.deliveryAddressTextView);
        infoGroup = rootView.findViewById(R.id.deliveryAddressGroup);
        contentGroup = rootView.findViewById(R.id.changeDeliveryContent);
        recipientNameText = rootView.findViewById(R.id.recipientNameTextView);
        organizationText = rootView.findViewById(R.id.organizationNameTextView);
        phoneText = rootView.findViewById(R.id.recipientPhoneTextView);
        cityText = rootView.findViewById(R.id.cityTextView);
        changeButtonOne = rootView.findViewById(R.id.changeButtonOne);
        actionText = rootView.findViewById(R.id.actionButtonLabelTextView);
        cancelRow = rootView.findViewById(R.id.actionButton);
        fullInfoGroup = rootView.findViewById(R.id.deliveryFullInfoGroup);
        officeRadio = rootView.findViewById(R.id.officeDeliveryRadioMuseo300);
        addressRadio = rootView.findViewById(R.id.addressDeliveryRadioMuseo300);
        poshtomatRadio = rootView.findViewById(R.id.poshtomatRadioMuseo300);
        deliveryTypeText = rootView.findViewById(R.id.deliveryTypeTextView);
        deliveryOptionRow = rootView.findViewById(R.id.deliveryOptionRow);
        addressRow = rootView.findViewById(R.id.addressRow);
        recipientIcon = rootView.findViewById(R.id.recipientIcon);
        recipientIconGroup = rootView.findViewById(R.id.recipientIconGroup);
    }

    private void onBackClicked(View view) {
        navigateBack();
    }

    /**
     * Copies the recipient into redirectOrder, starts the wait trace and sends one of two create
     * calls. The address call is used when the address radio is checked; otherwise the office call
     * is sent with warehouseRef, which also covers the parcel locker choice. receiverName must
     * already be set by populateFields, a restore or the recipient picker.
     */
    private void onCreateOrderClicked(View view) {
        redirectOrder.setRecipient(receiverName.ref);
        redirectOrder.setRecipientName(receiverName.getFormattedName());
        redirectOrder.setPhoneRecipient(receiverName.phone);

        pendingCall = BannerRegistry.getParcelDetailsWaitUpdateTrace();
        pendingCall.putAttribute(WaitUpdateParam.Change.getKey(),
                ParcelDetailsWaitAction.CreateRedirecting.getKey());
        pendingCall.start();

        // Stored now because the callback runs later, when the radios may have changed.
        officeSelected = officeRadio.isChecked();
        addressSelected = addressRadio.isChecked();
        poshtomatSelected = poshtomatRadio.isChecked();

        showProgress();

        if (addressRadio.isChecked()) {
            redirectOrder.setSettlementRecipient(receiverAddress.cityRef);
            redirectOrder.setRecipientSettlementStreet(receiverAddress.streetModelRef);
            redirectOrder.setBuildingNumber(receiverAddress.building);
            // An empty apartment is sent as the without_apartment text instead of a blank value.
            redirectOrder.setNoteAddressRecipient(
                    TextUtils.isEmpty(receiverAddress.apartment) ? ResourceUtils.getString(R.string.without_apartment)
                            : receiverAddress.apartment);
            APIHelper.createRedirectOrderOnAddress(createOrderCallback, hasFullAccess, redirectOrder);
        } else {
            redirectOrder.setWarehouseRef(warehouseRef);
            APIHelper.createRedirectOrderOnOffice(createOrderCallback, hasFullAccess, redirectOrder);
        }
    }

    /**
     * Shared by both create calls. Each failure path cancels and clears pendingCall, while a good
     * result leaves the trace running until showReturnOrderDialog has refreshed the order list.
     */
    private final APICallback createOrderCallback = new APICallback() {

        @Override
        public void onFailure(APIError e) {
            if (pendingCall != null) {
                pendingCall.cancel();
                pendingCall = null;
            }

            reportError(e);
        }

        @Override
        public void onSuccess(APIResponse response) {
            if (response.success) {
                // Only the first element of the response data is read as the created order.
                CreateReturnOrder returnOrder = GsonUtils.fromJsonElement(response.data.get(0),
                        CreateReturnOrder.class);

                if (returnOrder != null) {
                    showReturnOrderDialog(returnOrder);
                    Bundle bundle = new Bundle();
                    bundle.putString("en", statusDocument.getNumber());
                    // Only the listeners uncheck the other radios, so normally one flag is true
                    // and delivery_type is written once.
                    if (officeSelected) {
                        bundle.putString("delivery_type", "Office");
                    }
                    if (addressSelected) {
                        bundle.putString("delivery_type", "Address");
                    }
                    if (poshtomatSelected) {
                        bundle.putString("delivery_type", "Poshtomat");
                    }

                    AnalyticsHelper3.logEvent(bundle, "successful_redirect_parcel");

                    AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(isExpressMode ? R.string.analytics_event_success_contact_edit
                            : R.string.analytics_event_success_recipient_edit));
                } else {
                    if (pendingCall != null) {
                        pendingCall.cancel();
                        pendingCall = null;
                    }

                    // A response marked unsuccessful, or one with no parsable order, is reported
                    // through onFailure with this label after the trace is cancelled.
                    startTimer();
                    onFailure("createRedirectOrder");
                }
            } else {
                if (pendingCall != null) {
                    pendingCall.cancel();
                    pendingCall = null;
                }

                startTimer();
                onFailure("createRedirectOrder");
            }
        }
    };

    /**
     * Records the tap for analytics and passes the number to PhoneCaller.call.
     */
    private void onCopyNumberClicked(String phoneNumber, View view) {
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(isExpressMode ? R.string.redirect_express_phone_dialog_title
                : R.string.redirect_new_phone_dialog_title));
        PhoneCaller.call(getParentActivity(), phoneNumber);
    }

    private void onCancelClicked(String documentNumber, View view) {
        // An empty order ref makes the tap do nothing.
        if (TextUtils.isEmpty(documentNumber)) {
            return;
        }

        cancelRedirectOrder(documentNumber);
    }

    private void onAddressClicked(View view) {
        openAddressInput();
    }

    private void onOfficeClicked(View view) {
        openOfficePicker();
    }

    private void onPoshtomatClicked(View view) {
        openPostomatPicker();
    }

    private void onRecipientClicked(View view) {
        openRecipientInput();
    }

    private void onImportRecipientClicked(View view) {
        openRecipientInput();
    }

    /**
     * Checking one radio unchecks the other two, whose listeners then receive false and do
     * nothing. The office choice then repoints the option row, sets the recipient side of the
     * service type to warehouse and clears any city already chosen.
     */
    private void onOfficeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            addressRadio.setChecked(false);
            poshtomatRadio.setChecked(false);
            deliveryTypeText.setText(ResourceUtils.getString(R.string.choice_office));
            updateDeliveryClick();
            updateServiceType(false);
            resetCityFields();
        }
    }

    /**
     * Same steps as onOfficeChecked, but the recipient side of the service type becomes a door.
     */
    private void onAddressChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            officeRadio.setChecked(false);
            poshtomatRadio.setChecked(false);
            deliveryTypeText.setText(ResourceUtils.getString(R.string.choice_address));
            updateDeliveryClick();
            updateServiceType(true);
            resetCityFields();
        }
    }

    /**
     * A parcel locker counts as a warehouse for updateServiceType, so the service type is set
     * exactly as for the office choice.
     */
    private void onPoshtomatChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            officeRadio.setChecked(false);
            addressRadio.setChecked(false);
            deliveryTypeText.setText(ResourceUtils.getString(R.string.choice_poshtomat));
            updateDeliveryClick();
            updateServiceType(false);
            resetCityFields();
        }
    }

    /**
     * Runs from a message posted in onResume, after the radio callbacks triggered by view-state
     * restoration.
     */
    private void clearRestoring() {
        isRestoring = false;
    }

    /**
     * Common failure path for the create, list refresh and cancel calls.
     */
    private void reportError(APIError e) {
        startTimer();
        handleApiError(e);
    }

    /**
     * Points the delivery option row at the picker that matches the checked radio. If no radio is
     * checked, the previous listener stays.
     */
    private void updateDeliveryClick() {
        if (addressRadio.isChecked()) {
            deliveryOptionRow.setOnClickListener(this::onAddressClicked);
        } else if (officeRadio.isChecked()) {
            deliveryOptionRow.setOnClickListener(this::onOfficeClicked);
        } else if (poshtomatRadio.isChecked()) {
            deliveryOptionRow.setOnClickListener(this::onPoshtomatClicked);
        }
    }

    /**
     * Fills the new-redirect form. On first creation the name, phone and city come from
     * redirectOrder. On a restore they come from the holders read back in setupContent, and their
     * city is written again onto redirectOrder, which is rebuilt from the arguments. The method
     * then sets listeners, picks the default radio and wires the create button.
     */
    private void populateFields(Bundle savedInstanceState) {

        // Example: a null or empty service type becomes WarehouseDoors, so updateServiceType later
        // switches between WarehouseDoors and WarehouseWarehouse.
        serviceType = TextUtils.isEmpty(redirectOrder.getServiceType()) ? "WarehouseDoors"
                : redirectOrder.getServiceType();

        // Captured before any picker result changes the order, so resetCityFields can restore
        // these values.
        originalCityRef = redirectOrder.getCityRecipient();
        originalSettlementRef = redirectOrder.getSettlementRecipient();
        originalCityDescription = redirectOrder.getCityRecipientDescription();

        if (savedInstanceState == null) {
            selectedCityDescription = redirectOrder.getCityRecipientDescription();

            splitRecipientName(redirectOrder.getRecipientName());
            // splitRecipientName has just created receiverName, so the counterparty ref goes onto
            // that new holder.
            receiverName.ref = redirectOrder.getCounterpartyRecipientRef();

            recipientNameText.setText(redirectOrder.getRecipientName());
            phoneText.setText(PhoneUtils2.formatNationalNumber(redirectOrder.getPhoneRecipient()));
        } else {
            if (receiverName != null) {
                recipientNameText.setText(receiverName.getFormattedName());
                if (!TextUtils.isEmpty(receiverName.EDRPOU)) {
                    organizationText.setText(receiverName.organizationName);
                    organizationText.setVisibility(View.VISIBLE);
                } else {
                    organizationText.setVisibility(View.GONE);
                }
                phoneText.setText(PhoneUtils2.formatNationalNumber(receiverName.phone));
                phoneText.setVisibility(View.VISIBLE);
            }
            if (receiverAddress != null) {
                cityText.setText(receiverAddress.getFormattedAddressWithNewRefs());
                updateCityDrawable();

                // The city ref fills both the city and the settlement field, as in the address
                // result handler.
                redirectOrder.setCityRecipient(receiverAddress.cityRef);
                redirectOrder.setCityRecipientDescription(receiverAddress.cityDescription);
                redirectOrder.setSettlementRecipient(receiverAddress.cityRef);
            } else if (!TextUtils.isEmpty(warehouseRef)) {
                if (selectedCityDescription != null) {
                    officeOrAddressRef = warehouseRef;
                    redirectOrder.setCityRecipientDescription(selectedCityDescription);

                    cityText.setText(selectedCityDescription);
                    updateCityDrawable();
                }
            }
        }

        // Runs after the restore branch. For an organization recipient, the document's description
        // replaces any text set from receiverName; otherwise the organization line is hidden.
        if (statusDocument.isRecipientOrganization()) {
            organizationText.setText(statusDocument.getCounterpartyRecipientDescription());
            organizationText.setVisibility(View.VISIBLE);
        } else {
            organizationText.setVisibility(View.GONE);
        }

        officeRadio.setOnCheckedChangeListener(this::onOfficeChecked);

        // Cards delivery allows only the office choice. The other two radios are disabled and get
        // no listener.
        if (redirectOrder.isCardsDelivery()) {
            addressRadio.setEnabled(false);
            poshtomatRadio.setEnabled(false);
        } else {
            addressRadio.setOnCheckedChangeListener(this::onAddressChecked);
            poshtomatRadio.setOnCheckedChangeListener(this::onPoshtomatChecked);
        }

        // With full access or an Import delivery, the recipient row opens the recipient picker.
        // Otherwise the row gets no listener and its icons are hidden.
        if (hasFullAccess) {
            addressRow.setOnClickListener(this::onRecipientClicked);
        } else if ("Import".equals(redirectOrder.getInternationalDeliveryType())) {
            addressRow.setOnClickListener(this::onImportRecipientClicked);
        } else {
            recipientIcon.setVisibility(View.GONE);
            recipientIconGroup.setVisibility(View.GONE);
        }

        contentGroup.setVisibility(View.VISIBLE);

        // On first creation the listeners are already registered above, so this check runs
        // onAddressChecked, or onOfficeChecked for cards delivery. The default choice then goes
        // through the same path as a user tap, including resetCityFields.
        if (savedInstanceState == null) {
            if (redirectOrder.isCardsDelivery()) {
                officeRadio.setChecked(true);
            } else {
                addressRadio.setChecked(true);
            }
        }

        // Called directly because no checked-change listener runs here when restoring. Saved radio
        // state is applied only after onCreateView returns.
        updateDeliveryClick();
        // On a restore this code has checked no radio yet, so the service type here comes from the
        // cards-delivery default.
        updateServiceType(!redirectOrder.isCardsDelivery());

        actionText.setText(R.string.button_create);

        // In this mode the action row creates the order. The city, name and phone views are handed
        // to bindActionButton together with the handler.
        ViewUtils.bindActionButton(cancelRow, this::onCreateOrderClicked, cityText, recipientNameText,
                phoneText);
    }

    /**
     * Clears the shown city and puts the original city refs back on redirectOrder, so a city
     * picked for one delivery type is not sent with another. It returns early while restoring, so
     * the restored city survives the restored radio callbacks.
     */
    private void resetCityFields() {
        if (isRestoring) {
            return;
        }
        cityText.setText("");
        updateCityDrawable();

        redirectOrder.setCityRecipient(originalCityRef);
        redirectOrder.setCityRecipientDescription(originalCityDescription);
        redirectOrder.setSettlementRecipient(originalSettlementRef);
        selectedCityDescription = originalCityDescription;
    }

    // Splits "last first patronymic" and strips the country code from the phone
    private void splitRecipientName(String fullName) {
        String patronymic = "";
        String name = "";
        String lastName = "";

        // An empty name splits into one empty element, which gives an empty last name.
        String[] splitName = fullName.split("\\s+");
        // Example: "A B C" gives last name A, first name B and patronymic C, while "A B" leaves
        // the patronymic empty. Four or more words match no case and leave all three empty.
        switch (splitName.length) {
            case 3:
                lastName = splitName[0];
                name = splitName[1];
                patronymic = splitName[2];
                break;
            case 2:
                lastName = splitName[0];
                name = splitName[1];
                break;
            case 1:
                lastName = splitName[0];
                break;
        }

        if (patronymic == null) {
            patronymic = "";
        }
        if (name == null) {
            name = "";
        }
        if (lastName == null) {
            lastName = "";
        }

        String recipientPhone = redirectOrder.getPhoneRecipient();
        // Example: +380501112233 contains a plus and becomes 0501112233, and 380501112233 loses
        // only its leading 38. A number with a plus but without +38 stays as it is.
        if (recipientPhone.contains("+")) {
            recipientPhone = recipientPhone.replace("+38", "");
        } else if (recipientPhone.startsWith("38")) {
            recipientPhone = recipientPhone.replaceFirst("^38", "");
        }

        // The holder is built only when none exists, so a restored or picked recipient is never
        // overwritten here.
        if (receiverName == null) {
            receiverName = new InputNamePhoneHolder(recipientPhone, lastName, name, patronymic);
            receiverName.contactRef = "";
        }
    }

    // Keeps the sender side of the service type and switches the recipient side
    private void updateServiceType(boolean addressSelected) {
        // Example: an original DoorsWarehouse with the address radio gives DoorsDoors, and with
        // the office radio gives DoorsWarehouse. Any other original value leaves the order's
        // service type unchanged.
        if (TextUtils.equals(serviceType, "DoorsDoors")) {
            redirectOrder.setServiceType(
                    addressSelected ? "DoorsDoors" : "DoorsWarehouse");
        } else if (TextUtils.equals(serviceType, "DoorsWarehouse")) {
            redirectOrder.setServiceType(
                    addressSelected ? "DoorsDoors" : "DoorsWarehouse");
        } else if (TextUtils.equals(serviceType, "WarehouseWarehouse")) {
            redirectOrder.setServiceType(
                    addressSelected ? "WarehouseDoors" : "WarehouseWarehouse");
        } else if (TextUtils.equals(serviceType, "WarehouseDoors")) {
            redirectOrder.setServiceType(
                    addressSelected ? "WarehouseDoors" : "WarehouseWarehouse");
        }
    }

    /**
     * Shows the down-arrow drawable, with the padding_8 dimension, only while no city text is
     * shown.
     */
    private void updateCityDrawable() {
        if (TextUtils.isEmpty(cityText.getText())) {
            cityText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_circle_arrow_down_24dp), null);
            cityText.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.padding_8));
        } else {
            cityText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Reads back the saved choice state first, then chooses the mode. Short redirect info on the
     * document shows the existing redirect; otherwise a non-null redirectOrder opens the
     * new-redirect form, and anything else closes the screen.
     */
    private void setupContent(View viewRoot, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Set here and cleared only after onResume, so the radio callbacks caused by restoring
            // view state skip resetCityFields.
            isRestoring = true;
            receiverAddress = (InputAddressHolder) savedInstanceState.getSerializable(
                    "InputReceiverAddressHolder");
            receiverName = (InputNamePhoneHolder) savedInstanceState.getSerializable(
                    "InputNamePhoneHolder");
            warehouseRef = savedInstanceState.getString("OfficeReceiverRef");
            selectedCityDescription = savedInstanceState.getString("SelectedCityDescription");
            officeOrAddressRef = savedInstanceState.getString("OfficeOrAddressRef");
        }

        // A null document means readArguments has already closed the screen. Closing again here
        // leaves the views untouched.
        if (statusDocument != null) {
            // Additional service codes 3 and 0 are shown in express mode
            isExpressMode = statusDocument.getAdditionalServiceCode() == 3
                    || statusDocument.getAdditionalServiceCode() == 0;
            statusIcon.setImageResource(
                    isExpressMode ? R.drawable.ic_pack_20dp_express : R.drawable.ic_pack_20dp_normal);

            String orderRef = statusDocument.getOrderRef();
            String orderStatus = statusDocument.getOrderStatus();
            String parcelNumber = statusDocument.getOrderNumber();
            String expressNumber = statusDocument.getExpressWaybillNumber();
            String officeAddress = statusDocument.getRecipientAddress();
            String recipientName = statusDocument.getRecipientName();
            String recipientPhone = statusDocument.getRecipientAdditionalServicesPhone();

            // Short info means a redirect order already exists, so the form controls are hidden
            // and the recipient data comes from the document.
            if (statusDocument.isShortRedirectOrderInfoAvailable()) {

                titleText.setText(ResourceUtils.getFormattedString(
                        isExpressMode ? R.string.redirect_express_existing_title : R.string.redirect_existing_title,
                        parcelNumber));
                statusHintText
                        .setText(ResourceUtils.getString(isExpressMode ? R.string.redirect_shown_state : R.string.redirect_existing_hint));
                orderStatusText.setText(orderStatus);
                addressText.setText(officeAddress);
                orderStatusText.setVisibility(View.VISIBLE);
                statusHintText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);

                deliveryOptionRow.setVisibility(View.GONE);
                changeButtonOne.setVisibility(View.GONE);
                infoGroup.setVisibility(View.GONE);

                // The recipient texts are written only on first creation.
                if (savedInstanceState == null) {
                    recipientNameText.setText(recipientName);
                }

                if (statusDocument.isRecipientOrganization()) {
                    if (savedInstanceState == null) {
                        organizationText.setText(statusDocument.getCounterpartyRecipientDescription());
                    }
                    organizationText.setVisibility(View.VISIBLE);
                } else {
                    organizationText.setVisibility(View.GONE);
                }

                if (savedInstanceState == null) {
                    phoneText.setText(PhoneUtils2.formatNationalNumber(recipientPhone));
                }

                recipientIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_smartphone));

                // In this mode, tapping the recipient row starts a call to the recipient's phone.
                addressRow.setOnClickListener(v ->
                        onCopyNumberClicked(recipientPhone, v));

                // With full info, the redirected parcel's own document is looked up by the express
                // waybill number and bound into the full-info group. If that document is not
                // stored, the views stay as set above and the action row gets no handler.
                if (statusDocument.isFullRedirectOrderInfoAvailable()) {
                    StatusDocuments redirectStatusDocument
                            = DBHelper.findStatusDocumentByNumber(realm, expressNumber);
                    if (redirectStatusDocument != null) {
                        bindDocument(redirectStatusDocument, viewRoot);
                        fullInfoGroup.setVisibility(View.VISIBLE);
                        statusHintText.setVisibility(View.GONE);
                        cancelRow.setVisibility(View.GONE);
                    }
                } else {
                    // Without full info, the action row becomes a cancel button for this order
                    // ref.
                    actionText.setText(R.string.redirect_button_cancel);
                    cancelRow.setOnClickListener(v ->
                            onCancelClicked(orderRef, v));
                }

            } else if (redirectOrder != null) {
                populateFields(savedInstanceState);

                titleText.setText(
                        ResourceUtils.getString(isExpressMode ? R.string.redirect_express_new_title : R.string.redirect_new_title));

            } else {
                closeScreen();
            }

        } else {
            closeScreen();
        }

    }

    /**
     * Requires a recipient city on the order, because it is passed to the picker; without one a
     * toast is shown and nothing opens. Tablets open the picker inside PopUpActivity and phones
     * open the activity directly. The result returns under request code 502.
     */
    private void openRecipientInput() {
        if (!isAttached()) {
            return;
        }

        if (TextUtils.isEmpty(redirectOrder.getCityRecipient())) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.redirect_new_city_null_toast));
            return;
        }

        Intent inputIntent;

        if (DeviceUtils.isTablet()) {
            inputIntent = new Intent(getParentActivity(), PopUpActivity.class);
            inputIntent
                    .putExtra("pop_up_fragment",
                            PopUpActivity.FragmentType.INPUT_FIO_FROM_NP_SERVER_FRAGMENT);
        } else {
            inputIntent = new Intent(getParentActivity(), InputFioFromServerActivity.class);
        }
        inputIntent.putExtra("BUNDLE_ORGANIZATION_KEY", true);
        inputIntent.putExtra("BUNDLE_CITY_REF_KEY", redirectOrder.getCityRecipient());
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(isExpressMode ? R.string.redirect_express_new_name : R.string.redirect_new_name));
        // For an Import delivery without full access, the order's phone is passed as a fixed
        // value.
        if (!hasFullAccess && "Import".equals(redirectOrder.getInternationalDeliveryType())) {
            inputIntent.putExtra("BUNDLE_STATIC_PHONE", redirectOrder.getPhoneRecipient());
        }
        startActivityForResult(inputIntent, 502);
    }

    /**
     * Opens the address input, seeded with the current settlement and the profile's sender
     * contact. Its result returns under request code 102.
     */
    private void openAddressInput() {
        Intent intent;

        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment",
                    PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT_NEW);
        } else {
            intent = new Intent(getParentActivity(), InputAddressActivity.class);
        }

        intent.putExtra("recipient_settlement_key", redirectOrder.getSettlementRecipient());
        intent.putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true);
        intent.putExtra("contactPersonRef"
                , UserProfile.getInstance().contactSender);

        startActivityForResult(intent,
                102);
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(isExpressMode ? R.string.redirect_express_new_address : R.string.redirect_new_address));
    }

    /**
     * The office and locker pickers share their extras and request code 983 and differ only in the
     * mFilterType value, so one case in onEventMainThread handles both results.
     */
    private void openOfficePicker() {
        if (!isAttached()) {
            return;
        }

        Intent intent;

        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity(), SearchOfficeActivity.class);
        }

        intent.putExtra("denyToSelect", true);
        intent.putExtra("receiver_mode", true);
        intent.putExtra("pick_office_for_additional_services", true);
        intent.putExtra("DOCUMENT_WEIGHT", redirectOrder.getDocumentWeight());
        intent.putExtra("mFilterType", 6);
        intent.putExtra("EXTRAS_EXCLUDE_PRIVATE_POSTMATS", true);
        intent.putExtra("EXTRAS_RECOMMENDED_WAREHOUSES", redirectOrder.getRecommendationWarehouses());
        intent.putExtra("selected_city_description_key", statusDocument.getCityRecipient());
        startActivityForResult(intent, 983);
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(isExpressMode ? R.string.redirect_express_new_office : R.string.redirect_new_office));
    }

    private void openPostomatPicker() {
        if (!isAttached()) {
            return;
        }

        Intent intent;

        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity(), SearchOfficeActivity.class);
        }

        intent.putExtra("denyToSelect", true);
        intent.putExtra("receiver_mode", true);
        intent.putExtra("pick_office_for_additional_services", true);
        intent.putExtra("DOCUMENT_WEIGHT", redirectOrder.getDocumentWeight());
        intent.putExtra("mFilterType", 3);
        intent.putExtra("EXTRAS_EXCLUDE_PRIVATE_POSTMATS", true);
        intent.putExtra("EXTRAS_RECOMMENDED_WAREHOUSES", redirectOrder.getRecommendationWarehouses());
        intent.putExtra("selected_city_description_key", statusDocument.getCityRecipient());
        startActivityForResult(intent, 983);
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(isExpressMode ? R.string.redirect_express_new_office : R.string.redirect_new_office));
    }

    /**
     * On success, clears the document's stored order data and closes the screen if it is still
     * attached. The cancel analytics are sent in either case.
     */
    private void cancelRedirectOrder(String orderRef) {
        showProgress();
        APIHelper.deleteRedirectionOrder(new APICallback() {
            @Override
            public void onFailure(APIError e) {
                reportError(e);
            }

            @Override
            public void onSuccess(APIResponse response) {

                // Changes to a Realm object must happen inside a transaction.
                realm.beginTransaction();
                statusDocument.clearAdditionalServiceOrderData();
                realm.commitTransaction();

                if (isAttached()) {
                    startTimer();
                    closeScreen();
                }

                String analyticsEventKey =
                        ResourceUtils.getString(isExpressMode ? R.string.analytics_event_success_express_service_cancel
                                : R.string.analytics_event_success_redirect_service_cancel);

                AnalyticsHelper.sendEvent("success", "event", analyticsEventKey);

                Bundle bundle = new Bundle();
                bundle.putString("en", statusDocument.getNumber());
                AnalyticsHelper3.logEvent(bundle, "successful_cancel_redirect_parcel");
            }
        }, orderRef);
    }

    /**
     * Refreshes the redirection order list and stores it before showing the result dialog. The
     * trace is stopped on success and cancelled on failure, both before the isAttached check, so
     * it ends even when the screen is already gone.
     */
    private void showReturnOrderDialog(CreateReturnOrder returnOrder) {
        APIHelper.getRedirectionOrdersList(new APICallback() {

            @Override
            public void onFailure(APIError e) {

                if (pendingCall != null) {
                    pendingCall.cancel();
                    pendingCall = null;
                }

                if (!isAttached()) {
                    return;
                }

                reportError(e);
            }

            @Override
            public void onSuccess(APIResponse response) {
                startTimer();

                DBHelper.insertAdditionalServiceInfo(response.data, 2,
                        System.currentTimeMillis());

                if (pendingCall != null) {
                    pendingCall.stop();
                    pendingCall = null;
                }

                if (!isAttached()) {
                    return;
                }

                // Any button in the dialog closes the screen through handleDialogAction.
                getParentActivity().showCreateReturnOrderDialog(returnOrder, (dialog,
                        buttonType) -> handleDialogAction(dialog, buttonType));
            }

            private void handleDialogAction(MaterialDialog dialog, DialogAction buttonType) {
                closeScreen();
            }
        });
    }

    /**
     * Picker results arrive as ActivityResultEvent posts on the main thread and are matched by the
     * request codes used when opening: 102 for the address, 983 for an office or locker, and 502
     * for the recipient. Results other than RESULT_OK are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        if (!isAttached()) {
            return;
        }

        switch (event.requestCode) {
            case 102: {
                if (event.resultCode == Activity.RESULT_OK) {
                    InputAddressHolder receiverAddress
                            = (InputAddressHolder) event.data.getSerializableExtra(
                            AddressInputFragment.ADDRESS_HOLDER_KEY);
                    if (receiverAddress != null) {
                        // The picked address becomes the source for the address create call. Its
                        // city ref is written to both the city and the settlement field.
                        this.receiverAddress = receiverAddress;
                        cityText.setText(receiverAddress.getFormattedAddressWithNewRefs());
                        updateCityDrawable();

                        redirectOrder.setCityRecipient(receiverAddress.cityRef);
                        redirectOrder.setCityRecipientDescription(this.receiverAddress.cityDescription);
                        redirectOrder.setSettlementRecipient(this.receiverAddress.cityRef);

                        selectedCityDescription = this.receiverAddress.cityDescription;
                    }
                }
                break;
            }
            case 983: {
                if (event.resultCode == Activity.RESULT_OK) {
                    // warehouseRef takes the returned value even when it is empty. The city and
                    // text update only for a non-empty ref.
                    warehouseRef = event.data.getStringExtra("getWarehouseRef");
                    if (!TextUtils.isEmpty(warehouseRef)) {
                        this.officeOrAddressRef = warehouseRef;
                        String cityDescription = event.data.getStringExtra("gteCityDescriptionKey");
                        selectedCityDescription = cityDescription;
                        redirectOrder.setCityRecipientDescription(selectedCityDescription);

                        cityText.setText(cityDescription);
                        updateCityDrawable();
                    }
                }
                break;
            }
            case 502: {
                if (event.resultCode == Activity.RESULT_OK) {
                    InputNamePhoneHolder newReceiverName
                            = (InputNamePhoneHolder) event.data.getSerializableExtra(
                            CounterpartyInputFragment.HOLDER_EXTRA);
                    // receiverName takes the returned holder even when it is null. The views
                    // update only for a non-null holder.
                    receiverName = newReceiverName;
                    if (receiverName != null) {
                        recipientNameText.setText(receiverName.getFormattedName());
                        if (!TextUtils.isEmpty(receiverName.EDRPOU)) {
                            organizationText.setText(receiverName.organizationName);
                            organizationText.setVisibility(View.VISIBLE);
                        } else {
                            organizationText.setVisibility(View.GONE);
                        }
                        phoneText.setText(PhoneUtils2.formatNationalNumber(receiverName.phone));
                        phoneText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing is posted to the view's message queue, so it runs after the current lifecycle
        // step. Restored view state, including the radio checks, is applied before onResume.
        getView().post(this::clearRestoring);
    }

    @Override
    protected boolean isScreenTrackingEnabled() {
        // Returns false; this fragment sends its own screen event in readArguments.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the user's choices, under the keys that setupContent reads. redirectOrder
        // comes back from the arguments and gets its city again in populateFields.
        outState.putSerializable("InputReceiverAddressHolder", receiverAddress);
        outState.putString("OfficeReceiverRef", warehouseRef);
        outState.putSerializable("InputNamePhoneHolder", receiverName);
        outState.putString("SelectedCityDescription", selectedCityDescription);
        outState.putString("OfficeOrAddressRef", officeOrAddressRef);
        super.onSaveInstanceState(outState);
    }
}
