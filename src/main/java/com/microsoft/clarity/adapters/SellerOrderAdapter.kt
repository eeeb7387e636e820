package com.microsoft.clarity.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import `in`.miberel.gandalf.R

/**
 * The manual seller-delivery screen's items (AWB, client). Tapping a row selects it (one at a
 * time) and hands its AWB to [onAwbChanged]; the tampered box hands the item to [onOrderSelected];
 * the not-delivered button hands its AWB to [onAwbScanned]. The filter keeps the items whose AWB
 * contains the typed text.
 */
class SellerOrderAdapter(
    private val onAwbChanged: (String) -> Unit,
    private val onOrderSelected: (EcomSellerOrderData) -> Unit,
    private val onAwbScanned: (String) -> Unit,
) : RecyclerView.Adapter<SellerOrderAdapter.ViewHolder>(), Filterable {

    private val allOrders = ArrayList<EcomSellerOrderData>()
    private val shownOrders = ArrayList<EcomSellerOrderData>()
    private var selectedAwb = ""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val awb: TextView = view.findViewById(R.id.smanual_order_awb)
        val client: TextView = view.findViewById(R.id.smanual_order_client)
        val tampered: CheckBox = view.findViewById(R.id.smanual_order_tampered)
        val notDelivered: Button = view.findViewById(R.id.smanual_order_not_delivered)
    }

    /** Replaces the items; all of them are shown. */
    fun updateOrders(orders: List<EcomSellerOrderData>) {
        allOrders.clear()
        allOrders.addAll(orders)
        shownOrders.clear()
        shownOrders.addAll(orders)
        notifyDataSetChanged()
    }

    /** Marks the row of [awb] as selected; an empty AWB clears the selection. */
    fun setSelectedAwb(awb: String) {
        selectedAwb = awb
        notifyDataSetChanged()
    }

    override fun getItemCount() = shownOrders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_smanual_seller_order, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = shownOrders[position]
        holder.awb.text = order.awbNumber
        holder.client.text = order.clientName ?: order.orderId.orEmpty()
        holder.itemView.setBackgroundColor(if (order.awbNumber == selectedAwb) Color.LTGRAY else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            setSelectedAwb(order.awbNumber)
            onAwbChanged(order.awbNumber)
        }
        holder.tampered.isChecked = order.isTampered
        holder.tampered.setOnClickListener { onOrderSelected(order) }
        holder.notDelivered.setOnClickListener { onAwbScanned(order.awbNumber) }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val matches = allOrders.filter { query.isEmpty() || it.awbNumber.contains(query, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shownOrders.clear()
            (results?.values as? List<EcomSellerOrderData>)?.let { shownOrders.addAll(it) }
            notifyDataSetChanged()
        }
    }
}
