package com.microsoft.clarity.En

import android.os.Handler
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import `in`.miberel.gandalf.location.database.LocationDatabase
import `in`.miberel.gandalf.location.database.LocationDetails
import `in`.miberel.gandalf.services.location.service.MiberelLocationService

/**
 * The location service's callback: every fix it receives is stored (retrieved_locations) on the
 * service's dump thread, from where BikeTaxiLocationUploadWorker uploads them in batches.
 */
class LocationServiceCallback(private val service: MiberelLocationService, private val handler: Handler) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val fixes = result.locations.map { LocationDetails.fromLocation(it) }
        if (fixes.isEmpty()) return
        handler.post {
            LocationDatabase.getDatabase(service.applicationContext).getLocationDao().insertAll(fixes)
            val last = result.locations.last()
            com.microsoft.clarity.ti.RiderPreferences.B().P1(last.elapsedRealtimeNanos)
            com.microsoft.clarity.ti.RiderPreferences.B().O1(last.time)
        }
    }
}
