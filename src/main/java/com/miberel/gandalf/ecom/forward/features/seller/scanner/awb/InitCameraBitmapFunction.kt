/*
 * Forwards each bitmap it receives to the fragment's captureBitmap, usable as a function value.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import android.graphics.Bitmap

internal class InitCameraBitmapFunction(private val receiver: SellerDeliveryScannerFragment) :
    (Bitmap) -> Unit {
    override fun invoke(p1: Bitmap) {
        receiver.captureBitmap(p1)
    }
}
