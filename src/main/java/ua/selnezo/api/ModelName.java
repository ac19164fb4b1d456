package ua.selnezo.api;

/**
 * Package-private, so only code in ua.selnezo.api can use these names. CITY_REF and MODEL_NAME
 * are lower camel case, unlike the rest. PHONE, PAYMENT and CONTACT_PERSON repeat strings also
 * defined in MethodProperties, but as separate constants.
 */
interface ModelName {
    String ADDITIONAL_SERVICE = "AdditionalService";
    String CONTACT_PERSON = "ContactPerson";
    String REDBOX = "RedBox";
    String ANDROID = "android";
    String PHONE = "Phone";
    String PLATFORM = "Platform";
    String TOKEN = "Token";
    String PUSH_TYPE = "PushType";
    String MESSAGE_ID = "MessageId";
    String TRACKING_DOCUMENT = "TrackingDocument";
    String INTERNET_DOCUMENT = "InternetDocument";
    String LOYALTY_USER = "LoyaltyUser";
    String INTERNET_DOCUMENT_GENERAL = "InternetDocumentGeneral";
    String INTERNATIONAL_GENERAL = "InternationalGeneral";
    String ADDITIONAL_SERVICE_GENERAL = "AdditionalServiceGeneral";
    String PAYMENT_GENERAL = "PaymentGeneral";
    String LOYALTY_USER_GENERAL = "LoyaltyUserGeneral";
    String PAYMENT = "Payment";
    String SCAN_SHEET = "ScanSheet";
    String CONTACT_PERSON_GENERAL = "ContactPersonGeneral";
    String NOVABOX = "NovaBox";
    String ADDRESS_GENERAL = "AddressGeneral";
    String ADDRESS = "Address";
    String COUNTER_PARTY = "Counterparty";
    String ADDRESS_CONTACT_PRESONAL_GENERAL = "AddressContactPersonGeneral";
    String IDENTIFICATION_GENERAL = "IdentificationGeneral";
    String IDENTIFICATION = "Identification";
    String COMMON_GENERAL = "CommonGeneral";
    String COMMON = "Common";
    String CITY_REF = "cityRef";
    String MODEL_NAME = "modelName";
    String NEWS = "News";
    String PROMOTIONS = "Promotions";
    String ACTION = "Action";
    String DOCUMENT_NUMBERS = "DocumentNumbers";
}
