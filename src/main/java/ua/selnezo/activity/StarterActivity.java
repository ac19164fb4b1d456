/*
 * Splash screen that runs app start-up on a background thread, optionally plays a looping logo
 * animation, and then routes to one of four login screens. On API 30 and above no animation plays
 * and the flow moves on at once. Below that, the splash layout is positioned once its views are
 * measured. init runs on initThread, and initLock makes sure the thread starts only once. init
 * ends by registering this activity as the InitCallback. onSuccess sets restoreComplete and moves
 * on, while onError shows a dialog that finishes the activity. proceedToNextScreen may first ask
 * for the notification permission, and its result calls proceedToNextScreen again.
 */
package ua.selnezo.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.data.WarehouseUpdateTrigger;
import ua.selnezo.view.np.NPBoxLogoView;

import unnamed.AppPreferences2;
import unnamed.BackgroundLock;
import unnamed.BackgroundRunner;
import unnamed.BannerRegistry;
import unnamed.DocumentsCleanup;
import unnamed.ErrorLogger;
import ua.selnezo.location.LocationServiceHelper;
import unnamed.InitCallback;
import unnamed.LayoutChangeListener;
import unnamed.Logger3;
import unnamed.NotificationsHelper;
import com.google.android.gms.security.ProviderInstaller;
import unnamed.LogTools;
import unnamed.ResourceStrings;
import unnamed.StorageChecker;
import unnamed.VersionUtils;
import unnamed.WarehouseUpdater;

public class StarterActivity extends BaseActivity implements InitCallback {
    private final BackgroundLock initLock = new BackgroundLock();
    /**
     * Created in the constructor but started only through the initLock gate, because a Thread may
     * be started only once.
     */
    private final Thread initThread;
    private boolean notificationPermissionRequested = false;
    private boolean permissionGranted = false;
    private final ActivityResultLauncher<String> permissionLauncher;
    View animatedView;
    View titleView;
    View subtitleView;
    float viewHeight;
    float viewWidth;
    private int logoSize;
    private int contentOffset;
    private int centerX;
    int bottomInset;
    /**
     * Set by onSuccess. The logo loop checks it to decide when it may stop.
     */
    boolean restoreComplete;

    public StarterActivity() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult
        );
        initThread = BackgroundRunner.createThread("appStartThread", this::init);
    }

    /**
     * The flag is set whatever the user answered. The next proceedToNextScreen call therefore
     * skips the request and starts the login screen.
     */
    private void onPermissionResult(Boolean granted) {
        permissionGranted = true;
        proceedToNextScreen();
    }

    private boolean shouldRequestNotifications() {
        // True only on API 33 and above, while notifications are off and no permission answer has
        // come back yet.
        return !NotificationsHelper.areNotificationsEnabled()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !permissionGranted;
    }

    private synchronized void startLoginActivity() {
        // proceedToNextScreen can run from onSuccess, from the animation and from the permission
        // result. Once finish() has run, later calls return here, so no second login screen is
        // launched.
        if (this.isFinishing()) {
            return;
        }

        boolean isTabletDevice = true;

        try {
            // Used as a probe for tablet layouts: if this layout can't be resolved for the device
            // configuration, the device is treated as a phone and smartphone mode is forced.
            getLayoutInflater().inflate(R.layout.activity_splash, null);
            AppPreferences2.setForceSmartPhoneVersion(false);
        } catch (Resources.NotFoundException e) {
            Logger3.d("This device is not TABLET - it can't see R.layout.activity_splash");
            isTabletDevice = false;
            if (!AppPreferences2.isForceSmartPhoneVersion()) {
                AppPreferences2.setForceSmartPhoneVersion(true);
            }
        }

        Intent loginIntent;
        Bundle intentExtras;

        // Four targets: profile set on a tablet gives LoginTabletActivity, on a phone
        // LoginActivity; no profile gives LoginFirstTabletActivity or LoginFirstActivity.
        if (UserProfile.getInstance().isProfileSet()) {
            if (isTabletDevice) {
                Logger3.d("Starting LoginTabletActivity");
                loginIntent = new Intent(this, LoginTabletActivity.class);
            } else {
                Logger3.d("Starting LoginActivity");
                loginIntent = new Intent(this, LoginActivity.class);
            }
        } else if (isTabletDevice) {
            Logger3.d("Starting LoginFirstTabletActivity");
            loginIntent = new Intent(this, LoginFirstTabletActivity.class);
        } else {
            Logger3.d("Starting LoginFirstActivity");
            loginIntent = new Intent(this, LoginFirstActivity.class);
        }

        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Forwards the starting intent's extras, such as targetActivity and DocNumber from
        // SupportLinkActivity, to the login screen.
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            loginIntent.putExtras(intentExtras);
        }

        startActivity(loginIntent);
        // Zero animation resources turn off the transition between the splash and the login
        // screen.
        overridePendingTransition(0, 0);
        finish();
    }

    private void playLogoAnimation(NPBoxLogoView view) {
        // On API 30 and above the view is never touched, so it may be null, and the flow moves on
        // without waiting for restoreComplete.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            proceedToNextScreen();
        } else {
            view.animateBoxesLoop(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator anim) {
                    super.onAnimationEnd(anim);
                    anim.cancel();
                    anim.removeAllListeners();

                    if (!StarterActivity.this.isFinishing()) {
                        StarterActivity.proceedAfterAnimation(StarterActivity.this);
                    }
                }
            }, new NPBoxLogoView.FinishFlagListener() {
                private int loopCount;

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the pre-increment, loopCount is above zero, so the loop is marked
                    // finished as soon as an iteration ends after restoreComplete is set.
                    setFinished(++loopCount > 0 && restoreComplete);
                }
            });
        }
    }

    private void initPlayServices() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            AppPreferences2.setGooglePlayServicesAvailable(true);
        } catch (GooglePlayServicesRepairableException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e2) {
            AppPreferences2.setGooglePlayServicesAvailable(false);
            ErrorLogger.log(e2);
            e2.printStackTrace();
        }
    }

    static void proceedAfterAnimation(StarterActivity activity) {
        activity.proceedToNextScreen();
    }

    private void requestNotificationPermission() {
        // Launches the request at most once per activity, and only on API 33 and above.
        if (notificationPermissionRequested ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        notificationPermissionRequested = true;
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void proceedToNextScreen() {
        if (shouldRequestNotifications()) {
            requestNotificationPermission();
        } else {
            startLoginActivity();
        }
    }

    void runLogoAnimationAndInit(NPBoxLogoView logoView) {
        playLogoAnimation(logoView);

        // The initLock gate is shared with positionViewsForAnimation, so whichever path arrives
        // first starts the thread and the other skips it.
        synchronized (initLock) {
            if (initLock.tryAcquire()) {
                initThread.start();
            }
        }
    }

    @Override
    boolean shouldHandleBack() {
        return false;
    }

    @Override
    public void onError(WarehouseInitLog event) {
        LogTools.appendRemoteDbInitLog(event);

        // Chooses between the two dialogs by free storage. Either dialog finishes the activity
        // once it is acknowledged.
        if (!StorageChecker.hasEnoughSpace(this.getApplicationContext(), 100L)) {
            this.showDialogByResId(
                    R.string.dialog_there_is_no_memory_space_message,
                    (dialog, which) -> StarterActivity.this.onInitErrorAcknowledged(dialog, which)
            );
        } else {
            this.showDialogByResId(
                    R.string.start_up_notification,
                    (dialog, which) -> StarterActivity.this.onInitWarningAcknowledged(dialog, which)
            );
        }
    }

    private void onInitErrorAcknowledged(MaterialDialog dialog, DialogAction which) {
        this.finish();
    }

    private void onInitWarningAcknowledged(MaterialDialog dialog, DialogAction which) {
        this.finish();
    }

    @Override
    public void onSuccess(WarehouseInitLog restoredLog) {
        Logger3.d("onEvent(): RealmRestoredEvent");

        LocationServiceHelper.init(this.app);
        DocumentsCleanup.setEnabled(false);

        // Appends the restore log only when it carries a positive timestamp.
        if (restoredLog.getTimestamp() > 0) {
            LogTools.appendRemoteDbInitLog(restoredLog);
        }

        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.Init);
        this.app.requestCityByLocation();

        restoreComplete = true;

        // Skipped once the activity is finishing, for example after an error dialog or an earlier
        // move to login.
        if (!this.isFinishing()) {
            proceedToNextScreen();
        }
    }

    @Override
    void showAuthDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash trace is stopped in onDestroy. The app start trace is not stopped here.
        BannerRegistry.getAppStartTrace().start();
        BannerRegistry.getSplashScreenTrace().start();
        setContentView(R.layout.activity_splash_animated);
        layoutSplashViews();
    }

    void layoutSplashViews() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            prepareSplashAnimation(null, null, null);
        } else {
            findViewById(R.id.splash_animated_layout).setVisibility(View.VISIBLE);
            bottomInset = ResourceStrings.getDimension(R.dimen.dialog_card_info_additional_btns_container_between_margin);
            // Half the screen height, so 1920 gives 960. positionViewsForAnimation uses it to
            // place the title layout.
            centerX = VersionUtils.getScreenHeight() / 2;

            final View contentLayout = findViewById(R.id.splash_content);
            final View titleLayout = findViewById(R.id.splash_title_layout);
            final NPBoxLogoView logo = findViewById(R.id.splash_logo);
            titleView = findViewById(R.id.splash_title);
            subtitleView = findViewById(R.id.splash_subtitle);
            animatedView = findViewById(2131364110);

            // The animation is prepared once all three views have been laid out
            final AtomicInteger pendingMeasurements = new AtomicInteger(3);
            LayoutChangeListener.observe(contentLayout, (w, h) ->
                    onSecondaryViewMeasured(pendingMeasurements, contentLayout, titleLayout, logo, w, h));
            LayoutChangeListener.observe(titleLayout, (w, h) ->
                    onPrimaryViewMeasured(pendingMeasurements, contentLayout, titleLayout, logo, w, h));
            LayoutChangeListener.observe(logo, (w, h) ->
                    onLogoMeasured(pendingMeasurements, contentLayout, titleLayout, logo, w, h));
        }
    }

    private void onSecondaryViewMeasured(AtomicInteger pendingMeasurements, View contentLayout, View titleLayout, NPBoxLogoView logo, int w, int h) {
        // Records the content layout's measured width. positionViewsForAnimation uses it as the
        // base vertical offset for that layout.
        contentOffset = w;
        if (pendingMeasurements.decrementAndGet() == 0) {
            prepareSplashAnimation(titleLayout, contentLayout, logo);
        }
    }

    private void onPrimaryViewMeasured(AtomicInteger pendingMeasurements, View contentLayout, View titleLayout, NPBoxLogoView logo, int w, int h) {
        // Records the title layout's width, which positionViewsForAnimation uses to centre that
        // layout.
        logoSize = w;
        if (pendingMeasurements.decrementAndGet() == 0) {
            prepareSplashAnimation(titleLayout, contentLayout, logo);
        }
    }

    private void onLogoMeasured(AtomicInteger pendingMeasurements, View contentLayout, View titleLayout, NPBoxLogoView logo, int w, int h) {
        if (pendingMeasurements.decrementAndGet() == 0) {
            prepareSplashAnimation(titleLayout, contentLayout, logo);
        }
    }

    void prepareSplashAnimation(final View titleLayout, final View contentLayout, final NPBoxLogoView logo) {
        // On this path the views are null, which playLogoAnimation allows because it doesn't touch
        // the view above API 29.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (AppPreferences2.isStartLogoAnimationEnabled()) {
                runLogoAnimationAndInit(logo);
            } else {
                // Above API 29 no animation plays, so this only moves on and starts init.
                runLogoAnimationAndInit(logo);
            }
        } else {
            titleView.setAlpha(0.0f);
            subtitleView.setAlpha(0.0f);

            // Positioning waits for animatedView to report its size, because the translations
            // depend on it.
            LayoutChangeListener.observe(animatedView, (w, h) ->
                    positionViewsForAnimation(contentLayout, titleLayout, logo, w, h));
        }
    }

    private void positionViewsForAnimation(View contentLayout, View titleLayout, NPBoxLogoView logo, int w, int h) {
        viewHeight = h;
        viewWidth = w;

        titleView.setAlpha(0.0f);
        subtitleView.setAlpha(0.0f);
        // With a width of 400, the subtitle moves up 200 px and the title moves up 200 px plus 5
        // dp.
        titleView.setTranslationY((-viewWidth) / 2.0f - VersionUtils.dpToPx(5.0f));
        subtitleView.setTranslationY((-viewWidth) / 2.0f);
        // With centerX 960 and logoSize 300, the title layout moves down to 810.
        titleLayout.setTranslationY(centerX - logoSize / 2.0f);
        // With contentOffset 500 and bottomInset 40, the content moves down 460.
        contentLayout.setTranslationY(contentOffset - bottomInset);

        if (AppPreferences2.isStartLogoAnimationEnabled()) {
            runLogoAnimationAndInit(logo);
        } else {
            synchronized (initLock) {
                if (initLock.tryAcquire()) {
                    initThread.start();
                }
            }
            proceedToNextScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerRegistry.getSplashScreenTrace().stop();
    }

    void init() {
        // Logger first so the later steps can log. initAndRegisterReceiver comes last and receives this
        // activity, which implements InitCallback.
        Logger3.init();
        initPlayServices();
        clearCaches();
        settings.onFragmentChange();
        app.initAndRegisterReceiver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the splash layout and measurement listeners. The initLock gate keeps init from
        // starting a second time.
        layoutSplashViews();
    }
}
