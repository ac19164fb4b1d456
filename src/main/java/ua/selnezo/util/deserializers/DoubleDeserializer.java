/*
 * Reads Double fields leniently with Gson. A null element or empty text gives 0.0. Text rejected
 * by Double.parseDouble is printed as a stack trace and also gives 0.0, so a malformed number does
 * not abort deserialization.
 */
package ua.selnezo.util.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * <p/>
 * Deserializes Double values.
 * <p/>
 */
public class DoubleDeserializer implements JsonDeserializer<Double> {

    private static final String TAG = DoubleDeserializer.class.getSimpleName();

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json == null) {
            return 0.0;
        }

        // Reading the element as text accepts both a JSON number 2.5 and a string "2.5".
        String doubleAsString = json.getAsString();

        if (TextUtils.isEmpty(doubleAsString)) {
            return 0.0;
        }

        double returnValue = 0;
        try {
            returnValue = Double.parseDouble(doubleAsString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
