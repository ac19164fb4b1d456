/*
 * Base for serializable JSON-RPC messages with a method name and version "2.0".
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
abstract class JsonRpcMessage(val method: String) {
    val jsonRpc = "2.0"
}
