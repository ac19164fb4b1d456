package ua.selnezo.api;

import okhttp3.ResponseBody;

import ua.selnezo.data.RegisterPushResponse;

import unnamed.ApiCall;
import unnamed.Body;
import unnamed.Header;
import unnamed.Headers;
import unnamed.JsonParams;
import unnamed.POST;
import unnamed.ResourceKey;
import unnamed.Streaming;

/**
 * API Call initiator
 */

interface APIService {

    /**
     * Every call below posts to this one template, so the server method is picked only by the
     * methodName argument, never by the Java method name. Passing another string reaches another
     * server method but keeps this declaration's headers and result type. This key must equal the
     * text between the braces of NP_API_URL_METHOD_NAME; renaming one without the other leaves the
     * placeholder unfilled.
     */
    String NP_API_URL_METHOD_NAME_PARAM = "methodName";

    /**
     * The path is nothing but this placeholder, so the caller's methodName string forms the whole
     * relative path of every request declared here.
     */
    String NP_API_URL_METHOD_NAME = "{methodName}";

    /**
     * Returns the raw OkHttp ResponseBody instead of a parsed APIResponse, so the caller must read
     * and close it; a body left open keeps its connection. Because Accept-Encoding is set by hand,
     * OkHttp does not unzip the response itself, and the bytes arrive as the server encoded them.
     * X-Cacheable is sent here but not by getCitiesSynchronous.
     */
    @Headers({
            "X-Cacheable:1",
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<ResponseBody> getCities(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Same path and body as getCities but with no extra headers. OkHttp adds and undoes gzip
     * itself here, and the request carries no X-Cacheable mark. The caller still has to close the
     * raw body.
     */
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<ResponseBody> getCitiesSynchronous(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );


    /**
     * Sends Accept-Encoding but not X-Cacheable, unlike getCities and getWarehouses. The raw body
     * reaches the caller still encoded, and the caller must decode and close it.
     */
    @Headers({
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<ResponseBody> getNews(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Same header pair as getCities. The caller must decode and close the streamed raw body.
     */
    @Headers({
            "X-Cacheable:1",
            "Accept-Encoding:gzip, deflate",
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<ResponseBody> getWarehouses(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Parsed into RegisterPushResponse, not APIResponse, like the subscribe and unsubscribe calls
     * further down. A callback typed for APIResponse does not fit this call.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<RegisterPushResponse> smsPushConfirmRequest(@ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName, @Body JsonParams jsonParams);


    /**
     * Parsed calls like this one set no Accept-Encoding, so OkHttp handles gzip itself and the
     * body is already decoded when it becomes an APIResponse.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> addDocumentToArchive(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> activationLoyalty(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> activationLoyaltyUserByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * HPCUK is sent as the EW request header, not inside the JSON body. The Java parameter name
     * plays no part in the request; only the annotation value does.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> applyPromoCode(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> beaconSessions(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> beaconUserPermissions(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * The only call with three headers: HPCUK goes out as EW, with Post-Name and Post-Feedback
     * beside it. These values travel as header text, not JSON. OkHttp rejects any of them that
     * holds a control character such as a newline, and then the request cannot be built.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> bleLogEvent(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK,
            @Header("Post-Name") String postName,
            @Header("Post-Feedback") String postFeedback
    );

    /**
     * Every payment call here (cancelPayment, initPayment, initPayout, payEwByLoyaltyPoints) sends
     * the EW header alongside the JSON body. A change to how that header is filled must cover all
     * four.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> cancelPayment(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * Each checkPossibility call sends the EW header, as do the create calls with matching names
     * below. A change to how that header is filled has to reach both sets.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkPossibilityChangeEW(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkPossibilityCreateLightReturn(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkPossibilityCreateRefusal(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkPossibilityCreateReturn(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkPossibilityForRedirecting(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * The three checkVerificationCode calls add no header of their own, so only methodName and
     * jsonParams come from this declaration.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkVerificationCodeForLoyaltyInfo(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkVerificationCodeForRestoreCard(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> checkVerificationCodeForUpdateLoyaltyUser(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createAddress(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createApiKey(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createChangeEWOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createContactPerson(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createCounterparty(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createDocumentServiceNotOpen(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createDocumentServiceNotOpenByInternetDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createLightReturn(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createPostomatOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createRedirectOrderOnAddress(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createRedirectOrderOnOffice(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createRefusal(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createReturnOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createTaskToSearchingCargo(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> createTrusteeRecipient(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deactivationCard(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Unlike deleteRedirectionOrder and deleteReturnOrder, this call sends the EW header.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deleteDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deleteRedirectionOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deleteReturnOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deleteTrustedDevices(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> deleteTrusteeRecipient(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> editCard(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> findNearestWarehouse(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> forgotCard(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> forgotPassword(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> generateCardAddUrl(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getActualTariffPlans(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Same shape as getAdditionalPackageListSpecial. Only methodName and the body contents tell
     * the two apart at the server.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getAdditionalPackageList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getAdditionalPackageListSpecial(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getArchiveDocumentsByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getAuthType(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getAvailableDeliveryDate(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * X-Cacheable is set on this call and on the other list lookups marked below: cargo lists,
     * statuses, errors, pack list, promotions, service, counterparty and payer types, and
     * searchWarehouses. getCities and getWarehouses carry it too. It is plain request text, and
     * the JSON body is built the same way with or without it.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getBackwardDeliveryCargoTypes(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCargoDescriptionList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCargoTypes(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCatalogCounterparty(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getChangeEWOrdersList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getClosedDocumentsByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCounterparties(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * getCounterpartyOption and getCounterpartyOptions have the same shape. Which server method
     * runs depends only on the methodName string, not on which declaration is called.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCounterpartyOption(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCounterpartyOptions(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getCreditDocumentsByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDeliveryLocation(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDeliveryRoute(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocumentDeliveryDate(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocumentList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocumentPrice(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocumentStatuses(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getDocumentsEWMovement(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getErrors(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getGetLoyaltyCardTurnoverByApiKey(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getLoyaltyInfoByApiKey(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getLoyaltyInfoByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getMENDocumentList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getMessagesByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getMoneyTransferDocuments(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getOAuthType(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getOrderedRedBox(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getOrdersList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getPackList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getPromocodeByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getPromotionsList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getQuestions(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getRecipientCode(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getRedirectServicePrice(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getRedirectionOrdersList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getReturnOrdersList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getReturnServicePrice(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getReviewTypes(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getScanSheetList(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getServiceTypes(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Parsed twin of getStatusDocumentsSync; both send the EW header.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getStatusDocuments(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    /**
     * Raw-body twin of getStatusDocuments with the same EW header. Because Accept-Encoding is set
     * by hand, the bytes stay as the server encoded them, and the caller must close the body.
     */
    @Headers({
            "Accept-Encoding:gzip, deflate"
    })
    @Streaming
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<ResponseBody> getStatusDocumentsSync(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getTimeIntervals(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getTrustedDevices(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getTypesOfCounterparties(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getTypesOfPayers(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getTypesOfPayersForRedelivery(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getUnclosedDocumentsByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getUploadCodeByInternetDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getWarehouseLoad(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getWarehouseScheduleHolidays(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Sent without X-Cacheable, unlike getServiceTypes and the other type lists.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> getWarehouseTypes(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> initFinancialServices(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> initPayment(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> initPayout(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> initPool(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> insertRegisterDocuments(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * Unlike bleLogEvent, this call adds only the EW header; Post-Name and Post-Feedback are not
     * sent.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> logEvent(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> orderCallBack(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> payEwByLoyaltyPoints(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> postmachineFeedback(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> postmachineFeedbackByInternetDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> recipientConfirmation(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> registerUser(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> registrationLoyaltyUserByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> removeCard(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> removeRegister(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> removeRegisterDocuments(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> saveCounterparties(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> searchSettlementStreets(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> searchSettlements(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * The only search call marked X-Cacheable; searchSettlements and searchSettlementStreets go
     * out without it.
     */
    @Headers({
            "X-Cacheable:1"
    })
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> searchWarehouses(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendAnswer(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendConsolidateOrder(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendEmailVerification(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendFeedback(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendOnlineCreditPhoto(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> sendPollAnswer(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );


    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> setCardStatus(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * The four push subscription calls and smsPushConfirmRequest parse into RegisterPushResponse,
     * while all other parsed calls here use APIResponse. Moving a methodName from one group to the
     * other also changes the result type.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<RegisterPushResponse> subscribeByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<RegisterPushResponse> unSubscribeByPhone(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<RegisterPushResponse> subscribeDocumentToPush(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<RegisterPushResponse> unSubscribeDocumentToPush(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> tlGetRecipientPaymentInfo(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> updateDeliveryDate(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> updateDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> updateLoyaltyUser(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    /**
     * updatePartial and updateDocument take the same arguments and both send EW. Only methodName
     * and the body contents tell them apart at the server.
     */
    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> updatePartial(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> updateRegister(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> uploadConfirmationByInternetDocument(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams,
            @Header("EW") String HPCUK
    );

    @POST(NP_API_URL_METHOD_NAME)
    ApiCall<APIResponse> walletManagement(
            @ResourceKey(NP_API_URL_METHOD_NAME_PARAM) String methodName,
            @Body JsonParams jsonParams
    );
}
