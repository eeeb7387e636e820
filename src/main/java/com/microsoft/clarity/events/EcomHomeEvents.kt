package com.microsoft.clarity.events

/** EventBus event for the completed-orders tab: any message makes it reload (eg.a, eg.b, OrdersRefreshedEvent). */
open class MessageEvent

/** EventBus event: the e-commerce home finished refreshing its orders from the server. */
class OrdersRefreshedEvent : MessageEvent()

/** EventBus event for the e-commerce scanner: an order's AWB was updated. */
class AwbUpdatedEvent

/** EventBus event for the e-commerce scanner: a scanned order failed validation. */
class ValidationFailedEvent
