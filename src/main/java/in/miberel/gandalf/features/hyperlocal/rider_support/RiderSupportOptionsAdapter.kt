/*
 * Shows each SupportReason as a CheckBox made in code, titled and ticked from the reason. The list
 * is kept by reference and setSupportReasons does not notify, so the caller refreshes the rows
 * after setting it. A tap writes the box's new state into the reason before the listener hears of
 * it. selectItem and unselectItem set the flag and rebind only that row.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/**
 * The support reasons of an order, one checkable row each. Ticking or unticking a row flips the
 * reason's isSelected and tells the listener; the sheet keeps at most one selected through
 * [selectItem] and [unselectItem].
 */
class RiderSupportOptionsAdapter : RecyclerView.Adapter<RiderSupportOptionsAdapter.Holder>() {

    interface OnReasonSelectedListener {
        fun onReasonSelected(supportReason: SupportReason, position: Int)
    }

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    private var reasons: List<SupportReason> = emptyList()
    private var listener: OnReasonSelectedListener? = null

    fun setSupportReasons(list: List<SupportReason>) {
        reasons = list
    }

    fun setOnReasonSelectedListener(listener: OnReasonSelectedListener) {
        this.listener = listener
    }

    fun selectItem(position: Int) {
        // An index outside the list throws.
        reasons[position].isSelected = true
        notifyItemChanged(position)
    }

    fun unselectItem(position: Int) {
        reasons[position].isSelected = false
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(box)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        holder.box.setOnClickListener(null)
        holder.box.text = reason.title
        holder.box.isChecked = reason.isSelected
        holder.box.setOnClickListener {
            // The position is read at tap time; NO_POSITION, for a row being removed, makes the
            // tap do nothing.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // By the time the click listener runs, the CheckBox has already toggled, so isChecked
            // is the new state.
            reasons[pos].isSelected = holder.box.isChecked
            listener?.onReasonSelected(reasons[pos], pos)
        }
    }

    override fun getItemCount(): Int = reasons.size
}
