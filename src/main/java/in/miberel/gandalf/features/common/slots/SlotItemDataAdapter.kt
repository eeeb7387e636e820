/*
 * Binds SlotItemData rows that show a time range, an availability badge, an optional short tag and
 * up to two stars, and forwards row taps to onSlotItemClick. The adapter extends ListAdapter with
 * SlotItemDiffCallback, but getItemCount and bind read its own slotItemsList, so the rows shown
 * come from that list. The tag and star sections share the llSlotSubtitle container, and the star
 * section runs last, so it decides whether the container is visible.
 */
package `in`.miberel.gandalf.features.common.slots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import androidx.appcompat.content.res.AppCompatResources

import databinding.ItemRowSlotDataNewBinding

import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.colorRes
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import `in`.miberel.gandalf.utils.extensions.show

import ja.g_2

import listeners.setClickAction

class SlotItemDataAdapter(
    val slotItemsList: ArrayList<SlotItemData> = arrayListOf(),
    val onSlotItemClick: (SlotItemData) -> Unit = {}
) : ListAdapter<SlotItemData, SlotItemDataAdapter.SlotItemDataViewHolder>(SlotItemDiffCallback()) {

    override fun getItemCount() = slotItemsList.size

    // Every row returns the same layout id as its view type, so all rows share one recycle pool.
    override fun getItemViewType(position: Int) = R.layout.item_row_slot_data_new

    inner class SlotItemDataViewHolder(val binding: ItemRowSlotDataNewBinding) :
        BaseViewHolder(binding.root) {
        fun bind(position: Int) {
            val slotData = slotItemsList[position]
            binding.apply {
                tvSlotDay.text = slotData.getSlotTimeRange()
                tvSlotSubtitle.text = slotData.subtitle
                // The subtitle text is filled in, but the view is kept hidden.
                tvSlotSubtitle.hide()
                // The badge is green with a green border when isAvailable is above 0, and red when
                // it is 0 or negative. With null or empty availableText the badge is hidden.
                if (slotData.availableText.isNotNullOrEmpty()){
                    slotAvailable.show()
                    slotAvailable.text = slotData.availableText
                    if (slotData.isAvailable > 0){
                        slotAvailable.setTextColor(colorRes(R.color.md_green_400))
                        slotAvailable.setBackgroundResource(R.drawable.rounded_r8_white_bg_green_300_border)
                    }else{
                        slotAvailable.setTextColor(colorRes(R.color.md_red_500))
                        slotAvailable.setBackgroundResource(R.drawable.rounded_r8_border_b1_dark_primary)
                    }
                }else{
                    slotAvailable.hide()
                }
            }
            // An IllegalArgumentException thrown by the click callback is caught and passed to
            // g_2.a().d, so the tap does not crash the app.
            binding.root.setClickAction {
                try {
                    onSlotItemClick(slotData)
                } catch (e: IllegalArgumentException) {
                    g_2.a().d(e)
                }
            }
            val tagName = slotData.tagName
            if (!tagName.isNullOrEmpty()) {
                binding.llSlotSubtitle.apply {
                    // tagsHidden is read at bind time, so changing it only affects rows bound
                    // afterwards. A tag is shown only if it has at most 9 characters. For example,
                    // a 10-character tag hides both the tag and its container background.
                    if (!tagsHidden && tagName.isNotEmpty()) {
                        if (tagName.length <= 9) {
                            visibility = View.VISIBLE
                            binding.tvSlotTag.visibility = View.VISIBLE
                            binding.tvSlotTag.text = tagName
                            background = AppCompatResources.getDrawable(RiderApp.getInstance(), R.drawable.rounded_r100_bg_blue_grey_40)
                        } else {
                            visibility = View.GONE
                            binding.tvSlotTag.visibility = View.GONE
                            background = null
                        }
                    } else {
                        visibility = View.GONE
                        binding.tvSlotTag.visibility = View.GONE
                        background = null
                    }
                }
            } else {
                binding.llSlotSubtitle.visibility = View.GONE
                binding.tvSlotTag.visibility = View.GONE
                binding.llSlotSubtitle.background = null
            }
            // This block overrides the container visibility set above. With stars at 0 the
            // container is hidden even if a tag was just shown, and with stars above 0 it is shown
            // even when the tag is hidden. A value of 1 shows one star, and 2 or more shows both.
            if (slotData.stars > 0) {
                binding.llSlotSubtitle.visibility = View.VISIBLE
                binding.ivStar1.visibility = View.VISIBLE
                if (slotData.stars > 1) {
                    binding.ivStar2.visibility = View.VISIBLE
                } else {
                    binding.ivStar2.visibility = View.GONE
                }
            } else {
                binding.llSlotSubtitle.visibility = View.GONE
                binding.ivStar1.visibility = View.GONE
                binding.ivStar2.visibility = View.GONE
            }
        }
    }

    // When set, slot tags are never shown
    var tagsHidden = false

    // One layout is inflated whatever viewType is passed.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotItemDataViewHolder {
        val binding = ItemRowSlotDataNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SlotItemDataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlotItemDataViewHolder, position: Int) {
        holder.bind(position)
    }

}
