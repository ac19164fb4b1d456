/*
 * Serves as the application object that starts the app and tracks its state. onCreate starts
 * Firebase, Realm, a shared view model and a set of static helpers, and opens the Realm database
 * on the main thread when it was already restored from assets; otherwise initAndRegisterReceiver
 * copies the bundled database, runs DBHelper.init on the main thread, finishes on a background
 * thread and reports to an InitCallback. The onActivity…Tracked hooks keep a per-class map of
 * running activities and visibility flags, which drive a one-second background check and whether
 * the accelerometer listener is registered. That listener opens the discount card activity when a
 * phone is held sideways. Static helpers expose locale, network, permission and view-geometry
 * queries.
 */
package ua.selnezo.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOError;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.CameraActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.ScanQRCodeActivity;
import ua.selnezo.activity.ShowDiscountCardActivity;
import ua.selnezo.data.BackwardDeliverHolder;
import ua.selnezo.data.CargoTypeHolder;
import ua.selnezo.data.OwnershipFormHolder;
import ua.selnezo.data.ServiceTypeHolder;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.util.ShortcutHelper;

import unnamed.ActivityFixHelper;
import unnamed.ActivityRestrictionEvent;
import unnamed.ActivityTracker;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsHelper3;
import unnamed.AppContextHolder;
import unnamed.AppPreferences2;
import unnamed.AppViewModel;
import unnamed.ArchiveRules;
import unnamed.BackgroundLock;
import unnamed.BackgroundRunner;
import unnamed.BeaconWarehousesUpdatedEvent;
import ua.selnezo.event.CityByLocationUpdatedEvent;
import unnamed.CityLocationListener;
import unnamed.ClassNameMapper;
import unnamed.ClearAllEvent;
import unnamed.CloudMessagingHelper;
import com.google.firebase.FirebaseApp;
import unnamed.DatabaseCopier;
import unnamed.DeviceStorage;
import unnamed.DeviceUtils;
import unnamed.ErrorEvent;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.ExecutorHelper;
import ua.selnezo.location.GoogleLocationHelper;
import ua.selnezo.location.LocationServiceHelper;
import unnamed.InitCallback;
import unnamed.LocaleHelper;
import unnamed.Logger3;
import ua.selnezo.event.LocationProviderChangedEvent;
import unnamed.NetworkStateEvent;
import unnamed.NotificationsHelper;
import unnamed.LogTools;
import unnamed.PromoCodeHolder;
import unnamed.ProfileEvent;
import unnamed.RemoteConfigHelper2;
import unnamed.ResourceState;
import unnamed.ResourceStrings;
import unnamed.SensorToggleEvent;
import unnamed.ShakeEvent;
import unnamed.ToastHelper;
import unnamed.VersionUtils;

/**
 * Implements WorkManager's Configuration.Provider, so WorkManager can take its configuration from
 * getWorkManagerConfiguration in this class.
 */
public class NovaPoshtaApp extends BaseApplication implements Configuration.Provider {

    /**
     * Bound to the main looper, so a Runnable posted from any thread runs on the UI thread;
     * restoreDatabase uses it to deliver the InitCallback result on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The main-thread handler under the names other callers use.
     */
    public static final Handler uiHandler = mainHandler;
    /**
     * A third name for the same main-thread handler; posting through any of the three names uses
     * one queue.
     */
    public static final Handler sHandler = mainHandler;
    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static NovaPoshtaApp instance;
    /**
     * Set to true at the end of restoreDatabase, or in onCreate when DBHelper.init succeeds; no
     * code here sets it back to false.
     */
    private static boolean realmInitialized;
    /**
     * Set at the start of initAllHelpers and cleared by onLowMemory, so the next isAppInitialized
     * call runs initialization again.
     */
    private static boolean helpersInitialized;
    /**
     * Lock used in combination with restrictedClasses.
     */
    static final BackgroundLock eventLock = new BackgroundLock();
    /**
     * Activity classes collected from ActivityRestrictionEvent. Used in combination with eventLock.
     */
    static final LinkedHashSet restrictedClasses = new LinkedHashSet();
    private static final String TAG = NovaPoshtaApp.class.getSimpleName();
    /**
     * A single static monitor guarding sensorRegistered and sensorManager, so register and
     * unregister calls from the screen receiver, event handlers and lifecycle hooks do not
     * interleave.
     */
    private static final Object sensorLock = new Object();
    public static BackgroundLock globalLock = new BackgroundLock();
    public static long startTime;
    /**
     * Assigned in onCreate; getAppContext falls back to AppContextHolder while this is still null.
     */
    private static Context appContext;
    /**
     * Once true it stays true; initBeaconLibrary only re-checks while it is false.
     */
    private static boolean beaconLibraryInitialized;
    /**
     * Created in onCreate; isConfigLoaded and isStateLoaded treat a null model as loaded.
     */
    private static AppViewModel appViewModel;

    /**
     * Set to true by updateActivityFlags and to false when MainActivity is destroyed; while false,
     * accelerometer readings are ignored and the discount card is not launched.
     */
    private static boolean activityVisible;
    private static boolean enabled = true;
    /**
     * Maps an activity class to TRUE while it is created, started, resumed or paused, and to FALSE
     * after it stops; the entry is removed on destroy. Because the key is the class, two instances
     * of one activity share a single entry.
     */
    private final HashMap activityRunning = new HashMap();
    /**
     * Each flag describes only the activity passed most recently to updateActivityFlags, and is
     * also cleared when that kind of activity is destroyed; the discount card will not open while
     * any of them is true.
     */
    boolean isDiscountCardVisible, isCabinetVisible, isConsignmentVisible, isCameraVisible;
    /**
     * Taken from ProfileEvent; while true, showDiscountCardActivity does nothing.
     */
    private boolean suppressDiscountCard;
    /**
     * Guarded by sensorLock; it stops the listener from being registered twice and is cleared on
     * every unregister call.
     */
    private boolean sensorRegistered;
    /**
     * Set to true by onBackgroundTimeout and back to false when cancelBackgroundCheck re-registers
     * the sensor.
     */
    private static boolean appInBackground;
    /**
     * Links scheduleBackgroundCheck, the delayed backgroundRunnable and cancelBackgroundCheck;
     * every use of it is synchronized on the lock object itself.
     */
    private final BackgroundLock backgroundLock = new BackgroundLock();

    /**
     * On each resource-state change, an activity that implements this and is the current activity
     * gets the state's isStateReady value.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private SensorManager sensorManager;
    /**
     * Set on create and on pause, and cleared on stop or destroy only when the stopping activity
     * is the same instance; onAppStateChanged reads it.
     */
    private Activity currentActivity = null;

    /**
     * Opens the discount card when the device is turned to landscape and posts a ShakeEvent
     * when it returns upright while the card is shown.
     */
    private final SensorEventListener shakeListener = new SensorEventListener() {
        // Time of the last reading that was dropped for high acceleration. A second strong reading
        // less than 70 ms after it is not dropped and goes on to the orientation checks.
        private long lastShakeTime;
        // Zero means no sideways hold is pending. The first sideways reading sets it to now + 500
        // ms, and the card opens only once a sideways reading arrives after that time. Only a
        // reading that is neither sideways nor upright sets it back to zero.
        private long tiltDeadline;
        // Limits processing to one reading every 200 ms, except while the discount card is
        // showing, when every reading is handled.
        private long lastEventTime;
        // -1 before any classified reading, 0 after an upright reading and 1 after the card was
        // requested sideways; actions fire only when this value changes.
        int orientation = -1;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Example: a reading 150 ms after the previous one is skipped unless the card is
            // visible; at 250 ms it is handled, provided an app activity other than the card is
            // running and a profile is set.
            if ((System.currentTimeMillis() - lastEventTime > 200L || isDiscountCardVisible)
                    && (activityVisible && hasVisibleActivity() && UserProfile.getInstance().isProfileSet())) {
                lastEventTime = System.currentTimeMillis();
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                long now = System.currentTimeMillis();
                // Skip readings whose acceleration noticeably exceeds gravity
                if (now - lastShakeTime > 70L && Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0) + Math.pow(z, 2.0))
                        - 9.806650161743164 > 1.25) {
                    lastShakeTime = now;
                    return;
                }
                boolean negativeTilt;
                // Sideways one way: x below -8.5 with y and z near zero, for example x=-9.5, y=1,
                // z=0.5. The opposite side (x above 8.5) is tested inline two lines below.
                if (x < -8.5F && y < 5.0F && y > -5.0F && z > -4.0F && z < 4.0F) {
                    negativeTilt = true;
                } else {
                    negativeTilt = false;
                }
                // Upright means y above 5 while x stays within ±8.5 and z within ±4, for example
                // x=1, y=9.6, z=0.5.
                boolean upright = x < 8.5F && x > -8.5F && y > 5.0F && z > -4.0F && z < 4.0F;
                // The else branch handles either sideways side. negativeTilt is passed on as the
                // side, so angle_key becomes 1 for x below -8.5 and -1 for x above 8.5.
                if (!negativeTilt && !(x > 8.5F && y < 5.0F && y > -5.0F && z > -4.0F && z < 4.0F)) {
                    if (upright) {
                        // A ShakeEvent is posted only on the move into upright from another state
                        // (including the starting -1), and only while the card is visible, so
                        // staying upright does not post it again.
                        if (orientation != 0) {
                            synchronized (this) {
                                if (isDiscountCardVisible) {
                                    EventBus2.getInstance().post(new ShakeEvent());
                                }
                            }
                        }
                        orientation = 0;
                    } else {
                        tiltDeadline = 0L;
                    }
                } else {
                    // Example: the first sideways reading at t=1000 sets the deadline to 1500, and
                    // readings before 1500 return early without changing orientation. At t≥1500
                    // the card is requested and orientation becomes 1, so it is not requested
                    // again until the device leaves the sideways position.
                    if (orientation != 1) {
                        if (tiltDeadline == 0L) {
                            tiltDeadline = System.currentTimeMillis() + 500L;
                        }
                        if (System.currentTimeMillis() < tiltDeadline) {
                            return;
                        }
                        showDiscountCardActivity(negativeTilt, true);
                    }
                    orientation = 1;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private ActivityTracker activityLifecycleTracker = new ActivityTracker();

    public static boolean isSupported() {
        return true;
    }

    /**
     * Turning the screen off releases the accelerometer. Turning it on re-registers it only if an
     * app activity other than the discount card is marked running. Screen on/off broadcasts are
     * delivered only to receivers registered at runtime, which registerScreenReceiver does.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                unregisterSensorOf(NovaPoshtaApp.this);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                if (hasVisibleActivity()) {
                    registerSensorListener();
                }
            }
        }
    }

    /**
     * Runs on the main thread after the assets copy. On success it records that the database came
     * from assets, so later launches take the already-restored paths, and restores with
     * firstTime=true, which seeds the data holders and default preferences.
     */
    private void initDbWithConversion(final WarehouseInitLog logEntry, final InitCallback callback) {
        boolean initialised = DBHelper.init(appContext, logEntry);
        if (initialised) {
            AppPreferences2.setDbRestoredFromAssets(true);
            logEntry.setRealmConversion(true);
            restoreDbInThread(callback, true, logEntry);
        } else {
            callback.onError(logEntry);
        }
    }

    /**
     * Used when the database is already restored but initWarehouseDb was called off the main
     * thread; it restores with firstTime=false, which runs the cleanup and migration steps.
     */
    private void initDbWithoutConversion(final WarehouseInitLog logEntry, final InitCallback callback) {
        boolean initialised = DBHelper.init(appContext, logEntry);
        if (initialised) {
            restoreDbInThread(callback, false, logEntry);
        } else {
            callback.onError(logEntry);
        }
    }

    /**
     * Passes the DeviceStorage instance to ExecutorHelper to run; initAllHelpers reaches this
     * through clearAppStorageAsync, on a named background thread.
     */
    private static void clearAppStorage() {
        DeviceStorage appStorage = DeviceStorage.get();
        ExecutorHelper.execute(appStorage);
    }

    /**
     * Any Throwable from analytics setup is swallowed so it cannot stop startup; the logged time
     * counts from when initAllHelpers scheduled this call.
     */
    private static void initGoogleAnalytics(Context context, long now) {
        try {
            AnalyticsHelper.init(context);
        } catch (Throwable ignore) {
        }
        Logger3.debug("GoogleAnalyticsHelper init time: " + (System.currentTimeMillis() - now));
    }

    /**
     * Registered with observeForever in onCreate, so it receives every resource-state change for
     * the life of the process.
     */
    private void onAppStateChanged(final ResourceState.Status status) {
        if (currentActivity instanceof NovaPoshtaApp.VisibilityListener) {
            ((NovaPoshtaApp.VisibilityListener) currentActivity).onVisibilityChanged(status.isStateReady());
        }
    }

    /**
     * Reached only through mainHandler.post, so callers get onSuccess on the main thread.
     */
    private static void notifyInitCallback(final InitCallback callback, final WarehouseInitLog logEntry) {
        callback.onSuccess(logEntry);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * A null view model or a state not yet emitted both count as loaded, so callers are not
     * blocked before the first state arrives.
     */
    public static boolean isConfigLoaded() {
        if (appViewModel == null) {
            return true;
        }
        ResourceState.Status value = appViewModel.getResourceState().getValue();
        return value == null || value.isConfigReady();
    }

    /**
     * Checks that both realm and the helpers are initialized; initializes the helpers if they are not.
     */
    public static boolean isAppInitialized() {
        // Once initHelpers2 runs, helpersInitialized is true, so the result depends only on
        // realmInitialized, which stays false until onCreate or restoreDatabase finishes the
        // database setup.
        if (realmInitialized && helpersInitialized) {
            Logger3.debug("Called from: " + Logger3.callerInfo() + " sIsRealmInitialized: true, sIsHelpersInitialized: true");
            return true;
        }
        if (!helpersInitialized) {
            ErrorLogger.logMessage("Helpers are not initialized, called from: " + Logger3.callerInfo());
            Logger3.debug("Helpers are not initialized, called from: " + Logger3.callerInfo());
            initHelpers2();
        }
        Logger3.debug("sIsRealmInitialized: " + realmInitialized + " sIsHelpersInitialized: " + helpersInitialized
                + " called from: " + Logger3.callerInfo());
        return realmInitialized && helpersInitialized;
    }

    /**
     * Uses the same rule as isConfigLoaded, but tests isStateReady instead.
     */
    public static boolean isStateLoaded() {
        if (appViewModel == null) {
            return true;
        }
        ResourceState.Status value = appViewModel.getResourceState().getValue();
        return value == null || value.isStateReady();
    }

    public static boolean isExcluded(Class context) {
        return false;
    }

    /**
     * Runs on the "dbRestoreThread" thread. A first run seeds the data holders and default
     * preferences, and presets the clear flag so the one-time wipe below never runs on a fresh
     * copy. Later runs delete help status documents, check the stored password and do the wipe
     * once. Both paths then migrate the sort field, clear old data, mark Realm ready and report
     * success on the main thread.
     */
    private static void restoreDatabase(boolean firstTime, InitCallback callback, WarehouseInitLog logEntry) {
        if (firstTime) {
            setupDataHolders();
            AppPreferences2.setNotificationsEnabled(true);
            AppPreferences2.setNotificationsMode(3);
            AppPreferences2.setLastWarehousesUpdateSession(1758488400000L);
            AppPreferences2.setClearInvalidData(true);
        } else {
            DBHelper.deleteHelpStatusDocumentsIfExist();
            UserProfile profile = UserProfile.getInstance();
            String profilePass = profile.password;
            if (!TextUtils.isEmpty(profilePass)) {
                // Example: a 32-character string made only of 0-9 and a-f matches and is left
                // alone, while "secret1" does not match and is passed back through setPassword.
                boolean md5Hash = profilePass.matches("[a-fA-F0-9]{32}");
                if (!md5Hash) {
                    profile.setPassword(profilePass);
                }
            }
            // The wipe of all InternetDocument rows and status documents happens inside one
            // transaction, and the flag is saved only after the commit, so it runs once per
            // install.
            boolean cleaned = AppPreferences2.isClearInvalidData();
            if (!cleaned) {
                Realm realm = DBHelper.getRealmInstance();
                realm.beginTransaction();
                realm.where(InternetDocument.class).findAll().deleteAllFromRealm();
                DBHelper.getStatusDocumentsByLang(realm, true).deleteAllFromRealm();
                realm.commitTransaction();
                DBHelper.closeRealmInstance(realm);
                AppPreferences2.setClearInvalidData(true);
            }
        }
        // Migrate the old sort field to the new one
        String sortField = AppPreferences2.getSortDeliveriesField();
        if (android.text.TextUtils.equals("dateToAutoArchive", sortField)) {
            AppPreferences2.setSortDeliveriesField("dateAdded");
        }
        DBHelper.clearOldData();
        realmInitialized = true;
        // realmInitialized is set before the callback is posted, so an isAppInitialized call from
        // the callback already sees the database as ready.
        mainHandler.post(() -> notifyInitCallback(callback, logEntry));
    }

    /**
     * Non-tablet device: unregister sensor listener
     */
    private void onAppLeftMain() {
        // Called when MainActivity is destroyed; clearing the flag stops shake handling and
        // discount card launches until another activity updates the flags.
        activityVisible = false;
        if (!DeviceUtils.isTablet()) {
            unregisterSensorListener();
        }
    }

    /**
     * Runs on the main thread one second after scheduleBackgroundCheck and calls
     * onBackgroundTimeout only if the lock reports expired.
     */
    private final Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (backgroundLock) {
                boolean lockExpired = backgroundLock.isExpired();
                if (lockExpired) {
                    onBackgroundTimeout();
                }
            }
        }
    };

    /**
     * Called when MainActivity is the only tracked activity and it stops, and from onTrimMemory
     * once the UI is hidden; nothing is posted when tryLock returns false.
     */
    private void scheduleBackgroundCheck() {
        synchronized (backgroundLock) {
            if (!backgroundLock.tryLock()) {
                return;
            }
        }
        // The one-second delay lets a quick return to the app, whose resume path cancels the check,
        // avoid being treated as going to the background.
        mainHandler.postDelayed(backgroundRunnable, 1000);
    }

    /**
     * Cancels the pending background check and resumes listening to accelerometer updates
     */
    private void cancelBackgroundCheck() {
        // The pending check is removed first, so a timeout cannot fire after the user returns. If
        // the lock is already finished, the method returns without re-registering the sensor or
        // clearing appInBackground.
        mainHandler.removeCallbacks(backgroundRunnable);
        synchronized (backgroundLock) {
            Logger3.debug("isAppOnBackgroundLock.isFinished(): " + backgroundLock.isFinished());
            if (!backgroundLock.isFinished()) {
                backgroundLock.acquire();
            } else {
                return;
            }
        }
        registerSensorListener();
        appInBackground = false;
    }

    /**
     * Each flag reflects only this activity, so moving to another screen clears the flags of the
     * previous one; the camera flag covers both the camera and the QR scanner.
     */
    private void updateActivityFlags(Activity activity) {
        activityVisible = true;
        isDiscountCardVisible = activity instanceof ShowDiscountCardActivity;
        isCabinetVisible = activity instanceof CabinetActivity;
        isCameraVisible = activity instanceof CameraActivity || activity instanceof ScanQRCodeActivity;
        isConsignmentVisible = activity instanceof ConsignmentActivity;
    }

    /**
     * Passes recentRealm through as restoreDatabase's firstTime argument.
     */
    private void restoreDbInThread(InitCallback callback, boolean recentRealm, WarehouseInitLog logEntry) {
        BackgroundRunner.run("dbRestoreThread", () -> restoreDatabase(recentRealm, callback, logEntry));
    }

    /**
     * Each call registers a new ScreenReceiver instance that is never unregistered here, so
     * calling initAndRegisterReceiver twice delivers screen events twice.
     */
    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new ScreenReceiver(), intentFilter);
    }

    /**
     * Sets the open flag of every active status document and internet document to the profile's
     * trackDeliveryMode, with null treated as false, in one transaction. Any Throwable is
     * swallowed, so a failure leaves the documents unchanged without telling the caller.
     */
    public static void resetTrackDeliveryFlags() {
        try {
            UserProfile profile = UserProfile.getInstance();
            profile.clearDefaultTrackDeliverySession();
            Realm realm = DBHelper.getRealmInstance();
            RealmResults<StatusDocuments> docs = DBHelper.findAllOf(realm, StatusDocuments.class);
            RealmResults<InternetDocument> internetDocs = DBHelper.findAllOf(realm, InternetDocument.class);
            boolean trackDelivery = profile.trackDeliveryMode != null && profile.trackDeliveryMode;
            realm.beginTransaction();
            if (docs != null) {
                for (StatusDocuments doc : docs) {
                    boolean state = ArchiveRules.isStatusDocumentActive(doc);
                    if (state) {
                        doc.setOpen(trackDelivery);
                    }
                }
            }
            if (internetDocs != null) {
                for (InternetDocument doc : internetDocs) {
                    boolean state = ArchiveRules.isInternetDocumentActive(doc);
                    if (state) {
                        doc.setOpen(trackDelivery);
                    }
                }
            }
            realm.commitTransaction();
            DBHelper.closeRealmInstance(realm);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Uses the static appContext, so it needs onCreate to have run. SHOW_IMPLICIT asks for the
     * keyboard as a request that was not explicitly made by the user.
     */
    public static void showKeyboard(EditText text) {
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        text.requestLayout();
        text.setCursorVisible(true);
        InputMethodManager imgr = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        text.postInvalidate();
    }

    private static void clearAppStorageAsync() {
        BackgroundRunner.run("ClearAppStorageThread", () -> clearAppStorage());
    }

    /**
     * Lets callers obtain a context even before onCreate assigns appContext.
     */
    public static Context getAppContext() {
        return ((appContext == null) ? AppContextHolder.getContext() : appContext);
    }

    public static NovaPoshtaApp getInstance() {
        return instance;
    }

    public static boolean isTablet() {
        return DeviceUtils.isTablet();
    }

    /**
     * True only when the current locale name maps to the uk language value.
     */
    public static boolean isAppLocaleUa() {
        return LocaleHelper.Language.getLocaleByName(getLocaleName()) == LocaleHelper.Language.uk;
    }

    public static boolean isUkrainianLanguage() {
        return isAppLocaleUa();
    }

    public static Locale getAppLocale() {
        return getCurrentLocale();
    }

    public static Locale getLocale() {
        return getCurrentLocale();
    }

    public static String getAppLocaleForAPI() {
        return getApiLocaleName();
    }

    public static void showToast(int resId) {
        ToastHelper.showToast(resId);
    }

    public static void showToast(String text) {
        ToastHelper.showToast(text);
    }

    /**
     * False when there is no ConnectivityManager or no active network, or when the active network
     * is not connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the API host's name resolves; the lookup runs on its own thread and gets 3 s.
     */
    public static boolean isHostAvailable() {
        // The host is the host part of the API URL. A failed lookup, an interruption or passing
        // the 3-second limit all return false, and the calling thread can block for up to 3
        // seconds.
        final String host = android.net.Uri.parse(unnamed.ApiEndpoints.getApiHost()).getHost();
        java.util.concurrent.FutureTask<Boolean> lookup = new java.util.concurrent.FutureTask<>(
                () -> java.net.InetAddress.getByName(host) != null);
        new Thread(lookup, "hostLookup").start();
        try {
            return lookup.get(3, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when either the fine or the coarse location permission has been granted.
     */
    public static boolean hasAnyLocationPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(getAppContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isInitialized() {
        return isAppInitialized();
    }

    public static boolean ensureInitialized() {
        return isAppInitialized();
    }

    public static void initHelpers() {
        initHelpers2();
    }

    /**
     * True while any activity of the app is tracked as created and not yet destroyed.
     */
    public static boolean isRunning() {
        return instance != null && !instance.activityRunning.isEmpty();
    }

    /**
     * Beacon scanning needs a Bluetooth adapter that is switched on.
     */
    public static boolean isBeaconScanAllowed() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isKontaktSdkInitialized() {
        return beaconLibraryInitialized;
    }

    /**
     * The beacon SDK is a device library this build does not carry: it counts as initialised on a
     * device with Bluetooth LE.
     */
    public static boolean initBeaconLibrary() {
        // Only a true result is cached, so a device without Bluetooth LE is checked again on each
        // call.
        if (!beaconLibraryInitialized) {
            beaconLibraryInitialized = getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        }
        return beaconLibraryInitialized;
    }

    /**
     * Compares fully qualified class names. Since Android 8.0, getRunningServices lists only the
     * caller's own services.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The Locale is built from the language name only, with no country.
     */
    public static Locale getCurrentLocale() {
        return new Locale(getLocaleName());
    }

    /**
     * Maps the stored locale name to its language value, then to that language's API locale
     * string.
     */
    public static String getApiLocaleName() {
        return LocaleHelper.Language.getLocaleByName(LocaleHelper.getLocaleName()).getApiLocale();
    }

    public static String getLocaleName() {
        return LocaleHelper.getLocaleName();
    }

    /**
     * Uses the layout bounds, so it returns 0 before the view has been laid out.
     */
    public static int getViewHeight(View view) {
        int vY1 = view.getTop();
        int vY2 = view.getBottom();
        return Math.abs(vY2 - vY1);
    }

    /**
     * Example: left 10, right 110, top 20, bottom 60, offsets 5 and 3 give centerX = 10 + 50 + 5 =
     * 65 and centerY = |20 + 20 + 3| = 43. The absolute value on Y turns a negative sum into a
     * positive one.
     */
    public static Point getViewCenter(View view, int xUntill, int yUntill) {
        int vY1 = view.getTop();
        int vY2 = view.getBottom();
        int vX1 = view.getLeft();
        int vX2 = view.getRight();
        int centerX = vX1 + Math.abs((vX2 - vX1) / 2) + xUntill;
        int centerY = Math.abs((vY2 - vY1) / 2 + vY1 + yUntill);
        return new Point(centerX, centerY);
    }

    /**
     * Takes one of three paths. On a first run the bundled database is copied on the calling
     * thread, and on success DBHelper.init is posted to the main thread. With an already-restored
     * database, DBHelper.init runs directly when already on the main thread and is posted there
     * otherwise. In every path DBHelper.init runs on the main thread.
     */
    private void initWarehouseDb(final InitCallback callback) {
        final WarehouseInitLog logEntry = new WarehouseInitLog();
        logEntry.setAppVersion(this);

        boolean recentRealm = AppPreferences2.isDbRestoredFromAssets();
        if (!recentRealm) {
            logEntry.setTimestamp(System.currentTimeMillis());
            // Records the same bundled-database constant that onCreate logs when no remote version
            // is stored.
            logEntry.setUseBundleDb(1758488400000L);
            try {
                if (DatabaseCopier.copyFromAssets(appContext)) {
                    mainHandler.post(() -> initDbWithConversion(logEntry, callback));
                } else {
                    logEntry.setOpenError("copyDataBaseFromAssets() IOException");
                    callback.onError(logEntry);
                }
            } catch (IOError e) {
                String error = e.getMessage();
                if (!android.text.TextUtils.isEmpty(error)) {
                    logEntry.setOpenError(error);
                } else {
                    logEntry.setOpenError("IO Error");
                }
                callback.onError(logEntry);
            }
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            boolean initialised = DBHelper.init(appContext, logEntry);
            if (initialised) {
                restoreDbInThread(callback, false, logEntry);
            } else {
                logEntry.setRealmConversion(false);
                // Only this failure path records realmConversion=false before reporting the error.
                callback.onError(logEntry);
            }
        } else {
            mainHandler.post(() -> initDbWithoutConversion(logEntry, callback));
        }
    }

    public static void initHelpers2() {
        initAllHelpers(getAppContext());
    }

    /**
     * The flag is set first, so repeated or nested calls return at once, and it stays set even if
     * a later step throws. The context is stored in AppContextHolder before the other helpers
     * start, and analytics starts on its own named thread.
     */
    public static void initAllHelpers(Context context) {
        if (helpersInitialized) {
            return;
        }
        helpersInitialized = true;
        long now = System.currentTimeMillis();
        AppContextHolder.setContext(context);
        ResourceStrings.init(context);
        VersionUtils.init(context);
        ErrorLogger.reset();
        Logger3.init(context);
        Logger3.debug("called from: " + Logger3.callerInfo());
        long callTime = System.currentTimeMillis();
        BackgroundRunner.runNamed("GoogleAnalyticsHelperInitThread", () -> initGoogleAnalytics(context, callTime));
        AnalyticsHelper3.init(context);
        ShortcutHelper.enqueueShortcutRefresh(context);
        NotificationsHelper.initialize(context);
        LocationServiceHelper.init(context);
        CloudMessagingHelper.fetchToken();
        clearAppStorageAsync();
        try {
            // A failure to get the WorkManager instance is logged and not rethrown, so startup
            // continues without it.
            WorkManager.getInstance(context);
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
        LogTools.schedulePostponedLogsSync();
        Logger3.debug("AllHelpers init time: " + (System.currentTimeMillis() - now));
    }

    /**
     * Loads six UA/RU model pairs into their holder singletons; both the payer and the redelivery
     * payer types go into TypeOfPayerHolder.
     */
    private static void setupDataHolders() {
        Realm realm = DBHelper.getRealmInstance();
        DBHelper.setRealmBasicDataHolder(realm, CargoTypeUA.class, CargoTypeRU.class, CargoTypeHolder.getInstance());
        DBHelper.setRealmBasicDataHolder(realm, ServiceTypeUA.class, ServiceTypeRU.class, ServiceTypeHolder.getInstance());
        DBHelper.setRealmBasicDataHolder(realm, BackwardDeliveryCargoTypeUA.class, BackwardDeliveryCargoTypeRU.class, BackwardDeliverHolder.getInstance());
        DBHelper.setRealmBasicDataHolder(realm, OwnershipFormUA.class, OwnershipFormRU.class, OwnershipFormHolder.getInstance());
        DBHelper.setRealmBasicDataHolder(realm, TypeOfPayerUA.class, TypeOfPayerRU.class, TypeOfPayerHolder.getInstance());
        DBHelper.setRealmBasicDataHolder(realm, TypeOfPayerForRedeliveryUA.class, TypeOfPayerForRedeliveryRU.class, TypeOfPayerHolder.getInstance());
    }

    /**
     * True when any class other than ShowDiscountCardActivity is marked running. Example:
     * {MainActivity=FALSE, ShowDiscountCardActivity=TRUE} gives false, so the card alone does not
     * count as a visible app screen.
     */
    public boolean hasVisibleActivity() {
        if (activityRunning.isEmpty()) {
            return false;
        }
        Iterator<Class> iterator = activityRunning.keySet().iterator();
        boolean visible = false;
        while (iterator.hasNext()) {
            Object clazz = iterator.next();
            if (!ShowDiscountCardActivity.class.equals(clazz)) {
                boolean isRunning = (Boolean) activityRunning.get(clazz);
                if (isRunning) {
                    visible = true;
                    break;
                }
            }
        }
        return visible;
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Exceptions from the tablet fix are logged with the activity and not rethrown, so creation
     * continues.
     */
    public void onActivityCreatedTracked(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        synchronized (activityRunning) {
            activityRunning.put(activity.getClass(), Boolean.TRUE);
        }
        updateActivityFlags(activity);
        if (DeviceUtils.isTablet()) {
            if (ActivityFixHelper.needsFix(activity)) {
                try {
                    ActivityFixHelper.fix(activity);
                } catch (RuntimeException e) {
                    ErrorLogger.logException(e, activity);
                }
            }
        }
    }

    /**
     * Removes the class entry and clears the matching visibility flag. Destroying MainActivity
     * also stops shake handling. The current promo code is released unless it is locked.
     */
    public void onActivityDestroyedTracked(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
        synchronized (activityRunning) {
            activityRunning.remove(activity.getClass());
        }

        if (activity instanceof MainActivity) {
            onAppLeftMain();
        } else if (activity instanceof ShowDiscountCardActivity) {
            isDiscountCardVisible = false;
        } else if (activity instanceof CabinetActivity) {
            isCabinetVisible = false;
        } else if (activity instanceof CameraActivity) {
            isCameraVisible = false;
        } else if (activity instanceof ConsignmentActivity) {
            isConsignmentVisible = false;
        }

        if (PromoCodeHolder.currentPromoCode != null) {
            if (!PromoCodeHolder.currentPromoCode.isLocked()) {
                PromoCodeHolder.release(PromoCodeHolder.currentPromoCode);
            }
        }
    }

    /**
     * Example: if only MainActivity is in the map and it stops, the map size is 1 and the
     * background check is scheduled. If a stopped discount card entry is still present, the size
     * is 2 and nothing is scheduled.
     */
    public void onActivityStoppedTracked(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
        synchronized (activityRunning) {
            if (activityRunning.containsKey(activity.getClass())) {
                activityRunning.put(activity.getClass(), Boolean.FALSE);
            }
        }

        if (activityRunning.size() == 1) {
            if (activity instanceof MainActivity) {
                scheduleBackgroundCheck();
            }
        }
    }

    /**
     * The pending background check is cancelled before the activity is marked running again.
     * Exceptions from the tablet fix are not caught in this path.
     */
    public void onActivityResumedTracked(Activity activity) {
        cancelBackgroundCheck();
        synchronized (activityRunning) {
            activityRunning.put(activity.getClass(), Boolean.TRUE);
        }
        updateActivityFlags(activity);
        if (DeviceUtils.isTablet()) {
            if (ActivityFixHelper.needsFix(activity)) {
                ActivityFixHelper.fix(activity);
            }
        }
    }

    /**
     * Reloads the view model whose resource state onCreate observes, so the current activity
     * receives a fresh visibility callback. appViewModel must already exist, which onCreate sets
     * up.
     */
    public void onActivityPausedTracked(Activity activity) {
        currentActivity = activity;
        appViewModel.load();

        cancelBackgroundCheck();

        synchronized (activityRunning) {
            activityRunning.put(activity.getClass(), Boolean.TRUE);
        }
        if (activity instanceof ShowDiscountCardActivity) {
            isDiscountCardVisible = true;
        }
    }

    /**
     * Marks the class running and refreshes the flags without touching the background check.
     */
    public void onActivityStartedTracked(Activity activity) {

        synchronized (activityRunning) {
            activityRunning.put(activity.getClass(), Boolean.TRUE);
        }
        updateActivityFlags(activity);
    }

    /**
     * Marks the class stopped in the same way as onActivityStoppedTracked, but without scheduling
     * the background check.
     */
    public void onActivityStopped(Activity activity) {
        synchronized (activityRunning) {
            if (activityRunning.containsKey(activity.getClass())) {
                activityRunning.put(activity.getClass(), Boolean.FALSE);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run after super.attachBaseContext and before other classes load;
        // it adds the secondary dex files on platforms without native multidex.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Shows discount card activity.
     */
    public void showDiscountCardActivity(boolean side, boolean shaked) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, and SINGLE_TOP reuses a card already on top. angle_key is 1 for side=true and
        // -1 otherwise, and vibrate carries the shaked value.
        Intent i = new Intent(appContext, ShowDiscountCardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("vibrate", shaked);
        if (side) {
            i.putExtra("angle_key", 1);
        } else {
            i.putExtra("angle_key", -1);
        }
        synchronized (this) {
            // The flag is set right after startActivity, so later sensor readings do not launch a
            // second card before the activity's own lifecycle hooks report it.
            if (activityVisible && hasVisibleActivity() && !isDiscountCardVisible && !isCabinetVisible && !isCameraVisible && !isConsignmentVisible && !suppressDiscountCard) {
                startActivity(i);
                isDiscountCardVisible = true;
            }
        }
    }

    /**
     * Does nothing on tablets, when already registered, or when there is no profile, no loyalty
     * card or the card-expanded preference is off. SENSOR_DELAY_UI sets the accelerometer rate,
     * and sensorRegistered is set only when a SensorManager was obtained.
     */
    public void registerSensorListener() {
        Logger3.debug("registerSensorListener() from " + Logger3.callerInfo());
        if (DeviceUtils.isTablet()) {
            return;
        }
        synchronized (sensorLock) {
            if (sensorRegistered) {
                return;
            }
            UserProfile profile = UserProfile.getInstance();
            if (!profile.isProfileSet()) {
                return;
            }
            if (!profile.hasLoyaltyCard()) {
                return;
            }
            if (!AppPreferences2.isLoyaltyCardExpanded()) {
                return;
            }
            try {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                if (sensorManager != null) {
                    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sensorRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * The flag is cleared even when no manager exists, so the next registerSensorListener call
     * tries again.
     */
    private void unregisterSensorListener() {
        Logger3.debug("unregisterSensorListener() from " + Logger3.callerInfo());
        synchronized (sensorLock) {
            if (sensorRegistered && sensorManager != null) {
                try {
                    sensorManager.unregisterListener(shakeListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                }
            }
            sensorRegistered = false;
        }
    }

    /**
     * Lets the ScreenReceiver inner class reach the private unregister method through the
     * application instance.
     */
    private static void unregisterSensorOf(NovaPoshtaApp novaPoshtaApp) {
        novaPoshtaApp.unregisterSensorListener();
    }

    /**
     * Runs after a second with no resumed activity. It flushes logs before marking the app as
     * backgrounded and releasing the sensor and location listeners.
     */
    void onBackgroundTimeout() {
        Logger3.flush();
        appInBackground = true;
        onAppHidden();
    }

    /**
     * Raises WorkManager's internal logging to DEBUG.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .build();
    }

    /**
     * Synchronized on the application object. It unregisters the accelerometer on phones only and
     * removes every location listener held by LocationServiceHelper.
     */
    public synchronized void onAppHidden() {
        Logger3.debug("called from: " + Logger3.callerInfo());
        if (!DeviceUtils.isTablet()) {
            unregisterSensorListener();
        }
        LocationServiceHelper.removeAllListeners();
    }

    /**
     * Runs only when the profile has no city. If getLocation throws, the failure is logged and
     * CityLocationListener asks the user for the city instead.
     */
    public void requestCityByLocation() {
        if (TextUtils.isEmpty(UserProfile.getInstance().cityDescription)) {
            try {
                GoogleLocationHelper.getInstance().getLocation();
            } catch (Exception e) {
                Logger3.warn("GoogleLocationHelper.getInstance().getLocation() FAIL");
                ErrorLogger.logException(e);
                CityLocationListener.requestUserCity(this);
            }
        }
    }

    @Override
    public void onCreate() {
        long now = System.currentTimeMillis();
        super.onCreate();

        // appContext and instance are set before anything else, so helpers that call getAppContext
        // or getInstance during startup see this object.
        appContext = getApplicationContext();
        instance = this;
        FirebaseApp.initializeApp(this);
        appViewModel = new AppViewModel();
        EventBus2.getInstance().register(this);

        Logger3.debug("init time before initHelpers(): " + (System.currentTimeMillis() - now));
        try {
            // If Realm cannot start, a toast is shown and onCreate returns early, leaving the
            // helpers, the database, the state observer and the lifecycle tracker unset.
            Realm.init(this);
        } catch (java.lang.UnsatisfiedLinkError e) {
            ErrorLogger.logException(e);
            Toast.makeText(appContext, "Device has no NDK UTF8 support", Toast.LENGTH_LONG).show();
            return;
        } catch (java.lang.RuntimeException e) {
            ErrorLogger.logException(e);
            Toast.makeText(appContext, "Device not supported", Toast.LENGTH_LONG).show();
            return;
        }

        initHelpers2();
        LocaleHelper.wrapContext(this);
        // Only an already-restored database is opened here, synchronously on the main thread; a
        // first-run database is set up later through initAndRegisterReceiver.
        if (AppPreferences2.isDbRestoredFromAssets()) {
            WarehouseInitLog logEntry = new WarehouseInitLog();
            logEntry.setTimestamp(System.currentTimeMillis());
            long recentRemoteDbVersion = AppPreferences2.getRecentRemoteDbVersion();
            Logger3.debug("Going to init DB, LAST_DB_UPDATE: 1758488400000, recentRemoteDBVersion: " + recentRemoteDbVersion);
            // A stored remote version of 0 means none was downloaded, so the log records the
            // bundled version instead.
            if (recentRemoteDbVersion == 0) {
                logEntry.setUseBundleDb(1758488400000L);
            } else {
                logEntry.setUseRemoteDb(recentRemoteDbVersion);
            }
            logEntry.setAppVersion(this);
            boolean initialised = DBHelper.init(this, logEntry);
            if (initialised) {
                setupDataHolders();
                realmInitialized = true;
                logEntry.setRealmConversion(true);
            } else {
                logEntry.setTimestamp(System.currentTimeMillis());
                logEntry.setRealmConversion(false);
            }
            LogTools.appendRemoteDbInitLog(logEntry);
            RemoteConfigHelper2.init(this);
        }

        appViewModel.load();
        appViewModel.getResourceState().observeForever(this::onAppStateChanged);
        // The lifecycle tracker is registered last, so activity hooks start only after the view
        // model and its observer exist.
        registerActivityLifecycleCallbacks(activityLifecycleTracker);
    }

    @EventSubscriber
    public void onEvent(ProfileEvent event) {
        // A true isEnabled value blocks discount card launches until a later event clears it.
        suppressDiscountCard = event.isEnabled();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SensorToggleEvent event) {
        // Disabling always unregisters, but enabling still passes through all of
        // registerSensorListener's tablet, profile and loyalty card checks.
        if (event.enabled) {
            registerSensorListener();
        } else {
            unregisterSensorListener();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStateEvent event) {
        // The accelerometer is released while offline and requested again when the connection
        // returns.
        if (event.isConnected()) {
            registerSensorListener();
        } else {
            unregisterSensorListener();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clearing only the flag makes the next isAppInitialized call rerun initAllHelpers.
        helpersInitialized = false;
    }

    @EventSubscriber
    public void onEvent(LocationProviderChangedEvent event) {
        Logger3.error(TAG, "onEvent(): LocationProviderChangedEvent");

        // The city request waits 3330 ms after the provider change before it runs.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestCityByLocation();
            }
        }, 3330);
    }

    @EventSubscriber
    public void onEvent(CityByLocationUpdatedEvent event) {
        Logger3.debug("onEvent(): CityByLocationUpdatedEvent");
        // An empty city name ends handling; a non-empty one also gets no further processing here.
        if (TextUtils.isEmpty(event.cityName)) {
            return;
        }
    }

    @EventSubscriber
    public void onEvent(BeaconWarehousesUpdatedEvent event) {
        Logger3.debug("onEvent(): BeaconWareHousesUpdatedEvent");
    }

    @EventSubscriber
    public void onEvent(ClearAllEvent event) {
        // Both ClearAllEvent and ActivityRestrictionEvent change eventLock and restrictedClasses
        // while holding eventLock, so the lock call and the clearing happen as one step.
        synchronized (eventLock) {
            eventLock.tryLock();
            restrictedClasses.clear();
        }
    }

    @EventSubscriber
    public void onEvent(ActivityRestrictionEvent event) {
        synchronized (eventLock) {
            // A null class acquires the lock and empties the set; a non-null class is added in
            // arrival order, and an added duplicate is ignored by the LinkedHashSet.
            if (event.activityClass == null) {
                eventLock.acquire();
                restrictedClasses.clear();
            } else {
                restrictedClasses.add(event.activityClass);
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels at or above TRIM_MEMORY_UI_HIDDEN mean the UI is no longer visible, so the same
        // one-second background check used on stop is scheduled.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            scheduleBackgroundCheck();
        }
    }

    /**
     * Success is delivered on the main thread; a failure of the assets copy is reported
     * synchronously on the calling thread.
     */
    public void initAndRegisterReceiver(InitCallback callback) {
        initWarehouseDb(callback);
        registerScreenReceiver();
    }

    public boolean isOnStack(Class activityClass) {
        // True while the class has an entry, whether marked running or stopped, because entries
        // are removed only when the activity is destroyed.
        boolean stack = activityRunning.containsKey(activityClass);
        String runningActivities = (String) activityRunning.keySet().stream().map(new ClassNameMapper()).collect(Collectors.joining(", "));
        Logger3.debug(activityClass + " isOnStack: " + stack + " is running: " + activityRunning.get(activityClass));
        return stack;
    }

}
