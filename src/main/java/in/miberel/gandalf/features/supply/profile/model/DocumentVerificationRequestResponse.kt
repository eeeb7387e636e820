/*
 * Gson model of a verification reply, with status and message left null when absent.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DocumentVerificationRequestResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
