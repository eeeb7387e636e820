package com.microsoft.clarity.Cn

import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes

/** The call details of an NC call as they arrive by push; the NC sheets observe them. */
object NcCallDetails {
    private val callDetails = SingleLiveEvent<CallDetailsNCRes?>()

    @JvmStatic fun a(): SingleLiveEvent<CallDetailsNCRes?> = callDetails
}
