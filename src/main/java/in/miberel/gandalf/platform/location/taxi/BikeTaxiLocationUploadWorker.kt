/*
 * Reads stored location fixes, cuts them down to at most five and posts them as one JSON batch,
 * then deletes stored rows once the server accepts it. doWork first checks a remote-config flag
 * and then loads rows through the location DAO. prepareBatch keeps the most accurate fix per
 * second, sorts the rest newest first and trims the list. upstreamLocations sends the request and,
 * on success, records the newest fix and calls the DAO with the time captured before loading.
 * getForegroundInfo supplies the ongoing notification WorkManager shows when this work runs in the
 * foreground.
 */
package `in`.miberel.gandalf.platform.location.taxi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import analytics.Analytics
import com.microsoft.clarity.Tm.h
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.location.database.LocationDatabase
import `in`.miberel.gandalf.location.database.LocationDetails
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BikeTaxiLocationUploadWorker constructor(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        private const val MAX_BATCH_SIZE = 5
        /**
         * Id of the notification built in getForegroundInfo.
         */
        private const val FG_SERVICE_NOTIFICATION_BIKE_TAXI = 114

        // Orders locations newest first
        class MeasuredAtComparator : Comparator<BikeTaxiLocation> {
            override fun compare(o1: BikeTaxiLocation, o2: BikeTaxiLocation): Int {
                return compareValues(o2.measuredAt, o1.measuredAt)
            }
        }

        /**
         * Buckets by whole second, so 12345 ms and 12999 ms share key 12. A later entry replaces
         * the kept one only with a strictly smaller accuracy radius, so ties keep the first seen. A null
         * list leaves the map untouched.
         */
        private fun keepBestPerSecond(locations: List<LocationDetails>?, uniqueLocations: HashMap<Long, LocationDetails>) {
            locations?.let { list ->
                for (location in list) {
                    val currentSec = location.timestamp / 1000
                    if (uniqueLocations.containsKey(currentSec)) {
                        val existingLocation = uniqueLocations[currentSec]
                        if (location.accuracy < (existingLocation?.accuracy ?: Float.MAX_VALUE)) {
                            uniqueLocations[currentSec] = location
                        }
                    } else {
                        uniqueLocations[currentSec] = location
                    }
                }
            }
        }

        /**
         * Example: fixes at 1000 ms (accuracy 20) and 1500 ms (accuracy 8) collapse to the 1500 ms
         * one. Eight surviving seconds are then sorted newest first and cut to the five newest.
         * HashMap order is arbitrary, so only the sort sets the final order.
         */
        private fun prepareBatch(locations: List<LocationDetails>?): List<BikeTaxiLocation> {
            val uniqueLocations = HashMap<Long, LocationDetails>()
            // Consider highest accuracy location for each second
            keepBestPerSecond(locations, uniqueLocations)
            val filteredList = uniqueLocations.values.toList()
            val bikeTaxiLocations = filteredList.map { BikeTaxiLocation.fromLocationDetails(it) }
            return limitBatch(bikeTaxiLocations.sortedWith(MeasuredAtComparator()))
        }

        /**
         * subList returns a view of the sorted list, not a new list; lists of five or fewer pass
         * through unchanged.
         */
        private fun limitBatch(locations: List<BikeTaxiLocation>): List<BikeTaxiLocation> {
            return when {
                locations.size > MAX_BATCH_SIZE -> locations.subList(0, MAX_BATCH_SIZE)
                else -> locations
            }
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Analytics.logEvent("BATCH_UPLOAD_TRIGGERED")
        // When the remote flag is on, the worker ends as success without reading or uploading
        // anything, so stored rows stay in the database.
        if (isUpstreamEnabled()) return ListenableWorker.Result.success()
        // Taken before the rows are read; this value, not the upload time, is what reaches the DAO
        // call after a successful upload.
        val lastBatchRequestStartTimeInMillis = System.currentTimeMillis()
        // retrieving locations from database
        val retrievedLocations = loadLocations(context)
        val locations = retrievedLocations
        // Both a null result and an empty table log BATCH_NO_LOC_FOUND and end in failure.
        if (!locations.isNullOrEmpty()) {
            // src and vehicle_id keep their defaults here, so the vehicle id is read from
            // PreferenceStore for each batch.
            return upstreamLocations(
                BikeTaxiLocationRequest(locations = prepareBatch(locations)),
                lastBatchRequestStartTimeInMillis
            )
        } else {
            Analytics.logEvent("BATCH_NO_LOC_FOUND")
        }
        return ListenableWorker.Result.failure()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(com.microsoft.clarity.Em.n.Ih)
        val title = applicationContext.getString(com.microsoft.clarity.Em.n.R7)
        val notification = androidx.core.app.NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(com.microsoft.clarity.Em.f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, com.microsoft.clarity.Em.d.c))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        // Indeterminate progress, the ongoing flag and minimum priority give a persistent, low-key
        // notification for the length of the work.
        return ForegroundInfo(FG_SERVICE_NOTIFICATION_BIKE_TAXI, notification)
    }

    private suspend fun loadLocations(context: Context): List<LocationDetails>? {
        val locationDatabase = LocationDatabase.getDatabase(context)
        val locationDao = locationDatabase.getLocationDao()
        // Yields null when the DAO is null; doWork treats that like an empty table.
        return locationDao?.a()
    }

    private fun isUpstreamEnabled(): Boolean {
        val key = "BIKE_TAXI_UPSTREAM_ON_RETRIEVED"
        // Reads whatever values FirebaseRemoteConfig currently holds; this method does not fetch
        // or activate new ones.
        val isUpstreamEnabled = FirebaseRemoteConfig.getInstance().getBoolean(key)
        if (isUpstreamEnabled) {
            Analytics.logEvent("LOCATION_UPSTREAM_ENABLED")
            return true
        }
        return false
    }

    private suspend fun upstreamLocations(
        requestParam: BikeTaxiLocationRequest,
        queryTimeCurrentTimeMillis: Long
    ): ListenableWorker.Result {
        Analytics.logEvent("BATCH_UPLOAD_BEGIN")
        // A plain Gson instance uses default field naming, so the JSON keys are src, locations and
        // vehicle_id as written.
        val payload = com.newrelic.agent.android.instrumentation.GsonInstrumentation.toJson(
            com.google.gson.Gson(),
            requestParam
        )
        when (enqueueRoutine {
            h.o().uploadBatchLocationsToUpstream(
                com.microsoft.clarity.Gn.RiderLocationSender.d(),
                payload.toRequestBody("application/json".toMediaTypeOrNull())
            )
        }) {
            is com.miberel.network.api.sync.Result.Error -> {
                Analytics.logEvent("BATCH_UPLOAD_FAILURE")
                // On error no rows are deleted, so the fixes stay stored; a failure result does
                // not ask WorkManager to retry this run.
                return ListenableWorker.Result.failure()
            }
            is com.miberel.network.api.sync.Result.Success -> {
                // Because the batch was sorted newest first, the first element is the newest
                // uploaded fix; an empty list skips this step.
                requestParam.locations.firstOrNull()?.let {
                    com.microsoft.clarity.cn.BikeTaxiLastFix.a(it.elapsedRealtimeNs, it.measuredAt)
                }
                Analytics.logEvent("BATCH_UPLOAD_SUCCESS")
                // Clear local db after successful upload to our server
                val locationDatabase = LocationDatabase.getDatabase(context)
                val locationDao = locationDatabase.getLocationDao()
                // Passes the start time from doWork, not the current time; nothing is called when
                // the DAO is null.
                locationDao?.c(queryTimeCurrentTimeMillis)
            }
        }
        return ListenableWorker.Result.success()
    }
}
