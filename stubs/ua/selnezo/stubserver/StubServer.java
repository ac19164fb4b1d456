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
import java.util.Arrays;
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
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers JSON request bodies from a MockWebServer on the loopback address: handle parses each
 * body as an envelope, logs it, resolves the user by apiKey and dispatches on calledMethod, and
 * for save on modelName, to a handler. Handlers read fixed data from the data file and read or
 * change in-memory state: users by phone, SMS codes, documents by ref, deleted numbers, messages,
 * archives, orders and online payments. Replies come from ok or error in one envelope shape, error
 * texts and codes coming from the data file's errors table. handle is synchronized, so requests
 * change state one at a time.
 */
public class StubServer {

    public static final String DEFAULT_DATA_FILE = "stubs/ua/selnezo/stubserver/stub-data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();

    /** Every request envelope received, in order. */
    private final List<JsonObject> received = new ArrayList<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    /** The client of the request being answered (a sign-in makes it a trusted device). */
    private String userAgent;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> documentsByRef = new LinkedHashMap<>();
    private final Map<String, String> deletedNumbers = new HashMap<>();
    private final Map<String, List<JsonObject>> messagesByPhone = new HashMap<>();
    private final Map<String, List<String>> archiveByPhone = new HashMap<>();
    private final List<JsonObject> courierOrders = new ArrayList<>();
    private final List<JsonObject> serviceOrders = new ArrayList<>();
    private final List<JsonObject> feedbackMessages = new ArrayList<>();
    /** What was paid online for each document (createPaymentOnSiteOrOnSiteAlreadyPaid), by number. */
    private final Map<String, Double> paidByNumber = new HashMap<>();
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
        userAgent = request.getHeader("User-Agent");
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
                return user == null ? error(200, "apiKey") : ok(one(updateProfile(user, withPhonePending(user, props))));
            case "checkVerificationCodeForUpdateLoyaltyUser":
                return user == null ? error(200, "apiKey") : confirmPhoneUpdate(user, props);
            case "checkVerificationCodeForRestoreCard":
                return confirmRegistration(props);
            case "forgotPassword":
                return forgotPassword(props);
            case "getLoyaltyInfoByPhone":
                return loginCode(props);
            case "checkVerificationCodeForLoyaltyInfo":
                return confirmRegistration(props);
            case "forgotCard":
                return forgotCard(props);
            case "registration":
                if (user == null) user = usersByPhone.get(digits(string(props, "Phone")));
                // the full registration form of a new phone: its SMS code is sent as registrationLoyaltyUserByPhone does
                if (user == null && string(props, "Password") != null) return register(props);
                return user == null || !user.get("active").getAsBoolean() ? error(200, "apiKey") : ok(one(updateProfile(user, props)));
            case "getTrustedDevicesList":
                return user == null ? error(200, "apiKey") : trustedDevices(user, props);
            case "deleteTrustedDevice":
                return user == null ? error(200, "apiKey") : deleteTrustedDevice(user, props);
            case "getCounterparties":
                return user == null ? error(200, "apiKey") : counterparties(user, props);
            case "save":
                if ("ContactPersonGeneral".equals(model)) {
                    return user == null ? error(200, "apiKey") : contactPerson(user, props);
                }
                if ("AdditionalServiceGeneral".equals(model)) {
                    return user == null ? error(200, "apiKey") : additionalServiceOrder(user, props);
                }
                if ("AddressContactPersonGeneral".equals(model)) {
                    return user == null ? error(200, "apiKey") : contactAddress(user, props);
                }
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
            case "getPromocodeByPhone":
                return user == null ? error(200, "apiKey") : ok(promoCodes(user));
            case "getQuestions":
                return ok(questions(props));
            case "sendAnswer":
                user = usersByPhone.get(digits(string(props, "Phone")));
                return user == null || !user.get("active").getAsBoolean() ? error(200, "apiKey") : saveAnswer(user, props);
            case "getDocumentsEWMovement":
                return movement(string(props, "Number"));
            case "initPayout":
                return user == null ? error(200, "apiKey") : ok(one(payout(props)));
            case "getDocumentList":
                return user == null ? error(200, "apiKey") : ok(documentList(user, props));
            case "getUploadCodeByInternetDocument":
                return user == null ? error(200, "apiKey") : uploadCode(user, props);
            case "getCounterpartyOptions":
                return user == null ? error(200, "apiKey") : counterpartyOptions(user, props);
            case "addDocumentToArchive":
                return user == null ? error(200, "apiKey") : ok(archive(user, props));
            case "getArchiveDocumentsByPhone":
                return user == null ? error(200, "apiKey") : ok(archivedDocuments(props));
            case "sendConsolidateOrder":
                return user == null ? error(200, "apiKey") : consolidateOrder(user, props);
            case "sendPollAnswer":
                return pollAnswer(props);
            case "CheckPossibilityChangeEW":
                return user == null ? error(200, "apiKey") : changePossibility(user, props);
            case "getTimeIntervals":
                return ok(timeIntervals(props));
            case "getOrdersList":
                // the stand-in keeps no return/redirection/change orders: one entry with the three empty lists
                return user == null ? error(200, "apiKey") : ok(one(ordersLists()));
            case "sendOnlineCreditPhoto":
                return creditPhoto(props);
            case "getLoyaltyCardTurnoverByApiKey":
                return user == null ? error(200, "apiKey") : ok(turnover(user));
            case "getMoneyTransferDocuments":
                return user == null ? error(200, "apiKey") : ok(menDocuments(props));
            case "searchSettlementStreets":
                return ok(settlementStreets(props));
            case "sendFeedbackMessageCrm":
                return feedback(props);
            case "tlGetRecipientPaymentInfoArray":
                return ok(recipientPayments(documentNumbers(props)));
            case "tlGetRecipientPaymentInfo":
                return ok(recipientPayments(List.of(nonNull(string(props, "Number")).trim())));
            case "createPaymentOnSiteOrOnSiteAlreadyPaid":
                return paymentOnSite(props);
            case "initPayment":
                return initPayment(props);
            case "getOwnershipFormsList":
                return ok(copy(data.getAsJsonArray("ownershipForms")));
            case "getPackListSpecial":
                return ok(one(packs(props)));
            case "editCard":
                return user == null ? error(200, "apiKey") : editCard(user, props);
            case "createTaskToSearchingCargo":
                return cargoSearchTask(props);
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
            status.addProperty("PhoneSender", digits(string(created, "SendersPhone")));
            status.addProperty("PhoneRecipient", digits(string(created, "RecipientsPhone")));
            status.addProperty("ClientBarcode", string(created, "InfoRegClientBarcodes"));
        } else if (deletedNumbers.containsKey(number)) {
            status = copy(data.getAsJsonObject("statuses").getAsJsonObject("deleted"));
        } else {
            JsonObject known = find(data.getAsJsonArray("tracking"), "Number", number);
            status = known != null ? copy(known) : copy(data.getAsJsonObject("statuses").getAsJsonObject("notFound"));
        }
        status.addProperty("Number", number);
        if ("Recipient".equals(string(status, "PayerType")) && due(status) > 0) {
            // the recipient pays online (the list's pay button)
            status.addProperty("ExpressWaybillPaymentStatus", "NeedPayment");
        }
        return status;
    }

    /**
     * What the payer still owes on a document, less what was paid online: its delivery cost when the recipient pays it,
     * or when the sender pays one created but not yet handed in (status 1).
     */
    private double due(JsonObject status) {
        if (!"Recipient".equals(string(status, "PayerType"))
                && !("Sender".equals(string(status, "PayerType")) && "1".equals(string(status, "StatusCode")))) return 0;
        return Math.max(0, number(status, "DocumentCost", 0) - paidByNumber.getOrDefault(string(status, "Number"), 0.0));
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

    // One answer per search string, as the app reads it (NearestWarehouse): the address found as "Location"
    // (the stand-in knows only its offices' addresses) and its city's offices, nearest first, "Distance" in km.
    private JsonArray nearestWarehouses(JsonObject props) {
        JsonArray result = new JsonArray();
        JsonArray search = props.has("SearchStringArray") ? props.getAsJsonArray("SearchStringArray") : new JsonArray();
        for (JsonElement query : search) {
            String q = query.getAsString().trim().toLowerCase(Locale.ROOT);
            JsonObject found = null;
            for (JsonElement element : data.getAsJsonArray("warehouses")) {
                JsonObject warehouse = element.getAsJsonObject();
                String text = (string(warehouse, "Description") + " " + string(warehouse, "ShortAddress")).toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && text.contains(q)) {
                    found = warehouse;
                    break;
                }
            }
            if (found == null) continue;
            double lat = number(found, "Latitude", 0), lng = number(found, "Longitude", 0);
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("warehouses")) {
                JsonObject warehouse = copy(element.getAsJsonObject());
                if (!string(found, "CityRef").equals(string(warehouse, "CityRef"))) continue;
                double dLat = Math.toRadians(number(warehouse, "Latitude", 0) - lat), dLng = Math.toRadians(number(warehouse, "Longitude", 0) - lng);
                double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(number(warehouse, "Latitude", 0))) * Math.pow(Math.sin(dLng / 2), 2);
                warehouse.addProperty("Distance", 2 * 6371.0 * Math.asin(Math.sqrt(h)));
                near.add(warehouse);
            }
            near.sort((a, b) -> Double.compare(a.get("Distance").getAsDouble(), b.get("Distance").getAsDouble()));
            JsonObject location = new JsonObject();
            location.addProperty("Latitude", lat);
            location.addProperty("Longitude", lng);
            JsonArray warehouses = new JsonArray();
            near.forEach(warehouses::add);
            JsonObject answer = new JsonObject();
            answer.add("Location", location);
            answer.add("Warehouses", warehouses);
            result.add(answer);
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

    // The streets the stand-in knows in a settlement: those of its offices ("type Name" after the office number), by part of the name.
    private JsonArray settlementStreets(JsonObject props) {
        String settlementRef = nonNull(string(props, "SettlementRef"));
        String query = nonNull(string(props, "StreetName")).trim().toLowerCase(Locale.ROOT);
        List<String> seen = new ArrayList<>();
        JsonArray addresses = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("warehouses")) {
            JsonObject warehouse = element.getAsJsonObject();
            String description = string(warehouse, "Description");
            if (!settlementRef.equals(string(warehouse, "CityRef")) || !description.contains(": ")) continue;
            String street = description.substring(description.indexOf(": ") + 2).split(",")[0].trim();
            int space = street.indexOf(' ');
            String name = street.substring(space + 1);
            if (seen.contains(street) || !name.toLowerCase(Locale.ROOT).contains(query)) continue;
            seen.add(street);
            JsonObject address = new JsonObject();
            address.addProperty("Present", street);
            address.addProperty("SettlementRef", settlementRef);
            address.addProperty("SettlementStreetRef", UUID.nameUUIDFromBytes((settlementRef + street).getBytes(StandardCharsets.UTF_8)).toString());
            address.addProperty("SettlementStreetDescription", name);
            address.addProperty("StreetsTypeDescription", space < 0 ? "" : street.substring(0, space));
            addresses.add(address);
        }
        JsonObject result = new JsonObject();
        result.addProperty("TotalCount", addresses.size());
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

    /** The packs the cargo fits in (each of its sorted dimensions, in mm, not above the pack's) are Filtered, the others Common. */
    private JsonObject packs(JsonObject props) {
        double[] cargo = {number(props, "Length", 0), number(props, "Width", 0), number(props, "Height", 0)};
        Arrays.sort(cargo);
        JsonObject result = new JsonObject();
        result.add("Filtered", new JsonArray());
        result.add("Common", new JsonArray());
        for (JsonElement element : data.getAsJsonArray("packs")) {
            JsonObject pack = element.getAsJsonObject();
            double[] size = {number(pack, "Length", 0), number(pack, "Width", 0), number(pack, "Height", 0)};
            Arrays.sort(size);
            boolean fits = cargo[0] <= size[0] && cargo[1] <= size[1] && cargo[2] <= size[2];
            result.getAsJsonArray(fits ? "Filtered" : "Common").add(copy(pack));
        }
        return result;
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
        // the full registration form (registration) names the user: the account keeps the name and the e-mail
        for (String key : new String[]{"LastName", "FirstName", "MiddleName", "Email"}) {
            if (props.has(key)) user.add(key, props.get(key));
        }
        // six digits, as the activation's SMS page (RegistrationCodeFragment) has six fields
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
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
            // The app takes card numbers of up to 9 characters (RestorePasswordUsingCardActivity).
            user.addProperty("LoyaltyCardNumber", phone.substring(Math.max(0, phone.length() - 9)));
            user.addProperty("CounterpartyRef", UUID.randomUUID().toString());
            user.addProperty("ContactSender", UUID.randomUUID().toString());
        }
        // Each sign-in by SMS code trusts the client it came from (getTrustedDevicesList).
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject device = new JsonObject();
        device.addProperty("Ref", UUID.randomUUID().toString());
        device.addProperty("Description", nonNull(userAgent));
        device.addProperty("System", "Android");
        device.addProperty("LastAuthorization", now);
        device.addProperty("CreationDate", now);
        if (!user.has("TrustedDevices")) user.add("TrustedDevices", new JsonArray());
        user.getAsJsonArray("TrustedDevices").add(device);
        return ok(one(profile(user)));
    }

    /** The SMS code of registrationLoyaltyUserByPhone, confirmed together with the user's e-mail (SmsConfirmFragment). */
    private MockResponse confirmRegistration(JsonObject props) {
        String phone = digits(string(props, "Phone"));
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(string(props, "VerificationCode"))) {
            return error(200, "smsCode");
        }
        if (string(props, "Email") != null) {
            usersByPhone.get(phone).addProperty("Email", string(props, "Email"));
        }
        JsonObject activation = copy(props);
        activation.addProperty("Code", code);
        return activate(activation);
    }

    /** A new phone takes effect only once the code sent to it is confirmed (checkVerificationCodeForUpdateLoyaltyUser). */
    private JsonObject withPhonePending(JsonObject user, JsonObject props) {
        String phone = digits(string(props, "Phone"));
        if (phone.isEmpty() || phone.equals(string(user, "Phone"))) {
            return props;
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("stub-server: SMS to " + phone + ": " + code);
        user.addProperty("PendingPhone", phone);
        JsonObject rest = copy(props);
        rest.remove("Phone");
        return rest;
    }

    private MockResponse confirmPhoneUpdate(JsonObject user, JsonObject props) {
        String phone = digits(string(props, "Phone"));
        String code = smsCodes.get(phone);
        if (!phone.equals(string(user, "PendingPhone")) || code == null || !code.equals(string(props, "VerificationCode"))) {
            return error(200, "smsCode");
        }
        smsCodes.remove(phone);
        user.remove("PendingPhone");
        JsonObject change = new JsonObject();
        change.addProperty("Phone", phone);
        return ok(one(updateProfile(user, change)));
    }

    /** A new password goes to the e-mail when the card and the phone belong to one registered user. */
    private MockResponse forgotPassword(JsonObject props) {
        String card = nonNull(string(props, "LoyaltyCardNumber")).trim();
        String phone = digits(string(props, "Phone"));
        for (JsonObject user : usersByPhone.values()) {
            String userPhone = string(user, "Phone");
            if (user.get("active").getAsBoolean() && card.equals(string(user, "LoyaltyCardNumber")) && phone.length() >= 9
                    && userPhone.endsWith(phone.substring(phone.length() - 9))) {
                System.out.println("stub-server: new password for " + userPhone + " sent to " + string(props, "Email"));
                return ok(new JsonArray());
            }
        }
        return error(200, "cardNotFound");
    }

    /** The login by phone (LoginWithPhoneActivity): a registered phone gets an SMS code, confirmed by checkVerificationCodeForLoyaltyInfo. */
    private MockResponse loginCode(JsonObject props) {
        String phone = digits(string(props, "Phone"));
        JsonObject user = usersByPhone.get(phone);
        if (user == null || !user.get("active").getAsBoolean()) {
            return error(200, "phoneNotFound");
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("stub-server: SMS to " + phone + ": " + code);
        return ok(new JsonArray());
    }

    /** The card number goes by SMS to the phone of a registered user (its last nine digits match). */
    private MockResponse forgotCard(JsonObject props) {
        String phone = digits(string(props, "Phone"));
        for (JsonObject user : usersByPhone.values()) {
            if (user.get("active").getAsBoolean() && phone.length() >= 9 && string(user, "Phone").endsWith(phone.substring(phone.length() - 9))) {
                System.out.println("stub-server: SMS to " + string(user, "Phone") + ": card " + string(user, "LoyaltyCardNumber"));
                return ok(new JsonArray());
            }
        }
        return error(200, "phoneNotFound");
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
        // the server names a missing part of the name "Відсутнє" (the app removes the word)
        profile.addProperty("FullName", namePart(user, "LastName") + " " + namePart(user, "FirstName") + " " + namePart(user, "MiddleName"));
        profile.addProperty("FullNameCounterparty", fullName);
        profile.addProperty("CounterpartySender", string(user, "CounterpartyRef"));
        profile.addProperty("CounterpartyType", "PrivatePerson");
        profile.addProperty("LoyaltyCard", string(user, "LoyaltyCardNumber"));
        profile.addProperty("Barcode", string(user, "LoyaltyCardNumber"));
        profile.addProperty("Discount", 0);
        profile.add("AdditionalPhones", new JsonArray());
        profile.addProperty("AuthType", 1);
        // whether a security question and a PIN are set (sendAnswer)
        profile.addProperty("CheckQuestion", user.has("QuestionDescription"));
        profile.addProperty("PinCode", user.has("PinCode"));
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

    /** A client's mark (1 to 5) and comment on the service of a known parcel. */
    private MockResponse pollAnswer(JsonObject props) {
        String number = nonNull(string(props, "Number")).trim();
        int mark = integer(props, "Mark", 0);
        if (documentByNumber(number) == null && find(data.getAsJsonArray("tracking"), "Number", number) == null) {
            return error(200, "documentNotFound");
        }
        if (mark < 1 || mark > 5) {
            return error(200, "badRequest");
        }
        serviceOrders.add(copy(props));
        JsonObject result = new JsonObject();
        result.addProperty("Number", number);
        return ok(one(result));
    }

    /** What the owner of a document created here may change in it (the data-change order's form). */
    private MockResponse changePossibility(JsonObject user, JsonObject props) {
        JsonObject document = documentByNumber(nonNull(string(props, "IntDocNumber")));
        if (document == null || !nonNull(string(document, "Owner")).equals(string(user, "Phone"))) {
            return error(200, "documentNotFound");
        }
        JsonObject possibility = new JsonObject();
        possibility.addProperty("CanChangeSender", true);
        possibility.addProperty("CanChangeRecipient", true);
        possibility.addProperty("CanChangePayerTypeOrPaymentMethod", true);
        for (String key : new String[]{"PayerType", "PaymentMethod", "SenderPhone", "RecipientPhone", "ContactPersonSender",
                "ContactPersonRecipient", "SenderCounterparty", "RecipientCounterparty"}) {
            possibility.addProperty(key, string(document, key));
        }
        if (possibility.get("RecipientPhone").isJsonNull()) possibility.addProperty("RecipientPhone", string(document, "RecipientsPhone"));
        boolean money = false;
        JsonArray backward = document.has("BackwardDeliveryData") && document.get("BackwardDeliveryData").isJsonArray()
                ? copy(document.getAsJsonArray("BackwardDeliveryData")) : new JsonArray();
        for (JsonElement service : backward) {
            money |= service.isJsonObject() && "Money".equals(string(service.getAsJsonObject(), "CargoType"));
        }
        possibility.add("BackwardDeliveryData", backward);
        possibility.addProperty("CanChangeBackwardDeliveryMoney", money);
        possibility.addProperty("CanChangeCash2Card", money);
        return ok(one(possibility));
    }

    /** A return, redirection or data-change order for a document of the user; a data change gets the new document's number. */
    private MockResponse additionalServiceOrder(JsonObject user, JsonObject props) {
        JsonObject document = documentByNumber(nonNull(string(props, "IntDocNumber")));
        if (document == null && !"orderRedirecting".equals(string(props, "OrderType"))) {
            return error(200, "documentNotFound");
        }
        JsonObject order = copy(props);
        order.addProperty("Ref", UUID.randomUUID().toString());
        order.addProperty("Number", "orderChangeEW".equals(string(props, "OrderType"))
                ? String.valueOf(nextDocumentNumber++) : "1" + String.format(Locale.US, "%08d", serviceOrders.size() + 1));
        order.addProperty("Owner", string(user, "Phone"));
        serviceOrders.add(order);
        JsonObject result = new JsonObject();
        result.addProperty("Ref", string(order, "Ref"));
        result.addProperty("Number", string(order, "Number"));
        return ok(one(result));
    }

    private JsonObject documentByNumber(String number) {
        for (JsonObject document : documentsByRef.values()) {
            if (number.equals(string(document, "IntDocNumber"))) return document;
        }
        return null;
    }

    // --- security question and PIN ---

    private JsonArray questions(JsonObject props) {
        String language = "uk".equals(string(props, "Language")) ? "ua" : nonNull(string(props, "Language"));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("securityQuestions")) {
            if (language.equals(string(element.getAsJsonObject(), "Language"))) found.add(copy(element));
        }
        return found;
    }

    /** Stores the PIN, and the answer when a question comes with it; a question must be one of its language's. */
    private MockResponse saveAnswer(JsonObject user, JsonObject props) {
        String question = string(props, "QuestionDescription");
        if (question != null) {
            if (find(questions(props), "QuestionDescription", question) == null || nonNull(string(props, "AnswerDescription")).isEmpty()) {
                return error(200, "badRequest");
            }
            user.addProperty("QuestionDescription", question);
            user.addProperty("AnswerDescription", string(props, "AnswerDescription"));
        }
        if (!nonNull(string(props, "PinCode")).isEmpty()) user.addProperty("PinCode", string(props, "PinCode"));
        return ok(one(profile(user)));
    }

    // --- promo codes ---

    /** What the payer still owes on each known document (due) and what was paid online. */
    private JsonArray recipientPayments(List<String> numbers) {
        JsonArray result = new JsonArray();
        for (String number : numbers) {
            JsonObject status = status(number);
            if ("3".equals(string(status, "StatusCode"))) continue;
            double due = due(status), paid = paidByNumber.getOrDefault(number, 0.0);
            JsonObject payment = new JsonObject();
            payment.addProperty("Number", number);
            payment.addProperty("Services", due);
            payment.addProperty("ServicesPaid", paid);
            payment.addProperty("TotalServices", due + paid);
            // what is owed is paid online, on the payment page (initPayment)
            payment.addProperty("UseNovaPay", due > 0);
            result.add(payment);
        }
        return result;
    }

    /** A payment made on the payment page for a known document (Payment: Document, Sum); answers its shop order. */
    private MockResponse paymentOnSite(JsonObject props) {
        JsonObject payment = props.has("Payment") && props.get("Payment").isJsonObject() ? props.getAsJsonObject("Payment") : new JsonObject();
        String number = nonNull(string(payment, "Document")).trim();
        if (documentByNumber(number) == null && find(data.getAsJsonArray("tracking"), "Number", number) == null) {
            return error(200, "documentNotFound");
        }
        paidByNumber.merge(number, number(payment, "Sum", 0), Double::sum);
        JsonObject result = new JsonObject();
        result.addProperty("ShopOrderNumber", string(props, "ShopOrderNumber"));
        return ok(one(result));
    }

    /** Opens the payment page for what the payer owes on a known document (Number): its session id, number and sum. */
    private MockResponse initPayment(JsonObject props) {
        String number = nonNull(string(props, "Number")).trim();
        if (documentByNumber(number) == null && find(data.getAsJsonArray("tracking"), "Number", number) == null) {
            return error(200, "documentNotFound");
        }
        double due = due(status(number));
        if (due <= 0) {
            return error(200, "badRequest");
        }
        JsonObject page = new JsonObject();
        page.addProperty("Url", url() + "SecurePayment/pay?sid=" + UUID.randomUUID() + "&Number=" + number
                + "&Sum=" + String.format(Locale.US, "%.2f", due));
        return ok(one(page));
    }

    /** A contactless cargo search at an office: every document must wait there (status 7) with nothing due; answers the code to show. */
    private MockResponse cargoSearchTask(JsonObject props) {
        String warehouseRef = nonNull(string(props, "WarehouseRef"));
        List<String> numbers = documentNumbers(props);
        if (numbers.isEmpty() || nonNull(string(props, "Workplace")).isEmpty()) {
            return error(200, "badRequest");
        }
        for (JsonElement payment : recipientPayments(numbers)) {
            JsonObject status = status(string(payment.getAsJsonObject(), "Number"));
            if (!"7".equals(string(status, "StatusCode")) || !warehouseRef.equals(string(status, "WarehouseRecipientInternetAddressRef"))
                    || number(payment.getAsJsonObject(), "Services", 0) > 0) {
                return error(200, "documentNotFound");
            }
            numbers.remove(string(status, "Number"));
        }
        if (!numbers.isEmpty()) {
            return error(200, "documentNotFound");
        }
        JsonObject code = new JsonObject();
        code.addProperty("Code", String.format(Locale.US, "%04d", random.nextInt(10000)));
        return ok(one(code));
    }

    /** One page photo of a credit order for a known parcel: a named page with a base64 picture (line breaks as the app sends it). */
    private MockResponse creditPhoto(JsonObject props) {
        String number = nonNull(string(props, "DocumentNumber")).trim();
        if (documentByNumber(number) == null && find(data.getAsJsonArray("tracking"), "Number", number) == null) {
            return error(200, "documentNotFound");
        }
        String image = nonNull(string(props, "ImageSource"));
        try {
            if (nonNull(string(props, "ImageName")).isEmpty() || java.util.Base64.getMimeDecoder().decode(image).length == 0) {
                return error(200, "badRequest");
            }
        } catch (IllegalArgumentException e) {
            return error(200, "badRequest");
        }
        return ok(new JsonArray());
    }

    /** A support message (the feedback form): kept and answered with its incident ticket; a document it names must be known. */
    private MockResponse feedback(JsonObject props) {
        String number = nonNull(string(props, "IntDocNumber")).trim();
        if (!number.isEmpty() && documentByNumber(number) == null && find(data.getAsJsonArray("tracking"), "Number", number) == null) {
            return error(200, "documentNotFound");
        }
        JsonObject message = copy(props);
        message.addProperty("IncidentTicketNumber", String.format(Locale.US, "CS-%06d", feedbackMessages.size() + 1));
        feedbackMessages.add(message);
        JsonObject result = new JsonObject();
        result.addProperty("IncidentTicketNumber", string(message, "IncidentTicketNumber"));
        return ok(one(result));
    }

    /** The international (MEN) documents of the phone (stub-data "menDocuments", by phone); none for a phone it does not list. */
    private JsonArray menDocuments(JsonObject props) {
        JsonObject byPhone = data.getAsJsonObject("menDocuments");
        String phone = digits(string(props, "Phone"));
        return byPhone.has(phone) ? copy(byPhone.getAsJsonArray(phone)) : new JsonArray();
    }

    /** The loyalty card's scores history (stub-data "turnover", by card number); none for a card it does not list. */
    private JsonArray turnover(JsonObject user) {
        JsonObject byCard = data.getAsJsonObject("turnover");
        String card = string(user, "LoyaltyCardNumber");
        return byCard.has(card) ? copy(byCard.getAsJsonArray(card)) : new JsonArray();
    }

    /** The data's codes as this user holds them: the documents they used each on; a code with a usesLimit locks once used up. */
    private JsonArray promoCodes(JsonObject user) {
        JsonArray codes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("promoCodes")) {
            JsonObject code = copy(element.getAsJsonObject());
            JsonArray documents = new JsonArray();
            for (JsonObject document : documentsByRef.values()) {
                if (string(user, "Phone").equals(string(document, "Owner"))
                        && string(code, "promoCode").equalsIgnoreCase(nonNull(string(document, "Promocode")))) {
                    documents.add(string(document, "IntDocNumber"));
                }
            }
            int limit = integer(code, "usesLimit", 0);
            code.remove("usesLimit");
            code.addProperty("isLocked", limit > 0 && documents.size() >= limit);
            code.addProperty("loyaltyCard", string(user, "LoyaltyCardNumber"));
            code.add("documents", documents);
            codes.add(code);
        }
        return codes;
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
            JsonObject item = copy(element.getAsJsonObject());
            // news without a date in the data file is dated at the time asked, its "DaysAgo" days before (a rubric lists
            // current news, which the app keeps) or then
            if (!item.has("Date")) {
                long daysAgo = item.has("DaysAgo") ? item.remove("DaysAgo").getAsLong() : 0;
                item.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))));
            }
            if (rubric == 0 || item.get("RubricId").getAsInt() == rubric) found.add(item);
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

    /** The route events of a tracked document, as stub-data.json's movements hold them. */
    private MockResponse movement(String number) {
        JsonObject movements = data.getAsJsonObject("movements");
        if (number == null || !movements.has(number.trim())) return error(200, "documentNotFound");
        JsonObject result = new JsonObject();
        result.addProperty("Number", number.trim());
        result.add("movement", copy(movements.getAsJsonObject(number.trim())));
        return ok(one(result));
    }

    // --- card payouts ---

    /** Opens a card payout: its id and the page where the user enters the card (the app's web view reads the result). */
    private JsonObject payout(JsonObject props) {
        String id = UUID.randomUUID().toString();
        JsonObject payout = new JsonObject();
        payout.addProperty("Ref", UUID.randomUUID().toString());
        payout.addProperty("Id", id);
        String number = string(props, "IntDocNumber");
        payout.addProperty("IntDocNumber", number != null ? number : String.valueOf(nextDocumentNumber++));
        payout.addProperty("Url", url() + "SecurePayment/card?Id=" + id + "&Phone=" + digits(string(props, "Phone")));
        return payout;
    }

    // --- document list, counterparty options, archive, courier orders ---

    /** The user's created documents dated (dd.MM.yyyy) from DateTimeFrom to DateTimeTo, as the list gives them. */
    private JsonArray documentList(JsonObject user, JsonObject props) {
        Date from = dotDate(string(props, "DateTimeFrom"));
        Date to = dotDate(string(props, "DateTimeTo"));
        JsonObject created = data.getAsJsonObject("statuses").getAsJsonObject("created");
        JsonArray result = new JsonArray();
        for (JsonObject document : documentsByRef.values()) {
            Date date = dotDate(string(document, "DateTime"));
            if (date == null || !string(user, "Phone").equals(string(document, "Owner"))
                    || from != null && date.before(from) || to != null && date.after(to)) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"Ref", "CitySender", "CityRecipient", "SenderAddress", "RecipientAddress",
                    "CargoType", "ServiceType", "PayerType", "PaymentMethod", "Weight", "Cost", "CostOnSite", "SeatsAmount",
                    "Description", "RecipientsPhone", "SendersPhone"}) {
                if (string(document, key) != null) item.addProperty(key, string(document, key));
            }
            String iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
            // the list dates the arrival as yyyy-MM-dd (save answers it as dd.MM.yyyy)
            Date arrival = dotDate(string(document, "EstimatedDeliveryDate"));
            if (arrival != null) item.addProperty("EstimatedDeliveryDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(arrival));
            item.addProperty("IntDocNumber", string(document, "IntDocNumber"));
            item.addProperty("Number", string(document, "IntDocNumber"));
            item.addProperty("DateTime", iso);
            item.addProperty("DateCreated", iso);
            item.addProperty("StateId", string(created, "StatusCode"));
            item.addProperty("StateName", string(created, "Status"));
            item.addProperty("CitySenderDescription", cityName(string(document, "CitySender")));
            item.addProperty("CityRecipientDescription", cityName(string(document, "CityRecipient")));
            item.addProperty("SenderAddressDescription", string(document, "SenderAddressDesc"));
            item.addProperty("RecipientAddressDescription", string(document, "RecipientAddressDesc"));
            item.addProperty("SecurePayment", "1".equals(string(document, "SecurePayment")) ? "1" : "0");
            // the list names the recipient's phone also as the contact's (InternetDocument reads "RecipientContactPhone")
            if (string(document, "RecipientsPhone") != null) item.addProperty("RecipientContactPhone", string(document, "RecipientsPhone"));
            if (postomat(string(document, "SenderAddress")) != null) {
                // handed in at a locker: its cell may be opened until the parcel is placed
                item.addProperty("ParcelFromPostomatStatus", "CellCanBeOpened");
            }
            result.add(item);
        }
        return result;
    }

    /** The sender's locker of the user's document: its Bluetooth address and the code that opens a cell (a new one for a bigger cell). */
    private MockResponse uploadCode(JsonObject user, JsonObject props) {
        for (JsonObject document : documentsByRef.values()) {
            if (!nonNull(string(props, "Number")).equals(string(document, "IntDocNumber"))
                    || !string(user, "Phone").equals(string(document, "Owner"))) continue;
            JsonObject locker = postomat(string(document, "SenderAddress"));
            if (locker == null) break;
            if (string(document, "UploadCode") == null || "1".equals(string(props, "BiggerCell"))) {
                document.addProperty("UploadCode", "*" + (100000 + random.nextInt(900000)) + "*" + string(document, "IntDocNumber") + "#");
            }
            JsonObject code = new JsonObject();
            code.addProperty("BluetoothMacAddress", string(locker, "BluetoothMacAddress"));
            code.addProperty("PostmachineName", string(locker, "Description"));
            code.addProperty("UploadCode", string(document, "UploadCode"));
            return ok(one(code));
        }
        return error(200, "documentNotFound");
    }

    /** The data file's warehouse with the ref when it is a parcel locker, else null. */
    private JsonObject postomat(String ref) {
        for (JsonElement element : data.getAsJsonArray("warehouses")) {
            JsonObject office = element.getAsJsonObject();
            if (office.has("BluetoothMacAddress") && nonNull(ref).equals(string(office, "Ref"))) return office;
        }
        return null;
    }

    /** The options of the user's own counterparty (a private person's, from the data file). */
    private MockResponse counterpartyOptions(JsonObject user, JsonObject props) {
        if (!nonNull(string(props, "Ref")).equals(string(user, "CounterpartyRef"))) {
            return error(200, "counterpartyNotFound");
        }
        return ok(one(copy(data.getAsJsonObject("counterpartyOptions").getAsJsonObject("PrivatePerson"))));
    }

    /** A page (Page, Limit) of the clients the user signed in from, newest first; info carries the total. */
    private MockResponse trustedDevices(JsonObject user, JsonObject props) {
        JsonArray all = user.has("TrustedDevices") ? user.getAsJsonArray("TrustedDevices") : new JsonArray();
        int limit = Math.max(1, (int) number(props, "Limit", 10));
        int from = (Math.max(1, (int) number(props, "Page", 1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1 - from; i >= 0 && page.size() < limit; i--) {
            page.add(copy(all.get(i)));
        }
        JsonObject total = new JsonObject();
        total.addProperty("totalCount", all.size());
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", page);
        for (String key : new String[]{"errors", "warnings", "errorCodes", "warningCodes", "infoCodes"}) body.add(key, new JsonArray());
        body.add("info", one(total));
        return response(200, body);
    }

    private MockResponse deleteTrustedDevice(JsonObject user, JsonObject props) {
        JsonArray all = user.has("TrustedDevices") ? user.getAsJsonArray("TrustedDevices") : new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (nonNull(string(props, "Ref")).equals(string(all.get(i).getAsJsonObject(), "Ref"))) {
                return ok(one(all.remove(i).getAsJsonObject()));
            }
        }
        return error(200, "deviceNotFound");
    }

    /** The user's own counterparty of the asked type; the stand-in knows private persons only. */
    private MockResponse counterparties(JsonObject user, JsonObject props) {
        if (!"PrivatePerson".equals(string(props, "CounterpartyType"))) {
            return error(200, "counterpartyNotFound");
        }
        JsonObject counterparty = new JsonObject();
        counterparty.addProperty("Ref", string(user, "CounterpartyRef"));
        counterparty.addProperty("Description", "Приватна особа");
        counterparty.addProperty("CounterpartyType", "PrivatePerson");
        return ok(one(counterparty));
    }

    /** A new contact person of the user's counterparty: kept with the user, answered with its ref. */
    private MockResponse contactPerson(JsonObject user, JsonObject props) {
        if (!nonNull(string(props, "Counterparty")).equals(string(user, "CounterpartyRef"))) {
            return error(200, "counterpartyNotFound");
        }
        JsonObject contact = copy(props);
        contact.addProperty("Ref", UUID.randomUUID().toString());
        contact.addProperty("Description", (nonNull(string(props, "LastName")) + " " + nonNull(string(props, "FirstName")) + " "
                + nonNull(string(props, "MiddleName"))).trim());
        if (!user.has("ContactPersons")) user.add("ContactPersons", new JsonArray());
        user.getAsJsonArray("ContactPersons").add(contact);
        return ok(one(copy(contact)));
    }

    /** A new address of a contact person of the user: kept with the user, answered with its ref and description. */
    private MockResponse contactAddress(JsonObject user, JsonObject props) {
        JsonObject address = copy(props);
        address.addProperty("Ref", UUID.randomUUID().toString());
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"streetDescription", "building", "apartment"}) {
            if (!nonNull(string(props, key)).isEmpty()) parts.add(string(props, key));
        }
        address.addProperty("Description", String.join(", ", parts));
        if (!user.has("Addresses")) user.add("Addresses", new JsonArray());
        user.getAsJsonArray("Addresses").add(address);
        JsonObject result = new JsonObject();
        result.addProperty("Ref", string(address, "Ref"));
        result.addProperty("Description", string(address, "Description"));
        return ok(one(result));
    }

    /** Names one of the user's payment cards (kept by ref with the user). */
    private MockResponse editCard(JsonObject user, JsonObject props) {
        String ref = nonNull(string(props, "Ref"));
        if (!user.has("Cards")) user.add("Cards", new JsonObject());
        user.getAsJsonObject("Cards").addProperty(ref, string(props, "Description"));
        JsonObject card = new JsonObject();
        card.addProperty("Ref", ref);
        card.addProperty("Description", string(props, "Description"));
        return ok(one(card));
    }

    /** Moves the numbers to the archive of the user's phone. */
    private JsonArray archive(JsonObject user, JsonObject props) {
        List<String> archived = archiveByPhone.computeIfAbsent(string(user, "Phone"), key -> new ArrayList<>());
        JsonArray result = new JsonArray();
        for (String number : documentNumbers(props)) {
            if (!archived.contains(number)) archived.add(0, number);
            JsonObject item = new JsonObject();
            item.addProperty("Number", number);
            result.add(item);
        }
        return result;
    }

    /** One page of the phone's archive, newest first, in the archive's shape [{result: [...]}]. */
    private JsonArray archivedDocuments(JsonObject props) {
        List<JsonObject> documents = new ArrayList<>();
        for (String number : archiveByPhone.getOrDefault(digits(string(props, "Phone")), new ArrayList<>())) {
            JsonObject status = status(number);
            JsonObject item = new JsonObject();
            item.addProperty("Number", number);
            item.addProperty("TrackingStatusCode", string(status, "StatusCode"));
            item.addProperty("TrackingStatusName", string(status, "Status"));
            item.addProperty("CitySenderDescription", string(status, "CitySender"));
            item.addProperty("CityRecipientDescription", string(status, "CityRecipient"));
            for (String key : new String[]{"CargoType", "ServiceType", "PayerType", "PaymentMethod", "SeatsAmount",
                    "DocumentWeight", "DocumentCost", "ScheduledDeliveryDate"}) {
                if (string(status, key) != null) item.addProperty(key, string(status, key));
            }
            documents.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("result", page(documents, integer(props, "Limit", 15), integer(props, "Page", 1)));
        return one(page);
    }

    /** Books a courier for the address and contact; the order's barcode is returned. */
    private MockResponse consolidateOrder(JsonObject user, JsonObject props) {
        if (nonNull(string(props, "AddressRef")).isEmpty() || nonNull(string(props, "Date")).isEmpty()) {
            return error(200, "badOrder");
        }
        JsonObject order = copy(props);
        order.addProperty("Barcode", String.valueOf(nextDocumentNumber++));
        order.addProperty("Owner", string(user, "Phone"));
        courierOrders.add(order);
        JsonObject result = new JsonObject();
        result.addProperty("Barcode", string(order, "Barcode"));
        return ok(one(result));
    }

    /** The courier's pick-up intervals in the city on the day (none on a day it does not deliver). */
    private JsonArray timeIntervals(JsonObject props) {
        JsonObject city = find(data.getAsJsonArray("cities"), "Ref", string(props, "CityRecipient"));
        Date day = dotDate(string(props, "DateTime"));
        if (city == null || day == null) {
            return new JsonArray();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return "1".equals(string(city, "Delivery" + weekday)) ? copy(data.getAsJsonArray("timeIntervals")) : new JsonArray();
    }

    private static Date dotDate(String date) {
        try {
            return date == null ? null : new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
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

    private static JsonObject ordersLists() {
        JsonObject orders = new JsonObject();
        orders.add("ReturnOrdersList", new JsonArray());
        orders.add("RedirectionOrdersList", new JsonArray());
        orders.add("ChangeEWOrdersList", new JsonArray());
        return orders;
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

    private static String namePart(JsonObject user, String key) {
        String part = nonNull(string(user, key)).trim();
        return part.isEmpty() ? "Відсутнє" : part;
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
