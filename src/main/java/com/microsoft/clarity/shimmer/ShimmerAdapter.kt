/*
 * Fills a RecyclerView with count copies of one layout while real data loads. The rows hold no
 * data, so binding only starts the shimmer and recycling stops it. A row animates only when its
 * layout's root is a ShimmerFrameLayout; any other root is shown still.
 */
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

    /** Shimmer cycle of [durationMs] per sweep. */
    private var durationMs: Long? = null

    /**
     * Without this constructor, durationMs stays null and each row keeps the shimmer settings from
     * its layout.
     */
    constructor(context: Context, @LayoutRes layoutRes: Int, count: Int, durationMs: Long) : this(context, layoutRes, count) {
        this.durationMs = durationMs
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only the inflated root is checked: a ShimmerFrameLayout nested deeper is not found, and
        // such rows do not animate.
        val shimmer = holder.itemView as? ShimmerFrameLayout
        // With a duration set, each bind replaces the row's shimmer with a new alpha highlight
        // whose sweep takes durationMs.
        durationMs?.let { shimmer?.setShimmer(com.facebook.shimmer.Shimmer.AlphaHighlightBuilder().setDuration(it).build()) }
        shimmer?.startShimmer()
    }

    /**
     * Stops the animation of a row leaving the screen; onBindViewHolder starts it again when the
     * holder is reused.
     */
    override fun onViewRecycled(holder: Holder) {
        (holder.itemView as? ShimmerFrameLayout)?.stopShimmer()
    }
}
