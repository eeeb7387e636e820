/*
 * Builds each SKU row in code: a square photo beside a column with the name and details. p swaps
 * in the whole list and redraws it. onBindViewHolder fills the holder's views and makes the whole
 * row the tap target.
 */
package com.microsoft.clarity.og

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData

/**
 * The reverse order's product (SKU) list: photo, name, brand, quantity and return reason of each
 * SKU. A tap hands the SKU's id to [onSkuClick].
 */
class ReverseSkuAdapter(private val onSkuClick: (Long) -> Unit) : RecyclerView.Adapter<ReverseSkuAdapter.Holder>() {
    private val skus = ArrayList<EcomSkuDetailData>()

    class Holder(val row: LinearLayout, val photo: ImageView, val name: TextView, val details: TextView) :
        RecyclerView.ViewHolder(row)

    /**
     * The entries are copied into the adapter's own list, so the caller's list is not held.
     */
    fun p(list: ArrayList<EcomSkuDetailData>) {
        skus.clear()
        skus.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = skus.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // This is 64dp in pixels, for example 192 at density 3, used for both sides of the photo.
        val size = (64 * context.resources.displayMetrics.density).toInt()
        val photo = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val name = TextView(context)
        val details = TextView(context)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Zero width with weight 1 lets the text column take all the width the photo leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            addView(name)
            addView(details)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // The row uses RecyclerView.LayoutParams because it is the item view that the
            // RecyclerView lays out.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(photo)
            addView(texts)
        }
        return Holder(row, photo, name, details)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sku = skus[position]
        holder.name.text = sku.productName.orEmpty()
        // A null brand or return reason is dropped, while the quantity always shows; brand "B",
        // quantity 2 and no reason give "B\nx2".
        holder.details.text = listOfNotNull(
            sku.brandName,
            "x${sku.quantity}",
            sku.returnReason
        ).joinToString("\n")
        // Falls back to the first catalogue image when there is no product photo; with neither,
        // Glide is given null.
        val photo = sku.productPhoto ?: sku.productImages.firstOrNull()
        Glide.with(holder.photo).load(photo).into(holder.photo)
        // The id comes from this bind's SKU, so a recycled row reports the SKU it currently shows.
        holder.row.setOnClickListener { onSkuClick(sku.id) }
    }
}
