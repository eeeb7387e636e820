/*
 * A serializable, mutable pair of a UPI transaction's status and reference id; @Keep stops
 * shrinking from removing or renaming it.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UpiTransactionData(
    var status: String,
    var referenceId: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 32784L
    }
}
