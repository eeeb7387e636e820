/*
 * Draws one chip per CATEGORIES value, in declaration order, and highlights the chip equal to the
 * view model's getCategory. Setting viewModel or pendingCount redraws every chip. A tap calls the
 * matching show method on the view model and redraws, so the highlight is read from getCategory
 * again. Until viewModel is set, no chip is highlighted and taps do nothing.
 */
package `in`.miberel.gandalf.features.common.orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.databinding.DateItemBinding
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.orderhistory.OrderHistoryViewModel.CATEGORIES

/**
 * The order-state chips above the order list (All, Delivered, ...): the chip of the view model's
 * category is highlighted and shows [pendingCount], the number of rows listed; a tap shows that
 * category's orders.
 */
class OrderHistoryStateAdapter(pendingCount: Int) : RecyclerView.Adapter<OrderHistoryStateAdapter.Holder>() {
    var viewModel: OrderHistoryViewModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shown only on the selected chip, e.g. with DELIVERED selected and a count of 12, the
     * Delivered chip reads 12 and the others show an empty subtitle.
     */
    var pendingCount: Int = pendingCount
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = CATEGORIES.values().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = CATEGORIES.values()[position]
        val selected = viewModel?.getCategory() == category
        val context = holder.itemView.context
        // Enum name in title case, e.g. QCFAILED shows as Qcfailed and REALLOCATED as Reallocated.
        holder.binding.title.text = category.name.lowercase().replaceFirstChar { it.uppercase() }
        holder.binding.subtitle.text = if (selected) pendingCount.toString() else ""
        holder.binding.card.background = ContextCompat.getDrawable(
            context, if (selected) R.drawable.order_date_selected_background else R.drawable.order_date_normal_background
        )
        val textColor = ContextCompat.getColor(context, if (selected) R.color.white else R.color.n700)
        holder.binding.title.setTextColor(textColor)
        holder.binding.subtitle.setTextColor(textColor)
        holder.itemView.setOnClickListener {
            // A tap before viewModel is set is ignored.
            val vm = viewModel ?: return@setOnClickListener
            when (category) {
                CATEGORIES.ALL -> vm.showAllOrders()
                CATEGORIES.DELIVERED -> vm.showDeliveredOrders()
                CATEGORIES.PICKED -> vm.showPickedOrders()
                CATEGORIES.QCFAILED -> vm.showQcFailedOrders()
                CATEGORIES.CANCELLED -> vm.showCancelledOrders()
                CATEGORIES.REJECTED -> vm.showRejectedOrders()
                CATEGORIES.UNDELIVERED -> vm.showUndeliveredOrders()
                CATEGORIES.REALLOCATED -> vm.showReallocatedOrders()
            }
            // Redraws every chip, because both the old and the new selection change their look.
            notifyDataSetChanged()
        }
    }
}
