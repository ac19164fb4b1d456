/*
 * Shows an animated splash screen while the app initializes on a background thread, then opens the
 * phone or tablet login screen. prepareSplashAnimation waits for three view sizes, lays out the
 * header, menu and titles, then starts the logo pulse and, once only, appStartThread. That thread
 * runs init(), and startup resumes when a RealmRestoredEvent arrives on the event bus: the handler
 * starts the location, beacon, postpone and news work and sets mIsApiInitialized. The pulse keeps
 * cycling until that flag is set, and both the event handler and the end of the pulse can call
 * startMainActivity, which forwards this intent's extras and finishes.
 */
package ua.selnezo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.stanko.network.NetworkStateHelper;
import com.stanko.tools.BooleanLock;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R.dimen;
import ua.selnezo.R.id;
import ua.selnezo.R.layout;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconScanService;
import ua.selnezo.event.RealmRestoredEvent;
import ua.selnezo.location.LocationServiceHelper;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.sync.SyncAdapter;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.np.NPBoxLogoView;
import ua.selnezo.views.np.NPToolBar;

public class StarterActivity extends NovaPoshtaActivity {

    private int mHeaderHeight;
    int mPanelHeight;
    /**
     * Half the display height and the measured menu height are both filled in by
     * prepareSplashAnimation before startSplashAnimation reads them.
     */
    private int mScreenHalfHeight,
            mMenuHeight;
    float mTitlesHeight;
    float mTitlesWidth;
    /**
     * Set by onEvent once background initialization is done; the pulse cycle listener reads it so
     * the animation can stop.
     */
    boolean mIsApiInitialized;
    View mTitleLeft,
            mTitleRight,
            mTitlesWrapper;
    /**
     * Guards appStartThread so it is started only once, even when onNewIntent prepares the
     * animation again; a Thread throws if start() is called twice.
     */
    final BooleanLock blInitTask = new BooleanLock();

    final Thread appStartThread = new Thread(new Runnable() {
        @Override
        public void run() {
            init();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout.activity_starter);

        initToolBar();
        // Registered before the animation starts so the RealmRestoredEvent that follows init() is
        // received; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        appStartThread.setName("appStartThread");
        appStartThread.setPriority(Thread.MAX_PRIORITY);

        prepareSplashAnimation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initToolBar();
        // EventBus throws if the same subscriber registers twice, so this registers only when the
        // activity is not registered yet.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        appStartThread.setName("appStartThread");
        appStartThread.setPriority(Thread.MAX_PRIORITY);

        prepareSplashAnimation();
    }

    void initToolBar() {
        NPToolBar mToolBar = (NPToolBar) findViewById(id.toolBar);
        mToolBar.disableLeftButton();
        mToolBar.disableRightButton();
        mToolBar.setBackgroundTransparent();
        mToolBar.toolBarTitleVisibility(false);
    }

    @Override
    void setDefaultLocale() {
        // intentionally does nothing
    }

    /**
     * Runs on appStartThread: it prepares the application for the current user, sets up the
     * Firebase helpers, fetches remote config, then updates the security provider.
     */
    private void init() {
        Log.i();
        mApplication.initForUser();
        initFireBaseHelpers();
        mFireBaseRemoteControlHelper.fetchConfig();

        updateOpenSSL();

        // we will wait for RealmRestoredEvent to continue
    }

    /**
     * Second stage of startup, delivered on a background thread. Beacon scanning starts only when
     * its library initializes and the scan service isn't already running, and news are requested
     * only over Wi-Fi.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RealmRestoredEvent event) {
        Log.i("onEvent(): RealmRestoredEvent");

        if (NovaPoshtaApp.initBeaconLibrary() && !NovaPoshtaApp.isServiceRunning(BeaconScanService.class)) {
            BeaconScanService.startServiceToScan(mApplication.getApplicationContext());
        }

        LocationServiceHelper.init(mApplication);
        PostponeHelper.startService(false);
        mApplication.checkUserLocation();

        if (NetworkStateHelper.isActiveConnectionViaWiFi()) {
            SyncAdapter.requestNews(mApplication.getApplicationContext());
        }

        // Lets the pulse cycle end; startMainActivity is posted to the handler instead of being
        // called on this background thread.
        mIsApiInitialized = true;
        if (!isFinishing()) {
            Log.i("To run SyncAdapter.requestNews() NetworkStateHelper.isActiveConnectionViaWiFi(): " + NetworkStateHelper.isActiveConnectionViaWiFi());
            NovaPoshtaApp.sHandler.post(new Runnable() {
                @Override
                public void run() {
                    startMainActivity();
                }
            });
        }
    }

    void prepareSplashAnimation() {
        mPanelHeight = (int) ResHelper.getDimension(dimen.np_toolbar_height);
        mScreenHalfHeight = DeviceInfo.displayHeight / 2;
        final View headerLayout = findViewById(id.headerLayout);
        final View menuLayout = findViewById(id.menuLayout);
        final NPBoxLogoView mNPBoxLogoView = (NPBoxLogoView) findViewById(id.view_box);
        mTitleLeft = findViewById(id.txt_nova);
        mTitleRight = findViewById(id.txt_poshta);
        mTitlesWrapper = findViewById(id.logoTitlesWrapper);
        // Counts the three size callbacks below. Whichever arrives last takes it from 3 to 0 and
        // starts the animation, so it starts once, after all sizes are known, in any order.
        final AtomicInteger atomicInteger = new AtomicInteger(3);

        ViewSizeHelper.requestViewSize(menuLayout, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mMenuHeight = height;
                if (atomicInteger.decrementAndGet() == 0) {
                    startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                }
            }
        });

        ViewSizeHelper.requestViewSize(headerLayout, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mHeaderHeight = height;
                if (atomicInteger.decrementAndGet() == 0) {
                    startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                }
            }
        });

        ViewSizeHelper.requestViewSize(mNPBoxLogoView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                if (atomicInteger.decrementAndGet() == 0) {
                    startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                }
            }
        });

    }

    void startSplashAnimation(final View menuLayout, final View headerLayout, final NPBoxLogoView mNPBoxLogoView) {

        // The titles stay hidden until their wrapper has been measured.
        mTitleLeft.setAlpha(0f);
        mTitleRight.setAlpha(0f);

        ViewSizeHelper.requestViewSize(mTitlesWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mTitlesWidth = width;
                mTitlesHeight = height;
                mTitleLeft.setAlpha(0f);
                mTitleRight.setAlpha(0f);
                // The titles are lifted by half the wrapper height and the left one 5 dp more: a
                // 100 px wrapper gives -50 px on the right and -50 px minus 5 dp on the left.
                mTitleLeft.setTranslationY(-mTitlesHeight / 2f - DeviceInfo.dp2px(5));
                mTitleRight.setTranslationY(-mTitlesHeight / 2f);

                // Centres the header on screen: a 1920 px display with a 200 px header moves it
                // 960 - 100 = 860 px down. The menu moves down by its height minus the toolbar
                // height, for example 600 - 56 = 544 px.
                headerLayout.setTranslationY(mScreenHalfHeight - mHeaderHeight / 2f);
                menuLayout.setTranslationY(mMenuHeight - mPanelHeight);
                onReadyToPlayPulseAnimation(mNPBoxLogoView);
            }
        });
    }

    void onReadyToPlayPulseAnimation(NPBoxLogoView mNPBoxLogoView) {
        startPulseAnimation(mNPBoxLogoView);
        // Synchronized so two callers can't both find the lock free; the thread starts only when
        // setRunning() returns true.
        synchronized (blInitTask) {
            if (blInitTask.setRunning()) {
                appStartThread.start();
            }
        }
    }

    private void startPulseAnimation(NPBoxLogoView mNPBoxLogoView) {
        // The first listener fires when the whole pulse animation ends and opens the next screen.
        // The second runs after each cycle and asks the view to finish once the API flag is set,
        // so the splash keeps pulsing until onEvent completes.
        mNPBoxLogoView.startCyclePulseAnimation(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.cancel();
                animation.removeAllListeners();

                if (!isFinishing()) {
                    startMainActivity();
                }
            }

        }, new NPBoxLogoView.CycleAnimatorListener() {
            private int mCounter;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // the pulse cycle may finish once the API is initialized
                setNeedFinish(++mCounter > 0 && mIsApiInitialized);
            }

        });
    }

    /**
     * Reached both from onEvent and from the end of the pulse. Being synchronized and checking
     * isFinishing() means the first call wins, because its finish() makes later calls skip.
     */
    private synchronized void startMainActivity() {

        if (!isFinishing()) {
            boolean isTablet;

            // Detects a tablet by whether activity_splash can be inflated for this configuration.
            // A NotFoundException marks the device as a phone and stores the forced phone-version
            // flag; otherwise the flag is cleared.
            try {
                getLayoutInflater().inflate(layout.activity_splash, null);
                isTablet = true;
                SharedPrefsHelper.forceSmartPhoneVersion(false);
            } catch (Resources.NotFoundException e) {
                Log.i("This device is not TABLET - it can't see " + "layout.activity_splash");
                isTablet = false;
                if (!SharedPrefsHelper.forceSmartPhoneVersion()) {
                    SharedPrefsHelper.forceSmartPhoneVersion(true);
                }
            }

            Intent intent;
            if (isTablet) {
                Log.i("Starting LoginFirstTabletActivity");
                intent = new Intent(this, LoginFirstTabletActivity.class);
            } else {
                Log.i("Starting LoginFirstActivity");
                intent = new Intent(this, LoginFirstActivity.class);
            }

            // Extras such as targetActivity and mTtnNumber from TrackLinkActivity travel on to the
            // login screen.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            // Zero for both animations removes the transition, so the splash switches without
            // animation.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the security provider through Google Play services and records whether they are
     * available. A repairable error is only logged and leaves the saved flag as it is; an
     * unavailable error saves false.
     */
    private void updateOpenSSL() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SharedPrefsHelper.saveGooglePlayServicesAvailable(true);
        } catch (GooglePlayServicesRepairableException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            SharedPrefsHelper.saveGooglePlayServicesAvailable(false);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
