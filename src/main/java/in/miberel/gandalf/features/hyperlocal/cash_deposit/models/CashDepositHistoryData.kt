package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field is a nullable String that defaults to null, so an absent key stays null. Amounts,
 * balance and colour arrive as text and must be parsed before use.
 */
@Keep
data class CashDepositHistoryData(

    @c("id_field_name")
    var idFieldName: String? = null,

    @c("id_field_value")
    var idFieldValue: String? = null,

    @c("transaction_amount")
    var transactionAmount: String? = null,

    @c("transaction_amount_color")
    var transactionAmountColorHex: String? = null,

    @c("type_field_name")
    var typeFieldName: String? = null,

    @c("type_field_value")
    var typeFieldValue: String? = null,

    @c("transaction_datetime")
    var transactionDatetime: String? = null,

    @c("remark")
    var remark: String? = null,

    @c("closing_balance")
    var closingBalance: String? = null
)
