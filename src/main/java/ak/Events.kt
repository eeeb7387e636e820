package ak

/** The rejected orders were updated. */
class OrdersUpdatedEvent

typealias RefreshEvent = events.RefreshEvent
