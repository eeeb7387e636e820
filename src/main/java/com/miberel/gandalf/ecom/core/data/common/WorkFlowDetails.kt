/*
 * Describes a workflow parsed by Gson: type and state strings plus optional data, which is null
 * when absent.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WorkFlowDetails(
    @SerializedName("workflow_type")
    var workflowType: String,
    @SerializedName("workflow_state")
    var workflowState: String,
    @SerializedName("data")
    var workFlowData: WorkFlowData?
) {
    /**
     * Plain string constants in two groups; because the fields are free strings, Gson accepts
     * values outside these sets.
     */
    companion object {
        const val ASSIGNED = "ASSIGNED"
        const val PENDING_FREEZE = "PENDING_FREEZE"
        const val PENDING_STATUS_UPDATE = "PENDING_STATUS_UPDATE"
        const val FROZEN = "FROZEN"

        const val LMA = "LMA"
        const val REGULAR = "REGULAR"
    }
}
