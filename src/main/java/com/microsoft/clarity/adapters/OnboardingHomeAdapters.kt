/*
 * Two adapters that pair up for the onboarding carousel. StepListAdapter shows one full-width
 * image per Category. ChipAdapter draws one dot per Category: updateItems sets the count, and
 * setSelectedPosition moves the lit dot.
 */
package com.microsoft.clarity.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.features.supply.authentication.onboarding_home.Category

/** The onboarding home carousel: one full-width image a page. */
class StepListAdapter(private val context: Context) : RecyclerView.Adapter<StepListAdapter.Holder>() {
    private var items: ArrayList<Category> = ArrayList()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setItems(list: ArrayList<Category>) {
        // Holds the caller's list itself, not a copy, so later edits to it show only after a
        // notify.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(items[position].imageUrl).into(holder.image)
    }

    override fun getItemCount(): Int = items.size
}

/** The carousel's page indicator: one dot a page, the selected one solid. */
class ChipAdapter(private val context: Context) : RecyclerView.Adapter<ChipAdapter.Holder>() {
    private var count = 0
    private var selected = 0

    class Holder(val dot: View) : RecyclerView.ViewHolder(dot)

    fun updateItems(list: List<Category>) {
        count = list.size
        /**
         * A selection past the new end returns to the first dot; for example, selected 4 with 3
         * items becomes 0.
         */
        if (selected >= count) selected = 0
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Only the old and new dots redraw; selecting the current dot does nothing.
        if (position == selected) return
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 8 dp to pixels. At density 2.0 this gives a 16 px dot with 8 px of margin on
        // either side.
        val size = (8 * context.resources.displayMetrics.density).toInt()
        val dot = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.DKGRAY) }
        }
        return Holder(dot)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Unselected dots are dimmed to 30 percent opacity.
        holder.dot.alpha = if (position == selected) 1f else 0.3f
    }

    override fun getItemCount(): Int = count
}
