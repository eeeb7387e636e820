/*
 * Supplies the view model store of the lazily resolved owner.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * First call resolves the owner.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
