/*
 * Shows an animated splash screen while app start-up runs on a background thread, then opens the
 * phone or tablet login screen. onCreate registers for bus events, measures the splash views to
 * lay out the animation, and starts a thread that runs the app's init, fetches remote config and
 * updates the security provider. The init callback posts AppInitializedEvent on success or error,
 * which sets mIsApiInitialized and opens the next screen. The logo's looping animation reads that
 * flag after each cycle and can also open the next screen when it ends, so startMainActivity is
 * guarded against running twice.
 */
package ua.selnezo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.event.AppInitializedEvent;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPBoxLogoView;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.LoginFirstTabletActivity;

import unnamed.InitCallback;

public class InitActivity extends NovaPoshtaActivity {
    View mTitleLeft;
    View mTitleRight;
    View mTitlesWrapper;

    /**
     * Measured size of the title container, filled in startSplashAnimation; the height sets how
     * far each title is shifted up.
     */
    float mTitlesWidth;
    float mTitlesHeight;

    /**
     * Height from a dimension resource; the menu is moved down by mMenuHeight - mPanelHeight, e.g.
     * a 300 px menu with a 120 px panel moves down 180 px.
     */
    int mPanelHeight;
    private int mScreenHalfHeight;
    private int mHeaderHeight;
    private int mMenuHeight;

    /**
     * Set true only in onEvent, and read by the logo loop's finish-flag listener after each cycle.
     */
    boolean mIsApiInitialized;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init_screen);
        initToolBar();

        // Registered before the start-up thread exists, so an AppInitializedEvent posted by its
        // callback cannot arrive before this subscriber is listening; onDestroy unregisters.
        EventBus.getDefault().register(this);

        prepareSplashAnimation();

        // init() runs on this named, max-priority thread rather than the UI thread, while the
        // splash animation is prepared on the UI thread.
        Thread appStartThread = new Thread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

        appStartThread.setName("appStartThread");
        appStartThread.setPriority(Thread.MAX_PRIORITY);
        appStartThread.start();
    }

    void initToolBar() {
        NPToolBar mToolBar = (NPToolBar) this.findViewById(R.id.tool_bar);
        mToolBar.hideLeftButton();
        mToolBar.hideRightButton();
        mToolBar.toolBarContainer.setBackgroundColor(Color.TRANSPARENT);
        mToolBar.setTitleVisible(false);
    }


    /**
     * Left empty, so any base-class call to set the default locale does nothing on this screen.
     */
    @Override
    void setDefaultLocale() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fetchConfig is also called from init(), so on a first launch it is requested both here
        // on the UI thread and on the start-up thread.
        mFireBaseRemoteControlHelper.fetchConfig();
    }

    private void init() {
        Log.i();
        // The app reports the end of its start-up work (database restore) to the callback; either
        // way the splash may move on.
        mApplication.initAndRegisterReceiver(new InitCallback() {
            @Override
            public void onSuccess(WarehouseInitLog log) {
                EventBus.getDefault().post(new AppInitializedEvent());
            }

            @Override
            public void onError(WarehouseInitLog log) {
                EventBus.getDefault().post(new AppInitializedEvent());
            }
        });


        mFireBaseRemoteControlHelper.fetchConfig();

        // Runs after the init call and config fetch on the start-up thread, so any work done by
        // the Play services provider update stays off the UI thread.
        updateOpenSSL();
    }



    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AppInitializedEvent event) {
        Log.i("onEvent(): AppInitializedEvent");
        // If the screen is already finishing, e.g. because the animation path already opened the
        // login screen, the flag is not set and nothing is started.
        if (!isFinishing()) {
            mIsApiInitialized = true;
            startMainActivity();
        }
    }

    void prepareSplashAnimation() {

        mPanelHeight = (int) ResHelper.getDimension(R.dimen.login_sign_in_sign_up_layout_height);
        // Used to centre the header vertically: a 1920 px display gives 960, and a 200 px header
        // is then moved down 960 - 100 = 860 px.
        mScreenHalfHeight = DeviceInfo.displayHeight / 2;

        final View headerLayout = this.findViewById(R.id.header_wrapper);
        final View menuLayout = this.findViewById(R.id.menu_animation_wrapper);
        final NPBoxLogoView mNPBoxLogoView = (NPBoxLogoView) this.findViewById(R.id.logo);
        mTitleLeft = this.findViewById(R.id.title_left);
        mTitleRight = this.findViewById(R.id.title_right);
        mTitlesWrapper = this.findViewById(R.id.init_title_container);

        // the animation starts once all three views have been measured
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
                // The logo's size is not stored; its callback only counts towards the three
                // measurements needed.
                if (atomicInteger.decrementAndGet() == 0) {
                    startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                }
            }
        });

    }

    /**
     * Titles are made transparent at once and again after measuring, and all offsets are applied
     * only once the title container has a size, since they depend on its height.
     */
    void startSplashAnimation(final View menuLayout, final View headerLayout, final NPBoxLogoView npBoxLogoView) {
        mTitleLeft.setAlpha(0);
        mTitleRight.setAlpha(0);

        ViewSizeHelper.requestViewSize(mTitlesWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mTitlesWidth = width;
                mTitlesHeight = height;
                mTitleLeft.setAlpha(0);
                mTitleRight.setAlpha(0);
                // The left title sits 5 dp higher than the right one: with a 100 px container, the
                // right moves up 50 px and the left 50 px plus 5 dp.
                mTitleLeft.setTranslationY(-mTitlesHeight / 2 - DeviceInfo.dp2px(5f));
                mTitleRight.setTranslationY(-mTitlesHeight / 2);
                headerLayout.setTranslationY(mScreenHalfHeight - mHeaderHeight / 2f);
                menuLayout.setTranslationY(mMenuHeight - mPanelHeight);

                startPulseAnimation(npBoxLogoView);

            }
        });



    }

    private void startPulseAnimation(NPBoxLogoView npBoxLogoView) {
        // Two listeners are passed: the first opens the next screen when the whole loop ends, the
        // second runs after each cycle and reports whether start-up has finished.
        npBoxLogoView.animateBoxesLoop(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling and dropping listeners on the ended animator keeps it from calling
                // this listener again.
                animation.cancel();
                animation.removeAllListeners();
                if (!isFinishing()) {
                    startMainActivity();
                }
            }
        }, new NPBoxLogoView.FinishFlagListener() {
            private int mCounter;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ++mCounter > 0 holds from the first call on, so the value passed is simply the
                // current mIsApiInitialized.
                setFinished(++mCounter > 0 && mIsApiInitialized);
            }
        });

    }

    /**
     * Reached from both onEvent and the animation end; synchronized makes a second caller wait,
     * and once finish() has run isFinishing() is true, so only the first call starts an activity.
     */
    private synchronized void startMainActivity() {
        if (!isFinishing()) {
            Intent intent;
            if (NovaPoshtaApp.isTablet()) {
                Log.i("Starting LoginFirstTabletActivity");
                intent = new Intent(this, LoginFirstTabletActivity.class);
            } else {
                Log.i("Starting LoginFirstActivity");
                intent = new Intent(this, LoginFirstActivity.class);
            }
            // Extras from the launching intent, if any, are forwarded to the login screen;
            // getExtras() is null when the intent carried none.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            // Zero resources turn off the transition animation between the splash and the login
            // screen.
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
     * The stored flag becomes true on success and false when Play services are missing; in the
     * repairable case only the exception is logged and the flag keeps its earlier value.
     */
    private void updateOpenSSL() {
        try {
            // Google Play will install latest OpenSSL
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
