package com.miberel.gandalf.ecom.forward.features.seller.otp

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.microsoft.clarity.Em.g
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.unwrapContext

/** The OTP screen's name for the e-com activity's last known location. */
val EcomHomeActivity.currentLocation: Location get() = lastLocation

/** Takes [fragment] off the e-com screen and off the back stack (EcomBaseFragment.replaceFragment does both). */
fun EcomBaseFragment.FragmentNavigator2.popFragment(context: Context, fragment: Fragment) =
    replaceFragment(context, fragment)

/** Puts [fragment] over the current screen in the e-com container, on the back stack under its class name. */
fun EcomBaseFragment.FragmentNavigator2.addFragment(context: Context, fragment: Fragment) {
    val fragmentManager = (context.unwrapContext() as AppCompatActivity).supportFragmentManager
    fragmentManager.beginTransaction()
        .add(g.bh, fragment)
        .addToBackStack(fragment.javaClass.name)
        .commitAllowingStateLoss()
}

/** A seller shipment the rider marked delivered and kept selected. */
fun EcomFwdOrderData.Companion.isSelectedForDelivery(sellerData: EcomSellerOrderData) =
    isDeliveredSelected(sellerData)
