/*
 * Lists forward orders as plain CheckBox rows and keeps the ticked positions in a set of indexes,
 * telling the caller whether the whole list is now ticked. r replaces the list and clears the set,
 * so a new list starts unchecked; binding restores each box from the set.
 */
package com.microsoft.clarity.Wf

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

/**
 * The order-validation list: one checkable row per forward order found for the scanned AWB.
 * [onSelectionChanged] hears true once every row is checked, false when one is unchecked again.
 */
class EcomOrderValidationAdapter(private val onSelectionChanged: (Boolean) -> Unit) : RecyclerView.Adapter<EcomOrderValidationAdapter.Row>() {
    private val orders = ArrayList<EcomFwdOrderData>()
    private val checked = HashSet<Int>()

    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    /** Shows these orders, none checked. */
    fun r(list: ArrayList<EcomFwdOrderData>) {
        orders.clear()
        orders.addAll(list)
        checked.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        return Row(box)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val order = orders[position]
        // The old listener is removed before isChecked is set, so rebinding a recycled row does
        // not fire the previous row's callback and change the set.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = listOfNotNull(order.awbNumber, order.customerDetails?.customerName).joinToString("\n")
        holder.box.isChecked = position in checked
        holder.box.setOnCheckedChangeListener { _, isChecked ->
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            if (isChecked) checked.add(index) else checked.remove(index)
            // With three orders and two ticked, ticking the third reports true; unticking any row
            // reports false because isChecked is false.
            onSelectionChanged(isChecked && checked.size == orders.size)
        }
    }

    override fun getItemCount(): Int = orders.size
}
