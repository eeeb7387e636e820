/*
 * Turns a filter's id-to-label option map into SlotFilterOptionItem lists for single or multiple
 * selection, and carries the filter through an Android Parcel. The single variant keeps the map's
 * order and marks at most the key equal to selectedId. The multiple variant moves the "-1" key to
 * the front and marks every key found in selectedIds. Parcelling writes the id, the entry count
 * and then alternating keys and values, which createFromParcel reads back in that same order.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

import java.util.LinkedHashMap

@Keep
data class SlotFilterOptions(
    val slotFilterId: String,
    val optionsMap: Map<String, String>
) : Parcelable {

    /**
     * Example: map {"a":"A","b":"B"} with selectedId "b" yields a unselected and b selected;
     * without a usable selectedId every item is unselected.
     */
    fun getSlotSingleFilterOptionItems(selectedId: String? = null): List<SlotFilterOptionItem> {
        val hasSelectedId = selectedId.isNotNullOrNullString()
        return optionsMap.map {
            SlotFilterOptionItem(
                slotFilterOptionId = it.key,
                slotFilterOptionValue = it.value,
                isSelected = if (hasSelectedId) it.key == selectedId else false
            )
        }
    }

    fun getSlotMultipleFilterOptionItems(selectedIds: List<String> = listOf()): List<SlotFilterOptionItem> {
        val hasSelectedIds = selectedIds.isNotEmpty()
        val slotFilterOptionItems = mutableListOf<SlotFilterOptionItem>()
        // The "-1" option, if present, always comes first
        optionsMap["-1"]?.let {
            if (it.isNotNullOrNullString()) {
                slotFilterOptionItems.add(
                    SlotFilterOptionItem(
                        "-1",
                        it,
                        selectedIds.contains("-1")
                    )
                )
            }
        }
        // Dropping "-1" here keeps it from appearing twice; e.g. {"a":"A","-1":"Any","b":"B"} with
        // selectedIds ["b"] gives -1, a, b with only b selected.
        optionsMap.filterKeys {
            it != "-1"
        }.map {
            val isSelected = if (hasSelectedIds) selectedIds.contains(it.key) else false
            slotFilterOptionItems.add(
                SlotFilterOptionItem(
                    it.key,
                    it.value,
                    isSelected
                )
            )
        }
        return slotFilterOptionItems
    }

    /**
     * The write order must match the reads in createFromParcel exactly, or keys and values shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slotFilterId)
        parcel.writeInt(optionsMap.size)
        optionsMap.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlotFilterOptions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SlotFilterOptions {
            val slotFilterId = parcel.readString()!!
            val size = parcel.readInt()
            // LinkedHashMap restores the written entry order, which both option-list builders
            // preserve.
            val optionsMap = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                optionsMap.put(parcel.readString(), parcel.readString())
            }
            return SlotFilterOptions(slotFilterId, optionsMap as Map<String, String>)
        }

        override fun newArray(size: Int): Array<SlotFilterOptions?> {
            return arrayOfNulls(size)
        }
    }
}
