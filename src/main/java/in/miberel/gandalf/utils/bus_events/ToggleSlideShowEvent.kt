/*
 * Carries one reassignable flag, isStartSlideShow, which has no default value.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep

@Keep
data class ToggleSlideShowEvent (
    var isStartSlideShow: Boolean
)
