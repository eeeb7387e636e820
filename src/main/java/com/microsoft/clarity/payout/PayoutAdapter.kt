/*
 * Lists payout orders and grows page by page as setItems appends each new page; clear empties the
 * list. Each row joins the order's id and seller, shows its status, joins its type, category and
 * closing time, and lists the text of its report statements.
 */
package com.microsoft.clarity.payout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.OrderDailyPayoutBreakupData

/** A day's orders, page after page: each order with its seller, status, type and closing time. */
class PayoutAdapter(private val activity: Activity?, list: ArrayList<OrderDailyPayoutBreakupData>) :
    RecyclerView.Adapter<PayoutAdapter.Holder>() {

    /**
     * The adapter keeps its own copy, so appending and clearing never change the list the caller
     * passed in.
     */
    private val orders = ArrayList(list)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val order: TextView = view.findViewById(R.id.payout_transaction_cycle)
        val status: TextView = view.findViewById(R.id.payout_transaction_amount)
        val details: TextView = view.findViewById(R.id.payout_transaction_status)
        val report: TextView = view.findViewById(R.id.payout_transaction_info)
    }

    /** Adds a page of orders after those shown. */
    fun setItems(page: List<OrderDailyPayoutBreakupData>?) {
        // A null or empty page changes nothing and triggers no notification.
        if (page.isNullOrEmpty()) return
        // Only the new rows are announced. With 20 shown and a 10-order page, rows 20 to 29 are
        // inserted.
        val start = orders.size
        orders.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    fun clear() {
        orders.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.payout_transaction_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        // Null parts are dropped. A null orderId leaves only the seller name, with no separator.
        holder.order.text = listOfNotNull(order.orderId, order.sellerName).joinToString(" | ")
        holder.status.text = order.status
        holder.details.text = listOfNotNull(order.orderType, order.orderCategory, order.closedTime).joinToString(" | ")
        // Statements with no text are skipped. When none have text, the report view is hidden.
        val report = order.magicReport?.statements.orEmpty().mapNotNull { it.textMessage }.joinToString("\n")
        holder.report.text = report
        holder.report.visibility = if (report.isEmpty()) View.GONE else View.VISIBLE
    }
}
