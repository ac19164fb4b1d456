/*
 * Maps activity and fragment class names to readable screen titles and sends screen views, events
 * and enhanced-ecommerce hits through one shared Google Analytics Tracker held in a static field.
 * init must run first to create the tracker. Every sending method checks the tracker, and while it
 * is null the method logs to the console and Crashlytics and drops the hit. Every hit carries
 * custom dimension 2, the user's authorization state, read from UserProfile at send time. Fragment
 * titles live in a mutable static map: setTrackInputListType appends a list-type suffix to a
 * title, and fragmentTransitionTrack puts the list-picking fragment's default title back after
 * each call. Every public method except getFragmentTransitionTrackName is synchronized on the
 * class, so those methods change the map and the tracker under one lock.
 */
package ua.selnezo.util;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.HashMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.fragments.CreateDocumentFirstStepFragment;
import ua.selnezo.fragments.CreateDocumentSecondStepFragment;
import ua.selnezo.fragments.CreateEditDocumentFragment;

@SuppressWarnings("unused")
public class GoogleAnalyticsHelper {
    /**
     * Default title of the list-picking fragment, kept apart from SIMPLE_FRAGMENT_NAMES so
     * unSetTrackInputListType can restore that entry after setTrackInputListType has added a
     * suffix. The title ends after an opening quote, and each suffix in
     * SIMPLE_FRAGMENT_INPUT_NAMES supplies the closing quote.
     */
    private static final EntryMap<String, String> DEFAULT_VALUE_INPUT_USING_LIST_FARGMENT =
            new EntryMap<>("ua.selnezo.fragments.InputUsingListFragment", "Экран \"Выбор из списка ");
    /**
     * Fully qualified fragment class name to screen title. Keys must equal Class.getName()
     * exactly, and the map changes at run time through setTrackInputListType and
     * unSetTrackInputListType.
     */
    private static final HashMap<String, String> SIMPLE_FRAGMENT_NAMES = new HashMap<>();
    /**
     * Activity class name to title, only read after the static block. The phone and tablet login
     * and main activities share titles, so each pair reports as one screen.
     */
    private static final HashMap<String, String> SIMPLE_ACTIVITY_NAMES = new HashMap<>();
    /**
     * Keyed by the type string passed to setTrackInputListType. Each value ends with the closing
     * quote that completes the open title of the list-picking fragment.
     */
    private static final HashMap<String, String> SIMPLE_FRAGMENT_INPUT_NAMES = new HashMap<>();
    /**
     * Shared tracker: null until init succeeds, and it stays null if init throws. In that case
     * every send logs and returns.
     */
    private static Tracker sTracker;

    static {
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.StarterActivity", "Экран \"Стартовый\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.NotificationActivity", "Экран \"Обработка пуша\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.MainActivity", "Экран \"Главное меню\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.LoginFirstActivity", "Экран \"Авторизация (впервые)\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.LoginActivity", "Экран \"Авторизация\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.LoginFirstTabletActivity", "Экран \"Авторизация (впервые)\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.LoginTabletActivity", "Экран \"Авторизация\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.MainTabletActivity", "Экран \"Главное меню\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.ShowDiscountCardActivity", "Экран \"Карточка лояльности\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.RestorePasswordUsingCardActivity", "Экран \"Восстановить пароль с карточкой\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.RestoreCardNumberActivity", "Экран \"Восстановить пароль с карточкой, не помню номер карты\"");
        SIMPLE_ACTIVITY_NAMES.put("ua.selnezo.activities.RestorePasswordUsingEmailActivity", "Экран \"Восстановить пароль с карточкой, ввод данных\"");

        // Example: setTrackInputListType(InputUsingListFragment.class, "city_list") turns the open
        // list title into that title followed by this suffix, giving a fully quoted name.
        SIMPLE_FRAGMENT_INPUT_NAMES.put("cargo_types", "типов отправки\"");
        SIMPLE_FRAGMENT_INPUT_NAMES.put("packing_list", "упаковок\"");
        SIMPLE_FRAGMENT_INPUT_NAMES.put("city_list", "городов\"");

        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.beacon.BeaconWareHouseGreetingFragment", "Экран приветствия");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.beacon.BeaconWareHouseReceiveFragment", "Экран получений");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.beacon.BeaconWareHouseSendFragment", "Экран отправлений");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.beacon.BeaconConferenceFulfillmentFragment", "Экран \"Фулфилмент E-CONGRESS 2016\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.beacon.BeaconConferenceWebFragment", "Экран \"Программа мероприятия E-CONGRESS 2016\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.BannerWelcomeFragment", "Экран \"Приветствия E-CONGRESS 2016\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.maps.FindOfficeTabHostFragment", "Экран \"Найти отделение\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.maps.FindOfficeMapFragment", "Экран \"Найти отделения - карта\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.maps.FindOfficeListFragment", "Экран \"Найти отделения - список ближайших отделений\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.support.SupportCenterTabHostFragment", "Экран \"Поддержка\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.support.SupportCenterMessageFragment", "Экран \"Поддержка, Сообщение\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.support.SupportCenterCallFragment", "Экран \"Поддержка, Звонок\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.AboutCompanyFragment", "Экран \"О компании\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.AddTTnFragment", "Экран \"Добавить ТТН\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.ArchiveFragment", "Экран \"Архив ТТН\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.CabinetFragment", "Экран \"Кабинет\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.CabinetEditFragment", "Экран \"Редактировать профиль\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.CalculateFragment", "Экран \"Рассчитать доставку\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.ChangeLangFragment", "Экран \"Изменение языка\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.ContactsFragment", "Экран \"Контакты телефона\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.CourierFragment", "Экран \"Вызов курьера\"");
        // These three keys come from class literals and follow a rename of those classes; every
        // other key is a string literal and must be updated by hand.
        SIMPLE_FRAGMENT_NAMES.put(CreateDocumentFirstStepFragment.class.getName(), "Экран \"Создание ЭН, шаг 1\"");
        SIMPLE_FRAGMENT_NAMES.put(CreateDocumentSecondStepFragment.class.getName(), "Экран \"Создание ЭН, шаг 2\"");
        SIMPLE_FRAGMENT_NAMES.put(CreateEditDocumentFragment.class.getName(), "Экран \"Создание ЭН\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.FeedbackFragment", "Экран \"Центр поддержки\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.FragmentForwardDeliveryToStorage", "Экран \"Перенаправление на склад\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.FragmentForwardDeliveryToDoors", "Экран \"Перенаправление на адрес\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.FragmentRedirectToStorage", "Экран \"Перенаправление на склад\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.FragmentRedirectDeliveryToDoors", "Экран \"Перенаправление на адрес\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputAddressFragment", "Экран \"Ввод адреса\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputAddUsingListFragment", "Экран \"Ввод через список\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputUsingListFragment", "Экран \"Выбор из списка ");//Используется часть с опенсавкой, в конце кавычка
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.CourierTimeIntervalFragment", "Экран \"Выбор удобного времени\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputDimensionsFragment", "Экран \"Ввод габаритов\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputFioFragment", "Экран \"Ввод ФИО\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InputRedeliveryTypeFragment", "Экран \"Вид обратной доставки\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InternetDocumentDetailsFragment", "Экран \"Детализация ИнтернетДокумента\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.InternetDocumentsFragment", "Экран \"Список ИнтернетДокументов\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.LoginErrorFragment", "Экран \"Ошибка авторизации\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.LoginWithPhoneFragment", "Экран \"Авторизация с помощью телефона, ввод СМС\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.LoyaltyProgramFragment", "Экран \"Программа лояльности\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.MessagesListFragment", "Экран \"История сообщений\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.MoneyTransferFragment", "Экран \"Денежные переводы\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.NewsArticleFragment", "Экран \"Новость, статья\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.NewsListFragment", "Экран \"Новости, список\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.ParcelsFragment", "Экран \"Посылки\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.PickAddressFragment", "Экран \"Выбор адреса\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.RegisterFragmentFirstStep", "Экран \"Регистрация шаг №1\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.RegisterFragmentLastStep", "Экран \"Регистрация шаг №3\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.RegisterFragmentSecondStep", "Экран \"Регистрация шаг №2\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.SearchOfficeFragment", "Экран \"Найти отделения\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.TrackDeliveryDetailsFragment", "Экран \"Отследить доставку, детализация\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.TrackDeliveryFragment", "Экран \"Отследить доставку\"");
        SIMPLE_FRAGMENT_NAMES.put("ua.selnezo.fragments.TransactionHistoryFragment", "Экран \"История транзакций\"");
    }


    /**
     * Does nothing once sTracker is set, so repeated calls are harmless. The local dispatch period
     * of 10 seconds batches hits before they are uploaded. Any exception leaves sTracker null and
     * is reported to Crashlytics rather than thrown, so callers are not told the tracker is
     * missing.
     */
    public static synchronized void init(final Context context) {
        if (sTracker == null) {
            try {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                analytics.setLocalDispatchPeriod(10);

                sTracker = analytics.newTracker(R.xml.app_tracker);
                // Must follow newTracker: setUserId returns early while sTracker is null, and
                // running it here tags a user who is already logged in before the first hit.
                setUserId();
                sTracker.enableAdvertisingIdCollection(true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("GoogleAnalyticsHelper.init(this) failed!");
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Plain lookup without the class lock; returns null for an unmapped class. For the
     * list-picking fragment, the result includes whatever suffix setTrackInputListType has added
     * at that moment.
     */
    public static String getFragmentTransitionTrackName(String transitionToScreenNameClass) {
        return SIMPLE_FRAGMENT_NAMES.get(transitionToScreenNameClass);
    }

    /**
     * For a mapped class, sets the tracker's screen name, which stays on later hits from this
     * tracker, then sends a screen view and a transition event whose action is "transition to: "
     * plus the title. An unmapped class sends nothing.
     */
    public synchronized static void fragmentTransitionTrack(String transitionToScreenNameClass) {
        String screenName = getFragmentTransitionTrackName(transitionToScreenNameClass);

        //-----Обработка экрана "Выбор из списка"
        if (!TextUtils.isEmpty(screenName)) {
            if (sTracker == null) {
                Log.e("Tracker has been not initialized -> no statistics will be send");
                Crashlytics.log("Tracker has been not initialized");
                return;
            }
            sTracker.setScreenName(screenName);
            sTracker.send(new HitBuilders.ScreenViewBuilder().build());
            sTracker.send(new HitBuilders.EventBuilder().setCategory("transition")
                    .setAction("transition to: " + screenName)
                    .setLabel("track")
                    .setCustomDimension(2, getIsAuthorized())
                    .build());
        }
        // Reached after a send and also for an unmapped class, but not when the tracker is
        // missing. It restores the default list title so a suffix set for one visit is not reused
        // on the next.
        unSetTrackInputListType(DEFAULT_VALUE_INPUT_USING_LIST_FARGMENT);
    }

    /**
     * Differs from fragmentTransitionTrack in two ways: it sends whether or not the class is
     * mapped, and it never restores the list-picking title.
     */
    public synchronized static void fragmentTabsTransitionTrack(String transitionToScreenNameClass) {
        String screenName = SIMPLE_FRAGMENT_NAMES.get(transitionToScreenNameClass);

        // the result is not used: the hit is sent even for an unknown screen
        if (TextUtils.isEmpty(screenName)) {
        }

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }

        sTracker.setScreenName(screenName);
        sTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sTracker.send(new HitBuilders.EventBuilder().setCategory("transition")
                .setAction("transition to: " + screenName)
                .setLabel("track")
                .setCustomDimension(2, getIsAuthorized())
                .build());

    }

    /**
     * Reads only SIMPLE_ACTIVITY_NAMES, and an unmapped activity sends nothing. An activity is
     * reported only after its getName() key is added in the static block.
     */
    public synchronized static void activityTransitionTrack(String transitionToScreenNameClass) {
        String screenName = SIMPLE_ACTIVITY_NAMES.get(transitionToScreenNameClass);

        if (TextUtils.isEmpty(screenName))
            return;

        if (TextUtils.isEmpty(screenName))
            return;

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }

        sTracker.setScreenName(screenName);
        sTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sTracker.send(new HitBuilders.EventBuilder().setCategory("transition")
                .setAction("transition to: " + screenName)
                .setLabel("track")
                .setCustomDimension(2, getIsAuthorized())
                .build());

    }

    /**
     * Takes the title itself rather than a class name, so it bypasses both maps and does not check
     * the title for null or empty.
     */
    public static synchronized void screenTransitionTrack(String transitionToScreenName) {
        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }

        sTracker.setScreenName(transitionToScreenName);
        sTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sTracker.send(new HitBuilders.EventBuilder().setCategory("transition")
                .setAction("transition to: " + transitionToScreenName)
                .setLabel("track")
                .setCustomDimension(2, getIsAuthorized())
                .build());
    }

    /**
     * Sends action "click" with category "button Click". sendEvent tests the action, not the
     * category, so no "button - " prefix is added to the label here.
     */
    public synchronized static void sendButtonClick(String btnLabel) {
        sendEvent("click", "button Click", btnLabel);
    }

    /**
     * Sends action "Add Button" with category "Remote Config" and the label unchanged.
     */
    public synchronized static void sendRemoteConfigButtonClick(String btnLabel) {
        sendEvent("Add Button", "Remote Config", btnLabel);
    }

    /**
     * Parameters are ordered action, category, label, while the builder takes the category first.
     * The label gets a "button - " prefix only when the action equals "button Click" exactly; for
     * example, ("button Click", "ui", "Pay") sends the label "button - Pay". A null action throws
     * NullPointerException before the tracker check. No screen name is set, so the hit carries
     * whatever screen name the tracker last held.
     */
    public synchronized static void sendEvent(String action, String category, String _label) {
        String label;

        if (action.equals("button Click"))
            label = "button - " + _label;
        else
            label = _label;

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }

        sTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(2, getIsAuthorized())
                .build());
    }

    /**
     * Builds a product-click hit that uses the document number as both product id and name, with
     * the category's screen name as product category and a string resource as the action list. The
     * builder is filled before the null check, but nothing is sent while the tracker is missing.
     */
    public synchronized static void sendECommerceStartEvent(String docNumber, ECommerceCategory eCommerceCategory) {
        Product product = new Product()
                .setId(docNumber)
                .setName(docNumber)
                .setCategory(String.valueOf(eCommerceCategory.getScreenName()))
                .setBrand("NovaPoshta");

        ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(ResHelper.getString(R.string.ga_payment_button));

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getIsAuthorized());

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }

        // Start hits go under the category's details screen; for example, InternetDocument gives
        // "id-detalization".
        sTracker.setScreenName(eCommerceCategory.getDetailsScreenName());
        sTracker.send(builder.build());
    }

    /**
     * Checkout hit for one payment step: one product priced at sum, with the step code from
     * ECommercePaymentStep (1 to 4) and the document number as transaction id. The product name
     * joins the document and shop order numbers, so "123" and "45" give "123, 45". The variant is
     * the enum constant's name.
     */
    public synchronized static void sendECommerceStepEvent(String docNumber, float sum, String shopOrderNumber, ECommerceCategory eCommerceCategory, ECommerceVariant eCommerceVariant, ECommercePaymentStep eCommercePaymentStep) {
        Product product = new Product()
                .setId(docNumber)
                .setName(docNumber + ", " + shopOrderNumber)
                .setCategory(String.valueOf(eCommerceCategory.getScreenName()))
                .setBrand("NovaPoshta")
                .setVariant(String.valueOf(eCommerceVariant))
                .setPrice(sum)
                .setQuantity(1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                .setCheckoutStep(eCommercePaymentStep.getStepCode())
                .setCheckoutOptions("Portmone")
                .setTransactionId(docNumber)
                .setTransactionAffiliation("Nova Poshta - mobile application")
                .setTransactionRevenue(sum);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getIsAuthorized());

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }
        // All step, success and refund hits share this fixed screen name, separate from the start
        // hit's details screen.
        sTracker.setScreenName("PaySite");
        sTracker.send(builder.build());
    }

    /**
     * Same product as the step hit, but the action is a purchase with no checkout step. Revenue
     * equals sum for quantity 1, so a payment of 150.5 records 150.5 once.
     */
    public synchronized static void sendECommerceSuccessEvent(String docNumber, float sum, String shopOrderNumber, ECommerceCategory eCommerceCategory, ECommerceVariant eCommerceVariant) {
        Product product = new Product()
                .setId(docNumber)
                .setName(docNumber + ", " + shopOrderNumber)
                .setCategory(String.valueOf(eCommerceCategory.getScreenName()))
                .setBrand("NovaPoshta")
                .setVariant(String.valueOf(eCommerceVariant))
                .setPrice(sum)
                .setQuantity(1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setCheckoutOptions("Portmone")
                .setTransactionId(docNumber)
                .setTransactionAffiliation("Nova Poshta - mobile application")
                .setTransactionRevenue(sum);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getIsAuthorized());

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }
        sTracker.setScreenName("PaySite");
        sTracker.send(builder.build());
    }


    /**
     * Mirrors the success hit with the signs reversed: quantity -1 and revenue -sum, so a refund
     * of 150.5 reports -150.5 against the same transaction id. The product name prefixes the
     * document number with a string resource instead of adding the shop order.
     */
    public synchronized static void sendECommerceRefundSuccessEvent(String docNumber, float sum, ECommerceCategory eCommerceCategory, ECommerceVariant eCommerceVariant) {
        Product product = new Product()
                .setId(docNumber)
                .setName(ResHelper.getString(R.string.ga_cancel_payment) + " " + docNumber)
                .setCategory(String.valueOf(eCommerceCategory.getScreenName()))
                .setBrand("NovaPoshta")
                .setVariant(String.valueOf(eCommerceVariant))
                .setPrice(sum)
                .setQuantity(-1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_REFUND)
                .setCheckoutOptions("Portmone")
                .setTransactionId(docNumber)
                .setTransactionAffiliation("Nova Poshta - mobile application")
                .setTransactionRevenue(-sum);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .setCustomDimension(2, getIsAuthorized());

        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }
        sTracker.setScreenName("PaySite");
        sTracker.send(builder.build());
    }

    /**
     * Evaluated on every hit, so after a login or logout the very next hit already carries the new
     * value. Returns one of two string resources, depending on UserProfile.isProfileSet.
     */
    private static String getIsAuthorized() {
        return UserProfile.getInstance().isProfileSet() ? ResHelper.getString(R.string.ga_user_authorized) : ResHelper.getString(R.string.ga_user_not_authorized);
    }

    /**
     * Acts only when a profile is set. It copies the loyalty card number into both the user-id
     * field and custom dimension 3, and the tracker then attaches both to every later hit. With no
     * profile set, any earlier id stays in place.
     */
    private synchronized static void setUserId() {
        final UserProfile userProfile = UserProfile.getInstance();

        if (userProfile.isProfileSet()) {
            if (sTracker == null) {
                Log.e("Tracker has been not initialized -> no statistics will be send");
                Crashlytics.log("Tracker has been not initialized");
                return;
            }
            sTracker.set("&uid", userProfile.loyaltyCardNumber);
            sTracker.set("&cd3", userProfile.loyaltyCardNumber);
        }
    }

    /**
     * Call after the profile is stored, since setUserId reads UserProfile. The success event then
     * goes out already tagged with the user id.
     */
    public synchronized static void onLogin() {
        setUserId();
        sendEvent("success", "event", ResHelper.getString(R.string.ga_successfully_logged_in));
    }

    /**
     * Clears the user id before sending the logout event, so that event goes out without it.
     * Custom dimension 3, set by setUserId, is not cleared here.
     */
    public synchronized static void onLogout() {
        if (sTracker == null) {
            Log.e("Tracker has been not initialized -> no statistics will be send");
            Crashlytics.log("Tracker has been not initialized");
            return;
        }
        sTracker.set("&uid", null);
        sendEvent("success", "event", ResHelper.getString(R.string.ga_user_logout));
    }

    /**
     * Appends to the current title rather than replacing it. Call it once, before the
     * fragmentTransitionTrack for that screen, because a second call first would stack two
     * suffixes. Only the list-picking fragment's title is ever restored by
     * unSetTrackInputListType.
     */
    public synchronized static void setTrackInputListType(Class<?> claszz, String type) {
        SIMPLE_FRAGMENT_NAMES.put(claszz.getName(), SIMPLE_FRAGMENT_NAMES.get(claszz.getName()) + SIMPLE_FRAGMENT_INPUT_NAMES.get(type));
    }

    /**
     * Overwrites the entry with the stored default key and value. It is private and called only
     * from fragmentTransitionTrack.
     */
    private synchronized static void unSetTrackInputListType(EntryMap<String, String> defaultTrackConfig) {
        SIMPLE_FRAGMENT_NAMES.put(defaultTrackConfig.getKey(), defaultTrackConfig.getValue());
    }

    /**
     * Minimal mutable Map.Entry used only to hold the default key and title. It does not override
     * equals or hashCode, so two instances compare by identity.
     */
    private static final class EntryMap<K, V> implements Map.Entry<K, V> {
        private final K key;
        private V value;

        EntryMap(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        /**
         * Returns the previous value, as the Map.Entry contract requires.
         */
        @Override
        public V setValue(V object) {
            V oldValue = value;
            value = object;
            return oldValue;
        }
    }

    /**
     * getScreenName supplies the product category on every ecommerce hit, and getDetailsScreenName
     * supplies the screen name for the start hit only. The default branches return null and are
     * reached only by a constant added without a case.
     */
    public enum ECommerceCategory {
        ElectronicNumber, InternetDocument;

        public String getScreenName() {
            switch (this) {
                case ElectronicNumber:
                    return "Android_EN";
                case InternetDocument:
                    return "Android_ID";
                default:
                    return null;
            }
        }

        public String getDetailsScreenName() {
            switch (this) {
                case ElectronicNumber:
                    return "en-detalization";
                case InternetDocument:
                    return "id-detalization";
                default:
                    return null;
            }
        }
    }

    /**
     * Codes 1 to 4 are passed to setCheckoutStep in declaration order. 0 is returned only for a
     * constant added without a case.
     */
    public enum ECommercePaymentStep {
        SumChoose, WebViewStart, WebViewClosed, PaymentError;

        public int getStepCode() {
            switch (this) {
                case SumChoose:
                    return 1;
                case WebViewStart:
                    return 2;
                case WebViewClosed:
                    return 3;
                case PaymentError:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    /**
     * String.valueOf in the ecommerce methods sends the constant's name, "Delivery", as the
     * product variant.
     */
    public enum ECommerceVariant {
        Delivery
    }
}
