/*
 * Sends a saved seller-delivery sync request to the server as background WorkManager work and
 * applies the outcome locally. enqueue puts only a file path in the work input. doWork parses that
 * JSON file, calls syncSellerDeliveries, and on error logs one E_RTS_SYNC_FAIL event per order. On
 * success it marks each order synced, writes it into its trip record in RoomDb, logs E_RTS_SYNC
 * and hands paired images to MediaUploadWorker. The file is deleted only after a successful sync.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.google.gson.Gson
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomFwdAwbDeliveredData
import com.miberel.gandalf.ecom.core.data.common.otp.SyncSellerDeliveriesRequestData
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.network.api.sync.Result as ApiResult
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import java.io.File
import timber.log.Timber

@Instrumented
class RTSSyncWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        /**
         * The input Data carries only the path, so the file must still exist and hold the JSON
         * that doWork parses as SyncSellerDeliveriesRequestData.
         */
        fun enqueue(context: Context, filePath: String) {
            val data = Data.Builder()
                .putString("REQUEST_FILE_PATH", filePath)
                .build()

            val request = OneTimeWorkRequest.Builder(RTSSyncWorker::class.java)
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        // With no path there is nothing to sync, and returning success stops WorkManager from
        // retrying.
        val filePath = (inputData.getString("REQUEST_FILE_PATH") ?: return Result.success())
        val requestData =
            GsonInstrumentation.fromJson(
                Gson(),
                File(filePath).readText(),
                SyncSellerDeliveriesRequestData::class.java
            )
        val result = enqueueRoutine {
            b.r().syncSellerDeliveries(riderId = RiderPreferences.B().w0(), body = requestData)
        }

        if (result is ApiResult.Error) {

            val map = HashMap<String, String>()

            requestData.orders?.forEach {
                map["awb"] = it.awbNumber ?: ""
                map["reason"] = result.errorMessage ?: ""
                analytics.Analytics.logEvent("E_RTS_SYNC_FAIL", map)
            }

            // An error still returns success, so WorkManager never retries, and the request file
            // stays on disk.
            return Result.success()
        }

        // Any result other than Error is cast to Success, with its data treated as
        // EcomFwdAwbDeliveredData.
        val response = (result as ApiResult.Success).data as EcomFwdAwbDeliveredData

        val s3Data = ArrayList<S3ImgData>()
        requestData.orders?.forEach { eachRequest ->

            // Pair each local image with the signed upload target returned for this order
            response.imagePostObjects?.find { it.orderId == eachRequest.id }?.let { responseData ->
                eachRequest.imageUrls?.forEachIndexed { index, item ->
                    val postObjectData = SignedPhotoUrlData.Post_objects()
                    // The image's index picks the post object at the same index. For example, the
                    // second image path pairs with postObjects[1].
                    postObjectData.url = responseData.postObjects?.get(index)?.url
                    postObjectData.fields = responseData.postObjects?.get(index)?.fields
                    // Each entry starts at status 0, with an id such as "AWB1 : tampered : 0"
                    // built from the awb and the image index.
                    s3Data.add(
                        S3ImgData(
                            filePath = item,
                            postObjects = postObjectData,
                            status = 0,
                            type = "Tampered Delivery",
                            error = "",
                            id = "${eachRequest.awbNumber} : tampered : $index",
                            timestamp = System.currentTimeMillis()
                        )
                    )
                }
            }

            // The flag is set before the order is copied into the trip record, so the stored copy
            // carries it.
            eachRequest.isSynced = true
            eachRequest.tripId?.let { tripId ->
                val awt = RoomDb.getInstance().placeAddressDao.f(tripId)
                awt?.let { dbData ->
                    dbData.sellerOrderDataList?.find { it.awbNumber == eachRequest.awbNumber }?.let { order ->
                        order.status = eachRequest
                    }
                    // The trip record is written back even when none of its orders matches this
                    // awb.
                    RoomDb.getInstance().placeAddressDao.W(dbData)
                    Timber.i("syncToServer db updated ${awt.awbNumber}")
                }
            }

            val map = HashMap<String, String>()
            map["awb"] = eachRequest.awbNumber ?: ""
            map["primary_awb"] = eachRequest.tripId ?: ""
            analytics.Analytics.logEvent("E_RTS_SYNC", map)
        }

        // Upload work is queued only when at least one image was paired with a post object.
        if (s3Data.isNotEmpty()) {
            RoomDb.getInstance().s3UploadDao.t(s3Data)
            MediaUploadWorker.enqueueWithOptions(RiderApplication.getAppContext(), isExpedited = true)
        }

        // The file is removed last, so it remains if any earlier step throws.
        File(filePath).delete()
        return Result.success()
    }
}
