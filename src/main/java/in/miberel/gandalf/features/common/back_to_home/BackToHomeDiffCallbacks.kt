package `in`.miberel.gandalf.features.common.back_to_home

import androidx.recyclerview.widget.DiffUtil
import `in`.miberel.gandalf.features.common.back_to_home.models.PlaceAddress
import `in`.miberel.gandalf.features.common.back_to_home.models.SavedAddress

/** Saved addresses are the same item at the same place; the same content when all fields match. */
class SavedAddressDiffCallback : DiffUtil.ItemCallback<SavedAddress>() {
    override fun areItemsTheSame(oldItem: SavedAddress, newItem: SavedAddress) =
        oldItem.latitude == newItem.latitude && oldItem.longitude == newItem.longitude

    override fun areContentsTheSame(oldItem: SavedAddress, newItem: SavedAddress) = oldItem == newItem
}

/** Place suggestions are the same item at the same place; the same content when all fields match. */
class PlaceAddressDiffCallback : DiffUtil.ItemCallback<PlaceAddress>() {
    override fun areItemsTheSame(oldItem: PlaceAddress, newItem: PlaceAddress) =
        oldItem.latitude == newItem.latitude && oldItem.longitude == newItem.longitude

    override fun areContentsTheSame(oldItem: PlaceAddress, newItem: PlaceAddress) = oldItem == newItem
}
