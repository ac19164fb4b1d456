/*
 * Routes incoming links and selected text to screens inside the app. For a VIEW intent, onCreate
 * passes the URI to handleDeepLink, which tries its handlers in a fixed order. When that fails, or
 * for any other action, onCreate asks Firebase Dynamic Links for a link, and the result goes back
 * through handleDeepLink. Text from EXTRA_PROCESS_TEXT is checked as a document number and looked
 * up by handleTrackingNumber. Each open method builds a StarterActivity intent that is retargeted
 * straight to the screen when a main activity is already on the stack, and otherwise carries the
 * screen class in the targetActivity extra.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.feature.office.WarehouseDetailsActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

import unnamed.AnalyticsHelper;
import unnamed.ClipboardUtils;
import unnamed.ContactlessTabletActivity;
import unnamed.DebugLogger;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import unnamed.BasisNumberHelper;
import unnamed.InternetDocumentDetailsTabletActivity;
import unnamed.WarehouseInfo;
import unnamed.ResourceHelper;
import unnamed.ToastHelper;
import unnamed.TrackDeliveryDetailsTabletActivity;
import unnamed.TrackDeliveryTabletActivity;
import unnamed.Callback2;
import unnamed.DocumentUpdater;
import unnamed.WarehouseDetailsTabletActivity;

public class TrackLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * True if either the phone or the tablet main activity is on the stack; this decides whether
     * StarterActivity is skipped.
     */
    private boolean isMainActivityOnStack() {
        return ((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class)
                || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
    }

    /**
     * A null result means the intent carried no dynamic link. The activity finishes in both
     * branches, and the return value of handleDeepLink is not used.
     */
    private void handleTrackingResult(PendingDynamicLinkData result) {
        if(result != null) {
            Uri dynamicLink = result.getLink();
            handleDeepLink(dynamicLink);
            finish();
        } else {
            finish();
        }
    }

    /**
     * A failed dynamic link lookup just closes the activity without any message.
     */
    private void handleTrackingError(Exception e) {
        finish();
    }

    /**
     * Consumes the link only when the type is mt-redirection, the database is restored and at
     * least one StatusDocuments row has this number; in every other case it returns false so the
     * next handler gets a turn.
     */
    private boolean handleMtRedirection(String documentType, String documentNumber) {

        if(!"mt-redirection".equals(documentType)) {
            return false;
        }

        if(!DBHelper.isDBRestored()) {
            return false;
        }

        Realm realm = DBHelper.getRealmInstance();
        long count = realm.where(StatusDocuments.class).equalTo("number", documentNumber).count();
        DBHelper.closeRealmInstance(realm);
        if(count < 1) {
            return false;
        }
        openChangeBackwardDeliveryMoney(documentNumber);
        return true;
    }

    /**
     * Same checks as handleMtRedirection but for oa-redirection, and it opens delivery details
     * with the auto-redirect flag.
     */
    private boolean handleOaRedirection(String documentType, String documentNumber) {

        if(!"oa-redirection".equals(documentType)) {
            return false;
        }

        if(!DBHelper.isDBRestored()) {
            return false;
        }

        Realm realm = DBHelper.getRealmInstance();
        long count = realm.where(StatusDocuments.class).equalTo("number", documentNumber).count();
        DBHelper.closeRealmInstance(realm);
        if(count < 1) {
            return false;
        }
        openAutoRedirectDetails(documentNumber);
        return true;
    }

    /**
     * Matches paths that start office/nearest. For example, /office/nearest?type=postomat gives
     * segments [office, nearest] and officeType postomat. The size check keeps path.get(1) from
     * throwing on a one-segment path.
     */
    private boolean handleOfficeNearestLink(Uri intentData) {
        if (intentData != null) {

            final List<String> path = intentData.getPathSegments();
            if (path.size() <= 1) return false;

            if ("office".equals(path.get(0)) && "nearest".equals(path.get(1))) {

                String officeType = intentData.getQueryParameter("type");
                openFindOffice(officeType);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs office/view/id/<ref> together with type=safeservice. For example,
     * /office/view/id/abc?type=safeservice&workplace=5 opens the contactless screen with ref abc
     * and workplace 5. A missing workplace is passed on as null.
     */
    private boolean handleSafeServiceLink(Uri intentData) {
        if (intentData != null) {
            final List<String> path = intentData.getPathSegments();
            if (path.size() <= 0) return false;

            if ("office".equals(path.get(0))) {
                if(path.size() < 4) return false;
                if ("view".equals(path.get(1)) && "id".equals(path.get(2))) {
                    String warehouseRef = path.get(3);
                    String workplace = intentData.getQueryParameter("workplace");
                    String documentType = intentData.getQueryParameter("type");
                    if("safeservice".equals(documentType)) {
                        openWarehouseStarter(warehouseRef, workplace);
                        finish();
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Needs at least six path segments. Segment 3 is first tried as a warehouse ref, and then as a
     * warehouse number inside the city named by segment 5, taking the first match. Any exception
     * during the lookup is dropped and the link is treated as unhandled. The Realm instance is
     * closed on every path that gets past the restore check.
     */
    private boolean handleWarehouseLink(Uri data) {
        if (!DBHelper.isDBRestored()) {
            return false;
        }
        Realm realm = DBHelper.getRealmInstance();

        if (data != null && data.getPathSegments().size() >= 6) {

            final List<String> path = data.getPathSegments();
            String cityDescription = path.get(5);

            try {
                WareHouse wareHouse = (WareHouse) DBHelper.findObject(realm, WareHouse.class, "ref", path.get(3));
                if(wareHouse == null) {
                    RealmResults<WareHouse> results = realm.where(WareHouse.class)
                    .equalTo("cityDescription", cityDescription)
                    .equalTo("number", path.get(3)).findAll();

                    if (results != null && !results.isEmpty()) {
                        wareHouse = results.first();
                    }
                }

                if (wareHouse != null) {
                    openWarehouseDetails(new WarehouseInfo(wareHouse, 0.0));
                    DBHelper.closeRealmInstance(realm);
                    return true;
                }
            } catch (Exception ignored){}
        }

        DBHelper.closeRealmInstance(realm);
        return false;
    }

    /**
     * Puts the number on the clipboard before opening the tracking search screen, so the user can
     * paste it.
     */
    private void copyAndOpenTrackDelivery(String cargoNumber) {
        ClipboardUtils.copyToClipboard(cargoNumber);
        openTrackDelivery(cargoNumber);
    }

    /**
     * Handlers run in order and the first match wins. True means the link was consumed, including
     * null data, so onCreate finishes. False lets onCreate go on to the dynamic link lookup.
     */
    private boolean handleDeepLink(Uri data) {
        if (data == null) {
            return true;
        }

        // These query parameters are read once and shared by the handlers below; each one is null
        // when it is absent.
        String cargoNumber = data.getQueryParameter("cargo_number");
        String warehouseRef = data.getQueryParameter("warehouse_ref");
        String documentType = data.getQueryParameter("type");

        if (handleSafeServiceLink(data)) {
            return true;
        }

        if (handleWarehouseLink(data)) {
            return true;
        }
        if (handleMtRedirection(documentType, cargoNumber)) {
            return true;
        }
        if (handleOaRedirection(documentType, cargoNumber)) {
            return true;
        }
        if (handleOfficeNearestLink(data)) {
            return true;
        }
        // A tracking link is always consumed here, even when handleTrackingNumber rejects the
        // number and only shows a toast.
        if (data.toString().startsWith("https://novaposhta.ua/tracking/")) {
            logSharingEvent(data);
            handleTrackingNumber(cargoNumber);
            return true;
        }
        // A queue link is consumed even without warehouse_ref; in that case nothing is opened.
        if (data.toString().startsWith("https://novaposhta/queue/")) {
            if (!TextUtils.isEmpty(warehouseRef)) {
                openQueueStatus(warehouseRef);
            }
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: database restored, then a valid number, then a local lookup where an
     * InternetDocument match beats a StatusDocuments match. Next comes an online fetch, and last
     * an offline toast that also copies the number.
     */
    private void handleTrackingNumber(String documentNumber) {
        if(!DBHelper.isDBRestored()) {
            finish();
            return;
        }
        if (!BasisNumberHelper.isValidNumber(documentNumber)) {
            ToastHelper.showToast(ResourceHelper.getFormattedString(R.string.deep_link_unrecognized_document_number, documentNumber));
            finish();
            return;
        }

        Realm realm = DBHelper.getRealmInstance();
        long count = realm.where(StatusDocuments.class).equalTo("number", documentNumber).count();

        long idEntryCount = realm.where(InternetDocument.class).equalTo("number", documentNumber).count();
        // Realm is closed before any screen is started, so none of the branches below holds it
        // open.
        DBHelper.closeRealmInstance(realm);

        if (idEntryCount > 0) {
            openDocumentDetails(documentNumber, true);
        } else if (count > 0) {
            openDeliveryDetails(documentNumber);
        } else if (NovaPoshtaApp.isOnline()) {
            ToastHelper.showToast(ResourceHelper.getFormattedString(R.string.deep_link_document_is_loading, documentNumber));
            // A successful update opens delivery details; an error or a message falls back to the
            // tracking search screen.
            DocumentUpdater.updateSingleDocument(documentNumber, new Callback2() {
                @Override
                public void onError(List arrayList, APIError errorDesc) {
                    openTrackDelivery(documentNumber);
                }

                @Override
                public void onComplete() {
                    openDeliveryDetails(documentNumber);
                }

                @Override
                public void onMessage(String cargoNumber) {
                    openTrackDelivery(documentNumber);
                }

                public void onDocumentsLoaded(ArrayList arrayList) {
                }
            });
        } else {
            ToastHelper.showToast(ResourceHelper.getFormattedString(R.string.deep_link_cant_load_document_offline, documentNumber));
            copyAndOpenTrackDelivery(documentNumber);
        }

        // The activity finishes right away, without waiting for the update callbacks, which still
        // start screens from this instance.
        finish();
    }

    private void openQueueStatus(String warehouseRef) {
        openStarterForTracking(warehouseRef);
    }

    private void logSharingEvent(Uri data) {
        // Logged only when from_sharing is present and equal to "1".
        if (data != null && data.getQueryParameter("from_sharing") != null && data.getQueryParameter("from_sharing").equals("1")) {
            AnalyticsHelper.logEvent("success", "event", ResourceHelper.getString(R.string.sharing_trace_success));
        }
    }

    /**
     * When no profile is set, the login screen (phone or tablet) becomes the destination. If no
     * profile is set it is reached directly when a main activity is on the stack, otherwise
     * through StarterActivity. With a profile, StarterActivity is opened carrying only the
     * warehouse ref.
     */
    void openStarterForTracking(String warehouseRef) {
        Intent starterIntent = new Intent(this, StarterActivity.class);

        boolean isMainActivityOnStack = isMainActivityOnStack();

        if (!UserProfile.getInstance().isProfileSet()) {
            Class clazz = !NovaPoshtaApp.isTablet() ? LoginActivity.class : LoginTabletActivity.class;
            DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
            if (isMainActivityOnStack) {
                starterIntent.setClass(getApplicationContext(), clazz);
            } else {
                starterIntent.putExtra("targetActivity", clazz);
            }
        }
        starterIntent.putExtra(MainActivity.WAREHOUSE_REF_EXTRA_KEY, warehouseRef);
        startActivity(starterIntent);
    }

    void openWarehouseStarter(String warehouseRef, String workplace) {
        Intent starterIntent = new Intent(this, StarterActivity.class);

        // The contactless screen is always the destination here, with or without a user profile.
        Class<?> clazz = !NovaPoshtaApp.isTablet() ? ContactlessActivity.class : ContactlessTabletActivity.class;

        boolean isMainActivityOnStack = isMainActivityOnStack() || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), clazz);
        } else {
            starterIntent.putExtra("targetActivity", clazz);
        }
        starterIntent.putExtra("WAREHOUSE_REF", warehouseRef);
        starterIntent.putExtra("WORKPLACE", workplace);
        startActivity(starterIntent);
    }

    void openDeliveryDetails(String cargoNumber) {
        openDocumentDetails(cargoNumber, false);
    }

    void openDocumentDetails(String cargoNumber, boolean isInternalDocument) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        // A two-by-two choice between device type and document kind. For example, a tablet with
        // isInternalDocument false selects TrackDeliveryDetailsTabletActivity.
        Class clazz = !NovaPoshtaApp.isTablet() ?
                isInternalDocument ?
                        InternetDocumentDetailsActivity.class
                        :
                        TrackDeliveryDetailsActivity.class
                :
                isInternalDocument ?
                        InternetDocumentDetailsTabletActivity.class
                        :
                        TrackDeliveryDetailsTabletActivity.class;
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), clazz);
        } else {
            starterIntent.putExtra("targetActivity", clazz);
        }
        starterIntent.putExtra("DocNumber", cargoNumber);
        startActivity(starterIntent);
    }

    void openAutoRedirectDetails(String cargoNumber) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        Class clazz = !NovaPoshtaApp.isTablet() ? TrackDeliveryDetailsActivity.class : TrackDeliveryDetailsTabletActivity.class;
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), clazz);
        } else {
            starterIntent.putExtra("targetActivity", clazz);
        }
        starterIntent.putExtra("DocNumber", cargoNumber);
        // The only difference from openDeliveryDetails is the autoRedirect flag and the fixed
        // choice of the delivery details screen.
        starterIntent.putExtra("autoRedirect", true);
        startActivity(starterIntent);
    }

    void openTrackDelivery(String cargoNumber) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        Class clazz = !NovaPoshtaApp.isTablet() ? TrackDeliveryActivity.class : TrackDeliveryTabletActivity.class;
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), clazz);
        } else {
            starterIntent.putExtra("targetActivity", clazz);
        }
        starterIntent.putExtra("DocNumber", cargoNumber);
        startActivity(starterIntent);
    }

    void openChangeBackwardDeliveryMoney(String cargoNumber) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), ChangeBackwardDeliveryMoneyActivity.class);
        } else {
            starterIntent.putExtra("targetActivity", ChangeBackwardDeliveryMoneyActivity.class);
        }
        // This screen reads the number under DOCUMENT_NUMBER, not the DocNumber key used by the
        // other detail screens.
        starterIntent.putExtra("DOCUMENT_NUMBER", cargoNumber);
        startActivity(starterIntent);
    }

    void openFindOffice(String officeType) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), FindOfficeActivity.class);
        } else {
            starterIntent.putExtra("targetActivity", FindOfficeActivity.class);
        }
        // The filter extra is added only for postomat, with case ignored; any other or missing
        // type opens the unfiltered search.
        if ("postomat".equalsIgnoreCase(officeType)) {
            starterIntent.putExtra("KEY_EXTRA_FILTER", 3);
        }
        startActivity(starterIntent);
    }

    void openWarehouseDetails(WarehouseInfo officeInfo) {
        Intent starterIntent = new Intent(this, StarterActivity.class);
        Class clazz = !NovaPoshtaApp.isTablet() ? WarehouseDetailsActivity.class : WarehouseDetailsTabletActivity.class;
        boolean isMainActivityOnStack = isMainActivityOnStack();
        DebugLogger.debug("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack) {
            starterIntent.setClass(getApplicationContext(), clazz);
        } else {
            starterIntent.putExtra("targetActivity", clazz);
        }
        // The office is handed over as JSON because the extra carries a string rather than the
        // WarehouseInfo object.
        starterIntent.putExtra("officeItem", officeInfo.toJson());
        startActivity(starterIntent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DebugLogger.debug("onConnectionFailed:" + connectionResult);
        // Reports the Play Services connection failure to the user as a toast and in the debug
        // log.
        ToastHelper.showToast("Google Play Services Error: " + connectionResult.getErrorMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        CharSequence text = null;

        // EXTRA_PROCESS_TEXT exists only from Android M; below that level the text is empty and
        // the text branch does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        } else {
            text = "";
        }

        DebugLogger.debug("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Unhandled view links fall through to the dynamic link lookup.
            if (handleDeepLink(intent.getData())) {
                finish();
                return;
            }
        } else {
            // Empty text skips straight to the dynamic link lookup. Invalid text shows a toast and
            // finishes, while valid text still continues to the lookup after handleTrackingNumber.
            if (!TextUtils.isEmpty(text)) {
                if (!BasisNumberHelper.isValidNumber(text.toString())) {
                    ToastHelper.showToast(ResourceHelper.getFormattedString(R.string.deep_link_unrecognized_document_number, text));
                    finish();
                    return;
                }
                handleTrackingNumber(text.toString());
            }
        }

        // The listeners are bound to this activity, so the Task API removes them when it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, (result) -> {
                    handleTrackingResult(result);
                })
                .addOnFailureListener(this, (e) -> {
                    handleTrackingError(e);
                });
    }

    @Override
    protected void onResume() {
        // Any exception thrown by the base onResume is caught and dropped.
        try {
            super.onResume();
        } catch (Exception ignored){}
    }
}
