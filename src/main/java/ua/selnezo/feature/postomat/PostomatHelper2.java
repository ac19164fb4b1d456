/*
 * Drives one document's parcel through a postomat upload as a state machine. It gets or reuses an
 * upload code, checks location, Bluetooth permissions and the adapter, and either scans for the
 * postomat's MAC address or connects to it directly. It then writes the recipient code and turns
 * the postomat's answer into a confirmation dialog. Each transition goes through setState, which
 * stores the stage and posts onStateChanged onto the SmsScreen's queue, so handlers run one at a
 * time and read the latest stage. Bluetooth, API and permission callbacks report back only through
 * setState or helper methods, and setState turns transitions into EXIT once the screen is gone.
 * Static fields share the code-request throttle, the last confirmed number and the dialog's number
 * across instances.
 */
package ua.selnezo.feature.postomat;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;

import java.util.concurrent.ThreadLocalRandom;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.FromPostomatFeedbackConfig;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEvent2;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsHelper3;
import unnamed.AppSettings;
import unnamed.BannerRegistry;
import unnamed.BleScanCallback;
import unnamed.BluetoothControllerClient;
import unnamed.CommandCallback;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import com.google.maps.android.SphericalUtil;
import unnamed.LimitsConfig;
import unnamed.CityLocationListener;
import unnamed.Logger3;
import unnamed.PermissionHelper;
import unnamed.PhoneCaller;
import unnamed.PostomatCallbacks;
import unnamed.PostomatCodeHelper;
import unnamed.LogTools;
import unnamed.PreferenceStore;
import unnamed.ResultCallback2;
import unnamed.SmsScreen;
import unnamed.ToastHelper;
import unnamed.VersionUtils;

/**
 * State machine that places a parcel into a postomat cell: gets the upload code,
 * checks permissions, location and Bluetooth, scans for the postomat and sends the open command.
 */
public class PostomatHelper2 implements PostomatCallbacks {
    private static final String TAG = "PostomatHelperID";
    /**
     * Static, so one throttle is shared by every helper instance. fetchPostomatCode,
     * refreshExpiredPostomatCode and the API callbacks read and change it only inside synchronized
     * blocks on this object. A successful request calls startCooldown and a failed one calls
     * reset.
     */
    private final static RequestThrottle requestLock = new RequestThrottle();
    /**
     * Set by setCellCanNotBeOpened once the document's status is written. isCellCanBeOpened then
     * returns false for this number, and nothing in this class clears it.
     */
    private static String lastConfirmedNumber;
    /**
     * Number whose confirmation dialog was last shown. showConfirmationDialog sets it after
     * dialog.show(), and confirmParcel clears it.
     */
    private static String dialogNumber;
    private final BluetoothAdapter bluetoothAdapter;
    private final AnalyticsEvent2 analytics;
    /**
     * Adapter state when the helper was built. onStop turns the adapter off only if it was off
     * here, so a user who already had Bluetooth on keeps it on.
     */
    private boolean btInitiallyEnabled = false;
    /**
     * Signal strengths of devices whose address differs from the code's MAC address, keyed by
     * address. startScan clears it at the start of each scan.
     */
    private HashMap rssiByAddress = new HashMap();
    private SmsScreen postomatView;
    private BluetoothControllerClient controllerClient;
    /**
     * Set by onBluetoothPermissionDenied and cleared by checkBluetoothEnabled and onRepeat. While
     * it is true, onResume returns at once, and onPause hides the loading view if the stage is
     * CONNECT_FAIL.
     */
    private boolean connectFailed;
    private boolean timedOut = false;
    /**
     * When true, the flow connects to the stored MAC address directly instead of scanning. It
     * becomes true on NO_LOCATION, on scan timeout and when the scan finishes without a strong
     * match. Nothing in this class sets it back to false, so every later attempt by this helper
     * also skips the scan.
     */
    private boolean skipScan = false;
    /**
     * rssiWeak and scanFound make the weak-signal line and the "scan found" line appear at most
     * once per helper. Neither is reset to false.
     */
    private boolean rssiWeak = false;
    private boolean scanFound = false;
    /**
     * Reconnect attempts. RECONNECT increments it and retries only while the result is below 3.
     * DIALOG_RETRY_CLICK sets it to 0, onRepeat sets 0 or 2, and the fast-flag paths lower 3 to 1.
     */
    private int connectCounter = 0;
    /**
     * Together with bluetoothTurnOnStartTime, this drives the 256 ms poll in
     * waitForBluetoothEnabled. It also stops onStop from turning the adapter off while it is still
     * coming on.
     */
    private boolean bluetoothTurningOn;
    private long bluetoothTurnOnStartTime;
    /**
     * Upload code held in memory. null means the next step that needs it must fetch it again.
     * removePostomatCode nulls it and clears the stored copy.
     */
    private PostomatCode postomatCode;
    /**
     * After construction only setState changes this. The posted onStateChanged reads it when it
     * runs, not when it was posted.
     */
    private PostomatStage state;
    /**
     * Time the scan started, or 0 when no search duration is pending. SCAN_FOUND reads it once and
     * resets it.
     */
    private long scanStartTime;
    /**
     * Start of the open-cell step, or 0. OPEN_CELL_ANSWER turns it into the open duration and then
     * resets it.
     */
    private long openCellStartTime;
    /**
     * feedbackRetries and refreshTries are per-instance limits used by showConfirmationDialog and
     * refreshExpiredPostomatCode. Neither is reset, so each counts over the helper's whole life.
     */
    private int feedbackRetries;
    private int refreshTries;

    /**
     * The adapter state is read once here, before anything in the flow can turn Bluetooth on. The
     * stage is assigned directly rather than through setState, so no handler is posted. The flow
     * proper begins when onResume moves START to CHECK. The start log carries the user's
     * digits-only phone number and the document's contact summary.
     */
    public PostomatHelper2(SmsScreen postomatView) {
        this.analytics = BannerRegistry.getPostomatSuccessOpenFlowTrace();
        this.postomatView = postomatView;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter != null) {
            this.btInitiallyEnabled = this.bluetoothAdapter.isEnabled();
        }
        sendStatusLog("🔵", "start", UserProfile.getInstance().getOnlyDigitsPhoneNumber() + " | " + PostomatCodeHelper.describeContacts(this.postomatView.getRealm(), getDocumentNumber(), false));
        this.state = PostomatStage.START;
    }

    /**
     * Shows the close-confirmation overlay and the blocking layer over the feedback content. The
     * back, close_dialog and close_parrent_dialogl handlers hide both again.
     */
    private static void onCloseClick(final String number, final View view, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() click close");
        PostomatCodeHelper.logEvent(number, "click_close");
        view.findViewById(ua.selnezo.R.id.close_dialog).setVisibility(View.VISIBLE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.VISIBLE);
    }

    private static void onBackToFeedbackClick(final View view, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() click backToFeedback");
        view.findViewById(ua.selnezo.R.id.close_dialog).setVisibility(View.GONE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.GONE);
    }

    private static void onCloseDialogClick(final View view, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() click close_dialog");
        view.findViewById(ua.selnezo.R.id.close_dialog).setVisibility(View.GONE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.GONE);
    }

    /**
     * Unlike onCloseDialogClick, this also dismisses the whole dialog after hiding the overlay.
     */
    private static void onCloseParentDialogClick(final View view, final MaterialDialog dialog, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() click close_parent_dialog");
        view.findViewById(ua.selnezo.R.id.close_dialog).setVisibility(View.GONE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.GONE);
        dialog.dismiss();
    }

    /**
     * Closes the dialog and, when a screen is given, puts it into its loading state. No helper
     * state changes here.
     */
    private static void onDeleteDocumentClick(final MaterialDialog dialog, final SmsScreen postomatView, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() click close_dialog_delete");
        dialog.dismiss();
        if (postomatView != null) {
            Logger3.logDebug(TAG, "showConfirmationPostomatDialog() onDeleteInternetDocument()");
            postomatView.showLoading();
        }
    }

    /**
     * The activity must be a BaseActivity, or the cast throws. The upload confirmation is sent
     * first. finishDelivery then clears the code and marks the document so this number cannot open
     * a cell again.
     */
    private static void onConfirmClick(final MaterialDialog dialog, final String number, final Activity activity, final PostomatHelper2 pmListener, final View v) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() confirm(number, activity) + removePostomatCode()");
        dialog.dismiss();
        confirmParcel(number, (BaseActivity) activity);
        // ConfirmActivity shows the dialog with no helper; it closes on the dismiss.
        if (pmListener != null) pmListener.finishDelivery();
    }

    /**
     * Retry goes through DIALOG_RETRY_CLICK, which zeroes the reconnect counter, rechecks
     * Bluetooth and enters CONNECT with the same code. Without a helper, the click only dismisses
     * the dialog and logs it.
     */
    private static void onRetryClick(final MaterialDialog dialog, final String number, PostomatHelper2 pmListener, final View v) {
        dialog.dismiss();
        PostomatCodeHelper.logEvent(number, "dialog_click_repeat");
        if (pmListener != null) {
            Logger3.logDebug(TAG, "showConfirmationPostomatDialog() setState(PMState.DIALOG_RETRY_CLICK)");
            pmListener.setState(PostomatStage.DIALOG_RETRY_CLICK);
        }
    }

    private static void onDismissClick(final MaterialDialog dialog, final View v) {
        dialog.dismiss();
    }

    /**
     * Shows the bigger-cell overlay and blocking layer. onNeedLargerCancelClick hides them, and
     * bigger_dialog_ok leads to onLargerCellClick.
     */
    private static void onNeedLargerClick(final View view, final View v) {
        view.findViewById(ua.selnezo.R.id.bigger_dialog).setVisibility(View.VISIBLE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.VISIBLE);
    }

    private static void onNeedLargerCancelClick(final View view, final View v) {
        view.findViewById(ua.selnezo.R.id.bigger_dialog).setVisibility(View.GONE);
        view.findViewById(ua.selnezo.R.id.block).setVisibility(View.GONE);
    }

    /**
     * The number is marked with postponeUploadConfirmation before anything else. It is cleared
     * with clearUploadConfirmation only after a successful upload. isCellCanBeOpened consults
     * hasPendingUploadConfirmation for the same number. dialogNumber is cleared at once, whatever
     * the outcome.
     */
    private static void confirmParcel(final String number, BaseActivity activity) {
        Logger3.logDebug(TAG, "confirm() docNumber: " + number);
        LogTools.postponeUploadConfirmation(number);
        PostomatHelper2.dialogNumber = null;
        // When isStateLoaded is false, the upload is not sent and is only logged as no Internet.
        // Nothing here retries it.
        if (NovaPoshtaApp.isStateLoaded()) {
            Logger3.logDebug(TAG, "confirm() uploadConfirmationByInternetDocument()");
            PostomatCodeHelper.logDocumentEvent(number, "⚽", "novabox", "uploadConfirmation sending...");
            APIHelper.uploadConfirmationByInternetDocument(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    Logger3.logDebug(TAG, "confirm() uploadConfirmationByInternetDocument() onSuccess");
                    PostomatCodeHelper.logDocumentEvent(number, "🟢", "novabox", "uploadConfirmation success");
                    LogTools.clearUploadConfirmation(number);
                    // The response can arrive after the activity has closed, so the success dialog
                    // appears only while it is still running.
                    if (activity != null && !activity.isFinishing()) {
                        activity.showDialogWithMessage(AppSettings.getInstance().getConfigString("send_from_postomat", "upload_parcel_dialog_confirmation", ""), (dialog, action) -> dialog.dismiss());
                    }
                }

                @Override
                public void onFailure(APIError e) {
                    // A failed upload leaves the postponed mark in place. Only the log records the
                    // error.
                    Logger3.logDebug(TAG, "confirm() uploadConfirmation onFailure: " + e.getMessage());
                    PostomatCodeHelper.logDocumentEvent(number, "🔴", "novabox", "uploadConfirmation API error: " + e.getMessage());
                }
            }, number);
        }
        else {
            Logger3.logDebug(TAG, "confirm() uploadConfirmationByInternetDocument() error: No Internet");
            PostomatCodeHelper.logDocumentEvent(number, "🔓", "novabox", "uploadConfirmation error: No Internet");
        }
    }

    /**
     * Returns true only when a realm, a non-empty number and a matching document exist and the
     * transaction commits. Any exception is swallowed and reported as false. The second status
     * write replaces the first, so the stored status ends as the literal string rather than
     * parcelPlacedEvent. The status code becomes 4 in both text and integer form.
     */
    static boolean setCellCanNotBeOpened(final Realm realm, final String trackingNumber) {
        if (realm != null && !TextUtils.isEmpty(trackingNumber)) {
            try {
                final InternetDocument order = DBHelper.findInternetDocumentByNumber(realm, trackingNumber);
                if (order != null) {
                    realm.beginTransaction();
                    order.setParcelFromPostomatStatus(LimitsConfig.parcelPlacedEvent);
                    order.setStatusCode(String.valueOf(4));
                    order.setStatusCodeInteger(4);
                    order.setParcelFromPostomatStatus("YouShallNotPASS!");
                    realm.commitTransaction();
                    // Kept statically, so isCellCanBeOpened refuses this number from now on in
                    // this process.
                    PostomatHelper2.lastConfirmedNumber = trackingNumber;
                    return true;
                }
            } catch (Exception ex) {}
            Logger3.logDebug(TAG, "setCellCanNotBeOpened(): failed");
        }
        return false;
    }

    /**
     * True when there is no screen or it is detached. setState collapses transitions into EXIT
     * once this holds, and many callbacks return early on it.
     */
    private boolean isWalkingDead() {
        return postomatView == null || !postomatView.isAttached();
    }

    public static void isConfirmNumber(String number) {
        TextUtils.equals(number, dialogNumber);
    }

    /**
     * Resets the screen after an upload ends or is refused: the button is disabled, progress
     * hidden, the timer started and the code cleared. Only null is checked, so a detached screen
     * is still updated.
     */
    private void hideCellViews() {
        if (postomatView == null) {
            return;
        }
        postomatView.setButtonEnabled(false);
        postomatView.setProgressRes(View.GONE);
        postomatView.startTimer();
        postomatView.restoreState();
        postomatView.showSuccess();
        postomatView.clearCode();
    }

    /**
     * Returns the distance between the given point and the screen's LatLng as log text. Locale.US
     * keeps the decimal point a dot, so 12.345 m becomes "12.3 m". A null point gives "unknown".
     */
    private String computeDistance(LatLng location) {
        Logger3.logDebug(TAG, "computeDistance() state: " + state + " location: " + location);
        if (location != null) {
            final LatLng current = postomatView.getLatLng();
            Logger3.logDebug(TAG, "computeDistance() computeDistanceBetween: (" + location.latitude + "," + location.longitude + ") (" + current.latitude + "," + current.longitude + ")");
            final double distance = SphericalUtil.computeDistanceBetween(location, current);
            Logger3.logDebug(TAG, "computeDistance() distance: " + String.format(Locale.US, "%.1f m", distance));
            return String.format(Locale.US, "%.1f m", distance);
        }
        Logger3.logDebug(TAG, "computeDistance() unknown, state: " + state);
        return "unknown";
    }

    /**
     * Runs 10 or 30 s after startScan. It acts only if the stage is still SCAN, so a scan that
     * already reached SCAN_FOUND or CONNECT is left alone. Otherwise it stops the scan, sets
     * skipScan and moves to CONNECT, which switches the flow to connecting by address.
     */
    private void onScanTimeout() {
        Logger3.logDebug(TAG, "scan() postDelayed() state: " + state);
        if (state == PostomatStage.SCAN) {
            Logger3.logDebug(TAG, "scan() postDelayed() scan timeout: setState(PMState.CHECK)");
            if (controllerClient != null) {
                controllerClient.stopScan();
            }
            if (postomatView.isAttached()) {
                sendStatusLog("⏱️", "ble", "scan timeout");
                this.timedOut = true;
                this.skipScan = true;
                // Under the fast flag, a counter already at 3 is lowered to 1. The next RECONNECT
                // then raises it to 2, which allows one more retry before the limit of 3 ends the
                // flow.
                if (FeatureFlags.isFastPmHelper() && this.connectCounter == 3) {
                    this.connectCounter = 1;
                }
                setState(PostomatStage.CONNECT);
            }
        }
    }

    /**
     * Gate before any Bluetooth step. On success it calls setState(onSuccessState), so callers
     * pass the stage to enter next. A missing adapter ends at EXIT. While the adapter is turning
     * on, it only polls. Otherwise it checks BLUETOOTH_PERMISSIONS through PermissionHelper: a
     * grant goes on to checkBluetoothEnabled, and a denial falls back to
     * checkBluetoothPermissions, which asks through the activity.
     */
    private void checkBluetoothRequirements(PostomatStage onSuccessState) {
        Logger3.logDebug(TAG, "checkBluetoothRequirements() state: " + state + " onSuccessState: " + onSuccessState);
        if (isWalkingDead()) {
            return;
        }
        if (bluetoothAdapter == null) {
            Logger3.logDebug(TAG, "checkBluetoothRequirements(): NO Bluetooth adapter available: setState(PMState.EXIT)");
            sendStatusLog("🔴", "ble", "NO Bluetooth adapter available");
            bluetoothTurningOn = false;
            postomatView.showMessageRes(2131890425);
            postomatView.restoreState();
            setState(PostomatStage.EXIT);
            return;
        }
        Logger3.logDebug(TAG, "checkBluetoothRequirements(): isBluetoothTurningOn: " + bluetoothTurningOn);
        // During a turn-on the permissions were already granted, so only the adapter state is
        // read. An adapter that is still off schedules another poll 256 ms later.
        if (bluetoothTurningOn) {
            if (bluetoothAdapter.isEnabled()) {
                Logger3.logDebug(TAG, "checkBluetoothRequirements(): setState(onSuccessState): " + onSuccessState);
                sendStatusLog("🟢", "ble", "BT turned on");
                bluetoothTurningOn = false;
                setState(onSuccessState);
            }
            else {
                this.postponeBluetoothWait(onSuccessState);
            }
        }
        else {
            Logger3.logDebug(TAG, "checkBTPermissions(): state: " + state);
            // SDK 31 is Android 12, where Bluetooth became a runtime permission. Here the branch
            // only changes the log text.
            if (VersionUtils.getSdkVersion() < 31) {
                sendStatusLog("⚽", "ble", "AOS<12 | BT Permissions check");
            }
            else {
                sendStatusLog("⚽", "ble", "AOS12+ | BT Permission check");
            }
            PermissionHelper.requestPermissions(BLUETOOTH_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    checkBluetoothEnabled(onSuccessState);
                }

                @Override
                public void onPermissionsDenied(final String[] delta) {
                    Logger3.logDebug(TAG, "checkBTPermissions(): onPermissionsDelta(): " + Arrays.toString(delta));
                    checkBluetoothPermissions(onSuccessState);
                }
            });
        }
    }

    /**
     * This polls every 256 ms (postponeBluetoothWait) while the adapter turns on. After 5000 ms,
     * about 19 polls, the turning-on flag is cleared. The next checkBluetoothRequirements then
     * goes back through permissions and enabling instead of waiting forever. Polling stops once
     * the flow has failed or exited.
     */
    private void waitForBluetoothEnabled(PostomatStage onSuccessState) {
        Logger3.logDebug(TAG, "waitForEnableBT(): postDelayed, onSuccessState: " + onSuccessState);
        if (this.bluetoothTurningOn && this.state != PostomatStage.CONNECT_FAIL && this.state != PostomatStage.EXIT) {
            if (System.currentTimeMillis() - this.bluetoothTurnOnStartTime > 5000L) {
                this.bluetoothTurningOn = false;
            }
            this.checkBluetoothRequirements(onSuccessState);
        }
    }

    /**
     * Only a non-null code that passes isValid(true) is used. Otherwise the call does nothing and
     * the stage stays where it was. A failed save is logged, but the flow still goes on with the
     * code in memory. The screen is checked only after saving, so a code fetched for a closed
     * screen is still stored.
     */
    private void onPostomatCodeReceived(PostomatCode code, boolean saveToInternet, PostomatStage onSuccessState) {
        Logger3.logDebug(TAG, "onGotPostomatCode(): " + code + " needToSave: " + saveToInternet + " onSuccessState: " + onSuccessState);
        if (code != null && code.isValid(true)) {
            this.postomatCode = code;
            if (saveToInternet) {
                if (savePostomatCode()) {
                    Logger3.logDebug(TAG, "onGotPostomatCode(): saved code: " + code);
                    sendStatusLog("🟢", "db", "saved SenderCode | " + code.toDisplayString());
                }
                else {
                    Logger3.logDebug(TAG, "onGotPostomatCode(): Failed to save code: " + code);
                    sendStatusLog("🔴", "db", "Failed to save SenderCode | " + code.toDisplayString());
                }
            }
            else {
                Logger3.logDebug(TAG, "onGotPostomatCode(): has SenderCode code, no save requested");
                sendStatusLog("🟢", "db", "has SenderCode | " + code.toDisplayString());
            }
            if (this.isWalkingDead()) {
                return;
            }
            // The controller client is created once and reused across reconnects and repeats.
            // onConnectFailed only stops and disconnects it.
            if (this.controllerClient == null) {
                this.controllerClient = new BluetoothControllerClient(NovaPoshtaApp.getAppContext());
                Logger3.logDebug(TAG, "onGotPostomatCode(): new BlessedControllerClient()");
            }
            Logger3.logDebug(TAG, "onGotPostomatCode(): setState(onSuccessState): " + onSuccessState);
            this.setState(onSuccessState);
        }
    }

    /**
     * skipScan chooses the write path. After a direct connect, only the recipient code is written
     * over the open connection. Otherwise sendCommand gets the MAC address and connects and writes
     * in one call.
     */
    private void openCell() {
        Logger3.logDebug(TAG, "openCell() state: " + state + " skipScan: " + skipScan + " " + postomatCode);
        ToastHelper.showToastMessage("Відправка поштомату коду відкриття комірки");
        if (skipScan) {
            this.openCellWithoutScan();
        }
        else {
            Logger3.logDebug(TAG, "openCell(): sendOpenCellCommand()");
            this.sendOpenCellCommand();
        }
    }

    /**
     * Used when the document's status forbids opening a cell. The flow ends at EXIT and the screen
     * is reset.
     */
    private void onCellCannotBeOpened() {
        Logger3.logDebug(TAG, "onCellCanNotBeOpened()");
        setState(PostomatStage.EXIT);
        hideCellViews();
    }

    /**
     * The toast and EXIT happen even when the screen is gone. Only the view updates need a live
     * screen.
     */
    private void onParcelPlaced() {
        Logger3.logDebug(TAG, "onParcelPlaced(): setState(PMState.EXIT)");
        if (!isWalkingDead()) {
            postomatView.setButtonEnabled(false);
            postomatView.setProgressRes(View.GONE);
            postomatView.startTimer();
            postomatView.restoreState();
            postomatView.showSuccess();
            postomatView.showMessageRes(2131890405);
        }
        ToastHelper.showToast(2131890405);
        setState(PostomatStage.EXIT);
    }

    /**
     * Runs at TURN_ON_LOCATION. If location services are off, the flow goes to NO_LOCATION, which
     * skips the scan. On Android 12+, the scan and connect permissions are requested and the
     * result goes to onScanPermissionResult. Below that, no request is made here, and the flow
     * goes straight to TURN_ON_BT with scanning still enabled.
     */
    private void requestScanPermission() {
        Logger3.logDebug(TAG, "requestScanPermission_ID state: " + state);
        if (CityLocationListener.isLocationEnabled(this.postomatView.getParentActivity())) {
            if (VersionUtils.getSdkVersion() >= 31) {
                sendStatusLog("⚽", "ble", "AOS12+ | Location ENABLED, requestScanPermission_ID");
                this.postomatView.getParentActivity().requestPermissionsWithCallback(result -> onScanPermissionResult(result), new String[] { "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" });
            }
            else {
                Logger3.logDebug(TAG, "requestScanPermission() enabled Location-> setState(PMState.TURN_ON_BT)");
                sendStatusLog("⚽", "ble", "AOS<12 | Location ENABLED, request BT turn on");
                setState(PostomatStage.TURN_ON_BT);
            }
        }
        else {
            Logger3.logDebug(TAG, "requestScanPermission() Disabled Location -> setState(PMState.NO_LOCATION)");
            sendStatusLog("🔓", "ble", "Location DISABLED");
            setState(PostomatStage.NO_LOCATION);
        }
    }

    /**
     * Returns a fixed label when the screen is gone, so log calls keep working after the helper is
     * detached.
     */
    private String getDocumentNumber() {
        return (postomatView != null) ? postomatView.getCode() : "null/dead";
    }

    /**
     * Handles both a postomat answer and a feedback timeout, which passes null feedback.
     * Retry-type feedback refreshes the code instead of showing anything. A missing or attached
     * screen gets the feedback dialog here. A screen that exists but is detached is handed to
     * ConfirmActivity through an intent.
     */
    static void showConfirmationDialog(final String number, final String feedback, final SmsScreen pmListener, final Activity activity, final DialogInterface.OnDismissListener dismissListener, final PostomatHelper2 pmHelper) {
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() feedback: " + feedback);
        final boolean isRetryFeedback = PostomatCodeHelper.isPostomatDialCodeA(feedback);
        // The && short-circuit increments feedbackRetries only for retry-type feedback. Example:
        // the first such answer goes 0→1 and the second 1→2, and both refresh. The third goes 2→3,
        // fails the check and shows the dialog with the confirm text hidden.
        if (isRetryFeedback && ++pmHelper.feedbackRetries < 3) {
            Logger3.logDebug(TAG, "showConfirmationPostomatDialog() 3012, 4013, 4017, 4021, 6012 feedback");
            // refreshExpiredPostomatCode has its own limit of three refreshes. Whichever limit
            // runs out first ends the retries.
            if (pmHelper.refreshExpiredPostomatCode()) {
                Logger3.logDebug(TAG, "showConfirmationPostomatDialog() refreshExpiredPostomatCode()");
            }
            else if (pmListener != null && !pmListener.isAttached()) {
                pmListener.getParentActivity().hideDialog();
            }
            return;
        }
        if (pmListener == null || pmListener.isAttached()) {
            PostomatCodeHelper.logDocumentEvent(number, "⚽", "novabox", "show\u0421onfirmationPostomatDialog");
            final FromPostomatFeedbackConfig config = AppSettings.getInstance().getPostomatFeedbackConfig();
            // The dialog cannot be built without the remote feedback config. The dismiss listener
            // is called with null so its owner still learns that the dialog is finished.
            if (config == null) {
                Logger3.logDebug(PostomatHelper2.TAG, "showConfirmationPostomatDialog() postomat_upload_feedback_config == null");
                PostomatCodeHelper.logDocumentEvent(number, "⚽", "ble", "postomat_upload_feedback_config == null");
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
                return;
            }
            Logger3.logDebug(TAG, "showConfirmationPostomatDialog() MaterialDialogBuilder()");
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
            final View contentView = LayoutInflater.from(activity).inflate(2131558485, null);
            ((TextView) contentView.findViewById(2131364315)).setText(number);
            ((TextView) contentView.findViewById(R.id.title)).setText(AppSettings.getInstance().getConfigString("send_from_postomat", "upload_parcel_dialog_title", ""));
            // In this branch the screen is either null or attached, so the repeat button is hidden
            // only when there is no screen to retry on.
            if (pmListener == null || !pmListener.isAttached()) {
                contentView.findViewById(ua.selnezo.R.id.button_repeat).setVisibility(View.GONE);
            }
            // Retry-type feedback that reaches this point has used up its refreshes. The view that
            // receives config.feedback.confirm text below is hidden.
            if (isRetryFeedback) {
                contentView.findViewById(2131363395).setVisibility(View.GONE);
                Logger3.logDebug(TAG, "showConfirmationPostomatDialog() 1012,3012,4012,4013,4017,4021,6012 feedback");
            }
            ((TextView) contentView.findViewById(2131363395)).setText(config.feedback.confirm);
            ((TextView) contentView.findViewById(2131363671)).setText(config.feedback.reopen);
            ((TextView) contentView.findViewById(2131363023)).setText(config.feedback.needBiggerCell);
            ((TextView) contentView.findViewById(2131364017)).setText(config.feedback.contactSupport);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.close_dialog_text)).setText(config.confirmAlert.title);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.backToParcel)).setText(config.confirmAlert.backToParcel);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.close_dialog_delete_txt)).setText(AppSettings.getInstance().getConfigString("send_from_postomat", "upload_parcel_cancel_confirm", ""));
            ((TextView) contentView.findViewById(ua.selnezo.R.id.backToFeedback)).setText(config.confirmAlert.backToFeedback);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.bigger_dialog_text)).setText(config.needBiggerAlert.title);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.bigger_dialog_cancel_txt)).setText(config.feedback.close);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.bigger_dialog_ok_txt)).setText(2131890244);
            ((TextView) contentView.findViewById(ua.selnezo.R.id.close_txt)).setText(config.feedback.close);
            dialogBuilder.customView(contentView, false);
            // The dialog is not cancelable and ignores outside touches, so only its own buttons
            // close it.
            final MaterialDialog dialog = dialogBuilder.cancelable(false).canceledOnTouchOutside(false).build();
            contentView.findViewById(ua.selnezo.R.id.button_ok).setOnClickListener(v -> onConfirmClick(dialog, number, activity, pmHelper, v));
            contentView.findViewById(ua.selnezo.R.id.button_repeat).setOnClickListener(v -> onRetryClick(dialog, number, pmHelper, v));
            contentView.findViewById(ua.selnezo.R.id.button_larger).setOnClickListener(v -> onNeedLargerClick(contentView, v));
            contentView.findViewById(ua.selnezo.R.id.bigger_dialog_cancel).setOnClickListener(v -> onNeedLargerCancelClick(contentView, v));
            contentView.findViewById(ua.selnezo.R.id.bigger_dialog_ok).setOnClickListener(v -> onLargerCellClick(dialog, number, pmHelper, v));
            contentView.findViewById(ua.selnezo.R.id.button_support).setOnClickListener(v -> onSupportClick(config, activity, dialog, number, v));
            contentView.findViewById(ua.selnezo.R.id.close).setOnClickListener(v -> onCloseClick(number, contentView, v));
            contentView.findViewById(ua.selnezo.R.id.backToFeedback).setOnClickListener(v -> onBackToFeedbackClick(contentView, v));
            contentView.findViewById(ua.selnezo.R.id.close_dialog).setOnClickListener(v -> onCloseDialogClick(contentView, v));
            contentView.findViewById(ua.selnezo.R.id.close_parrent_dialogl).setOnClickListener(v -> onCloseParentDialogClick(contentView, dialog, v));
            contentView.findViewById(ua.selnezo.R.id.close_dialog_delete).setOnClickListener(v -> onDeleteDocumentClick(dialog, pmListener, v));
            // A dismiss listener is attached only when one is given. The helper's own calls pass
            // null.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            dialog.show();
            PostomatHelper2.dialogNumber = number;
            return;
        }
        Logger3.logDebug(TAG, "showConfirmationPostomatDialog() pmListener is dead");
        // This is reached only when pmListener is non-null but not alive. The number and feedback
        // go to a new ConfirmActivity, which shows the dialog itself.
        final Intent postomatActivityIntent = new Intent();
        postomatActivityIntent.setClass(NovaPoshtaApp.getAppContext(), ConfirmActivity.class);
        postomatActivityIntent.putExtra(ConfirmActivity.DOC_NUMBER_EXTRA, pmListener.getCode());
        postomatActivityIntent.putExtra(ConfirmActivity.FEEDBACK_EXTRA, feedback);
        postomatActivityIntent.putExtra(ConfirmActivity.IS_EN_EXTRA, false);
        // The application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        postomatActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovaPoshtaApp.getAppContext().startActivity(postomatActivityIntent);
        // Dropping the screen makes isWalkingDead true for this helper. Its later transitions then
        // collapse into EXIT, and ConfirmActivity carries the rest.
        pmHelper.postomatView = null;
    }

    /**
     * Shows the upload guide. Its title, description and button text come from the
     * postomat_upload_guide config section, and one view dismisses it.
     */
    public static void showUploadGuideDialog(final Context context) {
        final View contentView = LayoutInflater.from(context).inflate(2131558965, null);
        ((TextView) contentView.findViewById(R.id.title)).setText(AppSettings.getInstance().getConfigString("postomat_upload_guide", "title", ""));
        ((TextView) contentView.findViewById(ua.selnezo.R.id.desc)).setText(AppSettings.getInstance().getConfigString("postomat_upload_guide", "desc", ""));
        ((TextView) contentView.findViewById(ua.selnezo.R.id.button)).setText(AppSettings.getInstance().getConfigString("postomat_upload_guide", "button", ""));
        final MaterialDialog dialog = new MaterialDialog.Builder(context).customView(contentView, true).build();
        dialog.show();
        contentView.findViewById(2131364771).setOnClickListener(v -> onDismissClick(dialog, v));
    }

    /**
     * Asks for a bigger cell. REQUEST_BIGGER_CELL fetches a new code with requestBiggerCell true,
     * which bypasses both cached codes, and goes to CONNECT on success.
     */
    private static void onLargerCellClick(final MaterialDialog dialog, final String number, final PostomatHelper2 pmListener, final View v) {
        dialog.dismiss();
        PostomatCodeHelper.logEvent(number, "click_button_larger");
        if (pmListener != null) {
            Logger3.logDebug(PostomatHelper2.TAG, "showConfirmationPostomatDialog() needLarger = true, setState(PMState.GET_CODE)");
            pmListener.setState(PostomatStage.REQUEST_BIGGER_CELL);
        }
    }

    /**
     * Dials the support number from the feedback config, sends two analytics events, closes the
     * dialog and logs the click for the document.
     */
    private static void onSupportClick(final FromPostomatFeedbackConfig config, final Activity activity, final MaterialDialog dialog, final String number, final View v) {
        final String phoneNumber = config.contactSupportPhone.number;
        AnalyticsHelper.sendEvent("click", "call to support", "call to: " + phoneNumber);
        PhoneCaller.call(activity, phoneNumber);
        AnalyticsHelper3.logSimpleEvent("click_phone_help_center");
        dialog.dismiss();
        PostomatCodeHelper.logEvent(number, "click_button_support");
    }

    /**
     * The normal-size fetch returns quietly for a dead screen. The two-argument form does not
     * check the screen itself.
     */
    private void fetchPostomatCode(PostomatStage onSuccessState) {
        if (isWalkingDead()) {
            return;
        }
        this.fetchPostomatCode(onSuccessState, false);
    }

    /**
     * Returns true when a new fetch was started or one is already in flight. Returns false once
     * three refreshes are used up or the screen is gone. The code is removed first, so even a
     * false result leaves no stored code for the document.
     */
    boolean refreshExpiredPostomatCode() {
        Logger3.logDebug(PostomatHelper2.TAG, "refreshExpiredPostomatCode() state: " + state + " refreshPostomatCodeTries: " + refreshTries);
        if (++refreshTries < 4) {
            removePostomatCode();
            if (!isWalkingDead()) {
                // If a request is already active, it is not duplicated. Otherwise the throttle is
                // reset before fetching again with CONNECT as the next stage.
                synchronized (PostomatHelper2.requestLock) {
                    if (PostomatHelper2.requestLock.isActive()) {
                        Logger3.logDebug(PostomatHelper2.TAG, "refreshExpiredPostomatCode() isRequestingCode()");
                        return true;
                    }
                    PostomatHelper2.requestLock.reset();
                }
                Logger3.logDebug(PostomatHelper2.TAG, "refreshExpiredPostomatCode() getPostomatCode(PMState.CONNECT)");
                fetchPostomatCode(PostomatStage.CONNECT);
                return true;
            }
        }
        Logger3.logDebug(PostomatHelper2.TAG, "refreshExpiredPostomatCode() refreshPostomatCodeTries expired");
        return false;
    }

    /**
     * Marks the adapter as turning on and stamps the time the 5 s limit is measured from. It then
     * shows progress and schedules the first poll 256 ms later.
     */
    private void startBluetoothEnable(PostomatStage onSuccessState) {
        bluetoothTurningOn = true;
        postomatView.showMessageRes(2131890424);
        bluetoothTurnOnStartTime = System.currentTimeMillis();
        postomatView.showPostomatProgress();
        this.postponeBluetoothWait(onSuccessState);
        sendStatusLog("⚽", "ble", "Waiting for Bluetooth turning on");
    }

    /**
     * Starts a city location request only when location is enabled and at least one location
     * permission is held. Example: with two permissions in the list and one denied, delta has
     * length 1, which is below 2, so the request still goes ahead.
     */
    public void requestFusedLocation(Context context) {
        Logger3.logDebug(TAG, "requestFusedLocation(): state: " + state);
        PermissionHelper.requestPermissions(LimitsConfig.locationPermissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Logger3.logDebug(PostomatHelper2.TAG, "requestFusedLocation(): onAllPermissionsGranted(): getFusedLocation()");
                if (!isWalkingDead() && CityLocationListener.isLocationEnabled(context)) {
                    CityLocationListener.requestCityLocation(context);
                }
            }

            @Override
            public void onPermissionsDenied(String[] delta) {
                Logger3.logDebug(PostomatHelper2.TAG, "requestFusedLocation(): onPermissionsDelta(): " + Arrays.toString(delta) + " getFusedLocation()");
                if (delta.length < LimitsConfig.locationPermissions.length && !isWalkingDead() && CityLocationListener.isLocationEnabled(context)) {
                    CityLocationListener.requestCityLocation(context);
                }
            }
        });
    }

    /**
     * Ends the Bluetooth part of the flow. connectFailed makes onResume skip restarts, the stage
     * moves to CONNECT_FAIL, and one second later onBluetoothPermissionFailed dismisses the
     * screen. On Android 12+, a dialog also shows the no-nearby-devices message from settings.
     */
    void onBluetoothPermissionDenied() {
        Logger3.logDebug(PostomatHelper2.TAG, "onBTPermissionFailed() state: " + state + " setState(PMState.CONNECT_FAIL)");
        bluetoothTurningOn = false;
        connectFailed = true;
        if (VersionUtils.getSdkVersion() < 31) {
            postomatView.showMessageRes(2131890426);
        }
        else {
            postomatView.showMessageRes(2131890427);
            Logger3.logDebug(PostomatHelper2.TAG, "showNoNearbyPermissionSnackBar(): state: " + state);
            postomatView.getParentActivity().showDelayedActionDialog("", AppSettings.getInstance().getNoNearbyMessage(), null);
        }
        postomatView.restoreState();
        setState(PostomatStage.CONNECT_FAIL);
        postomatView.postDelayed(this::onBluetoothPermissionFailed, 1000L);
    }

    /**
     * Result handler below Android 12. The flow goes on to enabling the adapter only when
     * allCountsZero accepts the result for BLUETOOTH_PERMISSIONS. Anything else, including an
     * exception while reading the map, ends in onBluetoothPermissionDenied.
     */
    private void onBluetoothPermissionsResult(PostomatStage onSuccessState, final Map result) {
        if (isWalkingDead()) {
            return;
        }
        try {
            if (PostomatCodeHelper.allCountsZero(result, BLUETOOTH_PERMISSIONS)) {
                this.checkBluetoothEnabled(onSuccessState);
            }
            else {
                Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): Permissions not granted: onBTPermissionFailed()");
                sendStatusLog("🔴", "ble", "AOS<12 | BLUETOOTH or BLUETOOTH_ADMIN Permissions not granted");
                onBluetoothPermissionDenied();
            }
        }
        catch (Throwable ex) {
            Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): onBTPermissionFailed(), exception: " + ex.getMessage());
            sendStatusLog("🔴", "ble", "AOS<12 | Bluetooth turning on exception on results: " + ex.getMessage());
            onBluetoothPermissionDenied();
        }
    }

    /**
     * Android 12+ counterpart of the handler above, with the same check but no exception guard.
     */
    private void onBluetoothPermissionsResultAndroid12(PostomatStage onSuccessState, Map result) {
        if (isWalkingDead()) {
            return;
        }
        if (PostomatCodeHelper.allCountsZero(result, BLUETOOTH_PERMISSIONS)) {
            this.checkBluetoothEnabled(onSuccessState);
        }
        else {
            Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): AOS12+ Permissions not granted");
            sendStatusLog("🔴", "ble", "AOS12+ | BLUETOOTH_CONNECT Permissions not granted");
            onBluetoothPermissionDenied();
        }
    }

    /**
     * Runs one second after a denial. It clears timedOut and dismisses the screen unless the
     * screen is already gone.
     */
    private void onBluetoothPermissionFailed() {
        Logger3.logDebug(PostomatHelper2.TAG, "onBTPermissionFailed() postDelayed() state: " + state);
        if (isWalkingDead()) {
            return;
        }
        timedOut = false;
        postomatView.dismiss();
    }

    /**
     * The order matters. The document status is checked first, then the in-memory code, then the
     * code stored in Realm, and only then the server. A bigger-cell request skips both caches.
     * Example: a valid stored code with requestBiggerCell false is used through
     * onPostomatCodeReceived without saving, while the same call with true goes to the server.
     */
    private void fetchPostomatCode(PostomatStage onSuccessState, boolean requestBiggerCell) {
        Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): " + postomatCode + ", state: " + state + " onSuccessState: " + onSuccessState + " requestedBiggerCell: " + requestBiggerCell);
        final String number = getDocumentNumber();
        // On false, isCellCanBeOpenedOrPlace has already moved the flow to EXIT through
        // onParcelPlaced or onCellCannotBeOpened. setState's same-stage rule makes the EXIT below
        // a no-op.
        if (!this.isCellCanBeOpenedOrPlace(postomatView.getRealm(), number)) {
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): can't PlaceParcelToCell: setState(PMState.EXIT)");
            sendStatusLog("🔴", "check", "Sender/ID can't PlaceParcelToCell");
            setState(PostomatStage.EXIT);
            return;
        }
        if (!requestBiggerCell && postomatCode != null && postomatCode.isValid(true)) {
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): setState(onSuccessState): " + onSuccessState);
            sendStatusLog("🟢", "check", "Sender/ID has valid postomatCode: " + postomatCode.toDisplayString() + ", isBig: " + postomatCode.isLarge + " needBig: " + requestBiggerCell);
            setState(onSuccessState);
            return;
        }
        // The code stored for the document is the second cache. It is reused without saving
        // because it is already stored.
        final PostomatCode code = PostomatCodeHelper.getPostomatCodeForInternet(postomatView.getRealm(), number);
        if (!requestBiggerCell && code != null && code.isValid(true)) {
            ToastHelper.showToastMessage("Дістали кешований код:" + code.toDisplayString() + ", isBig: " + code.isLarge + " needBig: " + requestBiggerCell);
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): onGotPostomatCode(" + code + ", false, " + onSuccessState + ")");
            sendStatusLog("🟢", "check", "Sender/ID has valid cached code: " + code.toDisplayString() + ", isBig: " + code.isLarge + " needBig: " + requestBiggerCell);
            this.onPostomatCodeReceived(code, false, onSuccessState);
            return;
        }
        // An expired stored code is deleted before asking the server, so a later call cannot pick
        // it up again.
        if (code != null && !code.isValid(true)) {
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): removePostomatCode()");
            sendStatusLog("🔴", "check", "Sender/ID remove expired code" + code.toDisplayString());
            removePostomatCode();
        }
        // When offline with no usable code, the flow cannot go on. The activity's dialog is
        // hidden, and showOpenErrorAndExit releases Bluetooth and dismisses the screen.
        if (!NovaPoshtaApp.isStateLoaded()) {
            postomatView.getParentActivity().hideDialog();
            ToastHelper.showToastMessage("Немає Інтернету, кешований код поштомату - тухлий/нема/треба більшу ячейку = безвихідь");
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): onOpenCellError(): No code and Internet -> onOpenCellError()");
            sendStatusLog("🔴", "check", "Sender/ID needBiggerCell: " + requestBiggerCell + " No valid cached code/No Internet: exit");
            this.showOpenErrorAndExit();
            return;
        }
        synchronized (PostomatHelper2.requestLock) {
            // When updateState refuses, an active request drops this call. A still-valid code in
            // memory instead tells the user to wait a minute. In both cases the stage does not
            // change. If neither holds, the request goes ahead despite the refusal.
            if (!PostomatHelper2.requestLock.updateState(requestBiggerCell)) {
                if (PostomatHelper2.requestLock.isActive()) {
                    ToastHelper.showToastMessage("Запит коду поштомату: вже у процесі");
                    Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): request in progress, skip");
                    sendStatusLog("🔵", "check", "Sender/ID request in progress, needBiggerCell: " + requestBiggerCell + ", requestedBiggerCell: " + requestBiggerCell + ", skip");
                    return;
                }
                if (this.postomatCode != null && this.postomatCode.isValid(true)) {
                    ToastHelper.showToastMessage("Зачекайте будьласка 1хв й повторіть");
                    Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): too many requests, skip/cancel");
                    sendStatusLog("🔵", "check", "Sender/ID oo many requests, needBiggerCell: " + requestBiggerCell + ", skip/cancel");
                    return;
                }
            }
            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCode, needBiggerCell: " + requestBiggerCell);
            sendStatusLog("⚽", "novabox", "getUploadCode, needBiggerCell: " + requestBiggerCell);
            APIHelper.getUploadCodeByInternetDocument(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    // The callback takes the shared lock, so the throttle update and
                    // onPostomatCodeReceived, including its save, run under it. Only the first
                    // element of response.data is read.
                    synchronized (PostomatHelper2.requestLock) {
                        PostomatHelper2.requestLock.startCooldown();
                        final PostomatCode code = PostomatCode.fromStorage(response.data.get(0), requestBiggerCell);
                        if (code.isValid(true)) {
                            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCode got: " + code + " needBig: " + requestBiggerCell);
                            PostomatHelper2.this.sendStatusLog("🟢", "novabox", "getUploadCode needBiggerCell: " + requestBiggerCell + " | code: " + code.toDisplayString() + ", isBig: " + code.isLarge + " needBig: " + requestBiggerCell);
                            ToastHelper.showToastMessage("Отримано й кешовано поштоматний код: " + code.toDisplayString() + ", isBig: " + code.isLarge + " needBig: " + requestBiggerCell);
                            PostomatHelper2.this.onPostomatCodeReceived(code, true, onSuccessState);
                        }
                        else {
                            Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCodeByInternetDocument() invalid code: " + code + " needBig: " + requestBiggerCell);
                            PostomatHelper2.this.sendStatusLog("🔴", "novabox", "getUploadCode needBiggerCell: " + requestBiggerCell + " | invalid code: " + code.toDisplayString());
                            ToastHelper.showToastMessage("Отримано НЕВАЛІДНИЙ поштоматний код: " + code.toDisplayString());
                            // An invalid code from the server ends the flow. A gone screen ends at
                            // EXIT. Otherwise an API error is shown and showOpenErrorAndExit runs.
                            if (isWalkingDead()) {
                                Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCodeByInternetDocument() invalid code/isDeadListener: setState(PMState.EXIT)");
                                PostomatHelper2.this.setState(PostomatStage.EXIT);
                            }
                            else {
                                Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCodeByInternetDocument() invalid code: onOpenCellError()");
                                PostomatHelper2.this.postomatView.getParentActivity().showApiError(null);
                                PostomatHelper2.this.showOpenErrorAndExit();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(APIError e) {
                    synchronized (PostomatHelper2.requestLock) {
                        PostomatHelper2.requestLock.reset();
                    }
                    // e may be null, and "N/A" then stands in the log line.
                    String errorMessage;
                    if (e != null) {
                        errorMessage = e.getMessage();
                    }
                    else {
                        errorMessage = "N/A";
                    }
                    Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCode onFailure(): " + errorMessage);
                    PostomatHelper2.this.sendStatusLog("🔴", "novabox", "getUploadCode needBiggerCell: " + requestBiggerCell + " ERROR: " + errorMessage);
                    if (e != null) {
                        ToastHelper.showToastMessage("Помилка запиту коду поштомату : " + errorMessage + "\nкешований код тухлий або нема = безвихідь");
                    }
                    else {
                        ToastHelper.showToastMessage("Невідома помилка запиту коду поштомату, кешований код тухлий або нема = безвихідь");
                    }
                    if (isWalkingDead()) {
                        Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCodeByInternetDocument() isDeadListener: setState(PMState.EXIT)");
                        PostomatHelper2.this.setState(PostomatStage.EXIT);
                    }
                    else {
                        Logger3.logDebug(PostomatHelper2.TAG, "getPostomatCode(): getUploadCodeByInternetDocument() failure: onOpenCellError()");
                        PostomatHelper2.this.showOpenErrorAndExit();
                    }
                }
            }, number, requestBiggerCell);
        }
    }

    /**
     * Turns the adapter on if needed and enters onSuccessState once it is on. Below Android 12,
     * the app calls enable() itself. From 12 on, it asks the user with ACTION_REQUEST_ENABLE under
     * request code 1. In both cases startBluetoothEnable starts the poll, and the poll, not this
     * method, moves the stage on.
     */
    private void checkBluetoothEnabled(PostomatStage onSuccessState) {
        if (isWalkingDead()) {
            return;
        }
        // A new attempt after permissions are granted clears any earlier failure mark.
        this.connectFailed = false;
        if (VersionUtils.getSdkVersion() < 31) {
            if (bluetoothAdapter.isEnabled()) {
                sendStatusLog("🟢", "ble", "AOS<12 | BT already turned on");
                setState(onSuccessState);
            }
            else {
                sendStatusLog("⚽", "ble", "AOS<12 | BT turning on");
                startBluetoothEnable(onSuccessState);
                bluetoothAdapter.enable();
            }
        }
        else if (bluetoothAdapter.isEnabled()) {
            sendStatusLog("🟢", "ble", "AOS12+ | BT already turned on");
            setState(onSuccessState);
        }
        else {
            // If starting the system enable prompt throws, the error is handled like a permission
            // denial.
            final Intent enableBleIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                this.postomatView.getParentActivity().startActivityForResult(enableBleIntent, 1);
                startBluetoothEnable(onSuccessState);
            }
            catch (Exception ex) {
                Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): AOS12+ ACTION_REQUEST_ENABLE() exception: " + ex.getMessage());
                sendStatusLog("🔴", "ble", "AOS12+ | startActivityForResult BluetoothAdapter.ACTION_REQUEST_ENABLE exception");
                this.onBluetoothPermissionDenied();
            }
        }
    }

    /**
     * Reached when PermissionHelper reports missing permissions. It asks again through the parent
     * activity and routes the result by SDK level. A throw while requesting shows an error toast
     * and is treated as a denial.
     */
    private void checkBluetoothPermissions(PostomatStage onSuccessState) {
        if (isWalkingDead()) {
            return;
        }
        Logger3.logDebug(PostomatHelper2.TAG, "checkBluetoothRequirements(): BT Permissions request and turning on");
        if (VersionUtils.getSdkVersion() < 31) {
            sendStatusLog("⚽", "ble", "AOS<12 | BT Permissions request and turning on");
            try {
                this.postomatView.getParentActivity().requestPermissionsWithCallback(result -> onBluetoothPermissionsResult(onSuccessState, result), BLUETOOTH_PERMISSIONS);
            }
            catch (Throwable ex) {
                Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): onBTPermissionFailed(), exception: " + ex.getMessage());
                sendStatusLog("🔴", "ble", "AOS<12 | Bluetooth turning on exception: " + ex.getMessage());
                ToastHelper.showErrorToast(2131890423);
                onBluetoothPermissionDenied();
            }
        }
        else {
            sendStatusLog("⚽", "ble", "AOS12+ | BT Permission request and turning on");
            try {
                this.postomatView.getParentActivity().requestPermissionsWithCallback(result -> onBluetoothPermissionsResultAndroid12(onSuccessState, result), BLUETOOTH_PERMISSIONS);
            }
            catch (Exception ex2) {
                Logger3.logWarning(PostomatHelper2.TAG, "checkBluetoothRequirements(): AOS12+ Bluetooth turning on exception: " + ex2.getMessage());
                sendStatusLog("🔴", "ble", "AOS12+ | Bluetooth turning on exception: " + ex2.getMessage());
                ToastHelper.showErrorToast(2131890423);
                onBluetoothPermissionDenied();
            }
        }
    }

    /**
     * Scanning needs both BLUETOOTH_CONNECT and BLUETOOTH_SCAN to pass allCountsZero. A partial
     * grant goes on at TURN_ON_BT. A null or empty result is treated as a denial.
     */
    private void onScanPermissionResult(final Map result) {
        if (isWalkingDead()) {
            return;
        }
        if (result != null && !result.isEmpty()) {
            if (PostomatCodeHelper.allCountsZero(result, "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")) {
                Logger3.logDebug(PostomatHelper2.TAG, "requestScanPermission() setState(PMState.SCAN)");
                sendStatusLog("🟢", "ble", "AOS12+ | requestScanPermission_ID GRANTED");
                setState(PostomatStage.SCAN);
            }
            else {
                Logger3.logDebug(PostomatHelper2.TAG, "requestScanPermission()) BLUETOOTH_SCAN not granted, skip scan: setState(PMState.TURN_ON_BT)");
                sendStatusLog("🔓", "ble", "AOS12+ | requestScanPermission_ID NO BLUETOOTH_SCAN Permissions, skip scan");
                setState(PostomatStage.TURN_ON_BT);
            }
        }
        else {
            Logger3.logDebug(PostomatHelper2.TAG, "requestScanPermission() onBTPermissionFailed()");
            sendStatusLog("🔴", "ble", "AOS12+ | requestScanPermission_ID failed: no result");
            this.onBluetoothPermissionDenied();
        }
    }

    /**
     * Posts one poll 256 ms ahead. While the adapter stays off, waitForBluetoothEnabled posts
     * again through checkBluetoothRequirements.
     */
    private void postponeBluetoothWait(final PostomatStage onSuccessState) {
        this.postomatView.postDelayed(() -> waitForBluetoothEnabled(onSuccessState), 256L);
    }

    /**
     * Runs one second after RECONNECT. The attempt count goes into the analytics trace before the
     * next CONNECT.
     */
    private void onReconnect() {
        sendStatusLog("⚽", "ble", "reconnect");
        Logger3.logDebug(PostomatHelper2.TAG, "setState() case RECONNECT: postDelayed setState(PMState.CONNECT)");
        this.analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.Attempts.getKey(), String.valueOf(this.connectCounter));
        setState(PostomatStage.CONNECT);
    }

    /**
     * Setting CONNECT_FAIL or EXIT again is ignored, so failure and exit paths can call this
     * freely without rerunning their handler. Other stages may be entered again, such as
     * SCAN_FOUND after onResume. args travel with the posted handler: CLICK passes the previous
     * stage name, and OPEN_CELL_ANSWER passes the feedback.
     */
    private void setState(PostomatStage newState, String... args) {
        if (newState == this.state && (this.state == PostomatStage.CONNECT_FAIL || this.state == PostomatStage.EXIT)) {
            Logger3.logDebug(PostomatHelper2.TAG, "setState() to: " + newState + " from: " + this.state + " same state already");
            return;
        }
        Logger3.logDebug(PostomatHelper2.TAG, "setState() to: " + newState + " from: " + this.state);
        // The stage is stored before the dead check, so the check below compares the requested
        // stage against EXIT.
        this.state = newState;
        // Once the screen is gone, every other transition collapses into EXIT here, and so does
        // EXIT itself once the view is null. The scan and the connection are stopped, and no
        // handler is posted for it.
        if (this.isWalkingDead() && (this.state != PostomatStage.EXIT || this.postomatView == null)) {
            this.state = PostomatStage.EXIT;
            if (this.controllerClient != null) {
                this.controllerClient.stopScan();
                this.controllerClient.disconnect();
            }
            Logger3.logDebug(PostomatHelper2.TAG, "Walking Dead...");
            return;
        }
        // The handler runs on a later turn of the view's queue, so a setState call made inside a
        // handler never recurses. onStateChanged reads this.state when it runs, not the state this
        // call asked for. If two calls land before the queue drains, both posted runs act on the
        // later state. For example, disconnectAndExit sets CONNECT_FAIL and then EXIT, so the
        // EXIT case runs twice and the CONNECT_FAIL case never runs.
        this.postomatView.postDelayed(() -> this.onStateChanged(args), 0L);
    }

    /**
     * Each case starts a step that later calls setState, moves straight to the next stage, or only
     * records analytics and logs.
     */
    private void onStateChanged(String[] args) {
        switch (this.state) {
            case START:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case START");
                this.analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.None.getKey());
                break;
            case CHECK:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CHECK: check()");
                this.checkPostomatCode();
                break;
            // The location request runs next to the fine-location permission check. Only the
            // permission result chooses between TURN_ON_LOCATION and NO_LOCATION.
            case CHECK_LOCATION:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CHECK_LOCATION_PERMISSION: checkLocationPermission()");
                this.requestFusedLocation(this.postomatView.getParentActivity());
                this.checkLocationPermission();
                break;
            case TURN_ON_LOCATION:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case TURN_ON_LOCATION: requestScanPermission()");
                this.requestScanPermission();
                break;
            // The scan cannot run without location, so skipScan is set and the flow later connects
            // by address.
            case NO_LOCATION:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case NO_LOCATION: skipScan = true, setState(PMState.TURN_ON_BT)");
                this.skipScan = true;
                setState(PostomatStage.TURN_ON_BT);
                break;
            case TURN_ON_BT:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case TURN_ON_BT: checkBluetoothRequirements(PMState.BT_TURNED_ON)");
                this.checkBluetoothRequirements(PostomatStage.BT_TURNED_ON);
                break;
            case BT_TURNED_ON:
                // With no code at this point, it is fetched again with TURN_ON_BT as the next
                // stage. The Bluetooth check then reruns before BT_TURNED_ON is reached once more.
                if (this.postomatCode == null) {
                    ErrorLogger.logMessage("No ID postomatCode at BT_TURNED_ON");
                    Logger3.logDebug(PostomatHelper2.TAG, "setState() case BT_TURNED_ON: postomatCode == null -> getPostomatCode(PMState.TURN_ON_BT)");
                    this.fetchPostomatCode(PostomatStage.TURN_ON_BT);
                    break;
                }
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case BT_TURNED_ON: setState(PMState.SCAN)");
                setState(PostomatStage.SCAN);
                break;
            case SCAN:
                if (this.postomatCode == null) {
                    Logger3.logDebug(PostomatHelper2.TAG, "setState() case SCAN: postomatCode == null -> getPostomatCode(PMState.TURN_ON_BT)");
                    ErrorLogger.logMessage("No ID postomatCode at SCAN");
                    this.fetchPostomatCode(PostomatStage.TURN_ON_BT);
                    break;
                }
                // With skipScan, the search counts as already done. scanStartTime is set 500 to
                // 1000 ms in the past, because nextInt's upper bound is exclusive. SCAN_FOUND then
                // records a duration in that range; a draw of 730 gives about 730 ms.
                if (this.skipScan) {
                    Logger3.logDebug(PostomatHelper2.TAG, "setState() case SCAN: skipScan -> setState(PMState.SCAN_FOUND)");
                    this.scanStartTime = System.currentTimeMillis() - ThreadLocalRandom.current().nextInt(500, 1001);
                    setState(PostomatStage.SCAN_FOUND);
                    break;
                }
                // A real scan starts the analytics trace and another location request before
                // startScan.
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case SCAN: requestFusedLocation(), scan()");
                this.requestFusedLocation(this.postomatView.getParentActivity());
                this.analytics.start();
                this.scanStartTime = System.currentTimeMillis();
                this.postomatView.showMessageRes(2131890407);
                this.postomatView.showPostomatProgress();
                this.startScan();
                break;
            // Enables the open button, and the user's click then leads CLICK → CONNECT. Durations
            // of 16 ms or less are not recorded. scanStartTime is zeroed, so a later SCAN_FOUND,
            // such as one entered again through onResume, records nothing.
            case SCAN_FOUND:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case SCAN_FOUND: setButtonEnable(true)");
                this.postomatView.clearCode();
                this.postomatView.restoreState();
                this.postomatView.setButtonEnabled(true);
                this.postomatView.setProgressRes(View.VISIBLE);
                this.postomatView.setErrorRes(2131890404);
                this.analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.OpenCell.getKey());
                if (this.scanStartTime > 0L) {
                    final long scanDuration = System.currentTimeMillis() - this.scanStartTime;
                    if (scanDuration > 16L) {
                        this.analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.SearchDuration.getKey(), String.valueOf(scanDuration));
                    }
                    this.scanStartTime = 0L;
                    break;
                }
                break;
            // args[0] is the stage name passed by onClick. It is parsed only for this log line.
            case CLICK:
                this.postomatView.setButtonEnabled(false);
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CLICK: clickedState: " + PostomatStage.valueOf(args[0]) + " setState(PMState.CONNECT)");
                this.postomatView.showPostomatProgress();
                setState(PostomatStage.CONNECT);
                break;
            // The dialog's retry starts over with a zero reconnect counter but keeps the current
            // code and skipScan. Bluetooth is rechecked before CONNECT.
            case DIALOG_RETRY_CLICK:
                this.connectCounter = 0;
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CLICK_REPEAT: connectCounter: " + this.connectCounter);
                this.checkBluetoothRequirements(PostomatStage.CONNECT);
                break;
            // Each connect attempt rechecks Bluetooth first, because the adapter or its
            // permissions may have changed since the last step. ESTABLISH_CONNECTION follows once
            // the adapter is on. Only the scan path starts another location request here.
            case CONNECT:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CONNECT: skipScan: " + this.skipScan);
                this.analytics.start();
                this.postomatView.showPostomatProgress();
                this.postomatView.showSuccess();
                if (this.skipScan) {
                    this.postomatView.showMessageRes(2131890402);
                }
                else {
                    this.postomatView.showMessageRes(2131890408);
                    this.requestFusedLocation(this.postomatView.getParentActivity());
                }
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CONNECT: checkBluetoothRequirements(PMState.ESTABLISH_CONNECTION)");
                this.checkBluetoothRequirements(PostomatStage.ESTABLISH_CONNECTION);
                break;
            case ESTABLISH_CONNECTION:
                // Without a scan, the address is connected first. A successful connect enters
                // OPEN_CELL, where openCell writes the code over that connection.
                if (this.skipScan) {
                    Logger3.logDebug(PostomatHelper2.TAG, "setState() case ESTABLISH_CONNECTION: connectWithoutScan()");
                    this.analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.OpenCell.getKey());
                    this.openCellStartTime = System.currentTimeMillis();
                    this.connectWithoutScan();
                    break;
                }
                // After a scan, no separate connect happens. sendCommand in openCell connects and
                // writes.
                setState(PostomatStage.OPEN_CELL);
                break;
            case OPEN_CELL:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case OPEN_CELL: skipScan: " + this.skipScan);
                this.openCellStartTime = System.currentTimeMillis();
                this.openCell();
                break;
            // The open duration is measured from the last OPEN_CELL entry. That entry overwrites
            // the time stamped at ESTABLISH_CONNECTION on the direct path.
            case OPEN_CELL_ANSWER:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case OPEN_CELL_ANSWER");
                if (this.openCellStartTime > 0L) {
                    this.analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.OpenDuration.getKey(), String.valueOf(System.currentTimeMillis() - this.openCellStartTime));
                    this.openCellStartTime = 0L;
                }
                this.analytics.stop();
                this.postomatView.setProgressRes(View.GONE);
                final String feedback = (args != null && args.length > 0) ? args[0] : null;
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case OPEN_CELL_ANSWER, feedback: " + feedback);
                // Feedback that isPostomatDialCodeB recognises triggers a reconnect instead of the
                // dialog. Any other answer, including the "empty bytes[]" label, opens the
                // confirmation dialog, and a fixed cell-opened feedback is sent to the server.
                if (PostomatCodeHelper.isPostomatDialCodeB(feedback)) {
                    sendStatusLog("⚽", "ble", "try to reconnect on feedback: " + feedback);
                    setState(PostomatStage.RECONNECT);
                    break;
                }
                showConfirmationDialog(this.postomatView.getCode(), feedback, this.postomatView, this.postomatView.getParentActivity(), null, this);
                this.postomatView.clearCode();
                this.postomatView.restoreState();
                this.sendCellOpenedLog();
                break;
            // Counter example: starting from 0, the first RECONNECT makes 1 and the second makes
            // 2, and both retry after one second. The third makes 3, fails the check below 3 and
            // ends with showOpenErrorAndExit.
            case RECONNECT:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case RECONNECT: connectCounter: " + this.connectCounter);
                ++this.connectCounter;
                if (this.connectCounter < 3) {
                    this.postomatView.postDelayed(this::onReconnect, 1000L);
                    break;
                }
                this.postomatView.clearCode();
                this.postomatView.restoreState();
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case RECONNECT: onOpenCellError()");
                this.showOpenErrorAndExit();
                break;
            // Nothing runs here. Callers do the failure work themselves, as onConnectFailed does
            // after setting this stage.
            case CONNECT_FAIL:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case CONNECT_FAIL");
                break;
            case EXIT:
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case EXIT");
                this.analytics.stop();
                break;
            // The screen is checked again because it may have detached between setState and this
            // posted run. A live screen gets a bigger-cell fetch that goes to CONNECT on success.
            case REQUEST_BIGGER_CELL:
                if (this.isWalkingDead()) {
                    Logger3.logDebug(PostomatHelper2.TAG, "setState() case GET_CODE: getPostomatCode(PMState.EXIT)");
                    setState(PostomatStage.EXIT);
                    break;
                }
                this.postomatView.showPostomatProgress();
                this.postomatView.showMessageRes(2131890379);
                Logger3.logDebug(PostomatHelper2.TAG, "setState() case GET_CODE: getPostomatCode(PMState.CONNECT)");
                this.fetchPostomatCode(PostomatStage.CONNECT, true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread. It shows the open-error message and then
     * dismisses the screen.
     */
    private void showOpenError() {
        this.postomatView.restoreState();
        this.postomatView.setProgressRes(View.GONE);
        this.postomatView.showMessageRes(2131890401);
        this.postomatView.dismiss();
        sendStatusLog("🔴", "ble", "show openError");
    }

    /**
     * The stage it leaves is CONNECT_FAIL, set by onConnectFailed, which also releases Bluetooth.
     * The error screen follows only for an attached screen. Exceptions are only logged.
     */
    private void showOpenErrorAndExit() {
        Logger3.logDebug(PostomatHelper2.TAG, "onOpenCellError() state: " + state);
        try {
            this.onConnectFailed();
            if (!this.isWalkingDead()) {
                this.postomatView.getParentActivity().runOnUiThread(this::showOpenError);
            }
        }
        catch (Exception ex) {
            Logger3.logException(ex);
            Logger3.logDebug(PostomatHelper2.TAG, "onOpenCellError() exception: " + ex.getMessage());
        }
    }

    /**
     * After a normal answer, sends a fixed feedback string for the document. When isStateLoaded is
     * false, it only logs.
     */
    private void sendCellOpenedLog() {
        Logger3.logDebug(PostomatHelper2.TAG, "sendCellOpenedLog() state: " + state);
        if (NovaPoshtaApp.isStateLoaded()) {
            sendStatusLog("⚽", "novabox", "postmachineFeedback_ID | *c101# sending...");
            APIHelper.postmachineFeedbackByInternetDocument(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    PostomatHelper2.this.sendStatusLog("🟢", "novabox", "postmachineFeedback_ID | *c101# send success");
                }

                @Override
                public void onFailure(APIError e) {
                    PostomatHelper2.this.sendStatusLog("🔴", "novabox", "postmachineFeedback_ID | *c101# send error: " + e.getMessage());
                }
            }, this.postomatView.getCode(), "*c101#");
        }
        else {
            sendStatusLog("🔓", "novabox", "postmachineFeedback_ID | *c101# send error: No Internet");
        }
    }

    /**
     * Every status line is keyed by the current document number, or by the fixed label when the
     * screen is gone.
     */
    void sendStatusLog(final String errorChar, final String logType, final String status) {
        PostomatCodeHelper.logDocumentEvent(getDocumentNumber(), errorChar, logType, status);
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked. A denial does not stop the flow but sends it to
     * NO_LOCATION and the direct-connect path.
     */
    private void checkLocationPermission() {
        if (isWalkingDead()) {
            return;
        }
        Logger3.logDebug(PostomatHelper2.TAG, "checkLocationPermission_ID check ACCESS_FINE_LOCATION Permission");
        PermissionHelper.requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Logger3.logDebug(PostomatHelper2.TAG, "checkLocationPermission() setState(PMState.TURN_ON_LOCATION)");
                PostomatHelper2.this.sendStatusLog("🔵", "check", "has ACCESS_FINE_LOCATION Permission");
                PostomatHelper2.this.setState(PostomatStage.TURN_ON_LOCATION);
            }

            @Override
            public void onPermissionsDenied(String[] delta) {
                Logger3.logDebug(PostomatHelper2.TAG, "checkLocationPermission() setState(PMState.NO_LOCATION)");
                PostomatHelper2.this.sendStatusLog("🔓", "check", "has NO ACCESS_FINE_LOCATION Permission");
                PostomatHelper2.this.setState(PostomatStage.NO_LOCATION);
            }
        });
    }

    /**
     * Converts the raw answer to text as UTF-8 with every CRLF removed. Null, empty or undecodable
     * bytes become the label "empty bytes[]". The last device label and feedback are kept in
     * preferences, and the feedback goes to LogTools and, when online, to the server. In every
     * case OPEN_CELL_ANSWER follows with the text as its argument.
     */
    private void onBluetoothAnswer(byte[] feedbackBytes, final String logString) {
        Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() state: " + state);
        String feedback;
        if (feedbackBytes != null && feedbackBytes.length > 0) {
            try {
                feedback = new String(feedbackBytes, StandardCharsets.UTF_8).replace("\r\n", "");
            }
            catch (Exception ex2) {
                feedback = "empty bytes[]";
            }
        }
        else {
            feedback = "empty bytes[]";
        }
        final String docNumber = getDocumentNumber();
        Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() feedback: " + feedback);
        sendStatusLog("⚽", "ble", "btAnswer postmachineFeedback_ID | feedback: " + feedback);
        // Each answer overwrites the values stored under these two fixed preference keys.
        PreferenceStore.getInstance().putString("BLE_LOG_POST_NAME", logString);
        PreferenceStore.getInstance().putString("BLE_LOG_POST_FEEDBACK", feedback);
        LogTools.sendPostmachineFeedback(docNumber, feedback);
        if (NovaPoshtaApp.isStateLoaded()) {
            Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() postmachineFeedbackByInternetDocument()");
            sendStatusLog("⚽", "novabox", "postmachineFeedback_ID | feedback sending...");
            // The anonymous callback needs a final copy, because feedback is assigned in several
            // branches and so is not effectively final.
            final String savedFeedback = feedback;
            APIHelper.postmachineFeedbackByInternetDocument(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() postmachineFeedbackByInternetDocument() onSuccess()");
                    PostomatHelper2.this.sendStatusLog("🟢", "novabox", "postmachineFeedback_ID | feedback send success");
                    LogTools.sendPostmachineFeedbackByInternetDocument(docNumber, savedFeedback);
                }

                @Override
                public void onFailure(APIError e) {
                    Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() postmachineFeedbackByInternetDocument() onFailure: " + e.getMessage());
                    PostomatHelper2.this.sendStatusLog("🔴", "novabox", "postmachineFeedback_ID | feedback send error: " + e.getMessage());
                }
            }, docNumber, feedback);
        }
        else {
            Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() postmachineFeedbackByInternetDocument() error: No Internet");
            sendStatusLog("🔓", "novabox", "postmachineFeedback_ID | feedback send error: No Internet");
        }
        Logger3.logDebug(PostomatHelper2.TAG, "btAnswer() setState(PMState.OPEN_CELL_ANSWER, " + feedback + ")");
        this.setState(PostomatStage.OPEN_CELL_ANSWER, feedback);
    }

    /**
     * Both false paths have already moved the flow to EXIT through onParcelPlaced or
     * onCellCannotBeOpened, so callers only need to return. An already placed parcel is checked
     * first and shown as a success.
     */
    private boolean isCellCanBeOpenedOrPlace(final Realm realm, final String trackingNumber) {
        if (isParcelPlaced(realm, trackingNumber)) {
            Logger3.logDebug(PostomatHelper2.TAG, "canPlaceParcelToCell() onParcelPlaced()");
            this.sendStatusLog("⚽", "novabox", "Sender/ID (check) Parcel already placed/loaded");
            Logger3.logDebug(PostomatHelper2.TAG, "canPlaceParcelToCell() onParcelPlaced()");
            this.onParcelPlaced();
            return false;
        }
        if (!this.isCellCanBeOpened(trackingNumber)) {
            Logger3.logDebug(PostomatHelper2.TAG, "canPlaceParcelToCell() onCellCanNotBeOpened()");
            this.onCellCannotBeOpened();
            return false;
        }
        Logger3.logDebug(PostomatHelper2.TAG, "canPlaceParcelToCell(): true");
        return true;
    }

    /**
     * True only when the document exists and its status equals parcelPlacedEvent. Calling equals
     * on the constant keeps a null status from throwing. A missing document or any exception gives
     * false.
     */
    static boolean isParcelPlaced(final Realm realm, final String trackingNumber) {
        try {
            final InternetDocument order = DBHelper.findInternetDocumentByNumber(realm, trackingNumber);
            if (order != null) {
                final boolean parcelPlaced = LimitsConfig.parcelPlacedEvent.equals(order.getParcelFromPostomatStatus());
                Logger3.logDebug(PostomatHelper2.TAG, "isParcelPlaced(): " + parcelPlaced);
                return parcelPlaced;
            }
        }
        catch (Exception ex) {}
        Logger3.logDebug(PostomatHelper2.TAG, "isParcelPlaced(): false");
        return false;
    }

    /**
     * False when this number was confirmed in this process or has a pending upload confirmation.
     * Otherwise true only when the stored status equals cellOpenEvent. A missing document or any
     * exception gives false.
     */
    boolean isCellCanBeOpened(final String trackingNumber) {
        if (TextUtils.equals(PostomatHelper2.lastConfirmedNumber, trackingNumber) || LogTools.hasPendingUploadConfirmation(trackingNumber)) {
            Logger3.logDebug(PostomatHelper2.TAG, "isCellCanBeOpened(): false (confirm sent/offline)");
            this.sendStatusLog("🔓", "check", "isCellCanBeOpened: ID upload was confirmed");
            return false;
        }
        try {
            // The lookup uses the screen's realm, so this needs a screen.
            final InternetDocument order = DBHelper.findInternetDocumentByNumber(this.postomatView.getRealm(), trackingNumber);
            if (order != null) {
                final boolean statusOK = LimitsConfig.cellOpenEvent.equals(order.getParcelFromPostomatStatus());
                Logger3.logDebug(PostomatHelper2.TAG, "isCellCanBeOpened(): " + statusOK);
                this.sendStatusLog("🔓", "check", "isCellCanBeOpened: ID ParcelFromPostomatStatus is NOT applicable");
                return statusOK;
            }
        }
        catch (Exception ex) {}
        Logger3.logDebug(PostomatHelper2.TAG, "isCellCanBeOpened(): false");
        return false;
    }

    /**
     * The current code may be null. removePostomatCode relies on that to clear the stored code
     * for the document.
     */
    public boolean savePostomatCode() {
        Logger3.logDebug(PostomatHelper2.TAG, "savePostomatCode()");
        return PostomatCodeHelper.savePostomatCodeToInternet(postomatView.getRealm(), postomatView.getCode(), postomatCode);
    }

    /**
     * Called before a code refresh and when delivery finishes, so neither path can reuse the old
     * code.
     */
    public void removePostomatCode() {
        Logger3.logDebug(PostomatHelper2.TAG, "removePostomatCode()");
        // Clearing the field first makes the save below write null instead of the old code.
        postomatCode = null;
        savePostomatCode();
    }

    /**
     * Sets CONNECT_FAIL before releasing Bluetooth. The client is only stopped and disconnected,
     * never discarded, so the next attempt reuses it.
     */
    private void onConnectFailed() {
        Logger3.logDebug(PostomatHelper2.TAG, "onConnectFailed(): " + "postomatCode: " + postomatCode + ", state: " + state);
        setState(PostomatStage.CONNECT_FAIL);
        if (controllerClient != null) {
            controllerClient.stopScan();
            controllerClient.disconnect();
        }
    }

    /**
     * CONNECT_FAIL comes first so that the scan and connection are released, then EXIT. See
     * setState about both handlers running as EXIT.
     */
    private void disconnectAndExit() {
        Logger3.logDebug(PostomatHelper2.TAG, "disconnectAndExit(): state: " + state + " " + postomatCode + " isWalkingDead: " + isWalkingDead());
        onConnectFailed();
        setState(PostomatStage.EXIT);
    }

    /**
     * Scan path. Does nothing without a live screen or a code. sendCommand gets the MAC address
     * and the recipient code, and the client connects and writes in one call. Results arrive
     * through the callbacks below.
     */
    private void sendOpenCellCommand() {
        Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() state: " + state + " " + postomatCode);
        if (isWalkingDead() || postomatCode == null) {
            return;
        }
        final String code = postomatCode.toDisplayString();
        Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() sendCommand()");
        sendStatusLog("⚽", "ble", "sendOpenCellCommand_ID() Blessed sendCommand() to " + code);
        timedOut = false;
        this.controllerClient.sendCommand(postomatCode.getBluetoothMacAddress(), postomatCode.getRecipientCode(), new CommandCallback() {
            @Override
            public void onSuccess(byte[] feedback) {
                Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() onSuccess()");
                PostomatHelper2.this.sendStatusLog("🟢", "ble", "sendOpenCellCommand_ID() success");
                // The answer reaches onBluetoothAnswer through the screen's queue, not directly
                // from this callback.
                postomatView.postDelayed(() -> deliverAnswer(feedback, code), 0L);
                postomatView.restoreState();
            }

            @Override
            public void onError(final Exception ex) {
                Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() onError(): " + ex.getMessage());
                PostomatHelper2.this.sendStatusLog("🔴", "ble", "sendOpenCellCommand_ID() Blessed Exception | " + ex.getMessage());
                postomatView.restoreState();
                // An error after the flow has already failed or exited is ignored, so the error
                // screen appears only once.
                if (state != PostomatStage.EXIT && state != PostomatStage.CONNECT_FAIL) {
                    Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() onError() onOpenCellError()");
                    showOpenErrorAndExit();
                }
            }

            // No answer arrived in time. The confirmation dialog opens with null feedback, so the
            // user can still confirm, retry or ask for help, and the stage stays where it was.
            @Override
            public void onTimeout() {
                Logger3.logDebug(PostomatHelper2.TAG, "sendOpenCellCommand() onTimeOut()");
                PostomatHelper2.this.sendStatusLog("⏱️", "ble", "sendOpenCellCommand() Feedback timeout");
                timedOut = true;
                postomatView.postDelayed(() -> showConfirmation(), 0L);
                postomatView.restoreState();
                postomatView.clearCode();
            }

            private void deliverAnswer(final byte[] feedback, final String logString) {
                PostomatHelper2.this.onBluetoothAnswer(feedback, logString);
            }

            private void showConfirmation() {
                showConfirmationDialog(postomatView.getCode(), null, postomatView, postomatView.getParentActivity(), null, PostomatHelper2.this);
            }
        });
    }

    /**
     * Direct path. It connects to the stored MAC address without a scan. Success enters OPEN_CELL,
     * where openCellWithoutScan writes over this connection. Does nothing without a live screen or
     * a code.
     */
    private void connectWithoutScan() {
        Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() state: " + state + " " + postomatCode);
        if (isWalkingDead() || postomatCode == null) {
            return;
        }
        final String code = postomatCode.toDisplayString();
        Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() connectWithoutScan() to " + postomatCode.getBluetoothMacAddress());
        sendStatusLog("⚽", "ble", "Blessed connectWithoutScan_ID to " + code);
        timedOut = false;
        try {
            this.controllerClient.connect(postomatCode.getBluetoothMacAddress(), new ResultCallback2() {
                @Override
                public void onSuccess() {
                    Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() BlessedConnectionCompletion.onSuccess(): setState(PMState.DO_OPEN)");
                    PostomatHelper2.this.sendStatusLog("🟢", "ble", "connectWithoutScan_ID success");
                    setState(PostomatStage.OPEN_CELL);
                }

                @Override
                public void onError(final Exception ex) {
                    Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() BlessedConnectionCompletion.onError(): " + ex.getMessage());
                    PostomatHelper2.this.sendStatusLog("🔴", "ble", "connectWithoutScan_ID onError: " + ex.getMessage());
                    postomatView.restoreState();
                    // A failed connect retries through RECONNECT after a Bluetooth check, unless
                    // the flow has already failed, exited or is reconnecting. RECONNECT then
                    // applies the connectCounter limit.
                    if (state != PostomatStage.EXIT && state != PostomatStage.CONNECT_FAIL && state != PostomatStage.RECONNECT) {
                        Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() BlessedConnectionCompletion.onError() -> checkBluetoothRequirements(PMState.RECONNECT)");
                        checkBluetoothRequirements(PostomatStage.RECONNECT);
                    }
                }
            });
        }
        catch (Exception ex) {
            // A throw from connect itself is handled the same way as an error callback.
            ErrorLogger.logException(ex);
            Logger3.logDebug(PostomatHelper2.TAG, "connectWithoutScan() sendCommandWithoutScan_ID exception: " + ex.getMessage());
            PostomatHelper2.this.sendStatusLog("🔴", "ble", "connectWithoutScan_ID Blessed Exception | " + ex.getMessage());
            if (state != PostomatStage.EXIT && state != PostomatStage.CONNECT_FAIL && state != PostomatStage.RECONNECT) {
                checkBluetoothRequirements(PostomatStage.RECONNECT);
            }
        }
    }

    /**
     * This writes only the recipient code. It relies on the connection made in connectWithoutScan
     * and gives no address.
     */
    private void openCellWithoutScan() {
        Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan(): writeCommand(postomatCode)");
        sendStatusLog("⚽", "ble", "openCellWithoutScan_ID send code: " + postomatCode.toDisplayString());
        final String code = postomatCode.toDisplayString();
        try {
            // Only the recipient code is written. The address comes from the connection that
            // connectWithoutScan opened.
            this.controllerClient.writeCommand(postomatCode.getRecipientCode(), new CommandCallback() {
                @Override
                public void onSuccess(byte[] feedback) {
                    Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan() onSuccess()");
                    PostomatHelper2.this.sendStatusLog("🟢", "ble", "openCellWithoutScan_ID success");
                    postomatView.postDelayed(() -> deliverAnswer(feedback, code), 0L);
                    postomatView.restoreState();
                }

                @Override
                public void onError(final Exception ex) {
                    Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan() onError(): " + ex.getMessage());
                    PostomatHelper2.this.sendStatusLog("🔴", "ble", "openCellWithoutScan_ID Blessed Exception | " + ex.getMessage());
                    postomatView.restoreState();
                    // As on the scan path, an error after failure or exit is ignored, so the error
                    // screen appears once.
                    if (state != PostomatStage.EXIT && state != PostomatStage.CONNECT_FAIL) {
                        Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan() onError(): onOpenCellError()");
                        showOpenErrorAndExit();
                    }
                }

                // The timeout behaves as on the scan path: a confirmation dialog with null
                // feedback and no stage change.
                @Override
                public void onTimeout() {
                    Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan() onTimeOut()");
                    PostomatHelper2.this.sendStatusLog("⏱️", "ble", "openCellWithoutScan_ID Feedback timeout");
                    timedOut = true;
                    postomatView.postDelayed(() -> showConfirmation(), 0L);
                    postomatView.restoreState();
                    postomatView.clearCode();
                }

                private void deliverAnswer(final byte[] feedback, final String logString) {
                    PostomatHelper2.this.onBluetoothAnswer(feedback, logString);
                }

                private void showConfirmation() {
                    showConfirmationDialog(postomatView.getCode(), null, postomatView, postomatView.getParentActivity(), null, PostomatHelper2.this);
                }
            });
        }
        catch (Exception ex) {
            Logger3.logDebug(PostomatHelper2.TAG, "openCellWithoutScan() exception: " + ex.getMessage());
            PostomatHelper2.this.sendStatusLog("🔴", "ble", "openCellWithoutScan_ID error=" + ex);
            // A throw from writeCommand itself goes straight to the open error.
            this.showOpenErrorAndExit();
        }
    }

    /**
     * Only logs the distance to the screen's point. It does not change the stage.
     */
    public void onGotLocation(LatLng currentLatLang) {
        Logger3.logDebug(PostomatHelper2.TAG, "onGotLocation(): " + currentLatLang + " state: " + state + " " + postomatCode);
        if (currentLatLang != null) {
            sendStatusLog("🌐", "ble", "SCAN distance = " + this.computeDistance(currentLatLang));
        }
    }

    /**
     * Called after the user confirms the upload. The code is removed first. If the document can be
     * marked, the placed-parcel success shows. Otherwise the flow exits through onExit, which also
     * stops Bluetooth, and the screen is reset.
     */
    public void finishDelivery() {
        removePostomatCode();
        if (this.postomatView != null && setCellCanNotBeOpened(this.postomatView.getRealm(), this.postomatView.getCode())) {
            onParcelPlaced();
        }
        else {
            onExit();
            hideCellViews();
        }
    }

    /**
     * When PostomatCodeHelper.isFeatureDisabled() is true, neither the server nor the cache is
     * used. A code parsed from a fixed JSON literal is taken without saving, and the flow goes to
     * CHECK_LOCATION. Otherwise the normal fetch runs with CHECK_LOCATION as the next stage.
     */
    private void checkPostomatCode() {
        if (isWalkingDead()) {
            return;
        }
        final String trackingNumber = getDocumentNumber();
        Logger3.logDebug(PostomatHelper2.TAG, "check(): " + postomatCode + ", state: " + state + " docNumber: " + trackingNumber);
        if (PostomatCodeHelper.isFeatureDisabled()) {
            this.onPostomatCodeReceived(PostomatCode.fromJsonString("{\"bluetoothMacAddress\":\"01:06:20:AF:74:00\", \"uploadCode\": \"***721638937364*835*02#\"}"), false, PostomatStage.CHECK_LOCATION);
            return;
        }
        this.fetchPostomatCode(PostomatStage.CHECK_LOCATION);
    }

    /**
     * Does nothing without a live screen or a code. It clears the RSSI map and timedOut, passes
     * the code's MAC address to startScan and schedules onScanTimeout. The scan ends in one of
     * three ways: a strong enough match moves to SCAN_FOUND; onScanFinished moves to CONNECT with
     * skipScan; or the timeout does the same if the stage is still SCAN.
     */
    private void startScan() {
        Logger3.logDebug(PostomatHelper2.TAG, "scan() state: " + state + " Code: " + postomatCode);
        if (isWalkingDead() || postomatCode == null) {
            return;
        }
        final String macAddress = postomatCode.getBluetoothMacAddress();
        sendStatusLog("⚽", "ble", "scan | " + postomatCode.toDisplayString());
        timedOut = false;
        rssiByAddress.clear();
        controllerClient.startScan(macAddress, new BleScanCallback() {
            @Override
            public void onDeviceFound(final ScanResult scanResult) {
                Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult(): " + scanResult);
                // A result that arrives after the screen is gone stops the scan and ends the flow
                // through CONNECT_FAIL and EXIT.
                if (isWalkingDead()) {
                    Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult() blessedControllerClient.stopScan()");
                    disconnectAndExit();
                    return;
                }
                if (scanResult.getDevice() != null) {
                    // Devices other than the postomat only have their RSSI recorded.
                    if (!macAddress.equals(scanResult.getDevice().getAddress())) {
                        rssiByAddress.put(scanResult.getDevice().getAddress(), scanResult.getRssi());
                    }
                    else {
                        if (!scanFound) {
                            Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult() scan found");
                            PostomatHelper2.this.sendStatusLog("🌐", "ble", "scan found");
                            scanFound = true;
                        }
                        postomatView.setTimerSeconds(scanResult.getRssi());
                        // The threshold comes from remote config. An unset key gives 0 from
                        // getLong, which is replaced by -70. Example: with the default, -65 ≥ -70
                        // stops the scan and enters SCAN_FOUND, while -80 shows the come-closer
                        // message and the scan continues. With a remote value of -60, -65 is too
                        // weak.
                        long minRssiOrDefault = FirebaseRemoteConfig.getInstance().getLong("min_rssi_for_connect");
                        if (minRssiOrDefault == 0L) {
                            minRssiOrDefault = -70L;
                        }
                        if (scanResult.getRssi() >= minRssiOrDefault) {
                            Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult() rssi: " + scanResult.getRssi() + " setState(PMState.SCAN_FOUND)");
                            PostomatHelper2.this.sendStatusLog("🟢", "ble", "rssi = " + scanResult.getRssi());
                            // Stopping the scan here keeps later results from entering SCAN_FOUND
                            // again.
                            controllerClient.stopScan();
                            postomatView.clearCode();
                            postomatView.restoreState();
                            setState(PostomatStage.SCAN_FOUND);
                        }
                        else {
                            if (!rssiWeak) {
                                Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult() rssi < " + minRssiOrDefault);
                                PostomatHelper2.this.sendStatusLog("🔴", "ble", "rssi < " + minRssiOrDefault);
                                rssiWeak = true;
                            }
                            postomatView.showMessageRes(2131890400);
                            Logger3.logDebug(PostomatHelper2.TAG, "scan() onScanResult() postmat_come_closer");
                        }
                    }
                }
            }

            // Treated as a failed scan. The flow falls back to connecting by address, and under
            // the fast flag a counter of 3 is lowered to 1, as in onScanTimeout.
            @Override
            public void onScanFinished() {
                Logger3.logDebug(PostomatHelper2.TAG, "scan() onError(): setState(PMState.CHECK)");
                PostomatHelper2.this.sendStatusLog("🔴", "ble", "scan onError");
                controllerClient.stopScan();
                skipScan = true;
                if (FeatureFlags.isFastPmHelper() && connectCounter == 3) {
                    connectCounter = 1;
                }
                setState(PostomatStage.CONNECT);
            }
        });
        // The timeout is 10 s when FeatureFlags.isFastPmHelper() is true and 30 s otherwise.
        postomatView.postDelayed(this::onScanTimeout, FeatureFlags.isFastPmHelper() ? 10000L : 30000L);
    }

    /**
     * A parcel already placed makes the tap do nothing, so the cell is not opened again. Otherwise
     * the current stage name goes to the CLICK handler as args[0].
     */
    @Override
    public void onClick() {
        Logger3.logDebug(PostomatHelper2.TAG, "click() state: " + state);
        if (isParcelPlaced(postomatView.getRealm(), postomatView.getCode())) {
            return;
        }
        PostomatCodeHelper.logEvent(getDocumentNumber(), "click");
        setState(PostomatStage.CLICK, state.toString());
    }

    /**
     * Restarts or continues the flow each time the screen resumes.
     */
    @Override
    public void onResume() {
        if (this.isWalkingDead()) {
            return;
        }
        // Nothing starts without a database handle or when the postomat feature is off in
        // settings.
        if (this.postomatView.getRealm() == null || !AppSettings.getInstance().isPostomatEnabled()) {
            return;
        }
        Logger3.logDebug(PostomatHelper2.TAG, "onResume(): has postomatCode: " + (postomatCode != null) + ", state: " + state);
        if (this.state == PostomatStage.EXIT) {
            Logger3.logDebug(PostomatHelper2.TAG, "onResume(): SKIP at state: " + state);
            return;
        }
        // A permission failure blocks restarts until onRepeat clears connectFailed.
        if (this.connectFailed) {
            return;
        }
        // These stages restart from CHECK, which reuses or fetches the code and redoes the
        // location and Bluetooth checks. CONNECT_FAIL gets here only with connectFailed false, for
        // example after onStop or an open error.
        if (this.state == PostomatStage.START || this.state == PostomatStage.TURN_ON_BT || this.state == PostomatStage.TURN_ON_LOCATION || this.state == PostomatStage.CONNECT_FAIL) {
            Logger3.logDebug(PostomatHelper2.TAG, "onResume(): setState(PMState.CHECK)");
            setState(PostomatStage.CHECK);
        }
        else {
            // Any other stage is entered again after a fresh Bluetooth check, because the adapter
            // may have been switched off while the screen was away.
            this.checkBluetoothRequirements(state);
        }
    }

    @Override
    public void onPause() {
        // On pause, the loading view is hidden only when a permission failure left the flow at
        // CONNECT_FAIL.
        if (this.connectFailed && this.state == PostomatStage.CONNECT_FAIL) {
            this.postomatView.hideLoading();
        }
    }

    /**
     * Starts the flow over from the screen's repeat action, with the code cleared so the restart
     * through CHECK fetches a new one.
     */
    @Override
    public void onRepeat() {
        Logger3.logDebug(PostomatHelper2.TAG, "repeat() state: " + state);
        postomatView.showSuccess();
        postomatView.clearCode();
        postomatCode = null;
        // Example: after a scan-path failure the counter starts at 2, so the first RECONNECT
        // reaches 3 and gives up at once. On the direct path it starts at 0, which allows two
        // delayed retries.
        connectCounter = skipScan ? 0 : 2;
        connectFailed = false;
        this.onResume();
    }

    /**
     * Releases the scan and connection, leaves the stage at CONNECT_FAIL, and may turn the adapter
     * back off.
     */
    @Override
    public void onStop() {
        Logger3.logDebug(PostomatHelper2.TAG, "onStop(): postomatCode: " + postomatCode + ", state: " + state);
        sendStatusLog("🔴️", "ble", "stop");
        onConnectFailed();
        // The adapter is switched off only if it was off when the helper was built, is not still
        // turning on, and is on now. On Android 12+, disable() can throw SecurityException, which
        // is caught and logged.
        if (this.bluetoothAdapter != null && !this.bluetoothTurningOn && !this.btInitiallyEnabled && this.bluetoothAdapter.isEnabled()) {
            try {
                this.bluetoothAdapter.disable();
                Logger3.logDebug(PostomatHelper2.TAG, "onStop(): Bluetooth turned off");
                sendStatusLog("🟢", "ble", "Bluetooth turn off");
            }
            catch (SecurityException ex) {
                Logger3.logDebug(PostomatHelper2.TAG, "onStop(): Bluetooth turn off exception: " + ex.getMessage());
                sendStatusLog("🔴", "ble", "Bluetooth turn off SecurityException: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onExit() {
        Logger3.logDebug(PostomatHelper2.TAG, "onExit(): state: " + state + " " + postomatCode + " isWalkingDead: " + isWalkingDead());
        // onStop sets CONNECT_FAIL and releases Bluetooth before EXIT, the same pair as
        // disconnectAndExit.
        this.onStop();
        sendStatusLog("🔴", "ble", "exit");
        setState(PostomatStage.EXIT);
    }

    /**
     * Closing is refused only while OPEN_CELL has a command still pending on the client. Any other
     * stage, or no client, allows it.
     */
    @Override
    public boolean canClose() {
        final boolean canClose = state != PostomatStage.OPEN_CELL || controllerClient == null || !controllerClient.isCommandPending();
        Logger3.logDebug(PostomatHelper2.TAG, "canCloseScreeen():" + canClose);
        return canClose;
    }
}
