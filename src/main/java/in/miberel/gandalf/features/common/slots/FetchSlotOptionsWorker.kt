/*
 * Refreshes the locally stored slot options from the network, but at most once every two hours.
 * doWork reads the stored record through the DAO and returns success without fetching if that
 * record is recent. Otherwise it requests options through the repository, stamps them with the
 * current time and inserts them. The companion cancels pending work carrying the shared tag before
 * enqueuing a new request.
 */
package `in`.miberel.gandalf.features.common.slots

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.microsoft.clarity.dao.SlotOptionsDao
import com.microsoft.clarity.logging.log
import com.microsoft.clarity.repository.RepositoryProvider
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared by enqueueWork and cancelWork, so cancellation reaches every request this class enqueues.
 */
private const val SLOT_OPTIONS_WORKER_TAG = "FETCH_SLOT_OPTIONS_WORKER_TAG"

// Stored slot options younger than this are not fetched again
private const val TWO_HR_MILLIS = 2 * 60 * 60 * 1000L

class FetchSlotOptionsWorker(val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    val database: RoomDb by lazy { RoomDb.getInstance() }
    val slotOptionsDao: SlotOptionsDao by lazy { database.slotItemDao() }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val data = slotOptionsDao.getSlotOptionsInfo()
        // With nothing stored, the current epoch time is used, which is far above two hours, so a
        // fetch happens.
        val timeSinceFetch = data?.timeSinceLastAccess() ?: System.currentTimeMillis()

        // For example, data accessed 90 minutes ago gives 5,400,000, which is below 7,200,000, so
        // the fetch is skipped.
        if(timeSinceFetch < TWO_HR_MILLIS) {
            log("Slot data present, no need to fetch")
            return@withContext Result.success()
        }
        val response = enqueueRoutine {
            RepositoryProvider.getFrodoServiceRepository().fetchSlotOptions()
        }
        when(response) {
            is com.miberel.network.api.sync.Result.Success -> {
                try {
                    val slotData = response.data
                    // The fetch time is set before insertAll, so the stored row carries it for the
                    // next age check.
                    slotData.timestamp = System.currentTimeMillis()
                    slotOptionsDao.updateTimestamp()
                }catch (e: Exception) {
                    return@withContext Result.failure()
                }

                try {
                    slotOptionsDao.insertAll(response.data)
                }catch (e: Exception) {
                    return@withContext Result.failure()
                }

                Result.success()
            }
            is com.miberel.network.api.sync.Result.Error -> {
                log("Failed to fetch slot options, will try again later")
                Result.failure()
            }
        }
    }

    companion object WorkScheduler {
        fun enqueueWork() {
            // Cancelling first means a new request replaces any queued one with the tag instead of
            // adding to it.
            cancelWork()
            val workRequest = OneTimeWorkRequest.Builder(FetchSlotOptionsWorker::class.java)
                    .addTag(SLOT_OPTIONS_WORKER_TAG)
                    .build()

            WorkManager.getInstance(getApplication()).enqueue(workRequest)
        }

        fun cancelWork() {
            WorkManager.getInstance(getApplication())
                    .cancelAllWorkByTag(SLOT_OPTIONS_WORKER_TAG)
        }
    }
}
