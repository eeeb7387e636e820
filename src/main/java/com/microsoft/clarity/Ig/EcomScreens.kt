package com.microsoft.clarity.Ig

import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment
import com.microsoft.clarity.navigation.EcomFragmentFactory
import com.microsoft.clarity.qcflow.InlineFragmentFactory

/* The e-commerce screens of the screen factory b (built with the e-com screens). */

/** The forward order screen for the stored order [orderId] (the e-com home's payment entry). */
fun b.b(orderId: Long, isAutoRefreshApi: Boolean, isScanned: Boolean): Fragment? =
    EcomFragmentFactory.createOrderFragment(orderId, isAutoRefreshApi, isScanned)

/** The handover of the exchange's forward order [awb], verified with [otp]. */
fun b.e(awb: String, otp: String): Fragment? = InlineFragmentFactory.create(awb, otp)

/** The seller pickup scanner (the e-com home's bulk-scan button). */
fun b.h(awbNumber: String?): Fragment? = SellerPickupScannerFragment.newInstance(awbNumber)
