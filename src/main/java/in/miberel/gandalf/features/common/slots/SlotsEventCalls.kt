package `in`.miberel.gandalf.features.common.slots

// The forms in which the slot screens send their events; each hands on to NewSlotsViewModelEvents.

fun NewSlotsViewModel.sendEvent(eventName: String) = sendAvailableSlotsActionEvent(eventName)

/** Null values are sent as "NA". */
fun NewSlotsViewModel.sendEventWithParams(eventName: String, params: Map<String, Any?>) =
    sendAvailableSlotsActionEvent(eventName, params)

/** Null values are sent as "NA". */
fun NewSlotsViewModel.sendAvailableSlotsActionEvent(eventName: String, params: Map<String, Any?>) =
    sendAvailableSlotsActionEvent(eventName, HashMap<String, Any>(params.mapValues { it.value ?: "NA" }))

/** Null values are sent as "NA". */
fun NewSlotsViewModel.trackEvent(eventName: String, params: Map<String, Any?>) =
    sendSlotsGenericEvent(eventName, HashMap<String, Any>(params.mapValues { it.value ?: "NA" }))

fun NewSlotsViewModel.sendSlotsEvent(eventName: String) = sendSlotsGenericEvent(eventName, HashMap())

fun sendSlotsGenericEvent(sharedViewModel: NewSlotsViewModel, eventName: String, eventProperties: Map<String, Any>) =
    sharedViewModel.sendSlotsGenericEvent(eventName, HashMap(eventProperties))

fun sendLocationSearchActionEvent(sharedViewModel: NewSlotsViewModel, eventName: String, params: Map<String, Any>) =
    sharedViewModel.sendLocationSearchActionEvent(eventName, HashMap(params))

/** The place-source params of a pick made through the platform geocoder. */
fun buildGeocoderParams(dataSource: String, geocoderErrorMessage: String): LinkedHashMap<String, String> =
    buildPlacesParams(dataSource, geocoderErrorMessage = geocoderErrorMessage)

@JvmName("sendAvailableSlotsActionEventFor")
fun sendAvailableSlotsActionEvent(sharedViewModel: NewSlotsViewModel, eventName: String, params: Map<String, Any?>) =
    sharedViewModel.sendAvailableSlotsActionEvent(eventName, params)
