/*
 * Keeps the map state for a home screen: demand data fetched from the network goes out through a
 * StateFlow, and pickup and drop markers built from stored orders go out through LiveData.
 * getDemandData guards its fetch with two preference checks, an expiry time and the running job,
 * so only one request runs at a time and a result is reused until cacheExpiry passes.
 * setMapStateToEmpty cancels that job and clears the expiry, so the next call fetches again.
 * getOrderMapDataFromDB, also reached through refreshMarkers, rebuilds the whole order marker list
 * from the database on each call.
 */
package `in`.miberel.gandalf.features.common.home_v3.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.Tm.h as NetworkRepositoryProvider
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.home_v3.map.model.MapMarkerData
import `in`.miberel.gandalf.features.common.home_v3.map.model.StoreData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.models.PickupDropLocationMarker
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import com.microsoft.clarity.an.SingleLiveEvent as SettingsNavigator
import com.microsoft.clarity.wj.HomeMapState as MapState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The crashlytics instance is used only to log orders whose seller or customer coordinates fail
 * their checks; those orders are left off the map without raising an error.
 */
class HomeMapViewModel(val crashlytics: FirebaseCrashlytics): ViewModel() {

    private val mapCache = SettingsNavigator<Any>()
    private val mutableState = MutableStateFlow<MapState>(MapState.b)

    var demandMarkers = ArrayList<PickupDropLocationMarker>()
    var sellerMarkers = ArrayList<PickupDropLocationMarker>()
    var dropMarkers = ArrayList<PickupDropLocationMarker>()

    // Demand data is not fetched again before this time (epoch millis)
    var cacheExpiry = 0L

    /**
     * Holds the latest demand request, so a new request is not launched while this one is still
     * active.
     */
    private var demandJob: Job? = null

    val markerData = MapMarkerData()
    val state: StateFlow<MapState> = mutableState
    val markerLiveData = MutableLiveData<ArrayList<PickupDropLocationMarker>>()

    val orderMarkers = MutableLiveData<ArrayList<PickupDropLocationMarker>>()

/**
 * Adds a drop marker only when both customer coordinates pass isNotNullOrNullString and either
 * orderStatus is above 3 or isShowDropLocationDisplay is set. For example, status 2 without the
 * flag adds nothing. A missing dropSequence is stored as -1.
 */
private fun addDropMarker(
        markers: ArrayList<PickupDropLocationMarker>,
        item: OrderDisplayData
    ) {
        if (item.customerDetails.customerLatitude.isNotNullOrNullString() && item.customerDetails.customerLongitude.isNotNullOrNullString()) {
            if (item.orderStatus > 3 || item.isShowDropLocationDisplay) {
                markers.add(
                    PickupDropLocationMarker(
                        item.orderId, item.dropSequence ?: -1, false,
                        location = LatLng(
                            item.customerDetails.customerLatitude.toDouble(),
                            item.customerDetails.customerLongitude.toDouble()
                        ),
                        displayName = item.customerDetails.customerName
                    )
                )

            }
        } else {
            crashlytics.log("MapMarker Customer Details Missing - " + item.orderId)
        }
    }

    private fun addPickupMarker(
        markers: ArrayList<PickupDropLocationMarker>,
        item: OrderDisplayData
    ) {
        // Orders with the same pickupSequence share one pickup marker. An order with no
        // pickupSequence never matches, so it always gets its own marker with sequence -1.
        var sellerMarker = markers.find {
            item.pickupSequence.isNotNull() && it.isPickup && it.sequence == item.pickupSequence
        }

        if (sellerMarker != null) {
            // The shared marker stays picked only while every merged order is picked. One unpicked
            // order turns it to false, and a later picked order never turns it back.
            if (item.isPicked.not() && sellerMarker?.isPicked == true)
                sellerMarker.isPicked = item.isPicked

            val index = markers.indexOf(sellerMarker)
            if(index != -1) {
                markers[index] = sellerMarker
            }
        } else {
            if (item.sellerDetails.sellerLatitude.isNotNullOrNullString() && item.sellerDetails.sellerLongitude.isNotNullOrNullString()) {
                markers.add(
                    PickupDropLocationMarker(
                        item.orderId, item.pickupSequence ?: -1, true,
                        location = LatLng(
                            item.sellerDetails.sellerLatitude.toDouble(),
                            item.sellerDetails.sellerLongitude.toDouble()
                        ), isPicked = (item.isPicked), displayName = item.sellerDetails.sellerName
                    )
                )
            } else {
                crashlytics.log("MapMarker Seller Details Missing - " + item.orderId)
            }
        }
    }

    /**
     * The emit runs in a launched coroutine, so the state changes after this call returns.
     */
    fun disableDemandAreaMarkers() {
        viewModelScope.launch {
            mutableState.emit(MapState.b)
        }
    }

    fun getDemandData(latLng: LatLng, isHDARequired: Boolean) {
        // Returns without fetching when PreferenceStore.b gives true for either key, and leaves
        // cacheExpiry unchanged.
        if(PreferenceStore.b("IS_BACK_TO_HOME_ACTIVE")) return
        if(PreferenceStore.b("IS_FIXED_STORE_MODE_ACTIVE")) return

        // Example: a success at time T with expiryDelta 60000 blocks new requests until T + 60000,
        // while an error blocks them for 300000 ms.
        if(System.currentTimeMillis() > cacheExpiry && demandJob?.isActive != true) {
            demandJob = viewModelScope.launch(Dispatchers.IO) {
                when (val response = enqueueRoutine {
                    NetworkRepositoryProvider.s().getMapDataAsync(latLng.latitude,latLng.longitude,isHDARequired)
                }) {
                    is Result.Success -> {
                        // If setMapStateToEmpty cancelled the job during the request, this throws
                        // CancellationException. No state is then emitted, and the cacheExpiry of
                        // 0 set by the reset is kept.
                        ensureActive()
                        val data = response.data
                        mutableState.emit(MapState.a(data))
                        cacheExpiry = System.currentTimeMillis() + data.expiryDelta
                    }
                    is Result.Error -> {
                        ensureActive()
                        mutableState.emit(MapState.b)
                        cacheExpiry = System.currentTimeMillis() + 300000L
                    }
                }
            }
        }
    }

    fun getOrderMapDataFromDB() {
        if(!featureFlags.isEnabled("LIVE_ORDER_MAP_MARKERS_ENABLED"))
            return

        // Runs on viewModelScope's main dispatcher, which allows the result to be assigned through
        // value.
        viewModelScope.launch {
            val orders = BaseActivity.getDatabase().getOrderDisplayDataList()
            val markers = arrayListOf<PickupDropLocationMarker>()
            orders.forEach { order ->
                if (order.isTriporder.not() && order.isOrderAccepted) {
                    addPickupMarker(markers, order)
                    addDropMarker(markers, order)
                }
            }
            // A fresh list replaces the previous one, so markers for orders no longer in the
            // database disappear.
            orderMarkers.value = markers
        }
    }

    private val storeDataList = ArrayList<StoreData>()

    fun getMapStates(): StateFlow<MapState> = state

    /** The fixed stores drawn on the map so far. */
    fun getStoreDataList(): ArrayList<StoreData> = storeDataList

    fun getMapMarkerData(): MapMarkerData = markerData

    /** Redraws the order markers from the stored orders. */
    fun refreshMarkers() = getOrderMapDataFromDB()

    fun setMapStateToEmpty() {
        // Cancelling first keeps a fetch already in flight from emitting after the reset. Setting
        // the expiry to 0 lets the next getDemandData call fetch at once.
        demandJob?.cancel()
        demandJob = null
        cacheExpiry = 0L
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.emit(MapState.b)
        }
    }

}
