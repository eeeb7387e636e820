/*
 * Downloads undelivered status-change remarks and caches them in Room as one EcomRemarkCollection
 * stamped with the fetch time. schedule() enqueues a one-time run. doWork calls the API through
 * enqueueRoutine and, on Success, calls the DAO's C() and then e0() with the new collection.
 * Unlike the recipient workers, it has no w0() check.
 */
package `in`.miberel.gandalf.features.ecom.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.microsoft.clarity.Tm.b
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.network.api.sync.Result as ApiResult
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import java.util.concurrent.TimeUnit

class FetchEcomRemarksWorker(
    private val ctx: Context,
    params: WorkerParameters
) :
    CoroutineWorker(ctx, params) {

    companion object {
        fun schedule(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<FetchEcomRemarksWorker>()
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build()
            // enqueue is used without a unique work name, so each schedule() call adds a separate
            // request.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    override suspend fun doWork(): Result {
        val result = enqueueRoutine { b.r().getUndeliveredStatusChangeRemarksAsync(true) }
        return when (result){
            is ApiResult.Error -> Result.failure()
            is ApiResult.Success -> {
                val data = result.data
                // C() must run before e0() inserts the new collection. Both calls go through a DAO
                // obtained from RoomDb.getInstance() each time.
                RoomDb.getInstance().getVerticalDetailsDao().C()
                // System.currentTimeMillis() records the wall-clock time when the collection is
                // stored.
                RoomDb.getInstance().getVerticalDetailsDao().e0(
                    EcomRemarkCollection(
                        data,
                        System.currentTimeMillis()
                    )
                )
                Result.success()
            }
        }
    }
}
