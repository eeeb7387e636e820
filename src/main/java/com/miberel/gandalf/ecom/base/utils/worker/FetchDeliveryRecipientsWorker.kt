package com.miberel.gandalf.ecom.base.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.network.api.sync.Result as ApiResult
import com.miberel.network.api.sync.enqueueRoutine

/**
 * Fetches the delivery recipients and stores them (c.B().c1) for the handover screen, which reads
 * them back with c.B().p(). Brought in from the older e-com copy's worker of the same name
 * (in.miberel.gandalf.features.ecom.workers, out of the build), without its signed-out call
 * com.microsoft.clarity.uk.InAppMessageHelper.a(), a member the built uk.InAppMessageHelper does not have (as the milk-run workers).
 */
class FetchDeliveryRecipientsWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (RiderPreferences.B().w0() <= 0) return Result.failure()
        return when (val result = enqueueRoutine { b.r().fetchDeliveryRecipientsAsync() }) {
            is ApiResult.Error -> Result.failure()
            is ApiResult.Success -> {
                RiderPreferences.B().c1(GsonInstrumentation.toJson(Gson(), result.data))
                Result.success()
            }
        }
    }
}
