package `in`.miberel.gandalf.features.supply.profile

import com.microsoft.clarity.Ci.a as ForwardOrderDao
import com.microsoft.clarity.Ci.g as ReverseOrderDao
import com.microsoft.clarity.locationdao.LocationDao
import com.microsoft.clarity.permissions.PermissionRequest
import denial.DenialContext
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.location.database.LocationDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

// The profile screen's names for the app's stores (sign-out checks and the photo upload).

/** The reverse e-com orders. */
fun RoomDb.reverseOrderDao(): ReverseOrderDao = getReportingDao()

/** The forward e-com orders. */
fun RoomDb.orderRepositoryDao(): ForwardOrderDao = getPlaceAddressDao()

/** The rider's recorded locations waiting for upload. */
fun RoomDb.riderLocationDao(): LocationDao =
    LocationDatabase.getDatabase(android.app.ActivityThread.currentApplication()).getLocationDao()

/** The photos queued for upload. */
fun RoomDb.s3UploadDao() = PhotoUploads(getS3UploadDao())

/**
 * The profile queues its new photo on the main thread (the signed URL's observer), where Room refuses
 * writes: the insert runs on an IO thread while the caller waits, as the sign-out check's queries do.
 */
class PhotoUploads(private val dao: com.microsoft.clarity.Ci.i) {
    fun insertAll(images: List<`in`.miberel.gandalf.workmanager.uploads.models.S3ImgData>) = offMainThread { dao.insertAll(images) }
}

/**
 * The sign-out check's counts are read on the main thread (a click), where Room refuses queries:
 * each query runs on an IO thread while the caller waits for its answer.
 */
private fun <T> offMainThread(query: () -> T): T = runBlocking(Dispatchers.IO) { query() }

/** Reverse orders still to pick up. */
fun ReverseOrderDao.getOrderCount(): Int? = offMainThread { b() }

/** Forward orders still out for delivery. */
fun ForwardOrderDao.getValidOrdersCount(): Int? = offMainThread { d() }

/** Location records not yet uploaded. */
fun LocationDao.getPendingJobsCount(): Long = offMainThread { a().size.toLong() }

/** The inventory items handed to the rider (stored by awb in the app preferences). */
fun BaseActivity?.getAssigned(): Set<String> = com.microsoft.clarity.ti.PreferenceStore.n("INVENTORY_ASSIGNED", emptySet()) ?: emptySet()

/** The inventory items the rider holds without an assignment. */
fun BaseActivity?.getUnassigned(): Set<String> = com.microsoft.clarity.ti.PreferenceStore.n("INVENTORY_UNASSIGNED", emptySet()) ?: emptySet()

/** The denial dialog of the request explains it with [handler]. */
fun PermissionRequest.Builder.setDeniedHandler(handler: DenialContext) = withConfig(handler)

/** The analytics user and its properties are cleared (sign-out). */
fun analytics.Analytics.reset() = com.microsoft.clarity.ri.b.y()
