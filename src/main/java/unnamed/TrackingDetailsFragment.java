/*
 * Shows the details of one shipment document, found by its number in the local Realm store:
 * sender, recipient, cargo, payer, redelivery and promo sections, with empty ones hidden.
 * onCreateView reads the number from the arguments and loads the document. findViews and
 * bindDocumentData then fill the layout, and onConfigUpdated sets the payer notice. An invalid or
 * unknown number shows a toast and leaves the screen instead. The user can copy the number, save a
 * delivery name in a Realm transaction, dial a contact phone or open the recipient warehouse on a
 * map. Event-bus handlers rebuild the screen on a push for this number, re-run the payer check
 * when remote config arrives, and answer map camera requests with the stored warehouse location.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.event.FireBaseRemoteConfigFetchedEvent;
import ua.selnezo.event.UpdateTtnFromPushEvent;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.view.np.NPToolBar;

public class TrackingDetailsFragment extends BaseFragment implements BackPressHandler {
    private final Context appContext = NovaPoshtaApp.getAppContext();
    /**
     * Read once when the fragment is constructed. It decides whether names, phones, addresses and
     * the redelivery amount are filled.
     */
    private final boolean profileSet = UserProfile.getInstance().isProfileSet();

    private String docNumber;
    /**
     * Last warehouse found by openWarehouseMap through the recipient warehouse description.
     */
    WareHouse warehouse;

    /**
     * Managed Realm object for docNumber, replaced by loadDocument. Its fields are written only
     * inside a transaction, as in saveDeliveryName.
     */
    private InternetDocument document;
    /**
     * Payer type matched in bindDocumentData for the current language. When null, the payer text
     * keeps its string-resource fallback and the payer notice stays hidden.
     */
    private TypeOfPayer payerType;

    private BaseActivity parentActivity;
    private View rootView;
    /**
     * Resolved once per fragment: defaultIcon means not copied, selectedIcon means the number
     * matches the clipboard, namedIcon marks a shipment that has a delivery name.
     */
    private final Drawable defaultIcon = ResourceHelper.getDrawable(R.drawable.ic_tracking_default_icon);
    private final Drawable selectedIcon = ResourceHelper.getDrawable(R.drawable.ic_tracking_selected_icon);
    private final Drawable namedIcon = ResourceHelper.getDrawable(R.drawable.ic_tracking_documents_icon);

    // document header views
    private ImageView defaultIconView;
    private ImageView alternateIconView;
    /**
     * View that copy feedback is drawn on: the header icon when there is no delivery name, the
     * second-row icon when there is one.
     */
    private ImageView activeIconView;

    // document text views
    private TextView nameText;
    private TextView docNumberText;
    private TextView sendDateText;
    private TextView citySenderText;
    private TextView deliveryDateText;
    private TextView cityRecipientText;

    private View deliveryNameClickRow;
    private View deliveryNameRow;
    private View deliveryNameEditRow;
    private View redeliveryCardGroup;

    // sender group wrapper
    private View senderBlock;
    private TextView senderNameText;
    private TextView senderPhoneText;
    private TextView senderAddressText;

    // contacts group wrapper
    private View senderContactsGroup;
    private View senderPhoneRow;
    private TextView senderNoteText;

    // recipient group wrapper
    private View recipientBlock;
    private TextView recipientNameText;
    private TextView recipientPhoneText;
    private TextView recipientAddressText;

    private View recipientPhoneRow;

    // contacts group wrapper
    private View recipientContactsGroup;
    private TextView recipientDescriptionText;

    // cargo group wrapper
    private View cargoBlock;
    private TextView routeText;
    private TextView cargoTypeText;
    private TextView seatsText;
    private TextView weightText;
    private TextView checkWeightText;
    private TextView costText;
    private TextView cargoDescriptionText;

    // cargo details group wrapper
    private View cargoDetailsGroup;
    private View documentCostGroup;

    // payer group wrapper
    private View payerGroup;
    private TextView payerTypeText;
    private View payerInfoRow;
    private TextView documentCostText;
    private View payerNoticeRow;

    // payment group wrapper
    private View paymentGroup;
    private View extraInfoGroup;

    // backward delivery group wrapper
    private View backwardGroup;
    // backward delivery value group wrapper
    private View backwardValueGroup;
    private TextView backwardCargoText;
    private TextView backwardCostText;
    private TextView backwardTypeLabel;
    private TextView headerText;

    // card details group wrapper
    private View cardRow;
    private View cardDetailsGroup;
    private TextView cardTitleText;
    private TextView cardOwnerText;
    private TextView cardIssuerText;
    private TextView cardExpiryText;
    private TextView cardMaskedNumberText;
    private TextView cardDescriptionText;

    private View dividerView;
    private View promoGroup;
    private TextView promoText;

    @Override public void onBackPressed() {
        navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before any early return, because the failure path still returns rootView.
        rootView = inflater.inflate(R.layout.fragment_details_document, container, false);
        parentActivity = getParentActivity2();
        // Registers this fragment so the activity routes back presses to onBackPressed.
        parentActivity.setBackPressHandler(this);

        Bundle args = getArguments();
        // Without arguments, docNumber stays null and goes to the validity check as is.
        if (args != null) {
            docNumber = args.getString("DocNumber");
        }

        // Short-circuit means loadDocument queries Realm only for a number that passed validation.
        // Either failure leaves the layout unbound and navigates away.
        if (!BasisNumberHelper.isValidNumber(docNumber) || !loadDocument()) {
            Logger2.debug("NO mTtnNumber: " + docNumber);
            navigateBack2();
            return rootView;
        }

        // Views must be found and bound before onConfigUpdated, which reads payerType and
        // payerNoticeRow set during binding.
        bindDocumentViews();
        onConfigUpdated();
        return rootView;
    }

    /**
     * Runs after updatePayerType, so a payer type found in the database replaces the generic
     * sender/recipient text with its localized description.
     */
    private void showPayerInfo() {
        payerInfoRow.setVisibility(View.VISIBLE);
        if (payerType != null) {
            payerTypeText.setText(payerType.getDescription());
        }
    }

    private void updatePayerType() {
        // Any payer value other than exactly Recipient, including null or empty, shows the
        // sender-payer text.
        if (TextUtils.equals(document.getPayerType(), "Recipient")) {
            payerTypeText.setText(R.string.title_document_recipient_payer);
        } else {
            payerTypeText.setText(R.string.title_document_sender_payer);
        }
    }

    private void showDeliveryNameEditor() {
        // Prefills the dialog with the current name and passes onDeliveryNameInput and the no-op
        // onEmptyClick as its two callbacks.
        getParentActivity2()
            .showConditionalDialog(
                false,
                document.getDeliveryName(),
                this::onDeliveryNameInput,
                TrackingDetailsFragment::onEmptyClick
            );
    }

    /**
     * With a name such as "Gift", the title shows it on up to two lines with namedIcon, and
     * tapping the title edits the name. The second row then shows the number and copies it on tap.
     * Without a name, the second row is hidden and the one-line title shows the number and copies
     * it. activeIconView follows whichever row copies.
     */
    private void updateDeliveryNameView() {
        String deliveryName = document.getDeliveryName();
        if (!TextUtils.isEmpty(deliveryName)) {
            deliveryNameRow.setVisibility(View.VISIBLE);

            nameText.setMaxLines(2);
            nameText.setText(deliveryName);
            defaultIconView.setImageDrawable(namedIcon);
            deliveryNameClickRow.setOnClickListener(editNameListener);

            docNumberText.setText(docNumber);
            alternateIconView.setImageDrawable(defaultIcon);
            deliveryNameEditRow.setOnClickListener(copyNumberListener);

            activeIconView = alternateIconView;
        } else {
            deliveryNameRow.setVisibility(View.GONE);

            nameText.setMaxLines(1);
            nameText.setText(docNumber);
            defaultIconView.setImageDrawable(defaultIcon);
            deliveryNameClickRow.setOnClickListener(copyNumberListener);

            docNumberText.setText(docNumber);
            alternateIconView.setImageDrawable(defaultIcon);
            deliveryNameEditRow.setOnClickListener(null);

            activeIconView = defaultIconView;
        }
    }

    /**
     * The toolbar and view lookup must precede binding. The copy icon is refreshed last because
     * binding may move activeIconView.
     */
    private void bindDocumentViews() {
        if (!isAttached())
            return;

        setupToolbar();
        findViews();
        bindDocumentData();
        updateSenderIcon();
    }

    /**
     * The selected icon shows only when the clipboard text equals this document's number exactly,
     * so a number copied earlier still appears as copied after a rebuild. An empty clipboard or
     * any other text shows the default icon.
     */
    private void updateSenderIcon() {
        if (!isAttached())
            return;

        Activity activity = getParentActivity2();
        // The clipboard is read through the activity, so a missing or finishing activity leaves
        // the icon unchanged.
        if (activity == null || activity.isFinishing())
            return;

        String mySenderTtn = ClipboardUtils.getClipboardText(activity);
        if (TextUtils.isEmpty(mySenderTtn) || !TextUtils.equals(mySenderTtn, document.getNumber())) {
            activeIconView.setImageDrawable(defaultIcon);
        } else {
            activeIconView.setImageDrawable(selectedIcon);
        }
    }

    /**
     * Each empty text view has its parent row hidden, or itself when it has no parent. The result
     * is true only if every view was empty, and also for no arguments. Example: one filled and
     * three empty views hides three rows and returns false.
     */
    private boolean hideEmptyViews(TextView... textViews) {
        boolean allViewsEmpty = true;
        for (TextView textView : textViews) {
            if (TextUtils.isEmpty(textView.getText())) {
                ViewParent parent = textView.getParent();
                if (parent != null) {
                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    parentViewGroup.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                allViewsEmpty = false;
            }
        }
        return allViewsEmpty;
    }

    private boolean isPaymentCompleted() {
        // Any one of three signals counts as paid: card payment marked paid, payment status code
        // 1, or the free-redbox flag.
        return document.getbCardPaymentPayed() || (document.getStatusCodePayment() == 1) || document.isFreeRedbox();
    }

    private void openWarehouseMap() {
        if (!isAttached())
            return;

        // Acts only with a recipient address. The warehouse is matched by its description against
        // the recipient warehouse text, not by ref.
        if (!TextUtils.isEmpty(document.getRecipientAddress())) {
            warehouse = (WareHouse) DBHelper.findObject(realm, WareHouse.class, "description", document.getWareHouseRecipient());
            // Checked again after the database lookup, before the activity is used.
            if (!isAttached())
                return;

            if (warehouse != null && warehouse.getLocation() != null) {
                // Kept in a field so onEvent(MapCameraEvent) can later send the camera here.
                warehouseLocation = warehouse.getLocation();
                // Tablets push a map fragment and pass this class plus the current arguments so it
                // can return to this document. Phones start FindOfficeActivity with only the
                // coordinates.
                if (DeviceUtils.isTablet()) {
                    Bundle args = new Bundle();
                    args.putDouble("doPointToWarehouseLat", warehouseLocation.latitude);
                    args.putDouble("doPointToWarehouseLng", warehouseLocation.longitude);
                    args.putSerializable("onFinishReturnTo", TrackingDetailsFragment.class);
                    args.putParcelable("onFinishReturnWithExtras", getArguments());

                    WarehouseMapFragment2 fragment = new WarehouseMapFragment2();
                    fragment.setArguments(args);
                    getParentActivity2().showFragmentInStack(fragment);
                } else {
                    Intent intent = new Intent(getParentActivity2(), FindOfficeActivity.class);
                    intent.putExtra("doPointToWarehouseLat", warehouseLocation.latitude);
                    intent.putExtra("doPointToWarehouseLng", warehouseLocation.longitude);
                    startActivity(intent);
                }
            } else {
                // Shown when no warehouse matches or the match has no location.
                ToastHelper.show(getString(R.string.msg_warehouse_location_not_found));
            }
        }
    }

    private String formatDate(long timeInMillis) {
        // Zero means no date and gives an empty string. Other values become day, abbreviated month
        // and four-digit year.
        if (timeInMillis != 0L)
            return DateFormatUtils.formatWithPattern(timeInMillis, "dd MMM yyyy");
        return "";
    }

    private void onConfigUpdated() {
        Logger2.debug("OnFetchConfigEvent -- >> getAndUpdateConfig");
        // With no remote config the payer notice keeps its bound state. A later fetch event calls
        // this method again.
        if (this.remoteConfig == null)
            return;

        updatePaymentVisibility(isPaymentCompleted());
    }

    private void setupToolbar() {
        if (!isAttached())
            return;

        // toolbar view
        NPToolBar toolbar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        // Title and back action are tied to the parent activity. Tablets also centre the title
        // text.
        toolbar.setTitleAndBack(parentActivity, ResourceHelper.getString(R.string.view_header_tracking_details), true);

        if (DeviceUtils.isTablet()) {
            toolbar.titleText.setGravity(Gravity.CENTER);
        }
    }

    private boolean loadDocument() {
        // A null result is logged and reported as false, which callers treat as a missing
        // document.
        document = DBHelper.findInternetDocumentByNumber(realm, docNumber);
        if (document == null) {
            ErrorLogger.log("mDocumentsTrackingUa is null? " + true);
            return false;
        }
        return true;
    }

    private boolean isTrackingEnabled() {
        return false;
    }

    /**
     * Must run before bindDocumentData, which writes to these views without null checks. Many ids
     * are searched inside their section block, so each lookup stays within that section.
     */
    private void findViews() { if (!isAttached()) return;
        defaultIconView = (ImageView) rootView.findViewById(R.id.default_tracking_icon);
        View view = rootView.findViewById(R.id.archive_item_component);
        senderBlock = rootView.findViewById(R.id.sender_person_data_area);
        recipientBlock = rootView.findViewById(R.id.recipient_person_data_area);

        senderContactsGroup = rootView.findViewById(R.id.sender_person_area);
        recipientContactsGroup = rootView.findViewById(R.id.recipient_person_area);

        cargoBlock = rootView.findViewById(R.id.shipment_data_area);
        cargoDetailsGroup = rootView.findViewById(R.id.shipment_data_area2);

        payerGroup = rootView.findViewById(R.id.document_payer_area);
        documentCostGroup = rootView.findViewById(R.id.document_payer_area2);

        paymentGroup = rootView.findViewById(R.id.document_payment_area);
        backwardGroup = rootView.findViewById(R.id.payment_data_area);

        backwardValueGroup = rootView.findViewById(R.id.payment_data_area2);
        extraInfoGroup = rootView.findViewById(R.id.extra_info_area);

        headerText = (TextView) rootView.findViewById(R.id.sender_pay_text);
        cardRow = rootView.findViewById(R.id.card_data_area);
        cardDetailsGroup = rootView.findViewById(R.id.card_data_area2);

        // The backward-delivery header row is always hidden, through the parent of its header
        // view.
        View headerParent = (View) backwardGroup.findViewById(R.id.payment_data_haeder).getParent();
        headerParent.setVisibility(View.GONE);

        nameText = (TextView) rootView.findViewById(R.id.title_area);
        sendDateText = (TextView) view.findViewById(R.id.text_time_send);
        deliveryDateText = (TextView) rootView.findViewById(R.id.text_time_get);
        deliveryNameRow = rootView.findViewById(R.id.ll_name_delivery);
        docNumberText = (TextView) rootView.findViewById(R.id.tv_number_delivery);
        deliveryNameEditRow = rootView.findViewById(R.id.ll_copy_delivery_name);
        alternateIconView = (ImageView) rootView.findViewById(R.id.delivery_name_alt_icon);
        deliveryNameClickRow = rootView.findViewById(R.id.ll_edit_delivery);
        // Resets the copy-feedback target. updateDeliveryNameView picks the final one.
        activeIconView = defaultIconView;

        citySenderText = (TextView) senderBlock.findViewById(R.id.shipment_item_data1_TextView);
        senderAddressText = (TextView) rootView.findViewById(R.id.shipment_item_data2_TextView);
        senderPhoneText = (TextView) senderBlock.findViewById(R.id.shipment_item_data4_TextView);
        senderNameText = (TextView) senderBlock.findViewById(R.id.shipment_item_data5_EditText);
        senderPhoneRow = senderBlock.findViewById(R.id.ll_item_data4);
        senderNoteText = (TextView) senderBlock.findViewById(R.id.shipment_item_data6_EditText);

        cityRecipientText = (TextView) recipientBlock.findViewById(R.id.recipient_city_text);
        recipientAddressText = (TextView) rootView.findViewById(R.id.recipient_address_text);
        recipientPhoneText = (TextView) recipientBlock.findViewById(R.id.recipient_phone_text);
        recipientNameText = (TextView) recipientBlock.findViewById(R.id.recipient_name_text);
        recipientPhoneRow = recipientBlock.findViewById(R.id.recipient_phone_row);
        recipientDescriptionText = (TextView) recipientBlock.findViewById(R.id.shipment_item_data6_TextView);

        routeText = (TextView) cargoBlock.findViewById(R.id.cargo_route_text);
        cargoTypeText = (TextView) cargoBlock.findViewById(R.id.cargo_type_text);
        seatsText = (TextView) cargoBlock.findViewById(R.id.shipment_item_data3_TextView);
        weightText = (TextView) cargoBlock.findViewById(R.id.cargo_weight_text);
        checkWeightText = (TextView) cargoBlock.findViewById(R.id.shipment_item_data7_TextView);
        costText = (TextView) cargoBlock.findViewById(R.id.cargo_cost_text);
        cargoDescriptionText = (TextView) cargoBlock.findViewById(R.id.cargo_description_text);

        payerTypeText = (TextView) payerGroup.findViewById(R.id.document_payer_text_view);
        payerInfoRow = payerGroup.findViewById(R.id.document_payer_button);
        documentCostText = (TextView) payerGroup.findViewById(R.id.document_cost_text);
        payerNoticeRow = payerGroup.findViewById(R.id.ll_item_sender_payer);
        backwardCargoText = (TextView) backwardGroup.findViewById(R.id.payment_data_textView1);
        backwardTypeLabel = (TextView) backwardGroup.findViewById(R.id.payment_data_type1);
        backwardCostText = (TextView) backwardGroup.findViewById(R.id.payment_data_textView2);

        redeliveryCardGroup = rootView.findViewById(R.id.rl_card_redelivery);
        cardMaskedNumberText = (TextView) rootView.findViewById(R.id.tv_card_redelivery_filling);
        cardDescriptionText = (TextView) rootView.findViewById(R.id.tv_card_redelivery_description);

        cardTitleText = (TextView) cardRow.findViewById(R.id.card_data_text_data1);
        cardOwnerText = (TextView) cardRow.findViewById(R.id.card_data_text_data2);
        cardIssuerText = (TextView) cardRow.findViewById(R.id.card_data_text_data3);
        cardExpiryText = (TextView) cardRow.findViewById(R.id.card_data_text_data4);
        dividerView = paymentGroup.findViewById(R.id.divider);

        promoGroup = rootView.findViewById(R.id.promo_area);
        promoText = (TextView) rootView.findViewById(R.id.promo_text);
    }

    private void onCopyTagClick(View view) {
        // Dials the raw phone stored as the tapped row's tag in bindDocumentData. An empty or null
        // tag does nothing and sends no analytics.
        String phone = (String) view.getTag();
        if (!TextUtils.isEmpty(phone)) {
            PhoneCaller.call(parentActivity, phone);
            AnalyticsHelper.sendEvent("click", "event", ResourceHelper.getString(R.string.title_module_tracking_details));
        }
    }

    private void onCopyNumberClick(View view) {
        copyDocumentNumber();
        // Sent whether or not the copy succeeded.
        AnalyticsHelper.trackRedesignEvent("success", ResourceHelper.getString(R.string.title_module_copy_number));
    }

    private void onEditDeliveryNameClick(View view) {
        showDeliveryNameEditor();
    }

    private void applyDeliveryName(String trackingName, Realm realm) {
        // Called inside saveDeliveryName's transaction, because the document is a managed Realm
        // object.
        document.setDeliveryName(trackingName);
        AnalyticsHelper.sendEvent("success", "event", ResourceHelper.getString(R.string.title_module_delivery_name_set));
    }

    private void onWarehouseClick(View view) {
        // An IllegalStateException from opening the map is logged instead of propagating, and the
        // analytics event is then skipped.
        try {
            openWarehouseMap();
            AnalyticsHelper.sendEvent("click", "event", ResourceHelper.getString(R.string.title_module_warehouse_map));
        } catch (IllegalStateException exception) {
            ErrorLogger.logException(exception);
        }
    }

    private void onDeliveryNameInput(View view) {
        // The confirm callback receives the dialog's EditText. Input containing only spaces, e.g.
        // "   ", is dropped. " Box 1 " is stored with its spaces. Only the space character is
        // stripped for the check, so tabs count as content.
        EditText editText = (EditText) view;
        String trackingName = String.valueOf(editText.getText());
        if (!TextUtils.isEmpty(trackingName.replaceAll(" ", ""))) {
            saveDeliveryName(trackingName);
        }
    }

    private static void onEmptyClick(View view) {
    }

    private void navigateBack2() {
        // On tablets, pops back when the activity holds more than one fragment; otherwise it shows
        // the document list. This branch casts the activity to MainTabletActivity. Phones finish
        // the activity.
        ToastHelper.showResource(R.string.msg_document_not_found);

        if (DeviceUtils.isTablet()) {
            if (parentActivity.hasMultipleFragments()) {
                parentActivity.navigateBack();
            } else {
                ((MainTabletActivity) parentActivity).replaceFragment2(new DocumentListFragment());
            }
        } else {
            parentActivity.finish();
        }
    }

    private void updateCheckWeight() {
        // Declared 2.0 with check 2.5 shows 2.5 in weightText. A check weight of 0 or 2.0 hides
        // the check-weight label and keeps 2.0. Must run after weightText is first set.
        float checkWeight = document.getCheckWeight();
        float weight = document.getDocumentWeight();
        if (checkWeight == 0 || checkWeight == weight) {
            checkWeightText.setVisibility(View.GONE);
        } else {
            weightText.setText(BasisNumberHelper.formatWeight(BasisNumberHelper.toDecimal(document.getCheckWeight())));
            checkWeightText.setVisibility(View.VISIBLE);
        }
    }

    private void saveDeliveryName(final String trackingName) {
        // After the write, the header and copy icon are redrawn because activeIconView may have
        // moved rows. ArchiveChangedEvent is posted for other subscribers.
        realm.executeTransaction(realm -> applyDeliveryName(trackingName, realm));
        updateDeliveryNameView();
        updateSenderIcon();
        EventBus2.getInstance().post(new ArchiveChangedEvent());
    }

    /**
     * Fills every section from document, then sets visibility bottom-up. Inner groups hide when
     * all their texts are empty; outer blocks hide when their own texts are empty and their inner
     * group is gone.
     */
    private void bindDocumentData() {
        if (!isAttached())
            return;

        // The payer table depends on the current language, and the row is matched by its ref
        // against the document's payer value.
        Class<? extends TypeOfPayer> typeOfPayerClass = TypeOfPayerHolder.getInstance().getLangCurrentLangClass();
        payerType = (TypeOfPayer) DBHelper.findObjectInDb(realm, typeOfPayerClass, "ref", document.getPayerType());

        // Provisional title; updateDeliveryNameView at the end replaces it when a delivery name
        // exists.
        nameText.setText(docNumber);
        sendDateText.setText(formatDate(document.getSendDate()));

        citySenderText.setText(document.getCitySender());

        deliveryDateText.setText(formatDate(document.getDeliveryDate()));

        cityRecipientText.setText(document.getCityRecipient());

        updatePayerType();

        String recipientName = document.getRecipientFullName();

        // Looked up by ref only for a non-empty address ref. Null means no index prefix is added.
        WareHouse recipientAddressWarehouse = TextUtils.isEmpty(document.getRecipientAddress())
            ? null
            : (WareHouse) DBHelper.findObject(realm, WareHouse.class, "ref", document.getRecipientAddress());

        WareHouse senderAddressWarehouse = TextUtils.isEmpty(document.getSenderAddress())
            ? null
            : (WareHouse) DBHelper.findObject(realm, WareHouse.class, "ref", document.getSenderAddress());

        // Without a profile, these names, phones and addresses stay empty, and their rows are
        // hidden by the visibility pass below.
        if (profileSet) {
            recipientNameText.setText(recipientName);
            // With a warehouse index, the address goes through the text_warehouse_index format
            // with index and description. Without one, it is the plain description.
            if ((recipientAddressWarehouse == null) || TextUtils.isEmpty(recipientAddressWarehouse.getWarehouseIndex())) {
                recipientAddressText.setText(document.getRecipientAddressDescription());
            } else {
                recipientAddressText.setText(ResourceHelper.getFormattedString(R.string.text_warehouse_index, recipientAddressWarehouse.getWarehouseIndex(), document.getRecipientAddressDescription()));
            }

            recipientPhoneText.setText(PhoneUtils2.format(document.getRecipientContactPhone()));
            // The raw phone is kept as the tag for dialling, while the text shows the formatted
            // form.
            recipientPhoneRow.setTag(document.getRecipientContactPhone());
            recipientPhoneRow.setOnClickListener(copyTagListener);

            // Always cleared, so the sender name row is hidden by hideEmptyViews.
            senderNameText.setText(null);

            senderPhoneText.setText(PhoneUtils2.format(document.getSendersPhone()));
            if ((senderAddressWarehouse == null) || TextUtils.isEmpty(senderAddressWarehouse.getWarehouseIndex())) {
                senderAddressText.setText(document.getSenderAddressDescription());
            } else {
                senderAddressText.setText(ResourceHelper.getFormattedString(R.string.text_warehouse_index, senderAddressWarehouse.getWarehouseIndex(), document.getSenderAddressDescription()));
            }

            senderPhoneRow.setTag(document.getSendersPhone());
            senderPhoneRow.setOnClickListener(copyTagListener);

            // The recipient description row is shown only when the document has an EDRPOU value.
            if (!TextUtils.isEmpty(document.getEDRPOU())) {
                recipientDescriptionText.setText(document.getRecipientDescription());
                recipientDescriptionText.setVisibility(View.VISIBLE);
            } else {
                recipientDescriptionText.setVisibility(View.GONE);
            }
        } else {
            senderBlock.setVisibility(View.GONE);
            backwardGroup.setVisibility(View.GONE);
        }

        // A recipient warehouse name replaces the address set above, with or without a profile. It
        // also makes the address row open the warehouse map.
        if (!TextUtils.isEmpty(document.getWareHouseRecipient())) {
            if (recipientAddressWarehouse != null) {
                recipientAddressText.setText(ResourceHelper.getFormattedString(R.string.text_warehouse_index, recipientAddressWarehouse.getWarehouseIndex(), document.getWareHouseRecipient()));
            } else {
                recipientAddressText.setText(document.getWareHouseRecipient());
            }
            ((ViewGroup) recipientAddressText.getParent()).setOnClickListener(this::onWarehouseClick);
        }

        if (profileSet && !TextUtils.isEmpty(document.getCargoDescriptionString())) {
            cargoDescriptionText.setText(document.getCargoDescriptionString());
        }

        // Optional values are set only when present; otherwise their rows stay empty and are
        // hidden later.
        if (!TextUtils.isEmpty(document.getCost())) {
            costText.setText(BasisNumberHelper.formatPrice(document.getCost()));
        }

        // Only a positive cost is shown. Zero leaves documentCostGroup empty and hidden.
        if (document.getDocumentCost() > 0.0f) {
            documentCostText.setText(BasisNumberHelper.formatAmount(document.getDocumentCost()));
        }

        if (!TextUtils.isEmpty(document.getSeatsAmount())) {
            seatsText.setText(document.getSeatsAmount());
        }

        // Builds "origin-destination". Example: WarehouseDoors with a plain sender warehouse gives
        // the warehouse label, "-", then the door label. The origin is checked as door, special
        // warehouse, drop-off, then plain warehouse. The destination mirrors this, with
        // WarehouseDoors as a door case. A null service type leaves the route empty.
        String serviceType = document.getServiceType();
        if (serviceType != null) {
            String routeString = "";
            if ("DoorsDoors".equals(serviceType) || "DoorsWarehouse".equals(serviceType)) {
                routeString = ResourceHelper.getString(R.string.list_item_tracking_route_door) + "-";
            } else if (WareHouseUtils.isSpecialWarehouseByRef(realm, document.getSenderAddress())) {
                routeString = ResourceHelper.getString(R.string.list_item_tracking_route_special_warehouse) + "-";
            } else if (WareHouseUtils.isDropOffByRef(realm, document.getSenderAddress())) {
                routeString = ResourceHelper.getString(R.string.list_item_tracking_route_drop_off) + "-";
            } else {
                routeString = ResourceHelper.getString(R.string.list_item_tracking_route_warehouse) + "-";
            }
            if ("DoorsDoors".equals(serviceType) || "WarehouseDoors".equals(serviceType)) {
                routeString = routeString + ResourceHelper.getString(R.string.list_item_tracking_route_door);
            } else if (WareHouseUtils.isSpecialWarehouseByRef(realm, document.getRecipientAddress())) {
                routeString = routeString + ResourceHelper.getString(R.string.list_item_tracking_route_special_warehouse);
            } else if (WareHouseUtils.isDropOffByRef(realm, document.getRecipientAddress())) {
                routeString = routeString + ResourceHelper.getString(R.string.list_item_tracking_route_drop_off);
            } else {
                routeString = routeString + ResourceHelper.getString(R.string.list_item_tracking_route_warehouse);
            }
            routeText.setText(routeString);
        }

        String cargoType = document.getCargoType();
        if (!TextUtils.isEmpty(cargoType)) {
            // The cargo type value names a field of R.string, and getInt reads its static resource
            // id; the argument is ignored for static fields. Any failure, such as an unknown name,
            // is printed and the text stays empty.
            try {
                // cargo type is the name of a string resource
                Field field = R.string.class.getDeclaredField(cargoType);
                cargoTypeText.setText(ResourceHelper.getString(field.getInt(field)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showPayerInfo();

        // Written first so updateCheckWeight can replace it with the check weight.
        weightText.setText(BasisNumberHelper.formatWeight(BasisNumberHelper.toDecimal(document.getDocumentWeight())));

        updateCheckWeight();

        // for redelivery
        String backwardDeliveryCargoType = document.getBackwardDeliveryCargoType();
        String backwardDeliverySum = CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum(document.getBackwardDeliverySum());
        // The backward-delivery values are filled only when there is a cargo type or a sum.
        if (!TextUtils.isEmpty(backwardDeliveryCargoType) || !TextUtils.isEmpty(backwardDeliverySum)) {
            if (!profileSet) {
                backwardCostText.setText(R.string.value_hidden);
            } else {
                // With a profile, a non-zero sum such as "150" is shown through formatPrice. A
                // zero sum on a document whose last basis type is RedeliveryGM shows the
                // after-payment-on-goods cost.
                boolean isRedelivery = "RedeliveryGM".equals(document.getLastCreatedOnTheBasisDocumentType());
                boolean hasPositiveSum = Float.valueOf(backwardDeliverySum) != 0f;
                if (!isRedelivery && !hasPositiveSum) {
                    if (isRedelivery || TextUtils.isEmpty(document.getLastCreatedOnTheBasisNumber())) {
                        backwardCostText.setText(R.string.value_hidden);
                    } else {
                        backwardCostText.setText(R.string.value_hidden);
                    }
                } else {
                    if (hasPositiveSum) {
                        backwardCostText.setText(BasisNumberHelper.formatPrice(backwardDeliverySum));
                    } else {
                        backwardCostText.setText(BasisNumberHelper.formatAmount(document.getAfterPaymentOnGoodsCost()));
                    }
                }
            }

            // Secure payment "1" takes the cargo type from the first safe-service entry when one
            // exists, else from the backward cargo type.
            if (document.getSecurePayment().equals("1")) {
                backwardTypeLabel.setText(R.string.text_secure_payment);
                if (!document.getSafeServiceData().isEmpty() && document.getSafeServiceData().get(0) != null) {
                    backwardCargoText.setText(document.getSafeServiceData().get(0).getCargoType());
                } else {
                    backwardCargoText.setText(backwardDeliveryCargoType);
                }
            } else {
                backwardTypeLabel.setText(R.string.text_redelivery);
                // One fixed cargo-type literal is swapped for a localized money string; other
                // values are shown unchanged.
                if (TextUtils.equals(backwardDeliveryCargoType, "Гроші")) {
                    backwardCargoText.setText(ResourceHelper.getString(R.string.text_document_money));
                } else {
                    backwardCargoText.setText(backwardDeliveryCargoType);
                }
            }
            // redelivery to payment card
            RedeliveryPaymentCard swipeCard = document.getRedeliveryPaymentCard();
            if (swipeCard != null) {
                redeliveryCardGroup.setVisibility(View.VISIBLE);
                cardMaskedNumberText.setText(swipeCard.getCardMaskedNumber());
                cardDescriptionText.setText(swipeCard.getCardDescription());
                if (CardFormatter.isDescriptionDuplicate(swipeCard.getCardMaskedNumber(), swipeCard.getCardDescription())) {
                    cardDescriptionText.setVisibility(View.GONE);
                }
            }
        }

        // Inner groups come first because the outer blocks below read their visibility. Reordering
        // would test stale states.
        senderContactsGroup.setVisibility(hideEmptyViews(senderAddressText, senderNameText, senderNoteText, senderPhoneText) ? View.GONE : View.VISIBLE);

        recipientContactsGroup.setVisibility(hideEmptyViews(recipientAddressText, recipientNameText, recipientDescriptionText, recipientPhoneText) ? View.GONE : View.VISIBLE);

        cargoDetailsGroup.setVisibility(hideEmptyViews(cargoTypeText, seatsText, weightText, costText) ? View.GONE : View.VISIBLE);

        documentCostGroup.setVisibility(hideEmptyViews(documentCostText) ? View.GONE : View.VISIBLE);

        backwardValueGroup.setVisibility(hideEmptyViews(backwardCargoText, backwardCostText) ? View.GONE : View.VISIBLE);

        cardDetailsGroup.setVisibility(hideEmptyViews(cardOwnerText, cardIssuerText, cardExpiryText) ? View.GONE : View.VISIBLE);

        // A block hides only when its own city text is empty and its contacts group is already
        // gone.
        senderBlock.setVisibility((hideEmptyViews(citySenderText) && (senderContactsGroup.getVisibility() == View.GONE)) ? View.GONE : View.VISIBLE);

        recipientBlock.setVisibility((hideEmptyViews(cityRecipientText) && (recipientContactsGroup.getVisibility() == View.GONE)) ? View.GONE : View.VISIBLE);

        // && short-circuits, so routeText is checked, and its row hidden, only when the cargo
        // description is empty.
        cargoBlock.setVisibility((hideEmptyViews(cargoDescriptionText) && hideEmptyViews(routeText) && (cargoDetailsGroup.getVisibility() == View.GONE)) ? View.GONE : View.VISIBLE);

        payerGroup.setVisibility((hideEmptyViews(payerTypeText) && (documentCostGroup.getVisibility() == View.GONE)) ? View.GONE : View.VISIBLE);

        // Visible when either the value group or the redelivery card group is visible.
        backwardGroup.setVisibility((backwardValueGroup.getVisibility() == View.GONE) && (redeliveryCardGroup.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);

        extraInfoGroup.setVisibility(isTrackingEnabled() ? View.VISIBLE : View.GONE);

        cardRow.setVisibility((hideEmptyViews(cardTitleText) && (cardDetailsGroup.getVisibility() == View.GONE)) ? View.GONE : View.VISIBLE);

        // The payment area hides only when backward delivery, card row and extra info are all
        // gone.
        paymentGroup.setVisibility((backwardGroup.getVisibility() == View.GONE) && (cardRow.getVisibility() == View.GONE) && (extraInfoGroup.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);

        // The divider is shown only when both backward delivery and the card row are visible.
        dividerView.setVisibility((backwardGroup.getVisibility() == View.GONE) || (cardRow.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(document.getPromocode())) {
            promoGroup.setVisibility(View.GONE);
        } else {
            promoGroup.setVisibility(View.VISIBLE);
            promoText.setText(document.getPromocode());
        }
        // Runs last because it overrides the title set above and picks activeIconView.
        updateDeliveryNameView();
    }

    private void updatePaymentVisibility(boolean paymentCompleted) {
        // Example: ref Sender with payment status 1 shows the notice. Ref Recipient, or no payer
        // type found, hides it.
        if (payerType != null
            && TextUtils.equals(payerType.getRef(), "Sender")
            && paymentCompleted) {
            payerNoticeRow.setVisibility(View.VISIBLE);
        } else {
            payerNoticeRow.setVisibility(View.GONE);
        }
    }

    /**
     * Before openWarehouseMap has stored a location, a camera request does nothing.
     */
    @Subscribe
    public void onEvent(MapCameraEvent event) {
        if (warehouseLocation != null) {
            Logger2.logTagged("Camera", "sent");
            EventBus2.getInstance().post(new MoveCameraEvent(warehouseLocation));
        }
    }

    /**
     * Runs on the main thread because it rebinds views. If the document is no longer found, the
     * current views stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTtnFromPushEvent event) {
        if (TextUtils.equals(docNumber, event.number)) {
            docNumber = event.number;
            if (loadDocument()) {
                bindDocumentViews();
                onConfigUpdated();
            }
        }
    }

    /**
     * The selected icon set here matches what updateSenderIcon computes on later rebinds from the
     * clipboard. The application context keeps copying independent of the activity.
     */
    void copyDocumentNumber() {
        // On success, the selected icon is drawn on activeIconView.
        if (ClipboardUtils.copyToClipboard(appContext, docNumber)) {
            // The number was copied to the clipboard.
            ToastHelper.show(appContext.getString(R.string.doc_tracking_copy, docNumber));

            activeIconView.setImageResource(R.drawable.ic_tracking_selected_icon);
            AnalyticsHelper.trackRedesignEvent("Copy number", ResourceHelper.getString(R.string.title_module_copy_number));
        }
    }

    /**
     * Null until a warehouse with a location has been opened.
     */
    LatLng warehouseLocation;
    /**
     * Created once per fragment, so each rebind assigns the same listener instances.
     */
    private final View.OnClickListener copyTagListener = this::onCopyTagClick;
    private final View.OnClickListener copyNumberListener = this::onCopyNumberClick;
    private final View.OnClickListener editNameListener = this::onEditDeliveryNameClick;

    /**
     * Config can arrive after the view is built, so the payer notice is re-checked with the
     * already bound payerType.
     */
    @Subscribe
    public void onEvent(FireBaseRemoteConfigFetchedEvent event) {
        onConfigUpdated();
    }
}
