package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * constTxnFine defaults to 0, while txnFinePercent stays null when it is not set.
 */
@Keep
data class TransferFineData(
    @c("const_txn_fine")
    var constTxnFine : Float = 0f,
    @c("txn_fine_percent")
    var txnFinePercent : Float? = null
)
