/*
 * Shows one row per slot vertical aggregate, each with an icon, a name, client logos and a nested
 * list of its reporting locations. Rows come from slotVerticalAggregateList, which updateItems
 * replaces in full before redrawing everything. On each bind the view holder builds a fresh
 * AvailableSlotReportingLocationAdapter, gives it the aggregate's locations and attaches it to the
 * row's inner RecyclerView. The shared view pool and the three location callbacks are passed
 * straight through to that inner adapter. The info button and the toggle are wired on each bind to
 * the current aggregate and the adapter just built.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.ClientLogoBinder
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalAggregate
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.uilib.R as uilibR
import `in`.miberel.gandalf.utils.extensions.appContext
import logging.AppLogger
import clicks.setOnSafeClick
import bindings.ItemRowSlotVerticalAggregateDataNewBinding

/**
 * slotItemViewPool goes to every nested location adapter, so inner rows of different aggregates
 * can reuse each other's views; the three location callbacks are forwarded unchanged.
 */
class SlotVerticalAggregateAdapter(
    val context: Context,
    val slotItemViewPool: RecyclerView.RecycledViewPool,
    private val slotVerticalInfoClickAction: (SlotVerticalAggregate) -> Unit,
    private val bookSlotClickAction: (SlotReportingLocation) -> Unit,
    private val reportingLocationCardClickAction: (SlotReportingLocation) -> Unit,
    private val reportingLocationNavigateClickAction: (SlotReportingLocation) -> Unit
) : ListAdapter<SlotVerticalAggregate, SlotVerticalAggregateAdapter.SlotVerticalAggregateDataViewHolder>(
    SlotVerticalAggregateDiffCallback()
) {

    val slotVerticalAggregateList = ArrayList<SlotVerticalAggregate>()
    var layoutManager: LinearLayoutManager? = null

    /**
     * The count comes from the local list rather than the list held by ListAdapter, so rows appear
     * only after updateItems fills it.
     */
    override fun getItemCount(): Int = slotVerticalAggregateList.size

    /**
     * Every row uses the same layout, so its resource id serves as the only view type.
     */
    override fun getItemViewType(position: Int): Int =
        R.layout.item_row_slot_vertical_aggregate_data_new

    override fun onBindViewHolder(
        holder: SlotVerticalAggregateDataViewHolder,
        position: Int
    ) = holder.bind(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlotVerticalAggregateDataViewHolder =
        SlotVerticalAggregateDataViewHolder(
            ItemRowSlotVerticalAggregateDataNewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * newData is copied into the list, so later changes to the passed collection don't reach the
     * adapter; notifyDataSetChanged then rebinds every row.
     */
    fun updateItems(newData: Collection<SlotVerticalAggregate>) {
        slotVerticalAggregateList.clear()
        slotVerticalAggregateList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class SlotVerticalAggregateDataViewHolder(
        private val binding: ItemRowSlotVerticalAggregateDataNewBinding
    ) : BaseViewHolder(binding.root) {
        /**
         * Created once per view holder and reused across binds; the same instance goes to both the
         * nested adapter and the inner RecyclerView.
         */
        private val reportingLocationLayoutManager by lazy {
            LinearLayoutManager(itemView.context)
        }

        fun bind(position: Int) {
            val slotVerticalAggregate = slotVerticalAggregateList[position]

            // The load is tied to the application context rather than this view; the progress
            // wheel shows while loading and the error icon shows if it fails.
            Glide.with(appContext()).load(slotVerticalAggregate.iconUrl)
                .placeholder(R.drawable.progress_wheel)
                .error(uilibR.drawable.ic_error_24dp).into(binding.ivSlotCategoryIcon)

            binding.tvSlotCategoryName.text = slotVerticalAggregate.name
            val slotReportingLocationAdapter = AvailableSlotReportingLocationAdapter(
                context,
                slotItemViewPool = slotItemViewPool,
                bookSlotClickAction = bookSlotClickAction,
                reportingLocationCardClickAction = reportingLocationCardClickAction,
                reportingLocationNavigateClickAction = reportingLocationNavigateClickAction
            )
            // Locations and the layout manager are handed over before the adapter is attached to
            // the inner RecyclerView.
            slotReportingLocationAdapter.updateReportingLocations(
                slotVerticalAggregate.slotReportingLocations
            )
            slotReportingLocationAdapter.setLinearLayoutManager(
                reportingLocationLayoutManager
            )
            binding.rvSlotReportingLocations.apply {
                layoutManager = reportingLocationLayoutManager
                setHasFixedSize(true)
                adapter = slotReportingLocationAdapter
            }

            // An IllegalArgumentException thrown by the callback is logged and not rethrown, so
            // that click doesn't propagate the failure.
            binding.ivSlotCategoryInfo.setOnSafeClick {
                try {
                    slotVerticalInfoClickAction.invoke(slotVerticalAggregate)
                } catch (e: IllegalArgumentException) {
                    AppLogger.getLogger().logException(e)
                }
            }

            // Flips the expanded flag on the adapter built in this bind; the flag lives in that
            // adapter, so a rebind starts from a new adapter's state.
            binding.toggleLocationsView.setOnClickListener {
                slotReportingLocationAdapter.setExpanded(
                    !slotReportingLocationAdapter.isExpanded)
            }

            ClientLogoBinder.bind(slotVerticalAggregate.logoIconsUrls, binding.widgetAvailableSlotClientLogos)
        }

    }

}
