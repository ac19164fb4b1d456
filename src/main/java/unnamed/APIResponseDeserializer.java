package unnamed;

import java.lang.reflect.Type;

import ua.selnezo.api.APIResponse;

public class APIResponseDeserializer implements JsonDeserializer
{
    @Override
    public APIResponse deserialize(final JsonElement2 json, final Type type, final DeserializationContext context) {
        // Non-object JSON yields null instead of a response object.
        if (json != null && !json.isObject()) {
            return null;
        }
        final APIResponse apiResponse = new APIResponse();
        final JsonParams params = json.getAsObject();
        // Absent keys leave the corresponding APIResponse field at its default.
        if (params.has("success")) {
            apiResponse.success = params.get("success").getAsBoolean();
        }
        if (params.has("data")) {
            final JsonElement2 dataElement = params.get("data");
            if (dataElement != null) {
                if (dataElement.isArray()) {
                    apiResponse.data = dataElement.getAsArray();
                }
                else {
                    // A single object is wrapped in a one-element array, so data is always
                    // array-shaped.
                    final JsonArray data = new JsonArray();
                    data.add(dataElement.getAsObject());
                    apiResponse.data = data;
                }
            }
        }
        if (params.has("errors")) {
            // errors, translatedErrors and errorCodes are converted to String[] through the shared
            // API Gson instance.
            apiResponse.setErrors((String[])GsonUtils.apiGson.fromJson(params.get("errors").getAsArray(), String[].class));
        }
        if (params.has("translatedErrors")) {
            apiResponse.setTranslatedErrors((String[])GsonUtils.apiGson.fromJson(params.get("translatedErrors").getAsArray(), String[].class));
        }
        if (params.has("errorCodes")) {
            apiResponse.setErrorCodes((String[])GsonUtils.apiGson.fromJson(params.get("errorCodes").getAsArray(), String[].class));
        }
        // warningCodes is taken only when it is an array; otherwise it stays unset.
        if (params.has("warningCodes") && params.get("warningCodes").isArray()) {
            apiResponse.warningCodes = params.get("warningCodes").getAsArray();
        }
        if (params.has("warnings")) {
            // warnings is stored raw, whatever its JSON shape.
            apiResponse.warnings = params.get("warnings");
        }
        if (params.has("info")) {
            final JsonElement2 infoElement = params.get("info");
            if (infoElement != null && infoElement.isArray()) {
                apiResponse.info = infoElement.getAsArray();
            }
            else {
                // A non-array info value is wrapped, then converted with toArray, unlike data,
                // which keeps the JsonArray.
                final JsonArray info = new JsonArray();
                info.add(infoElement.getAsObject());
                apiResponse.info = info.toArray();
            }
        }
        if (params.has("infoCodes")) {
            final JsonElement2 infoCodesElement = params.get("infoCodes");
            if (infoCodesElement != null && infoCodesElement.isArray()) {
                apiResponse.infoCodes = infoCodesElement.getAsArray();
            }
            else {
                final JsonArray infoCodes = new JsonArray();
                infoCodes.add(infoCodesElement.getAsObject());
                apiResponse.infoCodes = infoCodes.toArray();
            }
        }
        return apiResponse;
    }
}
