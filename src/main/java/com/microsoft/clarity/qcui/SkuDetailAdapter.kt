/*
 * Binds QC SKUs into rows showing the name, the return reason and a QC status label. setItems
 * replaces the whole list and redraws every row. A row's tap passes that SKU's id to the callback
 * given at construction.
 */
package com.microsoft.clarity.qcui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import `in`.miberel.gandalf.R

/**
 * The QC overview's SKU list: name, return reason and QC state of each SKU (0 pending, -1 failed,
 * else done). A tapped row hands its SKU id to [onSkuClick].
 */
class SkuDetailAdapter(private val onSkuClick: (Long) -> Unit) : RecyclerView.Adapter<SkuDetailAdapter.ViewHolder>() {
    private val items = mutableListOf<EcomSkuDetailData>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sku_name_tv)
        val reason: TextView = view.findViewById(R.id.sku_return_reason_tv)
        val status: TextView = view.findViewById(R.id.sku_status_tv)
    }

    fun setItems(list: List<EcomSkuDetailData>?) {
        items.clear()
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ecomr_sku_detail, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sku = items[position]
        // Null name or reason show as empty text, not "null".
        holder.name.text = sku.productName ?: ""
        holder.reason.text = sku.returnReason ?: ""
        holder.status.setText(
            when (sku.qcStatus) {
                0 -> R.string.qc_pending_label
                -1 -> R.string.ecomr_qc_failed_label
                else -> R.string.completed_label
            }
        )
        // The listener holds the SKU bound here. Because setItems redraws every row, a stale SKU
        // is never left on a row.
        holder.itemView.setOnClickListener { onSkuClick(sku.id) }
    }
}
