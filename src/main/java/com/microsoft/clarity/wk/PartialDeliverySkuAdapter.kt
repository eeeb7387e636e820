/*
 * Shows a mixed list of category headers and SKUs in the platform's two-line list item. Each row's
 * look is chosen in onBindViewHolder from the item's runtime type. For SKU rows, every bind asks
 * the local database whether an edited entry exists for this order and SKU. When one exists, the
 * row appends its returned quantity and reason.
 */
package com.microsoft.clarity.wk

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowHeaderItem
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowItem
import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails

/**
 * The SKU list of a partial delivery: a header row per category, then its SKUs numbered; a SKU
 * already edited for [orderId] shows its return. A tap on a SKU hands it to [onClick].
 */
class PartialDeliverySkuAdapter(
    private val items: ArrayList<RowItem>,
    private val orderId: String,
    private val onClick: (RowItem) -> Unit
) : RecyclerView.Adapter<PartialDeliverySkuAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    /**
     * Headers are type 0 and everything else is type 1. Both inflate the same layout, so the type
     * only keeps the recycling pools apart.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is RowHeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is RowHeaderItem -> {
                holder.title.text = item.category
                // Rows are recycled, so each branch resets the typeface, detail text and click
                // listener that the other branch sets. Without this, a header reusing a SKU row
                // would stay clickable.
                holder.title.setTypeface(null, Typeface.BOLD)
                holder.detail.text = ""
                holder.itemView.setOnClickListener(null)
            }
            is HlOrderSkuDetails -> {
                holder.title.text = "${item.sequenceNumber}. ${item.name}"
                holder.title.setTypeface(null, Typeface.NORMAL)
                val returned = DatabaseProvider.getSqliteHelper().getSku(orderId, item.id)
                // A null lookup leaves the suffix empty. For example, quantity 3 at unit price 40
                // with 1 returned for reason R shows "3 x ₹40  (-1: R)".
                holder.detail.text = "${item.quantity} x \u20B9${item.unitPrice}" +
                    (returned?.let { "  (-${it.returnQty}: ${it.returnReason})" } ?: "")
                holder.itemView.setOnClickListener { onClick(item) }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
