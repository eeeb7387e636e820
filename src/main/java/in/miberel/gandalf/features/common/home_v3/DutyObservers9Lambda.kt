/*
 * Reschedules one slot's alarm. It checks whether a matching broadcast to AlarmReceiver already
 * exists and enqueues a cancel worker only in that case. It always enqueues a worker to set the
 * alarm. Both workers receive the slot as a one-element JSON list, and a null slot does nothing.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.common.slots.workers.SetPendingSlotAlarmsWorker
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver

/**
 * Re-schedules the slot alarm, cancelling the pending one first when it exists.
 */
internal class DutyObservers9Lambda(private val fragment: HomeFragment) {
    suspend fun invokeSuspend(data: SlotData?) {
        if (data != null) {
            val alarmIntent = Intent(
                fragment.requireContext(),
                AlarmReceiver::class.java
            )
            // FLAG_NO_CREATE returns null rather than creating anything when no match exists.
            // Matching ignores extras, so any AlarmReceiver broadcast whose request code is this
            // slot's id counts as existing.
            val alarmExists = PendingIntent.getBroadcast(
                fragment.context,
                data.slotId.toInt(),
                alarmIntent,
                PendingIntent.FLAG_NO_CREATE or
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            ) != null
            // The same list is serialized separately for each worker, so both see the same single
            // slot.
            val listOfSlots = ArrayList<SlotData>()
            listOfSlots.add(data)
            if (alarmExists) {
                CancelPendingSlotAlarmsWorker.enqueue(
                    fragment.requireContext(),
                    com.newrelic.agent.android.instrumentation.GsonInstrumentation.toJson(
                        Gson(),
                        listOfSlots
                    ),
                    1
                )
            }
            SetPendingSlotAlarmsWorker.enqueueForList(
                context = fragment.requireContext(),
                slotListJson = com.newrelic.agent.android.instrumentation.GsonInstrumentation.toJson(
                    Gson(),
                    listOfSlots
                ), onOff = false
            )
        }
    }
}
