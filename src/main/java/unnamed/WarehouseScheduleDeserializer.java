package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.db.model.WarehouseScheduleNew;

/**
 * Reads a week schedule and gives it its key, made from the days, before it is stored.
 */
public class WarehouseScheduleDeserializer implements JsonDeserializer<WarehouseScheduleNew> {

    @Override
    public WarehouseScheduleNew deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        WarehouseScheduleNew data = GsonUtils.defaultGson.fromJson(json, WarehouseScheduleNew.class);
        if (data != null) {
            data.initKey();
        }
        return data;
    }
}
