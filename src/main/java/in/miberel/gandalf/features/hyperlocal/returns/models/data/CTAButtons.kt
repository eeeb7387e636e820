/*
 * Holds a support flag and an integer order id; both fields are mutable.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class CTAButtons(
    var hasSupport: Boolean,
    var sfxOrderId: Int
)
