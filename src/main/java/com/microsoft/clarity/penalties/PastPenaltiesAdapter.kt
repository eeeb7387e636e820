/*
 * Lists a month's penalty deductions, one two-line platform row each, and keeps the last tapped
 * row marked. The adapter works on its own copy of the list, and setItems swaps that copy's
 * contents and clears the mark. A tap moves the mark and hands the penalty's reason, amount and
 * date to the callback given at construction.
 */
package com.microsoft.clarity.penalties

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.common.payout.current_payout.models.PenaltyDeductionDataItem

/** A month's penalty deductions (reason; amount and date). A tap picks the penalty the rider asks about. */
class PastPenaltiesAdapter(
    private val context: Context,
    list: ArrayList<PenaltyDeductionDataItem>,
    private val onPenaltySelected: (reason: String, amount: Double, date: String) -> Unit
) : RecyclerView.Adapter<PastPenaltiesAdapter.Holder>() {

    /**
     * A copy, so later changes to the caller's list do not reach the adapter until setItems is
     * called.
     */
    private val items = ArrayList(list)
    /**
     * Index of the marked row; -1 means no row is marked.
     */
    private var selected = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    fun setItems(list: List<PenaltyDeductionDataItem>) {
        items.clear()
        items.addAll(list)
        // The old index would point at a different penalty in the new list.
        selected = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.reason
        // For an amount of 250.0 the text reads "₹250.0 | " followed by the payout date.
        holder.detail.text = "₹${item.amount} | ${item.payoutDate}"
        holder.itemView.isActivated = position == selected
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind, because rows can shift after
            // binding.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selected
            selected = at
            // Both rows are rebound so the old one loses its activated state and the new one gains
            // it; tapping row 2 while row 0 is marked rebinds rows 0 and 2.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(at)
            val picked = items[at]
            onPenaltySelected(picked.reason, picked.amount, picked.payoutDate)
        }
    }
}
