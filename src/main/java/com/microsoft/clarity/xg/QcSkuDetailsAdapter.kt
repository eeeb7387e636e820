/*
 * Builds each row in code: a padded vertical LinearLayout with a plain label TextView over a bold
 * value TextView. The adapter keeps its own copy of the rows, which m replaces wholesale.
 */
package com.microsoft.clarity.xg

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The QC screen's SKU details grid: each row shows a label over its value. */
class QcSkuDetailsAdapter : RecyclerView.Adapter<QcSkuDetailsAdapter.Holder>() {
    private val items = mutableListOf<com.microsoft.clarity.wg.LabelValueRow>()

    class Holder(view: LinearLayout, val label: TextView, val value: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Copies the list into items instead of keeping the caller's list, then redraws every row,
     * since there is no per-item diff.
     */
    fun m(list: List<com.microsoft.clarity.wg.LabelValueRow>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val label = TextView(context)
        // Passing the view's current typeface keeps the default font family and only adds bold.
        val value = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 8 dp to pixels: at density 2.0 the padding is 16 px on every side.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(label)
            addView(value)
        }
        return Holder(row, label, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = items[position].label
        holder.value.text = items[position].value
    }
}
