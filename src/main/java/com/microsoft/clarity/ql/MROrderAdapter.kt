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
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.MROrderDeliverFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderPickup.MROrderPickupFragment

/**
 * The orders of one tab of a milk run's order list ([tab]: 0 in progress, 1 rejected, 2 delivered):
 * a row per order (its id and customer), filtered by the list's search text. The row's call button
 * ([b.call]) calls the customer through [dialer]; a status the server changed and the rider has not
 * yet acknowledged shows the acknowledge row ([b.r], set up by MROrderUtils.setupActionButtons); in
 * collect mode ([D]) the rows can be picked.
 */
class MROrderAdapter(
    private val activity: Activity?,
    private val orderListFragment: MROrderListFrag?,
    orders: List<MROrdersData.MROrder>?,
    private val listener: com.microsoft.clarity.fo.DraggableOrderTab?,
    private val tab: Int,
    private val dialer: com.microsoft.clarity.rl.PhoneNumberPickListener?,
) : RecyclerView.Adapter<MROrderAdapter.b>(), Filterable {

    private val allOrders = ArrayList(orders ?: emptyList())

    /** The orders shown now, in list order. */
    @JvmField
    var v: ArrayList<MROrdersData.MROrder> = allOrders
    private var shownOrders: ArrayList<MROrdersData.MROrder>
        get() = v
        set(value) { v = value }
    private val picked = HashSet<Int>()
    private var collectMode = false

    class b(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val title: TextView = TextView(view.context)
        @JvmField val call: Button = Button(view.context)

        /** The acknowledge row: its label [u] and its buttons [t] (pickup, delivery) and [s] (cancel, reject, remove). */
        @JvmField val r: LinearLayout = LinearLayout(view.context)
        @JvmField val u: TextView = TextView(view.context)
        @JvmField val t: Button = Button(view.context).apply { setText(`in`.miberel.gandalf.R.string.ctlb_acknowledge) }
        @JvmField val s: Button = Button(view.context).apply { setText(`in`.miberel.gandalf.R.string.ctlb_remove) }

        init {
            (view as ViewGroup).addView(title)
            view.addView(call)
            r.addView(u)
            r.addView(t)
            r.addView(s)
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
            } else if (tab == 0) {
                // An in-progress order opens its pickup screen, or its drop screen once collected.
                val position = holder.bindingAdapterPosition
                val screen: `in`.miberel.gandalf.base.BaseFragment =
                    if (order.mrOrderDetails.isPickedUp) MROrderDeliverFragment.newInstance(order.orderId, position)
                    else MROrderPickupFragment.newInstance(order.orderId, position)
                `in`.miberel.gandalf.base.BaseFragment.pushFragment(activity ?: it.context, screen)
            }
        }
        val phone = customer.contactNumber
        holder.call.text = phone ?: ""
        holder.call.visibility = if (tab == 0 && !phone.isNullOrBlank() && !collectMode) View.VISIBLE else View.GONE
        holder.call.setOnClickListener { phone?.let { dialer?.w1(it) } }
        if (order.orderStatusSource == MROrdersData.SOURCE_SERVER && !order.isModBtnClicked) {
            `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderUtils.setupActionButtons(this, holder, order)
        } else {
            holder.r.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = shownOrders.size

    /** The orders shown now, in list order. */
    fun getOrders(): List<MROrdersData.MROrder> = shownOrders

    /** The tab told when a row drag starts and ends. */
    fun dragListener(): com.microsoft.clarity.fo.DraggableOrderTab? = listener

    /** Moves the row at [from] to [to] (drag to reorder); false when either is outside the list. */
    fun move(from: Int, to: Int): Boolean {
        if (from !in shownOrders.indices || to !in shownOrders.indices) return false
        val order = shownOrders.removeAt(from)
        shownOrders.add(to, order)
        if (shownOrders !== allOrders) {
            allOrders.remove(order)
            val next = shownOrders.getOrNull(to + 1)
            val at = if (next != null) allOrders.indexOf(next)
            else shownOrders.getOrNull(to - 1)?.let { allOrders.indexOf(it) + 1 } ?: allOrders.size
            allOrders.add(at, order)
        }
        notifyItemMoved(from, to)
        return true
    }

    /** The ids of the orders picked in collect mode. */
    fun getPickedOrderIds(): List<Int> = picked.toList()

    /** The screen the list is on. */
    fun B(): Activity = activity!!

    /** Drops the row at [index] (its order was removed). */
    fun z(index: Int) {
        val order = shownOrders.removeAt(index)
        if (shownOrders !== allOrders) allOrders.remove(order)
        notifyItemRemoved(index)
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
            val matched = if (query.isEmpty()) ArrayList(allOrders) else ArrayList(allOrders.filter {
                it.orderId.toString().contains(query) ||
                    it.sellerName?.contains(query, true) == true ||
                    it.mrOrderDetails.customerInfo.name?.contains(query, true) == true
            })
            return FilterResults().apply { values = matched; count = matched.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shownOrders = (results?.values as? ArrayList<MROrdersData.MROrder>) ?: allOrders
            notifyDataSetChanged()
        }
    }
}
