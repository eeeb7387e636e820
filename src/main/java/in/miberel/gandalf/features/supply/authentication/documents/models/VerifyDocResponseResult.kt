/*
 * Gson result of a document verification, where JSON field "document" fills documentType; every
 * field stays null if absent.
 */
package `in`.miberel.gandalf.features.supply.authentication.documents.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VerifyDocResponseResult(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("document") var documentType: Int? = null,
    @SerializedName("message") var message: String? = null
)
