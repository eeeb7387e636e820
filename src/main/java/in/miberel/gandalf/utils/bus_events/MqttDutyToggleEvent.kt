/*
 * Holds a single nullable, reassignable status string that defaults to null.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep

@Keep
data class MqttDutyToggleEvent (
    var status: String? = null
)
