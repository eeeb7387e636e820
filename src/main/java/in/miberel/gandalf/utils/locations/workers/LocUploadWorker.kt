/*
 * Uploads the rider's location to a server from a WorkManager coroutine worker, using either a
 * location passed in through input data or a freshly fetched one. enqueue schedules one unique,
 * network-constrained request. doWork checks LoginState.c(), gets a Location from
 * getLocationInCoRoutine, converts it with buildRiderLocation, runs it through locationFilter and
 * hands it to sendLocation on the IO dispatcher. sendLocation filters again, posts a JSON body
 * with a blocking call and passes the outcome to buildResult, which stores the fix timestamps on
 * success. Failures are reported to analytics and Crashlytics and end in Result.failure, while
 * filtered locations end in Result.success without an upload.
 */
package `in`.miberel.gandalf.utils.locations.workers

import android.content.Context
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.android.gms.location.LocationRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.microsoft.clarity.Gn.LocationFilterLimits
import com.microsoft.clarity.Gn.LocationFilter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.LocationHelpers
import com.microsoft.clarity.ko.NotificationUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.getLocation
import `in`.miberel.gandalf.utils.LocationException
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import `in`.miberel.gandalf.utils.locations.workers.models.RiderLocation

import java.io.IOException
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 *  Location uploading.
 *  1. Enqueued through [enqueue] to fetch the location in background.
 *  2. A location passed in the input data is uploaded without fetching a fresh one.
 * **/
@Instrumented
class LocUploadWorker(
    context: Context,
    workManagerParameters: WorkerParameters
) :
    CoroutineWorker(context, workManagerParameters) {

    companion object {

        /**
         * Requests built here carry no input data, so doWork takes the fetch-fresh-location path
         * for them.
         */
        fun enqueue() {
            LogInstrumentation.d("LocUploadWorker",withWorkerSuffix("TAG_LOC_UPLOAD_INTENT_SERVICE"))
            // The request is expedited, but RUN_AS_NON_EXPEDITED_WORK_REQUEST lets it run as
            // ordinary work once the app's expedited quota is used up. It also waits until any
            // network connection is available.
            val myWorkRequest = OneTimeWorkRequest.Builder(LocUploadWorker::class.java)
                .addTag("TAG_LOC_UPLOAD_INTENT_SERVICE")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .build()
            // With REPLACE, calling enqueue again cancels any pending or running work under the
            // same unique name and keeps only the newest request, so at most one upload of this
            // kind is queued at a time.
            WorkManager.getInstance(RiderApplication.getAppContext())
                .enqueueUniqueWork(
                    withWorkerSuffix("TAG_LOC_UPLOAD_INTENT_SERVICE"),
                    ExistingWorkPolicy.REPLACE,
                    myWorkRequest
                )
        }
    }

    /**
     * The filter limits are built from Firebase Remote Config when the worker is created. The same
     * instance is used both in doWork and in isFilteredOut.
     */
    private val locationFilter = LocationFilter(LocationFilterLimits(FirebaseRemoteConfig.getInstance()))

    /**
     * The checks run in a fixed order: a location passed in is uploaded first, then a logged-out
     * state fails early, and only after that is a fresh fix requested. Each path returns a
     * WorkManager Result, and Result.failure ends the work without a retry.
     */
    override suspend fun doWork(): Result {
        LogInstrumentation.d("LocUploadWorker",withWorkerSuffix(this.tags.elementAt(0)))
        // Edge case where we don't want to fetch location, cause we already have it and want to upload it.
        if (inputData.hasKeyWithValueOfType("RIDER_LOCATION_ARG", String::class.java) && com.microsoft.clarity.mo.LoginState.c()) {
            val dataArg = inputData.getString("RIDER_LOCATION_ARG")
            // If the timestamp extras are missing, both default to 0, and buildResult stores that
            // 0 after a successful post.
            val locationTimeStamp: Long =
                inputData.getLong("RIDER_LAST_LOCATION_TIMESTAMP", 0)
            val locationTimeInNanos: Long =
                inputData.getLong("RIDER_LAST_LOCATION_TIME_IN_NANOS", 0)
            // The JSON string is parsed straight into RiderLocation, so its field names must match
            // the RiderLocation model.
            val riderLocation = Gson().fromJson(dataArg, RiderLocation::class.java)
            // sendLocation runs a blocking HTTP call, so it is moved to the IO dispatcher instead
            // of running on the worker's default context.
            return withContext(Dispatchers.IO) {
                sendLocation(
                    riderLocation!!,
                    locationTimeStamp,
                    locationTimeInNanos
                )
            }
        }
        // This check is reached either when no location argument was passed or when the login
        // check already failed in the condition above. LocationServiceAlarms.b runs before the
        // worker fails.
        if (!com.microsoft.clarity.mo.LoginState.c()) {
            LogInstrumentation.e("LocUploadWorker", "doWork: rider not logged in")
            com.microsoft.clarity.Vn.LocationServiceAlarms.b(applicationContext)
            return Result.failure()
        }
        try {
            if (com.microsoft.clarity.bn.LocationCronSettings.a()) {
                analytics.Analytics.logEvent("LOC_WORKER_INIT")
            }
            LogInstrumentation.d("LocUploadWorker", "fetching fresh location in worker")
            // A null from getLocationInCoRoutine ends the worker with failure on both branches.
            // The extra analytics and LocationHelpers calls run only when LocationCronSettings.a()
            // is true and LocationHelpers.e returns false.
            val location = getLocationInCoRoutine()
                ?: if (com.microsoft.clarity.bn.LocationCronSettings.a()) {
                    com.microsoft.clarity.ri.b.B("NULL_LOCATION", "src", "worker")
                    if (!LocationHelpers.e(RiderApplication.getAppContext())) {
                        analytics.Analytics.logEvent("LOC_DISABLED")
                        LocationHelpers.a.g()
                    }
                    return Result.failure()
                } else {
                    return Result.failure()
                }
            analytics.Analytics.logEvent("LOC_WORKER_LOC_FETCHED")
            // The RiderLocation is built before the filter check, so its side effects
            // (SettingsHelper.G and the NotificationUtils calls) take place even when the fix is
            // then skipped.
            val riderLocation = buildRiderLocation(location, applicationContext)
            // A rejected fix counts as success, so WorkManager records the work as done rather
            // than failed.
            if (!locationFilter.a(location)) {
                analytics.Analytics.logEvent("LOC_WORKER_FILTER_SKIP")
                return Result.success()
            } else {
                analytics.Analytics.logEvent("LOC_WORKER_FILTER_PASS")
            }
            // The raw Location supplies the timestamps here: time is epoch milliseconds, and
            // elapsedRealtimeNanos is the boot-relative time of the fix.
            return withContext(Dispatchers.IO) {
                sendLocation(
                    riderLocation,
                    location.time,
                    location.elapsedRealtimeNanos
                )
            }
        }catch (execution :ExecutionException) {
            // These three catches log identically. Each falls through to the failure return below
            // instead of returning early.
            reportFailure(execution)
            FirebaseCrashlytics.getInstance().recordException(execution)
            LogInstrumentation.e("LocUploadWorker", "doWork ExecutionException: ", execution)
        }catch (execution :InterruptedException) {
            reportFailure(execution)
            FirebaseCrashlytics.getInstance().recordException(execution)
            LogInstrumentation.e("LocUploadWorker", "doWork InterruptedException: ", execution)
        }catch (execution :CancellationException) {
            reportFailure(execution)
            FirebaseCrashlytics.getInstance().recordException(execution)
            LogInstrumentation.e("LocUploadWorker", "doWork CancellationException: ", execution)
        }
        return Result.failure()
    }

    /**
     * WorkManager asks for this foreground notification when expedited work has to run as a
     * foreground service, as it does on Android versions before 12. The notification is silent and
     * ongoing, with an indeterminate progress bar and minimum priority.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(com.microsoft.clarity.Em.n.Ih)
        val title = applicationContext.getString(com.microsoft.clarity.Em.n.R7)
        val notification = androidx.core.app.NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setTicker(title).setSmallIcon(com.microsoft.clarity.Em.f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, com.microsoft.clarity.Em.d.c))
            .setOngoing(true).setPriority(androidx.core.app.NotificationCompat.PRIORITY_MIN)
            .build()
        return ForegroundInfo(114, notification)
    }

    /**
     * The error is sent to analytics only when LocationCronSettings.a() is true. Callers record it
     * to Crashlytics separately.
     */
    private fun reportFailure(throwable: Throwable) {
        if (com.microsoft.clarity.bn.LocationCronSettings.a()) {
            // An exception with a null message is logged as "No message.".
            val errorMsg = throwable.message ?: "No message."
            analytics.Analytics.logEvent(
                "LOC_UP_WORKER_FAILURE",
                mapOf("error" to errorMsg)
            )
        }
    }

    /**
     * Create a network request to send this location up on-wire.
     * @return Result
     **/
    private fun sendLocation(
        riderLocation: RiderLocation,
        locationTimeStamp: Long,
        locationTimeInNanos: Long
    ): Result {
        //Filter at client.
        if (!isFilteredOut(riderLocation)) {
            // A filtered location skips the network entirely, and the else branch returns success
            // so the work is not marked failed.
            val locationObj = toJsonObject(riderLocation)
            // The body is the JSON text from toJsonObject, sent with the application/json media
            // type.
            val body = locationObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val service = com.microsoft.clarity.Tm.f.a.s()
            val call = service.sendLocationWithRetrofit(com.microsoft.clarity.Gn.RiderLocationSender.e(), body)
            val result: Result
            try {
                analytics.Analytics.logEvent("LOC_WORKER_TRIGGER_HTTP")
                // execute() runs the call synchronously on the current thread, which is why both
                // callers wrap sendLocation in Dispatchers.IO.
                val response = call.execute()
                if (response.isSuccessful) {
                    if (com.microsoft.clarity.bn.LocationCronSettings.a()) {
                        analytics.Analytics.logEvent(
                            "LOCATION_SENT_HTTP",
                            hashMapOf("update_timestamp" to riderLocation.timeUTC)
                        )
                    }
                    // LastAcceptedLocation.e is given the RiderLocation only after a successful
                    // response. Non-2xx responses and IO errors never reach it.
                    com.microsoft.clarity.Hn.LastAcceptedLocation.e(riderLocation)
                    result = buildResult(true,null,locationTimeStamp,locationTimeInNanos)
                } else {
                    if (com.microsoft.clarity.bn.LocationCronSettings.a()) {
                        analytics.Analytics.logEvent(
                            "LOCATION_SENT_FAILED",
                            hashMapOf("update_timestamp" to System.currentTimeMillis().toString())
                        )
                    }
                    // A non-2xx response and an IOException both pass a non-null Throwable, so
                    // buildResult turns them into Result.failure.
                    result = buildResult(false,
                        Throwable("Location Api is not working"),
                        locationTimeStamp,
                        locationTimeInNanos
                    )
                }
                return result
            } catch (ioExp: IOException) {
                // The IOException is reported directly, and buildResult then reports its own
                // wrapping Throwable as well, so one failure logs two analytics events and two
                // Crashlytics records.
                reportFailure(ioExp)
                FirebaseCrashlytics.getInstance().recordException(ioExp)
                return buildResult(false,
                    Throwable("Location Api is not working"),
                    locationTimeStamp,
                    locationTimeInNanos
                )
            }
        } else {
            analytics.Analytics.logEvent("LOC_WORKER_FILTER_SKIP")
            // If location is filtered, treat as if we have successfully posted it
            return Result.success()
        }
    }

    /**
     * Only latitude and longitude are copied into the probe Location, so the filter sees a fix
     * with no time, accuracy or speed. If either coordinate is null, the location counts as not
     * filtered and is uploaded.
     */
    private fun isFilteredOut(riderLocation: RiderLocation) : Boolean {
        if (hasCoordinates(riderLocation)) {
            Location(("incoming")).apply {
                latitude = riderLocation.latitude!!.toDouble()
                longitude = riderLocation.longitude!!.toDouble()
            }.let {
                locationFilter.a(it).let {passesFilter ->
                    return !passesFilter
                }
            }
        } else {
            return false
        }
    }

    /**
     * Latitude, longitude, time and src are already strings. Accuracy, bearing and speed are
     * turned into strings here, so all seven values go on the wire as JSON strings.
     */
    fun toJsonObject(riderLocation: RiderLocation): JSONObject {
        return JSONObject(
            hashMapOf(
                "last_latitude" to riderLocation.latitude,
                "last_longitude" to riderLocation.longitude,
                "time" to riderLocation.time,
                "accuracy" to riderLocation.accuracy.toString(),
                "src" to riderLocation.src,
                "bearing" to riderLocation.bearing.toString(),
                "speed" to riderLocation.speed.toString()
            )
        )

    }

    private fun hasCoordinates(riderLocation: RiderLocation): Boolean {
        return riderLocation.latitude != null && riderLocation.longitude != null
    }

    /**
     * A failure with a non-null throwable is reported and returns failure. A failure with a null
     * throwable still returns success, and only a real success stores the timestamps.
     */
    private fun buildResult(
        postedSuccessfully: Boolean,
        throwable: Throwable?,
        locationTimeStamp: Long,
        locationTimeInNanos: Long
    ): Result {
        if (postedSuccessfully) {
            analytics.Analytics.logEvent("LOC_WORKER_DONE")
            // Both values are stored only after the server accepted the post, so they hold the
            // last uploaded fix and not the last fetched one.
            com.microsoft.clarity.ti.RiderPreferences.B().P1(locationTimeInNanos);
            com.microsoft.clarity.ti.RiderPreferences.B().O1(locationTimeStamp);
            return Result.success()
        } else {
            throwable?.let {
                reportFailure(it)
                FirebaseCrashlytics.getInstance().recordException(LocationException("Failed To Send Location", it))
                return Result.failure()
            }
            return Result.success()
        }
    }

    private fun buildRiderLocation(
        location: Location,
        applicationContext: Context
    ): RiderLocation {
        val riderLocation = RiderLocation()
        // The formatter from DateTimeUtils.z() is given the Asia/Kolkata zone, so the time field
        // is the fix's epoch milliseconds shown in that zone, whatever the device's zone is.
        val sdfIst = com.microsoft.clarity.Zn.DateTimeUtils.z()
        sdfIst.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        riderLocation.clientId = com.microsoft.clarity.ti.RiderPreferences.B().w0().toString()
        riderLocation.latitude = location.latitude.toString()
        riderLocation.longitude = location.longitude.toString()
        riderLocation.time = sdfIst.format(location.time)
        riderLocation.accuracy = location.accuracy
        // Android 12 (API 31) added Location.isMock, and older versions read isFromMockProvider
        // instead. A mock fix gets a src text from a string resource, which is also passed to
        // SettingsHelper.G before NotificationUtils.d is called.
        if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ) location.isFromMockProvider else location.isMock)  {
            riderLocation.src = com.microsoft.clarity.Vn.StringUtils.c(com.microsoft.clarity.Em.n.D8)
            com.microsoft.clarity.ti.SettingsHelper.G(com.microsoft.clarity.Vn.StringUtils.c(com.microsoft.clarity.Em.n.D8))
            NotificationUtils.d(applicationContext)
        } else {
            // The stored priority decides src. Only PRIORITY_HIGH_ACCURACY maps to HIGH_POWER, and
            // every other value, including the default 102 used when nothing is stored, maps to
            // BALANCED_POWER.
            val request = com.microsoft.clarity.ti.PreferenceStore
                .h("RIDER_LOCATION_SRC", 102)
            when (request) {
                LocationRequest.PRIORITY_HIGH_ACCURACY -> {
                    riderLocation.src = "HIGH_POWER"
                    com.microsoft.clarity.ti.SettingsHelper.G("HIGH_POWER")
                }
                else -> {
                    riderLocation.src = "BALANCED_POWER"
                    com.microsoft.clarity.ti.SettingsHelper.G("BALANCED_POWER")
                }
            }
            NotificationUtils.e(38)
        }
        riderLocation.bearing = location.bearing
        riderLocation.speed = location.speed
        return riderLocation
    }

    /**
     * The fix may come from cache or from a fresh request (CACHE_TO_CURRENT), limited by a maximum
     * age and a timeout taken from LocationCronSettings. A setting of 30 seconds, for example,
     * gives a timeout of 30000 ms. Every event from the fetcher is forwarded to analytics, with
     * its params when they are not null.
     */
    private suspend fun getLocationInCoRoutine(): Location? {
        try {
            val location = getLocation(
                LocationRequest2.Builder(applicationContext)
                    .setTimeoutMillis(TimeUnit.SECONDS.toMillis(com.microsoft.clarity.bn.LocationCronSettings.a.b()))
                    .setMaxLocationAgeMillis(com.microsoft.clarity.bn.LocationCronSettings.a.a())
                    .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                    .build()
            ) { event, params ->
                if (params != null) {
                    analytics.Analytics.logEvent(event, params)
                } else {
                    analytics.Analytics.logEvent(event)
                }
            }
            // Only the first component of the result is used, and it may be null when no fix was
            // obtained.
            return location.first
        } catch (err: Throwable) {
            // Cancellation is rethrown so the coroutine stops. Any other throwable is reported and
            // turned into a null return, which doWork treats as failure.
            if (err is CancellationException) throw err
            reportFailure(err)
            FirebaseCrashlytics.getInstance().recordException(err)
        }
        return null
    }
}
