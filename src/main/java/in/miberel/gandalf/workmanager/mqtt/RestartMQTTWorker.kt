package `in`.miberel.gandalf.workmanager.mqtt

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker

import `in`.miberel.gandalf.utils.ServiceUtils
import `in`.miberel.gandalf.utils.services.LocationTrackingService

import logging.AppLogger

/*
    Restarts the location tracking service when it is not running.
    Runs only while the device is connected to a network; asks for a retry after starting the service.
*/
class RestartMQTTWorker(
        context: Context,
        workerParams: androidx.work.WorkerParameters,
) : androidx.work.CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Takes effect only when attached to the work request that enqueues this worker.
         */
        val constraints = androidx.work.Constraints
            .Builder()
            .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
            .build()
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Log.d("LocationTrackingService", "mqtt_fg restart from RiderApp via WorkManager")
        AppLogger.getInstance().log("mqtt_fg restart from RiderApp via WorkManager")
        if (!ServiceUtils.isServiceRunning(LocationTrackingService::class.java)) {
            ServiceUtils.startTrackingService()
            // Retry makes WorkManager run this again after backoff, so a later run checks that the
            // service came up; success is returned only once it is found running.
            return androidx.work.ListenableWorker.Result.retry()
        }
        return androidx.work.ListenableWorker.Result.success()
    }
}
