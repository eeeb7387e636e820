/*
 * Runs the off-duty failure step of OffDutyCoreProcedure as background work. enqueue builds a
 * one-time, expedited, network-bound request and queues it under a unique name. WorkManager later
 * builds the worker and calls doWork, which passes the context to the procedure. When the request
 * runs as expedited work on platforms that need a foreground service for it, getForegroundInfo
 * supplies the ongoing notification shown meanwhile.
 */
package `in`.miberel.gandalf.offduty.workers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix

/**
 * The extra procedure argument means WorkManager's default reflective factory cannot build this
 * worker, so a WorkerFactory that passes the procedure in is required.
 */
internal class OffDutyFailureProcedureWork(
    private val context: Context,
    workManagerParameters: WorkerParameters,
    private val procedure: OffDutyCoreProcedure
) : CoroutineWorker(context, workManagerParameters) {

    override suspend fun doWork(): Result {
        procedure.onOffDutyFailure(context, 1)
        // Success is returned unconditionally, so WorkManager never retries this request.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(n.Ih)
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle("Syncing slots")
            .setTicker("Syncing slots")
            .setSmallIcon(f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, d.c))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        return ForegroundInfo(117, notification)
    }

    companion object {
        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(OffDutyFailureProcedureWork::class.java)
                .addTag("OffDutyFailureProcedureWork")
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).build()
            // REPLACE cancels any pending or running request under the same suffixed name before
            // queuing this one, so repeated calls leave at most one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "OffDutyFailureProcedureWork".withWorkerSuffix(),
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
