/*
 * Shows the details screen for one shipment document stored in a Realm database, and runs the
 * actions offered on it: renaming, editing, deleting, sharing, paying or cancelling a card
 * payment, opening the recipient warehouse on a map, and driving a parcel-locker panel through
 * PostomatHelper2. The document number comes from the fragment arguments. loadDocument looks the
 * document up and resolves its payer types, and bindDocument and updateBottomPanel call it before
 * reading the document field. onResume rebinds the document, fetches recipient payment infos
 * asynchronously and lets their callback rebuild the bottom pay panel, then refreshes the locker
 * presenter. The SmsScreen callbacks let the presenter change the panel by posting to the UI
 * thread, and delayed work runs on two handlers that are cleared when the view is destroyed.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.afollestad.materialdialogs.DialogAction;

import java.util.Objects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.WriterException;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Objects;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.activity.InternetDocumentDetailsFullActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.DonateData;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.feature.postomat.PostomatHelper2;
import ua.selnezo.view.banner.donate.ClickableBannerView;
import ua.selnezo.view.custom.ServicesView;
import ua.selnezo.view.np.NPSpinner;
import ua.selnezo.view.np.NPToolBar;

public class InternetDocumentFragment extends BaseFragment implements BackPressHandler, SmsScreen {

    /**
     * Application context, taken from the app object rather than the fragment, so it can format
     * toast text even while the fragment is detached.
     */
    private final Context context = NovaPoshtaApp.getAppContext();

    /**
     * Evaluated once when the fragment instance is built. A profile set later does not change
     * profileRow visibility until a new instance is created.
     */
    private final boolean profileSet = UserProfile.getInstance().isProfileSet();

    /**
     * Put on statusIcon by updateDeliveryName when the document has a delivery name, marking the
     * title as tappable for renaming.
     */
    private final Drawable editIconDrawable;

    /**
     * updateStatusIcon swaps currentIcon between this and loadedIconDrawable, depending on whether
     * the clipboard holds this document's number.
     */
    private final Drawable defaultIconDrawable;
    private final Drawable loadedIconDrawable;
    /**
     * True when the document has a non-empty redelivery payer ref. In that case onPayClick also
     * requires redeliveryPayerType, and openPaymentScreen adds the backward-delivery payer extra.
     */
    private boolean hasRedelivery;

    /**
     * Set when the arguments carry "onlinePayment". showPayButton consumes it by clicking the pay
     * button once and then clearing it, so the payment screen opens automatically at most once.
     */
    private boolean onlinePaymentPending;
    /**
     * Stored by openWarehouseMap and re-sent as a MoveCameraEvent whenever a MapCameraEvent
     * arrives. It stays null until the map has been opened once.
     */
    LatLng warehouseLocation;

    /**
     * Kept as a field so updateDeliveryName can switch copyButton between copying the number
     * (this) and opening the rename dialog (editClickListener).
     */
    private final View.OnClickListener clickListener = v -> onNumberClick(v);

    private final View.OnClickListener editClickListener = v -> onDeliveryNameClick(v);

    private BaseActivity activity;



    /**
     * Resolved in loadDocument from the document's payer ref, using the current-language
     * TypeOfPayer class. If it is null, onPayClick reports an error and does not open payment,
     * because openPaymentScreen dereferences it.
     */
    private TypeOfPayer payerType;
    private TypeOfPayer redeliveryPayerType;

    private WareHouse warehouse;

    /**
     * Raw list whose first element is cast to RecipientPaymentInfo. Null means not loaded:
     * onResume requests it then, and openPaymentScreen resets it to null so the list is reloaded
     * after returning from payment.
     */
    private ArrayList paymentInfos;

    /**
     * Set by openEditScreen. onPause then closes the locker, onResume cancels paymentTimer, and
     * refreshPostomat builds a fresh presenter before clearing the flag.
     */
    private boolean editPending;

    /**
     * Created in the constructor, so both handlers post to the looper of the constructing thread.
     * mainHandler runs the delayed payment-info reload and is cleared only in onDestroyView.
     * delayHandler backs postDelayed and is also cleared in onStop.
     */
    private final Handler mainHandler;
    private final Handler delayHandler;

    // views

    private View copyRow;

    private NPSpinner progressSpinner;

    private View copyButton;
    private RippleView payButton;
    private TextView payStatusView;
    private TextView postomatStatusView;
    private TextView postomatLinkView;
    private View postomatLoadingRow;
    private RippleView editButton;
    private RippleView deleteButton;
    /**
     * Points at statusIcon when the document has no delivery name, or at copyIcon when it has one.
     * updateStatusIcon changes whichever icon this currently references.
     */
    private ImageView currentIcon;
    private RippleView postomatPanel;
    private ImageView statusIcon;
    private TextView numberView;
    private TextView retryButton;
    private View retryRow;
    private ImageView copyIcon;
    private TextView documentNumberSub;
    private TextView phoneView;
    private TextView recipientDescView;
    private TextView recipientNameView;
    private View contactsSection;
    private View recipientPhoneRow;

    /**
     * Exists only while the sender address is a special warehouse (see refreshPostomat).
     * closePostomat, clearPostomatAndRefresh and a successful payment cancel drop it, and every
     * use checks it for null.
     */
    private PostomatHelper2 postomatPresenter;
    private boolean registerMode;
    /**
     * Payment status read from "updateListAfterFinish". -1 means nothing to store; any other value
     * is written into the document by saveCancelPayment on each resume.
     */
    private int updateAfterFinish = -1;

    /**
     * Read from the "DocNumber" argument the first time loadDocument runs. Once it is non-empty,
     * later calls reuse it and do not read the arguments again.
     */
    private String documentNumber;
    private View deliveryNameRow;
    private TextView deliveryLabel;
    private TextView recipientLabel;

    private View addressRow;
    private InternetDocument document;
    private TextView addressView;
    private View addressButtonRow;
    private View deliveryBlock;
    private TextView cargoView;
    private TextView weightView;

    private View cardRow;
    private TextView cardNumberView;
    private TextView cardDescView;

    private TextView barcodeView;
    private View barcodeRow;
    private ClickableBannerView donateBanner;
    private View profileRow;

    private ServicesView servicesView;
    /**
     * Trace started when an unexpired payment window first dims the pay button. It is stopped when
     * the window turns out to be expired, and cancelled in onDestroyView.
     */
    private AnalyticsEvent2 countdownTimer;
    private static boolean resumed;
    /**
     * Records which main action the details screen offered. It starts as None, becomes Pay for the
     * onlinePayment argument, and becomes OpenCell when the locker panel is shown. It is stopped,
     * not cancelled, in onDestroyView.
     */
    private AnalyticsEvent2 mainButtonTracker;

    private ImageView barcodeImage;
    private View barcodeContainer;

    private View postomatReservationRow;
    private TextView bookingTimeView;
    private TextView bookingLimitView;
    /**
     * Wait trace started by payment, cancel-payment or edit actions, tagged with the action. It is
     * stopped when a cancel is confirmed, and cancelled on failure, after an edit resume or in
     * onDestroyView.
     */
    private AnalyticsEvent2 paymentTimer;

    /**
     * Loads the three icon drawables up front so the icon swaps in updateDeliveryName and
     * updateStatusIcon need no lookups.
     */
    public InternetDocumentFragment() {
        editIconDrawable = ResourceStrings.getDrawable(R.drawable.ic_edit_black);
        defaultIconDrawable = ResourceStrings.getDrawable(R.drawable.ic_category_delivery_white);
        loadedIconDrawable = ResourceStrings.getDrawable(R.drawable.ic_category_delivery_on);
        mainHandler = new Handler();
        delayHandler = new Handler();
    }

    private final View.OnLongClickListener longClickListener = view -> onNumberLongClick(view);

    /**
     * Long-pressing the number block copies the number. It returns false, so the long press is
     * reported as not consumed.
     */
    private boolean onNumberLongClick(View view) {
        showNotInPostomatMessage();
        return false;
    }

    /**
     * Used by hideLoading: asks the parent activity to open the app's system settings screen.
     */
    private void refreshActivity() {
        getParentActivity().openAppSettings();
    }

    /**
     * Copies documentNumber to the clipboard. Only when the copy succeeds does it toast the copied
     * number and switch statusIcon to the loaded icon, matching what updateStatusIcon would later
     * show.
     */
    void showNotInPostomatMessage() {
        if (ClipboardUtils.copyToClipboard(activity, documentNumber)) {
            ToastHelper.show(context.getString(R.string.postomat_document_number_copied, documentNumber));
            statusIcon.setImageResource(R.drawable.ic_category_delivery_on);
        }
    }

    /**
     * setButtonEnabled forwards here: true paints the locker panel white, false paints it cherry,
     * which closePostomat uses when it disables the panel.
     */
    private void setPostomatPanelHighlight(boolean highlight) {
        if (highlight) {
            postomatPanel.setBackgroundColor(ResourceStrings.getColor(R.color.white_100));
        } else {
            postomatPanel.setBackgroundColor(ResourceStrings.getColor(R.color.cherry_100));
        }
    }

    private void setPostomatStatusText(int resId) {
        postomatStatusView.setText(resId);
    }

    /**
     * Receives a View visibility constant (VISIBLE, GONE), passed through setProgressRes. Showing
     * the panel also tags mainButtonTracker with OpenCell and tints payStatusView; hiding it
     * resets the tint to white.
     */
    private void setPostomatPanelVisible(int visibility) {
        postomatPanel.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (mainButtonTracker != null)
                mainButtonTracker.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(),
                        AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.OpenCell.getKey());
            payStatusView.setBackgroundColor(ResourceStrings.getColor(R.color.cherry_5));
        } else {
            payStatusView.setBackgroundColor(ResourceStrings.getColor(R.color.white_100));
        }
    }

    /**
     * Despite its name, this dials the phone number that bindDocument stores in the recipient
     * row's tag. A row without a tag does nothing.
     */
    void onCopyClick(View view) {
        if (view.getTag() != null) {
            PhoneCaller.call(activity, (String) view.getTag());
            AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_call_recipient));
        }
    }

    private void onNumberClick(View view) {
        showNotInPostomatMessage();
        AnalyticsHelper.trackRedesignEvent("success", ResourceStrings.getString(R.string.rdev_parcel_event_success_copy_barcode));
    }

    private void onDeliveryNameClick(View view) {
        changeDeliveryName();
    }

    /**
     * Runs inside the Realm transaction opened by saveDeliveryNameAndRefresh. A null name clears
     * it, which is how onDeliveryNameAction removes an existing name.
     */
    private void saveDeliveryName(String newDeliveryName, Realm realm) {
        document.setDeliveryName(newDeliveryName);
        AnalyticsHelper.sendEvent1("success", "event", ResourceStrings.getString(R.string.fbase_parcel_event_success_edit_delivery_name));
    }

    private void openPostomatHelp(View view) {
        PostomatHelper2.showUploadGuideDialog(requireContext());
    }

    private void onWarehouseMapClick(View view) {
        onMapClick();
    }

    private void onFullDetailsClick(View view) {
        openFullDetails();
    }

    /**
     * A status of 1 sets both the paid flag and the status code. For example, saveCancelPayment(0)
     * after a cancel clears both, so isPaidByCard turns false.
     */
    private void savePaymentStatus(int status, Realm realm) {
        document.setbCardPaymentPayed(status == 1);
        document.setStatusCodePayment(status);
    }

    /**
     * Both payer types must be resolved before openPaymentScreen, which reads their refs.
     * Redelivery documents also need redeliveryPayerType. A missing one is reported and the click
     * is ignored.
     */
    private void onPayClick(View view) {
        if (payerType == null) {
            ErrorLogger.report("mRealmPayerType == null in paymentByCardWrapper.onClick(). IDoc: " + document.getNumber() + " doc.payerType: " + document.getPayerType());
        } else if (hasRedelivery && redeliveryPayerType == null) {
            ErrorLogger.report("mRealmRedeliveryPayerType == null in paymentByCardWrapper.onClick(). IDoc: " + document.getNumber() + " doc.payerType: " + document.getRedeliveryPayer());
        } else {
            openPaymentScreen();
        }
    }

    /**
     * When the app state has not loaded, it only calls ensureLoginState. Otherwise it hides the
     * locker panel, dims the pay button, shows progress, closes the locker, restarts paymentTimer
     * tagged CancelPayment, and sends the cancel request, whose callbacks restore the UI.
     */
    private void onCancelPaymentClick(View view) {
        if (!isAttached()) return;
        if (!NovaPoshtaApp.isStateLoaded()) ensureLoginState();
        else {
            setProgressRes(View.GONE);
            payButton.setAlpha(.5f);
            showProgress();
            closePostomat();
            if (paymentTimer != null) paymentTimer.cancel();
            paymentTimer = BannerRegistry.getParcelDetailsWaitUpdateTrace();
            paymentTimer.putAttribute(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam.Change.getKey(),
                    AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction.CancelPayment.getKey());
            paymentTimer.start();
            cancelPayment();
            AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_cancel_payment));
            AnalyticsHelper.trackPaymentCancel(document.getNumber(), document.getDocumentCost(), AnalyticsHelper.TrackingScreen.InternetDocumentMasterpass, AnalyticsHelper.ServiceType2.Delivery);
        }
    }

    /**
     * The retry button's listener asks the presenter to repeat its last step, and does nothing
     * once the presenter has been dropped.
     */
    private void showRetryButton(int resId) {
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setText(resId);
        retryButton.setOnClickListener(v -> onPostomatRetryClick(v));
    }

    /**
     * A name is accepted only if something remains after removing spaces. For example, "   " is
     * ignored, while " box " is saved with its spaces kept.
     */
    private void onDeliveryNameChanged(View view) {
        String newDeliveryName = String.valueOf(((EditText) view).getText());
        if (!TextUtils.isEmpty(newDeliveryName.replaceAll(" ", ""))) {
            saveDeliveryNameAndRefresh(newDeliveryName);
        }
    }

    /**
     * Clicks are ignored without a presenter or while the panel is disabled, so a tap during
     * closePostomat's teardown does not reach a dropped presenter.
     */
    private void onPostomatPanelClick(View view) {
        if (postomatPresenter == null || !postomatPanel.isEnabled()) return;
        postomatPresenter.onClick();
    }

    private void onPostomatRetryClick(View view) {
        if (postomatPresenter != null) postomatPresenter.onRepeat();
    }

    private void onPostomatReturnClick(View view) {
        if (postomatPresenter != null) postomatPresenter.onRepeat();
    }

    /**
     * Negative action of the rename dialog; it intentionally does nothing.
     */
    private static void onEmptyClick(View view) {
    }

    private void showRetryRow() {
        retryRow.setVisibility(View.VISIBLE);
    }

    /**
     * Callback of RecipientPaymentInfoLoader. The list is stored whatever the success flag says,
     * then the whole document and the pay panel are rebound from it.
     */
    private void onPaymentInfosLoaded(ArrayList paymentInfos, boolean success) {
        this.paymentInfos = paymentInfos;
        bindDocument();
        updateBottomPanel();
    }

    /**
     * Builds the payment extras from the current document and payer refs. The backward payer is
     * added only when hasRedelivery is true. It then starts the payment-load trace and
     * paymentTimer tagged Payment. Tablets stack a PaymentFragment; phones start
     * ChoosePaymentActivity.
     */
    private void openPaymentScreen() {
        Bundle extras = new Bundle();
        extras.putString("DOCUMENT_NUMBER_BUNDLE_KEY", document.getNumber());
        extras.putFloat("DOCUMENT_COST_BUNDLE_KEY", document.getDocumentCost());
        extras.putString("PAYER_TYPE_BUNDLE_KEY", payerType.getRef());
        extras.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true);
        extras.putBoolean("PAYMENT_VERSION_BUNDLE_KEY", true);
        extras.putBoolean("IS_ADDRESS_DELIVERY_BUNDLE_KEY", StatusCodeUtils.isAddressDelivery(document));
        if (hasRedelivery) {
            extras.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", redeliveryPayerType.getRef());
        }
        AnalyticsEvent2 contentLoad = BannerRegistry.getPaymentLoadTrace();
        contentLoad.start();
        contentLoad.putAttribute(AnalyticsEvent.PaymentLoadTrace.PaymentLoadParam.From.getKey(),
                AnalyticsEvent.PaymentLoadTrace.PaymentLoadStep.InternetDocumentDetails.getKey());
        paymentTimer = BannerRegistry.getParcelDetailsWaitUpdateTrace();
        paymentTimer.putAttribute(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam.Change.getKey(),
                AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction.Payment.getKey());
        paymentTimer.start();
        if (DeviceUtils.isTablet()) {
            PaymentFragment fragment = new PaymentFragment();
            fragment.setArguments(extras);
            activity.showFragmentInStack(fragment);
        } else {

            Intent intent = new Intent(activity, ChoosePaymentActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
        }
        AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_pay_goods));
        AnalyticsHelper.trackPaymentStart(document.getNumber(), AnalyticsHelper.TrackingScreen.InternetDocument);
        // Forces onResume to fetch fresh payment infos after returning, instead of reusing ones
        // from before the payment.
        paymentInfos = null;
    }

    /**
     * Runs 512 ms later on the app-wide main handler, not delayHandler, so onStop does not cancel
     * it. updateStatusIcon therefore rechecks attachment itself.
     */
    private void scheduleStatusIconUpdate() {
        NovaPoshtaApp.mainHandler.postDelayed(() -> updateStatusIcon(), 512L);
    }

    /**
     * Acts only when a presenter exists. It drops the presenter and lets refreshPostomat build a
     * new one if the sender address is still a special warehouse.
     */
    private void clearPostomatAndRefresh() {
        if (postomatPresenter != null) {
            postomatPresenter = null;
            refreshPostomat();
        }
    }

    /**
     * The banner is visible only for non-null, valid donate data. Any exception while reading the
     * remote config or filling the banner hides it instead of failing the view setup.
     */
    private void loadDonateBanner() {
        try {
            DonateData donateData = remoteConfig.getDonateData();
            if (donateData == null || !donateData.isValid()) {
                donateBanner.setVisibility(View.GONE);
            } else {
                donateBanner.setVisibility(View.VISIBLE);
                donateBanner.setTitle(donateData.getProperTitle());
                donateBanner.updateBannerType();
                donateBanner.setOnBannerClick(() -> openDonateLink(donateData));
            }
        } catch (Exception e) {
            donateBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The loaded icon is shown when the clipboard text equals the document number. For example,
     * after showNotInPostomatMessage copies "123", the icon stays loaded until the clipboard
     * changes.
     */
    private void updateStatusIcon() {
        if (!isAttached()) return;
        Activity parentActivity = getParentActivity2();
        if (parentActivity == null || parentActivity.isFinishing()) return;
        String openedDocNumber = ClipboardUtils.getClipboardText(parentActivity);
        if (!TextUtils.isEmpty(openedDocNumber) && TextUtils.equals(openedDocNumber, document.getNumber())) {
            currentIcon.setImageDrawable(loadedIconDrawable);
        } else {
            currentIcon.setImageDrawable(defaultIconDrawable);
        }
    }

    /**
     * Paid when either the paid flag is set or the payment status code is 1. The locker status
     * equal to LimitsConfig.parcelPlacedEvent overrides both and counts as unpaid.
     */
    private boolean isPaidByCard() {
        return (document.getbCardPaymentPayed() || document.getStatusCodePayment() == 1) && !LimitsConfig.parcelPlacedEvent.equals(document.getParcelFromPostomatStatus());
    }

    /**
     * The delete button is hidden when the partner token or the partner description is recognised
     * as a marketplace one. Without a document both are null, so the button stays visible.
     */
    private void updateMarketplaceVisibility() {
        String marketplacePartnerToken = document != null ? document.getMarketplacePartnerToken() : null;
        String marketplacePartnerDescription = document != null ? document.getMarketplacePartnerDescription() : null;
        boolean visible = (marketplacePartnerToken != null && MarketplaceUtils.isMarketplaceToken(marketplacePartnerToken)) ||
                (marketplacePartnerDescription != null && MarketplaceUtils.isMarketplaceDescription(marketplacePartnerDescription));

        deleteButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts two refresh events so other screens reload their document lists, then leaves this
     * screen.
     */
    private void postDocumentEvents() {
        EventBus2.getDefault().post(new PlaceholderHolder());
        EventBus2.getDefault().post(new DocumentsChangedEvent());
        navigateBack();
    }
    /**
     * Offline deletion only sets the deleted-offline flag inside a transaction instead of removing
     * the row, then runs DocumentsCleanup and posts the same events as an online delete.
     */
    private void deleteDocumentOffline(InternetDocument doc) {
        if (!ArchiveRules.isValid(doc)) return;
        realm.executeTransaction(realm -> markDeletedOffline(doc, realm));
        DocumentsCleanup.cleanUp();
        postDocumentEvents();
    }
    /**
     * Phones open ConsignmentActivity and tablets push CreateDocumentFragment. editPending makes
     * onPause close the locker and onResume rebuild the presenter. An existing paymentTimer is
     * reused and retagged Edit before it starts.
     */
    private void openEditScreen() {
        AnalyticsHelper.logAction(ResourceStrings.getString(R.string.fb_warning_info_2_label_change));
        if (!DeviceUtils.isTablet()) {
            openConsignmentForEdit(document.getNumber());
        } else {
            openConsignmentEditFragment(document.getNumber());
        }
        editPending = true;
        if (paymentTimer == null) paymentTimer = BannerRegistry.getParcelDetailsWaitUpdateTrace();
        paymentTimer.putAttribute(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam.Change.getKey(),
                AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction.Edit.getKey());
        paymentTimer.start();

    }

    /**
     * Tries the recipient address ref, then the recipient warehouse ref, then the recipient
     * warehouse ref field, each only when RefValidator accepts it. The last fallback matches the
     * warehouse number inside the city found by description. It returns null when every step
     * fails.
     */
    private WareHouse findWarehouse() {
        WareHouse warehouse = RefValidator.isValid(document.getRecipientAddress()) ? DBHelper.findWareHouseByRef(realm, document.getRecipientAddress()) : null;

        if (warehouse == null && RefValidator.isValid(document.getWareHouseRecipient())) {
            warehouse = DBHelper.findWareHouseByRef(realm, document.getWareHouseRecipient());
        }

        if (warehouse == null && RefValidator.isValid(document.getWarehouseRecipientRef())) {
            warehouse = DBHelper.findWareHouseByRef(realm, document.getWarehouseRecipientRef());
        }

        if (warehouse == null) {
            CityModel city = DBHelper.findCityByDescription(realm, document.getCityRecipient());
            if (city != null) {
                int number = document.getWareHouseRecipientNumber();
                warehouse = realm.where(WareHouse.class).equalTo("number", number).and().equalTo("cityRef", city.getRef()).findFirst();
            }
        }

        return warehouse;
    }

    /**
     * Rebuilds the pay area from the first payment info, if one exists, and the document's payment
     * fields. It returns early for the special recipient warehouse type; otherwise it falls
     * through the payer branches and then checks for an in-progress payment session.
     */
    private void updateBottomPanel() {
        if (!isAttached() || !loadDocument()) return;

        RecipientPaymentInfo paymentInfo = paymentInfos != null && !paymentInfos.isEmpty() ? (RecipientPaymentInfo) paymentInfos.get(0) : null;
        boolean hasPaymentInfo = paymentInfo != null;

        boolean isMarketplaceAndFreeDelivery = remoteConfig != null && remoteConfig.getBoolean(R.string.core_marketplace_and_free_delivery_bool);

        // True when no payment info has loaded, when the remote flag is on, or when
        // PaymentUtils.isPayerSender returns false. Any of these hides the pay button.
        boolean isPayerSender = !hasPaymentInfo || isMarketplaceAndFreeDelivery
                || !PaymentUtils.isPayerSender(document, realm);

        boolean isServicesForPayEmpty = hasPaymentInfo && paymentInfo.isServicesForPayEmpty();
        final boolean freeRedbox = document.isFreeRedbox();
        // Compares the recipient warehouse type ref with one fixed identifier. A match hides the
        // pay button, shows a fixed status text and returns before the payment session check.
        boolean isSpecialCard = TextUtils.equals(document.getRecipientWarehouseTypeRef(), "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc");


        // A cargo return refusal value of "1" is passed to the services view along with the
        // payment info.
        boolean hasCargoReturnRefusal = "1".equals(document.getCargoReturnRefusal());
        servicesView.setPaymentInfo(paymentInfo, hasCargoReturnRefusal);
        servicesView.setUserLoggedIn(true);
        servicesView.setInfoAccessLevel(1);
        // A secure payment value of "1" selects one service name for the money transfer row, and
        // any other value selects the other one.
        servicesView.setMoneyTransferServiceName(ResourceStrings.getString(document.getSecurePayment().equals("1") ? R.string.parcel_service_masterpass : R.string.document_list_register_document_fee_payer_recipient));

        if (isSpecialCard) {
            payButton.setVisibility(View.GONE);
            payButton.setBackgroundColor(ResourceStrings.getColor(R.color.lucky_point_c_w_10));
            payStatusView.setTextColor(ResourceStrings.getColor(R.color.white_100));
            payStatusView.setText(ResourceStrings.getString(R.string.lucky_cell_equired));
            payStatusView.setVisibility(View.VISIBLE);
            return;
        }
        // an expired payment window skips the postomat status check
        parcelStatusCheck:
        {
            // No pay action when the recipient is not the payer (see the comment on isPayerSender)
            // or the delivery is free.
            if (isPayerSender || freeRedbox) {
                payButton.setVisibility(View.GONE);

            } else if (isServicesForPayEmpty) {
                if (isPaidByCard()) {
                    payButton.setAlpha(1f);
                    payButton.setVisibility(View.VISIBLE);
                    showCancelPaymentButton();
                } else {
                    payButton.setVisibility(View.GONE);
                }
            } else {
                payButton.setVisibility(View.VISIBLE);

                if (!PaymentUtils.isTimeValid(document.getPaymentTime())) {
                    showPayButton();
                    if (countdownTimer != null) {
                        countdownTimer.stop();
                        countdownTimer = null;
                    }
                    break parcelStatusCheck;
                } else {
                    // A negative payment time hides the button, but the absolute value still
                    // drives the wait. For example, a payment time of -1,000,000, a timeout of
                    // 300,000 and a current time of 1,100,000 leave 200,000 ms. After that delay,
                    // hideKeyboard refetches the document. Until then the button is dimmed and has
                    // no listener.
                    if (document.getPaymentTime() < 0) payButton.setVisibility(View.GONE);

                    long remainingTime = Math.abs(document.getPaymentTime()) + remoteConfig.getPaymentTimeout() - System.currentTimeMillis();
                    payButton.setAlpha(.5f);
                    payStatusView.setText(ResourceStrings.getString(R.string.payment_not_beta));
                    payStatusView.setVisibility(View.VISIBLE);
                    payButton.setOnClickListener(null);

                    postDelayed(this::hideKeyboard, remainingTime);
                    // The countdown trace starts only once, however often the panel is refreshed
                    // during the same window.
                    if (countdownTimer == null) {
                        countdownTimer = BannerRegistry.getFromPaymentToShowOpenPostomatButtonTrace();
                        countdownTimer.start();
                    }
                }


            }

            // This locker status forces the pay text and listener even after the branches above
            // hid or dimmed the button. The button's own visibility stays as those branches set
            // it.
            if ("ParcelMustBePayed".equals(document.getParcelFromPostomatStatus())) showPayButton();
        }

        // If a payment session for this number is still valid, the services view shows progress
        // and payment infos are reloaded when the session times out. For example, a token time of
        // 1,000, a timeout of 600 and a current time of 1,400 reload after 200 ms. A negative
        // delay runs as soon as the handler can.
        if (Objects.equals(PaymentUtils.currentToken, documentNumber) && PaymentUtils.isSessionValid()) {
            servicesView.setPaymentInProgress(true);

            long delay = Math.abs(PaymentUtils.tokenTimestamp) + remoteConfig.getPaymentTimeout() - System.currentTimeMillis();
            mainHandler.postDelayed(this::requestPaymentInfos, delay);
        } else {
            servicesView.setPaymentInProgress(false);
        }
    }

    /**
     * Without a resolved warehouse location it only toasts. Tablets get a map fragment with the
     * coordinates, this class as the return target and the current arguments; phones get
     * FindOfficeActivity with the coordinates only.
     */
    private void openWarehouseMap() {
        if (!isAttached()) return;
        if (warehouse == null || warehouse.getLocation() == null) {
            ToastHelper.show(getString(R.string.not_found_shortest_distance_to_warehouse));
        } else {
            warehouseLocation = warehouse.getLocation();
            if (DeviceUtils.isTablet()) {
                Bundle bundle = new Bundle();
                bundle.putDouble("doPointToWarehouseLat", warehouseLocation.latitude);
                bundle.putDouble("doPointToWarehouseLng", warehouseLocation.longitude);
                bundle.putSerializable("onFinishReturnTo", InternetDocumentFragment.class);
                bundle.putParcelable("onFinishReturnWithExtras", getArguments());
                WarehouseMapFragment2 warehouseMapFragment = new WarehouseMapFragment2();
                warehouseMapFragment.setArguments(bundle);
                getParentActivity2().showFragmentInStack(warehouseMapFragment);
            } else {
                Intent intent = new Intent(getParentActivity2(), FindOfficeActivity.class);
                intent.putExtra("doPointToWarehouseLat", warehouseLocation.latitude);
                intent.putExtra("doPointToWarehouseLng", warehouseLocation.longitude);
                startActivity(intent);
            }
        }
    }

    /**
     * Prompts for a name when none is set; otherwise removes the existing name by saving null.
     */
    private void onDeliveryNameAction() {
        if (TextUtils.isEmpty(document.getDeliveryName())) {
            changeDeliveryName();
        } else {
            saveDeliveryNameAndRefresh(null);
        }
    }

    /**
     * Resolves the server ref of this document by its number for the refetch in hideKeyboard. A
     * missing document or a lookup exception yields null, and the exception is logged.
     */
    private String findDocumentRef() {
        try {
            InternetDocument doc = DBHelper.findInternetDocumentByNumber(getRealm(), getCode());

            if (doc != null)
                return doc.getRef();

        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return null;
    }

    /**
     * Offline state deletes locally at once. Online, a failed request with a message shows the API
     * error and leaves the document, while a failure without a message falls back to the offline
     * delete. Success removes the Realm object and notifies.
     */
    private void deleteDocument(final InternetDocument doc) {
        if (!ArchiveRules.isValid(doc)) return;

        if (!NovaPoshtaApp.isStateLoaded()) {
            deleteDocumentOffline(doc);
            Logger3.log("deleteInternetDocumentOffline");
            return;
        }

        APIHelper.deleteDocument(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                startTimer();
                if (!TextUtils.isEmpty(error.getMessage())) {
                    handleApiError(error);
                } else {
                    deleteDocumentOffline(doc);
                }
                Logger3.log("deleteInternetDocumentOffline");
            }

            @Override
            public void onSuccess(APIResponse response) {
                startTimer();
                deleteOfflineAndNotify(realm, doc);
                Logger3.log("deleteDocument");
            }
        }, doc.getRef());
}
    /**
     * With a warehouse index the address is the city plus the formatted department text. Otherwise
     * the description gets the city prefix unless it already starts with it. For example, city
     * "Lviv" and "Main st 1" give "Lviv, Main st 1", while "Lviv, Main st 1" stays unchanged.
     * Without a description the result is empty.
     */
    private String buildRecipientAddress() {
        if (warehouse != null && !TextUtils.isEmpty(warehouse.getWarehouseIndex())) {
            return document.getCityRecipient() + ", " + getString(R.string.parcel_delivery_info_department_status, warehouse.getWarehouseIndex(), document.getRecipientAddressDescription());
        }
        if (!TextUtils.isEmpty(document.getRecipientAddressDescription())) {
            String cityRecipient = document.getCityRecipient();
            String recipientAddressDescription = document.getRecipientAddressDescription();
            if (!TextUtils.isEmpty(cityRecipient) && !recipientAddressDescription.startsWith(cityRecipient + ",") && !recipientAddressDescription.startsWith(cityRecipient + " ,")) {
                return cityRecipient + ", " + recipientAddressDescription;
            }
            return recipientAddressDescription;
        }
        return "";
    }

    /**
     * Saves in one transaction, updates the title views at once, and refreshes the status icon
     * after a delay. The posted event lets document lists show the new name.
     */
    private void saveDeliveryNameAndRefresh(final String newDeliveryName) {
        realm.executeTransaction(realm -> saveDeliveryName(newDeliveryName, realm));
        updateDeliveryName();
        scheduleStatusIconUpdate();
        EventBus2.getDefault().post(new PlaceholderHolder());
    }

    /**
     * Returns false and toasts when no number can be found or the stored document is missing or
     * fails ArchiveRules. The document field is assigned even then, so isAttached turns false for
     * an invalid document.
     */
    private boolean loadDocument()  {
        if (TextUtils.isEmpty(documentNumber)) {
            Bundle args = getArguments();
            if (args == null) {
                return false;
            }
            documentNumber = args.getString("DocNumber");
            registerMode = args.getBoolean("registerDocumentMode", false);
            updateAfterFinish = args.getInt("updateListAfterFinish", -1);
        }
        if (TextUtils.isEmpty(documentNumber)) {
            ToastHelper.showRes(R.string.track_tracking_document_not_found);
            return false;
        }
        InternetDocument doc = DBHelper.findInternetDocumentByNumber(realm, documentNumber);
        document = doc;
        if (doc == null || !ArchiveRules.isValid(doc)) {
            ToastHelper.showRes(R.string.track_tracking_document_not_found);
            return false;
        }
        // Both payer types are looked up on every load, so a changed payer ref is picked up on the
        // next resume.
        payerType = (TypeOfPayer) DBHelper.findObjectInDb(realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", document.getPayerType());
        redeliveryPayerType = (TypeOfPayer) DBHelper.findObjectInDb(realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", document.getRedeliveryPayer());
        hasRedelivery = !TextUtils.isEmpty(document.getRedeliveryPayer());
        return true;
    }

    /**
     * Fills every detail row from the reloaded document, resolving the warehouse first because
     * buildRecipientAddress and the map click read it. It returns without changes when the
     * fragment is detached or the document cannot be loaded.
     */
    private void bindDocument() {
        Bitmap bitmap;
        if (!isAttached() || !loadDocument()) return;
        numberView.setText(documentNumber);

        if (!TextUtils.isEmpty(document.getRecipientAddress())) {
            warehouse = findWarehouse();
            addressView.setText(buildRecipientAddress());
            // The map click is wired only for a warehouse with a valid location. Without one, the
            // address row is hidden when its description matches no stored warehouse.
            if (WareHouseUtils.hasValidLocation(warehouse)) {
                addressButtonRow.setOnClickListener(view -> onWarehouseMapClick(view));
            } else if (!TextUtils.isEmpty(document.getRecipientAddressDescription())) {
                if (DBHelper.findWareHouseByDescription(realm, document.getRecipientAddressDescription()) == null) {
                    addressRow.setVisibility(View.GONE);
                }
            } else {
                addressButtonRow.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(document.getRecipientAddressDescription())) {
            addressView.setText(buildRecipientAddress());
            if (DBHelper.findWareHouseByDescription(realm, document.getRecipientAddressDescription()) == null) {
                addressRow.setVisibility(View.GONE);
            }
        } else {
            addressButtonRow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(document.getRecipientFullName())) {

                recipientLabel.setText(ResourceStrings.getString(R.string.contact_l_name_type));
            recipientNameView.setText(document.getRecipientFullName());
            recipientNameView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(document.getRecipientContactPhone())) {
                phoneView.setText(PhoneUtils2.reducePhone(document.getRecipientContactPhone()));
                recipientPhoneRow.setTag(document.getRecipientContactPhone());
                phoneView.setVisibility(View.VISIBLE);
            } else {
                phoneView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(document.getEDRPOU())) {
                recipientDescView.setText(document.getRecipientDescription());
                recipientDescView.setVisibility(View.VISIBLE);
            } else {
                recipientDescView.setVisibility(View.GONE);
            }

            recipientPhoneRow.setVisibility(View.VISIBLE);
        } else {
            recipientPhoneRow.setVisibility(View.GONE);
        }

        weightView.setText(BasisNumberHelper.formatWeight(BasisNumberHelper.roundWeight(document.getDocumentWeight())));

        if (!TextUtils.isEmpty(document.getCargoDescriptionString())) {
            cargoView.setText(document.getCargoDescriptionString());
        } else {
            // The cargo type is used as the name of a string resource field found by reflection.
            // An unknown name throws, is printed, and leaves the cargo text unchanged.
            String cargoDescription = document.getCargoType();
            if (!TextUtils.isEmpty(cargoDescription)) {
                try {
                    Field field = R.string.class.getDeclaredField(cargoDescription);
                    cargoView.setText(ResourceStrings.getString(field.getInt(field)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        copyButton.setOnClickListener(clickListener);
        recipientPhoneRow.setOnClickListener(this::onCopyClick);
        profileRow.setOnClickListener(view -> onFullDetailsClick(view));

        try {
            // Renders the number as a CODE_128 barcode at screen width. The barcode is shown only
            // when the sender address is not a special warehouse; an encoding failure is printed
            // and leaves the barcode hidden.
            bitmap = BarcodeRenderer.render(false, document.getNumber(), BarcodeFormat.CODE_128, VersionUtils.getScreenWidth(), ResourceStrings.getDimension(R.dimen.barcode_width));
            if (bitmap != null && !WareHouseUtils.isSpecialWarehouseByRef(realm, document.getSenderAddress())) {
                barcodeImage.setImageBitmap(bitmap);
                barcodeContainer.setVisibility(View.VISIBLE);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        RedeliveryPaymentCard redeliveryPaymentCard = document.getRedeliveryPaymentCard();
        if (redeliveryPaymentCard != null) {
            cardRow.setVisibility(View.VISIBLE);
            cardNumberView.setText(redeliveryPaymentCard.getCardMaskedNumber());
            cardDescView.setText(redeliveryPaymentCard.getCardDescription());

            // The card description is hidden when it just repeats the masked card number.
            if (CardFormatter.isSameCard(redeliveryPaymentCard.getCardMaskedNumber(), redeliveryPaymentCard.getCardDescription())) {
                cardDescView.setVisibility(View.GONE);
            }
        } else {
            cardRow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(document.getRedBoxBarcode())) {
            barcodeView.setText(document.getRedBoxBarcode());
            barcodeRow.setVisibility(View.VISIBLE);
        }

        // The contacts section hides only when the phone row, the delivery block and the barcode
        // row are all hidden.
        boolean allRowsHidden = recipientPhoneRow.getVisibility() == View.GONE &&
                deliveryBlock.getVisibility() == View.GONE &&
                barcodeRow.getVisibility() == View.GONE;

        contactsSection.setVisibility(allRowsHidden ? View.GONE : View.VISIBLE);

        updateDeliveryName();

        RecipientPaymentInfo paymentInfo = paymentInfos != null && !paymentInfos.isEmpty() ? (RecipientPaymentInfo) paymentInfos.get(0) : null;
        boolean hideMoneyTransfer = "1".equals(document.getCargoReturnRefusal());

        servicesView.setPaymentInfo(paymentInfo, hideMoneyTransfer);
        servicesView.setUserLoggedIn(true);
        servicesView.setInfoAccessLevel(1);
        servicesView.setMoneyTransferServiceName(ResourceStrings.getString(document.getSecurePayment().equals("1") ? R.string.parcel_service_masterpass : R.string.document_list_register_document_fee_payer_recipient));

        // A document without a server ref cannot be edited, so the edit button is hidden.
        if (document.getRef() == null) {
            editButton.setVisibility(View.GONE);
        }

        if (!document.canDelete()) {
            deleteButton.setVisibility(View.GONE);
        }

        // For a special sender warehouse the locker help link is shown. A reservation deadline
        // appears only when the reservation time parses to a positive value and the parcel is not
        // yet placed.
        if (WareHouseUtils.isSpecialWarehouseByRef(realm, document.getSenderAddress())) {
            postomatLinkView.setVisibility(View.VISIBLE);
            postomatLinkView.setOnClickListener((view) -> openPostomatHelp(view));

            if (postomatReservationRow != null && DateFormatUtils.parseDateTimeMillis(document.getSenderPostomatReservationDateTime()) > 0L
                    && !LimitsConfig.parcelPlacedEvent.equals(document.getParcelFromPostomatStatus())) {
                String bookingTimeLabel = remoteConfig.getConfigValue("cell_booking_time_is_limited", "label", ResourceStrings.getString(R.string.cell_booking_time_is_limited));
                if (!TextUtils.isEmpty(bookingTimeLabel)) {
                    postomatReservationRow.setVisibility(View.VISIBLE);
                    bookingLimitView.setText(remoteConfig.getConfigValue("cell_booking_time_is_limited", "label", ResourceStrings.getString(R.string.cell_booking_time_is_limited)));

                    // The hour count comes from remote config with a default of "0". If it cannot
                    // be parsed, the error is logged and 0 is kept, so the deadline shown equals
                    // the reservation time itself.
                    String bookingHoursStr = remoteConfig.getConfigValue("cell_booking_time_is_limited", "hours", "0");
                    int bookingHours = 0;
                    if (!TextUtils.isEmpty(bookingHoursStr)) {
                        try {
                            bookingHours = Integer.parseInt(bookingHoursStr);
                        } catch (Throwable th) {
                            ErrorLogger.log(th);
                        }
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US);
                    long reservationTime = DateFormatUtils.parseDateTimeMillis(document.getSenderPostomatReservationDateTime());

                    // Deadline = reservation + hours. For example, a reservation at 12:00 with 24
                    // hours shows the same time one day later in the "dd.MM.yyyy, HH:mm" pattern.
                    bookingTimeView.setText(simpleDateFormat.format(new Date(reservationTime + TimeUnit.HOURS.toMillis(bookingHours))));
                }
            }
        } else {
            if (postomatReservationRow != null) {
                postomatReservationRow.setVisibility(View.GONE);
            }

            if (postomatLinkView != null) {
                postomatLinkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after loadDocument because it reads the document's edit flags. A canBeEdit value of
     * exactly FALSE locks both the edit and delete buttons; a null value leaves them active.
     */
    private void bindToolbarAndButtons(View view) {
        NPToolBar toolbar = view.findViewById(R.id.tool_bar);
        toolbar.setTitleAndBack(activity, ResourceStrings.getString(R.string.tab_title_document), true);
        toolbar.setRightButtonWithDescription(R.drawable.ic_cached_white, R.string.account_checkout_status_sync, null);
        toolbar.rightButtonIcon.setOnClickListener(v -> onSyncClick(v));

        View actionChangeName = view.findViewById(R.id.action_change_name);
        View actionSend = view.findViewById(R.id.action_send);
        editButton = view.findViewById(R.id.btn_edit);

        TextView tv_desc = view.findViewById(R.id.tv_desc);
        tv_desc.setText(ResourceStrings.getString(R.string.dialog_change_delivery_name_text));
        int iconResId = R.drawable.ic_edit;
        tv_desc.setCompoundDrawablesWithIntrinsicBounds(ResourceStrings.getDrawable(iconResId), null, null, null);

        deliveryLabel = view.findViewById(R.id.tv_label_delivery);
        deleteButton =  view.findViewById(R.id.btn_delete);

        actionChangeName.setOnClickListener(v -> onChangeNameClick(v));
        actionSend.setOnClickListener(v -> onSendClick(v));
        editButton.setOnClickListener(v -> onEditDocumentClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        if (document.canBeEdit() == Boolean.FALSE) {
            setRippleEnabled(editButton, false);
            setRippleEnabled(deleteButton, false);
        }

        if (!document.canEdit()) {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * -1 means no stored result. Any other value is saved as the payment status, and both
     * update-session timestamps are reset to 0.
     */
    private void saveCancelPayment(int result) {
        if (result != -1) {
            realm.executeTransaction(realm -> savePaymentStatus(result, realm));
            AppPreferences2.setLastUpdateTtnSession(0L);
            AppPreferences2.setLastUserUpdateTtnSession(0L);
        }
    }

    /**
     * Binds every view field once per created view and sets the initial state: profile row by
     * profileSet, extra service blocks hidden, locker panel hidden until setProgressRes shows it,
     * and the retry label from remote config with a string fallback.
     */
    private void bindViews(View view) {
        View numberLayout = view.findViewById(2131363108);
        View contentLayout = view.findViewById(2131363149);
        progressSpinner =  view.findViewById(R.id.progress_spinner);
        progressSpinner.setBlockingView(view.findViewById(R.id.cover));
        statusIcon = view.findViewById(R.id.postomat_icon);

        numberLayout.setOnLongClickListener(longClickListener);
        numberView = view.findViewById(R.id.tv_title);

        recipientPhoneRow = view.findViewById(2131363900);
        deliveryBlock = view.findViewById(2131363818);
        contactsSection = view.findViewById(R.id.delivery_info_inner_wrapper);
        recipientLabel = view.findViewById(2131364505);
        recipientDescView = view.findViewById(2131363632);
        recipientNameView = view.findViewById(2131364503);
        phoneView = view.findViewById(2131364504);
        addressView = view.findViewById(2131364222);
        addressRow = view.findViewById(2131363194);
        cargoView = view.findViewById(2131364243);
        cardRow = view.findViewById(R.id.credit_card_info_wrapper);
        cardNumberView = view.findViewById(2131364462);
        cardDescView = view.findViewById(2131364456);
        deliveryNameRow = view.findViewById(2131363436);
        documentNumberSub = view.findViewById(2131364317);
        copyRow = view.findViewById(2131363719);
        copyIcon = view.findViewById(R.id.btnDeliveryDetailsCopySecondEN);
        copyButton = view.findViewById(2131363718);
        weightView = view.findViewById(2131364474);
        addressButtonRow = view.findViewById(2131363152);
        payButton = view.findViewById(R.id.card_payment_wrapper);
        payStatusView = view.findViewById(R.id.btn_pay_or_cancel);
        profileRow = view.findViewById(2131363760);
        profileRow.setVisibility(profileSet ? View.VISIBLE : View.GONE);
        barcodeImage = view.findViewById(R.id.iv_en_number_barcode);
        barcodeContainer = view.findViewById(R.id.en_number_barcode_wrapper);
        barcodeRow = view.findViewById(2131363797);
        barcodeView = view.findViewById(2131364369);
        servicesView = view.findViewById(2131363919);
        copyButton.setOnClickListener(clickListener);
        view.findViewById(R.id.el_additional_service).setVisibility(View.GONE);
        view.findViewById(R.id.dsivn).setVisibility(View.GONE);
        // Bottom padding on the content layout, taken from a dimension resource.
        contentLayout.setPadding(0, 0, 0, ResourceStrings.getDimension(2131166203));
        postomatPanel = view.findViewById(2131363506);
        postomatPanel.setVisibility(View.GONE);
        postomatPanel.setOnClickListener(v -> onPostomatPanelClick(v));
        postomatStatusView = view.findViewById(2131363507);
        postomatLoadingRow = view.findViewById(R.id.ble_loader);
        postomatLinkView = view.findViewById(2131363508);
        retryButton = view.findViewById(R.id.ble_need_nearly);
        retryRow = view.findViewById(R.id.ble_repeat);
        ((TextView) view.findViewById(R.id.ble_repeat_txt))
                .setText(remoteConfig.getConfigValue("postomat_feedback", "postomat_retry_button", getString(2131890406)));
        retryRow.setOnClickListener(v -> onPostomatReturnClick(v));
        postomatReservationRow = view.findViewById(2131363079);
        bookingTimeView = view.findViewById(R.id.charter_cell_date);
        bookingLimitView = view.findViewById(R.id.charter_cell_title);
        donateBanner = view.findViewById(R.id.cbv_banner);
        loadDonateBanner();
    }

    /**
     * Locks the view through ViewLocker and turns off enabled and clickable. Disabling also drops
     * the click listener, so enabling it again needs a new listener.
     */
    private void setRippleEnabled(RippleView rippleView, boolean enable) {
        if (rippleView != null) {
            ViewLocker.setLocked(rippleView, !enable);
            rippleView.setEnabled(enable);
            rippleView.setClickable(enable);

            if (!enable) {
                rippleView.setOnClickListener(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internet_document_details_new, container, false);
    }

    /**
     * Views are bound only when the document loads. The main-button trace starts as None, and the
     * onlinePayment flag is removed from the arguments so the automatic payment fires once, even
     * if the same arguments are read again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getParentActivity2();
        activity.setBackPressHandler(this);
        if (loadDocument() && isAttached()) {
            bindToolbarAndButtons(view);
            bindViews(view);
            updateMarketplaceVisibility();
        }
        Bundle args = getArguments();
        mainButtonTracker = BannerRegistry.getOpenParcelDetailsTrace();
        mainButtonTracker.putAttribute(
                AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(),
                AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.None.getKey());
        if (args != null && args.getBoolean("onlinePayment")) {
            args.remove("onlinePayment");
            onlinePaymentPending = true;
            mainButtonTracker.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.Pay.getKey());
        }
    }

    /**
     * Clears both handlers so delayed refetches and payment-info reloads cannot touch destroyed
     * views. The main-button trace is stopped to record it; the other traces are cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delayHandler.removeCallbacksAndMessages(null);
        PostomatHelper2.isConfirmNumber(documentNumber);
        mainHandler.removeCallbacksAndMessages(null);
        if (mainButtonTracker != null) {
            mainButtonTracker.stop();
            mainButtonTracker = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (paymentTimer != null) {
            paymentTimer.cancel();
            paymentTimer = null;
        }
    }

    /**
     * Forwards location updates to the locker presenter only while one exists.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdatedEvent event) {
        if (postomatPresenter != null) {
            postomatPresenter.onGotLocation(event.location);
        }
    }

    /**
     * Answers map camera requests only after openWarehouseMap has stored a location.
     */
    @EventSubscriber
    public void onEvent(MapCameraEvent event) {
        if (warehouseLocation != null) {
            Logger3.logEvent("Camera", "sended");
            EventBus2.getDefault().post(new MoveCameraEvent(warehouseLocation));
        }
    }



    /**
     * Any ClearSelectionEvent rebuilds the pay panel from the current payment infos.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearSelectionEvent event) {
        Logger3.log("ClearOrUpdateInternetDocEvent");
        updateBottomPanel();
    }

    @EventSubscriber
    public void onEvent(DocumentDeletedEvent event) {
        throw null;
    }

    /**
     * Closes the locker when leaving for the edit screen, so no locker session stays open while
     * the document is being changed.
     */
    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
        if (editPending) closePostomat();
    }

    /**
     * Order matters: the document is rebound before payment work, the paymentTimer check reads
     * editPending before refreshPostomat clears it, and a document that no longer loads closes the
     * screen. The back handler is registered again on each resume.
     */
    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        if (loadDocument()) {
            bindDocument();
            scheduleStatusIconUpdate();
            saveCancelPayment(updateAfterFinish);
            if (paymentInfos == null) requestPaymentInfos();
            else updateBottomPanel();
            if (editPending) {
                if (paymentTimer != null) {
                    paymentTimer.cancel();
                    paymentTimer = null;
                }
            }
            refreshPostomat();
        } else {
            finishOrReturn();
        }
        activity.setBackPressHandler(this);
    }

    /**
     * Stopping drops pending delayed calls and tears down the locker session; onResume builds it
     * again through refreshPostomat.
     */
    @Override
    public void onStop() {
        super.onStop();
        delayHandler.removeCallbacksAndMessages(null);
        closePostomat();
    }

    @Override
    public void setTimerSeconds(int seconds) {
    }

    /**
     * Tablets pop the stack when there is more than one fragment, or else replace this screen with
     * the document list, which requires a MainTabletActivity. Phones finish the activity.
     */
    private void finishOrReturn() {
        if (DeviceUtils.isTablet()) {
            if (activity.hasMultipleFragments()) {
                activity.navigateBack();
            } else {
                DocumentListFragment documentListFragment = new DocumentListFragment();
                MainTabletActivity mainActivity = (MainTabletActivity) activity;
                mainActivity.replaceFragment2(documentListFragment);
            }
        } else {
            activity.finish();
        }
    }

    /**
     * A presenter is kept only for a special sender warehouse. It is created when absent or after
     * an edit, and resumed each time. For any other sender address it is dropped. editPending is
     * cleared either way.
     */
    private void refreshPostomat() {
        if (!isAttached()) {
            return;
        }
        if (WareHouseUtils.isSpecialWarehouseByRef(realm, document.getSenderAddress())) {
            if (postomatPresenter == null) {
                postomatPresenter = new PostomatHelper2(this);
            } else if (editPending) {
                postomatPresenter = new PostomatHelper2(this);
            }
            postomatPresenter.onResume();
        } else {
            postomatPresenter = null;
        }
        editPending = false;
    }

    /**
     * Tears down in a fixed order: exit the presenter, hide and un-highlight the panel, hide the
     * retry button and row, hide the loading row, then drop the presenter. Each UI step checks
     * attachment on its own.
     */
    private void closePostomat() {
        if (postomatPresenter != null) {
            postomatPresenter.onExit();
            setProgressRes(View.GONE);
            setButtonEnabled(false);
            clearCode();
            showSuccess();
            restoreState();
            postomatPresenter = null;
        }
    }

    @Override
    public void restoreState() {
        // Hides the locker loading row.
        if (isAttached()) runOnUiThreadSafely(() -> hidePostomatLink());
    }

    @Override
    public BaseActivity getParentActivity() {
        return getParentActivity2();
    }

    /**
     * Despite the name, this shows progress and refetches the document by its ref. A successful
     * response is stored even if the view has gone; while attached, it then repeats the presenter
     * step and reloads payment infos after 512 ms.
     */
    @Override
    public void hideKeyboard() {
        showProgress();
        APIHelper.getInternetDocument(new APICallback() {
            private void reportError(APIError error) {
                getParentActivity().showApiError(error);
            }

            private void retryPayments() {
                if (postomatPresenter != null) postomatPresenter.onRepeat();
                requestPaymentInfos();
            }

            @Override
            public void onFailure(final APIError error) {
                if (!isAttached()) return;
                startTimer();
                // When the app state has not loaded, a confirmation dialog is shown instead of the
                // API error.
                if (!NovaPoshtaApp.isStateLoaded()) {
                    getParentActivity().showConfirmDialog(null);
                } else if (getParentActivity() != null) {
                    getParentActivity().runOnUiThread(() -> reportError(error));
                }
            }

            @Override
            public void onSuccess(final APIResponse response) {
                DBHelper.insert(response.data, InternetDocument.class);
                if (isAttached()) {
                    postDelayed(this::retryPayments, 512L);
                    startTimer();
                }
            }
        }, findDocumentRef());
    }

    @Override
    public String getCode() {
        return documentNumber;
    }

    @Override
    public Realm getRealm() {
        return realm;
    }

    /**
     * Despite the name, this starts document deletion after closing the locker. Offline it marks
     * the document deleted. A document listed in a scan sheet is first removed from the register,
     * and deleteDocument runs whether that removal succeeds or fails.
     */
    @Override
    public void showLoading() {
        if (!isAttached()) return;
        closePostomat();
        final InternetDocument doc = document;
        if (!NovaPoshtaApp.isStateLoaded()) {
            deleteDocumentOffline(doc);
            Logger3.log("deleteInternetDocumentOffline");
            return;
        }
        showProgress();
        if (!TextUtils.isEmpty(doc.getScanSheetNumber())) {
            APIHelper.removeRegisterDocuments(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    deleteDocument(doc);
                }

                @Override
                public void onSuccess(APIResponse response) {
                    deleteDocument(doc);
                }
            }, doc.getScanSheetNumber(), doc.getRef());
        } else {
            deleteDocument(doc);
        }
    }

    @Override
    public void hideLoading() {
        // Opens the app settings screen on the UI thread.
        if (isAttached()) runOnUiThreadSafely(() -> refreshActivity());
    }

    @Override
    public void clearCode() {
        // Hides the locker retry button.
        if (isAttached()) runOnUiThreadSafely(() -> hideRetryButton());
    }

    @Override
    public void showPostomatProgress() {
        if (isAttached()) runOnUiThreadSafely(() -> showPostomatLoading());
    }

    @Override
    public void showRetryAction() {
        if (isAttached()) runOnUiThreadSafely(() -> showRetryRow());
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Posts with the activity's runOnUiThread directly, unlike the other callbacks.
        if (isAttached()) getParentActivity2().runOnUiThread(() -> setPostomatPanelHighlight(enabled));
    }

    /**
     * Both dismissal and timer expiry offer the retry row.
     */
    @Override
    public void dismiss() {
        showRetryAction();
    }

    @Override
    public void onTimerExpired() {
        showRetryAction();
    }

    @Override
    public void showSuccess() {
        // Hides the retry row.
        if (isAttached()) runOnUiThreadSafely(() -> hideRetryRow());
    }

    @Override
    public void showMessageRes(int resId) {
        // Shows the retry button with the given text.
        if (isAttached()) runOnUiThreadSafely(() -> showRetryButton(resId));
    }

    @Override
    public void setErrorRes(int resId) {
        if (isAttached()) runOnUiThreadSafely(() -> setPostomatStatusText(resId));
    }

    @Override
    public void setProgressRes(int resId) {
        // Receives a View visibility constant, not a resource id (see setPostomatPanelVisible).
        if (!isAttached()) return;
        runOnUiThreadSafely(() -> setPostomatPanelVisible(resId));
    }

    @Override
    public void postDelayed(Runnable runnable, long millis) {
        // Routed through delayHandler so every delayed presenter call is dropped in onStop and
        // onDestroyView.
        delayHandler.postDelayed(runnable, millis);
    }

    @Override
    public LatLng getLatLng() {
        // Returns null until bindDocument has resolved a warehouse.
        if (warehouse != null) {
            return warehouse.getLocation();
        }
        return null;
    }

    /**
     * A presenter that cannot close blocks back navigation with a hint; otherwise the locker is
     * exited before navigating back.
     */
    @Override
    public void onBackPressed() {
        if (!isAttached()) return;
        if (postomatPresenter != null) {
            if (!postomatPresenter.canClose()) {
                ToastHelper.showRes(R.string.dialog_sms_cancel_with_hint);
                return;
            }
            postomatPresenter.onExit();
        }
        navigateBack();
    }

    void deleteDocumentFlow() {
        showLoading();
        AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_request_delete));
    }

    /**
     * Used after a successful server delete: the Realm object is removed inside a transaction,
     * then lists refresh and the screen closes.
     */
    void deleteOfflineAndNotify(Realm realm, final InternetDocument doc) {
        if (!ArchiveRules.isValid(doc)) return;
        realm.executeTransaction(transactionRealm -> deleteFromRealm(doc, transactionRealm));
        postDocumentEvents();
    }

    private static void deleteFromRealm(InternetDocument doc, Realm realm) {
        RealmObject.deleteFromRealm(doc);
    }

    private static void markDeletedOffline(InternetDocument doc, Realm realm) {
        doc.setDeletedOffline(true);
    }

    /**
     * Each menu action also toggles progressSpinner after starting its work.
     */
    void onChangeNameMenuClick() {
        onDeliveryNameAction();
        progressSpinner.toggle();
    }

    void editDocument() {
        openEditScreen();
        progressSpinner.toggle();
        AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(2131887474));
    }

    void shareTracking() {
        shareDocumentLink();
        progressSpinner.toggle();
        AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_share));
    }

    void openFullDetails() {
        // Opens the full tracking details with the same arguments this screen received.
        navigateToNextScreenWithExtras(InternetDocumentDetailsFullActivity.class, new TrackingDetailsFragment(), getArguments());
        AnalyticsHelper.sendEvent1("success", "event", ResourceStrings.getString(2131887484));
    }

    /**
     * The status group is parsed before the link is shortened asynchronously, because the callback
     * builds the message from it.
     */
    private void shareDocumentLink() {
        if (!isAttached()) return;
        int statusGroup = StatusCodeUtils.parseStatusCode(document.getStatusCode());
        String link = "https://app.example/?link=https://tracking.example/tracking/?cargo_number=" + document.getNumber()
                + "&apn=com.example.app&isi=APP_STORE_ID&ibi=com.example.app&mobile=1from_sharing";
        DocumentUtils2.shareLink(getParentActivity2(), document.getNumber(), link, shortLink -> sendDocumentInfo(statusGroup, shortLink));
    }

    /**
     * The message is built back to front: the link text, then the sender phone in front of it,
     * then a booking header for status groups 9 to 107 or a delivery header otherwise. The
     * delivery date is left empty when it is not positive.
     */
    private void sendDocumentInfo(final int statusCode, final String deeplinkFromFirebase) {
        String content = ResourceStrings.getFormattedString(R.string.internet_document_share_link, deeplinkFromFirebase);
        if (!TextUtils.isEmpty(document.getSendersPhone())) {
            content = ResourceStrings.getFormattedString(R.string.internet_document_share_phone, document.getSendersPhone()) + content;
        }
        long deliveryDate = document.getDeliveryDate();
        String deliveryDateFormatted = "";
        if (deliveryDate > 0)
            deliveryDateFormatted = String.valueOf(DateFormatUtils.formatWithPattern(deliveryDate, "dd.MM.yyyy"));
        if (statusCode >= 9 && statusCode <= 107) {
            content = ResourceStrings.getFormattedString(R.string.share_booking, documentNumber, deliveryDateFormatted) + content;
        } else {
            content = ResourceStrings.getFormattedString(R.string.share_delivery, documentNumber, deliveryDateFormatted) + content;
        }
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Uses the contact phone, falling back to the recipients phone, and adds "+" when missing.
        // For example, "380501112233" becomes "+380501112233".
        String recipientPhoneRaw = document.getRecipientContactPhone();
        if (TextUtils.isEmpty(recipientPhoneRaw))
            recipientPhoneRaw = document.getRecipientsPhone();
        if (!TextUtils.isEmpty(recipientPhoneRaw)) {
            if (recipientPhoneRaw.startsWith("+")) {
                shareIntent.putExtra("address", recipientPhoneRaw);
            } else shareIntent.putExtra("address", "+" + recipientPhoneRaw);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        try {
            startActivity(shareIntent);
        } catch (SecurityException ex) {
            ErrorLogger.log(ex);
            EventBus2.getDefault().post(new ErrorEvent(ex, 4));
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    private void requestPaymentInfos() {
        // The result arrives in onPaymentInfosLoaded, which rebinds the document and the pay
        // panel.
        RecipientPaymentInfoLoader.loadRecipientPaymentInfo(this::onPaymentInfosLoaded, documentNumber);
    }

    private void showPostomatLoading() {
        postomatLoadingRow.setVisibility(View.VISIBLE);
    }

    private void hidePostomatLink() {
        postomatLoadingRow.setVisibility(View.GONE);
    }

    private void hideRetryButton() {
        retryButton.setVisibility(View.GONE);
    }

    private void hideRetryRow() {
        retryRow.setVisibility(View.GONE);
    }

    private void onSyncClick(View view) {
        // The sync button only toggles the spinner.
        progressSpinner.toggle();
    }

    private void onChangeNameClick(View view) {
        onChangeNameMenuClick();
    }

    private void onSendClick(View view) {
        shareTracking();
    }

    private void onEditDocumentClick(View view) {
        editDocument();
    }

    private void onDeleteClick(View view) {
        deleteDocumentFlow();
    }

    void onMapClick() {
        try {
            openWarehouseMap();
            AnalyticsHelper.sendEvent1("click", "event", ResourceStrings.getString(R.string.fbase_parcel_click_action_warehouse_on_map));
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public boolean isAttached() {
        // Also requires a valid document, so after deletion or a failed load every
        // attachment-guarded callback stops touching the views.
        return super.isAttached() && ArchiveRules.isValid(document);
    }

    private void changeDeliveryName() {
        // The rename dialog is prefilled with the current name; its positive action goes to
        // onDeliveryNameChanged.
        getParentActivity2().showConditionalDialog(false, document.getDeliveryName(), v -> onDeliveryNameChanged(v), v -> onEmptyClick(v));
    }

    private void openConsignmentForEdit(String number) {
        // Opens the edit flow in document mode and passes on whether this screen was opened in
        // register mode.
        Intent openConsignment = new Intent(getParentActivity2(), ConsignmentActivity.class);
        openConsignment.putExtra("DocNumber", number);
        openConsignment.putExtra("documentMode", true);
        openConsignment.putExtra("registerDocumentMode", registerMode);
        getParentActivity2().startActivity(openConsignment);
    }

    private void openConsignmentEditFragment(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("DocNumber", number);
        bundle.putBoolean("documentMode", true);
        bundle.putBoolean("registerDocumentMode", registerMode);
        navigateToNextScreenWithExtras(ConsignmentActivity.class, new CreateDocumentFragment(), bundle);
    }

    /**
     * With a name, the title shows the name and the number moves to the sub row, copyButton opens
     * renaming and copyRow copies the number. Without one, the title is the number, copyButton
     * copies it and copyRow is inactive. currentIcon follows so updateStatusIcon marks the right
     * icon.
     */
    private void updateDeliveryName() {
        String deliveryName = document.getDeliveryName();
        if (!TextUtils.isEmpty(deliveryName)) { //  Имя задано
            deliveryNameRow.setVisibility(View.VISIBLE);
            numberView.setMaxLines(2);
            numberView.setText(deliveryName);
            statusIcon.setImageDrawable(editIconDrawable);
            copyButton.setOnClickListener(editClickListener);
            documentNumberSub.setText((documentNumber));
            copyIcon.setImageDrawable(defaultIconDrawable);
            copyRow.setOnClickListener(clickListener);
            deliveryLabel.setText(ResourceStrings.getString(R.string.parcel_label_delivery_name));
            currentIcon = copyIcon;
        } else { // Имя не задано
            deliveryNameRow.setVisibility(View.GONE);
            numberView.setMaxLines(1);
            numberView.setText(documentNumber);
            statusIcon.setImageDrawable(defaultIconDrawable);
            copyButton.setOnClickListener(clickListener);
            documentNumberSub.setText(documentNumber);
            copyIcon.setImageDrawable(defaultIconDrawable);
            copyRow.setOnClickListener(null);
            deliveryLabel.setText(ResourceStrings.getString(R.string.number_label));
            currentIcon = statusIcon;
        }
    }

    /**
     * Returns null because the banner click is a Kotlin function that only expects Unit.
     */
    private Unit openDonateLink(DonateData data) {
        BrowserUtils.openCharityLink(requireContext(), data.getUrl(), "parcel_details_click_teaser_donate");
        return null;
    }

    /**
     * Restores full opacity and the pay listener. A pending onlinePayment request clicks it once
     * and is then cleared.
     */
    private void showPayButton() {
        payButton.setAlpha(1);
        payStatusView.setText(ResourceStrings.getString(R.string.payment_pay));
        payStatusView.setVisibility(View.VISIBLE);
        payButton.setOnClickListener(view -> onPayClick(view));
        if (onlinePaymentPending) {
            payButton.callOnClick();
            onlinePaymentPending = false;
        }
    }

    /**
     * Shows the cancel text and routes the button to the payment cancel flow.
     */
    private void showCancelPaymentButton() {
        payStatusView.setText(ResourceStrings.getString(R.string.dialog_period_delete_positive_button));
        payStatusView.setVisibility(View.VISIBLE);
        payButton.setOnClickListener(view -> onCancelPaymentClick(view));
    }

    /**
     * On a successful cancel it resets the pay UI, drops the presenter and saves status 0;
     * confirming the dialog rebinds everything and stops paymentTimer. A response with success
     * false goes to onFailure, which clears the presenter, shows the error and cancels the timer.
     */
    public void cancelPayment() {
        APIHelper.cancelPayment(new APICallback() {
            private void afterCancelConfirmed(MaterialDialog dialog, DialogAction type) {
                dialog.dismiss();
                EventBus2.getDefault().post(new PlaceholderHolder());
                bindDocument();
                updateBottomPanel();
                if (paymentTimer != null) {
                    paymentTimer.stop();
                    paymentTimer = null;
                }
            }

            @Override
            public void onFailure(final APIError error) {
                if (isAttached()) {
                    startTimer();
                    clearPostomatAndRefresh();
                    handleApiError(error);
                    if (paymentTimer != null) {
                        paymentTimer.cancel();
                        paymentTimer = null;
                    }
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (isAttached()) {
                    startTimer();
                    if (response.success) {
                        payStatusView.setBackgroundColor(ResourceStrings.getColor(R.color.white_100));
                        payStatusView.setVisibility(View.GONE);
                        payButton.setAlpha(1);
                        payButton.setOnClickListener(null);
                        postomatPresenter = null;
                        saveCancelPayment(0);
                        showMessageDialog(ResourceStrings.getFormattedString(R.string.global_payment_canceled_success, document.getNumber()), (materialDialog, dialogAction) -> afterCancelConfirmed(materialDialog, dialogAction));
                    } else {
                        clearPostomatAndRefresh();
                        onFailure(getErrorMessage());
                        if (paymentTimer != null) {
                            paymentTimer.cancel();
                            paymentTimer = null;
                        }
                    }
                }
            }
        }, document.getNumber());
    }

}
