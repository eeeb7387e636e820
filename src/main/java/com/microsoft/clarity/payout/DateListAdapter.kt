/*
 * Shows the given dates as rows and tracks a single selected position. A tap on a row moves the
 * selection, rebinds the old and new rows and passes that date's objectToPassOnClick to the
 * listener. The selected row is marked through isSelected, and also gets a background when
 * highlightSelection is on.
 */
package com.microsoft.clarity.payout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.listeners.ViewEventListener
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.TitleSubtitleData

/**
 * A row of dates to pick from; the picked one is marked with its slot drawable and handed to
 * [listener]. [highlightSelection] marks the picked date.
 */
class DateListAdapter(
    private val activity: Activity?,
    private val dates: List<TitleSubtitleData>,
    private val listener: ViewEventListener,
    private var selected: Int,
    private val highlightSelection: Boolean
) : RecyclerView.Adapter<DateListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.payout_date_title)
        val subtitle: TextView = view.findViewById(R.id.payout_date_subtitle)
    }

    override fun getItemCount(): Int = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.payout_date_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val date = dates[position]
        holder.title.text = date.title
        holder.subtitle.text = date.subtitle
        // The background is set only when highlighting is on, the row is selected and slotStatus
        // is non-zero. slotStatus is used as a drawable resource id, and every other row gets no
        // background.
        holder.itemView.background = if (highlightSelection && position == selected && date.slotStatus != 0)
            ContextCompat.getDrawable(holder.itemView.context, date.slotStatus) else null
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or rebound, so the tap is ignored.
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            // Both rows are rebound. With 1 selected and a tap on 3, rows 1 and 3 are redrawn.
            val before = selected
            selected = at
            notifyItemChanged(before)
            notifyItemChanged(at)
            listener.onDateSelected(dates[at].objectToPassOnClick)
        }
    }
}
