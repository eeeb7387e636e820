package com.microsoft.clarity.Hg

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView

/**
 * The not-picked screen's remark list: one choice per remark; a tap selects it (d() is the
 * selected position, NO_POSITION before any) and hands its text to [onSelected].
 */
class NotPickedRemarksAdapter(
    private val remarks: List<String>,
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<NotPickedRemarksAdapter.Holder>() {
    private var selected = RecyclerView.NO_POSITION

    class Holder(val choice: RadioButton) : RecyclerView.ViewHolder(choice)

    /** The selected remark's position. */
    fun d(): Int = selected

    /** Selects the remark at [position]. */
    fun z(position: Int) {
        val previous = selected
        selected = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun getItemCount() = remarks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RadioButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.choice.text = remarks[position]
        holder.choice.isChecked = position == selected
        holder.choice.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            z(pos)
            onSelected(remarks[pos])
        }
    }
}
