package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * message is non-null with no default; both detail objects may be null.
 */
@Keep
data class EcomCommonData(
    @c("message")
    var message: String,
    @c("cash_details")
    var cashDetailsData: EcomCashDetailsData?,
    @c("workflow_details")
    var workFlowDetails: WorkFlowDetails?
)
