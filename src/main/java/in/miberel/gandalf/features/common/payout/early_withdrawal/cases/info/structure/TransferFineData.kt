/*
 * Gson-mapped transfer fine: a fixed amount that defaults to zero, plus an optional percentage.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferFineData(
    @SerializedName("const_txn_fine")
    var constTxnFine : Float = 0f,
    @SerializedName("txn_fine_percent")
    var txnFinePercent : Float? = null
)
