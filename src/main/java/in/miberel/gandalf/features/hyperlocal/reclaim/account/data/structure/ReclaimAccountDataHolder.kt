/*
 * Holds a reclaim-account record that Gson fills from JSON keys such as number, status and
 * conflicting_rider_id, plus a routeApi value that has no serialized name. The raw status getter
 * is renamed to getRawStatus so it does not clash on the JVM with getStatus, which turns that
 * string into a RejectionUseCases value.
 */
package `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RouteApi

@Keep
data class ReclaimAccountDataHolder(

    @field:SerializedName("number")
    var number: String? = null,

    @field:SerializedName("document_title")
    var documentTitle: String? = null,

    @field:SerializedName("status") @get:JvmName("getRawStatus")
    var status: String? = null,

    @field:SerializedName("phone_number")
    var phoneNumber: String? = null,

    @field:SerializedName("document_type")
    var documentType: Int,

    @field:SerializedName("conflicting_rider_id")
    var conflictingRiderId: Int,

    var routeApi: RouteApi? = null

) {
    // Unknown statuses fall back to an upload failure
    fun getStatus() = when(status){
        // A null status matches no branch and also yields UPLOAD_FAILURE, while
        // "blacklisted_rider" yields ID_BLACKLISTED.
        RejectionUseCases.DUPLICATE_DOCUMENT.status -> RejectionUseCases.DUPLICATE_DOCUMENT
        RejectionUseCases.ID_BLACKLISTED.status -> RejectionUseCases.ID_BLACKLISTED
        RejectionUseCases.UPLOAD_FAILURE.status -> RejectionUseCases.UPLOAD_FAILURE
        else -> RejectionUseCases.UPLOAD_FAILURE
    }
}
