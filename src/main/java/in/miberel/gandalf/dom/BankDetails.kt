/*
 * Serializable bank section whose flag defaults to required and whose bank info starts as a fresh
 * BankInfo, not null.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.supply.profile.bank.models.BankInfo
import java.io.Serializable

@Keep
data class BankDetails(
    @SerializedName("is_required")
    var isBankDetailsRequired: Boolean = true,

    @SerializedName("bank_info")
    var bankInfo: BankInfo? = BankInfo(),
): Serializable
