/*
 * Calls APIHelper methods directly and checks both the parsed answers and the JSON requests the
 * test server recorded. Each call goes through call(), which hands a fresh Result's callback to
 * the request and runs the main looper until onSuccess or onFailure sets done. lastReceived then
 * finds the newest recorded request for a calledMethod, so the request sent can be checked. The
 * profile's API key is shared static state: it decides whether account calls carry a key or fail
 * before sending. Two tests only parse answer bodies with the app's Gson.
 */
package ua.selnezo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import ua.selnezo.Deadline;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.utils.ReconnectionSimpleTimeout;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import unnamed.GsonUtils;

/** The server calls of the jobs, made through APIHelper as the screens and workers make them. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /**
     * City refs known to the server; they are sent as CityRef, CitySender and CityRecipient and
     * compared with what comes back.
     */
    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";
    private static final String LVIV = "db5c88f5-391c-11dd-90d9-001a92567626";
    private static final String ODESA = "db5c88d0-391c-11dd-90d9-001a92567626";

    @Test
    public void trackingAnswersKnownAndUnknownNumbers() throws Exception {
        // Two numbers are tracked in one call, and each answer sits at the same index as its
        // number in the list.
        Result r = call(cb -> APIHelper.getStatusDocuments(cb, Arrays.asList("20450000000001", "20459999990001"), "UA"));

        assertTrue(r.response.success);
        assertEquals("7", field(r.response.data, 0, "StatusCode"));
        assertEquals("Прибув у відділення", field(r.response.data, 0, "Status"));
        assertEquals("3", field(r.response.data, 1, "StatusCode"));
        // The recorded request shows how APIHelper wraps the call: modelName, the language, and
        // each number as a DocumentNumber object inside Documents.
        JsonObject sent = lastReceived("getStatusDocuments");
        assertEquals("TrackingDocument", sent.get("modelName").getAsString());
        JsonObject props = sent.getAsJsonObject("methodProperties");
        assertEquals("UA", props.get("Language").getAsString());
        assertEquals("20459999990001", props.getAsJsonArray("Documents").get(1).getAsJsonObject().get("DocumentNumber").getAsString());
    }

    @Test
    public void officesOfACityAndCitySearch() throws Exception {
        Result offices = call(cb -> APIHelper.getWarehouses(cb, KYIV, null, false, false));
        assertTrue(offices.response.success);
        // The server knows exactly two offices for this city ref.
        assertEquals(2, offices.response.data.size());
        assertEquals(KYIV, lastReceived("getWarehouses").getAsJsonObject("methodProperties").get("CityRef").getAsString());

        // The search text finds exactly one settlement, and its first address has the LVIV ref as
        // its DeliveryCity.
        Result cities = call(cb -> APIHelper.searchSettlements(cb, "Льв", 10, 1, true));
        assertTrue(cities.response.success);
        JsonObject found = cities.response.data.get(0).getAsJsonObject();
        assertEquals(1, found.get("TotalCount").getAsInt());
        assertEquals(LVIV, found.getAsJsonArray("Addresses").get(0).getAsJsonObject().get("DeliveryCity").getAsString());
    }

    @Test
    public void priceAndDeliveryDate() throws Exception {
        CreateDocumentModel model = new CreateDocumentModel();
        model.setCitySender(KYIV);
        model.setCityRecipient(ODESA);
        model.setWeight("5");
        model.setCost("1000");
        model.setServiceType("WarehouseDoors");
        // The price request takes the whole model; its weight, declared cost and service type are
        // what the server prices.
        Result price = call(cb -> APIHelper.getDocumentPrice(cb, model));
        assertTrue(price.response.success);
        // 85 for WarehouseDoors + (5 - 2 free kg) * 5 + 0.5 % of 1000
        assertEquals(105, price.response.data.get(0).getAsJsonObject().get("Cost").getAsInt());
        // The model's fields go out under matching names in methodProperties, with the weight as
        // the string "5".
        JsonObject sent = lastReceived("getDocumentPrice").getAsJsonObject("methodProperties");
        assertEquals("5", sent.get("Weight").getAsString());
        assertEquals(ODESA, sent.get("CityRecipient").getAsString());

        // sent on Friday 01.03.2024 to another area: two days on, Sunday, moved to Monday
        Result date = call(cb -> APIHelper.getDocumentDeliveryDate(cb, KYIV, ODESA, "WarehouseWarehouse", "01.03.2024"));
        assertTrue(date.response.success);
        // The delivery date comes back as an object whose date string carries a time part down to
        // microseconds.
        assertEquals("2024-03-04 00:00:00.000000", date.response.data.get(0).getAsJsonObject()
                .getAsJsonObject("DeliveryDate").get("date").getAsString());
    }

    @Test
    public void documentRequestCarriesTheChosenSendingDate() throws Exception {
        CreateDocumentModel model = new CreateDocumentModel();
        model.setCitySender(KYIV);
        model.setCityRecipient(ODESA);
        // Only the request is checked here: the sending date set on the model must reach the price
        // request unchanged as DateTime.
        model.setDateTime("04.03.2024");
        call(cb -> APIHelper.getDocumentPrice(cb, model));
        assertEquals("04.03.2024", lastReceived("getDocumentPrice").getAsJsonObject("methodProperties").get("DateTime").getAsString());
    }

    @Test
    public void loginByPhoneWithSmsCodeThenDocumentsAndMessages() throws Exception {
        String phone = "380501110001";
        UserProfile profile = UserProfile.getInstance();

        // Registration makes the server send an SMS code to the phone, and the test reads it
        // straight from the server.
        Result registered = call(cb -> APIHelper.registrationLoyaltyUserByPhone(cb, phone, "secret1"));
        assertTrue(registered.response.success);
        String code = TestNovaPoshtaApp.server().smsCode(phone);
        assertNotNull("no SMS code sent", code);

        // a wrong code is refused with the server's code and its text
        String wrong = code.equals("0000") ? "1111" : "0000";
        // The wrong code differs from the real one but has the same length: "1111" when the real
        // code is "0000", otherwise "0000".
        Result refused = call(cb -> APIHelper.activationLoyaltyUserByPhone(cb, wrong, phone, false));
        assertFalse(refused.response.success);
        assertEquals("20000100566", refused.response.getErrorCodes()[0]);
        // The callback's error message carries the server's text for the code above.
        assertEquals("Verification code is invalid", refused.callback.getErrorMessage());

        Result activated = call(cb -> APIHelper.activationLoyaltyUserByPhone(cb, code, phone, false));
        assertTrue(activated.response.success);
        // With false as the last argument, the request carries AuthVerification as "0".
        assertEquals("0", lastReceived("activationLoyaltyUserByPhone").getAsJsonObject("methodProperties").get("AuthVerification").getAsString());
        // The phone is set on the profile before the answer is copied into it, and
        // setToUserProfile must leave an API key for the account calls that follow.
        profile.setPhoneNumber(phone);
        LoyaltyInfoByApiKey info = GsonUtils.fromJsonElement(activated.response.data.get(0), LoyaltyInfoByApiKey.class);
        info.setToUserProfile(profile, true, null);
        assertNotNull(profile.getApiKey());

        // the account calls now carry the key: create, then delete an internet document
        CreateDocumentModel model = new CreateDocumentModel();
        model.setCitySender(KYIV);
        model.setCityRecipient(LVIV);
        model.setWeight("1");
        model.setServiceType("WarehouseWarehouse");
        Result created = call(cb -> APIHelper.createOrUpdateDocument(cb, false, model));
        assertTrue(created.response.success);
        JsonObject document = created.response.data.get(0).getAsJsonObject();
        // The save request carries the profile's key at the top level as apiKey, not inside
        // methodProperties.
        assertEquals(profile.getApiKey(), lastReceived("save").get("apiKey").getAsString());
        String number = document.get("IntDocNumber").getAsString();

        // The document is deleted by its Ref, and tracking its number afterwards must give status
        // code "2".
        Result deleted = call(cb -> APIHelper.deleteDocument(cb, document.get("Ref").getAsString()));
        assertTrue(deleted.response.success);
        Result status = call(cb -> APIHelper.getStatusDocuments(cb, Arrays.asList(number), "UA"));
        assertEquals("2", field(status.response.data, 0, "StatusCode"));

        Result messages = call(cb -> APIHelper.getMessages(cb, phone, 20, 1));
        assertTrue(messages.response.success);
        // The newest message must name the document just created.
        assertEquals("Створено накладну " + number, field(messages.response.data, 0, "Text"));
    }

    @Test
    public void unknownApiKeyIsRefusedWithItsErrorCode() throws Exception {
        UserProfile.getInstance().setApiKey("00000000000000000000000000000000");
        Result r = call(cb -> APIHelper.getMessages(cb, "380501110002", 20, 1));

        // The refusal arrives through onSuccess with success false, so the error code is read from
        // the response and the text from the callback.
        assertFalse(r.response.success);
        assertEquals("20000100002", r.response.getErrorCodes()[0]);
        assertEquals("API key is invalid", r.callback.getErrorMessage());
    }

    @Test
    public void accountCallWithoutLoginAndCallDuringBackoffGoToTheFailurePath() throws Exception {
        // With no API key the account call fails before it is sent, and the count taken here shows
        // at the end that the server received nothing.
        UserProfile.getInstance().setApiKey(null);
        int before = TestNovaPoshtaApp.server().received().size();

        Result unauthorized = call(cb -> APIHelper.getMessages(cb, "380501110003", 20, 1));
        // onFailure was called, so response stays null and the error carries
        // HTTP_ERROR_USER_UNDEFINED.
        assertNull(unauthorized.response);
        assertEquals(APIErrors.HTTP_ERROR_USER_UNDEFINED, unauthorized.error.getHttpErrorCode());

        // While reconnection backoff is on, even a tracking call that needs no key fails. The
        // finally block turns it off so that later tests send normally.
        ReconnectionSimpleTimeout.setEnabled(true);
        try {
            Result failed = call(cb -> APIHelper.getStatusDocuments(cb, Arrays.asList("20450000000002"), "UA"));
            assertNull(failed.response);
            assertNotNull(failed.error);
        } finally {
            ReconnectionSimpleTimeout.setEnabled(false);
        }
        // Neither failure added a request to the server's record.
        assertEquals("nothing may reach the server", before, TestNovaPoshtaApp.server().received().size());
    }

    @Test
    public void networkNewsOfTheRubric() throws Exception {
        // getNetworkNews returns the raw stream instead of calling back, so the test parses the
        // body itself, and try-with-resources closes the reader and with it the stream.
        InputStream stream = APIHelper.getNetworkNews("ua", 1);
        assertNotNull(stream);
        JsonObject body;
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(reader).getAsJsonObject();
        }
        assertTrue(body.get("success").getAsBoolean());
        JsonArray news = body.getAsJsonArray("data");
        assertEquals(2, news.size());
        // The rubric argument 1 is sent as the string "1".
        assertEquals("1", lastReceived("getNews").getAsJsonObject("methodProperties").get("Rubric").getAsString());
    }

    @Test
    public void answerWithNullDataAndASingleInfoCodeIsRead() {
        // A single infoCodes string must come out as a one-element array, while the null data and
        // info stay null.
        APIResponse r = APIConfigure.sGson.fromJson(
                "{\"success\":true,\"data\":null,\"errors\":[],\"info\":null,\"infoCodes\":\"20000900746\"}", APIResponse.class);
        assertTrue(r.success);
        assertNull(r.data);
        assertNull(r.info);
        assertEquals("20000900746", r.infoCodes.getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void answerWithNullErrorListsIsRead() {
        // Null errors, translatedErrors and errorCodes must not fail the parse, and getErrors and
        // getErrorCodes then return null.
        APIResponse r = APIConfigure.sGson.fromJson(
                "{\"success\":true,\"data\":[],\"errors\":null,\"translatedErrors\":null,\"errorCodes\":null}", APIResponse.class);
        assertTrue(r.success);
        assertNull(r.getErrors());
        assertNull(r.getErrorCodes());
    }

    // --- helpers ---

    private static final class Result {
        /**
         * The fields are volatile, so the polling loop in call sees values that a callback sets on
         * another thread.
         */
        volatile APIResponse response;
        volatile APIError error;
        volatile boolean done;
        /**
         * Each handler stores its value before it sets done, so the value is in place once done
         * reads true.
         */
        final APICallback<APIResponse> callback = new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse r) {
                response = r;
                done = true;
            }

            @Override
            public void onFailure(APIError e) {
                error = e;
                done = true;
            }
        };
    }

    /**
     * Runs the request, then alternates 50 ms of looper time with a 10 ms sleep so that background
     * threads can deliver. If no callback comes within the 30 s deadline, the test fails with "no
     * callback".
     */
    private static Result call(Consumer<APICallback<APIResponse>> request) throws InterruptedException {
        Result result = new Result();
        request.accept(result.callback);
        Deadline deadline = new Deadline(30000);
        while (!result.done && !deadline.passed()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        return result;
    }

    /**
     * Walks the server's record from the newest end and skips entries without calledMethod, so a
     * method called twice yields its later request; a method never called fails the test.
     */
    private static JsonObject lastReceived(String calledMethod) {
        List<JsonObject> received = TestNovaPoshtaApp.server().received();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).has("calledMethod") && calledMethod.equals(received.get(i).get("calledMethod").getAsString())) {
                return received.get(i);
            }
        }
        throw new AssertionError("server got no " + calledMethod);
    }

    /**
     * Reads one string field of the object at the index; Gson gives null for an absent key, so
     * getAsString then throws a NullPointerException.
     */
    private static String field(JsonArray data, int index, String key) {
        return data.get(index).getAsJsonObject().get(key).getAsString();
    }
}
