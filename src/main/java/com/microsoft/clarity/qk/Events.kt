// EventBus events of the e-commerce screens (posted and subscribed by their class).
package com.microsoft.clarity.qk

/** The seller's orders should be fetched again. */
class b

/** A screen was opened (ScreenOpenedEvent). */
class ScreenOpenedEvent

/** A screen was closed (ScreenClosedEvent). */
class ScreenClosedEvent

/** A flow step finished; the home screen refreshes. */
class ScanStartedEvent

/** Something failed that the screen reports with a toast. */
class f
