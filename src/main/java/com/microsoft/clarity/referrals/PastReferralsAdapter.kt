/*
 * Shows referrals as two-line rows (name or number, then status and date) and marks at most one
 * row as selected through its activated state. setItems replaces the whole list and clears the
 * selection. A tap moves the selection, redraws the old and new rows, and passes the tapped
 * referral's number, status and date to the callback with nulls turned into empty strings.
 */
package com.microsoft.clarity.referrals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.supply.referral.models.ReferralData

/** A month's referrals (the referred partner; status and date). A tap picks the referral the rider asks about. */
class PastReferralsAdapter(
    private val onReferralSelected: (mobileNumber: String, status: String, date: String) -> Unit
) : RecyclerView.Adapter<PastReferralsAdapter.Holder>() {

    private val items = ArrayList<ReferralData.ReferralDetailedData>()
    /**
     * An adapter position, with -1 meaning no row is selected. setItems resets it because old
     * positions would point at other referrals in the new list.
     */
    private var selected = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    fun setItems(list: List<ReferralData.ReferralDetailedData>) {
        items.clear()
        items.addAll(list)
        selected = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Falls back to mobileNumber when partnerNameNumber is null.
        holder.title.text = item.partnerNameNumber ?: item.mobileNumber
        // A null status or date prints as empty, so a referral with neither shows just " | ".
        holder.detail.text = "${item.status.orEmpty()} | ${item.referredDate.orEmpty()}"
        holder.itemView.isActivated = position == selected
        holder.itemView.setOnClickListener {
            // Reads the position at tap time rather than the one captured at bind time, since rows
            // may have moved. NO_POSITION means the row is on its way out, so the tap is ignored.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selected
            selected = at
            // Tapping the already-selected row leaves selected unchanged; the callback still fires
            // again.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(at)
            val picked = items[at]
            onReferralSelected(picked.mobileNumber.orEmpty(), picked.status.orEmpty(), picked.referredDate.orEmpty())
        }
    }
}
