package com.microsoft.clarity.navigation

import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment

/** The screens the e-com scanner opens for what it scanned (FWD). */
object EcomFragmentFactory {

    /** The forward order screen for the stored order with [orderId]. */
    fun createOrderFragment(orderId: Long, isAutoRefreshApi: Boolean, isScanned: Boolean): Fragment? =
        ForwardOrderFragment.newInstance(orderId, isAutoRefreshApi, isScanned)

    /** The reverse (pickup) order screen for the scanned AWB [awbNumber]. */
    fun createCodeFragment(awbNumber: String, isAutoRefreshApi: Boolean): Fragment? =
        OrderNavigation.awbFragment(awbNumber, isAutoRefreshApi)
}
