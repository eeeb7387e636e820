/*
 * Runs as a WorkManager coroutine job that fetches recipients from the
 * fetchDeliveryRecipientsForMR endpoint and hands them to RiderPreferences as a JSON string. It
 * proceeds only when RiderPreferences.B().w0() is positive; otherwise it calls
 * InAppMessageHelper.a() and fails. The job succeeds only when the HTTP response is successful and
 * T1 returns true for the serialized body.
 */
package `in`.miberel.gandalf.features.ecom.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.uk.InAppMessageHelper
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FetchDeliveryRecipientsForMRWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return if (RiderPreferences.B().w0() > 0) {
            // execute() makes the request synchronously inside the worker's coroutine rather than
            // enqueuing a callback.
            val response = h.r().fetchDeliveryRecipientsForMR().execute()
            if (response.isSuccessful) {
                val spec = Gson()
                // The parsed body is serialized back into a JSON string through the
                // GsonInstrumentation wrapper before it is stored.
                val fetchedRecipients = GsonInstrumentation.toJson(spec, response.body())

                // The network call already succeeded here, so the outcome depends only on T1
                // returning true.
                return if (RiderPreferences.B().T1(fetchedRecipients)){
                    Result.success()
                    }else{
                    Result.failure()
                }
                } else{
                    // A non-2xx HTTP response ends in failure() without calling T1.
                    Result.failure()
                }
        } else {
            InAppMessageHelper.a()
            Result.failure()
        }
    }
}
