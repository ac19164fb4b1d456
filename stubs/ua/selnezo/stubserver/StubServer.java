/*
 * Stands in for the app's back end (the JSON API that ua.selnezo.api.APIService posts to), which no
 * run can reach. It listens on the loopback interface only, reads the request envelope
 * {apiKey, modelName, calledMethod, methodProperties} that APIHelper builds, keeps what it is sent
 * (users, sent codes, created and deleted documents) and answers in the API's response shape
 * {success, data, errors, errorCodes, warnings, info} from that state and from stub-data.json.
 *
 * Start:  java -cp <classes and class path> ua.selnezo.stubserver.StubServer [port] [data file]
 * then set the app's custom API URL ("customApiUrl" in the default shared preferences, the one
 * ChangeApiUrlActivity sets) to the printed URL.
 */
package ua.selnezo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer {

    public static final String DEFAULT_DATA_FILE = "stubs/ua/selnezo/stubserver/stub-data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();

    /** Every request envelope received, in order. */
    private final List<JsonObject> received = new ArrayList<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> documentsByRef = new LinkedHashMap<>();
    private final Map<String, String> deletedNumbers = new HashMap<>();
    private final Map<String, List<JsonObject>> messagesByPhone = new HashMap<>();
    private long nextDocumentNumber;

    public StubServer() throws IOException {
        this(new File(System.getProperty("stubserver.data", DEFAULT_DATA_FILE)));
    }

    public StubServer(File dataFile) throws IOException {
        this(Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8));
    }

    public StubServer(Reader dataReader) throws IOException {
        try (Reader reader = dataReader) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        nextDocumentNumber = data.get("documentNumberStart").getAsLong();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Binds to the loopback address; port 0 picks a free one. Returns the base URL. */
    public String start(int port) throws IOException {
        server.start(InetAddress.getLoopbackAddress(), port);
        return url();
    }

    public String start() throws IOException {
        return start(0);
    }

    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** The verification code last sent to the phone, as an SMS gateway would deliver it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(digits(phone));
    }

    // --- dispatch ---

    synchronized MockResponse handle(RecordedRequest request) {
        JsonObject envelope;
        try {
            JsonElement body = JsonParser.parseString(request.getBody().readUtf8());
            if (!body.isJsonObject()) {
                return error(400, "badRequest");
            }
            envelope = body.getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, "badRequest");
        }
        received.add(envelope);
        String method = string(envelope, "calledMethod");
        String model = string(envelope, "modelName");
        JsonObject props = envelope.has("methodProperties") && envelope.get("methodProperties").isJsonObject()
                ? envelope.getAsJsonObject("methodProperties") : new JsonObject();
        JsonObject user = userByApiKey(string(envelope, "apiKey"));
        System.out.println("stub-server: " + request.getMethod() + " " + request.getPath() + " " + model + "." + method);

        switch (method == null ? "" : method) {
            case "getStatusDocuments":
                return ok(statusDocuments(props));
            case "getCities":
                return ok(copy(data.getAsJsonArray("cities")));
            case "getWarehouses":
                return ok(warehouses(props));
            case "findNearestWarehouse":
                return ok(nearestWarehouses(props));
            case "searchSettlements":
                return ok(settlements(props));
            case "getDocumentPrice":
                return ok(price(props));
            case "getDocumentDeliveryDate":
                return deliveryDate(props);
            case "getAuthType":
                return ok(authType(props));
            case "registrationLoyaltyUserByPhone":
                return register(props);
            case "activationLoyaltyUserByPhone":
                return activate(props);
            case "getLoyaltyInfoByApiKey":
                return user == null ? error(200, "apiKey") : ok(one(profile(user)));
            case "updateLoyaltyUser":
                return user == null ? error(200, "apiKey") : ok(one(updateProfile(user, props)));
            case "registration":
                if (user == null) user = usersByPhone.get(digits(string(props, "Phone")));
                return user == null || !user.get("active").getAsBoolean() ? error(200, "apiKey") : ok(one(updateProfile(user, props)));
            case "save":
            case "update":
                if (!"InternetDocumentGeneral".equals(model) && !"InternetDocument".equals(model)) {
                    return error(200, "unknownMethod");
                }
                return user == null ? error(200, "apiKey") : saveDocument(user, props, "update".equals(method));
            case "delete":
                return user == null ? error(200, "apiKey") : deleteDocuments(props);
            case "getDocument":
                return user == null ? error(200, "apiKey") : getDocument(props);
            case "getMessagesByPhone":
                return user == null ? error(200, "apiKey") : ok(messages(props));
            case "getNews":
                return ok(news(props));
            default:
                return error(200, "unknownMethod");
        }
    }

    // --- tracking ---

    private JsonArray statusDocuments(JsonObject props) {
        JsonArray result = new JsonArray();
        for (String number : documentNumbers(props)) {
            result.add(status(number));
        }
        return result;
    }

    private List<String> documentNumbers(JsonObject props) {
        List<String> numbers = new ArrayList<>();
        JsonArray documents = props.has("Documents") && props.get("Documents").isJsonArray()
                ? props.getAsJsonArray("Documents") : new JsonArray();
        for (JsonElement document : documents) {
            if (document.isJsonObject()) {
                String number = string(document.getAsJsonObject(), "DocumentNumber");
                if (number != null) {
                    numbers.add(number.trim());
                }
            } else if (document.isJsonPrimitive()) {
                numbers.add(document.getAsString().trim());
            }
        }
        return numbers;
    }

    private JsonObject status(String number) {
        JsonObject created = documentByNumber(number);
        JsonObject status;
        if (created != null) {
            status = copy(data.getAsJsonObject("statuses").getAsJsonObject("created"));
            status.addProperty("CitySender", cityName(string(created, "CitySender")));
            status.addProperty("CityRecipient", cityName(string(created, "CityRecipient")));
            status.addProperty("DocumentWeight", string(created, "Weight"));
            status.addProperty("DocumentCost", string(created, "CostOnSite"));
            status.addProperty("ServiceType", string(created, "ServiceType"));
            status.addProperty("CargoType", string(created, "CargoType"));
            status.addProperty("PayerType", string(created, "PayerType"));
            status.addProperty("ScheduledDeliveryDate", string(created, "EstimatedDeliveryDate"));
            status.addProperty("RefEW", string(created, "Ref"));
        } else if (deletedNumbers.containsKey(number)) {
            status = copy(data.getAsJsonObject("statuses").getAsJsonObject("deleted"));
        } else {
            JsonObject known = find(data.getAsJsonArray("tracking"), "Number", number);
            status = known != null ? copy(known) : copy(data.getAsJsonObject("statuses").getAsJsonObject("notFound"));
        }
        status.addProperty("Number", number);
        return status;
    }

    // --- offices and cities ---

    private JsonArray warehouses(JsonObject props) {
        String cityRef = string(props, "CityRef");
        String settlementRef = string(props, "SettlementRef");
        String index = string(props, "WarehouseIndex");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("warehouses")) {
            JsonObject warehouse = element.getAsJsonObject();
            if (cityRef != null && !cityRef.equals(string(warehouse, "CityRef"))) continue;
            if (settlementRef != null && cityRef == null && !settlementRef.equals(string(warehouse, "CityRef"))) continue;
            if (index != null && !index.equals(string(warehouse, "WarehouseIndex"))) continue;
            result.add(copy(warehouse));
        }
        return result;
    }

    private JsonArray nearestWarehouses(JsonObject props) {
        JsonArray result = new JsonArray();
        JsonArray search = props.has("SearchStringArray") ? props.getAsJsonArray("SearchStringArray") : new JsonArray();
        for (JsonElement element : data.getAsJsonArray("warehouses")) {
            JsonObject warehouse = element.getAsJsonObject();
            String text = (string(warehouse, "Description") + " " + string(warehouse, "ShortAddress")).toLowerCase(Locale.ROOT);
            for (JsonElement query : search) {
                if (!query.getAsString().trim().isEmpty() && text.contains(query.getAsString().trim().toLowerCase(Locale.ROOT))) {
                    result.add(copy(warehouse));
                    break;
                }
            }
        }
        return result;
    }

    private JsonArray settlements(JsonObject props) {
        String query = string(props, "CityName");
        int limit = Math.max(integer(props, "Limit", 10), 1);
        int page = Math.max(integer(props, "Page", 1), 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            String name = string(city, "Description");
            String nameRu = string(city, "DescriptionRu");
            String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
            if (name.toLowerCase(Locale.ROOT).contains(q) || (nameRu != null && nameRu.toLowerCase(Locale.ROOT).contains(q))) {
                JsonObject address = new JsonObject();
                address.addProperty("Present", "м. " + name + ", " + string(city, "Area") + " обл.");
                address.addProperty("MainDescription", name);
                address.addProperty("Area", string(city, "Area"));
                address.addProperty("Region", "");
                address.addProperty("SettlementTypeCode", "м.");
                address.addProperty("Ref", string(city, "Ref"));
                address.addProperty("DeliveryCity", string(city, "Ref"));
                address.addProperty("Warehouses", warehousesIn(string(city, "Ref")));
                found.add(address);
            }
        }
        JsonArray addresses = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) {
            addresses.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("TotalCount", found.size());
        result.add("Addresses", addresses);
        return one(result);
    }

    private int warehousesIn(String cityRef) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("warehouses")) {
            if (cityRef.equals(string(element.getAsJsonObject(), "CityRef"))) count++;
        }
        return count;
    }

    // --- price and delivery date ---

    private JsonArray price(JsonObject props) {
        JsonObject tariff = data.getAsJsonObject("tariff");
        double weight = number(props, "Weight", 0.5);
        double declared = Math.max(number(props, "Cost", 0), tariff.get("minAssessed").getAsDouble());
        double extra = Math.max(0, Math.ceil(weight) - tariff.get("freeKg").getAsDouble()) * tariff.get("perKg").getAsDouble()
                + declared * tariff.get("assessedPercent").getAsDouble() / 100;
        double redelivery = 0;
        if (props.has("RedeliveryCalculate") && props.get("RedeliveryCalculate").isJsonObject()) {
            double amount = number(props.getAsJsonObject("RedeliveryCalculate"), "Amount", 0);
            redelivery = tariff.get("redeliveryBase").getAsDouble() + amount * tariff.get("redeliveryPercent").getAsDouble() / 100;
        }
        JsonObject result = new JsonObject();
        result.addProperty("AssessedCost", Math.round(declared));
        String[] types = {"WarehouseWarehouse", "WarehouseDoors", "DoorsWarehouse", "DoorsDoors", "WarehousePostomat", "DoorsPostomat"};
        for (String type : types) {
            result.addProperty("Cost" + type, Math.round(tariff.get(type).getAsDouble() + extra));
            result.addProperty("CostRedelivery" + type, Math.round(redelivery));
        }
        String serviceType = string(props, "ServiceType");
        if (serviceType == null || !tariff.has(serviceType)) serviceType = "WarehouseWarehouse";
        result.addProperty("Cost", Math.round(tariff.get(serviceType).getAsDouble() + extra));
        result.addProperty("CostRedelivery", Math.round(redelivery));
        if (props.has("PackCalculate")) {
            int packs = 0;
            for (JsonElement pack : props.getAsJsonArray("PackCalculate")) {
                packs += pack.isJsonObject() ? Math.max(integer(pack.getAsJsonObject(), "PackCount", 1), 1) : 1;
            }
            result.addProperty("CostPack", Math.round(packs * tariff.get("pack").getAsDouble()));
        }
        return one(result);
    }

    private MockResponse deliveryDate(JsonObject props) {
        Date sent;
        String dateTime = string(props, "DateTime");
        try {
            sent = dateTime == null ? new Date() : new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(dateTime);
        } catch (ParseException e) {
            return error(200, "badRequest");
        }
        JsonObject date = new JsonObject();
        date.addProperty("date", arrival(sent, string(props, "CitySender"), string(props, "CityRecipient")));
        date.addProperty("timezone_type", 3);
        date.addProperty("timezone", "Europe/Kiev");
        JsonObject result = new JsonObject();
        result.add("DeliveryDate", date);
        return ok(one(result));
    }

    private String arrival(Date sent, String citySender, String cityRecipient) {
        JsonObject tariff = data.getAsJsonObject("tariff");
        String fromArea = cityArea(citySender);
        boolean sameArea = fromArea != null && fromArea.equals(cityArea(cityRecipient));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sent);
        calendar.add(Calendar.DAY_OF_MONTH, tariff.get(sameArea ? "sameAreaDays" : "otherAreaDays").getAsInt());
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00.000000", Locale.US).format(calendar.getTime());
    }

    // --- users ---

    private JsonArray authType(JsonObject props) {
        JsonObject user = usersByPhone.get(digits(string(props, "Phone")));
        JsonObject result = new JsonObject();
        result.addProperty("exists", user != null && user.get("active").getAsBoolean());
        result.addProperty("AuthType", 1);
        return one(result);
    }

    private MockResponse register(JsonObject props) {
        String phone = digits(string(props, "Phone"));
        if (phone.isEmpty()) {
            return error(200, "badRequest");
        }
        JsonObject user = usersByPhone.get(phone);
        if (user != null && user.get("active").getAsBoolean()) {
            // The password form logs a known user in with this call.
            String password = string(props, "Password");
            return password != null && password.equals(string(user, "Password")) ? ok(one(profile(user))) : error(200, "userExists");
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("Phone", phone);
            user.addProperty("active", false);
            usersByPhone.put(phone, user);
        }
        user.addProperty("Password", string(props, "Password"));
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("stub-server: SMS to " + phone + ": " + code);
        // The app's "needs activation" warning (APIErrors.NEED_ACTIVATE) sends it to the SMS code screen.
        return ok(new JsonArray(), data.get("needActivateWarning").getAsString());
    }

    private MockResponse activate(JsonObject props) {
        String phone = digits(string(props, "Phone"));
        JsonObject user = usersByPhone.get(phone);
        String code = smsCodes.get(phone);
        if (user == null || code == null || !code.equals(string(props, "Code"))) {
            return error(200, "smsCode");
        }
        smsCodes.remove(phone);
        if (!user.get("active").getAsBoolean()) {
            user.addProperty("active", true);
            user.addProperty("ApiKey", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("LoyaltyCardNumber", "9000" + phone.substring(Math.max(0, phone.length() - 9)));
            user.addProperty("CounterpartyRef", UUID.randomUUID().toString());
            user.addProperty("ContactSender", UUID.randomUUID().toString());
        }
        return ok(one(profile(user)));
    }

    private JsonObject userByApiKey(String apiKey) {
        if (apiKey == null) return null;
        for (JsonObject user : usersByPhone.values()) {
            if (apiKey.equals(string(user, "ApiKey"))) return user;
        }
        return null;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"ApiKey", "Phone", "LoyaltyCardNumber", "CounterpartyRef", "ContactSender",
                "Email", "BirthDate", "City"}) {
            if (user.has(key)) profile.add(key, user.get(key));
        }
        String fullName = (nonNull(string(user, "LastName")) + " " + nonNull(string(user, "FirstName")) + " "
                + nonNull(string(user, "MiddleName"))).trim();
        profile.addProperty("FullName", fullName);
        profile.addProperty("FullNameCounterparty", fullName);
        profile.addProperty("CounterpartySender", string(user, "CounterpartyRef"));
        profile.addProperty("CounterpartyType", "PrivatePerson");
        profile.addProperty("LoyaltyCard", string(user, "LoyaltyCardNumber"));
        profile.addProperty("Barcode", string(user, "LoyaltyCardNumber"));
        profile.addProperty("Discount", 0);
        profile.add("AdditionalPhones", new JsonArray());
        profile.addProperty("AuthType", 1);
        return profile;
    }

    private JsonObject updateProfile(JsonObject user, JsonObject props) {
        for (Map.Entry<String, JsonElement> entry : props.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase("Phone") && entry.getValue().isJsonPrimitive()) {
                String phone = digits(entry.getValue().getAsString());
                usersByPhone.remove(string(user, "Phone"));
                user.addProperty("Phone", phone);
                usersByPhone.put(phone, user);
            } else if (!key.equals("ApiKey") && !key.equals("active") && entry.getValue().isJsonPrimitive()) {
                user.add(capitalized(key), entry.getValue());
            }
        }
        return profile(user);
    }

    // --- internet documents ---

    private MockResponse saveDocument(JsonObject user, JsonObject props, boolean update) {
        JsonObject document;
        if (update) {
            document = documentsByRef.get(string(props, "Ref"));
            if (document == null) {
                return error(200, "documentNotFound");
            }
        } else {
            document = new JsonObject();
            document.addProperty("Ref", UUID.randomUUID().toString());
            document.addProperty("IntDocNumber", String.valueOf(nextDocumentNumber++));
            document.addProperty("Owner", string(user, "Phone"));
        }
        for (Map.Entry<String, JsonElement> entry : props.entrySet()) {
            if (!entry.getKey().equals("Ref") && !entry.getKey().equals("IntDocNumber")) {
                document.add(capitalized(entry.getKey()), entry.getValue());
            }
        }
        JsonObject priceProps = new JsonObject();
        priceProps.addProperty("Weight", number(document, "Weight", 0.5));
        priceProps.addProperty("Cost", number(document, "Cost", 0));
        priceProps.addProperty("ServiceType", string(document, "ServiceType"));
        document.addProperty("CostOnSite", String.valueOf(price(priceProps).get(0).getAsJsonObject().get("Cost").getAsLong()));
        String sent = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        String arrival = arrival(new Date(), string(document, "CitySender"), string(document, "CityRecipient"));
        document.addProperty("EstimatedDeliveryDate", arrival.substring(8, 10) + "." + arrival.substring(5, 7) + "." + arrival.substring(0, 4));
        document.addProperty("DateTime", nonNull(string(document, "DateTime")).isEmpty() ? sent : string(document, "DateTime"));
        documentsByRef.put(string(document, "Ref"), document);
        if (!update) {
            addMessage(string(user, "Phone"), "Створено накладну " + string(document, "IntDocNumber"));
        }

        JsonObject result = new JsonObject();
        for (String key : new String[]{"Ref", "IntDocNumber", "CostOnSite", "EstimatedDeliveryDate"}) {
            result.add(key, document.get(key));
        }
        result.addProperty("TypeDocument", "InternetDocument");
        return ok(one(result));
    }

    private MockResponse deleteDocuments(JsonObject props) {
        JsonArray refs = props.has("DocumentRefs") && props.get("DocumentRefs").isJsonArray()
                ? props.getAsJsonArray("DocumentRefs") : new JsonArray();
        if (refs.size() == 0 && props.has("Ref")) {
            refs.add(props.get("Ref"));
        }
        JsonArray deleted = new JsonArray();
        for (JsonElement ref : refs) {
            JsonObject document = documentsByRef.remove(ref.getAsString());
            if (document != null) {
                deletedNumbers.put(string(document, "IntDocNumber"), ref.getAsString());
                JsonObject item = new JsonObject();
                item.add("Ref", ref);
                deleted.add(item);
            }
        }
        return deleted.size() == 0 ? error(200, "documentNotFound") : ok(deleted);
    }

    private MockResponse getDocument(JsonObject props) {
        JsonObject document = documentsByRef.get(string(props, "Ref"));
        return document == null ? error(200, "documentNotFound") : ok(one(copy(document)));
    }

    private JsonObject documentByNumber(String number) {
        for (JsonObject document : documentsByRef.values()) {
            if (number.equals(string(document, "IntDocNumber"))) return document;
        }
        return null;
    }

    // --- messages and news ---

    private void addMessage(String phone, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("DateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        message.addProperty("Text", text);
        messagesByPhone.computeIfAbsent(phone, key -> new ArrayList<>()).add(0, message);
    }

    private JsonArray messages(JsonObject props) {
        List<JsonObject> all = new ArrayList<>(messagesByPhone.getOrDefault(digits(string(props, "Phone")), new ArrayList<>()));
        for (JsonElement message : data.getAsJsonArray("messages")) {
            all.add(copy(message.getAsJsonObject()));
        }
        return page(all, integer(props, "Limit", 20), integer(props, "Page", 1));
    }

    private JsonArray news(JsonObject props) {
        int rubric = integer(props, "Rubric", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            if (rubric == 0 || item.get("RubricId").getAsInt() == rubric) found.add(copy(item));
        }
        return page(found, integer(props, "Limit", 25), integer(props, "Page", 1));
    }

    private static JsonArray page(List<JsonObject> items, int limit, int page) {
        JsonArray result = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(limit, 1);
        for (int i = from; i < items.size() && i < from + Math.max(limit, 1); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    // --- responses ---

    private static MockResponse ok(JsonArray data) {
        return ok(data, null);
    }

    private static MockResponse ok(JsonArray data, String warningCode) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        body.add("errors", new JsonArray());
        body.add("warnings", new JsonArray());
        body.add("info", new JsonArray());
        body.add("errorCodes", new JsonArray());
        JsonArray warningCodes = new JsonArray();
        if (warningCode != null) {
            warningCodes.add(warningCode);
        }
        body.add("warningCodes", warningCodes);
        body.add("infoCodes", new JsonArray());
        return response(200, body);
    }

    private MockResponse error(int httpCode, String errorKey) {
        JsonObject error = data.getAsJsonObject("errors").getAsJsonObject(errorKey);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("data", new JsonArray());
        JsonArray errors = new JsonArray();
        errors.add(error.get("text"));
        body.add("errors", errors);
        body.add("translatedErrors", copy(errors));
        JsonArray codes = new JsonArray();
        codes.add(error.get("code"));
        body.add("errorCodes", codes);
        body.add("warnings", new JsonArray());
        body.add("info", new JsonArray());
        return response(httpCode, body);
    }

    private static MockResponse response(int code, JsonObject body) {
        SimpleDateFormat httpDate = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US);
        httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Date", httpDate.format(new Date()))
                .setBody(GSON.toJson(body));
    }

    // --- helpers ---

    private String cityName(String cityRef) {
        JsonObject city = find(data.getAsJsonArray("cities"), "Ref", cityRef);
        return city != null ? string(city, "Description") : cityRef;
    }

    private String cityArea(String cityRef) {
        JsonObject city = find(data.getAsJsonArray("cities"), "Ref", cityRef);
        return city != null ? string(city, "Area") : null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : array) {
            if (element.isJsonObject() && value.equals(string(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    @SuppressWarnings("unchecked")
    private static <T extends JsonElement> T copy(T element) {
        return (T) element.deepCopy();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static int integer(JsonObject object, String key, int fallback) {
        return (int) number(object, key, fallback);
    }

    private static double number(JsonObject object, String key, double fallback) {
        String value = string(object, key);
        try {
            return value == null || value.isEmpty() ? fallback : Double.parseDouble(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static String capitalized(String key) {
        return key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = args.length > 1 ? new StubServer(new File(args[1])) : new StubServer();
        System.out.println("stub-server: listening on " + stub.start(port));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stub.shutdown();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
