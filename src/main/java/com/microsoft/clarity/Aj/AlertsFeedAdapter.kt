package com.microsoft.clarity.Aj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.info_alerts.alerts.details.AlertFeedDetailFragment
import `in`.miberel.gandalf.features.common.info_alerts.models.Announcement
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementLikeData

/**
 * The alerts feed's list (AlertsFeedFragment): one row an announcement, laid out by its content type as
 * the detail screen reads it (0 text, 1 image, 2 external link, 3 YouTube link, 4 app link, 5 PDF; any
 * other: header and description only), with its like count; tapping the like line toggles the like and
 * hands it to [onLikeClicked], tapping the row opens the announcement's detail screen.
 * [s] replaces the list with the first page, [q] appends a further page.
 */
class AlertsFeedAdapter(
    private val lifecycle: Lifecycle,
    private val onLikeClicked: (AnnouncementLikeData) -> Unit
) : RecyclerView.Adapter<AlertsFeedAdapter.Row>() {

    private val announcements = ArrayList<Announcement>()

    fun s(list: List<Announcement>) {
        announcements.clear()
        announcements.addAll(list)
        notifyDataSetChanged()
    }

    fun q(list: List<Announcement>) {
        val start = announcements.size
        announcements.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = announcements.size

    override fun getItemViewType(position: Int): Int = announcements[position].contentType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val layout = when (viewType) {
            0 -> R.layout.item_row_alert_feed_text
            1 -> R.layout.item_row_alert_feed_image
            2 -> R.layout.item_row_alert_feed_external_link
            3 -> R.layout.item_row_alert_feed_youtube_link
            4 -> R.layout.item_row_alert_feed_app_link
            5 -> R.layout.item_row_alert_feed_pdf
            else -> R.layout.item_row_alert_feed_empty
        }
        return Row(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val announcement = announcements[position]
        holder.header.text = announcement.header
        holder.description.text = announcement.description
        holder.content?.text = announcement.content.orEmpty()
        holder.image?.let { image -> announcement.content?.let { Glide.with(image).load(it).into(image) } }
        bindLikes(holder, announcement)
        holder.likes.setOnClickListener {
            // The row shows the new state at once; the view model sends it to the backend.
            val liked = announcement.isLiked != true
            announcement.isLiked = liked
            announcement.likesCount = ((announcement.likesCount ?: 0) + if (liked) 1 else -1).coerceAtLeast(0)
            bindLikes(holder, announcement)
            onLikeClicked(AnnouncementLikeData(announcement.id, liked))
        }
        holder.itemView.setOnClickListener {
            BaseFragment.addFragment(it.context, AlertFeedDetailFragment.newInstance(announcement))
        }
    }

    private fun bindLikes(holder: Row, announcement: Announcement) {
        val mark = if (announcement.isLiked == true) "\u2665" else "\u2661"
        holder.likes.text = "$mark ${announcement.likesCount ?: 0}"
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.alert_feed_header)
        val description: TextView = view.findViewById(R.id.alert_feed_description)
        val content: TextView? = view.findViewById(R.id.alert_feed_content)
        val image: ImageView? = view.findViewById(R.id.alert_feed_image)
        val likes: TextView = view.findViewById(R.id.alert_feed_likes)
    }
}
