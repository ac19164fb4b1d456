/*
 * Decides whether a Realm object may be stored. A StatusDocuments object passes only when its
 * parsed status code is neither 2 nor 3 and DocumentUtils2 does not report it as delivered with
 * full access. Every other object passes.
 */
package ua.selnezo.db

import io.realm.RealmObject

import ua.selnezo.db.model.StatusDocuments

import unnamed.DocumentUtils2
import unnamed.StatusCodeUtils

interface StoreFilter {
    fun isAllowed(item: RealmObject): Boolean

    object Default: StoreFilter {
        private val RESTRICTED_STATUSES = setOf(2, 3)

        override fun isAllowed(item: RealmObject): Boolean {
            // The smart cast narrows item to StatusDocuments, so this call goes to the private
            // overload rather than recursing.
            return if (item is StatusDocuments) {
                isAllowed(item)
            } else {
                true
            }
        }

        private fun isAllowed(statusDocuments: StatusDocuments): Boolean =
                StatusCodeUtils.parseCode(statusDocuments.statusCode) !in RESTRICTED_STATUSES &&
                        !DocumentUtils2.isDeliveredWithFullAccess(statusDocuments)
    }
}
