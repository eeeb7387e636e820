/*
 * Shows payout transactions in a RecyclerView. The screen adds pages with m and clears the list
 * with n. Each bound row writes the transaction's cycle, formatted amount, status line and
 * optional info. A row opens TransactionDetailsActivity with its id only when the transaction
 * allows details and has an id.
 */
package com.microsoft.clarity.Zj

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.transaction_history.TransactionData
import `in`.miberel.gandalf.features.common.payout.transactionHistory.TransactionDetailsActivity

/** The rider's payout transactions, page after page; a transaction with details opens them. */
class PayoutTransactionsAdapter(private val activity: Activity?, list: ArrayList<TransactionData>) : RecyclerView.Adapter<PayoutTransactionsAdapter.Holder>() {

    /**
     * A copy of the list passed in, so later changes to that list do not reach the adapter.
     */
    private val transactions = ArrayList(list)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cycle: TextView = view.findViewById(R.id.payout_transaction_cycle)
        val amount: TextView = view.findViewById(R.id.payout_transaction_amount)
        val status: TextView = view.findViewById(R.id.payout_transaction_status)
        val info: TextView = view.findViewById(R.id.payout_transaction_info)
    }

    /** Adds a page of transactions after those shown. */
    fun m(page: ArrayList<*>) {
        val start = transactions.size
        // Entries of the page that are not TransactionData are skipped, and only the rows actually
        // added are announced. With start 10 and 5 added, rows 10 to 14 are inserted; an empty
        // page notifies a range of 0.
        page.filterIsInstance<TransactionData>().forEach { transactions.add(it) }
        notifyItemRangeInserted(start, transactions.size - start)
    }

    /** Clears the list. */
    fun n() {
        transactions.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transactions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.payout_transaction_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val t = transactions[position]
        val context = holder.itemView.context
        holder.cycle.text = t.payoutCycle ?: t.dateRange
        holder.amount.text = String.format(context.getString(Strings.g3), CommonUtils.g(t.transactionAmount))
        // Status and timestamp are joined with nulls left out. Both present gives "status |
        // timestamp", one gives just that value, and none gives an empty line.
        holder.status.text = listOfNotNull(t.transactionStatus, t.transactionTimestamp).joinToString(" | ")
        holder.info.text = t.transactionInfo
        holder.info.visibility = if (t.transactionInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        val id = t.id
        // Rows without details get a null listener, because holders are reused and would otherwise
        // keep a previous row's click.
        holder.itemView.setOnClickListener(
            if (t.detailAllowed == true && id != null) View.OnClickListener {
                // With no activity, the item view's context starts the screen.
                val from = activity ?: context
                from.startActivity(Intent(from, TransactionDetailsActivity::class.java).putExtra("transactionId", id))
            } else null
        )
    }
}
