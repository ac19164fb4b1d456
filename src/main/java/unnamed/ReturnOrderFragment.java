/*
 * Screen for creating or cancelling a return order on a tracked document. onCreateView binds the
 * toolbar and views, then reads the document number and return options from the arguments; if
 * either the arguments or the stored document are missing, the screen closes. bindStatusDocument
 * chooses between a pending state, with status and a cancel button, and a create state, with the
 * price and office/address/postomat recipient choices. The checked choice points the next button
 * at a picker launched with request code 102 or 983, whose result arrives as an EventBus event and
 * fills selectedAddress or selectedWarehouseRef. submitReturnOrder turns these into form fields,
 * and the activeRequest trace is stopped or cancelled on each outcome.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.AdditionalServicePrice;
import ua.selnezo.data.CreateReturnOrder;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.PossibilityReturnOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.office.SearchOfficeActivity;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPToolBar;

public class ReturnOrderFragment extends TrackDocumentsAdapter {

    private NPToolBar toolbar;
    private View fullInfoView;
    private View pendingStatusView;
    private View priceContainer;

    private View addressPanel;
    private View changeRecipientView;

    private View actionButton;
    private TextView actionButtonLabel;
    private TextView priceView;
    private TextView statusView;
    private TextView titleView;
    private RadioButtonMuseo300 inputAddressRadio;
    private RadioButtonMuseo300 officeRadio;
    private RadioButtonMuseo300 postomatRadio;
    private TextView radioHintView;
    private View nextButton;

    private StatusDocuments statusDocument;
    private TextView selectedLocationView;

    /**
     * Office or postomat reference from a picker result; sent only when no typed address is
     * selected.
     */
    private String selectedWarehouseRef;
    /**
     * Typed address from the address picker; when set, it takes precedence over
     * selectedWarehouseRef in submitReturnOrder.
     */
    private InputAddressHolder selectedAddress;
    /**
     * Return options from the fragment arguments, read as PossibilityReturnOrder elements; may be
     * null, in which case the create button does nothing.
     */
    private ArrayList possibilities;

    /**
     * Chooser dialog, kept so that the selection handler can dismiss it.
     */
    private MaterialDialog dialog;
    /**
     * Trace for the create-return flow; each exit of that flow either stops or cancels it and then
     * clears the field.
     */
    private AnalyticsEvent2 activeRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the layout's root element are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.return_order_fragment, null, false);

        // Views are bound before the document is loaded because bindStatusDocument writes to them.
        setupToolbar(view);
        bindViews(view);
        loadDocumentFromArguments(view);
        return view;
    }

    private void loadDocumentFromArguments(View view) {
        Bundle arguments = getArguments();
        // Without a document number there is nothing to show, so the screen closes at once.
        if (arguments == null || !arguments.containsKey("RETURN_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY")) {
            exitScreen();
            return;
        }

        String documentNumber = arguments.getString("RETURN_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY");
        possibilities = arguments.getParcelableArrayList("RETURN_SERVICE_POSSIBILITY_BUNDLE_KEY");

        // Looks the document up in the local Realm store; an unknown number also closes the
        // screen.
        statusDocument = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
        if (statusDocument == null) {
            exitScreen();
            return;
        }

        // Sends a screen analytics event before the views are filled.
        showDocumentNotFound();
        bindStatusDocument(view);
    }

    private void exitScreen() {
        navigateBack();
    }

    private void onCreateReturnClicked(View view) {
        // A single option is submitted directly, two or more open the chooser dialog, and a null
        // or empty list does nothing.
        if (possibilities != null && possibilities.size() > 0) {
            if (possibilities.size() == 1) {
                submitReturnOrder((PossibilityReturnOrder) possibilities.get(0));
            } else {
                showPossibilitiesDialog(possibilities);
            }
        }
    }

    private void onCancelReturnClicked(String orderRef, View view) {
        if (TextUtils.isEmpty(orderRef)) {
            return;
        }
        deleteReturnOrder(orderRef);
    }

    private void submitReturnOrder(PossibilityReturnOrder order) {
        showProgress();
        HashMap<String, String> formData = new HashMap<>();
        // Recipient data takes one of three forms, tried in order: typed address, then warehouse,
        // then the option's own return address. For example, after picking an office with a cash
        // option, the form holds PaymentMethod=Cash plus RecipientWarehouse.
        formData.put("PaymentMethod", order.isNonCash() ? "NonCash" : "Cash");
        if (selectedAddress != null) {
            formData.put("RecipientSettlement", selectedAddress.cityRef);
            formData.put("RecipientSettlementStreet", selectedAddress.streetModelRef);
            formData.put("BuildingNumber", selectedAddress.building);
            // Apartment and corpus are optional and added only when non-empty; the corpus goes
            // under Note in its formatted form.
            if (!TextUtils.isEmpty(selectedAddress.apartment)) {
                formData.put("NoteAddressRecipient", selectedAddress.apartment);
            }
            if (!TextUtils.isEmpty(selectedAddress.getCorpus())) {
                formData.put("Note", selectedAddress.getFormattedCorpus());
            }
        } else if (!TextUtils.isEmpty(selectedWarehouseRef)) {
            formData.put("RecipientWarehouse", selectedWarehouseRef);
        } else {
            formData.put("ReturnAddressRef", order.getRef());
        }

        // The trace starts before the request, so it spans creation plus the follow-up list
        // refresh in refreshReturnOrders.
        activeRequest = BannerRegistry.getParcelDetailsWaitUpdateTrace();
        activeRequest.putParam(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam.Change.getKey(),
                AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction.CreateReturn.getKey());
        activeRequest.start();


        APIHelper.createReturnOrder(new APICallback() {

            @Override
            public void onFailure(APIError error) {
                if (activeRequest != null) {
                    activeRequest.cancel();
                    activeRequest = null;
                }

                showApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // Continues only for a successful response whose first data element parses into a
                // CreateReturnOrder; any further elements are ignored.
                if (response.success && response.data != null && !response.data.isEmpty()) {

                    CreateReturnOrder createReturnOrder = GsonUtils.fromJsonElement(response.data.get(0), CreateReturnOrder.class);

                    if (createReturnOrder != null) {
                        // The trace is still running here; refreshReturnOrders stops or cancels it
                        // once the list reload finishes.
                        refreshReturnOrders(createReturnOrder);
                        AnalyticsHelper.sendEvent(
                                "success",
                                "event",
                                ResourceStrings.getString(R.string.analytics_label_return_created));

                        String analyticsKey = "successful_return_parcel";
                        AnalyticsHelper3.logJoinGroup("2");
                        Bundle params = new Bundle();
                        params.putString("en", createReturnOrder.getNumber());
                        AnalyticsHelper3.logEvent(params, analyticsKey);
                    } else {
                        // A parse failure is treated like a failed response: the trace is
                        // cancelled, startTimer runs, and the failure is reported through
                        // onFailure with the request name.
                        if (activeRequest != null) {
                            activeRequest.cancel();
                            activeRequest = null;
                        }
                        startTimer();
                        onFailure("createReturnOrder");
                    }

                } else {
                    if (activeRequest != null) {
                        activeRequest.cancel();
                        activeRequest = null;
                    }
                    startTimer();
                    onFailure("createReturnOrder");
                }
            }
        }, formData, statusDocument.getNumber());
    }


    /**
     * Zero means no date and gives an empty string, which keeps the full info panel hidden in
     * bindStatusDocument.
     */
    private String formatDeliveryDate(long date) {
        if (date == 0)
            return "";
        return DateFormatUtils
                .formatWithPattern(date, "dd MMMM yyyy");
    }

    private void setupToolbar(View view) {

        toolbar = ((NPToolBar) view.findViewById(R.id.npToolBar));
        toolbar.setTitleResAndBack(getParentActivity(), R.string.return_order_title, true);

    }

    private void bindViews(View view) {
        fullInfoView = view.findViewById(R.id.fullInfoView);
        priceContainer = view.findViewById(R.id.price_container);
        priceView = (TextView) view.findViewById(R.id.price);
        pendingStatusView = view.findViewById(R.id.pendingStatusView);
        statusView = (TextView) view.findViewById(R.id.statusView);
        actionButtonLabel = (TextView) view.findViewById(R.id.actionButtonLabel);
        titleView = (TextView) view.findViewById(R.id.titleView);
        actionButton = view.findViewById(R.id.actionButton);
        addressPanel = view.findViewById(R.id.addressPanel);
        changeRecipientView = view.findViewById(R.id.changeRecipientView);
        inputAddressRadio = (RadioButtonMuseo300) view.findViewById(R.id.inputAddressRadio);
        officeRadio = (RadioButtonMuseo300) view.findViewById(R.id.officeRadio);
        postomatRadio = (RadioButtonMuseo300) view.findViewById(R.id.postomatRadio);
        radioHintView = (TextView) view.findViewById(R.id.radioHintView);
        nextButton = view.findViewById(R.id.nextButton);
        selectedLocationView = (TextView) view.findViewById(R.id.selectedLocationView);
    }


    /**
     * Acts only when this radio becomes checked; unchecking the other two re-enters their handlers
     * with false, and those return at once. The old location is cleared so that a place picked
     * under another mode is not submitted.
     */
    private void onOfficeChecked(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            inputAddressRadio.setChecked(false);
            postomatRadio.setChecked(false);

            radioHintView.setText(ResourceStrings.getString(R.string.return_recipient_office_hint));
            updateNextButtonAction();
            selectedLocationView.setText(null);
            selectedWarehouseRef = null;
            selectedAddress = null;
        }
    }

    /**
     * Same pattern as onOfficeChecked, for the typed-address mode.
     */
    private void onInputAddressChecked(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            officeRadio.setChecked(false);
            postomatRadio.setChecked(false);

            radioHintView.setText(ResourceStrings.getString(R.string.return_recipient_input_hint));
            updateNextButtonAction();
            selectedLocationView.setText(null);
            selectedWarehouseRef = null;
            selectedAddress = null;
        }
    }

    /**
     * Same pattern as onOfficeChecked, for the postomat mode.
     */
    private void onPostomatChecked(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            officeRadio.setChecked(false);
            inputAddressRadio.setChecked(false);

            radioHintView.setText(ResourceStrings.getString(R.string.return_recipient_postomat_hint));
            updateNextButtonAction();
            selectedLocationView.setText(null);
            selectedWarehouseRef = null;
            selectedAddress = null;
        }
    }

    private void onInputAddressClicked(View view) {
        openInputAddressScreen();
    }

    private void onSearchOfficeClicked(View view) {
        openSearchOfficeScreen();
    }

    private void onPostomatClicked(View view) {
        openPostomatSearch();
    }

    /**
     * Swaps the change-recipient link for the recipient choice panel.
     */
    private void onChangeRecipientClicked(View view) {
        changeRecipientView.setVisibility(View.GONE);
        addressPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the chooser opened by showPossibilitiesDialog, then submits the chosen option.
     */
    private void onPossibilitySelected(PossibilityReturnOrder possibility) {
        dialog.dismiss();
        submitReturnOrder(possibility);
    }

    /**
     * startTimer runs before the shared error handling, as on the other failure paths.
     */
    private void showApiError(APIError apiError) {
        startTimer();
        handleApiError(apiError);
    }

    /**
     * Replaces any earlier click listener; the cancel lambda captures orderRef at bind time.
     */
    private void setupActionButton(boolean create, String orderRef) {
        String title = ResourceStrings
                .getString(create ? R.string.return_order_create_text : R.string.return_order_cancel_text);
        actionButtonLabel.setText(title);

        if (create) {
            actionButton.setOnClickListener(this::onCreateReturnClicked);
        } else {
            actionButton.setOnClickListener((v) -> onCancelReturnClicked(orderRef, v));
        }
    }

    /**
     * Points the next button at the picker for the checked mode; if no radio is checked, the
     * previous listener stays.
     */
    private void updateNextButtonAction() {
        if (inputAddressRadio.isChecked()) {
            nextButton.setOnClickListener(this::onInputAddressClicked);
        } else if (officeRadio.isChecked()) {
            nextButton.setOnClickListener(this::onSearchOfficeClicked);
        } else if (postomatRadio.isChecked()) {
            nextButton.setOnClickListener(this::onPostomatClicked);
        }
    }

    private void bindStatusDocument(View view) {
        String orderRef = statusDocument.getOrderRef();
        String orderInfo = statusDocument.getOrderStatus();
        statusDocument.getOrderNumber();
        String title;
        BasisNumberHelper.validate(statusDocument.getDeliveryCost());
        String documentNumber = statusDocument.getExpressWaybillNumber();
        String estimateDay = statusDocument.getEstimatedDeliveryDate();
        String deliveryDate = null;
        // Only the first ten characters are parsed, so anything after them is ignored; shorter or
        // empty strings leave deliveryDate null.
        if (!TextUtils.isEmpty(estimateDay) && estimateDay.length() >= 10) {
            deliveryDate = formatDeliveryDate(DateFormatUtils.parseDashDateMillis(estimateDay.substring(0, 10)));
        }
        statusDocument.getExpressWaybillStatus();

        // A short info flag means a return order already exists, so the status and a cancel button
        // are shown instead of the recipient choices.
        if (statusDocument.isShortReturnOrderInfoAvailable()) {
            statusView.setVisibility(View.VISIBLE);
            pendingStatusView.setVisibility(View.VISIBLE);
            changeRecipientView.setVisibility(View.GONE);

            title = ResourceStrings.getString(R.string.return_order_pending_title);
            statusView.setText(orderInfo);
            setupActionButton(false, orderRef);

            // The full panel replaces the pending one only when a delivery date was parsed and the
            // return's waybill is also stored locally; if that lookup finds nothing, the views
            // keep their current visibility.
            if (statusDocument.isFullReturnOrderInfoAvailable() && !TextUtils.isEmpty(deliveryDate)) {
                StatusDocuments tnDocument = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
                if (tnDocument != null) {
                    bindDocument(tnDocument, view);
                    fullInfoView.setVisibility(View.VISIBLE);
                    pendingStatusView.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                fullInfoView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }

        } else {
            // No order yet: offer creation, fetch the price and wire the recipient controls, which
            // get listeners only in this branch.
            title = ResourceStrings.getString(2131890570);

            setupActionButton(true, orderRef);

            actionButton.setVisibility(View.VISIBLE);
            changeRecipientView.setVisibility(View.VISIBLE);

            loadReturnServicePrice(statusDocument.getNumber());

            officeRadio.setOnCheckedChangeListener(this::onOfficeChecked);
            inputAddressRadio.setOnCheckedChangeListener(this::onInputAddressChecked);
            postomatRadio.setOnCheckedChangeListener(this::onPostomatChecked);
            changeRecipientView.setOnClickListener(this::onChangeRecipientClicked);
        }

        titleView.setText(title);
    }

    /**
     * Selections come back to onPossibilitySelected through the adapter's listener.
     */
    private void showPossibilitiesDialog(ArrayList<PossibilityReturnOrder> orders) {
        PossibilitiesAdapter adapter = new PossibilitiesAdapter(getParentActivity(), orders);
        adapter.setOnPossibilitySelectedListener(this::onPossibilitySelected);

        // The list goes in as a custom view: the dialog library's own list takes the pre-AndroidX
        // RecyclerView adapter type.
        RecyclerView list = new RecyclerView(getParentActivity());
        list.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        list.setAdapter(adapter);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getParentActivity());
        builder.title(R.string.return_service_title)
                .titleGravity(GravityEnum.CENTER)
                .negativeText(R.string.return_service_possibility_title)
                .customView(list, false);
        dialog = builder.build();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent resultEvent) {
        // Results are ignored once the fragment is detached or when the picker did not return
        // RESULT_OK.
        if (!isAttached() || resultEvent.resultCode != Activity.RESULT_OK)
            return;

        switch (resultEvent.requestCode) {
            // Address picker result; a missing holder keeps the previous address.
            case 102:
                InputAddressHolder selectedAddress = (InputAddressHolder) resultEvent.data.getSerializableExtra(AddressInputFragment.ADDRESS_HOLDER_KEY);
                if (selectedAddress != null) {
                    this.selectedAddress = selectedAddress;
                    Logger3.e("settlementCityAddress_data", "mSelectedCityRef " + this.selectedAddress.cityRef + " mSelectedCityDescription " + this.selectedAddress.cityDescription);
                    selectedLocationView.setText(selectedAddress.getFormattedAddressWithNewRefs());
                }
                break;
            // Office and postomat pickers share this code. The reference is stored even when
            // empty, but the label changes only for a non-empty one and reads as the selected city
            // description, then ", ", then the other description extra.
            case 983:
                this.selectedWarehouseRef = resultEvent.data.getStringExtra("getWarehouseRef");
                String cityDescription = resultEvent.data.getStringExtra("gteCityDescriptionKey");
                String selectedCityDescription = resultEvent.data.getStringExtra("selected_city_description_key");
                if (!TextUtils.isEmpty(this.selectedWarehouseRef)) {
                    selectedLocationView.setText(selectedCityDescription.concat(", " + cityDescription));
                }
                break;
        }
    }



    private void openInputAddressScreen() {
        Intent intent;
        // Tablets host the picker inside PopUpActivity by fragment type; phones start the
        // dedicated activity.
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT_NEW);
        } else {
            intent = new Intent(getParentActivity(), InputAddressActivity.class);
        }
        // Passes the profile's sender contact to the address screen under contactPersonRef.
        intent.putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true);
        intent.putExtra("contactPersonRef", UserProfile.getInstance().contactSender);

        startActivityForResult(intent, 102);
    }

    private void openSearchOfficeScreen() {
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

        intent.putExtra("DOCUMENT_WEIGHT", statusDocument.getDocumentWeight());
        // Differs from openPostomatSearch only in this mFilterType value; both return under
        // request code 983.
        intent.putExtra("mFilterType", 6);
        intent.putExtra("EXTRAS_EXCLUDE_PRIVATE_POSTMATS", true);

        startActivityForResult(intent, 983);
    }

    private void openPostomatSearch() {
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
        intent.putExtra("DOCUMENT_WEIGHT", statusDocument.getDocumentWeight());
        intent.putExtra("mFilterType", 3);
        intent.putExtra("EXTRAS_EXCLUDE_PRIVATE_POSTMATS", true);

        startActivityForResult(intent, 983);
    }

    private void showDocumentNotFound() {
        AnalyticsHelper.sendActivityScreenWithEvent(ResourceStrings
                .getString(R.string.analytics_label_express_waybill_book_return_direction_not_found));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isScreenTrackingEnabled() {
        return false;
    }

    private void refreshReturnOrders(CreateReturnOrder order) {
        // Reloads the return orders after a successful creation, so the local store includes the
        // new one.
        APIHelper.getReturnOrdersList(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (activeRequest != null) {
                    activeRequest.cancel();
                    activeRequest = null;
                }

                showApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                startTimer();
                // The refreshed list is stored before the attachment check, so it is saved even
                // when the screen is gone.
                DBHelper.insertAdditionalServiceInfo(response.data, 1, System.currentTimeMillis());
                if (activeRequest != null) {
                    activeRequest.stop();
                    activeRequest = null;
                }

                if (!isAttached()) {
                    return;
                }

                // Shows the new order number; dismissing the dialog leaves the screen.
                getParentActivity().showSimpleDialog(order.getNumber(), (dialog, which) -> {
                    onDialogDismissed(dialog, which);
                });
            }

            private void onDialogDismissed(MaterialDialog dialog, DialogAction which) {
                exitScreen();
            }
        });
    }

    private void deleteReturnOrder(String returnOrderNumber) {
        showProgress();
        APIHelper.deleteReturnOrder(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                showApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // Realm requires writes to a managed object to happen inside a transaction, so the
                // clear is wrapped in begin and commit.
                realm.beginTransaction();
                statusDocument.clearAdditionalServiceOrderData();
                realm.commitTransaction();

                // Leaves the screen only while attached; the analytics event is sent either way.
                if (isAttached()) {
                    startTimer();
                    exitScreen();
                }
                AnalyticsHelper.sendEvent(
                        "success",
                        "event",
                        ResourceStrings.getString(R.string.analytics_label_return_cancelled));
            }
        }, returnOrderNumber);
    }

    void loadReturnServicePrice(String docNumber) {
        APIHelper.getReturnServicePrice(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                // A null response or empty data leaves the price panel as it is.
                if (response == null || response.data.size() <= 0)
                    return;

                AdditionalServicePrice price = GsonUtils.fromJsonElement(response.data.get(0), AdditionalServicePrice.class);
                // A zero or negative cost hides the panel; a positive cost is shown through
                // String.valueOf.
                if (price != null && price.getApproximateCost() > 0) {
                    priceView.setText(String.valueOf(price.getApproximateCost()));
                    priceContainer.setVisibility(View.VISIBLE);
                } else {
                    priceContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(APIError error) {
                // A failure hides the price only while the fragment is attached.
                if (!isAttached()) {
                    return;
                }
                priceContainer.setVisibility(View.GONE);
            }
        }, docNumber);
    }

}
