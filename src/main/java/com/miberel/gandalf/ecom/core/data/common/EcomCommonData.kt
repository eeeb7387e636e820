/*
 * Wraps a message with optional cash and workflow details, mapped by Gson. There is no no-arg
 * constructor, so a missing message key can leave it null.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomCommonData(
    @SerializedName("message")
    var message: String,
    @SerializedName("cash_details")
    var cashDetailsData: EcomCashDetailsData?,
    @SerializedName("workflow_details")
    var workFlowDetails: WorkFlowDetails?
)
