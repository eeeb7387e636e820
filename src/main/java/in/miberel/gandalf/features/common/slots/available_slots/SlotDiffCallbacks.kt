/*
 * DiffUtil callbacks for the reporting-location and vertical lists. Rows are matched by id, and a
 * matched row is rebound only when its item no longer equals the old one.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import androidx.recyclerview.widget.DiffUtil
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalAggregate

/** Reporting locations are the same when their ids are. */
class ReportingLocationDiffCallback : DiffUtil.ItemCallback<SlotReportingLocation>() {
    /**
     * A location with the same id but other fields changed counts as one item updated in place,
     * not as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: SlotReportingLocation, newItem: SlotReportingLocation) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SlotReportingLocation, newItem: SlotReportingLocation) = oldItem == newItem
}

/** Verticals are the same when their ids are. */
class SlotVerticalAggregateDiffCallback : DiffUtil.ItemCallback<SlotVerticalAggregate>() {
    override fun areItemsTheSame(oldItem: SlotVerticalAggregate, newItem: SlotVerticalAggregate) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SlotVerticalAggregate, newItem: SlotVerticalAggregate) = oldItem == newItem
}
