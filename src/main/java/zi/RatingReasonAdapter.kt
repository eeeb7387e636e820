/*
 * Shows reasons as full-width radio buttons and keeps one choice in two places: the index in
 * selected and each reason's isSelected flag. Loading takes the first flagged reason as the
 * choice; a tap moves it and then calls both callbacks.
 */
package zi

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason

/**
 * The reasons a rider may give for a low ticket rating, one choice at a time. A tap selects the
 * reason, reports its position, and hands on the reason's action (e.g. one asking for typed input).
 */
open class RatingReasonAdapter(
    private val onItemClick: (position: Int) -> Unit,
    private val onInputRequest: (actionType: String) -> Unit
) : RecyclerView.Adapter<RatingReasonAdapter.Holder>() {

    private val reasons = ArrayList<RatingReason>()
    /**
     * -1 means no row is checked, which happens when no loaded reason is flagged.
     */
    private var selected = -1

    class Holder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    fun setRatingReasons(list: List<RatingReason>) {
        reasons.clear()
        reasons.addAll(list)
        /**
         * If several reasons are flagged, only the first shows as checked; the others keep their
         * flags until a tap rewrites them all.
         */
        selected = reasons.indexOfFirst { it.isSelected == true }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RadioButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        holder.button.text = reason.name
        holder.button.isChecked = position == selected
        holder.button.setOnClickListener {
            // Read at tap time rather than taken from position, since the row may have moved; a
            // row being removed gives NO_POSITION and the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selected
            selected = at
            reasons.forEachIndexed { i, r -> r.isSelected = i == at }
            // Example: row 2 is checked and row 0 is tapped, so rows 2 and 0 are rebound and only
            // row 0 shows as checked.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(at)
            onItemClick(at)
            // An empty string is passed when the reason has no metaData or no action.
            onInputRequest(reasons[at].metaData?.action.orEmpty())
        }
    }
}
