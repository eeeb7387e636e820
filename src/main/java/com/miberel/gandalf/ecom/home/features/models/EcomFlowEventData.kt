/*
 * Mutable record of one flow: its type, start time, awbNumber, an ordered list of step strings,
 * and the seller's name and address.
 */
package com.miberel.gandalf.ecom.home.features.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class EcomFlowEventData(
    var flowType: String,
    var startTime: Long,
    var awbNumber: String,
    var steps: ArrayList<String>,
    var sellerName: String,
    var sellerAddress: String
)
