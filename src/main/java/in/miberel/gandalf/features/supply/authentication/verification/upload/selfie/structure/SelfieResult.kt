/*
 * Top-level reply with string status and statusCode; result defaults to an empty Result when the
 * JSON omits it.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelfieResult(
    @SerializedName("status") var status: String? = null,
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("result") var result: Result? = Result()
)
