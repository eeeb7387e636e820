package com.microsoft.clarity.Zi

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import java.io.File

/**
 * The full-screen photo pager: one page per photo path, the photo fitted to the page; [fromFiles]
 * says the paths are files on the phone (else they are URLs).
 */
class PhotoPagerAdapter(private val context: Context, private val paths: List<String>, private val fromFiles: Boolean) : PagerAdapter() {
    override fun getCount(): Int = paths.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        val path = paths[position]
        Glide.with(context).load(if (fromFiles) File(path) else path).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** Pages are rebuilt when the photo list changes. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
