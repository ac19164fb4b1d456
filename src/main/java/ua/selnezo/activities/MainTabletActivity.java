/*
 * Runs the landscape tablet main screen on top of MainActivity. It shows a left menu of four
 * service buttons, a sliding-up panel of secondary items, a toolbar with cabinet and messages
 * buttons, and a first-run help overlay, all inside one fragment container. init wires the views.
 * prepareSplashAnimation waits for four views to be measured before the splash finishes, and only
 * then are panel touches enabled and the default fragment chosen. Navigation goes through
 * setRootFragment and the setLandFragment override, which keeps the menu highlight and toolbar
 * dimming in step with the shown fragment. Intent extras, EventBus events and the login result
 * (request 777) are routed to fragments through startNotificationResultFragment and
 * startCabinetActivity.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.NewsRu;
import ua.selnezo.db.NewsUa;
import ua.selnezo.event.FinishCabinetActivityEvent;
import ua.selnezo.event.NotificationTapEvent;
import ua.selnezo.event.OnBackPressedForInfoWindow;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.firebase.FireBaseDataBaseHelper;
import ua.selnezo.fragments.AboutCompanyFragment;
import ua.selnezo.fragments.CabinetEditFragment;
import ua.selnezo.fragments.CabinetFragment;
import ua.selnezo.fragments.CalculateFragment;
import ua.selnezo.fragments.CourierFragment;
import ua.selnezo.fragments.FeedbackFragment;
import ua.selnezo.fragments.LoyaltyProgramFragment;
import ua.selnezo.fragments.MessagesListFragment;
import ua.selnezo.fragments.MoneyTransferFragment;
import ua.selnezo.fragments.NewsListFragment;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.fragments.TrackDeliveryDetailsFragment;
import ua.selnezo.fragments.TrackDeliveryFragment;
import ua.selnezo.fragments.TransactionHistoryFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseGreetingFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseReceiveFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseSendFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseTabHostFragment;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.BadgeTextView;
import ua.selnezo.views.custom.MainActivityHelpLayout;
import ua.selnezo.views.np.NPArrowView;
import ua.selnezo.views.np.NPBoxLogoView;
import ua.selnezo.views.np.NPSlidingUpPanelLayout;
import ua.selnezo.views.np.NPToolBar;

public class MainTabletActivity extends MainActivity {
    /**
     * Wrappers of the four main menu buttons; setLandFragment repaints their backgrounds to mark
     * which section is shown.
     */
    private View mBtnTrackDeliveryLayout;
    private View mBtnCalcDeliveryLayout;
    private View mBtnCallCourierLayout;
    private View mBtnFindOfficeLayout;
    private View mBottomMenuView;
    /**
     * Zero as a color int is fully transparent, so unselected menu wrappers show no background of
     * their own.
     */
    private int mColorOfNormalStateMenu;
    private int mColorOfSelectedStateMenu;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change re-requests sensor landscape, whatever orientation newConfig
        // reports, so the tablet layout stays landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    void init() {
        initUI();
        initToolBar();
    }

    @Override
    void initUI() {
        View menuWrapper = findViewById(R.id.playground_left);
        View btnCallCourier = findViewById(R.id.customer_service_panel_call_courier);
        View btnCalcDelivery = findViewById(R.id.customer_service_panel_rates);
        View btnFindOffice = findViewById(R.id.customer_service_panel_location);
        View btnTrackDelivery = findViewById(R.id.customer_service_panel_track);

        View imgFadeMenu = findViewById(R.id.customer_service_panel_space);
        View btnAboutCompany = findViewById(R.id.customer_service_panel_about_company);
        View btnNews = findViewById(R.id.customer_service_panel_news);
        View btnFeedback = findViewById(R.id.customer_service_panel_feedback);
        View btnRules = findViewById(R.id.customer_service_panel_rules);
        // mBtnMoney is a field shared with the parent and, like the panel items below, goes
        // through the delayed slidingPanelItemsClickListener.
        mBtnMoney = findViewById(R.id.customer_service_panel_money);

        mBadgeTextView = (BadgeTextView) findViewById(R.id.customer_service_panel_news_my_messages_badge);
        mGifImageView = (GifImageView) findViewById(R.id.customer_service_fade);
        mBottomMenuView = findViewById(R.id.back);
        mNPArrowView = (NPArrowView) findViewById(R.id.customer_service_panel_handle_logo);
        mSlidingUpPanelLayout = (NPSlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        mBtnCallCourierLayout = findViewById(R.id.customer_service_panel_call_courier_layout);
        mBtnFindOfficeLayout = findViewById(R.id.customer_service_panel_location_layout);
        mBtnCalcDeliveryLayout = findViewById(R.id.customer_service_panel_rates_layout);
        mBtnTrackDeliveryLayout = findViewById(R.id.customer_service_panel_track_layout);

        mMainActivityHelpLayout = (MainActivityHelpLayout) findViewById(R.id.help_screen);
        mColorOfSelectedStateMenu = ContextCompat.getColor(this, R.color.playground_bottom);
        mColorOfNormalStateMenu = 0;

        // The menu column width comes from shared preferences rather than the layout.
        int menuWidth = SharedPrefsHelper.getTabletMenuWidth();
        ViewSizeHelper.setWidth(menuWrapper, menuWidth);

        // The badge counts unread news from the table matching the app locale, NewsUa for
        // Ukrainian and NewsRu otherwise.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            mBadgeTextView.setCount(DBHelper.findAllOfUnreadedNews(NewsUa.class));
        } else {
            mBadgeTextView.setCount(DBHelper.findAllOfUnreadedNews(NewsRu.class));
        }

        // Panel dragging stays off until onSplashAnimationFinished turns it back on, so the panel
        // cannot be moved during the splash.
        mSlidingUpPanelLayout.setEnableDragViewTouchEvents(false);
        mSlidingUpPanelLayout.setTouchEnabled(false);

        mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The fade overlay and handle arrow follow the slide offset directly; for example,
                // a half-open panel gives offset 0.5 and a half-transparent overlay.
                imgFadeMenu.setAlpha(slideOffset);
                mNPArrowView.update(slideOffset);
            }

            @Override
            public void onPanelCollapsed(View panel) {
            }

            @Override
            public void onPanelExpanded(View panel) {
            }

            @Override
            public void onPanelAnchored(View panel) {
            }

            @Override
            public void onPanelHidden(View panel) {
            }
        });

        // The main buttons use the activity's debounced onClick, which swaps the fragment at once;
        // the panel items below collapse the panel first and switch after a delay.
        btnCallCourier.setOnClickListener(this);
        btnCalcDelivery.setOnClickListener(this);
        btnFindOffice.setOnClickListener(this);
        btnTrackDelivery.setOnClickListener(this);

        btnAboutCompany.setOnClickListener(slidingPanelItemsClickListener);
        btnNews.setOnClickListener(slidingPanelItemsClickListener);
        btnFeedback.setOnClickListener(slidingPanelItemsClickListener);
        btnRules.setOnClickListener(slidingPanelItemsClickListener);
        mBtnMoney.setOnClickListener(slidingPanelItemsClickListener);

        // The handle toggles the panel between expanded and collapsed through onClick.
        View btnNextPage = findViewById(R.id.customer_service_panel_handle_layout);
        btnNextPage.setOnClickListener(this);

        // A true flag means the help was already dismissed, so the overlay is removed from the
        // hierarchy entirely; otherwise a tap hides it, stores the flag and refreshes the top
        // banner.
        if (SharedPrefsHelper.getMainActivityHelp()) {
            mMainActivityHelpLayout.setVisibility(View.GONE);
            ((ViewGroup) mMainActivityHelpLayout.getParent()).removeView(mMainActivityHelpLayout);
        } else {
            mMainActivityHelpLayout.setVisibility(View.VISIBLE);
            mMainActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMainActivityHelpLayout.hideHelpLayout();
                    SharedPrefsHelper.saveMainActivityHelp(true);
                    setTopBannerVisibility();
                }
            });
        }
    }

    @Override
    void initToolBar() {
        mToolBar = (NPToolBar) findViewById(R.id.tool_bar);
        // The left button opens the cabinet or login, and the right one opens messages with no
        // extras.
        mToolBar.setLeftButton(R.drawable.bg_btn_private_cabinet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

        mToolBar.setRightButton(R.string.fa_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessages(null);
            }
        });

        mToolBar.setBackgroundTransparent();
        mToolBar.toolBarTitleVisibility(false);
        updateMessagesCount();
    }

    @Override
    void startCabinetActivity() {
        FireBaseDataBaseHelper.parseAndSetBeaconWareHouses(
                mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)));

        FireBaseDataBaseHelper.parseAndSetCustomPromo(
                mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable)));

        NovaPoshtaApp.setTrackDeliveryMode();
        SharedPrefsHelper.remove("Selected_city");
        setRootFragment(new CabinetFragment());
    }

    @Override
    void prepareSplashAnimation() {
        // Panel height is needed both by the parallax offset and by the initial help pin point
        // below.
        mPanelHeight = (int) ResHelper.getDimension(R.dimen.sliding_panel_height);
        final NPBoxLogoView boxLogoView = (NPBoxLogoView) findViewById(R.id.splashOverlay);
        View secondPage = findViewById(R.id.second_page);
        mTitleLeft = findViewById(R.id.title_left);
        mTitleRight = findViewById(R.id.title_right);
        mTitlesWrapper = findViewById(R.id.texts);

        // splash animation starts once all four views below have been measured
        final AtomicInteger pendingCount = new AtomicInteger(4);

        ViewSizeHelper.requestViewSize(mToolBar, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int width, int height) {
                // Help pin points are the toolbar button positions shifted by the status bar
                // height, so they line up on screen.
                mMainActivityHelpLayout.setPrivateCabinetPinPoint(NovaPoshtaApp.getViewPoint(mToolBar.leftButtonWrapper, 0, STATUS_BAR_HEIGHT));
                mMainActivityHelpLayout.setPrivateMessagesPinPoint(NovaPoshtaApp.getViewPoint(mToolBar.rightButtonWrapper, 0, STATUS_BAR_HEIGHT));
                mMainActivityHelpLayout.requestLayout();

                if (pendingCount.decrementAndGet() == 0) {
                    startSplashAnimation(boxLogoView);
                }
            }
        });
        ViewSizeHelper.requestViewSize(secondPage, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                // The parallax offset is the second-page size reported as height minus the panel
                // height; for example, 800 minus 120 gives 680.
                mSlidingUpPanelLayout.setParalaxOffset(height - mPanelHeight);

                if (pendingCount.decrementAndGet() == 0) {
                    startSplashAnimation(boxLogoView);
                }
            }
        });

        Point aboutPinPoint = new Point((int) (ResHelper.getDimension(R.dimen.tablet_menu_max_width) / 2f), DeviceInfo.displayHeight - mPanelHeight + STATUS_BAR_HEIGHT);
        mMainActivityHelpLayout.setAboutPinPoint(aboutPinPoint);
        mMainActivityHelpLayout.requestLayout();
        ViewSizeHelper.requestViewSize(mBottomMenuView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mMainActivityHelpLayout.setAboutPinPoint(new Point((int) mBottomMenuView.getX(), (int) mBottomMenuView.getY()));
                mMainActivityHelpLayout.requestLayout();

                if (pendingCount.decrementAndGet() == 0) {
                    startSplashAnimation(boxLogoView);
                }
            }
        });

        ViewSizeHelper.requestViewSize(boxLogoView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int width, int height) {
                if (pendingCount.decrementAndGet() == 0) {
                    startSplashAnimation(boxLogoView);
                }
            }
        });
    }

    void startSplashAnimation(NPBoxLogoView boxLogoView) {
        // The titles height is captured here because the wrapper is measured by now; the pulse
        // starts and the finish step follows at once instead of waiting for an animation end.
        mTitlesHeight = mTitlesWrapper.getMeasuredHeight();
        boxLogoView.startStaticPulseAnimation();
        onSplashAnimationFinished(boxLogoView);
    }

    void onSplashAnimationFinished(NPBoxLogoView npBoxLogoView) {
        // Once this runs the splash counts as played, the panel accepts touches again and the help
        // overlay is shown only if it has not been dismissed before.
        mIsAnimPlayed = true;
        mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
        mSlidingUpPanelLayout.setTouchEnabled(true);
        setEasterEggAnimation(npBoxLogoView);
        setDefaultFragment();

        if (!SharedPrefsHelper.getMainActivityHelp()) {
            mMainActivityHelpLayout.showHelpLayout();
        }
    }

    /**
     * Collapses the panel first and runs the choice on a main-thread Handler later, using the
     * panel's minimum fling velocity value as the delay in milliseconds.
     */
    private final View.OnClickListener slidingPanelItemsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSlideMenuChoice(v.getId());
                }
            }, mSlidingUpPanelLayout.getMinFlingVelocity());
        }
    };

    @Override
    void onSlideMenuChoice(int choiceId) {
        switch (choiceId) {
            case R.id.customer_service_panel_about_company: {
                // These values go onto the activity's own intent rather than fragment arguments;
                // they stay there, so a later setDefaultFragment call sees extras without
                // targetActivity and routes to TrackDeliveryFragment.
                getIntent().putExtra("web_activity_title", getString(R.string.about_company));
                getIntent().putExtra("web_activity_type",
                        NovaPoshtaApp.isAppLocaleUa() ? AboutCompanyFragment.WebActivityType.ABOUT_UKR : AboutCompanyFragment.WebActivityType.ABOUT_RUS);
                setRootFragment(new AboutCompanyFragment());
            }
            break;
            case R.id.customer_service_panel_news: {
                setRootFragment(new NewsListFragment());
            }
            break;
            case R.id.customer_service_panel_money: {
                Bundle args = new Bundle();
                // The money-transfer fragment receives mP2pUrl in its arguments under the
                // money_transfer_key key.
                args.putString("money_transfer_key", mP2pUrl);
                NovaPoshtaFragment fragment = new MoneyTransferFragment();
                fragment.setArguments(args);
                setRootFragment(fragment);
            }
            break;
            case R.id.customer_service_panel_feedback: {
                setRootFragment(new FeedbackFragment());
            }
            break;
            case R.id.customer_service_panel_rules: {
                // The terms open in an external app only when a URL is set; a SecurityException is
                // logged and also broadcast with code 3, and any other failure, such as no app
                // handling the link, is logged only.
                if (!TextUtils.isEmpty(mTermsAndConditionsUrl)) {
                    Uri webpage = Uri.parse(mTermsAndConditionsUrl);

                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(browserIntent);
                    } catch (SecurityException se) {
                        Crashlytics.logException(se);
                        EventBus.getDefault().post(new SecurityExceptionEvent(se, 3));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 250 ms of the last accepted one are dropped; for example, a second tap 100
        // ms later is ignored, and ignored taps do not move the timestamp.
        if (SystemClock.elapsedRealtime() - lastTimeClick < 250)
            return;
        lastTimeClick = SystemClock.elapsedRealtime();

        final int clickedViewId = v.getId();

        switch (clickedViewId) {
            case R.id.customer_service_panel_handle_layout:
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;
            case R.id.customer_service_panel_call_courier: {
                // Each main section replaces the whole back stack; most of them also reset the
                // track-delivery mode and clear the stored selected city.
                setRootFragment(new CourierFragment());
                NovaPoshtaApp.setTrackDeliveryMode();
                SharedPrefsHelper.remove("Selected_city");
                break;
            }
            case R.id.customer_service_panel_location: {
                FireBaseDataBaseHelper.parseAndSetBeaconWareHouses(
                        mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)));
                FireBaseDataBaseHelper.parseAndSetCustomPromo(
                        mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable)));

                setRootFragment(new FindOfficeTabHostFragment());
                NovaPoshtaApp.setTrackDeliveryMode();
                break;
            }
            case R.id.customer_service_panel_rates: {
                setRootFragment(new CalculateFragment());
                NovaPoshtaApp.setTrackDeliveryMode();
                SharedPrefsHelper.remove("Selected_city");
                break;
            }
            case R.id.customer_service_panel_track: {
                setRootFragment(new TrackDeliveryFragment());
                SharedPrefsHelper.remove("Selected_city");
                break;
            }

            default:
                break;
        }

        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public void setRootFragment(NovaPoshtaFragment fragment) {
        // Clearing the stack first makes the new fragment the only entry, so Back from it does not
        // return to earlier screens.
        clearStack();
        addLandFragment(fragment);
    }

    @Override
    public void setLandFragment(NovaPoshtaFragment fragment, boolean doAddToStack) {
        // Every call first resets all four highlights and both toolbar alphas, so at most one menu
        // item is highlighted and at most one toolbar button is dimmed.
        Log.i(fragment.getClass().getSimpleName() + " called from: " + Log.getMethodName());

        mBtnTrackDeliveryLayout.setBackgroundColor(mColorOfNormalStateMenu);
        mBtnCalcDeliveryLayout.setBackgroundColor(mColorOfNormalStateMenu);
        mBtnFindOfficeLayout.setBackgroundColor(mColorOfNormalStateMenu);
        mBtnCallCourierLayout.setBackgroundColor(mColorOfNormalStateMenu);

        mToolBar.leftButtonWrapper.setAlpha(1f);
        mToolBar.rightButtonWrapper.setAlpha(1f);

        if (fragment instanceof TrackDeliveryFragment
                || fragment instanceof TrackDeliveryDetailsFragment) {
            mBtnTrackDeliveryLayout.setBackgroundColor(mColorOfSelectedStateMenu);
        } else if (fragment instanceof CalculateFragment) {
            mBtnCalcDeliveryLayout.setBackgroundColor(mColorOfSelectedStateMenu);
        } else if (fragment instanceof FindOfficeTabHostFragment) {
            mBtnFindOfficeLayout.setBackgroundColor(mColorOfSelectedStateMenu);
        } else if (fragment instanceof CourierFragment) {
            mBtnCallCourierLayout.setBackgroundColor(mColorOfSelectedStateMenu);
        } else if (fragment instanceof CabinetFragment
                || fragment instanceof CabinetEditFragment
                || fragment instanceof TransactionHistoryFragment
                || fragment instanceof LoyaltyProgramFragment) {
            // Cabinet-related fragments dim the left cabinet button, and the messages list dims
            // the right one, to mark where the user already is.
            mToolBar.leftButtonWrapper.setAlpha(0.5f);
        } else if (fragment instanceof MessagesListFragment) {
            mToolBar.rightButtonWrapper.setAlpha(0.5f);
        }

        // Remote-config values and banner visibility are refreshed before the parent actually
        // swaps the fragment.
        onFBConfigFetched();
        setTopBannerVisibility();

        super.setLandFragment(fragment, doAddToStack);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The panel collapses on stop, so the screen comes back with the panel closed.
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void onBackPressed() {
        // Back is resolved by priority: help overlay, expanded panel, a registered listener, the
        // find-office fragment's own panel and info window, a last shown fragment, and finally a
        // fall back to tracking or exit.
        Log.i();

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_land);
        if (mMainActivityHelpLayout.getVisibility() == View.VISIBLE) {
            // Dismissing help with Back counts as seeing it, and the default fragment is chosen
            // again.
            mMainActivityHelpLayout.hideHelpLayout();
            SharedPrefsHelper.saveMainActivityHelp(true);
            setDefaultFragment();
            setTopBannerVisibility();
        } else if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        } else if (currentFragment instanceof FindOfficeTabHostFragment) {
            // On the find-office screen, Back first collapses its inner panel, then asks the open
            // info window to close through EventBus, and only then exits.
            if (FindOfficeTabHostFragment.getInstance().mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                FindOfficeTabHostFragment.getInstance().mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if (FindOfficeTabHostFragment.isInfoWindowVisible()) {
                EventBus.getDefault().post(new OnBackPressedForInfoWindow());
            } else {
                exitOnBackPressOrToast();
            }
        } else if (setLastShownFragment()) {
            Log.i("hasLastShownFragment -> show it");
        } else {
            Log.i("top getStackTopClass(): " + getStackTopClass());

            // Any non-null stack top other than TrackDeliveryFragment leads back to tracking as
            // the root; a null top or tracking already on top leads to the finish listener or the
            // exit handling.
            if (getStackTopClass() != null && !TrackDeliveryFragment.class.equals(getStackTopClass())) {
                Log.i("!TrackDeliveryFragment on top of stack -> replaceFragment(TrackDeliveryFragment)");

                setRootFragment(new TrackDeliveryFragment());
            } else {
                Log.i("!TrackDeliveryFragment is on top of stack");

                if (mOnFinishListener != null) {
                    mOnFinishListener.onFinish();
                } else {
                    exitOnBackPressOrToast();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationTapEvent event) {
        Log.i("NotificationTapEvent");

        startNotificationResultFragment(event.extras);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCabinetActivityEvent event) {
        Log.i("FinishCabinetActivityEvent");

        setDefaultFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; request 777 comes from doLogin.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 777:
                    // Any of these four extras means the login result asks for a specific
                    // follow-up, so the cabinet is not shown; a null data still opens the cabinet.
                    if (data != null && (data.hasExtra("trackDeliveryOnLogin")
                            || data.hasExtra("createInternetDocumentOnLogin")
                            || data.hasExtra("finishOnLogin")
                            || data.hasExtra("calculateCreateInternetDocumentOnLogin"))) {
                        break;
                    }

                    startCabinetActivity();
                    break;
                default:
                    break;
            }
        }
    }

    public void setDefaultFragment() {
        // Launch extras are consumed once: their keys are stripped from the starter intent so
        // later calls do not route the same notification again.
        Intent starterIntent = getIntent();
        Bundle extras = starterIntent.getExtras();

        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                starterIntent.removeExtra(key);
            }
            // Extras go to the router, and no extras means tracking; the router only calls back
            // here for a null bundle, which this branch never passes, so the two methods cannot
            // loop.
            startNotificationResultFragment(extras);
        } else {
            setRootFragment(new TrackDeliveryFragment());
        }
    }

    private void startNotificationResultFragment(Bundle extras) {
        if (extras != null) {
            // targetActivity holds a class to open; a null class falls back to tracking.
            if (extras.containsKey("targetActivity")) {
                Class targetFragmentClass = (Class) extras.getSerializable("targetActivity");
                if (targetFragmentClass == null) {
                    setRootFragment(new TrackDeliveryFragment());
                } else if (extras.containsKey("beaconWareHouseRef")) {
                    Class greetingFragmentClass = BeaconWareHouseGreetingFragment.class;
                    Class fragmentStackTopClass = getStackTopClass();
                    // A beacon greeting is added on top of the current stack only when no beacon
                    // warehouse screen is already on top, so repeated beacon events do not stack
                    // duplicates.
                    if (!greetingFragmentClass.equals(fragmentStackTopClass)
                            && !BeaconWareHouseTabHostFragment.class.equals(fragmentStackTopClass)
                            && !BeaconWareHouseReceiveFragment.class.equals(fragmentStackTopClass)
                            && !BeaconWareHouseSendFragment.class.equals(fragmentStackTopClass)) {

                        BeaconWareHouseGreetingFragment beaconWareHouseFragment = new BeaconWareHouseGreetingFragment();
                        beaconWareHouseFragment.setArguments(extras);
                        addLandFragment(beaconWareHouseFragment);
                    }
                } else if (targetFragmentClass.equals(TrackDeliveryDetailsFragment.class) && extras.containsKey("mTtnNumber")) {
                    TrackDeliveryDetailsFragment trackDeliveryDetailsFragment = new TrackDeliveryDetailsFragment();
                    trackDeliveryDetailsFragment.setArguments(extras);
                    setLandFragment(trackDeliveryDetailsFragment, true);
                } else if (targetFragmentClass.equals(MessagesListFragment.class)) {
                    showMessages(extras);
                } else {
                    Log.i("Unknown bundle/args set - TrackDeliveryFragment will be set");
                    TrackDeliveryFragment trackDeliveryFragment = new TrackDeliveryFragment();
                    // An unknown target still opens tracking, passing the extras as arguments only
                    // when a shortcutAction key is present.
                    if (extras.containsKey("shortcutAction")) {
                        trackDeliveryFragment.setArguments(extras);
                    }
                    setRootFragment(trackDeliveryFragment);
                }
            } else if (extras.containsKey("beaconWareHouseRef")) {
                Class greetingFragmentClass = BeaconWareHouseGreetingFragment.class;
                Class fragmentStackTopClass = getStackTopClass();
                if (!greetingFragmentClass.equals(fragmentStackTopClass)
                        && !BeaconWareHouseTabHostFragment.class.equals(fragmentStackTopClass)
                        && !BeaconWareHouseReceiveFragment.class.equals(fragmentStackTopClass)
                        && !BeaconWareHouseSendFragment.class.equals(fragmentStackTopClass)) {

                    BeaconWareHouseGreetingFragment beaconWareHouseFragment = new BeaconWareHouseGreetingFragment();
                    beaconWareHouseFragment.setArguments(extras);
                    addLandFragment(beaconWareHouseFragment);
                }
            } else {
                Log.i("Unknown bundle/args set - TrackDeliveryFragment will be set");
                setRootFragment(new TrackDeliveryFragment());
            }
        } else {
            Log.i("NULL bundle/args set - TrackDeliveryFragment will be set");
            setDefaultFragment();
        }
    }

    void showMessages(Bundle extras) {
        // On a non-tablet the messages open as a separate activity without the extras; on a tablet
        // the list becomes the root fragment carrying them.
        if (!NovaPoshtaApp.isTablet()) {
            Intent intent = new Intent(this, MessagesListActivity.class);
            startActivity(intent);
        } else {
            MessagesListFragment messagesListFragment = new MessagesListFragment();
            if (extras != null) {
                messagesListFragment.setArguments(extras);
            }
            setRootFragment(messagesListFragment);
        }
    }

    void doLogin() {
        // With a profile set the cabinet opens directly; otherwise the login screen starts for
        // result 777, marked as launched from the main screen, and onActivityResult decides what
        // follows.
        if (UserProfile.getInstance().isProfileSet()) {
            startCabinetActivity();
        } else {
            Intent loginActivity = new Intent(this, LoginTabletActivity.class);
            loginActivity.putExtra("fromMainActivity", true);
            startActivityForResult(loginActivity, 777);
        }
    }
}
