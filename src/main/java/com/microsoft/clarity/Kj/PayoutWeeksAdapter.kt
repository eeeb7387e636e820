/*
 * The weeks are copied into a private list, which m() replaces whole. Each row uses the platform's
 * two-line list item.
 */
package com.microsoft.clarity.Kj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Vn.CommonUtils

/** A payout cycle's weeks (range and days; orders and payout). A tap hands on the week's range. */
class PayoutWeeksAdapter(
    private val context: Context,
    list: ArrayList<com.microsoft.clarity.Lj.PayoutWeekSummary>,
    private val onWeekClick: (weekRange: String) -> Unit
) : RecyclerView.Adapter<PayoutWeeksAdapter.Holder>() {

    /**
     * A copy, so later changes to the caller's list show only after m().
     */
    private val weeks = ArrayList(list)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The ids of the platform layout simple_list_item_2.
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    /** Shows [list] in place of what was shown. */
    fun m(list: ArrayList<com.microsoft.clarity.Lj.PayoutWeekSummary>) {
        weeks.clear()
        weeks.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = weeks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val week = weeks[position]
        // Range and day label joined by a space; the next line gives e.g. orderCount 12 as "12 | "
        // followed by the revenue formatted by CommonUtils.g.
        holder.title.text = "${week.weekRange} ${week.weekDays}"
        holder.detail.text = "${week.orderCount} | ${CommonUtils.g(week.revenue)}"
        // The week's range string is handed on, not its position.
        holder.itemView.setOnClickListener { onWeekClick(week.weekRange) }
    }
}
