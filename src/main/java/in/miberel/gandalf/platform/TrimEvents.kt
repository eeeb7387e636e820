/*
 * Wraps the ComponentCallbacks2 trim-memory levels as enum entries and maps a raw level number to
 * a readable label.
 */
package `in`.miberel.gandalf.platform

import android.content.ComponentCallbacks2

enum class TrimEvents(val level: Int) {
    TRIM_MEMORY_BACKGROUND(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND),
    TRIM_MEMORY_COMPLETE(ComponentCallbacks2.TRIM_MEMORY_COMPLETE),
    TRIM_MEMORY_MODERATE(ComponentCallbacks2.TRIM_MEMORY_MODERATE),
    TRIM_MEMORY_RUNNING_CRITICAL(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL),
    TRIM_MEMORY_RUNNING_LOW(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW),
    TRIM_MEMORY_RUNNING_MODERATE(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE),
    TRIM_MEMORY_UI_HIDDEN(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

    companion object {
        /**
         * Matches on literal numbers rather than on the enum entries, and an unknown level keeps
         * its number: levelName(20) gives TRIM_MEMORY_UI_HIDDEN, while levelName(30) gives
         * TRIM_NOT_DEFINED_30.
         */
        fun levelName(level: Int) = when (level) {
            5 -> "TRIM_MEMORY_RUNNING_MODERATE"
            10 -> "TRIM_MEMORY_RUNNING_LOW"
            15 -> "TRIM_MEMORY_RUNNING_CRITICAL"
            20 -> "TRIM_MEMORY_UI_HIDDEN"
            40 -> "TRIM_MEMORY_BACKGROUND"
            60 -> "TRIM_MEMORY_MODERATE"
            80 -> "TRIM_MEMORY_COMPLETE"
            else -> "TRIM_NOT_DEFINED_$level"
        }
    }
}
