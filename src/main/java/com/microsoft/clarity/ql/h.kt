package com.microsoft.clarity.ql

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag

/**
 * The orders of one tab of a milk run's order list ([tab]: 0 in progress, 1 rejected, 2 delivered):
 * a row per order (its id and customer), filtered by the list's search text. The row's action
 * button ([b.r]) calls the customer through [dialer]; in collect mode ([D]) the rows can be picked.
 */
class h(
    private val activity: Activity?,
    private val orderListFragment: MROrderListFrag?,
    orders: List<MROrdersData.MROrder>?,
    private val listener: com.microsoft.clarity.fo.b?,
    private val tab: Int,
    private val dialer: com.microsoft.clarity.rl.t?,
) : RecyclerView.Adapter<h.b>(), Filterable {

    private val allOrders = ArrayList(orders ?: emptyList())
    private var shownOrders: List<MROrdersData.MROrder> = allOrders
    private val picked = HashSet<Int>()
    private var collectMode = false

    class b(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val title: TextView = TextView(view.context)
        @JvmField val r: Button = Button(view.context)

        init {
            (view as ViewGroup).addView(title)
            view.addView(r)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b =
        b(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: b, position: Int) {
        val order = shownOrders[position]
        val customer = order.mrOrderDetails.customerInfo
        holder.title.text = listOfNotNull("#${order.orderId}", customer.name, order.sellerName).joinToString("  ")
        holder.itemView.isActivated = order.orderId in picked
        holder.itemView.setOnClickListener {
            if (collectMode) {
                if (!picked.remove(order.orderId)) picked.add(order.orderId)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        val phone = customer.contactNumber
        holder.r.text = phone ?: ""
        holder.r.visibility = if (tab == 0 && !phone.isNullOrBlank() && !collectMode) View.VISIBLE else View.GONE
        holder.r.setOnClickListener { phone?.let { dialer?.w1(it) } }
    }

    override fun getItemCount(): Int = shownOrders.size

    /** The orders shown now, in list order. */
    fun getOrders(): List<MROrdersData.MROrder> = shownOrders

    /** The tab told when a row drag starts and ends. */
    fun dragListener(): com.microsoft.clarity.fo.b? = listener

    /** Moves the row at [from] to [to] (drag to reorder); false when either is outside the list. */
    fun move(from: Int, to: Int): Boolean {
        if (from !in shownOrders.indices || to !in shownOrders.indices) return false
        val moved = shownOrders.toMutableList().apply { add(to, removeAt(from)) }
        shownOrders = moved
        notifyItemMoved(from, to)
        return true
    }

    /** The ids of the orders picked in collect mode. */
    fun getPickedOrderIds(): List<Int> = picked.toList()

    /** Clears the picked orders. */
    fun B() {
        picked.clear()
    }

    /** The row to refresh for order [orderId]: its row now, else [position]. */
    fun M(position: Int, orderId: Int): Int =
        shownOrders.indexOfFirst { it.orderId == orderId }.takeIf { it >= 0 } ?: position

    /** Collect mode: the rows can be picked to mark them collected. */
    fun D() {
        collectMode = true
        notifyDataSetChanged()
    }

    /** Leaves collect mode and lets go of the picked rows. */
    fun O() {
        collectMode = false
        picked.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val matched = if (query.isEmpty()) ArrayList(allOrders) else allOrders.filter {
                it.orderId.toString().contains(query) ||
                    it.sellerName?.contains(query, true) == true ||
                    it.mrOrderDetails.customerInfo.name?.contains(query, true) == true
            }
            return FilterResults().apply { values = matched; count = matched.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shownOrders = (results?.values as? List<MROrdersData.MROrder>) ?: allOrders
            notifyDataSetChanged()
        }
    }
}
