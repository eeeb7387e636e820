/*
 * Selection lives in each item's own isSelected flag, not in the adapter, so a tap changes the
 * listed objects in place. All rows are then redrawn with notifyDataSetChanged, because DiffUtil
 * would be comparing the same, already changed objects.
 */
package com.microsoft.clarity.sf

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.forward.features.handover.models.HandoverOptionsData

/**
 * The handover screen's options list (who took the parcel): one checkable row per option; a tap
 * marks that option as the only selected one and hands it to [onSelected].
 */
class HandoverOptionsAdapter(private val onSelected: (HandoverOptionsData) -> Unit) :
    ListAdapter<HandoverOptionsData, HandoverOptionsAdapter.Holder>(Diff) {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /** Shows [list] (submitList). */
    fun n(list: List<HandoverOptionsData>?) = submitList(list?.let { ArrayList(it) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The platform's single-choice row layout has a CheckedTextView as its root, and this cast
        // relies on that.
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position)
        holder.view.text = option.value
        // The check mark comes only from the item's flag, so a recycled row never keeps a stale
        // check.
        holder.view.isChecked = option.isSelected
        holder.view.setOnClickListener {
            // For example, with ids 1, 2, 3 and row 2 tapped, the flags become false, true, false.
            // option is the item captured when this row was bound.
            currentList.forEach { it.isSelected = it.id == option.id }
            notifyDataSetChanged()
            onSelected(option)
        }
    }

    private object Diff : DiffUtil.ItemCallback<HandoverOptionsData>() {
        override fun areItemsTheSame(oldItem: HandoverOptionsData, newItem: HandoverOptionsData) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HandoverOptionsData, newItem: HandoverOptionsData) = oldItem == newItem
    }
}
