/*
 * Runs the app's home screen: a staged splash animation, a main menu and a sliding lower panel
 * that open other screens, a one-time help overlay, a tutorial pager set up from remote config,
 * and a top banner that shows either a nearby beacon warehouse or a remote-config promo. onCreate
 * wires the views and asks for five view sizes. When the last size arrives, the splash plays in
 * order: the logo expands, the titles drop in, and the toolbar fades in. Only after that does it
 * unblock clicks, show the help overlay and route the launching intent. Remote config is re-read
 * on resume and on fetch events. EventBus subscribers on the main thread refresh the news badge,
 * the message count and the banner.
 */
package ua.selnezo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.IntentHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ua.selnezo.R;
import ua.selnezo.activities.banner.BannerWelcomeActivity;
import ua.selnezo.activities.banner.BannerWelcomeTabletActivity;
import ua.selnezo.activities.beacon.BeaconWareHouseGreetingActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconConferenceDetectedEvent;
import ua.selnezo.beacon.BeaconScanService;
import ua.selnezo.beacon.WareHouseBeaconEvent;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.NewsRu;
import ua.selnezo.db.NewsUa;
import ua.selnezo.db.WareHouse;
import ua.selnezo.event.FireBaseRemoteConfigFetchedEvent;
import ua.selnezo.event.NewNewsCountChanged;
import ua.selnezo.event.OnMoneyTransferSeen;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.firebase.FireBaseDataBaseHelper;
import ua.selnezo.fragments.AboutCompanyFragment;
import ua.selnezo.fragments.TrackDeliveryFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseGreetingFragment;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.location.GoogleLocationHelper;
import ua.selnezo.location.LocationHelper;
import ua.selnezo.util.AppVersion;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.util.swipe_util.OnSwipeTouchListener;
import ua.selnezo.views.bi.BubbleIndicator;
import ua.selnezo.views.custom.BadgeTextView;
import ua.selnezo.views.custom.MainActivityHelpLayout;
import ua.selnezo.views.np.NPArrowView;
import ua.selnezo.views.np.NPBoxLogoView;
import ua.selnezo.views.np.NPSlidingUpPanelLayout;
import ua.selnezo.views.np.NPToolBar;

/**
 * Serves as the click listener for the four main-menu buttons, the next-page arrow and the
 * click-blocking layer; the sliding-panel items use slidingPanelItemsClickListener instead.
 */
public class MainActivity extends NovaPoshtaActivity implements View.OnClickListener {

    final String DEBUG_MODE = "DEBUG MODE";

    /**
     * Height of the collapsed sliding panel, read from dimens in prepareSplashAnimation; it feeds
     * the splash menu offset, the panel parallax offset and the about pin point.
     */
    int mPanelHeight;
    /**
     * Becomes true once the splash finishes and is saved across recreation under "anim"; when
     * true, startSplashAnimation skips the staged intro and onResume may offer the tutorial.
     */
    public boolean mIsAnimPlayed;

    private ViewPager mTutorViewPager;
    private TextView tutorSkip;
    private TextView tutorNext;
    private View mTutorialView;
    /**
     * Index of the tutorial page selected last; onTutorialNextPage moves to the page after it.
     */
    private int tutorPage;
    private TextView tutorFinish;
    /**
     * Number of enabled tutorial pages; it is also the adapter's count and the pager's offscreen
     * limit.
     */
    private int tutorPages;

    private int mScreenHalfHeight;
    private int mHeaderHeight;
    private int mMenuHeight;
    /**
     * Size of the titles wrapper, measured in startSplashAnimation and handed to the logo view's
     * post animations by the easter egg.
     */
    float mTitlesHeight;
    /**
     * Built once with the application context, so the same toast can be shown on the first back
     * press and cancelled on the confirming one.
     */
    private final Toast exitToast = Toast.makeText(NovaPoshtaApp.getAppContext(), R.string.toast_exit, Toast.LENGTH_SHORT);
    /**
     * Wall-clock time of the last back press that showed the exit toast; it starts at 0, so the
     * first press shows the toast instead of exiting.
     */
    private long lastTimeBackWasPressed;
    MainActivityHelpLayout mMainActivityHelpLayout;
    protected boolean mIsP2pEnabled;
    protected String mP2pUrl;
    /**
     * Money-transfer item in the lower panel, hidden by onFBConfigFetched unless the feature flag
     * is on and a URL is set.
     */
    View mBtnMoney;
    private boolean mIsTutorEnabled;
    private boolean mTutorPaymentPageEnabled;
    private boolean mTutorShoppingPageEnabled;
    private boolean mTutorDocCreationPageEnabled;
    private boolean mTutorIBeaconEnabled;
    private boolean mTutorRegisterEnabled;
    BadgeTextView mBadgeTextView;
    /**
     * Remote-config keys of the five tutorial pages. Each key also names the SharedPrefs entry
     * that holds the version code in which that page was last seen, and it is the Tutor key that
     * matches a page to its filler.
     */
    private final String mTutorPaymentPageKey = ResHelper.getString(R.string.firebase_iad_tutor_payment_enabled);
    private final String mTutorShoppingPageKey = ResHelper.getString(R.string.firebase_iad_tutor_shopping_enabled);
    private final String mTutorDocCreationPageKey = ResHelper.getString(R.string.firebase_iad_tutor_en_creation_enabled);
    private final String mTutorIBeaconPageKey = ResHelper.getString(R.string.firebase_iad_tutor_ibeacon_enabled);
    private final String mTutorRegisterPageKey = ResHelper.getString(R.string.firebase_iad_tutor_registration_enable);
    private String mTutorShoppingUrl;
    private boolean mTutorShoppingCallToActionEnabled;
    private boolean mTutorDocCreationButtonEnabled;
    private boolean mIsBeaconCallToActionEnabled;
    private boolean mTutorRegisterActionEnabled;
    String mTermsAndConditionsUrl;
    NPSlidingUpPanelLayout mSlidingUpPanelLayout;
    BadgeTextView mBadgeNew;
    /**
     * Ref of the warehouse whose beacon was reported last; a non-empty value puts the top banner
     * into beacon mode.
     */
    private String mFoundWareHouseRef;
    /**
     * This build's version code, compared with the version stored per page so that each tutorial
     * page is shown once per version.
     */
    private final int currentVersionCode = AppVersion.getVersion(NovaPoshtaApp.getAppContext());
    NPToolBar mToolBar;
    /**
     * Built in onCreate; connected in onStart and disconnected in onStop around the App Indexing
     * view action.
     */
    private GoogleApiClient mClient;
    NPArrowView mNPArrowView;
    /**
     * Overlay that takes clicks during the splash; it is hidden when the splash ends and again on
     * each resume after that.
     */
    private View mClickBlockingLayout;
    float mTitlesWidth;
    /** The screens that the app's own links and pushes send here as "targetActivity". */
    static final List<Class<?>> OWN_TARGETS = Arrays.asList(TrackDeliveryDetailsActivity.class, TrackDeliveryActivity.class,
            RegisterActivity.class, ua.selnezo.fragment.track.TrackDeliveryDetailsActivity.class,
            ua.selnezo.feature.messages.MessagesListActivity.class, BeaconWareHouseGreetingActivity.class);
    /**
     * Asset paths of the logo GIFs; the easter egg picks one index at random on each tap.
     */
    static final String[] logoAnimations = new String[]{"gifs/zloop_1.gif", "gifs/zloop_2.gif", "gifs/zloop_3.gif", "gifs/zloop_4.gif"};
    GifImageView mGifImageView;
    /**
     * Static, so every instance of this activity shares the 250 ms click debounce in onClick.
     */
    public static long lastTimeClick = 0;
    View mTitleRight;
    View mTitleLeft;
    View mTitlesWrapper;

    void addDebugMessages() {
        Log.i("BuildConfig.DEBUG: false");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration happens before init(), so a subscriber can run while mToolBar is still
        // null; updateMessagesCount handles that with its null check.
        EventBus.getDefault().register(this);
        //get app location ASAP
        try {
            // If the Google location helper throws, the failure goes to Crashlytics and
            // LocationHelper is asked for a location instead, so startup carries on either way.
            GoogleLocationHelper.getInstance().getLocation();
        } catch (Exception e) {
            Log.e("GoogleLocationHelper.getInstance().getLocation() FAIL");
            Crashlytics.logException(e);
            LocationHelper.requestLocationForEvent(this);
        }
        // init must run before prepareSplashAnimation, which uses mToolBar,
        // mMainActivityHelpLayout and mSlidingUpPanelLayout assigned here.
        init();
        addDebugMessages();
        prepareSplashAnimation();
        // Created in onCreate because onStart, which follows it in the lifecycle, connects this
        // client.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    void init() {
        initUI();
        initToolBar();
    }

    void initUI() {
        // The news badge starts with the unread count taken from NewsUa when the app locale is
        // Ukrainian, otherwise from NewsRu.
        mBadgeTextView = (BadgeTextView) findViewById(R.id.main_activity_menu_btn_news_badge);

        if (NovaPoshtaApp.isAppLocaleUa()) {
            mBadgeTextView.setCount(DBHelper.findAllOfUnreadedNews(NewsUa.class));
        } else {
            mBadgeTextView.setCount(DBHelper.findAllOfUnreadedNews(NewsRu.class));
        }

        mGifImageView = (GifImageView) findViewById(R.id.main_activity_gif_image_view);
        mClickBlockingLayout = findViewById(R.id.main_blocing_clicking_layout);
        mClickBlockingLayout.setOnClickListener(this);
        mNPArrowView = (NPArrowView) findViewById(R.id.np_arrow_view);
        mSlidingUpPanelLayout = (NPSlidingUpPanelLayout) findViewById(R.id.main_activity_bottom_layout_sliding);
        // The arrow view follows the panel's drag offset. Collapse and expand are reported to
        // analytics; anchor and hide are ignored.
        mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                                                        @Override
                                                        public void onPanelSlide(View panel, float slideOffset) {
                                                            mNPArrowView.update(slideOffset);
                                                        }

                                                        @Override
                                                        public void onPanelCollapsed(View panel) {
                                                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_swipe_collapse));
                                                        }

                                                        @Override
                                                        public void onPanelExpanded(View panel) {
                                                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_swipe_expand));
                                                        }

                                                        @Override
                                                        public void onPanelAnchored(View panel) {
                                                        }

                                                        @Override
                                                        public void onPanelHidden(View panel) {
                                                        }
                                                    }
        );
        // The main-menu buttons go through this activity's onClick and its 250 ms debounce; the
        // lower-panel items below go through slidingPanelItemsClickListener, which has no
        // debounce.
        View btnCallCourier = findViewById(R.id.main_activity_menu_btn_order_courier);
        btnCallCourier.setOnClickListener(this);

        View btnCalcDelivery = findViewById(R.id.main_activity_menu_btn_delivery_calc);
        btnCalcDelivery.setOnClickListener(this);

        View btnFindOffice = findViewById(R.id.main_activity_menu_btn_find_office);
        btnFindOffice.setOnClickListener(this);

        View btnTrackDelivery = findViewById(R.id.main_activity_menu_btn_track_delivery);
        btnTrackDelivery.setOnClickListener(this);

        final View btnNews = findViewById(R.id.main_activity_slide_menu_btn_news);
        btnNews.setOnClickListener(slidingPanelItemsClickListener);

        final View btnAboutCompany = findViewById(R.id.main_activity_slide_menu_btn_about_company);
        btnAboutCompany.setOnClickListener(slidingPanelItemsClickListener);

        mBtnMoney = findViewById(R.id.main_activity_slide_menu_btn_money_transfer);
        mBtnMoney.setOnClickListener(slidingPanelItemsClickListener);

        final View btnFeedback = findViewById(R.id.main_activity_slide_menu_btn_feedback);
        btnFeedback.setOnClickListener(slidingPanelItemsClickListener);

        final View btnRules = findViewById(R.id.main_activity_slide_menu_btn_rules);
        btnRules.setOnClickListener(slidingPanelItemsClickListener);

        View btnNextPage = findViewById(R.id.main_activity_menu_btn_next_page);
        btnNextPage.setOnClickListener(this);

        mMainActivityHelpLayout = (MainActivityHelpLayout) findViewById(R.id.main_activity_help_layout);
        // A tap on the help overlay dismisses it for good by saving the flag, then re-evaluates
        // the top banner, because the promo banner is only shown once that flag is set.
        mMainActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainActivityHelpLayout.hideHelpLayout();
                SharedPrefsHelper.saveMainActivityHelp(true);
                setTopBannerVisibility();
            }
        });
    }

    void initToolBar() {
        mToolBar = (NPToolBar) findViewById(R.id.main_activity_toolbar_layout);

        // The left button opens the cabinet when a profile is stored, otherwise the login screen
        // with fromMainActivity set; analytics records the tap in both cases.
        mToolBar.setLeftButton(R.drawable.ic_private_office, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserProfile.getInstance().isProfileSet()) {
                    startCabinetActivity();
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("fromMainActivity", true);
                    startActivity(intent);
                }
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_login));
            }
        });
        // The right button opens the messages list and reports the tap to analytics.
        mToolBar.setRightButton(2131624142, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MessagesListActivity.class);
                startActivity(intent);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_messages));
            }
        });
        // Both calls need mToolBar, so they run here right after it is assigned; onResume runs
        // them again.
        updateMessagesCount();
        mToolBar.setBackgroundTransparent();
        mToolBar.toolBarTitleVisibility(false);
        setTopBannerVisibility();
    }

    /**
     * Before opening the cabinet, hands the beacon-warehouse and custom-promo remote flags to
     * FireBaseDataBaseHelper, the same two calls the find-office button makes.
     */
    void startCabinetActivity() {
        FireBaseDataBaseHelper.parseAndSetBeaconWareHouses(mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)));
        FireBaseDataBaseHelper.parseAndSetCustomPromo(mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable)));
        Intent intent = new Intent(MainActivity.this, CabinetActivity.class);
        startActivity(intent);
    }

    /**
     * Counts the OnlineOrder rows flagged isNew in a Realm from DBHelper and shows the number on
     * the toolbar badge, closing the Realm afterwards. Nothing happens while mToolBar is still
     * null.
     */
    void updateMessagesCount() {
        if (mToolBar != null) {
            final Realm realm = DBHelper.getRealmInstance();
            // The long count is narrowed to int for the toolbar setter.
            final int newMessagesCount = (int) realm.where(OnlineOrder.class).equalTo("isNew", true).count();
            mToolBar.setNotificationCallCount(newMessagesCount);
            DBHelper.closeRealmInstance(realm);
        }
    }

    void prepareSplashAnimation() {
        // The panel height and half the display height are read first, because the size callbacks
        // below compute their offsets from them.
        mPanelHeight = (int) ResHelper.getDimension(R.dimen.main_activity_panel_height);
        mScreenHalfHeight = DeviceInfo.displayHeight / 2;

        View headerLayout = findViewById(R.id.main_activity_layout_header);
        View menuLayout = findViewById(R.id.main_activity_layout_menu);
        View secondPage = findViewById(R.id.main_activity_bottom);
        final NPBoxLogoView mNPBoxLogoView = (NPBoxLogoView) findViewById(R.id.main_activity_header_box_logo_view);
        mTitleLeft = findViewById(R.id.main_activity_header_boxes_layout_box_1);
        mTitleRight = findViewById(R.id.main_activity_header_boxes_layout_box_2);
        mTitlesWrapper = findViewById(R.id.main_activity_header_boxes_layout);
        // the splash animation starts once all five views below have been measured
        AtomicInteger atomicInteger = new AtomicInteger(5);

        // decrementAndGet lets exactly one callback, the last of the five to arrive, see zero, so
        // startSplashAnimation runs once whatever order the sizes come in. This callback also pins
        // the help overlay's cabinet and messages markers to the toolbar buttons, shifted by the
        // status bar height.
        ViewSizeHelper.requestViewSize(mToolBar, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                mMainActivityHelpLayout.setPrivateCabinetPinPoint(NovaPoshtaApp.getViewPoint(mToolBar.leftButtonWrapper, 0, STATUS_BAR_HEIGHT));
                mMainActivityHelpLayout.setPrivateMessagesPinPoint(NovaPoshtaApp.getViewPoint(mToolBar.rightButtonWrapper, 0, STATUS_BAR_HEIGHT));
                mMainActivityHelpLayout.requestLayout();
                if (atomicInteger.decrementAndGet() == 0) {
                    startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                }
            }
        });
        ViewSizeHelper.requestViewSize(secondPage, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(int height, int width) {
                        // The parallax offset is the lower page height minus the collapsed panel;
                        // for example 1400 − 200 = 1200 px.
                        mSlidingUpPanelLayout.setParalaxOffset(height - mPanelHeight);
                        if (atomicInteger.decrementAndGet() == 0) {
                            startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                        }
                    }
                }

        );
        ViewSizeHelper.requestViewSize(menuLayout, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(int height, int width) {
                        // Kept for the splash, which starts the menu pushed down by mMenuHeight −
                        // mPanelHeight.
                        mMenuHeight = height;

                        if (atomicInteger.decrementAndGet() == 0) {
                            startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                        }
                    }
                }

        );
        ViewSizeHelper.requestViewSize(headerLayout, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(int height, int width) {
                        // Kept for the splash, which centers the header on screen by subtracting
                        // half of this height from mScreenHalfHeight.
                        mHeaderHeight = height;

                        if (atomicInteger.decrementAndGet() == 0) {
                            startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                        }
                    }
                }
        );

        // The about marker sits at the horizontal center, a quarter of a panel above the panel
        // top, shifted by the status bar. With a 1920 px screen, a 200 px panel and a 72 px status
        // bar: y = 1920 − 200 − 50 + 72 = 1742. Note that 200 / 4 uses integer division.
        mMainActivityHelpLayout.setAboutPinPoint(new Point(DeviceInfo.displayWidth / 2, DeviceInfo.displayHeight - mPanelHeight - mPanelHeight / 4 + STATUS_BAR_HEIGHT));
        mMainActivityHelpLayout.requestLayout();

        // Nothing is read from the logo's size; waiting for it keeps the splash from starting
        // before the logo has been laid out.
        ViewSizeHelper.requestViewSize(mNPBoxLogoView, new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(int height, int width) {

                        if (atomicInteger.decrementAndGet() == 0) {
                            startSplashAnimation(menuLayout, headerLayout, mNPBoxLogoView);
                        }
                    }
                }
        );

        // Swipe navigation works on phones only. A horizontal swipe on the header or on the panel
        // clicks a toolbar button: left-to-right clicks the left (cabinet or login) button,
        // right-to-left clicks the messages button.
        if (!NovaPoshtaApp.isTablet()) {
            OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(this) {
                public void onSwipeTop() {
                    super.onSwipeTop();
                }

                public void onSwipeRight() {
                    super.onSwipeRight();
                    GoogleAnalyticsHelper.sendEvent("swipe", "event", ResHelper.getString(R.string.ga_main_menu_swipe_right));
                    mToolBar.leftButtonWrapper.performClick();
                }

                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    GoogleAnalyticsHelper.sendEvent("swipe", "event", ResHelper.getString(R.string.ga_main_menu_swipe_left));
                    mToolBar.rightButtonWrapper.performClick();
                }

                public void onSwipeBottom() {
                    super.onSwipeBottom();
                }
            };
            headerLayout.setOnTouchListener(onSwipeTouchListener);
            mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
            mSlidingUpPanelLayout.setOnHorizontalSwipeListener(new NPSlidingUpPanelLayout.OnHorizontalSwipeListener() {
                @Override
                public void onLeft2RightSwipe() {
                    GoogleAnalyticsHelper.sendEvent("swipe", "event", ResHelper.getString(R.string.ga_main_menu_swipe_left));
                    mToolBar.leftButtonWrapper.performClick();
                }

                @Override
                public void onRight2LeftSwipe() {
                    GoogleAnalyticsHelper.sendEvent("swipe", "event", ResHelper.getString(R.string.ga_main_menu_swipe_right));
                    mToolBar.rightButtonWrapper.performClick();
                }
            });
        }
    }

    /**
     * Called once all five sizes are known. On first play it hides the titles and toolbar,
     * measures the titles wrapper, moves the header to screen center and the menu down, then
     * chains logo expansion into showNpTitleAnimation. When mIsAnimPlayed is already true, as
     * after recreation, it shows the titles at once, starts the logo pulse and sets up the easter
     * egg.
     */
    void startSplashAnimation(final View menuLayout, final View headerLayout, final NPBoxLogoView boxLogoView) {
        if (!mIsAnimPlayed) {
            // Hidden before the wrapper is measured, so the titles and toolbar do not show in
            // their final places before the intro moves them.
            mTitleLeft.setAlpha(0F);
            mTitleRight.setAlpha(0F);
            mToolBar.setAlpha(0F);
            boxLogoView.setFirstBoxWidth();
        }
        ViewSizeHelper.requestViewSize(mTitlesWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                boxLogoView.setFirstBoxWidth();
                mTitlesWidth = width;
                mTitlesHeight = height;
                if (!mIsAnimPlayed) {
                    mTitleLeft.setAlpha(0F);
                    mTitleRight.setAlpha(0F);
                    // The left title starts half the titles height plus 5 dp above its place and
                    // the right one half the height above; with 60 px titles that is 30 px plus 5
                    // dp, and 30 px.
                    mTitleLeft.setTranslationY(-mTitlesHeight / 2 - DeviceInfo.dp2px(5F));
                    mTitleRight.setTranslationY(-mTitlesHeight / 2);
                    // Centers the header vertically: on a 1920 px screen with a 400 px header the
                    // offset is 960 − 200 = 760 px.
                    headerLayout.setTranslationY(mScreenHalfHeight - mHeaderHeight / 2F);
                    menuLayout.setTranslationY(mMenuHeight - mPanelHeight);

                    boxLogoView.startExpandAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The listener removes itself when the animation ends. The flag is
                            // checked again so the chain stops if the splash was marked played in
                            // the meantime.
                            animation.removeListener(this);
                            if (!mIsAnimPlayed) {
                                showNpTitleAnimation(menuLayout, headerLayout, boxLogoView);
                            }
                        }
                    });
                } else {
                    mTitleLeft.setAlpha(1F);
                    mTitleRight.setAlpha(1F);
                    boxLogoView.startStaticPulseAnimation();
                    setEasterEggAnimation(boxLogoView);
                }
            }
        });
    }

    /**
     * Drops both titles into place with an overshoot over 400 ms. Only the right title's animator
     * has the end listener, and since both durations match, the next stage starts once the titles
     * have settled.
     */
    private void showNpTitleAnimation(final View menuLayout, final View headerLayout, final NPBoxLogoView boxLogoView) {
        OvershootInterpolator overshoot = new OvershootInterpolator();
        mTitleLeft.animate()
                .translationY(0F)
                .alpha(1.0f)
                .setInterpolator(overshoot)
                .setDuration(400);
        mTitleRight.animate()
                .translationY(0F)
                .alpha(1.0f)
                .setInterpolator(overshoot)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        if (!mIsAnimPlayed) {
                            onSplashAnimationFinished(menuLayout, headerLayout, boxLogoView);
                        }
                    }
                });
    }

    /**
     * Slides the header and menu back to their laid-out positions and fades the toolbar in, all
     * over 550 ms; the end of the toolbar fade triggers the final stage.
     */
    void onSplashAnimationFinished(View menuLayout, View headerLayout, final NPBoxLogoView npBoxLogoView) {
        headerLayout.animate().setDuration(550L).translationY(0);
        menuLayout.animate().setDuration(550L).translationY(0);
        mToolBar.animate().alpha(1F).setDuration(550L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        onSplashAnimationFinished(npBoxLogoView);
                    }
                }
        );
    }

    /**
     * Makes the logo clickable. Each tap frees memory, loads one of the four GIFs, plays it
     * through the logo view's cool post animation, and when the GIF completes clears the GIF view
     * and runs the closing animation. If the asset cannot be opened, the plain post animation runs
     * instead, and analytics records the tap in both cases.
     */
    void setEasterEggAnimation(final View npBoxLogoView) {
        npBoxLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NovaPoshtaApp.cleanUpMemory();
                    Random rand = new Random();
                    // nextInt(4) returns 0 to 3, one value per asset path.
                    int intro = rand.nextInt(logoAnimations.length);
                    GifDrawable gifFromAssets = new GifDrawable(getAssets(), logoAnimations[intro]);
                    gifFromAssets.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            // The GIF is taken off the image view before the logo finishes its
                            // closing animation.
                            mGifImageView.setImageDrawable(null);
                            ((NPBoxLogoView) v).finishCoolPostAnimation(mTitleLeft, mTitleRight, mTitlesHeight, (int) mTitlesWidth);
                        }
                    });
                    ((NPBoxLogoView) v).startCoolPostAnimation(mTitleLeft, mTitleRight, mTitlesHeight, (int) mTitlesWidth, mGifImageView, gifFromAssets);
                } catch (IOException e) {
                    ((NPBoxLogoView) v).startPostAnimation(mTitleLeft, mTitleRight, mTitlesHeight, (int) mTitlesWidth);
                }
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_logo));
            }
        });
    }

    /**
     * Final splash stage: marks the splash as played, removes the click blocker, shows the help
     * overlay unless it was dismissed before, sets up the easter egg, and only then routes the
     * launching intent, so deep links and pushes open after the intro.
     */
    void onSplashAnimationFinished(View npBoxLogoView) {
        mIsAnimPlayed = true;
        mClickBlockingLayout.setVisibility(View.GONE);
        if (!SharedPrefsHelper.getMainActivityHelp()) {
            mMainActivityHelpLayout.requestFocus();
            mMainActivityHelpLayout.showHelpLayout();
        }
        setEasterEggAnimation(npBoxLogoView);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent sent to the running activity is routed at once, without replaying the splash.
        handleIntent(intent);
    }

    /**
     * Routes an intent by its extras. A targetActivity extra opens that screen, if it is listed in
     * OWN_TARGETS, and passes all extras along. Otherwise a beaconWareHouseRef extra opens the
     * beacon greeting, unless one is already on the stack. After that it offers the tutorial and
     * registers the app's sensor listener.
     */
    private void handleIntent(Intent starterIntent) {
        Bundle extras = starterIntent.getExtras();
        // The target key is removed from the intent so the same intent is not routed to that
        // screen again; the extras bundle read above is a separate copy that still holds it.
        starterIntent.removeExtra("targetActivity");
        // With no extras, as on a plain launcher start, routing is skipped and only the tutorial
        // and sensor steps run.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.i("extras.keySet, key: " + key);
            }

            if (extras.containsKey("targetActivity")) {
                Log.i("contains Activity: " + extras.getSerializable("targetActivity"));
                try {
                    // A class outside OWN_TARGETS, a null value or a value that is not a class is
                    // refused: the exception is caught just below, logged, and nothing starts.
                    if (!OWN_TARGETS.contains(extras.getSerializable("targetActivity"))) {
                        throw new SecurityException("not a screen this app sends here");
                    }
                    Intent intent = new Intent(MainActivity.this, (Class<?>) extras.getSerializable("targetActivity"));
                    intent.putExtras(extras);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("(Class) extras.getSerializable(KEY_EXTRAS_TARGET_ACTIVITY) is not Activity! Fragment?");
                }
            } else if (extras.containsKey("beaconWareHouseRef")) {
                Log.i("WareHouse ref: " + extras.getString("beaconWareHouseRef"));
                final NovaPoshtaApp npApp = (NovaPoshtaApp) getApplication();
                // When the greeting is already on the stack the method returns here, which also
                // skips the tutorial and sensor registration for this intent.
                if (npApp.isActivityOnStack(BeaconWareHouseGreetingActivity.class)) {
                    return;
                }
                Intent intent = new Intent(this, BeaconWareHouseGreetingActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
        showTutorIfNeed();
        ((NovaPoshtaApp) getApplication()).registerSensorListener();
    }

    /**
     * Sends lower-panel item taps, keyed by view id, to onSlideMenuChoice.
     */
    private final View.OnClickListener slidingPanelItemsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSlideMenuChoice(v.getId());
        }
    };

    /**
     * The about item opens the web page for the app locale. Money transfer passes the URL read in
     * onFBConfigFetched. Rules opens the terms URL in a browser, but only when one is configured.
     */
    void onSlideMenuChoice(int choiceId) {
        switch (choiceId) {
            case R.id.main_activity_slide_menu_btn_about_company:
                Intent intentAbout = new Intent(this, AboutCompanyActivity.class);
                intentAbout.putExtra("web_activity_title", ResHelper.getString(R.string.about_company));
                intentAbout.putExtra("web_activity_type", NovaPoshtaApp.isAppLocaleUa() ? AboutCompanyFragment.WebActivityType.ABOUT_UKR : AboutCompanyFragment.WebActivityType.ABOUT_RUS);
                this.startActivity(intentAbout);
                break;
            case R.id.main_activity_slide_menu_btn_news:
                Intent intentNews = new Intent(this, NewsListActivity.class);
                this.startActivity(intentNews);
                break;
            case R.id.main_activity_slide_menu_btn_money_transfer:
                Intent intentMoneyTransfer = new Intent(this, MoneyTransferActivity.class);
                intentMoneyTransfer.putExtra("money_transfer_key", mP2pUrl);
                this.startActivity(intentMoneyTransfer);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_p2p_money_transfer));
                break;
            case R.id.main_activity_slide_menu_btn_feedback:
                Intent intentFeedBack = new Intent(this, SupportCenterActivity.class);
                this.startActivity(intentFeedBack);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_support_center));
                break;
            case R.id.main_activity_slide_menu_btn_rules:
                // With an empty terms URL the tap does nothing and sends no analytics.
                if (!TextUtils.isEmpty(mTermsAndConditionsUrl)) {
                    GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_terms_and_conds));
                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTermsAndConditionsUrl));
                    // A SecurityException is logged and also posted on EventBus as a
                    // SecurityExceptionEvent; any other failure, such as an
                    // ActivityNotFoundException when no app can open the URL, is only logged.
                    try {
                        startActivity(browserIntent);
                    } catch (SecurityException e) {
                        Crashlytics.logException(e);
                        EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes within 250 ms of the last accepted one. A tap at 1000 ms
        // passes and becomes the mark; one at 1200 ms is dropped and leaves the mark at 1000; one
        // at 1300 ms passes.
        if ((SystemClock.elapsedRealtime() - lastTimeClick) < 250) {
            // Means that this click should not be interpreted, because it happened too close to the last valid click.
            return;
        }
        lastTimeClick = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.main_activity_menu_btn_track_delivery:
                Intent intentTrack = new Intent(this, TrackDeliveryActivity.class);
                this.startActivity(intentTrack);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_track_delivery));
                break;

            case R.id.main_activity_menu_btn_delivery_calc:
                Intent intentDostavka = new Intent(this, CalculateCargoActivity.class);
                this.startActivity(intentDostavka);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_calc_delivery));
                break;

            case R.id.main_activity_menu_btn_find_office:
                //write warehouses with beacons to database
                FireBaseDataBaseHelper.parseAndSetBeaconWareHouses(mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)));
                //write warehouses with custom promo to database
                FireBaseDataBaseHelper.parseAndSetCustomPromo(mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable)));

                Intent intentOffice = new Intent(this, FindOfficeActivity.class);
                this.startActivity(intentOffice);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_find_office));
                break;

            case R.id.main_activity_menu_btn_order_courier:
                Intent intentOrderCourier = new Intent(this, CourierActivity.class);
                this.startActivity(intentOrderCourier);
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_order_courier));
                break;

            case R.id.main_activity_menu_btn_next_page:
                // The arrow toggles the panel: from expanded it collapses, and from any other
                // state it expands.
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_collapse));
                } else {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_submenu_expand));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the counts and cached remote config are re-read, user documents are
        // refreshed, and a new config fetch starts. The tutorial is offered here only after the
        // splash; before that, handleIntent offers it at the end of the splash.
        Log.i("mIsAnimPlayed: " + mIsAnimPlayed + " mIsTutorEnabled: " + mIsTutorEnabled);
        updateMessagesCount();
        onFBConfigFetched();
        UserDocumentsHelper.refreshUserDocuments();
        if (mIsAnimPlayed) {
            if (mClickBlockingLayout != null) {
                mClickBlockingLayout.setVisibility(View.GONE);
            }
            showTutorIfNeed();
        }
        mFireBaseRemoteControlHelper.fetchConfig();
        setTopBannerVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this instance no longer receives events.
        EventBus.getDefault().unregister(this);
        NovaPoshtaApp.cleanUpMemory();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the help overlay and marks it seen, then collapses an expanded panel;
        // only when neither applies does it go on to the exit check.
        if (mMainActivityHelpLayout.getVisibility() == View.VISIBLE) {
            mMainActivityHelpLayout.hideHelpLayout();
            SharedPrefsHelper.saveMainActivityHelp(true);
        } else if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            exitOnBackPressOrToast();
        }
    }

    /**
     * Two back presses within two seconds exit. A press at 10000 ms shows the toast and stores the
     * time; another at 11500 ms (1500 < 2000) finishes the activity; one at 12500 ms would instead
     * show the toast again and restart the window.
     */
    void exitOnBackPressOrToast() {
        Log.i();
        long currentDate = System.currentTimeMillis();
        if (currentDate - lastTimeBackWasPressed < 2 * DateUtils.SECOND_IN_MILLIS) {
            Log.i("->finish(), isFinishing: " + isFinishing());
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_back_dbl));
            finish();
            exitToast.cancel();
        } else {
            Log.i("->finish(), isFinishing: " + isFinishing());
            exitToast.show();
            lastTimeBackWasPressed = currentDate;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewNewsCountChanged event) {
        // Only events without a rubric id update the main news badge; events for a single rubric
        // are ignored here.
        if (TextUtils.isEmpty(event.newsRubricId)) {
            mBadgeTextView.setCount(event.count);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateMessagesCountEvent event) {
        Log.i();
        updateMessagesCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnMoneyTransferSeen event) {
        // Hides the new-badge once a money transfer is reported as seen; nothing happens while
        // mBadgeNew is null.
        if (mBadgeNew != null) {
            mBadgeNew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves whether the splash has played, so a recreated activity skips the intro.
        outState.putBoolean("anim", mIsAnimPlayed);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreData(savedInstanceState);
    }

    private void restoreData(Bundle savedInstanceState) {
        // The flag is changed only when the bundle holds the key; otherwise it keeps its current
        // value.
        if (savedInstanceState != null && savedInstanceState.containsKey("anim")) {
            mIsAnimPlayed = savedInstanceState.getBoolean("anim");
        }
    }

    /**
     * App Indexing API action for the main page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        // Connects the client and reports the main page view to App Indexing; onStop ends the view
        // first and disconnects after, in reverse order.
        super.onStart();

        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
    }

    protected void onFBConfigFetched() {
        // Reads the remote-config values used elsewhere: the money-transfer flag and its URL for
        // the app locale, the tutorial master switch, and the terms URL for the locale. Values
        // from the last fetch are used; the FireBaseRemoteConfigFetchedEvent subscriber runs this
        // again when that event arrives.
        final boolean isAppLocaleUa = NovaPoshtaApp.isAppLocaleUa();
        mIsP2pEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_menu_p2p_key);
        mP2pUrl = mFireBaseRemoteControlHelper.getString(isAppLocaleUa ? R.string.firebase_menu_p2p_url_ua_key : R.string.firebase_menu_p2p_url_ru_key);
        if (mBtnMoney != null) {
            // The money item shows only when the flag is on and the URL is non-empty; the null
            // check covers a call made before initUI.
            mBtnMoney.setVisibility((mIsP2pEnabled && !TextUtils.isEmpty(mP2pUrl)) ? View.VISIBLE : View.GONE);
        }

        // Master switch that showTutorIfNeed checks before any page flag.
        mIsTutorEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_iad_tutor_enabled);

        if (isAppLocaleUa) {
            mTermsAndConditionsUrl = mFireBaseRemoteControlHelper.getString(R.string.firebase_terms_conditions_url_ua);
        } else {
            mTermsAndConditionsUrl = mFireBaseRemoteControlHelper.getString(R.string.firebase_terms_conditions_url_ru);
        }
    }

    /**
     * Builds the tutorial at most once per activity, and only when the master switch is on. A page
     * is included when its remote flag is on and the version stored under its key differs from the
     * current version; the registration page also needs that no profile is stored. With no pages
     * it only logs to Crashlytics; otherwise it inflates the stub, sets up the pager and buttons,
     * and saves the shown version.
     */
    void showTutorIfNeed() {
        Log.i("mIsTutorEnabled: " + mIsTutorEnabled + " called from " + Log.getMethodName());
        boolean isTutorSet = mTutorialView != null;
        if (!isTutorSet && mIsTutorEnabled) {
            final ArrayList<Tutor> tutors = new ArrayList<>();
            // Example: with version 120 and the flag on, a stored 119 includes the page, while a
            // stored 120 leaves it out until the next version.
            mTutorPaymentPageEnabled = mFireBaseRemoteControlHelper.getBoolean(mTutorPaymentPageKey) & (currentVersionCode != SharedPrefsHelper.getInt(mTutorPaymentPageKey));
            mTutorShoppingPageEnabled = mFireBaseRemoteControlHelper.getBoolean(mTutorShoppingPageKey) & (currentVersionCode != SharedPrefsHelper.getInt(mTutorShoppingPageKey));
            mTutorDocCreationPageEnabled = mFireBaseRemoteControlHelper.getBoolean(mTutorDocCreationPageKey) & (currentVersionCode != SharedPrefsHelper.getInt(mTutorDocCreationPageKey));
            mTutorIBeaconEnabled = mFireBaseRemoteControlHelper.getBoolean(mTutorIBeaconPageKey) & (currentVersionCode != SharedPrefsHelper.getInt(mTutorIBeaconPageKey));
            mTutorRegisterEnabled = (mFireBaseRemoteControlHelper.getBoolean(mTutorRegisterPageKey) && !UserProfile.getInstance().isProfileSet()) & (currentVersionCode != SharedPrefsHelper.getInt(mTutorRegisterPageKey));

            // Pages are added in a fixed order: payment, shopping, document creation, beacon,
            // registration. The call-to-action settings are read only for pages that are included.
            if (mTutorPaymentPageEnabled) {
                tutors.add(new Tutor(mTutorPaymentPageKey));
            }
            if (mTutorShoppingPageEnabled) {
                tutors.add(new Tutor(mTutorShoppingPageKey));
                mTutorShoppingUrl = mFireBaseRemoteControlHelper.getString(ResHelper.getString(R.string.firebase_iad_tutor_shopping_url_key));
                mTutorShoppingCallToActionEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_iad_tutor_shopping_call_to_action_enabled);
            }
            if (mTutorDocCreationPageEnabled) {
                tutors.add(new Tutor(mTutorDocCreationPageKey));
                mTutorDocCreationButtonEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_iad_tutor_en_creation_button_enabled);
            }
            if (mTutorIBeaconEnabled) {
                tutors.add(new Tutor(mTutorIBeaconPageKey));
                mIsBeaconCallToActionEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_iad_tutor_ibeacon_call_to_action_enabled);
            }

            if (mTutorRegisterEnabled) {
                tutors.add(new Tutor(mTutorRegisterPageKey));
                mTutorRegisterActionEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_iad_tutor_registration_call_to_action_enabled);
            }

            tutorPages = tutors.size();
            if (tutorPages == 0) {
                Crashlytics.log("FireBase config iAd Tutorial has no pages enabled");
            } else {
                // A ViewStub can be inflated only once; the mTutorialView null check above keeps
                // this block from running a second time.
                ViewStub mTutorialViewStub = (ViewStub) findViewById(R.id.main_activity_tutor_layout_stub);
                mTutorialView = mTutorialViewStub.inflate();
                mTutorViewPager = (ViewPager) findViewById(R.id.tutorialViewPager);
                tutorSkip = (TextView) findViewById(R.id.tutor_skip);
                tutorNext = (TextView) findViewById(R.id.tutor_next);
                tutorFinish = (TextView) findViewById(R.id.tutor_finish);
                TutorialPagerAdapter mTutorPagerAdapter = new TutorialPagerAdapter(this, tutors);

                mTutorViewPager.setAdapter(mTutorPagerAdapter);
                // An offscreen limit equal to the page count keeps every page alive, so each page
                // is built once; fillTutorPages relies on that, because it hands out content in
                // build order.
                mTutorViewPager.setOffscreenPageLimit(tutorPages);
                mTutorViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.i();
                    }

                    @Override
                    public void onPageSelected(int position) {
                        handleTutorPageChange(position, tutors);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.i();
                    }
                });

                BubbleIndicator mTutorPagerIndicator = (BubbleIndicator) findViewById(R.id.tutorPageIndicator);
                // A single page gets no bubble indicator; the view is made invisible instead of
                // being attached.
                if (tutorPages > 1) {
                    mTutorPagerIndicator.setViewPager(mTutorViewPager);
                } else {
                    mTutorPagerIndicator.setVisibility(View.INVISIBLE);
                }
                tutorSkip.setVisibility(View.VISIBLE);
                tutorSkip.setOnClickListener(onSkipTutorListener);
                tutorNext.setVisibility(View.VISIBLE);
                tutorNext.setOnClickListener(onNextTutorListener);
                mTutorViewPager.setCurrentItem(0);

                // Records the version in which the tutorial was shown, separately from the
                // per-page versions saved on page selection.
                SharedPrefsHelper.saveLastIadTutorShownVersion(currentVersionCode);
            }
        }
    }

    /**
     * Shows Finish on the last page and Skip and Next on the others, then stores the current
     * version under the selected page's key so that page is left out next time. With three pages,
     * position 2 is the last and shows Finish.
     */
    private void handleTutorPageChange(int position, ArrayList<Tutor> tutors) {
        tutorPage = position;
        if (tutorPage == tutorPages - 1) { // last page
            tutorSkip.setVisibility(View.INVISIBLE);
            tutorSkip.setOnClickListener(null);
            tutorNext.setVisibility(View.GONE);
            tutorNext.setOnClickListener(null);
            tutorFinish.setVisibility(View.VISIBLE);
            tutorFinish.setOnClickListener(onFinishTutorListener);
        } else {
            tutorSkip.setVisibility(View.VISIBLE);
            tutorSkip.setOnClickListener(onSkipTutorListener);
            tutorNext.setVisibility(View.VISIBLE);
            tutorNext.setOnClickListener(onNextTutorListener);

            tutorFinish.setVisibility(tutorPages <= 1 ? View.INVISIBLE : View.GONE);
            tutorFinish.setOnClickListener(null);
        }
        // A page is marked as seen when it is reached, not when the tutorial is finished.
        String key = tutors.get(position).key;

        if (TextUtils.equals(key, mTutorPaymentPageKey)) {
            SharedPrefsHelper.save(mTutorPaymentPageKey, currentVersionCode);
        } else if (TextUtils.equals(key, mTutorShoppingPageKey)) {
            SharedPrefsHelper.save(mTutorShoppingPageKey, currentVersionCode);
        } else if (TextUtils.equals(key, mTutorDocCreationPageKey)) {
            SharedPrefsHelper.save(mTutorDocCreationPageKey, currentVersionCode);
        } else if (TextUtils.equals(key, mTutorIBeaconPageKey)) {
            SharedPrefsHelper.save(mTutorIBeaconPageKey, currentVersionCode);
        } else if (TextUtils.equals(key, mTutorRegisterPageKey)) {
            SharedPrefsHelper.save(mTutorRegisterPageKey, currentVersionCode);
        }
    }

    void onTutorialSkip() {
        dismissTutorial();
    }

    void onTutorialNextPage() {
        // Next is hidden on the last page, so tutorPage + 1 stays within the page count.
        mTutorViewPager.setCurrentItem(tutorPage + 1);
    }

    void onTutorialFinish() {
        dismissTutorial();
    }

    /**
     * Dismisses the tutorial and opens tracking with createDoc set. On tablets the fragment
     * becomes the root, which requires this instance to be a MainTabletActivity; on phones
     * TrackDeliveryActivity is started with the same bundle.
     */
    void onTutorialCreateDoc() {
        dismissTutorial();
        final Bundle args = new Bundle();
        args.putBoolean("createDoc", true);
        if (NovaPoshtaApp.isTablet()) {
            final TrackDeliveryFragment fragment = new TrackDeliveryFragment();
            fragment.setArguments(args);
            ((MainTabletActivity) this).setRootFragment(fragment);
        } else {
            final Intent intent = new Intent(this, TrackDeliveryActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    /**
     * Only hides the view. mTutorialView stays assigned, so showTutorIfNeed does not build the
     * tutorial again in this activity.
     */
    void dismissTutorial() {
        mTutorialView.setVisibility(View.GONE);
    }

    /**
     * Opens the office finder with onIBeaconCallToAction set, after handing the beacon-warehouse
     * flag to FireBaseDataBaseHelper. Tablets get a FindOfficeTabHostFragment through
     * setLandFragment; phones get FindOfficeActivity.
     */
    private final View.OnClickListener onBeaconCallToActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //write warehouses with beacons to database
            FireBaseDataBaseHelper.parseAndSetBeaconWareHouses(mFireBaseRemoteControlHelper.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)));

            Bundle callToActionBundle = new Bundle();
            callToActionBundle.putBoolean("onIBeaconCallToAction", true);
            if (NovaPoshtaApp.isTablet()) {
                final FindOfficeTabHostFragment fragment = new FindOfficeTabHostFragment();
                fragment.setArguments(callToActionBundle);
                setLandFragment(fragment, false);
            } else {
                Intent intent = new Intent(MainActivity.this, FindOfficeActivity.class);
                intent.putExtras(callToActionBundle);
                startActivity(intent);
            }
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_main_menu_find_office));
        }
    };

    private final View.OnClickListener onRegisterActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens registration, using RegisterTabletActivity on tablets.
            Intent registerIntent = new Intent(MainActivity.this, RegisterActivity.class);
            if (NovaPoshtaApp.isTablet()) {
                registerIntent = new Intent(MainActivity.this, RegisterTabletActivity.class);
            }
            startActivity(registerIntent);
        }
    };

    private final View.OnClickListener onSkipTutorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTutorialSkip();
        }
    };

    private final View.OnClickListener onFinishTutorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTutorialFinish();
        }
    };

    private final View.OnClickListener onCreateDocTutorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTutorialCreateDoc();
        }
    };

    private final View.OnClickListener onNextTutorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTutorialNextPage();
        }
    };

    private final View.OnClickListener onShoppingCallToActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the shopping URL read in showTutorIfNeed; this listener is attached only when
            // that URL is non-empty.
            IntentHelper.openUrlInBrowser(MainActivity.this, mTutorShoppingUrl);
        }
    };

    /**
     * One tutorial page: its key, and isSet, which fillTutorPages turns on once the page's content
     * has been placed in a view.
     */
    private class Tutor {
        boolean isSet;
        public final String key;

        Tutor(String key) {
            this.key = key;
        }
    }

    /**
     * Fills the given views with the first Tutor not yet used, marks it used and stops. Because it
     * has no position argument, the nth page built gets the nth tutor in list order. The shopping,
     * beacon and registration pages also set the action button's text; each filler decides whether
     * the button is shown.
     */
    private void fillTutorPages(ArrayList<Tutor> tutors, ImageView tutorImage, TextView tutorTitle, TextView tutorDescription, TextView tutorCreateDoc) {
        for (Tutor tutor : tutors) {
            if (!tutor.isSet) {
                String key = tutor.key;
                if (TextUtils.equals(mTutorPaymentPageKey, key)) {
                    fillPaymentTutorPage(tutorImage, tutorTitle, tutorDescription);
                    tutor.isSet = true;
                    break;
                } else if (TextUtils.equals(mTutorDocCreationPageKey, key)) {
                    fillDocCreationTutorPage(tutorImage, tutorTitle, tutorDescription, tutorCreateDoc);
                    tutor.isSet = true;
                    break;
                } else if (TextUtils.equals(mTutorShoppingPageKey, key)) {
                    tutorCreateDoc.setText(ResHelper.getString(R.string.move_to_purchases));
                    fillShoppingTutorPage(tutorImage, tutorTitle, tutorDescription, tutorCreateDoc);
                    tutor.isSet = true;
                    break;
                } else if (TextUtils.equals(mTutorIBeaconPageKey, key)) {
                    tutorCreateDoc.setText(ResHelper.getString(R.string.ibeacon_call_to_action_title));
                    fillIBeaconTutorPage(tutorImage, tutorTitle, tutorDescription, tutorCreateDoc);
                    tutor.isSet = true;
                    break;
                } else if (TextUtils.equals(mTutorRegisterPageKey, key)) {
                    tutorCreateDoc.setText(ResHelper.getString(R.string.do_register_text));
                    fillRegisterTutorPage(tutorImage, tutorTitle, tutorDescription, tutorCreateDoc);
                    tutor.isSet = true;
                    break;
                }
            }
        }
    }

    /**
     * Pager adapter whose count is the activity's tutorPages; each page is inflated from
     * tutorial_layout and filled through fillTutorPages.
     */
    private class TutorialPagerAdapter extends PagerAdapter {

        private final LayoutInflater mLayoutInflater;
        private final ArrayList<Tutor> mTutors;
        /**
         * These fields hold only the views of the page built most recently.
         */
        private ImageView tutorImage;
        private TextView tutorTitle;
        private TextView tutorDescription;

        TutorialPagerAdapter(Context context, ArrayList<Tutor> tutors) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mTutors = tutors;
        }

        @Override
        public int getCount() {
            return tutorPages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mLayoutInflater.inflate(R.layout.tutorial_layout, container, false);
            tutorImage = (ImageView) view.findViewById(R.id.tutor_main_image);
            tutorTitle = (TextView) view.findViewById(R.id.tutor_title);
            tutorDescription = (TextView) view.findViewById(R.id.tutor_description);
            TextView tutorCreateDoc = (TextView) view.findViewById(R.id.tutor_create_doc);

            fillTutorPages(mTutors, tutorImage, tutorTitle, tutorDescription, tutorCreateDoc);

            container.addView(view);

            // The first page sets up its buttons and saves its seen version as soon as it is
            // built.
            if (position == 0) {
                handleTutorPageChange(0, mTutors);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object given to destroyItem is the page view returned by instantiateItem, so it
            // can be removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so the match is by
            // view identity.
            return view.equals(object);
        }
    }

    /**
     * Sets the payment image and the remote title and text for the app locale, and reports the
     * screen to analytics; this page has no action button.
     */
    private void fillPaymentTutorPage(ImageView tutorImage, TextView tutorTitle, TextView tutorDescription) {
        tutorImage.setImageResource(R.drawable.tutor_payment);
        final String title;
        final String description;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_payment_title_ua);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_payment_info_ua);
        } else {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_payment_title_ru);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_payment_info_ru);
        }
        tutorTitle.setText(title);
        tutorDescription.setText(description);
        GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_tutorial_payment));
    }

    /**
     * Like the payment page, but the action button is shown and wired only when the beacon
     * call-to-action flag is on.
     */
    private void fillIBeaconTutorPage(ImageView tutorImage, TextView tutorTitle, TextView tutorDescription, TextView beaconCallToAction) {
        tutorImage.setImageResource(R.drawable.tutor_ibeacon);
        final String title;
        final String description;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_ibeacon_title_ua);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_ibeacon_info_ua);
        } else {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_ibeacon_title_ru);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_ibeacon_info_ru);
        }
        tutorTitle.setText(title);
        tutorDescription.setText(description);

        if (mIsBeaconCallToActionEnabled) {
            beaconCallToAction.setVisibility(View.VISIBLE);
            beaconCallToAction.setOnClickListener(onBeaconCallToActionListener);
        }
        GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_tutorial_ibeacon));
    }

    /**
     * Registration page; its action button is shown only when the registration call-to-action flag
     * is on, and it opens the register screen.
     */
    private void fillRegisterTutorPage(ImageView tutorImage, TextView tutorTitle, TextView tutorDescription, TextView registerCallToAction) {
        tutorImage.setImageResource(R.drawable.tutor_register);
        final String title;
        final String description;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_registration_title_ua);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_registration_info_ua);
        } else {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_registration_title_ru);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_registration_info_ru);
        }
        tutorTitle.setText(title);
        tutorDescription.setText(description);
        if (mTutorRegisterActionEnabled) {
            registerCallToAction.setVisibility(View.VISIBLE);
            registerCallToAction.setOnClickListener(onRegisterActionListener);
        }
        GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_tutorial_register));
    }

    /**
     * Shopping page; the action button needs both its flag and a non-empty shopping URL.
     */
    private void fillShoppingTutorPage(ImageView tutorImage, TextView tutorTitle, TextView tutorDescription, TextView shoppingCallToAction) {
        tutorImage.setImageResource(R.drawable.tutor_shop);
        final String title;
        final String description;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_shopping_title_ua);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_shopping_info_ua);
        } else {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_shopping_title_ru);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_shopping_info_ru);
        }
        tutorTitle.setText(title);
        tutorDescription.setText(description);

        if (mTutorShoppingCallToActionEnabled && !TextUtils.isEmpty(mTutorShoppingUrl)) {
            shoppingCallToAction.setVisibility(View.VISIBLE);
            shoppingCallToAction.setOnClickListener(onShoppingCallToActionListener);
        }
        GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_tutorial_np_shopping));
    }

    /**
     * Document-creation page; its button, when enabled, dismisses the tutorial and starts document
     * creation.
     */
    private void fillDocCreationTutorPage(ImageView tutorImage, TextView tutorTitle, TextView tutorDescription, TextView tutorCreateDoc) {
        tutorImage.setImageResource(R.drawable.tutor_en);
        final String title;
        final String description;
        if (NovaPoshtaApp.isAppLocaleUa()) {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_en_creation_title_ua);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_en_creation_info_ua);
        } else {
            title = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_en_creation_title_ru);
            description = mFireBaseRemoteControlHelper.getString(R.string.firebase_iad_tutor_en_creation_info_ru);
        }
        tutorTitle.setText(title);
        tutorDescription.setText(description);
        if (mTutorDocCreationButtonEnabled) {
            tutorCreateDoc.setVisibility(View.VISIBLE);
            tutorCreateDoc.setOnClickListener(onCreateDocTutorListener);
        }
        GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_tutorial_create_document));
    }

    /*******************************
     * FIREBASE TOOLBAR BANNER
     ********************************/
    public void setTopBannerVisibility() {
        // Chooses the top banner. Beacon mode wins whenever a warehouse ref is known. Otherwise
        // the remote promo shows, but only when it is enabled, the help overlay has been
        // dismissed, and both the title and button text are non-empty. In every other case the
        // double title is turned off.
        final boolean isFBEnabled = mFireBaseRemoteControlHelper.getBoolean(R.string.firebase_main_menu_banner_enabled);
        Log.i("FireBase ToolBar isFBEnabled: " + isFBEnabled);
        Log.i("BeaconScanService.sFoundWareHouseRef: " + BeaconScanService.sFoundWareHouseRef + " mFoundWareHouseRef: " + mFoundWareHouseRef);

        // The scan service's static ref replaces the field whenever the two differ, even when the
        // static ref is null.
        if (!TextUtils.equals(BeaconScanService.sFoundWareHouseRef, mFoundWareHouseRef)) {
            mFoundWareHouseRef = BeaconScanService.sFoundWareHouseRef;
        }

        if (!TextUtils.isEmpty(mFoundWareHouseRef)) {
            setDoubleToolbar(ResHelper.getString(R.string.ibeacon_spotted_message), ResHelper.getString(R.string.open_toolbar_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check found wareHouse
                    final Realm realm = DBHelper.getRealmInstance();
                    // The banner opens the greeting only when the ref matches a stored WareHouse;
                    // an unknown ref makes the tap do nothing. The Realm is closed in both cases.
                    WareHouse wareHouse = (WareHouse) DBHelper.find(realm, WareHouse.class, "ref", mFoundWareHouseRef);
                    if (wareHouse != null) {
                        Bundle iBeaconBundle = new Bundle();
                        iBeaconBundle.putString("beaconWareHouseRef", mFoundWareHouseRef);
                        if (NovaPoshtaApp.isTablet()) {
                            final BeaconWareHouseGreetingFragment beaconWareHouseGreetingFragment = new BeaconWareHouseGreetingFragment();
                            beaconWareHouseGreetingFragment.setArguments(iBeaconBundle);
                            setLandFragment(beaconWareHouseGreetingFragment, false);
                        } else {
                            Intent beaconActivity = new Intent(MainActivity.this, BeaconWareHouseGreetingActivity.class);
                            beaconActivity.putExtras(iBeaconBundle);
                            startActivity(beaconActivity);
                        }
                    }
                    DBHelper.closeRealmInstance(realm);
                }
            });
            Log.i("ToolBar beaconMode");
        } else if (isFBEnabled && SharedPrefsHelper.getMainActivityHelp()) {
            final String title = mFireBaseRemoteControlHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_main_menu_banner_title_ua : R.string.firebase_main_menu_banner_title_ru);
            final String buttonText = mFireBaseRemoteControlHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_main_menu_banner_button_text_ua : R.string.firebase_main_menu_banner_button_text_ru);
            final String bannerLink = mFireBaseRemoteControlHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_main_menu_banner_link_ua : R.string.firebase_main_menu_banner_link_ru);
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(buttonText)) {
                Log.i("FireBase ToolBar.turnOffToolBarDoubleTitle()");
                mToolBar.turnOffToolBarDoubleTitle();
            } else {
                setDoubleToolbar(title, buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleAnalyticsHelper.sendEvent("click", "event", ResHelper.getString(R.string.ga_banner_button));
                        // Without a link the tap opens the welcome banner screen, the tablet
                        // variant on tablets. With a link it tries the browser and falls back to
                        // the same screen when openUrlInBrowser returns false.
                        if (TextUtils.isEmpty(bannerLink)) {
                            startActivity(new Intent(MainActivity.this, NovaPoshtaApp.isTablet() ? BannerWelcomeTabletActivity.class : BannerWelcomeActivity.class));
                        } else {
                            if (!IntentHelper.openUrlInBrowser(MainActivity.this, bannerLink)) {
                                Crashlytics.log("Can not start browser from banner for url: " + bannerLink);
                                startActivity(new Intent(MainActivity.this, NovaPoshtaApp.isTablet() ? BannerWelcomeTabletActivity.class : BannerWelcomeActivity.class));
                            }
                        }
                    }
                });
            }
        } else {
            Log.i("FireBase ToolBar.turnOffToolBarDoubleTitle()");
            mToolBar.turnOffToolBarDoubleTitle();
        }
    }

    /**
     * Appends two spaces to the subtitle, puts the link icon over the last space and colors the
     * whole text with np_blue. For "Open" the text becomes "Open  " with length 6, the icon span
     * covers [5,6) and the color span [0,6).
     */
    private void setDoubleToolbar(String title, String subTitle, View.OnClickListener onClickListener) {
        final String subTitleText = subTitle.concat("  ");
        mToolBar.setDoubleTitle(title, subTitleText);
        TextView txtSubTitle = mToolBar.doubleSubTitleBar;
        View doubleToolBar = mToolBar.doubleTitleBarWrapper;
        final int firstWordLen = subTitleText.length();
        Drawable drawable = ResHelper.getDrawable(R.drawable.ic_link_to_open_toolbar);
        // ImageSpan needs bounds set on its drawable; the intrinsic size keeps the icon unscaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        final SpannableString spanBannerLink = SpannableString.valueOf(subTitleText);
        spanBannerLink.setSpan(span, (firstWordLen - 1), firstWordLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBannerLink.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.np_blue)), 0, firstWordLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtSubTitle.setText(spanBannerLink);
        doubleToolBar.setOnClickListener(onClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BeaconConferenceDetectedEvent event) {
        // A conference beacon only triggers a new banner decision; the event's fields are not
        // read.
        Log.i("BeaconConferenceDetectedEvent");
        setTopBannerVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WareHouseBeaconEvent event) {
        Log.i("WareHouseBeaconEvent");
        // The event's ref is stored first, but setTopBannerVisibility replaces it with the scan
        // service's static ref whenever the two differ.
        mFoundWareHouseRef = event.wareHouseRef;
        setTopBannerVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FireBaseRemoteConfigFetchedEvent event) {
        Log.i("FireBaseRemoteConfigFetchedEvent");
        // Re-reads the menu, tutorial-switch and terms values; the banner and tutorial pick up new
        // values the next time they are evaluated.
        onFBConfigFetched();
    }

}
