package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.data.ordered_bundle.NPBundleDate;
import ua.selnezo.data.ordered_bundle.NPOrderedBundle;

/**
 * Reads a bundle and fills the dateLong of its activation and expiry dates from their text, so
 * bundles can be sorted by activation date.
 */
public class NPOrderedBundleDeserializer implements JsonDeserializer<NPOrderedBundle> {

    @Override
    public NPOrderedBundle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null) {
            return null;
        }
        NPOrderedBundle data = new Gson().fromJson(json, NPOrderedBundle.class);
        if (data != null) {
            setDateLong(data.getActivationDate());
            setDateLong(data.getExpiryDate());
        }
        return data;
    }

    private static void setDateLong(NPBundleDate date) {
        if (date != null) {
            date.setDateLong(DateFormatUtils.parseDateTimeMillis(date.getDate()));
        }
    }
}
