/*
 * Returns the owner from the wrapped producer; the producer must return non-null, because the
 * non-null cast throws on null.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class NcBSDialogViewModelsDefault2(private val ownerProducer: Function0<ViewModelStoreOwner?>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
