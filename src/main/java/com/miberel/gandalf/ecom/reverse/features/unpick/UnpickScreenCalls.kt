package com.miberel.gandalf.ecom.reverse.features.unpick

import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.database.RoomDb

// The not-picked screen's names for what the base fragment, the e-com home and the app's
// classes already do.

fun EcomBaseFragment.FragmentNavigator2.openFragment(context: Context, fragment: Fragment) =
    showFragment(context, fragment)

fun EcomBaseFragment.FragmentNavigator2.navigateBack(context: Context) = popTopFragment(context)

/** Observes with a plain function. */
fun <T> com.microsoft.clarity.an.SingleLiveEvent<T>.k(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { observer(it) }

/** Sets the value on the main thread. */
fun <T> MutableLiveData<T>.o(value: T?) {
    this.value = value
}

/** The reverse orders' DAO. */
fun RoomDb.ecomRevOrderDao() = getReportingDao()

fun EcomHomeActivity.getLastLocation(): Location = lastLocation

fun EcomHomeActivity.logLocationEvent(location: Location, action: String, awbs: String) =
    logLocationInfo(location, action, awbs)
