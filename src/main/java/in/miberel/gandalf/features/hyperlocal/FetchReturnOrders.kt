/*
 * Exposes the return-order request as a suspend call, returning its result unchanged.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h

suspend fun fetchReturnOrders() = h.s().getReturnOrders()
