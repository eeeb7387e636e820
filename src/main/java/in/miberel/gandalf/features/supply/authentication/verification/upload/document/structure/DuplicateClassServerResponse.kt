/*
 * Holds a server reply with a text message and, under the JSON key meta, the details of an
 * existing account as a ReclaimAccountDataHolder.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.upload.document.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder

@Keep
data class DuplicateClassServerResponse(
    @SerializedName("meta")
    val existingDetails : ReclaimAccountDataHolder,
    @SerializedName("message")
    val message : String
)
