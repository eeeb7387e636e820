/*
 * Puts the rider on duty from a background job: doWork checks a guard, logs an analytics event,
 * then sends the on-duty request and executes it synchronously. On a successful response it stores
 * the slot and session ids the server returned, deletes chapters 4 and 3 from Room, prunes other
 * stored slots, and hands the new slot id to DeleteOldSlotsDataWorker. The Enqueuer companion
 * schedules the job as unique, expedited, network-bound work keyed by the slot id.
 */
package `in`.miberel.gandalf.features.common.home_v3.workers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.chapterDao
import `in`.miberel.gandalf.features.common.home_v3.DutyViewModel
import `in`.miberel.gandalf.features.common.home_v3.workers.models.OnDutyDataFromServer
import `in`.miberel.gandalf.features.common.slots.workers.DeleteOldSlotsDataWorker
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import java.io.IOException
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

/**
 * WorkManager calls getForegroundInfo when it needs a notification for expedited work such as the
 * request built in enqueue.
 */
@Instrumented
class OnDutyWithoutToggleWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * A request from enqueue always carries SLOT_ID, so it always passes the guard; otherwise the
     * run depends on the two preference values being equal.
     */
    override suspend fun doWork(): Result {
        // Runs only when a slot id was passed or the two stored session values match
        if (inputData.hasKeyWithValueOfType("SLOT_ID", String::class.java) || com.microsoft.clarity.ti.RiderPreferences.B().m0() == com.microsoft.clarity.ti.RiderPreferences.B().q0()){

            // Null when the guard passed through the preference branch; it feeds only the failure
            // analytics, because success uses the slot id from the server response.
            val slotId = inputData.getString("SLOT_ID")
            val riderId = com.microsoft.clarity.ti.RiderPreferences.B().w0()

            // track Event
            trackOnlineApiCall(riderId)

            // The call is only built here; handleOnDutyResponse executes it on the worker's
            // coroutine, off the main thread.
            val serviceCall = buildOnDutyCall(riderId)
            return handleOnDutyResponse(serviceCall, slotId)
        }
        else{
            // Returning failure rather than retry means WorkManager will not run this request
            // again.
            return Result.failure()
        }

    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(com.microsoft.clarity.Em.n.Ih)
        val title = applicationContext.getString(com.microsoft.clarity.Em.n.Kb)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(com.microsoft.clarity.Em.f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, com.microsoft.clarity.Em.d.c))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // With the fixed id 543, a later run reuses the same notification instead of adding
        // another.
        return ForegroundInfo(543, notification)
    }

    /**
     * The JSON from constructPostBodyForDuty(true, false, null) is sent as an application/json
     * body; goOnDutyEnqueue returns a Call that has not yet been executed.
     */
    private fun buildOnDutyCall(riderId: Int): Call<OnDutyDataFromServer> {
        val requestBody = DutyViewModel.constructPostBodyForDuty(true, false, null).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        return com.microsoft.clarity.Tm.f.v().goOnDutyEnqueue(
            riderId,
            requestBody
        )
    }

    /**
     * No path returns retry: an IOException or an unsuccessful HTTP status gives failure, and a
     * successful response gives success after local cleanup.
     */
    private fun handleOnDutyResponse(call: Call<OnDutyDataFromServer>, slotId: String?): Result {
        val response = try {
            // Blocks until the server answers; HTTP error codes come back as unsuccessful
            // responses, and only transport problems such as timeouts throw IOException.
            call.execute()
        } catch (e: IOException) {
            // network issue
            com.microsoft.clarity.eo.f.g()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure()
        }

        if (response == null) {
            return Result.failure()
        }

        // From here the server's slot id, not the input slotId, decides what is stored and kept.
        if (response.isSuccessful) {
            com.microsoft.clarity.ti.RiderPreferences.B().l2(response.body()!!.onDutyData.slotId)
            com.microsoft.clarity.ti.RiderPreferences.B().x1(false)
            com.microsoft.clarity.ti.RiderPreferences.B().H1(true)
            RoomDb.getOrCreateInstance().chapterDao.deleteChapter(4)
            RoomDb.getOrCreateInstance().chapterDao.deleteChapter(3)
            // removal data logic of old shift items
            val listOfAllSlots =com.microsoft.clarity.yi.SqliteHelperProvider.b().readAllSlotData(null, null)
            // The slot matching the server's id is kept whatever its case, because equals is
            // called with ignoreCase true; for example, with stored slots "A", "b", "C" and a
            // response of "B", "b" stays, and "A" or "C" is deleted only when SlotTiming.e returns
            // true for it.
            for (i in listOfAllSlots.indices) {
                if (!listOfAllSlots[i].slotId.equals(response.body()!!.onDutyData.slotId,true)) {
                    if (com.microsoft.clarity.Vn.SlotTiming.e(listOfAllSlots[i])) {
                        com.microsoft.clarity.yi.SqliteHelperProvider.b().S(listOfAllSlots[i].slotId)
                    }
                }
            }
            com.microsoft.clarity.ti.RiderPreferences.B().k2(response.body()!!.onDutyData.sessionId.toString())
            com.microsoft.clarity.eo.f.g()
            // Runs as a separate job, so its outcome does not affect this worker's result.
            DeleteOldSlotsDataWorker.enqueueSlotId(applicationContext,response.body()!!.onDutyData.slotId)
            trackOnDutySuccess(response.body()!!.onDutyData.slotId)
            return Result.success()

        } else {
            com.microsoft.clarity.eo.f.g()
            // Logs the input slot id, so nothing is logged when the run had no SLOT_ID.
            trackOnDutyFailure(slotId)
            return Result.failure()
        }
    }

    /**
     * Logged before the request is built, so the event is recorded even when the call later fails.
     */
    private fun trackOnlineApiCall(riderId: Int) {
        val props: MutableMap<String, Any> = HashMap()
        props["rider_id"] = riderId
        analytics.Analytics.logEvent("ONLINE_API_CALL_TRIGGERED", props)
    }

    /**
     * When slotId is null the event is skipped entirely, not logged with fewer properties.
     */
    private fun trackOnDutyFailure(slotId: String?) {
        val trackingProperties: MutableMap<String, Any> = HashMap()
        if (slotId != null) {
            trackingProperties["time"] = com.microsoft.clarity.Zn.DateTimeUtils.i()
            trackingProperties["slot_id"] = slotId
            trackingProperties["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0()
            trackingProperties["existing_session_id"] = com.microsoft.clarity.ti.RiderPreferences.B().q0()
            analytics.Analytics.logEvent("On duty within shift failed", trackingProperties)
        }
    }
    private fun trackOnDutySuccess(slotId: String?) {
        val trackingProperties: MutableMap<String, Any> = HashMap()
        if (slotId != null) {
            trackingProperties["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0()
            trackingProperties["slot_id"] = slotId
            trackingProperties["existing_session_id"] = com.microsoft.clarity.ti.RiderPreferences.B().q0()
            analytics.Analytics.logEvent("On duty within shift success", trackingProperties)
        }
    }
    /**
     * Because the unique name uses REPLACE, enqueuing again cancels any pending or running earlier
     * request and runs one with the new slot id; when the expedited quota is used up, the request
     * runs as ordinary work, and it waits for a connected network either way.
     */
    companion object Enqueuer {
        fun enqueue(
            slotId:String
        ) {
            val workRequest = OneTimeWorkRequestBuilder<OnDutyWithoutToggleWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf(
                    "SLOT_ID" to slotId
                ))
                .addTag("OnDutyWithoutToggleWorkService")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            WorkManager.getInstance(RiderApplication.appContext).enqueueUniqueWork(
                "OnDutyWithoutToggleWorkService".withWorkerSuffix(),
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
