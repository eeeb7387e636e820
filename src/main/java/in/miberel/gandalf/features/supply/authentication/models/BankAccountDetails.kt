/*
 * Describes a bank account as Gson reads it from JSON, where the IFSC key is upper case unlike the
 * others, and is Parcelable for passing between Android components.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BankAccountDetails(
    @SerializedName("account_holder_name")
    val accountHolderName: String,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("bank")
    val bank: String,
    @SerializedName("bank_account_update_allowed")
    val bankAccountUpdateAllowed: Boolean? = true,
    @SerializedName("bank_account_update_allowed_message")
    val bankAccountUpdateAllowedMessage: String?,
    @SerializedName("IFSC")
    val ifsc: String
) : Parcelable
