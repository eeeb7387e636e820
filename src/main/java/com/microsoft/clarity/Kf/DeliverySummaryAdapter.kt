/*
 * The rows are kept in one list that p() replaces whole. Selection is held on each row object's
 * isSelected field, so it survives rebinding and is redrawn from there. Listeners are set again on
 * every bind because row views are reused.
 */
package com.microsoft.clarity.Kf

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.forward.features.seller.summary.models.SellerSummaryOverviewData
import `in`.miberel.gandalf.R

/**
 * The delivery summary's rows (seller, AWB, delivered and undelivered counts). Tapping a row
 * selects it (one at a time) and hands its AWB to [onSelect]; tapping a count opens that status's
 * list through [onOpenStatus].
 */
class DeliverySummaryAdapter(
    private val onSelect: (String) -> Unit,
    private val onOpenStatus: (String, String) -> Unit,
) : RecyclerView.Adapter<DeliverySummaryAdapter.ViewHolder>() {

    /**
     * addAll keeps the caller's objects, so isSelected is written on them directly.
     */
    private val rows = ArrayList<SellerSummaryOverviewData>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seller: TextView = view.findViewById(R.id.seller2_summary_seller)
        val awb: TextView = view.findViewById(R.id.seller2_summary_awb)
        val delivered: TextView = view.findViewById(R.id.seller2_summary_delivered)
        val undelivered: TextView = view.findViewById(R.id.seller2_summary_undelivered)
    }

    /** Replaces the rows. */
    fun p(list: List<SellerSummaryOverviewData>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_seller2_delivery_summary, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        holder.seller.text = row.seller
        holder.awb.text = row.awb
        // Each count is shown against the total, e.g. deliveryCount 3 and total 5 give "3/5".
        holder.delivered.text = "${row.deliveryCount}/${row.total}"
        holder.undelivered.text = "${row.undeliveryCount}/${row.total}"
        holder.itemView.setBackgroundColor(if (row.isSelected) Color.LTGRAY else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // Identity comparison selects exactly this row, even if another row is equal to it;
            // the whole list is redrawn because the previously selected row may be anywhere.
            rows.forEach { it.isSelected = it === row }
            notifyDataSetChanged()
            onSelect(row.awb)
        }
        // The count views have their own listeners, so a tap on a count opens that status instead
        // of selecting the row.
        holder.delivered.setOnClickListener { onOpenStatus(row.awb, "TYPE_DELIVERED") }
        holder.undelivered.setOnClickListener { onOpenStatus(row.awb, "TYPE_UNDELIVERED") }
    }
}
