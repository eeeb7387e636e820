/*
 * Gson reply holding per-slot results, SlotData entries and a message; the two lists have private
 * setters, so outside code only reads them while Gson fills them.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MultipleSlotResponse {

    @SerializedName("data")
    var multipleSlotList: ArrayList<MultipleSlotData>? = null
        private set

    @SerializedName("slots")
    var slotData: ArrayList<SlotData>? = null
        private set

    @SerializedName("message")
    var message: String? = null

    @Keep
    inner class MultipleSlotData {
        @SerializedName("slot_id")
        var slotId: String? = null

        @SerializedName("message")
        var message: String? = null
    }
}
