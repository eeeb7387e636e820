package `in`.miberel.gandalf.features.milkRun

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

/**
 * Fetches the milk-run delivery recipients and stores them (c.B().T1) for the delivered-detail
 * screen, which reads them back with c.B().a0(). Brought in from the older e-com copy's worker
 * (features/ecom/workers, out of the build); its signed-out branch also called that build's
 * com.microsoft.clarity.uk.InAppMessageHelper.a(), a member the built uk.InAppMessageHelper does not have, left out here.
 */
class FetchDeliveryRecipientsForMRWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (RiderPreferences.B().w0() <= 0) return Result.failure()
        val response = h.r().fetchDeliveryRecipientsForMR().execute()
        if (!response.isSuccessful) return Result.failure()
        val fetchedRecipients = GsonInstrumentation.toJson(Gson(), response.body())
        return if (RiderPreferences.B().T1(fetchedRecipients)) Result.success() else Result.failure()
    }
}
