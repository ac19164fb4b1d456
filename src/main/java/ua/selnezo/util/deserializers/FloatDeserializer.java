/*
 * Reads Float fields leniently with Gson. A null element or empty text gives 0f. Text rejected by
 * Float.parseFloat is printed as a stack trace and also gives 0f, so a malformed number does not
 * abort deserialization.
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
 * Deserializes Float values.
 * <p/>
 */
public class FloatDeserializer implements JsonDeserializer<Float> {

    private static final String TAG = FloatDeserializer.class.getSimpleName();

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json == null) {
            return 0f;
        }

        // Reading the element as text accepts both a JSON number 1.5 and a string "1.5".
        String integerAsString = json.getAsString();

        if (TextUtils.isEmpty(integerAsString)) {
            return 0f;
        }

        float returnValue = 0f;
        try {
            returnValue = Float.parseFloat(integerAsString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
