/*
 * Holds the slot screens' state and runs their backend and Room calls in viewModelScope,
 * publishing each result to LiveData. Filters are plain fields read when a call starts, so a
 * filter must be set before the call that uses it. Booking and cancelling hand the affected slots
 * to alarm workers as JSON, then reload the booked slots. Booked slots are replaced wholesale in
 * RoomDb and read back from it when the backend call fails. Several calls keep their error message
 * in recentPlaceAddresses, and different operations use different loading flags.
 */
package `in`.miberel.gandalf.features.common.slots

import android.app.Application
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.microsoft.clarity.event.OneShotLiveData
import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.slots.markInterested as requestMarkInterested
import `in`.miberel.gandalf.features.common.slots.models.CancelledSlotData
import `in`.miberel.gandalf.features.common.slots.models.MultipleSlotResponse
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDetails
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDetailsMetaData
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import `in`.miberel.gandalf.features.common.slots.models.SlotOptionsInfo
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalDetails
import `in`.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.common.slots.workers.SetPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.supply.feecollection.data.structure.OnBoardingFeeCollectionErrorResponse.Companion.getState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * The aggregate's counts, plus the date of the filter the aggregate was fetched for.
 */
class SlotAggregateMetaState : MutableLiveData<SlotAggregateDetailsMetaData?>() {
    /**
     * Defaults to a fresh SlotFilter's date; refreshSlots overwrites it just before setting the
     * counts, so an observer reading date sees the date those counts belong to.
     */
    var date: String = SlotFilter().date
}

/**
 * The state shared by the slot screens of one activity: the filters, the available slots from the
 * core backend, the slot options, the places picked, the booking and cancelling of slots, and the
 * rider's booked slots. Booked slots, slot options and picked places are kept in RoomDb.
 */
class NewSlotsViewModel(application: Application) : AndroidViewModel(application) {

    private val gson = Gson()
    /**
     * Lazy, so the database singleton is first fetched by the first call that needs it, not at
     * construction.
     */
    private val roomDb: RoomDb by lazy { RoomDb.getInstance() }

    /**
     * defaultFilter drives the available-slots request; currentFilter only supplies date and
     * coordinates for reporting-location details.
     */
    private var defaultFilter = SlotFilter()
    private var currentFilter = SlotFilter()

    /** The vertical whose details are shown, when the details screen gets no id argument. */
    var searchQuery: String = ""
        private set

    /** True when the vertical shown was picked from the grid. */
    var isPendingSelection: Boolean = false
        private set

    val slotAggregateMetaData = SlotAggregateMetaState()
    val slotsAggregate = MutableLiveData<SlotAggregateDetails?>()
    /**
     * Loading flags by operation: stateLoading for the slot list, loadingState for vertical
     * details, booking and booked slots, and loading (below) for cancels.
     */
    val stateLoading = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean?>()
    val slotOptionsLiveData = MutableLiveData<Boolean>()
    val slotOptionsInfo = MutableLiveData<SlotOptionsInfo?>()
    /**
     * The same LiveData as slotOptionsInfo, exposed read-only.
     */
    val verticalGridOptionsInfo: LiveData<SlotOptionsInfo?> get() = slotOptionsInfo

    val currentPlaceAddress = MutableLiveData<SlotPlaceAddress?>()
    /**
     * The same object as currentPlaceAddress, so writes under either name reach the same
     * observers.
     */
    val defaultAddress: MutableLiveData<SlotPlaceAddress?> get() = currentPlaceAddress
    val placeAddressSubmission = MutableLiveData<SlotPlaceAddress?>()
    val savedAddresses = MutableLiveData<List<SlotPlaceAddress>?>()
    val recentAddressList = MutableLiveData<List<SlotPlaceAddress>?>()
    /** The last error message of a slot call. */
    val recentPlaceAddresses = MutableLiveData<String?>()
    val addressSelection = MutableLiveData<String>()

    val selectedReportingLocation = MutableLiveData<SlotReportingLocation?>()
    val reportingLocationList = MutableLiveData<Boolean>()
    val slotVerticalDetails = MutableLiveData<SlotVerticalDetails?>()
    val slotVerticalDetails2: LiveData<SlotVerticalDetails?> get() = slotVerticalDetails
    /** True when the vertical's redirect should be opened. */
    val actionEvent = MutableLiveData<Boolean>()

    val multipleBookingResult = OneShotLiveData<MultipleSlotResponse?>()
    val onBoardingFeePending = OneShotLiveData<Boolean?>()
    val cancelSlotResult = OneShotLiveData<CancelledSlotData?>()
    val bookedSlots = MutableLiveData<List<SlotReportingLocation>>()

    val deepLink = MutableLiveData<Intent?>()
    val toolbarTitle = MutableLiveData<String>()

    fun getDefaultFilter(): SlotFilter = defaultFilter
    fun setDefaultFilter(filter: SlotFilter) { defaultFilter = filter }
    fun getCurrentFilter(): SlotFilter = currentFilter
    fun setCurrentFilter(filter: SlotFilter) { currentFilter = filter }

    /**
     * The JvmName avoids a JVM signature clash with the getter Kotlin generates for the
     * slotAggregateMetaData property.
     */
    @JvmName("slotAggregateMetaDataState")
    fun getSlotAggregateMetaData(): SlotAggregateMetaState = slotAggregateMetaData
    fun getSlotOptionsInfo(): LiveData<SlotOptionsInfo?> = slotOptionsInfo

    fun setSearchQuery(query: String) { searchQuery = query }
    /**
     * Writes the same field as setSearchQuery; whichever is called last wins.
     */
    fun setSelectedVerticalId(id: String) { searchQuery = id }
    fun setIsGridVertical(isGrid: Boolean) { isPendingSelection = isGrid }

    /**
     * Serialises a map or model to a JSON request body with Gson.
     */
    private fun json(body: Any): RequestBody = gson.toJson(body).toRequestBody("application/json".toMediaType())

    /** Fetches the available slots for the applied filter, and the slot options when none are loaded. */
    fun refreshSlots() {
        // Taken before launch, so a filter set while the request runs only affects the next
        // refresh.
        val filter = defaultFilter
        viewModelScope.launch {
            stateLoading.value = true
            // Awaited, so on the first refresh the slot request waits for the options; once
            // options are loaded, later refreshes skip this step.
            if (slotOptionsInfo.value == null) loadSlotOptions()
            when (val result = enqueueRoutine { f.a.v().fetchAvailableSlots(json(filter)) }) {
                is Result.Success -> {
                    val details = result.data.slotAggregateDetails
                    // date is set before value, so observers triggered by value already see the
                    // matching date.
                    slotAggregateMetaData.date = filter.date
                    slotAggregateMetaData.value = details.slotAggregateDetailsMetaData
                    slotsAggregate.value = details
                }
                is Result.Error -> {
                    // On failure the slot list becomes null, while the meta counts keep their last
                    // value.
                    recentPlaceAddresses.value = result.errorMessage
                    slotsAggregate.value = null
                }
            }
            stateLoading.value = false
        }
    }

    fun fetchAvailableSlotsDefault() = refreshSlots()

    /** Without a location fix: the slots of the filter as it is, and the places saved before. */
    fun fetchSlotsFallback() {
        // Both calls launch their own coroutines, so the saved-places read and the slot refresh
        // finish in no fixed order.
        fetchSavedAddresses()
        refreshSlots()
    }

    /** The stored slot options, else the backend's, which are then stored. */
    private suspend fun loadSlotOptions() {
        // The Room read runs on IO; the LiveData is then set back on viewModelScope's main
        // dispatcher.
        val stored = withContext(Dispatchers.IO) { roomDb.getSlotItemDao().getSlotOptionsInfo() }
        if (stored != null) {
            slotOptionsInfo.value = stored
            // Stored options older than two hours are fetched again in the background.
            FetchSlotOptionsWorker.enqueueWork()
            return
        }
        // Reached only when nothing is stored; a failed fetch leaves slotOptionsInfo null, so the
        // next refreshSlots tries again.
        val result = enqueueRoutine { getUpdatedSlotOptionsInfoResponse() }
        if (result is Result.Success) {
            val options = result.data
            // The fetch time is stored together with the options.
            options.timestamp = System.currentTimeMillis()
            withContext(Dispatchers.IO) { roomDb.getSlotItemDao().insertAll(options) }
            slotOptionsInfo.value = options
        }
    }

    fun clearAddressState() {
        // Clears both the submitted place and the last error, so screens observing them stop
        // holding stale values.
        placeAddressSubmission.value = null
        recentPlaceAddresses.value = null
    }

    fun fetchSavedAddresses() {
        viewModelScope.launch {
            savedAddresses.value = withContext(Dispatchers.IO) { roomDb.getSlotVerticalDao().getRecentPlaces(1) }
        }
    }

    fun fetchRecentSlotPlaceAddress(limit: Int) {
        viewModelScope.launch {
            recentAddressList.value = withContext(Dispatchers.IO) { roomDb.getSlotVerticalDao().getRecentPlaces(limit) }
        }
    }

    fun saveAddressInRecents(address: SlotPlaceAddress) {
        // Runs on its own IO coroutine; callers get no signal when the insert is done.
        viewModelScope.launch(Dispatchers.IO) { roomDb.getSlotVerticalDao().insert(address) }
    }

    /** The address of [location] from the platform geocoder, or null when it has none. */
    private suspend fun geocode(location: Location): SlotPlaceAddress? = withContext(Dispatchers.IO) {
        // The id is the coordinates joined by a comma, e.g. "12.9,77.5", so the same fix always
        // gives the same id. Any geocoder exception becomes null with its message posted;
        // postValue is used because this block runs on IO.
        try {
            // The blocking, list-returning getFromLocation is deprecated on newer API levels;
            // because it blocks, the call runs on the IO dispatcher.
            @Suppress("DEPRECATION")
            Geocoder(getApplication(), Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
                ?.let { found ->
                    SlotPlaceAddress(
                        id = "${location.latitude},${location.longitude}",
                        name = found.featureName.orEmpty(),
                        addressText = found.getAddressLine(0).orEmpty(),
                        latitude = location.latitude,
                        longitude = location.longitude,
                        city = found.locality.orEmpty(),
                    )
                }
        } catch (e: Exception) {
            recentPlaceAddresses.postValue(e.message)
            null
        }
    }

    /** Resolves the address of [location] into the address the slots screen shows. */
    fun fetchAddressForLocation(location: Location) {
        // A failed lookup leaves the shown address unchanged.
        viewModelScope.launch { geocode(location)?.let { currentPlaceAddress.value = it } }
    }

    /** Resolves the address of [location] into the place being picked (attempt [attempt]). */
    fun fetchGeocodeDataFromLocation(location: Location, attempt: Int) {
        // Unlike fetchAddressForLocation, a failed lookup sets the address to null.
        viewModelScope.launch { currentPlaceAddress.value = geocode(location) }
    }

    /** Picks the address of [location]: shown, saved in recents, submitted, with [params] logged. */
    fun fetchAndSubmitGeocodeDataDefault(location: Location, params: Map<String, String>) {
        viewModelScope.launch {
            val address = geocode(location)
            // Copied so the caller's map is not changed, e.g. {source=gps} is sent as {source=gps,
            // status=failed} when the lookup fails.
            val eventParams = HashMap<String, Any>(params)
            eventParams["status"] = if (address != null) "success" else "failed"
            // The event is sent whether or not the lookup worked; only a found address is shown,
            // queued for saving and then submitted.
            sendLocationSearchActionEvent("new_slots_location_current_location_submit", eventParams)
            if (address != null) {
                currentPlaceAddress.value = address
                saveAddressInRecents(address)
                placeAddressSubmission.value = address
            }
        }
    }

    fun fetchReportingLocationDetails(locationId: String) {
        // Uses currentFilter, not defaultFilter, read before launch.
        val filter = currentFilter
        viewModelScope.launch {
            // slotOptionsLiveData serves as this call's loading flag.
            slotOptionsLiveData.value = true
            val body = mapOf(
                "reporting_location_id" to locationId,
                "date" to filter.date,
                "latitude" to filter.latitude,
                "longitude" to filter.longitude,
            )
            val result = enqueueRoutine { fetchReportingLocationDetailsResponse(json(body)) }
            // A failure, or a success without the nested location, sets null; the error message is
            // not kept.
            selectedReportingLocation.value =
                (result as? Result.Success)?.data?.data?.slotReportingLocation
            slotOptionsLiveData.value = false
        }
    }

    /** The vertical [id]'s details from the backend, or null with the error kept. */
    suspend fun fetchSlotVerticalDetailsAsync(id: String): SlotVerticalDetails? =
        when (val result = enqueueRoutine { fetchSlotVerticalDetailsResponse(json(mapOf("id" to id))) }) {
            is Result.Success -> result.data.slotVerticalDetails
            is Result.Error -> {
                // Sets value directly, so this suspend function has to be called on the main
                // thread, as fetchSlotVerticalDetails does through viewModelScope.
                recentPlaceAddresses.value = result.errorMessage
                null
            }
        }

    fun fetchSlotVerticalDetails(id: String) {
        viewModelScope.launch {
            loadingState.value = true
            // On failure the details become null, clearing the vertical that was shown.
            slotVerticalDetails.value = fetchSlotVerticalDetailsAsync(id)
            loadingState.value = false
        }
    }

    fun markInterested(id: String) {
        viewModelScope.launch {
            loadingState.value = true
            // requestMarkInterested is the package-level markInterested imported under another
            // name, so this is not a recursive call.
            requestMarkInterested(id)
        }
    }

    /**
     * Books the slots [slotIds]. The answer goes to multipleBookingResult; the slots booked are
     * stored with the rider's booked slots and get their duty alarms. A refusal for an unpaid
     * onboarding fee (its meta holds pending_onboarding_fee) is told through onBoardingFeePending.
     */
    fun bookAvailableSlots(slotIds: List<String>) {
        viewModelScope.launch {
            loadingState.value = true
            when (val result = enqueueRoutine { f.a.v().bookAvailableSlots(json(mapOf("slot_ids" to slotIds))) }) {
                is Result.Success -> {
                    val booked = result.data.slotData
                    if (!booked.isNullOrEmpty()) {
                        SetPendingSlotAlarmsWorker.enqueueForList(getApplication(), gson.toJson(booked), true)
                    }
                    // Awaited before the result is published, so a screen reacting to
                    // multipleBookingResult already has the new booked list.
                    fetchMyBookedSlotsNow()
                    multipleBookingResult.value = result.data
                }
                is Result.Error -> {
                    // A null meta state counts as no pending fee; a result is published either
                    // way, carrying only the error message.
                    if (result.meta.getState()?.pendingOnBoardingFee == true) onBoardingFeePending.value = true
                    multipleBookingResult.value = MultipleSlotResponse().apply { message = result.errorMessage }
                }
            }
            loadingState.value = false
        }
    }

    fun cancelSlot(slot: SlotItemData) {
        viewModelScope.launch { cancelSlotNow(slot) }
    }

    fun cancelSlots(slots: List<SlotItemData>) {
        viewModelScope.launch { slots.forEach { cancelSlotNow(it) } }
    }

    /**
     * Runs in the caller's coroutine, so cancelSlots cancels one slot after another, each waiting
     * for the previous cancel's booked-slot reload.
     */
    private suspend fun cancelSlotNow(slot: SlotItemData) {
        loading.value = true
        when (val result = enqueueRoutine { f.a.v().cancelBookedSlot(slot.slotId.toString()) }) {
            is Result.Success -> {
                // The answer may carry a list or a single slot; the list wins when present, and an
                // answer with neither schedules no alarm work.
                val cancelled = result.data.slotList ?: listOfNotNull(result.data.slotData)
                if (cancelled.isNotEmpty()) {
                    CancelPendingSlotAlarmsWorker.enqueue(getApplication(), gson.toJson(cancelled), 3)
                }
                // The booked-slot reload is awaited, while refreshSlots only launches its own
                // coroutine, so the available slots may still be loading when cancelSlotResult is
                // set.
                fetchMyBookedSlotsNow()
                refreshSlots()
                cancelSlotResult.value = result.data
            }
            is Result.Error -> cancelSlotResult.value = CancelledSlotData(message = result.errorMessage)
        }
        // Reset after each slot, so during cancelSlots the flag turns off and on again between
        // slots.
        loading.value = false
    }

    /** Lists the rider's booked slots from the backend, keeping them in RoomDb; the stored ones when offline. */
    fun fetchMyBookedSlots() {
        viewModelScope.launch {
            loadingState.value = true
            fetchMyBookedSlotsNow()
            loadingState.value = false
        }
    }

    private suspend fun fetchMyBookedSlotsNow() {
        // The offline fallback reads the same table, so it shows the list stored by the last
        // successful fetch.
        val dao = roomDb.getBookedSlotDao()
        // Requests page 1 only.
        when (val result = enqueueRoutine { fetchMyBookedSlotsResponse(json(mapOf("page_no" to 1))) }) {
            is Result.Success -> {
                val locations = result.data.bookedSlotsReportingLocations
                withContext(Dispatchers.IO) {
                    // Delete then insert replaces the stored list, so slots no longer booked do
                    // not linger in it.
                    dao.deleteAll()
                    dao.insertAll(locations)
                }
                bookedSlots.value = locations
            }
            is Result.Error -> {
                recentPlaceAddresses.value = result.errorMessage
                // The error is kept and the stored list is shown in place of the backend's.
                bookedSlots.value = withContext(Dispatchers.IO) { dao.getBookedSlots(null) }
            }
        }
    }
}
