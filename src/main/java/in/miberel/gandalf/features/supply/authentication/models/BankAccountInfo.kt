/*
 * Wraps optional bank details with an is_required flag, so the data can mark bank info as needed
 * even when bankInfo is null.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BankAccountInfo(
    @SerializedName("bank_info")
    val bankInfo: BankAccountDetails?,
    @SerializedName("is_required")
    val isRequired: Boolean
) : Parcelable
