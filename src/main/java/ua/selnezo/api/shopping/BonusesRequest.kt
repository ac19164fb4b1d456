/*
 * Builds a JSON-RPC 2.0 findBonusAccount call; every field has a default, so BonusesRequest()
 * alone forms a complete request.
 */
package ua.selnezo.api.shopping

import kotlinx.serialization.Serializable

@Serializable
data class BonusesRequest(
    val id: String = "test",
    val jsonrpc: String = "2.0",
    val method: String = "findBonusAccount",
    val params: Params? = Params(),
) {

    @Serializable
    data class Params(
        val randomValue: Boolean? = null,
    )
}
