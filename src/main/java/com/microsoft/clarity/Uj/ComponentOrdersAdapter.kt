/*
 * Keeps its own copy of a component's order-level payouts, and l swaps the whole list and redraws.
 * Each row joins optional fields into text, skipping nulls so that no separator stands alone.
 */
package com.microsoft.clarity.Uj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.PayoutDetailsData

/** A payout component's orders: each order with its time, distances, tag, sub-orders and amount. */
class ComponentOrdersAdapter(private val context: Context?) : RecyclerView.Adapter<ComponentOrdersAdapter.Holder>() {

    private val orders = ArrayList<PayoutDetailsData.OrderLevelPayout>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val order: TextView = view.findViewById(R.id.payout_transaction_cycle)
        val amount: TextView = view.findViewById(R.id.payout_transaction_amount)
        val details: TextView = view.findViewById(R.id.payout_transaction_status)
        val info: TextView = view.findViewById(R.id.payout_transaction_info)
    }

    /** Shows [list] in place of what was shown. */
    fun l(list: List<PayoutDetailsData.OrderLevelPayout>?) {
        orders.clear()
        // A null list empties the adapter instead of keeping the previous orders.
        list?.let { orders.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    /**
     * Falls back to the parent's context when none was given at construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.payout_transaction_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.order.text = order.orderId
        holder.amount.text = String.format(holder.itemView.context.getString(Strings.g3), CommonUtils.g(order.amount))
        // Null parts drop out before joining, so time "10:20" and last-mile "2 km" with no
        // first-mile distance give "10:20 | 2 km".
        holder.details.text = listOfNotNull(order.orderTime, order.firstMileDistance, order.laststMileDistance)
            .joinToString(" | ")
        // Sub-orders without an id are skipped, and a null sub-order list counts as none.
        val subOrders = order.subOrderList.orEmpty().mapNotNull { it.orderId }
        // An empty id list becomes null, so the tag is not followed by a blank line; with neither
        // tag nor ids the text is empty.
        val info = listOfNotNull(order.orderTag, subOrders.joinToString(", ").ifEmpty { null }).joinToString("\n")
        holder.info.text = info
        // Visibility is set both ways on every bind because a recycled row may have been hidden or
        // shown before.
        holder.info.visibility = if (info.isEmpty()) View.GONE else View.VISIBLE
    }
}
