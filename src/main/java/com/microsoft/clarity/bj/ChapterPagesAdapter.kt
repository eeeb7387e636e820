/*
 * Feeds a pager with one page per content card. getItem puts the card's HTML text and image URL
 * into a new page's arguments, and each page builds an image above centered text from them. With
 * the resume-only-current behavior, only the page on screen is resumed.
 */
package com.microsoft.clarity.bj

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.Content

/** The chapter's pages, one [Page] per content card, in the order given. */
class ChapterPagesAdapter(fragmentManager: FragmentManager, private val contents: List<Content>?) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = contents?.size ?: 0

    override fun getItem(position: Int): Fragment = Page().apply {
        arguments = Bundle().apply {
            // getCount is zero for a null list, so this non-null assertion holds whenever a page
            // is requested.
            putString("card", contents!![position].card)
            putString("image_url", contents[position].imageUrl)
        }
    }

    /** One content page: its image over its card text (HTML). */
    class Page : Fragment() {
        /**
         * The page reads everything from its arguments, so a page the system recreates shows the
         * same card.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            val image = ImageView(context).apply { adjustViewBounds = true }
            val text = TextView(context).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // A missing card shows as empty text rather than failing.
                text = Html.fromHtml(requireArguments().getString("card").orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            }
            // Without a URL the image stays empty; Glide.with(this) ties the load to this page's
            // lifecycle.
            requireArguments().getString("image_url")?.let { Glide.with(this).load(it).into(image) }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(image)
                addView(text)
            }
        }
    }
}
