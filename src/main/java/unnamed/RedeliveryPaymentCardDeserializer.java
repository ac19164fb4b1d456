package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.db.model.RedeliveryPaymentCard;

/**
 * Reads a redelivery card and makes sure it has a key (CardRef) before it is stored.
 */
public class RedeliveryPaymentCardDeserializer implements JsonDeserializer<RedeliveryPaymentCard> {

    @Override
    public RedeliveryPaymentCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RedeliveryPaymentCard data = GsonUtils.defaultGson.fromJson(json, RedeliveryPaymentCard.class);
        if (data != null) {
            data.fixCardRefIfNeed();
        }
        return data;
    }
}
