/*
 * Shows a list of returned SKUs in a RecyclerView built on the platform two-line list row. The
 * first line holds the SKU name and returned quantity. The second holds the return reason and
 * total price. The list is passed in at construction, and the row count is always its size.
 */
package com.microsoft.clarity.yk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku

/** The returned SKUs of a partial delivery: name and quantity, then reason and amount. */
class ReturnedSkuAdapter(private val items: List<PartialDeliverySku>) : RecyclerView.Adapter<ReturnedSkuAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * android.R.id.text1 and text2 are the two TextViews of simple_list_item_2, so these
         * lookups match the layout that onCreateViewHolder inflates.
         */
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sku = items[position]
        holder.title.text = "${sku.skuName} x ${sku.returnQty}"
        // Two spaces separate the reason from the rupee-prefixed price, e.g. "Damaged  ₹120".
        holder.detail.text = "${sku.returnReason}  \u20B9${sku.totalPrice}"
    }

    override fun getItemCount(): Int = items.size
}
