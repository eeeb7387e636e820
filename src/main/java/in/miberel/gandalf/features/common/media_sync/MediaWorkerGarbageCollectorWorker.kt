/*
 * Background job that deletes stale failed image uploads from the local upload table.
 * scheduleWorker checks a Remote Config flag and, when it is on, enqueues a single run with no
 * constraints. doWork then builds a cutoff from a Remote Config day count and removes the status-2
 * rows older than it.
 */
package `in`.miberel.gandalf.features.common.media_sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.analytics.Analytics
import `in`.miberel.gandalf.database.RoomDb
import java.util.concurrent.TimeUnit

class MediaWorkerGarbageCollectorWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Analytics.sendSimpleEvent("MWGCWorkerInit")
        val dao = RoomDb.getInstance().getS3UploadDao()
        val cutoffTimeMillis = getCutoffTimeMillis()

        // Removes failed uploads (status 2) older than the cutoff
        dao.deleteImagesByStatusBefore(2, cutoffTimeMillis)
        // Success is returned once the delete completes, so WorkManager does not retry the run.
        return Result.success()
    }

    fun getGcDays(): Long {
        // Remote Config yields 0 for an unset key, which makes the cutoff equal to the current
        // time.
        return FirebaseRemoteConfig.getInstance().getLong("MEDIA_WORKER_GC_DAYS")
    }

    fun getCutoffTimeMillis(): Long {
        val daysToDelete = getGcDays()
        // For example, 7 days gives a cutoff of now minus 604,800,000 ms, and 0 days removes every
        // failed row stamped before now.
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysToDelete)
    }

    companion object {

        fun isFeatureEnabled(): Boolean {
            return FirebaseRemoteConfig.getInstance().getBoolean("MEDIA_WORKER_GC_FEATURE")
        }

        fun scheduleWorker(context: Context) {
            // getBoolean returns false for an unset key, so scheduling is off unless the flag is
            // configured.
            if (!isFeatureEnabled()) {
                Analytics.sendSimpleEvent("MWGC_FEATURE_DISABLED")
                return
            }

            val workRequest =
                OneTimeWorkRequest.Builder(MediaWorkerGarbageCollectorWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .build()
                    )
                    .build()

            // A plain enqueue, so each call adds another one-time request instead of replacing a
            // pending one.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
