package `in`.miberel.gandalf.offduty.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import `in`.miberel.gandalf.features.common.home_v3.workers.SetOffDutyWorker
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import `in`.miberel.gandalf.offduty.process.create

/**
 * The WorkerFactory of the app's WorkManager configuration (RiderApplication): builds the off-duty
 * workers with the procedure they take. Every other worker is left to WorkManager's own factory (null).
 */
class OffDutyWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context, workerClassName: String, workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        OffDutyFailureProcedureWork::class.java.name ->
            OffDutyFailureProcedureWork(appContext, workerParameters, OffDutyCoreProcedure.create(appContext))
        SetOffDutyWorker::class.java.name ->
            SetOffDutyWorker(appContext, workerParameters, OffDutyCoreProcedure.create(appContext))
        else -> null
    }
}
