/*
 * Keeps bike-taxi tracking going. It checks the location service's running flag and calls
 * LocationServiceUtils.e when the service is off. Then it queues a one-off upload of stored fixes.
 */
package com.microsoft.clarity.cn

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.platform.location.taxi.BikeTaxiLocationUploadWorker
import `in`.miberel.gandalf.services.location.service.MiberelLocationService

/** Keeps bike-taxi tracking going: the location service runs and the stored fixes are uploaded. */
object BikeTaxiTracking {
    @JvmStatic
    fun b() {
        if (!MiberelLocationService.isRunning) com.microsoft.clarity.Vn.LocationServiceUtils.e()
        // KEEP under a fixed unique name: while an upload is queued or running, repeated calls add
        // no second one.
        WorkManager.getInstance(RiderApplication.requireInstance()).enqueueUniqueWork(
            "BikeTaxiLocationUpload", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(BikeTaxiLocationUploadWorker::class.java).build()
        )
    }
}
