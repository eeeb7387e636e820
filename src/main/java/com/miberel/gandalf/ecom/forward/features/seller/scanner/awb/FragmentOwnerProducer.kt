/*
 * Returns its constructor fragment on every call, as a view-model owner producer.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import androidx.fragment.app.Fragment

// --- viewModels delegate helpers ---

class FragmentOwnerProducer(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
