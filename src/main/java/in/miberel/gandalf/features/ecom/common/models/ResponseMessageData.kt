/*
 * Holds a single nullable message that Gson reads from the "message" JSON key.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseMessageData(
    @SerializedName("message") var message: String?,
)
