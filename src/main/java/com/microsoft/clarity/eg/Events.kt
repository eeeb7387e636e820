// EventBus events the e-commerce home posts to its order tabs (posted and subscribed by their class).
package com.microsoft.clarity.eg

import com.microsoft.clarity.events.MessageEvent

/** Completed tab: the stored orders were wiped; it reloads on any MessageEvent. */
class a : MessageEvent()

/** Completed tab: load the orders from the database again. */
class b : MessageEvent()

/** In-progress tab: the stored orders were wiped; clear the list. */
class c

/** In-progress tab: load the orders from the database again. */
class d

/** Rejected tab: the stored orders were wiped; redraw the shown orders (RefreshOrdersEvent). */
class RefreshOrdersEvent

/** Rejected tab: load the orders from the database again (ResetOrdersEvent). */
class ResetOrdersEvent
