package `in`.miberel.gandalf.features.common.slots

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.microsoft.clarity.ti.PreferenceStore
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDetailsMetaData
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds place-source related params used across event builders.
 *
 * - placesErrorMessage: error from the Places API lookup
 * - geocoderErrorMessage: error from the Geocoder lookup
 */
fun buildPlacesParams(
    dataSource: String,
    placesErrorMessage: String = "NA",
    geocoderErrorMessage: String = "NA",
): LinkedHashMap<String, String> {
    // The linked map keeps insertion order, so these keys always come out in the order written.
    return linkedMapOf(
        "place_data_source" to dataSource,
        "places_api_error_message" to placesErrorMessage.orNotAvailable(),
        "geocoder_error_message" to geocoderErrorMessage.orNotAvailable(),
    )
}

/**
 * Builds current-location params from the provided [address].
 * Falls back to NA/defaults when [address] is null.
 */
fun buildCurrentLocationParams(address: SlotPlaceAddress?): LinkedHashMap<String, String> {
    // With no address, the id "0.0,0.0" matches the 0.0 latitude and longitude fallbacks below,
    // and -1 marks an unknown access time.
    val locationId = address?.id ?: "0.0,0.0"
    val accessedTime = address?.accessedTime ?: -1L
    val addressText = address?.addressText.orNotAvailable()
    val latitude = address?.latitude ?: 0.0
    val longitude = address?.longitude ?: 0.0
    return linkedMapOf(
        "current_location_selection_id" to locationId,
        "current_location_selection_time" to accessedTime.toString(),
        "current_location_selection_address" to addressText,
        "current_location_selection_latitude" to latitude.toString(),
        "current_location_selection_longitude" to longitude.toString(),
    )
}

/**
 * Sends slots availability action events with aggregate counts and an onboarding flag.
 * Add event-specific fields via [customMap].
 */
fun NewSlotsViewModel.sendAvailableSlotsActionEvent(
    eventName: String,
    customMap: HashMap<String, Any> = LinkedHashMap(),
) {
    // The caller's map is filled in later on an IO thread, so the caller should not reuse or
    // change it after this call.
    viewModelScope.launch(Dispatchers.IO) {
        // The aggregate is read when the coroutine runs, not at call time. With no value yet, the
        // counts come from a default SlotAggregateDetailsMetaData.
        val (availableSlotsCount, favSlotsCount, gridVerticalsCount) = slotAggregateMetaData.value
            ?: SlotAggregateDetailsMetaData()
        val params = mapOf(
            "no_of_unique_available_slots_displayed" to availableSlotsCount,
            "no_of_unique_fav_slots_displayed" to favSlotsCount,
            "no_of_unique_grid_verticals_displayed" to gridVerticalsCount,
            "onboarding_flow" to !PreferenceStore.a_4.c("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true),
        )
        // Shared counts replace any caller entries with the same keys.
        customMap.putAll(params)
        // Errors from sending are caught and dropped here, so the event is simply lost.
        try {
            Analytics.logEvent(eventName, customMap)
        } catch (e: Exception) {
        }
    }
}

/**
 * Sends location search/select events, merging current-location params with [customMap].
 */
fun NewSlotsViewModel.sendLocationSearchActionEvent(
    eventName: String,
    customMap: HashMap<String, Any>,
) {
    viewModelScope.launch(Dispatchers.IO) {
        val address = currentPlaceAddress.value
        val params = buildCurrentLocationParams(address)
        // Location params replace any caller entries with the same "current_location_selection_"
        // keys.
        customMap.putAll(params)
        Analytics.logEvent(eventName, customMap)
    }
}

/**
 * Sends a generic slots event with an onboarding flag plus any fields from [customMap].
 */
fun NewSlotsViewModel.sendSlotsGenericEvent(
    eventName: String,
    customMap: HashMap<String, Any>,
) {
    viewModelScope.launch(Dispatchers.IO) {
        // The caller's map is changed in place, and any "onboarding_flow" it already set is
        // replaced.
        val params = customMap.apply {
            put("onboarding_flow", !PreferenceStore.a_4.c("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true))
        }
        Analytics.logEvent(eventName, params)
    }
}
