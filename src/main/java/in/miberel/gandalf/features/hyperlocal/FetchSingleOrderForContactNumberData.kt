/*
 * Makes exactly the same getSingleOrder call as fetchSingleOrderData, with
 * RiderPreferences.B().w0() and the order id, and returns the server's single-order data as is.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses

suspend fun fetchSingleOrderForContactNumberData(orderId : String): CommonNetworkClasses.SingleOrderDataFromServer {
    return h.s().getSingleOrder(RiderPreferences.B().w0(), orderId
    )
}
