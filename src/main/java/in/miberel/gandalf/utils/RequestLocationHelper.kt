/*
 * Turns coordinates into a short one-line address and text queries into address lists, using one
 * shared Geocoder. getGeoCodedPlaceAddressListAsync calls fetchGeoCodedAddressList, keeps the
 * first result and builds a PlaceAddress whose text comes from formatAddress. Both lookups
 * suspend, run on the IO dispatcher, and fall back to an empty list when an IOException is caught.
 */
package `in`.miberel.gandalf.utils

import android.location.Address
import android.location.Geocoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.supply.authentication.models.PlaceAddress
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The Geocoder is built from the application context on the first getGeocoder call and then
 * reused; Kotlin's default lazy mode makes that first build thread-safe.
 */
private val geocoder = lazy { createGeocoder() }

suspend fun getGeoCodedPlaceAddressListAsync(
    latitude: Double,
    longitude: Double,
    maxResults: Int = 2
): PlaceAddress? {
    val addresses = fetchGeoCodedAddressList(latitude, longitude, maxResults)
    // Only the first result is used, even when maxResults asks for more. No results, or a first
    // result without a usable first address line, gives null.
    if (addresses.isNotEmpty() && addresses[0].getAddressLine(0).isNotNullOrNullString()) {
        val address = addresses[0]
        val addressDetails = formatAddress(address)
        return PlaceAddress(
            "",
            addressDetails,
            address.latitude,
            address.longitude
        )
    }
    return null
}

suspend fun fetchGeoCodedAddressList(latitude: Double, longitude: Double, maxResults: Int):
    List<Address> {
    // Geocoder lookups block, so they run off the caller's thread. A null result becomes an empty
    // list, and only IOException is caught, so other exceptions reach the caller.
    return withContext(Dispatchers.IO) {
        try {
            getGeocoder().getFromLocation(latitude, longitude, maxResults) ?: ArrayList<Address>()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException(
                    "Failed to fetch place with GeoCoder. Data = [ Lat: $latitude, Lon: $longitude ]",
                    e
                )
            )
            ArrayList<Address>()
        }
    }
}

/**
 * This is a forward lookup from place text with the same failure handling, so an empty list can
 * mean either no match or a failed request.
 */
suspend fun fetchNearestPlaceAddressesUsingQueryBlocking(
    query: String,
    maxResults: Int = 10
): List<Address> {
    return withContext(Dispatchers.IO) {
        try {
            (getGeocoder().getFromLocationName(query, maxResults) ?: ArrayList<Address>()).toList()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Failed to fetch place with Reverse GeoCoder", e)
            )
            ArrayList<Address>()
        }
    }
}

fun getGeocoder() = geocoder.value

fun createGeocoder(): Geocoder {
    return Geocoder(RiderApplication.getAppContext())
}

// Joins up to three of the most specific address parts into one line
fun formatAddress(address: Address): String {
    val addressParts = mutableListOf<String?>()

    if (address.subThoroughfare.isNotNullOrNullString()) {
        addressParts.add(address.subThoroughfare)
    }

    if (address.thoroughfare.isNotNullOrNullString()) {
        addressParts.add(address.thoroughfare)
    }

    if (address.subLocality.isNotNullOrNullString()) {
        addressParts.add(address.subLocality)
    }

    // subThoroughfare, thoroughfare and subLocality are taken whenever present, so locality and
    // subAdminArea only fill the slots that remain, keeping the total at three or fewer.
    if (addressParts.size < 3 && address.locality.isNotNullOrNullString()) {
        addressParts.add(address.locality)
    }

    if (addressParts.size < 3 && address.subAdminArea.isNotNullOrNullString()) {
        addressParts.add(address.subAdminArea)
    }

    // Parts are joined with ", ". For example, thoroughfare "Main St", locality "Pune" and
    // subAdminArea "Pune District" give "Main St, Pune, Pune District".
    return addressParts.joinToString()
}
