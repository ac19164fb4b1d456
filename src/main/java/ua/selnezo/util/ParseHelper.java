/*
 * Holds one shared Gson, configured for Realm-backed models and the app's numeric parsing, plus
 * helpers that deserialize JsonArray responses element by element. The shared instance skips
 * fields declared by RealmModel, pretty-prints its output and reads a JSON string array into a
 * RealmList of RealmString. It also routes primitive int, float and double through the custom
 * deserializers. The parse methods and both fromJson overloads use this instance.
 * toJsonWithSkipField instead builds its own Gson without any of that configuration.
 */
package ua.selnezo.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import ua.selnezo.data.ConsolidateOrder;
import ua.selnezo.data.FeedbackResponse;
import ua.selnezo.db.RealmString;
import ua.selnezo.db.UnclosedDocumentsByPhone;
import ua.selnezo.util.deserializers.DoubleDeserializer;
import ua.selnezo.util.deserializers.FloatDeserializer;
import ua.selnezo.util.deserializers.IntegerDeserializer;

public class ParseHelper {

    /**
     * The exact generic type the list adapter is registered for, so it applies only to values
     * declared as RealmList<RealmString>.
     */
    private static final Type token = new TypeToken<RealmList<RealmString>>() {
    }.getType();

    public final static Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return (f.getDeclaringClass().equals(RealmModel.class));
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .setPrettyPrinting()
            .registerTypeAdapter(token, new TypeAdapter<RealmList<RealmString>>() {
                @Override
                public void write(JsonWriter out, RealmList<RealmString> value) throws IOException {
                }

                @Override
                public RealmList<RealmString> read(JsonReader in) throws io.realm.internal.IOException, IOException {
                    // Expects a JSON array and reads each entry as a string into a new
                    // RealmString, keeping the order. A non-array token makes beginArray throw.
                    RealmList<RealmString> list = new RealmList<RealmString>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(new RealmString(in.nextString()));
                    }
                    in.endArray();
                    return list;
                }
            })
            .registerTypeAdapter(int.class, new IntegerDeserializer())
            .registerTypeAdapter(float.class, new FloatDeserializer())
            .registerTypeAdapter(double.class, new DoubleDeserializer())
            .create();

    public static ArrayList<String> parseClosedUnclosedDocumentsByPhone(JsonArray json) {

        final ArrayList<String> parsedBarcodes = new ArrayList<>();

        final Type typeToken = TypeToken.get(UnclosedDocumentsByPhone.class).getType();

        // Adds one barcode per array element, in order; an empty array gives an empty list.
        for (int i = 0; i < json.size(); i++) {

            final UnclosedDocumentsByPhone unclosedDocumentsByPhone = gson.fromJson(json.get(i), typeToken);
            parsedBarcodes.add(unclosedDocumentsByPhone.getBarcode());
        }
        return parsedBarcodes;
    }

    public static String parseConsolidateOrder(JsonArray json) {

        String number = null;
        final Type typeToken = TypeToken.get(ConsolidateOrder.class).getType();

        // Each element overwrites number, so only the last element's barcode is returned, and null
        // for an empty array.
        for (int i = 0; i < json.size(); i++) {

            final ConsolidateOrder consolidateOrder = gson.fromJson(json.get(i), typeToken);
            number = consolidateOrder.getBarcode();
        }
        return number;
    }

    public static String parseFeedbackResponse(JsonArray json) {

        String number = null;
        final Type typeToken = TypeToken.get(FeedbackResponse.class).getType();

        // Uses the same last-wins loop as parseConsolidateOrder: the result is the last element's
        // ticket number, or null when the array is empty.
        for (int i = 0; i < json.size(); i++) {

            final FeedbackResponse feedbackResponse = gson.fromJson(json.get(i), typeToken);
            number = feedbackResponse.getIncidentTicketNumber();
        }

        return number;
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader jsonReader, Type typeOfT) {
        return gson.fromJson(jsonReader, typeOfT);
    }

    public static JsonElement toJsonWithSkipField(Object src, Type typeOfSrc, boolean skipProtectedField) {

        // excludeFieldsWithModifiers replaces Gson's default exclusion of transient and static
        // fields, so transient fields are serialized here. A new Gson is built on every call.
        if (skipProtectedField) {
            Gson gsonWithSkip = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC)
                    .create();
            return gsonWithSkip.toJsonTree(src, typeOfSrc);
        } else {
            Gson gsonWithSkip = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .create();
            return gsonWithSkip.toJsonTree(src, typeOfSrc);
        }
    }
}
