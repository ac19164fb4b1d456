/*
 * Handles a VIEW intent carrying a payment link: it reads the document_number query parameter and
 * looks the number up in the local Realm store, both as a status record and as an internet
 * document. It then decides whether to open a payment screen through StarterActivity or simply
 * finish. When the status record's info access level is 1 or 2, the decision waits for recipient
 * payment info that is loaded asynchronously, and it is finished in onRecipientInfoLoaded.
 * Otherwise it is made at once from the internet document. Either path builds a Bundle of payer,
 * number, cost and delivery flags for the target screen, and any failed check finishes without
 * navigating.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TypeOfPayer;

import unnamed.AnalyticsHelper;
import unnamed.BasisNumberHelper;
import unnamed.DeviceUtils;
import unnamed.PaymentUtils;
import unnamed.DocumentUtils2;
import unnamed.ErrorLogger;
import unnamed.Logger3;
import unnamed.PaymentFragment;
import unnamed.PaymentStatusHelper;
import unnamed.RecipientPaymentInfoLoader;
import unnamed.StatusCodeUtils;
import unnamed.ToastHelper;

public class PaymentLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Reports a Google Play services connection failure by logging the result and showing its
     * error message in a toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger3.d("onConnectionFailed:" + connectionResult);
        ToastHelper.showToast("Google Play Services Error: " + connectionResult.getErrorMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Logger3.d("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        // Only ACTION_VIEW intents are processed; a VIEW intent without a data URI finishes at
        // once.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                handleDeepLink(data);
            } else {
                finish();
            }
        }
    }

    private void handleDeepLink(Uri data) {
        // The link opening is recorded in analytics before anything else. The document_number
        // parameter is null when the link lacks it, and openDocumentByNumber treats that like an
        // empty number.
        AnalyticsHelper.trackPaymentLink();
        // получаем номер из ссылки и переходим на соответствующий экран
        openDocumentByNumber(data.getQueryParameter("document_number"));
        // Finishing is requested as soon as openDocumentByNumber returns. This happens whether
        // that method navigated, finished itself, or only started the asynchronous recipient-info
        // load.
        finish();
    }

    void openDocumentByNumber(String number) {
        // A null or empty number ends here, before any database lookup.
        if (TextUtils.isEmpty(number)) {
            finish();
            return;
        }
        StatusDocuments statusDocuments = DBHelper.findStatusDocumentByNumber(DBHelper.getRealmInstance(), number);
        InternetDocument internetDocument = DBHelper.findInternetDocumentByNumber(DBHelper.getRealmInstance(), number);

        // The StarterActivity intent is built first and carries the target screen. Phones get
        // ChoosePaymentActivity and tablets get the PaymentFragment class.
        Intent intent = new Intent(this, StarterActivity.class);
        Class targetActivity;
        if (!DeviceUtils.isTablet()) {
            targetActivity = ChoosePaymentActivity.class;
        } else {
            targetActivity = PaymentFragment.class;
        }
        // The application object reports whether either main activity is on the stack. If one is,
        // the intent and target go to MainTabletActivity.setTarget; otherwise the target class
        // rides along as the targetActivity extra.
        boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class)
                || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
        Logger3.d("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            MainTabletActivity.setTarget(getApplicationContext(), intent, targetActivity);
        } else {
            intent.putExtra("targetActivity", targetActivity);
        }
        // Access level 1 or 2 takes the asynchronous path, and the same intent is captured for the
        // callback. The loader later reports the list and an isProd flag.
        if (DocumentUtils2.getInfoAccessLevel(statusDocuments) == 2 || DocumentUtils2.getInfoAccessLevel(statusDocuments) == 1) {
            RecipientPaymentInfoLoader.loadRecipientPaymentInfo((recipientPaymentInfos, isProd) ->
                    onRecipientInfoLoaded(statusDocuments, number, intent, recipientPaymentInfos, isProd), number);
        } else {
            // Without a status record at those access levels, the internet document must exist
            // locally; if it is missing, the activity finishes.
            if (internetDocument != null) {
                // The recipient warehouse type reference is compared with a fixed reference value.
                boolean isRecipientWarehouse = TextUtils.equals(internetDocument.getRecipientWarehouseTypeRef(), "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc");
                // The payer type is resolved by its ref in the TypeOfPayer table for the current
                // language, chosen by TypeOfPayerHolder.
                TypeOfPayer typeOfPayer = DBHelper.findObjectInDb(DBHelper.getRealmInstance(), TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", internetDocument.getPayerType());
                // Any one of these finishes without navigating: an empty number, the matching
                // warehouse type, a paid document, or a resolved payer whose ref is not "Sender".
                // An unresolved payer does not block here. For example, a payer ref of "Recipient"
                // finishes, while an unpaid document with payer "Sender" goes on to build the
                // bundle.
                if (BasisNumberHelper.isNullOrEmpty(number) || isRecipientWarehouse || isAlreadyPaid(internetDocument) || (typeOfPayer != null && !TextUtils.equals(typeOfPayer.getRef(), "Sender"))) {
                    finish();
                } else {
                    // A null bundle, meaning the window is not visible or the payer is unresolved,
                    // also finishes.
                    Bundle bundle = createInternetDocumentBundle(internetDocument);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Paid means the card-payment flag is set or the cash payment status code equals 1. For
     * example, a false flag with status 0 counts as unpaid.
     */
    private boolean isAlreadyPaid(InternetDocument internetDocument) {
        boolean alreadyPaidByCard = internetDocument.getbCardPaymentPayed();
        int cashPaymentStatus = internetDocument.getStatusCodePayment();
        return alreadyPaidByCard || cashPaymentStatus == 1;
    }

    private void onRecipientInfoLoaded(StatusDocuments statusDocuments, String regDocNumber, Intent intent, ArrayList<RecipientPaymentInfo> recipientPaymentInfos, boolean isProd) {
        // A null or empty list is logged as an error and finishes. Only the first entry is checked
        // below, but the whole list is put into the bundle.
        if (recipientPaymentInfos == null || recipientPaymentInfos.isEmpty()) {
            ErrorLogger.log("MasterPassHelper.getRecipientPaymentInfo() returned empty array!");
            finish();
        } else {
            RecipientPaymentInfo recipientPaymentInfo = recipientPaymentInfos.get(0);
            // Payment is off if any of these holds: the purchase-disable feature flag is on,
            // PaymentUtils.isTimeValid accepts the record's payment time, the number is "00", or
            // the first entry is null.
            boolean paymentDisabled = Status2.isFeatureEnabled(R.string.feature_purchase_disable) || PaymentUtils.isTimeValid(statusDocuments.getPaymentTime())
                    || TextUtils.equals(regDocNumber, "00") || recipientPaymentInfo == null;
            boolean isPaymentBlocked = isPaymentBlocked(recipientPaymentInfo, statusDocuments);

            // Navigation also needs a non-empty client barcode on the status record.
            if (paymentDisabled || isPaymentBlocked || BasisNumberHelper.isNullOrEmpty(statusDocuments.getClientBarcode())) {
                finish();
            } else {
                Bundle bundle = createDocumentBundle(statusDocuments, recipientPaymentInfos);
                if (bundle != null) {
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * With recipient info, payment is blocked if nothing is left to pay, there are no services at
     * all, the after-payment is invalid, or the services are paid while online payment is off.
     * Without it, the status record decides: status group 9, a recipient payer whose payment is
     * completed, or a sender payer.
     */
    private boolean isPaymentBlocked(RecipientPaymentInfo recipientPaymentInfo, StatusDocuments statusDocuments) {
        if (recipientPaymentInfo != null) {
            return recipientPaymentInfo.isServicesForPayEmpty()
                    || recipientPaymentInfo.isAllServicesEmpty()
                    || recipientPaymentInfo.isAfterpaymentInvalid()
                    || (!Status2.isOnlinePaymentEnabled() && recipientPaymentInfo.isServicesPaid());
        } else {
            return StatusCodeUtils.getStatusGroup(statusDocuments.getStatusCode()) == 9
                    || (DocumentUtils2.isRecipientType(statusDocuments.getPayerType()) &&
                        PaymentStatusHelper.isPaymentCompleted(statusDocuments.getPaymentStatus()))
                    || DocumentUtils2.isSenderType(statusDocuments.getPayerType());
        }
    }

    /**
     * Returns null unless the window is visible and the payer type resolves. The bundle marks an
     * internet document, uses that document's own cost, and takes its address-delivery flag from
     * isInternetAddressDelivery.
     */
    private Bundle createInternetDocumentBundle(InternetDocument internetDocument) {
        TypeOfPayer typePayer = DBHelper.findObjectInDb(DBHelper.getRealmInstance(), TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", internetDocument.getPayerType());
        if (isWindowVisible() && typePayer != null) {
            Bundle bundle = new Bundle();
            bundle.putString("PAYER_TYPE_BUNDLE_KEY", typePayer.getRef());
            bundle.putString("DOCUMENT_NUMBER_BUNDLE_KEY", internetDocument.getNumber());
            bundle.putFloat("DOCUMENT_COST_BUNDLE_KEY", internetDocument.getDocumentCost());
            bundle.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true);
            bundle.putBoolean("PAYMENT_VERSION_BUNDLE_KEY", true);
            bundle.putBoolean("IS_ADDRESS_DELIVERY_BUNDLE_KEY", StatusCodeUtils.isInternetAddressDelivery(internetDocument));
            return bundle;
        }
        return null;
    }

    /**
     * Needs a visible window, a non-null list, and at least one resolved payer type. Each resolved
     * payer adds only its own key, so either payer key may be absent. The whole recipient info
     * list is stored as a Serializable, and the internet-document flag is false.
     */
    private Bundle createDocumentBundle(StatusDocuments statusDocuments, ArrayList<RecipientPaymentInfo> recipientPaymentInfos) {
        TypeOfPayer typePayer = DBHelper.findObjectInDb(DBHelper.getRealmInstance(), TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", statusDocuments.getPayerType());
        TypeOfPayer redeliveryPayerType = DBHelper.findObjectInDb(DBHelper.getRealmInstance(), TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", statusDocuments.getRedeliveryPayer());
        if (isWindowVisible() && recipientPaymentInfos != null && (typePayer != null || redeliveryPayerType != null)) {
            Bundle bundle = new Bundle();
            if (typePayer != null) {
                bundle.putString("PAYER_TYPE_BUNDLE_KEY", typePayer.getRef());
            }
            if (redeliveryPayerType != null) {
                bundle.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", redeliveryPayerType.getRef());
            }
            bundle.putString("DOCUMENT_NUMBER_BUNDLE_KEY", statusDocuments.getNumber());
            bundle.putFloat("DOCUMENT_COST_BUNDLE_KEY", statusDocuments.getDocumentCost());
            bundle.putBoolean("IS_ADDRESS_DELIVERY_BUNDLE_KEY", StatusCodeUtils.isAddressDelivery(statusDocuments));
            bundle.putSerializable("RECIPIENT_PAYMENT_INFO_BUNDLE_KEY", recipientPaymentInfos);
            bundle.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", false);
            bundle.putBoolean("PAYMENT_VERSION_BUNDLE_KEY", true);
            return bundle;
        }
        return null;
    }
}
