/*
 * Builds the shared JSON envelope for the app's backend calls and hands it to Retrofit services
 * obtained from APIConfigure. Most public methods follow one path: props() or toJson() produce the
 * methodProperties object, request() wraps it with the model name, called method, system marker
 * and any stored API key, path() derives the URL path from that envelope, and send(), execute(),
 * executeRaw() or stream() runs the call. The class keeps no mutable state of its own; it reads
 * the user profile singleton for the API key and phone, and the app for its locale name. A few
 * methods skip the envelope and call other services directly, such as place search, document
 * analytics, shopping bonuses, image checks and promo push subscription. Because path() reads the
 * finished envelope, request() must run before it.
 */
package ua.selnezo.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.selnezo.api.autoML.AutoMLCallback;
import ua.selnezo.api.autoML.AutoMLResponse;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.novapay.NovaPayCallback;
import ua.selnezo.api.shopping.APIServiceShopping;
import ua.selnezo.api.shopping.BonusesRequest;
import ua.selnezo.api.shopping.BonusesResponse;
import ua.selnezo.api.warehouses.RemoteDBVersion;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.AnalyticsDocument;
import ua.selnezo.data.DocumentWithPhone;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.data.NewContactPerson;
import ua.selnezo.data.OnlineCreditPhoto;
import ua.selnezo.data.Payment;
import ua.selnezo.data.OnlineOrder.CourierOnlineOrder;
import ua.selnezo.data.PollAnswer;
import ua.selnezo.data.PossibilityChangeDataEWOrder;
import ua.selnezo.data.PossibilityRedirectOrder;
import ua.selnezo.data.RegisterPushResponse;
import ua.selnezo.data.SimplifiedRegisterModel;
import ua.selnezo.data.UpdateUserModel;
import ua.selnezo.data.RegisterUserProfile;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.StatusDocuments;

import unnamed.GsonUtils;
import unnamed.Logger3;

/**
 * Builds the JSON requests of the app (apiKey, modelName, calledMethod, methodProperties, system)
 * and sends them through the services that APIConfigure creates. Calls taking a callback run
 * asynchronously; the others block the calling thread.
 */
public class APIHelper implements CalledMethod, MethodProperties {

    /**
     * Manifest meta-data name that googleApiKey() looks up; the value read under it is sent with
     * place searches.
     */
    private static final String GOOGLE_API_KEY_META = "com.google.android.geo.API_KEY";
    /**
     * Called-method name for getInternetDocument; the other unqualified constants, such as
     * GET_STATUS_DOCUMENTS or DOCUMENTS, come from the two implemented interfaces.
     */
    private static final String GET_DOCUMENT = "getDocument";

    /**
     * Private constructor: every member is static and the class is never instantiated.
     */
    private APIHelper() {
    }

    // --- request building ---

    static JsonObject request(String modelName, String calledMethod, JsonObject properties) {
        // Package-visible so other classes in this package can build the same envelope. Gson's
        // JsonObject keeps insertion order, so the body lists the API key (when present), model
        // name, called method, methodProperties and system marker in that order.
        JsonObject params = new JsonObject();
        String apiKey = UserProfile.getInstance().getApiKey();
        // An empty or missing stored key leaves the field out entirely rather than sending an
        // empty string, so a profile without a key produces envelopes that carry no key at all.
        if (!TextUtils.isEmpty(apiKey)) {
            params.addProperty(APIConfigure.NP_API_KEY, apiKey);
        }
        params.addProperty(ModelName.MODEL_NAME, modelName);
        params.addProperty(CALLED_METHOD, calledMethod);
        // A null properties argument still yields an empty methodProperties object, so the field
        // is present in every envelope built here.
        params.add(METHOD_PROPERTIES, properties != null ? properties : new JsonObject());
        // Added last and unconditionally; APIConfigure supplies both the key and its value.
        params.addProperty(APIConfigure.NP_MOBILE_SYSTEM_KEY, APIConfigure.NP_MOBILE_SYSTEM_VALUE);
        return params;
    }

    /**
     * Takes alternating key and value arguments and routes each pair through put(), so a null
     * value silently drops its key. Example: props(NUMBER, "123", LANGUAGE, null) gives an object
     * holding only NUMBER. Keys must be Strings or the cast throws ClassCastException.
     */
    private static JsonObject props(Object... keysAndValues) {
        JsonObject properties = new JsonObject();
        // The i + 1 bound stops before a trailing key that has no value: with five arguments the
        // pairs at 0-1 and 2-3 are used and the fifth is ignored; props() with no arguments
        // returns an empty object.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(properties, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return properties;
    }

    private static void put(JsonObject properties, String key, Object value) {
        // Null values are skipped instead of being written as JSON null, so callers can pass
        // optional fields unconditionally and absent ones never reach the server; it also means
        // put() cannot clear a key that toJson() already set.
        if (value == null) {
            return;
        }
        // Ready JsonElements, such as JsonArray arguments or objects built by props(), are
        // attached as they are without another serialization pass; primitives keep their own JSON
        // type, so an int 2 goes as the number 2 and "2" as a string.
        if (value instanceof JsonElement) {
            properties.add(key, (JsonElement) value);
        } else if (value instanceof Boolean) {
            properties.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            properties.addProperty(key, (Number) value);
        } else if (value instanceof String) {
            properties.addProperty(key, (String) value);
        } else if (value instanceof Collection || value instanceof Object[]) {
            properties.add(key, GsonUtils.apiGson.toJsonTree(value));
        } else {
            properties.add(key, GsonUtils.apiGson.toJsonTree(value));
        }
    }

    /**
     * Used for model-backed requests: the model's Gson tree becomes the methodProperties object,
     * and callers then add or overwrite keys with put(), which replaces a key of the same name.
     */
    private static JsonObject toJson(Object model) {
        if (model == null) {
            return new JsonObject();
        }
        JsonElement element = GsonUtils.apiGson.toJsonTree(model);
        // A model that serializes to something other than an object, such as an array, a primitive
        // or JsonNull, gives an empty object, so the request still carries a valid
        // methodProperties field. A Map, as createReturnOrder passes, serializes to an object and
        // keeps its entries as keys.
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray strings(Collection<?> values) {
        // Each element becomes its String.valueOf text, so a null element is sent as the string
        // "null" and numbers turn into their decimal text; a null collection yields an empty
        // array, not an absent key.
        JsonArray array = new JsonArray();
        if (values != null) {
            for (Object value : values) {
                array.add(String.valueOf(value));
            }
        }
        return array;
    }

    private static JsonArray strings(String... values) {
        // Also used for single values: strings(documentNumber) wraps one number in a one-element
        // array. A single null String argument arrives as an array holding null and gives a
        // one-element array whose entry is JSON null; a null array reference gives an empty array.
        JsonArray array = new JsonArray();
        if (values != null) {
            for (String value : values) {
                array.add(value);
            }
        }
        return array;
    }

    private static String joined(Collection<?> values) {
        // Comma-joins the values for the extra argument several service methods take, e.g. numbers
        // A and B give "A,B"; an empty list gives "" while null stays null.
        return values == null ? null : TextUtils.join(",", values);
    }

    private static String phone() {
        // The current user's phone as UserProfile formats it; methods that take no phone argument
        // send this one, so they need the profile to be filled before they are called.
        return UserProfile.getInstance().getOnlyDigitsPhoneNumberInInternationalFormat();
    }

    private static String language() {
        // Locale name the app reports for API requests, used for place search and promotions.
        return NovaPoshtaApp.getApiLocaleName();
    }

    /**
     * Each number goes with the phone stored for it, or the user's phone; without any phone the
     * numbers are sent alone.
     */
    private static JsonArray documents(List<String> numbers, String fallbackPhone) {
        // Without a fallback phone, the stored user's phone is used instead;
        // getStatusDocumentsSync is the only caller here that can pass one.
        JsonArray documents = DocumentWithPhone.getJsonArrayFromDocNumbers(numbers,
                TextUtils.isEmpty(fallbackPhone) ? phone() : fallbackPhone);
        // If the helper returns null or an empty array while numbers exist, an array of objects
        // holding only DOCUMENT_NUMBER is built, so numbers A and B become two objects without
        // phones. With null numbers and a null helper result, null is returned and props() then
        // leaves the DOCUMENTS key out.
        if ((documents == null || documents.size() == 0) && numbers != null) {
            documents = new JsonArray();
            for (String number : numbers) {
                JsonObject document = new JsonObject();
                document.addProperty(DOCUMENT_NUMBER, number);
                documents.add(document);
            }
        }
        return documents;
    }

    // --- sending ---

    private static APIService service() {
        // Default API service from APIConfigure. Which of the two getters a method uses is fixed
        // per method; how the two service instances differ is decided inside APIConfigure.
        return APIConfigure.getNpApiService();
    }

    /**
     * The service APIConfigure returns for the true flag; status and route tracking, address
     * search, price and login-time calls go through it.
     */
    private static APIService publicService() {
        return APIConfigure.getNpApiService(true);
    }

    private static String path(JsonObject params) {
        // The URL path is derived from the finished envelope, so request() has to run before this;
        // the same params object is then sent as the body.
        return APIConfigure.getApiUrlMethod(params);
    }

    /**
     * Asynchronous dispatch. With a callback, the called-method name is copied from the envelope
     * into the callback so it can tell which method answered; without one, the call is still
     * enqueued and its result discarded, with only failures logged.
     */
    @SuppressWarnings("unchecked")
    private static void send(Call<APIResponse> call, APICallback callback, JsonObject params) {
        if (callback != null) {
            // Needs the envelope to hold CALLED_METHOD, which request() always adds; the
            // assignment comes before enqueue so the field is set before any response can arrive.
            callback.calledApiMethodName = params.get(CALLED_METHOD).getAsString();
            call.enqueue(callback);
        } else {
            // Fire-and-forget path used by logEvent(): a server error response still reaches
            // onResponse and is ignored, while network or conversion failures reach onFailure and
            // are logged.
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    Logger3.error(t);
                }
            });
        }
    }

    /**
     * Never returns null: a failed call gives an unsuccessful APIResponse that carries the error.
     */
    private static APIResponse execute(Call<APIResponse> call) {
        // Blocks the calling thread, so it must not run on Android's main thread, which rejects
        // network I/O. A response with a body returns that body; otherwise the error body is
        // parsed as an APIResponse so server-side errors reach the caller in the usual shape.
        try {
            Response<APIResponse> response = call.execute();
            if (response.body() != null) {
                return response.body();
            }
            // string() reads and consumes the error body; if it is empty Gson returns null and the
            // code falls through to the generic error below.
            if (response.errorBody() != null) {
                APIResponse error = GsonUtils.apiGson.fromJson(response.errorBody().string(), APIResponse.class);
                if (error != null) {
                    return error;
                }
            }
            // Example: a 502 response with reason phrase "Bad Gateway" and no parseable body
            // becomes an APIResponse holding an IOException with the message "502 Bad Gateway".
            return new APIResponse(new IOException(response.code() + " " + response.message()));
        } catch (Exception e) {
            // Any exception, including I/O failures, cancellation and malformed JSON from Gson, is
            // logged and wrapped, so callers only need to check the returned response for success.
            Logger3.error(e);
            return new APIResponse(e);
        }
    }

    /**
     * Returns the Retrofit response untouched so the caller can read status and bodies itself; an
     * I/O failure is logged and gives null, which callers must check. Other runtime exceptions are
     * not caught here.
     */
    private static Response<APIResponse> executeRaw(Call<APIResponse> call) {
        try {
            return call.execute();
        } catch (IOException e) {
            Logger3.error(e);
            return null;
        }
    }

    /**
     * The caller reads and closes the returned stream; null when the request fails.
     */
    private static InputStream stream(Call<ResponseBody> call) {
        // Used for cities, offices, news and status lists, whose bodies are handed back as a raw
        // byte stream instead of being converted to an APIResponse.
        try {
            Response<ResponseBody> response = call.execute();
            // Only a successful response with a body yields a stream; an error response is logged
            // with its code and message and gives null, as does an I/O failure.
            if (response.isSuccessful() && response.body() != null) {
                return response.body().byteStream();
            }
            Logger3.error("stream request failed: " + response.code() + " " + response.message());
        } catch (IOException e) {
            Logger3.error(e);
        }
        return null;
    }

    // --- tracking ---

    public static void getStatusDocuments(APICallback callback, List<String> numbers, String language) {
        // Asynchronous status lookup for several numbers, each paired with a phone by documents();
        // the numbers are also passed comma-joined as the service's extra argument.
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_STATUS_DOCUMENTS,
                props(DOCUMENTS, documents(numbers, null), LANGUAGE, language));
        send(publicService().getStatusDocuments(path(params), params, joined(numbers)), callback, params);
    }

    /**
     * Same request as the asynchronous overload, but it blocks and returns the raw body stream, or
     * null on failure, through the call variant that returns a ResponseBody.
     */
    public static InputStream getStatusDocuments(List<String> numbers, String language) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_STATUS_DOCUMENTS,
                props(DOCUMENTS, documents(numbers, null), LANGUAGE, language));
        return stream(publicService().getStatusDocumentsSync(path(params), params, joined(numbers)));
    }

    /**
     * Blocking variant that takes a phone for numbers without one of their own; an empty phone
     * falls back to the stored user's phone, and the result is never null because execute() wraps
     * failures.
     */
    public static APIResponse getStatusDocumentsSync(List<String> numbers, String language, String phone) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_STATUS_DOCUMENTS,
                props(DOCUMENTS, documents(numbers, phone), LANGUAGE, language));
        return execute(publicService().getStatusDocuments(path(params), params, joined(numbers)));
    }

    public static void getDocumentsEWMovement(APICallback callback, String documentNumber) {
        // Sends the single document number under NUMBER; tracking lookups go through
        // publicService().
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_EW_MOVEMENT, props(NUMBER, documentNumber));
        send(publicService().getDocumentsEWMovement(path(params), params), callback, params);
    }

    public static void getDeliveryRoute(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_DELIVERY_ROUTE, props(NUMBER, documentNumber));
        // The number is also passed on its own as the extra service argument, as in the location
        // lookup below.
        send(publicService().getDeliveryRoute(path(params), params, documentNumber), callback, params);
    }

    public static void getDeliveryLocation(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_DELIVERY_LOCATION, props(NUMBER, documentNumber));
        send(publicService().getDeliveryLocation(path(params), params, documentNumber), callback, params);
    }

    /**
     * Collects getNumber() of each given document into a plain string array, not the phone-paired
     * objects the status lookups build; calling it with no documents sends an empty array. Goes
     * through service(), unlike the tracking lookups above.
     */
    public static void archiveDocument(APICallback callback, StatusDocuments... documents) {
        JsonArray numbers = new JsonArray();
        for (StatusDocuments document : documents) {
            numbers.add(document.getNumber());
        }
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, ADD_DOCUMENT_TO_ARCHIVE, props(DOCUMENTS, numbers));
        send(service().addDocumentToArchive(path(params), params), callback, params);
    }

    /**
     * page and limit are ints and are always sent, zero included, since put() drops only nulls.
     */
    public static void getArchiveDocumentsByPhone(APICallback callback, String phoneNumber, int page, int limit) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, GET_ARCHIVE_DOCUMENTS_BY_PHONE,
                props(PHONE, phoneNumber, PAGE, page, LIMIT, limit));
        send(service().getArchiveDocumentsByPhone(path(params), params), callback, params);
    }

    public static void getUnclosedDocumentsByPhone(APICallback callback, String phoneNumber) {
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_UNCLOSED_DOCUMENTS_BY_PHONE, props(PHONE, phoneNumber));
        send(service().getUnclosedDocumentsByPhone(path(params), params), callback, params);
    }

    public static void getClosedDocumentsByPhone(APICallback callback, String phoneNumber, int month, int year, int page, int limit) {
        // The month and year go under the loyalty-user month and year keys next to the paging
        // values.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_CLOSED_DOCUMENTS_BY_PHONE,
                props(PHONE, phoneNumber, LOYALTY_USER_MONTH, month, LOYALTY_USER_YEAR, year, PAGE, page, LIMIT, limit));
        send(service().getClosedDocumentsByPhone(path(params), params), callback, params);
    }

    public static void getCreditDocumentsByPhone(APICallback callback) {
        // Uses the stored user's phone rather than an argument, as do getMENDocuments, the order
        // lists and several loyalty calls below.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_CREDIT_DOCUMENTS_BY_PHONE, props(PHONE, phone()));
        send(service().getCreditDocumentsByPhone(path(params), params), callback, params);
    }

    public static void getMENDocuments(APICallback callback) {
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_MONEYTRANSFER_DOCUMENTS, props(PHONE, phone()));
        send(service().getMENDocumentList(path(params), params), callback, params);
    }

    public static void getInternetDocumentList(APICallback callback, String dateFrom, String dateTo) {
        // Date bounds are sent as the caller formats them; a null bound drops its key.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT, GET_DOCUMENT_LIST, props(DATE_TIME_FROM, dateFrom, DATE_TIME_TO, dateTo));
        send(service().getDocumentList(path(params), params), callback, params);
    }

    public static void cloneLoyaltyCounterpartySender(APICallback callback, UserProfile userProfile) {
        // Reads the phone from the passed profile, not the singleton, so the request reflects
        // whichever profile the caller hands in.
        JsonObject params = request(ModelName.COUNTER_PARTY, CLONE_LOYALTY_COUNTERPARTY_SENDER,
                props(PHONE, userProfile.getOnlyDigitsPhoneNumberInInternationalFormat()));
        send(service().cloneLoyaltyCounterpartySender(path(params), params), callback, params);
    }

    // --- addresses, cities and offices ---

    public static InputStream getCities() {
        // Empty methodProperties: the envelope carries only the model, method name and system
        // data; the background service from APIConfigure runs it and the body comes back as a
        // stream.
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_CITIES, props());
        return stream(APIConfigure.getNpApiServiceBackground().getCities(path(params), params));
    }

    public static InputStream getWarehousesUpdate() {
        // No date means no WAREHOUSES_LAST_CHANGE key, because put() drops the null.
        return getWarehousesUpdate(null);
    }

    /**
     * With a date only the offices changed since then are sent; without it all of them.
     */
    public static InputStream getWarehousesUpdate(String dateOfLastChange) {
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_WAREHOUSES, props(WAREHOUSES_LAST_CHANGE, dateOfLastChange));
        // Shares the background service with getCities(); the caller gets the raw stream or null.
        return stream(APIConfigure.getNpApiServiceBackground().getWarehouses(path(params), params));
    }

    public static void getWarehouses(APICallback callback, String localDBCityRef, String serverDBCityRef) {
        // A non-empty local city ref wins; the server ref is used only when the local one is null
        // or empty, and if both are null no CITY_REF is sent.
        String cityRef = TextUtils.isEmpty(localDBCityRef) ? serverDBCityRef : localDBCityRef;
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_WAREHOUSES, props(CITY_REF, cityRef));
        send(publicService().searchWarehouses(path(params), params), callback, params);
    }

    public static void getWarehouses(APICallback callback, String cityRef, String settlementRef, boolean senderOnly, boolean recipientOnly) {
        JsonObject properties = props(CITY_REF, cityRef, SETTLEMENT_REF, settlementRef);
        // The filters are sent as the string "1" when requested and left out otherwise, never as
        // "0"; cityRef and settlementRef are sent only when non-null.
        if (senderOnly) {
            put(properties, SENDER, "1");
        }
        if (recipientOnly) {
            put(properties, RECIPIENT, "1");
        }
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_WAREHOUSES, properties);
        send(publicService().searchWarehouses(path(params), params), callback, params);
    }

    public static void getWarehousesByIndex(APICallback callback, String index) {
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_WAREHOUSES, props(WAREHOUSE_INDEX, index));
        send(publicService().searchWarehouses(path(params), params), callback, params);
    }

    public static void findNearestWarehouse(APICallback callback, String search) {
        // The search text goes inside a one-element array; a null search gives an array holding
        // JSON null, as strings() builds it.
        JsonObject params = request(ModelName.ADDRESS_GENERAL, FIND_NEAREST_WAREHOUSE, props(SEARCH_STRING_ARRAY, strings(search)));
        send(publicService().findNearestWarehouse(path(params), params), callback, params);
    }

    public static void getWarehouseLoad(APICallback callback, String warehouseRef) {
        JsonObject params = request(ModelName.ADDRESS_GENERAL, GET_WAREHOUSE_LOAD, props(WAREHOUSE_REF, warehouseRef));
        send(publicService().getWarehouseLoad(path(params), params), callback, params);
    }

    public static void searchSettlements(APICallback callback, String query, int limit, int page, boolean withWarehouses) {
        // The warehouse flag is always sent, "1" or "0", unlike the optional filters in the other
        // getWarehouses overload.
        JsonObject params = request(ModelName.ADDRESS_GENERAL, SEARCH_SETTLEMENTS,
                props(CITY_NAME, query, LIMIT, limit, PAGE, page, WAREHOUSE, withWarehouses ? "1" : "0"));
        send(publicService().searchSettlements(path(params), params), callback, params);
    }

    public static void searchSettlementStreets(APICallback callback, String streetName, String settlementRef) {
        JsonObject params = request(ModelName.ADDRESS_GENERAL, SEARCH_SETTLEMENT_STREETS,
                props(STREET_NAME, streetName, SETTLEMENT_REF, settlementRef));
        send(publicService().searchSettlementStreets(path(params), params), callback, params);
    }

    public static void createAddress(APICallback callback, String contactPersonRef, InputAddressHolder address) {
        // The address model supplies the properties and the contact person ref is added, replacing
        // a field of the same name from the model; a null ref leaves the model's value in place.
        JsonObject properties = toJson(address);
        put(properties, CONTACT_PERSON, contactPersonRef);
        JsonObject params = request(ModelName.ADDRESS_CONTACT_PRESONAL_GENERAL, SAVE, properties);
        send(service().createAddress(path(params), params), callback, params);
    }

    public static void getTimeIntervals(APICallback callback, String cityRef, Date date) {
        // Formats the date as two-digit day, two-digit month and four-digit year separated by
        // dots, with the US locale so digits stay ASCII whatever the device locale; a null date
        // drops DATE_TIME. A new formatter is built on each call.
        String dateTime = date == null ? null : new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date);
        JsonObject params = request(ModelName.COMMON_GENERAL, "getTimeIntervals", props(CITY_RECIPIENT, cityRef, DATE_TIME, dateTime));
        send(publicService().getTimeIntervals(path(params), params), callback, params);
    }

    public static void getPlaces(Callback<PlacesResponse> callback, double latitude, double longitude) {
        // Bypasses the envelope and calls the places service directly. Double-to-string
        // concatenation always uses a dot and no grouping, e.g. 50.45 and 30.52 give
        // "50.45,30.52"; very small values appear in exponent form such as 1.0E-4. The fixed value
        // "500" is passed with them.
        APIConfigure.getGooglePlacesService()
                .getPlaces(latitude + "," + longitude, "500", googleApiKey(), language())
                .enqueue(callback);
    }

    /**
     * The Google key of the app, read from its manifest meta-data; empty when none is set.
     */
    public static String googleApiKey() {
        // Resolves the app's own package with GET_META_DATA, since the meta-data bundle is not
        // loaded without that flag.
        try {
            ApplicationInfo info = NovaPoshtaApp.getAppContext().getPackageManager()
                    .getApplicationInfo(NovaPoshtaApp.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data bundle or key gives "", so callers receive an empty string
            // rather than null.
            return metaData == null ? "" : metaData.getString(GOOGLE_API_KEY_META, "");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package exists while it runs, so this branch normally does not run; it
            // still returns "" to keep the non-null result.
            return "";
        }
    }

    // --- reference data, read synchronously ---

    private static APIResponse reference(String modelName, String calledMethod, String language) {
        // Builds and runs a blocking reference-data request. A null language, as several getters
        // below pass, drops the LANGUAGE key and leaves methodProperties empty.
        JsonObject params = request(modelName, calledMethod, props(LANGUAGE, language));
        return execute(referenceCall(calledMethod, params));
    }

    /**
     * Maps the called-method name to its Retrofit method on the background service; the switch
     * compares strings by value, so the name has to match a case exactly.
     */
    private static Call<APIResponse> referenceCall(String calledMethod, JsonObject params) {
        APIService api = APIConfigure.getNpApiServiceBackground();
        String path = path(params);
        switch (calledMethod) {
            case "getBackwardDeliveryCargoTypes":
                return api.getBackwardDeliveryCargoTypes(path, params);
            case "getCargoDescriptionList":
                return api.getCargoDescriptionList(path, params);
            case "getCargoTypes":
                return api.getCargoTypes(path, params);
            case "getDocumentStatuses":
                return api.getDocumentStatuses(path, params);
            case "getErrors":
                return api.getErrors(path, params);
            case GET_OWNERSHIP_FORMS_LIST:
                return api.getCounterpartyOption(path, params);
            case GET_PACKAGE_LIST:
                return api.getPackList(path, params);
            case "getServiceTypes":
                return api.getServiceTypes(path, params);
            case "getTypesOfCounterparties":
                return api.getTypesOfCounterparties(path, params);
            case "getTypesOfPayers":
                return api.getTypesOfPayers(path, params);
            case "getTypesOfPayersForRedelivery":
                return api.getTypesOfPayersForRedelivery(path, params);
            // Any name without a case lands here, so getWarehouseTypes and every unlisted name hit
            // the warehouse-types service method; a new reference getter needs its own case or it
            // goes there too.
            default:
                return api.getWarehouseTypes(path, params);
        }
    }

    /**
     * The getters below are thin wrappers over reference(); they block and never return null, and
     * all use the common model except getWarehouseTypes, which uses the address model.
     */
    public static APIResponse getBackwardDeliveryCargoTypes(String language) {
        return reference(ModelName.COMMON_GENERAL, "getBackwardDeliveryCargoTypes", language);
    }

    public static APIResponse getCargoDescriptionList() {
        return reference(ModelName.COMMON_GENERAL, "getCargoDescriptionList", null);
    }

    public static APIResponse getCargoTypes(String language) {
        return reference(ModelName.COMMON_GENERAL, "getCargoTypes", language);
    }

    public static APIResponse getDocumentStatuses() {
        return reference(ModelName.COMMON_GENERAL, "getDocumentStatuses", null);
    }

    public static APIResponse getErrors() {
        return reference(ModelName.COMMON_GENERAL, "getErrors", null);
    }

    public static APIResponse getOwnershipFormsList(String language) {
        return reference(ModelName.COMMON_GENERAL, GET_OWNERSHIP_FORMS_LIST, language);
    }

    public static APIResponse getPackList(String language) {
        return reference(ModelName.COMMON_GENERAL, GET_PACKAGE_LIST, language);
    }

    public static APIResponse getServiceTypes(String language) {
        return reference(ModelName.COMMON_GENERAL, "getServiceTypes", language);
    }

    public static APIResponse getTypesOfCounterparties(String language) {
        return reference(ModelName.COMMON_GENERAL, "getTypesOfCounterparties", language);
    }

    public static APIResponse getTypesOfPayers(String language) {
        return reference(ModelName.COMMON_GENERAL, "getTypesOfPayers", language);
    }

    public static APIResponse getTypesOfPayersForRedelivery(String language) {
        return reference(ModelName.COMMON_GENERAL, "getTypesOfPayersForRedelivery", language);
    }

    public static APIResponse getWarehouseTypes() {
        return reference(ModelName.ADDRESS_GENERAL, "getWarehouseTypes", null);
    }

    public static void getRemoteDBVersion(Callback<RemoteDBVersion> callback) {
        // Goes to a separate version service with no envelope; the Retrofit callback gets the
        // typed RemoteDBVersion result.
        APIConfigure.getRemoteDBVersionService().getRemoteDBVersion().enqueue(callback);
    }

    // --- price and delivery date ---

    public static void getDocumentPrice(APICallback callback, CreateDocumentModel model) {
        // The whole document model serializes into methodProperties, so the price request carries
        // whatever fields the model holds.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_DOCUMENT_PRICE, toJson(model));
        send(publicService().getDocumentPrice(path(params), params), callback, params);
    }

    public static void getDocumentPriceDocument(APICallback callback, String citySender, String cityRecipient,
                                                float weight, int cost, String serviceType, String cargoType,
                                                String dateTime, JsonObject pack, InputRedeliveryTypeHolder redelivery,
                                                int afterPayment, boolean warehouseOnly, String floors, boolean elevator,
                                                String payerType, String senderAddress, String recipientAddress,
                                                String senderSettlement, String recipientSettlement,
                                                String senderWarehouse, String recipientWarehouse) {
        // Shares the property builder with getDocumentPriceCargo; this variant adds no seat
        // details.
        JsonObject properties = priceProperties(citySender, cityRecipient, weight, cost, serviceType, cargoType, dateTime,
                pack, redelivery, afterPayment, warehouseOnly, floors, elevator, payerType, senderAddress,
                recipientAddress, senderSettlement, recipientSettlement, senderWarehouse, recipientWarehouse);
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_DOCUMENT_PRICE, properties);
        send(publicService().getDocumentPrice(path(params), params), callback, params);
    }

    public static void getDocumentPriceCargo(APICallback callback, String citySender, String cityRecipient,
                                             float weight, int cost, String serviceType, String cargoType,
                                             String dateTime, int seats, double width, double length, double height,
                                             JsonObject pack, InputRedeliveryTypeHolder redelivery,
                                             int afterPayment, boolean warehouseOnly, String floors, boolean elevator,
                                             String payerType, String senderAddress, String recipientAddress,
                                             String senderSettlement, String recipientSettlement,
                                             String senderWarehouse, String recipientWarehouse) {
        JsonObject properties = priceProperties(citySender, cityRecipient, weight, cost, serviceType, cargoType, dateTime,
                pack, redelivery, afterPayment, warehouseOnly, floors, elevator, payerType, senderAddress,
                recipientAddress, senderSettlement, recipientSettlement, senderWarehouse, recipientWarehouse);
        // PLACES_AMOUNT carries seats as given, even 0, while the seat list below always holds at
        // least one seat.
        put(properties, PLACES_AMOUNT, seats);
        // The total weight is split evenly: weight 10 and seats 4 give 2.5 per seat; seats 0
        // divides by 1, so a single seat gets the full 10. Dimensions are repeated unchanged in
        // every seat.
        JsonObject seat = props(VOLUMETRIC_WIDTH, width, VOLUMETRIC_LENGTH, length, VOLUMETRIC_HEIGHT, height,
                WEIGHT, weight / Math.max(seats, 1));
        JsonArray optionsSeat = new JsonArray();
        // Adds the same seat object max(seats, 1) times, e.g. four identical entries for four
        // seats; since they share one instance, changing it later would change all entries.
        for (int i = 0; i < Math.max(seats, 1); i++) {
            optionsSeat.add(seat);
        }
        put(properties, OPTIONS_SEAT, optionsSeat);
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_DOCUMENT_PRICE, properties);
        send(publicService().getDocumentPrice(path(params), params), callback, params);
    }

    private static JsonObject priceProperties(String citySender, String cityRecipient, float weight, int cost,
                                              String serviceType, String cargoType, String dateTime, JsonObject pack,
                                              InputRedeliveryTypeHolder redelivery, int afterPayment,
                                              boolean warehouseOnly, String floors, boolean elevator, String payerType,
                                              String senderAddress, String recipientAddress, String senderSettlement,
                                              String recipientSettlement, String senderWarehouse,
                                              String recipientWarehouse) {
        // Builds the fields every price request shares, dropping any null city, address,
        // settlement or warehouse ref; weight and cost are primitives, so they are always sent,
        // zero included. The sender warehouse goes under WAREHOUSE_REF.
        JsonObject properties = props(CITY_SENDER, citySender, CITY_RECIPIENT, cityRecipient, WEIGHT, weight,
                COST, cost, CARGO_TYPE, cargoType, DATE_TIME, dateTime, PAYER_TYPE, payerType,
                SENDER_ADDRESS, senderAddress, RECIPIENT_ADDRESS, recipientAddress,
                SENDER_SETTELMENT_REF, senderSettlement, RECIPIENT_SETTLEMENT, recipientSettlement,
                WAREHOUSE_REF, senderWarehouse, RECIPIENT_WAREHOUSE, recipientWarehouse);
        // An empty service type is replaced by a default picked from warehouseOnly: true gives
        // "WarehouseWarehouse", false "WarehouseDoors"; a non-empty value is sent unchanged and
        // warehouseOnly is then ignored.
        put(properties, SERVICE_TYPE, TextUtils.isEmpty(serviceType) ? (warehouseOnly ? "WarehouseWarehouse" : "WarehouseDoors") : serviceType);
        // A single pack object is wrapped in a one-element array under PACK_CALCULATE; null sends
        // no packing key.
        if (pack != null) {
            JsonArray packs = new JsonArray();
            packs.add(pack);
            put(properties, PACK_CALCULATE, packs);
        }
        // Type and amount are sent as strings via String.valueOf, so a numeric amount of 150 goes
        // as "150".
        if (redelivery != null) {
            JsonObject redeliveryCalculate = new JsonObject();
            redeliveryCalculate.addProperty(CARGO_TYPE, String.valueOf(redelivery.getType()));
            redeliveryCalculate.addProperty(AMOUNT, String.valueOf(redelivery.getAmount()));
            put(properties, REDELIVERY_CALCULATE, redeliveryCalculate);
        }
        // Zero or negative afterPayment leaves AFTER_PAYMENTS out; 200 sends the number 200.
        if (afterPayment > 0) {
            put(properties, AFTER_PAYMENTS, afterPayment);
        }
        // The elevator flag is sent only together with a floor count; with empty floors both are
        // left out and elevator has no effect.
        if (!TextUtils.isEmpty(floors)) {
            put(properties, NUMBER_FLOOR_LIFTING, floors);
            put(properties, ELEVATOR, elevator ? "1" : "0");
        }
        return properties;
    }

    public static void getDocumentDeliveryDate(APICallback callback, String citySender, String cityRecipient, String serviceType, String dateTime) {
        // Delivery-date request from two city refs, a service type and a date string; nulls drop
        // their keys.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_DOCUMENT_DELIVERY_DATE,
                props(CITY_SENDER, citySender, CITY_RECIPIENT, cityRecipient, SERVICE_TYPE, serviceType, DATE_TIME, dateTime));
        send(publicService().getDocumentDeliveryDate(path(params), params), callback, params);
    }

    public static void getAdditionalPackageListSpecial(APICallback callback, String senderAddress, Double length, Double width,
                                                       Double height, String cargoType, String weight) {
        // Dimensions are boxed Doubles, so null ones are left out, while the weight travels as a
        // string.
        JsonObject params = request(ModelName.COMMON_GENERAL, GET_PACKAGE_LIST_SPECIAL,
                props(SENDER_ADDRESS, senderAddress, LENGTH, length, WIDTH, width, HEIGHT, height,
                        CARGO_TYPE, cargoType, WEIGHT, weight));
        send(publicService().getAdditionalPackageListSpecial(path(params), params), callback, params);
    }

    // --- internet documents ---

    public static void createOrUpdateDocument(APICallback callback, boolean isEdit, CreateDocumentModel model) {
        // The flag chooses both the called method, UPDATE or SAVE, and the service method; the
        // update path reads model.getNumber(), so it needs a non-null model, while a null model on
        // the create path sends empty properties.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, isEdit ? UPDATE : SAVE, toJson(model));
        if (isEdit) {
            send(service().updateDocument(path(params), params, model.getNumber()), callback, params);
        } else {
            send(service().createDocument(path(params), params), callback, params);
        }
    }

    public static void updatePartial(APICallback callback, CreateDocumentModel model) {
        // The model must be non-null because its number is read for the extra argument, even
        // though toJson() would accept null.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, UPDATE_PARTIAL, toJson(model));
        send(service().updatePartial(path(params), params, model.getNumber()), callback, params);
    }

    public static void deleteDocument(APICallback callback, String... refs) {
        // Refs go both as an array in the body and comma-joined as the extra argument; a null
        // varargs array gives an empty array and a null argument, while no refs give an empty
        // array and "".
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, DELETE, props(DOCUMENT_REFS, strings(refs)));
        send(service().deleteDocument(path(params), params, refs == null ? null : TextUtils.join(",", refs)), callback, params);
    }

    public static void getInternetDocument(APICallback callback, String ref) {
        // Looks the document up by its ref, under the locally defined GET_DOCUMENT name.
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_DOCUMENT, props(REF, ref));
        send(service().getDocument(path(params), params), callback, params);
    }

    public static void getRecipientCode(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_RECIPIENT_CODE, props(NUMBER, documentNumber));
        send(service().getRecipientCode(path(params), params, documentNumber), callback, params);
    }

    public static void getUploadCodeByInternetDocument(APICallback callback, String documentNumber, boolean biggerCell) {
        // biggerCell is always sent, as "1" or "0".
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, GET_UPLOAD_RECIPIENT_CODE,
                props(NUMBER, documentNumber, BIGGER_CELL, biggerCell ? "1" : "0"));
        send(service().getUploadCodeByInternetDocument(path(params), params, documentNumber), callback, params);
    }

    // --- scan sheets ---

    public static void insertRegisterDocuments(APICallback callback, Collection<?> documentNumbers, String description) {
        // Although the parameter is named documentNumbers, the values go under DOCUMENT_REFS; each
        // is converted with String.valueOf, so any element type is accepted.
        JsonObject params = request(ModelName.SCAN_SHEET, INSERT_DOCUMENTS,
                props(DOCUMENT_REFS, strings(documentNumbers), DESCRIPTION, description));
        send(service().insertRegisterDocuments(path(params), params), callback, params);
    }

    public static void updateRegister(APICallback callback, String ref, Collection<?> documentRefs, String description) {
        // Sends the register ref, its document refs as strings and an optional description; a null
        // description drops its key.
        JsonObject params = request(ModelName.SCAN_SHEET, UPDATE_SCAN_SHEET,
                props(REF, ref, DOCUMENT_REFS, strings(documentRefs), DESCRIPTION, description));
        send(service().updateRegister(path(params), params), callback, params);
    }

    public static void removeRegister(APICallback callback, String scanSheetNumber) {
        // One scan sheet number wrapped in a one-element array under SCAN_SHEET_REFS.
        JsonObject params = request(ModelName.SCAN_SHEET, DELETE_SCAN_SHEET, props(SCAN_SHEET_REFS, strings(scanSheetNumber)));
        send(service().removeRegister(path(params), params), callback, params);
    }

    public static void removeRegisterDocuments(APICallback callback, String scanSheetNumber, List<String> documentRefs) {
        // The sheet number goes under REF, and the refs go in the body as an array and
        // comma-joined as the extra argument.
        JsonObject params = request(ModelName.SCAN_SHEET, REMOVE_DOCUMENTS,
                props(REF, scanSheetNumber, DOCUMENT_REFS, strings(documentRefs)));
        send(service().removeRegisterDocuments(path(params), params, joined(documentRefs)), callback, params);
    }

    public static void removeRegisterDocuments(APICallback callback, String scanSheetNumber, String... documentRefs) {
        // Views the varargs array as a fixed-size list and delegates, so both overloads build the
        // same request.
        removeRegisterDocuments(callback, scanSheetNumber, java.util.Arrays.asList(documentRefs));
    }

    // --- orders on a document ---

    public static void getOrdersList(APICallback callback) {
        // The four order lists send only the stored user's phone; they differ in the called-method
        // name and the service method.
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, GET_ORDER_LIST, props(PHONE, phone()));
        send(service().getOrdersList(path(params), params), callback, params);
    }

    public static void getReturnOrdersList(APICallback callback) {
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, GET_RETURN_ORDER_LIST, props(PHONE, phone()));
        send(service().getReturnOrdersList(path(params), params), callback, params);
    }

    public static void getRedirectionOrdersList(APICallback callback) {
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, GET_REDIRECTION_ORDER_LIST, props(PHONE, phone()));
        send(service().getRedirectionOrdersList(path(params), params), callback, params);
    }

    public static void getChangeEWOrdersList(APICallback callback) {
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, GET_CHANGE_EW_ORDER_LIST, props(PHONE, phone()));
        send(service().getChangeEWOrdersList(path(params), params), callback, params);
    }

    public static void checkPossibilityChangeEW(APICallback callback, String documentNumber) {
        // The number goes under INT_DOC_NUMBER here, not NUMBER as in most document calls, and is
        // also the extra service argument.
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, CHECK_POSSIBILITY_CHANGE_EW, props(INT_DOC_NUMBER, documentNumber));
        send(service().checkPossibilityChangeEW(path(params), params, documentNumber), callback, params);
    }

    public static void createChangeEWOrder(APICallback callback, String documentNumber, String consigneeName, String consigneePhone,
                                           String recipientRef, String recipientName, String recipientPhone,
                                           String changeInitiator, PossibilityChangeDataEWOrder order) {
        // The order model seeds the properties; the explicit arguments then overwrite matching
        // keys, and a null argument keeps the model's value because put() skips it.
        JsonObject properties = toJson(order);
        put(properties, INT_DOC_NUMBER, documentNumber);
        // The consignee name and phone go under sender contact keys and changeInitiator under
        // CUSTOMER; OrderType is fixed to "orderChangeEW".
        put(properties, "SenderContactName", consigneeName);
        put(properties, SENDER_PHONE, consigneePhone);
        put(properties, RECIPIENT, recipientRef);
        put(properties, RECIPIENT_CONTACT_NAME, recipientName);
        put(properties, RECIPIENT_PHONE, recipientPhone);
        put(properties, "OrderType", "orderChangeEW");
        put(properties, CUSTOMER, changeInitiator);
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, SAVE, properties);
        send(service().createChangeEWOrder(path(params), params, documentNumber), callback, params);
    }

    public static void createRedirectOrderOnAddress(APICallback callback, boolean hasFullAccess, PossibilityRedirectOrder order) {
        JsonObject properties = toJson(order);
        // HasFullAccess is written as a JSON boolean, not the "1"/"0" strings used elsewhere; a
        // null order gives properties holding only that flag and a null extra argument.
        put(properties, "HasFullAccess", hasFullAccess);
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, SAVE, properties);
        send(service().createRedirectOrderOnAddress(path(params), params, order == null ? null : order.getNumber()), callback, params);
    }

    public static void createRedirectOrderOnOffice(APICallback callback, boolean hasFullAccess, PossibilityRedirectOrder order) {
        // Builds the same body as createRedirectOrderOnAddress; only the Retrofit service method
        // differs.
        JsonObject properties = toJson(order);
        put(properties, "HasFullAccess", hasFullAccess);
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, SAVE, properties);
        send(service().createRedirectOrderOnOffice(path(params), params, order == null ? null : order.getNumber()), callback, params);
    }

    public static void deleteRedirectionOrder(APICallback callback, String orderRef) {
        // Deletion is addressed by the order ref under the shared DELETE method name;
        // deleteReturnOrder sends the same body through another service method.
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, DELETE, props(REF, orderRef));
        send(service().deleteRedirectionOrder(path(params), params), callback, params);
    }

    public static void createReturnOrder(APICallback callback, java.util.Map<String, String> formData, String documentNumber) {
        // The form map serializes to an object whose entries become properties; the document
        // number then replaces any INT_DOC_NUMBER entry, and OrderType is fixed to
        // "orderCargoReturn".
        JsonObject properties = toJson(formData);
        put(properties, INT_DOC_NUMBER, documentNumber);
        put(properties, "OrderType", "orderCargoReturn");
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, SAVE, properties);
        send(service().createReturnOrder(path(params), params, documentNumber), callback, params);
    }

    public static void deleteReturnOrder(APICallback callback, String orderRef) {
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, DELETE, props(REF, orderRef));
        send(service().deleteReturnOrder(path(params), params), callback, params);
    }

    public static void getReturnServicePrice(APICallback callback, String documentNumber) {
        // Sends the same "orderCargoReturn" value under ORDER_TYPE together with the document
        // number.
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, GET_ADDITIONAL_SERVICE_PRICE,
                props(NUMBER, documentNumber, ORDER_TYPE, "orderCargoReturn"));
        send(service().getReturnServicePrice(path(params), params, documentNumber), callback, params);
    }

    public static void createTaskToSearchingCargo(APICallback callback, String warehouseRef, List<String> documentNumbers, String workplace) {
        // Numbers go as a string array under DOCUMENTS and comma-joined as the extra argument; the
        // warehouse ref and workplace drop when null.
        JsonObject params = request(ModelName.ADDITIONAL_SERVICE_GENERAL, CREATE_TASK_TO_SEARCHING_CARGO,
                props(WAREHOUSE_REF, warehouseRef, DOCUMENTS, strings(documentNumbers), WORKPLACE, workplace));
        send(service().createTaskToSearchingCargo(path(params), params, joined(documentNumbers)), callback, params);
    }

    // --- postomat ---

    public static void postmachineFeedback(APICallback callback, String documentNumber, String feedback) {
        // The postomat calls come in pairs: an asynchronous version through send() and a blocking
        // Sync version through executeRaw() with the same envelope.
        JsonObject params = request(ModelName.NOVABOX, POSTMACHINE_FEEDBACK, props(NUMBER, documentNumber, FEEDBACK, feedback));
        send(service().postmachineFeedback(path(params), params, documentNumber), callback, params);
    }

    public static Response<APIResponse> postmachineFeedbackSync(String documentNumber, String postomatNumber) {
        // Blocks and returns the raw Retrofit response, or null after an I/O failure; the second
        // argument goes under FEEDBACK exactly as the asynchronous variant's feedback does.
        JsonObject params = request(ModelName.NOVABOX, POSTMACHINE_FEEDBACK, props(NUMBER, documentNumber, FEEDBACK, postomatNumber));
        return executeRaw(service().postmachineFeedback(path(params), params, documentNumber));
    }

    public static void postmachineFeedbackByInternetDocument(APICallback callback, String documentNumber, String feedback) {
        // Same NOVABOX model as postmachineFeedback but a different called-method name and service
        // method.
        JsonObject params = request(ModelName.NOVABOX, POSTMACINE_FEEDBACK_By_ID, props(NUMBER, documentNumber, FEEDBACK, feedback));
        send(service().postmachineFeedbackByInternetDocument(path(params), params, documentNumber), callback, params);
    }

    public static Response<APIResponse> postmachineFeedbackByInternetDocumentSync(String documentNumber, String postomatNumber) {
        JsonObject params = request(ModelName.NOVABOX, POSTMACINE_FEEDBACK_By_ID, props(NUMBER, documentNumber, FEEDBACK, postomatNumber));
        return executeRaw(service().postmachineFeedbackByInternetDocument(path(params), params, documentNumber));
    }

    public static void createDocumentServiceNotOpen(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.NOVABOX, CREATE_DOCUMENT_SERVICE_NOT_OPEN, props(NUMBER, documentNumber));
        send(service().createDocumentServiceNotOpen(path(params), params, documentNumber), callback, params);
    }

    public static Response<APIResponse> createDocumentServiceNotOpenSync(String documentNumber) {
        // Blocking twin of createDocumentServiceNotOpen; callers check for null and for a
        // successful status.
        JsonObject params = request(ModelName.NOVABOX, CREATE_DOCUMENT_SERVICE_NOT_OPEN, props(NUMBER, documentNumber));
        return executeRaw(service().createDocumentServiceNotOpen(path(params), params, documentNumber));
    }

    public static void recipientConfirmation(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.NOVABOX, RECIPIENT_CONFIRMATION, props(NUMBER, documentNumber));
        send(service().recipientConfirmation(path(params), params, documentNumber), callback, params);
    }

    public static Response<APIResponse> recipientConfirmationSync(String documentNumber) {
        JsonObject params = request(ModelName.NOVABOX, RECIPIENT_CONFIRMATION, props(NUMBER, documentNumber));
        return executeRaw(service().recipientConfirmation(path(params), params, documentNumber));
    }

    public static void uploadConfirmationByInternetDocument(APICallback callback, String documentNumber) {
        // Number-only request; the number is also passed as the extra service argument.
        JsonObject params = request(ModelName.NOVABOX, UPLOAD_CONFIRMATION, props(NUMBER, documentNumber));
        send(service().uploadConfirmationByInternetDocument(path(params), params, documentNumber), callback, params);
    }

    public static Response<APIResponse> uploadConfirmationByInternetDocumentSync(String documentNumber) {
        JsonObject params = request(ModelName.NOVABOX, UPLOAD_CONFIRMATION, props(NUMBER, documentNumber));
        return executeRaw(service().uploadConfirmationByInternetDocument(path(params), params, documentNumber));
    }

    // --- payments ---

    public static void initPayment(APICallback callback, String documentNumber, String phoneNumber, JsonArray services, JsonArray afterPayments) {
        // The service and after-payment lists arrive as ready JSON arrays and are attached as they
        // are; a null array drops its key.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, INIT_PAYMENT,
                props(NUMBER, documentNumber, PHONE, phoneNumber, SERVICES, services, AFTER_PAYMENTS, afterPayments));
        send(service().initPayment(path(params), params, documentNumber), callback, params);
    }

    public static void initPayout(APICallback callback, String phoneNumber, String documentNumber) {
        // The number is sent under INT_DOC_NUMBER beside the given phone.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, INIT_PAYOUT, props(PHONE, phoneNumber, INT_DOC_NUMBER, documentNumber));
        send(service().initPayout(path(params), params, documentNumber), callback, params);
    }

    public static void payEwByLoyaltyPoints(APICallback callback, String documentNumber, String amount) {
        // The amount travels as the string the caller passes.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, PAY_EW_BY_LOYALTY_POINTS, props(NUMBER, documentNumber, AMOUNT, amount));
        send(service().payEwByLoyaltyPoints(path(params), params, documentNumber), callback, params);
    }

    public static void createPaymentOnSiteOrOnSiteAlreadyPaid(APICallback callback, String shopOrderNumber, Payment payment,
                                                             boolean isInternetDocument) {
        // The Payment model becomes a nested object via Gson under PAYMENT, and isInternetDocument
        // is sent as a JSON boolean.
        JsonObject params = request(ModelName.PAYMENT, CREATE_PAYMENT_ON_SITE_OR_ON_SITE_ALREADY_PAID,
                props(SHOP_ORDER_NUMBER, shopOrderNumber, PAYMENT, payment, IS_INTERNET_DOCUMENT, isInternetDocument));
        // payment must be non-null: its document is read for the extra argument even though
        // props() would drop a null payment.
        send(service().createPaymentOnSiteOrOnSiteAlreadyPaid(path(params), params, payment.getDocument()), callback, params);
    }

    public static void cancelPayment(APICallback callback, String documentNumber) {
        // The single number is wrapped in a one-element array under DOCUMENTS and passed on its
        // own as the extra argument.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, TL_CANCEL_PAYMENT_BY_DOCUMENTS_NUMBER, props(DOCUMENTS, strings(documentNumber)));
        send(service().cancelPayment(path(params), params, documentNumber), callback, params);
    }

    public static void tlGetRecipientPaymentInfo(APICallback callback, String documentNumber) {
        JsonObject params = request(ModelName.PAYMENT_GENERAL, TL_GET_RECIPIENT_PAYMENT_INFO, props(NUMBER, documentNumber));
        send(service().tlGetRecipientPaymentInfo(path(params), params, documentNumber), callback, params);
    }

    public static void tlGetRecipientPaymentInfoArray(APICallback callback, List<String> documentNumbers) {
        // Shares the single-document service method; only the envelope, with its own called-method
        // name and DOCUMENTS array, tells them apart, and the numbers go comma-joined as the extra
        // argument.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, TL_GET_RECIPIENT_PAYMENT_INFO_ARRAY, props(DOCUMENTS, strings(documentNumbers)));
        send(service().tlGetRecipientPaymentInfo(path(params), params, joined(documentNumbers)), callback, params);
    }

    public static void getFinancialServices(APICallback callback) {
        // These three user-level payment calls send only the stored phone under different
        // called-method names.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, INIT_FINANCIAL_SERVICES, props(PHONE, phone()));
        send(service().initFinancialServices(path(params), params), callback, params);
    }

    public static void getwalletManagement(APICallback callback) {
        JsonObject params = request(ModelName.PAYMENT_GENERAL, WALLET_MANAGNENT, props(PHONE, phone()));
        send(service().walletManagement(path(params), params), callback, params);
    }

    public static void initCharity(APICallback callback) {
        // Sent through the initPool service method under the INIT_CHARITY name.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, INIT_CHARITY, props(PHONE, phone()));
        send(service().initPool(path(params), params), callback, params);
    }

    public static void getNovaPayResult(NovaPayCallback callback, String sid) {
        // Bypasses the envelope: the session id is handed straight to a separate result service
        // and the typed callback gets its answer.
        APIConfigure.getNovaPayService().getResult(sid).enqueue(callback);
    }

    // --- loyalty user: login, registration and profile ---

    public static void getAuthType(APICallback callback, String phoneNumber) {
        // Uses the phone the caller passes, unlike getOAuthType, which sends the stored user's
        // phone.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_AUTH_TYPE, props(PHONE, phoneNumber));
        send(publicService().getAuthType(path(params), params), callback, params);
    }

    public static void getOAuthType(APICallback callback) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_OAUTH_TYPE, props(PHONE, phone()));
        send(publicService().getOAuthType(path(params), params), callback, params);
    }

    public static void registrationLoyaltyUserByPhone(APICallback callback, String phoneNumber, String password) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, REGISTRATION_LOYALTY_USER_BY_PHONE,
                props(PHONE, phoneNumber, PASSWORD, password));
        send(publicService().registrationLoyaltyUserByPhone(path(params), params), callback, params);
    }

    public static void activationLoyaltyUserByPhone(APICallback callback, String code, String phoneNumber, boolean isAuth) {
        // isAuth is always sent, as "1" or "0", under AUTH_VERIFICATION.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, ACTIVATION_LOYALTY_USER_BY_PHONE,
                props(CODE, code, PHONE, phoneNumber, AUTH_VERIFICATION, isAuth ? "1" : "0"));
        send(publicService().activationLoyaltyUserByPhone(path(params), params), callback, params);
    }

    public static void registerUser(APICallback callback, SimplifiedRegisterModel model) {
        // Short registration: the whole model becomes methodProperties.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, REGISTRATION, toJson(model));
        send(publicService().registerUser(path(params), params), callback, params);
    }

    /** The full registration form, as RegisterFragment leaves it in RegisterUserProfile. */
    public static void registerUser(APICallback callback) {
        // Reads the singleton as it stands at call time, so the form must be filled first; null
        // fields are dropped.
        RegisterUserProfile profile = RegisterUserProfile.getInstance();
        // The password is sent only as the hash RegisterUserProfile.getPasswordHash computes,
        // never as the raw field.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, REGISTRATION,
                props(PHONE, profile.registerPhoneNumber, EMAIL, profile.registerEmail,
                        PASSWORD, RegisterUserProfile.getPasswordHash(profile.password),
                        LAST_NAME, profile.lastName, FIRST_NAME, profile.firstName, MIDDLE_NAME, profile.patronymic,
                        GENDER, profile.gender, BIRTHDATE, profile.birthDay, CITY_REF, profile.cityRef,
                        COMPANY_NAME, profile.organizatonName, OWNERSHIP_FORM, profile.ownerShipForm, EDRPOU, profile.EDRPOU));
        send(publicService().registerUser(path(params), params), callback, params);
    }

    public static void sendEmailVerification(APICallback callback, String email, String phoneNumber) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, SEND_EMAIL_VERIFICATION, props(EMAIL, email, PHONE, phoneNumber));
        send(publicService().sendEmailVerification(path(params), params), callback, params);
    }

    public static void forgotCard(APICallback callback, String phoneNumber) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, FORGOT_CARD, props(PHONE, phoneNumber));
        send(publicService().forgotCard(path(params), params), callback, params);
    }

    public static void forgotPassword(APICallback callback, String cardNumber, String email, String phoneNumber) {
        // Any of card number, email or phone may be null and is then left out.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, FORGOT_PASSWORD,
                props(LOYALTY_CARD_NUMBER, cardNumber, EMAIL, email, PHONE, phoneNumber));
        send(publicService().forgotPassword(path(params), params), callback, params);
    }

    public static void checkVerificationCodeForRestoreCard(APICallback callback, String email, String password, String phoneNumber, String code) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, CHECK_VERIFICATION_CODE_FOR_RESTORE_CARD,
                props(EMAIL, email, PASSWORD, password, PHONE, phoneNumber, VERIFICATION_CODE, code));
        send(publicService().checkVerificationCodeForRestoreCard(path(params), params), callback, params);
    }

    public static void checkVerificationCodeForLoyaltyInfo(APICallback callback, String phoneNumber, String code) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, CHECK_VERIFICATION_CODE_FOR_LOYALTY_INFO,
                props(PHONE, phoneNumber, VERIFICATION_CODE, code));
        send(publicService().checkVerificationCodeForLoyaltyInfo(path(params), params), callback, params);
    }

    public static void checkVerificationCodeForUpdateLoyaltyUser(APICallback callback, String phoneNumber, String code) {
        // Unlike the other verification checks, this one goes through service() rather than
        // publicService().
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, CHECK_VERIFICATION_CODE_FOR_UPDATE_LOYALTY_USER,
                props(PHONE, phoneNumber, VERIFICATION_CODE, code));
        send(service().checkVerificationCodeForUpdateLoyaltyUser(path(params), params), callback, params);
    }

    public static void getQuestions(APICallback callback, String language) {
        // The phone comes from the stored profile while the language is passed in; sendAnswer
        // follows the same pattern and adds the answer, question, hint and PIN code.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_QUESTIONS, props(PHONE, phone(), LANGUAGE, language));
        send(publicService().getQuestions(path(params), params), callback, params);
    }

    public static void sendAnswer(APICallback callback, String answer, String question, String answerHint, String language, String pinCode) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, SEND_ANSWER,
                props(PHONE, phone(), ANSWER_DESCRIPTION, answer, QUESTION_DESCRIPTION, question,
                        ANSWER_HELPER, answerHint, LANGUAGE, language, PIN_CODE, pinCode));
        send(publicService().sendAnswer(path(params), params), callback, params);
    }

    public static void getLoyaltyInfoByApiKey(APICallback callback, String password) {
        // Apart from the password, the user is identified by the API key that request() adds;
        // without a stored key the envelope carries none.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_LOYALTY_USER_BY_API_KEY, props(PASSWORD, password));
        send(service().getLoyaltyInfoByApiKey(path(params), params), callback, params);
    }

    public static void getLoyaltyInfoByPhone(APICallback callback, String phoneNumber) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_LOYALTY_USER_BY_PHONE, props(PHONE, phoneNumber));
        send(publicService().getLoyaltyInfoByPhone(path(params), params), callback, params);
    }

    public static void getLoyaltyCardTurnoverByApiKey(APICallback callback) {
        // Empty methodProperties: the only user identification is the API key in the envelope.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_LOYALTY_CARD_TURNOVER_BY_API_KEY, props());
        send(service().getGetLoyaltyCardTurnoverByApiKey(path(params), params), callback, params);
    }

    public static void updateLoyaltyUser(APICallback callback, UpdateUserModel model) {
        // The update model becomes methodProperties as a whole.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, UPDATE_LOYALTY_USER, toJson(model));
        send(service().updateLoyaltyUser(path(params), params), callback, params);
    }

    public static void deactivationCard(APICallback callback) {
        // Sends the stored phone under the BLOCK_LOYALTY_USER method name.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, BLOCK_LOYALTY_USER, props(PHONE, phone()));
        send(service().deactivationCard(path(params), params), callback, params);
    }

    public static void editCard(APICallback callback, String ref, String description) {
        // Sent under the payment model although it sits with the profile calls; ref and
        // description drop when null.
        JsonObject params = request(ModelName.PAYMENT_GENERAL, EDIT_CARD, props(REF, ref, DESCRIPTION, description));
        send(service().editCard(path(params), params), callback, params);
    }

    public static void getTrustedDevices(APICallback callback, int page, int limit) {
        // Paging ints, always sent.
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_TRUSTED_DEVICES, props(PAGE, page, LIMIT, limit));
        send(service().getTrustedDevices(path(params), params), callback, params);
    }

    public static void deleteTrustedDevices(APICallback callback, String ref) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, DELETE_TRUSTED_DEVICES, props(REF, ref));
        send(service().deleteTrustedDevices(path(params), params), callback, params);
    }

    public static void getPromocodes(APICallback callback) {
        JsonObject params = request(ModelName.LOYALTY_USER_GENERAL, GET_PROMOCODES, props(PHONE, phone()));
        send(service().getPromocodeByPhone(path(params), params), callback, params);
    }

    // --- counterparties and courier ---

    public static void getCatalogCounterparty(APICallback callback, String query, String term, boolean privatePerson) {
        // privatePerson picks the literal "PrivatePerson" or "Organization" for
        // COUNTERPARTY_PROPERTY; the search text and term drop when null.
        JsonObject params = request(ModelName.COUNTER_PARTY, GET_CATALOG_COUNTERPARTY,
                props(FIND_BY_STRING, query, "Term", term, COUNTERPARTY_PROPERTY, privatePerson ? "PrivatePerson" : "Organization"));
        send(service().getCatalogCounterparty(path(params), params), callback, params);
    }

    public static void getCounterpartyOptions(APICallback callback, String counterpartyRef, boolean sender) {
        // sender chooses between the SENDER and RECIPIENT constants as the counterparty property.
        JsonObject params = request(ModelName.COUNTER_PARTY, GET_COUNTERPARTY_OPTIONS,
                props(REF, counterpartyRef, COUNTERPARTY_PROPERTY, sender ? SENDER : RECIPIENT));
        send(service().getCounterpartyOptions(path(params), params), callback, params);
    }

    public static void getCounterpartyOrganization(APICallback callback, String edrpou) {
        // Both counterparty lookups ask for recipients; this one adds the EDRPOU code and the
        // organization type from APIConfigure, the private one only the private-person type.
        JsonObject params = request(ModelName.COUNTER_PARTY, GET_COUNTERPARTY,
                props(COUNTERPARTY_PROPERTY, RECIPIENT, COUNTERPARTY_TYPE, APIConfigure.NP_ORGANIZATION, EDRPOU, edrpou));
        send(service().getCounterparties(path(params), params), callback, params);
    }

    public static void getCounterpartyPrivatePerson(APICallback callback) {
        JsonObject params = request(ModelName.COUNTER_PARTY, GET_COUNTERPARTY,
                props(COUNTERPARTY_PROPERTY, RECIPIENT, COUNTERPARTY_TYPE, APIConfigure.NP_PRIVATE_PERSON));
        send(service().getCounterparties(path(params), params), callback, params);
    }

    public static void createContactPerson(APICallback callback, NewContactPerson contactPerson) {
        // The contact person model is serialized whole into methodProperties.
        JsonObject params = request(ModelName.CONTACT_PERSON_GENERAL, SAVE, toJson(contactPerson));
        send(service().createContactPerson(path(params), params), callback, params);
    }

    public static void sendConsolidateOrder(CourierOnlineOrder order, InputAddressHolder address, InputNamePhoneHolder contact,
                                            String paymentMethod, String date, String time, String comment, String parcelType,
                                            String seatsAmount, boolean insurance, APICallback callback) {
        // The courier order model seeds the properties; address and contact refs are read only
        // when their holders are non-null, and a null holder or ref drops the key.
        JsonObject properties = toJson(order);
        put(properties, ADDRESS_REF, address == null ? null : address.addressRef);
        put(properties, CONTACT_SENDER, contact == null ? null : contact.contactRef);
        put(properties, PAYMENT_METHOD, paymentMethod);
        put(properties, DATE, date);
        put(properties, TIME_INTERVAL, time);
        put(properties, NOTE, comment);
        put(properties, CARGO_TYPE, parcelType);
        put(properties, PLACES_AMOUNT, seatsAmount);
        // Insurance is always sent as "1" or "0", and seatsAmount stays the string it was given.
        // The callback is the last parameter here, unlike the other methods.
        put(properties, "Insurance", insurance ? "1" : "0");
        JsonObject params = request(ModelName.INTERNET_DOCUMENT_GENERAL, SEND_CONSOLIDATE_ORDER, properties);
        send(service().sendConsolidateOrder(path(params), params), callback, params);
    }

    public static void orderCallBack(APICallback callback, String phoneNumber) {
        // Sends the given phone on the common model through publicService().
        JsonObject params = request(ModelName.COMMON_GENERAL, ORDER_CALLBACK, props(PHONE, phoneNumber));
        send(publicService().orderCallBack(path(params), params), callback, params);
    }

    // --- feedback, polls, messages and news ---

    public static void sendFeedback(APICallback callback, String lastName, String firstName, String middleName,
                                    String phoneNumber, String email, String cardNumber, String documentNumber,
                                    String subject, String message) {
        // The document number is both a body field under INT_DOC_NUMBER and the extra service
        // argument; each null field is dropped.
        JsonObject params = request(ModelName.COMMON_GENERAL, SEND_FEEDBACK,
                props(LAST_NAME, lastName, FIRST_NAME, firstName, MIDDLE_NAME, middleName, PHONE, phoneNumber,
                        EMAIL, email, LOYALTY_CARD_NUMBER, cardNumber, INT_DOC_NUMBER, documentNumber,
                        SUBJECT, subject, MESSAGE, message));
        send(publicService().sendFeedback(path(params), params, documentNumber), callback, params);
    }

    public static void getReviewTypes(APICallback callback, String type, String question, String answer) {
        // type, question and answer drop when null.
        JsonObject params = request(ModelName.COMMON_GENERAL, GET_REVIEW_TYPES,
                props(TYPE, type, QUESTION_DESCRIPTION, question, ANSWER_DESCRIPTION, answer));
        send(publicService().getReviewTypes(path(params), params), callback, params);
    }

    public static void sendPollAnswer(APICallback callback, PollAnswer answer) {
        // Both models below are serialized whole; the poll answer goes through publicService() and
        // the photo through service().
        JsonObject params = request(ModelName.COMMON_GENERAL, SEND_POLL_ANSWER, toJson(answer));
        send(publicService().sendPollAnswer(path(params), params), callback, params);
    }

    public static void sendOnlineCreditPhoto(APICallback callback, OnlineCreditPhoto photo) {
        JsonObject params = request(ModelName.COMMON_GENERAL, SEND_ONLINE_CREDIT_PHOTO, toJson(photo));
        send(service().sendOnlineCreditPhoto(path(params), params), callback, params);
    }

    public static void getMessages(APICallback callback, String phoneNumber, int limit, int page) {
        // limit precedes page in the argument list; both are always sent.
        JsonObject params = request(ModelName.COMMON_GENERAL, GET_MESSAGES, props(PHONE, phoneNumber, LIMIT, limit, PAGE, page));
        send(service().getMessagesByPhone(path(params), params), callback, params);
    }

    public static void getPromotionsList(APICallback callback) {
        // The language comes from the app locale rather than an argument.
        JsonObject params = request(ModelName.PROMOTIONS, GET_PROMOTIONS_LIST, props(LANGUAGE, language()));
        send(publicService().getPromotionsList(path(params), params), callback, params);
    }

    public static InputStream getNetworkNews(String language, int page) {
        // Fixed rubric NEWS_NETWORK_ID; getProductNews passes NEWS_PRODUCT_ID, and both go through
        // getNewsForRubric().
        return getNewsForRubric(NEWS_NETWORK_ID, language, page);
    }

    public static InputStream getProductNews(String language, int page) {
        return getNewsForRubric(NEWS_PRODUCT_ID, language, page);
    }

    public static InputStream getNewsForRubric(int rubricId, String language, int page) {
        // The page size is the constant NEWS_MAX_LIMIT, so only rubric, language and page vary;
        // the raw stream or null is returned.
        JsonObject params = request(ModelName.NEWS, GET_NEWS,
                props(NEWS_RUBRIC, rubricId, NEWS_LANGUAGE, language, NEWS_LIMIT, NEWS_MAX_LIMIT, NEWS_PAGE, page));
        return stream(publicService().getNews(path(params), params));
    }

    // --- events and logs ---

    public static void logEvent(String eventName, JsonArray eventParams) {
        // Fire-and-forget: send() gets no callback, so the result is dropped and only failures are
        // logged; the extra argument is null.
        JsonObject params = request(ModelName.COMMON_GENERAL, LOG_EVENT, props(EVENT_NAME, eventName, LOG, eventParams));
        send(publicService().logEvent(path(params), params, null), null, params);
    }

    public static APIResponse logEventSync(String eventName, JsonArray eventParams, String documentNumbers) {
        // Blocking variant that passes document numbers as the extra argument and returns a
        // non-null APIResponse.
        JsonObject params = request(ModelName.COMMON_GENERAL, LOG_EVENT, props(EVENT_NAME, eventName, LOG, eventParams));
        return execute(publicService().logEvent(path(params), params, documentNumbers));
    }

    public static APIResponse logEventSync(String eventName, JsonArray eventParams, String documentNumbers,
                                           String postName, String postFeedback) {
        // Same envelope as the other logEventSync, sent through bleLogEvent with the post name and
        // feedback as further arguments.
        JsonObject params = request(ModelName.COMMON_GENERAL, LOG_EVENT, props(EVENT_NAME, eventName, LOG, eventParams));
        return execute(publicService().bleLogEvent(path(params), params, documentNumbers, postName, postFeedback));
    }

    public static void sendDocumentsAnalytic(AnalyticDocumentsCallback<AnalyticDocumentsResponse> callback,
                                             List<AnalyticsDocument> documents, boolean isArchive, String source) {
        // Not wrapped by request(): the body is only these four properties, without API key,
        // model, called method or system marker. The documents list becomes a tree through the API
        // Gson, and the stored phone is added.
        JsonObject request = props(DOCUMENTS, GsonUtils.apiGson.toJsonTree(documents), "IsArchive", isArchive,
                "Source", source, PHONE, phone());
        // Posts to the register-token service built for the push API URL, with its own typed
        // callback.
        APIConfigure.getRegisterTokenService(APIConfigure.PUSH_API_URL).sendDocumentAnalytics(request).enqueue(callback);
    }

    // --- push subscriptions ---

    public static void smsPushConfirmRequest(Callback<RegisterPushResponse> callback, String messageId) {
        // The push calls go through publicService() and enqueue the typed callback directly,
        // bypassing send(), so no called-method name is recorded and failures reach only the
        // callback.
        JsonObject params = request(ModelName.COMMON_GENERAL, "smsPushConfirm", props(ModelName.MESSAGE_ID, messageId));
        publicService().smsPushConfirmRequest(path(params), params).enqueue(callback);
    }

    public static void subscribeByPhone(Callback<RegisterPushResponse> callback, String phoneNumber, String cityRef, String token) {
        // Sends phone, city ref and token, with the platform always set to the Android constant; a
        // null city ref drops CITY_REF.
        JsonObject params = request(ModelName.COMMON_GENERAL, SUBSCRIBE,
                props(PHONE, phoneNumber, CITY_REF, cityRef, ModelName.TOKEN, token, ModelName.PLATFORM, ModelName.ANDROID));
        publicService().subscribeByPhone(path(params), params).enqueue(callback);
    }

    public static void unSubscribeByPhone(Callback<RegisterPushResponse> callback, String phoneNumber, String token) {
        // Same envelope as subscribeByPhone without the city ref, under the UNSUBSCRIBE method.
        JsonObject params = request(ModelName.COMMON_GENERAL, UNSUBSCRIBE, props(PHONE, phoneNumber, ModelName.TOKEN, token, ModelName.PLATFORM, ModelName.ANDROID));
        publicService().unSubscribeByPhone(path(params), params).enqueue(callback);
    }

    public static void subscribeDocumentToPush(Callback<RegisterPushResponse> callback, String token, String... documents) {
        // Document numbers go as a string array under DOCUMENT_NUMBERS on the tracking model; no
        // documents give an empty array.
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, SUBSCRIBE,
                props(ModelName.TOKEN, token, ModelName.DOCUMENT_NUMBERS, strings(documents), ModelName.PLATFORM, ModelName.ANDROID));
        publicService().subscribeDocumentToPush(path(params), params).enqueue(callback);
    }

    public static void unSubscribeDocumentToPush(Callback<RegisterPushResponse> callback, String token, String... documents) {
        JsonObject params = request(ModelName.TRACKING_DOCUMENT, UNSUBSCRIBE,
                props(ModelName.TOKEN, token, ModelName.DOCUMENT_NUMBERS, strings(documents), ModelName.PLATFORM, ModelName.ANDROID));
        publicService().unSubscribeDocumentToPush(path(params), params).enqueue(callback);
    }

    public static void subscribeToPromoPushes(APICallbackEU<APIResponseEU> callback) {
        // No body is built here; the service method takes no arguments.
        APIConfigure.getNpeApiService().subscribeToPromoPushes().enqueue(callback);
    }

    // --- other services ---

    public static void getShoppingBonuses(Callback<BonusesResponse> callback) {
        // A fresh BonusesRequest goes to the fixed bonuses URL from the shopping service
        // interface.
        APIConfigure.getNpShoppingApiService()
                .getBonuses(APIServiceShopping.BONUSES_API_URL, new BonusesRequest())
                .enqueue(callback);
    }

    public static void validatePicture(AutoMLCallback<AutoMLResponse> callback, String encodedImage) {
        // The body is just the encoded image under "image"; a null image gives an empty object.
        JsonObject body = props("image", encodedImage);
        APIConfigure.getAutoMlService().validatePicture(body).enqueue(callback);
    }
}
