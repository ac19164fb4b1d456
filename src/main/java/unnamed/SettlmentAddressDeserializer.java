package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.db.model.SettlmentAddressData;

/**
 * Reads the address data of a document and gives it its key before it is stored.
 */
public class SettlmentAddressDeserializer implements JsonDeserializer<SettlmentAddressData> {

    @Override
    public SettlmentAddressData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SettlmentAddressData data = GsonUtils.defaultGson.fromJson(json, SettlmentAddressData.class);
        if (data != null) {
            data.initKey();
        }
        return data;
    }
}
