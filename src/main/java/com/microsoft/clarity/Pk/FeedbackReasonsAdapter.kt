/*
 * Shows each reason given to h as a tick-box row, with a panel of detail tick boxes under a ticked
 * one. Ticks go to the model set by i, which must be set before any tick, and they change
 * isChecked on the same objects the rows read. A reason tick rebinds its row so the panel is
 * rebuilt, but h alone redraws nothing.
 */
package com.microsoft.clarity.Pk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.postorderfeedback.Feedback

/**
 * The feedback screen's reasons: one tick box per reason; a ticked reason shows its detail reasons
 * as tick boxes under it. Ticks go to the screen's model [r].
 */
class FeedbackReasonsAdapter(private val context: Context) : RecyclerView.Adapter<FeedbackReasonsAdapter.Holder>() {
    private var reasons: List<Feedback> = emptyList()
    private lateinit var model: POFViewModel

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val reason: CheckBox = view.findViewById(R.id.pofinf_reason)
        val details: LinearLayout = view.findViewById(R.id.pofinf_reason_details)
    }

    /** The reasons shown. */
    fun g(): List<Feedback> = reasons

    /** Replaces the reasons (the caller refreshes the list). */
    fun h(list: List<Feedback>) {
        reasons = list
    }

    fun i(model: POFViewModel) {
        this.model = model
    }

    override fun getItemCount() = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_pofinf_reason, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        // A recycled holder still carries the listener of its last row; without clearing it,
        // setting isChecked below would tick that other reason in the model.
        holder.reason.setOnCheckedChangeListener(null)
        holder.reason.text = reason.message
        holder.reason.isChecked = reason.isChecked
        holder.reason.setOnCheckedChangeListener { _, checked ->
            model.checkReason(reason, checked)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        // The panel is rebuilt on every bind, or a recycled row would keep the previous reason's
        // boxes.
        holder.details.removeAllViews()
        // E.g. a reason ticked with two details shows the panel with two boxes; one ticked with
        // none, or not ticked, hides it.
        holder.details.visibility = if (reason.isChecked && reason.children.isNotEmpty()) View.VISIBLE else View.GONE
        if (reason.isChecked) {
            reason.children.forEach { detail ->
                holder.details.addView(CheckBox(context).apply {
                    text = detail.message
                    isChecked = detail.isChecked
                    setOnCheckedChangeListener { _, checked -> model.checkDetail(detail, checked) }
                })
            }
        }
    }
}
