/*
 * Fetches MR not-delivered recipients with a synchronous call and converts the body into
 * MRStatusChangeRemarksData through MilkRunRecipients.a().c(). It writes the converted data to
 * SQLite through SqliteHelperProvider. It runs only when w0() > 0 and calls InAppMessageHelper.a()
 * otherwise. Success needs a successful response, a non-null body, at least one converted entry
 * and a true result from s0(), and only then is m2(true) set.
 */
package `in`.miberel.gandalf.features.ecom.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.MilkRunRecipients
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.uk.InAppMessageHelper
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MRStatusChangeRemarksData

class FetchNotDeliveryRecipientsForMRWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return if (RiderPreferences.B().w0() > 0) {
            val response = h.s().fetchNotDeliveryRecipientsForMR().execute()
            if (response.isSuccessful) {
                // Each branch inside let returns from doWork directly. A null body skips the let
                // block and reaches the final failure().
                response.body()?.let {
                    // s() on the SQLite helper runs before the conversion and the write.
                    com.microsoft.clarity.yi.SqliteHelperProvider.b().s()
                    val modelUpdates: ArrayList<MRStatusChangeRemarksData> = arrayListOf()
                    modelUpdates.addAll(MilkRunRecipients.a().c(it))
                    // An empty conversion result gives failure(), even though the response itself
                    // succeeded.
                    return if (modelUpdates.size > 0) {
                        if (com.microsoft.clarity.yi.SqliteHelperProvider.b().s0(modelUpdates)) {
                            RiderPreferences.B().m2(true)
                            Result.success()
                        } else {
                            Result.failure()
                        }
                    } else {
                        Result.failure()
                    }
                }
            }
            // This line is reached only when the response is unsuccessful or its body is null.
            Result.failure()
        } else {
            InAppMessageHelper.a()
            Result.failure()
        }
    }
}
