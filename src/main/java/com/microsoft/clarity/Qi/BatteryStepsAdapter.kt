/*
 * Lists battery-settings steps in a RecyclerView. o() replaces the whole list and redraws every
 * row. Each row shows a step's texts and a button that calls onStep with that step's id.
 */
package com.microsoft.clarity.Qi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.battery_settings.models.BatteryStepsData

/** The battery-settings steps: title, subtitle and a button that hands the step id to [onStep]. */
class BatteryStepsAdapter(private val onStep: (Int) -> Unit) : RecyclerView.Adapter<BatteryStepsAdapter.Holder>() {
    private val steps = ArrayList<BatteryStepsData>()

    /** Shows [list] in place of the steps shown so far. */
    fun o(list: List<BatteryStepsData>) {
        steps.clear()
        steps.addAll(list)
        // Redraws all rows because the new list may differ from the old one in length and order.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.battery_step_title)
        val subtitle: TextView = view.findViewById(R.id.battery_step_subtitle)
        val cta: Button = view.findViewById(R.id.battery_step_cta)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.common_battery_step_item, parent, false))

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        holder.title.text = step.title
        holder.subtitle.text = step.subTitle
        holder.cta.text = step.cta
        // The button hides when the step has no cta text or is already completed; a current,
        // unfinished step with a cta is shown and enabled, while a later step is shown but
        // disabled.
        holder.cta.visibility = if (step.cta == null || step.isCompleted) View.GONE else View.VISIBLE
        holder.cta.isEnabled = step.isCurrentStep
        // The listener is set on every bind, because a recycled holder would otherwise keep the
        // previous step's listener.
        holder.cta.setOnClickListener { onStep(step.id) }
    }
}
