package pickupevents

/** A reverse pickup was completed. */
class PickupCompletedEvent
