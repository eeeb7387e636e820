/*
 * Chooses the CreationExtras used when building a view model, trying each source in priority
 * order.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class NcBSDialogViewModelsDefault4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise: Function0<*>? = this.extrasProducer
        // A supplied producer wins only when it returns non-null extras; otherwise control falls
        // through to the owner.
        if (factoryPromise != null) {
            val result = factoryPromise.invoke() as CreationExtras?
            if (result != null) {
                return result
            }
        }
        val owner = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        // An owner with a default factory supplies its default extras, and any other owner gets
        // CreationExtras.Empty.
        return if (hasDefaultViewModelProviderFactory != null) hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
