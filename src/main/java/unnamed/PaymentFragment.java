/*
 * Shows the payment screen for one shipment document. The screen reads the document number and
 * flags from the fragment arguments, finds the matching Realm document, loads the recipient's
 * amounts and loyalty info, and lets the user tick the charges to pay: services, money transfer,
 * after-payment and international delivery. A ViewPager of cards picks the method. The bonus card
 * pays services with loyalty points; the online card starts an InitPaymentCallback flow whose
 * session id (sid) survives recreation and is checked in onResume or when the browser tab posts a
 * success message. A confirmed payment stamps the document's payment time and posts an event
 * before navigating back.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.OnGetLoyaltyInfo;
import ua.selnezo.api.novapay.NovaPayCallback;
import ua.selnezo.api.novapay.NovaPayResultResponse;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.MasterPass.BonusesCard;
import ua.selnezo.data.MasterPass.NovaPayCard;
import ua.selnezo.data.Pays;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.ServicesList;
import ua.selnezo.data.ServicesListMoneyTransfer;
import ua.selnezo.data.StatusDocumentValidity;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.bi.BubbleIndicator;
import ua.selnezo.view.custom.WrapContentViewPager;
import ua.selnezo.view.np.NPExpandableLayout;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class PaymentFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BackPressHandler {
    /**
     * Filled by readArguments; null or incomplete arguments make the fragment navigate back.
     */
    public Bundle arguments;
    public String payerType;
    /**
     * Key for the Realm lookup, the payment APIs and the redirect address; the value "00" is
     * rejected in readArguments.
     */
    public String documentNumber;
    public String backwardDeliveryPayerType;
    /**
     * Only one of internetDoc and statusDoc is looked up, chosen by internetDocument; isAttached
     * requires at least one of them to be a live Realm object.
     */
    private InternetDocument internetDoc;
    private StatusDocuments statusDoc;
    private boolean internetDocument;
    private ViewGroup rootView;
    private BaseActivity activity;
    /**
     * Информация о получателе.
     */
    private RecipientPaymentInfo recipientPaymentInfo = null;
    /**
     * Сумма за услуги на текущем отправлении/накладной
     */
    private float servicesAmount = 0;
    /**
     * Сумма переводов на текущем отправлении/накладной.
     */
    private float moneyTransferAmount = 0;
    /**
     * Сумма после платежей
     */
    private float afterPaymentAmount = 0;
    /**
     * Сумма комиссии после платежей
     */
    private float afterPaymentCommission = 0;
    /**
     * Сумма комиссии перевода
     */
    private float moneyTransferCommission = 0;
    /**
     * Сумма международной доставки
     */
    private float internationalDeliveryAmount = 0;
    /**
     * Сумма, выставленная к оплате
     */
    private TextView amountText;
    /**
     * One instance is reused for the whole screen; addBonusesCard checks contains before adding
     * it, and onAmountEdited writes the edited amount into it.
     */
    private final BonusesCard bonusesCard = new BonusesCard();
    /**
     * Null or empty means no online payment is pending, "success" means it has finished, and any
     * other value is the session id taken from the payment URL; it is saved in onSaveInstanceState
     * and restored in onActivityCreated.
     */
    private String sid = null;
    /**
     * Set only for status documents; when true, the charge check boxes stay disabled and the bonus
     * card is offered only if services are the only amount.
     */
    boolean internationalDeliveryImport;
    /**
     * Сумма, выставленная к оплате
     */
    private float selectedTotal;
    private View progressView;
    private TextView totalLabel;
    private View paymentCard;
    private View cardSection;
    private View senderHint;
    private ViewGroup servicesGroup;
    private ViewGroup servicesListContainer;
    private NPExpandableLayout moneyTransferLayout;
    private NPExpandableLayout afterPaymentLayout;
    private ViewGroup moneyTransferGroup;
    /**
     * Bound to the discountTotalText view, but setupViews fills it with the remote info alert
     * text.
     */
    private TextView testModeText;
    private TextView discountHintText;
    private TextView refundText;
    /**
     * Page index 1 is the only page whose amount edits are handled, in the text watcher set up in
     * setupViews.
     */
    private WrapContentViewPager viewPager;
    private PaymentPagerAdapter pagerAdapter;
    private BubbleIndicator pageIndicator;
    private ViewGroup afterPaymentGroup;
    private ViewGroup internationalGroup;
    private TextView servicesSumText;
    private CheckBox servicesCheck;
    private TextView servicesListTitle;
    private TextView moneyTransferSumText;
    private CheckBox moneyTransferCheck;
    private TextView afterPaymentSumText;
    private CheckBox afterPaymentCheck;
    private TextView internationalSumText;
    private CheckBox internationalCheck;
    private NPExpandableLayout servicesLayout;
    private ViewGroup afterPaymentContainer;
    private ViewGroup moneyTransferContainer;
    private View optionsHeader;
    private View servicesRow;
    private View moneyTransferRow;
    private View afterPaymentRow;
    private View internationalRow;
    /**
     * Goes back when the fragment is still attached, otherwise only dismisses the dialog; used
     * after successful or failed API calls.
     */
    final MaterialDialog.SingleButtonCallback dialogOkListener = (dialog, which) -> onDialogOk(dialog, which);
    final View.OnClickListener payClickListener = this::onPayClick;
    private final View.OnClickListener onlinePayClickListener = this::onOnlinePayClick;
    /**
     * Unlike dialogOkListener, it always calls onBackPressed, which does its own attachment
     * checks; InitPaymentCallback uses it for failure dialogs.
     */
    final MaterialDialog.SingleButtonCallback dialogBackListener = (dialog, which) -> onDialogBack(dialog, which);
    /**
     * Pays the bonus-card amount with loyalty points. On success it lowers the cached discount,
     * stamps the Realm document's payment time inside a transaction and posts a sync or
     * selection-clear event. Then it shows a success dialog, whose OK navigates back.
     */
    private void payWithLoyaltyPoints(final boolean needJustStatusDocInfo) {
        // The amount is captured before the request, so edits made while it runs do not change
        // what is subtracted from the discount.
        final float discountAmountToPay = bonusesCard.getAmountToPay();
        APIHelper.payEwByLoyaltyPoints(new APICallback() {
            @Override
            public void onFailure(final APIError error) {
                onApiFailure(PaymentFragment.this, error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (isAttached()) {
                    startTimer();
                }
                // A non-empty error message in an otherwise successful reply means the payment was
                // refused; the discount and the document are left untouched.
                if (!TextUtils.isEmpty(getErrorMessage())) {
                    if (isAttached()) {
                        getParentActivity2().showDialogWithMessage(getErrorMessage(), dialogOkListener);
                    }
                    return;
                }
                // Example: 150 available points and 40 paid leaves 110 in the local profile.
                UserProfile.getInstance().setDiscount(UserProfile.getInstance().getDiscount() - discountAmountToPay);
                if (!isInternetDocument(PaymentFragment.this)) {
                    if (getStatusDoc(PaymentFragment.this) != null) {
                        // The time is stored negative only when every charge is ticked, the bonus
                        // amount equals the selected total exactly (float equality) and the
                        // marketplace token is not of the first UUID type; otherwise it is stored
                        // positive. Example: services 40, all ticked, 40 paid in points gives a
                        // negative time.
                        if (isPayAll(PaymentFragment.this) && getSelectedTotal(PaymentFragment.this) == discountAmountToPay
                                && !DocumentUtils2.isFirstTypeUuid(getStatusDoc(PaymentFragment.this).getMarketplacePartnerToken())) {
                            // Managed Realm objects can only be changed inside a transaction; the
                            // sync event is posted from inside the same lambda.
                            realm.executeTransaction(realm -> {
                                getStatusDoc(PaymentFragment.this).setPaymentTime(-System.currentTimeMillis());
                                EventBus2.getDefault().post(new SyncRequestEvent());
                            });
                        } else {
                            realm.executeTransaction(realm -> {
                                getStatusDoc(PaymentFragment.this).setPaymentTime(System.currentTimeMillis());
                                EventBus2.getDefault().post(new SyncRequestEvent());
                            });
                        }
                    }
                } else {
                    // Internet documents use the same full-payment test without the
                    // marketplace-token condition and post ClearSelectionEvent instead of a sync
                    // request.
                    if (getInternetDoc(PaymentFragment.this) != null) {
                        if (isPayAll(PaymentFragment.this) && getSelectedTotal(PaymentFragment.this) == discountAmountToPay) {
                            realm.executeTransaction(realm -> {
                                getInternetDoc(PaymentFragment.this).setPaymentTime(-System.currentTimeMillis());
                                EventBus2.getDefault().post(new ClearSelectionEvent(false));
                            });
                        } else {
                            realm.executeTransaction(realm -> {
                                getInternetDoc(PaymentFragment.this).setPaymentTime(System.currentTimeMillis());
                                EventBus2.getDefault().post(new ClearSelectionEvent(false));
                            });
                        }
                    }
                }
                if (isAttached()) {
                    getParentActivity2().showDialogByResId(R.string.sec_payment_success, dialogOkListener);
                }
                // Analytics is sent only for status documents; needJustStatusDocInfo, which is
                // true for info access level 0, picks the third-party event label.
                if (!isInternetDocument(PaymentFragment.this)) {
                    if (needJustStatusDocInfo) {
                        AnalyticsHelper.sendEvent("success", "third party event", ResourceUtils.getString(R.string.sec_payment_success_no_translit));
                    } else {
                        AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.sec_payment_success_no_translit));
                    }
                }
            }
        }, documentNumber, String.valueOf(discountAmountToPay));
    }

    /**
     * Builds the card list when the recipient uses online acquiring and the remote flag
     * acquiring3_0 (default true) is on. The online card is always first; the bonus card is
     * appended when services are positive and the document is not an international import, or when
     * every other amount and commission is zero. addBonusesCard can still decline. Requires
     * recipientPaymentInfo to be non-null.
     */
    private void loadCards() {
        if (recipientPaymentInfo.isUseNovaPay() && remoteConfig.getBoolean("acquiring3_0", true)) {
            ArrayList<CardItem> items = new ArrayList<>();
            addNovaPayCard(items);
            if (servicesAmount > 0) {
                if (!internationalDeliveryImport ||
                        (moneyTransferAmount == 0 && afterPaymentAmount == 0 &&
                                moneyTransferCommission == 0 && afterPaymentCommission == 0 &&
                                internationalDeliveryAmount == 0)) {
                    addBonusesCard(items, false);
                }
            }
            // Replacing the adapter items and re-attaching the indicator keeps the bubble count in
            // step with the new card list.
            pagerAdapter.setItems(items);
            pageIndicator.setViewPager(viewPager);
            pageIndicator.requestLayout();
        }
    }

    /**
     * Hides every group and the payment card when the document is paid in full or there is no
     * info. Otherwise it copies the six amounts into fields, clears the total, shows each group
     * only when its amount is positive, prints sums with commissions included, fills the detail
     * lists and rebinds the cards.
     */
    private void bindRecipientInfo() {
        if (isPaidInFull()) {
            servicesGroup.setVisibility(View.GONE);
            moneyTransferGroup.setVisibility(View.GONE);
            internationalGroup.setVisibility(View.GONE);
            afterPaymentGroup.setVisibility(View.GONE);
            paymentCard.setVisibility(View.GONE);
            return;
        }
        // All groups are made visible first and then narrowed below by their amounts.
        servicesGroup.setVisibility(View.VISIBLE);
        moneyTransferGroup.setVisibility(View.VISIBLE);
        internationalGroup.setVisibility(View.VISIBLE);
        afterPaymentGroup.setVisibility(View.VISIBLE);
        paymentCard.setVisibility(View.VISIBLE);
        moneyTransferCommission = recipientPaymentInfo.getCommission();
        afterPaymentCommission = recipientPaymentInfo.getAfterPaymentCommission();
        moneyTransferAmount = recipientPaymentInfo.getMoneyTransfer();
        afterPaymentAmount = recipientPaymentInfo.getAfterPayment();
        servicesAmount = recipientPaymentInfo.getServices();
        internationalDeliveryAmount = recipientPaymentInfo.getInternationalDelivery();

        // Clears the total label and hides the payment card until a selection recalculates it.
        resetSelectedTotal();

        moneyTransferGroup.setVisibility(recipientPaymentInfo.getMoneyTransfer() > 0 ? View.VISIBLE : View.GONE);
        servicesGroup.setVisibility(recipientPaymentInfo.getServices() > 0 ? View.VISIBLE : View.GONE);
        afterPaymentGroup.setVisibility(recipientPaymentInfo.getAfterPayment() > 0 ? View.VISIBLE : View.GONE);
        internationalGroup.setVisibility(recipientPaymentInfo.getInternationalDelivery() > 0 ? View.VISIBLE : View.GONE);

        servicesSumText.setText(NumberValidator.formatAmount(servicesAmount));
        // The displayed sum includes the commission. Example: transfer 100 plus commission 2 shows
        // 102.
        moneyTransferSumText.setText(NumberValidator.formatAmount(moneyTransferAmount + moneyTransferCommission));
        afterPaymentSumText.setText(NumberValidator.formatAmount(afterPaymentAmount + afterPaymentCommission));
        internationalSumText.setText(NumberValidator.formatAmount(internationalDeliveryAmount));
        fillServices(recipientPaymentInfo);
        fillMoneyTransferServices(recipientPaymentInfo);
        fillAfterPaymentServices(recipientPaymentInfo);

        // Перепривязываем карты оплаты под текущую сумму.
        refreshCards();
    }
    /**
     * Missing info counts as paid, so the charge groups stay hidden until recipient info arrives.
     */
    private boolean isPaidInFull() {
        return recipientPaymentInfo == null || recipientPaymentInfo.isEverythingPaid();
    }
    private boolean hasServices() {
        return recipientPaymentInfo != null && recipientPaymentInfo.getServices() > 0;
    }

    /**
     * Returns false when any of the three required keys is missing or the document number is "00";
     * callers then navigate back. It also loads the Realm document, so it must run after realm is
     * available. It is called from both onViewStateRestored and onViewCreated.
     */
    private boolean readArguments() {
        arguments = getArguments();
        if (arguments == null || !arguments.containsKey("PAYER_TYPE_BUNDLE_KEY") || !arguments.containsKey("DOCUMENT_NUMBER_BUNDLE_KEY") || !arguments.containsKey("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY")) {
            return false;
        }
        payerType = arguments.getString("PAYER_TYPE_BUNDLE_KEY");
        paymentVersion = arguments.getBoolean("PAYMENT_VERSION_BUNDLE_KEY");
        documentNumber = arguments.getString("DOCUMENT_NUMBER_BUNDLE_KEY");
        if (TextUtils.equals(documentNumber, "00")) {
            return false;
        }

        // Only a starting value; bindRecipientInfo overwrites it from the recipient info.
        servicesAmount = arguments.getFloat("DOCUMENT_COST_BUNDLE_KEY", 0);
        internetDocument = arguments.getBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY");

        backwardDeliveryPayerType = arguments.getString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY");


        Logger2.e("onCreateView", " " + paymentVersion + " " + arguments.containsKey("PAYMENT_VERSION_BUNDLE_KEY"));
        // Only the first element of the serialized list is used, cast to RecipientPaymentInfo.
        ArrayList<?> data = (ArrayList<?>) arguments.getSerializable("RECIPIENT_PAYMENT_INFO_BUNDLE_KEY");
        if (data != null && !data.isEmpty()) {
            recipientPaymentInfo = (RecipientPaymentInfo) data.get(0);
        }


        if (internetDocument) {
            internetDoc = DBHelper.findInternetDocumentByNumber(realm, documentNumber);
        } else {
            statusDoc = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
            // The import flag stays false for internet documents because it is read only from
            // status documents.
            internationalDeliveryImport = statusDoc != null && statusDoc.isInternationalDeliveryImport();
        }

        return true;
    }
    /**
     * Применяем заголовок и стандартные действия - кнопка назад
     */
    private void setupToolbar(View view) {
        NPToolBar toolbar = (NPToolBar) view.findViewById(R.id.toolBar);
        toolbar.setTitleAndBack(getParentActivity2(), ResourceUtils.getString(R.string.hint_invoice), true);
        toolbar.setLeftButton(v -> onToolbarBack(v));
    }

    /**
     * Привязка переменных к элементам интерфейса
     */
    private void bindViews(View view) {
        progressView = view.findViewById(R.id.progressView);
        totalLabel = view.findViewById(R.id.totalLabel);
        viewPager = view.findViewById(R.id.viewPager);
        pageIndicator = (BubbleIndicator) view.findViewById(R.id.pageIndicator);
        // amountText is created here rather than found in the layout; ViewUtils.bindCardRow
        // receives it on every card binding, and the total and edit methods write the amount text
        // into it.
        amountText = new TextView(activity);
        paymentCard = view.findViewById(R.id.paymentCard);

        cardSection = view.findViewById(R.id.cardSection);
        senderHint = view.findViewById(R.id.senderHint);

        testModeText = (TextView) view.findViewById(R.id.discountTotalText);
        discountHintText = (TextView) view.findViewById(R.id.discountHintText);
        refundText = (TextView) view.findViewById(R.id.refundText);
        servicesGroup = (ViewGroup) view.findViewById(R.id.servicesGroup);
        servicesLayout = (NPExpandableLayout) view.findViewById(R.id.servicesLayout);
        servicesSumText = (TextView) view.findViewById(R.id.servicesSumText);
        servicesListContainer = (ViewGroup) view.findViewById(R.id.servicesListContainer);
        moneyTransferGroup = (ViewGroup) view.findViewById(R.id.moneyTransferGroup);
        moneyTransferLayout = (NPExpandableLayout) view.findViewById(R.id.moneyTransferLayout);
        servicesListTitle = (TextView) view.findViewById(R.id.servicesListTitle);
        moneyTransferSumText = (TextView) view.findViewById(R.id.moneyTransferSumText);
        moneyTransferContainer = (ViewGroup) view.findViewById(R.id.moneyTransferContainer);
        afterPaymentGroup = (ViewGroup) view.findViewById(R.id.afterPaymentGroup);
        afterPaymentLayout = (NPExpandableLayout) view.findViewById(R.id.afterPaymentLayout);
        afterPaymentSumText = (TextView) view.findViewById(R.id.afterPaymentSumText);
        afterPaymentContainer = (ViewGroup) view.findViewById(R.id.afterPaymentContainer);
        internationalGroup = (ViewGroup) view.findViewById(R.id.internationalGroup);
        internationalSumText = (TextView) view.findViewById(R.id.internationalSumText);
        servicesCheck = (CheckBox) view.findViewById(R.id.servicesCheck);
        moneyTransferCheck = (CheckBox) view.findViewById(R.id.moneyTransferCheck);
        afterPaymentCheck = (CheckBox) view.findViewById(R.id.afterPaymentCheck);
        internationalCheck = (CheckBox) view.findViewById(R.id.internationalCheck);
        optionsHeader = view.findViewById(R.id.optionsHeader);
        servicesRow = view.findViewById(R.id.servicesRow);
        moneyTransferRow = view.findViewById(R.id.moneyTransferRow);
        afterPaymentRow = view.findViewById(R.id.afterPaymentRow);
        internationalRow = view.findViewById(R.id.internationalRow);
    }

    /**
     * Перепривязывает чекбоксы услуг и кнопку оплаты под текущую карту в pager.
     */
    private void refreshCards() {
        // Rebinds the check boxes and the pay button for the card now shown in the pager. The
        // brand colour comes from remote config by a numeric resource id; an empty value falls
        // back to white, and Color.parseColor throws on a string it cannot parse.
        String brandColor = remoteConfig.getString(2131887193);
        // With no cards there is nothing to bind, so the call returns without touching the check
        // boxes.
        if (pagerAdapter == null || pagerAdapter.getItems() == null || pagerAdapter.getItems().isEmpty()) {
            return;
        }

        final CardItem activeCard = pagerAdapter.getItem(viewPager.getCurrentItem());

        // The target states come from group visibility, not the current boxes: for the online card
        // every visible group ends up ticked. Each setChecked that changes a box fires
        // onCheckedChanged, which recalculates the total again.
        boolean servicesChecked = servicesGroup.getVisibility() == View.VISIBLE;
        boolean moneyChecked = moneyTransferGroup.getVisibility() == View.VISIBLE;
        boolean afterChecked = afterPaymentGroup.getVisibility() == View.VISIBLE;
        boolean internationalChecked = internationalGroup.getVisibility() == View.VISIBLE;
        recalcSelectedTotal();

        // The class must match exactly, so a subclass of either card type binds neither branch.
        if (activeCard.getClass().equals(BonusesCard.class)) {
            // With the bonus card only services can stay ticked and every box is disabled; the
            // total shown is the bonus amount to pay, which replaces the recalculated sum.
            servicesCheck.setEnabled(false);
            servicesCheck.setChecked(servicesChecked);
            moneyTransferCheck.setEnabled(false);
            moneyTransferCheck.setChecked(false);
            afterPaymentCheck.setEnabled(false);
            afterPaymentCheck.setChecked(false);
            internationalCheck.setEnabled(false);
            internationalCheck.setChecked(false);

            BonusesCard innerCard = (BonusesCard) activeCard;
            if (innerCard.getAmountToPay() > 0) {
                amountText.setText(String.valueOf(innerCard.getAmountToPay()));
            } else {
                amountText.setText("");
            }
            setTotalText(innerCard.getAmountToPay());
            updateDiscountHint();
            ViewUtils.bindCardRow(
                    paymentCard, payClickListener,
                    !TextUtils.isEmpty(brandColor) ? Color.parseColor(brandColor) : Color.WHITE,
                    amountText);
            cardSection.setVisibility(View.VISIBLE);
        } else if (activeCard.getClass().equals(NovaPayCard.class)) {
            // With the online card the boxes are editable unless the document is an international
            // import.
            servicesCheck.setEnabled(!internationalDeliveryImport);
            servicesCheck.setChecked(servicesChecked);
            moneyTransferCheck.setEnabled(!internationalDeliveryImport);
            moneyTransferCheck.setChecked(moneyChecked);
            afterPaymentCheck.setEnabled(!internationalDeliveryImport);
            afterPaymentCheck.setChecked(afterChecked);
            internationalCheck.setEnabled(!internationalDeliveryImport);
            internationalCheck.setChecked(internationalChecked);

            // The tag holds the active card for the online pay click handler.
            paymentCard.setTag(activeCard);
            updateRefundText();
            ViewUtils.bindCardRow(
                    paymentCard, onlinePayClickListener,
                    !TextUtils.isEmpty(brandColor) ? Color.parseColor(brandColor) : Color.WHITE,
                    amountText);
            cardSection.setVisibility(View.VISIBLE);
        }
    }
    //region --> Обработчики событий
    private void onDialogOk(MaterialDialog dialog, DialogAction action) {
        if (isAttached()) {
            onBackPressed();
        } else {
            dialog.dismiss();
        }
    }

    private void onDialogBack(MaterialDialog dialog, DialogAction action) {
        onBackPressed();
    }
    //endregion

private void onToolbarBack(View view) {
    onBackPressed();
}
/**
 * Оплата бонусами.
 */
private void onPayClick(View view) {
    if (!isAttached()) {
        return;
    }
    showProgress();
    boolean needJustStatusDocInfo = false;
    try {
        if (!internetDocument) {
            if (DocumentUtils2.getInfoAccessLevel(statusDoc) == 0) {
                needJustStatusDocInfo = true;
            }
        }
    } catch (Exception e) {
        Logger3.d(e);
    }
    if (isDiscountApplicable()) {
        payWithLoyaltyPoints(needJustStatusDocInfo);
    }
}

/**
 * Bonuses apply only with a positive profile discount, a document that is not an international
 * import and the remote feature discount_payment_enabled turned on.
 */
private boolean isDiscountApplicable() {
    return UserProfile.getInstance().getDiscount() > 0 &&
            !internationalDeliveryImport &&
            remoteConfig.isFeatureEnabled("discount_payment_enabled");
}
    /**
     * Starts the online payment with the document number, the phone number in digits only, the
     * selected charges and the after-payment pay codes (which may be null); InitPaymentCallback
     * handles the reply.
     */
    private void onOnlinePayClick(View view) {
        AnalyticsHelper3.logSimpleEvent("click_play_online_last");
        showProgress();
        APIHelper.initPayment(
                new InitPaymentCallback(this),
                    documentNumber,
                    UserProfile.getInstance().getOnlyDigitsPhoneNumber(),
                    buildPaymentParams(),
                    buildAfterPaymentPays());
    }


    @Override
    public void onBackPressed() {
        // On tablets the screen is replaced by the document details fragment inside the same
        // activity, with an analytics event tagged as opened from payment; on phones the activity
        // is finished.
        if (PopUpHelper.isTablet()) {
            final AnalyticsEvent2 analyticsEvent = AnalyticsFactory.createEvent();
            analyticsEvent.start();
            analyticsEvent.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.Payment.getKey());
            analyticsEvent.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

            if (isAttached()) {
                // The replacement fragment depends on the document type and receives the number
                // under the key "DocNumber".
                BaseFragment fragment;

                if (internetDocument) {
                    fragment = new InternetDocumentFragment();
                } else {
                    fragment = new ModernTrackDetailsActivity();
                }
                Bundle args = new Bundle();
                args.putString("DocNumber", documentNumber);
                fragment.setArguments(args);

                getParentActivity2().replaceFragment2(fragment);
            }
        } else {
            if (isAttached()) {
                getParentActivity2().finish();
            }
        }
    }

    /**
     * Receives postMessage calls from the Trusted Web Activity. On "payment_success" it stops the
     * analytics event. If a real session id is pending, it asks the server for the result and
     * marks the sid "success"; otherwise it marks the sid and navigates back.
     */
    class PaymentTabCallback extends CustomTabsCallback {


        @Override
        public void onPostMessage(String message, Bundle extras) {
            super.onPostMessage(message, extras);
            if (message.equals("payment_success")) {
                AnalyticsFactory.getActiveEvent().stop();
                if (!TextUtils.isEmpty(sid) && !sid.equals("success")) {
                    // Статус оплаты запрашиваем у сервера.
                    checkNovaPayResult();
                    setSid(PaymentFragment.this, "success");
                } else {
                    setSid(PaymentFragment.this, "success");
                    onBackPressed();
                }
            }
        }

    }

    /**
     * Ignores empty results and results that arrive after detachment. A fully paid document
     * navigates back at once; otherwise the view is bound, the default ticks are applied and then
     * the cards are loaded. refreshCards returns without binding while the adapter still has no
     * cards.
     */
    private void onRecipientInfoLoaded(ArrayList<RecipientPaymentInfo> payments, boolean fromCache) {
        if (payments == null || payments.isEmpty()) {
            return;
        }
        if (!isAttached()) {
            return;
        }
        startTimer();
        recipientPaymentInfo = payments.get(0);
        if (isPaidInFull()) {
            onBackPressed();
        } else {
            bindRecipientInfo();
            applyDefaultSelection();
            loadCards();
        }
    }

    private void showPaymentError(APIError error) {
        Logger2.d("APIError: " + error.getMessage());
        if (!isAttached()) {
            return;
        }
        // Check listeners are detached first, so later programmatic box changes no longer
        // recalculate the total behind the error dialog.
        clearCheckListeners();
        startTimer();
        showApiErrorDialog(error, dialogOkListener);
    }

    /**
     * Sums every ticked, visible group, with commissions included. Example: services 50 plus a
     * ticked transfer of 100 with commission 2 gives 152. A total of zero or less hides the
     * payment card.
     */
    private void recalcSelectedTotal() {
        float total = 0f;
        if (servicesGroup.getVisibility() == View.VISIBLE && servicesCheck.isChecked()) {
            total += servicesAmount;
        }
        if (moneyTransferGroup.getVisibility() == View.VISIBLE && moneyTransferCheck.isChecked()) {
            total += moneyTransferAmount + moneyTransferCommission;
        }
        if (afterPaymentGroup.getVisibility() == View.VISIBLE && afterPaymentCheck.isChecked()) {
            total += afterPaymentAmount + afterPaymentCommission;
        }
        if (internationalGroup.getVisibility() == View.VISIBLE && internationalCheck.isChecked()) {
            total += internationalDeliveryAmount;
        }
        selectedTotal = total;
        if (total <= 0) {
            resetSelectedTotal();
        } else {
            setTotalText(total);
            amountText.setText(NumberValidator.formatAmountPlain(selectedTotal));

        }
    }

    private void resetSelectedTotal() {
        setTotalText(null);
        amountText.setText("");
    }
    private void updateDiscountHint() {
        if (isDiscountApplicable()) {
            discountHintText.setText(R.string.discount_hint);
            discountHintText.setVisibility(View.VISIBLE);
        } else {
            discountHintText.setVisibility(View.GONE);
        }
    }

    private void updateRefundText() {
        String refundConfig = remoteConfig.getString(2131887174);
        if (!TextUtils.isEmpty(refundConfig)) {
            refundText.setText(refundConfig);
            refundText.setVisibility(View.VISIBLE);
        } else {
            refundText.setVisibility(View.GONE);
        }

    }
        /**
         * A null or zero amount shows "-" and hides the card, a positive amount shows the
         * formatted sum and enables the card, and a negative amount shows "0" with the card
         * visible but disabled.
         */
        private void setTotalText(Float amount) {
        if (amount == null || amount == 0) {
            totalLabel.setText(ResourceUtils.formatString(R.string.pay_total_fmt, "-"));
            paymentCard.setEnabled(false);
            paymentCard.setVisibility(View.GONE);
        } else if (amount > 0) {
            totalLabel.setText(ResourceUtils.formatString(R.string.pay_total_fmt, NumberValidator.formatAmountPlain(amount)));
            paymentCard.setEnabled(true);
            paymentCard.setVisibility(View.VISIBLE);
        } else {
            totalLabel.setText(ResourceUtils.formatString(R.string.pay_total_fmt, "0"));
            paymentCard.setEnabled(false);
            paymentCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With the remote flag on and info present, every visible group is ticked. Otherwise services
     * are ticked when visible, or the money transfer when services are hidden. Then the cards are
     * rebound.
     */
    private void applyDefaultSelection() {
        if (remoteConfig.isFlagEnabled(2131887109) && recipientPaymentInfo != null) {
            if (servicesGroup.getVisibility() == View.VISIBLE && !servicesCheck.isChecked()) {
                servicesCheck.setChecked(true);
            }
            if (moneyTransferGroup.getVisibility() == View.VISIBLE && !moneyTransferCheck.isChecked()) {
                moneyTransferCheck.setChecked(true);
            }
            if (afterPaymentGroup.getVisibility() == View.VISIBLE && !afterPaymentCheck.isChecked()) {
                afterPaymentCheck.setChecked(true);
            }
            if (internationalGroup.getVisibility() == View.VISIBLE && !internationalCheck.isChecked()) {
                internationalCheck.setChecked(true);
            }
        } else {
            if (servicesGroup.getVisibility() == View.VISIBLE && !servicesCheck.isChecked()) {
                servicesCheck.setChecked(true);
            } else if (servicesGroup.getVisibility() == View.GONE
                    && moneyTransferGroup.getVisibility() == View.VISIBLE
                    && !moneyTransferCheck.isChecked()) {
                moneyTransferCheck.setChecked(true);
            }
        }
        refreshCards();
    }

    /**
     * One-time view setup, run after bindViews. The check listeners are attached before the boxes
     * are reset, so the resets fire onCheckedChanged and recalculate the total. It then binds any
     * info passed in the arguments, wires the pager, its indicator and the amount watcher, and
     * shows the remote alert and refund texts.
     */
    private void setupViews() {
        servicesLayout.setVisibility(View.VISIBLE);
        moneyTransferLayout.setVisibility(View.VISIBLE);
        afterPaymentLayout.setVisibility(View.VISIBLE);
        servicesLayout.collapse();
        moneyTransferLayout.collapse();
        afterPaymentLayout.collapse();

        // For international imports the option header is hidden and the rows get no click
        // listener, so they cannot toggle their boxes.
        if (internationalDeliveryImport) {
            optionsHeader.setVisibility(View.GONE);
            servicesRow.setEnabled(false);
            moneyTransferRow.setEnabled(false);
            afterPaymentRow.setEnabled(false);
            internationalRow.setEnabled(false);
        } else {
            optionsHeader.setVisibility(View.VISIBLE);
            servicesRow.setOnClickListener(this);
            moneyTransferRow.setOnClickListener(this);
            afterPaymentRow.setOnClickListener(this);
            internationalRow.setOnClickListener(this);
        }
        servicesCheck.setOnCheckedChangeListener(this);
        moneyTransferCheck.setOnCheckedChangeListener(this);
        afterPaymentCheck.setOnCheckedChangeListener(this);
        internationalCheck.setOnCheckedChangeListener(this);

        viewPager.setCurrentItem(0);
        servicesCheck.setEnabled(false);
        servicesCheck.setChecked(false);
        moneyTransferCheck.setEnabled(false);
        moneyTransferCheck.setChecked(false);
        afterPaymentCheck.setEnabled(false);
        afterPaymentCheck.setChecked(false);
        internationalCheck.setEnabled(false);
        internationalCheck.setChecked(false);

        if (pagerAdapter.getItems() != null && !pagerAdapter.getItems().isEmpty()) {
            final CardItem activeCard = pagerAdapter.getItem(0);
            if (activeCard instanceof BonusesCard) {
                amountText.setText(String.valueOf(((BonusesCard) activeCard).getAmountToPay()));
            }
        }

        // The sender hint appears only when the backward delivery is paid by the sender and no
        // recipient info came with the arguments.
        if (TextUtils.equals(backwardDeliveryPayerType, "Sender") && recipientPaymentInfo == null) {
            senderHint.setVisibility(View.VISIBLE);
        }
        bindRecipientInfo();
        // refreshCards runs on every scroll callback, so the boxes and pay button follow the page
        // under the user's finger.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshCards();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        final float pagerPageWidth = ResourceUtils.getDimension(R.dimen.payment_pager_page_width);
        final float pagerPageHeight = ResourceUtils.getDimension(R.dimen.rcardview_ui_height);
        viewPager.setPageTransformer(true, new CardPageTransformer(pagerPageWidth, pagerPageHeight));
        // Keeping three pages off screen holds every card page in memory while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        pagerAdapter.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only page index 1 holds an editable amount; with the order set in loadCards,
                // that is the bonus card placed after the online card.
                if (viewPager.getCurrentItem() == 1) {
                    onAmountEdited(s);
                }
            }
        });

        String configInfoMessage = remoteConfig.getStringValue(ResourceUtils.getString(R.string.MOBILE_STATUS_PAY_SCREEN_INFO_ALERT));
        if (!TextUtils.isEmpty(configInfoMessage)) {
            testModeText.setText(configInfoMessage);
            testModeText.setVisibility(View.VISIBLE);
        } else {
            testModeText.setVisibility(View.GONE);
        }
        String refundConfig = remoteConfig.getStringValue(ResourceUtils.getString(R.string.MOBILE_REFUND_TEXT));
        if (!TextUtils.isEmpty(refundConfig)) {
            refundText.setText(refundConfig);
            refundText.setVisibility(View.VISIBLE);
        } else {
            refundText.setVisibility(View.GONE);
        }
        Logger2.d("mTestModeText " + configInfoMessage + "\nmRefundText " + refundConfig);
        updateDiscountHint();
    }

    /**
     * Loads loyalty info with the profile password. On success the screen is rebound and the
     * default ticks reapplied, unless the fragment is detached or the document is fully paid;
     * errors are ignored.
     */
    private void loadLoyaltyInfo() {
        LoyaltyUtils.getLoyaltyInfo(UserProfile.getInstance().password, new OnGetLoyaltyInfo() {
            @Override
            public void onSuccessGetInfo(LoyaltyInfoByApiKey loyaltyInfoByApiKey) {
                if (!isAttached() || isPaidInFull()) {
                    return;
                }
                bindRecipientInfo();
                applyDefaultSelection();
            }

            @Override
            public void onErrorGetInfo(APIError error) {
            }

            @Override
            public void onNeedToLogoutByPhoneChange() {
            }

            @Override
            public void onGotErrorCodes(String[] errorCodes) {
            }
        });
    }

    /**
     * Shows progress and loads the recipient info asynchronously; onRecipientInfoLoaded takes over
     * when it returns.
     */
    private void loadRecipientInfo() {
        showProgress();
        RecipientPaymentInfoLoader.loadRecipientPaymentInfo((payments, fromCache) -> onRecipientInfoLoaded(payments, fromCache), documentNumber);
    }

    /**
     * The container is cleared and shown by the aggregate after-payment amount; only items with a
     * positive cost get a row.
     */
    private void fillAfterPaymentServices(RecipientPaymentInfo recipientPaymentInfo) {
        afterPaymentContainer.removeAllViews();
        afterPaymentContainer.setVisibility(recipientPaymentInfo.getAfterPayment() > 0 ? View.VISIBLE : View.GONE);
        if (recipientPaymentInfo.getServicesListAfterPayment() == null) {
            return;
        }
        for (ServicesListMoneyTransfer service : recipientPaymentInfo.getServicesListAfterPayment()) {
            if (service.getCost() > 0) {
                addAfterPaymentRow(service.getServiceName(), service.getCost());
            }
        }
    }

    /**
     * When the cached document is null, the failure is logged as a diagnostic and the document is
     * looked up again in Realm. The list title switches to the secure-transfers text when the
     * document has secure payment. Rows are then added only for transfers with a positive cost.
     */
    private void fillMoneyTransferServices(RecipientPaymentInfo recipientPaymentInfo) {
        if (!isAttached()) {
            return;
        }
        // Для документа с безопасной оплатой показываем заголовок "Безопасные переводы".
        String moneyTransferServicesListTitle = ResourceUtils.getString(R.string.money_transfer_services_list);
        if (internetDocument) {
            if (internetDoc == null) {
                Logger3.d(new NullPointerException("iDoc is null in updateServicesListMoneyTransferSection()"));
                final Realm realm = this.realm;
                if (realm != null && documentNumber != null) {
                    internetDoc = DBHelper.findInternetDocumentByNumber(realm, documentNumber);
                }
            }
            // Internet documents mark secure payment with the string "1"; status documents are
            // checked through StatusDocumentValidity.
            if (internetDoc != null && "1".equals(internetDoc.getSecurePayment())) {
                moneyTransferServicesListTitle = ResourceUtils.getString(R.string.secure_transfers);
            }
        } else {
            if (statusDoc == null) {
                Logger3.d(new NullPointerException("sDoc is null in updateServicesListMoneyTransferSection()"));
                final Realm realm = this.realm;
                if (realm != null && documentNumber != null) {
                    statusDoc = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
                }
            }
            if (statusDoc != null && StatusDocumentValidity.isSecurePayment(statusDoc)) {
                moneyTransferServicesListTitle = ResourceUtils.getString(R.string.secure_transfers);
            }
        }
        servicesListTitle.setText(moneyTransferServicesListTitle);

        moneyTransferContainer.removeAllViews();
        moneyTransferContainer.setVisibility(recipientPaymentInfo.getMoneyTransfer() > 0 ? View.VISIBLE : View.GONE);
        if (recipientPaymentInfo.getServicesListMoneyTransfer() == null) {
            return;
        }
        for (ServicesListMoneyTransfer moneyTransfer : recipientPaymentInfo.getServicesListMoneyTransfer()) {
            if (moneyTransfer.getCost() > 0) {
                addMoneyTransferRow(moneyTransfer.getServiceName(), moneyTransfer.getCost());
            }
        }
    }

    private void fillServices(RecipientPaymentInfo recipientPaymentInfo) {

        servicesListContainer.removeAllViews();
        servicesListContainer.setVisibility(recipientPaymentInfo.getServices() > 0 ? View.VISIBLE : View.GONE);
        if (recipientPaymentInfo.getServicesList() == null) {
            return;
        }

        for (ServicesList services : recipientPaymentInfo.getServicesList()) {
            if (services.getCost() > 0) {
                addServicesRow(services.getServiceName(), services.getCost());
            }
        }
    }

    /**
     * Clamps the typed bonus amount. Dots are removed only for the digit check, and the original
     * text is parsed. If the selected total fits in the available bonuses, a larger value is cut
     * to the total; otherwise any value above the bonuses is reset to 0. Example: total 80 with
     * 150 bonuses, typed 90, becomes 80; total 200 with 150 bonuses, typed 160, becomes 0.
     */
    private void onAmountEdited(Editable s) {
        String sum = s.toString().replace(".", "");
        float value = 0;
        if (!TextUtils.isEmpty(sum) && TextUtils.isDigitsOnly(sum)) {
            value = Float.parseFloat(s.toString());
            float discountTotal = UserProfile.getInstance().getDiscount();
            if (selectedTotal <= discountTotal) {
                if (value > selectedTotal) {
                    // Replacing the Editable fires afterTextChanged again; the second pass sees an
                    // in-range value and makes no further change.
                    s.replace(0, s.length(), NumberValidator.formatAmountPlain(selectedTotal));
                    value = selectedTotal;
                }
            } else if (value > discountTotal) {
                s.replace(0, s.length(), NumberValidator.formatAmountPlain(0));
                value = 0;
            }
        }
        if (value > 0) {
            amountText.setText(String.valueOf(value));
        } else {
            amountText.setText("");
        }
        setTotalText(value);
        bonusesCard.setAmountToPay(value);
    }
    /**
     * Returns true when every positive amount has its box ticked; zero amounts are ignored.
     * Example: services 40 ticked and transfer 0 unticked gives true.
     */
    private boolean isSelectionComplete() {
        if (servicesAmount > 0 && !servicesCheck.isChecked()) {
            return false;
        }
        if (internationalDeliveryAmount > 0 && !internationalCheck.isChecked()) {
            return false;
        }
        if (afterPaymentAmount > 0 && !afterPaymentCheck.isChecked()) {
            return false;
        }
        if (moneyTransferAmount > 0 && !moneyTransferCheck.isChecked()) {
            return false;
        }
        return true;
    }
    /**
     * Declines, hiding the card section only if the list is still empty, when bonuses are not
     * applicable or there are no services. Otherwise the card pays at most the services amount.
     * Example: services 120 with 50 bonuses pays 50, which also becomes selectedTotal. The
     * contains check keeps the shared card from being added twice.
     */
    private void addBonusesCard(ArrayList<CardItem> items, boolean isFirstCard) {
        if (!isDiscountApplicable() || !hasServices()) {
            if (items != null && items.isEmpty()) {
                cardSection.setVisibility(View.GONE);
            }
            return;
        }
        final float discountTotal = UserProfile.getInstance().getDiscount();
        // Общая сумма доступных бонусов.
        bonusesCard.setAmountTotal(discountTotal);
        // По умолчанию бонусами оплачивается не больше суммы за услуги.
        final float amountToPay = Math.min(servicesAmount, discountTotal);
        bonusesCard.setAmountToPay(amountToPay);
        selectedTotal = amountToPay;
        if (items != null && !items.contains(bonusesCard)) {
            if (isFirstCard) {
                items.add(0, bonusesCard);
            } else {
                items.add(bonusesCard);
            }
        }
    }

    private void addAfterPaymentRow(String serviceName, float serviceCost) {
        // Inflating with a null parent means the root layout params in the item XML are not
        // applied; the row takes the container's defaults when added.
        @SuppressLint("InflateParams") final View row = LayoutInflater.from(getContext()).inflate(R.layout.payments_item, null);
        final TextView nameField = (TextView) row.findViewById(R.id.nameField);
        final TextView costField = (TextView) row.findViewById(R.id.costField);


        nameField.setText(serviceName);
        costField.setText(NumberValidator.formatAmount(serviceCost));
        afterPaymentContainer.addView(row);
    }

    private void addMoneyTransferRow(String serviceName, float serviceCost) {
        @SuppressLint("InflateParams") final View row = LayoutInflater.from(getContext()).inflate(R.layout.payments_item, null);
        final TextView nameField = (TextView) row.findViewById(R.id.nameField);
        final TextView costField = (TextView) row.findViewById(R.id.costField);
        nameField.setText(serviceName);
        costField.setText(NumberValidator.formatAmount(serviceCost));
        moneyTransferContainer.addView(row);
    }

    /**
     * A new online card object is created on each call, unlike the single shared bonus card.
     */
    private void addNovaPayCard(ArrayList<CardItem> items) {
        NovaPayCard item = new NovaPayCard();
        items.add(item);
    }
    private void addServicesRow(String serviceName, float serviceCost) {
        @SuppressLint("InflateParams") final View row = LayoutInflater.from(getContext()).inflate(R.layout.payments_item, null);
        final TextView nameField = (TextView) row.findViewById(R.id.nameField);
        final TextView costField = (TextView) row.findViewById(R.id.costField);
        nameField.setText(serviceName);
        costField.setText(NumberValidator.formatAmount(serviceCost));
        servicesListContainer.addView(row);
    }

    /**
     * Clears the total and detaches all four check listeners.
     */
    private void clearCheckListeners() {
        resetSelectedTotal();
        servicesCheck.setOnCheckedChangeListener(null);
        internationalCheck.setOnCheckedChangeListener(null);
        afterPaymentCheck.setOnCheckedChangeListener(null);
        moneyTransferCheck.setOnCheckedChangeListener(null);
    }
    /**
     * Запрос результата оплаты.
     */
    private void checkNovaPayResult() {
        APIHelper.getNovaPayResult(new NovaPayCallback() {
            @Override
            public void onSuccess(NovaPayResultResponse resultResponse) {
                if (resultResponse != null && resultResponse.statusPayed()) {
                    if (isInternetDocument(PaymentFragment.this)) {
                        if (isValidDocument(getInternetDoc(PaymentFragment.this))) {
                            realm.executeTransaction(realm -> {
                                getInternetDoc(PaymentFragment.this).setPaymentTime(-System.currentTimeMillis());
                                EventBus2.getDefault().post(new ClearSelectionEvent(false));
                            });
                        }
                    } else {
                        if (isValidDocument(getStatusDoc(PaymentFragment.this))) {
                            realm.executeTransaction(realm -> {
                                getStatusDoc(PaymentFragment.this).setPaymentTime(-System.currentTimeMillis());
                                EventBus2.getDefault().post(new SyncRequestEvent());
                            });
                        }
                    }
                }
                onBackPressed();
            }

            @Override
            public void onFailure(final Throwable error) {
                if (isInternetDocument(PaymentFragment.this)) {
                    if (isValidDocument(getInternetDoc(PaymentFragment.this))) {
                        realm.executeTransaction(realm -> {
                            getInternetDoc(PaymentFragment.this).setPaymentTime(System.currentTimeMillis());
                            EventBus2.getDefault().post(new ClearSelectionEvent(false));
                        });
                    }
                } else {
                    if (isValidDocument(getStatusDoc(PaymentFragment.this))) {
                        realm.executeTransaction(realm -> {
                            getStatusDoc(PaymentFragment.this).setPaymentTime(System.currentTimeMillis());
                            EventBus2.getDefault().post(new SyncRequestEvent());
                        });
                    }
                }
                onBackPressed();
            }
        }, sid);
    }
    /**
     * Returns null unless after-payment is positive and ticked; otherwise it returns one entry per
     * pay code, or an empty array when there are none. It works with buildPaymentParams, which
     * sends after-payment as one amount only when there are no pay codes.
     */
    private JsonArray buildAfterPaymentPays() {
        if (afterPaymentAmount > 0 && afterPaymentCheck.isChecked()) {
            JsonArray afterPaymentPays = new JsonArray();
            if (recipientPaymentInfo.getPays().length > 0) {
                for (Pays pay : recipientPaymentInfo.getPays()) {
                    JsonObject afterPayment = new JsonObject();
                    afterPayment.addProperty("PaymentType", "PaymentForAfterPayment");
                    afterPayment.addProperty("paycode", pay.getPaycode());
                    afterPayment.addProperty("paysum", String.valueOf(pay.getPaysum()));
                    afterPaymentPays.add(afterPayment);
                }
            }
            return afterPaymentPays;
        }
        return null;
    }
    /**
     * Adds one entry for each ticked, positive charge in a fixed order: services, international
     * delivery, after-payment and money transfer. International delivery reuses the services
     * payment type with a DeliveryType field. AmountToPay uses the bare amounts, without the
     * commissions that the displayed total includes.
     */
    private JsonArray buildPaymentParams() {
        JsonArray params = new JsonArray();
        if (servicesAmount > 0 && servicesCheck.isChecked()) {
            JsonObject service = new JsonObject();
            service.addProperty("PaymentType", "PaymentForServices");
            service.addProperty("AmountToPay", String.valueOf(servicesAmount));
            params.add(service);
        }
        if (internationalDeliveryAmount > 0 && internationalCheck.isChecked()) {
            JsonObject service = new JsonObject();
            service.addProperty("PaymentType", "PaymentForServices");
            service.addProperty("AmountToPay", String.valueOf(internationalDeliveryAmount));
            service.addProperty("DeliveryType", "InternationalDelivery");
            params.add(service);
        }
        if (afterPaymentAmount > 0 && afterPaymentCheck.isChecked() && recipientPaymentInfo.getPays().length == 0) {
            JsonObject service = new JsonObject();
            service.addProperty("PaymentType", "PaymentForAfterPayment");
            service.addProperty("AmountToPay", String.valueOf(afterPaymentAmount));
            params.add(service);
        }
        if (moneyTransferAmount > 0 && moneyTransferCheck.isChecked()) {
            JsonObject service = new JsonObject();
            service.addProperty("PaymentType", "MoneyTransfer");
            service.addProperty("AmountToPay", String.valueOf(moneyTransferAmount));
            params.add(service);
        }
        return params;
    }

    /**
     * Package-level static accessors that let InitPaymentCallback and the anonymous callbacks read
     * and write private fragment state.
     */
    static View getProgressView(PaymentFragment fragment) {
        return fragment.progressView;
    }

    static InternetDocument getInternetDoc(PaymentFragment fragment) {
        return fragment.internetDoc;
    }

    static boolean isInternetDocument(PaymentFragment fragment) {
        return fragment.internetDocument;
    }

    static float getSelectedTotal(PaymentFragment fragment) {
        return fragment.selectedTotal;
    }

    static StatusDocuments getStatusDoc(PaymentFragment fragment) {
        return fragment.statusDoc;
    }

    static void setSid(PaymentFragment fragment, String sid) {
        fragment.sid = sid;
    }

    /**
     * Despite its name, it returns isSelectionComplete.
     */
    static boolean isPayAll(PaymentFragment fragment) {
        return fragment.isSelectionComplete();
    }

    static void onApiFailure(PaymentFragment fragment, APIError error) {
        fragment.showPaymentError(error);
    }

    /**
     * Фрагмент прикреплён и документ валиден.
     */
    @Override
    public boolean isAttached() {
        // Every isAttached guard in this class also fails once neither Realm document is still
        // valid.
        return super.isAttached() && (isValidDocument(internetDoc) || isValidDocument(statusDoc));
    }


    /**
     * Read from the arguments and logged in readArguments.
     */
    private boolean paymentVersion;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restores the pending sid before onResume runs, so a recreated screen still checks an
        // unfinished online payment.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            sid = savedInstanceState.getString("sid");
        }
    }
    /**
     * Обрабатываем переключение чекбоксов услуг.
     */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box change recalculates the total first. For the services and money-transfer boxes,
        // collapse is called only when the box was checked and its layout reports that it is not
        // expanded.
        recalcSelectedTotal();
        if (buttonView.getId() == R.id.servicesCheck) {
            if (servicesLayout.isExpanded() || !isChecked) {
                return;
            }
            servicesLayout.collapse();
            return;
        }

        if (buttonView.getId() != R.id.moneyTransferCheck) {
            return;
        }

        if (moneyTransferLayout.isExpanded() || !isChecked) {
            return;
        }
        moneyTransferLayout.collapse();
    }

    @Override
    public void onClick(View v) {
        // Tapping a row toggles its box only while the box is enabled; setChecked then fires
        // onCheckedChanged.
        if (!isAttached()) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.servicesRow) {
            if (servicesCheck.isEnabled()) {
                servicesCheck.setChecked(!servicesCheck.isChecked());
            }
            return;
        }
        if (id == R.id.moneyTransferRow) {
            if (moneyTransferCheck.isEnabled()) {
                moneyTransferCheck.setChecked(!moneyTransferCheck.isChecked());
            }
            return;
        }
        if (id == R.id.afterPaymentRow) {
            if (afterPaymentCheck.isEnabled()) {
                afterPaymentCheck.setChecked(!afterPaymentCheck.isChecked());
            }
            return;
        }
        if (id == R.id.internationalRow) {
            if (internationalCheck.isEnabled()) {
                internationalCheck.setChecked(!internationalCheck.isChecked());
            }

            return;
        }

    }
    /**
     * Отображаем фрагмент
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so onViewCreated can bind the toolbar and views against it.
        rootView = (ViewGroup) inflater.inflate(R.layout.new_payment_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // A sid of "success" is cleared and the screen closes; any other non-empty sid is checked
        // with the server. Without a sid, progress is hidden, recipient and loyalty info load
        // asynchronously, and the default ticks are applied to the current state at once.
        super.onResume();
        if (!TextUtils.isEmpty(sid)) {
            if (sid.equals("success")) {
                sid = null;
                onBackPressed();

            } else {
                checkNovaPayResult();
            }
        } else {
            progressView.setVisibility(View.GONE);
            // Подгружаем данные NovaPay по получателю
            loadRecipientInfo();
            // Подгружаем данные по скидке
            loadLoyaltyInfo();
            applyDefaultSelection();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the sid is saved; the rest of the screen is rebuilt from the arguments and
        // reloaded.
        outState.putString("sid", sid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getParentActivity2();
        // The adapter gets an empty list before readArguments because setupViews and refreshCards
        // read its items.
        pagerAdapter = new PaymentPagerAdapter();
        pagerAdapter.setItems(new ArrayList<CardItem>());
        final AnalyticsEvent2 analyticsEvent = AnalyticsFactory.startEvent();
        analyticsEvent.start();
        // On invalid arguments both the local and the active analytics events are cancelled, and
        // the screen navigates back before any view is bound.
        if (!readArguments()) {
            activity.navigateBack();
            analyticsEvent.cancel();
            AnalyticsFactory.getActiveEvent().cancel();
            navigateBack();
            return;
        }
        setupToolbar(rootView);
        bindViews(rootView);
        setupViews();
        attachDataListener(this);
        analyticsEvent.stop();
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The arguments and Realm document are read again here; failure cancels the active
        // analytics event and navigates back.
        if (!readArguments()) {
            AnalyticsFactory.getActiveEvent().cancel();
            navigateBack();
        }
    }

    /** A document still in its Realm (not deleted nor closed). */
    private static boolean isValidDocument(io.realm.RealmModel document) {
        // A Realm object that was deleted, or whose Realm was closed, reports invalid.
        return document != null && io.realm.RealmObject.isValid(document);
    }
}
