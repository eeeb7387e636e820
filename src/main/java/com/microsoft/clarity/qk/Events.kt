// EventBus events of the e-commerce screens (posted and subscribed by their class).
package com.microsoft.clarity.qk

/** A doorstep payment's status for an order (the same event as events.PaymentStatusEvent). */
typealias a = events.PaymentStatusEvent

/** The seller's orders should be fetched again. */
class b

/** A screen was opened (ScreenOpenedEvent). */
class c

/** A screen was closed (ScreenClosedEvent). */
class d

/** A flow step finished; the home screen refreshes. */
class e

/** Something failed that the screen reports with a toast. */
class f
