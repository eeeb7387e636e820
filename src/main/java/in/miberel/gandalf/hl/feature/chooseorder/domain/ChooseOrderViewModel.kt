/*
 * Drives the choose-order screen. On creation it gets the rider's location, then asks the order
 * service for eligibility, orders, daily and weekly availability and subscription status, and
 * publishes each part through its own read-only StateFlow. User actions (accept an order or trip,
 * view or extend plans, subscribe) launch coroutines in viewModelScope. Each calls the service,
 * lowers its loading flag and writes the outcome back into those flows. A finished subscribe,
 * whether it succeeds or fails, runs the whole fetch again, and every settled fetch schedules a
 * 15-second timer that shows the refresh control again. lastFetchTimeMillis is shared across
 * fetches and gates forced reloads.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.hl.feature.chooseorder.model.ChooseOrderPlanDetails
import `in`.miberel.gandalf.hl.feature.chooseorder.model.DeliveryItem
import `in`.miberel.gandalf.hl.feature.chooseorder.model.PlanDetails
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Holds only flows and a timestamp. Network work runs in viewModelScope, so pending calls are
 * cancelled when the ViewModel is cleared.
 */
class ChooseOrderViewModel : ViewModel() {

    /**
     * Reset to a default ChooseOrderEligibleStates at the start of every fetch that passes the
     * throttle. Each fetch outcome, and the location failure path, then replaces it with isLoading
     * false.
     */
    private val _eligibilityState = MutableStateFlow(ChooseOrderEligibleStates())
    val eligibilityStateFlow = _eligibilityState.asStateFlow()

    /**
     * Replaced only when a fetch reports the rider eligible, so an ineligible result leaves the
     * previously published list in place.
     */
    private val _ordersData = MutableStateFlow(com.microsoft.clarity.Bm.ChooseOrderListState())
    val ordersDataFlow =_ordersData.asStateFlow()

    /**
     * Wall-clock time of the last finished list request, set on both success and error but not on
     * a location failure. It stays 0 until then, so the first forced fetch always passes the
     * check: now minus 0 is far above 15000.
     */
    var lastFetchTimeMillis = 0L

    // state for subscription
    private val _subscriptionState: MutableStateFlow<ChooseOrderSubscriptionState> = MutableStateFlow(
        ChooseOrderSubscriptionState.ChooseOrderEmptySubscriptionState)
    /**
     * Becomes HasSubscriptionState when a fetch says the rider is subscribed. It goes back to the
     * empty state for unsubscribed results or through dismissTopSheet.
     */
    val subscriptionStateFlow = _subscriptionState.asStateFlow()

    // state for zero orders screen
    private val _zeroOrdersState: MutableStateFlow<ChooseOrderScreenState> = MutableStateFlow(ChooseOrderScreenState.ChooseOrderEmptyScreenState)
    /**
     * Subscribers get the empty state and others get the unsubscribed state. It is upgraded to the
     * zero-orders state once plans load for a rider with no day or week orders left.
     */
    val zeroOrdersStateFlow: StateFlow<ChooseOrderScreenState> = _zeroOrdersState.asStateFlow()


    /**
     * Plans loaded by onDetailsClicked. Null means there is nothing to show, and clearPlans
     * returns it to null.
     */
    private val _subscriptionPlans = MutableStateFlow(null as ChooseOrderPlanDetails?)
    val subscriptionPlansFlow = _subscriptionPlans.asStateFlow()

    /**
     * Plans loaded by onExtendClicked, cleared together with the subscribe plans by clearPlans.
     */
    private val _zeroOrdersPlans = MutableStateFlow(null as ChooseOrderPlanDetails?)
    val zeroOrdersPlansFlow = _zeroOrdersPlans.asStateFlow()

    private val _availableOrders = MutableStateFlow(NumberOfAvailableOrders())
    val availableOrdersFlow = _availableOrders.asStateFlow()


    /**
     * Set to true only when an accept response has isAllotted exactly true.
     */
    private val _acceptSuccess = MutableStateFlow(false)
    val acceptSuccessFlow = _acceptSuccess.asStateFlow()
    /**
     * Message for a failed accept, taken from the error or the response body, with a generic
     * fallback when that is null. clearError resets it to null so an identical later message is
     * emitted again, since a StateFlow skips a value equal to its current one.
     */
    private val _errorMessage = MutableStateFlow(null as String?)
    val errorMessageFlow = _errorMessage.asStateFlow()

    // to show loader for order accept and extend clicks
    private val _isActionLoading = MutableStateFlow(false)
    val isActionLoadingFlow = _isActionLoading.asStateFlow()
    // to show loader while fetching subscription plans
    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow = _isLoading.asStateFlow()

    /**
     * Raised while plans for a rider without remaining orders are loading, and lowered on either
     * outcome.
     */
    private val _isZeroOrdersLoading = MutableStateFlow(false)
    var isZeroOrdersLoadingFlow = _isZeroOrdersLoading.asStateFlow()
        private set

    /**
     * Set true before the zero-order plan request and left true after it on either outcome.
     * subscribeToPlan lowers it.
     */
    private val _isSubscribing= MutableStateFlow(false)
    val isSubscribingFlow = _isSubscribing.asStateFlow()

    /**
     * Starts visible. Each fetch hides it, and startTimer shows it again 15 seconds after the
     * fetch settles.
     */
    private val _isRefreshVisible = MutableStateFlow(true)
    val isRefreshVisibleFlow = _isRefreshVisible.asStateFlow()

    // The screen reads these states and calls these actions under the names below.
    val eligibleState get() = eligibilityStateFlow
    val subscriptionState get() = subscriptionStateFlow
    val bottomSheetState get() = zeroOrdersStateFlow
    val subscribePlanDetails get() = subscriptionPlansFlow
    val extendPlanDetails get() = zeroOrdersPlansFlow
    val orderStats get() = availableOrdersFlow
    val orderLoadedSuccessfully get() = acceptSuccessFlow
    val orderFailedError get() = errorMessageFlow
    val isChecked get() = isLoadingFlow
    val showOverlay get() = isSubscribingFlow
    val isProcessing get() = isZeroOrdersLoadingFlow
    fun onViewDetailsClicked() = onDetailsClicked()
    fun onTopSheetClicked() = onExtendClicked()
    fun onCtaClicked(plan: PlanDetails) = onSubscribeClicked(plan)
    fun onSheetDismissed() = clearPlans()
    fun clearOrderError() = clearError()
    /**
     * Lowers only the accept and extend loader. A request still running will also lower it when it
     * finishes.
     */
    fun resetLoading() { _isActionLoading.value = false }
    fun dismissTopSheet() { _subscriptionState.value = ChooseOrderSubscriptionState.ChooseOrderEmptySubscriptionState }
    /**
     * isForced maps to bypassThrottle, so only forced loads go through the 15-second check.
     */
    fun loadChooseOrders(isForced: Boolean) = fetchChooseOrderDetails(bypassThrottle = isForced)


    /**
     * Runs one unforced fetch on creation, which skips the throttle check.
     */
    init {
        Analytics.logEvent("CHOOSE_ORDER_SCREEN")
        fetchChooseOrderDetails()

    }

    /**
     * The loader is raised on the calling thread before the launch, so the screen sees it at once.
     * The request itself runs on Dispatchers.IO.
     */
    fun onAcceptClicked(deliveryItem: DeliveryItem) {
        _isActionLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // isTrip decides which id is sent: tripId goes to the trip endpoint, id to the
            // single-order one.
            if (deliveryItem.isTrip) {
                Analytics.logEvent("CHOOSE_ORDER_ACCEPT_TRIP")
                onAcceptTripClick(deliveryItem)
            } else {
                Analytics.logEvent("CHOOSE_ORDER_ACCEPT_ORDER")
                onAcceptOrderClick(deliveryItem)
            }
        }
    }

    /**
     * Builds a JSON body from the item's id; for example, an id of 42 gives {"order_id":42}.
     */
    private suspend fun onAcceptOrderClick(deliveryItem: DeliveryItem) {
        val reqBody = JSONObject().apply { put("order_id", deliveryItem.id) }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        // Both branches lower the loader. A success counts only when isAllotted is exactly true,
        // so false or null is reported as a failure, using the server message or the generic text.
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().acceptOrder(reqBody)
        }) {
            is Result.Error -> {
                Analytics.logEvent("CHOOSE_ORDER_ACCEPT_FAILURE")
                _isActionLoading.value = false
                _errorMessage.value =
                    response.errorMessage ?: "Something went wrong, please try again later."
            }

            is Result.Success -> {
                _isActionLoading.value = false
                if (response.data.isAllotted == true) {
                    Analytics.logEvent("CHOOSE_ORDER_ACCEPT_SUCCESS")
                    _acceptSuccess.value = true
                } else {
                    Analytics.logEvent("CHOOSE_ORDER_ACCEPT_FAILURE")
                    _errorMessage.value =
                        response.data.message ?: "Something went wrong, please try again later."
                }
            }
        }
    }

    /**
     * Same handling as onAcceptOrderClick, but keyed by trip_id and sent to acceptTrip.
     */
    private suspend fun onAcceptTripClick(item: DeliveryItem) {
        val reqBody = JSONObject().apply { put("trip_id", item.tripId) }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().acceptTrip(reqBody)
        }) {
            is Result.Error -> {
                Analytics.logEvent("CHOOSE_ORDER_ACCEPT_FAILURE")
                _isActionLoading.value = false
                _errorMessage.value =
                    response.errorMessage ?: "Something went wrong, please try again later."
            }

            is Result.Success -> {
                _isActionLoading.value = false
                if (response.data.isAllotted == true) {
                    Analytics.logEvent("CHOOSE_ORDER_ACCEPT_SUCCESS")
                    _acceptSuccess.value = true
                } else {
                    Analytics.logEvent("CHOOSE_ORDER_ACCEPT_FAILURE")
                    _errorMessage.value =
                        response.data.message ?: "Something went wrong, please try again later."
                }
            }
        }
    }


    /**
     * Runs on viewModelScope's default dispatcher. getChooseOrderSubscriptionPlans lowers
     * _isLoading on either outcome and fills _subscriptionPlans only on success.
     */
    fun onDetailsClicked() {
        _isLoading.value = true
        viewModelScope.launch {
            getChooseOrderSubscriptionPlans()
        }
    }


    /**
     * Uses the same plans endpoint as the details and zero-order paths, but writes the result to
     * _zeroOrdersPlans. Errors are reported with a toast instead of a state.
     */
    private suspend fun onExtendClick() {
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().getChooseOrderSubscriptionPlans()
        }) {
            is Result.Error -> {
                _isActionLoading.value =false
                showToast("Something went wrong, try again later")
            }

            is Result.Success -> {
            _isActionLoading.value =false
            _zeroOrdersPlans.value = response.data
            }
        }
    }

    /**
     * Raises the shared action loader, which onExtendClick lowers on either outcome.
     */
    fun onExtendClicked() {
        _isActionLoading.value =true
        viewModelScope.launch(Dispatchers.IO) {
            onExtendClick()
        }
    }

    /**
     * Marks eligibility as loading and not eligible, with no message, while the subscribe request
     * runs. The refetch that subscribeToPlan starts afterwards replaces this state.
     */
    fun onSubscribeClicked(planDetails: PlanDetails) {
        _eligibilityState.value = ChooseOrderEligibleStates(isLoading = true, isEligible = false, message = null)
        viewModelScope.launch(Dispatchers.IO) {
            subscribeToPlan(planDetails)
        }
    }

    fun clearError() {
        _errorMessage.value = null
    }

   /**
    * Each call launches its own coroutine, so calls in quick succession each fire 15000 ms later.
    * None cancels an earlier one.
    */
   fun startTimer(){

       viewModelScope.launch {
           // adding delay of 15sec
           delay(15000)
           Analytics.logEvent("CHOOSE_ORDER_REFRESH_SHOWN")
           _isRefreshVisible.value = true
       }
   }

    /**
     * Sends the chosen plan's days and amount; for example, 30 and 499 give
     * {"days":30,"amount":499}.
     */
    private suspend fun subscribeToPlan(planDetails: PlanDetails) {

        val reqBody = JSONObject().apply {
            put("days", planDetails.days)
            put("amount", planDetails.amount)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // Either outcome lowers the overlay, shows a toast and starts a fresh unforced fetch, so
        // eligibility and subscription state come from the server again.
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().subscribeToPlan(reqBody)
        }) {
            is Result.Error -> {
                Analytics.logEvent("CHOOSE_ORDER_SUBSCRIBE_FAILURE")
                _isSubscribing.value = false
                showToast(response.errorMessage)
                fetchChooseOrderDetails()
            }

            is Result.Success -> {
                Analytics.logEvent("CHOOSE_ORDER_SUBSCRIBE_SUCCESS")
                _isSubscribing.value = false
                showToast("Subscription Successful")
                fetchChooseOrderDetails()
            }
        }
    }

    /**
     * Clears both plan flows together, so whichever plan set was showing is dropped.
     */
    fun clearPlans(){
        _zeroOrdersPlans.value =null
        _subscriptionPlans.value =null
    }

    /**
     * Hides refresh on every call, before the throttle check runs.
     */
    fun fetchChooseOrderDetails(bypassThrottle: Boolean = false) {
        _isRefreshVisible.value = false
        Analytics.logEvent("CHOOSE_ORDER_INIT")
        // when requested, refuse to refetch within 15 seconds of the last fetch
        if (bypassThrottle) {
            val now = System.currentTimeMillis()
            // With lastFetchTimeMillis at 100000 and now at 110000, the gap of 10000 is under
            // 15000 and the call aborts. At 115000 the gap equals 15000, so the fetch proceeds.
            if (now - lastFetchTimeMillis < TimeUnit.SECONDS.toMillis(15)) {
                showToast("Please try again in 15 seconds.")
                Analytics.logEvent("CHOOSE_ORDER_ABORTED")
                return
            }
        }

        _eligibilityState.value = ChooseOrderEligibleStates()

        // Accepts a location up to 30 seconds old, under the CACHE_TO_CURRENT policy.
        val lr = LocationRequest2.Builder(RiderApplication.requireInstance())
            .setMaxLocationAgeMillis(TimeUnit.SECONDS.toMillis(30))
            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
            .build()

        // The first lambda receives a location and launches the list request with its coordinates.
        // The second logs, shows a toast, writes a not-eligible state with the same message and
        // starts the refresh timer, leaving lastFetchTimeMillis unchanged.
        com.microsoft.clarity.Jm.LocationRequestBuilder()
            .q(lr)
            .a { loc, _ ->
                Analytics.logEvent("CHOOSE_ORDER_LOC_FETCH_SUCCESS")
                viewModelScope.launch {
                    getChooseOrderDetails(loc.latitude, loc.longitude)
                }
            }
            .c {
                Analytics.logEvent("CHOOSE_ORDER_LOC_FETCH_FAILED")
                showToast("Failed to fetch location, please try again later")
                _eligibilityState.value = ChooseOrderEligibleStates(
                    isLoading = false,
                    isEligible = false,
                    message = "Failed to fetch location, please try again later"
                )
                startTimer()
            }
    }

    /**
     * Both outcomes stamp lastFetchTimeMillis and start the refresh timer, so forced reloads are
     * throttled whether or not the request succeeded.
     */
    private suspend fun getChooseOrderDetails(lat: Double, long: Double) {
        Analytics.logEvent("CHOOSE_ORDER_LIST_API_TRIGGERED")
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().getBasicChooseOrderDetails(lat, long)
        }) {
            is Result.Error -> {
                Analytics.logEvent("CHOOSE_ORDER_LIST_API_FAILURE")
                lastFetchTimeMillis = System.currentTimeMillis()
                _eligibilityState.value = ChooseOrderEligibleStates(
                    isLoading = false,
                    isEligible = false,
                    message = "Something went wrong in fetching prime order details. Please try again in a while"
                )
                startTimer()

            }

            is Result.Success -> {
                Analytics.logEvent("CHOOSE_ORDER_LIST_API_SUCCESS")
                val data = response.data
                lastFetchTimeMillis = System.currentTimeMillis()
                _eligibilityState.value = ChooseOrderEligibleStates(
                    isLoading = false,
                    isEligible = data.isEligible,
                    message = data.message
                )
                if (data.ordersDetails.isEmpty()) {
                    Analytics.logEvent("CHOOSE_ORDER_LIST_NO_ORDERS")
                }
                // Orders are published only for eligible riders, while counts and subscription
                // state below are updated for everyone.
                if (data.isEligible) _ordersData.value = com.microsoft.clarity.Bm.ChooseOrderListState(data.ordersDetails, data.message)

                _availableOrders.value = NumberOfAvailableOrders(data.dayOrderAvailable, data.weekOrderAvailable)

                // Subscribers get the top sheet (days left, extension allowed, free flag, amount)
                // and no bottom sheet. Other riders get the unsubscribed sheet, built from the
                // counts and planDetails with false as its last argument.
                if (data.isSubscribed){
                    _subscriptionState.value = ChooseOrderSubscriptionState.HasSubscriptionState(
                        data.subscriptionDaysLeft,
                        data.extensionAllowed,
                        data.freeSubscription,
                        data.subscriptionAmount)
                    _zeroOrdersState.value = ChooseOrderScreenState.ChooseOrderEmptyScreenState
                }else{
                    _subscriptionState.value = ChooseOrderSubscriptionState.ChooseOrderEmptySubscriptionState
                    _zeroOrdersState.value = ChooseOrderScreenState.ChooseOrderUnsubscribedScreenState(
                        data.dayOrderAvailable, data.weekOrderAvailable,data.planDetails, false)

                    // Runs when either count is zero or negative, for example 0 today and 5 this
                    // week. The plan request is awaited here, so startTimer below waits for it.
                    if (data.dayOrderAvailable <= 0 || data.weekOrderAvailable <= 0) {
                        _isZeroOrdersLoading.value = true
                        _isSubscribing.value = true
                        getChooseOrderPlansForZeroOrders()
                    }

                }
                startTimer()
            }
        }
    }

    /**
     * On success the bottom sheet moves from the unsubscribed state to the zero-orders state
     * holding the plans. On error it stays unsubscribed and a toast is shown.
     */
    private suspend fun getChooseOrderPlansForZeroOrders(){
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().getChooseOrderSubscriptionPlans()
        }) {
            is Result.Error -> {
                _isZeroOrdersLoading.value = false
                _isSubscribing.value = true
                showToast("Something went wrong, please try again.")
            }

            is Result.Success -> {
                _isZeroOrdersLoading.value = false
                _isSubscribing.value = true
                _zeroOrdersState.value = ChooseOrderScreenState.ChooseOrderZeroOrdersScreenState(response.data)
            }
        }

    }

    /**
     * Errors are silent here: only the loader is lowered, and _subscriptionPlans keeps its
     * previous value.
     */
    private suspend fun getChooseOrderSubscriptionPlans() {
        when (val response = enqueueRoutine {
            com.microsoft.clarity.Cm.ChooseOrderService.q().getChooseOrderSubscriptionPlans()
        }) {
            is Result.Error -> {
                _isLoading.value = false
            }

            is Result.Success -> {
                _isLoading.value = false
                _subscriptionPlans.value = response.data

            }
        }

    }

}
