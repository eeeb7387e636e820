/*
 * Runs a WorkManager job that, for each AWB in the slot-place table, sets index 999 on its
 * place-address and reporting rows and then empties that table. The companion's scheduler queues
 * one delayed run at 5 AM under a unique work name, and doWork calls resetAllData when that run
 * starts. Scheduling and cleanup share no state; they communicate only through WorkManager and the
 * Room database.
 */
package com.miberel.gandalf.ecom.base.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import `in`.miberel.gandalf.database.RoomDb
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EcomDataCleanupWorker(val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params
) {

    companion object {
        // Schedules a single cleanup run for the next 5 AM, keeping any run that is already queued.
        fun scheduleDailyCleanup(context: Context) {
            val now = Calendar.getInstance()
            val next5AM = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 5)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                // The fields are set on today's date, so a past 5 AM moves to tomorrow: at 07:30
                // the target is 05:00 tomorrow, about 21.5 hours away, while at 03:00 it stays
                // today and the delay is 2 hours.
                if (before(now)) {
                    add(Calendar.HOUR_OF_DAY, 24)
                }
            }

            val delay = next5AM.timeInMillis - now.timeInMillis

            val request = OneTimeWorkRequestBuilder<EcomDataCleanupWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "EcomDataCleanupWork",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    override suspend fun doWork(): Result {
        resetAllData()
        return Result.success()
    }

    // Sets index 999 on the stored forward and reverse orders of every indexed AWB, then clears the index.
    private suspend fun resetAllData() {
        // A null list skips the loop, but deleteAll below still runs.
        val allOrders = RoomDb.getOrCreateInstance().getSlotPlaceDao().getAllSlotPlaces()

        allOrders?.forEach {
                RoomDb.getOrCreateInstance().getPlaceAddressDao().getByAwbNumber(it.awbNumber)?.apply {
                    index = 999
                    RoomDb.getOrCreateInstance().getPlaceAddressDao().updateAll(this)
                }
                RoomDb.getOrCreateInstance().getReportingDao().getByAwbNumber(it.awbNumber)?.apply {
                    index = 999
                    RoomDb.getOrCreateInstance().getReportingDao().updateAll(this)
                }
            }
        // The table is cleared only after the loop, so every AWB has already been read from it
        // before deletion.
        RoomDb.getOrCreateInstance().getSlotPlaceDao().deleteAll()
    }
}
