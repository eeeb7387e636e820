/*
 * Describes a workflow with type and state strings and optional nested data. Its companion object
 * defines string constants that workflow type and state values can be checked against.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep
import json.JsonName

@Keep
data class WorkFlowDetails(
    @JsonName("workflow_type")
    var workflowType: String,
    @JsonName("workflow_state")
    var workflowState: String,
    @JsonName("data")
    var workFlowData: WorkFlowData?
) {
    /**
     * Each constant's value is identical to its own name.
     */
    companion object {
        const val REGULAR = "REGULAR"
        const val LMA = "LMA"
        const val ASSIGNED = "ASSIGNED"
        const val PENDING_STATUS_UPDATE = "PENDING_STATUS_UPDATE"
        const val FROZEN = "FROZEN"
        const val PENDING_FREEZE = "PENDING_FREEZE"
    }
}
