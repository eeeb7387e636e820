/*
 * Shows one square image per URL in the given list, in list order. Each holder is a plain
 * ImageView built in code, and Glide loads its URL on bind.
 */
package com.microsoft.clarity.ok

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The client logos of a slot vertical, one image per url. */
class ClientLogosAdapter(private val logoUrls: List<String>) : RecyclerView.Adapter<ClientLogosAdapter.LogoHolder>() {

    class LogoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = logoUrls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoHolder {
        // 32 dp converted to pixels for the screen. A density of 2.0 gives 64 × 64 px.
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(size, size) }
        return LogoHolder(image)
    }

    override fun onBindViewHolder(holder: LogoHolder, position: Int) {
        // Glide.with(view) replaces any load still running for a recycled ImageView, so a reused
        // row does not get a stale logo.
        Glide.with(holder.image).load(logoUrls[position]).into(holder.image)
    }
}
