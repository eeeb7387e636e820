package com.microsoft.clarity.Ig

import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment
import com.microsoft.clarity.navigation.EcomFragmentFactory
import com.microsoft.clarity.qcflow.InlineFragmentFactory

// main's e-com entries of the screen factory b (its b/e/h), kept beside the object while the e-com
// screens they open are parked (b.kt itself holds the built profile entries j/k); fold them back
// into object b when those screens come in.

/** The forward order screen for the stored order [orderId] (the e-com home's payment entry). */
fun b.b(orderId: Long, isAutoRefreshApi: Boolean, isScanned: Boolean): Fragment? =
    EcomFragmentFactory.createOrderFragment(orderId, isAutoRefreshApi, isScanned)

/** The handover of the exchange's forward order [awb], verified with [otp]. */
fun b.e(awb: String, otp: String): Fragment? = InlineFragmentFactory.create(awb, otp)

/** The seller pickup scanner (the e-com home's bulk-scan button). */
fun b.h(awbNumber: String?): Fragment? = SellerPickupScannerFragment.newInstance(awbNumber)
