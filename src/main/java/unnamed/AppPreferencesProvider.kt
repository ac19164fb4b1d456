/*
 * Supplies AppPreferences.getInstance() each time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0

internal object AppPreferencesProvider : Function0<AppPreferences> {

    override fun invoke(): AppPreferences {
        return AppPreferences.getInstance()
    }
}
