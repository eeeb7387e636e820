/*
 * Defers to the wrapped producer on every call, adding no caching of its own.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
