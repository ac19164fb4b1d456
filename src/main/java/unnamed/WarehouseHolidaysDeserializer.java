package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.data.WarehouseHolidays;

/**
 * Reads a warehouse's holiday schedule with the plain Gson, outside the API adapters.
 */
public class WarehouseHolidaysDeserializer implements JsonDeserializer<WarehouseHolidays> {

    @Override
    public WarehouseHolidays deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GsonUtils.defaultGson.fromJson(json, WarehouseHolidays.class);
    }
}
