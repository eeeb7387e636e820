package com.microsoft.clarity.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderFragment

/** The order screens the e-com home's tabs open: forward orders by id, reverse orders by AWB. */
object OrderNavigation {
    fun orderFragment(orderId: Long, isAutoRefreshApi: Boolean): Fragment? =
        EcomFragmentFactory.createOrderFragment(orderId, isAutoRefreshApi, false)

    /** The reverse order screen reads its AWB and refresh flag from its arguments. */
    fun awbFragment(awb: String, isAutoRefreshApi: Boolean): Fragment? =
        ReverseOrderFragment().apply {
            arguments = Bundle().apply {
                putString("ECOM_AWB_NO", awb)
                putBoolean("IS_AUTO_REFRESH_API", isAutoRefreshApi)
            }
        }
}
