/*
 * Supplies the ViewModelStore of a lazily resolved owner; reading the Lazy's value resolves the
 * owner on the first call.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class NcBSDialogViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
