/*
 * Gson-mapped message with date, text and a raw Push JSON object, which the methods parse into
 * OnlineMessagePush again on each call.
 */
package ua.selnezo.data

import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class OnlineMessage (
    @SerializedName("DateTime") var date: String?,
    @SerializedName("Text") var text: String?,
    @SerializedName("Push") var bundle: JsonObject?
) {

    /**
     * Turns bundle back into JSON text and parses it; any exception, or a null bundle, yields
     * null.
     */
    fun getPush(): OnlineMessagePush? {

        return try {
            val listType: Type = object : TypeToken<OnlineMessagePush?>() {}.type
            Gson().fromJson("$bundle", listType)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    fun getType(): OnlineMessagePushProductType {

        return getPush()?.type ?: OnlineMessagePushProductType.OTHERS
    }

    /**
     * Prefers a non-empty number, then non-empty expressWaybills, else returns an empty string.
     */
    fun getNumber(): String {

        return if (!getPush()?.number.isNullOrEmpty()){
            getPush()?.number!!
        }else if (!getPush()?.expressWaybills.isNullOrEmpty()){
            getPush()?.expressWaybills!!
        }else{ ""
        }
    }
}
