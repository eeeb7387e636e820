package com.microsoft.clarity.tk

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The e-com photo screens' strip of captured photos (file paths or URLs), newest first; a tap on a
 * photo hands its path to [onClick] (the screens remove it).
 */
class CapturedPhotosAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<CapturedPhotosAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private val items = ArrayList<String>()

    /** Replaces the strip with [list]. */
    fun v(list: ArrayList<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Puts [path] at the front of the strip. */
    fun d(path: String) {
        items.add(0, path)
        notifyItemInserted(0)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (72 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = items[position]
        Glide.with(holder.image).load(path).into(holder.image)
        holder.image.setOnClickListener {
            val index = items.indexOf(path)
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
            onClick(path)
        }
    }
}
