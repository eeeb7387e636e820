/*
 * Shows a list of SummaryGroup values through ListAdapter, which diffs each new list off the main
 * thread with Diff and rebinds only the rows that changed. Each bind fills the name, the count and
 * the joined reason lines.
 */
package com.microsoft.clarity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.models.SummaryGroup
import `in`.miberel.gandalf.R

/**
 * The pickup summary's rows: each seller with its item count, and under it one line per reason
 * ("reason: count") when the group has reasons.
 */
class SummaryAdapter : ListAdapter<SummaryGroup, SummaryAdapter.ViewHolder>(Diff) {

    /**
     * Looks up the three text views once per inflated row, so recycled rows don't search the
     * layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.summary_group_name_tv)
        val count: TextView = view.findViewById(R.id.summary_group_count_tv)
        val items: TextView = view.findViewById(R.id.summary_group_items_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ecomr_summary_group, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = getItem(position)
        holder.name.text = group.name
        holder.count.text = group.count.toString()
        // A null list of reasons counts as an empty one, so the row shows no reason lines.
        val items = group.items.orEmpty()
        // Two reasons ("Damaged", 2) and ("Missing", 1) give "Damaged: 2\nMissing: 1".
        holder.items.text = items.joinToString("\n") { "${it.status}: ${it.count}" }
        // Visibility is set on every bind because holders are recycled. A row that once had
        // reasons would keep showing them otherwise.
        holder.items.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private object Diff : DiffUtil.ItemCallback<SummaryGroup>() {
        /**
         * The name is the row's identity, so two groups with the same name count as the same row.
         */
        override fun areItemsTheSame(oldItem: SummaryGroup, newItem: SummaryGroup) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: SummaryGroup, newItem: SummaryGroup) = oldItem == newItem
    }
}
