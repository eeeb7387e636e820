/*
 * Carries an Aadhaar number and its KYC flags, read by Gson from snake_case JSON keys, and is
 * Parcelable so it can pass between Android components.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AadhaarDetails(
    @SerializedName("aadhaar_number")
    val aadhaarNumber: String?,

    @SerializedName("is_kyc_done")
    val isKycDone: Boolean,

    @SerializedName("is_kyc_required")
    val isKycRequired: Boolean,

    @SerializedName("is_required")
    val isRequired: Boolean
) : Parcelable
