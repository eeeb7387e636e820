/*
 * Gson-mapped, serializable Aadhaar and KYC state whose defaults mark both details and KYC as
 * required and KYC as not done.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AadhaarDetails(
    @SerializedName("is_required")
    var isAadhaarDetailsRequired: Boolean = true,

    @SerializedName("is_kyc_required")
    var isKycRequired: Boolean = true,

    @SerializedName("aadhaar_number")
    var aadhaarNumber: String? = null,

    @SerializedName("is_kyc_done")
    var isKycDone: Boolean = false,

    var kycRequestId: String? = null,
): Serializable
