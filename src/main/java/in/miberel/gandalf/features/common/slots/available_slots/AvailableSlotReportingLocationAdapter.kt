/*
 * Shows reporting locations in a RecyclerView and switches between a full list and a short list of
 * the first two entries, each ending in a "view more" marker row when there are more than two.
 * updateReportingLocations fills both lists, and the expanded flag set by setExpanded decides
 * which list getItemCount and getItem read, instead of the list ListAdapter keeps. Each data row
 * binds name, address, distance and availability, wires click callbacks, and builds a nested
 * SlotItemDataAdapter whose slot clicks mark one slot selected before the card callback runs.
 * setLinearLayoutManager must be called before expanding for the scroll position to be kept.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRowReportingLocationDataNewBinding
import databinding.ItemRowReportingLocationViewMoreBinding
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.SlotItemDataAdapter
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.formatDistance
import `in`.miberel.gandalf.utils.extensions.hasText
import `in`.miberel.gandalf.utils.extensions.hideView
import `in`.miberel.gandalf.utils.extensions.orDefaultText
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showView
import ja.g_2
import views.onClick

class AvailableSlotReportingLocationAdapter(
    val context: Context,
    private val slotItemViewPool: RecyclerView.RecycledViewPool,
    private val reportingLocationList: ArrayList<SlotReportingLocation> = arrayListOf(),
    private val shortReportingLocationList: ArrayList<SlotReportingLocation> = arrayListOf(),
    val viewMoreToggleClickAction: () -> Unit = {},
    val bookSlotClickAction: (SlotReportingLocation) -> Unit = {},
    val reportingLocationCardClickAction: (SlotReportingLocation) -> Unit = {},
    val reportingLocationNavigateClickAction: (SlotReportingLocation) -> Unit = {}
) : ListAdapter<SlotReportingLocation, BaseViewHolder>(
    ReportingLocationDiffCallback()
) {
    // Starts collapsed, so the short list is shown first.
    private var expanded = false
    // Stays null until setLinearLayoutManager is called; setExpanded then skips restoring the
    // scroll offset.
    private var layoutManager: LinearLayoutManager? = null

    // The flag is read once, on first use, and cached for the adapter's lifetime, so later flag
    // changes are not seen.
    private val shouldUseViewPoolLazy = lazy {
        featureFlags().isEnabled("IS_NEW_SLOT_RECYCLER_OPTIMIZATION_ENABLED")
    }

    private fun shouldUseViewPool(): Boolean {
        return shouldUseViewPoolLazy.value
    }

    // Must count the same list that getItem indexes, or positions would run past the end of the
    // shown list.
    override fun getItemCount(): Int {
        return if (expanded) reportingLocationList.size else shortReportingLocationList.size
    }

    // The layout resource id doubles as the view type, so onCreateViewHolder can match on it
    // directly.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isViewMoreItem) {
            R.layout.item_row_reporting_location_view_more
        } else {
            R.layout.item_row_reporting_location_data_new
        }
    }

    public override fun getItem(position: Int): SlotReportingLocation {
        return if (expanded) reportingLocationList[position] else shortReportingLocationList[position]
    }

    val isExpanded: Boolean
        get() = expanded

    // Reads the pixel top of the first visible row before the data change. After expanding, it
    // scrolls item 0 to that offset; a top of -40 puts item 0 at -40. Collapsing restores nothing.
    fun setExpanded(expanded: Boolean) {
        val firstItemTop =
            layoutManager?.findFirstVisibleItemPosition()?.let { layoutManager?.findViewByPosition(it)?.top?.toFloat() }
        this.expanded = expanded
        notifyDataSetChanged()

        if (firstItemTop != null && expanded) layoutManager?.scrollToPositionWithOffset(0, firstItemTop.toInt())
    }

    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        layoutManager = linearLayoutManager
    }

    // Both lists are changed in place, hence the full notify. With 5 locations the full list holds
    // 6 rows and the short list 3, both ending in the marker; with 2 locations both lists hold the
    // same 2 rows and no marker.
    fun updateReportingLocations(reportingLocations: Collection<SlotReportingLocation>) {
        // clear if already populated
        reportingLocationList.clear()
        shortReportingLocationList.clear()

        // full list
        val viewMoreMarker = SlotReportingLocation.createViewMoreMarker()
        // One marker instance is appended to both lists.
        reportingLocationList.addAll(reportingLocations)

        // short list - show only two items
        shortReportingLocationList.addAll(reportingLocations.take(2))

        // add the marker for view more if list is larger than 2
        if (reportingLocations.size > 2) {
            reportingLocationList.add(viewMoreMarker)
            shortReportingLocationList.add(viewMoreMarker)
        }
        notifyDataSetChanged()
    }

    // Any other holder type is left unbound.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ViewMoreViewHolder -> holder.bind()
            is ReportingLocationDataNewViewH -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_row_reporting_location_view_more -> {
                ViewMoreViewHolder(
                    ItemRowReportingLocationViewMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_row_reporting_location_data_new -> {
                ReportingLocationDataNewViewH(
                    ItemRowReportingLocationDataNewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // An unknown view type falls back to a data row.
                ReportingLocationDataNewViewH(
                    ItemRowReportingLocationDataNewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class ViewMoreViewHolder(val binding: ItemRowReportingLocationViewMoreBinding) :
        BaseViewHolder(binding.root) {
        /**
         * The label follows the current state. A click flips the state, which rebinds this row
         * with the opposite label, and then notifies the caller.
         */
        fun bind() {
            if (isExpanded) {
                binding.btnViewMore.setText(R.string.see_less)
            } else {
                binding.btnViewMore.setText(R.string.see_more)
            }
            binding.btnViewMore.setOnClickListener {
                setExpanded(!isExpanded)
                viewMoreToggleClickAction()
            }
        }
    }

    inner class ReportingLocationDataNewViewH(val binding: ItemRowReportingLocationDataNewBinding) :
        BaseViewHolder(binding.root) {
        fun bind(position: Int) {
            // Calls the adapter's getItem, so the row reads from whichever list is active.
            val currentReportingLocation = this@AvailableSlotReportingLocationAdapter.getItem(position)
            binding.tvReportingLocationName.text = currentReportingLocation.name

            if (currentReportingLocation.isAddressVisible && currentReportingLocation.address.hasText()) {
                binding.tvReportingLocationAddress.showView()
                binding.tvReportingLocationAddress.text = currentReportingLocation.address
            } else {
                binding.tvReportingLocationAddress.hideView()
            }
            binding.tvReportingLocationDistance.text =
                "${currentReportingLocation.distance.formatDistance(1)} KMs"

            // Sums isAvailable over the slots; null slot items count as 0, which shows the
            // unavailable label.
            val availableCount = currentReportingLocation.slotItems?.map { it.isAvailable }?.sum() ?: 0
            if (availableCount == 0) {
                binding.tvSlotUnavailable.showView()
            } else {
                binding.tvSlotUnavailable.hideView()
            }

            binding.btnBookSlot.setOnClickListener {
                bookSlotClickAction(currentReportingLocation)
            }
            binding.tvSlotUnavailable.setOnClickListener {
                val availableText = currentReportingLocation.slotItems?.firstOrNull()?.availableText
                context.showToast("Sorry, cannot book this slot: ${availableText.orDefaultText()}")
            }

            // Clears every slot selection before calling back. An IllegalArgumentException from
            // the callback goes to g_2.a().d(ex) instead of propagating.
            binding.rlReportingLocationData.onClick {
                // clear any slot selection
                currentReportingLocation.slotItems?.forEach { it.isSelected = false }
                try {
                    reportingLocationCardClickAction(currentReportingLocation)
                } catch (ex: IllegalArgumentException) {
                    g_2.a().d(ex)
                }
            }
            binding.tvReportingLocationDistance.onClick {
                reportingLocationNavigateClickAction(currentReportingLocation)
            }

            binding.ivNavigateToReportingLocation.onClick {
                reportingLocationNavigateClickAction(currentReportingLocation)
            }

            // slot items
            val slotItemsDataAdapter = SlotItemDataAdapter { clickedSlot ->
                // select only the clicked slot item
                currentReportingLocation.slotItems?.forEach {
                    // Only the slot whose id matches the clicked one stays selected; all others
                    // are cleared.
                    it.isSelected = it.slotId == clickedSlot.slotId
                }

                // Unlike the card click, this callback is not wrapped in a try.
                reportingLocationCardClickAction(currentReportingLocation)
            }

            val screenSize = KeyboardUtils.screenSizeInches(context)
            // Tags show only for a size above 0.0 and at most 1.0; 0.8 shows them, while 5.5 or
            // 0.0 hides them.
            slotItemsDataAdapter.tagsHidden = screenSize > 1.0 || screenSize == 0.0

            // A new nested adapter is made on every bind, so its list starts empty and holds only
            // this location's slots.
            slotItemsDataAdapter.slotItemsList.addAll(currentReportingLocation.slotItemsOrEmpty)
            with(binding.rvSlotItems) {
                // if enabled use view pool
                if (shouldUseViewPool()) {
                    // The shared pool lets the nested slot lists reuse each other's views, but
                    // only when the flag is on.
                    setRecycledViewPool(slotItemViewPool)
                }
                setHasFixedSize(true)
                adapter = slotItemsDataAdapter
                val linearLayoutManager = LinearLayoutManager(context)
                // When the flag is on, children go back to the pool on detach; a new layout
                // manager is made on each bind.
                linearLayoutManager.setRecycleChildrenOnDetach(shouldUseViewPool())
                layoutManager = linearLayoutManager
            }
        }
    }
}
