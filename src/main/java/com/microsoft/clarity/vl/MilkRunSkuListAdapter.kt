/*
 * Shows products in Android's built-in two-line list layout. m() copies the given list into the
 * adapter's own list and redraws every row. Each bind writes a product's name and a formatted
 * quantity.
 */
package com.microsoft.clarity.vl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData

/**
 * The SKU list of the milk-run/e-com SKU screen (SkuListFragment): one row per product, its name
 * and its quantity with unit. m() replaces the list.
 */
class MilkRunSkuListAdapter : RecyclerView.Adapter<MilkRunSkuListAdapter.Holder>() {
    private val items = ArrayList<EcomProductDetailData>()

    /**
     * Copies the entries, so later additions or removals in the caller's list do not reach the
     * adapter.
     */
    fun m(list: List<EcomProductDetailData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.productName.orEmpty()
        val quantity = item.quantityDetails
        // Whole values drop the decimal, so 5.0 shows as "5 kg" and 2.5 as "2.5 kg". A blank unit
        // leaves just the number, and a missing quantity leaves empty text.
        holder.quantity.text = quantity?.let { q ->
            val value = if (q.value % 1.0 == 0.0) q.value.toLong().toString() else q.value.toString()
            if (q.unit.isBlank()) value else "$value ${q.unit}"
        }.orEmpty()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val quantity: TextView = view.findViewById(android.R.id.text2)
    }
}
