/*
 * Fetches the delivery recipients list through enqueueRoutine, which yields an ApiResult of
 * Success or Error, and stores it as a JSON string through RiderPreferences.B().c1(). It uses the
 * same w0() > 0 gate as the MR worker, calling InAppMessageHelper.a() and failing when the gate is
 * not met.
 */
package `in`.miberel.gandalf.features.ecom.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.uk.InAppMessageHelper
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.network.api.sync.Result as ApiResult
import com.miberel.network.api.sync.enqueueRoutine

@Instrumented
class FetchDeliveryRecipientsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return if (RiderPreferences.B().w0() > 0) {
            // The when lists only Error and Success. An Error becomes failure(), which ends the
            // work without asking WorkManager to retry.
            when (val result = enqueueRoutine { b.r().fetchDeliveryRecipientsAsync() }) {
                is ApiResult.Error -> Result.failure()
                is ApiResult.Success -> {
                    val recipients =
                        GsonInstrumentation.toJson(Gson(), result.data)
                    // c1's result is not checked, so every Success leads to success().
                    RiderPreferences.B().c1(recipients)
                    Result.success()
                }
            }
        } else {
            InAppMessageHelper.a()
            Result.failure()
        }
    }
}
