@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CloseAdsRequest.Serializer::class)
class CloseAdsRequest :
JsonRpcMessage {

val params: CloseParams

val uuid: String

/**
 * Code-built requests always carry method "close"; the serialization constructor instead takes
 * method from input.
 */
constructor(params: CloseParams, uuid: String) : super("close") {
this.params = params
this.uuid = uuid
}

// Required elements: method (bit 0), params (bit 2) and id (bit 3); jsonrpc is optional.
constructor(
seen1: Int,
method: String?,
jsonRpc: String?,
params: CloseParams?,
uuid: String?,
serializationConstructorMarker: Any?
) : super(method ?: "close") {
if (13 != (seen1 and 13)) throwMissingFieldException(seen1, 13, Serializer.descriptor)
// Non-null here because the seen1 check above already threw if params or id was
// missing.
this.params = params!!
this.uuid = uuid!!
}

/**
 * Compares only params and uuid; method and jsonrpc are ignored, matching hashCode.
 */
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is CloseAdsRequest) return false
if (params != other.params) return false
if (uuid != other.uuid) return false
return true
}
override fun hashCode(): Int {
var result = params.hashCode()
result = 31 * result + uuid.hashCode()
return result
}
override fun toString(): String {
return "CloseAdsRequest(params=$params, uuid=$uuid)"
}

companion object {
fun writeSelf(self: CloseAdsRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
// Base fields fill indices 0 and 1, so params and id must follow at 2 and 3.
output.encodeStringElement(serialDesc, 0, self.method)
output.encodeStringElement(serialDesc, 1, self.jsonRpc)
output.encodeSerializableElement(serialDesc, 2, CloseParams.serializer(), self.params)
output.encodeStringElement(serialDesc, 3, self.uuid)
}
fun serializer(): KSerializer<CloseAdsRequest> = Serializer
}

object Serializer : GeneratedSerializer<CloseAdsRequest> {
/**
 * Element order fixes the indices and seen bits: method 1, jsonrpc 2, params 4, id 8. The JSON key
 * "id" maps to uuid.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ua.selnezo.ads.data.remote.CloseAdsRequest", this, 4).apply {
  addElement("method", false)
  addElement("jsonrpc", true)
  addElement("params", false)
  addElement("id", false)
}

/**
 * Must list serializers in the same order as the descriptor elements.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
  StringSerializer,
  StringSerializer,
  CloseParams.serializer(),
  StringSerializer
)

override fun deserialize(decoder: Decoder): CloseAdsRequest {
val gf = descriptor
val rn1 = decoder.beginStructure(gf)

var method: String? = null
var jsonrpc: String? = null
var params: CloseParams? = null
var uuid: String? = null
var field = 0

if (rn1.decodeSequentially()) {
     method = rn1.decodeStringElement(gf, 0)
     jsonrpc = rn1.decodeStringElement(gf, 1)
     params = rn1.decodeSerializableElement(gf, 2, CloseParams.serializer())
field = field or 4

     uuid = rn1.decodeStringElement(gf, 3)
field = field or 8
// Sequential mode reads all four elements, so field ends as 15.
field = field or 3
} else while (true) {
when (val i = rn1.decodeElementIndex(gf)) {
CompositeDecoder.DECODE_DONE -> break
0 -> {
method = rn1.decodeStringElement(gf, 0)
field = field or 1
}
1 -> {
jsonrpc = rn1.decodeStringElement(gf, 1)
field = field or 2
}
2 -> {
// Passing the earlier params lets a repeated key decode onto the previous value.
params = rn1.decodeSerializableElement(gf, 2, CloseParams.serializer(), params)
field = field or 4
}
3 -> {
uuid = rn1.decodeStringElement(gf, 3)
field = field or 8
}
else -> throw UnknownFieldException(i)
}
}
rn1.endStructure(gf)

return CloseAdsRequest (
  method = method,
  jsonRpc = jsonrpc,
  params = params,
  uuid = uuid,
  seen1 = field,
  serializationConstructorMarker = null
   )
}

override fun serialize(encoder: Encoder, value: CloseAdsRequest) {
val gf = descriptor
val sn1 = encoder.beginStructure(gf)
CloseAdsRequest.writeSelf(value, sn1, gf)
sn1.endStructure(gf)
}
}

}
