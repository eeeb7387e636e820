package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DuplicateClassServerResponse(
    // Details of the account that already holds the document
    @SerializedName("meta")
    val existingDetails: ReclaimAccountDataHolder,

    @SerializedName("message")
    val message: String,
)
