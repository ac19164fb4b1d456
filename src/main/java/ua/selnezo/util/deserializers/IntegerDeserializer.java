/*
 * Reads Integer fields leniently with Gson. A null element or empty text gives 0. Text rejected by
 * Integer.parseInt, such as "1.5" or values beyond the int range, is printed as a stack trace and
 * also gives 0.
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
 * Deserializes Integer values.
 * <p/>
 */
public class IntegerDeserializer implements JsonDeserializer<Integer> {

    private static final String TAG = IntegerDeserializer.class.getSimpleName();

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json == null) {
            return 0;
        }

        // Reading the element as text accepts both a JSON number 7 and a string "7".
        String integerAsString = json.getAsString();

        if (TextUtils.isEmpty(integerAsString)) {
            return 0;
        }

        int returnValue = 0;
        try {
            returnValue = Integer.parseInt(integerAsString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
