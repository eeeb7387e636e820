/*
 * Exposes view binding for the scanner fragment's layout as a single function object.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import android.view.View
import com.miberel.gandalf.ecom.forward.databinding.FragmentSellerDeliveryScanBinding

// Binds the scanner fragment's root view
internal object SellerDeliveryScannerBindingFunction :
    (View) -> FragmentSellerDeliveryScanBinding {
    /**
     * Binds an existing root view rather than inflating one.
     */
    override fun invoke(p1: View): FragmentSellerDeliveryScanBinding =
        FragmentSellerDeliveryScanBinding.bind(p1)
}
