/*
 * Uploads a push-messaging token to the backend in the background through WorkManager. The
 * companion's enqueue stores the token in the work's input data under a private key, requires a
 * network connection and replaces any pending upload of the same unique name. doWork reads the
 * token back and runs uploadToken on the IO dispatcher. The HTTP outcome then maps to success, to
 * failure, or to a retry with exponential backoff.
 */
package `in`.miberel.gandalf.workmanager.api

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.microsoft.clarity.Bn.FcmTokenStore
import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import analytics.Analytics
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class UploadFCMTokenWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // A missing or non-string token can never be uploaded, so the work fails at once instead
        // of being retried.
        if (inputData.hasKeyWithValueOfType(TOKEN_KEY, String::class.java)) {
            val token = inputData.getString(TOKEN_KEY)
            return token?.let {
                // The request is executed blocking, so it is moved onto the IO dispatcher; the
                // inner return hands uploadToken's Result straight back from doWork.
                return withContext(Dispatchers.IO){ uploadToken(it) }
            } ?: Result.failure()
        } else {
            return Result.failure()
        }
    }

    private fun uploadToken(token: String):Result {
        val response = f.a
                .v()
                .sendFCMTokenEnqueue(RequestBodies.a(token))
                .execute()
        // Only a successful response passes the token to FcmTokenStore.a_4.a and logs the sync
        // event before reporting success.
        return if (response.isSuccessful) {
            FcmTokenStore.a_4.a(token)
            Analytics.logEvent("FCM_SYNCED_WITH_BACKEND_VIA_WM")
            Result.success()
        } else {
            // Client errors will not succeed on retry
            if (response.code() in 400..499) {
                Result.failure()
            } else {
                // Any other status, such as 500, is retried after a delay that starts at 10
                // seconds and grows exponentially.
                Result.retry()
            }
        }
    }

    companion object {
        private val TAG = "UploadFCMTokenWorker"
        private val TOKEN_KEY = "FCM_TOKEN"

        fun enqueue(token: String) {
            val work = OneTimeWorkRequest.Builder(UploadFCMTokenWorker::class.java)
                .addTag(TAG)
                .setInputData(Data.Builder().put(TOKEN_KEY, token).build())
                .setBackoffCriteria(
                    backoffPolicy = BackoffPolicy.EXPONENTIAL,
                    backoffDelay = 10000L, TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // REPLACE cancels an unfinished earlier upload under the same name, so a newer token
            // supersedes an older one.
            WorkManager.getInstance(RiderApplication.getInstance())
                .enqueueUniqueWork(TAG.withWorkerSuffix(), ExistingWorkPolicy.REPLACE, work)
        }
    }
}
