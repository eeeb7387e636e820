/*
 * Forwards each call to the wrapped owner producer and returns its result without caching.
 */
package `in`.miberel.gandalf.features.common.home_v3

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelsLambda7(internal val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
