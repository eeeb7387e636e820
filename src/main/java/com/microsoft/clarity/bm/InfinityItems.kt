package com.microsoft.clarity.bm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityItemData

/**
 * The Infinity screen's item lists (banners [d], actions [b], quick access [f]): each item shows its
 * image and title; a tap opens its app intent (a deep link of this app), else its web link.
 */
abstract class InfinityItems(private val layoutRes: Int) : RecyclerView.Adapter<InfinityItems.Holder>() {
    private val items = ArrayList<InfinityItemData>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.pofinf_infinity_image)
        val title: TextView? = view.findViewById(R.id.pofinf_infinity_title)
    }

    /** Replaces the items. */
    fun m(list: List<InfinityItemData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.url).into(holder.image)
        holder.title?.text = item.title
        holder.itemView.setOnClickListener { open(it, item) }
    }

    private fun open(view: View, item: InfinityItemData) {
        com.microsoft.clarity.Jj.PayoutIntentLinks.open(view.context, item.appIntent, item.webLinkUrl, "INFINITY_LINK_NOT_HANDLED")
        analytics.Analytics.logEvent("INFINITY_ITEM_CLICKED")
    }
}

/** The action row (horizontal list). */
class b : InfinityItems(R.layout.item_pofinf_infinity_tile)

/** The banner pager: one full-size image per page. */
class d : InfinityItems(R.layout.item_pofinf_infinity_banner)

/** The quick-access grid. */
class f : InfinityItems(R.layout.item_pofinf_infinity_tile)
