package `in`.miberel.gandalf.features.common.media_sync

import com.microsoft.clarity.Ci.i
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData

/** getEntries under the name the media sync screen calls it by. */
fun i.getImagesByStatus(first: Int, second: Int): List<S3ImgData>? = getEntries(first, second)

/** Rewrites one stored photo row (matched by id). */
fun i.updateImages(image: S3ImgData) = update(arrayOf(image))

/** Stores one photo row, replacing the row of the same id. */
fun i.insertImages(image: S3ImgData) = insertAll(listOf(image))
