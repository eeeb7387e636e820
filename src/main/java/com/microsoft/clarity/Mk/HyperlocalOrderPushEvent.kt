package com.microsoft.clarity.Mk

/** Bus event: the backend pushed (FCM) a change of one hyperlocal order; [a] is its order id. */
class HyperlocalOrderPushEvent(private val orderId: String?) {
    fun a(): String? = orderId
}
