package `in`.miberel.gandalf.workmanager.uploads

/** The media upload worker, under the name its callers use. */
typealias MediaUploadWorker = MediaUploadWorkerV2
