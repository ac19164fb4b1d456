/*
 * Runs the home screen. Once five key views report their layout, it plays a logo intro animation,
 * then routes the launch intent, may build a tutorial pager whose pages are tracked per app
 * version, and wires the menu buttons, swipes and sliding panel to other screens. Values read
 * through Status2 decide which banners, teaser, tutorial pages, loyalty and QR-scan buttons, bonus
 * badge and birthday animation appear. refreshBannersSettings re-reads them on every resume and
 * when a config-fetched event arrives. The animationPlayed flag, kept across recreation under the
 * "anim" key, gates both the intro and the tutorial. A static click timestamp debounces
 * navigation, and background threads count unread news and arrived parcels and post the results
 * back to the UI thread.
 */
package ua.selnezo.activity;

import ua.selnezo.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.realm.RealmResults;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ua.selnezo.api.APIHelper;
import ua.selnezo.api.shopping.BonusesResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.BirthdayGameConfig;
import ua.selnezo.data.BonusDeliveryConfig;
import ua.selnezo.data.CreateInternationalOrder;
import ua.selnezo.data.DonateData;
import ua.selnezo.data.PromoCode;
import ua.selnezo.data.TeaserConfig;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseUpdateTrigger;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.feature.news.NewsListActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.sync.SyncScheduler;
import ua.selnezo.view.banner.BannerView;
import ua.selnezo.view.banner.donate.ClickableBannerView;
import ua.selnezo.view.bi.BubbleIndicator;
import ua.selnezo.views.custom.BadgeTextView;
import ua.selnezo.view.custom.MainActivityHelpLayout;
import ua.selnezo.view.discount_card.LiveLoyaltyCardView;
import ua.selnezo.view.np.NPArrowView;
import ua.selnezo.view.np.NPBoxLogoView;
import ua.selnezo.view.np.NPSlidingUpPanelLayout;
import ua.selnezo.view.np.NPToolBar;

import unnamed.AboutCompanyFragment;
import unnamed.ActivityResultEvent;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsHelper3;
import unnamed.AppPreferences2;
import unnamed.AppVersion;
import unnamed.AppVersionCleanup;
import unnamed.BackgroundRunner;
import unnamed.BannerManager;
import unnamed.BannerRegistry;
import unnamed.BaseFragment;
import unnamed.BoxykRefreshEvent;
import unnamed.BrowserUtils;
import unnamed.CityLocationListener;
import unnamed.CloudMessagingHelper;
import unnamed.ContactlessServiceInfoFragment;
import unnamed.CreateDocumentFragment;
import unnamed.DeviceUtils;
import unnamed.DocumentListFragment;
import unnamed.DocumentStatusLoader;
import unnamed.DocumentationFragment;
import unnamed.DonateRefreshEvent;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.ExtrasActionEvent;
import unnamed.FeatureFlags;
import unnamed.GameErrorType;
import ua.selnezo.location.GoogleLocationHelper;
import unnamed.JsonMapper;
import unnamed.LayoutChangeListener;
import unnamed.LimitsConfig;
import unnamed.Logger3;
import unnamed.LoyaltyUpdatedEvent;
import unnamed.LoyaltyUtils;
import unnamed.NewsUpdatedEvent;
import unnamed.NoopEvent;
import unnamed.PermissionHelper;
import unnamed.PreferenceStore;
import unnamed.ProfileEvent;
import unnamed.PromoBadgeHideEvent;
import unnamed.PromoCodeCallback;
import unnamed.PromoCodeHolder;
import unnamed.PushMessageHandler;
import unnamed.RefreshEvent;
import unnamed.RemoteConfigFetchedEvent;
import unnamed.ResourceStrings;
import unnamed.RateAppHelper;
import unnamed.ScanQrFragment;
import unnamed.SecurityQuestionHelper;
import unnamed.StorageImageLoader;
import unnamed.SwipeTouchListener;
import unnamed.ToastHelper;
import unnamed.VersionUtils;
import unnamed.WarehouseUpdater;
import unnamed.WebLauncher;
import unnamed.WebViewFragment;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses may override getToolbarTitle and getTopLeftCornerLink. The tablet branch of
 * openMainTabWithArgs casts this instance to MainTabletActivity, so on tablets the running screen
 * has to be that subclass.
 */
public class MainActivity extends BaseActivity {

    /**
     * Last bonus amount taken from a server response. It is static, so it outlives a recreated
     * screen within the process. loadBoxykBonus reads it to decide whether a cached count of zero
     * should clear the recent-request time.
     */
    private static String lastBoxykAmount;
    /**
     * playRandomGifAnimation picks an index with nextInt(length), so an entry added here joins the
     * draw with equal chance. Each path is opened from the app assets; a file that cannot be
     * opened falls back to the reveal without a GIF.
     */
    static final String[] LOOP_GIF_ASSETS = {"gifs/zloop_1.gif", "gifs/zloop_2.gif", "gifs/zloop_3.gif", "gifs/zloop_4.gif"};
    /**
     * The same key names the warehouse reference in incoming intents, in the login intent for
     * request 777, in the returned login data and in the CameraActivity intent.
     */
    public static String WAREHOUSE_REF_EXTRA_KEY = "BUNDLE_KEY_REPORT_QUEUE_WAREHOUSE_REF";
    /**
     * onCreate reads this extra with a default of true. Only an explicit false on a fresh start,
     * with no saved state, opens the help page, and the extra is then removed so it does not fire
     * again.
     */
    public static String RECOVERY_SATISFY_EXTRA = "RecoverySatisfy";
    /**
     * Static, so the 250 ms debounce in checkClickDebounce is shared by every instance of this
     * screen, including subclasses.
     */
    public static long lastClickTimestamp = 0;
    /**
     * Five minutes, which is 300,000 ms. loadBoxykBonus skips the API call while less than this
     * has passed since the last successful amount was stored.
     */
    private static final long BOXYCK_RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Retry budget for the bonus call; 3 means no retry is under way. A failure whose message
     * contains 504 lowers it and retries while it stays above zero, which gives at most two
     * retries. A response with a body sets it back to 3.
     */
    private static int boxykRetryCount = 3;
    /** The screens and tablet pages that the app's own links, pushes, shortcuts and sign-in send here as "targetActivity". */
    static final List<Class<?>> OWN_TARGETS = Arrays.asList(LoginActivity.class, LoginTabletActivity.class,
            ContactlessActivity.class, unnamed.ContactlessTabletActivity.class, InternetDocumentDetailsActivity.class,
            unnamed.InternetDocumentDetailsTabletActivity.class, ua.selnezo.fragment.track.TrackDeliveryDetailsActivity.class,
            unnamed.TrackDeliveryDetailsTabletActivity.class, unnamed.ModernTrackDetailsActivity.class, TrackDeliveryActivity.class,
            unnamed.TrackDeliveryTabletActivity.class, ChangeBackwardDeliveryMoneyActivity.class, FindOfficeActivity.class,
            ua.selnezo.feature.office.WarehouseDetailsActivity.class, unnamed.WarehouseDetailsTabletActivity.class,
            SupportCenterActivity.class, unnamed.SupportCenterTabletActivity.class, ChoosePaymentActivity.class, RegisterActivity.class,
            CabinetActivity.class, WebViewActivity.class, ShowDiscountCardActivity.class, ua.selnezo.feature.news.NewsArticleActivity.class,
            MessagesListActivity.class, NotificationActivity.class, ua.selnezo.promo_subscribe.PromoSubscribeActivity.class,
            unnamed.CargoSearchFragment.class, unnamed.InternetDocumentFragment.class, DocumentListFragment.class,
            unnamed.WarehouseFragment2.class, unnamed.PaymentFragment.class, WebViewFragment.class, unnamed.OnlineMessageFragment.class,
            unnamed.ProfileFragment2.class, unnamed.PromoFragment.class);
    /**
     * This is the click_blocking_view. It gets an empty click listener so taps do not reach the
     * views beneath it while the intro runs. It is hidden in onIntroFinished, and in onResume once
     * the animation has played.
     */
    private View cardContainer;
    /**
     * Width reported by the logo container's layout callback. startIntroAnimation starts the
     * container at screenCenterY minus half of this.
     */
    private int logoContainerWidth;
    /**
     * Half the screen height, set in initViews; a 2000 px screen gives 1000.
     */
    private int screenCenterY;
    /**
     * Width reported by the parcels view's layout callback. The parcels view starts the intro
     * offset by this value minus toolbarPadding.
     */
    private int bottomOffset;
    private BannerManager bannerController;
    View arrivedParcelsBadge;
    TextView arrivedParcelsCount;
    /**
     * Read from configuration in refreshBannersSettings. While it is false, setupTutorial returns
     * without building anything.
     */
    private boolean tutorEnabled;
    private ViewPager tutorialPager;
    /**
     * Non-null once the tutorial stub has been inflated. setupTutorial treats that as already
     * built and returns, so the pager is created at most once per instance.
     */
    private View tutorialView;
    private TextView tutorialPrevButton;
    private TextView tutorialNextButton;
    private TextView tutorialDoneButton;
    private TextView statusText;
    /**
     * Fixed when setupTutorial builds the page list; the adapter returns it as its page count.
     */
    private int tutorialPageCount;
    private int tutorialCurrentPage;
    /**
     * These four flags are set only when the matching tutorial page is added in setupTutorial.
     * They decide whether that page's action button becomes visible.
     */
    private boolean hasPageT;
    private boolean hasPageU;
    private boolean hasPageW;
    private boolean hasPageX;
    /**
     * Read from configuration only when the pageKeyPromo entry is added. The share button on that
     * entry shows only when this link is non-empty.
     */
    private String tutorialShareLink;
    /**
     * Set as a side effect of updateInternationalCard and read by openInternationalOrder for its
     * base link.
     */
    private CreateInternationalOrder internationalOrder;
    /**
     * Set to true in onIntroFinished and saved under "anim". A recreated screen therefore skips
     * the hidden start state and goes straight to the revealed logo.
     */
    public boolean animationPlayed;
    /**
     * Result of updateInternationalCard in initMainViews. When true, courierOrderFlow opens the
     * international web order; otherwise it opens the tracking list.
     */
    protected boolean internationalAvailable;
    protected boolean shoppingEnabled;
    /**
     * The teaser last bound to the view. refreshBanners returns early when the current teaser
     * equals it, so repeated refreshes do not rebind the view or reload the image.
     */
    private TeaserConfig lastTeaserConfig;
    protected String moneyTransferLabel;
    /**
     * The first view that was given the game listener. loadSendyGame adds the listener only while
     * this is null, so repeated resumes do not stack listeners. onPause cancels its animation.
     */
    private LottieAnimationView sendyAnimationView;
    protected TextView titleText;
    NPToolBar toolbar;
    BadgeTextView newsBadge;
    View headerView;
    View subHeaderView;
    View shoppingView;
    BadgeTextView promoBadge;
    NPSlidingUpPanelLayout slidingPanel;
    NPArrowView arrowView;
    GifImageView gifView;
    /**
     * Dimension from resources. It is used in the panel parallax offset, the parcels start offset
     * and the help pin point.
     */
    int toolbarPadding;
    /**
     * Both values are set from the hidden overlay's size in startIntroAnimation and passed to the
     * logo view's reveal calls. The width also sets the header start offsets.
     */
    float logoHeight;
    float logoWidth;
    /**
     * Hidden in initViews, yet its size callback in startIntroAnimation supplies the logo
     * dimensions and runs the expand step.
     */
    View hiddenOverlay;
    TextView loyaltyText;
    MainActivityHelpLayout helpLayout;
    String settingsLabel;
    LiveLoyaltyCardView loyaltyCardView;
    View parcelsView;
    View loyaltyContainer;
    ImageView loyaltyIcon;
    View loyaltyDivider;
    /**
     * Each of these strings has two roles. It is the Status2 flag name that enables a tutorial
     * page, and the PreferenceStore key that holds the version code at which that page was last
     * seen.
     */
    private final String pageKeyDelivery = ResourceStrings.getString(2131887134);
    private final String pageKeyPromo = ResourceStrings.getString(2131887146);
    private final String pageKeyPayment = ResourceStrings.getString(2131887122);
    private final String pageKeyBonus = ResourceStrings.getString(2131887129);
    private final String pageKeyRegister = ResourceStrings.getString(2131887111);
    private final String pageKeyOffice = ResourceStrings.getString(2131887140);
    private final String pageKeyContactless = ResourceStrings.getString(2131887116);
    /**
     * Read once per instance. A tutorial page shows again only when its stored version code
     * differs from this value.
     */
    private final int appVersionCode = AppVersion.getVersionCode(NovaPoshtaApp.getAppContext());
    private final View.OnClickListener registerClickListener;
    private final View.OnClickListener finishTutorialListener;
    private final View.OnClickListener createDocumentListener;
    private final View.OnClickListener nextTutorialListener;
    private final View.OnClickListener restartTutorialListener;
    private final View.OnClickListener shareTeaserListener;
    /**
     * Set in onPause and cleared in onResume. The game's end listener and replaySendyAnimation
     * both check it, so no replay is scheduled or started while the screen is paused.
     */
    boolean activityPaused;
    /**
     * Set when the game animation is cancelled, as onPause does, and cleared when it starts again.
     * While it is set, the end listener schedules no replay.
     */
    boolean sendyAnimationCancelled;

    /**
     * The click listeners are final fields built here because they call instance methods.
     * updateTutorialPage attaches and detaches these same instances.
     */
    public MainActivity() {
        super();
        this.registerClickListener = view -> onRegisterClick(view);
        this.finishTutorialListener = view -> onFinishTutorialClick(view);
        this.createDocumentListener = view -> onCreateDocumentMenuClick(view);
        this.nextTutorialListener = view -> onNextTutorialClick(view);
        this.restartTutorialListener = view -> onRestartTutorialClick(view);
        this.shareTeaserListener = view -> onShareClick(view);
        this.activityPaused = false;
        this.sendyAnimationCancelled = false;
    }

    /**
     * Opens the bonus URL in the in-app web view. The title is used as the heading only when the
     * URL's webviewmode query parameter is shopping.
     */
    private void onBonusToolbarDoubleClick(BonusDeliveryConfig bonusDeliveryConfig, String title, View view) {
        openUrlOrBrowser(bonusDeliveryConfig.getUrl(), false, title, false);
    }

    private void onBonusToolbarTitleClick(BonusDeliveryConfig bonusDeliveryConfig, String title, View view) {
        openUrlOrBrowser(bonusDeliveryConfig.getUrl(), false, title, false);
    }

    /**
     * Called by the donate banner. The event name passed on marks the click as coming from the
     * main-screen teaser.
     */
    private Unit onDonateBannerClick(DonateData donateData) {
        BrowserUtils.openDonate(this, donateData, "main_click_teaser_donate");
        return null;
    }

    private void onProfileButtonClick(View view) {
        openProfileOrAuth();
    }

    private void onMessagesClick(View view) {
        startActivity(new Intent(this, MessagesListActivity.class));
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887282));
    }

    private void onFindOfficeClick(View view) {
        openFindOffice();
    }

    /**
     * Entry point of the QR scan flow, with gates checked in order: a one-time notice, a signed-in
     * profile, the camera permission, then a successful promo-code fetch. Each gate that stops the
     * flow offers a way back in that calls this method again with the same warehouseRef.
     * warehouseRef may be null for a general scan.
     */
    private void requestCameraAndScan(final String warehouseRef) {
        // Accepting the notice stores the flag in onQuickLoginConfirm and re-enters the flow, so
        // the dialog appears until it has been accepted once.
        if (!AppPreferences2.isScanNoticeAccepted()) {
            showDialogWithMessage(ResourceStrings.getString(2131890906), (dialog, which) -> MainActivity.this.onQuickLoginConfirm(warehouseRef, dialog, which));
            return;
        }

        // Without a profile, the login screen is started for request 777 and carries the
        // reference. The ActivityResultEvent handler restarts this flow when the login returns
        // RESULT_OK with both extras.
        if (!UserProfile.getInstance().isProfileSet()) {
            showTitledTwoButtonDialog("", ResourceStrings.getString(R.string.dialog_log_in_to_report_queue_message), (dialog, which) -> MainActivity.this.startLoginForResult(warehouseRef, dialog, which), null);
        } else {
            PermissionHelper.request("android.permission.CAMERA", new PermissionHelper.PermissionCallback() {
                private void showPermissionDeniedDialog(Map permissions) {
                    showTitledTwoButtonDialog(ResourceStrings.getString(2131890337), ResourceStrings.getString(2131890336), null, null);
                }

                @Override
                public void onGranted() {
                    setProgressVisibility(false);
                    // The scanner opens only after a promo code arrives. Every callback hides
                    // progress first, so no outcome leaves it on screen.
                    PromoCodeHolder.fetch(new PromoCodeCallback() {
                        private void retryScan(String ref, MaterialDialog dialog, DialogAction which) {
                            requestCameraAndScan(ref);
                        }

                        @Override
                        public void onRequestError() {
                            hideProgressOnUi();
                            showSimpleDialogWithTitle("", ResourceStrings.getString(2131890983), null);
                        }

                        @Override
                        public void onNetworkError() {
                            hideProgressOnUi();
                            showSimpleDialogWithTitle("", ResourceStrings.getString(2131890983), null);
                        }

                        @Override
                        public void onServiceUnavailable() {
                            hideProgressOnUi();
                            // The retry re-enters the whole method, so the notice, login and
                            // permission checks run again before the next fetch.
                            showDialogMessageAction(ResourceStrings.getString(2131890200), (dialog, which) -> retryScan(warehouseRef, dialog, which));
                        }

                        @Override
                        public void onPromoCodeReceived(PromoCode promoCode) {
                            hideProgressOnUi();
                            // TextUtils.isEmpty also covers null, which is what the loyalty button
                            // passes. That path opens the general scanner rather than a camera
                            // bound to a warehouse.
                            if (TextUtils.isEmpty(warehouseRef)) {
                                openFragmentOrActivity(ScanQRCodeActivity.class, new ScanQrFragment());
                            } else if (DBHelper.checkIfUserHasDeliveriesInWarehouse(warehouseRef)) {
                                startActivity(new Intent(MainActivity.this, CameraActivity.class).putExtra(WAREHOUSE_REF_EXTRA_KEY, warehouseRef));
                                AnalyticsHelper.sendEvent("success", "button Click", ResourceStrings.getString(2131887462));
                            } else {
                                showSimpleDialogWithTitle("", ResourceStrings.getString(2131890479), null);
                            }

                        }
                    });
                }

                @Override
                public void onDenied(final String[] permissions) {
                    // If no rationale would be shown and the camera was requested before, the
                    // dialog is shown instead of asking again. Otherwise the permission is
                    // requested once more.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[0]) && AppPreferences2.isCameraPermissionRequested()) {
                        showTitledTwoButtonDialog(ResourceStrings.getString(2131890337), ResourceStrings.getString(2131890336), null, null);
                    } else {
                        // showPermissionDeniedDialog ignores the result map, so the two-button
                        // dialog appears after this request whatever was granted.
                        requestPermissionsWithCallback(map -> showPermissionDeniedDialog(map), permissions);
                    }
                }
            });
        }
    }

    private void onTrackDeliveryClick(View view) {
        openTrackDelivery();
    }

    private void onNewsClick(View view) {
        openNewsList();
    }

    /**
     * Besides returning the answer, it hides the bonus badge whenever the user is not authorized
     * or the feature flag is off. That side effect is why refreshBannersSettings calls it and
     * drops the result.
     */
    private boolean isBoxykAvailable() {
        if (UserProfile.isAuthorized() && FeatureFlags.isShowBoxyck()) {
            Logger3.info("BOXYCK", "canShowBoxyk");
            return true;
        }

        toolbar.hideBoxykBadge();
        return false;
    }

    private void onAboutClick(View view) {
        openAboutCompany();
    }

    /**
     * The stored poll request is sent on tablets, and on phones only when no fragment is on top.
     * The JSON stays in preferences here, so it is checked again on each resume.
     */
    private void checkPollRequest() {
        String pollRequestJSON = AppPreferences2.getPollRequestJson();
        Logger3.debug("has pollRequest: " + pollRequestJSON + " 4NotificationActivity");
        if ((DeviceUtils.isTablet() || getCurrentFragmentClass() == null) && !TextUtils.isEmpty(pollRequestJSON)) {
            sendPollRequest(JsonMapper.fromJson(pollRequestJSON));
        }
    }

    private void onCreateDocumentClick(View view) {
        createDocument();
    }

    /**
     * Shows the cached count at once, then refreshes it from the server unless the call is
     * throttled. A successful result goes through handleBoxykResult, which stores the amount and
     * the request time.
     */
    private void loadBoxykBonus() {
        final int boxykCount = AppPreferences2.getBoxyCount();
        // If the cached count is 0 after an amount was already received in this process, the last
        // request time is cleared so the throttle below lets the call through. In any other case
        // the cached count is shown, formatted like "4.0" for showBoxykAmount to parse.
        if (boxykCount == 0 && !TextUtils.isEmpty(lastBoxykAmount)) {
            if (AppPreferences2.getBoxyRecentRequest() > 0L) {
                AppPreferences2.setBoxyRecentRequest(0L);
            }
        } else {
            showBoxykAmount(boxykCount + ".0", false);
        }

        // The throttle applies only when no retry is running. Example: a stored request at
        // 10:00:00 and a resume at 10:02:00 gives 120,000 ms, less than 300,000, so the call is
        // skipped; a resume at 10:06:00 lets it go out. A stored time of 0 always passes.
        if (boxykRetryCount == 3 && System.currentTimeMillis() - AppPreferences2.getBoxyRecentRequest() < BOXYCK_RETRY_DELAY_MS) {
            ToastHelper.showDebug("АРІ запит BOXYCK-ів не дозволено/обмежено");
            return;
        }

        toolbar.resetBoxykBadge();
        APIHelper.getShoppingBonuses(new Callback() {
            private void retry() {
                loadBoxykBonus();
            }

            @Override
            public void onFailure(Call call, Throwable error) {
                String errorMessage = error.getMessage();
                // Only failures whose message contains 504 are retried, after 512 ms, through
                // retry. retry re-enters loadBoxykBonus and skips the throttle because the counter
                // is below 3. Once the budget reaches zero, the counter stays there until a
                // response with a body arrives.
                if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("504")) {
                    boxykRetryCount -= 1;
                    if (boxykRetryCount > 0) {
                        NovaPoshtaApp.mainHandler.postDelayed(() -> retry(), 512L);
                        return;
                    }
                }
                // After a failure that is not retried, a cached count of zero becomes a dot badge;
                // otherwise the cached count is shown again.
                if (boxykCount == 0 && isBoxykAvailable()) {
                    toolbar.showBoxykDot();
                } else {
                    showBoxykAmount(boxykCount + ".0", false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response with no body leaves the badge as it was and does not change the retry
                // counter.
                if (response.body() != null) {
                    boxykRetryCount = 3;
                    handleBoxykResult(((BonusesResponse) response.body()).getResult());
                }
            }
        });
    }

    private void onShoppingClick(View view) {
        showShoppingPage();
    }

    /**
     * Restores the flag written by onSaveInstanceState. A missing bundle or key keeps the current
     * value, which is false on a new instance.
     */
    private void restoreAnimationFlag(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("anim")) {
            animationPlayed = savedInstanceState.getBoolean("anim");
        }
    }

    private void onCourierClick(View view) {
        openCourierOrder();
    }

    /**
     * Debounced toggle between expanded and collapsed. Any panel state other than expanded, such
     * as dragging, is treated as not expanded and leads to expanding.
     */
    private void togglePanelState() {
        if (!checkClickDebounce()) {
            return;
        }

        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887288));
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887290));
        }
    }

    private void onMoneyTransferClick(View view) {
        openMoneyTransfer();
    }

    private void openAboutCompany() {
        Intent intent = new Intent(this, AboutCompanyActivity.class);
        intent.putExtra("web_activity_title", ResourceStrings.getString(R.string.about_company));
        intent.putExtra("web_activity_type", AboutCompanyFragment.AboutType.ABOUT_UKR);
        startActivity(intent);
    }

    /**
     * Each fill method sets the image and texts of one tutorial page from configuration strings
     * and reports a screen view. fillTutorialPage decides which fill method a page gets.
     */
    private void fillContactlessPage(ImageView icon, TextView subHeader, TextView text) {
        icon.setImageResource(R.drawable.ilus_parcel_control);
        String subHeaderText = Status2.getStringByRes(2131887120);
        String descriptionText = Status2.getStringByRes(2131887118);

        subHeader.setText(subHeaderText);
        text.setText(descriptionText);

        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887513));
    }

    private void onSupportClick(View view) {
        openSupportCenter();
    }

    /**
     * Parses the amount as a float and truncates it, so "12.0" and "12.9" both give 12. Only
     * save=true, which is used for server results, writes the count to preferences. A non-numeric
     * amount is logged and nothing changes.
     */
    private void showBoxykAmount(String amount, boolean save) {
        try {
            int boxykCount = (int) Float.parseFloat(amount);
            if (save) {
                AppPreferences2.setBoxyCount(boxykCount);
            }

            if (isBoxykAvailable()) {
                toolbar.setBoxykAmountWithListener(boxykCount, view -> onPromoCodeClick(view));
            }

        } catch (NumberFormatException e) {
            Logger3.error(e);
        }
    }

    private void fillBoxykPage(ImageView icon, TextView header, TextView subHeader, TextView openBtn) {
        icon.setImageResource(R.drawable.ilus_cash_to_card);
        String headerText = Status2.getStringByRes(2131887115);
        String subHeaderText = Status2.getStringByRes(2131887113);
        header.setText(headerText);
        subHeader.setText(subHeaderText);
        // The button is only made visible here; this page attaches no click listener to it.
        if (hasPageW) {
            openBtn.setVisibility(View.VISIBLE);
        }

        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887514));
    }

    private void onDocumentationClick(View view) {
        openDocumentation();
    }

    /**
     * The enter-code button gets the create-document listener only when hasPageU is set.
     */
    private void fillPromoPage(ImageView icon, TextView subHeader, TextView text, TextView enterCodeBtn) {
        icon.setImageResource(R.drawable.ilus_create_en);
        String subHeaderText = Status2.getStringByRes(2131887126);
        String descriptionText = Status2.getStringByRes(2131887124);
        subHeader.setText(subHeaderText);
        text.setText(descriptionText);
        if (hasPageU) {
            enterCodeBtn.setVisibility(View.VISIBLE);
            enterCodeBtn.setOnClickListener(createDocumentListener);
        }

        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887515));
    }

    private void onContactlessClick(View view) {
        openContactlessInfo();
    }

    private void openSupportCenter() {
        startActivity(new Intent(this, SupportCenterActivity.class));
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887293));
        AnalyticsHelper3.logSimpleEvent("click_help_center");
    }

    private void fillPaymentPage(ImageView icon, TextView subHeader, TextView text) {
        icon.setImageResource(R.drawable.ilus_delivery_payment);
        String subHeaderText = Status2.getStringByRes(2131887138);
        String descriptionText = Status2.getStringByRes(2131887136);
        subHeader.setText(subHeaderText);
        text.setText(descriptionText);
        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887518));
    }

    private void onPanelToggleClick(View view) {
        togglePanelState();
    }

    private void openNewsList() {
        startActivity(new Intent(this, NewsListActivity.class));
    }

    /**
     * When hasPageX is set, the button becomes visible and opens registration.
     */
    private void fillBonusPage(ImageView icon, TextView subHeader, TextView text, TextView enterCodeBtn) {
        icon.setImageResource(R.drawable.ilus_registration);
        String subHeaderText = Status2.getStringByRes(2131887144);
        String descriptionText = Status2.getStringByRes(2131887142);
        subHeader.setText(subHeaderText);
        text.setText(descriptionText);
        if (hasPageX) {
            enterCodeBtn.setVisibility(View.VISIBLE);
            enterCodeBtn.setOnClickListener(registerClickListener);
        }

        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887519));
    }

    /**
     * Hiding the overlay also stores that it was seen, so onIntroFinished does not show it again.
     */
    private void onHelpLayoutClick(View view) {
        helpLayout.hide();
        AppPreferences2.setMainActivityHelp(true);
        updateTitleDrawable();
    }

    /**
     * Slides the header and subheader back to their resting places with an overshoot over 400 ms.
     * Only the subheader carries an end listener. Both share the same duration, so that listener
     * marks the end of this step and calls finishIntroAnimation with the parcels view and the logo
     * container.
     */
    private void animateIntroViews(final View view, final View header, final NPBoxLogoView npBoxLogoView) {
        OvershootInterpolator interpolator = new OvershootInterpolator();
        headerView.animate()
                .translationY(0.0F)
                .alpha(1.0F)
                .setInterpolator(interpolator)
                .setDuration(400L);
        subHeaderView.animate()
                .translationY(0.0F)
                .alpha(1.0F)
                .setInterpolator(interpolator)
                .setDuration(400L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The listener detaches itself so it runs the finish step only once.
                        animation.removeListener(this);
                        // If the intro is already marked as played, the final step is not run.
                        if (!animationPlayed) {
                            finishIntroAnimation(view, header, npBoxLogoView);
                        }
                    }
                });
    }

    /**
     * The share button needs both hasPageT and a non-empty tutorialShareLink.
     */
    private void fillRegisterPage(ImageView icon, TextView subHeader, TextView text, TextView shareBtn) {
        icon.setImageResource(R.drawable.ilus_np_shopping);
        String subHeaderText = Status2.getStringByRes(2131887149);
        String descriptionText = Status2.getStringByRes(2131887147);
        subHeader.setText(subHeaderText);
        text.setText(descriptionText);

        if (hasPageT && !TextUtils.isEmpty(tutorialShareLink)) {
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(shareTeaserListener);
        }

        AnalyticsHelper.sendScreenView(ResourceStrings.getString(2131887517));
    }

    /**
     * Does nothing; attached to the blocking view so its taps are consumed.
     */
    private static void onBlockingViewClick(View view) {
    }

    private void openDocumentation() {
        openFragmentOrActivity(DocumentationActivity.class, new DocumentationFragment());
    }

    /**
     * Called once per instantiated pager page. It fills the first entry in the list not yet marked
     * shown and marks it, so content follows the order in which pages are instantiated, not the
     * position argument. If every entry is already marked, the page keeps its layout defaults.
     */
    private void fillTutorialPage(final ArrayList pages, final ImageView icon, final TextView header, final TextView subHeader, final TextView btn) {
        for (TutorialPage page : (ArrayList<TutorialPage>) pages) {
            if (page.shown) {
                continue;
            }
            final String pageKey = page.pageKey;
            // Pairings as coded: pageKeyRegister uses fillBoxykPage, pageKeyDelivery
            // fillPaymentPage, pageKeyPayment fillPromoPage, pageKeyPromo fillRegisterPage,
            // pageKeyOffice fillBonusPage and pageKeyContactless fillContactlessPage. A key with
            // no branch, such as pageKeyBonus, is skipped and left unmarked.
            if (TextUtils.equals(pageKeyRegister, pageKey)) {
                btn.setText(ResourceStrings.getString(R.string.add_card_title));
                fillBoxykPage(icon, header, subHeader, btn);
                page.shown = true;
                break;
            }

            if (TextUtils.equals(pageKeyDelivery, pageKey)) {
                fillPaymentPage(icon, header, subHeader);
                page.shown = true;
                break;
            }

            if (TextUtils.equals(pageKeyPayment, pageKey)) {
                fillPromoPage(icon, header, subHeader, btn);
                page.shown = true;
                break;
            }

            if (TextUtils.equals(pageKeyPromo, pageKey)) {
                btn.setText(ResourceStrings.getString(2131890095));
                fillRegisterPage(icon, header, subHeader, btn);
                page.shown = true;
                break;
            }

            if (TextUtils.equals(pageKeyOffice, pageKey)) {
                btn.setText(ResourceStrings.getString(2131886919));
                fillBonusPage(icon, header, subHeader, btn);
                page.shown = true;
                break;
            }

            if (TextUtils.equals(pageKeyContactless, pageKey)) {
                fillContactlessPage(icon, header, subHeader);
                page.shown = true;
                break;
            }
        }

    }

    private void onMakeDocumentClick(View view) {
        makeDocumentFlow();
    }

    private void onCourierOrderClick(View view) {
        courierOrderFlow();
    }

    /**
     * Stores the current time first, so checkSecurityScreenDelay waits a full delay before asking
     * again. The mode extras are the negations of the profile flags: a user without a check
     * question gets question mode, and a user without a PIN gets PIN mode.
     */
    private void openSecurityQuestion() {
        AppPreferences2.setRecentSecurityQuestionTime(System.currentTimeMillis());
        Intent intent = new Intent(this, SecurityQuestionActivity.class);
        intent.putExtra("isQuestionMode", !UserProfile.getInstance().isCheckQuestion());
        intent.putExtra("isPinMode", !UserProfile.getInstance().isPinCode());
        startActivity(intent);
    }

    private void onWebShortcutClick(View view) {
        openWebPage();
    }

    /**
     * Tablets get the tablet registration screen; the phone intent is built either way.
     */
    private void onRegisterClick(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(DeviceUtils.isTablet() ? new Intent(this, RegisterTabletActivity.class) : intent);
    }

    /**
     * Opens document creation through openMainTab with the "createDoc" action. What happens
     * depends on sign-in state and device type there.
     */
    private void createDocument() {
        openMainTab("createDoc");
    }

    private void onFinishTutorialClick(View view) {
        dismissTutorialFromClick();
    }

    /**
     * Hides the badge, then counts on a background thread. countArrivedParcels shows the badge
     * again only for a positive count, so zero leaves it hidden.
     */
    private void updateArrivedParcelsBadge() {
        View badge = arrivedParcelsBadge;
        if (badge != null) {
            try {
                badge.setVisibility(View.GONE);
                BackgroundRunner.run("updateArrivedParcelsBadge_Thread", () -> countArrivedParcels());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

    }

    /**
     * Debounced. Collapses the panel before opening document creation and logs the click with
     * place main_page.
     */
    private void makeDocumentFlow() {
        if (!checkClickDebounce()) {
            return;
        }
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        openMainTab("createDoc");
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887277));

        Bundle bundle = new Bundle();
        bundle.putString("place", "main_page");
        AnalyticsHelper3.logEvent(bundle, "click_make_en");
    }

    private void onCreateDocumentMenuClick(View view) {
        openCreateDocumentAndTrack();
    }

    /**
     * Debounced. Collapses the panel, then opens the international web order when
     * updateInternationalCard found one, otherwise the tracking list built from stored documents.
     */
    private void courierOrderFlow() {
        if (!checkClickDebounce()) {
            return;
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (internationalAvailable) {
            openInternationalOrder();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887281));
        } else {
            loadStatusDocuments();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887285));
        }

    }

    private void onNextTutorialClick(View view) {
        nextTutorialPage();
    }

    private void openContactlessInfo() {
        openActivityWithBundle(ContactlessServiceInfoActivity.class, new ContactlessServiceInfoFragment(), new Bundle());
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887276));
    }

    /**
     * Bound to the button with id iad_tutorial_skip, whose tag is the page list set in
     * setupTutorial. refreshTutorialPages runs updateTutorialPage over every position and stores
     * the current version code for every page key. The whole tutorial therefore counts as seen
     * before it is hidden.
     */
    private void onRestartTutorialClick(View view) {
        refreshTutorialPages((ArrayList) view.getTag());
        dismissTutorialView();
    }

    /**
     * A courier order needs a profile; without one, a dialog leads to the login screen.
     */
    private void openCourierOrder() {
        if (!UserProfile.getInstance().isProfileSet()) {
            showSimpleDialogWithTitle(getString(R.string.attention_title), getString(2131890177), (dialog, which) -> MainActivity.this.onProfileDialogConfirm(dialog, which));
        } else {
            startActivity(new Intent(this, CourierActivity.class));
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887283));
            AnalyticsHelper3.logSimpleEvent("click_courier_order");
        }
    }

    /**
     * The share button is shown only when tutorialShareLink is non-empty, so the link is set
     * whenever this runs.
     */
    private void onShareClick(View view) {
        WebLauncher.open(this, tutorialShareLink);
    }

    /**
     * Debounced like the other panel actions; the panel is collapsed before the office search
     * opens.
     */
    private void openFindOffice() {
        if (!checkClickDebounce()) {
            return;
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        startActivity(new Intent(this, FindOfficeActivity.class));
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887278));
        AnalyticsHelper3.logSimpleEvent("click_find_office");
    }

    /**
     * Runs 2 s after onPostResume. Only when the window is shown does it check the security
     * question timer and possibly show the rate prompt.
     */
    private void checkSecurityScreen() {
        if (isWindowShown()) {
            checkSecurityScreenDelay();
            RateAppHelper.showIfDue(this, getClass().getSimpleName());
        }
    }

    /**
     * Passes moneyTransferLabel, read from configuration in refreshBannersSettings, to the
     * transfer screen.
     */
    private void openMoneyTransfer() {
        Intent intent = new Intent(this, MoneyTransferActivity.class);
        intent.putExtra("money_transfer_key", moneyTransferLabel);
        startActivity(intent);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887292));
    }

    /**
     * Confirming the notice stores the acceptance and re-enters the scan flow with the same
     * reference.
     */
    private void onQuickLoginConfirm(String warehouseRef, MaterialDialog dialog, DialogAction which) {
        AppPreferences2.setScanNoticeAccepted(true);
        requestCameraAndScan(warehouseRef);
    }

    /**
     * The URL comes from the square_menu configuration object and the title from getToolbarTitle,
     * which is null in this class.
     */
    private void openWebPage() {
        if (!checkClickDebounce()) {
            return;
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        Bundle bundle = new Bundle();
        bundle.putString("url", getTopLeftCornerLink());
        bundle.putString("title", getToolbarTitle());
        openActivityWithBundle(DeviceUtils.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), bundle);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887284));
    }

    /**
     * Request code 777 is matched in the ActivityResultEvent handler. The scanQrCodeOnLogin and
     * reference extras must come back in the result data for the scan to resume.
     */
    private void startLoginForResult(String warehouseRef, MaterialDialog dialog, DialogAction which) {
        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(this, LoginTabletActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }

        intent.putExtra("scanQrCodeOnLogin", true);
        intent.putExtra(WAREHOUSE_REF_EXTRA_KEY, warehouseRef);
        startActivityForResult(intent, 777);
    }

    /**
     * When configuration provides analytics data for tracking, that data is reported instead of
     * the plain button click.
     */
    private void openTrackDelivery() {
        if (!checkClickDebounce()) {
            return;
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        startActivity(new Intent(this, TrackDeliveryActivity.class));
        String remoteAnalyticsData = Status2.getStringByRes(2131887172);
        if (!TextUtils.isEmpty(remoteAnalyticsData)) {
            AnalyticsHelper.trackRemoteConfig(remoteAnalyticsData);
        } else {
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887287));
        }

    }

    private void onSwipeBackTab(View view) {
        toolbar.showPreviousTab();
    }

    /**
     * Each layout callback re-places the help overlay's pin points for the toolbar's left and
     * right buttons, then counts down the shared counter. Only the call that brings it to exactly
     * zero starts the intro; later calls leave it negative and do not start it again.
     */
    private void onToolbarLaidOut(AtomicInteger counter, final View containerView, final NPBoxLogoView logo, int width, int height) {
        helpLayout.setPrivateCabinetPinPoint(toolbar.getLeftButtonPoint(getStatusBarHeight()));
        helpLayout.setPrivateMessagesPinPoint(toolbar.getRightButtonPoint(getStatusBarHeight()));
        helpLayout.requestLayout();
        if (counter.decrementAndGet() == 0) {
            startIntroAnimation(parcelsView, containerView, logo);
        }
    }

    /**
     * Takes the first bonus entry of type BOXYCK and keeps its amount only if it parses as a
     * float. Any exception, including a null or non-numeric amount, leaves the amount empty. A
     * kept amount records the request time for the throttle, is remembered statically and saved;
     * an empty one shows a debug toast and the dot badge.
     */
    private void handleBoxykResult(BonusesResponse.Result result) {
        String amount = "";

        if (result != null) {
            try {
                List<BonusesResponse.Result.BonusDetail> bonuses = result.getBonuses();
                if (bonuses != null && !bonuses.isEmpty()) {
                    for (BonusesResponse.Result.BonusDetail detail : bonuses) {
                        if ("BOXYCK".equals(detail.getType())) {
                            String detailAmount = detail.getAmount();
                            // rejects an amount that is not a number
                            Float.parseFloat(detailAmount);
                            amount = detailAmount;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        if (!TextUtils.isEmpty(amount)) {
            AppPreferences2.setBoxyRecentRequest(System.currentTimeMillis());
            lastBoxykAmount = amount;
            this.showBoxykAmount(amount, true);
        } else {
            ToastHelper.showDebug("Помилка АРІ BOXYCK-ів");
            if (this.isBoxykAvailable()) {
                this.toolbar.showBoxykDot();
            }
        }
    }

    /**
     * The parallax offset is the panel container's width minus toolbarPadding, for example 1080 -
     * 56 = 1024 px.
     */
    private void onPanelLaidOut(AtomicInteger counter, final View containerView, final NPBoxLogoView logo, int width, int height) {
        slidingPanel.setParallaxOffset(width - toolbarPadding);
        if (counter.decrementAndGet() == 0) {
            startIntroAnimation(parcelsView, containerView, logo);
        }
    }

    /**
     * Routes an intent after the intro has finished, or when a new intent arrives.
     * Intent.getExtras returns a copy, and targetActivity and clickAction are then removed from
     * the intent itself. Handling the same intent a second time will not open the target again,
     * while this call still sees those keys.
     */
    void handleIntent(Intent intent) {
        Logger3.debug("handleIntent");
        Bundle bundle = intent.getExtras();
        intent.removeExtra("targetActivity");
        intent.removeExtra("clickAction");
        if (bundle != null) {
            // Push payloads are handed to PushMessageHandler and the method returns early,
            // skipping the tutorial setup and sensor registration below.
            if (bundle.containsKey("google.message_id")) {
                Logger3.debug("removing google.message_id");
                PushMessageHandler.handlePush(bundle, this);
                bundle.remove("google.message_id");
                return;
            }

            Logger3.info("handleIntent", "" + bundle.containsKey(WAREHOUSE_REF_EXTRA_KEY));

            if (bundle.containsKey("targetActivity")) {
                Logger3.debug("has Target Activity: " + bundle.getSerializable("targetActivity"));
                try {
                    Class target = (Class) bundle.getSerializable("targetActivity");
                    // Only classes in OWN_TARGETS are opened. Anything else, including null or a
                    // value that is not a Class, throws and lands in the catch below, which logs
                    // and opens nothing.
                    if (!OWN_TARGETS.contains(target)) {
                        throw new SecurityException("not a screen this app sends here");
                    }
                    if (BaseFragment.class.isAssignableFrom(target)) {
                        // Tablets hand a fragment: it is shown in this screen, the extras as its arguments.
                        openActivityWithBundle(null, (BaseFragment) target.newInstance(), bundle);
                    } else {
                        // Activity targets receive every extra of the copied bundle, including
                        // targetActivity itself.
                        Intent targetIntent = new Intent(this, target);
                        targetIntent.putExtras(bundle);
                        startActivity(targetIntent);
                    }
                } catch (Exception e) {
                    Logger3.warn("(Class) extras.getSerializable(KEY_EXTRAS_TARGET_ACTIVITY) can't be shown: " + e);
                }
            } else if (bundle.containsKey(WAREHOUSE_REF_EXTRA_KEY) && Status2.isQrScanEnabled()) {
                requestCameraAndScan(bundle.getString(WAREHOUSE_REF_EXTRA_KEY));
            }
        }
        // Reached for every intent except push payloads, so on a first start the tutorial is set
        // up right after the intro.
        setupTutorial();
        ((NovaPoshtaApp) this.getApplication()).registerSensorListener();
    }

    /**
     * Records the parcels view's width as the base of its start offset before counting down.
     */
    private void onParcelsLaidOut(AtomicInteger counter, final View containerView, final NPBoxLogoView logo, int width, int height) {
        bottomOffset = width;
        if (counter.decrementAndGet() == 0) {
            startIntroAnimation(parcelsView, containerView, logo);
        }
    }

    /**
     * Sets the buttons for the selected position and stores the current version code under the
     * page's key. That stored value keeps setupTutorial from offering the page again in this
     * version.
     */
    private void updateTutorialPage(int position, final ArrayList pages) {
        tutorialCurrentPage = position;
        // On the last page only the done button acts, and the previous button is invisible but
        // still takes space. On other pages the previous and next buttons work and done is hidden.
        if (position == tutorialPageCount - 1) {
            tutorialPrevButton.setVisibility(View.INVISIBLE);
            tutorialPrevButton.setOnClickListener(null);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialNextButton.setOnClickListener(null);
            tutorialDoneButton.setVisibility(View.VISIBLE);
            tutorialDoneButton.setOnClickListener(finishTutorialListener);
        } else {
            tutorialPrevButton.setVisibility(View.VISIBLE);
            tutorialPrevButton.setOnClickListener(restartTutorialListener);
            tutorialNextButton.setVisibility(View.VISIBLE);
            tutorialNextButton.setOnClickListener(nextTutorialListener);
            tutorialDoneButton.setVisibility(tutorialPageCount <= 1 ? View.INVISIBLE : View.GONE);
            tutorialDoneButton.setOnClickListener(null);
        }

        // Matching is by key; a key with no branch stores nothing.
        TutorialPage page = (TutorialPage) pages.get(position);
        String pageKey = page.pageKey;
        if (TextUtils.equals(pageKey, pageKeyDelivery)) {
            PreferenceStore.getInstance().putInt(pageKeyDelivery, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyPromo)) {
            PreferenceStore.getInstance().putInt(pageKeyPromo, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyPayment)) {
            PreferenceStore.getInstance().putInt(pageKeyPayment, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyBonus)) {
            PreferenceStore.getInstance().putInt(pageKeyBonus, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyOffice)) {
            PreferenceStore.getInstance().putInt(pageKeyOffice, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyContactless)) {
            PreferenceStore.getInstance().putInt(pageKeyContactless, appVersionCode);
        } else if (TextUtils.equals(pageKey, pageKeyRegister)) {
            PreferenceStore.getInstance().putInt(pageKeyRegister, appVersionCode);
        }

    }

    /**
     * Records the logo container's width, which startIntroAnimation uses to centre it.
     */
    private void onLogoContainerLaidOut(AtomicInteger counter, final View containerView, final NPBoxLogoView logo, int width, int height) {
        logoContainerWidth = width;
        if (counter.decrementAndGet() == 0) {
            startIntroAnimation(parcelsView, containerView, logo);
        }
    }

    private void onBoxLogoLaidOut(AtomicInteger counter, final View containerView, final NPBoxLogoView logo, int width, int height) {
        if (counter.decrementAndGet() == 0) {
            startIntroAnimation(parcelsView, containerView, logo);
        }
    }

    /**
     * Called from the GIF's animation listener. Clearing the drawable removes the GIF, and the
     * logo view then reveals the header views at the measured logo size. The loop number is not
     * used.
     */
    private void showLogoAfterGif(View logo, int loopNumber) {
        this.gifView.setImageDrawable(null);
        ((NPBoxLogoView) logo).revealViews(this.headerView, this.subHeaderView, this.logoWidth, (int) this.logoHeight);
    }

    /**
     * On a logo tap, plays a looping GIF chosen at random and reveals the headers from the GIF
     * listener. If the asset cannot be opened, the views animate in without a GIF. The tap is
     * logged in either case.
     */
    private void playRandomGifAnimation(final View logo) {
        try {
            AppVersionCleanup.release();

            Random randomGenerator = new Random();
            // nextInt(length) returns 0 to length - 1, so with four entries the index is 0 to 3.
            int randomIndex = randomGenerator.nextInt(LOOP_GIF_ASSETS.length);
            GifDrawable randomGif = new GifDrawable(this.getAssets(), LOOP_GIF_ASSETS[randomIndex]);

            randomGif.addAnimationListener(loopNumber -> this.showLogoAfterGif(logo, loopNumber));

            ((NPBoxLogoView) logo).transitionBoxesFirstAndThenSetImageBackgroundInViews(this.headerView, this.subHeaderView, this.logoWidth, (int) this.logoHeight, this.gifView, randomGif);
        } catch (IOException e) {
            ((NPBoxLogoView) logo).hideViewsThenAnimateIn(this.headerView, this.subHeaderView, this.logoWidth, (int) this.logoHeight);
        }
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887280));
    }

    /**
     * Runs on each resume. With an authorized user, the game enabled and a valid config, the
     * animation plays once from the start. The listener then hides it at the end and schedules a
     * replay after the config's hidden time; a cancel or a pause stops the cycle. Otherwise the
     * view is hidden, or an invalid-config error is reported.
     */
    private void loadSendyGame() {
        final LottieAnimationView sendyView = (LottieAnimationView) this.findViewById(R.id.aniSandyBirthdayGame);
        if (sendyView == null) {
            ErrorLogger.log(new NullPointerException("Sendy view is null (not found)"));
            return;
        }

        if (UserProfile.isAuthorized() && Status2.isBirthdayGameEnabled()) {
            final BirthdayGameConfig gameConfig = Status2.getBirthdayGameConfig();
            if (gameConfig != null
                    && gameConfig.isValid()) {
                sendyView.setAnimation(gameConfig.getAnimeRes());
                View.OnClickListener gameClickListener = (v) -> {
                    this.onSendyClick(gameConfig, v);
                };
                Runnable animationReplayRunnable = () -> {
                    this.replaySendyAnimation(sendyView, gameClickListener);
                };

                // The listener is added only once, and keeps the click listener and replay
                // runnable created on that first call.
                if (this.sendyAnimationView == null) {
                    this.sendyAnimationView = sendyView;
                    final long hiddenDelay = gameConfig.getHiddenTime();
                    sendyView.addAnimatorListener(new Animator.AnimatorListener() {
                        private void runOnUi(Runnable runnable) {
                            runOnUiThread(runnable);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            MainActivity.this.sendyAnimationCancelled = true;
                            sendyView.setVisibility(View.GONE);
                            sendyView.setOnClickListener(null);
                            sendyView.setSoundEffectsEnabled(false);
                            Logger3.info("SandyBirthdayGame", "onAnimationCancel()");
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            sendyView.setVisibility(View.VISIBLE);
                            sendyView.setOnClickListener(gameClickListener);
                            sendyView.setSoundEffectsEnabled(true);
                            MainActivity.this.sendyAnimationCancelled = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Logger3.info("SandyBirthdayGame", "onAnimationEnd(): isAnimationCancelled: " + MainActivity.this.sendyAnimationCancelled);
                            sendyView.setVisibility(View.INVISIBLE);
                            sendyView.setOnClickListener(null);
                            sendyView.setSoundEffectsEnabled(false);
                            // A replay is scheduled only if the run ended on its own while the
                            // screen is resumed. The delay is the config's hidden time in ms.
                            if (!MainActivity.this.sendyAnimationCancelled && !MainActivity.this.activityPaused) {
                                NovaPoshtaApp.mainHandler.postDelayed(() -> {
                                    this.runOnUi(animationReplayRunnable);
                                }, hiddenDelay);
                            } else {
                                NovaPoshtaApp.mainHandler.removeCallbacks(animationReplayRunnable);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }

                sendyView.setVisibility(View.VISIBLE);
                // A repeat count of 0 means one play per start; the end listener drives the
                // replays instead.
                sendyView.setRepeatCount(0);
                sendyView.setRepeatMode(LottieDrawable.RESTART);
                sendyView.setProgress(0.0F);
                sendyView.playAnimation();
                AnalyticsHelper.sendEvent("SendyAppear", "event", "Sendy");
                AnalyticsHelper3.logSimpleEvent("SendyAppear");
            } else {
                ToastHelper.showDebug("SandyAnime: gameConfig invalid!");
                Logger3.info("SandyBirthdayGame", "gameConfig: invalid");
                final GameErrorType errorType = GameErrorType.InvalidConfig;
                // The error bundle always carries three flags, and only the invalid-config flag is
                // true.
                AnalyticsHelper.sendEvent("SendyGameError", "event", errorType.getKey());
                Bundle bundle = new Bundle();
                bundle.putBoolean(GameErrorType.WebViewError.getKey(), false);
                bundle.putBoolean(GameErrorType.NoInternet.getKey(), false);
                bundle.putBoolean(errorType.getKey(), true);
                AnalyticsHelper3.logEvent(bundle, "SendyGameError");
            }
        } else {
            // For guests, or when the game is disabled, the view is hidden completely.
            sendyView.setVisibility(View.GONE);
            Logger3.info("SandyBirthdayGame", "can_play_game: false");
        }
    }

    private void onPromoCodeClick(View view) {
        openPromoCodes();
    }

    /**
     * Shows a valid donate banner, otherwise a configured teaser, and for a new-app teaser the
     * bonus title in the toolbar. A valid donate config takes precedence. The teaser branch, which
     * hides the donate banner, runs only without one.
     */
    private void refreshBanners() {
        // Calls run one at a time while holding the activity's monitor.
        synchronized (MainActivity.this) {
            final ClickableBannerView donateBannerView = (ClickableBannerView) this.findViewById(R.id.cbv_banner);
            final View teaserView = this.findViewById(2131364061);
            final DonateData donateData = Status2.getDonateData();
            if (donateData != null && donateData.isValid()) {
                if (donateBannerView == null) {
                    return;
                }

                donateBannerView.setVisibility(View.VISIBLE);
                donateBannerView.setTitle(donateData.getTitle());
                donateBannerView.setSubtitle(donateData.getSubtitle());
                donateBannerView.setPercent(donateData.getPercent());
                donateBannerView.updateBannerType();
                donateBannerView.setOnBannerClick(() -> this.onDonateBannerClick(donateData));
            } else {
                if (donateBannerView != null) {
                    donateBannerView.setVisibility(View.GONE);
                }

                if (teaserView == null) {
                    return;
                }

                TeaserConfig teaserConfig = Status2.getTeaserConfig();
                if (teaserConfig == null) {
                    teaserView.setVisibility(View.GONE);
                    return;
                }

                // If the teaser equals the one already bound, nothing is rebound, including the
                // click listener and bonus title set further down.
                if (teaserConfig.equals(this.lastTeaserConfig)) {
                    return;
                }

                String url = teaserConfig.getUrl();
                Boolean authorizedOnly = teaserConfig.getAuthorizedOnly();
                // A null authorizedOnly counts as true, so a guest sees the teaser only when it is
                // explicitly false.
                if (!UserProfile.isAuthorized() && (authorizedOnly == null || authorizedOnly)) {
                    teaserView.setVisibility(View.GONE);
                    return;
                }

                // Teasers pointing at the new-app URL prefix also need their own enable flag.
                if (url.startsWith(LimitsConfig.NEW_APP_URL_PREFIX) && !Status2.isNewAppTeaserEnabled()) {
                    teaserView.setVisibility(View.GONE);
                    return;
                }

                TextView title = (TextView) teaserView.findViewById(2131364063);
                TextView subtitle = (TextView) teaserView.findViewById(2131364062);
                ImageView icon = (ImageView) teaserView.findViewById(androidx.media.R.id.icon);
                String imageUrl = teaserConfig.getImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageView imageView = (ImageView) teaserView.findViewById(R.id.img);
                    // An image name without a dot gets ".png" appended: banner_a becomes
                    // banner_a.png, while banner_a.jpg is used as is.
                    String extension = (!imageUrl.contains(".")) ?
                            imageUrl + ".png" :
                            imageUrl;

                    // The texts, icon and recorded teaser are set in onTeaserImageLoaded. Until
                    // that callback runs, lastTeaserConfig keeps its old value, so a later refresh
                    // can bind the teaser again.
                    StorageImageLoader.loadTeaserImageWithCallback(extension, imageView, () -> onTeaserImageLoaded(title, subtitle, icon, teaserView, teaserConfig));
                } else {
                    // Without an image, the optional colour is applied to the background, which is
                    // cast to GradientDrawable.
                    if (teaserConfig.hasValidColor()) {
                        GradientDrawable background = (GradientDrawable) teaserView.getBackground();
                        background.setColor(Color.parseColor(teaserConfig.getColor()));
                    }

                    title.setText(teaserConfig.getTitle());
                    subtitle.setText(teaserConfig.getSubtitle());
                    if (!TextUtils.isEmpty(teaserConfig.getIconUrl())) {
                        StorageImageLoader.loadTeaserImage(teaserConfig.getIconUrl(), icon);
                    }
                    teaserView.setVisibility(View.VISIBLE);
                    lastTeaserConfig = teaserConfig;
                }

                final boolean newAppTeaser = teaserConfig.isNewAppTeaser();
                // The click listener is set whether or not the image has loaded. It opens the
                // teaser URL with the teaser's external flag.
                teaserView.setOnClickListener((v) -> {
                    this.onTeaserClick(url, teaserConfig, newAppTeaser, v);
                });
                // The bonus title replaces the toolbar title only for a new-app teaser, an
                // authorized user and a config that enables it.
                if (newAppTeaser && UserProfile.isAuthorized()) {
                    BonusDeliveryConfig bonusDeliveryConfig = Status2.getBonusDeliveryConfig();
                    if (bonusDeliveryConfig != null && bonusDeliveryConfig.isToolbarEnabled()) {
                        final String bonusTitle = bonusDeliveryConfig.getTitle();
                        SpannableString titleSpannable = new SpannableString(bonusTitle);
                        // The bold span covers the whole title, from 0 to its length.
                        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, bonusTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (bonusDeliveryConfig.getUseDoubleToolbar()) {
                            this.toolbar.setDoubleTitleText(titleSpannable, bonusDeliveryConfig.getSubtitle());
                            this.toolbar.setDoubleTitleClickListener((v) -> {
                                this.onBonusToolbarDoubleClick(bonusDeliveryConfig, bonusTitle, v);
                            });
                        } else {
                            this.toolbar.setTitleCentered(titleSpannable);
                            this.toolbar.setTitleClickListener((v) -> {
                                this.onBonusToolbarTitleClick(bonusDeliveryConfig, bonusTitle, v);
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing null makes the scan flow open the general QR scanner.
     */
    private void onLoyaltyCardClick(View view) {
        requestCameraAndScan(null);
    }

    private void showArrivedCount(int amount) {
        this.arrivedParcelsBadge.setVisibility(View.VISIBLE);
        this.arrivedParcelsCount.setText(String.valueOf(amount));
    }

    /**
     * Runs on a background thread; only a positive count is posted to the UI thread.
     */
    private void countArrivedParcels() {
        final int count = DBHelper.findStatusDocumentsArrived();
        if (count > 0) {
            this.runOnUiThread(() -> this.showArrivedCount(count));
        }

    }

    private void setNewsCount(int unreadNewsCount) {
        this.newsBadge.setCount(unreadNewsCount);
    }

    /**
     * Confirming the birthday dialog starts SecurityQuestionHelper. canProceed always allows it,
     * and after an answer the security question screen opens on the UI thread.
     */
    private void onSecurityDialogConfirm(MaterialDialog dialog, DialogAction which) {
        SecurityQuestionHelper.show(this, new SecurityQuestionHelper.Callback() {
            private void showSecurityQuestionOnUi() {
                openSecurityQuestion();
            }

            @Override
            public boolean canProceed() {
                return true;
            }

            @Override
            public void onAnswered(String answer) {
                runOnUiThread(() -> showSecurityQuestionOnUi());
            }
        });
    }

    /**
     * Runs on a background thread through updateNewsCountAsync. An exception while counting is
     * dropped and the badge keeps its previous count.
     */
    private void loadUnreadNewsCount() {
        try {
            int count = DBHelper.findAllOfUnreadedNews(NewsUa.class);
            this.runOnUiThread(() -> this.setNewsCount(count));
        } catch (Exception e) {
        }

    }

    /**
     * Callback of DocumentStatusLoader: hides progress and opens tracking with the loaded list.
     */
    private void onDocumentsLoaded(ArrayList documentsList) {
        this.hideProgressOnUi();
        this.openTrackWithDocuments(documentsList);
    }

    private void onProfileDialogConfirm(MaterialDialog dialog, DialogAction which) {
        this.openLoginScreen();
    }

    /**
     * The tutorial is skipped unless it is allowed in preferences; version 413 never skips it.
     */
    private boolean shouldSkipTutorial() {
        // For version code 413 this always returns false, so only the per-page stored versions
        // limit the tutorial in that build.
        if (AppVersion.getVersionCode(NovaPoshtaApp.getAppContext()) == 413) {
            return false;
        }
        // In other versions the tutorial is skipped when it was last set up for this same version
        // code. setupTutorial writes that value once it has built the pager.
        return AppPreferences2.getLastIadTutorialVersion() == AppVersion.getVersionCode(NovaPoshtaApp.getAppContext());
    }

    /**
     * Adds top margin for lines beyond two: a 4-line title with a 12 px dimension gets 2 × 12 = 24
     * px. With two lines or fewer the margin is left untouched. It needs the laid-out line count,
     * which is why updateInternationalCard posts it.
     */
    private static void adjustTitleMargin(TextView textView) {
        int extraLines = textView.getLineCount() - 2;
        if (extraLines > 0) {
            int topMargin = extraLines * ResourceStrings.getDimensionPixelSize(2131166282);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            textView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Offline, shows the network dialog. Online, opens the fixed promo code page in the tablet or
     * phone web view.
     */
    private void openPromoCodes() {
        if (!NovaPoshtaApp.isOnline()) {
            showNetworkDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://promo.example/promocodes?webviewmode=shopping");
            openActivityWithBundle(DeviceUtils.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), bundle);
        }
    }

    /**
     * Opens the game URL in a web view in game mode with a close button; offline, it shows the
     * network dialog instead.
     */
    private void onSendyClick(BirthdayGameConfig gameConfig, View animationView) {
        if (!NovaPoshtaApp.isOnline()) {
            this.showNetworkDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", gameConfig.getUrl());
            bundle.putBoolean("ShowError", false);
            bundle.putBoolean("ToolBarCloseButton", true);
            bundle.putBoolean("ShowGameError", true);
            bundle.putBoolean("GameMode", true);
            openActivityWithBundle(DeviceUtils.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), bundle);
            AnalyticsHelper.trackButtonClick("SendyTap");
            AnalyticsHelper3.logSimpleEvent("SendyTap");
        }
    }

    /**
     * Drops the replay if the screen is paused or the animation is already running. This covers a
     * delayed post that arrives after onPause.
     */
    private void replaySendyAnimation(LottieAnimationView sendyView, View.OnClickListener clickListener) {
        Logger3.info("SandyBirthdayGame", "Replay, isActivityPaused: " + activityPaused);
        if (!activityPaused && !sendyView.isAnimating()) {
            sendyView.setVisibility(View.VISIBLE);
            sendyView.setOnClickListener(clickListener);
            sendyView.setSoundEffectsEnabled(true);
            sendyView.setProgress(0.0F);
            sendyView.playAnimation();
        }
    }

    /**
     * For image teasers, the text and icon are hidden and the background is made transparent. The
     * teaser is then shown and recorded as bound.
     */
    private Unit onTeaserImageLoaded(TextView title, TextView subtitle, ImageView icon, View teaserView, TeaserConfig teaserConfig) {
        title.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        teaserView.setVisibility(View.VISIBLE);
        this.lastTeaserConfig = teaserConfig;
        GradientDrawable background = (GradientDrawable) teaserView.getBackground();
        background.setColor(Color.TRANSPARENT);
        return null;
    }

    private void onTeaserClick(String url, TeaserConfig teaserConfig, boolean newAppTeaser, View teaserView) {
        this.openUrlOrBrowser(url, teaserConfig.isExternal(), teaserConfig.getTitle(), newAppTeaser);
    }

    /**
     * Last intro step: the header and container slide to their resting places while the toolbar
     * fades in over 550 ms. The toolbar's end listener calls onIntroFinished.
     */
    void finishIntroAnimation(View containerView, final View header, final NPBoxLogoView logo) {
        header.animate().setDuration(550L).translationY(0.0F);
        containerView.animate().setDuration(550L).translationY(0.0F);
        this.toolbar.animate().alpha(1.0F).setDuration(550L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                onIntroFinished(logo);
            }
        });
    }

    /**
     * Hides the tutorial before opening document creation, so it is not left over the screen on
     * return.
     */
    void openCreateDocumentAndTrack() {
        this.hideTutorialView();
        this.openMainTab("createDoc");
    }

    void dismissTutorialFromClick() {
        this.hideTutorialView();
    }

    /**
     * Moves one page forward. The next button is gone on the last page, so this is reached only
     * from earlier pages.
     */
    void nextTutorialPage() {
        this.tutorialPager.setCurrentItem(this.tutorialCurrentPage + 1);
    }

    void dismissTutorialView() {
        this.hideTutorialView();
    }

    void initHooks() {
    }

    public void openMainTab(String action) {
        openMainTabWithArgs(action, null);
    }

    /**
     * A null list does nothing. Otherwise every position runs through updateTutorialPage in order,
     * so the buttons end in their last-page state.
     */
    void refreshTutorialPages(ArrayList items) {
        if (items == null) {
            return;
        }

        for (int position = 0; position < items.size(); ++position) {
            this.updateTutorialPage(position, items);
        }
    }

    /**
     * On a signed-in tablet, clears the fragment stack, then either hands the action to a visible
     * DocumentListFragment through an ExtrasActionEvent or pushes a new one with the action and
     * optional extras as arguments. On a signed-in phone, opens the consignment screen. Without
     * sign-in, a simple profile dismisses the action dialog; otherwise a retry snackbar appears
     * whose action shows the previous toolbar tab.
     */
    public void openMainTabWithArgs(String action, Bundle extras) {
        if (UserProfile.isAuthorized()) {
            if (DeviceUtils.isTablet()) {
                this.clearFragmentStack();
                Bundle arguments = new Bundle();
                arguments.putString("Extras_Action", action);
                if (extras != null) {
                    arguments.putBundle("Extra_Arguments", extras);
                }

                BaseActivity tabletActivity = (MainTabletActivity) this;
                if (tabletActivity.isFragmentVisible(DocumentListFragment.class)) {
                    EventBus2.getDefault().post(new ExtrasActionEvent(action));
                } else {
                    DocumentListFragment docs = new DocumentListFragment();
                    docs.setArguments(arguments);
                    tabletActivity.showFragmentInStack(docs);
                }
            } else {
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887363));
                openFragmentOrActivity(ConsignmentActivity.class, new CreateDocumentFragment());
            }
        } else if (UserProfile.getInstance().isProfileSimpleSet()) {
            dismissActionDialog();
        } else {
            showRetrySnackbar(view -> onSwipeBackTab(view));
        }

    }

    /**
     * Must run after initMainViews and initToolbarButtons, since it observes the toolbar, parcels
     * view and help layout those methods set. It registers five layout observers that share one
     * countdown and places the help pin point. On phones it also turns horizontal swipes into
     * toolbar tab changes.
     */
    void initViews() {
        this.toolbarPadding = ResourceStrings.getDimension(2131166249);
        screenCenterY = VersionUtils.getScreenHeight() / 2;
        final View logoContainer = this.findViewById(2131363161);
        final View actionBarContainer = this.findViewById(2131363245);
        final NPBoxLogoView logo = (NPBoxLogoView) this.findViewById(R.id.box_view);
        logo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        logo.setScaleX(0.9F);
        logo.setScaleY(0.9F);
        this.headerView = this.findViewById(R.id.img_np_title_left);
        this.subHeaderView = this.findViewById(R.id.img_np_title_right);
        this.hiddenOverlay = this.findViewById(2131364110);
        this.hiddenOverlay.setVisibility(View.GONE);
        // the intro animation starts once all five views have been laid out
        AtomicInteger pendingLayouts = new AtomicInteger(5);
        LayoutChangeListener.observe(this.toolbar, (w, h) -> {
            this.onToolbarLaidOut(pendingLayouts, logoContainer, logo, w, h);
        });
        LayoutChangeListener.observe(actionBarContainer, (w, h) -> {
            this.onPanelLaidOut(pendingLayouts, logoContainer, logo, w, h);
        });
        LayoutChangeListener.observe(this.parcelsView, (w, h) -> {
            this.onParcelsLaidOut(pendingLayouts, logoContainer, logo, w, h);
        });
        LayoutChangeListener.observe(logoContainer, (w, h) -> {
            this.onLogoContainerLaidOut(pendingLayouts, logoContainer, logo, w, h);
        });
        // The about pin point sits at mid-width, toolbarPadding plus a quarter of it above the
        // bottom, shifted down by the status bar. With height 2000, padding 56 and a 63 px status
        // bar, y is 2000 - 56 - 14 + 63 = 1993.
        this.helpLayout.setAboutPinPoint(new Point(VersionUtils.getScreenWidth() / 2, VersionUtils.getScreenHeight() - this.toolbarPadding - this.toolbarPadding / 4 + getStatusBarHeight()));
        this.helpLayout.requestLayout();
        LayoutChangeListener.observe(logo, (w, h) -> {
            this.onBoxLogoLaidOut(pendingLayouts, logoContainer, logo, w, h);
        });
        // On phones, swipes on the logo container and on the panel both go right to the next tab
        // and left to the previous one.
        if (!DeviceUtils.isTablet()) {
            logoContainer.setOnTouchListener(new SwipeTouchListener(this) {
                @Override
                public void onSwipeUp() {
                    super.onSwipeUp();
                }

                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                    AnalyticsHelper.sendEvent("swipe", "event", ResourceStrings.getString(2131887415));
                    MainActivity.this.toolbar.showNextTab();
                }

                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    AnalyticsHelper.sendEvent("swipe", "event", ResourceStrings.getString(2131887416));
                    MainActivity.this.toolbar.showPreviousTab();
                }

                @Override
                public void onSwipeDown() {
                    super.onSwipeDown();
                }
            });
            this.slidingPanel.setTouchEnabled(true);
            this.slidingPanel.setOnHorizontalSwipeListener(new NPSlidingUpPanelLayout.HorizontalSwipeListener() {
                @Override
                public void onSwipeLeft() {
                    AnalyticsHelper.sendEvent("swipe", "event", ResourceStrings.getString(2131887415));
                    MainActivity.this.toolbar.showPreviousTab();
                }

                @Override
                public void onSwipeRight() {
                    AnalyticsHelper.sendEvent("swipe", "event", ResourceStrings.getString(2131887416));
                    MainActivity.this.toolbar.showNextTab();
                }
            });
        }

    }

    /**
     * Asks for the security question once the configured delay has passed since it was last shown.
     * The delay is security_screen_delay in minutes, and 0 is read as 30.
     */
    void checkSecurityScreenDelay() {
        if (!UserProfile.isAuthorized()) {
            return;
        }

        int bullshitMinutes = 30;
        long minutes = Status2.getLong("security_screen_delay");
        if (minutes == 0L) {
            minutes = bullshitMinutes;
        }

        // Example: last shown at time T with a 30-minute delay, the check passes only after T +
        // 1,800,000 ms.
        long nextOverdueDateInMs = AppPreferences2.getRecentSecurityQuestionTime() + minutes * 60000L;
        // Also requires that the profile lacks a check question or a PIN, and that a configuration
        // flag is on.
        if (System.currentTimeMillis() > nextOverdueDateInMs
                && UserProfile.isAuthorized()
                && (!UserProfile.getInstance().isCheckQuestion() || !UserProfile.getInstance().isPinCode())
                && Status2.getBoolean(ResourceStrings.getString(2131890634))) {
            // A birthday that is empty or starts with 0001 counts as not set, so the user is first
            // asked to set it.
            if (!TextUtils.isEmpty(UserProfile.getInstance().birthDay) && !UserProfile.getInstance().birthDay.startsWith("0001")) {
                openSecurityQuestion();
            } else {
                showSimpleDialogWithTitle(getString(R.string.birthday_title), getString(R.string.birthday_need_set), (dialog, which) -> MainActivity.this.onSecurityDialogConfirm(dialog, which));
            }
        }

    }

    void hideTutorialView() {
        tutorialView.setVisibility(View.GONE);
    }

    /**
     * Each tap plays a random GIF. The listener is set once the intro has finished or was already
     * played.
     */
    void setLogoClickListener(View logo) {
        logo.setOnClickListener((v) -> {
            this.playRandomGifAnimation(v);
        });
    }

    /**
     * Builds the international order URL from the configured link, appending source, senderPhone
     * and locale after a "?". The link must therefore not already contain a query string. Any
     * exception, such as a missing order, is logged and nothing opens.
     */
    protected void openInternationalOrder() {
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("place", "main_page");
        AnalyticsHelper3.logEvent(analyticsBundle, "click_make_men");

        try {
            Intent intent = new Intent(this, ua.selnezo.webview.WebViewActivity.class);
            // JSON with the user's phone digits in international format, plus editable and
            // visibility flags set to true.
            JsonObject senderPhone = new JsonObject();
            senderPhone.addProperty("value", UserProfile.getInstance().getOnlyDigitsPhoneNumberInInternationalFormat());
            senderPhone.addProperty("editable", Boolean.TRUE);
            senderPhone.addProperty("visibility", Boolean.TRUE);
            StringBuilder url = new StringBuilder(internationalOrder.getLink());
            url.append("?source=uamobile");
            url.append("&senderPhone=");
            // Base64 without line breaks, then +, / and = become ., _ and -, so the value needs no
            // escaping in the query. For example, ab+c/d== becomes ab.c_d--.
            url.append(Base64.encodeToString(senderPhone.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).replace('+', '.').replace('/', '_').replace('=', '-'));
            url.append("&locale=");
            url.append(NovaPoshtaApp.getLocale());
            intent.putExtra("url", url.toString());
            intent.putExtra("hide_title", true);
            // The cookie URL is just the scheme and host of the final URL.
            intent.putExtra("cookieUrl", Uri.parse(url.toString()).getScheme() + "://" + Uri.parse(url.toString()).getHost());
            intent.putExtra("open_webview_time", System.currentTimeMillis());
            intent.putExtra("handle_back_click_by_frame", true);
            // Tablets open the tablet web view with the same extras; phones start the intent
            // directly.
            if (DeviceUtils.isTablet()) {
                openActivityWithBundle(WebViewTabletActivity.class, new WebViewFragment(), intent.getExtras());
            } else {
                startActivity(intent);
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Builds the tutorial pager once per instance, when tutorials are enabled and not skipped for
     * this version. Pages are chosen from configuration flags and the stored per-page versions,
     * and the pager and its buttons are wired. The version code is then stored, so
     * shouldSkipTutorial returns true for the rest of this version.
     */
    void setupTutorial() {
        Logger3.debug("mIsTutorEnabled: " + tutorEnabled + " called from " + Logger3.getCallerInfo());
        if (tutorialView != null || !tutorEnabled || shouldSkipTutorial()) {
            return;
        }

        final ArrayList<TutorialPage> pages = new ArrayList<>();
        // Each page needs its flag on and a stored version different from appVersionCode; for
        // example, stored 499 with current 500 shows the page. The non-short-circuit & evaluates
        // both sides every time.
        boolean showSafeDelivery = Status2.getBoolean(pageKeyDelivery) & appVersionCode != PreferenceStore.getInstance().getInt(pageKeyDelivery);
        boolean showLoyalty = Status2.getBoolean(pageKeyPromo) & appVersionCode != PreferenceStore.getInstance().getInt(pageKeyPromo);
        boolean showAps = Status2.getBoolean(pageKeyPayment) & appVersionCode != PreferenceStore.getInstance().getInt(pageKeyPayment);
        // The office page also needs a profile that is not yet simple-set.
        boolean showRegister = (Status2.getBoolean(pageKeyOffice) && !UserProfile.getInstance().isProfileSimpleSet())
                & (appVersionCode != PreferenceStore.getInstance().getInt(pageKeyOffice));
        boolean showTrackLive = Status2.getBoolean(pageKeyContactless) & appVersionCode != PreferenceStore.getInstance().getInt(pageKeyContactless);
        // Pages are added in this fixed order: register, contactless, office, payment, delivery,
        // promo. That order becomes the pager's list order.
        if (Status2.getBoolean(pageKeyRegister) & appVersionCode != PreferenceStore.getInstance().getInt(pageKeyRegister)) {
            pages.add(new TutorialPage(pageKeyRegister));
            hasPageW = Status2.getBooleanByRes(2131887110);
        }

        if (showTrackLive) {
            pages.add(new TutorialPage(pageKeyContactless));
        }

        if (showRegister) {
            pages.add(new TutorialPage(pageKeyOffice));
            hasPageX = Status2.getBooleanByRes(2131887139);
        }

        if (showAps) {
            pages.add(new TutorialPage(pageKeyPayment));
            hasPageU = Status2.getBooleanByRes(2131887121);
        }

        if (showSafeDelivery) {
            pages.add(new TutorialPage(pageKeyDelivery));
        }

        if (showLoyalty) {
            pages.add(new TutorialPage(pageKeyPromo));
            tutorialShareLink = Status2.getString(ResourceStrings.getString(2131887151));
            hasPageT = Status2.getBooleanByRes(2131887145);
        }

        // With no pages the stub stays uninflated and the skip version is not stored, so the next
        // call checks again.
        tutorialPageCount = pages.size();
        if (tutorialPageCount == 0) {
            ErrorLogger.logMessage("FireBase config iAd Tutorial has no pages enabled");
            return;
        }

        ViewStub tutorialViewStub = (ViewStub) this.findViewById(R.id.iad_tutorial_view_stub);
        tutorialView = tutorialViewStub.inflate();
        tutorialPager = (ViewPager) this.findViewById(2131363663);
        tutorialPrevButton = (TextView) this.findViewById(R.id.iad_tutorial_skip);
        tutorialNextButton = (TextView) this.findViewById(R.id.iad_tutorial_next);
        tutorialDoneButton = (TextView) this.findViewById(R.id.iad_tutorial_finish);
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(this, pages);
        tutorialPager.setAdapter(tutorialPagerAdapter);
        // An offscreen limit equal to the page count keeps every page instantiated. This matters
        // because each instantiation consumes the next unshown entry.
        tutorialPager.setOffscreenPageLimit(tutorialPageCount);
        tutorialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Logger3.trace();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger3.trace();
            }

            @Override
            public void onPageSelected(int position) {
                updateTutorialPage(position, pages);
            }
        });
        BubbleIndicator indicator = (BubbleIndicator) this.findViewById(2131363254);
        // The bubble indicator follows the pager only when there is more than one page.
        if (tutorialPageCount > 1) {
            indicator.setViewPager(tutorialPager);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        tutorialPrevButton.setVisibility(View.VISIBLE);
        // The page list is stored as the button's tag for onRestartTutorialClick.
        tutorialPrevButton.setTag(pages);
        tutorialPrevButton.setOnClickListener(restartTutorialListener);
        tutorialNextButton.setVisibility(View.VISIBLE);
        tutorialNextButton.setOnClickListener(nextTutorialListener);
        tutorialPager.setCurrentItem(0);
        AppPreferences2.setLastIadTutorialVersion(appVersionCode);
    }

    /**
     * Collects the numbers of all locally stored status documents. With none, tracking opens at
     * once with an empty list; otherwise their statuses are loaded first and onDocumentsLoaded
     * opens tracking.
     */
    void loadStatusDocuments() {
        RealmResults<StatusDocuments> documents = DBHelper.getRealmInstance().where(StatusDocuments.class).findAll();
        ArrayList<String> documentNumbers = new ArrayList<>();

        for (StatusDocuments doc : documents) {
            documentNumbers.add(doc.getNumber());
        }

        if (documentNumbers.isEmpty()) {
            openTrackWithDocuments(new ArrayList<>(0));
        } else {
            setProgressVisibility(false);
            DocumentStatusLoader.load(documentNumbers, (loaded) -> onDocumentsLoaded((ArrayList) loaded));
        }

    }

    /**
     * Null when the configuration lacks the nested value.
     */
    protected String getTopLeftCornerLink() {
        return Status2.getNestedString("square_menu", "top_left_corner_link", null);
    }

    /**
     * Sets the start state of the intro and waits for the hidden overlay's size before going on.
     * If start animation is disabled in preferences, the logo is reset and onIntroFinished runs
     * immediately. Otherwise the headers and toolbar go transparent and the views shift to offsets
     * derived from the measured sizes. The overlay's size callback stores the logo size, plays the
     * expand animation and continues in animateIntroViews.
     */
    void startIntroAnimation(View parcels, View panel, NPBoxLogoView logo) {
        if (!AppPreferences2.isStartLogoAnimationEnabled()) {
            logo.resetToOriginal();
            onIntroFinished(logo);
            return;
        }

        if (!animationPlayed) {
            headerView.setAlpha(0.0F);
            subHeaderView.setAlpha(0.0F);
            toolbar.setAlpha(0.0F);
            // The header starts half the logo width plus 5 dp above its place. logoWidth is 0
            // until the overlay reports a size, so this first pass uses only the 5 dp, and the
            // callback below repeats the step with the measured width.
            headerView.setTranslationY(-logoWidth / 2.0F - VersionUtils.dpToPx(5.0F));
            subHeaderView.setTranslationY(-logoWidth / 2.0F);
            // Centres the logo container vertically: with screenCenterY 1000 and a width of 600,
            // it starts 1000 - 300 = 700 px down.
            panel.setTranslationY(screenCenterY - logoContainerWidth / 2.0F - 0.0F);
            // Example: a parcels width of 1080 and padding of 56 start the parcels view 1024 px
            // down.
            parcels.setTranslationY(bottomOffset - toolbarPadding);
            logo.resetBoxWidth();
        }

        LayoutChangeListener.observe(hiddenOverlay, new LayoutChangeListener.SizeChangeListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                logo.resetBoxWidth();
                MainActivity.this.logoHeight = height;
                MainActivity.this.logoWidth = width;
                if (!MainActivity.this.animationPlayed) {
                    MainActivity.this.headerView.setAlpha(0.0F);
                    MainActivity.this.subHeaderView.setAlpha(0.0F);
                    MainActivity.this.headerView.setTranslationY(-MainActivity.this.logoWidth / 2.0F - VersionUtils.dpToPx(5.0F));
                    MainActivity.this.subHeaderView.setTranslationY(-MainActivity.this.logoWidth / 2.0F);
                    panel.setTranslationY(MainActivity.this.screenCenterY - MainActivity.this.logoContainerWidth / 2.0F - 0.0F);
                    parcels.setTranslationY(MainActivity.this.bottomOffset - MainActivity.this.toolbarPadding);
                    logo.playExpandAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animation.removeListener(this);
                            if (!MainActivity.this.animationPlayed) {
                                MainActivity.this.animateIntroViews(parcels, panel, logo);
                            }
                        }
                    });
                } else {
                    // When the intro was already played, as after recreation, the headers are
                    // shown and the logo is reset. The logo tap is also enabled here, since
                    // onIntroFinished does not run on this path.
                    MainActivity.this.headerView.setAlpha(1.0F);
                    MainActivity.this.subHeaderView.setAlpha(1.0F);
                    logo.resetToOriginal();
                    MainActivity.this.setLogoClickListener(logo);
                }

            }
        });
    }

    /**
     * Null here. Subclasses can override it to show a title link in initMainViews and to title the
     * web page in openWebPage.
     */
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Shows the loyalty card button or the toolbar button, with the QR scan action when it is enabled.
     */
    void updateLoyaltyButton() {
        // Hides the previously chosen view first, since a change in the loyalty state between
        // resumes picks the other of two views. The chosen view then gets a scan action when QR
        // scanning is enabled, or a plain label without icons or click action otherwise.
        View previousLoyaltyText = this.loyaltyText;
        if (previousLoyaltyText != null) {
            previousLoyaltyText.setVisibility(View.GONE);
        }

        if (UserProfile.getInstance().hasLoyaltyCard()) {
            this.loyaltyText = (TextView) this.findViewById(2131364655);
        } else {
            this.loyaltyText = (TextView) this.findViewById(2131364517);
        }

        this.loyaltyText.setVisibility(View.VISIBLE);
        if (Status2.isQrScanEnabled()) {
            Drawable qrIcon = ResourceStrings.getDrawable(R.drawable.ic_main_message_turn);
            Drawable arrowIcon = ResourceStrings.getDrawable(R.drawable.chevron_right_red);
            this.loyaltyText.setText(ResourceStrings.getString(2131890552));
            this.loyaltyText.setCompoundDrawablesWithIntrinsicBounds(qrIcon, null, arrowIcon, null);
            this.loyaltyText.setCompoundDrawablePadding(ResourceStrings.getDimensionPixelSize(2131166181));
            this.loyaltyText.setOnClickListener((v) -> {
                this.onLoyaltyCardClick(v);
            });
        } else {
            this.loyaltyText.setText(ResourceStrings.getString(2131887256));
            this.loyaltyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.loyaltyText.setCompoundDrawablePadding(0);
            this.loyaltyText.setOnClickListener(null);
        }

    }

    void updateTitleDrawable() {
        this.titleText.setText(ResourceStrings.getString(R.string.create_parcel_title));
        Drawable closeIcon = ResourceStrings.getDrawable(R.drawable.btn_create_en);
        this.titleText.setCompoundDrawablesWithIntrinsicBounds(null, closeIcon, null, null);
    }

    /**
     * When the profile has a loyalty card, shows it with the parcels view, icon and divider as
     * barcode targets. Otherwise clears the targets and hides the card.
     */
    void updateLoyaltyCard() {
        if (UserProfile.getInstance().hasLoyaltyCard()) {
            this.loyaltyContainer.setVisibility(View.VISIBLE);
            this.loyaltyCardView.setInfo(this);
            this.loyaltyCardView.setBarcodeTarget(this.parcelsView, this.loyaltyIcon, this.loyaltyDivider);
        } else {
            this.loyaltyCardView.clearBarcodeTarget();
            this.loyaltyContainer.setVisibility(View.GONE);
        }

    }

    /**
     * The null check guards the toolbar, which is set in initToolbarButtons. The unread state
     * comes from the hasUnreadMessages preference.
     */
    void updateNotificationBadge() {
        if (this.toolbar == null) {
            return;
        }

        this.toolbar.setNotificationUnread(PreferenceStore.getInstance().getBoolean("hasUnreadMessages"));
    }

    void updateNewsCountAsync() {
        BackgroundRunner.run("updateNewsCount_Thread", () -> this.loadUnreadNewsCount());
    }

    /**
     * The extra tells the cabinet screen it was opened from here.
     */
    void openCabinet() {
        Intent intent = new Intent(this, CabinetActivity.class);
        intent.putExtra("NAVIGATE_FROM_MAIN_ACTIVITY_BUNDLE_KEY", true);
        startActivity(intent);
    }

    /**
     * Initializes the main layout and the toolbar.
     */
    boolean initLayoutAndToolbar() {
        // initMainViews runs first, and initViews later relies on what both calls set.
        this.initMainViews();
        this.initToolbarButtons();
        return true;
    }

    /**
     * The card's open and close events are broadcast as ProfileEvent with true or false.
     */
    void initLoyaltyCard() {
        this.loyaltyCardView = (LiveLoyaltyCardView) this.findViewById(2131363166);
        this.parcelsView = this.findViewById(2131363158);
        this.loyaltyContainer = this.findViewById(2131363952);
        this.loyaltyIcon = (ImageView) this.loyaltyContainer.findViewById(R.id.iv_trigger_barcode);
        this.loyaltyDivider = this.findViewById(2131363165);
        this.loyaltyCardView.setOnLoyaltyCardActionInterface(new LiveLoyaltyCardView.LoyaltyCardListener() {
            @Override
            public void onCardClosed() {
                EventBus2.getDefault().post(new ProfileEvent(false));
            }

            @Override
            public void onCardOpened() {
                EventBus2.getDefault().post(new ProfileEvent(true));
            }
        });
    }

    /**
     * Returns true and fills the card only for an authorized user, a non-null view and a
     * configured international order, which it stores in internationalOrder. Single-line mode
     * strips newlines and puts the icon on the left. Multi-line mode keeps them, puts the icon on
     * top and adjusts the margin after layout.
     */
    protected boolean updateInternationalCard(TextView view, boolean singleLine) {
        if (UserProfile.isAuthorized() && view != null && (this.internationalOrder = Status2.getInternationalOrder()) != null) {
            Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_add_international);
            if (singleLine) {
                view.setText(this.internationalOrder.getTitle().replaceAll("\n", ""));
                view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                view.setText(this.internationalOrder.getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                view.post(() -> {
                    adjustTitleMargin(view);
                });
            }

            // The discount text is shown only when it is configured and non-empty; otherwise the
            // view is left as it is.
            String discountValue = Status2.getString("international_discount_value");
            if (discountValue != null && !discountValue.isEmpty()) {
                TextView discountView = (TextView) this.findViewById(2131364619);
                if (discountView != null) {
                    discountView.setVisibility(View.VISIBLE);
                    discountView.setText(discountValue);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the innermost layer first: an open loyalty card, then a visible help overlay, then an
     * expanded panel. Only after these does finishWithDoubleBack apply.
     */
    @Override
    public void onBackPressed() {
        if (this.loyaltyCardView.isOpen()) {
            this.loyaltyCardView.hideCard();
        } else if (this.helpLayout.getVisibility() == View.VISIBLE) {
            this.helpLayout.hide();
            AppPreferences2.setMainActivityHelp(true);
        } else if (this.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            this.finishWithDoubleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On phones, portrait is requested before super.onCreate.
        if (!DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // With an invalid database, the screen finishes before setting content or registering for
        // events. It stops the start trace here because onPostResume does not run after finishing
        // in onCreate.
        if (!DBHelper.isDBValid()) {
            showExitSnackbar();
            finish();
            BannerRegistry.appStartTrace().stop();
            return;
        }

        applyFullscreenFlag();
        this.setContentView(2131558453);
        EventBus2.getDefault().register(this);

        // If the location lookup throws, the failure is logged and the user is asked for a city
        // instead.
        try {
            GoogleLocationHelper.getInstance().getLocation();
        } catch (Exception e) {
            Logger3.warn("GoogleLocationHelper.getInstance().getLocation() FAIL");
            ErrorLogger.log(e);
            CityLocationListener.requestUserCity(this);
        }

        // initLayoutAndToolbar always returns true, so the rest runs whenever the database is
        // valid.
        if (this.initLayoutAndToolbar()) {
            this.initHooks();
            this.initViews();
            CloudMessagingHelper.registerFcmToken(CloudMessagingHelper.getFcmToken());
            this.bannerController = new BannerManager(this);
            BannerView bannerView = (BannerView) this.findViewById(R.id.banner);
            if (bannerView != null) {
                bannerView.setBannerController(this.bannerController);
            }

            if (!getIntent().getBooleanExtra(RECOVERY_SATISFY_EXTRA, true) && savedInstanceState == null) {
                this.getIntent().removeExtra(RECOVERY_SATISFY_EXTRA);
                LoyaltyUtils.openHelpPage(this);
            }
        }

    }

    /**
     * Unregisters from the event bus, undoing the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        AppVersionCleanup.release();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DonateRefreshEvent event) {
        this.refreshBanners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
    }

    /**
     * Marks the screen as paused before cancelling the game animation, so the end callback raised
     * by the cancel sees the flag and schedules no replay.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.activityPaused = true;
        if (this.loyaltyCardView != null) {
            this.loyaltyCardView.onPause();
        }

        if (this.sendyAnimationView != null) {
            this.sendyAnimationView.cancelAnimation();
        }

    }

    /**
     * Stops the start trace on every post-resume. The security check waits 2 s, and
     * checkSecurityScreen skips it if the window is not shown.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        BannerRegistry.appStartTrace().stop();
        NovaPoshtaApp.mainHandler.postDelayed(() -> {
            this.checkSecurityScreen();
        }, 2000L);
        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.Main);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.restoreAnimationFlag(savedInstanceState);
    }

    /**
     * Re-reads configuration before anything that depends on it. refreshBannersSettings sets
     * tutorEnabled, the money transfer label and the banners before setupTutorial and the bonus
     * check use them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.activityPaused = false;
        checkVersionBlocked();
        Logger3.debug("mIsAnimPlayed: " + this.animationPlayed + " mIsTutorEnabled: " + this.tutorEnabled);
        this.updateNotificationBadge();
        this.refreshBannersSettings();
        if (UserProfile.isAuthorized()) {
            SyncScheduler.obtain().restartSync();
        }

        if (this.isBoxykAvailable()) {
            this.loadBoxykBonus();
        }

        // When the intro has already played, the blocking view is hidden and the tutorial is set
        // up here. On a first start this happens from onIntroFinished instead.
        if (this.animationPlayed) {
            if (this.cardContainer != null) {
                this.cardContainer.setVisibility(View.GONE);
            }

            this.setupTutorial();
        }

        Status2.refresh();
        if (this.loyaltyCardView != null) {
            this.loyaltyCardView.onResume();
        }

        this.updateTitleDrawable();
        this.updateLoyaltyButton();
        this.updateLoyaltyCard();
        this.updateArrivedParcelsBadge();
        // The configured timeout is in seconds and is stored in milliseconds: 30 becomes 30,000.
        AppPreferences2.setConnectionTimeOut(Status2.getLong(ResourceStrings.getString(2131887083)) * 1000L);
        this.bannerController.loadPromotions();
        this.loadSendyGame();
        this.checkPollRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved flag is read back in onRestoreInstanceState.
        outState.putBoolean("anim", this.animationPlayed);
        super.onSaveInstanceState(outState);
    }

    /**
     * Profile button on the left, messages button on the right, and the toolbar title hidden.
     */
    void initToolbarButtons() {
        this.toolbar = (NPToolBar) this.findViewById(2131363347);
        this.toolbar.setLeftButtonWithDescription(R.drawable.btn_user, R.string.bcd_button_photo_profile, (view) -> {
            this.onProfileButtonClick(view);
        });
        this.toolbar.setRightButtonWithDescription(2131101011, R.string.bcd_button_messages, (view) -> {
            this.onMessagesClick(view);
        });
        this.toolbar.setTitleVisible(false);
    }

    /**
     * Finds and wires the main menu views, the sliding panel, the help overlay and the loyalty
     * card. It sets parcelsView and helpLayout, which initViews needs. It always returns true.
     */
    boolean initMainViews() {
        this.newsBadge = (BadgeTextView) this.findViewById(2131363326);
        this.arrivedParcelsCount = (TextView) this.findViewById(R.id.get_parcels);
        this.arrivedParcelsBadge = this.findViewById(R.id.get_parcels_layout);
        this.updateNewsCountAsync();
        this.gifView = (GifImageView) this.findViewById(R.id.img_intro_gif);
        this.cardContainer = this.findViewById(R.id.click_blocking_view);
        // A missing blocking view is logged, and the intro still proceeds without it.
        if (this.cardContainer != null) {
            this.cardContainer.setOnClickListener((view) -> {
                onBlockingViewClick(view);
            });
        } else {
            ErrorLogger.log(new NullPointerException("NPE for click_blocking_view"));
        }

        this.updateLoyaltyButton();
        this.arrowView = (NPArrowView) this.findViewById(2131363341);
        this.slidingPanel = (NPSlidingUpPanelLayout) this.findViewById(2131364016);
        // Panel slide progress drives the arrow view, and the expanded and collapsed states are
        // reported to analytics.
        this.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {
                    case EXPANDED:
                        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887295));
                        break;
                    case COLLAPSED:
                        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887294));
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                MainActivity.this.arrowView.setProgress(slideOffset);
            }
        });
        String toolbarTitle = this.getToolbarTitle();
        String cornerLink = this.getTopLeftCornerLink();
        // Rebuilds the two link layouts only when both a title and a corner link exist. In this
        // class getToolbarTitle returns null, so this runs only for a subclass that overrides it.
        if (!TextUtils.isEmpty(toolbarTitle) && !TextUtils.isEmpty(cornerLink)) {
            LinearLayout layoutLeft = (LinearLayout) this.findViewById(2131363026);
            LinearLayout layoutTop = (LinearLayout) this.findViewById(2131363025);
            layoutLeft.removeAllViews();
            layoutTop.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            layoutInflater.inflate(2131558652, layoutLeft, true);
            layoutInflater.inflate(2131558648, layoutLeft, true);
            layoutInflater.inflate(2131558649, layoutLeft, true);
            layoutInflater.inflate(2131558653, layoutTop, true);
            layoutInflater.inflate(2131558647, layoutTop, true);
            layoutInflater.inflate(2131558646, layoutTop, true);
            TextView toolbarTitleView = (TextView) this.findViewById(R.id.btnTopLinkIcon);
            toolbarTitleView.setText(toolbarTitle);
        }

        this.findViewById(R.id.btnCalcDelivery).setOnClickListener((view) -> {
            onMakeDocumentClick(view);
        });
        this.titleText = (TextView) this.findViewById(2131364479);
        View courierOrderButton = this.findViewById(R.id.btnCallCourier);
        if (courierOrderButton != null) {
            courierOrderButton.setOnClickListener((view) -> {
                onCourierOrderClick(view);
            });
        }

        // Uses the multi-line layout here. LoyaltyUpdatedEvent refreshes the card later,
        // single-line on tablets, without changing internationalAvailable.
        this.internationalAvailable = this.updateInternationalCard((TextView) this.findViewById(R.id.btnCallCourierText), false);
        View webShortcutButton = this.findViewById(R.id.btnTopLink);
        if (webShortcutButton != null) {
            webShortcutButton.setOnClickListener((view) -> {
                onWebShortcutClick(view);
            });
        }

        this.findViewById(R.id.btnFindOffice).setOnClickListener((view) -> {
            onFindOfficeClick(view);
        });
        this.findViewById(R.id.btnTrackDelivery).setOnClickListener((view) -> {
            onTrackDeliveryClick(view);
        });
        this.findViewById(2131363327).setOnClickListener((view) -> {
            onNewsClick(view);
        });
        this.findViewById(R.id.about_company_item).setOnClickListener((view) -> {
            onAboutClick(view);
        });
        this.findViewById(R.id.calculate_item).setOnClickListener((view) -> {
            onCreateDocumentClick(view);
        });
        View promoView = this.findViewById(2131363925);
        promoView.setOnClickListener((view) -> {
            onShoppingClick(view);
        });
        // The promo view is made visible only when a shopping title is configured; it is never
        // hidden here.
        if (!TextUtils.isEmpty(Status2.getString("shopping_title"))) {
            promoView.setVisibility(View.VISIBLE);
        }
        this.findViewById(R.id.courier_item).setOnClickListener((view) -> {
            onCourierClick(view);
        });
        this.shoppingView = this.findViewById(2131363262);
        this.shoppingView.setOnClickListener((view) -> {
            onMoneyTransferClick(view);
        });
        this.findViewById(R.id.feedback_item).setOnClickListener((view) -> {
            onSupportClick(view);
        });
        this.findViewById(2131363715).setOnClickListener((view) -> {
            onDocumentationClick(view);
        });
        View safeServiceView = this.findViewById(R.id.contactless_service);
        safeServiceView.setOnClickListener((view) -> {
            onContactlessClick(view);
        });
        // The contactless button's visibility follows the safeservice_button_visible flag.
        if (Status2.getBoolean("safeservice_button_visible")) {
            safeServiceView.setVisibility(View.VISIBLE);
        } else {
            safeServiceView.setVisibility(View.GONE);
        }

        this.findViewById(R.id.btn_main_menu_next_page).setOnClickListener((view) -> {
            onPanelToggleClick(view);
        });
        this.helpLayout = (MainActivityHelpLayout) this.findViewById(2131363186);
        this.helpLayout.setOnClickListener((view) -> {
            onHelpLayoutClick(view);
        });
        this.statusText = (TextView) this.findViewById(2131364756);
        this.initLoyaltyCard();
        this.updateLoyaltyCard();
        return true;
    }

    // ignores repeated clicks within 250 ms
    boolean checkClickDebounce() {
        // Uses elapsedRealtime, so wall-clock changes do not affect it. Example: after a click
        // accepted at 1000 ms, one at 1200 ms is rejected (200 < 250) without moving the
        // timestamp, so one at 1260 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTimestamp < 250L) {
            return false;
        } else {
            lastClickTimestamp = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * Opens tracking in payment mode with the given document numbers, which may be an empty list.
     */
    public void openTrackWithDocuments(ArrayList docNumbers) {
        Bundle args = new Bundle();
        args.putBoolean("Extras_PaymentMode", true);
        args.putStringArrayList("Extras_Document", docNumbers);
        this.openActivityWithBundle(TrackDeliveryActivity.class, new DocumentListFragment(), args);
    }

    /**
     * A simple-set profile goes to the cabinet and anything else to login; the click is logged
     * either way.
     */
    void openProfileOrAuth() {
        if (UserProfile.getInstance().isProfileSimpleSet()) {
            this.openCabinet();
        } else {
            this.openLoginScreen();
        }

        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887279));
    }

    /**
     * An empty URL opens nothing. A new-app teaser launches the installed app when it has a launch
     * intent. Otherwise, or if that fails, the URL opens externally or in the in-app web view.
     */
    void openUrlOrBrowser(String url, boolean external, String title, boolean newAppTeaser) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (newAppTeaser && DeviceUtils.isPackageInstalled(LimitsConfig.NEW_APP_PACKAGE, this)) {
            try {
                Intent intent = getPackageManager().getLaunchIntentForPackage(LimitsConfig.NEW_APP_PACKAGE);
                if (intent != null) {
                    startActivity(intent);
                    return;
                }
            } catch (Exception exception) {
                ErrorLogger.log(exception);
            }
        }

        Uri uri = Uri.parse(url);
        if (external) {
            WebLauncher.open(this, url);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // Pages outside shopping mode open with no title, no loader and no multiple windows.
            // Shopping pages get the given title, or no title when it is empty.
            if (!"shopping".equals(uri.getQueryParameter("webviewmode"))) {
                bundle.putBoolean("SupportMultipleWindows", false);
                bundle.putBoolean("useLoader", false);
                bundle.putBoolean("no_title", true);
            } else if (TextUtils.isEmpty(title)) {
                bundle.putBoolean("no_title", true);
            } else {
                bundle.putString("default_title", title);
            }

            // URLs under the new-app prefix override the title setting: a title and a close button
            // are always shown.
            if (url.startsWith(LimitsConfig.NEW_APP_URL_PREFIX)) {
                bundle.putBoolean("no_title", false);
                bundle.putBoolean("ToolBarCloseButton", true);
            }

            bundle.putInt("bg", -16777216);
            openActivityWithBundle(DeviceUtils.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), bundle);
        }

    }

    /**
     * Re-reads the settings that come from configuration; it is called on each resume and when a
     * config-fetched event arrives. The shopping view needs both its flag and a non-empty transfer
     * label.
     */
    protected void refreshBannersSettings() {
        this.shoppingEnabled = Status2.getBooleanByRes(2131887183);
        String label = this.moneyTransferLabel = Status2.getStringByRes(2131887185);
        if (this.shoppingView != null) {
            this.shoppingView.setVisibility(this.shoppingEnabled && !TextUtils.isEmpty(label) ? View.VISIBLE : View.GONE);
        }

        this.tutorEnabled = Status2.getBooleanByRes(2131887127);
        this.settingsLabel = Status2.getStringByRes(2131887208);
        String statusValue = Status2.getStringByRes(2131887172);
        if (!TextUtils.isEmpty(statusValue)) {
            this.statusText.setText(statusValue);
        }

        this.refreshBanners();
        isBoxykAvailable();
    }

    /**
     * Marks the intro as played, removes the click block and shows the help overlay if it is
     * enabled and not yet seen. It then enables the logo tap and, last, routes the activity's
     * intent.
     */
    void onIntroFinished(View logo) {
        this.animationPlayed = true;
        if (this.cardContainer != null) {
            this.cardContainer.setVisibility(View.GONE);
        }

        if (!AppPreferences2.isMainActivityHelp() && Status2.getBoolean("iAd_main_help_layout_enabled")) {
            this.helpLayout.requestFocus();
            this.helpLayout.show();
        }

        this.setLogoClickListener(logo);
        // handleIntent also calls setupTutorial, so on a first start the tutorial appears only
        // after the intro.
        this.handleIntent(this.getIntent());
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsUpdatedEvent event) {
        this.updateNewsCountAsync();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoopEvent event) {
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        this.settings.onFragmentChange();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PromoBadgeHideEvent event) {
        this.promoBadge.setVisibility(View.GONE);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoyaltyUpdatedEvent event) {
        this.updateInternationalCard((TextView) this.findViewById(R.id.btnCallCourierText), DeviceUtils.isTablet());
    }

    /**
     * Clears the last request time so the throttle in loadBoxykBonus lets the call through.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoxykRefreshEvent event) {
        AppPreferences2.setBoxyRecentRequest(0L);
        this.loadBoxykBonus();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteConfigFetchedEvent event) {
        Logger3.debug("FireBaseRemoteConfigFetchedEvent");
        this.refreshBannersSettings();
    }

    /**
     * Resumes the scan after the login started for request 777. RESULT_OK, non-null data, both
     * extras and enabled QR scanning are all required.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.data;
        Logger3.verbose("OnActivityResultEvent", "request=" + requestCode + " result=" + resultCode);
        if (requestCode == 777 && resultCode == RESULT_OK && data != null
                && data.hasExtra("scanQrCodeOnLogin") && data.hasExtra(WAREHOUSE_REF_EXTRA_KEY) && Status2.isQrScanEnabled()) {
            this.requestCameraAndScan(data.getStringExtra(WAREHOUSE_REF_EXTRA_KEY));
        }
    }

    /**
     * One tutorial entry. shown marks it as already filled by fillTutorialPage, so each
     * instantiated page takes a different entry.
     */
    private static class TutorialPage {
        boolean shown;
        public final String pageKey;

        TutorialPage(String key) {
            this.pageKey = key;
        }
    }

    /**
     * Pages are filled in instantiation order from the shared list rather than by position. A page
     * that is destroyed and then recreated therefore finds no unshown entry and keeps its layout
     * defaults.
     */
    private class TutorialPagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater;
        private final ArrayList pages;

        TutorialPagerAdapter(Context context, ArrayList list) {
            this.inflater = LayoutInflater.from(context);
            this.pages = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns the outer count set in setupTutorial, which equals the list size.
            return tutorialPageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.inflater.inflate(2131558676, container, false);
            ImageView icon = (ImageView) view.findViewById(R.id.iad_tutorial_image);
            TextView header = (TextView) view.findViewById(R.id.iad_tutorial_title);
            TextView text = (TextView) view.findViewById(R.id.iad_tutorial_description);
            TextView enterCodeBtn = (TextView) view.findViewById(R.id.iad_tutorial_create_doc);
            fillTutorialPage(this.pages, icon, header, text, enterCodeBtn);
            container.addView(view);
            // Position 0 gets its buttons and stored version here, because selecting item 0 on a
            // new pager raises no page change.
            if (position == 0) {
                updateTutorialPage(0, this.pages);
            }

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view.equals(object);
        }
    }
}
