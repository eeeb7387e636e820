/*
 * Starts a break for a slot. When break alarms are enabled, it stores the break end time and slot
 * id, schedules an exact wake-up broadcast to AlarmReceiver carrying the slot, and marks the alarm
 * as set. The toast shows for any non-null slot, even with alarms disabled, and a null slot does
 * nothing.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.microsoft.clarity.prefs.AppPreferences
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.ui.ToastUtils
import com.microsoft.clarity.utils.AlarmUtils
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver
import java.util.Calendar

/**
 * Invoke the inner logic for dutyObservers.
 * Schedules the break alarm for the given slot when enabled and shows a toast.
 */
internal class DutyObservers11Lambda(private val fragment: HomeFragment) {
    suspend fun invokeSuspend(data: SlotData?) {
        if (data != null) {
            if (AppPreferences.getInstance().isBreakAlarmEnabled()) {
                val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(
                    fragment.context,
                    AlarmReceiver::class.java
                )
                // Everything goes in one bundle under the "BREAK" extra: the serialized slot plus
                // the break flags.
                intent.putExtra(
                    "BREAK",
                    Bundle().apply {
                        putSerializable(
                            "SlotData",
                            data
                        )
                        putBoolean(
                            "onOrOffDuty",
                            true
                        )
                        putInt(
                            "intentUniqueId",
                            2
                        )
                        putBoolean(
                            "isBreak",
                            true
                        )
                    }
                )
                // Break end is now plus the configured duration. For example, 10:00 with 15
                // minutes is stored as 10:15 in epoch milliseconds.
                val triggerTime = Calendar.getInstance()
                triggerTime.add(
                    Calendar.MINUTE,
                    AppPreferences.getInstance().getBreakDurationMinutes()
                )
                AppPreferences.getInstance().setBreakEndTime(
                    triggerTime.timeInMillis
                )
                AppPreferences.getInstance().setBreakSlotId(
                    data.slotId
                )
                // The fixed request code makes every break share one pending intent, and
                // FLAG_CANCEL_CURRENT discards any earlier one with its extras. API S and later
                // require a mutability flag, hence FLAG_IMMUTABLE.
                val pendingIntent = PendingIntent.getBroadcast(
                    fragment.context,
                    0x3E8,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT or
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                )
                alarmManager.cancel(pendingIntent)
                // The trigger time is read from getBreakAlarmTriggerTime, not taken from the
                // calendar computed above.
                AlarmUtils.setExactAlarm(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    AppPreferences.getInstance().getBreakAlarmTriggerTime(),
                    pendingIntent!!
                )
                // Set only after the scheduling call returns.
                AppPreferences.getInstance().setBreakAlarmSet(true)
            }
            ToastUtils.showToast(
                fragment,
                fragment.getString(StringRes.break_started)
            )
        }
    }
}
