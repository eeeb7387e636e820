/*
 * Holds the top-level selfie check response: status and statusCode are kept as strings, not
 * numbers, and result nests the liveness and quality data.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelfieResult (

    @SerializedName("status"     ) var status     : String? = null,
    @SerializedName("statusCode" ) var statusCode : String? = null,
    @SerializedName("result"     ) var result     : Result? = Result()

)
