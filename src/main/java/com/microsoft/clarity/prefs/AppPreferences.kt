/*
 * Reads and writes break settings under fixed keys in PreferenceStore through one shared instance.
 * The alarm trigger time reads the same BREAK_END_TIME key that setBreakEndTime writes.
 */
package com.microsoft.clarity.prefs

import com.microsoft.clarity.ti.PreferenceStore

/** The rider's break settings, in the preference store. */
class AppPreferences private constructor() {
    fun isBreakAlarmEnabled(): Boolean = PreferenceStore.c("IS_BREAK_ALARM_ENABLED", true)
    fun getBreakDurationMinutes(): Int = PreferenceStore.h("BREAK_DURATION_MINUTES", 15)
    fun setBreakEndTime(millis: Long) = PreferenceStore.u("BREAK_END_TIME", millis)
    fun setBreakSlotId(slotId: String?) = PreferenceStore.v("BREAK_SLOT_ID", slotId)
    /** The break alarm rings when the break ends. */
    fun getBreakAlarmTriggerTime(): Long = PreferenceStore.i("BREAK_END_TIME")
    fun setBreakAlarmSet(set: Boolean) = PreferenceStore.q("IS_BREAK_ALARM_SET", set)

    companion object {
        // Created with the companion. The constructor is private, so getInstance is the only way
        // to reach it.
        private val instance = AppPreferences()
        @JvmStatic
        fun getInstance(): AppPreferences = instance
    }
}
