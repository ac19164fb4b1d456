/*
 * Defers to the wrapped producer each time it is invoked; nothing is cached.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner

internal  class StoreOwnerProducer(private val producer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = producer()
}
