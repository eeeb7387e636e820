// EventBus events of the e-commerce home screen.
package homeevents

typealias RefreshHomeEvent = events.RefreshHomeEvent
typealias RefreshListEvent = events.RefreshListEvent

/** Orders changed on the server (an MQTT message said so). */
class MqttOrdersUpdateEvent

/** Every order tab should be refreshed. */
class RefreshAllTabsEvent

/** Location updates should be started. */
class StartLocationUpdatesEvent
