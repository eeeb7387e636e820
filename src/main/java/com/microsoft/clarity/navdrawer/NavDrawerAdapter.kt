/*
 * Lists the navigation drawer's entries in a RecyclerView. Callers replace the whole list through
 * submitItems, which redraws every row. Each bind fills one inflated row from its NavDrawerData
 * and hides the optional texts when they are empty. Rows whose intent is null ignore taps.
 */
package com.microsoft.clarity.navdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.home_v3.models.NavDrawerData

/** The drawer's entries; a tap hands the entry's intent name to [onItemClick]. */
class NavDrawerAdapter(private val onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<NavDrawerAdapter.ItemViewHolder>() {

    /**
     * The adapter owns this list; submitItems copies the entries in, so later changes to the
     * caller's list show only after it is submitted again.
     */
    private val items = ArrayList<NavDrawerData>()

    /** Replaces the entries with [newItems]. */
    fun submitItems(newItems: List<NavDrawerData>) {
        items.clear()
        items.addAll(newItems)
        // No per-row change is worked out, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_nav_drawer_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        // Rows are recycled, so visibility is set both ways; a null or empty description hides the
        // line instead of leaving a gap.
        holder.description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.imageId?.let { holder.icon.setImageResource(it) }
        holder.highlight.text = item.highlighted_text
        holder.highlight.visibility = if (item.highlighted_text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The colour is a resource id, resolved through the row's context.
        item.highLighted_text_color?.let { holder.highlight.setTextColor(holder.itemView.context.getColor(it)) }
        // The listener is set again on every bind, so a recycled row acts for the entry it now
        // shows; an entry with a null intent ignores the tap.
        holder.itemView.setOnClickListener { item.intent?.let(onItemClick) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.nav_item_icon)
        val title: TextView = view.findViewById(R.id.nav_item_title)
        val description: TextView = view.findViewById(R.id.nav_item_description)
        val highlight: TextView = view.findViewById(R.id.nav_item_highlight)
    }
}
