/*
 * Shows the cash-deposit history as a RecyclerView list: m replaces the whole backing list and
 * redraws every row, while each view holder looks up its six text views once and bind copies one
 * CashDepositHistoryData into them, using empty text for null fields.
 */
package com.microsoft.clarity.Ek

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositHistoryData

/** The rows of the cash-deposit transaction history (TransactionHistoryFragment). */
class TransactionHistoryAdapter : RecyclerView.Adapter<TransactionHistoryAdapter.Row>() {
    private val items = ArrayList<CashDepositHistoryData>()

    /** Shows [list] in place of the rows shown before. */
    fun m(list: List<CashDepositHistoryData>) {
        items.clear()
        items.addAll(list)
        // notifyDataSetChanged rebinds every row, because no difference is worked out between the
        // old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.hl_cash_deposit_history_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(items[position])

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        private val id: TextView = view.findViewById(R.id.hl_cd_history_id)
        private val type: TextView = view.findViewById(R.id.hl_cd_history_type)
        private val amount: TextView = view.findViewById(R.id.hl_cd_history_amount)
        // Keeps the layout's own amount colours so that a recycled row can reset to them before it
        // applies an item's colour.
        private val amountColors = amount.textColors
        private val time: TextView = view.findViewById(R.id.hl_cd_history_time)
        private val remark: TextView = view.findViewById(R.id.hl_cd_history_remark)
        private val balance: TextView = view.findViewById(R.id.hl_cd_history_balance)

        fun bind(item: CashDepositHistoryData) {
            // Nulls are dropped before joining, so a name "Txn" with a null value shows just
            // "Txn", and when both are null the text is empty.
            id.text = listOfNotNull(item.idFieldName, item.idFieldValue).joinToString(" ")
            type.text = listOfNotNull(item.typeFieldName, item.typeFieldValue).joinToString(" ")
            amount.text = item.transactionAmount.orEmpty()
            amount.setTextColor(amountColors)
            // A malformed hex such as "#12" makes parseColor throw; runCatching swallows that, and
            // the default colour that was just reset stays.
            item.transactionAmountColorHex?.let { hex ->
                runCatching { Color.parseColor(hex) }.onSuccess(amount::setTextColor)
            }
            time.text = item.transactionDatetime.orEmpty()
            remark.text = item.remark.orEmpty()
            remark.visibility = if (item.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
            balance.text = item.closingBalance.orEmpty()
        }
    }
}
