/*
 * Model for a cash deposit history response: the list of history rows, total pending amount, an
 * alert message and a total count. Gson fills it by the serialized names.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TransactionHistory(
    @SerializedName("data")
    val data: ArrayList<CashDepositHistoryData>? = null,
    @SerializedName("total_pendency_amount")
    val amount: Int = 0,
    @SerializedName("cash_deposit_alert_message")
    val cashDepositAlertMsg: String?,
    @SerializedName("total_count")
    val totalCount: Int = 0,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets Java serialization read instances written before
         * compatible field changes.
         */
        private const val serialVersionUID = -112L
    }
}
