/*
 * Opens a parcel-locker cell over Bluetooth LE for a document: it gets a recipient code from
 * memory, Realm or the API, checks location and Bluetooth permissions, turns Bluetooth on, scans
 * for the code's MAC address, connects, sends the code and asks the user to confirm receipt.
 * setState records each PostomatStage and posts applyState, whose switch starts that stage's work;
 * permission, scan, command and API callbacks call setState to move on. Instance fields carry the
 * flow between callbacks, while the static requestLock, lastCellNumber and lastDialogText are
 * shared by all helpers. onResume starts or resumes the flow; onStop and onExit end it.
 */
package ua.selnezo.feature.postomat;

import com.afollestad.materialdialogs.DialogAction;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;

import java.util.concurrent.ThreadLocalRandom;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEvent2;
import unnamed.AnalyticsHelper3;
import unnamed.AppSettings;
import unnamed.BannerRegistry;
import unnamed.BleScanCallback;
import unnamed.BluetoothControllerClient;
import unnamed.CityLocationListener;
import unnamed.CommandCallback;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.LimitsConfig;
import unnamed.Logger3;
import unnamed.PermissionHelper;
import unnamed.PostomatCodeHelper;
import unnamed.PostomatLifecycle;
import unnamed.LogTools;
import unnamed.PreferenceStore;
import unnamed.ResultCallback2;
import unnamed.SmsScreen;
import unnamed.StatusCodeUtils;
import unnamed.ToastHelper;
import unnamed.VersionUtils;

/**
 * Implements the PostomatLifecycle hooks the screen calls (onResume, onStop, onExit, click,
 * repeat, canCloseScreen, onPermissionReturned) and turns them into stage changes; everything else
 * is driven by callbacks re-entering setState.
 */
public class PostomatHelper implements PostomatLifecycle {

    private static final String TAG = "PostomatHelperEN";
    /**
     * Null on a device with no Bluetooth; checkBluetoothRequirements turns that case into an EXIT
     * before any path that dereferences it.
     */
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Static, so a code request started by one helper throttles every other helper in the process;
     * every read and change of it happens inside a synchronized block on the object itself.
     */
    private final static RequestThrottle requestLock = new RequestThrottle();
    /**
     * Set to null when the confirmation hands over to ConfirmActivity; isViewDead treats null or a
     * detached screen as dead, and most entry points return early then.
     */
    private SmsScreen listener;
    /**
     * Async callbacks read this to drop late results: after CONNECT_FAIL or EXIT their errors are
     * ignored, and onScanTimeout acts only while it is still SCAN.
     */
    private PostomatStage state;
    /**
     * Created once in onGotPostomatCode and reused for scanning, connecting and writing;
     * onConnectFailed stops its scan and disconnects it but keeps the instance.
     */
    private BluetoothControllerClient blessedController;
    private PostomatCode postomatCode;
    /**
     * Millisecond timestamps for analytics; 0 means no measurement is pending, and the stages that
     * report a duration reset them to 0 afterwards.
     */
    private long openCellStartTime;
    private long scanStartTime;
    /**
     * Captured in the constructor so onStop switches Bluetooth off only when this flow found it
     * off and Bluetooth is on now.
     */
    private boolean btWasEnabledAtStart = false;
    /**
     * True while the flow polls for the adapter to come on; bluetoothTurnOnStartTime lets
     * waitForBluetoothEnabled give up the poll after 5 s.
     */
    private boolean bluetoothTurningOn;
    private long bluetoothTurnOnStartTime;
    /**
     * Last RSSI seen for each device address that is not the target; cleared at the start of every
     * scan.
     */
    private HashMap rssiByAddress = new HashMap<>();
    private boolean scanTimedOut = false;
    /**
     * Once true the flow connects straight to the MAC address instead of scanning. NO_LOCATION, a
     * failed scan and a scan timeout set it, and nothing in this class sets it back to false.
     */
    private boolean skipScan = false;
    /**
     * One-shot flags so the "rssi too low" and "scan found" events are logged only once per
     * helper.
     */
    private boolean rssiTooLow = false;    
    private boolean deviceFound = false;
    /**
     * Set by onBtPermissionFailed; while true onResume does nothing, so only repeat() or a later
     * successful permission path restarts the flow.
     */
    private boolean permissionFailed;
    /**
     * Document number of the last confirmation dialog shown; confirmReceipt clears it.
     */
    private static String lastDialogText;
    /**
     * Document whose cell markCellCannotBeOpened last marked; isCellCanBeOpened refuses it for
     * every helper, even before the stored status is read.
     */
    private static String lastCellNumber;
    /**
     * Counts refreshExpiredPostomatCode calls; calls one to three refetch the code and the fourth
     * and later return false.
     */
    private int refreshTries;
    /**
     * Reconnect attempts; RECONNECT increments it and retries while it stays below 3, so it
     * decides how many retries are left.
     */
    private int connectCounter = 0;
    /**
     * Counts retry-type feedbacks in showConfirmationPostomatDialog; the first two refresh the
     * code instead of showing a dialog.
     */
    private int feedbackRetries;
    private AnalyticsEvent2 analytics = BannerRegistry.newTrace();

    /**
     * Only records the listener, the adapter and its enabled state; no permission or Bluetooth
     * work starts until onResume.
     */
    public PostomatHelper(SmsScreen listener) {
        this.listener = listener;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            btWasEnabledAtStart = bluetoothAdapter.isEnabled();
        }
        // Logs the phone number and the document's contacts as the first event of the flow.
        logEvent("\uD83D\uDD35", "start", UserProfile.getInstance().getOnlyDigitsPhoneNumber() + " | " +
                PostomatCodeHelper.describeContacts(this.listener.getRealm(), getDocumentNumber(), false));
        state = PostomatStage.START;
    }

    /**
     * Starts the flow only for a cell-reservation document that is not yet received, with the
     * ble_postomat_enable remote config flag on and a Realm available; otherwise it returns
     * without touching the state.
     */
    @Override
    public void onResume() {
        if (isViewDead() || listener.getRealm() == null || !PostomatCodeHelper.isPostomatCellReservation(listener.getRealm(), listener.getCode())
        || !FirebaseRemoteConfig.getInstance().getBoolean("ble_postomat_enable")
        || PostomatCodeHelper.isDocumentReceived(listener.getRealm(), listener.getCode())) {

            return;
        }
        Logger3.log(TAG, "onResume(): has postomatCode: " + (postomatCode != null) + ", state: " + state);

        // EXIT is final: once there, resuming never restarts the flow on this helper.
        if (state == PostomatStage.EXIT) {
            Logger3.log(TAG, "onResume(): SKIP at state: " + state);
            return;
        }

        if (permissionFailed) return;

        // For a stage in the middle of the flow, re-checks Bluetooth with that same stage as the
        // success target, so coming back from a system screen re-runs it: at SCAN, for example,
        // the check ends in setState(SCAN) and scans again. From START, TURN_ON_BT,
        // TURN_ON_LOCATION or CONNECT_FAIL it restarts at CHECK.
        if (state != PostomatStage.START &&
                state != PostomatStage.TURN_ON_BT &&
                state != PostomatStage.TURN_ON_LOCATION &&
                state != PostomatStage.CONNECT_FAIL) {
            checkBluetoothRequirements(state);
        } else {
            Logger3.log(TAG, "onResume(): setState(PMState.CHECK)");
            setState(PostomatStage.CHECK);
        }
    }


    /**
     * Drops the in-memory and stored code, marks the document so its cell cannot be reopened,
     * exits the flow when that mark was written, then resets the screen.
     */
    public void onReceiptConfirmed() {
        removePostomatCode();
        if (listener != null && markCellCannotBeOpened(listener.getRealm(), listener.getCode())) {
            onExit();
        }
        resetScreen();
    }

    /**
     * Restarts the flow from the retry action and clears permissionFailed so onResume is not
     * blocked.
     */
    @Override
    public void repeat() {
        Logger3.log(TAG, "repeat() state: " + state);
        listener.showSuccess();
        listener.clearCode();
        postomatCode = null;
        // Sets how many reconnects remain: from 0, RECONNECT counts 1 and 2 (both retried) and
        // then 3 (error), so a direct connection gets two retries; from 2 the first RECONNECT
        // reaches 3 and shows the error at once.
        connectCounter = skipScan ? 0 : 2;
        permissionFailed = false;
        onResume();
    }

    /**
     * onConnectFailed runs first so state is CONNECT_FAIL and pending callbacks drop their results
     * before Bluetooth is touched.
     */
    @Override
    public void onStop() {
        Logger3.log(TAG, "onStop(): postomatCode: " + postomatCode + ", state: " + state);
        logEvent("\uD83D\uDD34\uFE0F", "ble", "stop");
        onConnectFailed();
        // Leaves Bluetooth on while an enable is still being polled, or when it was already on
        // when the helper was built.
        if (bluetoothAdapter != null && !bluetoothTurningOn
                && !btWasEnabledAtStart && bluetoothAdapter.isEnabled()) {
            try {
                bluetoothAdapter.disable();
                Logger3.log(TAG, "onStop(): Bluetooth turned off");
                logEvent("\uD83D\uDFE2", "ble", "Bluetooth turn off");
            } catch (SecurityException e) {
                Logger3.log(TAG, "onStop(): Bluetooth turn off exception: " + e.getMessage());
                logEvent("\uD83D\uDD34", "ble", "Bluetooth turn off SecurityException: " + e.getMessage());
            }
        }
    }

    /**
     * onStop moves to CONNECT_FAIL first, then EXIT is set; setState ignores a repeated EXIT, so
     * calling this twice is harmless.
     */
    @Override
    public void onExit() {
        Logger3.log(TAG, "onExit(): state: " + state + " " + postomatCode +
                " isWalkingDead: " + isViewDead());

        onStop();
        logEvent("\uD83D\uDD34", "ble", "exit");

        setState(PostomatStage.EXIT);
    }

    @Override
    public void click() {
        Logger3.log(TAG, "click() state: " + state);

        // Checks the same document-level rules as getPostomatCode, so a receipt confirmed
        // meanwhile blocks the click.
        if (!isCellCanBeOpened(listener.getCode())) return;

        PostomatCodeHelper.logEvent(getDocumentNumber(), "click");

        // The previous stage's name goes along as args[0]; the CLICK case only logs it.
        setState(PostomatStage.CLICK, state.toString());
    }

    /**
     * Stores the stage and posts applyState with a 0 ms delay, so a stage that sets another stage
     * (NO_LOCATION to TURN_ON_BT, CLICK to CONNECT) runs after the current call returns instead of
     * nesting inside it.
     */
    private void setState(PostomatStage newState, String... args) {
        // Only CONNECT_FAIL and EXIT are deduplicated; setting any other stage again re-runs its
        // work, which onResume relies on.
        if (newState == state &&
               (state == PostomatStage.CONNECT_FAIL ||
                state == PostomatStage.EXIT)) {
            Logger3.log(TAG, "setState() to: " + newState +
                    " from: " + state + " same state already");
            return;
        }

        Logger3.log(TAG, "setState() to: " + newState +
                " from: " + state);
        state = newState;

        // With the screen gone every stage becomes EXIT and Bluetooth work is stopped; when the
        // listener still exists the posted applyState runs the EXIT case and stops the analytics
        // trace.
        if (isViewDead() && state != PostomatStage.EXIT) {
            state = PostomatStage.EXIT;

            if (blessedController != null) {
                blessedController.stopScan();
                blessedController.disconnect();
            }

            Logger3.log(TAG, "Walking Dead...");
            // A screen handed on to ConfirmActivity leaves no listener to post on.
            if (listener == null) {
                return;
            }
        }

        listener.postDelayed(() -> applyState(args), 0);
    }

    /**
     * Closing is refused only while OPEN_CELL has a command in flight on the controller; every
     * other stage allows it.
     */
    @Override
    public boolean canCloseScreen() {
        boolean res = !(state == PostomatStage.OPEN_CELL && blessedController != null
                && blessedController.isCommandPending());
        Logger3.log(TAG, "canCloseScreeen():" + res);

        return res;
    }

    /**
     * Runs for the CHECK stage and leads to CHECK_LOCATION once a usable code is in hand.
     */
    private void checkState() {
        if (isViewDead()) return;

        String number = getDocumentNumber();
        boolean isReceiveConfirmSent = LogTools.hasPendingRecipientConfirmation(number);
        Logger3.log(TAG, "check(): " + postomatCode + ", state: " + state +
                " docNumber: " + number + " has unsent confirmation: " + isReceiveConfirmSent);

        // A confirmation still queued in LogTools means the receipt was already confirmed, so the
        // flow stops here and stays at CHECK.
        if (isReceiveConfirmSent) return;

        // With the feature disabled, a fixed code parsed from inline JSON is used without saving
        // or any network request.
        if (PostomatCodeHelper.isFeatureDisabled()) {
            PostomatCode debugCode = PostomatCode.fromJsonString("{\"BluetoothMacAddress\":\"01:06:20:AF:74:00\", \"RecipientCode\": \"***OutBatt\"}");
            onGotPostomatCode(debugCode, false, PostomatStage.CHECK_LOCATION);
        } else {
            getPostomatCode(PostomatStage.CHECK_LOCATION);
        }
    }

    /**
     * Both API branches request the same BLUETOOTH_PERMISSIONS and differ only in their result
     * handler and logging; if the request itself throws, a toast is shown and the flow ends
     * through onBtPermissionFailed.
     */
    private void requestBluetoothPermissionAndEnable(PostomatStage onSuccessState) {
        if (isViewDead()) return;

        Logger3.log(TAG, "checkBluetoothRequirements(): BT Permissions request and turning on");
        if (VersionUtils.getSdkVersion() < 31) {
            logEvent("\u26BD", "ble", "AOS<12 | BT Permissions request and turning on");
            try {
                listener.getParentActivity().requestPermissionsWithCallback(
                        map -> onBtPermissionsResult(onSuccessState, map), BLUETOOTH_PERMISSIONS);
            } catch (Throwable e) {
                Logger3.logError(TAG, "checkBluetoothRequirements(): onBTPermissionFailed(), exception: " + e.getMessage());
                logEvent("\uD83D\uDD34", "ble", "AOS<12 | Bluetooth turning on exception: " + e.getMessage());
                ToastHelper.showTextRes(R.string.postomat_scan_permission_denied);
                onBtPermissionFailed();
            }

        } else {
            logEvent("\u26BD", "ble", "AOS12+ | BT Permission request and turning on");

            try {
                listener.getParentActivity().requestPermissionsWithCallback(
                        map -> onAos12BtPermissionResult(onSuccessState, map), BLUETOOTH_PERMISSIONS);
            } catch (Exception e) {
                Logger3.logError(TAG, "checkBluetoothRequirements(): AOS12+ Bluetooth turning on exception: " + e.getMessage());
                logEvent("\uD83D\uDD34", "ble", "AOS12+ | Bluetooth turning on exception: " + e.getMessage());
                ToastHelper.showTextRes(R.string.postomat_scan_permission_denied);
                onBtPermissionFailed();
            }
        }
    }

    /**
     * Result handler below API 31; any Throwable while reading the result is treated as a refusal.
     */
    private void onBtPermissionsResult(PostomatStage onSuccessState, Map map) {
        if (isViewDead()) return;

        try {
            // When allCountsZero accepts the result map, Bluetooth is switched on and the flow
            // continues at onSuccessState; otherwise it fails.
            if (PostomatCodeHelper.allCountsZero(map, BLUETOOTH_PERMISSIONS)) {
                turnOnBluetoothAndContinue(onSuccessState);
            } else {
                Logger3.logError(TAG, "checkBluetoothRequirements(): Permissions not granted: onBTPermissionFailed()");
                logEvent("\uD83D\uDD34", "ble", "AOS<12 | BLUETOOTH or BLUETOOTH_ADMIN Permissions not granted");
                onBtPermissionFailed();
            }
        } catch (Throwable e) {
            Logger3.logError(TAG, "checkBluetoothRequirements(): onBTPermissionFailed(), exception: " + e.getMessage());
            logEvent("\uD83D\uDD34", "ble", "AOS<12 | Bluetooth turning on exception on results: " + e.getMessage());
            onBtPermissionFailed();
        }
    }

    /**
     * Result handler for API 31 and up; unlike the older handler it has no catch around the check.
     */
    private void onAos12BtPermissionResult(PostomatStage onSuccessState, Map map) {
        if (isViewDead()) return;

        if (PostomatCodeHelper.allCountsZero(map, BLUETOOTH_PERMISSIONS)) {
            turnOnBluetoothAndContinue(onSuccessState);
        } else {
            Logger3.logError(TAG, "checkBluetoothRequirements(): AOS12+ Permissions not granted");
            logEvent("\uD83D\uDD34", "ble", "AOS12+ | BLUETOOTH_CONNECT Permissions not granted");
            onBtPermissionFailed();
        }
    }

    /**
     * Receives the BLUETOOTH_SCAN and BLUETOOTH_CONNECT request made by requestScanPermission.
     */
    private void onScanPermissionResult(Map map) {
        if (isViewDead()) return;

        // A null or empty map means no answer came back from the request, and it is handled as a
        // refusal.
        if (map == null || map.isEmpty()) {
            Logger3.log(TAG, "requestScanPermission() onBTPermissionFailed()");
            logEvent("\uD83D\uDD34", "ble", "AOS12+ | requestScanPermission_EN failed: no result");
            onBtPermissionFailed();
            return;
        }

        // Granted goes straight to SCAN; refused still continues through TURN_ON_BT rather than
        // failing the flow.
        if (PostomatCodeHelper.allCountsZero(map, "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")) {
            Logger3.log(TAG, "requestScanPermission() setState(PMState.SCAN)");
            logEvent("\uD83D\uDFE2", "ble", "AOS12+ | requestScanPermission_EN GRANTED");
            setState(PostomatStage.SCAN);
        } else {
            Logger3.log(TAG, "requestScanPermission() BLUETOOTH_SCAN not granted, skip scan: setState(PMState.TURN_ON_BT)");
            logEvent("\uD83D\uDD13", "ble", "AOS12+ | requestScanPermission_EN NO BLUETOOTH_SCAN Permissions, skip scan");
            setState(PostomatStage.TURN_ON_BT);
        }
    }

    /**
     * Clears permissionFailed because reaching here means the Bluetooth permissions were accepted.
     */
    private void turnOnBluetoothAndContinue(PostomatStage onSuccessState) {
        if (isViewDead()) return;

        permissionFailed = false;
        // Below API 31 the app can call enable() itself; from 31 it has to start the system enable
        // request (request code 1). Either way startBluetoothEnable polls until the adapter
        // reports enabled.
        if (VersionUtils.getSdkVersion() < 31) {
            if (bluetoothAdapter.isEnabled()) {
                logEvent("\uD83D\uDFE2", "ble", "AOS<12 | BT already turned on");
                setState(onSuccessState);
            } else {
                logEvent("\u26BD", "ble", "AOS<12 | BT turning on");
                bluetoothAdapter.enable();
                startBluetoothEnable(onSuccessState);
            }
        } else if (bluetoothAdapter.isEnabled()) {
            logEvent("\uD83D\uDFE2", "ble", "AOS12+ | BT already turned on");
            setState(onSuccessState);
        } else {
            Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                listener.getParentActivity().startActivityForResult(enableIntent, 1);
                startBluetoothEnable(onSuccessState);
            } catch (Exception e) {
                Logger3.logError(TAG, "checkBluetoothRequirements(): AOS12+ ACTION_REQUEST_ENABLE() exception: " + e.getMessage());
                logEvent("\uD83D\uDD34", "ble",
                        "AOS12+ | startActivityForResult BluetoothAdapter.ACTION_REQUEST_ENABLE exception");
                onBtPermissionFailed();
            }
        }
    }

    /**
     * Runs for TURN_ON_LOCATION; with location services off it takes the NO_LOCATION path, which
     * turns scanning off for good.
     */
    private void requestScanPermission() {
        Logger3.log(TAG, "requestScanPermission_EN state: " + state);

        if (!CityLocationListener.isLocationEnabled(listener.getParentActivity())) {
            Logger3.log(TAG, "requestScanPermission() Disabled Location -> setState(PMState.NO_LOCATION)");
            logEvent("\uD83D\uDD13", "ble", "Location DISABLED");
            setState(PostomatStage.NO_LOCATION);
            return;
        }

        // Runtime scan and connect permissions exist only from API 31, so older versions skip the
        // request and go to TURN_ON_BT.
        if (VersionUtils.getSdkVersion() >= 31) {
            logEvent("\u26BD", "ble", "AOS12+ | Location ENABLED, requestScanPermission_EN");
            listener.getParentActivity().requestPermissionsWithCallback(
                    map -> onScanPermissionResult(map),
                    new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
        } else {
            Logger3.log(TAG, "requestScanPermission() enabled Location-> setState(PMState.TURN_ON_BT)");
            logEvent("\u26BD", "ble", "AOS<12 | Location ENABLED, request BT turn on");
            setState(PostomatStage.TURN_ON_BT);
        }
    }

    /**
     * Gate used before any step that needs Bluetooth: it ends at setState(onSuccessState) once the
     * adapter is on and permitted, and the same onSuccessState passes through every path below.
     */
    private void checkBluetoothRequirements(PostomatStage onSuccessState) {
        Logger3.log(TAG, "checkBluetoothRequirements() state: " + state + " onSuccessState: " + onSuccessState);
        if (isViewDead()) return;

        // No adapter means no Bluetooth on this device; the flow shows a message and exits,
        // leaving bluetoothTurningOn false so no poll continues.
        if (bluetoothAdapter == null) {
            Logger3.log(TAG, "checkBluetoothRequirements(): NO Bluetooth adapter available: setState(PMState.EXIT)");
            logEvent("\uD83D\uDD34", "ble", "NO Bluetooth adapter available");
            bluetoothTurningOn = false;
            listener.showMessageRes(R.string.postomat_bluetooth_not_supported);
            listener.restoreState();
            setState(PostomatStage.EXIT);
            return;
        } else {
            Logger3.log(TAG, "checkBluetoothRequirements(): Bluetooth adapter is NOT enabled, isBluetoothTurningOn: " + bluetoothTurningOn);

            // While an enable is pending this either finishes (adapter on) or schedules another
            // poll; it does not re-request permissions.
            if (bluetoothTurningOn) {
                if (bluetoothAdapter.isEnabled()) {
                    Logger3.log(TAG, "checkBluetoothRequirements(): setState(onSuccessState): " + onSuccessState);
                    logEvent("\uD83D\uDFE2", "ble", "BT turned on");
                    bluetoothTurningOn = false;
                    setState(onSuccessState);
                } else {
                    waitForBluetoothEnable(onSuccessState);
                }
            } else {
                Logger3.log(TAG, "checkBTPermissions(): state: " + state);

                if (VersionUtils.getSdkVersion() < 31) {
                    logEvent("\u26BD", "ble", "AOS<12 | BT Permissions check");
                } else {
                    logEvent("\u26BD", "ble", "AOS12+ | BT Permission check");
                }
                // Granted goes straight to enabling; any missing permission goes to the request,
                // whose result handlers enable on success.
                PermissionHelper.checkPermissions(BLUETOOTH_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onAllPermissionsGranted() {
                        turnOnBluetoothAndContinue(onSuccessState);
                    }

                    @Override
                    public void onPermissionsDelta(String[] deltaPermissions) {
                        Logger3.log(TAG, "checkBTPermissions(): onPermissionsDelta(): " + Arrays.toString(deltaPermissions));
                        requestBluetoothPermissionAndEnable(onSuccessState);
                    }
                });
            }
        }
    }

    /**
     * Shows the waiting message, records the start time used by the 5 s limit, and starts polling.
     */
    private void startBluetoothEnable(PostomatStage onSuccessState) {
        bluetoothTurningOn = true;
        listener.showMessageRes(R.string.postomat_waiting_for_bluetooth_to_turn_on);
        bluetoothTurnOnStartTime = System.currentTimeMillis();
        listener.dismiss();

        waitForBluetoothEnable(onSuccessState);
        logEvent("\u26BD", "ble", "Waiting for Bluetooth turning on");
    }

    private void waitForBluetoothEnable(PostomatStage onSuccessState) {
        // Polls every 256 ms; each tick re-enters checkBluetoothRequirements through
        // waitForBluetoothEnabled.
        listener.postDelayed(() -> waitForBluetoothEnabled(onSuccessState), 256);
    }

    private void waitForBluetoothEnabled(PostomatStage onSuccessState) {
        Logger3.log(TAG, "waitForEnableBT(): postDelayed, onSuccessState: " + onSuccessState);
        // Stops polling when the enable already ended or the flow has failed or exited, so a late
        // tick cannot revive it.
        if (!bluetoothTurningOn ||
                state == PostomatStage.CONNECT_FAIL ||
                state == PostomatStage.EXIT) {
            return;
        }

        // After 5000 ms the flag is cleared, and the following checkBluetoothRequirements call
        // takes the permission path again, which asks to enable Bluetooth once more and starts a
        // fresh 5 s wait.
        if (System.currentTimeMillis() - bluetoothTurnOnStartTime > 5000) {
            bluetoothTurningOn = false;
        }
        checkBluetoothRequirements(onSuccessState);
    }

    /**
     * Finds a usable code in order: the in-memory one, a valid stored one, then the API; each
     * success ends at setState(onSuccessState) through onGotPostomatCode or directly.
     */
    private void getPostomatCode(PostomatStage onSuccessState) {
        if (isViewDead()) return;
        String documentNumber = getDocumentNumber();

        // A document that is confirmed, marked or not in an openable status ends the flow here.
        if (!isCellCanBeOpened(documentNumber)) {
            Logger3.log(TAG, "getPostomatCode(): can't Open Cell: onCellCanNotBeOpened()");
            onCellCanNotBeOpened();
            return;
        }
        Logger3.log(TAG, "getPostomatCode(): Yes,I CAN Open Cell: isCellCanBeOpened(): true");

        if (postomatCode != null && postomatCode.isValid(false)) {
            Logger3.log(TAG, "getPostomatCode(): setState(onSuccessState): " + onSuccessState);
            logEvent("\uD83D\uDFE2", "check", "Recipient/EN has valid postomatCode: " + postomatCode.toDisplayString());
            setState(onSuccessState);
            return;
        }

        // A stored code that passes isValid(false) is used without writing it back, because it
        // already comes from storage.
        PostomatCode postomatCodeFromStorage = PostomatCodeHelper.getPostomatCodeForStatus(listener.getRealm(), documentNumber);

        if (postomatCodeFromStorage != null && postomatCodeFromStorage.isValid(false)) {
            Logger3.log(TAG, "getPostomatCode(): onGotPostomatCode(" + postomatCodeFromStorage + ", false, " + onSuccessState + ")");
            logEvent("\uD83D\uDFE2", "check", "Recipient/EN has valid cached code: " + postomatCodeFromStorage.toDisplayString());
            onGotPostomatCode(postomatCodeFromStorage, false, onSuccessState);
            return;
        }

        // A stored code that fails even isValid(true) is deleted before a new one is requested.
        if (postomatCodeFromStorage != null && !postomatCodeFromStorage.isValid(true)) {
            Logger3.log(TAG, "getPostomatCode(): removePostomatCode()");
            logEvent("\uD83D\uDD34", "check", "Recipient/EN remove expired code" + postomatCodeFromStorage.toDisplayString());
            removePostomatCode();
        }

        // With no loaded state there is no way to get a new code, so the flow fails with the
        // open-cell error.
        if (!NovaPoshtaApp.isStateLoaded()) {
            listener.getParentActivity().hideDialog();
            ToastHelper.showText("\u041d\u0435\u043c\u0430\u0454 \u0406\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443, \u043a\u0435\u0448\u043e\u0432\u0430\u043d\u0438\u0439 \u043a\u043e\u0434 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443 - \u0442\u0443\u0445\u043b\u0438\u0439 \u0430\u0431\u043e \u043d\u0435\u043c\u0430 = \u0431\u0435\u0437\u0432\u0438\u0445\u0456\u0434\u044c");
            Logger3.log(TAG, "getPostomatCode(): onOpenCellError(): No code and Internet -> onOpenCellError()");
            logEvent("\uD83D\uDD34", "check", "Recipient/EN No valid cached code/No Internet: exit");
            onOpenCellError();
            return;
        }

        // The static lock makes the check and the request start one step across helpers; a false
        // from setIdle() is read as either a request in flight or a recent one.
        synchronized (requestLock) {
            if (!requestLock.setIdle()) {
                if (requestLock.isActive()) {
                    ToastHelper.showText("\u0417\u0430\u043f\u0438\u0442 \u043a\u043e\u0434\u0443 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443: \u0432\u0436\u0435 \u0443 \u043f\u0440\u043e\u0446\u0435\u0441\u0456");
                    Logger3.log(TAG, "getPostomatCode(): request in progress, skip");
                    logEvent("\uD83D\uDD35", "check", "Recipient/EN request in progress: skip");
                    return;
                }

                // Outside an active request, the throttle skips only when a valid code is already
                // held; otherwise it falls through and requests anyway.
                if (postomatCode != null && postomatCode.isValid(false)) {
                    ToastHelper.showText("\u0417\u0430\u043f\u0438\u0442 \u043a\u043e\u0434\u0443 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443: \u0437\u0430\u043f\u0438\u0442\u0443\u0432\u0430\u043b\u0438 \u043c\u0435\u043d\u0448\u0435 1\u0445\u0432 \u0442\u043e\u043c\u0443");
                    Logger3.log(TAG, "getPostomatCode(): too many requests, skip/cancel");
                    logEvent("\uD83D\uDD35", "check", "Recipient/EN too many requests: skip");
                    return;
                }
            }

            Logger3.log(TAG, "getPostomatCode(): getRecipientCode()");
            logEvent("\u26BD", "novabox", "getRecipientCode()");
            Logger3.log(TAG, "getPostomatCode(): getRecipientCode()");
            APIHelper.getRecipientCode(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    // A failed request resets the throttle so the next attempt is not held back.
                    synchronized (requestLock) {
                        requestLock.reset();
                    }
                    String message = error != null ? error.getMessage() : "N/A";
                    Logger3.log(TAG, "getPostomatCode(): getRecipientCode() onFailure(): " + message);
                    logEvent("\uD83D\uDD34", "novabox", "getRecipientCode() ERROR: " + message);

                    if (error != null) {
                        ToastHelper.showText("\u041f\u043e\u043c\u0438\u043b\u043a\u0430 \u0437\u0430\u043f\u0438\u0442\u0443 \u043a\u043e\u0434\u0443 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443 : " + message + "\n\u043a\u0435\u0448\u043e\u0432\u0430\u043d\u0438\u0439 \u043a\u043e\u0434 \u0442\u0443\u0445\u043b\u0438\u0439 \u0430\u0431\u043e \u043d\u0435\u043c\u0430 = \u0431\u0435\u0437\u0432\u0438\u0445\u0456\u0434\u044c");

                    } else {
                        ToastHelper.showText("\u041d\u0435\u0432\u0456\u0434\u043e\u043c\u0430 \u043f\u043e\u043c\u0438\u043b\u043a\u0430 \u0437\u0430\u043f\u0438\u0442\u0443 \u043a\u043e\u0434\u0443 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443, \u043a\u0435\u0448\u043e\u0432\u0430\u043d\u0438\u0439 \u043a\u043e\u0434 \u0442\u0443\u0445\u043b\u0438\u0439 \u0430\u0431\u043e \u043d\u0435\u043c\u0430 = \u0431\u0435\u0437\u0432\u0438\u0445\u0456\u0434\u044c");
                    }

                    if (isViewDead()) {
                        Logger3.log(TAG, "getPostomatCode(): getRecipientCode() isDeadListener: setState(PMState.EXIT)");
                        setState(PostomatStage.EXIT);
                    } else {
                        Logger3.log(TAG, "getPostomatCode(): getRecipientCode() failure: onOpenCellError()");
                        onOpenCellError();
                    }
                }

                @Override
                public void onSuccess(final APIResponse data) {
                    // A successful request starts the cooldown; only the first element of the
                    // response data is parsed.
                    synchronized (requestLock) {
                        requestLock.startCooldown();
                        PostomatCode postomatCode = PostomatCode.fromStorage(data.data.get(0), false);
                        if (postomatCode.isValid(false)) {
                            onGotPostomatCode(postomatCode, true, onSuccessState);
                            Logger3.log(TAG, "getPostomatCode(): getRecipientCode() got: " + postomatCode);
                            logEvent("\uD83D\uDFE2", "novabox", "Recipient/EN (check) getRecipientCode() | got code: " + postomatCode.toDisplayString());
                            ToastHelper.showText("\u041e\u0442\u0440\u0438\u043c\u0430\u043d\u043e \u0439 \u043a\u0435\u0448\u043e\u0432\u0430\u043d\u043e \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u043d\u0438\u0439 \u043a\u043e\u0434: " +
                                    postomatCode.getShortCode());

                        } else {
                            Logger3.log(TAG, "getPostomatCode(): getRecipientCode() invalid code: " + postomatCode);
                            logEvent("\uD83D\uDD34", "novabox", "Recipient/EN (check) getRecipientCode() | got invalid code: " + postomatCode.toDisplayString());
                            ToastHelper.showText("\u041e\u0442\u0440\u0438\u043c\u0430\u043d\u043e \u041d\u0415\u0412\u0410\u041b\u0406\u0414\u041d\u0418\u0419 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u043d\u0438\u0439 \u043a\u043e\u0434: " +
                                    postomatCode.getShortCode());

                            // An invalid code from the server ends the flow with the API error
                            // dialog and the open-cell error, or with EXIT when the screen is
                            // gone.
                            if (isViewDead()) {
                                Logger3.log(TAG, "getPostomatCode(): getRecipientCode() invalid code/isDeadListener: setState(PMState.EXIT)");
                                setState(PostomatStage.EXIT);
                            } else {
                                Logger3.log(TAG, "getPostomatCode(): getRecipientCode() invalid code: onOpenCellError()");
                                listener.getParentActivity().showApiError(null);
                                onOpenCellError();
                            }
                        }
                    }
                }
            }, documentNumber);
        }
    }

    /**
     * Null or invalid codes are ignored and leave the stage unchanged; saveRequested is true only
     * for codes just fetched from the API.
     */
    private void onGotPostomatCode(PostomatCode postomatCode, boolean saveRequested, PostomatStage onSuccessState) {
        Logger3.log(TAG, "onGotPostomatCode(): " + postomatCode + " needToSave: " + saveRequested
                + " onSuccessState: " + onSuccessState);
        if (postomatCode == null || !postomatCode.isValid(false)) return;

        this.postomatCode = postomatCode;

        if (saveRequested) {
           if (savePostomatCode()) {
               Logger3.log(TAG, "onGotPostomatCode(): saved code: " + postomatCode);
               logEvent("\uD83D\uDFE2", "db", "saved RecipientCode | " + postomatCode.toDisplayString());
           } else {
               Logger3.log(TAG, "onGotPostomatCode(): Failed to save code: " + postomatCode);
               logEvent("\uD83D\uDD34", "db", "Failed to save RecipientCode | " + postomatCode.toDisplayString());
           }
        } else {
            Logger3.log(TAG, "onGotPostomatCode(): has RecipientCode code, no save requested");
            logEvent("\uD83D\uDFE2", "db", "has RecipientCode | " + postomatCode.toDisplayString());
        }
        if (isViewDead()) return;

        // The controller is built only once a code is accepted, so scanning and connecting never
        // run before a code exists.
        if (blessedController == null) {
            blessedController = new BluetoothControllerClient(NovaPoshtaApp.getAppContext());
        }
        setState(onSuccessState);
    }

    /**
     * Requests a city location as a side task; it never changes the stage.
     */
    public void requestFusedLocation(Context context) {
        Logger3.log(TAG, "requestFusedLocation(): state: " + state);
        PermissionHelper.checkPermissions(LimitsConfig.locationPermissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onAllPermissionsGranted() {
                Logger3.log(TAG, "requestFusedLocation(): onAllPermissionsGranted(): getFusedLocation()");
                if (!isViewDead() && CityLocationListener.isLocationEnabled(context)) {
                    CityLocationListener.requestCityLocation(context);
                }
            }

            @Override
            public void onPermissionsDelta(String[] deltaPermissions) {
                Logger3.log(TAG, "requestFusedLocation(): onPermissionsDelta(): " + Arrays.toString(deltaPermissions) + " getFusedLocation()");
                // Proceeds when at least one location permission is granted: with two in the list
                // and one missing, the delta has length 1, which is below 2.
                if (deltaPermissions.length < LimitsConfig.locationPermissions.length &&
                        !isViewDead() && CityLocationListener.isLocationEnabled(context)) {
                    CityLocationListener.requestCityLocation(context);
                }
            }
        });
    }

    /**
     * Runs for CHECK_LOCATION. When permission is granted but location services are off, no stage
     * is set and the flow waits at CHECK_LOCATION until onResume re-runs it.
     */
    private void checkLocationPermission() {
        if (isViewDead()) return;

        Logger3.log(TAG, "checkLocationPermission_EN check ACCESS_FINE_LOCATION Permission");

        PermissionHelper.checkPermissions(
                new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onAllPermissionsGranted() {
                        Logger3.log(TAG, "checkLocationPermission() setState(PMState.TURN_ON_LOCATION)");
                        logEvent("\uD83D\uDD35", "check", "has ACCESS_FINE_LOCATION Permission");
                        if (CityLocationListener.isLocationEnabled(listener.getParentActivity())) {
                            setState(PostomatStage.TURN_ON_LOCATION);
                        }
                    }

                    @Override
                    public void onPermissionsDelta(String[] deltaPermissions) {
                        Logger3.log(TAG, "checkLocationPermission() setState(PMState.NO_LOCATION)");
                        logEvent("\uD83D\uDD13", "check", "has NO ACCESS_FINE_LOCATION Permission");
                        // A refused fine-location permission goes to NO_LOCATION, which turns
                        // scanning off and continues with a direct connection.
                        setState(PostomatStage.NO_LOCATION);
                    }
                });
    }

    /**
     * Ends the flow at CONNECT_FAIL and sets permissionFailed, which blocks onResume until
     * repeat() clears it.
     */
    void onBtPermissionFailed() {
        Logger3.log(TAG, "onBTPermissionFailed() state: " + state + " setState(PMState.CONNECT_FAIL)");
        bluetoothTurningOn = false;
        permissionFailed = true;
        // On API 31 and up a dialog also explains the nearby-devices permission.
        if (VersionUtils.getSdkVersion() < 31 ) {
            listener.showMessageRes(2131890426);
        } else {
            listener.showMessageRes(R.string.postomat_nearby_permission_denied);
            Logger3.log(TAG, "showNoNearbyPermissionSnackBar(): state: " + state);
            listener.getParentActivity().showDelayedActionDialog("",
                    AppSettings.getInstance().getNearbyPermissionMessage(), null);
        }
        listener.restoreState();
        setState(PostomatStage.CONNECT_FAIL);
        // One second later the timer-expired handling runs, unless the screen is gone by then.
        listener.postDelayed(() -> resetAfterPermissionFailure(), 1000);
    }

    private void resetAfterPermissionFailure() {
        Logger3.log(TAG, "onBTPermissionFailed() postDelayed() state: " + state);
        if (isViewDead()) return;

        scanTimedOut = false;
        listener.onTimerExpired();
    }

    @Override
    public void onPermissionReturned() {
        // Hides the loading view only when the flow stopped on a permission failure; any other
        // return from a permission screen leaves the view as it is.
        if (permissionFailed && state == PostomatStage.CONNECT_FAIL) {
            listener.hideLoading();
        }
    }

    /**
     * Runs on the listener's queue after setState and reads the field state, not the value passed
     * to setState, so a forced EXIT is what runs.
     */
    private void applyState(String[] args) {
        switch (state) {
            case START:
                Logger3.log(TAG, "setState() case START");
                analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(),
                        AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.None.getKey());
                break;
            case CHECK:
                checkState();
                Logger3.log(TAG, "setState() case CHECK: check()");
                break;
            // The city-location request runs alongside the fine-location check; only the check
            // moves the flow on.
            case CHECK_LOCATION:
                Logger3.log(TAG, "setState() case CHECK_LOCATION_PERMISSION: checkLocationPermission()");
                requestFusedLocation(listener.getParentActivity());
                checkLocationPermission();
                break;
            case TURN_ON_LOCATION:
                Logger3.log(TAG, "setState() case TURN_ON_LOCATION: requestScanPermission()");
                requestScanPermission();
                break;
            case NO_LOCATION:
                Logger3.log(TAG, "setState() case NO_LOCATION: skipScan = true, setState(PMState.TURN_ON_BT)");
                skipScan = true;
                setState(PostomatStage.TURN_ON_BT);
                break;
            case TURN_ON_BT:
                Logger3.log(TAG, "setState() case TURN_ON_BT: checkBluetoothRequirements(PMState.BT_TURNED_ON)");
                checkBluetoothRequirements(PostomatStage.BT_TURNED_ON);
                break;
            // A missing code here (for example after a resume) is fetched with TURN_ON_BT as the
            // target, which comes back through the Bluetooth check to BT_TURNED_ON with a code.
            case BT_TURNED_ON:
                if (postomatCode == null) {
                    ErrorLogger.logMessage("No EN postomatCode at BT_TURNED_ON");
                    Logger3.log(TAG, "setState() case BT_TURNED_ON: postomatCode == null -> getPostomatCode(PMState.TURN_ON_BT)");
                    getPostomatCode(PostomatStage.TURN_ON_BT);
                } else {
                    Logger3.log(TAG, "setState() case BT_TURNED_ON: setState(PMState.SCAN)");
                    setState(PostomatStage.SCAN);
                }
                break;
            case SCAN:
                if (postomatCode == null) {
                    Logger3.log(TAG, "setState() case SCAN: postomatCode == null -> getPostomatCode(PMState.TURN_ON_BT)");
                    ErrorLogger.logMessage("No ID postomatCode at SCAN");
                    getPostomatCode(PostomatStage.TURN_ON_BT);
                } else if (skipScan) {
                    Logger3.log(TAG, "setState() case SCAN: skipScan -> setState(PMState.SCAN_FOUND)");
                    // With no scan to time, the start is put 500 to 1000 ms in the past (nextInt's
                    // upper bound is exclusive), so SCAN_FOUND still reports a search duration
                    // above its 16 ms floor.
                    scanStartTime = System.currentTimeMillis() -
                            ThreadLocalRandom.current().nextInt(500, 1001);
                    setState(PostomatStage.SCAN_FOUND);
                } else {
                    Logger3.log(TAG, "setState() case SCAN: requestFusedLocation(), scan()");
                    requestFusedLocation(listener.getParentActivity());
                    analytics.start();
                    scanStartTime = System.currentTimeMillis();
                    listener.showMessageRes(R.string.postomat_scan);
                    listener.dismiss();
                    scan();
                }
                break;
            // Waits for the user: the button is enabled and CLICK follows only from click().
            case SCAN_FOUND:
                Logger3.log(TAG, "setState() case SCAN_FOUND: setButtonEnable(true)");
                listener.clearCode();
                listener.restoreState();
                listener.setButtonEnabled(true);
                listener.setProgressRes(View.VISIBLE);
                listener.setErrorRes(R.string.postomat_send);

                analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(),
                        AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.OpenCell.getKey());

                // A duration of 16 ms or less is not reported; scanStartTime is reset either way
                // so one scan is reported once.
                if (scanStartTime > 0) {
                    long searchDuration = System.currentTimeMillis() - scanStartTime;
                    if (searchDuration > 16) {
                        analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.SearchDuration.getKey(),
                                String.valueOf(searchDuration));
                    }
                    scanStartTime = 0;
                }
                break;
            case CLICK:
                listener.setButtonEnabled(false);
                // PostomatStage.valueOf throws on a name that is not a stage; click() passes
                // state.toString(), which is a stage name.
                Logger3.log(TAG, "setState() case CLICK: clickedState: " + PostomatStage.valueOf(args[0]) + " setState(PMState.CONNECT)");
                listener.dismiss();
                setState(PostomatStage.CONNECT);
                break;
            // Retry from the confirmation dialog: the counter restarts at 0, giving two
            // reconnects, and the flow re-checks Bluetooth before connecting.
            case DIALOG_RETRY_CLICK:
                connectCounter = 0;
                Logger3.log(TAG, "setState() case DIALOG_RETRY_CLICK: connectCounter: " + connectCounter);
                checkBluetoothRequirements(PostomatStage.CONNECT);
                break;
            case CONNECT:
                Logger3.log(TAG, "setState() case CONNECT: skipScan: " + skipScan);

                analytics.start();
                listener.dismiss();
                listener.showSuccess();

                // Without a scan no location is requested; the message differs so the user knows
                // the device will be reached directly.
                if (skipScan) {
                    listener.showMessageRes(R.string.postomat_no_location_message);
                } else {
                    listener.showMessageRes(R.string.postomat_connect);
                    requestFusedLocation(listener.getParentActivity());
                }
                Logger3.log(TAG, "setState() case CONNECT: checkBluetoothRequirements(PMState.ESTABLISH_CONNECTION)");

                checkBluetoothRequirements(PostomatStage.ESTABLISH_CONNECTION);
                break;
            // A direct connection must be opened first and reaches OPEN_CELL from its success
            // callback; after a scan, OPEN_CELL sends to the MAC address straight away.
            case ESTABLISH_CONNECTION:
                if (skipScan) {
                    Logger3.log(TAG, "setState() case ESTABLISH_CONNECTION: connectWithoutScan()");

                    analytics.setProperty(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.MainButton.getKey(),
                            AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsMainButtonAction.OpenCell.getKey());
                    openCellStartTime = System.currentTimeMillis();
                    connectWithoutScan();
                } else {
                    setState(PostomatStage.OPEN_CELL);
                }
                break;
            case OPEN_CELL:
                Logger3.log(TAG, "setState() case OPEN_CELL: skipScan: " + skipScan);
                openCellStartTime = System.currentTimeMillis();
                openCell();
                break;
            case OPEN_CELL_ANSWER:
                Logger3.log(TAG, "setState() case OPEN_CELL_ANSWER");

                if (openCellStartTime > 0) {
                    analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.OpenDuration.getKey(),
                            String.valueOf(System.currentTimeMillis() - openCellStartTime));
                    openCellStartTime = 0;
                }
                analytics.stop();

                listener.setProgressRes(View.GONE);

                // args[0] is the decoded answer passed by onBtAnswer; with no args the feedback is
                // null.
                String feedbackText = args != null && args.length > 0 ?
                        args[0] : null;
                Logger3.log(TAG, "setState() case OPEN_CELL_ANSWER, feedback: " + feedbackText);

                // A feedback of the kind isPostomatDialCodeB matches retries the connection; any
                // other answer goes to the confirmation dialog.
                if (PostomatCodeHelper.isPostomatDialCodeB(feedbackText)) {
                    logEvent("\u26BD", "ble", "try to reconnect on feedback: " + feedbackText);
                    setState(PostomatStage.RECONNECT);
                } else {
                    showConfirmationPostomatDialog(
                            listener.getCode(),
                            feedbackText,
                            listener,
                            listener.getParentActivity(), null, this);
                    listener.clearCode();
                    listener.restoreState();
                    sendCellOpenedLog();
                }
                break;
            case RECONNECT:
                Logger3.log(TAG, "setState() case RECONNECT: connectCounter: " + connectCounter);
                // Starting from 0: the first and second visits (1, 2) reconnect after 1 s, the
                // third (3) shows the error.
                connectCounter++;
                if (connectCounter < 3) {
                    listener.postDelayed(() -> onReconnect(), 1000);
                } else {
                    listener.clearCode();
                    listener.restoreState();
                    Logger3.log(TAG, "setState() case RECONNECT: onOpenCellError()");
                    onOpenCellError();
                }
                break;
            // CONNECT_FAIL and EXIT start no work; callbacks check for them and stop.
            case CONNECT_FAIL:
                Logger3.log(TAG, "setState() case CONNECT_FAIL");
                break;
            case EXIT:
                Logger3.log(TAG, "setState() case EXIT");

                analytics.stop();
                break;
        }
    }

    /**
     * Records the attempt count in the trace before going back to CONNECT.
     */
    private void onReconnect() {
        logEvent("\u26BD", "ble", "reconnect");
        Logger3.log(TAG, "setState() case RECONNECT: postDelayed setState(PMState.CONNECT)");

        analytics.setProperty(AnalyticsEvent.PostomatSuccessOpenFlowTrace.PostomatSuccessOpenParam.Attempts.getKey(),
                String.valueOf(connectCounter));
        setState(PostomatStage.CONNECT);
    }

    /**
     * The direct path writes over the connection connectWithoutScan opened; the scan path has
     * sendCommand connect by MAC address and send in one call.
     */
    private void openCell() {
        Logger3.log(TAG, "openCell() state: " + state + " skipScan: " + skipScan
                + " " + postomatCode);

        ToastHelper.showText("\u0412\u0456\u0434\u043f\u0440\u0430\u0432\u043a\u0430 \u043f\u043e\u0448\u0442\u043e\u043c\u0430\u0442\u0443 \u043a\u043e\u0434\u0443 \u0432\u0456\u0434\u043a\u0440\u0438\u0442\u0442\u044f \u043a\u043e\u043c\u0456\u0440\u043a\u0438");
        if (skipScan) {
            openCellWithoutScan();
        } else {
            Logger3.log(TAG, "openCell(): sendOpenCellCommand()");
            sendOpenCellCommand();
        }
    }

    /**
     * Looks only for the code's MAC address; results for other devices just record their RSSI.
     */
    private void scan() {
        Logger3.log(TAG, "scan() state: " + state + " Code: " + postomatCode);
        if (postomatCode == null) return;

        String address = postomatCode.getBluetoothMacAddress();
        logEvent("\u26BD", "ble", "scan | " + postomatCode.toDisplayString());

        scanTimedOut = false;
        // Cleared per scan so stale RSSI values from an earlier scan are not kept.
        rssiByAddress.clear();
        blessedController.startScan(address, new BleScanCallback() {
            @Override
            public void onScanFinished() {
                Logger3.log(TAG, "scan() onError() setState(PMState.CHECK)");
                logEvent("\uD83D\uDD34", "ble", "scan onError");
                blessedController.stopScan();
                skipScan = true;
                // With isFastPmHelper() and the counter at 3, resetting it to 1 leaves one
                // retry for the direct connection. The next RECONNECT makes it 2 and retries, and
                // the one after reaches 3 and shows the error.
                if (FeatureFlags.isFastPmHelper() && connectCounter == 3) {
                    connectCounter = 1;
                }
                setState(PostomatStage.CONNECT);
            }

            @Override
            public void onDeviceFound(ScanResult result) {
                Logger3.log(TAG, "scan() onScanResult(): " + result);
                // A scan result after the screen is gone tears everything down and exits.
                if (isViewDead()) {
                    Logger3.log(TAG, "scan() onScanResult() blessedControllerClient.stopScan()");
                    disconnectAndExit();
                    return;
                }

                if (result.getDevice() == null) return;

                if (!address.equals(result.getDevice().getAddress())) {
                    rssiByAddress.put(result.getDevice().getAddress(), result.getRssi());

                    return;
                }

                if (!deviceFound) {
                    Logger3.log(TAG, "scan() onScanResult() scan found");
                    logEvent("\uD83C\uDF10", "ble", "scan found");
                    deviceFound = true;
                }

                // The target's RSSI is shown on the screen through setTimerSeconds on every
                // result.
                listener.setTimerSeconds(result.getRssi());

                // Remote config returns 0 when the key is unset, and 0 is taken as -70 dBm.
                // Example: -65 is at least -70, so the scan stops at SCAN_FOUND; -80 shows "come
                // closer" and the scan continues.
                long rssiValue = FirebaseRemoteConfig.getInstance().getLong("min_rssi_for_connect");
                if (rssiValue == 0) {
                    rssiValue = -70;
                }

                if (result.getRssi() >= rssiValue) {
                    Logger3.log(TAG, "scan() onScanResult() rssi: " + result.getRssi() + " setState(PMState.SCAN_FOUND)");
                    logEvent("\uD83D\uDFE2", "ble", "rssi = " + result.getRssi());
                    blessedController.stopScan();
                    listener.clearCode();
                    listener.restoreState();
                    setState(PostomatStage.SCAN_FOUND);
                } else {
                    if (!rssiTooLow) {
                        Logger3.log(TAG, "scan() onScanResult() rssi < " + rssiValue);
                        logEvent("\uD83D\uDD34", "ble", "rssi < " + rssiValue);
                        rssiTooLow = true;
                    }
                    listener.showMessageRes(R.string.postomat_come_closer);
                    Logger3.log(TAG, "scan() onScanResult() postmat_come_closer");
                }
            }
        });
        // The timeout is 10 s with isFastPmHelper() and 30 s otherwise. onScanTimeout()
        // ignores it if the flow has already left SCAN.
        listener.postDelayed(this::onScanTimeout,
                FeatureFlags.isFastPmHelper() ? 10000 : 30000);
    }

    /**
     * Runs after the delay scheduled by scan().
     */
    private void onScanTimeout() {
        Logger3.log(TAG, "scan() postDelayed() state: " + state);
        if (state != PostomatStage.SCAN) return;

        Logger3.log(TAG, "scan() postDelayed() scan timeout: setState(PMState.CHECK)");

        if (blessedController != null) {
            blessedController.stopScan();
        }

        // The scan is stopped even when the screen is detached; only the fallback to a direct
        // connection needs an attached screen.
        if (!listener.isAttached()) return;

        logEvent("\u23F1\uFE0F", "ble", "scan timeout");

        // Same fallback as a failed scan: skipScan is set and, under isFastPmHelper(), a counter
        // at 3 is reset to 1 before CONNECT.
        scanTimedOut = true;
        skipScan = true;
        if (FeatureFlags.isFastPmHelper() && connectCounter == 3) {
            connectCounter = 1;
        }
        setState(PostomatStage.CONNECT);
    }

    /**
     * Sends the recipient code to the MAC address in one controller call; each outcome is handled
     * in its own callback.
     */
    private void sendOpenCellCommand() {
        Logger3.log(TAG, "sendOpenCellCommand() state: " + state + " " + postomatCode);
        if (isViewDead() || postomatCode == null) return;

        // The display name is captured now because the answer arrives later and is stored with it.
        final String name = postomatCode.toDisplayString();

        Logger3.log(TAG, "sendOpenCellCommand() sendCommand()");
        logEvent("\u26BD", "ble", "Blessed sendCommand_EN() to " + name);

        scanTimedOut = false;

        blessedController.sendCommand(
                postomatCode.getBluetoothMacAddress(),
                postomatCode.getRecipientCode(),
                new CommandCallback() {
                    // No answer in time still shows the confirmation dialog, with null feedback,
                    // so the user decides whether the cell opened.
                    @Override
                    public void onTimeout() {
                        Logger3.log(TAG, "sendOpenCellCommand() onTimeOut()");
                        logEvent("\u23F1\uFE0F", "ble", "sendCommand_EN() Feedback timeout");
                        scanTimedOut = true;
                        listener.postDelayed(() -> showConfirmation(), 0);
                        listener.restoreState();
                        listener.clearCode();
                    }

                    private void showConfirmation() {
                        showConfirmationPostomatDialog(listener.getCode(), null, listener,
                                listener.getParentActivity(), null, PostomatHelper.this);
                    }

                    // The answer is handed to onBtAnswer through the listener's queue, which
                    // decodes it, reports it and moves to OPEN_CELL_ANSWER.
                    @Override
                    public void onSuccess(byte [] answer) {
                        Logger3.log(TAG, "sendOpenCellCommand() onSuccess()");
                        logEvent("\uD83D\uDFE2", "ble", "sendCommand_EN() success");
                        listener.postDelayed(() -> forwardAnswer(answer, name), 0);
                        listener.restoreState();
                    }

                    private void forwardAnswer(byte[] answer, String name) {
                        onBtAnswer(answer, name);
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger3.log(TAG, "sendOpenCellCommand() onError(): " + e.getMessage());
                        logEvent("\uD83D\uDD34", "ble", "sendCommand_EN() Blessed Exception | " + e.getMessage());

                        listener.restoreState();
                        // After teardown a late error is dropped so no error is shown over a
                        // finished flow.
                        if (state == PostomatStage.EXIT || state == PostomatStage.CONNECT_FAIL) return;

                        Logger3.log(TAG, "sendOpenCellCommand() onError() onOpenCellError()");
                        onOpenCellError();
                    }
                });
    }

    /**
     * Opens a connection by MAC address without scanning; success moves to OPEN_CELL, which then
     * writes the code.
     */
    private void connectWithoutScan() {
        Logger3.log(TAG, "connectWithoutScan() state: " + state + " " + postomatCode);
        if (isViewDead() || postomatCode == null) return;

        final String name = postomatCode.toDisplayString();
        Logger3.log(TAG, "connectWithoutScan() to " + postomatCode.getBluetoothMacAddress());

        logEvent("\u26BD", "ble", "Blessed connectWithoutScan_EN to " + name);

        scanTimedOut = false;
        try {
            blessedController.connect(postomatCode.getBluetoothMacAddress(),
                    new ResultCallback2() {
                        @Override
                        public void onError(Exception e) {
                            Logger3.log(TAG, "connectWithoutScan() BlessedConnectionCompletion.onError(): " + e.getMessage());
                            logEvent("\uD83D\uDD34", "ble", "connectWithoutScan_EN onError: " + e.getMessage());
                            listener.restoreState();
                            if (state == PostomatStage.EXIT || state == PostomatStage.CONNECT_FAIL) return;

                            // Errors go through the Bluetooth check to RECONNECT, where
                            // connectCounter limits the retries; if the stage is already RECONNECT
                            // nothing more is done.
                            if (state != PostomatStage.RECONNECT) {
                                Logger3.log(TAG, "connectWithoutScan() BlessedConnectionCompletion.onError() -> checkBluetoothRequirements(PMState.RECONNECT)");
                                checkBluetoothRequirements(PostomatStage.RECONNECT);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            Logger3.log(TAG, "connectWithoutScan() BlessedConnectionCompletion.onSuccess(): setState(PMState.DO_OPEN)");
                            logEvent("\uD83D\uDFE2", "ble", "connectWithoutScan_EN success");
                            setState(PostomatStage.OPEN_CELL);
                        }
                    });

        } catch (Exception e) {
            ErrorLogger.logException(e);
            Logger3.log(TAG, "connectWithoutScan() sendCommandWithoutScan_EN exception: " + e.getMessage());
            logEvent("\uD83D\uDD34", "ble", "connectWithoutScan_EN Blessed Exception | " + e.getMessage());

            // A synchronous failure follows the same route as the callback error.
            if (state == PostomatStage.EXIT || state == PostomatStage.CONNECT_FAIL ||
                    state == PostomatStage.RECONNECT) {
                return;
            }
            checkBluetoothRequirements(PostomatStage.RECONNECT);
        }
    }

    /**
     * Writes the code over the connection opened by connectWithoutScan; its callbacks match
     * sendOpenCellCommand.
     */
    private void openCellWithoutScan() {
        Logger3.log(TAG, "openCell(): writeCommand(postomatCode)");
        if (isViewDead()) return;

        logEvent("\u26BD", "ble", "openCellWithoutScan_EN send code: " +
                postomatCode.toDisplayString());

        final String name = postomatCode.toDisplayString();
        try {
            blessedController.writeCommand(postomatCode.getRecipientCode(),
                    new CommandCallback() {
                        @Override
                        public void onError(Exception e) {
                            Logger3.log(TAG, "openCellWithoutScan() onError(): " + e.getMessage());
                            logEvent("\uD83D\uDD34", "ble", "openCellWithoutScan_EN Blessed Exception | " + e.getMessage());
                            listener.restoreState();
                            if (state == PostomatStage.EXIT || state == PostomatStage.CONNECT_FAIL) return;

                            Logger3.log(TAG, "openCellWithoutScan() onError(): onOpenCellError()");
                            onOpenCellError();
                        }

                        @Override
                        public void onTimeout() {
                            Logger3.log(TAG, "openCellWithoutScan() onTimeOut()");
                            logEvent("\u23F1\uFE0F", "ble", "openCellWithoutScan_EN Feedback timeout");
                            scanTimedOut = true;
                            listener.postDelayed(() -> showConfirmation(), 0);
                            listener.restoreState();
                            listener.clearCode();
                        }

                        @Override
                        public void onSuccess(byte [] answer) {
                            Logger3.log(TAG, "openCellWithoutScan() onSuccess()");
                            logEvent("\uD83D\uDFE2", "ble", "openCellWithoutScan_EN success");
                            listener.postDelayed(() -> forwardAnswer(answer, name), 0);
                            listener.restoreState();
                        }

                        private void forwardAnswer(byte[] answer, String name) {
                            onBtAnswer(answer, name);
                        }

                        private void showConfirmation() {
                            showConfirmationPostomatDialog(listener.getCode(), null, listener,
                                    listener.getParentActivity(), null, PostomatHelper.this);
                        }
                    });
        } catch (Exception e) {
            // A synchronous failure goes straight to the open-cell error, with no reconnect.
            Logger3.log(TAG, "openCellWithoutScan() exception: " + e.getMessage());
            logEvent("\uD83D\uDD34", "ble", "openCellWithoutScan_ID error=" + e);
            onOpenCellError();
        }
    }

    /**
     * Sets CONNECT_FAIL before stopping the controller so callbacks raised by the disconnect see
     * the failed stage and return.
     */
    private void onConnectFailed() {
        Logger3.log(TAG, "onConnectFailed(): postomatCode: " + postomatCode + ", state: " + state);
        setState(PostomatStage.CONNECT_FAIL);

        if (blessedController != null) {
            blessedController.stopScan();
            blessedController.disconnect();
        }
    }

    /**
     * Ends the flow and shows the error; showOpenError touches views, so it runs on the UI thread,
     * while its callers include Bluetooth and network callbacks.
     */
    private void onOpenCellError() {
        Logger3.log(TAG, "onOpenCellError() state: " + state);
        try {
            onConnectFailed();
            if (isViewDead()) return;

            listener.getParentActivity().runOnUiThread(() -> showOpenError());
        } catch (Exception e) {
            Logger3.log(TAG, "onOpenCellError() exception: " + e.getMessage());
        }
    }

    /**
     * Hands control back to the screen's timer handling after showing the error.
     */
    private void showOpenError() {
        listener.restoreState();
        listener.setProgressRes(View.GONE);
        listener.showMessageRes(R.string.postomat_open_cell_error);
        listener.onTimerExpired();
        logEvent("\uD83D\uDD34", "ble", "show openError");
    }

    /**
     * Reports the unopened cell. If offline or the send fails, the report is queued in
     * LogTools.
     */
    static void reportDocumentNotOpen(String docNumber) {
        Logger3.log(TAG, "showConfirmationPostomatDialog() createDocumentServiceNotOpen()");

        if (NovaPoshtaApp.isStateLoaded()) {
            PostomatCodeHelper.logDocumentEvent(docNumber, "\u26BD", "novabox",
                    "createDocumentServiceNotOpen sending....");

            APIHelper.createDocumentServiceNotOpen(new APICallback() {
                @Override
                public void onSuccess(APIResponse result) {
                    PostomatCodeHelper.logDocumentEvent(docNumber, "\uD83D\uDFE2", "novabox",
                            "createDocumentServiceNotOpen success");
                }

                @Override
                public void onFailure(APIError error) {
                    PostomatCodeHelper.logDocumentEvent(docNumber, "\uD83D\uDD34", "novabox",
                            "createDocumentServiceNotOpen error: " + error.getMessage());
                    LogTools.postponeCreateDocumentServiceNotOpen(docNumber);
                }
            }, docNumber);

        } else {
            PostomatCodeHelper.logDocumentEvent(docNumber, "\uD83D\uDD13", "novabox",
                    "createDocumentServiceNotOpen error: No Internet");
            LogTools.postponeCreateDocumentServiceNotOpen(docNumber);
        }
        // The tap event is logged whichever way the report went.
        AnalyticsHelper3.logSimpleEvent("parcel_info_pt_confirm_report_tap");
    }

    /**
     * Puts the screen back to idle: button off, progress hidden, timer restarted and code cleared.
     */
    private void resetScreen() {
        if (listener != null) {
            listener.setButtonEnabled(false);
            listener.setProgressRes(View.GONE);
            listener.startTimer();
            listener.restoreState();
            listener.showSuccess();
            listener.clearCode();
        }
    }

    /**
     * EXIT is set before the screen reset, so the flow cannot resume afterwards.
     */
    private void onCellCanNotBeOpened() {
        Logger3.log(TAG, "onCellCanNotBeOpened()");
        setState(PostomatStage.EXIT);
        resetScreen();
    }

    /**
     * CONNECT_FAIL from onConnectFailed is followed by EXIT; setState does not dedupe between the
     * two, so both stages are applied.
     */
    private void disconnectAndExit() {
        Logger3.log(TAG, "disconnectAndExit(): state: " + state + " " +
                postomatCode + " isWalkingDead: " + isViewDead());

        onConnectFailed();
        setState(PostomatStage.EXIT);
    }

    private boolean isViewDead() {
        return listener == null || !listener.isAttached();
    }

    /**
     * Sends a fixed feedback string once the answer is shown in the dialog; offline it is only
     * logged, not queued.
     */
    private void sendCellOpenedLog() {
        Logger3.log(TAG, "sendCellOpenedLog() state: " + state);

        String documentNumber = getDocumentNumber();
        String feedbackText = "*c101#";

        if (NovaPoshtaApp.isStateLoaded()) {
            logEvent("\u26BD", "novabox", "postmachineFeedback_EN | " + feedbackText + " sending... " + documentNumber);
            APIHelper.postmachineFeedback(new APICallback() {
                @Override
                public void onSuccess(APIResponse result) {
                    logEvent("\uD83D\uDFE2", "novabox", "postmachineFeedback_EN | " + feedbackText + " send success");
                }

                @Override
                public void onFailure(APIError error) {
                    logEvent("\uD83D\uDD34", "novabox", "postmachineFeedback_EN | " + feedbackText + " send error");
                }
            }, documentNumber, feedbackText);
        } else {
            logEvent("\uD83D\uDD13", "novabox", "postmachineFeedback_EN | " + feedbackText + " send error: No Internet");
        }
    }

    private void onBtAnswer(byte[] answer, String postmachineName) {
        Logger3.log(TAG, "btAnswer() state: " + state);

        // Placeholder used when the device answered with nothing.
        String feedbackText = "empty bytes[]";

        // The answer is read as UTF-8 with CRLF removed: bytes of "*5012#\r\n" become "*5012#". A
        // decoding failure keeps the placeholder.
        if (answer != null && answer.length > 0) {
            try {
                feedbackText = new String(answer, StandardCharsets.UTF_8)
                        .replace("\r\n", "");
            } catch (Exception ignore) {
            }
        }
        final String documentNumber = getDocumentNumber();
        Logger3.log(TAG, "btAnswer() feedback: " + feedbackText);
        logEvent("\u26BD", "ble", "btAnswer postmachineFeedback_EN | feedback: " + feedbackText);

        // The name and feedback are saved in preferences, and the feedback is queued in LogTools
        // before any send, so an offline or failed send still leaves it there.
        PreferenceStore.getInstance().putString("BLE_LOG_POST_NAME", postmachineName);
        PreferenceStore.getInstance().putString("BLE_LOG_POST_FEEDBACK", feedbackText);
        LogTools.postponePostmachineFeedback(documentNumber, feedbackText);

        if (NovaPoshtaApp.isStateLoaded()) {
            Logger3.log(TAG, "btAnswer() postmachineFeedback()");
            logEvent("\u26BD", "novabox", "postmachineFeedback_EN | feedback sending...");

            final String feedbackForSend = feedbackText;

            APIHelper.postmachineFeedback(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    Logger3.log(TAG, "btAnswer() postmachineFeedback() onFailure: " + error.getMessage());
                    logEvent("\uD83D\uDD34", "novabox", "postmachineFeedback_EN | feedback send error: " + error.getMessage());
                }

                @Override
                public void onSuccess(APIResponse data) {
                    Logger3.log(TAG, "btAnswer() postmachineFeedback() onSuccess()");
                    logEvent("\uD83D\uDFE2", "novabox", "postmachineFeedback_EN | feedback send success");
                    // On success the queued entry is passed to LogTools.sendPostmachineFeedback
                    // with the same document and text.
                    LogTools.sendPostmachineFeedback(documentNumber, feedbackForSend);
                }
            }, documentNumber, feedbackText);
        } else {
            Logger3.log(TAG, "btAnswer() postmachineFeedback() error: No Internet");
            logEvent("\uD83D\uDD13", "novabox", "postmachineFeedback_EN | feedback send error: No Internet");
        }

        Logger3.log(TAG, "btAnswer() setState(PMState.OPEN_CELL_ANSWER, " + feedbackText + ")");
        // The stage moves on whether or not the network send worked.
        setState(PostomatStage.OPEN_CELL_ANSWER, feedbackText);
    }

    /**
     * Static so it can run with or without a helper; it uses listener for the retry count and code
     * refresh, and pmListener for the screen.
     */
    static void showConfirmationPostomatDialog(String documentNumber, String feedback,
                                                SmsScreen pmListener,
                                                Activity activity,
                                                DialogInterface.OnDismissListener dismissListener,
                                                PostomatHelper listener) {

        Logger3.log(TAG, "showConfirmationPostomatDialog() feedback: " + feedback);
        boolean isRetryFeedback = PostomatCodeHelper.isPostomatDialCodeA(feedback);

        // A retry-type feedback (isPostomatDialCodeA) refreshes the code on its first two
        // occurrences (counter 1 and 2) and shows no dialog; the third goes on to the dialog.
        if (isRetryFeedback && ++listener.feedbackRetries < 3) {
            Logger3.log(TAG, "showConfirmationPostomatDialog() 3012, 4013, 4017, 4021, 6012 feedback");

            if (listener.refreshExpiredPostomatCode()) {
                Logger3.log(TAG, "showConfirmationPostomatDialog() refreshExpiredPostomatCode()");
            } else if (pmListener != null && !pmListener.isAttached()) {
                pmListener.getParentActivity().hideDialog();
            }

            return;
        }

        // A detached screen cannot show the dialog, so ConfirmActivity gets the document, the
        // feedback and IS_EN_EXTRA in a new task.
        if (pmListener != null && !pmListener.isAttached()) {
            Logger3.log(TAG, "showConfirmationPostomatDialog() pmListener is dead");

            Intent confirmIntent = new Intent();
            confirmIntent.setClass(NovaPoshtaApp.getAppContext(), ConfirmActivity.class);
            confirmIntent.putExtra(ConfirmActivity.DOC_NUMBER_EXTRA, pmListener.getCode());
            confirmIntent.putExtra(ConfirmActivity.FEEDBACK_EXTRA, feedback);
            confirmIntent.putExtra(ConfirmActivity.IS_EN_EXTRA, true);
            confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovaPoshtaApp.getAppContext().startActivity(confirmIntent);
            // Dropping the helper's listener makes setState stop after forcing EXIT instead of
            // posting to the old screen.
            listener.listener = null;
            return;
        }

        // This feedback gets its own three-field dialog with texts from AppSettings and no confirm
        // or report buttons.
        if ("*5012#".equals(feedback)) {
            Logger3.log(TAG, "showConfirmationPostomatDialog() \"*5012#\".equals(feedback)");
            pmListener.getParentActivity().showThreeFieldDialog(
                    AppSettings.getInstance().getString("postomat_feedback", "postomat_alert_header", ""),
                    AppSettings.getInstance().getString("postomat_feedback", "postomat_alert_text", ""),
                    AppSettings.getInstance().getString("postomat_feedback", "postomat_alert_button", ""),
                    (dialog, which) -> onDialogFinish(pmListener, dialog, which));
            return;
        }
        Logger3.log(TAG, "showConfirmationPostomatDialog() MaterialDialogBuilder()");
        PostomatCodeHelper.logDocumentEvent(documentNumber, "\u26BD", "novabox", "show\u0421onfirmationPostomatDialog");

        Logger3.log(TAG, "showConfirmationPostomatDialog() MaterialDialogBuilder()");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        final View contentView = LayoutInflater.from(activity).inflate(R.layout.materialdialog_confirm_postomat_layout, null);
        TextView numberOnDialog = contentView.findViewById(R.id.tvDocCode);
        numberOnDialog.setText(documentNumber);
        TextView title = contentView.findViewById(androidx.media.R.id.title);
        title.setText(AppSettings.getInstance().getString("postomat_feedback", "postomat_feedback_header", ""));

        // Without an attached screen there is no flow to retry, so the repeat button is hidden.
        if (pmListener == null || !pmListener.isAttached()) {
            contentView.findViewById(R.id.btnRepeat).setVisibility(View.GONE);
        }

        TextView subtitle = contentView.findViewById(2131363395);

        if (isRetryFeedback) {
            subtitle.setVisibility(View.GONE);
            Logger3.log(TAG, "showConfirmationPostomatDialog() 1012,3012,4012,4013,4017,4021,6012 feedback");
        }

        // Characters 1 to 4 of the feedback become the AppSettings key: "*4013#" gives "4013".
        // Shorter feedback shows no text.
        if (!TextUtils.isEmpty(feedback) && feedback.length() >= 6) {
            String key = feedback.substring(1, 5);
            String feedbackText = AppSettings.getInstance().getString("postomat_feedback", key, null);
            TextView feedbackView = contentView.findViewById(2131364290);
            feedbackView.setText(feedbackText);
        }

        TextView tvConfirm = contentView.findViewById(2131363395);
        tvConfirm.setText(AppSettings.getInstance().getString("postomat_feedback", "postomat_feedback_confirm_receive",
                activity.getString(R.string.postomat_feedback_confirm_receive)));

        TextView btnRepeat = contentView.findViewById(2131363671);
        btnRepeat.setText(AppSettings.getInstance().getString("postomat_feedback", "postomat_feedback_repeat",
                activity.getString(R.string.repeat)));

        TextView btnCancel = contentView.findViewById(R.id.fail);
        btnCancel.setText(AppSettings.getInstance().getString("postomat_feedback", "postomat_feedback_report",
                activity.getString(R.string.report)));

        builder.customView(contentView, false);
        // Not cancelable, so the dialog closes only through one of its buttons.
        final MaterialDialog dialog = builder.cancelable(false)
                .canceledOnTouchOutside(false).build();


        contentView.findViewById(R.id.btnConfirm).setOnClickListener(view ->
                onDialogConfirmClick(dialog, documentNumber, listener, view));

        contentView.findViewById(R.id.btnRepeat).setOnClickListener(view ->
                onDialogRetryClick(dialog, documentNumber, listener, view));

        contentView.findViewById(R.id.btnReport).setOnClickListener(view ->
                onDialogCancelClick(dialog, documentNumber, view));

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();

        AnalyticsHelper3.logSimpleEvent("parcel_info_pt_confirm_view");
        // Remembers which document the dialog was shown for; confirmReceipt clears it.
        lastDialogText = documentNumber;
    }

    /**
     * Report button: closes the dialog and reports the cell as not opened.
     */
    private static void onDialogCancelClick(MaterialDialog dialog, String documentNumber, View view) {
        dialog.dismiss();
        reportDocumentNotOpen(documentNumber);
    }

    private static void onDialogRetryClick(MaterialDialog dialog, String documentNumber, PostomatHelper listener, View view) {
        dialog.dismiss();

        PostomatCodeHelper.logEvent(documentNumber, "dialog_click_repeat");

        // With no helper (the ConfirmActivity case) the tap is only logged; otherwise the flow
        // restarts through DIALOG_RETRY_CLICK.
        if (listener != null) {
            Logger3.log(TAG, "showConfirmationPostomatDialog() setState(PMState.DIALOG_RETRY_CLICK)");
            listener.setState(PostomatStage.DIALOG_RETRY_CLICK);
        }
        AnalyticsHelper3.logSimpleEvent("parcel_info_pt_confirm_reopen_tap");
    }

    /**
     * Confirm button: queues and sends the receipt confirmation, then lets the helper end the
     * flow.
     */
    private static void onDialogConfirmClick(MaterialDialog dialog, String documentNumber, PostomatHelper listener, View view) {
        Logger3.log(TAG, "showConfirmationPostomatDialog() confirm(number, activity) + removePostomatCode()");
        dialog.dismiss();

        Logger3.log(TAG, "showConfirmationPostomatDialog() confirm(number, activity) + removePostomatCode()");
        PostomatCodeHelper.logDocumentEvent(documentNumber, "\u26BD", "novabox", "recipientConfirmation ");
        confirmReceipt(documentNumber);
        // ConfirmActivity shows the dialog with no helper; it closes on the dismiss.
        if (listener != null) listener.onReceiptConfirmed();
        AnalyticsHelper3.logSimpleEvent("parcel_info_pt_confirm_receive_tap");
    }

    /**
     * Used by the three-field dialog's action; it only hides the keyboard.
     */
    private static void onDialogFinish(SmsScreen pmListener, MaterialDialog dialog, DialogAction type) {
        pmListener.hideKeyboard();
    }
    
    private static void confirmReceipt(String documentNumber) {
        Logger3.log(TAG, "confirm() docNumber: " + documentNumber);

        // Queued before sending and cleared only on API success; while it stays queued, checkState
        // and isCellCanBeOpened stop any new attempt for this document.
        LogTools.postponeRecipientConfirmation(documentNumber);
        lastDialogText = null;

        if (NovaPoshtaApp.isStateLoaded()) {
            Logger3.log(TAG, "confirm() recipientConfirmation()");
            PostomatCodeHelper.logDocumentEvent(documentNumber, "\u26BD", "novabox", "recipientConfirmation sending...");

            APIHelper.recipientConfirmation(new APICallback() {
                @Override
                public void onSuccess(APIResponse result) {
                    Logger3.log(TAG, "confirm() recipientConfirmation() onSuccess");
                    PostomatCodeHelper.logDocumentEvent(documentNumber, "\uD83D\uDFE2", "novabox", "recipientConfirmation success");
                    LogTools.clearRecipientConfirmation(documentNumber);
                }

                @Override
                public void onFailure(APIError error) {
                    Logger3.log(TAG, "confirm() recipientConfirmation() onFailure: " + error.getMessage());
                    PostomatCodeHelper.logDocumentEvent(documentNumber, "\uD83D\uDD34", "novabox", "recipientConfirmation API error: " + error.getMessage());
                }
            }, documentNumber);

        } else {
            Logger3.log(TAG, "confirm() recipientConfirmation() error: No Internet");
            PostomatCodeHelper.logDocumentEvent(documentNumber, "\uD83D\uDD13", "novabox", "recipientConfirmation error: No Internet");
        }
    }

    /**
     * Clears the in-memory code and writes the now-null code through savePostomatCode, the same
     * path that stores a fresh one.
     */
    public void removePostomatCode() {
        Logger3.log(TAG, "removePostomatCode()");
        postomatCode = null;
        savePostomatCode();
    }

    /**
     * Returns true when a new code is on its way (or a request is already running), false once the
     * screen is gone or the tries are used up.
     */
    boolean refreshExpiredPostomatCode() {
        Logger3.log(TAG, "refreshExpiredPostomatCode() state: " + state + " refreshPostomatCodeTries: " + refreshTries);
        refreshTries++;
        // Tries 1 to 3 refetch; the fourth call and later fall through to false.
        if (refreshTries < 4) {
            removePostomatCode();
            if (isViewDead()) {
                Logger3.log(TAG, "refreshExpiredPostomatCode() refreshPostomatCodeTries expired");
                return false;
            }

            synchronized (requestLock) {
                // A request already running will deliver the code, so no second one is started.
                if (requestLock.isActive()) {
                    Logger3.log(TAG, "refreshExpiredPostomatCode() isRequestingCode()");
                    return true;
                }
                // The throttle is reset so the cooldown left by the last successful fetch does not
                // block this refresh.
                requestLock.reset();
            }

            Logger3.log(TAG, "refreshExpiredPostomatCode() getPostomatCode(PMState.CONNECT)");
            // CONNECT is the target, so a fresh code sends the flow straight back to connecting.
            getPostomatCode(PostomatStage.CONNECT);
            return true;
        }
        Logger3.log(TAG, "refreshExpiredPostomatCode() refreshPostomatCodeTries expired");
        return false;
    }

    /**
     * Stores the current code, which may be null, for the screen's document; needs a non-null
     * listener.
     */
    public boolean savePostomatCode() {
        Logger3.log(TAG, "savePostomatCode()");
        return PostomatCodeHelper.savePostomatCodeToStatus(listener.getRealm(),
                listener.getCode(), postomatCode);
    }

    public static void isLastFeedbackText(String text) {
        TextUtils.equals(text, lastDialogText);
    }

    /**
     * False for the document marked in this process, for one with a queued confirmation, for a
     * document not stored, and on any exception; otherwise StatusCodeUtils.isOpenableStatus
     * decides from the stored status.
     */
    boolean isCellCanBeOpened(String documentNumber) {
        if (TextUtils.equals(lastCellNumber, documentNumber) ||
                LogTools.hasPendingRecipientConfirmation(documentNumber) ) {
            Logger3.log(TAG, "isCellCanBeOpened(): false (confirm sent/offline)");
            logEvent("\uD83D\uDD13", "check", "isCellCanBeOpened: EN receive was confirmed");
            return false;
        }

        try {
            StatusDocuments statusDocuments = DBHelper.findStatusDocumentByNumber(
                    listener.getRealm(), documentNumber);

            if (statusDocuments != null) {
                boolean isStatusCodeApplicable = StatusCodeUtils.isOpenableStatus(
                            statusDocuments.getStatusCodeInteger());
                Logger3.log(TAG, "isCellCanBeOpened(): " + isStatusCodeApplicable);

                logEvent("\uD83D\uDD13", "check",
                        "isCellCanBeOpened: EN StatusCode is NOT applicable");
                return isStatusCodeApplicable;
            }
        } catch (Exception ignore) {
        }
        Logger3.log(TAG, "isCellCanBeOpened(): false");

        return false;
    }

    /**
     * Writes status 10, as string and integer, and clears the cell reservation flag in one Realm
     * transaction; true only when the document exists and the commit ran.
     */
    static boolean markCellCannotBeOpened(Realm realm, String docNumber) {
        if (realm == null || TextUtils.isEmpty(docNumber)) return false;

        try {
            StatusDocuments doc = DBHelper.findStatusDocumentByNumber(realm, docNumber);

            if (doc != null) {
                realm.beginTransaction();
                doc.setStatusCode(String.valueOf(10));
                doc.setStatusCodeInteger(10);
                doc.setPostomatV3CellReservationNumber(false);
                realm.commitTransaction();
                // Also kept in memory so isCellCanBeOpened refuses this document for every helper
                // in the process.
                lastCellNumber = docNumber;

                return true;
            }
        } catch (Exception ignore) {
        }
        Logger3.log(TAG, "setCellCanNotBeOpened(): failed");

        return false;
    }

    /**
     * Placeholder when the helper has lost its screen, so logs still carry a document key.
     */
    private String getDocumentNumber() {
        return listener != null ? listener.getCode() : "null/dead";
    }

    /**
     * Tags every event with the current document number.
     */
    void logEvent(String emoji, String type, String message) {
        PostomatCodeHelper.logDocumentEvent(getDocumentNumber(), emoji, type, message);
    }
}
