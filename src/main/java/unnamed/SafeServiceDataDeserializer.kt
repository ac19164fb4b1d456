/*
 * Parses a JSON element into SafeServiceData with the shared default Gson instance, then calls
 * initKey on the result before returning it.
 */
package unnamed

import java.lang.reflect.Type

import ua.selnezo.db.model.SafeServiceData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class SafeServiceDataDeserializer : JsonDeserializer<SafeServiceData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SafeServiceData {
        // Ignores the passed-in context and parses with GsonUtils.defaultGson.
        val data = GsonUtils.defaultGson.fromJson(json, SafeServiceData::class.java)
        data.initKey()
        return data
    }
}
