/*
 * Bundles the inputs for off-duty work: a rider id, an Android Context, an optional current slot,
 * the booked slots, break and delivery flags, and a numeric task. Callers fill a Builder through
 * chained setters and finish with build(), which is the one point where a missing Context is
 * rejected.
 */
package `in`.miberel.gandalf.offduty.models

import android.content.Context
import androidx.annotation.Keep
import `in`.miberel.gandalf.features.common.slots.models.SlotData

@Keep
data class OffDutyWorkParameters(
    val riderId: Int,
    val context: Context,
    val slotData: SlotData?,
    val bookedSlotList: ArrayList<SlotData>,
    val onBreak: Boolean,
    val ordersDelivered: Boolean,
    val task: Int
) {

    /**
     * Every field has a default, so setters can be called in any order or skipped; context is the
     * only field whose default is not accepted by build().
     */
    @Keep
    data class Builder(
        var riderId: Int = 0,
        var context: Context? = null,
        var slotData: SlotData? = null,
        var bookedSlotList: ArrayList<SlotData> = ArrayList(),
        var onBreak: Boolean = false,
        var ordersDelivered: Boolean = false,
        var task: Int = 0
    ) {
        fun riderId(riderId: Int) = apply { this.riderId = riderId }
        fun context(context: Context) = apply { this.context = context }
        fun slotData(slotData: SlotData?) = apply { this.slotData = slotData }
        fun bookedSlotList(bookedSlotList: ArrayList<SlotData>) = apply { this.bookedSlotList = bookedSlotList }
        fun onBreak(onBreak: Boolean) = apply { this.onBreak = onBreak }
        fun ordersDelivered(ordersDelivered: Boolean) = apply { this.ordersDelivered = ordersDelivered }
        fun task(task: Int) = apply { this.task = task }

        /**
         * Throws IllegalArgumentException when context() was never called; other unset fields pass
         * through as 0, false, null or an empty list.
         */
        fun build(): OffDutyWorkParameters {
            return OffDutyWorkParameters(
                riderId = riderId,
                context = context ?: throw IllegalArgumentException("Context must not be null"),
                slotData = slotData,
                bookedSlotList = bookedSlotList,
                onBreak = onBreak,
                ordersDelivered = ordersDelivered,
                task = task
            )
        }
    }
}
