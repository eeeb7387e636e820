package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.c
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

/**
 * Posts the reject body via submitDataOnAcceptButton; exceptions are not caught here.
 */
suspend fun submitRejectCall(body: RequestBody): CommonNetworkClasses.OnAcceptButtonData {
    return h.s().submitDataOnAcceptButton(c.B().w0(), body)
}
