/*
 * Gson deserializer that turns a JSON object into an APIResponse, copying each recognised key only
 * when it is present, so absent keys keep whatever defaults APIResponse sets. The data, info and
 * infoCodes values are normalised to JSON arrays. The three error lists are parsed into String
 * arrays through GsonUtils.apiGson, and warnings is kept as the raw element.
 */
package unnamed;

import java.lang.reflect.Type;

import ua.selnezo.api.APIResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class APIResponseDeserializer implements JsonDeserializer
{
    @Override
    public APIResponse deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        // Any JSON value that is not an object, such as a bare array or a string, yields null
        // instead of a response.
        if (json != null && !json.isJsonObject()) {
            return null;
        }
        final APIResponse apiResponse = new APIResponse();
        final JsonObject params = json.getAsJsonObject();
        if (params.has("success")) {
            apiResponse.success = params.get("success").getAsBoolean();
        }
        if (params.has("data")) {
            final JsonElement dataElement = params.get("data");
            // A JSON null under data leaves the field unset rather than storing an array that
            // holds a null.
            if (dataElement != null && !dataElement.isJsonNull()) {
                if (dataElement.isJsonArray()) {
                    apiResponse.data = dataElement.getAsJsonArray();
                }
                else {
                    // A single value is wrapped in a one-element array, so data is always
                    // array-shaped.
                    final JsonArray data = new JsonArray();
                    data.add(dataElement);
                    apiResponse.data = data;
                }
            }
        }
        if (params.has("errors")) {
            // Parsed through the shared apiGson instance, so input such as ["a","b"] becomes a
            // two-element String array that is handed to the setter.
            apiResponse.setErrors(GsonUtils.apiGson.fromJson(params.get("errors"), String[].class));
        }
        if (params.has("translatedErrors")) {
            apiResponse.setTranslatedErrors(GsonUtils.apiGson.fromJson(params.get("translatedErrors"), String[].class));
        }
        if (params.has("errorCodes")) {
            apiResponse.setErrorCodes(GsonUtils.apiGson.fromJson(params.get("errorCodes"), String[].class));
        }
        // Unlike info and infoCodes, a warningCodes value that is not an array is dropped rather
        // than wrapped.
        if (params.has("warningCodes") && params.get("warningCodes").isJsonArray()) {
            apiResponse.warningCodes = params.get("warningCodes").getAsJsonArray();
        }
        if (params.has("warnings")) {
            // Stored as the raw element in whatever shape the server sent.
            apiResponse.warnings = params.get("warnings");
        }
        if (params.has("info")) {
            final JsonElement infoElement = params.get("info");
            // An array is kept as is, JSON null is skipped, and any other single value is wrapped,
            // so "x" becomes ["x"].
            if (infoElement != null && infoElement.isJsonArray()) {
                apiResponse.info = infoElement.getAsJsonArray();
            }
            else if (!infoElement.isJsonNull()) {
                final JsonArray info = new JsonArray();
                info.add(infoElement);
                apiResponse.info = info.getAsJsonArray();
            }
        }
        if (params.has("infoCodes")) {
            final JsonElement infoCodesElement = params.get("infoCodes");
            // Same rule as info: an array is kept, null is skipped, and a lone value is wrapped in
            // a one-element array.
            if (infoCodesElement != null && infoCodesElement.isJsonArray()) {
                apiResponse.infoCodes = infoCodesElement.getAsJsonArray();
            }
            else if (!infoCodesElement.isJsonNull()) {
                final JsonArray infoCodes = new JsonArray();
                infoCodes.add(infoCodesElement);
                apiResponse.infoCodes = infoCodes.getAsJsonArray();
            }
        }
        return apiResponse;
    }
}
