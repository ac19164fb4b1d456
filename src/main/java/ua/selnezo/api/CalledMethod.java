/*
 * Declares the package's string constants as an interface with no methods, so callers read them as
 * CalledMethod.NAME, or by bare name if they implement it. CALLED_METHOD holds "calledMethod".
 * Every other constant holds a camel-case name. Blank lines group related names, such as scan
 * sheets, loyalty lookups, documents by phone and settlement search.
 */
package ua.selnezo.api;

/**
 * These are compile-time constants: the compiler copies each value into every class that reads it,
 * so a changed string takes effect there only after recompiling. The interface is package-private,
 * so only classes in ua.selnezo.api can read them. Each string value appears only once in this
 * interface.
 */
interface CalledMethod {
    /**
     * Its value is the interface name in lower camel case, and no other constant here shares that
     * value.
     */
    String CALLED_METHOD = "calledMethod";

    /**
     * These three values name no entity, unlike the rest, so a change to one reaches every caller
     * of that bare verb.
     */
    String DELETE = "delete";
    String UPDATE = "update";
    String SAVE = "save";
    String GET_ORDER_LIST = "getOrdersList";

    String GET_CATALOG_COUNTERPARTY = "getCatalogCounterparty";
    String GET_COUNTERPARTY_OPTIONS = "getCounterpartyOptions";
    String GET_OWNERSHIP_FORMS_LIST = "getOwnershipFormsList";
    String CHECK_POSSIBILITY_CREATE_LIGHT_RETURN = "checkPossibilityLightReturn";
    String APPLY_PROMO_CODE = "applyPromoCode";
    String GET_RETURN_ORDER_LIST = "getReturnOrdersList";
    String GET_REVIEW_TYPES = "getReviewTypes";

    String CREATE_API_KEY = "createApiKey";

    String GET_DOCUMENT_PRICE = "getDocumentPrice";
    /**
     * The constant ends in By_ID but its value ends in ByInternetDocument, so search by the value
     * when tracing it. POSTMACHINE_FEEDBACK below holds the same stem without that suffix.
     */
    String POSTMACINE_FEEDBACK_By_ID = "postmachineFeedbackByInternetDocument";
    String ADD_DOCUMENT_TO_ARCHIVE = "addDocumentToArchive";
    String GET_ARCHIVE_DOCUMENTS_BY_PHONE = "getArchiveDocumentsByPhone";
    String GET_STATUS_DOCUMENTS = "getStatusDocuments";
    String REMOVE_CARD = "removeCard";
    String EDIT_CARD = "editCard";
    String SET_CARD_STATUS = "setCardStatus";
    String GENERATE_CARD_ADD_URL = "generateCardAddUrl";
    String REGISTRATION_LOYALTY_USER_BY_PHONE = "registrationLoyaltyUserByPhone";
    /**
     * The constant says CREATE while its value starts with "sendCode". The pair with
     * DELETE_TRUSTEE_RECIPIENT holds "...CodeForTrusteeRecipient", so a search built from the
     * constant's words misses both values.
     */
    String CREATE_TRUSTEE_RECIPIENT = "sendCodeForTrusteeRecipient";
    String DELETE_TRUSTEE_RECIPIENT = "deleteCodeForTrusteeRecipient";
    String PAY_EW_BY_LOYALTY_POINTS = "payEwByLoyaltyPoints";

    /**
     * The value "getVehicleMovement" shares no words with the constant. The same holds for
     * BLOCK_LOYALTY_USER ("deactivationCard") and GET_DELIVERY_LOCATION ("getCargoLocation").
     * Renaming one side leaves the other unchanged.
     */
    String GET_DELIVERY_ROUTE = "getVehicleMovement";
    String GET_DOCUMENT_LIST = "getDocumentList";

    String BLOCK_LOYALTY_USER = "deactivationCard";
    String GET_AUTH_TYPE = "getAuthType";
    String ACTIVATION_LOYALTY = "activationLoyalty";
    String FORGOT_PASSWORD = "forgotPassword";
    String GET_PACKAGE_LIST = "getPackList";

    String GET_CHANGE_EW_ORDER_LIST = "getChangeEWOrdersList";
    /**
     * This value starts with a capital letter, as do the refusal, cargo-return and LogEvent values
     * below. String.equals is case-sensitive, so "checkPossibilityChangeEW" would not match it.
     */
    String CHECK_POSSIBILITY_CHANGE_EW = "CheckPossibilityChangeEW";
    String CREATE_TASK_TO_SEARCHING_CARGO = "createTaskToSearchingCargo";
    String INSERT_DOCUMENTS = "insertDocuments";
    String REMOVE_DOCUMENTS = "removeDocuments";


    String GET_REDIRECTION_ORDER_LIST = "getRedirectionOrdersList";
    String CHECK_POSSIBILITY_FOR_REDIRECTING = "checkPossibilityForRedirecting";

    String CHECK_POSSIBILITY_CREATE_REFUSAL = "CheckPossibilityCreateRefusal";
    String CREATE_REFUSAL = "CreateRefusal";

    /**
     * The value says CreateReturn where the constant says CARGO_RETURN. It differs from
     * CHECK_POSSIBILITY_CREATE_LIGHT_RETURN ("checkPossibilityLightReturn") both in wording and in
     * its capital first letter.
     */
    String CHECK_POSSIBILITY_CARGO_RETURN = "CheckPossibilityCreateReturn";

    String UPDATE_SCAN_SHEET = "updateScanSheet";
    String GET_SCAN_SHEET_LIST = "getScanSheetList";
    String DELETE_SCAN_SHEET = "deleteScanSheet";
    String ORDER_CALLBACK = "orderCallBack";

    String LOG_EVENT = "LogEvent";
    String CREATE_DOCUMENT_SERVICE_NOT_OPEN = "createDocumentServiceNotOpen";
    String GET_OAUTH_TYPE = "getOAuthType";
    String GET_ADDITIONAL_SERVICE_PRICE = "getAdditionalServicePrice";
    String GET_DOCUMENT_DELIVERY_DATE = "getDocumentDeliveryDate";
    /**
     * The value is plural, "getCounterparties", while the two counterparty constants above keep
     * the singular.
     */
    String GET_COUNTERPARTY = "getCounterparties";
    String GET_AVAILABLE_DELIVERY_DATE = "getAvailableDeliveryDate";
    String UPDATE_DELIVERY_DATE = "updateDeliveryDate";

    String RECIPIENT_CONFIRMATION = "recipientConfirmation";
    String WALLET_MANAGNENT = "walletManagement";
    String CREATE_POSTOMAT_ORDER = "createPostomatOrder";
    String REGISTRATION = "registration";
    String INIT_CHARITY = "initCharity";
    String GET_MONEYTRANSFER_DOCUMENTS = "getMoneyTransferDocuments";
    String CLONE_LOYALTY_COUNTERPARTY_SENDER = "cloneLoyaltyCounterpartySender";
    String CREATE_PAYMENT_ON_SITE_OR_ON_SITE_ALREADY_PAID = "createPaymentOnSiteOrOnSiteAlreadyPaid";
    /**
     * The value names an upload code by internet document, not a recipient code.
     * GET_RECIPIENT_CODE below is the one holding "getRecipientCode".
     */
    String GET_UPLOAD_RECIPIENT_CODE = "getUploadCodeByInternetDocument";


    String GET_RECIPIENT_CODE = "getRecipientCode";
    String GET_DELIVERY_LOCATION = "getCargoLocation";
    String GET_MESSAGE_CODE_TEXT = "getMessageCodeText";
    String GET_MESSAGES = "getMessagesByPhone";
    String GET_ORDERED_REDBOX = "getOrderedRedBox";
    String GET_EW_MOVEMENT = "getDocumentsEWMovement";
    String GET_CITIES = "getCities";
    String GET_WAREHOUSES = "getWarehouses";
    String FIND_NEAREST_WAREHOUSE = "findNearestWarehouse";


    String CHECK_VERIFICATION_CODE_FOR_RESTORE_CARD = "checkVerificationCodeForRestoreCard";
    /**
     * These three lookups differ only in their key, phone or API key, and the last one names card
     * turnover. Their values say Info where the first two constants say USER.
     */
    String GET_LOYALTY_USER_BY_PHONE = "getLoyaltyInfoByPhone";
    String GET_LOYALTY_USER_BY_API_KEY = "getLoyaltyInfoByApiKey";
    String GET_LOYALTY_CARD_TURNOVER_BY_API_KEY = "getLoyaltyCardTurnoverByApiKey";

    String CHECK_VERIFICATION_CODE_FOR_LOYALTY_INFO = "checkVerificationCodeForLoyaltyInfo";

    String CHECK_VERIFICATION_CODE_FOR_UPDATE_LOYALTY_USER = "checkVerificationCodeForUpdateLoyaltyUser";
    String SEND_ONLINE_CREDIT_PHOTO = "sendOnlineCreditPhoto";
    String INIT_PAYMENT = "initPayment";
    String INIT_PAYOUT = "initPayout";
    String INIT_POOL = "initPool";
    String INIT_FINANCIAL_SERVICES = "initFinancialServices";

    /**
     * This value and UPLOAD_CONFIRMATION's both end in ByInternetDocument.
     * CREATE_DOCUMENT_SERVICE_NOT_OPEN above holds the same stem without it.
     */
    String CREATE_DOCUMENT_SERVICE_NOT_OPEN_BY_ID = "createDocumentServiceNotOpenByInternetDocument";
    String UPLOAD_CONFIRMATION = "uploadConfirmationByInternetDocument";
    /**
     * The value ends in MessageCrm, which the constant name leaves out.
     */
    String SEND_FEEDBACK = "sendFeedbackMessageCrm";
    String ACTIVATION_LOYALTY_USER_BY_PHONE = "activationLoyaltyUserByPhone";
    String UPDATE_LOYALTY_USER = "updateLoyaltyUser";
    String DELETE_TRUSTED_DEVICES = "deleteTrustedDevice";
    String GET_TRUSTED_DEVICES = "getTrustedDevicesList";
    String SEND_CONSOLIDATE_ORDER = "sendConsolidateOrder";

    String GET_WAREHOUSE_LOAD = "getWarehouseLoad";
    String SEARCH_SETTLEMENTS = "searchSettlements";
    String SEARCH_SETTLEMENT_STREETS = "searchSettlementStreets";

    String GET_WAREHOUSE_SCHEDULE_HOLIDAYS = "getWarehouseScheduleHolidays";
    String GET_PICKUP_TIME_INTERVALS = "getPickupTimeIntervals";


    /**
     * The TL_ prefix carries into the values as lowercase "tl". The ARRAY variant appends Array to
     * the same stem.
     */
    String TL_GET_RECIPIENT_PAYMENT_INFO = "tlGetRecipientPaymentInfo";
    String TL_GET_RECIPIENT_PAYMENT_INFO_ARRAY = "tlGetRecipientPaymentInfoArray";
    String TL_CANCEL_PAYMENT_BY_DOCUMENTS_NUMBER = "tlCancelPaymentByDocumentsNumbers";
    String SEND_EMAIL_VERIFICATION = "sendEmailVerification";

    String UPDATE_PARTIAL = "updatePartial";

    String FORGOT_CARD = "forgotCard";

    /**
     * The constant is plural but the value is singular ("getPromocodeByPhone"), while the document
     * lookups below keep Documents plural.
     */
    String GET_PROMOCODES = "getPromocodeByPhone";
    String GET_UNCLOSED_DOCUMENTS_BY_PHONE = "getUnclosedDocumentsByPhone";
    String GET_CREDIT_DOCUMENTS_BY_PHONE = "getCreditDocumentsByPhone";
    String GET_CLOSED_DOCUMENTS_BY_PHONE = "getClosedDocumentsByPhone";
    String GET_QUESTIONS = "getQuestions";
    String SEND_ANSWER = "sendAnswer";
    String SEND_POLL_ANSWER = "sendPollAnswer";
    String GET_NEWS = "getNews";
    String GET_PROMOTIONS_LIST = "getPromotionsList";

    String POSTMACHINE_FEEDBACK = "postmachineFeedback";

    /**
     * This value shares the "getPackList" stem with GET_PACKAGE_LIST and adds Special, so a prefix
     * match on "getPackList" catches both.
     */
    String GET_PACKAGE_LIST_SPECIAL = "getPackListSpecial";
}
