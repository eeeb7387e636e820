package `in`.miberel.gandalf.features.milkRun

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.MilkRunRecipients
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MRStatusChangeRemarksData

/**
 * Fetches the milk-run not-delivered remarks and stores them (SqliteHelper s0) for the not-delivered
 * screen's reasons (yl.NotDeliveredPresenterImpl). Brought in from the older e-com copy's worker of the same name
 * (features/ecom/workers, out of the build), without its signed-out call com.microsoft.clarity.uk.InAppMessageHelper.a(),
 * a member the built uk.InAppMessageHelper does not have (as FetchDeliveryRecipientsForMRWorker beside it).
 */
class FetchNotDeliveryRecipientsForMRWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (RiderPreferences.B().w0() <= 0) return Result.failure()
        val response = h.s().fetchNotDeliveryRecipientsForMR().execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) return Result.failure()
        // The old remarks are cleared before parsing, even when the new answer holds none.
        com.microsoft.clarity.yi.SqliteHelperProvider.b().s()
        val modelUpdates: ArrayList<MRStatusChangeRemarksData> = arrayListOf()
        modelUpdates.addAll(MilkRunRecipients.a().c(body))
        if (modelUpdates.isEmpty() || !com.microsoft.clarity.yi.SqliteHelperProvider.b().s0(modelUpdates)) return Result.failure()
        // m2(true) is set only after s0 reports success.
        RiderPreferences.B().m2(true)
        return Result.success()
    }
}
