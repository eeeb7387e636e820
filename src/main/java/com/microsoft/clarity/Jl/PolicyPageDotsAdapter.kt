package com.microsoft.clarity.Jl

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** The page dots under the onboarding policy cards: one dot a card, the current card's dot full. */
class PolicyPageDotsAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<String>()
    private var selected = 0

    /** One dot for each of [data]. */
    fun n(data: List<String>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /** Marks the dot at [position] as the current card. */
    fun t(position: Int) {
        if (position == selected) return
        val previous = selected
        selected = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (12 * activity.resources.displayMetrics.density).toInt()
        val dot = ImageView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 2 }
        }
        return object : RecyclerView.ViewHolder(dot) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(
            if (position == selected) android.R.drawable.radiobutton_on_background else android.R.drawable.radiobutton_off_background
        )
    }
}
