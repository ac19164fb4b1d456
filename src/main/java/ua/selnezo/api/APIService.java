/*
 * Declares the Retrofit endpoints for a service that takes JSON over POST. Every call posts a
 * JsonObject body to a relative path built only from the caller's methodName string. Retrofit
 * generates the implementation from this interface. Each Java method fixes only three things: the
 * extra headers, whether the body is streamed, and what the reply is converted into (raw
 * ResponseBody, APIResponse or RegisterPushResponse). The server operation is therefore chosen by
 * the methodName argument, not by which Java method is called. Each method returns an unexecuted
 * Call, which the caller runs once with execute() or enqueue().
 */
package ua.selnezo.api;

import okhttp3.ResponseBody;

import ua.selnezo.data.RegisterPushResponse;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;


/**
 * API Call initiator
 */

interface APIService {

    String NP_API_URL_METHOD_NAME_PARAM = "methodName";

    /**
     * The whole relative URL is the placeholder, so with methodName "abc" the request goes to the
     * base URL plus abc. Retrofit percent-encodes the value, so a slash inside methodName is sent
     * as %2F instead of starting a new path segment. A null methodName makes Retrofit throw
     * IllegalArgumentException before anything is sent.
     */
    String NP_API_URL_METHOD_NAME = "{methodName}";

    @Headers({
            "X-Cacheable:1",
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    Call<ResponseBody> getCities(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Same path, body and streaming as getCities but with neither header. OkHttp therefore asks
     * for gzip itself and decompresses transparently, and no X-Cacheable header goes out. Nothing
     * here makes the call synchronous: like every method it returns a Call that blocks with
     * execute() or runs in the background with enqueue().
     */
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    Call<ResponseBody> getCitiesSynchronous(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );


    /**
     * Keeps the explicit Accept-Encoding of getCities, so the streamed body may arrive compressed,
     * but sends no X-Cacheable header.
     */
    @Headers({
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    Call<ResponseBody> getNews(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Declared exactly like getCities, headers and streaming included. The two differ only in
     * their Java name, so the methodName passed in is all that decides which server operation
     * runs.
     */
    @Headers({
            "X-Cacheable:1",
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    Call<ResponseBody> getWarehouses(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Converted into RegisterPushResponse rather than APIResponse, like the four subscribe methods
     * near the end. Changing this return type changes the shape the reply body is parsed into.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<RegisterPushResponse> smsPushConfirmRequest(@Path(NP_API_URL_METHOD_NAME_PARAM) String methodName, @Body JsonObject jsonParams);


    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> addDocumentToArchive(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * This method and activationLoyaltyUserByPhone below are declared identically, so only the
     * methodName string tells them apart on the wire.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> activationLoyalty(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> activationLoyaltyUserByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * First method with the EW header, whose value is the HPCUK argument sent as given. When HPCUK
     * is null, Retrofit leaves the header out rather than sending it empty. A value holding
     * characters outside printable ASCII (tab excepted) makes OkHttp reject the header with
     * IllegalArgumentException.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> applyPromoCode(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * A non-2xx reply still completes the Call normally. Retrofit delivers it as a Response with
     * isSuccessful() false and a null body, so callers must check that before reading the
     * APIResponse.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> beaconSessions(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> beaconUserPermissions(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * The only method with three headers: EW from HPCUK, Post-Name from postName and Post-Feedback
     * from postFeedback. Each header is added on its own, so any one passed as null is omitted
     * while the others are still sent.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> bleLogEvent(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK,
            @Header("Post-Name") String postName,
            @Header("Post-Feedback") String postFeedback
    );

    /**
     * Takes the EW header like applyPromoCode. A Call runs only once and a second execute() or
     * enqueue() throws IllegalStateException, so a retry needs call.clone() or a fresh call to
     * this method.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> cancelPayment(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * The checkPossibility* methods from here to checkPossibilityForRedirecting share one shape: a
     * JSON body plus the EW header, with the reply converted to APIResponse. They differ only in
     * their Java name.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkPossibilityChangeEW(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkPossibilityCreateLightReturn(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkPossibilityCreateRefusal(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkPossibilityCreateReturn(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkPossibilityForRedirecting(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * The three checkVerificationCodeFor* methods take no EW header. Apart from the path,
     * everything they send travels in the JSON body.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkVerificationCodeForLoyaltyInfo(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkVerificationCodeForRestoreCard(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> checkVerificationCodeForUpdateLoyaltyUser(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createAddress(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createApiKey(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Unlike its neighbours createApiKey and createContactPerson, this create call carries the EW
     * header.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createChangeEWOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createContactPerson(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createCounterparty(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * From here through createTaskToSearchingCargo, every create* method takes the EW header. This
     * method and its ByInternetDocument variant are declared identically, so only methodName
     * distinguishes their requests.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createDocumentServiceNotOpen(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createDocumentServiceNotOpenByInternetDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createLightReturn(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createPostomatOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createRedirectOrderOnAddress(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createRedirectOrderOnOffice(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createRefusal(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createReturnOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createTaskToSearchingCargo(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * No EW header here. The trustee-recipient calls, this one and deleteTrusteeRecipient, send
     * their data only in the JSON body.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createTrusteeRecipient(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deactivationCard(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * The only delete* method that takes the EW header. deleteRedirectionOrder, deleteReturnOrder,
     * deleteTrustedDevices and deleteTrusteeRecipient do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deleteDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deleteRedirectionOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deleteReturnOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deleteTrustedDevices(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> deleteTrusteeRecipient(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> editCard(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Sends no X-Cacheable header, unlike getWarehouses and searchWarehouses.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> findNearestWarehouse(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> forgotCard(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> forgotPassword(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> generateCardAddUrl(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getActualTariffPlans(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getAdditionalPackageList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Declared the same as getAdditionalPackageList, so the two differ only by the methodName
     * their callers pass.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getAdditionalPackageListSpecial(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getArchiveDocumentsByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getAuthType(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Carries the EW header, whereas getDocumentDeliveryDate further down does not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getAvailableDeliveryDate(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * X-Cacheable with value 1 but no Accept-Encoding override. Unlike getCities, the body is
     * decompressed transparently by OkHttp and converted to APIResponse as usual. The header is
     * fixed by the annotation, so it goes out on every execution whatever the body holds.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getBackwardDeliveryCargoTypes(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCargoDescriptionList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Sends X-Cacheable like getCargoDescriptionList above. A caller cannot turn the header off
     * per call, because only annotation headers are declared here.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCargoTypes(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCatalogCounterparty(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getChangeEWOrdersList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getClosedDocumentsByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCounterparties(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * getCounterpartyOption and getCounterpartyOptions are declared identically, so picking one
     * over the other changes nothing in the request beyond the methodName given.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCounterpartyOption(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCounterpartyOptions(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getCreditDocumentsByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * getDeliveryLocation and getDeliveryRoute both take the EW header, while getDocument and the
     * other getDocument* calls that follow do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDeliveryLocation(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDeliveryRoute(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocumentDeliveryDate(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocumentList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocumentPrice(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Sends X-Cacheable and has no EW parameter. getStatusDocuments further down is the reverse,
     * so the two similar names are not interchangeable.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocumentStatuses(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getDocumentsEWMovement(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Sends X-Cacheable like the other fixed lookup lists here.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getErrors(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getGetLoyaltyCardTurnoverByApiKey(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getLoyaltyInfoByApiKey(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getLoyaltyInfoByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getMENDocumentList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> cloneLoyaltyCounterpartySender(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getMessagesByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getMoneyTransferDocuments(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getOAuthType(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getOrderedRedBox(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getOrdersList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * getPackList and getPromotionsList send X-Cacheable, while getPromocodeByPhone between them
     * does not.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getPackList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getPromocodeByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getPromotionsList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getQuestions(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Takes the EW header, like getRedirectServicePrice and getReturnServicePrice just below.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getRecipientCode(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * The two service-price calls take the EW header, while the matching list calls
     * getRedirectionOrdersList and getReturnOrdersList do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getRedirectServicePrice(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getRedirectionOrdersList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getReturnOrdersList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getReturnServicePrice(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getReviewTypes(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getScanSheetList(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getServiceTypes(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Takes the EW header but sends no X-Cacheable, and its reply is converted into APIResponse,
     * unlike getStatusDocumentsSync below.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getStatusDocuments(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * The only streamed method that also carries the EW header. With its explicit Accept-Encoding,
     * the raw ResponseBody may still be compressed and must be decompressed, read and closed by
     * the caller. As with getCitiesSynchronous, the name does not make it synchronous: it returns
     * a Call like every other method.
     */
    @Headers({
            "Accept-Encoding:gzip, deflate"
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    Call<ResponseBody> getStatusDocumentsSync(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getTimeIntervals(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getTrustedDevices(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * The three getTypesOf* lookups all send X-Cacheable and take no EW header.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getTypesOfCounterparties(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getTypesOfPayers(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getTypesOfPayersForRedelivery(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getUnclosedDocumentsByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Takes the EW header, as does uploadConfirmationByInternetDocument near the end.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getUploadCodeByInternetDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getWarehouseLoad(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getWarehouseScheduleHolidays(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * getWarehouseLoad, getWarehouseScheduleHolidays and getWarehouseTypes send neither
     * X-Cacheable nor EW.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> getWarehouseTypes(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> initFinancialServices(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * initPayment, createPaymentOnSiteOrOnSiteAlreadyPaid and initPayout take the EW header.
     * initFinancialServices just above and initPool below do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> initPayment(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> createPaymentOnSiteOrOnSiteAlreadyPaid(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> initPayout(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> initPool(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> insertRegisterDocuments(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Sends only the EW header, whereas bleLogEvent also adds Post-Name and Post-Feedback.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> logEvent(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> orderCallBack(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> payEwByLoyaltyPoints(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * postmachineFeedback and its ByInternetDocument variant share one declaration with the EW
     * header. sendFeedback further down also takes EW.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> postmachineFeedback(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> postmachineFeedbackByInternetDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> recipientConfirmation(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> registerUser(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> registrationLoyaltyUserByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> removeCard(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Among the register calls only removeRegisterDocuments takes the EW header.
     * insertRegisterDocuments, removeRegister and updateRegister do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> removeRegister(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> removeRegisterDocuments(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> saveCounterparties(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * searchSettlementStreets and searchSettlements send no X-Cacheable, while searchWarehouses
     * just below does.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> searchSettlementStreets(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> searchSettlements(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> searchWarehouses(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendAnswer(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendConsolidateOrder(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendEmailVerification(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendFeedback(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendOnlineCreditPhoto(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> sendPollAnswer(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );


    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> setCardStatus(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Together with smsPushConfirmRequest, this method and the next three are the five whose reply
     * is converted into RegisterPushResponse. A body that cannot be converted to that type is
     * reported through onFailure for enqueue(), or thrown from execute().
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<RegisterPushResponse> subscribeByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<RegisterPushResponse> unSubscribeByPhone(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<RegisterPushResponse> subscribeDocumentToPush(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<RegisterPushResponse> unSubscribeDocumentToPush(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    /**
     * Takes the EW header like the payment calls above.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> tlGetRecipientPaymentInfo(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * updateDeliveryDate, updateDocument and updatePartial take the EW header, while
     * updateLoyaltyUser and updateRegister do not.
     */
    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> updateDeliveryDate(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> updateDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> updateLoyaltyUser(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> updatePartial(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> updateRegister(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> uploadConfirmationByInternetDocument(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    Call<APIResponse> walletManagement(
            @Path(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonObject jsonParams
    );
}
