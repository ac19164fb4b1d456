/*
 * Holds the exact key strings, and a few int values, used as API request parameters. Only a
 * constant's value is sent, never its name. As interface fields, all are implicitly public static
 * final compile-time constants, so using classes inline the values and must be rebuilt when a
 * value changes. Letter case and spelling in the values matter. Most keys are upper camel case,
 * but several are lower camel case or snake case. Some distinct constants hold identical strings,
 * so two names can stand for the same key.
 */
package ua.selnezo.api;

/**
 * Контант με τις παραμέτρους με τις οποίες αποστέλονται τα αιτήματα στο API.
 */
public interface MethodProperties {
    /**
     * METHOD, DATA and METHOD_PROPERTIES are lower camel case, unlike most keys here, so a key
     * written as "Method" would not match "method".
     */
    String METHOD = "method";
    String MONEY = "Money";
    String DATA = "data";
    String METHOD_PROPERTIES = "methodProperties";
    String LOYALTY_CARD = "LoyaltyCard";
    String TIME_INTERVAL_START = "TimeIntervalStart";
    String TIME_INTERVAL_END = "TimeIntervalEnd";
    String AMOUNT = "Amount";
    String P2P_AMOUNT = "P2PAmount";
    String CARD = "Card";
    String MERCHNAT = "Merchant";
    String ORDER_DESCRIPTION = "OrderDescription";
    String PREAUTHORIZATION_AMOUNT = "PreauthorizationAmount";
    String PURCHASE_AMOUNT = "PurchaseAmount";
    String PIN_CODE = "PinCode";
    String DEBITING_AMOUNT = "DebitingAmount";
    String MASTERPASS_SESSION_ID = "MasterPassSessionId";
    String CARD_ALIAS = "CardAlias";
    String EXTENDED_RESPONSE = "ExtendedResponse";
    String TRANSACTION_ID = "TransactionId";
    String MESSAGE = "Message";
    String ERROR_URL = "ErrorUrl";
    String CALLBACK_URL = "CallbackUrl";
    String SUCCESS_URL = "SuccessUrl";
    /**
     * HEIGHT, WIDTH and LENGTH hold upper camel case strings, while VOLUMETRIC_HEIGHT,
     * VOLUMETRIC_LENGTH and VOLUMETRIC_WIDTH further down hold lower camel case ones, so the two
     * sets are separate keys, not aliases.
     */
    String HEIGHT = "Height";
    String WIDTH = "Width";
    String LENGTH = "Length";
    String VOLUMETRIC_WEIGHT = "VolumetricWeight";
    String COST = "Cost";
    String LANGUAGE = "Language";
    String RECIPIENT_CONTACT_NAME = "RecipientContactName";
    String RECIPIENT_PHONE = "RecipientPhone";
    String RECIPIENT_CITY_REF = "RecipientCityRef";
    String SENDER_COUNTERPARTY_REF = "SenderCounterpartyRef";
    String SENDER_CITY_REF = "SenderCityRef";
    String SENDER_ADDRESS = "SenderAddress";
    String SENDER_CONTACT_NAME = "SenderContactName";
    String SENDER_PHONE = "SenderPhone";
    String LIMIT = "Limit";
    String FIND_BY_STRING = "FindByString";
    String AUTH_VERIFICATION = "AuthVerification";
    String FORCE = "Force";
    String GENDER = "Gender";
    String BIRTHDATE = "BirthDate";
    String NOTE = "Note";
    String LOYALTY_CARD_NUMBER = "LoyaltyCardNumber";
    String FIRST_NAME = "FirstName";
    String LAST_NAME = "LastName";
    /**
     * MIDDLE_NAME and PATRONYMIC carry different strings, "MiddleName" and "Patronymic", so
     * choosing one over the other changes the key that is sent.
     */
    String MIDDLE_NAME = "MiddleName";
    String PATRONYMIC = "Patronymic";
    String BLOCKED = "Blocked";
    /**
     * LOG is "Log", while LOG_ALL is the lower camel case "logAll".
     */
    String LOG = "Log";
    String LOG_ALL = "logAll";
    String LOGIN = "Login";
    /**
     * The value is "Promocode" with a lower-case c, and keys match only on the exact string.
     */
    String PROMO_CODE = "Promocode";
    String ORDER_TYPE = "OrderType";
    String CODE = "Code";
    String ANSWER_HELPER = "AnswerHelper";
    String FEEDBACK = "Feedback";
    String ANSWER_DESCRIPTION = "AnswerDescription";
    String QUESTION_DESCRIPTION = "QuestionDescription";
    String ADDRESS_REF = "AddressRef";
    String ADDRESS_DELIVERY_ALLOWED = "AddressDeliveryAllowed";
    /**
     * The value is plural, "StreetsAvailability", while the constant name is singular.
     */
    String STREET_AVAILABILITY = "StreetsAvailability";
    String ADDRESS_COMMENT = "AddressComment";
    String TYPE = "Type";
    /**
     * COUNT_OF_DAYS sends "CountDays", without the "Of" from its name.
     */
    String COUNT_OF_DAYS = "CountDays";
    String DATE = "Date";
    String CUSTOMER = "Customer";
    String REASON = "Reason";
    String SUBTYPE_REASON = "SubtypeReason";
    String RETURN_ADDRESS_REF = "ReturnAddressRef";
    String DATE_TIME = "DateTime";
    String DATE_TIME_FROM = "DateTimeFrom";
    String DATE_TIME_TO = "DateTimeTo";
    String CITY_REF = "CityRef";
    String STREET_REF = "StreetRef";
    String DATE_FROM = "DateFrom";
    String DATE_TO = "DateTo";
    String ADDRESS_TYPE = "AddressType";
    String ADDRESS_TYPE_DOORS = "Doors";
    /**
     * UA is the lowercase "ua" and IS_ACTIVE the snake case "is_active", both outside the camel
     * case pattern of their neighbours.
     */
    String UA = "ua";
    String IS_ACTIVE = "is_active";
    String TARIFF_PLAN = "TariffPlan";
    String STREET_NAME = "StreetName";
    String BUILDING_NUMBER = "BuildingNumber";
    String FLAT = "Flat";
    String AFTER_PAYMENTS = "AfterPayments";
    String PAYMENT_SYSTEM = "PaymentSystem";
    String CARGO_TYPE = "CargoType";
    String WEIGHT = "Weight";
    String SERVICE_TYPE = "ServiceType";
    String WAREHOUSE = "Warehouse";
    String WAREHOUSE_REF = "WarehouseRef";
    String SENDER = "Sender";
    String ELEVATOR_SENDER = "ElevatorSender";
    String NUMBER_FLOOR_LIFTING = "NumberOfFloorsLifting";
    String CITY = "City";
    String RECIPIENT = "Recipient";
    String RECIPIENT_SETTLEMENT = "RecipientSettlement";
    String RECIPIENT_SETTLEMENT_STREET = "RecipientSettlementStreet";
    String RECIPIENT_ADDRESS = "RecipientAddress";
    String RECIPIENT_WAREHOUSE = "RecipientWarehouse";
    String PAYER_TYPE = "PayerType";
    String PAYMENT_METHOD = "PaymentMethod";
    String REDELIVERY_CALCULATE = "RedeliveryCalculate";
    String BACKWARD_DELIVERY_DATA = "BackwardDeliveryData";
    String OPTIONS_SEAT = "OptionsSeat";
    String NOT_SENT_CARGO = "NotSentCargo";
    String SATURDAY_DELIVERY = "SaturdayDelivery";
    String SHOP_ORDER_NUMBER = "ShopOrderNumber";
    String IS_INTERNET_DOCUMENT = "IsInternetDocument";
    String SENDER_ADDRESS_DESCRIPTION = "SenderAddressDescription";
    String SUBJECT = "Subject";
    String DOCUMENTS = "Documents";
    String DOCUMENT_REF = "DocumentRef";
    String DOCUMENT_REFS = "DocumentRefs";
    String REDBOX_BARCODE = "RedBoxBarcode";
    String MARKET_PLACE_TOKEN = "MarketplacePartnerToken";
    String SID = "Sid";
    String OWNERSHIP_FORM = "OwnerShipForm";
    /**
     * PASSWORD and LOYALTY_USER_PASSWORD below both hold "Password". As constant strings they are
     * the same interned object, so they compare equal with both equals and ==.
     */
    String PASSWORD = "Password";
    String TRACKING = "tracking";
    String TIME_INTERVAL = "TimeInterval";
    String SENDING_FROM = "SendingFrom";
    /**
     * LOYALTY_USER_MONTH and LOYALTY_USER_YEAR send the bare strings "Month" and "Year"; the
     * prefix exists only in the constant names.
     */
    String LOYALTY_USER_MONTH = "Month";
    String LOYALTY_USER_PASSWORD = "Password";
    String LOYALTY_USER_YEAR = "Year";
    String LOYALTY_CARD_REF = "LoyaltyCardRef";
    String DOCUMENT = "Document";
    String CATALOG_COUNTERPARTY_PROPERTY_REF = "CatalogCounterpartyRef";
    String COUNTERPARTY_TYPE = "CounterpartyType";
    String CLIENT_TYPE = "ClientType";
    /**
     * MESSAGE_GROUP_ID is snake case, "message_group_id", unlike the camel case keys around it.
     */
    String MESSAGE_GROUP_ID = "message_group_id";
    String CITY_NAME = "CityName";
    String EVENT_NAME = "EventName";
    String SIGN = "Sign";
    String PHONE = "Phone";
    String POLL_WAREHOUSE_NUMBER = "WarehouseNumber";
    String POLL_OPERATOR_NAME = "OperatorName";
    /**
     * POLL_SERVICE_TYPE sends "DeliveryTo", not "ServiceType"; SERVICE_TYPE above is the constant
     * that holds "ServiceType".
     */
    String POLL_SERVICE_TYPE = "DeliveryTo";
    String COMPANY_NAME = "CompanyName";
    String EDRPOU = "EDRPOU";
    String OPERATION_TYPE = "OperationType";
    String APP_MARKET_PLACE_TOKEN = "YOUR_MARKETPLACE_PARTNER_TOKEN";
    /**
     * This CONTACT_PERSON sends "ContactPersonRef", while ModelName has its own CONTACT_PERSON
     * holding "ContactPerson". A class implementing both interfaces must qualify the name, because
     * the simple name would be ambiguous.
     */
    String CONTACT_PERSON = "ContactPersonRef";
    /**
     * COUNTERPARTY_PROPERTY_REF and COUNTERPARTY_REF below hold the same "CounterpartyRef" string,
     * so either produces the same key.
     */
    String COUNTERPARTY_PROPERTY_REF = "CounterpartyRef";
    String COUNTERPARTY_PROPERTY = "CounterpartyProperty";
    String SETTLEMENT_REF = "SettlementRef";
    String EMAIL = "Email";
    String VERIFICATION_CODE = "VerificationCode";
    String NUMBER = "Number";
    /**
     * VOLUMETRIC_VOLUME is also lower camel case, and it differs from VOLUMETRIC_WEIGHT's
     * "VolumetricWeight".
     */
    String VOLUMETRIC_HEIGHT = "volumetricHeight";
    String VOLUMETRIC_LENGTH = "volumetricLength";
    String VOLUMETRIC_WIDTH = "volumetricWidth";
    String VOLUMETRIC_VOLUME = "volumetricVolume";
    String NUMBERS = "Numbers";
    String SERVICES = "Services";
    String CONTACT_RECIPIENT = "ContactRecipient";
    String NEW_PAYMENT_INFO = "NewPaymentInfo";
    String WAREHOUSE_INDEX = "WarehouseIndex";
    String PAYMENT = "Payment";
    String INT_DOC_NUMBER = "IntDocNumber";
    String SENDER_STREET_REF = "SenderStreetRef";
    String SENDER_HOUSE = "SenderHouse";
    String SENDER_CONTACT_PERSON_DESCRIPTION = "SenderContactPersonDescription";
    String CONTACT_SENDER = "ContactSender";
    String INVOICE_NUMBER = "InvoiceNumber";
    String SENDER_SETTELMENT_REF = "SenderSettlementRef";
    String INFORMING = "informing";
    String PUSH_SERVICE = "pushService";
    String LAST_DATE_TIME = "LastDateTime";
    String DESCRIPTION = "Description";
    String DOCUMENT_NUMBER = "DocumentNumber";
    /**
     * CYTY_REF holds the same "CityRef" string as CITY_REF above, so the two are interchangeable
     * in any request.
     */
    String CYTY_REF = "CityRef";
    String REF = "Ref";
    String ELEVATOR = "Elevator";
    String SELECT_PAYMENT_ON_SITE = "SelectPaymentOnSite";
    String REQUEST = "Request";
    String PAGE = "Page";
    /**
     * PLACES_AMOUNT sends "SeatsAmount".
     */
    String PLACES_AMOUNT = "SeatsAmount";
    String PACK_FOR_SALE = "PackForSale";
    String PACK_REF = "PackRef";
    String PACK_COUNT = "PackCount";
    String PACK_CALCULATE = "PackCalculate";
    String RESPONSE = "Response";
    String BIGGER_CELL = "BiggerCell";
    String CONFIRM = "confirm";
    String WORKPLACE = "Workplace";
    String GET_FULL_LIST = "GetFullList";
    String NUMBER_OF_FLOORS_DESCENT = "NumberOfFloorsDescent";
    String PHONE_NUMBER = "PhoneNumber";
    String GENERAL_DELIVERY = "GeneralDelivery";
    String SCAN_SHEET_REFS = "ScanSheetRefs";
    /**
     * WAREHOUSES_LAST_CHANGE sends the lower camel case "dateOfLastChange".
     */
    String WAREHOUSES_LAST_CHANGE = "dateOfLastChange";
    String COUNTERPARTY_REF = "CounterpartyRef";
    String CITY_RECIPIENT = "CityRecipient";
    String CITY_SENDER = "CitySender";
    String NOTE_ADDRESS_RECIPIENT = "NoteAddressRecipient";
    /**
     * SUBSCRIBE and UNSUBSCRIBE are lowercase, like CONFIRM, INFORMING and TRACKING above.
     */
    String SUBSCRIBE = "subscribe";
    String UNSUBSCRIBE = "unsubscribe";
    String NEW = "New";
    String SEARCH_STRING_ARRAY = "SearchStringArray";
    String SYSTEM = "System";
    /**
     * NEWS_NETWORK_ID, NEWS_COMPANY_ID and NEWS_PRODUCT_ID are int constants, unlike the string
     * keys.
     */
    int NEWS_NETWORK_ID = 1;
    int NEWS_COMPANY_ID = 2;
    int NEWS_PRODUCT_ID = 3;
    /**
     * NEWS_LANGUAGE is the lowercase "language", unlike LANGUAGE's "Language". NEWS_LIMIT and
     * NEWS_PAGE repeat the strings of LIMIT and PAGE.
     */
    String NEWS_LANGUAGE = "language";
    String NEWS_RUBRIC = "Rubric";
    String NEWS_LIMIT = "Limit";
    String NEWS_PAGE = "Page";
    /**
     * NEWS_MAX_LIMIT is only a number, and nothing in this interface caps a Limit value, so any
     * cap must be applied where the constant is used.
     */
    int NEWS_MAX_LIMIT = 25;
}
