/*
 * Loads one order by id through h.s().getSingleOrder, passing RiderPreferences.B().w0() together
 * with the order id, and returns the server's single-order data unchanged.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses

suspend fun fetchSingleOrderData(orderId: String): CommonNetworkClasses.SingleOrderDataFromServer {
    return h.s().getSingleOrder(RiderPreferences.B().w0(), orderId)
}
