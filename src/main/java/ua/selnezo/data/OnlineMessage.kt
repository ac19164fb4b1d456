package ua.selnezo.data

import java.lang.reflect.Type
import unnamed.ApiFieldName
import unnamed.JsonCodec
import unnamed.JsonParams
import unnamed.ReifiedType

data class OnlineMessage (
    @ApiFieldName("DateTime") var date: String?,
    @ApiFieldName("Text") var text: String?,
    @ApiFieldName("Push") var bundle: JsonParams?
) {

    fun getPush(): OnlineMessagePush? {

        // Any parse failure yields null, so callers treat a malformed push as absent.
        return try {
            val listType: Type = object : ReifiedType<OnlineMessagePush?>() {}.type
            // The bundle is turned into its string form and parsed again as a push.
            JsonCodec().fromJson("$bundle", listType)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    fun getType(): OnlineMessagePushProductType {

        // A missing or unparsable push falls back to OTHERS.
        return getPush()?.type ?: OnlineMessagePushProductType.OTHERS
    }

    fun getNumber(): String {

        // Uses the push number first, then express waybills, otherwise an empty string.
        return if (!getPush()?.number.isNullOrEmpty()){
            getPush()?.number!!
        }else if (!getPush()?.expressWaybills.isNullOrEmpty()){
            getPush()?.expressWaybills!!
        }else{ ""
        }
    }
}
