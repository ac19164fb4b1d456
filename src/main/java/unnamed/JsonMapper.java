package unnamed;

import com.google.gson.JsonElement;

import ua.selnezo.data.PollRequest;

/**
 * {@link JsonParser}'s helpers plus the poll request kept in preferences as JSON.
 */
public abstract class JsonMapper extends JsonParser {

    public static String toJson(Object src) {
        return apiGson.toJson(src);
    }

    public static PollRequest fromJson(String pollRequestJson) {
        return apiGson.fromJson(pollRequestJson, PollRequest.class);
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return apiGson.fromJson(json, type);
    }
}
