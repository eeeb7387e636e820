/*
 * Handles the outcome of going off duty for one stored slot as a background job. doWork exits with
 * failure if the slot id from enqueue matches no stored slot, and retries while
 * RiderPreferences.B().K() is false. Otherwise it reads the slots marked "booked" and passes them
 * to an off-duty failure path, or calls f.g() when there are none. The Enqueuer companion
 * schedules one unique request per call and replaces any earlier one.
 */
package `in`.miberel.gandalf.features.common.home_v3.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.microsoft.clarity.Yn.SetOffDutyEvent
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import java.util.concurrent.TimeUnit

/**
 * The extra constructor argument means WorkManager's default factory cannot create this worker, so
 * it has to be built by a factory that supplies the OffDutyCoreProcedure.
 */
class SetOffDutyWorker(context: Context, parameters: WorkerParameters,
                       offDutyProcedure: OffDutyCoreProcedure
) :
    CoroutineWorker(context, parameters) {

    private val offDutyProcedure:OffDutyCoreProcedure
    init {
        this.offDutyProcedure = offDutyProcedure
    }
    override suspend fun doWork(): Result {
        val activeSlot = BaseActivity.dbHelper.getSlotById(inputData.getString(
            "RIDER_SLOT_ID"))
        if (activeSlot == null) {
            com.microsoft.clarity.eo.f.g()
            return Result.failure()
        }
        // Each retry first posts SetOffDutyEvent(2), so this event repeats on every backed-off
        // attempt until the check passes.
        if (!com.microsoft.clarity.ti.RiderPreferences.B().K()) {
            com.microsoft.clarity.Vn.CommonUtils.B(SetOffDutyEvent(2))
            return Result.retry()
        }
        val listOfUnfulfilledDeliveries: List<SlotData> = BaseActivity.dbHelper.readAllSlotData(
            null, "booked"
        )
        // When FeatureShadowConfig.a.a() is true, the failure goes through offDutyProcedure;
        // otherwise f.y receives the booked slots. Both paths pass the code 2.
        if (listOfUnfulfilledDeliveries.isNotEmpty()) {
            if(com.microsoft.clarity.Zm.FeatureShadowConfig.a.a()){
                offDutyProcedure.onOffDutyFailure(
                    applicationContext,
                    2
                )
            }else {
                com.microsoft.clarity.eo.f.y(
                    applicationContext,
                    listOfUnfulfilledDeliveries,
                    2
                )
            }
        } else {
            com.microsoft.clarity.eo.f.g()
        }
        // Once past the first two checks, the run always reports success, so the booked-slot
        // outcome never causes a retry.
        return Result.success()
    }

    companion object Enqueuer {
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        fun getConstraints(): Constraints = this.constraints

        fun enqueue(
            riderSlotId: String
        ) {
            val workRequest = OneTimeWorkRequestBuilder<SetOffDutyWorker>().apply {
                setConstraints(getConstraints())
                addTag("OFF DUTY FAILURE")
                setInputData(workDataOf(
                    "RIDER_SLOT_ID" to riderSlotId
                ))
                // Linear backoff multiplies 10000 ms by the attempt count, so retries wait about
                // 10 s, then 20 s, then 30 s.
                setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            }
                .build()

            WorkManager.getInstance(RiderApplication.appContext).enqueueUniqueWork(
                "OFF DUTY FAILURE".withWorkerSuffix(),
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
