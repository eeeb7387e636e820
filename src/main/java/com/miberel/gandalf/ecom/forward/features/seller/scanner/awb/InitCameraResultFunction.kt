/*
 * Forwards each received string to the fragment's onResult, usable as a function.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

internal class InitCameraResultFunction(private val receiver: SellerDeliveryScannerFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.onResult(p1)
    }
}
