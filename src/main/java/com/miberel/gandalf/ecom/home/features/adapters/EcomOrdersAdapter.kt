/*
 * Keeps a full order list and a filtered shown list, and RecyclerView reads only the shown one.
 * submitOrders replaces the full list and refilters at once. The Filter from getFilter matches a
 * snapshot off the main thread, and publishResults keeps that result only if the full list has not
 * changed meanwhile; otherwise it refilters. A shared mode value decides which row controls
 * appear. Row taps go to callbacks chosen by whether the order is forward or reverse.
 */
package com.miberel.gandalf.ecom.home.features.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.R
import java.util.Collections

/**
 * The order list of the e-com home's tabs (in progress, rejected, completed): forward and reverse
 * orders in one list, filtered by the home screen's type, pincode and search summary ("COD,411001,abc":
 * every part must match the order). Tab 0 reorders by dragging the grab handle; the rejected tab
 * offers to send an order out again.
 */
class EcomOrdersAdapter(
    private val onItemClicked: (RecyclerView.ViewHolder) -> Unit,
    private val onOrderIdSelected: (Long) -> Unit,
    private val onQueryChanged: (String) -> Unit,
    private val onNoOpCallback: (String, Int?, Boolean, Int) -> Unit,
    private val onEmptyStateChanged: (Boolean) -> Unit,
    private val onCallOptionsRequested: (EcomFwdOrderData?, EcomRevOrderData?) -> Unit,
    private val onMessageRequested: (String, String) -> Unit,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<EcomOrdersAdapter.OrderViewHolder>(), Filterable {

    /**
     * The source list. It is read by the filter's worker thread, so snapshots and writes lock on
     * it.
     */
    private val allOrders = ArrayList<EcomOrderUpdateData>()
    /**
     * What the RecyclerView displays. It is changed only by submitOrders, swap and publishResults.
     */
    private val shownOrders = ArrayList<EcomOrderUpdateData>()
    /**
     * The last published search text. An empty value lets every order through.
     */
    private var constraint: CharSequence = ""

    /** Bumped on every change of allOrders; guarded by allOrders. */
    private var version = 0

    /** 0 in progress (drag to reorder), 1 rejected (send out again), 2 completed. */
    private var mode = 0

    /** Reordering is only meaningful on the whole, unfiltered in-progress list. */
    val isReorderable: Boolean get() = mode == 0 && constraint.isEmpty()

    /**
     * All three setters write the same mode. onBindViewHolder reads it, so rows that are already
     * bound keep their old controls until they are rebound.
     */
    fun setSortMode(mode: Int) { this.mode = mode }
    fun setSelectionMode(mode: Int) { this.mode = mode }
    fun setTabType(mode: Int) { this.mode = mode }

    @SuppressLint("NotifyDataSetChanged")
    fun submitOrders(orders: List<EcomOrderUpdateData>) {
        synchronized(allOrders) {
            allOrders.clear()
            allOrders.addAll(orders)
            version++
        }
        applyFilter()
        notifyDataSetChanged()
    }

    fun submitList(orders: List<EcomOrderUpdateData>) = submitOrders(orders)
    fun setItems(orders: List<EcomOrderUpdateData>) = submitOrders(orders)

    /**
     * An empty list leaves shownOrders empty, so onEmptyStateChanged receives true.
     */
    fun clear() = submitOrders(emptyList())

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() = notifyDataSetChanged()

    /** Moves a row while dragging; the whole list follows, since reordering needs no filter. */
    fun swap(from: Int, to: Int) {
        if (from !in shownOrders.indices || to !in shownOrders.indices) return
        Collections.swap(shownOrders, from, to)
        synchronized(allOrders) {
            Collections.swap(allOrders, from, to)
            version++
        }
        shownOrders.forEachIndexed { index, order -> order.index = index }
    }

    private fun applyFilter() {
        shownOrders.clear()
        shownOrders.addAll(allOrders.filter { matches(it, constraint) })
        onEmptyStateChanged(shownOrders.isEmpty())
    }

    /**
     * Splits on commas, trims each part and drops blanks; " , " therefore matches everything. Null
     * fields are skipped and the rest are joined with spaces, so each part is a case-insensitive
     * substring test. Example: "cod, 4110" matches order_type "COD" with pincode 411001.
     */
    private fun matches(order: EcomOrderUpdateData, constraint: CharSequence): Boolean {
        val parts = constraint.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (parts.isEmpty()) return true
        val fwd = order.ecomFwdOrderData
        val rev = order.ecomRevOrderData
        val text = listOfNotNull(
            order.id, order.order_type, order.pincode?.toString(), order.address,
            fwd?.awbNumber, rev?.awbNumber,
            (fwd?.customerDetails ?: rev?.customerDetails)?.customerName
        ).joinToString(" ")
        return parts.all { text.contains(it, ignoreCase = true) }
    }

    override fun getFilter(): Filter = object : Filter() {
        // Runs on a worker thread. It takes the copy and its version together under the lock so
        // that they agree. A null constraint counts as empty.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint ?: ""
            val (orders, seen) = synchronized(allOrders) { ArrayList(allOrders) to version }
            return FilterResults().apply {
                val filtered = orders.filter { matches(it, text) }
                // Carries the version seen alongside the list so that publishResults can detect a
                // stale snapshot.
                values = seen to filtered
                count = filtered.size
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Stored even for a stale result, so that applyFilter below uses the new text.
            this@EcomOrdersAdapter.constraint = constraint ?: ""
            val result = results?.values as? Pair<*, *>
            // A missing result or a changed version refilters from the current list. Example: a
            // filter started at version 3, then submitOrders raised it to 4, so the result is
            // discarded.
            if (result == null || result.first != version) {
                applyFilter()
            } else {
                shownOrders.clear()
                @Suppress("UNCHECKED_CAST")
                (result.second as? List<EcomOrderUpdateData>)?.let { shownOrders.addAll(it) }
                onEmptyStateChanged(shownOrders.isEmpty())
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = shownOrders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ehome_order, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // The row title falls back from forward AWB to reverse AWB to the order id. The listeners
        // below capture this bind's fwd, rev and awb.
        val order = shownOrders[position]
        val fwd = order.ecomFwdOrderData
        val rev = order.ecomRevOrderData
        val details = fwd?.customerDetails ?: rev?.customerDetails
        val awb = fwd?.awbNumber ?: rev?.awbNumber ?: order.id
        holder.awb.text = awb
        holder.type.text = listOfNotNull(order.order_type, order.updates).joinToString(" · ")
        holder.address.text = listOfNotNull(details?.customerName, order.address, order.pincode?.toString())
            .joinToString(", ")

        // The handle shows only in mode 0. ACTION_DOWN starts the drag through onItemClicked, and
        // returning false leaves the touch unconsumed.
        holder.grab.visibility = if (mode == 0) View.VISIBLE else View.GONE
        holder.grab.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onItemClicked(holder)
            false
        }
        holder.again.visibility = if (mode == 1) View.VISIBLE else View.GONE
        holder.again.setOnClickListener {
            // The position is read at click time. It is NO_POSITION (-1) if the row is no longer
            // bound.
            val pos = holder.bindingAdapterPosition
            onNoOpCallback(awb, fwd?.runsheet ?: rev?.runsheet, fwd != null, pos)
        }
        holder.itemView.setOnClickListener {
            // Forward orders open by id, reverse orders send their AWB. An order with neither does
            // nothing.
            if (fwd != null) onOrderIdSelected(fwd.id) else rev?.let { onQueryChanged(it.awbNumber) }
        }
        holder.call.setOnClickListener { onCallOptionsRequested(fwd, rev) }
        // Hidden when the contact is null or empty. The click re-checks for null before calling.
        holder.message.visibility = if (details?.customerContact.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.message.setOnClickListener {
            details?.customerContact?.let { number -> onMessageRequested(awb, number) }
        }
    }

    /**
     * Looks up each row view once per created holder. An id absent from the item layout fails
     * while the holder is being built.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val grab: ImageView = view.findViewById(R.id.ehome_order_grab)
        val awb: TextView = view.findViewById(R.id.ehome_order_awb)
        val type: TextView = view.findViewById(R.id.ehome_order_type)
        val address: TextView = view.findViewById(R.id.ehome_order_address)
        val again: ImageView = view.findViewById(R.id.ehome_order_again)
        val call: ImageView = view.findViewById(R.id.ehome_order_call)
        val message: ImageView = view.findViewById(R.id.ehome_order_message)
    }
}
