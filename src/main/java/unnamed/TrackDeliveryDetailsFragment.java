/*
 * Shows the details of one shipment document on a fixed layout of grouped rows, looking the
 * document up in the local Realm store by the number passed in the fragment arguments.
 * onCreateView loads the document, binds every view, fills the rows from the document and from an
 * optional RecipientPaymentInfo, then hides rows and groups left empty. After that, a push update
 * for the same number re-runs the load-and-fill path, and the user can rename the shipment or copy
 * its number and phones to the clipboard. The `document`, `realm`, `remoteConfig` and `profileSet`
 * values come from the superclass, and the fill methods require bindViews to have run first.
 */
package unnamed;

import android.app.Activity;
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

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.event.UpdateTtnFromPushEvent;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.StatusDocumentValidity;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.view.np.NPToolBar;

/**
 * Fragment that renders a tracked document and acts as the activity's back-press handler. It is
 * registered in onCreateView and forwards a back press to navigateBack only while attached.
 */
public class TrackDeliveryDetailsFragment extends WarehouseFragment implements BackPressHandler {
    /**
     * Bundle key for an ArrayList of RecipientPaymentInfo. Only the list's first element is kept,
     * and a missing or empty list leaves recipientPaymentInfo null.
     */
    private static final String RECIPIENT_PAYMENT_INFO_BUNDLE_KEY = "RECIPIENT_PAYMENT_INFO_BUNDLE_KEY";
    private BaseActivity activity;
    private View rootView;
    /**
     * Number of the shown document. It is read from the "DocNumber" argument and used as the Realm
     * lookup key, the title text and the clipboard payload.
     */
    private String documentNumber;
    private TypeOfPayer typeOfPayer;
    /**
     * Payment status code to write into the document on open. The value -1 means no write, and it
     * is also the default when the argument is absent.
     */
    private int updateListAfterFinish = -1;

    private View senderGroup;
    private View senderContentGroup;
    private View recipientGroup;
    private View recipientContentGroup;
    private View deliveryDetailsGroup;
    private View cargoParamsGroup;
    private View payerGroup;
    private View servicesGroup;
    private View extraInfoGroup;
    private View paymentGroup;
    private View moneyTransferGroup;
    private View bottomGroup;
    private View recipientAddressGroup;
    private View recipientAddressContentGroup;
    private View payedBadge;
    private View payerTypeRow;
    /**
     * Access level from DocumentUtils2.getInfoAccessLevel. A value of 0 keeps redelivery sums out
     * of the payment group and, for redelivery documents, shows only the office message.
     */
    private int commissionType;
    /**
     * The icon that currently sits next to the document number. It is statusIcon when the shipment
     * has no custom name and deliveryNameIcon when it has one, and updateStatusIcon paints this
     * one.
     */
    private ImageView currentStatusIcon;
    /**
     * Payment figures for the recipient. When this is null, services, transfer and commission
     * amounts come from the document itself.
     */
    private RecipientPaymentInfo recipientPaymentInfo = null;

    private TextView titleText;
    private TextView sendDateText;
    private TextView deliveryDateText;
    private ImageView statusIcon;

    private TextView senderCityText;
    private TextView senderNameText;
    private TextView senderPhoneText;
    private TextView senderDescriptionText;
    private TextView senderFullNameText;
    private View senderPhoneRow;
    private View senderOrgRow;

    private TextView recipientCityText;
    private TextView recipientCityValueText;
    private TextView recipientPhoneText;
    private TextView recipientFullNameText;
    private TextView recipientDescriptionText;
    private View recipientPhoneRow;
    private View recipientOrgRow;

    private TextView serviceTypeText;
    private TextView cargoTypeText;
    private TextView seatsAmountText;
    private TextView cargoDescriptionText;
    private TextView weightText;
    private TextView checkWeightText;
    private TextView volumeText;

    private TextView typeOfPayerText;
    private TextView servicesText;

    private TextView paymentStatusText;
    private TextView redeliveryMessageText;
    private TextView moneyTransferText;
    private TextView securePaymentText;
    private TextView redeliverySumText;
    private TextView commissionText;

    private View cardMaskedGroup;
    private TextView cardHintText;
    private TextView cardMaskedNumberText;

    private TextView additionalServiceText;
    private TextView recipientAddressText;
    private TextView recipientNameText;
    private TextView deliveryCostText;

    private View paymentDivider;
    private View changesHeader;
    private View beforeSenderRow;
    private TextView beforeSenderNameText;
    private TextView beforeSenderPhoneText;
    private View beforeRecipientRow;
    private TextView beforeRecipientNameText;
    private TextView beforeRecipientPhoneText;
    private View beforePayerTypeRow;
    private TextView beforePayerTypeText;
    private View afterSenderRow;
    private TextView afterSenderNameText;
    private TextView afterSenderPhoneText;
    private View afterRecipientRow;
    private TextView afterRecipientNameText;
    private TextView afterRecipientPhoneText;
    private View afterPayerTypeRow;
    private TextView afterPayerTypeText;

    private View deliveryNameRow;
    private TextView deliveryNameText;
    private View deliveryNameContainer;
    private ImageView deliveryNameIcon;
    private View deliveryNameButton;

    /**
     * Copies the clicked view's String tag to the clipboard. Rows using it must carry a String
     * tag, or the cast in onCopyTagClick fails.
     */
    private final View.OnClickListener copyTagClickListener = view -> onCopyTagClick(view);

    /**
     * Copies the document number to the clipboard and records an analytics event.
     */
    private final View.OnClickListener copyNumberClickListener = view -> onCopyNumberClick(view);

    /**
     * Opens the rename dialog. It is attached to the name button only while the shipment has a
     * custom name.
     */
    private final View.OnClickListener editNameClickListener = view -> onEditNameClick(view);

    /**
     * Realm entry found by number in loadDocument. It is also assigned to `document` when the load
     * succeeds, so payment-status writes through it show up in the rendered document.
     */
    private StatusDocuments statusDocument;
    private InternetDocument internetDocument;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before anything else because every later lookup in bindViews and
        // setupToolBar searches rootView.
        rootView = inflater.inflate(R.layout.activity_detail_status, container, false);
        activity = getParentActivity2();
        // Registers this fragment so the activity routes back presses to onBackPressed.
        activity.setBackPressHandler(this);

        Bundle args = getArguments();
        if (args != null) {
            documentNumber = args.getString("DocNumber");
            // A missing key yields -1, so updatePaymentStatus then skips its database write.
            updateListAfterFinish = getArguments().getInt("updateListAfterFinish", -1);

            ArrayList<RecipientPaymentInfo> recipientPaymentInfoArrayList =
                    (ArrayList<RecipientPaymentInfo>) args.getSerializable(RECIPIENT_PAYMENT_INFO_BUNDLE_KEY);
            if (recipientPaymentInfoArrayList != null && !recipientPaymentInfoArrayList.isEmpty()) {
                recipientPaymentInfo = recipientPaymentInfoArrayList.get(0);
            }
        }
        // The views are filled only for a valid number whose document loads. The payment status is
        // written before updateViewVisibility so that isPaymentCompleted and the badge see the new
        // local code.
        if (NumberValidator.isValidNumber(documentNumber) && loadDocument()) {
            loadDocumentViews();
            updatePaymentStatus(updateListAfterFinish);
            updateViewVisibility();
        } else {
            Logger2.debug("NO mTtnNumber: " + documentNumber);
            // rootView is still returned after this call, unfilled, because the fragment must hand
            // the framework a view even while it closes.
            closeOrNavigateBack();
        }
        return rootView;
    }

    /**
     * Shows an "incorrect number" toast and leaves the screen. On a tablet it pops back when the
     * activity holds more than one fragment and otherwise swaps in the document list, which needs
     * the activity to be a MainTabletActivity. On a phone it finishes the activity.
     */
    private void closeOrNavigateBack() {
        ToastUtils.showToast(R.string.fragment_tracking_ttn_incorrect);
        if (PopUpHelper.isTablet()) {
            if (activity.hasMultipleFragments()) {
                activity.navigateBack();
            } else {
                ((MainTabletActivity) activity).showFragment(new DocumentListFragment());
            }
        } else {
            activity.finish();
        }
    }

    @EventSubscriber
    public void onEvent(MapCameraEvent e) {
        // The camera event is forwarded only when the superclass has a warehouse location, so a
        // request made before a location exists is dropped.
        if (warehouseLocation != null) {
            Logger2.error("Camera", "sended");
            EventBus2.getDefault().post(new MoveCameraEvent(warehouseLocation));
        }
    }

    /**
     * Fills the "changes" section with sender, recipient and payer values from before and after a
     * change. A row is hidden when both its name and phone are empty, and inside a shown row an
     * empty name or phone hides just that text. A row with a phone shows the formatted number but
     * carries the raw phone as its tag, so a tap copies the unformatted value.
     */
    private void fillContactInfo() {
        String sender1 = document.getBeforeChangeSenderContactPerson();
        String senderPhone1 = document.getBeforeChangeSenderPhone();
        String recipient1 = document.getBeforeChangeRecipientContactPerson();
        String recipientPhone1 = document.getBeforeChangeRecipientPhone();
        String payerType1 = document.getBeforeChangePayerType();
        // payerTypeLabel maps "Sender" to the sender string, any other non-empty value to the
        // recipient string, and null or empty to null, which hides the payer row.
        String payerTypeLabel1 = payerTypeLabel(payerType1);

        String sender2 = document.getAfterChangeSenderContactPerson();
        String senderPhone2 = document.getAfterChangeSenderPhone();
        String recipient2 = document.getAfterChangeRecipientContactPerson();
        String recipientPhone2 = document.getAfterChangeRecipientPhone();
        String payerType2 = document.getAfterChangePayerType();
        String payerTypeLabel2 = payerTypeLabel(payerType2);

        boolean beforeSender = !TextUtils.isEmpty(sender1) || !TextUtils.isEmpty(senderPhone1);
        boolean beforeRecipient = !TextUtils.isEmpty(recipient1) || !TextUtils.isEmpty(recipientPhone1);
        boolean beforePayer = !TextUtils.isEmpty(payerTypeLabel1);
        boolean afterSender = !TextUtils.isEmpty(sender2) || !TextUtils.isEmpty(senderPhone2);
        boolean afterRecipient = !TextUtils.isEmpty(recipient2) || !TextUtils.isEmpty(recipientPhone2);
        boolean afterPayer = !TextUtils.isEmpty(payerTypeLabel2);

        if (!beforeSender) {
            beforeSenderRow.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(sender1)) {
                beforeSenderNameText.setText(sender1);
            } else {
                beforeSenderNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(senderPhone1)) {
                beforeSenderPhoneText.setText(PhoneUtils2.formatNationalNumber(senderPhone1));
                beforeSenderRow.setTag(senderPhone1);
                beforeSenderRow.setOnClickListener(copyTagClickListener);
            } else {
                beforeSenderPhoneText.setVisibility(View.GONE);
            }
        }

        if (!beforeRecipient) {
            beforeRecipientRow.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(recipient1)) {
                beforeRecipientNameText.setText(recipient1);
            } else {
                beforeRecipientNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(recipientPhone1)) {
                beforeRecipientPhoneText.setText(PhoneUtils2.formatNationalNumber(recipientPhone1));
                beforeRecipientRow.setTag(recipientPhone1);
                beforeRecipientRow.setOnClickListener(copyTagClickListener);
            } else {
                beforeRecipientPhoneText.setVisibility(View.GONE);
            }
        }

        if (!beforePayer) {
            beforePayerTypeRow.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(payerTypeLabel1)) {
            beforePayerTypeText.setText(payerTypeLabel1);
        }

        if (!afterSender) {
            afterSenderRow.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(sender2)) {
                afterSenderNameText.setText(sender2);
            } else {
                afterSenderNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(senderPhone2)) {
                afterSenderPhoneText.setText(PhoneUtils2.formatNationalNumber(senderPhone2));
                afterSenderRow.setTag(senderPhone2);
                afterSenderRow.setOnClickListener(copyTagClickListener);
            } else {
                afterSenderPhoneText.setVisibility(View.GONE);
            }
        }

        if (!afterRecipient) {
            afterRecipientRow.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(recipient2)) {
                afterRecipientNameText.setText(recipient2);
            } else {
                afterRecipientNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(recipientPhone2)) {
                afterRecipientPhoneText.setText(PhoneUtils2.formatNationalNumber(recipientPhone2));
                afterRecipientRow.setTag(recipientPhone2);
                afterRecipientRow.setOnClickListener(copyTagClickListener);
            } else {
                afterRecipientPhoneText.setVisibility(View.GONE);
            }
        }

        if (!afterPayer) {
            afterPayerTypeRow.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(payerTypeLabel2)) {
            afterPayerTypeText.setText(payerTypeLabel2);
        }

        // The header is decided last because it reads the visibility the rows were just given. If
        // at least one of the six rows is visible, the header shows. Rows are only ever hidden
        // here, never set back to visible.
        boolean changesVisible = beforeSenderRow.getVisibility() == View.VISIBLE
                || beforeRecipientRow.getVisibility() == View.VISIBLE
                || beforePayerTypeRow.getVisibility() == View.VISIBLE
                || afterSenderRow.getVisibility() == View.VISIBLE
                || afterRecipientRow.getVisibility() == View.VISIBLE
                || afterPayerTypeRow.getVisibility() == View.VISIBLE;
        changesHeader.setVisibility(changesVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A check weight of 0, or one equal to the declared weight, hides the check-weight label.
     * Otherwise weightText is overwritten with the check weight. For example, declared 2.0 and
     * checked 2.5 shows 2.5 with the label visible. It runs after weightText has been set to the
     * declared weight.
     */
    private void updateWeight() {
        if (document.getCheckWeight() == 0 || document.getCheckWeight() == document.getDocumentWeight()) {
            checkWeightText.setVisibility(View.GONE);
        } else {
            String weightValue = NumberValidator.formatWeight(
                    NumberValidator.roundValue(document.getCheckWeight())
            );
            weightText.setText(weightValue);
            checkWeightText.setVisibility(View.VISIBLE);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTtnFromPushEvent event) {
        // Pushes for other document numbers are ignored. A match reloads and re-renders without
        // calling updatePaymentStatus, so the payment code stored on open is not written again.
        if (TextUtils.equals(documentNumber, event.number)) {
            documentNumber = event.number;
            // When the reload fails, the screen keeps its earlier contents.
            if (loadDocument()) {
                loadDocumentViews();
                updateViewVisibility();
            }
        }
    }

    @EventSubscriber
    public void onEvent(DocumentDeletedEvent event) {
        throw null;
    }

    /**
     * Saves the new name inside a Realm transaction, then refreshes the title row and the copy
     * icon and posts ArchiveChangedEvent so other subscribers can reload their lists.
     */
    private void updateDeliveryName(final String documentName) {
        realm.executeTransaction(realm -> saveDeliveryName(documentName, realm));
        updateDeliveryNameView();
        updateStatusIcon();
        EventBus2.getDefault().post(new ArchiveChangedEvent());
    }

    /**
     * Shows a status line only for a document that has no redelivery number and zero
     * after-payment, and whose last derived document is of type "RedeliveryGM". A transaction
     * status of "Delivery" is shown as the localized delivered string, and any other non-empty
     * status is shown verbatim.
     */
    private void showRedeliveryStatus() {
        if (TextUtils.isEmpty(document.getRedeliveryNum())
                && document.getAfterPaymentOnGoodsCost() == 0.0f
                && "RedeliveryGM".equals(document.getLastCreatedOnTheBasisDocumentType())) {
            paymentStatusText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(document.getLastTransactionStatusGm())) {
                paymentStatusText.setVisibility(View.VISIBLE);
                if (TextUtils.equals(document.getLastTransactionStatusGm(), "Delivery")) {
                    paymentStatusText.setText(R.string.fragment_tracking_parselDelivered);
                } else {
                    paymentStatusText.setText(document.getLastTransactionStatusGm());
                }
            }
        }
    }

    private void fillDocumentData() {
        // Returns early when detached, which leaves the views unfilled.
        if (!isAttached()) return;
        // Looks up the payer type in the current-language table by its ref. The result can be
        // null, in which case showPayerType keeps the label set by fillPayerStatus.
        typeOfPayer = (TypeOfPayer) DBHelper.findObjectInDb(realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(),
                "ref", document.getPayerType());

        titleText.setText(documentNumber);
        sendDateText.setText(formatDate(document.getSendDate()));
        senderCityText.setText(document.getCitySender());

        int statusCode = document.getStatusCodeInt();
        // International imports with status 4 or 5, and international imports or exports with
        // status 12, show an expected-delivery text instead of a date. That text comes from remote
        // config or, when the config is empty, from a bundled string.
        if ((document.isInternationalDeliveryImport() && (statusCode == 4 || statusCode == 5))
                || (document.isInternationalDeliveryImportOrExport() && statusCode == 12)) {
            String expected = remoteConfig.getInternationalDeliveryText();
            if (!TextUtils.isEmpty(expected)) {
                deliveryDateText.setText(expected);
            } else {
                deliveryDateText.setText(ResourceUtils.getString(R.string.fragment_tracking_parselDeliveryWaitingExpected));
            }
        } else {
            deliveryDateText.setText(formatDate(document.getDeliveryDate()));
        }

        // Writes a plain sender or recipient label now. showPayerType, called further down,
        // replaces it with the database description when typeOfPayer was found.
        fillPayerStatus();

        final String senderFullName = document.getSenderFullName();
        final String senderDescription = document.getCounterpartySenderDescription();
        final String recipientFullName = document.getRecipientFullNameEW();
        final String recipientDescription = document.getCounterpartyRecipientDescription();

        commissionType = DocumentUtils2.getInfoAccessLevel(document);
        // Personal details are written only when a profile is set. Without a profile the sender
        // and payment groups are hidden here, although updateViewVisibility later sets both groups
        // again from what they contain.
        if (profileSet) {
            recipientFullNameText.setText(recipientFullName);
            if (document.isRecipientOrganization()) {
                recipientDescriptionText.setText(recipientDescription);
                recipientOrgRow.setVisibility(View.VISIBLE);
            }
            recipientPhoneText.setText(PhoneUtils2.reducePhone(document.getPhoneRecipient()));
            // Each phone row keeps the raw phone as its tag for copying, while the visible text is
            // the shortened form from reducePhone.
            recipientPhoneRow.setTag(document.getPhoneRecipient());
            recipientPhoneRow.setOnClickListener(copyTagClickListener);

            senderFullNameText.setText(senderFullName);
            if (document.isSenderOrganization()) {
                senderDescriptionText.setText(senderDescription);
                senderOrgRow.setVisibility(View.VISIBLE);
            }
            // For a partner token accepted by isFirstTypeUuid on a shipment that is not an
            // international export, a non-empty marketplace name from remote config replaces the
            // sender organization description and shows the organization row.
            if (DocumentUtils2.isFirstTypeUuid(document.getMarketplacePartnerToken()) && !document.isInternationalDeliveryExport()) {
                String marketplaceName = remoteConfig.getStringValue(R.string.firebase_remote_config_marketplace_name);
                if (!TextUtils.isEmpty(marketplaceName)) {
                    senderDescriptionText.setText(marketplaceName);
                    senderOrgRow.setVisibility(View.VISIBLE);
                }
            }
            senderPhoneText.setText(PhoneUtils2.reducePhone(document.getPhoneSender()));
            senderPhoneRow.setTag(document.getPhoneSender());
            senderPhoneRow.setOnClickListener(copyTagClickListener);

            AddressInfo senderAddr = buildSenderAddress();
            // The sender address text is written only when buildSenderAddress marks it as
            // highlighted.
            if (senderAddr.highlighted) {
                senderNameText.setText(senderAddr.text);
            }
        } else {
            senderGroup.setVisibility(View.GONE);
            paymentGroup.setVisibility(View.GONE);
        }

        WareHouse recipientWE = findRecipientWarehouse();
        AddressInfo recAddr = buildRecipientAddress(recipientWE);
        if (profileSet) {
            recipientCityValueText.setText(recAddr.text);
        }
        // The recipient city is filled only for a highlighted address. The address text becomes
        // tappable, tagged with the warehouse ref, only when the warehouse also has a valid
        // location.
        if (recAddr.highlighted) {
            recipientCityText.setText(document.getCityRecipient());
            if (WareHouseUtils.hasValidLocation(recipientWE)) {
                recipientCityValueText.setTag(recipientWE.getRef());
                recipientCityValueText.setOnClickListener(clickListener);
            }
        }

        if (profileSet && !TextUtils.isEmpty(document.getCargoDescriptionString())) {
            cargoDescriptionText.setText(document.getCargoDescriptionString());
        }

        if (recipientPaymentInfo != null) {
            // Unpaid services win over paid ones. For example, services 0 and servicesPaid 45
            // shows 45. With neither above zero, the text stays empty and the services group is
            // hidden later.
            if (recipientPaymentInfo.getServices() > 0 || recipientPaymentInfo.getServicesPaid() > 0) {
                String services = recipientPaymentInfo.getServices() > 0 ? NumberValidator.formatMoney(recipientPaymentInfo.getServices()) : NumberValidator.formatMoney(recipientPaymentInfo.getServicesPaid());
                servicesText.setText(services);
            }
        } else if (document.getDocumentCost() > 0) {
            String services = NumberValidator.formatMoney(document.getDocumentCost());
            servicesText.setText(services);
        }

        // Builds a route label as sender side, dash, recipient side, each side being door,
        // postomat, private or office. For example, "WarehouseDoors" with an ordinary sender
        // warehouse gives office-door. The two sides use different checks: the sender side looks
        // up the warehouse by ref in Realm, while the recipient postomat check uses the warehouse
        // type ref.
        String livingStreetType = "";
        String serviceType = document.getServiceType();
        if (serviceType != null) {
            if ("DoorsDoors".equals(serviceType) || "DoorsWarehouse".equals(serviceType)) {
                livingStreetType = ResourceUtils.getString(R.string.collate_door) + "-";
            } else {
                if (WareHouseUtils.isSpecialWarehouseByRef(realm, document.getWarehouseSenderInternetAddressRef())) {
                    livingStreetType = ResourceUtils.getString(R.string.collate_postomat) + "-";
                } else if (WareHouseUtils.isDropOffByRef(realm, document.getWarehouseSenderInternetAddressRef())) {
                    livingStreetType = ResourceUtils.getString(R.string.collate_private) + "-";
                } else {
                    livingStreetType = ResourceUtils.getString(R.string.collate_office) + "-";
                }
            }

            if ("DoorsDoors".equals(serviceType) || "WarehouseDoors".equals(serviceType)) {
                livingStreetType += ResourceUtils.getString(R.string.collate_door);
            } else if (WareHouseUtils.isSpecialWarehouseType(document.getRecipientWarehouseTypeRef())) {
                livingStreetType += ResourceUtils.getString(R.string.collate_postomat);
            } else if (WareHouseUtils.isDropOffByRef(realm, document.getWarehouseRecipientInternetAddressRef())) {
                livingStreetType += ResourceUtils.getString(R.string.collate_private);
            } else {
                livingStreetType += ResourceUtils.getString(R.string.collate_office);
            }

            serviceTypeText.setText(livingStreetType);
        }

        // the cargo type is the name of a string resource
        String cargoType = document.getCargoType();
        // An empty cargo type leaves the text empty, which later hides its row.
        if (!TextUtils.isEmpty(cargoType)) {
            try {
                // The field is static, so the argument passed to getInt is ignored. When the name
                // matches no R.string field, the exception is printed and the cargo text stays as
                // it was.
                Field field = R.string.class.getDeclaredField(cargoType);
                cargoTypeText.setText(ResourceUtils.getString(field.getInt(field)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Secure payment is decided from the status document, not from recipientPaymentInfo.
        if (StatusDocumentValidity.isSecurePayment(statusDocument)) {
            securePaymentText.setText(R.string.generic_secure_payment);
        } else {
            securePaymentText.setText(R.string.detail_has_not_been_paid);
        }

        showPayerType();

        // The declared weight is written first, and updateWeight may then replace it with the
        // check weight.
        weightText.setText(NumberValidator.formatWeight(NumberValidator.roundValue(document.getDocumentWeight())));
        seatsAmountText.setText(document.getSeatsAmount());

        updateWeight();

        // Picks the cash-on-delivery amount. With payment info and the after-payment already paid,
        // it uses the money transfer, or the paid transfer when that is 0. Unpaid, it uses the
        // after-payment, or the paid after-payment when that is 0. Without payment info it uses
        // the document's goods cost.
        final float afterPayment;
        if (recipientPaymentInfo != null) {
            if (recipientPaymentInfo.isAfterPaymentPaid()) {
                if (recipientPaymentInfo.getMoneyTransfer() > 0) {
                    afterPayment = recipientPaymentInfo.getMoneyTransfer();
                } else {
                    afterPayment = recipientPaymentInfo.getMoneyTransferPaid();
                }
            } else {
                if (recipientPaymentInfo.getAfterPayment() > 0) {
                    afterPayment = recipientPaymentInfo.getAfterPayment();
                } else {
                    afterPayment = recipientPaymentInfo.getAfterPaymentPaid();
                }
            }
        } else {
            afterPayment = document.getAfterPaymentOnGoodsCost();
        }
        Logger2.debug("getAfterPaymentOnGoodsCost: " + afterPayment);
        // For redelivery documents a sum is shown only with a profile, a nonzero access level and
        // at least one of recipient info, a redelivery sum or a positive after-payment. Every
        // other path shows the same office message.
        if (document.getRedelivery() == 1) {
            if (profileSet) {
                if (commissionType != 0) {
                    boolean noRecipientInfo = !"RedeliveryGM".equals(document.getLastCreatedOnTheBasisDocumentType())
                            && TextUtils.isEmpty(document.getPhoneRecipient());
                    boolean noRedeliverySum = document.getRedeliverySum() == 0;

                    if (!noRecipientInfo || !noRedeliverySum || afterPayment > 0) {
                        showRedeliveryStatus();

                        // A nonzero redelivery sum is formatted as an amount, and otherwise the
                        // after-payment is formatted as money. For example, a sum of 0 and an
                        // after-payment of 150 shows 150.
                        if (!noRedeliverySum) {
                            redeliverySumText.setText(NumberValidator.formatAmount(document.getRedeliverySum()));
                        } else {
                            redeliverySumText.setText(NumberValidator.formatMoney(afterPayment));
                        }
                    } else if (noRecipientInfo && !TextUtils.isEmpty(document.getLastCreatedOnTheBasisNumber())) {
                        redeliveryMessageText.setText(R.string.fragment_tracking_itIsRelevantOffice);
                    } else {
                        redeliveryMessageText.setText(R.string.fragment_tracking_itIsRelevantOffice);
                    }
                } else {
                    redeliveryMessageText.setText(R.string.fragment_tracking_itIsRelevantOffice);
                }
            } else {
                redeliveryMessageText.setText(R.string.fragment_tracking_itIsRelevantOffice);
            }
        } else {
            // Outside redelivery, the after-payment is shown only when a profile is set, it is
            // positive and the access level is nonzero.
            if (profileSet && afterPayment > 0 && commissionType != 0) {
                redeliverySumText.setText(NumberValidator.formatMoney(afterPayment));
            }
        }

        // Takes the larger of the service cost and the last received commission. For example, 20
        // and 25 give 25.
        final float lastCommission = Math.max(document.getRedeliveryServiceCost(), document.getLastAmountReceivedCommissionGM());
        if (document.getAmountCommissionGM() > 0 || lastCommission > 0
                || recipientPaymentInfo != null && (recipientPaymentInfo.getCommission() > 0
                || recipientPaymentInfo.getCommissionPaid() > 0)) {
            // Priority order is the unpaid commission from payment info, then the paid commission,
            // then the document commission, then lastCommission. The first value above zero is
            // shown.
            if (recipientPaymentInfo != null && (recipientPaymentInfo.getCommission() > 0 || recipientPaymentInfo.getCommissionPaid() > 0)) {
                float commission = recipientPaymentInfo.getCommission() > 0 ? recipientPaymentInfo.getCommission() : recipientPaymentInfo.getCommissionPaid();
                commissionText.setText(NumberValidator.formatMoney(commission));
            } else if (document.getAmountCommissionGM() > 0 || lastCommission > 0) {
                float commission = document.getAmountCommissionGM() > 0 ? document.getAmountCommissionGM() : lastCommission;
                commissionText.setText(NumberValidator.formatMoney(commission));
            }
        }

        // A masked card number shows the card group and hides its hint. Without one, both keep
        // their layout defaults.
        if (!TextUtils.isEmpty(document.getCardMaskedNumber())) {
            cardMaskedGroup.setVisibility(View.VISIBLE);
            cardHintText.setVisibility(View.GONE);
            cardMaskedNumberText.setText(document.getCardMaskedNumber());
        }

        // 0 means no additional service
        int additionalServiceCode = document.getAdditionalServiceCode();
        // Code 1 maps to the optics service string and every other nonzero code to the fitting
        // string. The empty text for 0 lets hideEmptyViews hide the row.
        additionalServiceText.setText(additionalServiceCode == 0 ? "" : ResourceUtils.getString(additionalServiceCode == 1 ? R.string.detail_additional_service_optics : R.string.detail_additional_service_fitting));

        // The tap target is the text's parent, which must be a ViewGroup. It carries the address
        // as its tag for the superclass clickListener.
        recipientAddressText.setText(document.getRecipientAddress());
        ((ViewGroup) recipientAddressText.getParent()).setTag(document.getRecipientAddress());
        ((ViewGroup) recipientAddressText.getParent()).setOnClickListener(clickListener);
        recipientNameText.setText(document.getRecipientName());

        if (!TextUtils.isEmpty(document.getDeliveryCost())) {
            deliveryCostText.setText(NumberValidator.formatCost(document.getDeliveryCost()));
        }

        // Runs last, so the changes section is filled after the main groups.
        fillContactInfo();
    }

    private void updatePaymentStatus(final int code) {
        // A code of -1 skips the write. Otherwise the code and its derived payment status are
        // written in one Realm transaction, and both stored update-session timestamps are reset to
        // 0L.
        if (code != -1) {
            realm.beginTransaction();
            statusDocument.setStatusCodePayment(code);
            statusDocument.setPaymentStatus(PaymentStatusHelper.paymentStatusFromCode(code));
            realm.commitTransaction();
            Preferences2.setLastDocumentUpdateSession(0L);
            Preferences2.setLastUserUpdateTtnSession(0L);
        }
    }

    private void setPayedBadgeVisibility(boolean isPaymentCompleted) {

        // payedBadge is null until bindViews runs, so the call is logged with the attach state and
        // skipped.
        if (payedBadge == null) {
            String errorMessage = "TrackDeliveryDetails.setPayedBadgeVisibility(): mPayedBadge is null, isAlive: " + isAttached();
            Logger3.log(errorMessage);
            return;
        }

        // The badge is handled only with payment info and the remote flag on. A "Payed" waybill
        // shows the paid text and badge and returns before the backward-delivery check below. Any
        // other status hides the badge.
        if (recipientPaymentInfo != null && remoteConfig.isPayedBadgeEnabled()) {
            if ("Payed".equals(document.getExpressWaybillPaymentStatus())) {
                paymentStatusText.setText(R.string.activity_document_common_payment_paid);
                payedBadge.setVisibility(View.VISIBLE);
                return;
            }
            payedBadge.setVisibility(View.GONE);
        }

        // Paid backward delivery shows the paid text unless the document hides its delivery cost.
        if (recipientPaymentInfo != null && recipientPaymentInfo.isBackwardDeliveryPaid() && !document.hidenDeliveryCost()) {
            paymentStatusText.setText(R.string.activity_document_common_payment_paid);
            paymentStatusText.setVisibility(View.VISIBLE);
        }
    }

    private void showPayerType() {
        // The row is always made visible here. The text changes only when a TypeOfPayer was found,
        // and otherwise the label from fillPayerStatus stays.
        payerTypeRow.setVisibility(View.VISIBLE);

        if (typeOfPayer != null) {
            typeOfPayerText.setText(typeOfPayer.getDescription());
        }
    }

    private void fillPayerStatus() {
        // Only the exact value "Recipient" gets the recipient label, and any other value, null
        // included, gets the sender label.
        if (TextUtils.equals(document.getPayerType(), "Recipient")) {
            typeOfPayerText.setText(R.string.detail_recipient);
        } else {
            typeOfPayerText.setText(R.string.detail_sender);
        }
    }

    private void showDeliveryNameDialog() {
        // Opens the rename dialog pre-filled with the current name. The save callback expects the
        // view it receives to be the EditText, and the ignore callback does nothing.
        getParentActivity2().showConditionalDialog(false, document.getDeliveryName()
                , view -> onSaveNameClick(view)
                , view -> onIgnoreClick(view));
    }

    /**
     * Switches between two layouts. With a custom name, the title shows the name on up to two
     * lines, the number moves to the second row with its own copy tap, and the button opens
     * rename. Without a name, the title shows the number on one line, the row is hidden and the
     * button copies. Either way, currentStatusIcon points at the icon beside the number.
     */
    private void updateDeliveryNameView() {
        String deliveryName = document.getDeliveryName();
        boolean hasDeliveryName = !TextUtils.isEmpty(deliveryName);
        if (hasDeliveryName) {
            deliveryNameRow.setVisibility(View.VISIBLE);
            titleText.setMaxLines(2);
            titleText.setText(deliveryName);
            statusIcon.setImageDrawable(iconPrimary);

            deliveryNameButton.setOnClickListener(editNameClickListener);
            deliveryNameText.setText(documentNumber);
            deliveryNameIcon.setImageDrawable(iconSender);
            deliveryNameContainer.setOnClickListener(copyNumberClickListener);

            currentStatusIcon = deliveryNameIcon;
        } else {
            deliveryNameRow.setVisibility(View.GONE);
            titleText.setMaxLines(1);
            titleText.setText(documentNumber);
            statusIcon.setImageDrawable(iconSender);

            deliveryNameButton.setOnClickListener(copyNumberClickListener);
            deliveryNameText.setText(documentNumber);
            deliveryNameIcon.setImageDrawable(iconSender);
            deliveryNameContainer.setOnClickListener(null);

            currentStatusIcon = statusIcon;
        }
    }

    /**
     * Order matters here. The toolbar and views must be bound before fillDocumentData writes to
     * them, and updateStatusIcon needs currentStatusIcon, which bindViews sets.
     */
    private void loadDocumentViews() {
        if (!isAttached()) return;
        setupToolBar();
        bindViews();
        fillDocumentData();
        updateStatusIcon();
    }

    private void onCopyTagClick(View view) {
        // The tag must be a String or this cast throws. An empty tag copies nothing.
        String address = (String) view.getTag();
        if (!TextUtils.isEmpty(address)) {
            ClipboardUtils.copyToClipboard(activity, address);
        }
    }

    private void updateStatusIcon() {
        if (!isAttached()) {
            return;
        }

        Activity activity = getParentActivity2();
        if (activity != null && !activity.isFinishing()) {
            // The icon turns to iconRecipient only when the clipboard text equals the document
            // number, for example right after a copy. Any other text, or none, gives iconSender.
            String clipboardTtn = ClipboardUtils.getText(activity);
            if (!TextUtils.isEmpty(clipboardTtn) && TextUtils.equals(clipboardTtn, document.getNumber())) {
                currentStatusIcon.setImageDrawable(iconRecipient);
            } else {
                currentStatusIcon.setImageDrawable(iconSender);
            }
        }
    }

    private void setupToolBar() {
        if (!isAttached()) {
            return;
        }
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        toolBar.setTitleAndBack(activity, ResourceUtils.getString(R.string.fragment_common_tracking_title), true);
        toolBar.selectTitle();
        // On tablets the toolbar title is centered.
        if (PopUpHelper.isTablet()) {
            toolBar.titleText.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Hides each empty text by hiding its parent row, or the text itself when it has no parent.
     * Returns true only when every argument was empty, and true for no arguments. For example,
     * ("", "5") hides the first row and returns false.
     */
    private boolean hideEmptyViews(TextView... views) {
        boolean hideAll = true;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText())) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                hideAll = false;
            }
        }
        return hideAll;
    }

    private boolean isPaymentCompleted() {
        boolean fromRemote = PaymentStatusHelper.isPaid(document.getPaymentStatus());
        // Code 1 is the locally stored paid marker that updatePaymentStatus can write, so either
        // source alone counts as paid.
        boolean fromLocal = document.getStatusCodePayment() == 1;
        return fromRemote || fromLocal;
    }

    private String formatDate(long date) {
        // A timestamp of 0 means no date and renders as empty text.
        if (date == 0) return "";
        return DateFormatUtils.formatWithPattern(date, "dd MMM yyyy");
    }

    private void updateViewVisibility() {
        Logger2.debug("OnFetchConfigEvent -- >> getAndUpdateConfig()");
        // Without remote config nothing is hidden, and the delivery-name layout is not applied
        // either.
        if (remoteConfig == null) {
            return;
        }

        setPayedBadgeVisibility(isPaymentCompleted());

        // Inner content groups are resolved first because the outer group checks further down read
        // their visibility.
        senderContentGroup.setVisibility(hideEmptyViews(senderNameText, senderFullNameText, senderDescriptionText, senderPhoneText) ? View.GONE : View.VISIBLE);

        recipientContentGroup.setVisibility(hideEmptyViews(recipientCityValueText, recipientFullNameText, recipientDescriptionText, recipientPhoneText) ? View.GONE : View.VISIBLE);

        cargoParamsGroup.setVisibility(hideEmptyViews(cargoTypeText, seatsAmountText, weightText, volumeText) ? View.GONE : View.VISIBLE);

        servicesGroup.setVisibility(hideEmptyViews(servicesText) ? View.GONE : View.VISIBLE);

        moneyTransferGroup.setVisibility(hideEmptyViews(moneyTransferText, redeliverySumText, commissionText) ? View.GONE : View.VISIBLE);

        recipientAddressContentGroup.setVisibility(hideEmptyViews(recipientAddressText, recipientNameText, deliveryCostText) ? View.GONE : View.VISIBLE);

        senderGroup.setVisibility(hideEmptyViews(senderCityText) && senderContentGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        recipientGroup.setVisibility(hideEmptyViews(recipientCityText) && recipientContentGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // Because && short-circuits, a non-empty cargo description stops serviceTypeText from
        // being checked, so an empty service-type row stays visible in that case.
        deliveryDetailsGroup.setVisibility(hideEmptyViews(cargoDescriptionText) && hideEmptyViews(serviceTypeText)
                && cargoParamsGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        payerGroup.setVisibility(hideEmptyViews(typeOfPayerText) && servicesGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // paymentGroup is visible when the money-transfer group or the card group shows. It is set
        // here after fillDocumentData may have hidden it.
        paymentGroup.setVisibility(moneyTransferGroup.getVisibility() == View.GONE
                && cardMaskedGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // bottomGroup follows isBottomGroupVisible, which returns false, so it is hidden and
        // extraInfoGroup depends only on the payment and address groups.
        bottomGroup.setVisibility(isBottomGroupVisible() ? View.VISIBLE : View.GONE);

        recipientAddressGroup.setVisibility(hideEmptyViews(additionalServiceText) && recipientAddressContentGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        extraInfoGroup.setVisibility(paymentGroup.getVisibility() == View.GONE
                && recipientAddressGroup.getVisibility() == View.GONE
                && bottomGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // The divider is shown only when both the payment group and the address group are visible.
        paymentDivider.setVisibility(paymentGroup.getVisibility() == View.GONE || recipientAddressGroup.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // Runs last so the title row reflects the current name after all groups are settled.
        updateDeliveryNameView();
    }

    private boolean loadDocument() {
        // Both lookups are made by number. Only the status document is required, and its absence
        // fails the load.
        statusDocument = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
        internetDocument = DBHelper.findInternetDocumentByNumber(realm, documentNumber);
        if (statusDocument == null) {
            Logger2.warn("mDocumentsTrackingUa: " + statusDocument);
            Logger3.log("mDocumentsTrackingUa is null? " + (statusDocument == null));
            return false;
        }

        // The load also fails for a status that StatusMapper does not treat as detailed, unless it
        // is a secure payment.
        if (!StatusMapper.isDetalizableStatus(statusDocument.getStatusCode()) && !StatusDocumentValidity.isSecurePayment(statusDocument)) {
            Logger2.warn("Document is not Detalizable: " + statusDocument.getNumber());
            Logger3.log("Document is not Detalizable: " + statusDocument.getNumber());
            return false;
        }
        if (isDocumentInvalid(document)) {
            Logger2.warn("isDocumentDeleted: true");
            Logger3.log("Document deleted");
            return false;
        }

        // `document` is assigned only on success, so the fill methods keep reading the previously
        // loaded document until a load passes.
        document = statusDocument;
        return true;
    }

    private String payerTypeLabel(String value) {
        if (TextUtils.isEmpty(value)) return null;
        return TextUtils.equals(value, "Sender")
                ? ResourceUtils.getString(R.string.common_sender)
                : ResourceUtils.getString(R.string.common_recipient);
    }

    /**
     * Returns a constant false, so updateViewVisibility always hides bottomGroup.
     */
    private boolean isBottomGroupVisible() {
        return false;
    }


    private void bindViews() {
        if (!isAttached()) return;
        // statusIcon and deliveryNameIcon are the copy buttons beside the number.
        // currentStatusIcon starts at statusIcon and is switched by updateDeliveryNameView.
        statusIcon = (ImageView) rootView.findViewById(R.id.btnDeliveryDetailsCopyEN);
        senderGroup = rootView.findViewById(2131363136);
        recipientGroup = rootView.findViewById(2131363127);
        senderContentGroup = rootView.findViewById(2131363137);
        recipientContentGroup = rootView.findViewById(2131363128);
        deliveryDetailsGroup = rootView.findViewById(2131363115);
        cargoParamsGroup = rootView.findViewById(2131363116);
        payerGroup = rootView.findViewById(2131363094);
        servicesGroup = rootView.findViewById(2131363093);
        extraInfoGroup = rootView.findViewById(2131363089);
        paymentGroup = rootView.findViewById(2131363073);
        moneyTransferGroup = rootView.findViewById(2131363072);
        bottomGroup = rootView.findViewById(2131363066);
        recipientAddressGroup = rootView.findViewById(2131363068);
        recipientAddressContentGroup = rootView.findViewById(2131363067);
        senderOrgRow = rootView.findViewById(2131363819);
        recipientOrgRow = rootView.findViewById(2131363792);
        titleText = (TextView) rootView.findViewById(2131364315);
        sendDateText = (TextView) rootView.findViewById(2131364246);
        deliveryDateText = (TextView) rootView.findViewById(2131364245);
        deliveryNameRow = rootView.findViewById(2131363436);
        deliveryNameText = (TextView) rootView.findViewById(2131364317);
        deliveryNameContainer = rootView.findViewById(2131363719);
        deliveryNameIcon = (ImageView) rootView.findViewById(R.id.btnDeliveryDetailsCopySecondEN);
        deliveryNameButton = rootView.findViewById(2131363718);
        currentStatusIcon = statusIcon;

        // Most sender, recipient, delivery, payer, payment and address views are looked up inside
        // their group, so those group fields must be assigned above before these lookups.
        senderCityText = (TextView) senderGroup.findViewById(2131364415);
        senderNameText = (TextView) rootView.findViewById(2131364411);
        senderPhoneText = (TextView) senderGroup.findViewById(2131364425);
        senderPhoneRow = senderGroup.findViewById(2131363821);
        senderFullNameText = (TextView) senderGroup.findViewById(2131364418);
        senderDescriptionText = (TextView) senderGroup.findViewById(2131364423);

        recipientCityText = (TextView) recipientGroup.findViewById(2131364354);
        recipientCityValueText = (TextView) rootView.findViewById(2131364350);
        recipientPhoneText = (TextView) recipientGroup.findViewById(2131364361);
        recipientPhoneRow = recipientGroup.findViewById(2131363796);
        recipientFullNameText = (TextView) recipientGroup.findViewById(2131364357);
        recipientDescriptionText = (TextView) recipientGroup.findViewById(2131364359);
        serviceTypeText = (TextView) deliveryDetailsGroup.findViewById(2131364239);
        cargoTypeText = (TextView) deliveryDetailsGroup.findViewById(2131364322);
        seatsAmountText = (TextView) deliveryDetailsGroup.findViewById(2131364233);
        weightText = (TextView) deliveryDetailsGroup.findViewById(2131364323);
        checkWeightText = (TextView) deliveryDetailsGroup.findViewById(2131364324);
        volumeText = (TextView) deliveryDetailsGroup.findViewById(2131364314);
        cargoDescriptionText = (TextView) deliveryDetailsGroup.findViewById(2131364313);
        securePaymentText = (TextView) paymentGroup.findViewById(2131364434);
        moneyTransferText = (TextView) paymentGroup.findViewById(2131364184);
        typeOfPayerText = (TextView) payerGroup.findViewById(2131364476);
        payerTypeRow = payerGroup.findViewById(2131363090);
        servicesText = (TextView) payerGroup.findViewById(2131364237);
        payedBadge = payerGroup.findViewById(2131364224);
        paymentStatusText = (TextView) paymentGroup.findViewById(2131364181);
        redeliveryMessageText = (TextView) paymentGroup.findViewById(2131364185);
        moneyTransferText = (TextView) paymentGroup.findViewById(2131364184);
        redeliverySumText = (TextView) paymentGroup.findViewById(2131364182);
        commissionText = (TextView) paymentGroup.findViewById(2131364183);

        cardMaskedGroup = rootView.findViewById(R.id.credit_card_info_wrapper);

        cardHintText = (TextView) rootView.findViewById(2131364462);
        cardMaskedNumberText = (TextView) rootView.findViewById(2131364456);

        additionalServiceText = (TextView) recipientAddressGroup.findViewById(2131364176);
        recipientAddressText = (TextView) recipientAddressGroup.findViewById(2131364171);
        recipientNameText = (TextView) recipientAddressGroup.findViewById(2131364175);
        deliveryCostText = (TextView) recipientAddressGroup.findViewById(2131364173);

        // The changes rows are looked up inside extraInfoGroup, and fillContactInfo writes to
        // them.
        paymentDivider = extraInfoGroup.findViewById(R.id.additional_service_spacer);
        changesHeader = extraInfoGroup.findViewById(2131363082);
        beforeSenderRow = extraInfoGroup.findViewById(2131363898);
        beforeRecipientRow = extraInfoGroup.findViewById(2131363618);
        beforePayerTypeRow = extraInfoGroup.findViewById(2131363453);
        beforeSenderNameText = (TextView) extraInfoGroup.findViewById(2131364499);
        beforeSenderPhoneText = (TextView) extraInfoGroup.findViewById(2131364501);
        beforeRecipientNameText = (TextView) extraInfoGroup.findViewById(2131364490);
        beforeRecipientPhoneText = (TextView) extraInfoGroup.findViewById(2131364492);
        beforePayerTypeText = (TextView) extraInfoGroup.findViewById(2131364486);
        afterSenderRow = extraInfoGroup.findViewById(2131363897);
        afterRecipientRow = extraInfoGroup.findViewById(2131363617);
        afterPayerTypeRow = extraInfoGroup.findViewById(2131363452);
        afterSenderNameText = (TextView) extraInfoGroup.findViewById(2131364498);
        afterSenderPhoneText = (TextView) extraInfoGroup.findViewById(2131364500);
        afterRecipientNameText = (TextView) extraInfoGroup.findViewById(2131364489);
        afterRecipientPhoneText = (TextView) extraInfoGroup.findViewById(2131364491);
        afterPayerTypeText = (TextView) extraInfoGroup.findViewById(2131364485);
    }

    /**
     * Returns false for null. Otherwise the document counts as invalid for status code "2" or "3",
     * or when any of cargo type, service type, sender city, recipient city or creation date is
     * empty.
     */
    private boolean isDocumentInvalid(final StatusDocuments document) {
        if (document == null) {
            return false;
        }
        final String type = document.getStatusCode();
        final String citySender = document.getCitySender();
        final String cityRecipient = document.getCityRecipient();
        final String dateCreated = document.getDateCreated();
        final String cargoType = document.getCargoType();
        final String serviceType = document.getServiceType();
        return TextUtils.equals(type, "2")
                || TextUtils.equals(type, "3")
                || TextUtils.isEmpty(cargoType)
                || TextUtils.isEmpty(serviceType)
                || TextUtils.isEmpty(citySender)
                || TextUtils.isEmpty(cityRecipient)
                || TextUtils.isEmpty(dateCreated);
    }

    private void onCopyNumberClick(View view) {
        copyDocumentNumber();
        AnalyticsHelper.trackRedesignEvent("success", ResourceUtils.getString(R.string.generic_action_copy));
    }

    private void onEditNameClick(View view) {
        showDeliveryNameDialog();
    }

    private void saveDeliveryName(String documentName, Realm realm) {
        // Called inside the Realm transaction opened by updateDeliveryName, which the setter on
        // the managed object needs.
        document.setDeliveryName(documentName);
        AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.generic_action_rename));
    }

    private void onSaveNameClick(View view) {
        // The dialog passes its EditText here. A name made only of spaces is rejected, but other
        // whitespace is not, and an accepted name is saved untrimmed. For example, "   " is
        // ignored while " a " is stored as written.
        String documentName = String.valueOf(((EditText) view).getText());
        if (!TextUtils.isEmpty(documentName.replaceAll(" ", ""))) {
            updateDeliveryName(documentName);
        }
    }

    private static void onIgnoreClick(View view) {
    }

    // copy document number to clipboard
    void copyDocumentNumber() {
        // The toast, the copied icon and the analytics event happen only when the clipboard write
        // reports success. The icon changed is statusIcon, even when the number sits in the second
        // row.
        if (ClipboardUtils.copyToClipboard(activity, documentNumber)) {
            ToastUtils.showToast(getString(R.string.generic_label_copied, documentNumber));
            statusIcon.setImageResource(R.drawable.ic_copied);
            AnalyticsHelper.trackRedesignEvent("Copy number", ResourceUtils.getString(R.string.generic_action_copy));
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses while detached are ignored.
        if (!isAttached()) {
            return;
        }
        navigateBack();
    }
}
