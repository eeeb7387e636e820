/*
 * Binds a fixed list of figures, given once at construction, into rows of title and value. Tapping
 * a row hands that figure to onClick.
 */
package com.microsoft.clarity.Tj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.PayoutPerfData

/** A day's performance figures, each a title and its value; a tap asks for the figure's explanation. */
class DayPerformanceAdapter(
    private val context: Context,
    private val items: List<PayoutPerfData>,
    private val onClick: (PayoutPerfData) -> Unit
) : RecyclerView.Adapter<DayPerformanceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.payout_value_name)
        val value: TextView = view.findViewById(R.id.payout_value_amount)
    }

    /**
     * The list is never replaced here, so a new set of figures needs a new adapter.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.payout_value_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.title
        holder.value.text = item.value
        // The listener is set again on every bind so that a recycled row reports the figure it now
        // shows, not the one it was first bound to.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
