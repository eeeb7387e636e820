package com.microsoft.clarity.Aj

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.common.info_alerts.models.Announcement
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementLikeData

/**
 * The alerts feed's list (AlertsFeedFragment): one row an announcement with its header, description,
 * content and like count; tapping the like line toggles the like and hands it to [onLikeClicked].
 * [s] replaces the list with the first page, [q] appends a further page.
 */
class d(
    private val lifecycle: Lifecycle,
    private val onLikeClicked: (AnnouncementLikeData) -> Unit
) : RecyclerView.Adapter<d.Row>() {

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val header = TextView(context)
        val description = TextView(context)
        val content = TextView(context)
        val likes = TextView(context)
        listOf(header, description, content, likes).forEach(layout::addView)
        return Row(layout, header, description, content, likes)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val announcement = announcements[position]
        holder.header.text = announcement.header
        holder.description.text = announcement.description
        holder.content.text = announcement.content.orEmpty()
        bindLikes(holder, announcement)
        holder.likes.setOnClickListener {
            // The row shows the new state at once; the view model sends it to the backend.
            val liked = announcement.isLiked != true
            announcement.isLiked = liked
            announcement.likesCount = ((announcement.likesCount ?: 0) + if (liked) 1 else -1).coerceAtLeast(0)
            bindLikes(holder, announcement)
            onLikeClicked(AnnouncementLikeData(announcement.id, liked))
        }
    }

    private fun bindLikes(holder: Row, announcement: Announcement) {
        val mark = if (announcement.isLiked == true) "\u2665" else "\u2661"
        holder.likes.text = "$mark ${announcement.likesCount ?: 0}"
    }

    class Row(
        view: LinearLayout,
        val header: TextView,
        val description: TextView,
        val content: TextView,
        val likes: TextView
    ) : RecyclerView.ViewHolder(view)
}
