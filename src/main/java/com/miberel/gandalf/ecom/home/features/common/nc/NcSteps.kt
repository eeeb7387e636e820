/*
 * States of the NC flow; NcBSDialog keeps the current one in its view model and branches on it.
 */
package com.miberel.gandalf.ecom.home.features.common.nc

enum class NcSteps {
    INITIAL_STAGE,
    FIRST_CALL_LOG_DIRECT_CALL,
    SECOND_CALL_LOG_DIRECT_CALL,
    CALL_LOG_MASKED_CALL,
    INITIATE_IVR,
    WAIT_FOR_IVR_RESPONSE,
    IVR_CUSTOMER_AVAILABLE,
    MARK_NC,
    IVR_CUSTOMER_NOT_AVAILABLE,
    PLEASE_TRY_LATER,
    CALL_IN_PROGRESS,
}
