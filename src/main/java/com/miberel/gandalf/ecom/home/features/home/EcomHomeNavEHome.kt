package com.miberel.gandalf.ecom.home.features.home

import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment

// The e-com home's two entries of the app's screen factory (Ig.b): the forward order screen it opens
// for a payment, and the seller pickup scanner of its bulk-scan button.

fun com.microsoft.clarity.Ig.b.b(orderId: Long, isAutoRefreshApi: Boolean, isScanned: Boolean): Fragment? =
    ForwardOrderFragment.newInstance(orderId, isAutoRefreshApi, isScanned)

fun com.microsoft.clarity.Ig.b.h(awbNumber: String?): Fragment? =
    SellerPickupScannerFragment.newInstance(awbNumber)
