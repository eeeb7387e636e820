/*
 * Runs two sample network calls one after the other as a WorkManager coroutine job, and reports
 * each failure to Crashlytics as a non-fatal exception built from the error message. The second
 * call runs whatever the first one returns. The worker returns success in every case, so
 * WorkManager never retries it.
 */
package `in`.miberel.gandalf.libraries.base.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.f
import com.miberel.network.api.sync.enqueueRoutine

class HTTP3TestRun(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    companion object {
        /**
         * Reads the HTTP_3_TEST_ENABLED Remote Config flag. With no fetched or default value,
         * Remote Config yields false.
         */
        fun isHttp3TestEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("HTTP_3_TEST_ENABLED")
    }

    override suspend fun doWork(): Result {
        when (val it = enqueueRoutine { f.a.r().http3SampleAPIFirst() }) {
            is com.miberel.network.api.sync.Result.Success -> {
                // The returned data is discarded. Only success versus error matters here.
                it.data
            }

            is com.miberel.network.api.sync.Result.Error -> FirebaseCrashlytics.getInstance()
                .recordException(
                    Throwable(
                        "http3SampleAPIFirst Failed ${it.errorMessage}",
                    ),
                )
        }
        when (val it = enqueueRoutine { f.a.r().http3SampleAPISecond() }) {
            is com.miberel.network.api.sync.Result.Success -> {
                it.data
            }

            is com.miberel.network.api.sync.Result.Error -> FirebaseCrashlytics.getInstance()
                .recordException(Throwable("http3SampleAPISecond Failed ${it.errorMessage}"))
        }
        return Result.success()
    }
}
