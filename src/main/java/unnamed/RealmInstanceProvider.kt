/*
 * Supplies DBHelper.getRealmInstance(), throwing NullPointerException if it returns null.
 */
package unnamed

import io.realm.Realm
import kotlin.jvm.functions.Function0
import ua.selnezo.db.DBHelper

internal object RealmInstanceProvider : Function0<Realm> {

    override fun invoke(): Realm{
        return DBHelper.getRealmInstance()!!
    }
}
