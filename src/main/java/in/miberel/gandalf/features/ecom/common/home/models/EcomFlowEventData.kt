/*
 * Carries one flow event's type, start time, awbNumber, step list and seller details; unlike its
 * neighbours it has no JSON name mappings.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep

@Keep
data class EcomFlowEventData(
    var flowType: String,
    var startTime: Long,
    var awbNumber: String,
    var steps: ArrayList<String>,
    var sellerName: String,
    var sellerAddress: String,
)
