/*
 * Supplies pages to a ViewPager. Setting imageUrls notifies the pager. Each page is a full-size
 * ImageView loaded by Glide, and that view is itself the page key, so the pager matches pages by
 * identity and removes the same view on destroy.
 */
package com.microsoft.clarity.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/** The welcome screen's image carousel: one page an image, loaded from [imageUrls]. */
class CarousalAdapter(private val context: Context?) : PagerAdapter() {
    var imageUrls: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = imageUrls.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Falls back to the pager's own context when the adapter was given none.
        val image = ImageView(context ?: container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        Glide.with(image).load(imageUrls[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
