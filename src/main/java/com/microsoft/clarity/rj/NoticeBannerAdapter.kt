/*
 * Shows each notice as one full-size image loaded with Glide from its url. The DiffUtil callback
 * matches notices by id and redraws a page only when old and new notices are not equal, so
 * unchanged pages are not reloaded when a new list comes in.
 */
package com.microsoft.clarity.rj

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.home_v3.models.Notices

/** Banner pages (one image per notice) for a ViewPager2; m() submits the list. A tap opens the notice's app intent, else its web link. */
class NoticeBannerAdapter : ListAdapter<Notices, NoticeBannerAdapter.Holder>(object : DiffUtil.ItemCallback<Notices>() {
    override fun areItemsTheSame(oldItem: Notices, newItem: Notices) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Notices, newItem: Notices) = oldItem == newItem
}) {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun m(list: List<Notices>?) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        /**
         * ViewPager2 requires pages sized MATCH_PARENT. FIT_XY stretches the banner to that box
         * without keeping its aspect ratio.
         */
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_XY
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notice = getItem(position)
        // The placeholder shows until the image arrives. Loading into the view through Glide
        // replaces any load still running for the notice this reused holder showed before.
        Glide.with(holder.image).load(notice.url).placeholder(R.drawable.rj_banner_placeholder).into(holder.image)
        // The listener is set again on every bind, so a reused page opens the notice it now shows.
        holder.image.setOnClickListener {
            com.microsoft.clarity.Jj.PayoutIntentLinks.open(it.context, notice.intent, notice.webLinkUrl, "BANNER_LINK_NOT_HANDLED")
        }
    }
}
