// Stand-in for the Kotlin extensions of Realm Java (io.realm.kotlin): the same calls over the
// in-memory stand-in of io.realm.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the transaction on an instance of this Realm's configuration, in the given context. */
suspend fun Realm.executeTransactionAwait(
    context: CoroutineContext = Dispatchers.IO,
    transaction: (realm: Realm) -> Unit
) {
    val configuration = this.configuration
    withContext(context) {
        val realm = Realm.getInstance(configuration)
        try {
            realm.executeTransaction { transaction(it) }
        } finally {
            realm.close()
        }
    }
}

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)

fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
