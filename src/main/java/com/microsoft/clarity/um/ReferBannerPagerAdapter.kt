/*
 * Each page's ImageView is also the key object the pager keeps, and that ties instantiateItem,
 * isViewFromObject and destroyItem together.
 */
package com.microsoft.clarity.um

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/** The old refer screen's banner pager: one image page per banner URL. */
class ReferBannerPagerAdapter(private val context: Context?, private val urls: List<String>) : PagerAdapter() {
    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context ?: container.context)
        // FIT_XY stretches each banner to fill the page, ignoring its aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(container).load(urls[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the view that instantiateItem added. The cast holds because that method returns
        // the view itself.
        container.removeView(obj as View)
    }
}
