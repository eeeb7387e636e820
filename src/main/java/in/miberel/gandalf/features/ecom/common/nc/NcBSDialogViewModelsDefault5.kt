/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner and falls back to the fragment's
 * own default factory.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class NcBSDialogViewModelsDefault5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy resolves the owner here, on the first call if it has not been resolved
        // yet.
        val owner = this.ownerDelegate.value
        // The owner's default factory is used when the owner implements
        // HasDefaultViewModelProviderFactory; otherwise control reaches the fragment fallback
        // below.
        val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return this.fragment.defaultViewModelProviderFactory
    }
}
