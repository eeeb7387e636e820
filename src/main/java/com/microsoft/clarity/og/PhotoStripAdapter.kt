/*
 * Shows a list of image sources as fixed-size square thumbnails. n replaces the list, each holder
 * is a bare ImageView built in code, and Glide fills it on bind.
 */
package com.microsoft.clarity.og

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** A horizontal strip of photos (product images, QC photos), each loaded from its URL or file path. */
class PhotoStripAdapter : RecyclerView.Adapter<PhotoStripAdapter.Holder>() {
    private val urls = mutableListOf<String>()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun n(list: List<String>?) {
        urls.clear()
        // A null list leaves the strip empty.
        list?.let { urls.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // This is 96dp in pixels, for example 288 on a density-3 screen, and it is used for both
        // width and height.
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(urls[position]).into(holder.image)
    }
}
