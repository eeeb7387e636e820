/*
 * Keeps its own copy of one day's breakup rows plus the day they belong to. o replaces both and
 * redraws every row. Each row puts the config name above the order text in one view, and the
 * formatted amount in the other.
 */
package com.microsoft.clarity.Tj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.Detail

/** One payout component's breakup for a day: each config with its orders and amount. */
class DayBreakupAdapter(private val context: Context?) : RecyclerView.Adapter<DayBreakupAdapter.Holder>() {

    private val details = ArrayList<Detail>()
    private var date: String? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.payout_value_name)
        val amount: TextView = view.findViewById(R.id.payout_value_amount)
    }

    /** Shows the breakup [list] of the day [configDate]. */
    fun o(configDate: String?, list: List<Detail>?) {
        date = configDate
        details.clear()
        // A null list leaves the adapter empty instead of keeping the previous day's rows.
        list?.let { details.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = details.size

    /**
     * Falls back to the parent's context when none was given at construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.payout_value_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val detail = details[position]
        // Null parts drop out. When orderText is null the count is printed instead, so configName
        // "Peak" with orderCount 3 shows "Peak" over "3".
        holder.name.text = listOfNotNull(detail.configName, detail.orderText ?: "${detail.orderCount}").joinToString("\n")
        // A null amount sets the text to null, which clears whatever a recycled row showed;
        // otherwise the amount goes through CommonUtils.g as a Double into the format string n.g3.
        holder.amount.text = detail.amount?.let { String.format(holder.itemView.context.getString(n.g3), CommonUtils.g(it.toDouble())) }
    }
}
