/*
 * Sends app usage to Google Analytics through one shared static Tracker: screen views, events and
 * enhanced-ecommerce product hits. Class names become display names through static maps filled
 * once at class load, with separate maps for activities and fragments. SelectionListFragment's
 * entry can take a parameter suffix, and the base text is put back later. init must succeed before
 * anything is sent; until then the send methods log a warning and drop the hit, while onLogout
 * first tries to initialize. Event and screen-view hits carry a user status label in custom
 * dimension 2, and the user id and card number are set on the tracker at login and cleared at
 * logout.
 */
package unnamed;


import ua.selnezo.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.LoginFirstTabletActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.activity.RestoreCardNumberActivity;
import ua.selnezo.activity.RestorePasswordUsingCardActivity;
import ua.selnezo.activity.RestorePasswordUsingEmailActivity;
import ua.selnezo.activity.ShowDiscountCardActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.StatusDocuments;

public abstract class AnalyticsHelper {

    /**
     * Measurement Protocol field for the user id; set on the tracker itself, so it rides on every
     * later hit until cleared.
     */
    private static final String UID_KEY = "&uid";
    /**
     * Measurement Protocol field for custom dimension 3, which holds the loyalty card number at
     * tracker level, unlike dimensions 2 and 4, which are set per hit.
     */
    private static final String CARD_KEY = "&cd3";

    /**
     * Used as the event category for the login, logout and document events, not only for payments.
     */
    private static final String IMPLEMENTED_PAYMENT = "success";

    /**
     * Same key as the SelectionListFragment entry in screenNames. Its value matches the initial
     * screenNames value, which leaves the closing quote open.
     */
    private static final Entry selectListScreenEntry = new Entry(SelectionListFragment.class.getName(), "Экран \"Выбор из списка ");

    /**
     * Stays null until init gets a tracker from GoogleAnalytics; each send path checks it and
     * drops the hit while it is null.
     */
    private static Tracker tracker;

    /**
     * Keyed by Activity class name; the values are cast back to String on every read.
     */
    private static final HashMap activityScreenNames = new HashMap<String, String>();
    /**
     * Keyed by fragment class name, or by a literal name string; read by getScreenName and
     * sendScreenByName and rewritten by addScreenParameter and putScreenEntry.
     */
    private static final HashMap screenNames = new HashMap<String, String>();

    /**
     * Each value ends in a closing quote, which completes the open quote of the
     * SelectionListFragment entry when addScreenParameter appends it.
     */
    private static final HashMap parameterNames = new HashMap<String,String>();

    static {
        activityScreenNames.put(StarterActivity.class.getName(), "Экран \"Стартовый\"");
        activityScreenNames.put(NotificationActivity.class.getName(), "Экран \"Обработка пуша\"");
        activityScreenNames.put(MainActivity.class.getName(), "Экран \"Главное меню\"");
        activityScreenNames.put(LoginFirstActivity.class.getName(), "Экран \"Авторизация (впервые)\"");
        activityScreenNames.put(LoginActivity.class.getName(), "Экран \"Авторизация\"");
        activityScreenNames.put(LoginFirstTabletActivity.class.getName(), "Экран \"Авторизация (впервые)\"");
        activityScreenNames.put(LoginTabletActivity.class.getName(), "Экран \"Авторизация\"");
        activityScreenNames.put(MainTabletActivity.class.getName(), "Экран \"Главное меню\"");
        activityScreenNames.put(ShowDiscountCardActivity.class.getName(), "Экран \"Карточка лояльности\"");
        activityScreenNames.put(RestorePasswordUsingCardActivity.class.getName(), "Экран \"Восстановить пароль с карточкой\"");
        activityScreenNames.put(RestoreCardNumberActivity.class.getName(), "Экран \"Восстановить пароль с карточкой, не помню номер карты\"");
        activityScreenNames.put(RestorePasswordUsingEmailActivity.class.getName(), "Экран \"Восстановить пароль с карточкой, ввод данных\"");

        parameterNames.put("cargo_types", "типов отправки\"");
        parameterNames.put("packing_list", "упаковок\"");
        parameterNames.put("city_list", "городов\"");

        screenNames.put(WarehouseMapFragment2.class.getName(), "Экран \"Найти отделение\"");
        screenNames.put(WarehouseMapFragment.class.getName(), "Экран \"Найти отделения - карта\"");
        screenNames.put(WarehouseListFragment.class.getName(), "Экран \"Найти отделения - список ближайших отделений\"");
        screenNames.put(OfficeTabsFragment.class.getName(), "Экран \"Поддержка\"");
        screenNames.put(FeedbackFragment.class.getName(), "Экран \"Поддержка, Сообщение\"");
        screenNames.put(SupportCenterFragment.class.getName(), "Экран \"Поддержка, Звонок\"");
        screenNames.put(AboutCompanyFragment.class.getName(), "Экран \"О компании\"");
        screenNames.put(AddTtnFragment.class.getName(), "Экран \"Добавить ТТН\"");
        screenNames.put(ArchiveListFragment.class.getName(), "Экран \"Архив ТТН\"");
        // A second put with the same key replaces the value, so ArchiveListFragment maps to the
        // later string; SupportCenterFragment likewise ends up with the value from its second put.
        screenNames.put(ArchiveListFragment.class.getName(), "Экран \"Архив ТТН new\"");
        screenNames.put(ProfileFragment2.class.getName(), "Экран \"Кабинет\"");
        screenNames.put(ProfileFragment2.class.getName(), "Экран \"Кабинет\"");
        screenNames.put(ProfileFragment.class.getName(), "Экран \"Редактировать профиль\"");
        screenNames.put(PriceCalculatorFragment.class.getName(), "Экран \"Рассчитать доставку\"");
        screenNames.put(ChangeLangFragment.class.getName(), "Экран \"Изменение языка\"");
        screenNames.put(ContactsFragment.class.getName(), "Экран \"Контакты телефона\"");
        screenNames.put(CourierFragment.class.getName(), "Экран \"Вызов курьера\"");
        screenNames.put(SupportCenterFragment.class.getName(), "Экран \"Центр поддержки\"");
        screenNames.put(ForwardSecondTabFragment.class.getName(), "Экран \"Перенаправление на склад\"");
        screenNames.put(ForwardFirstTabFragment.class.getName(), "Экран \"Перенаправление на адрес\"");
        screenNames.put(RedirectSecondTabFragment.class.getName(), "Экран \"Перенаправление на склад\"");
        screenNames.put(CityInputFragment.class.getName(), "Экран \"Перенаправление на адрес\"");
        screenNames.put(AddressInputFragment.class.getName(), "Экран \"Ввод адреса\"");
        screenNames.put(AdditionalPackagingFragment.class.getName(), "Экран \"Ввод через список\"");
        screenNames.put(SelectionListFragment.class.getName(), "Экран \"Выбор из списка ");
        screenNames.put(CourierTimeIntervalFragment.class.getName(), "Экран \"Выбор удобного времени\"");
        screenNames.put(DimensionsInputFragment.class.getName(), "Экран \"Ввод габаритов\"");
        screenNames.put(InputNameFragment.class.getName(), "Экран \"Ввод ФИО\"");
        screenNames.put(RedeliveryInputFragment.class.getName(), "Экран \"Вид обратной доставки\"");
        screenNames.put(InternetDocumentFragment.class.getName(), "Экран \"Экран \"Инетрнет-документ.\"");
        screenNames.put(TrackingDetailsFragment.class.getName(), "Экран \"Экран \"Интернет-документ. Полная информация\"");
        screenNames.put(ChangeEwServiceFragment.class.getName(), "Экран \"Изменение данных\"");
        screenNames.put(InternetDocumentsFragment2.class.getName(), "Экран \"Список ИнтернетДокументов\"");
        // Literal keys must match Class.getName() exactly, package prefix included, or lookups for
        // that screen return null.
        screenNames.put("unnamed.AuthorizationErrorFragment", "Экран \"Ошибка авторизации\"");
        screenNames.put(LoginPhoneFragment.class.getName(), "Экран \"Авторизация с помощью телефона, ввод СМС\"");
        screenNames.put(LoyaltyProgramFragment.class.getName(), "Экран \"Программа лояльности\"");
        screenNames.put(OnlineMessageFragment.class.getName(), "Экран \"История сообщений\"");
        screenNames.put(MoneyTransferWebFragment.class.getName(), "Экран \"Денежные переводы\"");
        screenNames.put(NewsDetailFragment.class.getName(), "Экран \"Новость, статья\"");
        screenNames.put(NewsListFragment.class.getName(), "Экран \"Новости, список\"");
        screenNames.put(TrackListFragment.class.getName(), "Экран \"Посылки\"");
        screenNames.put(NearbyAddressFragment.class.getName(), "Экран \"Выбор адреса\"");
        screenNames.put(RegisterFragment.class.getName(), "Экран \"Регистрация шаг №1\"");
        screenNames.put(ThirdPageFragment.class.getName(), "Экран \"Регистрация шаг №3\"");
        screenNames.put(SecondPageFragment.class.getName(), "Экран \"Регистрация шаг №2\"");
        screenNames.put(WarehouseListFragment2.class.getName(), "Экран \"Найти отделения\"");
        // An activity class listed in the fragment map, so it is found by sendScreenByName and
        // getScreenName, not by sendActivityScreen.
        screenNames.put(ModernTrackDetailsActivity.class.getName(), "Экран \"Экран \"Посылки.\"");
        screenNames.put(TrackDeliveryDetailsFragment.class.getName(), "Экран \"Экран \"Посылки. Полная информация\"");
        screenNames.put(DocumentListFragment.class.getName(), "Экран \"Отследить доставку\"");
        screenNames.put(TransactionHistoryFragment.class.getName(), "Экран \"История транзакций\"");
        screenNames.put("unnamed.MainBannerFragment", "Экран \"Банер на главной\"");
        screenNames.put(RedboxOrderFragment.class.getName(), "Экран \"Заказ RedBox\"");
        screenNames.put(MoneyTransferDocumentsFragment.class.getName(), "Экран \"Денежные переводы\"");
    }

    /**
     * Sends category "Add Button", action "Remote Config", with the given type as the label.
     */
    public synchronized static void trackRemoteConfig(String type) {
        sendEvent("Add Button", "Remote Config", type);
    }

    /**
     * Needs an exact Activity class name; an activity with no entry sends nothing at all, unlike
     * sendScreenByName, which falls back to the raw name.
     */
    public static synchronized void sendActivityScreen(String activity) {
        String screenName = (String) activityScreenNames.get(activity);
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        if (TextUtils.isEmpty(screenName)) {
            screenName = activity;
        }

        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }

        // The screen name is set on the tracker before the screen view is sent, so this hit and
        // later hits without their own screen name report it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // A second hit follows each screen view: an event whose category embeds the screen name,
        // e.g. "transition to: " plus the mapped display name.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setAction("transition")
                .setCategory("transition to: " + screenName)
                .setLabel("track")
                .setCustomDimension(2, getUserStatusLabel());

        // Dimension 4 is added only for a set profile with a non-empty card type; otherwise the
        // event goes without it.
        UserProfile profile = UserProfile.getInstance();
        if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            eventBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }

        tracker.send(eventBuilder.build());

    }

   /**
    * Appends the parameter's text to the screen's current name by string concatenation, so a
    * missing key on either side adds the text "null". Each call appends again to the already
    * extended value; for SelectionListFragment with "city_list" the open-ended base value gains
    * the suffix and its closing quote, until sendActivityScreenWithEvent restores the base.
    */
   public static synchronized void addScreenParameter(Class screenClass,String parameterKey) {
       screenNames.put(screenClass.getName(),(((String)screenNames.get(screenClass.getName()))+((String)parameterNames.get(parameterKey))));
    }

    /**
     * Dereferences tracker without a check, so callers must hold a non-null tracker.
     */
    private static synchronized void clearUserTracking() {
        tracker.set(UID_KEY, null);
        tracker.set(CARD_KEY, null);
    }
    /**
     * Accepts a class name or a plain name; a mapped, non-empty display name replaces it, e.g. an
     * unknown "Promo" is sent as "Promo" itself.
     */
    public static synchronized void sendScreenByName(String screenName)
    {
        String mappedName= (String)screenNames.get(screenName);
        if(!TextUtils.isEmpty(mappedName)){
            screenName=mappedName;
        }
        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setAction("transition")
                .setCategory("transition to: " + screenName)
                .setLabel("track")
                .setCustomDimension(2, getUserStatusLabel());

        UserProfile profile = UserProfile.getInstance();
        if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            eventBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }

        tracker.send(eventBuilder.build());
    }


    /**
     * Sends only for a fragment class listed in screenNames; the lookup goes through
     * getScreenName.
     */
    public static synchronized void sendActivityScreenWithEvent(String activity) {
        String screenName;
        screenName = getScreenName(activity);
        if (!TextUtils.isEmpty(screenName)) {
            if (null == tracker) {
                Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
                Logger3.log("Tracker has been not initialized");
                return;
            }

            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .setAction("transition")
                    .setCategory("transition to: " + screenName)
                    .setLabel("track")
                    .setCustomDimension(2, getUserStatusLabel());

            UserProfile profile = UserProfile.getInstance();
            if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
                eventBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
            }

            tracker.send(eventBuilder.build());
        }
        // Puts the base SelectionListFragment name back after each call, undoing any suffix from
        // addScreenParameter. The early return for a null tracker skips this reset.
        putScreenEntry(selectListScreenEntry);
    }


    /**
     * Runs once: a second call returns at once while a tracker exists. Any exception is logged and
     * swallowed, which may leave tracker null.
     */
    public synchronized static void init(Context context) {
        if (null != AnalyticsHelper.tracker) {
            return;
        }

        try {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            // Dispatch period in seconds, so queued hits are sent about every ten seconds.
            analytics.setLocalDispatchPeriod(10);
            tracker = analytics.newTracker(R.xml.global_tracker);
            // Must follow the tracker assignment, because both branches of updateUserTracking
            // dereference the tracker.
            updateUserTracking();
            tracker.enableAdvertisingIdCollection(true);
        } catch (Exception e) {
            Logger2.warn("GoogleAnalytics", "GoogleAnalyticsHelper.init(this) failed!");
            Logger3.logException(e);
        }
    }

    /**
     * Copies the profile's user id and card number onto the tracker when a profile is set, or
     * clears them when none is.
     */
    private static void updateUserTracking() {
        if (UserProfile.getInstance().isProfileSet()) {
            if (null == tracker) {
                Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
                Logger3.log("Tracker has been not initialized");
                return;
            }
            setTrackerUser();

        } else {
            clearUserTracking();
        }
    }

    /**
     * Sets the tracked flag on each still-valid document; it must run inside a Realm write
     * transaction, which the caller provides. The Realm argument is not read.
     */
    private static void markDocumentsTracked(RealmResults<StatusDocuments> results, Realm r) {
        for (StatusDocuments trackStatus : results) {
            if (RealmObject.isValid(trackStatus)) {
                trackStatus.setTracked(true);
            }
        }
    }

    /**
     * Flags non-archived documents whose tracked flag is false. The count query returns early when
     * there are none, so no write transaction is opened.
     */
    public synchronized static void markStatusDocumentsTracked(Realm realm) {
        RealmQuery<StatusDocuments> untrackedQuery = realm.where(StatusDocuments.class);
        if (untrackedQuery.equalTo("tracked", false)
                .equalTo("isArchive", false)
                .count() == 0) {
            return;
        }

        RealmResults<StatusDocuments> statusDocuments = realm.where(StatusDocuments.class)
                .equalTo("tracked", false)
                .equalTo("isArchive", false)
                .findAll();
        // Picks one of three follow-up labels per document: a profile that is not simply set, a
        // recipient name, a sender name, or neither. The first and last cases send the same
        // resource.
        boolean isFullProfile = UserProfile.getInstance().isProfileSimpleSet();
        for (StatusDocuments trackStatus : statusDocuments) {
            // Every selected document first sends one common event, so each document yields two
            // events.
            sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887528));
            if (!isFullProfile) {
                sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887394));
            } else if (!TextUtils.isEmpty(trackStatus.getRecipientNameDescription())) {
                sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887396));
            } else if (!TextUtils.isEmpty(trackStatus.getSenderFullNameEW())) {
                sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887395));
            } else {
                sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887394));
            }
        }

        // After the events, the same result set is flagged tracked, so later calls skip these
        // documents.
        realm.executeTransaction(realm1 -> markDocumentsTracked(statusDocuments, realm1));
    }

    //incoming name is a class name
    public static String getScreenName(String screenClassName) {

        // Gives null for a class name not in screenNames; only the fragment map is searched.
        return (String)screenNames.get(screenClassName);
    }

    /**
     * setTrackerUser dereferences tracker directly, so it is called only when tracker is set.
     */
    public synchronized static void onLogin() {
        Logger2.debug("GoogleAnalytics", "onLogin()");
        if (null != tracker) {
            setTrackerUser();
        }

        // The login event is sent even without a tracker, in which case sendEvent logs and drops
        // it.
        sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887529));
    }

    /**
     * Unlike the other send methods, tries to initialize the tracker from the application context
     * and gives up only if that still fails.
     */
    public synchronized static void onLogout() {
        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            init(NovaPoshtaApp.getAppContext());
            if(null == tracker) {
                return;
            }
        }
        // Sent while the user id and card number are still set, so this event is tied to the user
        // leaving.
        sendEvent("log_out", "event", "LogOut");
        // Clearing before the next event makes that event carry no user id or card number.
        clearUserTracking();
        sendEvent(IMPLEMENTED_PAYMENT, "event", ResourceUtils.getString(2131887545));

        clearUserTracking();
    }

    /**
     * Sends the given string as the screen name unchanged, with no map lookup, followed by the
     * same transition event as the other screen methods.
     */
    public synchronized static void sendScreenView(String screenView) {
        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }
        tracker.setScreenName(screenView);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setAction("transition")
                .setCategory("transition to: " + screenView)
                .setLabel("track")
                .setCustomDimension(2, getUserStatusLabel());

        UserProfile profile = UserProfile.getInstance();
        if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            eventBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }

        tracker.send(eventBuilder.build());
    }

    /**
     * Passes "click" as the category and "button Click" as the action, so sendEvent's label prefix
     * for the category "button Click" does not apply here.
     */
    public synchronized static void trackButtonClick(String buttonLabel) {
        sendEvent("click", "button Click", buttonLabel);
    }
    /**
     *
     * Назначение экрана
     *
     */
    public enum TrackingScreen {
        ElectronicNumber,
        InternetDocument,
        ElectronicNumberToken,
        InternetDocumentToken,
        ElectronicNumberMasterpass,
        InternetDocumentMasterpass,
        Bundle;

        /**
         * Each constant maps to a fixed category string for product hits; the default branch is
         * reached by no current constant.
         */
        public String getScreenName() {
            switch (this) {
                case ElectronicNumber:
                    return "Android_EN";
                case InternetDocument:
                    return "Android_ID";
                case ElectronicNumberToken:
                    return "Android_EN_Token";
                case InternetDocumentToken:
                    return "Android_ID_Token";
                case ElectronicNumberMasterpass:
                    return "Android_EN_Masterpass";
                case InternetDocumentMasterpass:
                    return "Android_ID_Masterpass";
                case Bundle:
                    return "Android_Bundle";
                default:
                    throw new IncompatibleClassChangeError();
            }
        }
        /**
         * Only ElectronicNumber and InternetDocument have a details name. All other constants give
         * null, which trackProductClick passes to tracker.setScreenName unchanged.
         */
        public String getDetailsScreenName() {
            switch (this) {
                case ElectronicNumber:
                    return "en-detalization";
                case InternetDocument:
                    return "id-detalization";
            }
            return null;
        }
    }

    public enum ServiceType2 {
        Delivery
    }

    /**
     * Delegates to trackRefund with a fixed checkout-option string.
     */
    public synchronized static void trackPortmoneRefund(String amount, float price, TrackingScreen screen,ServiceType2 type) {
        trackRefund(amount, price, screen, type, "Portmone");
    }

    /**
     * Builds a product-click screen view whose product id and name are both the given number and
     * whose category is the screen's name, e.g. ElectronicNumber gives category "Android_EN".
     */
    public synchronized static void trackProductClick(String amount, TrackingScreen screen) {

        // The amount is used for both the id and the name.
        Product product = new Product()
                .setId(amount)
                .setName(amount)
                .setCategory(String.valueOf(screen.getScreenName()))
                .setBrand("NovaPoshta");

        // The action list name comes from a string resource.
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(ResourceUtils.getString(R.string.url_site));

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getUserStatusLabel());

        UserProfile profile = UserProfile.getInstance();
        if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            screenViewBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }

        // The tracker check comes after the hit is built, so a null tracker still costs the
        // building work but sends nothing.
        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }
        // Reported under the details screen name, not the name set by the last screen-view call.
        tracker.setScreenName(screen.getDetailsScreenName());
        tracker.send(screenViewBuilder.build());
    }
    /**
     * Records a refund as a negative sale: quantity -1 and revenue minus the price, e.g. price
     * 150.0 gives revenue -150.0. The transaction id is the same string as the product id. The
     * variant is the enum name, "Delivery" for ServiceType2.Delivery, or "null" for a null type.
     */
    public synchronized static void trackRefund(String amount, float price, TrackingScreen screen, ServiceType2 type, String type_pay) {
        Product product = new Product()
                .setId(amount)
                .setName(ResourceUtils.getString(R.string.label_action) + " " + amount)
                .setCategory(String.valueOf(screen.getScreenName()))
                .setBrand("NovaPoshta")
                .setVariant(String.valueOf(type))
                .setPrice(price)
                .setQuantity(-1);
        ProductAction productAction =
                new ProductAction(ProductAction.ACTION_REFUND).setCheckoutOptions(type_pay).
                        setTransactionId(amount).
                        setTransactionAffiliation("Nova Poshta - mobile application").
                        setTransactionRevenue(-price);
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getUserStatusLabel());

        UserProfile profile = UserProfile.getInstance();
        if(profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            screenViewBuilder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }
        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }
        // Always reported under the screen name "PaySite", whatever screen was shown before.
        tracker.setScreenName("PaySite");
        tracker.send(screenViewBuilder.build());
    }

    /**
     * Prefixes the label only when the category is exactly "button Click", e.g. label "Pay"
     * becomes "button - Pay". A null category throws NullPointerException before the tracker
     * check.
     */
    public synchronized static void sendEvent(String category, String action, String label) {

        if (category.equals("button Click")) {
            label = "button - " + label;
        }

        if (null == tracker) {
            Logger2.warn("GoogleAnalytics", "Tracker has been not initialized -> no statistics will be send");
            Logger3.log("Tracker has been not initialized");
            return;
        }

        // Each event carries the user status label in custom dimension 2; dimension 4 follows only
        // for a set profile with a card type.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setAction(action).setCategory(category).setLabel(label).setCustomDimension(2, getUserStatusLabel());

        UserProfile profile = UserProfile.getInstance();
        if (profile.isProfileSet() && !TextUtils.isEmpty(profile.getLoyaltyCardTypeString())) {
            builder.setCustomDimension(4, profile.getLoyaltyCardTypeString());
        }

        tracker.send(builder.build());
    }

    public synchronized static void trackPaymentLink() {
        sendEvent("Payment Link", "event", ResourceUtils.getString(R.string.url_site2));
    }


    public synchronized static void trackClickEvent() {
        sendEvent("click", "event", ResourceUtils.getString(R.string.url_site3));
    }

    /**
     * Chooses between two string resources by whether the profile is set; this is the value for
     * custom dimension 2.
     */
    private static String getUserStatusLabel() {
        return ResourceUtils.getString(UserProfile.getInstance().isProfileSet() ? R.string.url_site4 : R.string.url_site5);
    }

    public synchronized static void logEvent(String label) {
        sendEvent("click", "event", label);
    }

    /**
     * Goes through the activity map, so only listed activity class names produce hits.
     */
    public synchronized static void setCurrentScreen(String activityClassName) {
        sendActivityScreen(activityClassName);
    }

    public synchronized static void sendDocumentNumber(String number, TrackingScreen screen) {
        trackProductClick(number, screen);
    }

    public synchronized static void sendEvent1(String category, String action, String label) {
        sendEvent(category, action, label);
    }

    /**
     * Same as the three-argument sendEvent, including the label prefix for the category "button
     * Click".
     */
    public synchronized static void logEvent(String category, String action, String label) {
        sendEvent(category, action, label);
    }

    /** Sends the event with its parameters to Firebase Analytics. */
    public static void logEvent(Bundle params, String eventName) {
        AnalyticsHelper3.logEvent(params, eventName);
    }

    public synchronized static void logAction(String label) {
        sendEvent("click", "event", label);
    }

    /**
     * Goes through sendScreenByName, so an unlisted name is sent unchanged.
     */
    public synchronized static void logScreen(String screenClassName) {
        sendScreenByName(screenClassName);
    }

    /**
     * Goes through sendActivityScreenWithEvent, which also resets the SelectionListFragment entry.
     */
    public synchronized static void logVisibleScreen(String screenClassName) {
        sendActivityScreenWithEvent(screenClassName);
    }

    public synchronized static void trackScreen(String number, TrackingScreen screen) {
        trackProductClick(number, screen);
    }

    public synchronized static void trackPaymentStart(String number, TrackingScreen screen) {
        trackProductClick(number, screen);
    }

    /**
     * A cancelled payment is sent as a refund of its price through trackPortmoneRefund.
     */
    public synchronized static void trackPaymentCancel(String number, float price, TrackingScreen screen, ServiceType2 type) {
        trackPortmoneRefund(number, price, screen, type);
    }

    /**
     * Sends with the fixed action "Redesign event" and the given category and label.
     */
    public synchronized static void trackRedesignEvent(String category, String label) {
        sendEvent(category, "Redesign event", label);
    }

    /**
     * Dereferences tracker without a check; init and onLogin call it only after the tracker is
     * known to be set. The debug log line includes the user id and card number.
     */
    private synchronized static void setTrackerUser() {
        UserProfile profile = UserProfile.getInstance();
        tracker.set(UID_KEY, profile.getCid());
        tracker.set(CARD_KEY, profile.loyaltyCardNumber);
        Logger2.debug("GoogleAnalytics", "sTracker set uid: " + profile.getCid() + " cd3: " + profile.loyaltyCardNumber);
    }

    /**
     * Reads the entry's key and value at call time, so the value last stored in the entry is the
     * one written to screenNames.
     */
    private synchronized static void putScreenEntry(Entry entry) {
        screenNames.put(entry.getKey(), entry.getValue());
    }

    /**
     * A minimal mutable Map.Entry that only carries a key and value for putScreenEntry. Without
     * equals or hashCode overrides, two entries compare by identity.
     */
    private final static class Entry implements Map.Entry {

        Entry(Object k, Object v) {
            key = k;
            value = v;
        }

        private final Object key;

        private Object value;

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        /**
         * Replaces the value and returns the previous one, as Map.Entry requires; the key cannot
         * change.
         */
        @Override
        public Object setValue(Object value) {
            Object temp = this.value;
            this.value = value;
            return temp;
        }
    }
}
