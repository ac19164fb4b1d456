/*
 * Builds and holds the Retrofit service proxies the app uses for its HTTP APIs, each backed by an
 * OkHttp client whose timeouts, interceptors and disk cache are set here. A static initializer
 * calls initAPIServices once when the class loads. That call creates the main, unauthorized and
 * background services for the primary API, the two parcels-API services and the shopping service.
 * Most other services are built on first request and then reused, while getRegisterTokenService
 * builds a new one per call. All of them share the Gson instances declared here, and the primary
 * base URL comes from a custom-URL preference read once at load time.
 */
package ua.selnezo.api;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import ua.selnezo.api.autoML.AutoMLService;
import ua.selnezo.api.novapay.NovapayService;
import ua.selnezo.api.shopping.APIServiceShopping;
import ua.selnezo.api.utils.RequestTimeoutInterceptor;
import ua.selnezo.api.warehouses.RemoteDBVersionService;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.ApiEndpoints;
import unnamed.OkHttpConfigurator;
import unnamed.APIResponseDeserializer;
import unnamed.VersionUtils;
import unnamed.AppPreferences2;
import unnamed.AppSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIConfigure {

  static final String NP_PRIVATE_PERSON = "PrivatePerson";
  static final String NP_ORGANIZATION = "Organization";
  static final String NP_TRACKING = "Tracking";

  static final String PUSH_API_URL = "http://push.courier.example/";

  static final String NP_MOBILE_SYSTEM_KEY = "system";
  static final String NP_MOBILE_SYSTEM_VALUE = "MobileApp";
  static final String NP_API_KEY = "apiKey";

  public static final String NP_API_PROD_URL = ApiEndpoints.getApiHost();

  public static final String NP_API_DEV_TEST_URL = "https://api1.dev.backend.example/data/get/container/JSON/";
  public static final String NP_API_DEV_TEST2_URL = "https://api2.dev.backend.example/data/get/container/json/";

  public static final String NP_STAGE_PRE_PROD_MY2_API_URL = "https://my2-stage.backend.example/data/get/container/json/";
  public static final String NP_STAGE_PRE_PROD_API2_URL = "https://api2-stage.backend.example/v2.0/json/";


  private static final String GOOGLE_PLACES_API_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch/";
  private static final String BLITZH_VOTES_URL = "https://votes.example/app/getAprilENCountByLoyaltyCardNumber/";
  private static final String AUTO_ML_URL = "https://automl.example/function-2/";

  /**
   * Default timeout in milliseconds (20 seconds), used for connect, read and write whenever the
   * stored connection timeout is 0.
   */
  private static final int TIME_OUT = 20000;

  private static APIService sNPService, sNPServiceUnauthorized, sNPServiceBackgroundUnauthorized;

  private static APIServiceShopping sNPShoppingService;

  private static APIServiceEU sNPEService, sNPEServiceUnauthorized;

  private static GooglePlacesApiService sGooglePlacesService;

  private static VoteService sVoteService;

  private static RemoteDBVersionService sRemoteDBVersionService;

  private static AutoMLService sAutoMlService;

  private static NovapayService sNovaPayService;

  /**
   * Both instances register APIResponseDeserializer for APIResponse, so every service here decodes
   * APIResponse through it; only the background service uses the second instance, sGsonBackground.
   */
  final static Gson sGson = new GsonBuilder().registerTypeAdapter(APIResponse.class, new APIResponseDeserializer()).create();

  final static Gson sGsonBackground = new GsonBuilder().registerTypeAdapter(APIResponse.class, new APIResponseDeserializer()).create();

  /**
   * Read once when the class loads; because it is a final static, later changes to the preference
   * are not seen by this class, not even by a later initAPIServices call.
   */
  private static final String mCustomApiUrl = AppPreferences2.getCustomApiUrl();

  /**
   * True only for a non-empty custom URL equal to one of the two dev test URLs; a stage URL or any
   * other custom host leaves it false.
   */
  public static final boolean sTestServerMode = !TextUtils.isEmpty(mCustomApiUrl)
      && (TextUtils.equals(mCustomApiUrl, NP_API_DEV_TEST_URL) || TextUtils.equals(mCustomApiUrl, NP_API_DEV_TEST2_URL));

  static {
    // Static fields are set in source order, so sGson, sGsonBackground and mCustomApiUrl above are
    // ready here; SHOPPING_BASE_URL and DISK_CACHE_SIZE, declared further down, are compile-time
    // constants and so are usable too, but a non-constant field added below this block would still
    // be null or zero when this runs.
    initAPIServices();
  }

  // Meizu M5 devices get network failures rethrown as IOException.
  private static void addMeizuM5Fix(OkHttpClient.Builder client) {
    // Only on API level 23 (M) and above; older devices never get the interceptor.
    if (VersionUtils.isApiLevelAtLeast(Build.VERSION_CODES.M)) {
      // Joins the five build strings in lowercase; only the product string has its spaces removed,
      // since replaceAll applies to that last term alone.
      String deviceInfo = String.valueOf(VersionUtils.getManufacturer()).toLowerCase() + String.valueOf(VersionUtils.getBrand()).toLowerCase()
              + String.valueOf(VersionUtils.getModel()).toLowerCase() + String.valueOf(VersionUtils.getDevice()).toLowerCase() + String.valueOf(VersionUtils.getProduct()).toLowerCase().replaceAll(" ", "");
      // Both substrings may appear anywhere in the joined string, not in a particular field.
      if (deviceInfo.contains("meizu") && deviceInfo.contains("m5")) {
        // Added as a network interceptor, so it wraps each network attempt rather than the whole
        // application chain.
        client.addNetworkInterceptor(new NetExceptionHandlerInterceptor());
      }
    }
  }

  /**
   * Client for the primary API: stored timeout, the device-specific interceptor, request-timeout
   * and user-agent interceptors, and a disk cache; withInterceptors false leaves out
   * UserUnauthorizedInterceptor, the only difference between the authorized and unauthorized
   * primary clients.
   */
  private static OkHttpClient.Builder createOkHttpClient(boolean withInterceptors) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    client.interceptors().clear();

    long connectionTimeOut = AppPreferences2.getConnectionTimeOut();
    // Example: a stored value of 0 gives 20000 ms for all three timeouts, while 15000 gives 15000
    // ms.
    client.connectTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS)
        .readTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS)
        .writeTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS);

    addMeizuM5Fix(client);

    // Application interceptors run in the order added, so this one sees each call before the
    // unauthorized and user-agent interceptors.
    client.addInterceptor(new RequestTimeoutInterceptor());
    if (withInterceptors) {
      client.addInterceptor(new UserUnauthorizedInterceptor());
    }
    client.addInterceptor(new UserAgentInterceptor());

    // Same directory as the parcels clients, so every client built here shares one on-disk
    // location.
    File cacheDirectory = new File(NovaPoshtaApp.getAppContext().getCacheDir(), "http");
    final Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
    try {
      // Empties that shared directory each time a client is built, so cached responses do not
      // outlive the next initAPIServices call; a failure is printed and the cache is attached
      // anyway.
      cache.evictAll();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    client.cache(cache);

    // Applied last, after the interceptors and cache are set, with the running SDK level.
    OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);
    return client;
  }

  /**
   * Defaults needAuthorization to true.
   */
  private static OkHttpClient.Builder createOkHttpClientEU(boolean withInterceptors) {
    return createOkHttpClientEU(withInterceptors, true);
  }

  /**
   * Returns the called method name from the request parameters, or "" when params is null, has no
   * calledMethod, or yields a null string.
   */
  public static final String getApiUrlMethod(JsonObject params) {
    if (params == null)
      return "";

    JsonElement calledMethodElement = params.get("calledMethod");
    if (calledMethodElement == null)
      return "";

    String calledMethod = calledMethodElement.getAsString();
    if (calledMethod == null)
      return "";

    // With use_api_suffixes off, only the six listed names map to the name plus "()" and any other
    // maps to ""; with it on, the raw name is returned. Example: "getCities" gives "getCities()"
    // when off and "getCities" when on, while an unlisted name gives "" when off.
    if (!AppSettings.getInstance().getBoolean("use_api_suffixes"))
      switch (calledMethod) {
        case "getWarehouses":
          return "getWarehouses()";
        case "getDocumentPrice":
          return "getDocumentPrice()";
        case "getLoyaltyInfoByApiKey":
          return "getLoyaltyInfoByApiKey()";
        case "getCities":
          return "getCities()";
        case "getNews":
          return "getNews()";
        case "getStatusDocuments":
          return "getStatusDocuments()";

        default:
          return "";
      }

    return calledMethodElement.getAsString();
  }

  /**
   * Parcels-API variant: same timeout rule but no device-specific interceptor, the EU user-agent
   * interceptor, and an AuthorizationInterceptor that receives needAuthorization.
   */
  private static OkHttpClient.Builder createOkHttpClientEU(boolean withInterceptors, boolean needAuthorization) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();

    client.interceptors().clear();
    long connectionTimeOut = AppPreferences2.getConnectionTimeOut();
    client.connectTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS)
        .readTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS)
        .writeTimeout(connectionTimeOut == 0 ? TIME_OUT : connectionTimeOut, TimeUnit.MILLISECONDS);

    client.addInterceptor(new RequestTimeoutInterceptor());
    if (withInterceptors)
      client.addInterceptor(new UserUnauthorizedInterceptor());
    client.addInterceptor(new UserAgentInterceptorEU());
    // Added after the user-agent interceptor, so it runs later in the chain.
    client.addInterceptor(new AuthorizationInterceptor(needAuthorization));

    File cacheDirectory = new File(NovaPoshtaApp.getAppContext().getCacheDir(), "http");
    final Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
    try {
      cache.evictAll();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    client.cache(cache);
    OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);
    return client;
  }


  /**
   * Returns an unbuilt builder with the unauthorized-handling interceptor on and needAuthorization
   * false, so callers can change settings before build.
   */
  public static OkHttpClient.Builder getAuthOkHttpBuilder() {
    return createOkHttpClientEU(true, false);
  }

  static APIService getNpApiService() {
    return getNpApiService(false);
  }

  /**
   * isUnAuth selects the client built without UserUnauthorizedInterceptor.
   */
  static APIService getNpApiService(boolean isUnAuth) {
    return isUnAuth ? sNPServiceUnauthorized : sNPService;
  }

  /**
   * Uses the unauthorized client and decodes with sGsonBackground instead of sGson.
   */
  static APIService getNpApiServiceBackground() {
    return sNPServiceBackgroundUnauthorized;
  }

  /**
   * Can be called again to rebuild the eager services; each call builds new OkHttp clients and so
   * empties the disk cache again, while lazily built services keep their first instances.
   */
  public static void initAPIServices() {
    // The base URL is the custom URL when set, otherwise ApiEndpoints.getApiHost() queried on this
    // call rather than the NP_API_PROD_URL captured at load.
    sNPService = new Retrofit.Builder()
        .baseUrl(TextUtils.isEmpty(mCustomApiUrl) ? ApiEndpoints.getApiHost() : mCustomApiUrl)
        .addConverterFactory(GsonConverterFactory.create(sGson))
        .client(createOkHttpClient(true).build())
        .build()
        .create(APIService.class);

    sNPServiceUnauthorized = new Retrofit.Builder()
        .baseUrl(TextUtils.isEmpty(mCustomApiUrl) ? ApiEndpoints.getApiHost() : mCustomApiUrl)
        .addConverterFactory(GsonConverterFactory.create(sGson))
        .client(createOkHttpClient(false).build())
        .build()
        .create(APIService.class);

    sNPServiceBackgroundUnauthorized = new Retrofit.Builder()
        .baseUrl(TextUtils.isEmpty(mCustomApiUrl) ? ApiEndpoints.getApiHost() : mCustomApiUrl)
        .addConverterFactory(GsonConverterFactory.create(sGsonBackground))
        .client(createOkHttpClient(false).build())
        .build()
        .create(APIService.class);

    // Authorized parcels service: unauthorized-handling interceptor on and needAuthorization true
    // through the one-argument overload.
    sNPEService = new Retrofit.Builder()
      .baseUrl("https://api.parcels.example/mobileapp/v.1.1/")
      .addConverterFactory(GsonConverterFactory.create(sGson))
      .client(createOkHttpClientEU(true).build())
      .build()
      .create(APIServiceEU.class);

    // Neither the unauthorized-handling interceptor nor authorization is requested for this
    // client.
    sNPEServiceUnauthorized = new Retrofit.Builder()
      .baseUrl("https://api.parcels.example/mobileapp/v.1.1/")
      .addConverterFactory(GsonConverterFactory.create(sGson))
      .client(createOkHttpClientEU(false, false).build())
      .build()
      .create(APIServiceEU.class);

    // getAuthOkHttpBuilder keeps the unauthorized-handling interceptor but passes
    // needAuthorization false.
    sNPShoppingService = new Retrofit.Builder()
        .baseUrl(SHOPPING_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(sGson))
        .client(getAuthOkHttpBuilder().build()).build()
        .create(APIServiceShopping.class);
  }

  static APIServiceEU getNpeApiService(boolean isUnAuth) {
    return isUnAuth ? sNPEServiceUnauthorized : sNPEService;
  }

  static APIServiceEU getNpeApiService() {
    return getNpeApiService(false);
  }

  static APIServiceShopping getNpShoppingApiService() {
    return sNPShoppingService;
  }

  /**
   * No client is set, so Retrofit makes its own default OkHttpClient, without the preference
   * timeout, interceptors or cache used above.
   */
  static GooglePlacesApiService getGooglePlacesService() {
    if (sGooglePlacesService == null) {
      sGooglePlacesService = new Retrofit.Builder()
          .baseUrl(GOOGLE_PLACES_API_URL)
          .addConverterFactory(GsonConverterFactory.create(sGson))
          .build()
          .create(GooglePlacesApiService.class);
    }

    return sGooglePlacesService;
  }

  static VoteService getVoteService() {
    if (sVoteService == null) {
      // Plain builder: OkHttp's default timeouts and only the device-specific interceptor plus
      // whatever OkHttpConfigurator adds.
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      addMeizuM5Fix(client);

      OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);
      sVoteService = new Retrofit.Builder()
          .baseUrl(BLITZH_VOTES_URL)
          .addConverterFactory(GsonConverterFactory.create(sGson))
          .client(client.build()).build()
          .create(VoteService.class);
    }

    return sVoteService;
  }

  static AutoMLService getAutoMlService() {
    if (sAutoMlService == null) {
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      addMeizuM5Fix(client);

      OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);

      sAutoMlService = new Retrofit.Builder()
          .baseUrl(AUTO_ML_URL)
          .addConverterFactory(GsonConverterFactory.create(sGson))
          .client(client.build()).build()
          .create(AutoMLService.class);
    }

    return sAutoMlService;
  }

  /**
   * Host-only URL; Retrofit requires a trailing slash only on a base URL that has path segments,
   * so this form is accepted.
   */
  private static final String REMOTE_DB_API_HOST = "https://api.parcels.example";

  static RemoteDBVersionService getRemoteDBVersionService() {
    if (sRemoteDBVersionService == null) {
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      addMeizuM5Fix(client);
      OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);

      sRemoteDBVersionService = new Retrofit.Builder()
          .baseUrl(REMOTE_DB_API_HOST)
          .addConverterFactory(GsonConverterFactory.create(sGson))
          .client(client.build()).build()
          .create(RemoteDBVersionService.class);
    }

    return sRemoteDBVersionService;
  }

  static NovapayService getNovaPayService() {
    if (sNovaPayService == null) {
      OkHttpClient.Builder client = new OkHttpClient.Builder();
      addMeizuM5Fix(client);

      OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);
      sNovaPayService = new Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create(sGson))
          .baseUrl("https://pay.example")
          .client(client.build())
          .build()
          .create(NovapayService.class);
    }
    return sNovaPayService;
  }

  /**
   * Not cached: each call builds a new client and service for the given apiUrl, and a malformed
   * apiUrl makes Retrofit's baseUrl throw IllegalArgumentException.
   */
  static RegisterTokenService getRegisterTokenService(String apiUrl) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    addMeizuM5Fix(client);

    OkHttpConfigurator.configure(client, Build.VERSION.SDK_INT);
    return new Retrofit.Builder()
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create(sGson))
        .client(client.build())
        .build()
        .create(RegisterTokenService.class);
  }

  static final String ASSETS_SSL = "ssl/novaposhta.ua.crt";
  private final static String SHOPPING_BASE_URL = "https://store-api.example";

  /**
   * 10 × 1024 × 1024 = 10,485,760 bytes, the size limit for each client's cache.
   */
  private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;


  /**
   * Turns any Exception thrown further down the chain into an IOException carrying only its
   * message, the type OkHttp calls declare; the original type and stack trace are dropped, and a
   * Throwable that is not an Exception passes through unchanged.
   */
  private static class NetExceptionHandlerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
      try {
        return chain.proceed(chain.request());
      } catch (Exception e) {
        throw new IOException(e.getMessage());
      }
    }
  }
}
