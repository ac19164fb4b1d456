/*
 * A coroutine context element carrying one mutable boolean flag, looked up by its Key2 companion.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlagContext : AbstractCoroutineContextElement(Key2) {
    @JvmField
    var enabled = false
    companion object Key2 : CoroutineContext.Key<FlagContext>
}
