/*
 * Holds two lists. allRows is set by p, and shownRows is what the RecyclerView draws. Android's
 * Filter computes a subset of allRows off the main thread, then publishResults swaps it into
 * shownRows. Rows are built in code: a horizontal layout holding a weighted first text and a
 * wrap-content second text. Each row type's ordinal is its view type, so seller headers get bold
 * text once, when their holder is made.
 */
package com.microsoft.clarity.Vf

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryData
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryRowType

/**
 * The status summary list: seller-name headers, AWB rows with their status text, and blank
 * separators. The filter keeps the AWB rows whose AWB contains the query (all rows for an empty
 * query).
 */
class StatusSummaryAdapter : RecyclerView.Adapter<StatusSummaryAdapter.Row>(), Filterable {
    private var allRows: List<StatusSummaryData> = emptyList()
    private var shownRows: List<StatusSummaryData> = emptyList()

    class Row(val layout: LinearLayout, val first: TextView, val second: TextView) : RecyclerView.ViewHolder(layout)

    /** Shows these rows (and keeps them as the set the filter works on). */
    fun p(rows: List<StatusSummaryData>) {
        // p resets both lists, so any filter in effect is dropped until it runs again.
        allRows = rows
        shownRows = rows
        notifyDataSetChanged()
    }

    /**
     * Separate view types keep holders with bold header text from being reused for AWB or
     * separator rows.
     */
    override fun getItemViewType(position: Int): Int = shownRows[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        // 12 dp in pixels; at density 2.0 that is 24 px on the sides and 12 px at top and bottom.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        // Width 0 with weight 1 lets the first text take all the space the second one leaves.
        val first = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val second = TextView(context)
        layout.addView(first)
        layout.addView(second)
        if (viewType == StatusSummaryRowType.ROW_SELLER_NAME.ordinal) first.setTypeface(first.typeface, Typeface.BOLD)
        return Row(layout, first, second)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val row = shownRows[position]
        when (row.type) {
            StatusSummaryRowType.ROW_SELLER_NAME -> {
                holder.first.text = row.sellerName.orEmpty()
                holder.second.text = row.count.orEmpty()
            }
            StatusSummaryRowType.ROW_AWB -> {
                holder.first.text = row.awb.orEmpty()
                holder.second.text = row.status.orEmpty()
            }
            else -> {
                holder.first.text = ""
                holder.second.text = ""
            }
        }
    }

    override fun getItemCount(): Int = shownRows.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            // A non-empty query keeps only AWB rows and drops headers and separators; query "123"
            // matches AWB "xy1234" regardless of case.
            val rows = if (query.isEmpty()) allRows
            else allRows.filter { it.type == StatusSummaryRowType.ROW_AWB && it.awb?.contains(query, ignoreCase = true) == true }
            return FilterResults().apply { values = rows; count = rows.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Missing or mistyped results fall back to the full list.
            shownRows = (results?.values as? List<StatusSummaryData>) ?: allRows
            notifyDataSetChanged()
        }
    }
}
