/*
 * Sends the request body to markInterestInSlotVertical and returns its common response bean
 * without any checks or mapping.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

internal suspend fun markInterestedResponse(params: RequestBody): CommonNetworkClasses.ResponseBean =
    f.a.v().markInterestInSlotVertical(params)
