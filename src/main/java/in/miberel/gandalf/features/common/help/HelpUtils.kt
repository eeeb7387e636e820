/*
 * Maps help-ticket status text to resource ids and builds channel request ids. Status is
 * uppercased with the default locale, so case doesn't matter, and unlisted statuses get the "UNDER
 * REVIEW" values; REOPENED shares RESOLVED's kind but not its color.
 */
package `in`.miberel.gandalf.features.common.help

import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.ti.RiderPreferences
import java.util.Locale

object HelpUtils {
    enum class FcChannel {
        INBOX,
        ORDER
    }

    @JvmStatic
    fun resolveStatusKind(status: String): Int {
        return when (status.uppercase(Locale.getDefault())) {
            "UNDER REVIEW" -> d.x1
            "RESOLVED" -> d.P0
            "CLOSED" -> d.P0
            "REOPENED" -> d.P0
            else -> d.x1
        }
    }

    @JvmStatic
    fun resolveStatusColor(status: String): Int {
        return when (status.uppercase(Locale.getDefault())) {
            "UNDER REVIEW" -> f.j0
            "RESOLVED" -> f.a0
            "CLOSED" -> f.a0
            "REOPENED" -> f.c1
            else -> f.j0
        }
    }

    @JvmStatic
    fun buildChannelRequestId(channel: FcChannel): String {
        val id = RiderPreferences.B().w0()
        return "${id}_${channel}_${System.currentTimeMillis()}"
    }
}
