/*
 * Supplies CreationExtras for a ViewModel: the producer's result if a producer exists and returns
 * non-null, otherwise the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal  class CreationExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?,
                                       private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            // The owner is read only when a fallback is needed, so a non-null producer result
            // never forces ownerLazy.
            extrasProducer() ?: if (ownerLazy.value is HasDefaultViewModelProviderFactory) {
                (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else CreationExtras.Empty
        } else if (ownerLazy.value is HasDefaultViewModelProviderFactory) {
            (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else CreationExtras.Empty
}
