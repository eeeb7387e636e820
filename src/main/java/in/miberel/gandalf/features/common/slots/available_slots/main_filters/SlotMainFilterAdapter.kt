/*
 * Renders one chip per supported slot filter option and reflects the user's current choices, which
 * are held in localSlotFilter. Each bind looks up the selected value for the option's id in its
 * optionsMap. A hit shows that label, the clear icon and a grey filled background; a miss shows a
 * default title on a white bordered background. Clicking the chip or its title hands the shared
 * filter and the option to onFilterItemClickAction, while clearing mutates the filter in place and
 * reports it through onFilterClearClickAction. Callers push new state through updateFilters or
 * setSlotFilter, and both redraw every chip.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptions
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.DebugLogger
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import `in`.miberel.gandalf.utils.extensions.show
import bindings.ItemSlotFilterBinding

/**
 * By default an item click only writes a debug log and a clear click does nothing, so both
 * callbacks must be supplied for the chips to act.
 */
class SlotMainFilterAdapter(
    private var localSlotFilter: SlotFilter = SlotFilter(),
    val supportedFilters: ArrayList<SlotFilterOptions> = ArrayList(),
    val onFilterItemClickAction: (slotFilter: SlotFilter, slotFilterOptions: SlotFilterOptions) -> Unit = { _, slotFilterOptions ->
        DebugLogger.log("Opened filter options: $slotFilterOptions ")
    },
    val onFilterClearClickAction: (slotFilter: SlotFilter) -> Unit = {
    }
) : RecyclerView.Adapter<SlotMainFilterAdapter.SlotMainFilterViewHolder>() {

    override fun getItemCount(): Int = supportedFilters.size

    override fun onBindViewHolder(
        holder: SlotMainFilterViewHolder,
        position: Int
    ) = holder.bind(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlotMainFilterViewHolder =
        SlotMainFilterViewHolder(
            ItemSlotFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    // supportedFilters is emptied and refilled in place, so a list passed to the constructor
    // changes along with it; the filter object is replaced by reference, not copied.
    fun updateFilters(
        slotFilter: SlotFilter,
        slotFilterOptionsList: ArrayList<SlotFilterOptions>
    ) {
        this.localSlotFilter = slotFilter
        supportedFilters.clear()
        supportedFilters.addAll(slotFilterOptionsList)
        notifyDataSetChanged()
    }

    // Only the selection changes; the options list stays as it is, and all chips rebind to show
    // the new selection.
    fun setSlotFilter(slotFilter: SlotFilter) {
        this.localSlotFilter = slotFilter
        notifyDataSetChanged()
    }

    inner class SlotMainFilterViewHolder(
        private val binding: ItemSlotFilterBinding
    ) : BaseViewHolder(binding.root) {
        fun bind(position: Int) {
            val slotFilterOption = supportedFilters[position]
            // Only these three ids are styled; any other id only gets the unknown title.
            when (slotFilterOption.slotFilterId) {
                "vertical_type" -> {
                    // A null lookup means no vertical type was chosen or the chosen one is missing
                    // from optionsMap, and either case counts as unselected.
                    val verticalType =
                        slotFilterOption.optionsMap[localSlotFilter.vertical_type]
                    if (verticalType != null) {
                        binding.ivClearFilter.show()

                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r4_grey100_bg_grey300_border
                        )

                        binding.tvFilterTitle.setText(verticalType)
                    } else {
                        binding.ivClearFilter.hide()
                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r5_grey300_border_white_bg
                        )
                        binding.tvFilterTitle.setText(getStringRes(R.string.category))
                    }
                }

                "slot_type" -> {
                    val slotTimeType =
                        slotFilterOption.optionsMap[localSlotFilter.slot_type]
                    // Unlike vertical_type, an empty label here also counts as unselected.
                    if (slotTimeType.isNotNullOrEmpty()) {
                        binding.ivClearFilter.show()

                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r4_grey100_bg_grey300_border
                        )

                        binding.tvFilterTitle.setText(slotTimeType)
                    } else {
                        binding.ivClearFilter.hide()
                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r5_grey300_border_white_bg
                        )
                        binding.tvFilterTitle.setText(getStringRes(R.string.time))
                    }
                }

                "slot_chain" -> {
                    // Example: selected ids that map to A, B, C and D give the title "A, B & 2
                    // more"; if only A and B are selected, the title is "A, B".
                    val chainStringList = localSlotFilter.getChainIdStringList()
                    // Chain ids missing from optionsMap are skipped, so only known chains are
                    // shown and counted.
                    val selectedChainList = chainStringList.mapNotNull {
                        slotFilterOption.optionsMap[it]
                    }
                    if (selectedChainList.isNotEmpty()) {
                        binding.ivClearFilter.show()

                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r4_grey100_bg_grey300_border
                        )

                        // Show the first two chains and a count of the remaining ones
                        val chainListString = selectedChainList.take(2)
                        val partialStringBuilder = SpannableStringBuilder()
                        partialStringBuilder.append(chainListString.joinToString())
                        if (selectedChainList.size > 2) {
                            partialStringBuilder.append(
                                " & ${selectedChainList.size - 2} more"
                            )
                        }
                        val spannableString = SpannedString(partialStringBuilder)
                        binding.tvFilterTitle.setText(spannableString)
                    } else {
                        binding.ivClearFilter.hide()
                        binding.layoutFilter.setBackgroundResource(
                            R.drawable.rounded_r5_grey300_border_white_bg
                        )
                        binding.tvFilterTitle.setText(
                            getStringRes(R.string.select_preferred_companies)
                        )
                    }
                }

                else -> binding.tvFilterTitle.setText(getStringRes(R.string.unknown))
            }

            // clearUserFilter changes the shared localSlotFilter itself, and the chip is not
            // redrawn here; its look updates once the caller passes the filter back through
            // setSlotFilter or updateFilters.
            binding.ivClearFilter.setOnClickListener {
                localSlotFilter.clearUserFilter(slotFilterOption.slotFilterId)
                onFilterClearClickAction.invoke(localSlotFilter)
            }

            // The title and the background area share the same action, which passes the current
            // filter instance and this chip's option.
            binding.tvFilterTitle.setOnClickListener {
                onFilterItemClickAction.invoke(localSlotFilter, slotFilterOption)
            }

            binding.layoutFilter.setOnClickListener {
                onFilterItemClickAction.invoke(localSlotFilter, slotFilterOption)
            }
        }
    }
}
