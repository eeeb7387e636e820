/*
 * Binds each return-to-seller entry into a row of the inflated returns-list layout: seller name,
 * order and inventory counts, the to_collect value and an optional ETA. The list is fixed at
 * construction and the adapter keeps no other state. A tap navigates through the
 * NavControllerProvider to em_g_vq, passing the seller id and chain logo as arguments.
 */
package com.microsoft.clarity.Wk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.base.NavControllerProvider
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData

/**
 * The sellers the rider has orders to return to (ReturnsListFragment); tapping one opens that
 * seller's return details through the host's NavController.
 */
class ReturnSellersAdapter(
    private val navProvider: NavControllerProvider,
    private val items: List<OrderListData.RtsOrder>
) : RecyclerView.Adapter<ReturnSellersAdapter.Row>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.hl_returns_list_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.seller.text = item.seller_name
        // The string is formatted with the size of orders_list, then inventory_count, so the
        // resource's placeholders must take them in that order.
        holder.orders.text = holder.itemView.context.getString(
            R.string.hl_returns_row_counts, item.orders_list.size, item.inventory_count
        )
        holder.collect.text = item.to_collect.toString()
        holder.eta.text = item.return_eta.orEmpty()
        // Both branches set visibility because rows are recycled; a null or empty ETA hides the
        // view instead of leaving a blank line.
        holder.eta.visibility = if (item.return_eta.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            navProvider.provideNavController().navigate(
                R.id.em_g_vq,
                bundleOf("seller_id_arg" to item.seller_id, "seller_id_logo" to item.chain_logo)
            )
        }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val seller: TextView = view.findViewById(R.id.hl_returns_row_seller)
        val orders: TextView = view.findViewById(R.id.hl_returns_row_orders)
        val collect: TextView = view.findViewById(R.id.hl_returns_row_collect)
        val eta: TextView = view.findViewById(R.id.hl_returns_row_eta)
    }
}
