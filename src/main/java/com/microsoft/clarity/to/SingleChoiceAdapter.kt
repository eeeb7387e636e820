package com.microsoft.clarity.to

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MrNotDeliveredOptions

/**
 * A list of options to pick one from ([items]: recipients, not-delivered reasons or orders), laid
 * out by the caller's layout manager; [l] picks the row, [c] remembers it, [p] counts picked rows.
 * [type] and [selected] are the list's kind and first picked row (none when out of range);
 * [listener], when given, is told of taps on a row.
 */
class SingleChoiceAdapter(
    private val context: Context?,
    items: List<*>?,
    private val type: Int,
    selected: Int,
    private val listener: com.microsoft.clarity.fo.RowTapListener.a?,
) : RecyclerView.Adapter<SingleChoiceAdapter.Holder>() {

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    private val items: List<Any?> = ArrayList(items.orEmpty())
    private val picked = HashSet<Int>()

    /** How many rows are picked. */
    @JvmField
    var p: Int = 0

    /** The row tapped last, or -1. */
    @JvmField
    var q: Int = -1

    init {
        if (selected in this.items.indices) l(selected)
    }

    /** Picks the row at [position] alone. */
    fun l(position: Int) {
        if (position !in items.indices) return
        picked.clear()
        picked.add(position)
        p = picked.size
    }

    /** Remembers [position] as the row tapped last. */
    fun c(position: Int) {
        q = position
    }

    /** The picked item, or null. */
    fun getSelectedItem(): Any? = picked.firstOrNull()?.let { items[it] }

    /** The item at [position]. */
    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(context ?: parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = labelOf(holder.label.context, item)
        holder.label.isActivated = position in picked
        holder.label.setBackgroundResource(if (position in picked) R.color.mrun_picked_row else android.R.color.transparent)
        if (listener != null) holder.label.setOnClickListener { view -> listener.a(view, position) }
    }

    private fun labelOf(context: Context, item: Any?): String = when (item) {
        is DeliveryRecipientsData.RecipientsData -> item.value.orEmpty()
        is MrNotDeliveredOptions -> context.getString(com.microsoft.clarity.yl.NotDeliveredPresenterImpl.reasonLabel(item.id))
        is MROrdersData.MROrder -> listOfNotNull("#${item.orderId}", item.mrOrderDetails.customerInfo.name).joinToString("  ")
        else -> item?.toString().orEmpty()
    }
}
