/*
 * Reverse-geocodes a location into at most one Address, running the blocking geocoder call on the
 * IO dispatcher.
 */
package `in`.miberel.gandalf.features.supply

import android.location.Address
import android.location.Location
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.miberel.gandalf.utils.getGeocoder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocationResponseComputeHelper {

    suspend fun getAddressFromLatLng(location: Location): List<Address> = withContext(Dispatchers.IO) {
        try {
            (getGeocoder()
                .getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                ) ?: arrayListOf()).toList()
        } catch(error: IOException) {
            // An IOException, like a null geocoder result, ends in an empty list, so callers only
            // need to check for emptiness. The error is still recorded in Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(error)
            arrayListOf()
        }
    }
}
