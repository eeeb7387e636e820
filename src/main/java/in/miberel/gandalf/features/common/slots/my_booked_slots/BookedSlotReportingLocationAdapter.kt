/*
 * Renders booked reporting locations, each row showing a name, a distance, an edit button and a
 * nested list of its slots. The data lives in reportingLocationList, which getItemCount and the
 * overridden getItem both read, so updateReportingLocations is how the shown data changes. It
 * replaces the list and redraws every row. Each bind wires the card, edit and navigate taps to the
 * constructor callbacks and builds a fresh nested adapter for the row's slots. When a config flag
 * is on, those nested lists take views from one pool shared across rows.
 */
package `in`.miberel.gandalf.features.common.slots.my_booked_slots

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.SlotItemDataAdapter
import `in`.miberel.gandalf.features.common.slots.available_slots.ReportingLocationDiffCallback
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.getConfigManager
import `in`.miberel.gandalf.utils.extensions.getGson
import `in`.miberel.gandalf.utils.extensions.resolveColor
import `in`.miberel.gandalf.utils.extensions.roundOff

import logging.AppLogger

import views.clicks

import databinding.ItemRowReportingLocationDataNewBinding

class BookedSlotReportingLocationAdapter(
    val slotItemViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool(),
    private val reportingLocationList: ArrayList<SlotReportingLocation> = arrayListOf(),
    val editSlotClickAction: (SlotReportingLocation) -> Unit = {},
    val reportingLocationCardClickAction: (SlotReportingLocation) -> Unit = {},
    val reportingLocationNavigateClickAction: (SlotReportingLocation) -> Unit = {},
) : ListAdapter<SlotReportingLocation, BookedSlotReportingLocationAdapter.BookedReportingLocationDataViewHolder>(
    ReportingLocationDiffCallback()) {

    override fun getItemCount(): Int {
        return reportingLocationList.size
    }

    // Read from the config manager on first access and kept for the adapter's lifetime, so a later
    // flag change does not affect this instance.
    private val shouldUseViewPool by lazy {
        getConfigManager().getBoolean("IS_NEW_SLOT_RECYCLER_OPTIMIZATION_ENABLED")
    }

    override fun onBindViewHolder(holder: BookedReportingLocationDataViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookedReportingLocationDataViewHolder {
        return BookedReportingLocationDataViewHolder(
            ItemRowReportingLocationDataNewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun updateReportingLocations(newData: Collection<SlotReportingLocation>) {
        reportingLocationList.clear()
        reportingLocationList.addAll(newData)
        notifyDataSetChanged()
    }

    // Made public and pointed at reportingLocationList so that bind and callers see the same data
    // that getItemCount counts, not ListAdapter's submitted list.
    public override fun getItem(position: Int): SlotReportingLocation {
        return reportingLocationList[position]
    }

    inner class BookedReportingLocationDataViewHolder(
        private val binding: ItemRowReportingLocationDataNewBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = getItem(position)
            binding.tvReportingLocationName.text = item.name
            binding.tvReportingLocationDistance.text = "${roundOff(item.distance, 1)} KMs"
            binding.rlReportingLocationData.clicks({
                // The card callback gets a Gson copy of the item, so its changes do not reach the
                // bound item. If Gson throws IllegalArgumentException, the exception is recorded
                // and the callback is skipped.
                try {
                    // Deep copy through a JSON round trip
                    val reportingLocationClone = getGson().getAdapter(
                        SlotReportingLocation::class.java
                    ).fromJson(getGson().toJson(item)) as SlotReportingLocation
                    reportingLocationCardClickAction(reportingLocationClone)
                } catch (e: IllegalArgumentException) {
                    AppLogger.getInstance().recordException(e)
                }
            })
            // The edit button's text, colours, stroke and background are set on every bind, so a
            // recycled row always ends up with this styling.
            binding.btnEditSlot.setText(R.string.edit_max)
            binding.btnEditSlot.setTextColor(resolveColor(R.color.md_grey_850))
            binding.btnEditSlot.strokeColor = ContextCompat.getColorStateList(binding.btnEditSlot.context, R.color.colorAccent)
            binding.btnEditSlot.strokeWidth = dpToPx(1)
            binding.btnEditSlot.setBackgroundColor(ContextCompat.getColor(binding.btnEditSlot.context, R.color.white))
            binding.btnEditSlot.setOnClickListener {
                editSlotClickAction(item)
            }

            // Tapping either the distance text or the navigate icon triggers the same navigation
            // callback.
            binding.tvReportingLocationDistance.clicks({
                reportingLocationNavigateClickAction(item)
            })
            binding.ivNavigateToReportingLocation.clicks({
                reportingLocationNavigateClickAction(item)
            })
            // A new nested adapter and layout manager are made on each bind. The slots are added
            // into the adapter's own list, so that list is not the item.slots object.
            val slotItemListAdapter = SlotItemDataAdapter()
            slotItemListAdapter.slotItemsList.addAll(item.slots)
            val slotItemListLayoutManager = LinearLayoutManager(binding.root.context)
            // With the flag on, detaching the nested list recycles its children back into the
            // shared pool for use by other rows.
            slotItemListLayoutManager.setRecycleChildrenOnDetach(shouldUseViewPool)
            binding.rvSlotItems.apply {
                if (shouldUseViewPool) {
                    setRecycledViewPool(slotItemViewPool)
                }
                setHasFixedSize(true)
                adapter = slotItemListAdapter
                layoutManager = slotItemListLayoutManager
            }
        }

    }

}
