/*
 * Sends a reject body through h.s().submitDataOnAcceptButton with RiderPreferences.B().w0() and
 * returns the server's OnAcceptButtonData response.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

suspend fun submitRejectCall(body: RequestBody): CommonNetworkClasses.OnAcceptButtonData {
    return h.s().submitDataOnAcceptButton(RiderPreferences.B().w0(), body)
}
