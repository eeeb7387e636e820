package `in`.miberel.gandalf.features.common.media_sync

import com.microsoft.clarity.Ci.i
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The media sync screen calls these from the main thread (viewModelScope): each runs its query off it.

/** getEntries under the name the media sync screen calls it by. */
suspend fun i.getImagesByStatus(first: Int, second: Int): List<S3ImgData>? = withContext(Dispatchers.IO) { getEntries(first, second) }

/** Rewrites one stored photo row (matched by id). */
suspend fun i.updateImages(image: S3ImgData) = withContext(Dispatchers.IO) { update(arrayOf(image)) }

/** Stores one photo row, replacing the row of the same id. */
suspend fun i.insertImages(image: S3ImgData) = withContext(Dispatchers.IO) { insertAll(listOf(image)) }
