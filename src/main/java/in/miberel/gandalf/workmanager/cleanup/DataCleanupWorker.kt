/*
 * Runs as a background WorkManager job that removes stale app data: media files older than a
 * feature-flag number of hours, SKU picture folders and, when started from logout, notifications,
 * slot alarms, the cache and Signatures folders, and all queued work. doWork logs a start event,
 * does the logout-only steps first, then the shared cleanup, then stores the current time and logs
 * a finish event. The companion either enqueues an immediate one-off run carrying the logout flag,
 * or a delayed run named "DataCleanupWorker" set for the next occurrence of a flag-given hour.
 */
package `in`.miberel.gandalf.workmanager.cleanup

import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.microsoft.clarity.Vn.OrderScreenHelpers
import com.microsoft.clarity.eo.f
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.milkRun.MRUtils
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * ctx is kept as a property because the SKU methods call getExternalFilesDir on it rather than on
 * the application instance.
 */
class DataCleanupWorker(val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        // Defaults to false, so runs created by schedule(), which sets no input data, always take
        // the non-logout path.
        val isFromLogout = inputData.getBoolean("IS_FROM_LOGOUT", false)
        analytics.Analytics.logEvent(
            "DATA_CLEAN_WORK_INIT",
            mapOf(
                "isFromLogout" to isFromLogout,
                "lastCleanupTime" to com.microsoft.clarity.ti.RiderPreferences.B().U()
            )
        )

        if (isFromLogout) {
            val notificationManager =
                RiderApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(108)
            notificationManager.cancelAll()
            CancelPendingSlotAlarmsWorker.cancelAlarms(ctx, "", 3)
            f.j(RiderApplication.getInstance().cacheDir)
            f.j(File(RiderApplication.getInstance().filesDir.toString() + "/Signatures"))
            // Cancels every request the app has in WorkManager, including a pending one enqueued
            // by schedule() under the unique name.
            WorkManager.getInstance(RiderApplication.getInstance()).cancelAllWork()
        }

        // Media cleanup runs on both the logout and non-logout paths.
        deleteMediaFiles()
        com.microsoft.clarity.ti.RiderPreferences.B().m2(false)
        // Either prune only the empty SKU folders or drop the whole SKU picture folder
        if (com.microsoft.clarity.bo.FileHelpers.k()) {
            if (com.microsoft.clarity.ti.RiderPreferences.B().w0() > 0) {
                deleteEmptySkuDirs()
            } else {
                deleteSkuPicsDir()
            }
        }
        OrderScreenHelpers.m()
        MRUtils.removeExpiredOrders()
        // Stored only after every earlier step has returned, so a run that throws partway leaves
        // this value unchanged.
        com.microsoft.clarity.ti.RiderPreferences.B().N1(System.currentTimeMillis())
        analytics.Analytics.logEvent("DATA_CLEAN_WORK_FINISHED")
        return Result.success()
    }

    fun deleteMediaFiles() {
        val internalMediaDir = File(RiderApplication.getInstance().filesDir, "Media")
        val externalMediaDir =
            File(RiderApplication.getInstance().getExternalFilesDir(null), "Media")
        deleteOldFiles(internalMediaDir)
        deleteOldFiles(externalMediaDir)
    }

    /**
     * A missing or unreadable directory makes listFiles return null, so both counts stay 0 but the
     * event is still logged. Subfolders count toward totalFiles, and delete fails on a non-empty
     * one, so it is not counted as deleted.
     */
    fun deleteOldFiles(directory: File) {
        val currentTime = System.currentTimeMillis()
        val deleteThreshold =
            TimeUnit.HOURS.toMillis(getFeatureFlags().getLong("NUM_HOURS_FOR_FILE_DELETION"))
        var totalFiles = 0
        var deletedFiles = 0
        directory.listFiles()?.forEach { file ->
            totalFiles++
            if (currentTime - file.lastModified() > deleteThreshold) {
                if (file.delete())
                    deletedFiles++
            }
        }
        analytics.Analytics.logEvent(
            "DATA_CLEAN_MEDIA_DELETED",
            mapOf(
                "total_files" to totalFiles,
                "deleted_files" to deletedFiles
            )
        )
    }

    /**
     * Does nothing when external storage is unavailable (null) or sku_pics is absent, and the
     * event is logged before f.j is called.
     */
    fun deleteSkuPicsDir() {
        val externalStorage = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        externalStorage?.let {
            val skuDir = File(it.absolutePath + "/sku_pics/")
            if (skuDir.exists()) {
                analytics.Analytics.logEvent("DATA_CLEAN_SKU_DIR_DELETED")
                f.j(skuDir)
            }
        }
    }

    /**
     * Only checks direct child folders of sku_pics; files at that level are ignored, and a folder
     * holding only empty subfolders is not empty here, so it stays. The event is logged once per
     * empty folder, before delete runs, whatever delete returns.
     */
    fun deleteEmptySkuDirs() {
        val externalStorage = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        externalStorage?.let {
            val skuDir = File(it.absolutePath + "/sku_pics/")
            if (skuDir.exists()) {
                skuDir.listFiles()?.forEach { file ->
                    if (file?.isDirectory == true && file.listFiles() != null) {
                        file.listFiles().apply {
                            if (size == 0) {
                                analytics.Analytics.logEvent("DATA_CLEAN_EMPTY_SKU_DIR_DELETED")
                                file.delete()
                            }
                        }

                    }
                }
            }
        }
    }

    companion object {

        // True when no cleanup has run yet or the last one was at least a day ago
        fun shouldRun(): Boolean {
            return com.microsoft.clarity.ti.RiderPreferences.B().U() == 0L || com.microsoft.clarity.Zn.DateTimeUtils.s(
                System.currentTimeMillis(),
                com.microsoft.clarity.ti.RiderPreferences.B().U()
            ) >= 86400000L
        }

        /**
         * Uses plain enqueue rather than unique work, so each call adds another run even if one is
         * already queued.
         */
        fun enqueueOneTime(context: Context, isFromLogout: Boolean) {
            val inputData = Data.Builder().apply {
                putBoolean("IS_FROM_LOGOUT", isFromLogout)
            }.build()

            val workRequest = OneTimeWorkRequestBuilder<DataCleanupWorker>()
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }

        fun schedule(context: Context) {

            // Example: with a flag of 3 at 14:20, today at 03:00 is already past, so the calendar
            // moves to tomorrow 03:00 and the delay is 12 h 40 min.
            val cleanupHour = getFeatureFlags().getLong("DATA_CLEANUP_HOUR").toInt()

            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, cleanupHour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // If the current time is past cleanupHour, schedule for the next day
            if (calendar.timeInMillis <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            val initialDelay = calendar.timeInMillis - System.currentTimeMillis()

            val workRequest = OneTimeWorkRequestBuilder<DataCleanupWorker>()
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()

            // KEEP drops this request if work with the same name is still pending or running, so
            // repeated calls do not stack runs or move the time.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "DataCleanupWorker",
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            // Logged even when KEEP discarded the new request.
            analytics.Analytics.logEvent("DATA_CLEAN_WORK_SCHEDULED")
        }

        fun cancelScheduled(context: Context) {
            // Affects only the named scheduled request; runs from enqueueOneTime are left alone.
            WorkManager.getInstance(context).cancelUniqueWork("DataCleanupWorker")
        }
    }
}
