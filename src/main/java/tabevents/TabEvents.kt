// EventBus events for the e-commerce home tabs.
package tabevents

class ClearInProgressTabEvent
class ClearRejectedTabEvent
class ClearCompletedTabEvent
class RefreshInProgressTabEvent
class RefreshRejectedTabEvent
class RefreshCompletedTabEvent
