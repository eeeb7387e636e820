package com.microsoft.clarity.Mk

/**
 * Bus event: the backend pushed a change of the rider's return-to-seller orders, so the returns
 * list fetches them again; [a] is the RTS order id, [b] is 0 while that push is not yet acknowledged.
 */
class RtsOrdersPushEvent(private val rtsOrderId: Int, private val ackState: Int) {
    fun a(): Int = rtsOrderId
    fun b(): Int = ackState
}
