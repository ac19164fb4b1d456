/*
 * Supplies a new FocusHelper on every invocation.
 */
package unnamed

import kotlin.jvm.functions.Function0

internal object NewInstanceProvider : Function0<FocusHelper> {

    override fun invoke(): FocusHelper {
        return FocusHelper()
    }
}
