package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.api.places.Place;

/**
 * Reads a place with the plain Gson; its distance is computed later from the user's location.
 */
public class PlaceTypeAdapter implements JsonDeserializer<Place> {

    @Override
    public Place deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GsonUtils.defaultGson.fromJson(json, Place.class);
    }
}
