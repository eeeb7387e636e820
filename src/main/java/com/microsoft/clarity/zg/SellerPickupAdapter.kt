/*
 * Lists scanned reverse pickups in a RecyclerView whose rows are built in code. n replaces the
 * whole list, drops null entries and redraws every row. Each bound row shows two lines. The first
 * is the customer name, or the AWB when there is no name. The second is the AWB followed by the
 * pickup's picked seller-order count over its active count.
 */
package com.microsoft.clarity.zg

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Cg.ScannedReverseOrder
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/**
 * The seller pickup scanner's list: one row per pickup with its customer (seller), AWB and how
 * many of its seller orders are picked out of those not cancelled.
 */
class SellerPickupAdapter : RecyclerView.Adapter<SellerPickupAdapter.Holder>() {
    /**
     * Private and changed only by n, so positions index the list that was last passed to n.
     */
    private val items = ArrayList<ScannedReverseOrder>()

    class Holder(val title: TextView, val details: TextView, row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun n(list: List<ScannedReverseOrder?>) {
        items.clear()
        // Nulls are filtered out, e.g. a list of 5 entries with 2 nulls shows 3 rows.
        items.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 8dp in pixels, e.g. 24 px at density 3.0.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context)
        val details = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            // Layout params are set explicitly because the row is built without a parent. The row
            // takes full width and the height of its two text lines.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(details)
        }
        return Holder(title, details, row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = items[position].c()
        val sellerOrders = order.sellerOrderDataList
        holder.title.text = order.customerDetails?.customerName ?: order.awbNumber
        // Both counts come from EcomRevOrderData, e.g. "AWB123  2/3" for two picked out of three
        // active.
        holder.details.text = "${order.awbNumber}  " +
            "${EcomRevOrderData.getPickedCount(sellerOrders)}/${EcomRevOrderData.getActiveCount(sellerOrders)}"
    }
}
