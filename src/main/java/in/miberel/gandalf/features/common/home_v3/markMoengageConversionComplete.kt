/*
 * Forwards a request body built by the caller to mark the rider's conversion complete, and returns
 * the response bean unchanged.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

internal suspend fun markMoengageConversionComplete(
    body: RequestBody,
): CommonNetworkClasses.ResponseBean = f.a.v().markRiderMoengageConversionComplete(body)
