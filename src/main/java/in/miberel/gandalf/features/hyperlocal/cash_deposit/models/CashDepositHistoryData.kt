/*
 * Gson-mapped record of one cash deposit history entry. Every field is a nullable String
 * defaulting to null, so absent JSON keys stay null, and amounts, dates and balances are kept as
 * raw text.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CashDepositHistoryData(

    @SerializedName("id_field_name")
    var idFieldName: String? = null,

    @SerializedName("id_field_value")
    var idFieldValue: String? = null,

    @SerializedName("transaction_amount")
    var transactionAmount: String? = null,

    @SerializedName("transaction_amount_color")
    var transactionAmountColorHex: String? = null,

    @SerializedName("type_field_name")
    var typeFieldName: String? = null,

    @SerializedName("type_field_value")
    var typeFieldValue: String? = null,

    @SerializedName("transaction_datetime")
    var transactionDatetime: String? = null,

    @SerializedName("remark")
    var remark: String? = null,

    @SerializedName("closing_balance")
    var closingBalance: String? = null
)
