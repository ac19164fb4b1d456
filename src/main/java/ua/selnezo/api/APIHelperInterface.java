/*
 * Declares the HTTP calls the app makes, for Retrofit 1 to implement at runtime so that each
 * method call becomes one request. Nearly all methods POST a Gson JsonObject as the request body
 * and differ only in path and in how the answer comes back. Methods whose last parameter is a
 * callback return at once and hand the parsed reply to that callback later. Methods returning
 * APIResponse or Response block the calling thread until the reply arrives, so they must run off
 * the Android main thread. The only GET, getPlaces, passes its arguments as query parameters
 * instead of a body.
 */
package ua.selnezo.api;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Streaming;

import ua.selnezo.data.RegisterPushResponse;

/**
 * Retrofit tells the two styles apart by signature: a void method needs a trailing Retrofit
 * Callback, which is why APICallback<APIResponse> sits in that position, and a method with a
 * return type must not take one. The overloaded getNews and getStatusDocuments pairs rely on this
 * to share a path. On failure Retrofit 1 calls the callback's failure method for async calls and
 * throws RetrofitError from synchronous ones.
 */
public interface APIHelperInterface {

    /**
     * Retrofit 1 requires each relative path to begin with a slash, so the bare root is written as
     * "/". Many methods below share this path, so on the wire nothing but the JSON body the caller
     * builds tells their requests apart.
     */
    String NP_API_URL_ROOT = "/";

    /**
     * Each path names its operation and keeps the trailing "()" as literal characters of the URL,
     * which is this path appended to the endpoint the Retrofit adapter was built with. Holding the
     * paths as constants lets the async and sync variants of one operation share the same string.
     */
    String NP_API_URL_GET_NEWS = "/getNews()";
    String NP_API_URL_GET_STATUS_DOCUMENTS = "/getStatusDocuments()";
    String NP_API_URL_GET_DOCUMENT_STATUSES = "/getDocumentStatuses()";
    String NP_API_URL_GET_PAYMENT_FORMS = "/getPaymentForms()";
    String NP_API_URL_GET_PACK_LIST = "/getPackList()";
    String NP_API_URL_GET_CARGO_TYPES = "/getCargoTypes()";
    String NP_API_URL_GET_BACKWARD_DELIVERY_CARGO_TYPES = "/getBackwardDeliveryCargoTypes()";
    String NP_API_URL_GET_TYPES_OF_COUNTERPARTIES = "/getTypesOfCounterparties()";
    String NP_API_URL_GET_TYPES_OF_PAYERS = "/getTypesOfPayers()";
    String NP_API_URL_GET_TIME_INTERVALS = "/getTimeIntervals()";
    String NP_API_URL_GET_SERVICE_TYPES = "/getServiceTypes()";
    String NP_API_URL_GET_TYPES_OF_PAYERS_FOR_REDELIVERY = "/getTypesOfPayersForRedelivery()";
    String NP_API_URL_GET_CARGO_DESCRIPTION_LIST = "/getCargoDescriptionList()";
    String NP_API_URL_GET_CITIES = "/getCities()";

    /**
     * Constant names and values differ here: NP_API_URL_GET_LOYALTY_USER_BY_API_KEY holds the
     * getLoyaltyInfoByApiKey() path that the getLoyaltyInfoByApiKey method posts to, so search by
     * value when tracing a path.
     */
    String NP_API_URL_GET_LOYALTY_USER_BY_API_KEY = "/getLoyaltyInfoByApiKey()";
    String NP_API_URL_GET_LOYALTY_CARD_TURNOVER_BY_API_KEY = "/getLoyaltyCardTurnoverByApiKey()";
    String NP_API_URL_GET_LOYALTY_USER_BY_LOGIN = "/getLoyaltyUserByLogin()";


    /**
     * @JsonName getStatusDocuments()
     */
    @POST(NP_API_URL_GET_STATUS_DOCUMENTS)
    @Streaming
    Response getStatusDocuments(@Body JsonObject requestData);

    /**
     * @JsonName getStatusDocuments()
     */
    @POST(NP_API_URL_GET_STATUS_DOCUMENTS)
    void getStatusDocuments(@Body JsonObject requestData, APICallback<APIResponse> callback);

    /**
     * Push registration takes the plain Retrofit Callback typed to RegisterPushResponse, so Gson
     * maps the reply onto that class instead of the shared APIResponse wrapper.
     */
    @POST(NP_API_URL_ROOT)
    void setTtnPush(@Body JsonObject data, Callback<RegisterPushResponse> callback);

    /**
     * Posts to the same root path as setTtnPush with the same reply type; only the body separates
     * the two requests.
     */
    @POST(NP_API_URL_ROOT)
    void subscribeUnsubscribeByPhone(@Body JsonObject data, Callback<RegisterPushResponse> callback);

    /**
     * @JsonName getNews()
     */
    @POST(NP_API_URL_GET_NEWS)
    void getNews(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * Blocking twin of the async getNews above: same path and body, but the reply is returned
     * directly. Any network or HTTP error surfaces as a thrown RetrofitError, so callers need a
     * try/catch on a background thread.
     */
    @POST(NP_API_URL_GET_NEWS)
    APIResponse getNews(@Body JsonObject data);

    /**
     * @JsonName save()
     */
    @POST("/save()")
    void save(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName delete()
     */
    @POST("/delete()")
    void delete(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName update()
     */
    @POST("/update()")
    void update(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getDocumentList
     */
    @POST(NP_API_URL_ROOT)
    void getDocumentList(@Body JsonObject data, APICallback<APIResponse> callback);


    /**
     * @JsonName getPaymentForms
     */
    @POST(NP_API_URL_GET_PAYMENT_FORMS)
    APIResponse getPaymentForms(@Body JsonObject data);

    /**
     * @JsonName getCargoTypes
     */
    @POST(NP_API_URL_GET_CARGO_TYPES)
    APIResponse getCargoTypes(@Body JsonObject data);

    /**
     * @JsonName getBackwardDeliveryCargoTypes
     */
    @POST(NP_API_URL_GET_BACKWARD_DELIVERY_CARGO_TYPES)
    APIResponse getBackwardDeliveryCargoTypes(@Body JsonObject data);

    /**
     * @JsonName getTypesOfCounterparties
     */
    @POST(NP_API_URL_GET_TYPES_OF_COUNTERPARTIES)
    APIResponse getTypesOfCounterparties(@Body JsonObject data);

    /**
     * @JsonName getTypesOfPayers
     */
    @POST(NP_API_URL_GET_TYPES_OF_PAYERS)
    APIResponse getTypesOfPayers(@Body JsonObject data);

    /**
     * @JsonName getPackList
     */
    @POST(NP_API_URL_GET_PACK_LIST)
    APIResponse getPackList(@Body JsonObject data);

    /**
     * @JsonName getDocumentPrice()
     */
    @POST("/getDocumentPrice()")
    void getDocumentPrice(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName createDocument()
     */
    @POST(NP_API_URL_ROOT)
    void createDocument(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName updateDocument()
     */
    @POST(NP_API_URL_ROOT)
    void updateDocument(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName createConterparty()
     */
    @POST(NP_API_URL_ROOT)
    void createConterparty(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName createConterpartyAddress()
     */
    @POST(NP_API_URL_ROOT)
    void createConterpartyAddress(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getTimeIntervals()
     */
    @POST(NP_API_URL_GET_TIME_INTERVALS)
    void getTimeIntervals(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getDocumentDeliveryDate()
     */
    @POST("/getDocumentDeliveryDate()")
    void getDocumentDeliveryDate(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getServiceTypes()
     */
    @POST(NP_API_URL_GET_SERVICE_TYPES)
    APIResponse getServiceTypes(@Body JsonObject data);

    /**
     * @JsonName getTypesOfPayersForRedelivery()
     */
    @POST(NP_API_URL_GET_TYPES_OF_PAYERS_FOR_REDELIVERY)
    APIResponse getTypesOfPayersForRedelivery(@Body JsonObject data);

    /**
     * @JsonName getDocumentStatuses()
     */
    @POST(NP_API_URL_GET_DOCUMENT_STATUSES)
    APIResponse getDocumentStatuses(@Body JsonObject data);

    /**
     * @JsonName getCounterparties()
     */
    @POST(NP_API_URL_ROOT)
    void getCounterparties(@Body JsonObject data, APICallback<APIResponse> callback);


    /**
     * @JsonName getCounterpartyAddresses()
     */
    @POST(NP_API_URL_ROOT)
    void getCounterpartyAddresses(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getCargoDescriptionList()
     */
    @POST(NP_API_URL_GET_CARGO_DESCRIPTION_LIST)
    APIResponse getCargoDescriptionList(@Body JsonObject data);

    /**
     * @JsonName getLoyaltyInfoByPhone()
     */
    @POST(NP_API_URL_ROOT)
    void getLoyaltyInfoByPhone(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getLoyaltyInfoByApiKey()
     */
    @POST(NP_API_URL_GET_LOYALTY_USER_BY_API_KEY)
    void getLoyaltyInfoByApiKey(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getLoyaltyCardTurnoverByApiKey()
     */
    @POST(NP_API_URL_GET_LOYALTY_CARD_TURNOVER_BY_API_KEY)
    void getGetLoyaltyCardTurnoverByApiKey(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * Each argument becomes a URL query parameter under the name in its annotation, and the reply
     * is parsed into PlacesResponse. The relative path "/json" resolves against the endpoint of
     * the adapter instance that created this interface, so that endpoint decides which server
     * answers.
     */
    @GET("/json")
    void getPlaces(@Query("location") String location, @Query("radius") String radius, @Query("key") String key, @Query("language") String language, Callback<PlacesResponse> callback);


    /**
     * @JsonName getUnclosedDocumentsByPhone()
     */
    @POST(NP_API_URL_ROOT)
    void getUnclosedDocumentsByPhone(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getClosedDocumentsByPhone()
     */
    @POST(NP_API_URL_ROOT)
    void getClosedDocumentsByPhone(@Body JsonObject data, APICallback<APIResponse> callback);


    /**
     * @JsonName sendFeedback()
     */
    @POST(NP_API_URL_ROOT)
    void sendFeedback(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName registerUser()
     */
    @POST(NP_API_URL_ROOT)
    void registerUser(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName forgotPassword()
     */
    @POST(NP_API_URL_ROOT)
    void forgotPassword(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName forgotCard()
     */
    @POST(NP_API_URL_ROOT)
    void forgotCard(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName activationLoyalty()
     */
    @POST(NP_API_URL_ROOT)
    void activationLoyalty(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getCities()
     */
    @POST(NP_API_URL_GET_CITIES)
    @Streaming
    Response getCities(@Body JsonObject data);


    /**
     * @JsonName getWarehouses()
     */
    @POST("/getWarehouses()")
    Response getWarehouses(@Body JsonObject data);

    @POST(NP_API_URL_GET_CITIES)
    @Streaming
    Response getCitiesSynchronous(@Body JsonObject data);

    /**
     * @JsonName getWarehouseTypes()
     */
    @POST("/getWarehouseTypes()")
    APIResponse getWarehouseTypes(@Body JsonObject data);

    /**
     * @JsonName checkVerificationCodeForLoyaltyInfo
     */
    @POST(NP_API_URL_ROOT)
    void checkVerificationCodeForLoyaltyInfo(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName cloneLoyaltyCounterpartySender
     */
    @POST(NP_API_URL_ROOT)
    void cloneLoyaltyCounterpartySender(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getLoyaltyUserByLogin()
     */
    @POST(NP_API_URL_GET_LOYALTY_USER_BY_LOGIN)
    void getLoyaltyUserByLogin(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName getActiveTariffPlanData
     */
    @POST(NP_API_URL_ROOT)
    void getActiveTariffPlanData(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName sendConsolidateOrder
     */
    @POST(NP_API_URL_ROOT)
    void sendConsolidateOrder(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName deleteDocument
     */
    @POST(NP_API_URL_ROOT)
    void deleteDocument(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName createPaymentOnSiteOrOnSiteAlreadyPaid
     */
    @POST(NP_API_URL_ROOT)
    void createPaymentOnSiteOrOnSiteAlreadyPaid(@Body JsonObject data, APICallback<APIResponse> callback);

    /**
     * @JsonName cancelPayment()
     */
    @POST(NP_API_URL_ROOT)
    void cancelPayment(@Body JsonObject data, APICallback<APIResponse> callback);

}
