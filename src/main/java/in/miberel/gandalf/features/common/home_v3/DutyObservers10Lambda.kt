/*
 * Rebuilds the slot alarms. It enqueues one worker to cancel pending slot alarms and another to
 * delete old slot data, then sets an alarm for every booked slot read from the database.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.utils.SlotAlarmUtils
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.common.slots.workers.DeleteOldSlotsDataWorker

/**
* Invoke the inner logic for dutyObservers.
* Clears pending slot alarms and old slot data, then re-processes the booked slots.
*/
internal class DutyObservers10Lambda(private val fragment: HomeFragment) {
    suspend fun invokeSuspend(flag: Boolean) {
        CancelPendingSlotAlarmsWorker.enqueue(
            context = fragment.requireContext(),
            "",
            alarmType = 3
        )
        DeleteOldSlotsDataWorker.enqueueSlotList(
            fragment.requireContext(),
            ""
        )
        // Only slots with the "booked" status are read, and an empty result sets no alarms. Alarms
        // are set directly in this loop, not through a worker.
        val listSlotData = BaseActivity.getDatabaseHelper().readAllSlotData(null, "booked")
        for (slotData in listSlotData) {
            SlotAlarmUtils.setSlotAlarm(
                fragment.requireContext(),
                slotData,
                true
            )
        }
    }
}
