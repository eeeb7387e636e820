/*
 * Uploads queued photos and videos to S3-style pre-signed POST endpoints as a WorkManager
 * coroutine job. The companion object builds and enqueues the runs; doWork picks either one item
 * passed as JSON in the input data or the batch read from Room, and hands the list to
 * uploadImages. uploadImages optionally compresses each file, posts it as a multipart form and, on
 * an error response, calls queueForReupload, which rewrites the record and may request fresh
 * signing data. The instance field notificationBuilder is set in uploadImages and later read by
 * compressVideo and the final status update. The run returns retry when any item asks for it, and
 * success otherwise.
 */
package `in`.miberel.gandalf.workmanager.uploads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.navdrawer.ProfilePhotoChangedEvent
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ko.NotificationUtils
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.default
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import com.microsoft.clarity.ri.F
import com.microsoft.clarity.ri.G
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall
import id.zelory.compressor.Compressor
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.media_sync.MediaWorkerGarbageCollectorWorker
import `in`.miberel.gandalf.utils.extensions.asString
import `in`.miberel.gandalf.utils.extensions.getConfig
import `in`.miberel.gandalf.utils.extensions.toFileUri
import `in`.miberel.gandalf.utils.extensions.toReadableString
import `in`.miberel.gandalf.workmanager.uploads.models.GeneratePreSignedDataRequest
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min

/**
 * Each run uploads either a single item or the stored batch; items that upload, or whose file
 * cannot be read, are passed to the DAO call o, and failed ones are rewritten for a later run.
 */
@Instrumented
class MediaUploadWorkerV2(ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    /**
     * Kept from the constructor and used for notifications, compression, permission checks and
     * scheduling the garbage collector worker.
     */
    val appContext: Context = ctx

    companion object {
        /** One chain of upload runs: a new request joins the pending one instead of racing it. */
        private const val UNIQUE_WORK = "MediaUploadWorker"
        /**
         * Name of the separate periodic chain, so an ad hoc run and the periodic one never replace
         * each other.
         */
        private const val PERIODIC_WORK = "MediaUploadWorkerPeriodic"

        /**
         * Builds the one-time request shared by every ad hoc entry point; it only runs with
         * network connected and carries the UNIQUE_WORK tag even when it is not enqueued as unique
         * work.
         */
        private fun request(expedite: Boolean, input: androidx.work.Data?): androidx.work.OneTimeWorkRequest {
            val builder = androidx.work.OneTimeWorkRequest.Builder(MediaUploadWorkerV2::class.java)
                .setConstraints(
                    androidx.work.Constraints.Builder()
                        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()
                )
                .addTag(UNIQUE_WORK)
            // If the app's expedited quota is used up, WorkManager runs the request as ordinary
            // work instead of rejecting it.
            if (expedite) builder.setExpedited(androidx.work.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            if (input != null) builder.setInputData(input)
            return builder.build()
        }

        /**
         * An ad hoc run uploads the stored batch once; otherwise the batch is uploaded periodically.
         * [enqueue] appends to (or replaces) pending work; without it pending work is kept.
         */
        @JvmStatic
        @JvmOverloads
        fun schedule(context: Context, enqueue: Boolean = true, isAdhoc: Boolean = true, expedite: Boolean = false) {
            val workManager = androidx.work.WorkManager.getInstance(context)
            if (isAdhoc) {
                // APPEND_OR_REPLACE queues this run after a pending one, or replaces a chain that
                // already failed or was cancelled; KEEP drops the new request while one is
                // pending.
                val policy = if (enqueue) androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE
                else androidx.work.ExistingWorkPolicy.KEEP
                workManager.enqueueUniqueWork(UNIQUE_WORK, policy, request(expedite, null))
            } else {
                // Uses WorkManager's minimum periodic interval (15 minutes); the periodic request
                // is never expedited and gets no input data.
                val periodic = androidx.work.PeriodicWorkRequest.Builder(
                    MediaUploadWorkerV2::class.java,
                    androidx.work.PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS
                ).setConstraints(
                    androidx.work.Constraints.Builder()
                        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()
                ).build()
                // UPDATE changes an existing periodic request in place, so its schedule is not
                // restarted.
                val policy = if (enqueue) androidx.work.ExistingPeriodicWorkPolicy.UPDATE
                else androidx.work.ExistingPeriodicWorkPolicy.KEEP
                workManager.enqueueUniquePeriodicWork(PERIODIC_WORK, policy, periodic)
            }
        }

        /** Uploads the stored batch once, expedited when asked; [append] joins pending work. */
        @JvmStatic
        @JvmOverloads
        fun enqueue(context: Context, expedite: Boolean, append: Boolean = true) =
            schedule(context, enqueue = append, isAdhoc = true, expedite = expedite)

        /** The same run; callers name its one flag (start it now, expedited) in several ways. */
        @JvmStatic
        fun enqueueWithOptions(
            context: Context,
            expedite: Boolean = false,
            isExpedited: Boolean = expedite,
            force: Boolean = isExpedited,
            uploadMedia: Boolean = force,
            startImmediate: Boolean = uploadMedia
        ) = enqueue(context, startImmediate)

        /**
         * Alias of enqueue that appends to pending work.
         */
        @JvmStatic
        fun enqueueUpload(context: Context, expedite: Boolean) = enqueue(context, expedite)

        /**
         * Alias of enqueue that appends to pending work.
         */
        @JvmStatic
        fun start(context: Context, expedite: Boolean) = enqueue(context, expedite)

        /** Uploads the stored batch unless a run is already pending. */
        @JvmStatic
        fun enqueueUniqueUpload(context: Context) = enqueue(context, expedite = false, append = false)

        /** Uploads this one item (passed to the run as IMG_ARG) and reports the run's state. */
        @JvmStatic
        fun enqueueUpload(context: Context, imgData: S3ImgData): androidx.lifecycle.LiveData<androidx.work.WorkInfo> {
            // The item is serialised with Gson under IMG_ARG, and doWork reads it back with Gson
            // into the same S3ImgData type.
            val input = androidx.work.Data.Builder()
                .putString("IMG_ARG", com.google.gson.Gson().toJson(imgData)).build()
            // Always expedited, and enqueued as plain work rather than unique work, so it can run
            // beside the unique batch chain; the caller watches it through the returned LiveData
            // by request id.
            val work = request(true, input)
            val workManager = androidx.work.WorkManager.getInstance(context)
            workManager.enqueue(work)
            return workManager.getWorkInfoByIdLiveData(work.id)
        }
    }

    /**
     * Stays null when notifications are disabled for the run; compressVideo and the final status
     * update read whatever value uploadImages left here.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): ListenableWorker.Result {
        // F is called with the worker id at the start of every run.
        F("WORKER_V2_STARTED", hashMapOf("workerId" to id.toString()))

        // A single-item run takes priority, and the stored batch is not read at all in that case.
        val singleImageObject = inputData.getString("IMG_ARG")
        if (singleImageObject != null) {
            G("WORKER_V2_SINGLE_IMAGE_UPLOAD")
            val ecomImgData =
                com.google.gson.Gson().fromJson(singleImageObject, S3ImgData::class.java)
            return uploadImages(listOf(ecomImgData))
        }

        // If this returns an empty list, the upload loop is skipped and the run still ends as
        // success; only a null result fails the run.
        val imagesList = RoomDb.getInstance().s3dataDao().V(0, 2)
        if (imagesList != null) {
            G("WORKER_V2_BULK_IMAGE_UPLOAD")
            return uploadImages(imagesList)
        }

        // A failed result is final: WorkManager does not retry it, and it also ends any work
        // appended after it.
        return ListenableWorker.Result.failure()
    }

    /**
     * WorkManager asks for this when an expedited request has to run as a foreground service,
     * which happens on Android versions before 12.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Channel MediaUploadChannel must already exist on Android 8 and later, or the
        // notification is not shown.
        val notification = NotificationCompat.Builder(applicationContext, "MediaUploadChannel")
            .setContentTitle("Uploading Media")
            .setTicker("Uploading Media")
            .setSmallIcon(com.microsoft.clarity.Em.f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, com.microsoft.clarity.Em.d.c))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The same id 116 is passed to every NotificationUtils call in this class.
        return ForegroundInfo(116, notification)
    }

    /**
     * Uploads items one at a time in list order; shouldRetry only ever turns on during the loop,
     * except when queueForReupload returns null, which keeps the earlier value.
     */
    private suspend fun uploadImages(imgList: List<S3ImgData>): ListenableWorker.Result {
        var shouldRetry = false
        val workerTags = hashMapOf("workerId" to id.toString())
        F("WORKER_V2_UPLOAD_IMAGES", hashMapOf("imgListSize" to imgList.size))

        // Both flags come from the input data: notifications default to on and compression
        // defaults to off.
        val isNotifEnabled = inputData.getBoolean("IS_NOTIF_ENABLED", true)
        val builder = SpannableStringBuilder()
        // One bullet line per item type; two items of types A and B give "• A\n• B\n" as the
        // notification summary.
        imgList.forEach { builder.append("\u2022 ${it.type}\n") }

        val summaryText = SpannedString(builder)

        if (isNotifEnabled) notificationBuilder =
            NotificationUtils.g(appContext, "Uploading media (${imgList.size})", summaryText.toString(), 116)

        for (data in imgList) {
            val actualFile = File(data.filePath)

            // Compression only runs on a readable file; mediaType 101 goes to the image path, 102
            // to the video path, and any other value is uploaded unchanged.
            if (actualFile.canRead() && inputData.getBoolean("IS_COMPRESSION_ENABLE", false)) {
                if (data.mediaType == 101) {
                    // compress the image in place with the default constraints
                    Compressor.compress(appContext, actualFile) {
                        default()
                        destination(actualFile)
                    }
                } else if (data.mediaType == 102) {
                    // The returned File is not used, because compressVideo leaves its result at
                    // this same path.
                    compressVideo(data, actualFile)
                }
            }

            val fields = data.postObjects.fields
            val actualImage = actualFile.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                // Each signed policy field is sent as a plain form part, exactly as returned in
                // postObjects.fields.
                addFormDataPart("key", fields.key)
                addFormDataPart("acl", fields.acl)
                addFormDataPart("x-amz-algorithm", fields.xAmzAlgorithm)
                addFormDataPart("x-amz-signature", fields.xAmzSignature)
                addFormDataPart("x-amz-date", fields.xAmzDate)
                addFormDataPart("x-amz-credential", fields.xAmzCredential)
                val securityToken = fields.xAmzSecurityToken
                // The security token part is only sent when the signing data includes one.
                if (securityToken != null) {
                    addFormDataPart(
                        "x-amz-security-token",
                        securityToken
                    )
                }
                addFormDataPart("policy", fields.policy)
                // The file part goes last, after every policy field, because S3 form uploads
                // expect the fields before the file.
                addFormDataPart("file", actualFile.name, actualImage)
            }.build()

            val parts = multipartBody.parts
            // When this check fails, the loop stops and the run retries, which leaves this item
            // and all later ones for the next attempt.
            if (!com.microsoft.clarity.Zg.NetworkInfo.d()) {
                shouldRetry = true
                break
            }

            if (actualFile.canRead()) {
                // The multipart dump and the body description are cut to 99 characters before they
                // are passed to F.
                F(
                    "IMAGE_UPLOAD_REQUEST_BODY", hashMapOf(
                        "requestBody" to parts.toReadableString().toString().take(99),
                        "awb" to extractAwbFromId(data.id),
                        "file" to actualImage.toString().take(99),
                        "workerId" to id.toString()
                    )
                )

                // The notification is rebuilt with the same title and summary for every item that
                // is sent.
                if (isNotifEnabled) notificationBuilder = NotificationUtils.g(
                    appContext,
                    "Uploading media (${imgList.size})",
                    summaryText.toString(),
                    116
                )

                val result = resultBasedApiCall {
                    com.microsoft.clarity.Tm.f.t().uploadImageAsyncToS3(
                        data.postObjects.url,
                        parts
                    )
                }

                // Error is a failed call with an error code; Success can still carry a non-2xx
                // HTTP response, which is checked below.
                when (result) {
                    is com.miberel.network.api.sync.Result.Error -> {
                        F(
                            "ECOM_MIS_IMG_UPLOAD_FAILURE", hashMapOf(
                                "errorCode" to result.errorCode,
                                "message" to (result.errorMessage ?: "NONE"),
                                "id" to data.id,
                                "awb" to extractAwbFromId(data.id),
                                "workerId" to id.toString()
                            )
                        )
                        // A null return means the record was dropped, so shouldRetry keeps
                        // whatever value earlier items gave it.
                        shouldRetry =
                            queueForReupload(result.data, data, result.errorCode, fields!!) ?: shouldRetry
                    }

                    is com.miberel.network.api.sync.Result.Success -> {
                        if (result.data.isSuccessful) {
                            // The Location header is only passed on to F; if it is missing, an
                            // empty string is sent.
                            val location = result.data.headers()["Location"] ?: ""
                            F(
                                "DELIVERY_PIC_UPLOADED", hashMapOf(
                                    "location" to location,
                                    "awb" to extractAwbFromId(data.id),
                                    "id" to data.id,
                                    "workerId" to id.toString()
                                )
                            )
                            // The id is matched without regard to case; for a profile picture, the
                            // URL and key are joined and that string is passed to o2.
                            if (data.id.equals("PROFILE PICTURE", ignoreCase = true)) {
                                com.microsoft.clarity.ti.PreferenceStore.q("REFRESH_DP", true)
                                com.microsoft.clarity.ti.RiderPreferences.B()
                                    .o2(data.postObjects.url + data.postObjects.fields.key)
                            }
                            // The uploaded record goes to the same DAO call o that is used for
                            // unreadable files and for dropped 403 videos.
                            RoomDb.getInstance().s3dataDao().o(arrayOf(data))

                            CommonUtils.B(ProfilePhotoChangedEvent())
                            // A file that is already gone counts as a failed delete, but the
                            // upload still stands.
                            if (actualFile.exists() && actualFile.delete()) {
                                F("WORKER_V2_FILE_DELETED", workerTags)
                            } else {
                                F("WORKER_V2_FILE_DELETE_FAILED", workerTags)
                            }
                            // The AWB is the part of the id before the first colon, matched
                            // against seller orders in updateRTSImageUploadFlag.
                            updateRTSImageUploadFlag(extractAwbFromId(data.id))
                        } else {
                            // A non-2xx HTTP status takes the same re-upload path as an Error
                            // result, using the response's status code and message.
                            shouldRetry = queueForReupload(
                                result.data.message(),
                                data,
                                result.data.code(),
                                fields!!
                            ) ?: shouldRetry
                        }
                    }
                }
            } else {
                // Only used for the diagnostic map; the item is not retried whatever the
                // permission state.
                val hasPerm = ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                FirebaseCrashlytics.getInstance().log("ECOM_MIS_IMG_PATH_NAME")
                F(
                    "ECOM_MIS_IMG_PATH_NAME", hashMapOf(
                        "path" to data.filePath,
                        "id" to data.id,
                        "awb" to extractAwbFromId(data.id),
                        "hasStoragePerm" to hasPerm,
                        "imgListSize" to imgList.size,
                        "workerId" to id.toString(),
                        "doesFileExists" to actualFile.exists(),
                        "fileSizeKb" to (actualFile.length() / 1024).toString().toInt()
                    )
                )

                trackUploadEvent(data.filePath, "DELIVERY_PIC_FAILED")
                // An unreadable item is passed to o and not retried.
                RoomDb.getInstance().s3dataDao().o(arrayOf(data))
            }
        }
        // Scheduled after every run that finishes the loop, whether it ends in success or retry.
        MediaWorkerGarbageCollectorWorker.scheduleWorker(appContext)
        return if (shouldRetry) {
            if (isNotifEnabled) NotificationUtils.n(
                appContext, notificationBuilder,
                116, n.j4.asString(),
                n.i4.asString()
            )
            F("WORKER_V2_RETRY", workerTags)
            // WorkManager reruns the whole run later, using its backoff; the retry reads the batch
            // again from Room or uses the same IMG_ARG input.
            ListenableWorker.Result.retry()
        } else {
            if (isNotifEnabled) NotificationUtils.n(
                appContext,
                notificationBuilder,
                116,
                "Uploaded Successfully",
                n.Z.asString()
            )
            F("WORKER_V2_COMPLETED", workerTags)
            ListenableWorker.Result.success()
        }
    }

    /**
     * Compresses the given video and replaces it with the result when that is smaller.
     */
    private suspend fun compressVideo(videoData: S3ImgData, videoFile: File): File =
        suspendCancellableCoroutine { continuation ->
            val compressor = MediaTransformer(applicationContext)
            // The listener resumes the continuation exactly once: an error resumes with an
            // exception, completion resumes with videoFile, and cancel cancels it. Each of those
            // paths calls compressor.release() first. The catch below handles failures that happen
            // before the compressor starts.
            try {
                val requestId = UUID.randomUUID().toString()
                val outputFile = File(appContext.filesDir, videoFile.name)

                val trace: Trace = com.google.firebase.perf.FirebasePerformance.getInstance().newTrace("TRACK_COMPRESS_TIME")
                // Set in onStarted, so totalTime in onCompleted measures from the moment the
                // transform starts.
                var startTime = 0L

                val listener = object : TransformationListener {
                    override fun onError(id: String, e: Throwable?, failureMessage: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                        Timber.tag("MediaUploadWorker").d(e, "onError: ")
                        trace.stop()
                        compressor.release()
                        continuation.resumeWithException(e ?: Exception("Unknown video compression error"))
                        G("VIDEO_COMPRESS_FAILED")
                        FirebaseCrashlytics.getInstance().log("Feed video upload error")
                        FirebaseCrashlytics.getInstance()
                            .recordException(e ?: Exception("Unknown video compression error"))
                    }

                    override fun onProgress(id: String, percent: Float) {
                        Timber.tag("MediaUploadWorker").d("progress: %s", percent)
                    }

                    override fun onCompleted(id: String, output: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                        // Video compression succeeded, handle the output
                        trace.putAttribute("status", "done")
                        trace.stop()
                        compressor.release()
                        val totalTime = System.currentTimeMillis() - startTime
                        val inputFile = File(videoData.filePath)
                        Timber.tag("MediaUploadWorker")
                            .d(
                                "onCompleted~~\nOG size: ${inputFile.length() / 1000000}mb\nnew size: ${outputFile.length() / 1000000}mb\nratio: ${inputFile.length() / outputFile.length()}\ntime: ${TimeUnit.MILLISECONDS.toSeconds(totalTime)}s"
                            )

                        // Only a smaller output replaces the source; otherwise the original file
                        // is kept as it is. In both cases the coroutine resumes with videoFile, so
                        // the caller's path stays valid.
                        if (outputFile.length() < inputFile.length()) {
                            F(
                                "VIDEO_COMPRESS_SUCCESS",
                                hashMapOf("compressed_by" to (outputFile.length().toDouble() / inputFile.length()).toString())
                            )

                            // The caller passes File(data.filePath), so this deletes the same file
                            // that the copy below then overwrites.
                            inputFile.delete()

                            outputFile.copyTo(
                                videoFile, true
                            )
                            outputFile.delete()
                            continuation.resume(videoFile)
                        } else {
                            outputFile.delete()
                            continuation.resume(videoFile)

                            G("VIDEO_COMPRESS_BLOATED")
                        }
                    }

                    override fun onCancelled(id: String, cancelMessage: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                        Timber.tag("MediaUploadWorker").e("onCancelled: $cancelMessage")

                        trace.stop()
                        compressor.release()
                        continuation.cancel(CancellationException(cancelMessage.toString()))
                        G("VIDEO_COMPRESS_FAILED")
                    }

                    override fun onStarted(id: String) {
                        // Compression started
                        Timber.tag("MediaUploadWorker").d("onStarted: ")
                        trace.start()
                        startTime = System.currentTimeMillis()

                        // Passes the current notificationBuilder along with the text "Compressing
                        // video" and id 116.
                        NotificationUtils.m(
                            appContext,
                            notificationBuilder,
                            "Compressing video", 116, 0
                        )
                    }
                }

                // The extractor is released in finally even when findTrackFormat throws; that
                // exception then reaches the outer catch and resumes the coroutine with an error.
                val mediaExtractor = MediaExtractor()
                val inputFormat = try {
                    mediaExtractor.setDataSource(videoFile.path)

                    findTrackFormat(mediaExtractor, "video")
                } finally {
                    mediaExtractor.release()
                }
                // The output is always H.264, starting from the source size; the width and height
                // are replaced below with the scaled values.
                val outputFormat = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    inputFormat.getInteger(MediaFormat.KEY_WIDTH),
                    inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
                )

                // Calculate scaled dimensions
                val (newWidth, newHeight) = calculateScaledDimensions(
                    inputFormat.getInteger(MediaFormat.KEY_WIDTH),
                    inputFormat.getInteger(MediaFormat.KEY_HEIGHT),
                    aspectRatio = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
                        .toFloat() / inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
                )

                val retriever = MediaMetadataRetriever()
                val bitrate = try {
                    retriever.setDataSource(videoFile.path)
                    // The bitrate is read from container metadata and is in bits per second.
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)!!.toInt()
                } finally {
                    retriever.release()
                }
                Timber.tag("MediaUploadWorker").d("OG bitrate is : $bitrate")

                // Apply reduced bitrate
                val newBitrate =
                    if (bitrate > 5000000 || videoFile.length() > 10000000L) min(bitrate / 2, 5000000) else bitrate
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, newBitrate)
                // Keeps the source frame rate; this getInteger throws if the track format has no
                // frame rate, and the catch below handles that.
                outputFormat.setInteger(
                    MediaFormat.KEY_FRAME_RATE,
                    inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                )
                // The value is in seconds, so the output has a key frame every 5 seconds.
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5) // Adjust I-frame interval

                // Apply resolution scaling
                outputFormat.setInteger(MediaFormat.KEY_WIDTH, newWidth)
                outputFormat.setInteger(MediaFormat.KEY_HEIGHT, newHeight)

                val uri = videoFile.toFileUri()
                Timber.tag("MediaUploadWorker")
                    .d("compressVideo: uri $uri; output path: ${outputFile.path}")
                // Starts the transform asynchronously; from here on, only the listener resumes the
                // coroutine.
                compressor.transform(
                    requestId,
                    videoFile.toFileUri()!!,
                    outputFile.path,
                    outputFormat,
                    null,
                    listener,
                    null
                )
            } catch (e: Exception) {
                // Covers setup failures such as a missing video track, a missing bitrate or a bad
                // URI, before any listener callback could have run.
                compressor.release()
                continuation.resumeWithException(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

    /**
     * Caps the longer side at 720 and derives the other side from the aspect ratio, rounding odd
     * values up to even, since encoders usually need even sizes. Examples: 1920x1080 gives
     * 720/1.78 = 405, rounded up to 406, so 720x406; 1080x1920 gives 406x720; 640x480 is left as
     * it is; a square 1080x1080 takes the landscape branch and gives 720x720.
     */
    private fun calculateScaledDimensions(
        videoWidth: Int,
        videoHeight: Int,
        aspectRatio: Float
    ): Pair<Int, Int> {
        var newVideoWidth = videoWidth
        var newVideoHeight = videoHeight

        if (videoWidth > 720 || videoHeight > 720) {
            if (videoHeight > videoWidth) { // portrait
                newVideoWidth = (720 * aspectRatio).toInt()
                if (newVideoWidth % 2 != 0) {
                    newVideoWidth += 1
                }
                newVideoHeight = 720
            } else {
                newVideoHeight = (720 / aspectRatio).toInt()
                if (newVideoHeight % 2 != 0) {
                    newVideoHeight += 1
                }
                newVideoWidth = 720
            }
        }
        return Pair(newVideoWidth, newVideoHeight)
    }

    private suspend fun generateNewPreSignedUrl(
        req: GeneratePreSignedDataRequest, ecomImgData: S3ImgData
    ) {
        // Asks for fresh signing data for the failed record's key and sequence number; an error
        // result is only passed to F.
        val apiRes = resultBasedApiCall {
            com.microsoft.clarity.Tm.b.r().generateFreshPreSignedImageData(req)!!
        }
        when (apiRes) {
            is com.miberel.network.api.sync.Result.Error -> F(
                "ECOM_MIS_URL_FAILURE",
                hashMapOf(
                    "errorCode" to apiRes.errorCode, "message" to (apiRes.errorMessage
                        ?: "NONE"), "id" to ecomImgData.id
                )
            )

            is com.miberel.network.api.sync.Result.Success -> {
                com.microsoft.clarity.d.NullCheck.a(apiRes.data)
                ecomImgData.filePath
                throw NullPointerException()
            }
        }
    }

    /**
     * Takes the text before the first colon and trims it: "AWB1 : 3" gives "AWB1", an id with no
     * colon gives the whole id trimmed, and an empty id gives "Invalid ID".
     */
    private fun extractAwbFromId(id: String): String {
        if (id.isEmpty()) return "Invalid ID" // Handle empty input
        val split = id.split(":").firstOrNull() ?: return "Invalid ID" // Handle missing parts

        return split.trim().toString()
    }

    /**
     * Returns whether the worker should retry, or null when the record was dropped.
     */
    private suspend fun queueForReupload(
        reason: String?,
        s3Data: S3ImgData,
        errorCode: Int,
        fields: Fields
    ): Boolean? {
        // Every failure is passed to F through trackUploadEvent, using the file path as orderId.
        trackUploadEvent(s3Data.filePath, "DELIVERY_PIC_FAILED", reason)

        // A 403 on a video (mediaType 102) drops the item completely: the record goes to o and the
        // local file is deleted.
        if (errorCode == 403 && s3Data.mediaType == 102) {
            RoomDb.getInstance().s3dataDao().o(arrayOf(s3Data))

            CommonUtils.B(ProfilePhotoChangedEvent())
            File(s3Data.filePath).delete()
            return null
        }

        //mark file as failed in db
        val s3DataFailed = S3ImgData(
            s3Data.filePath,
            s3Data.postObjects,
            2,
            s3Data.type,
            "",
            s3Data.id,
            s3Data.timestamp,
            s3Data.mediaType
        )

        RoomDb.getInstance().s3dataDao().e0(arrayOf(s3DataFailed))
        // Fresh signing data is only requested for a 403 or for a 400 whose reason is listed in
        // remote config; any other code still returns true.
        if (errorCode == 403 || isRetryableBadRequest(errorCode, reason)) {
            val req = GeneratePreSignedDataRequest(
                fields.key,
                s3Data.postObjects.sequence_no.toInt()
            )
            generateNewPreSignedUrl(
                req, s3DataFailed
            )
        }

        return true
    }

    /**
     * Returns the first track whose MIME contains the given text, so "video" matches "video/avc";
     * it throws NullPointerException when no track matches.
     */
    private fun findTrackFormat(mediaExtractor: MediaExtractor, mime: String): MediaFormat {
        for (i in 0 until mediaExtractor.trackCount) {
            val format = mediaExtractor.getTrackFormat(i)
            val trackMime = format.getString(MediaFormat.KEY_MIME)
            if (trackMime != null && trackMime.contains(mime)) {
                return mediaExtractor.getTrackFormat(i)
            }
        }
        throw NullPointerException("No track found for $mime")

    }

    /**
     * Sends event to F with orderId and error; a null reason becomes an empty string.
     */
    private fun trackUploadEvent(orderId: String, event: String, reason: String? = null) {
        F(
            event, hashMapOf(
                "orderId" to orderId, "error" to (reason ?: "")
            )
        )
    }

    /**
     * Looks through the forward orders from DAO call c for the first one that has a seller entry
     * with this AWB, sets that entry's isUploaded flag and passes the whole order to W. It returns
     * without a write when there are no orders or none match.
     */
    private suspend fun updateRTSImageUploadFlag(awb: String) {
        Timber.d("Seller updateRTSImageUploadFlag $awb")
        val orders = RoomDb.getInstance().ecomFwdOrderDao().c() ?: return

        val matchedOrder = orders
            .filter { (it.sellerOrderDataList?.size ?: 0) > 0 }
            .firstOrNull { order ->
                val sellerOrder = order.sellerOrderDataList?.firstOrNull { it.awbNumber == awb }
                Timber.d("Seller  $awb isFound $sellerOrder")
                sellerOrder != null
            } ?: return

        // Only the first seller entry with a matching AWB is changed, even if several share it.
        matchedOrder.sellerOrderDataList?.firstOrNull { it.awbNumber == awb }?.status?.isUploaded = true
        Timber.i(
            "Seller sellerOrderDataList data ${
                matchedOrder.sellerOrderDataList?.firstOrNull { it.awbNumber == awb }?.status?.isUploaded
            }"
        )
        RoomDb.getInstance().ecomFwdOrderDao().W(arrayOf(matchedOrder))
        Timber.d("Seller updateData ${matchedOrder.awbNumber}")
    }

    /**
     * Only a 400 can be retryable: the reason must match one of the comma-separated values in
     * remote config MEDIA_WORKER_V2_400_REASONS, ignoring case and surrounding spaces. For a
     * config of "ExpiredToken, BadDigest", the reason "expiredtoken" matches; a null reason never
     * matches.
     */
    fun isRetryableBadRequest(errorCode: Int, reason: String?): Boolean {

        if (errorCode == 400) {
            F(
                "MEDIA_UPLOAD_V2_400", hashMapOf("reason" to "$reason")
            )

            val reasons = getConfig().getString("MEDIA_WORKER_V2_400_REASONS")
            val listReasons = reasons.trim().split(",")

            if (listReasons.isEmpty()) {
                return true
            } else {
                listReasons.forEach {
                    if (it.trim().equals(reason, ignoreCase = true)) return true
                }
            }
        }
        return false
    }

}
