/*
 * Builds the profile menu screen. It binds the rows, shows or hides each one from the user profile
 * and remote config flags, and wires their clicks to screens or web pages. onCreateView binds the
 * views and fills them through refreshProfileViews, then requests loyalty info, whose success
 * refreshes again. Loyalty and user-data bus events refresh as well. Promo codes are cached for
 * five minutes in static fields shared by all instances, and the result decides whether
 * businessRow is shown. Wallet and profile web pages open through static helpers that take any
 * BaseActivity. A back press first closes an open loyalty card.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.annotations.SerializedName;


import ua.selnezo.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.OrderRedboxActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.activity.TransactionHistoryActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.activity.WebViewTabletActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.OnGetLoyaltyInfo;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.BonusDeliveryConfig;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.PromoCode;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetEditActivity;
import ua.selnezo.feature.cabinet.CabinetSecurityActivity;
import ua.selnezo.feature.cabinet.promo.PromocodesActivity;
import ua.selnezo.view.discount_card.LiveLoyaltyCardView;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ProfileFragment2 extends BaseFragment implements BackPressHandler {

    /**
     * Singleton whose fields are read again on every refresh, so updated profile data appears
     * without rebinding.
     */
    final UserProfile profile = UserProfile.getInstance();
    private TextView sectionTitle, nameView, phoneView, discountView, loyaltyNameView;
    private ImageView loyaltyImage;

    private View rootView, promoRow, cardsRow, courierRow, installmentRow, discountHistoryRow, apiKeyRow, redboxRow, editProfileRow, businessRow, bonusRow, discountDivider, discountDivider2;
    private TextView cardsSubtitle;
    private LiveLoyaltyCardView loyaltyCard;
    private View loyaltyCardContainer;
    private View loyaltyBarcode;
    private TextView loyaltyLevelLabel;
    /**
     * Read from the arguments. When true, ProfileUpdatedEvent leaves the parent's action dialog
     * open.
     */
    private boolean fromRegister = false;
    /**
     * When true, the next refreshProfileViews clicks cardsRow once and clears the flag.
     */
    private boolean pendingWalletOpen;
    /**
     * Set when the profile web page is opened. onResume clears it and schedules a loyalty refetch
     * 3 seconds later.
     */
    private boolean pendingLoyaltyCheck = false;
    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the delayed wallet
     * opening and the delayed loyalty refetch.
     */
    Handler handler = new Handler();

    /**
     * Most lookups use rootView, the navigation container, so rootView must be assigned before
     * this runs. The loyalty, card and version views come from the inflated root passed in as
     * view.
     */
    private void bindViews(View view) {
        nameView = rootView.findViewById(R.id.prf_user_full_name);
        phoneView = rootView.findViewById(R.id.prf_user_phone);
        discountView = rootView.findViewById(R.id.prf_user_discount);
        loyaltyNameView = rootView.findViewById(R.id.prf_user_counterparty_name);
        discountDivider = rootView.findViewById(R.id.prf_discount_divider);
        discountDivider2 = rootView.findViewById(R.id.prf_discount_divider_2);
        sectionTitle = rootView.findViewById(R.id.prf_section_title);
        cardsRow = rootView.findViewById(R.id.prf_cards);
        cardsSubtitle = rootView.findViewById(R.id.prf_cards_subtitle);
        installmentRow = rootView.findViewById(R.id.prf_installments);
        discountHistoryRow = rootView.findViewById(R.id.prf_discount_history);
        courierRow = rootView.findViewById(R.id.prf_row_g);
        redboxRow = rootView.findViewById(R.id.prf_row_h);
        editProfileRow = rootView.findViewById(R.id.prf_row_i);
        apiKeyRow = rootView.findViewById(R.id.prf_row_api_key);
        businessRow = rootView.findViewById(R.id.prf_business_accounts);
        bonusRow = rootView.findViewById(R.id.prf_row_bonus);
        promoRow = rootView.findViewById(R.id.prf_promo_code);

        // Business accounts never see this row. For others, its click opens the promo code screen,
        // and fetchPromoCodes or parsePromoCodes later decide whether it is visible.
        if (UserProfile.isBusinessAccount()) {
            businessRow.setVisibility(View.GONE);
        } else {
            businessRow.setOnClickListener(this::onPromoRowClick);
        }
        bonusRow.setOnClickListener(this::onBonusClick);

        loyaltyBarcode = view.findViewById(R.id.loyalty_barcode);
        loyaltyCardContainer = view.findViewById(R.id.prf_discount_card_container);
        loyaltyLevelLabel = loyaltyCardContainer.findViewById(R.id.loyalty_level);
        loyaltyImage = loyaltyCardContainer.findViewById(R.id.loyalty_image);

        loyaltyCard = view.findViewById(R.id.live_loyalty_card);
        TextView version = view.findViewById(R.id.prf_app_version);
        version.setText(String.format("v %s", "5.154.7"));
    }

    /**
     * Attached to businessRow, not promoRow.
     */
    private void onPromoRowClick(View unused) {
        openPromoCodes();
    }

    private void onBonusClick(View unused) {
        openBonusPage();
    }

    /**
     * Attached to promoRow, and opens the profile web page.
     */
    private void onProfileClick(View unused) {
        onProfileWebClick();
    }

    private void onEditProfileClick(View unused) {
        openEditCabinet();
    }

    private void onSecurityClick(View unused) {
        openSecurity();
    }

    private void onLoginPromoClick(View unused) {
        openPromoCodes();
    }

    /**
     * Used as activityCallback. It logs out, then starts StarterActivity from the application
     * context. NEW_TASK is required because that context is not an activity, and CLEAR_TOP removes
     * activities above an existing starter.
     */
    private void logoutToStarter() {
        LoyaltyUtils.logout(getParentActivity2(), NotificationAction.DismissRestorePhone);
        Intent returnToStarter = new Intent(NovaPoshtaApp.getAppContext(), StarterActivity.class);
        returnToStarter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        NovaPoshtaApp.getAppContext().startActivity(returnToStarter);
    }

    private void onWalletClick(View unused) {
        openWallet();
    }

    private void onInstallmentClick(View unused) {
        loadFinancialServices();
    }

    private void onHistoryClick(View unused) {
        openTransactionHistory();
    }

    private void onEmptyClick(View unused) {
        doNothing();
    }

    private void onRedboxClick(View unused) {
        openRedbox();
    }

    private void onEditClick(View unused) {
        openEditCabinet();
    }

    private void onSecurityCheck(View unused) {
        openSecurity();
    }

    /**
     * Gson maps the JSON "Url" field here. Wallet and financial-service responses are both parsed
     * as arrays of these, and only the first element is used.
     */
    public static class WalletLink {
        @SerializedName("Url")
        public String url;
    }

    private static final long CACHE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Static, so the cached JSON and the fetch time outlive this fragment and are shared with
     * every later instance.
     */
    private static String promoCodesJson;
    private static long lastPromoFetch;

    /**
     * A zero timestamp makes the next fetchPromoCodes go to the network, because any current time
     * minus zero exceeds five minutes.
     */
    public static void resetPromoCache() {
        lastPromoFetch = 0;
        promoCodesJson = null;
    }

    private void openWallet() {
        openWalletWeb(getParentActivity2(), false);
    }

    /**
     * Shows progress, then requests the wallet link. When forceWebView is true, the calling
     * activity finishes after either outcome and API errors are not shown. When it is false,
     * errors are shown and the activity stays.
     */
    public static void openWalletWeb(BaseActivity activity, boolean forceWebView) {
        if (activity == null) return;
        activity.showProgress();

        APIHelper.getwalletManagement(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // If the activity is hidden or finishing, the callback returns before hiding
                // progress or finishing anything.
                if (!activity.isWindowVisible() || activity.isFinishing()) return;

                activity.hideProgressOnUi();

                if (!forceWebView) {
                    activity.showApiError(error);
                }

                if (forceWebView) {
                    activity.finish();
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!activity.isWindowVisible() || activity.isFinishing()) return;

                // The anonymous TypeToken subclass keeps the generic ArrayList<WalletLink> type,
                // which erasure would otherwise lose, so Gson builds WalletLink objects.
                Type wallet = new TypeToken<ArrayList<WalletLink>>() {
                }.getType();
                List<WalletLink> links = new Gson().fromJson(response.data, wallet);
                // A null or empty list, or a blank first URL, opens nothing; progress is still
                // hidden below.
                if (links  != null && !links.isEmpty() && !TextUtils.isEmpty(links.get(0).url) ) {
                    Bundle params = new Bundle();
                    // The URL is passed encoded with the menu title from app settings.
                    params.putString("url", UrlEncoder.encode(links.get(0).url));
                    params.putString("title", AppSettings.getInstance().getString("bankcards_menu_title"));
                    activity.openActivityWithBundle(
                            DeviceUtils.isTablet()
                                    ? WebViewTabletActivity.class
                                    : WebViewActivity.class,
                            new WebViewFragment(),
                            params);
                }
                activity.hideProgressOnUi();

                if (forceWebView) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Uses the same config gate as updateBonusRow. A non-empty title is sent as default_title;
     * otherwise no_title is set.
     */
    private void openBonusPage() {
        BonusDeliveryConfig config = remoteConfig.getBonusDeliveryConfig();
        if (config == null || !config.isToolbarEnabled()) return;

        String url = config.getUrl();
        Bundle params = new Bundle();
        params.putString("url", url);
        params.putBoolean("useLoader", true);

        if (TextUtils.isEmpty(config.getTitle())) {
            params.putBoolean("no_title", true);
        } else {
            params.putString("default_title", config.getTitle());
        }

        params.putInt("bg", Color.WHITE);

        this.navigateToNextScreenWithExtras(
                DeviceUtils.isTablet()
                        ? WebViewTabletActivity.class
                        : WebViewActivity.class,
                new WebViewFragment(),
                params);
    }

    private void doNothing() {
    }

    /**
     * Runs only while attached. If the app state is not loaded, it calls ensureLoginState instead.
     * Otherwise it starts a load trace and requests the financial-service link.
     */
    private void loadFinancialServices() {

        if (!isAttached()) return;

        if (!NovaPoshtaApp.isStateLoaded()) {
            ensureLoginState();
            return;
        }

        // The trace is stopped, with the URL recorded, only when the browser actually opened that
        // URL. Every other outcome cancels it.
        final AnalyticsEvent2 flow = BannerRegistry.getWebviewLoadTrace();
        flow.start();

        showProgress();

        APIHelper.getFinancialServices(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                startTimer();
                handleApiError(error);
                flow.cancel();
            }

            @Override
            public void onSuccess(APIResponse response) {
                // A detached fragment returns here, before startTimer. The failure path calls
                // startTimer without this check.
                if (!isAttached()) return;

                Type wallet = new TypeToken<ArrayList<WalletLink>>() {}.getType();
                List<WalletLink> links = new Gson().fromJson(response.data, wallet);
                if (links == null || links.isEmpty()) {
                    flow.cancel();
                } else {
                    String url = links.get(0).url;
                    if (TextUtils.isEmpty(url)) {
                        flow.cancel();
                    } else {
                        if (BrowserUtils.openUrl(requireContext(), url, false)) {
                            flow.put(AnalyticsEvent.WebviewLoadTrace.WebviewLoadParam.Url.getKey(), url);
                            flow.stop();
                        }
                        else {
                            flow.cancel();
                        }
                    }
                }

                startTimer();
            }
        });
    }

    /**
     * Zeroing the stored loyalty update time means fetchLoyaltyInfo never takes its five-minute
     * shortcut: current minus 0 is far above 300000 ms.
     */
    private void onProfileWebClick() {
        pendingLoyaltyCheck = true;

        AppPreferences2.setLastUpdateLoyaltyInfo(0L);

        openProfileWeb(getParentActivity2());
    }

    public static void openProfileWeb(BaseActivity activity) {
        if (activity == null) return;

        String host = "https://id.parcel-service.example/profile#";
        // "%%" in the format yields a literal "%", so the audience value stays percent-encoded.
        // The two %s take the host and the locale name.
        String url = String.format("%s/?audience=https%%3A%%2F%%2Fid.parcel-service.example&system=mobile_app&lang=%s&country=ua#/", host, LocaleHelper.getLocaleName());

        // Builds that are not production replace the URL with the same query on the development
        // host.
        if (!OAuthConfig.isProduction) {
            String hostDev = "https://oauth-dev.parcel-service.example/profile#/";
            url = String.format("%s/?audience=https%%3A%%2F%%2Fid.parcel-service.example&system=mobile_app&lang=%s&country=ua#/", hostDev, LocaleHelper.getLocaleName());
        }

        Bundle params = new Bundle();
        params.putString("url", url);
        params.putString("title", activity.getString(R.string.prf_info_bottom_text_title));
        activity.openActivityWithBundle(
                DeviceUtils.isTablet()
                        ? WebViewTabletActivity.class
                        : WebViewActivity.class,
                new WebViewFragment(),
                params);
    }

    private void openPromoCodes() {
        if (!isAttached()) return;
        Bundle promocodebundle = new Bundle();
        // Passes the cached JSON, which is null before any fetch and "" after an empty result.
        promocodebundle.putString("PromoCodes", promoCodesJson);
        navigateToNextScreenWithExtras(PromocodesActivity.class, new PromoCodesFragment(), promocodebundle);
    }

    private void openRedbox() {
        RedboxOrderFragment fragment = new RedboxOrderFragment();
        // Only tablets give the fragment an explicit save URL.
        if (DeviceUtils.isTablet()) {
            fragment.setRedboxUrl("https://my.parcel-service.example/redBoxMobile/save");
        }
        navigateToNextScreen(OrderRedboxActivity.class, fragment);
    }

    private void openSecurity() {
        if (!isAttached()) {
            return;
        }
        navigateToNextScreen(CabinetSecurityActivity.class, new TrustedDevicesFragment());
    }

    private void openTransactionHistory() {
        navigateToNextScreen(TransactionHistoryActivity.class, new TransactionHistoryFragment());
    }

    /**
     * Sets the logout callback, then fills the rows in one of two branches: signed-in profile or
     * no profile. Both branches end with updateDiscountRows and updateBonusRow, which can override
     * visibility set earlier in the method.
     */
    private void refreshProfileViews(){
        activityCallback = this::logoutToStarter;
        if (profile.isProfileSet()) {
            nameView.setText(profile.fullName);

            // With no phone, the phone line is hidden, and a flag can show the registration data
            // dialog with the stored email and password.
            if (TextUtils.isEmpty(profile.getReducedPhone())) {
                phoneView.setVisibility(View.INVISIBLE);
                if (remoteConfig.isEnabledByRes(R.string.show_registration_data_flag)) {
                    showDialogFromEvent(profile.email, profile.password);
                }
            } else {
                phoneView.setText(ResourceStrings.getStringFormat(R.string.prf_user_phone, profile.getReducedPhone()));
            }

            // A zero discount hides the counterparty name and both dividers, and discountView
            // keeps its earlier text.
            if (profile.getDiscount() == 0) {
                loyaltyNameView.setVisibility(View.GONE);
                discountDivider.setVisibility(View.GONE);
                discountDivider2.setVisibility(View.GONE);
            } else {
                discountView.setText(String.valueOf(profile.getDiscount()));
            }

            // The cards row appears only when cards are enabled and the hide flag is off. A
            // non-empty config title replaces its subtitle.
            boolean cardsHidden = remoteConfig.isEnabled(ResourceStrings.getString(R.string.bankcard_menu_hide));
            if (remoteConfig.isCardsEnabled() && !cardsHidden) {
                String titleFlag = remoteConfig.getString("bankcards_menu_title");
                if (!TextUtils.isEmpty(titleFlag)) {
                    cardsSubtitle.setText(titleFlag);
                }
                cardsRow.setOnClickListener(this::onWalletClick);
            } else {
                cardsRow.setVisibility(View.GONE);
            }

            if (!remoteConfig.isEnabled("installment_plan_enable")) {
                installmentRow.setVisibility(View.GONE);
            } else {
                installmentRow.setOnClickListener(this::onInstallmentClick);
            }

            discountHistoryRow.setOnClickListener(this::onHistoryClick);

            // courierRow stays visible when courier_menu_hide is enabled or courier_menu_visible is set.
            // Its click does nothing.
            if (!remoteConfig.isEnabled(ResourceStrings.getString(R.string.courier_menu_hide)) &&
                    !remoteConfig.isFlagSet(ResourceStrings.getString(R.string.courier_menu_visible))) {
                courierRow.setVisibility(View.GONE);
            } else {
                // The title resource depends on isSupported(). Only a non-empty config string
                // replaces sectionTitle.
                int resId = NovaPoshtaApp.isSupported()
                        ? R.string.courier_menu_title_full : R.string.courier_menu_title;
                String flagTitle = remoteConfig.getStringFlagByRes(resId);
                if (!TextUtils.isEmpty(flagTitle)) {
                    sectionTitle.setText(flagTitle);
                }
                courierRow.setOnClickListener(this::onEmptyClick);
            }

            // redboxRow is hidden when redbox_menu_hide is enabled.
            if (remoteConfig.isEnabled(ResourceStrings.getString(R.string.redbox_menu_hide))) {
                redboxRow.setVisibility(View.GONE);
            } else {
                redboxRow.setOnClickListener(this::onRedboxClick);
            }

            // Forced visible on every signed-in refresh, and opens the edit screen.
            editProfileRow.setVisibility(View.VISIBLE);
            editProfileRow.setOnClickListener(this::onEditClick);

            // Shown only when an API key exists; its click opens the trusted devices screen.
            if (!TextUtils.isEmpty(UserProfile.getInstance().getApiKey())) {
                apiKeyRow.setVisibility(View.VISIBLE);
                apiKeyRow.setOnClickListener(this::onSecurityCheck);
            }
            // Visible only with an auth token and the user_profile_visible flag, which defaults to
            // false.
            if (!TextUtils.isEmpty(UserProfile.getInstance().getAuthToken()) && remoteConfig.getBooleanFlag("user_profile_visible", false)) {
                promoRow.setVisibility(View.VISIBLE);
            } else {
                promoRow.setVisibility(View.GONE);
            }
            promoRow.setOnClickListener(this::onProfileClick);

            // performClick runs the cards row listener, which is set only when cards are enabled,
            // then clears the flag so it fires once.
            if (pendingWalletOpen) {
                cardsRow.performClick();
                pendingWalletOpen = false;
            }

            // The card is bound and given its barcode views before its container is shown.
            if (profile.hasLoyaltyCard()) {
                bindLoyaltyCard();
                loyaltyCard.setInfo(getParentActivity2());
                loyaltyCard.setBarcodeTarget(loyaltyCardContainer, loyaltyImage, loyaltyBarcode);
                loyaltyCardContainer.setVisibility(View.VISIBLE);
            } else {
                loyaltyCardContainer.setVisibility(View.GONE);
            }

        } else {

            // With no profile, most rows are hidden, the discount shows "0", and the parent
            // activity is finished below.
            nameView.setVisibility(View.GONE);
            discountView.setText("0");
            phoneView.setText(ResourceStrings.getStringFormat(R.string.prf_user_phone, profile.getReducedPhone()));
            cardsRow.setVisibility(View.GONE);
            discountHistoryRow.setVisibility(View.GONE);
            courierRow.setVisibility(View.GONE);
            redboxRow.setVisibility(View.GONE);

            editProfileRow.setOnClickListener(this::onEditProfileClick);

            apiKeyRow.setVisibility(View.GONE);
            apiKeyRow.setOnClickListener(this::onSecurityClick);
            loyaltyCardContainer.setVisibility(View.GONE);

            if (UserProfile.isBusinessAccount()) {
                businessRow.setVisibility(View.GONE);
            } else {
                businessRow.setOnClickListener(this::onLoginPromoClick);
            }
            if(getParentActivity2() != null) {
                getParentActivity2().finish();
            }
        }

        // These run after either branch and can undo it. For example, with
        // discount_history_enabled on, the history row becomes visible again even after
        // bindLoyaltyCard or the no-profile branch hid it.
        updateDiscountRows();
        updateBonusRow();
    }

    /**
     * Type 1 sets the deliveries label and hides divider2 and the history row. Type 2 sets the
     * cumulative label, then falls through to case 3's break, so it leaves those two views as they
     * are. Types 3 and above change nothing.
     */
    private void bindLoyaltyCard() {
        switch (profile.getLoyaltyCardType()) {
            case 1:
                loyaltyLevelLabel.setText(R.string.prf_deliveries_level);
                if (!TextUtils.isEmpty(profile.getFullNameCounterparty())) {
                    loyaltyNameView.setText(profile.getFullNameCounterparty());
                } else {
                    loyaltyNameView.setVisibility(View.GONE);
                    discountDivider.setVisibility(View.GONE);
                }
                discountDivider2.setVisibility(View.GONE);
                discountHistoryRow.setVisibility(View.GONE);
                break;
            case 2:
                loyaltyLevelLabel.setText(R.string.prf_cumulative_level);
                if (!TextUtils.isEmpty(profile.getFullNameCounterparty())) {
                    loyaltyNameView.setText(profile.getFullNameCounterparty());
                }else {
                    loyaltyNameView.setVisibility(View.GONE);
                    discountDivider.setVisibility(View.GONE);
                }
            case 3:
            default:
                break;
        }
    }

    /**
     * Hidden without config or when the toolbar flag is off. A non-empty config title replaces the
     * row text.
     */
    private void updateBonusRow() {
        BonusDeliveryConfig config = remoteConfig.getBonusDeliveryConfig();
        if (config == null || !config.isToolbarEnabled()) {
            bonusRow.setVisibility(View.GONE);
            return;
        } else {
            bonusRow.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(config.getTitle())) {
            TextView textView = bonusRow.findViewById(R.id.prf_bonus_text);
            textView.setText(config.getTitle());
        }
    }

    /**
     * Each flag is checked on its own. Only the history flag can make a view visible again.
     */
    private void updateDiscountRows() {
        if (!remoteConfig.isEnabled("discount_profile_enabled")) {
            loyaltyNameView.setVisibility(View.GONE);
            discountDivider.setVisibility(View.GONE);
            discountDivider2.setVisibility(View.GONE);
        }
        if (!remoteConfig.isEnabled("discount_history_enabled")) {
            discountHistoryRow.setVisibility(View.GONE);
        }else {
            discountHistoryRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Within five minutes of the last successful fetch, it parses the cache without a network
     * call. For example, a fetch 120000 ms ago is under 300000, so the cache is reused.
     */
    private void fetchPromoCodes() {
        if (System.currentTimeMillis() - lastPromoFetch < CACHE_TIMEOUT_MS) {
            parsePromoCodes();
            return;
        }

        APIHelper.getPromocodes(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // A failure hides the row only when nothing usable is cached, so an older list
                // keeps it shown.
                if (TextUtils.isEmpty(promoCodesJson)) {
                    businessRow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                // A detached fragment skips the update, so the timestamp and cache stay as they
                // were.
                if (!isAttached()) return;
                lastPromoFetch = System.currentTimeMillis();
                promoCodesJson = response.data.toString();
                parsePromoCodes();
            }
        });
    }

    private void openEditCabinet() {
        if (!isAttached()) {
            return;
        }
        navigateToNextScreen(CabinetEditActivity.class, new ProfileFragment());
    }

    /**
     * Refreshes the views from local data and skips the request only when the app state is not
     * loaded and the stored update time is under 300000 ms (five minutes) old. Otherwise it asks
     * LoyaltyUtils for fresh info.
     */
    private void fetchLoyaltyInfo() {
        boolean stateLoaded = NovaPoshtaApp.isStateLoaded();
        long lastUpdate = AppPreferences2.getLastUpdateLoyaltyInfo();
        long current = System.currentTimeMillis();
        if (!stateLoaded && current - lastUpdate < 300_000L) {
            refreshProfileViews();
            return;
        }

        LoyaltyUtils.requestLoyaltyInfo(new OnGetLoyaltyInfo() {
            @Override
            public void onErrorGetInfo(APIError apiError) {
            }

            @Override
            public void onGotErrorCodes(String[] errorCodes) {
                if (!isAttached()) {
                    return;
                }

                // Only when the returned codes include that one code is the parent's action dialog
                // dismissed.
                if (errorCodes != null && Arrays.asList(errorCodes).contains("20000100016")) {
                    getParentActivity2().dismissActionDialog();
                }
            }

            @Override
            public void onNeedToLogoutByPhoneChange() {
                if (!isAttached()) {
                    return;
                }
                // A phone change logs out with the PhoneChanged action, then posts
                // PhoneChangedEvent.
                LoyaltyUtils.logout(getParentActivity2(), NotificationAction.PhoneChanged);
                EventBus2.getDefault().post(new PhoneChangedEvent());
            }

            @Override
            public void onSuccessGetInfo(LoyaltyInfoByApiKey result) {
                if (!isAttached()) {
                    return;
                }
                refreshProfileViews();
                // After refreshing, the action dialog is dismissed if there is still no profile.
                if (!profile.isProfileSet() && isAttached()) {
                    getParentActivity2().dismissActionDialog();
                }
            }
        });
    }

    /**
     * A non-empty list shows businessRow. A null or empty result stores "" so later checks treat
     * the cache as empty, and hides the row.
     */
    private void parsePromoCodes() {

        Type listPromoCodes = new TypeToken<ArrayList<PromoCode>>() {
        }.getType();
        List<PromoCode> codes = new Gson().fromJson(promoCodesJson, listPromoCodes);

        if (codes != null && !codes.isEmpty()) {
            businessRow.setVisibility(View.VISIBLE);
        } else {
            promoCodesJson = "";
            businessRow.setVisibility(View.GONE);
        }
    }

    private void setupToolbar(View root) {
        NPToolBar toolbar = root.findViewById(R.id.menu_toolbar);
        toolbar.setTitleAndBack(getParentActivity2(), ResourceStrings.getString(R.string.main_menu_title), !DeviceUtils.isTablet());
    }

    /**
     * An open loyalty card is closed first. Otherwise the back handler is cleared before
     * delegating, so the activity's own back press does not call back into this method.
     */
    @Override
    public void onBackPressed() {
        if (loyaltyCard.isOpen()) {
            loyaltyCard.hideCard();
        } else {
            getParentActivity2().setBackPressHandler(null);
            getParentActivity2().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fr_profile_2, container, false);

        rootView = root.findViewById(R.id.navigation_container);

        applyTabletPadding(rootView);

        // Registers as the activity's back handler until onBackPressed clears it.
        getParentActivity2().setBackPressHandler(this);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY")) {
                fromRegister = args.getBoolean("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY");
            }
            // Opens the wallet after 100 ms and removes the key, so creating the view again from
            // the same arguments does not reopen it.
            if (args.containsKey("SHOW_WALLET")) {
                handler.postDelayed(this::openWallet, 100);
                args.remove("SHOW_WALLET");
                this.setArguments(args);
            }
        }

        setupToolbar(root);

        bindViews(root);
        // Shows local data right away; fetchLoyaltyInfo may refresh again once the request
        // returns.
        refreshProfileViews();

        fetchLoyaltyInfo();

        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishScreenEvent event) {
        if (isAttached()) {
            getParentActivity2().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loyaltyCard.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loyaltyCard.onResume();
        // Refetches 3 seconds after returning from the profile web page, which onProfileWebClick
        // marked.
        if (pendingLoyaltyCheck) {
            pendingLoyaltyCheck = false;
            handler.postDelayed(this::fetchLoyaltyInfo, 3000);
        }
        // Business accounts never fetch promo codes; for others, the five-minute cache decides
        // whether this call goes to the network.
        if (!UserProfile.isBusinessAccount()) {
            fetchPromoCodes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent profileUpdatedEvent) {
        if (isAttached()) {
            // Restarts the timer, and dismisses the action dialog only when the screen was not
            // opened from registration.
            startTimer();
            if (!fromRegister)
                getParentActivity2().dismissActionDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoyaltyUpdatedEvent loyaltyUpdatedEvent) {
        refreshProfileViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserDataUpdatedEvent userDataUpdatedEvent) {
        refreshProfileViews();
    }
}
