/*
 * Supplies UserProfile.getInstance() each time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0
import ua.selnezo.data.UserProfile

internal object UserProfileProvider : Function0<UserProfile> {

    override fun invoke(): UserProfile {
        return UserProfile.getInstance()
    }
}
