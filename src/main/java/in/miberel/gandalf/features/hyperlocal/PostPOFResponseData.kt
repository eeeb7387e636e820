/*
 * Forwards a prepared request body to postPOFResponse and returns its ResponseBean as received.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

suspend fun postPOFResponseData(body: RequestBody): CommonNetworkClasses.ResponseBean {
    return h.a.s().postPOFResponse(body)
}
