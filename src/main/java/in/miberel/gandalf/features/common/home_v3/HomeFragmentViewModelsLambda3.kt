/*
 * Yields the ViewModelStore of the owner behind the lazy, which is resolved on the first call
 * only.
 */
package `in`.miberel.gandalf.features.common.home_v3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelsLambda3(internal val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
