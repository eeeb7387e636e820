/*
 * Downloads one media file over a URL connection inside a CoroutineWorker and returns the saved
 * path as output data under "path". enqueue turns a DownloadWork into input data and schedules it
 * as unique work, and doWork rebuilds a DownloadWork from that data. doWork then opens the stream
 * and picks a target directory: the caller's dirPath, else a Media folder in external app storage,
 * else one in internal storage, depending on free-space checks. downloadMedia confines the file to
 * that directory, reuses an existing file, or copies the stream and deletes partial output on
 * error.
 */
package `in`.miberel.gandalf.workmanager.api

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.UUID

@Instrumented
class MediaDownloadWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {
        val logTag: String = MediaDownloadWorker::class.java.canonicalName

        /**
         * The unique work name is the tag, or UN_TAGGED_MediaDownloadWorkService when there is
         * none, passed through withWorkerSuffix. With REPLACE, a second enqueue under the same
         * name replaces the earlier request, so all untagged downloads share one slot. Returns the
         * id of the new request.
         */
        fun enqueue(downloadWork: DownloadWork): UUID {
            val businessIssue = buildCheckPointDownloader(downloadWork)
            val tag = downloadWork.getTag()
            if (tag != null) {
                businessIssue.addTag(tag)
            }

            return businessIssue
                .build()
                .also { WorkManager.getInstance(RiderApplication.getInstance()).enqueueUniqueWork((downloadWork.getTag() ?: "UN_TAGGED_MediaDownloadWorkService").withWorkerSuffix(), ExistingWorkPolicy.REPLACE, it) }.id
        }

        class DownloadWork(private val URL: String, private val fileName: String?, private val dirPath: String?, private val tag: String?) {

            companion object {
            }

            /**
             * Because this is a data class, equals and hashCode use only URL; the other fields are
             * declared in the body.
             */
            @Keep
            data class Builder(private val URL: String) {
                private var fileName: String? = null
                private var dirPath: String? = null
                var tag: String? = null

                fun dirPath(dirPath: String?): Builder {
                    this.dirPath = dirPath
                    return this
                }

                fun tag(tag: String?): Builder {
                    this.tag = tag
                    return this
                }

                fun fileName(fileName: String?): Builder {
                    this.fileName = fileName
                    return this
                }

                fun build() = DownloadWork(URL, fileName, dirPath, tag)
            }

            fun getUrl() = URL

            fun getDirPath() = dirPath

            fun getFileName() = fileName

            fun getTag() = tag

            /**
             * The tag is not written here, so the DownloadWork rebuilt inside the worker has a
             * null tag.
             */
            fun toData(): Data {
                return workDataOf(
                    "url" to getUrl(),
                    "dir_path" to getDirPath(),
                    "file_name" to getFileName(),
                )
            }
        }

        /**
         * When the expedited quota is used up, the request still runs, as ordinary non-expedited
         * work.
         */
        private fun buildCheckPointDownloader(downloadWork: DownloadWork): OneTimeWorkRequest.Builder {
            return OneTimeWorkRequestBuilder<MediaDownloadWorker>()
                .apply {
                    // it will run no matter if there is available quota or not
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
                .setInputData(downloadWork.toData())
        }
    }

    /**
     * Notification used if WorkManager runs this work in the foreground, as it may for expedited
     * requests. setProgress(0, 0, true) gives an indeterminate bar, and 319 is the notification
     * id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationTitle = applicationContext.getString(n.q8)
        val description = applicationContext.getString(n.g4)
        val notificationChannelId = applicationContext.getString(n.Ih)
        val notification = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle(notificationTitle)
            .setContentText(description)
            .setTicker(notificationTitle)
            .setSmallIcon(f.l1)
            .setProgress(0, 0, true)
            .setColor(ContextCompat.getColor(applicationContext, d.c))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        return ForegroundInfo(319, notification)
    }

    override suspend fun doWork(): Result {
        val downloadWork = buildDownloadWork()
        try {
            val url = URL(downloadWork.getUrl())
            val urlConnection = FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(url.openConnection())) as URLConnection
            urlConnection.connect()

            val input = urlConnection.getInputStream()
            // contentLength is -1 when the server sends no length, so each free-space comparison
            // below then passes for any non-negative value.
            val fileLength = urlConnection.contentLength.toLong()

            val resultFileName = downloadWork.getUrl().split("/".toRegex()).toTypedArray().let { it[it.size - 1] }.let { downloadWork.getFileName()?: it }

            return input.use {
                // A caller-given dirPath is used as is, with no free-space check and without
                // creating the directory.
                if(!TextUtils.isEmpty(downloadWork.getDirPath())) {
                    createSuccessResult(downloadMedia(
                        input, resultFileName,
                        File(downloadWork.getDirPath()!!)
                    ))
                } else if (com.microsoft.clarity.bo.FileHelpers.k() && com.microsoft.clarity.bo.FileHelpers.g(RiderApplication.getInstance()) > fileLength) {
                    downloadToExternalStorage(input, resultFileName, RiderApplication.getInstance())
                } else if (com.microsoft.clarity.bo.FileHelpers.h(RiderApplication.getInstance()) > fileLength) {
                    downloadToInternalStorage(input, resultFileName)
                } else {
                    // Neither location passed its check, so a dialog is shown and the work fails
                    // without retry. Returning from inside use still closes the input stream.
                    val title = getStringRes(n.Z7)
                    val description = getStringRes(n.Y7)
                    com.microsoft.clarity.qo.BaseAlertDialog(applicationContext, title, description).show()
                    LogInstrumentation.e(logTag, "Couldn't write notification media file to either internal or external storage")
                    return Result.failure()
                }
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
            return Result.failure()
        }
    }

    private fun buildDownloadWork(): DownloadWork {
        return DownloadWork.Builder(inputData.getString("url")!!)
            .dirPath(inputData.getString("dir_path"))
            .fileName(inputData.getString("file_name"))
            .build()
    }

    /**
     * The result of mkdir is ignored; it returns false when Media already exists, which is the
     * usual case after the first download.
     */
    private fun downloadToInternalStorage(input: InputStream, resultFileName: String): Result {
        return createSuccessResult(
            downloadMedia(
                input, resultFileName,
                File(applicationContext.filesDir, "Media").also { it.mkdir() }
            )
        )
    }

    private fun downloadToExternalStorage(input: InputStream, resultFileName: String, riderApplication: RiderApplication): Result {
        return createSuccessResult(
            downloadMedia(
                input, resultFileName,
                File(riderApplication.getExternalFilesDir(null), "Media").also { it.mkdir() }
            )
        )
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The trailing
     * separator stops a sibling such as /data/Media2/x from matching /data/Media.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        val dirPath = dir.canonicalPath
        val basePath = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private fun createSuccessResult(path: String?): Result = if (path != null) {
        Result.success(workDataOf("path" to path))
    } else {
        Result.failure()
    }

    private fun downloadMedia(stream: InputStream, resultFileName: String, mediaDir: File): String? {
        val resultFile = "${mediaDir.path}${File.separator}$resultFileName"
        val imageFile = File(resultFile)
        // A resultFileName like ../x.mp4 resolves outside mediaDir and is refused before any file
        // is opened.
        if (!isInsideDir(imageFile, mediaDir)) {
            LogInstrumentation.e(logTag, "Media file name resolves outside of media directory")
            return null
        }
        // An existing file with the same name is returned without reading the stream, so new
        // content at the same URL is not fetched again.
        if (imageFile.exists()) {
            LogInstrumentation.d(logTag, "Media exists already, skipping download to show notification")
            return resultFile
        }
        return try {
            val buf = ByteArray(4096)
            var bytesRead: Int
            // Copies in 4096-byte chunks until read returns -1 at end of stream; a read of 0 bytes
            // would also end the loop.
            FileOutputStream(imageFile).use { output ->
                while (stream.read(buf).also { bytesRead = it } > 0) output.write(buf, 0, bytesRead)
            }
            LogInstrumentation.d(logTag, "Media downloaded")
            resultFile
        } catch (exception: IOException) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
            LogInstrumentation.d(logTag, "Media download FAILED, deleting corrupt media file ${exception.message}")
            // Removes the partial file so that the exists check above cannot later return it as a
            // finished download.
            imageFile.delete()
            null
        }
    }
}
