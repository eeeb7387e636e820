/*
 * Models a bank account parsed by Gson: holder, number, bank and IFSC, plus whether edits are
 * allowed.
 */
package `in`.miberel.gandalf.features.supply.profile.bank.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unannotated bank maps to JSON key bank; edit permission defaults to true when absent.
 */
@Keep
data class BankInfo(
    @SerializedName("account_holder_name")
    var holderName: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    var bank: String? = null,
    @SerializedName("IFSC")
    var ifsc: String? = null,
    @SerializedName("bank_account_update_allowed")
    val isBankEditAllowed: Boolean = true,
    @SerializedName("bank_account_update_allowed_message")
    val bankEditIgnoreMessage: String? = null
)
