/*
 * Carries a bank IFSC lookup response parsed by Gson, naming the bank, branch, a new IFSC and a
 * message.
 */
package `in`.miberel.gandalf.features.supply.profile.bank

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankIfscData(
    @SerializedName("BANK")
    var bankName: String? = null,
    @SerializedName("BRANCH")
    var bankBranch: String? = null,
    @SerializedName("new_ifsc")
    var newIfsc: String? = null,
    @SerializedName("message")
    var msg: String? = null
)
