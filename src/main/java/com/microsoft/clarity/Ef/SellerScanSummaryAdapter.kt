package com.microsoft.clarity.Ef

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanSummaryData

/**
 * The seller scanner's summary list: one row per primary order with its seller shipments'
 * pending, delivered and undelivered counts; the row of the last scan is highlighted.
 */
class SellerScanSummaryAdapter : RecyclerView.Adapter<SellerScanSummaryAdapter.Row>() {
    private val rows = ArrayList<ScanSummaryData>()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Shows [list] in place of the current rows. */
    fun n(list: List<ScanSummaryData>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return Row(TextView(parent.context).apply { setPadding(pad, pad, pad, pad) })
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val row = rows[position]
        holder.text.text = "${row.primaryAwb}  ${row.seller}\n" +
            "Pending ${row.pendingCount} · Delivered ${row.deliveredCount} · Undelivered ${row.undeliveredCount} / ${row.totalCount}"
        holder.text.setBackgroundColor(
            when {
                row.highlightDelivery == true -> Color.parseColor("#E8F5E9")
                row.highlightUndelivery == true -> Color.parseColor("#FFF3E0")
                else -> Color.TRANSPARENT
            }
        )
    }

    override fun getItemCount() = rows.size
}
