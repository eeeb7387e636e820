package `in`.miberel.gandalf.features.common.help.rainmode

import com.microsoft.clarity.Ci.i
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData

/** Queues one file for upload (the DAO's insertAll of one row). */
internal fun i.insert(image: S3ImgData) = insertAll(listOf(image))
