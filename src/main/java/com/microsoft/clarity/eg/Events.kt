// EventBus events the e-commerce home posts to its order tabs (posted and subscribed by their class).
package com.microsoft.clarity.eg

import com.microsoft.clarity.events.MessageEvent

/** Rejected tab: the stored orders were wiped; load them again (ResetOrdersEvent). */
class a

/** Rejected tab: redraw the shown orders (RefreshOrdersEvent). */
class b

/** In-progress tab: the stored orders were wiped; clear the list. */
class c

/** In-progress tab: load the orders from the database again. */
class d

/** Completed tab: the stored orders were wiped; it reloads on any MessageEvent. */
class e : MessageEvent()

/** Completed tab: load the orders from the database again. */
class f : MessageEvent()
