package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.c
import `in`.miberel.gandalf.dom.CommonNetworkClasses

/**
 * Suspends until the order is returned; exceptions reach the caller uncaught.
 */
suspend fun fetchSingleOrderData(orderId: String): CommonNetworkClasses.SingleOrderDataFromServer {
    return h.s().getSingleOrder(c.B().w0(), orderId)
}
