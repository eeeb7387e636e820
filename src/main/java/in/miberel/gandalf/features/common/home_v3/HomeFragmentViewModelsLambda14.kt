/*
 * Picks the creation extras for building a ViewModel. It prefers the supplied producer, then the
 * owner's default extras, and finally empty extras.
 */
package `in`.miberel.gandalf.features.common.home_v3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentViewModelsLambda14(
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A null producer, or one that returns null, falls through, and only then is the lazy
        // owner resolved.
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
