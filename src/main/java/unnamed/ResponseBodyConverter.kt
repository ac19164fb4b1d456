/*
 * Retrofit converter that turns each HTTP response body into an object by handing it, together
 * with the loader, to the deserializer.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter(
	private val loader: DataProvider,
	private val serializer: BodyDeserializer
) : Converter<ResponseBody, Any> {
	fun convertBody(value: ResponseBody): Any = serializer.deserialize(loader, value)
	
	override fun convert(value: ResponseBody) = convertBody(value)
}
