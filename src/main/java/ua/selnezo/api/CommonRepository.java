/*
 * Holds the ContentService passed to its constructor, and offers oauthLogin, which asks that
 * service to build the login call.
 */
package ua.selnezo.api;

import retrofit2.Call;


public class CommonRepository {
    private static final String TAG = "Client Provider";

    /**
     * This field is set only in the constructor, which has no null check, so a null service fails
     * only when oauthLogin runs.
     */
    private ContentService mContentClient;

    /**
     * These are private key strings, capitalised exactly as written; Java string comparison is
     * case-sensitive.
     */
    private static final String SEARCH_KEY = "Search";

    private static final String RECIPIENT_WAREHOUSE = "RecipientWarehouse";

    private static final String COUNTER_PARTY_KEY = "Counterparty";
    private static final String COUNTER_PARTY_TYPE_KEY = "CounterpartyType";
    private static final String IS_FOLDER_KEY = "IsFolder";
    private static final String STREET_KEY = "Street";

    private static final String PARENT_KEY = "Parent";
    private static final String IS_MIDDLE_NAME_KEY = "IsMiddleName";
    private static final String CAN_BE_THIRD_PERSON_KEY = "CanBeThirdPerson";
    private static final String LAST_DIGITS = "LastDigits";
    private static final String CITY_KEY = "City";
    private static final String PARENT_CITY_KEY = "ParentCity";
    private static final String WAREHOUSE_CITY_KEY = "CityOfWarehouse";
    private static final String DESCRIPTION_TYPE_KEY = "DescriptionType";


    public CommonRepository(ContentService service) {
        mContentClient = service;
    }

    /**
     * getRestLoginFromOAuth only builds a Retrofit Call, which sends nothing until execute or
     * enqueue runs. This method keeps no reference to that Call and hands callers null, so they
     * must not dereference the result.
     */
    public Call<UserData> oauthLogin() {
        mContentClient.getRestLoginFromOAuth();
        return null;
    }
}
