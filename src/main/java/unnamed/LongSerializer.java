package unnamed;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import com.google.gson.JsonElement;

/**
 * DEFAULT keeps the Long as a number, and STRING writes its decimal text. Both turn null into
 * JsonNull.INSTANCE.
 */
public enum LongSerializer {
    DEFAULT() {
        @Override
        public JsonElement serialize(Long value) {
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            return new JsonPrimitive(value);
        }
    },
    STRING() {
        @Override
        public JsonElement serialize(Long value) {
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            return new JsonPrimitive(value.toString());
        }
    };

    public abstract JsonElement serialize(Long value);
}
