package com.microsoft.clarity.shimmer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/** Placeholder rows ([count] of [layoutRes]) shown while a list loads, shimmering when the row is a ShimmerFrameLayout. */
class ShimmerAdapter(
    private val context: Context,
    @LayoutRes private val layoutRes: Int,
    private val count: Int
) : RecyclerView.Adapter<ShimmerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as? ShimmerFrameLayout)?.startShimmer()
    }

    override fun onViewRecycled(holder: Holder) {
        (holder.itemView as? ShimmerFrameLayout)?.stopShimmer()
    }
}
