package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
class MultipleSlotResponse {

    @c("data")
    var multipleSlotList: ArrayList<MultipleSlotData>? = null
        /**
         * Private setters let outside code read these lists but never replace them.
         */
        private set

    @c("slots")
    var slotData: ArrayList<SlotData>? = null
        private set

    @c("message")
    var message: String? = null

    /**
     * Because this is an inner class, each instance keeps a reference to its enclosing
     * MultipleSlotResponse.
     */
    @Keep
    inner class MultipleSlotData {
        @c("slot_id")
        var slotId: String? = null

        @c("message")
        var message: String? = null
    }
}
