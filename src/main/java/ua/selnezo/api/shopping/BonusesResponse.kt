/*
 * Deserializable JSON-RPC style reply with client identifiers and a list of bonus entries, each
 * holding amount and type as strings; every field except id may be null.
 */
package ua.selnezo.api.shopping

import kotlinx.serialization.Serializable

@Serializable
data class BonusesResponse(
        val id: String,
        val jsonrpc: String?,
        val result: Result?
) {

    @Serializable
    data class Result(
            val bonuses: List<BonusDetail>?,
            val cid: String?,
            val shoppingClientId: String?
    ) {
        @Serializable
        data class BonusDetail(
                val amount: String?,
                val type: String?
        )
    }

    companion object {
        const val COUNT_TYPE = "BOXYCK"
    }

}
