/*
 * Provides a static hook that takes an auto-migration spec and a database and does nothing with
 * either.
 */
package unnamed

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("EmptyFunctionBlock")
abstract class AutoMigrationCallbacks {
    companion object {
        @JvmStatic
        fun onAutoMigrate(spec: AutoMigrationSpec?, db: SupportSQLiteDatabase) {
        }
    }
}
