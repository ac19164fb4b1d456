package unnamed;

import com.google.gson.JsonElement;

/**
 * DEFAULT keeps the Long as a number, and STRING writes its decimal text. Both turn null into
 * NullValue.INSTANCE.
 */
public enum LongSerializer {
    DEFAULT() {
        @Override
        public JsonElement serialize(Long value) {
            if (value == null) {
                return NullValue.INSTANCE;
            }
            return new PrimitiveValue(value);
        }
    },
    STRING() {
        @Override
        public JsonElement serialize(Long value) {
            if (value == null) {
                return NullValue.INSTANCE;
            }
            return new PrimitiveValue(value.toString());
        }
    };

    public abstract JsonElement serialize(Long l);
}
