/*
 * Background job that posts a restore id, given as the input KEY_SFX_FC_RESTORE_ID, to the
 * repository's sendFreshchatRestoreId call as a JSON body. The call runs synchronously on the
 * worker thread. The outcome maps to a WorkManager result: success on a successful response, retry
 * on an unsuccessful response or an IOException, and failure when the preconditions below are not
 * met.
 */
package `in`.miberel.gandalf.workmanager

import android.content.Context
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@Instrumented
class SfxFreshchatRestoreIdWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
    }

    val logTag: String = "SfxFreshchatReschedWork"

    /**
     * Produces a body such as {"restore_id":"abc"}.
     */
    private fun buildRestorePayload(restoreId: String?) = JSONObject(
        mapOf("restore_id" to restoreId)
    )

    override fun doWork(): Result {
        LogInstrumentation.d(logTag, "doWork: ")
        val freshchatRestoreId: String? = inputData.getString("KEY_SFX_FC_RESTORE_ID")

        // Both checks must pass before anything is sent. An empty or missing id, or a w0() value
        // of zero or below, ends in failure, which WorkManager does not retry.
        if (!TextUtils.isEmpty(freshchatRestoreId) && RiderPreferences.B().w0() > 0) {
            val repository = f.a.v()
            val restorePayload = buildRestorePayload(freshchatRestoreId)
            val reqBody = restorePayload.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val call = repository.sendFreshchatRestoreId(reqBody)

            try {
                val response = call.execute()
                response.let {
                    if (it.isSuccessful) {
                        LogInstrumentation.d(logTag, "onHandleWork: upload complete")
                        return Result.success()
                    } else {
                        LogInstrumentation.e(logTag, "onHandleWork: upload error")
                        return Result.retry()
                    }
                }
            } catch (exception: IOException) {
                return Result.retry()
            }
        }
        return Result.failure()
    }
}
