package com.microsoft.clarity.hj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.utils.extensions.buildAttemptSummary

/**
 * The Gurukul chapter list: every loaded chapter ([n]), shown filtered by category ([k]; "All
 * Chapters" shows every one); a tapped row goes to [onClick].
 */
class ChapterListAdapter(private val context: Context, private val onClick: ChapterClickListener) : RecyclerView.Adapter<ChapterListAdapter.Holder>() {
    private val all = ArrayList<ChapterData>()
    private val shown = ArrayList<ChapterData>()
    private var category: String = ALL

    /** Every loaded chapter, whatever the category filter. */
    fun l(): List<ChapterData> = all

    /** Replaces the chapters and applies the current category filter to them. */
    fun n(chapters: List<ChapterData>) {
        all.clear()
        all.addAll(chapters)
        k(category)
    }

    /** Shows only the chapters of [category] (case ignored), or every one for "All Chapters". */
    fun k(category: String?) {
        this.category = category ?: ALL
        shown.clear()
        shown.addAll(if (this.category == ALL) all else all.filter { it.category.equals(this.category, ignoreCase = true) })
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.gurukul_chapter_image)
        val title: TextView = view.findViewById(R.id.gurukul_chapter_title)
        val summary: TextView = view.findViewById(R.id.gurukul_chapter_summary)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(com.microsoft.clarity.Em.h.x6, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chapter = shown[position]
        holder.title.text = chapter.chapter?.title
        holder.summary.text = chapter.buildAttemptSummary()
        Glide.with(context).load(chapter.chapter?.titleUrl).into(holder.image)
        holder.itemView.setOnClickListener { onClick.a(chapter) }
    }

    override fun getItemCount(): Int = shown.size

    private companion object {
        const val ALL = "All Chapters"
    }
}
