/*
 * Holds shared Gson instances and static helpers that turn JSON text or trees into model objects,
 * and model objects into JSON trees. Reading goes through apiGson, which skips fields declared in
 * io.realm packages, writes nulls, and applies custom number and model adapters. The extract
 * helpers decode each JsonArray element and keep one string. The toJsonTree helpers build a
 * throwaway Gson on each call with their own field exclusions.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import ua.selnezo.api.APIResponse;
import ua.selnezo.api.places.Place;
import ua.selnezo.data.ConsolidateOrder;
import ua.selnezo.data.FeedbackResponse;
import ua.selnezo.data.UnclosedDocumentsByPhone;
import ua.selnezo.data.WarehouseHolidays;
import ua.selnezo.data.ordered_bundle.HistoryBundle;
import ua.selnezo.data.ordered_bundle.NPOrderedBundle;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.SettlmentAddressData;
import ua.selnezo.db.model.WarehouseScheduleNew;
import ua.selnezo.util.deserializers.DoubleDeserializer;
import ua.selnezo.util.deserializers.FloatDeserializer;
import ua.selnezo.util.deserializers.IntegerDeserializer;

public abstract class JsonParser {

    /**
     * Plain Gson with library defaults: no custom adapters, and null fields are left out when
     * writing.
     */
    public static final Gson defaultGson = new Gson();
    /**
     * Each registered adapter matches only the exact type given, so a subclass of a listed model
     * is mapped by reflection. The primitive and boxed forms of int, float and double share one
     * deserializer each.
     */
    public static final Gson apiGson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    Package pkg = f.getDeclaringClass().getPackage();
// When getPackage returns null, String.valueOf yields "null", which passes neither test below, so
// the field is kept.
String pkgName = (pkg == null) ? String.valueOf(pkg) : pkg.getName();
                    // FieldAttributes names the declaring class, so fields inherited from a
                    // superclass in an io.realm package are skipped as well.
                    return pkgName.startsWith("io.realm") || pkgName.contains("io.realm");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No whole class is skipped; filtering works on fields only.
                    return false;
                }
            })
            .serializeNulls()
            .registerTypeAdapter(int.class, new IntegerDeserializer())
            .registerTypeAdapter(Integer.class, new IntegerDeserializer())
            .registerTypeAdapter(float.class, new FloatDeserializer())
            .registerTypeAdapter(Float.class, new FloatDeserializer())
            .registerTypeAdapter(double.class, new DoubleDeserializer())
            .registerTypeAdapter(Double.class, new DoubleDeserializer())
            .registerTypeAdapter(Place.class, new PlaceTypeAdapter())
            .registerTypeAdapter(HistoryBundle.class, new HistoryBundleDeserializer())
            .registerTypeAdapter(NPOrderedBundle.class, new NPOrderedBundleDeserializer())
            .registerTypeAdapter(APIResponse.class, new APIResponseDeserializer())
            .registerTypeAdapter(WarehouseHolidays.class, new WarehouseHolidaysDeserializer())
            .registerTypeAdapter(WarehouseScheduleNew.class, new WarehouseScheduleDeserializer())
            .registerTypeAdapter(SettlmentAddressData.class, new SettlmentAddressDeserializer())
            .registerTypeAdapter(SafeServiceData.class, new SafeServiceDataDeserializer())
            .registerTypeAdapter(RedeliveryPaymentCard.class, new RedeliveryPaymentCardDeserializer())
            .create();

    /**
     * Only primitive int, float and double get the custom deserializers here; boxed Integer, Float
     * and Double use Gson's built-in handling, unlike apiGson.
     */
    public static final Gson serializeNullsGson = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(int.class, new IntegerDeserializer())
            .registerTypeAdapter(float.class, new FloatDeserializer())
            .registerTypeAdapter(double.class, new DoubleDeserializer())
            .create();

    public static Gson getApiGson() {
        return apiGson;
    }

    /**
     * The Type overloads accept generic types built with TypeToken, which a Class cannot express.
     */
    public static <T> T fromJsonElement(JsonElement jsonElement, Type type) {
        return apiGson.fromJson(jsonElement, type);
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> type) {
        return apiGson.fromJson(jsonElement, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return apiGson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return apiGson.fromJson(json, type);
    }

    /**
     * If the type makes Gson produce anything other than an ArrayList, the return fails with
     * ClassCastException.
     */
    public static <T> ArrayList<T> fromJsonList(JsonArray list, Type type) {
        return apiGson.fromJson(list, type);
    }

    public static ArrayList<String> extractBarcodes(JsonArray list) {
        ArrayList<String> barcodes = new ArrayList<>();
        Type type = TypeToken.get(UnclosedDocumentsByPhone.class).getType();
        // One barcode per element, in array order; an empty array gives an empty list.
        for (int i = 0; i < list.size(); i++) {
            UnclosedDocumentsByPhone udbp = apiGson.fromJson(list.get(i), type);
            barcodes.add(udbp.getBarcode());
        }
        return barcodes;
    }

    public static String extractConsolidateBarcode(JsonArray array) {
        String barcode = null;
        Type type = TypeToken.get(ConsolidateOrder.class).getType();
        // Each pass overwrites barcode, so the last element wins; e.g. for two orders the first
        // one's barcode is discarded, and an empty array returns null.
        for (int i = 0; i < array.size(); i++) {
            ConsolidateOrder consolidateOrder = apiGson.fromJson(array.get(i), type);
            barcode = consolidateOrder.getBarcode();
        }
        return barcode;
    }

    public static String extractIncidentTicketNumber(JsonArray params) {
        Type type = TypeToken.get(FeedbackResponse.class).getType();
        String responseTicketNumber = null;
        // As in extractConsolidateBarcode, only the last element's ticket number is returned, or
        // null for an empty array.
        for (int i = 0; i < params.size(); i++) {
            FeedbackResponse response = apiGson.fromJson(params.get(i), type);
            responseTicketNumber =  response.getIncidentTicketNumber();
        }
        return responseTicketNumber;
    }

    /**
     * A new builder is made on every call, so nothing is shared between calls; the flag
     * excludes protected fields besides static ones, like skipProtectedField in
     * ParseHelper.toJsonWithSkipField.
     */
    public static JsonElement toJsonTreeVersioned(Object src, Type type, boolean skipProtectedFields) {
        Gson gson;
        // excludeFieldsWithModifiers replaces Gson's default exclusion of transient and static
        // fields, so transient fields are written here. These builders have neither apiGson's
        // adapters nor serializeNulls, so null fields are omitted.
        if (skipProtectedFields)
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create();
        else
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
        return gson.toJsonTree(src, type);
    }

    /**
     * Same as toJsonTreeVersioned, but with pretty printing.
     */
    public static JsonElement toJsonTreeFormatted(Object src, Type type, boolean skipProtectedFields) {
        Gson gson;
        // Same modifier rules as toJsonTreeVersioned, so transient fields are included here too.
        if (skipProtectedFields)
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).setPrettyPrinting().create();
        else
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).setPrettyPrinting().create();
        return gson.toJsonTree(src, type);
    }
}
