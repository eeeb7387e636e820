/*
 * Models one selectable handover choice that Gson maps from id, value and isSelected keys, with a
 * companion factory that supplies a fixed fallback list.
 */
package com.miberel.gandalf.ecom.forward.features.handover.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HandoverOptionsData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String,
    @SerializedName("isSelected")
    var isSelected: Boolean
) {
    companion object {
        /**
         * Returns a new mutable list of new objects on each call, ids 0 to 4 in order, all
         * unselected, so toggling isSelected never affects another caller's list.
         */
        fun defaultOptions(): ArrayList<HandoverOptionsData> {
            return ArrayList<HandoverOptionsData>().apply {
                add(HandoverOptionsData(0, "Customer", false))
                add(HandoverOptionsData(1, "Home", false))
                add(HandoverOptionsData(2, "Security", false))
                add(HandoverOptionsData(3, "Neighbour", false))
                add(HandoverOptionsData(4, "Doorstep", false))
            }
        }
    }
}
