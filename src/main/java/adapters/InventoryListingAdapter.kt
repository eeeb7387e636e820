package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.inventory.api.listing.InventoryDataModel

/** The rider's inventory (InventoryDataModel rows: name, amount, payment status, date); tapping a row runs [onItemClick] (the screen's scan). */
class InventoryListingAdapter(
    private val items: List<Any?>,
    private val onItemClick: () -> Unit
) : RecyclerView.Adapter<InventoryListingAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.inventory_title)
        val amount: TextView = view.findViewById(R.id.inventory_amount)
        val status: TextView = view.findViewById(R.id.inventory_status)
        val date: TextView = view.findViewById(R.id.inventory_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.inventory_list_adapter, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position] as? InventoryDataModel ?: return
        holder.title.text = item.title ?: item.description
        holder.amount.text = item.cost?.let { "₹%.2f".format(it) }
        holder.status.text = item.paymentStatus?.name
        holder.date.text = item.dateOfTransaction
        holder.itemView.setOnClickListener { onItemClick() }
    }
}
