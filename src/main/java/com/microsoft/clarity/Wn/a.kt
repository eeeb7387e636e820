package com.microsoft.clarity.Wn

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import bootstrap.ContextAttacher
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import `in`.miberel.gandalf.utils.locations.workers.LocUploadWorker

/** Sends the rider's location now. */
object a {
    /**
     * Runs the location upload (LocUploadWorker: a fresh fix, sent to the backend) and tells
     * [callback] how it ended: onSuccess() when the upload succeeded, a() when it failed or was
     * cancelled. The callback runs on the main thread.
     */
    @JvmStatic
    fun b(callback: com.microsoft.clarity.co.SyncCallback) {
        LocUploadWorker.enqueue()
        val work = WorkManager.getInstance(ContextAttacher.getContext())
            .getWorkInfosForUniqueWorkLiveData("TAG_LOC_UPLOAD_INTENT_SERVICE".withWorkerSuffix())
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            work.observeForever(object : Observer<List<WorkInfo>> {
                override fun onChanged(value: List<WorkInfo>) {
                    val info = value.firstOrNull() ?: return
                    if (!info.state.isFinished) return
                    work.removeObserver(this)
                    if (info.state == WorkInfo.State.SUCCEEDED) callback.onSuccess() else callback.a()
                }
            })
        }
    }
}
