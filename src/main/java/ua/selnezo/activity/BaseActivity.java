/*
 * Base activity that sets up the window, status bar, progress helper and in-app update check in
 * onCreate, and gives subclasses one place to show dialogs, request permissions, launch activities
 * for results and move between screens. Most dialog methods hand straight off to a DialogHelper
 * built in onCreate. Screen history lives in mFragmentsStack, a stack of class-plus-arguments
 * entries that pushFragment and showFragmentInternal add to, popPreviousFragment and
 * replaceTopFragment rebuild from, and the instance-state methods save and restore. On tablets,
 * screens are swapped as fragments inside this activity; on phones, most navigation starts another
 * activity. Lifecycle callbacks are reported to the application object before or after the
 * framework call, and finish() may be taken over by a registered OnFinishListener.
 */
package ua.selnezo.activity;


import ua.selnezo.R;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.api.utils.ReconnectionSimpleTimeout;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreateReturnOrder;
import ua.selnezo.data.FragmentStackEntry;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.debugmenu.DebugMenuActivity;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.feature.news.NewsListActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.oauth.login.OAuthLoginActivity;
import ua.selnezo.oauth.refresh.TokenStorage;
import ua.selnezo.topsnackbar.NPSnackbar;

import unnamed.ActionDialog;
import unnamed.ActivityResultEvent2;
import unnamed.AnalyticsHelper;
import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.BackPressHandler;
import unnamed.BaseFragment;
import unnamed.CacheCleaner;
import unnamed.CargoTypeFragment;
import unnamed.CreateDocumentFragment;
import unnamed.DeliveryFormFragment;
import unnamed.DeviceUtils;
import unnamed.DocumentCreationFragment;
import unnamed.DocumentListFragment;
import unnamed.DraftStorage;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.HintHelper;
import unnamed.ImageLoader;
import unnamed.LocaleHelper;
import unnamed.Logger2;
import unnamed.Logger3;
import unnamed.NotificationAction;
import unnamed.LoyaltyUtils;
import unnamed.OnFinishListener;
import unnamed.AnalyticsEvent2;
import unnamed.PerformanceTraces;
import unnamed.PermissionHelper;
import unnamed.PostomatParcelConfigureFragment;
import unnamed.LogTools;
import unnamed.Preferences2;
import unnamed.ProgressHelper;
import unnamed.RemoteFeatures;
import unnamed.RequestCodes;
import unnamed.ResourceUtils;
import unnamed.SdkUtils;
import unnamed.SessionExpiredEvent;
import unnamed.SessionStateHelper;
import unnamed.StatusBarHelper;
import unnamed.TextFieldUtils;
import unnamed.ToastUtils;
import unnamed.TokenExpiredEvent;
import unnamed.TokenTimeoutErrorEvent;
import unnamed.TraceConstants;
import unnamed.WebViewFragment;

public abstract class BaseActivity extends ComponentInjectingActivity implements NovaPoshtaApp.VisibilityListener {

    /**
     * Pixel size read from a dimension resource once per instance; getStatusBarHeight also falls
     * back to this same resource.
     */
    public final int toolbarStubMinHeight = NovaPoshtaApp.getAppContext().getResources().getDimensionPixelSize(2131166262);
    /**
     * These two bounds describe the range generateUniqueRequestCode draws from; that method
     * computes the range from its own literals rather than reading these fields.
     */
    final int CONTENT_MIN_REQUEST_CODE = 900;
    final int CONTENT_MAX_REQUEST_CODE = 1024;
    final Random mRandom = new Random();
    /**
     * Maps each pending permission request code to the callback waiting for its result. An entry
     * is added by requestPermissionsWithCallback and removed once the result arrives.
     */
    final private HashMap<Integer, PermissionHelper.PermissionRequest> permissionCallbacks = new HashMap<>();
    /**
     * Created once and reused, so finishWithDoubleBack can cancel the same toast it showed on the
     * first back press.
     */
    final private Toast exitToast = ToastUtils.makeToast(2131890819);
    public boolean destroyed;
    public NovaPoshtaApp app;
    public AppConfig settings = AppConfig.getInstance();
    protected OnFinishListener mOnFinishListener;
    protected BackPressHandler backPressHandler;
    /**
     * Callbacks waiting for results from the two launchers below, in the order their launches were
     * made.
     */
    private final ArrayList<ActivityResultCallback<ActivityResult>> activityResultCallbacks = new ArrayList<>();
    /**
     * Shared by both launchers. It takes the most recently added callback, runs it, and removes
     * it, so results are matched last-in-first-out. For example, if launch A and then launch B are
     * pending, the first result to arrive goes to B's callback. An exception thrown by the
     * callback is printed and does not stop the removal.
     */
    private final ActivityResultCallback<ActivityResult> activityResultCallback = result -> {
        if (!activityResultCallbacks.isEmpty()) {
            ListIterator<ActivityResultCallback<ActivityResult>> i = activityResultCallbacks.listIterator(activityResultCallbacks.size());
            if (i.hasPrevious()) {
                final ActivityResultCallback<ActivityResult> callback = i.previous();
                try {
                    callback.onActivityResult(result);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                i.remove();
            }
        }
    };
    /**
     * Registered while fields are initialised, which happens before onCreate. The result API
     * requires registration before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), activityResultCallback
    );
    private final ActivityResultLauncher<IntentSenderRequest> startIntentSenderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), activityResultCallback
    );
    /**
     * Registered in showServiceMessage when the first service snackbar is made, and unregistered
     * in onDestroy. Only the resume hook adds work; the other overrides just call the parent.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fragmentManager, fragment, savedInstanceState);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            super.onFragmentDestroyed(fragmentManager, fragment);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            super.onFragmentPaused(fragmentManager, fragment);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            super.onFragmentResumed(fragmentManager, fragment);
            // Each resumed fragment re-shows the service message while the reconnection timeout is
            // active, so a fragment swap does not leave the snackbar hidden.
            if (ReconnectionSimpleTimeout.isEnabled()) {
                refreshMessageSnackbar(BaseActivity.this);
            }
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState);
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            super.onFragmentViewDestroyed(fragmentManager, fragment);
        }
    };
    private StatusBarHelper statusBarHelper;
    private NPSnackbar snackbar;
    /**
     * Screen history used for back navigation. Each entry keeps the fragment class and its
     * argument Bundle, so a screen can be rebuilt with newInstance() later.
     */
    private Stack<FragmentStackEntry> mFragmentsStack = new Stack<>();
    /**
     * Time of the last back press that showed the exit toast, in System.currentTimeMillis() terms;
     * read by finishWithDoubleBack.
     */
    private long lastBackPressTime;
    /**
     * Holds the target class name only while startActivity picks a transition, and is set back to
     * null afterwards. readComponentName sets it to this activity's own component.
     */
    private String mStartingActivityClassName;
    private ProgressHelper progressHelper;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;
    /**
     * Only one action dialog is kept: showActionDialog dismisses the old one before building a new
     * one, and dismissActionDialog clears it.
     */
    private ActionDialog mActionDialog = null;
    private ActionDialog mSecondaryDialog = null;
    private DialogHelper dialogHelper;

    /**
     * Used on API 33 and up, where edge-to-edge is on. It sets the content view's bottom margin to
     * the system-bar bottom inset (an inset of 48 px gives a 48 px margin) and returns CONSUMED,
     * so child views receive no insets.
     */
    private static WindowInsetsCompat applyBottomInset(View v, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        Logger2.e("Insets", "Edge2edge insets bottom: "
                + systemInsets.bottom + " top: " + systemInsets.top);

        marginLayoutParams.bottomMargin = systemInsets.bottom;
        v.setLayoutParams(marginLayoutParams);
        return WindowInsetsCompat.CONSUMED;
    }

    private static void handleInstallState(InstallState state) {
        if (state.installStatus() != 11) {
            state.installStatus();
        }
    }

    /**
     * Runs from a delayed post, so the activity may be gone or hidden by then; isWindowShown is
     * checked when it fires, not when it was posted.
     */
    private void showHint() {
        if (isWindowShown()) {
            HintHelper.showHint(this, ResourceUtils.getString(2131890215));
        }
    }

    /**
     * <p style="text-align: center;">
     * Show OAuth login dialog if activity is visible
     * </p>
     */
    private void showOAuthPromptIfVisible() {
        if (isWindowShown()) {
            showOAuthMigrationDialog();
        }
    }

    /**
     * Expects the view's tag to hold an EditText, as bindEditTextToView and
     * bindEditTextWithListener set it; any other tag makes the cast fail.
     */
    private static void hideKeyboardForView(final View view) {
        TextFieldUtils.hideKeyboard((EditText) view.getTag());
    }

    /**
     * The caller's click handler runs first; then the keyboard of the tagged EditText is hidden.
     */
    private static void runClickAndHideKeyboard(final View.OnClickListener onClickListener, final View view) {
        onClickListener.onClick(view);
        TextFieldUtils.hideKeyboard((EditText) view.getTag());
    }

    /**
     * The listener may be null. The app-settings screen opens after it either way.
     */
    private void runClickAndOpenSettings(final View.OnClickListener onClickListener, final View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        openAppSettings();
    }

    /**
     * Any action dialog still on screen is dismissed first, so at most one is shown. The new
     * dialog lasts 10000 ms, can be cancelled, and on its action click runs the listener and then
     * opens the app's system settings.
     */
    private void showActionDialog(final String actionMessage, final View.OnClickListener onClickListener) {
        if (mActionDialog != null) {
            mActionDialog.dismiss();
            mActionDialog = null;
        }
        mActionDialog = new ActionDialog.Builder(this)
                .setMessage(actionMessage)
                .setActionText("")
                .setInterpolator(android.R.interpolator.accelerate_decelerate)
                .setOnActionClickListener(v -> runClickAndOpenSettings(onClickListener, v))
                .setCancelable(true)
                .setActionTextAppearance(2131951622)
                .setPadding(ResourceUtils.getDimensionPixelSize(2131166190))
                .setOverlayColor(2131100342)
                .setDuration(10000L)
                .build();
        mActionDialog.show();
    }

    private void setProgressDialogVisible(final boolean visible) {
        // Acts only while the progress helper is not already showing, so a call with false while
        // it is shown changes nothing; hiding goes through hideProgressOnUi. An
        // IllegalArgumentException from the helper is logged rather than thrown.
        if (progressHelper != null && !progressHelper.isShowing()) {
            try {
                progressHelper.setVisible(visible);
            } catch (IllegalArgumentException e) {
                Logger3.logException(e);
            }
        }
    }

    /**
     * Static so the anonymous fragment-lifecycle callback can reach the private showServiceMessage
     * of the activity that owns it.
     */
    static void refreshMessageSnackbar(final BaseActivity baseActivity) {
        baseActivity.showServiceMessage();
    }

    /**
     * Both token-expired and session-expired events end the session the same way, through
     * logoutToStarter on the main thread.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TokenExpiredEvent e) {
        logoutToStarter(NotificationAction.TokenExpired);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SessionExpiredEvent e) {
        logoutToStarter(NotificationAction.TokenExpired);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The application is told about the pause before the framework handles it; onResume, onStart
     * and onRestart report in the same order.
     */
    @Override
    protected void onPause() {
        app.onActivityPausedTracked(this);
        super.onPause();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onTokenTimeoutErrorEvent(TokenTimeoutErrorEvent timeoutEvent) {
        showServiceMessage();
    }

    /**
     * Each time the activity comes to the front, this schedules the hint (1000 ms) and the OAuth
     * prompt (2000 ms), refreshes the service message, resends the messaging token, and records a
     * notification click if the intent carries one.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // checkAuthorization shows the login prompt as a side effect when the profile has no auth
        // token, and the hint is then skipped.
        if (checkAuthorization() && shouldHandleBack()) {
            NovaPoshtaApp.mainHandler.postDelayed(this::showHint, 1000);
        }

        //show OAuth login prompt after 2 sec
        NovaPoshtaApp.mainHandler.postDelayed(this::showOAuthPromptIfVisible, 2000);

        if (ReconnectionSimpleTimeout.isEnabled()) {
            showServiceMessage();
        }
        SessionStateHelper.resendFcmToken();

        trackNotificationClick();
    }

    private void trackNotificationClick() {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // Only intents carrying both keys count as notification clicks. The trace attribute takes
        // the clickAction value, or "n/a" when the key maps to null.
        if (extras != null && extras.containsKey("targetActivity") && extras.containsKey("clickAction")) {
            final String clickAction = extras.getString("clickAction", "n/a");
            final AnalyticsEvent2 trace = PerformanceTraces.startTrace();
            trace.putAttribute(TraceConstants.Notification.Attribute.Target.getKey(), clickAction);
            trace.stop();
            // Removing clickAction means later resumes with the same intent do not record the
            // click again; targetActivity stays in the extras.
            intent.removeExtra("clickAction");
        }
    }

    /**
     * Logs the user out and restarts at StarterActivity. The intent is started from the
     * application context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes activities above
     * an existing StarterActivity in its task.
     */
    private void logoutToStarter(final NotificationAction reason) {
        LoyaltyUtils.logout(this, NotificationAction.TokenExpired);

        Intent intent = new Intent(NovaPoshtaApp.getAppContext(), StarterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        NovaPoshtaApp.getAppContext().startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code identifies the callback stored by requestPermissionsWithCallback. A
        // code this activity did not generate finds none and only reaches the parent.
        PermissionHelper.PermissionRequest callback = permissionCallbacks.get(requestCode);
        Logger2.d("requestPermissions result requestCode: " + requestCode + " mPermissionsResults: " + permissionCallbacks);

        // permissions and grantResults are parallel arrays, so index i pairs a permission with its
        // grant code in one map; a permission listed twice keeps the later code.
        HashMap<String, Integer> result = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i]);
        }
        if (callback != null) {
            callback.onResult(result);
        }

        // The entry is removed after its callback runs, so the code can be reused by a later
        // request.
        if (permissionCallbacks != null) {
            permissionCallbacks.remove(requestCode);
        }

        // Lets the parent forward the result to fragments; any exception it throws is logged and
        // dropped.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logException(e);
        }
    }

    /**
     * Rate-limited update check. The timeout setting is in seconds: with a timeout of 86400 and a
     * stored time T, the check runs only when now is at least T + 86,400,000 ms. The stored time
     * is refreshed before the asynchronous lookup, so a failed lookup still waits a full timeout.
     */
    private void checkUpdateNotification() {
        if (settings.getBoolean("update_notification_show")) {
            long notificationTimeout = settings.getLong("update_notification_timeout");
            if ((Preferences2.getUpdateNotificationTime() + notificationTimeout * 1000L) <= System.currentTimeMillis()) {
                Preferences2.setUpdateNotificationTime(System.currentTimeMillis());
                appUpdateManager.getAppUpdateInfo()
                        .addOnSuccessListener(this::handleUpdateInfo);
            }
        }
    }

    /**
     * A result code of 985 unwinds the screens: every activity except MainActivity handles it with
     * popFragmentsOrFinish, which on phones finishes with 985 again, so each activity below closes
     * in turn until MainActivity is reached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 985 && !(BaseActivity.this instanceof MainActivity)) {
            popFragmentsOrFinish();
        } else {
            // Every other result is posted on the event bus, so fragments and helpers can react
            // without this activity knowing them.
            EventBus2.getDefault().post(new ActivityResultEvent2(requestCode, resultCode, data));
            // update flow (984) ended neither accepted nor cancelled
            if (requestCode == 984 && resultCode != RESULT_CANCELED && resultCode != RESULT_OK) {
                checkUpdateNotification();
            }
        }
    }

    /**
     * A registered handler takes over back presses completely; otherwise navigateBack runs, and
     * that also clears any handler.
     */
    @Override
    public void onBackPressed() {
        if (backPressHandler != null) {
            backPressHandler.onBackPressed();
        } else {
            navigateBack();
        }
    }

    /**
     * Window flags and the transparent status bar are set before super.onCreate. FLAG_SECURE is
     * cleared here, and applyFullscreenFlag may set it again later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int apiLevel = Build.VERSION.SDK_INT;
        // Edge-to-edge is enabled only above API 32; the bottom-inset listener below uses the same
        // check.
        if (apiLevel > 32) {
            EdgeToEdge.enable(this);
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Built right after super.onCreate, since most public dialog methods use it without a null
        // check.
        dialogHelper = new DialogHelper(this);

        if (apiLevel > 32) {
            View contentView = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applyBottomInset(v, insets));
        }

        // The application object must be set before the lifecycle hooks and finish() run, because
        // each of them calls it.
        app = (NovaPoshtaApp) getApplication();
        app.onActivityCreatedTracked(this, savedInstanceState);
        TokenStorage.initialize();

        LocaleHelper.wrapContext(this);
        destroyed = false;

        setupStatusBar();

        progressHelper = new ProgressHelper(this);
        readComponentName();

        // Created before checkUpdateNotification, which uses it without a null check.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        installStateListener = state -> handleInstallState(state);
        appUpdateManager.registerListener(installStateListener);

        checkUpdateNotification();
    }

    /**
     * The application is told before the framework call. Dropping the handler, status-bar helper,
     * snackbar and pending result callbacks releases objects that hold this activity or its views.
     */
    @Override
    protected void onDestroy() {
        app.onActivityDestroyedTracked(this);
        super.onDestroy();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        backPressHandler = null;
        statusBarHelper = null;
        destroyed = true;
        snackbar = null;
        activityResultCallbacks.clear();
    }

    @Override
    protected void onResume() {
        app.onActivityResumedTracked(this);
        super.onResume();
    }

    @Override
    protected void onRestart() {
        app.onActivityStartedTracked(this);
        super.onRestart();
    }

    /**
     * Skipped when the stack already has entries, so a stack built before restoration is not
     * overwritten.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger2.trace();
        // The restore is skipped when the stack already holds entries, so a populated stack is
        // never overwritten. If the saved value is not a Stack, the cast throws. The fallback logs
        // what was found and rebuilds the stack from the saved list.
        if (savedInstanceState != null && savedInstanceState.containsKey("fragmentStack") && mFragmentsStack.size() == 0) {
            try {
                mFragmentsStack = (Stack<FragmentStackEntry>) savedInstanceState.getSerializable("fragmentStack");
            } catch (Exception e) {
                Logger3.logException(e);
                try {
                    // Second attempt: reads the saved value as a plain list and adds its items to
                    // the current stack in list order.
                    ArrayList list = (ArrayList) savedInstanceState.getSerializable("fragmentStack");
                    if (list != null) {
                        if (list.size() == 0) {
                            Logger3.logMessage("got 0-size ArrayList instead of Stack: " + list);
                        } else {
                            Logger3.logMessage("got ArrayList of " + list.get(0).getClass() + " instead of Stack: " + list);
                        }
                        mFragmentsStack.addAll(list);
                    }
                } catch (Exception ex) {
                    Logger3.logException(ex);
                }
            }
        }
    }

    /**
     * The key is written only when the stack has entries, so an empty stack leaves no key and
     * onRestoreInstanceState keeps the existing stack.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger2.trace();
        if (mFragmentsStack.size() > 0) {
            outState.putSerializable("fragmentStack", mFragmentsStack);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        app.onActivityStartedTracked(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        app.onActivityStoppedTracked(this);
        super.onStop();
        // Unregistering on stop means install-state updates stop once the activity is hidden.
        removeInstallListener();
    }

    private void removeInstallListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    // random request code from 900 to 1024, retried until it is not in use
    private Integer generateUniqueRequestCode(final Set<Integer> codes) {
        // nextInt(125) returns 0 to 124, giving codes 900 to 1024. If 903 is already taken, the
        // method calls itself again until it draws a free code.
        Integer generated = mRandom.nextInt(125) + 900;
        if (codes.contains(generated)) {
            return generateUniqueRequestCode(codes);
        } else {
            return generated;
        }
    }

    public void showMessageDialog(
            @Nullable final String message,
            @Nullable final MaterialDialog.SingleButtonCallback positiveCallback
    ) {
        dialogHelper.showMessageDialog(null, message, null, positiveCallback);
    }

    public void hideDialog() {
        dialogHelper.showLoadingDialog();
    }

    public void showConfirmDialog(
            @Nullable final MaterialDialog.SingleButtonCallback positiveCallback
    ) {
        dialogHelper.showLoadingDialogWithCallback(positiveCallback);
    }

    public void showDefaultDialog() {
        dialogHelper.showProgressDialog();
    }

    public void showNetworkDialog() {
        dialogHelper.showPendingDialog();
    }

    public void showErrorMessageWithAction(String resString,
                                           MaterialDialog.SingleButtonCallback positiveCallback,
                                           MaterialDialog.SingleButtonCallback negativeCallback) {
        dialogHelper.showAlertWithCancel(resString, positiveCallback, negativeCallback);
    }

    public void showErrorMessage(APIError error) {
        dialogHelper.showApiError(error);
    }

    public void showApiError(APIError error) {
        showErrorMessage(error);
    }

    public void showErrorMessage(APIError error, MaterialDialog.SingleButtonCallback positiveCallback) {
        dialogHelper.showApiErrorWithCallback(error, positiveCallback);
    }

    public void showErrorMessage(String resString) {
        dialogHelper.showRedirectDialog(resString);
    }

    public void showUnknownErrorDialog() {
        dialogHelper.showSimpleMessage();
    }

    public void showSnackbarWithAction(@NonNull final String message,
                                       @NonNull final View.OnClickListener actionCallback,
                                       @NonNull final View.OnClickListener closeCallback
    ) {
        dialogHelper.showInputDialog(message, actionCallback, closeCallback);
    }

    /**
     * Shows the database error message for 7000 ms and then exits the process with System.exit(0)
     * once the same delay has passed.
     */
    void showExitSnackbar() {
        final String message = getString(R.string.db_critical_error);
        final NPSnackbar snackbar = NPSnackbar.make(findViewById(android.R.id.content), message, 0L);
        final long duration = 7000L;
        snackbar.setDuration(duration);
        snackbar.show();
        NovaPoshtaApp.mainHandler.postDelayed(() -> BaseActivity.exitApp(), duration);
    }

    private static void exitApp() {
        System.exit(0);
    }

    /**
     * Empty hook for subclasses to set up their views; nothing here calls it.
     */
    protected void onSetupViews() {
    }

    public void showSimpleDialog(String text, MaterialDialog.SingleButtonCallback callback) {
        dialogHelper.showDialogWithArg(text, callback);
    }

    void showAuthDialog() {
        dialogHelper.showLoginPrompt();
    }

    /**
     * The View listener is wrapped as a dialog button callback, which passes the dialog's view on
     * click; null stays null.
     */
    public void showRetrySnackbar(final View.OnClickListener listener) {
        dialogHelper.showRetryPrompt(listener == null ? null : (dialog, which) -> listener.onClick(dialog.getView()));
    }

    public void showDialogByResId(@StringRes int title, MaterialDialog.SingleButtonCallback okCallback) {
        dialogHelper.showInfoDialogWithListener(getString(title), okCallback, null);
    }

    public void showDialogWithMessage(String title, MaterialDialog.SingleButtonCallback okCallback) {
        dialogHelper.showInfoDialogWithListener(title, okCallback, null);
    }

    public void showCustomDialog() {
        dialogHelper.showSafetyDialog();
    }

    public void showInfoDialog() {
        dialogHelper.showRegistrationDialog();
    }

    /**
     * Without a profile the login screen opens instead. Otherwise a web screen loads the shopping
     * URL and title from remote settings, as a fragment on tablets or as an activity on phones.
     */
    public void showShoppingPage() {
        if (!UserProfile.getInstance().isProfileSet()) {
            openLoginScreen();
            return;
        }

        Bundle extras = new Bundle();
        extras.putString("url", settings.getString("shopping_url"));
        extras.putString("title", settings.getString("shopping_title"));
        extras.putBoolean("ToolBarCloseButton", true);
        Logger2.d("showShopping(): url: " + settings.getString("shopping_url"));
        Class<? extends BaseActivity> activityClass = DeviceUtils.isTablet() ?
                WebViewTabletActivity.class : WebViewActivity.class;
        openActivityWithBundle(activityClass, new WebViewFragment(), extras);
    }

    /**
     * finishOnLogin asks LoginActivity to close after a successful login. Its result returns under
     * request code 777 through onActivityResult and the event bus.
     */
    void openLoginScreen() {
        Logger2.e("gotoLogin", "gotoLogin");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("finishOnLogin", true);
        startActivityForResult(intent, 777);
    }

    /**
     * On phones, the fragment argument is not used; activityClass is launched instead.
     */
    public void openFragmentOrActivity(Class<? extends Activity> activityClass, BaseFragment fragment) {
        if (DeviceUtils.isTablet()) {
            showFragment(fragment);
        } else {
            startActivityForResult(new Intent(this, activityClass), RequestCodes.getRequestCode(activityClass));
        }
    }

    /**
     * On tablets the extras become the fragment's arguments and the activity class is ignored. On
     * phones the fragment is ignored and the extras travel in the intent, with a request code
     * looked up for that activity class.
     */
    public void openActivityWithBundle(Class<? extends Activity> activityClass, BaseFragment fragment, Bundle extras) {
        if (DeviceUtils.isTablet()) {
            if (extras != null) {
                fragment.setArguments(extras);
            }
            pushFragment(fragment, true);
        } else {
            Intent intent = new Intent(this, activityClass);
            intent.putExtras(extras);
            startActivityForResult(intent, RequestCodes.getRequestCode(activityClass));
        }
    }

    public void showFragmentInStack(BaseFragment fragment) {
        pushFragment(fragment, true);
    }

    /**
     * On phones the fragment replaces the whole content view through showFragmentInternal, rather
     * than the main container that pushFragment uses.
     */
    public void showFragment(BaseFragment fragment) {
        if (DeviceUtils.isTablet()) {
            pushFragment(fragment, true);
        } else {
            showFragmentInternal(fragment, true);
        }
    }

    public void showFragmentWithoutStack(BaseFragment fragment) {
        showFragmentInternal(fragment, false);
    }

    /**
     * Removes the top stack entry before pushing the new fragment, so the new screen takes the old
     * one's place in history.
     */
    public void replaceFragment2(BaseFragment fragment) {
        popFragmentStack();
        showFragment(fragment);
    }

    /**
     * Goes back one screen when there is history. On tablets popPreviousFragment does the work. On
     * phones the same two-pop rebuild is done here but shown through showFragmentInternal. With
     * one entry or none, a DebugMenuActivity removes the fragment instead of finishing.
     */
    public void replaceTopFragment(BaseFragment fragment) {
        final int size = mFragmentsStack.size();
        final boolean inDebugMenu = this instanceof DebugMenuActivity;
        Logger2.d("mFragmentsStack.size(): " + size +
                "\nthis instanceof ChangeApiUrlActivity" + inDebugMenu);
        if (mFragmentsStack.size() > 1) {
            if (DeviceUtils.isTablet()) {
                popPreviousFragment();
            } else {
                BaseFragment lastFragment = null;
                try {
                    // The first pop drops the current screen; the second takes the previous one,
                    // which showFragmentInternal adds back when it shows it. For a stack [A, B,
                    // C], C is dropped and B is rebuilt, leaving [A, B].
                    mFragmentsStack.pop();
                    final FragmentStackEntry entry = mFragmentsStack.pop();
                    if (entry != null) {
                        lastFragment = (BaseFragment) entry.clazz.newInstance();
                        if (entry.hasArgs()) {
                            Bundle arguments = entry.getArguments();
                            if (arguments.containsKey("PollRequest")) {
                                arguments.remove("PollRequest");
                            }
                            lastFragment.setArguments(arguments);
                        }
                    }
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                // If the class could not be created, there is nothing to show, so the activity
                // finishes.
                if (lastFragment == null) {
                    finish();
                } else {
                    showFragmentInternal(lastFragment, true);
                }
            }
        } else if (inDebugMenu) {
            // The finish listener is cleared first, so a later finish() is not taken over by a
            // listener belonging to the removed fragment.
            setFinishListener(null);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    public void showSettingsMessage(String msg) {
        dialogHelper.showExternalLinkDialog(msg, settings);
    }

    /**
     * Returns false, and shows the login prompt, when a profile exists but has no auth token.
     * Otherwise it dismisses any login prompt still shown and returns true.
     */
    public boolean checkAuthorization() {
        if (!UserProfile.getInstance().hasAuthToken() && UserProfile.getInstance().isProfileSet()) {
            showAuthDialog();
            return false;
        } else {
            if (dialogHelper != null) {
                dialogHelper.dismissLoginPrompt();
            }
            return true;
        }
    }

    public void showTitledTwoButtonDialog(String title, String message, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        dialogHelper.showTwoButtonDialog(title, message, null, null, positiveCallback, negativeCallback);
    }

    /**
     * Opens the system app-details screen for this package, where the user can change permissions.
     */
    public void openAppSettings() {
        startActivity(new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName())));
    }

    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    /**
     * The action dialog is shown 600 ms later. Only actionText and the listener reach it, and
     * actionText is used as the dialog's message.
     */
    public void showDelayedActionDialog(String message, String actionText, final View.OnClickListener onClickListener) {
        NovaPoshtaApp.mainHandler.postDelayed(() -> showActionDialog(actionText, onClickListener), 600);
    }

    /**
     * Shows the blocked-version message only when remote settings mark the version as blocked and
     * the local preference still allows this check.
     */
    public void checkVersionBlocked() {
        if (settings.getBoolean("version_is_blocked") && Preferences2.isVersionBlockCheckEnabled()) {
            showErrorMessage(settings.getVersionBlockedMessage());
        }
    }

    /**
     * Each fragment found under its class's simple-name tag is popped from the back stack,
     * together with everything above it (POP_BACK_STACK_INCLUSIVE). The log line is written only
     * if at least one was found.
     */
    void dismissFragmentDialogs() {
        FragmentManager fm = getSupportFragmentManager();
        boolean actionTaken = false;
        String tag = DocumentCreationFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        tag = DocumentCreationFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        tag = PostomatParcelConfigureFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        tag = CargoTypeFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        tag = DeliveryFormFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        tag = CreateDocumentFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            actionTaken = true;
        }
        if (actionTaken) {
            Logger2.e("FragInspector", "ConsignmentFragment frags were found and popped!");
        }
    }

    /**
     * Called by the application when visibility changes; on resume it dismisses the loading and
     * network dialogs.
     */
    @Override
    public void onVisibilityChanged(boolean resumed) {
        if (resumed) {
            notifyConnected();
            dismissNetworkDialog();
        }
    }

    public void notifyConnected() {
        dialogHelper.dismissLoadingDialog();
    }

    public void setFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public OnFinishListener getFinishListener() {
        return mOnFinishListener;
    }

    /**
     * The callback is stored under a fresh code from 900 to 1024 before the system request starts,
     * and onRequestPermissionsResult finds it again by that code.
     */
    public void requestPermissionsWithCallback(PermissionHelper.PermissionRequest callback, String[] permissions) {
        Integer requestCode = generateUniqueRequestCode(permissionCallbacks.keySet());
        permissionCallbacks.put(requestCode, callback);

        Logger2.d("requestPermissions requestCode: " + requestCode + " mPermissionsResults: " + permissionCallbacks);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void clearDialogs() {
        dialogHelper.dismissInfoDialog();
    }

    public void closeDialogs() {
        dialogHelper.dismissLoginPrompt();
    }

    /**
     * Starts StarterActivity with this intent's extras, if any, and then finishes this activity.
     */
    void restartStarter() {
        Intent intent = new Intent(this, StarterActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing below KitKat. Otherwise both the status bar and the navigation bar tint get the
     * same alpha.
     */
    public void setStatusBarAlpha(float alpha) {
        if (!SdkUtils.isAtLeast(Build.VERSION_CODES.KITKAT)) return;
        statusBarHelper.setStatusBarAlpha(alpha);
        statusBarHelper.setNavigationBarAlpha(alpha);
    }

    public void showConditionalDialog(boolean failedCondition, String failedMessage, final View.OnClickListener okCallback, final View.OnClickListener cancelCallback) {
        dialogHelper.showInputDialogWithFlag(failedCondition, failedMessage, okCallback, cancelCallback);
    }

    // screenshots are blocked unless the remote feature allows them
    protected void applyFullscreenFlag() {
        // A remote feature decides this window's secure flag: when the feature is enabled the flag
        // is cleared, and when it is disabled the flag is set, which blocks screenshots.
        if (RemoteFeatures.SCREENSHOTS.isEnabled()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void showDialogMessageAction(String message, MaterialDialog.SingleButtonCallback callback) {
        dialogHelper.showInfoDialog(message, callback);
    }

    /**
     * Adapts a no-argument SimpleCallback to a dialog button callback; a null callback gives no
     * positive action.
     */
    public void showCallbackDialog(String title, String message, BaseActivity.SimpleCallback callback) {
        dialogHelper.showCustomDialog(title, message, callback == null ? null : (dialog, which) -> callback.execute(), null);
    }

    /**
     * Compares references, so the handler is cleared only when that exact object is the one
     * registered.
     */
    public void clearHandlerIfMatch(final Object fragmentToDestroy) {
        if (backPressHandler == fragmentToDestroy) {
            setBackPressHandler(null);
        }
    }

    /**
     * The class of the screen at the top of the history, or null when the history is empty.
     */
    protected Class getCurrentFragmentClass() {
        return mFragmentsStack.isEmpty() ? null : mFragmentsStack.peek().clazz;
    }

    /**
     * Shows a fragment in the main container under a tag equal to its class's simple name. If a
     * fragment with that tag already exists, the back stack is popped to it (non-inclusive) and
     * the new fragment is dropped. A DocumentListFragment is reused in this way only for arguments
     * with Extras_PaymentMode, or gets a shortcut action passed to the existing instance.
     */
    public void pushFragment(BaseFragment fragment, boolean addToStack) {
        settings.onFragmentChange();
        final String fragTag = fragment.getClass().getSimpleName();
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment existingFragment = fm.findFragmentByTag(fragTag);
        if (existingFragment != null) {
            if (!(existingFragment instanceof DocumentListFragment) ||
                    (fragment.getArguments() != null && fragment.getArguments().containsKey("Extras_PaymentMode"))) {
                fm.popBackStack(fragTag, 0);
                return;
            }
            Bundle arguments = fragment.getArguments();
            if (arguments != null && arguments.containsKey("shortcutAction")) {
                ((DocumentListFragment) existingFragment).handleShortcutAction(arguments);
                return;
            }
        }
        // Form fragments are cleared from the back stack before the new screen replaces the
        // container.
        dismissFragmentDialogs();
        Bundle args = fragment.getArguments();
        Bundle intentExtras = getIntent().getExtras();
        // A fragment without arguments gets this activity's intent extras. The stack entry keeps
        // args as read before this fallback, so an entry for such a fragment stores null.
        if (args == null && intentExtras != null) {
            fragment.setArguments(intentExtras);
        }

        FragmentTransaction ft = fm.beginTransaction();
        try {
            ft.replace(R.id.fl_fragment_main_container, fragment, fragTag);
            // commitAllowingStateLoss lets a push made after onSaveInstanceState go through
            // instead of throwing; the history entry is added only after the commit.
            ft.commitAllowingStateLoss();

            if (addToStack) {
                mFragmentsStack.add(new FragmentStackEntry(fragment.getClass(), args));
            }
        } catch (IllegalArgumentException e) {
            // When the replace throws IllegalArgumentException, the error is logged with this
            // activity and the app restarts through StarterActivity.
            Logger3.logExceptionWithContext(e, this);
            restartStarter();
        }
    }

    public void showDialogWithTwoActions(@NonNull final String message,
                                         @Nullable final View.OnClickListener onActionClickCallback,
                                         @Nullable final View.OnClickListener onCancelClickCallback) {
        dialogHelper.showEditDialog(message, onActionClickCallback, onCancelClickCallback);
    }

    public void showDialogWithDismiss(String message, MaterialDialog.SingleButtonCallback okCallback, @Nullable DialogInterface.OnDismissListener listener) {
        dialogHelper.showInfoDialogWithListener(message, okCallback, listener);
    }

    public void showDialogWithHandler(@NonNull MaterialDialog.SingleButtonCallback handler) {
        dialogHelper.showRetryPrompt(handler);
    }

    public void showOptionsDialog() {
        dialogHelper.showDeleteConfirm();
    }

    public void showWarningDialog() {
        dialogHelper.showDeleteConfirmTwo();
    }

    public void showAlertDialog() {
        dialogHelper.showNotice();
    }

    void clearCaches() {
        ImageLoader.clearCache();
        CacheCleaner.clear();
    }

    /**
     * setSize(0) removes every entry in one call.
     */
    void clearFragmentStack() {
        if (!mFragmentsStack.isEmpty()) {
            mFragmentsStack.setSize(0);
        }
    }

    public void dismissNetworkDialog() {
        dialogHelper.dismissPendingDialog();
    }

    public void showDialogHandler(MaterialDialog.SingleButtonCallback okCallback) {
        dialogHelper.showPrompt(okCallback);
    }

    /**
     * Removes only the history entry; the shown fragment is left as it is.
     */
    public void popFragmentStack() {
        if (!mFragmentsStack.isEmpty()) {
            mFragmentsStack.pop();
        }
    }

    /**
     * Shows the remote service message, if there is one, until the reconnection back-off deadline.
     * The duration is that deadline minus elapsedRealtime(): a deadline of 65,000 ms at a clock of
     * 60,000 ms gives 5,000 ms. The snackbar and the fragment callbacks are created once and then
     * reused.
     */
    private void showServiceMessage() {
        final String message = settings.getServiceMessage();
        if (!TextUtils.isEmpty(message)) {
            if (snackbar == null) {
                snackbar = NPSnackbar.make(findViewById(android.R.id.content), message, 0L);
                getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
            }
            final long difference = ReconnectionSimpleTimeout.getBackoffTimeout() - SystemClock.elapsedRealtime();
            snackbar.setDuration(difference);
            snackbar.show();
        }
    }

    /**
     * Any back-press handler is cleared first. On tablets this tries the previous screen. With no
     * previous screen, it asks for a double press to exit when the history is empty or ends in the
     * document list, and otherwise replaces the top entry with a new document list. On phones it
     * finishes unless already finishing.
     */
    public void navigateBack() {
        setBackPressHandler(null);
        if (DeviceUtils.isTablet()) {
            if (!popPreviousFragment()) {
                if (mFragmentsStack.isEmpty() || mFragmentsStack.peek().clazz.equals(DocumentListFragment.class)) {
                    Logger2.d("isTablet() && !setLastShownFragment() -> onBackPressed()");
                    finishWithDoubleBack();
                } else {
                    Logger2.d("isTablet() && !setLastShownFragment() && !TrackDeliveryFragment -> replaceFragment(TrackDeliveryFragment)");
                    replaceFragment2(new DocumentListFragment());
                }
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    boolean shouldHandleBack() {
        return true;
    }

    /**
     * Exit needs two presses within 2000 ms. A press at 10,000 ms shows the toast and records the
     * time; a press at 11,500 ms is 1,500 ms later, so the activity finishes and the toast is
     * cancelled. A press at 12,500 ms would only show the toast again.
     */
    protected void finishWithDoubleBack() {
        Logger2.trace();
        final long currentTimeMillis = System.currentTimeMillis();
        final long doublePressedTime = 2000;
        if (currentTimeMillis - lastBackPressTime < doublePressedTime) {
            Logger2.d("->finish(), isFinishing: " + isFinishing());
            AnalyticsHelper.logEvent(ResourceUtils.getString(2131887268));
            finish();
            exitToast.cancel();
        } else {
            Logger2.d("->finish(), isFinishing: " + isFinishing());
            exitToast.show();
            lastBackPressTime = currentTimeMillis;
        }
    }

    /**
     * Reads the platform's status_bar_height dimension by name. If that lookup returns no id, it
     * uses the same app dimension resource as toolbarStubMinHeight.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = getResources().getDimensionPixelOffset(2131166262);
        }
        return result;
    }

    /**
     * The EditText is stored as the view's tag, so the shared static click handler can find which
     * field's keyboard to hide.
     */
    public void bindEditTextToView(@NonNull final View view, @NonNull final EditText editText) {
        view.setTag(editText);
        view.setOnClickListener(BaseActivity::hideKeyboardForView);
    }

    public void bindEditTextWithListener(@NonNull final View view, @NonNull EditText editText, final View.OnClickListener listener) {
        view.setTag(editText);
        view.setOnClickListener(v -> runClickAndHideKeyboard(listener, v));
    }

    public boolean hasMultipleFragments() {
        return mFragmentsStack.size() > 1;
    }

    /**
     * On tablets this trims the history down to one entry without a fragment transaction. On
     * phones it finishes with result 985, which onActivityResult in the previous activity takes as
     * a request to do the same.
     */
    public void popFragmentsOrFinish() {
        if (DeviceUtils.isTablet()) {
            while (hasMultipleFragments()) {
                popFragmentStack();
            }
        } else {
            setResult(985);
            finish();
        }
    }

    public void showTwoButtonAlert(final MaterialDialog.SingleButtonCallback positiveCallback, final MaterialDialog.SingleButtonCallback negativeCallback) {
        dialogHelper.showConfirmTwoButtons(positiveCallback, negativeCallback);
    }

    public void showErrorAlert() {
        dialogHelper.showRegistrationWithLogin();
    }

    public void showActionPair(final View.OnClickListener positiveCallback, final View.OnClickListener negativeCallback) {
        dialogHelper.showTextInputDialog(positiveCallback, negativeCallback);
    }

    public void showTitledMessageDialog(String title, String message, MaterialDialog.SingleButtonCallback positiveCallback) {
        dialogHelper.showCustomDialog(title, message, positiveCallback, null);
    }

    public void showSimpleDialogWithTitle(String title, String message, MaterialDialog.SingleButtonCallback positiveCallback) {
        showTitledMessageDialog(title, message, positiveCallback);
    }

    public void showTwoChoiceDialog(String title, String message, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        dialogHelper.showTwoChoiceDialog(title, message, positiveCallback, negativeCallback);
    }

    public void showThreeFieldDialog(String title, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback positiveCallback) {
        dialogHelper.showMessageDialog(title, positiveText, negativeText, positiveCallback);
    }

    public void showFourFieldDialog(String title, String positiveText, String negativeText, String neutralText, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        dialogHelper.showTwoButtonDialog(title, positiveText, negativeText, neutralText, positiveCallback, negativeCallback);
    }

    public void showFourFieldDialogDismiss(String title, String positiveText, String negativeText, String neutralText, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback, DialogInterface.OnDismissListener listener) {
        dialogHelper.showTwoButtonDialogWithListener(title, positiveText, negativeText, neutralText, positiveCallback, negativeCallback, listener);
    }

    public void showFiveFieldDialog(String title, String positiveText, String negativeText, String neutralText, String preNegativeText, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback, MaterialDialog.SingleButtonCallback preCallback, DialogInterface.OnDismissListener listener) {
        dialogHelper.showThreeButtonDialog(title, positiveText, negativeText, neutralText, preNegativeText, positiveCallback, negativeCallback, preCallback, listener);
    }

    public void showPlainDialog(String message, MaterialDialog.SingleButtonCallback okCallback) {
        dialogHelper.showTitledDialog(message, okCallback);
    }

    public void showDialogWithTitle() {
        dialogHelper.showLogoutDialog();
    }

    public void showSimpleDialogWithTextField(String buttonText) {
        dialogHelper.showOpenPageDialog(buttonText);
    }

    public void showStringDialog(String message) {
        dialogHelper.showMessage(message);
    }

    public void showCreateReturnOrderDialog(CreateReturnOrder order, MaterialDialog.SingleButtonCallback callback) {
        dialogHelper.showReturnOrderDialog(order, callback);
    }

    /**
     * A no-op when no action dialog is shown; the reference is cleared so the dismissed dialog is
     * not used again.
     */
    public void dismissActionDialog() {
        if (mActionDialog != null) {
            mActionDialog.dismiss();
            mActionDialog = null;
        }
    }

    public void openRestorePasswordUsingCard() {
        startActivity(DeviceUtils.isTablet() ? new Intent(this, RestorePasswordUsingCardTabletActivity.class)
                : new Intent(this, RestorePasswordUsingCardActivity.class));
    }

    /**
     * The activity still has its window (not destroyed), also while it is being created or is
     * finishing: callers check isFinishing() themselves where it matters.
     */
    public boolean isWindowVisible() {
        return getWindow() != null && !isDestroyed();
    }

    /**
     * True only when the activity is not finishing, has a window, and its decor root view is
     * shown; used before showing delayed hints and prompts.
     */
    public boolean isWindowShown() {
        final Window window;
        if (!isFinishing()) {
            window = getWindow();
        } else {
            window = null;
        }
        Logger2.d("wnd!null?: " + (window != null) + " rootViewShows: "
                + (window != null && window.getDecorView().getRootView().isShown()));
        return window != null && window.getDecorView().getRootView().isShown();
    }

    /**
     * Launch failures are logged, not thrown. A transition is then chosen by matching the target's
     * class name against known screen names by suffix, and this happens whether or not the launch
     * succeeded.
     */
    @Override
    public void startActivity(Intent intent) {
        final ComponentName componentName = intent.getComponent();
        try {
            super.startActivity(intent);
        } catch (Throwable e) {
            Logger3.logException(e);
        }
        if (componentName != null) {
            mStartingActivityClassName = componentName.getClassName();
            Logger2.d("onPause() mStartingActivityClassName: " + mStartingActivityClassName);
            if (mStartingActivityClassName.endsWith(CalculateCargoActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(CourierActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(NewsListActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(InputFioActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(MessagesListActivity.class.getSimpleName())
            ) {
                overridePendingTransition(2130772025, 2130772026);
                Logger2.d("onPause() overridePendingTransition: R.anim.slide_in_right, R.anim.slide_out_left");
            } else if (mStartingActivityClassName.endsWith(FindOfficeActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(CabinetActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(TrackDeliveryActivity.class.getSimpleName()) ||
                    mStartingActivityClassName.endsWith(LoginActivity.class.getSimpleName())
            ) {
                overridePendingTransition(2130772024, 2130772027);
                Logger2.d("onPause() overridePendingTransition: R.anim.slide_in_left, R.anim.slide_out_right");
            } else if (mStartingActivityClassName.endsWith(PopUpActivity.class.getSimpleName())) {
                overridePendingTransition(2130772003, 2130772021);
            }
            mStartingActivityClassName = null;
        }
    }

    /**
     * The application is told first. If an OnFinishListener is set, it alone handles the call and
     * the activity is not finished here. Otherwise one fragment back-stack entry is popped when
     * that is allowed, and the activity finishes with a closing transition chosen by its own type.
     */
    @Override
    public void finish() {
        app.onActivityDestroyed(this);
        Logger2.d("called from: " + Logger2.getCallerTrace());
        if (mOnFinishListener != null) {
            Logger2.d("HAS mOnFinishListener");
            mOnFinishListener.onFinish();
        } else {
            try {
                final FragmentManager fm = getSupportFragmentManager();
                // popBackStackImmediate throws after the state is saved, so it runs only when
                // isStateSaved() is false; any other error is printed and finishing goes on.
                if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
                    fm.popBackStackImmediate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            super.finish();
            Logger2.d("isFinishing(): " + getClass().getSimpleName());
            if (this instanceof CalculateCargoActivity ||
                    this instanceof CourierActivity ||
                    this instanceof NewsListActivity ||
                    this instanceof InputFioActivity ||
                    this instanceof MessagesListActivity
            ) {
                overridePendingTransition(2130772024, 2130772027);
                Logger2.d("onPause() overridePendingTransition: R.anim.slide_in_left, R.anim.slide_out_right");
            } else if (this instanceof FindOfficeActivity ||
                    this instanceof CabinetActivity ||
                    this instanceof TrackDeliveryActivity
            ) {
                overridePendingTransition(2130772025, 2130772026);
                Logger2.d("onPause() overridePendingTransition: R.anim.slide_in_right, R.anim.slide_out_left");
            } else if (this instanceof PopUpActivity) {
                overridePendingTransition(2130772021, 2130772004);
            } else if (this instanceof SplashTabletActivity) {
                overridePendingTransition(2130772003, 2130772004);
            }
        }
    }

    /**
     * <p>Trying to show previous screen based on entries in screen stack.</p>
     */
    public boolean popPreviousFragment() {
        // Needs at least two entries. It drops the current entry and the previous one, rebuilds
        // the previous screen with newInstance() and its saved arguments, and pushFragment records
        // it again. For [A, B, C], the result is [A, B] with B shown.
        BaseFragment lastFragment = null;
        if (mFragmentsStack.size() >= 2) {
            try {
                // pop current screen
                mFragmentsStack.pop();
                // pop previous screen
                FragmentStackEntry entry = mFragmentsStack.pop();
                if (entry != null) {
                    lastFragment = (BaseFragment) entry.clazz.newInstance();
                    if (entry.hasArgs()) {
                        Bundle arguments = entry.getArguments();
                        // The poll request and the list's one-time action are stripped, so a screen
                        // rebuilt from the stack never receives them again.
                        if (arguments.containsKey("PollRequest")) {
                            arguments.remove("PollRequest");
                        }
                        arguments.remove("Extras_Action");
                        lastFragment.setArguments(arguments);
                    }
                }
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        // Returns false when instantiation failed; both entries have been removed from the history
        // by then.
        if (lastFragment != null) {
            pushFragment(lastFragment, true);
            return true;
        }

        return false;
    }

    public void sendPollRequest(PollRequest request) {
        dialogHelper.showPollDialog(request);
    }

    /**
     * Runs only for a user with an API key while the oauth2 flag is on and migration is not done.
     * The prompt counter goes up on every such call, even when the timing check below returns
     * early.
     */
    public void showOAuthMigrationDialog() {
        final String apiKey = UserProfile.getInstance().getApiKey();
        if (!TextUtils.isEmpty(apiKey) && DraftStorage.getInstance().isEnabled("oauth2") && !AppConfig2.isOAuthMigrated()) {
            long delay = settings.getLong("welcome2oauth_repeat_time");
            // A repeat time of 0 from settings falls back to 3600 seconds, which is one hour
            // between prompts.
            if (delay == 0) {
                delay = 3600;
            }
            int repeatCount = Preferences2.getOAuthPromptCount() + 1;
            Preferences2.setOAuthPromptCount(repeatCount);
            // Once the counter passes the configured repeat count, only the single-button dialog
            // that forces migration is shown, and it comes back at most every 300000 ms (five
            // minutes). With a count of 3, the fourth call is the first to take this branch.
            if (repeatCount > settings.getInt("welcome2oauth_repeat_count")) {
                if (System.currentTimeMillis() < Preferences2.getOAuthPromptTime() + 300000) return;
                showTitledMessageDialog(getString(R.string.attention_title), getString(2131890226), (dialog, which) -> onMigrateLoginClick(dialog, which));
            } else {
                // Before that limit, the two-button dialog can be dismissed and is shown again
                // only after delay seconds; a delay of 3600 means 3,600,000 ms since the last
                // prompt.
                if (System.currentTimeMillis() < Preferences2.getOAuthPromptTime() + (delay * 1000)) return;
                showFourFieldDialogDismiss(getString(R.string.attention_title), getString(2131890226), getString(R.string.dialog_continue_button),
                        getString(2131887668), (dialog, which) -> onMigrateLoginConfirm(dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which), dialog -> logMigrateDismiss(dialog));
            }
            // Set only when a dialog is actually shown, since both early returns come before it.
            Preferences2.setOAuthPromptTime(System.currentTimeMillis());
        }
    }

    private void onMigrateLoginClick(final MaterialDialog materialDialog,
                                     final DialogAction dialogAction) {
        // Migration logs the user out and opens the OAuth login with the profile's phone number as
        // digits only.
        LoyaltyUtils.logout(this, NotificationAction.OAuthMigrate);
        OAuthLoginActivity.start(this, UserProfile.getInstance().getOnlyDigitsPhoneNumber(), Boolean.TRUE);
    }

    private void onMigrateLoginConfirm(final MaterialDialog materialDialog,
                                       final DialogAction dialogAction) {
        LoyaltyUtils.logout(this, NotificationAction.OAuthMigrate);
        OAuthLoginActivity.start(this,
                UserProfile.getInstance().getOnlyDigitsPhoneNumber(), Boolean.TRUE);
    }

    private static void dismissDialog(final MaterialDialog materialDialog,
                                      final DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    private static void logMigrateDismiss(
            final DialogInterface dialog) {
        LogTools.sendLogEvent("migrate_to_OAuth",
                "dialog dissmis");
    }

    /**
     * Changes visibility of the progress dialog.
     *
     * @param visible true - to show, false - to hide
     */
    public void setProgressVisibility(final boolean visible) {
        // Hands the change to the UI thread, so any thread can call this. See
        // setProgressDialogVisible for when the change applies.
        runOnUiThread(() -> setProgressDialogVisible(visible));
    }

    public void showProgress() {
        setProgressVisibility(true);
    }

    /**
     * The dismissal is sent to the UI thread only when the helper reports it is showing.
     */
    public void hideProgressOnUi() {
        if (progressHelper != null && progressHelper.isShowing()) {
            runOnUiThread(this::cancelProgress);
        }
    }

    public void hideProgressDialog() {
        hideProgressOnUi();
    }

    private void cancelProgress() {
        progressHelper.dismiss();
    }

    /**
     * Adds the callback before launching, so the shared handler's last-in-first-out lookup finds
     * it when the result comes back. A null callback still takes a slot and just ignores its
     * result.
     */
    public void startActivityForCallback(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        activityResultCallbacks.add(r -> deliverResult(callback, r));
        startActivityLauncher.launch(intent);
    }

    private static void deliverResult(ActivityResultCallback<ActivityResult> callback, ActivityResult r) {
        if (callback != null) callback.onActivityResult(r);
    }

    /**
     * Works like startActivityForCallback, but for IntentSender launches such as system resolution
     * screens.
     */
    public void startIntentSenderForCallback(IntentSenderRequest request, ActivityResultCallback<ActivityResult> callback) {
        activityResultCallbacks.add(r -> deliverIntentSenderResult(callback, r));
        startIntentSenderLauncher.launch(request);
    }

    private static void deliverIntentSenderResult(ActivityResultCallback<ActivityResult> callback, ActivityResult r) {
        if (callback != null) callback.onActivityResult(r);
    }

    boolean isComponentTrackingEnabled() {
        return true;
    }

    /**
     * Records this activity's component class as the current analytics screen. Subclasses can turn
     * this off by overriding isComponentTrackingEnabled.
     */
    public void readComponentName() {
        final Intent intent = getIntent();
        if (isComponentTrackingEnabled()) {
            final ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                mStartingActivityClassName = componentName.getClassName();
                AnalyticsHelper.setCurrentScreen(mStartingActivityClassName);
            }
        }
    }

    /**
     * The tint helper is set up with alpha 0, and the light status-bar appearance is requested
     * through the flag on M and up, and through the insets controller as well on R and up.
     */
    private void setupStatusBar() {
        statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        setStatusBarAlpha(0.0f);
        statusBarHelper.setStatusBarTintResource(2131099707);
        statusBarHelper.setStatusBarTintColor(ResourceUtils.getColor(2131099707));
        statusBarHelper.setNavigationBarTintColor(ResourceUtils.getColor(2131099707));
        statusBarHelper.setNavigationBarTintResource(2131099707);


        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    public boolean shouldShowPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    /**
     * Built, shown and returned. It cannot be cancelled and has no timed duration, so the caller
     * must dismiss it.
     */
    public ActionDialog createInfoDialog(String message) {
        final ActionDialog dialog = new ActionDialog.Builder(this)
                .setMessage(message)
                .setActionText(ResourceUtils.getString(2131890244))
                .setInterpolator(android.R.interpolator.accelerate_decelerate)
                .setCancelable(false)
                .setActionTextAppearance(2131951622)
                .setPadding(ResourceUtils.getDimensionPixelSize(2131166193))
                .setSecondaryTextAppearance(2131951622)
                .setOverlayColor(2131100342)
                .build();
        dialog.show();
        return dialog;
    }

    public void showDialogWithFlags(String message, boolean isOnline, final boolean isOfficeList, MaterialDialog.SingleButtonCallback okCallback) {
        dialogHelper.showRichDialog(message, isOnline, isOfficeList, okCallback, settings);
    }

    /**
     * Built, shown and returned. It can be cancelled and lasts showDelay ms; the action argument
     * is not passed to the builder.
     */
    public ActionDialog createTimedInfoDialog(String message, String action, long showDelay) {
        final ActionDialog dialog = new ActionDialog.Builder(this)
                .setMessage(message)
                .setActionText("")
                .setInterpolator(android.R.interpolator.accelerate_decelerate)
                .setCancelable(true)
                .setActionTextAppearance(2131951622)
                .setPadding(ResourceUtils.getDimensionPixelSize(2131166193))
                .setOverlayColor(2131100342)
                .setDuration(showDelay)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * Request code 984 sends the flow's result to onActivityResult, which runs
     * checkUpdateNotification again for result codes other than OK and CANCELED.
     */
    private void startUpdateFlow(AppUpdateInfo updateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    updateInfo,
                    1, this, 984);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the flow when availability is 2 and update type 1 is allowed, and resumes it when
     * availability is 3.
     */
    private void handleUpdateInfo(AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == 2
                && updateInfo.isUpdateTypeAllowed(1)) {
            // Request the update.

            startUpdateFlow(updateInfo);

        }
        // If an in-app update is already running, resume the update.
        else if (updateInfo.updateAvailability() == 3) {

            startUpdateFlow(updateInfo);

        }
    }

    //region ***********************************----- Fragments Control ------**********************************
    public boolean isFragmentVisible(Class fragmentClass) {
        // True when a fragment tagged with the class's simple name is attached, the tag both show
        // methods use, whether it is on screen or not.
        return getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()) != null;
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. Focus is cleared before the
     * keyboard is hidden for the field's window.
     */
    public void hideKeyboard(EditText editText) {
        editText.clearFocus();
        editText.requestLayout();
        InputMethodManager mgr = (InputMethodManager) getSystemService("input_method");
        mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Arguments that are null or empty are replaced with the intent's extras. Unlike pushFragment,
     * the history entry records the arguments after that fallback, and the fragment replaces the
     * whole content view.
     */
    public void showFragmentInternal(BaseFragment fragment, boolean addToStack) {
        Logger2.d(fragment.getClass().getSimpleName());
        settings.onFragmentChange();
        Bundle dataArgs = fragment.getArguments();
        final Bundle intentExtras = getIntent().getExtras();

        if (dataArgs == null || dataArgs.isEmpty()) {
            if (intentExtras != null) {
                Logger2.d("setting Arguments bundle from intent, extras ttn: " + intentExtras.getString("DocNumber"));
                fragment.setArguments(intentExtras);
            }
        }
        final FragmentManager fm = getSupportFragmentManager();
        // Checked after the arguments are set, so a finishing activity returns with the fragment's
        // arguments already changed, but commits no transaction and adds no history entry.
        if (isFinishing()) return;
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();

        if (addToStack) {
            mFragmentsStack.add(new FragmentStackEntry(fragment.getClass(), fragment.getArguments()));
        }
    }
    //endregion

    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Callback with no arguments, adapted to a dialog button callback by showCallbackDialog.
     */
    public interface SimpleCallback {
        void execute();
    }
}
