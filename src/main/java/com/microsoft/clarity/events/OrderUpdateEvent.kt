package com.microsoft.clarity.events

/** EventBus event: the server changed this order (posted from its push message). */
class OrderUpdateEvent(val orderId: String?)
