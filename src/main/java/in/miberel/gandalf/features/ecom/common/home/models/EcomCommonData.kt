/*
 * Pairs a message with cash details and workflow details from JSON; both nested objects are
 * nullable, so callers must handle either being absent.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep
import json.JsonName

@Keep
data class EcomCommonData(
    @JsonName("message")
    var message: String,
    @JsonName("cash_details")
    var cashDetailsData: EcomCashDetailsData?,
    @JsonName("workflow_details")
    var workFlowDetails: WorkFlowDetails?,
)
