/*
 * Binds order-history items to rows, building the status, earnings and timeline text from each
 * item's fields. submitItems replaces the whole list. A tap on a row flips that item's isExpanded
 * flag and rebinds the row, which shows or hides its timeline. A tap on the issue text passes the
 * item to the listener.
 */
package com.microsoft.clarity.orderhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUIItem

/**
 * The order-history rows: three lines of order text, the status, earnings of a delivered order and
 * a timeline that a tap on the row expands; the help link reports the row to [listener].
 */
class OrderHistoryAdapter(private val listener: OrderHistoryItemListener) :
    RecyclerView.Adapter<OrderHistoryAdapter.Holder>() {
    private val items = ArrayList<OrderHistoryUIItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.order_history_logo)
        val first: TextView = view.findViewById(R.id.order_history_first_line)
        val second: TextView = view.findViewById(R.id.order_history_second_line)
        val third: TextView = view.findViewById(R.id.order_history_third_line)
        val status: TextView = view.findViewById(R.id.order_history_status)
        val earnings: TextView = view.findViewById(R.id.order_history_earnings)
        val timeline: TextView = view.findViewById(R.id.order_history_timeline)
        val issue: TextView = view.findViewById(R.id.order_history_issue)
    }

    /**
     * The list is copied first, so passing this adapter's own items list does not leave it empty
     * after clear.
     */
    fun submitItems(list: List<OrderHistoryUIItem>) {
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history_common, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.first.text = item.firstLineUIOrderItem
        holder.second.text = item.secondLineUIOrderItem
        // An empty second line is hidden, so the layout closes the gap.
        holder.second.visibility = if (item.secondLineUIOrderItem.isEmpty()) View.GONE else View.VISIBLE
        holder.third.text = item.thirdLineUIOrderItem
        // An empty status or QC reason is dropped. "Delivered" with reason "Damaged" gives
        // "Delivered | Damaged", and with no reason it gives "Delivered".
        holder.status.text = listOfNotNull(
            item.orderStatus.takeIf { it.isNotEmpty() },
            item.qcFailedReason?.takeIf { it.isNotEmpty() }
        ).joinToString(" | ")
        // Only the parts that apply are joined. COD with tip 20, surge 0, first mile 3 and last
        // mile 0 gives "COD | Tip 20 | 3 + 0 km".
        val earnings = ArrayList<String>()
        if (item.isCod) earnings += "COD"
        if (item.tip > 0) earnings += "Tip ${item.tip}"
        if (item.surge > 0) earnings += "Surge ${item.surge}"
        if (item.firstMile > 0 || item.lastMile > 0) earnings += "${item.firstMile} + ${item.lastMile} km"
        // The non-null MG points are summed. 5, null and 3 give "MG 8", and all null adds nothing.
        item.mgPoints?.let { p ->
            listOfNotNull(p.firstMileMGPoints, p.lastMileMGPoints, p.rtsMGPoints).takeIf { it.isNotEmpty() }
                ?.let { earnings += "MG ${it.sum()}" }
        }
        holder.earnings.text = earnings.joinToString(" | ")
        holder.earnings.visibility = if (earnings.isEmpty()) View.GONE else View.VISIBLE
        // Each timeline entry is its time and text, followed by one line per name/value pair
        // indented by four spaces.
        holder.timeline.text = item.timelineItems.joinToString("\n") { t ->
            (listOf("${t.time}  ${t.item}") + (t.nameValueList ?: emptyList()).map { "    ${it.name}: ${it.value}" })
                .joinToString("\n")
        }
        holder.timeline.visibility = if (item.isExpanded && item.timelineItems.isNotEmpty()) View.VISIBLE else View.GONE
        // The image is cleared when there is no logo, so a recycled row does not keep the previous
        // order's logo.
        if (item.chainLogo.isNullOrEmpty()) holder.logo.setImageDrawable(null)
        else Glide.with(holder.logo).load(item.chainLogo).into(holder.logo)
        holder.itemView.setOnClickListener {
            // The flag is stored on the item in items, so the expanded state survives rebinds and
            // scrolling.
            item.isExpanded = !item.isExpanded
            // bindingAdapterPosition is read at tap time, since the bound position can be stale by
            // then.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.issue.setOnClickListener { listener.onIssueClick(item) }
    }
}
