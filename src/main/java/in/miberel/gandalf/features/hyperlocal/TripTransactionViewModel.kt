/*
 * Keeps hyperlocal standalone orders and trips in step between local storage and the server, and
 * publishes every outcome through MutableLiveData fields that the screens observe. loadHlOrders
 * reads stored orders and trips, shows them, and asks ForwardRequestService for the latest orders.
 * syncOrders then writes each returned item back, reading trips again from TripRepository before
 * posting the list. The accept, reject, pick, deliver and not-delivered calls go to the server,
 * then re-read the order through refreshSingleOrder, or through handleStateTransitionFailure when
 * the call failed. Trip changes follow one order: read the stored trip, change it, updateTrip,
 * read it back, then post it on tripUpdateLiveData. focusedOrderId, feedbackParents and expTime
 * are shared across calls, and the clear and reset methods put an event's LiveData back to null or
 * false.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.database.tables.TripOrdersDisplay
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.models.AdditionalRiderDetails
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.models.POF
import `in`.miberel.gandalf.features.hyperlocal.models.POFResponse
import `in`.miberel.gandalf.features.hyperlocal.models.SkuDetailsData
import `in`.miberel.gandalf.features.hyperlocal.postorderfeedback.POFChild
import `in`.miberel.gandalf.features.hyperlocal.postorderfeedback.POFParent
import `in`.miberel.gandalf.features.hyperlocal.returns.models.NotificationMessage
import `in`.miberel.gandalf.utils.extensions.equalsSameClass
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * app supplies the applicationContext used by the feedback file helpers in getPOFCategories.
 */
class TripTransactionViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Filled by getPOFCategories from the cached or fetched feedback, always replaced on the main
     * dispatcher. getFeedbackParents hands out this same instance, so a holder sees later
     * replacements.
     */
    private val feedbackParents: ArrayList<POFParent> = ArrayList()
    /**
     * Stays empty until feedback has been read; while it is empty, getPOFCategories always calls
     * the server. A cached value keeps only the text before its first dot, and a fetched value is
     * stored whole.
     */
    private var expTime: String = ""
    val repository = TripRepository
    companion object {
        // Builds the request params listing the order and trip ids already known locally.
        fun buildExistingIdsParams(orderIds: ArrayList<Int>, tripIds: ArrayList<Int>): JSONObject {
            // HashMap keys have no fixed order, so the JSON keys may come out in either order.
            // Example: orderIds [12, 15] and tripIds [] give existing_order_ids [12,15] and
            // existing_trip_ids [].
            val map = HashMap<String, Any>()
            val orderIdArray = JSONArray()
            for (orderId in orderIds) {
                orderIdArray.put(orderId)
            }
            map["existing_order_ids"] = orderIdArray
            val tripIdArray = JSONArray()
            for (tripId in tripIds) {
                tripIdArray.put(tripId)
            }
            map["existing_trip_ids"] = tripIdArray
            // The cast to Map<*, *> selects JSONObject's map constructor, which copies the two
            // arrays in as values.
            return JSONObject(map as Map<*, *>)
        }
    }
    /**
     * Carries a trip id from the trip methods, but updateOrderState posts an order id here, so
     * observers get both kinds of id on one channel.
     */
    private val tripModdedLiveData = MutableLiveData<Int?>()
    private val tripUpdateLiveData = MutableLiveData<TripOrderData?>()
    private val tripRemovedLiveData = MutableLiveData<TripOrderData?>()
    private val tripLiveData = MutableLiveData<TripOrderData?>()
    /**
     * Receives the same list as hlOrderListLiveData. loadHlOrders reads it to decide whether to
     * read trips again, and displayItems re-emits it.
     */
    private val orderListLiveData = MutableLiveData<List<Any>?>()
    /**
     * Read only by shouldShowFeedbackPopup, which scans it for the focused order.
     */
    private val hlOrderListLiveData = MutableLiveData<List<Any>?>()
    private val emptyListLiveData = MutableLiveData<Boolean>()
    private val errorDialogLiveData = MutableLiveData<String?>()
    private val orderUpdatedLiveData = MutableLiveData<OrderDisplayData?>()
    private val acceptLiveData = MutableLiveData<Any?>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val notificationLiveData = MutableLiveData<NotificationMessage?>()
    private val pofLiveData = MutableLiveData<POF?>()
    private val networkErrorLiveData = MutableLiveData<Boolean?>()
    val errorMessageLiveData = MutableLiveData<String?>()
    private val popupLiveData = MutableLiveData<String?>()
    private val tripRefreshLiveData = MutableLiveData<Boolean?>()
    private val refreshingLiveData = MutableLiveData<Boolean?>()
    private val tripCancelLiveData = MutableLiveData<String?>()
    private val actionEnabledLiveData = MutableLiveData<Boolean>()
    private val acceptedLiveData = MutableLiveData<Boolean>()
    private val orderResultLiveData = MutableLiveData<Boolean>()
    private val notDeliveredLiveData = MutableLiveData<Boolean?>()
    private val rejectLiveData = MutableLiveData<Any?>()
    private val singleOrderLiveData = MutableLiveData<OrderDisplayData?>()
    private val customerArrivedLiveData = MutableLiveData<OrderDisplayData?>()
    private val skuDetailsLiveData = MutableLiveData<OrderDisplayData?>()
    private val orderStatusLiveData = MutableLiveData<Boolean?>()
    private val orderErrorLiveData = MutableLiveData<Boolean?>()
    private val orderStateFailureLiveData = MutableLiveData<Boolean?>()
    private val voiceInstructionsLiveData = MutableLiveData<String?>()
    private val riderDetailsLiveData = MutableLiveData<AdditionalRiderDetails?>()
    private val feedbackResultLiveData = MutableLiveData<Boolean>()
    private val contactNumberLoadingLiveData = MutableLiveData<Boolean>()
    private val contactNumberOrderLiveData = MutableLiveData<OrderDisplayData?>()
    private val singleOrderLoadingLiveData = MutableLiveData<Boolean?>()
    /**
     * Starts at null and is only handed out by getPendingOrderLiveData; nothing here writes it.
     */
    private val pendingOrderLiveData = MutableLiveData<Any?>(null)
    private val ordersLoadedLiveData = MutableLiveData<Any?>(null)
    private val unpickedCountLiveData = MutableLiveData<Int?>(null)
    /**
     * Zero means no order is focused, and shouldShowFeedbackPopup then returns false. The value is
     * also sent as order_id with post-order feedback.
     */
    private var focusedOrderId = 0
    /**
     * Computed once in setFocusedOrderId; later list updates do not recompute it.
     */
    private var feedbackPopupVisible = false
    private var refreshRequired = false
    private var autoAccepting = false
    fun getActionEnabledLiveData(): LiveData<Boolean> = actionEnabledLiveData
    /**
     * Setters that assign value must run on the main thread, while those using postValue may run
     * on any thread and apply later on the main thread.
     */
    fun clearTripCancel() { tripCancelLiveData.value = null }
    fun getTripCancelLiveData(): LiveData<String?> = tripCancelLiveData
    fun resetOrderStatus() { orderStatusLiveData.postValue(false) }
    fun getFeedbackParents(): ArrayList<POFParent> = feedbackParents
    fun clearSingleOrder() { singleOrderLiveData.postValue(null) }
    fun getSingleOrderLiveData(): LiveData<OrderDisplayData?> = singleOrderLiveData
    fun clearPof() { pofLiveData.value = null }
    fun getOrderStatusLiveData(): LiveData<Boolean?> = orderStatusLiveData
    fun clearPopup() { popupLiveData.value = null }
    fun getPofLiveData(): LiveData<POF?> = pofLiveData
    fun clearSkuDetails() { skuDetailsLiveData.value = null }
    fun getPendingOrderLiveData(): MutableLiveData<Any?> = pendingOrderLiveData
    fun resetOrderStateFailure() { orderStateFailureLiveData.value = false }
    fun getPopupLiveData(): LiveData<String?> = popupLiveData
    fun resetOrderError() { orderErrorLiveData.value = false }
    fun isFeedbackPopupVisible(): Boolean = feedbackPopupVisible
    fun clearErrorMessage() { errorMessageLiveData.postValue(null) }
    fun getSkuDetails(orderDisplayData: OrderDisplayData) {
        // The event is logged before the request, so it counts attempts, not successes.
        analytics.Analytics.logEvent("FETCH_SKU_DETAILS")
        viewModelScope.launch {
            // enqueueRoutine wraps the call in a Result, so failures arrive as Result.Error rather
            // than as thrown exceptions.
            val result = enqueueRoutine { ForwardRequestService.skuDetails(id = orderDisplayData.orderId) }
            when (result) {
                is Result.Error -> {
                    // On failure the message is shown and actions are enabled again; success
                    // leaves actionEnabledLiveData untouched.
                    errorMessageLiveData.postValue(result.errorMessage)
                    actionEnabledLiveData.postValue(true)
                }
                is Result.Success -> {
                    // The success payload is assumed to be SkuDetailsData; any other type throws
                    // ClassCastException here.
                    val skuDetails = result.data as SkuDetailsData
                    // A null or empty SKU list posts nothing, so the observer gets no callback at
                    // all for that order.
                    if (skuDetails.hlOrderSkuDetailsArrayList != null && skuDetails.hlOrderSkuDetailsArrayList.size > 0) {
                        // The caller's object is changed in place, and that same instance is then
                        // posted.
                        orderDisplayData.skuDetailsStr = Gson().toJson(skuDetails.hlOrderSkuDetailsArrayList)
                        val bagInfo = Gson().toJson(skuDetails.bagInfo)
                        bagInfo?.let { orderDisplayData.bagDetailsStr = it }
                        skuDetailsLiveData.postValue(orderDisplayData)
                    }
                }
            }
        }
    }
    fun resetOrderResult() { orderResultLiveData.value = false }
    fun getSkuDetailsLiveData(): LiveData<OrderDisplayData?> = skuDetailsLiveData
    fun clearNetworkError() { networkErrorLiveData.value = null }
    fun getErrorMessageLiveData(): LiveData<String?> = errorMessageLiveData
    fun setFocusedOrderId(orderId: Int) {
        // Caches the popup decision from whatever list is on show at this moment.
        focusedOrderId = orderId
        feedbackPopupVisible = shouldShowFeedbackPopup()
    }
    /**
     * viewModelScope runs on the main dispatcher, so a call from an IO coroutine switches to the
     * main thread for the repository read and then switches back.
     */
    suspend fun getTrip(tripId: Int): TripOrderData? =
        withContext(viewModelScope.coroutineContext) { repository.getTrip(tripId) }
    fun setRefreshRequired(required: Boolean) { refreshRequired = required }
    fun getUnpickedCountLiveData(): MutableLiveData<Int?> = unpickedCountLiveData
    fun setAutoAccepting(value: Boolean) { autoAccepting = value }
    fun getOrderResultLiveData(): LiveData<Boolean> = orderResultLiveData
    /**
     * Scans hlOrderListLiveData for the focused order. A standalone order that matches returns at
     * once. A match inside a trip only records its flag and breaks the inner loop, and the scan
     * goes on, so a later standalone match or a later trip match overrides it.
     */
    fun shouldShowFeedbackPopup(): Boolean {
        var showPopup = false
        if (focusedOrderId != 0) {
            for (item in hlOrderListLiveData.value ?: emptyList()) {
                // orderId is text and toInt throws NumberFormatException unless it holds a plain
                // integer.
                if (item is OrderDisplayData && item.orderId.toInt() == focusedOrderId) {
                    return item.showFeedbackPopup
                }
                if (item is TripOrderData) {
                    item.orderList?.let { orders ->
                        for (order in orders) {
                            if (order.orderId.toInt() == focusedOrderId) {
                                showPopup = order.showFeedbackPopup
                                break
                            }
                        }
                    }
                }
            }
        }
        return showPopup
    }
    fun getOrderListLiveData(): MutableLiveData<List<Any>?> = orderListLiveData
    /**
     * Standalone orders come first and trips follow; the same list instance goes to both LiveData.
     */
    private fun updateOrderLists(orders: List<OrderDisplayData>, trips: List<TripOrderData>) {
        val combined = ArrayList<Any>().apply { addAll(orders); addAll(trips) }
        orderListLiveData.postValue(combined)
        hlOrderListLiveData.postValue(combined)
    }
    fun getOrderUpdatedLiveData(): MutableLiveData<OrderDisplayData?> = orderUpdatedLiveData
    fun clearTripMod() { tripModdedLiveData.postValue(null) }
    fun getNetworkErrorLiveData(): LiveData<Boolean?> = networkErrorLiveData
    /** Merge data from local db and back-end before displaying the list. */
    suspend fun syncOrders(hlOrders: ArrayList<HyperlocalListItem>) {
        // Two passes: the first writes every item into storage, the second reads items back, so
        // each trip shown is the merged stored version.
        val allItems: ArrayList<Any> = ArrayList()
        for (i in hlOrders.indices) {
            hlOrders[i].let {
                if (it.isOrder) {
                    // Source 2 is the same value that handleOrderResponse records.
                    addOrderDisplayDataInDb(it.orderDisplayData, 2)
                } else {
                    // isOrderUpdate true with actionStarted false marks any rise in trip status as
                    // a mod. scopeNeeded false stops a separate tripUpdate post for each trip
                    // during a sync.
                    it.tripOrderData?.let { trip -> updateTripAndOrderStatus(trip, true, false, false) }
                }
            }
        }
        // Runs after every write, so getTrip sees the merges made above.
        for (item in hlOrders) {
            if (item.isOrder) {
                // addOrderDisplayDataInDb changed this same instance in place, so the list holds
                // the serialized fields too.
                allItems.add(item.orderDisplayData)
                logMissingOrderEarnings(item.orderDisplayData)
            } else {
                // The trip is re-read from the repository; a trip that cannot be read is left out
                // of the list.
                val updatedTripOrders = getTrip(item.tripOrderData.tripId)
                updatedTripOrders?.let {
                    allItems.add(it)
                    logMissingTripEarnings(it)
                }
            }
        }
        orderListLiveData.postValue(allItems)
        hlOrderListLiveData.postValue(allItems)
        // Starts its own coroutine and returns at once, so the count update may finish after the
        // list is posted.
        updateReturnOrdersCountFromServer()
        val currentOrderCount = BaseActivity.sharedPrefs.currentOrderCount.toInt()
        // The b() count joins the other counts below.
        val slotOptionsCount = RoomDb.getInstance().getSlotOptionsDao().b().toInt()
        // The empty state is shown only when the list, n0(), the stored current order count and
        // the slot options count are all zero; any non-zero value hides it.
        emptyListLiveData.postValue(
            allItems.size == 0 && com.microsoft.clarity.ti.RiderPreferences.B().n0() == 0 &&
                currentOrderCount == 0 && slotOptionsCount == 0
        )
    }
    /**
     * The order's own orderStatusSource is passed back in, so its source does not change.
     */
    suspend fun addOrderData(data: OrderDisplayData): OrderDisplayData =
        withContext(Dispatchers.IO) { addOrderDisplayDataInDb(data, data.orderStatusSource) }
    fun getTripOrderUpdateLiveData(): MutableLiveData<TripOrderData?> = tripUpdateLiveData
    suspend fun updateOrderData(data: OrderDisplayData) {
        withContext(Dispatchers.IO) { updateOrderDataInDb(data) }
    }
    /**
     * Prepares an order for storage. Non-empty nested fields are turned into JSON strings, fields
     * kept only locally are carried over from the stored copy, and the order is then written. The
     * same instance comes back.
     */
    suspend fun addOrderDisplayDataInDb(orderDisplayData: OrderDisplayData, status: Int): OrderDisplayData {
        with(orderDisplayData) {
            orderStatusSource = status
            val gson = Gson()
            // A null or empty list leaves the existing string field as it was, so an older
            // serialized value survives.
            if (skuDetails != null && skuDetails.size > 0) {
                skuDetailsStr = gson.toJson(skuDetails)
            }
            if (deliveryRecipients != null && deliveryRecipients.size > 0) {
                deliveryRecipientsString = gson.toJson(deliveryRecipients)
            }
            if (deliveryInstruction != null) {
                deliveryInstStr = gson.toJson(deliveryInstruction)
            }
            if (dropImageParams != null) {
                dropImageParamsStr = gson.toJson(dropImageParams)
            }
            if (slot != null && slot.size > 0) {
                slotTime = gson.toJson(slot)
            }
            if (callSupportData != null && callSupportData.reasons != null && callSupportData.reasons.size > 0) {
                callSupportDataStr = gson.toJson(callSupportData)
            }

            // coroutineScope suspends until the stored copy has been read; null means the order
            // has not been stored yet.
            val existingOrderDisplayData = coroutineScope { fetchOrderDisplayData(this@with.orderId) }
            existingOrderDisplayData?.let {
                // fenceFlag and issueTagList always come from the stored copy and override
                // incoming values. The sequence and ND clubbing fields are filled only when the
                // incoming order lacks them.
                fenceFlag = existingOrderDisplayData.fenceFlag
                issueTagList = existingOrderDisplayData.issueTagList
                if (pickupSequence.isNull()) pickupSequence = existingOrderDisplayData.pickupSequence
                if (dropSequence.isNull()) dropSequence = existingOrderDisplayData.dropSequence
                if (isNDClubbed.isNull()) isNDClubbed = existingOrderDisplayData.isNDClubbed
                if (ndClubbedOrderIDs == null || ndClubbedOrderIDs.isEmpty()) ndClubbedOrderIDs = existingOrderDisplayData.ndClubbedOrderIDs
            }
            // checkIfNDClubbedOrder runs before the write, and both steps run on the IO
            // dispatcher.
            return withContext(Dispatchers.IO) {
                checkIfNDClubbedOrder(this@with)
                addOrderInDb(this@with)
                this@with
            }
        }
    }
    fun getVoiceInstructionsURIFromBackend(orderId: String) {
        viewModelScope.launch {
            // Body sent: a JSON object holding only order_id.
            val body = JSONObject()
            body.put("order_id", orderId)
            val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = enqueueRoutine { ForwardRequestService.voiceInstructionsUri(body = requestBody) }
            when (result) {
                is Result.Error -> voiceInstructionsLiveData.postValue(null)
                is Result.Success -> {
                    val voiceInstructionsData = result.data as CommonNetworkClasses.VoiceInstructionsData
                    val uri = voiceInstructionsData.uri
                    voiceInstructionsLiveData.postValue(uri)
                }
            }
        }
    }
    /**
     * Finds the order in its stored trip by orderId, replaces the entry at that position with the
     * passed object, then writes the trip, reads it back and posts it.
     */
    fun updateOrderInDb(orderDisplayData: OrderDisplayData) {
        viewModelScope.launch {
            // Direct value assignment is allowed because viewModelScope.launch runs on the main
            // thread.
            tripLiveData.value = getTrip(orderDisplayData.tripId)
            val tripOrderData = tripLiveData.value
            var orderData: OrderDisplayData? = null
            var indexOfListItem = -1
            // The !! throws when the trip or its order list is missing. The first order with an
            // equal orderId is used.
            for (orderItem in tripOrderData?.orderList!!) {
                if (orderItem.orderId == orderDisplayData.orderId) {
                    orderData = orderItem
                    break
                }
            }
            val orderDisplayDataList = tripOrderData.orderList
            if (orderDisplayDataList != null) {
                // indexOf relies on OrderDisplayData equality; orderData came from this same list,
                // so it finds that entry.
                indexOfListItem = orderDisplayDataList.indexOf(orderData)
                orderDisplayDataList[indexOfListItem] = orderDisplayData

                // Read back after the write, so observers get the stored form rather than the
                // object held here.
                val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                    repository.updateTrip(tripOrderData)
                    repository.getTrip(tripOrderData.tripId)
                }
                tripUpdateLiveData.postValue(orderUpdateTripData)
            }
        }
    }
    /**
     * Writes the trip as given, with no read-back and no LiveData post.
     */
    fun addOrderInTripState(tripData: TripOrderData) {
        viewModelScope.launch {
            repository.updateTrip(tripData)
        }
    }
    fun getVoiceInstructionsLiveData(): LiveData<String?> = voiceInstructionsLiveData
    /**
     * Sets one order's status inside a stored trip. Some statuses remove the order, and removing
     * the last one deletes the trip; other statuses update the order and may flag a mod. The
     * result is posted on tripUpdateLiveData or tripRemovedLiveData.
     */
    fun updateOrderState(actionStarted: Boolean, status: Int, tripId: Int, orderId: String, fromMod: Boolean) {
        viewModelScope.launch {
            tripLiveData.value = getTrip(tripId)
            // With no stored trip the coroutine ends and nothing is posted.
            val trip = tripLiveData.value ?: return@launch
            var orderObject: OrderDisplayData? = null
            var deliveredOrders = 0
            // Throws if the stored trip has no order list. Delivered orders (status 4) other than
            // the target order are counted.
            for (order in trip.orderList!!) {
                if (order.orderId == orderId) {
                    // With duplicate ids, only the first match becomes the target.
                    if (orderObject == null) orderObject = order
                } else if (order.orderStatus != null && order.orderStatus == 4) {
                    deliveredOrders++
                }
            }
            // While a group pickup trip is not yet picked, the removing statuses apply even after
            // the action has started.
            val groupPickup = (!trip.isPicked() && trip.isGroupPickup)
            // These statuses take the order out of the trip
            if ((!actionStarted || groupPickup) &&
                (status == 302 ||
                    status == 403 ||
                    status == 400 ||
                    status == 5 ||
                    status == 6 ||
                    status == 9 ||
                    status == 11 ||
                    status == 10 ||
                    status == 12 ||
                    status == 4000)
            ) {
                // Example: actionStarted false, status 6, trip with orders A and B, target A: A's
                // display entry and order are removed, and the trip, now holding B, is stored and
                // posted.
                val displayOrderList: ArrayList<TripOrdersDisplay> = trip.displayOrderList!!
                for (order1 in displayOrderList) {
                    if (order1.orderId == orderObject?.orderId) {
                        // The break is needed, because the for loop's iterator would throw
                        // ConcurrentModificationException on its next step after a removal.
                        trip.displayOrderList?.remove(order1)
                        break
                    }
                }
                // When no order matched, orderObject is null and remove leaves the list unchanged.
                trip.orderList?.remove(orderObject)
                if (trip.orderList != null && trip.orderList!!.size == 0) {
                    // Removing the last order deletes the trip and posts it on tripRemovedLiveData
                    // instead of tripUpdateLiveData.
                    deleteTripFromDb(tripId)
                    tripRemovedLiveData.postValue(trip)
                } else {
                    val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                        repository.updateTrip(trip)
                        repository.getTrip(trip.tripId)
                    }
                    tripUpdateLiveData.postValue(orderUpdateTripData)
                }
            } else {
                // Runs only when the target order was found in the trip.
                orderObject?.let { order ->
                    if ((!fromMod && order.orderStatus!!.toInt() < status && actionStarted) ||
                        (fromMod && order.orderStatus!!.toInt() < status && !actionStarted) ||
                        (order.isModded && !order.isModBtnCLicked)
                    ) {
                        // Example: fromMod false, actionStarted true, stored status 2, new status
                        // 3: 2 < 3, so the order is flagged and its id is posted. An order already
                        // flagged whose mod was not clicked is posted again.
                        order.setIsModded(true)
                        tripModdedLiveData.postValue(order.orderId.toInt())
                    }
                    val orderList = trip.orderList
                    orderList?.let {
                        // order is already an element of orderList, so the status set on it
                        // changes the list entry, and the assignment writes the same object back.
                        val index = orderList.indexOf(order)
                        order.orderStatus = status
                        orderList[index] = order
                        // deliveredOrders counts the other orders already delivered. The trip
                        // becomes status 5 only when all of those are delivered and this order
                        // becomes 4. Example: three orders, the two others already at 4, target
                        // set to 4: 2 == 3 - 1, so tripStatus = 5.
                        if (deliveredOrders == orderList.size - 1) {
                            val orderStatus = order.orderStatus
                            if (orderStatus != null) {
                                if (orderStatus == 4) {
                                    trip.tripStatus = 5
                                }
                            }
                        }
                    }
                    // The trip is written and posted even when no status changed.
                    val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                        repository.updateTrip(trip)
                        repository.getTrip(trip.tripId)
                    }
                    tripUpdateLiveData.postValue(orderUpdateTripData)
                }
            }
        }
    }
    suspend fun checkIfNDClubbedOrder(orderDisplayData: OrderDisplayData) {
        withContext(Dispatchers.IO) { checkIfNDClubbedOrderInDb(orderDisplayData) }
    }
    /**
     * For a trip order (isOrder false), the status argument is ignored. The order's own
     * orderStatus goes to updateOrderState with actionStarted true and fromMod false. A standalone
     * order reads its stored copy, clears accept and reject, sets status and source 2, writes it
     * and posts it.
     */
    suspend fun handleOrderResponse(orderId: String, status: Int, orderDisplayData: OrderDisplayData) {
        if (!orderDisplayData.isOrder) {
            updateOrderState(true, orderDisplayData.orderStatus!!.toInt(), orderDisplayData.tripId, orderId, false)
            return
        }
        // Continues only when StringUtils.i(orderId) is true.
        if (!com.microsoft.clarity.Vn.StringUtils.i(orderId)) {
            return
        }
        // With no stored copy, nothing is written or posted.
        val order = readOrderData(orderId)
        order?.let {
            it.setAcceptClicked(false)
            it.setRejectClicked(false)
            it.orderStatus = status
            it.orderStatusSource = 2
            if (com.microsoft.clarity.Vn.StringUtils.i(it.orderId)) {
                updateOrderData(it)
                orderUpdatedLiveData.postValue(it)
            }
        }
    }
    /**
     * The suspend function does not wait for the launched work; callers continue right after
     * launch.
     */
    suspend fun updateReturnOrdersCountFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            updateReturnOrdersCountFromApi()
        }
    }
    // Returns feedback parent objects constructed with the given POF data.
    private fun buildFeedbackParents(feedback: POF): ArrayList<POFParent> {
        val newFeedbackParents: ArrayList<POFParent> = ArrayList()
        feedback.categories.forEach { category ->
            val child: ArrayList<POFChild> = ArrayList()
            category.chiildren.forEach { childCategory ->
                child.add(POFChild(false, childCategory.label, childCategory.minRating, childCategory.maxRating))
            }
            newFeedbackParents.add(POFParent(child, false, category.label, category.minRating, category.maxRating))
        }
        return newFeedbackParents
    }
    // Re-reads the order from the server after a failed state transition and updates the local state.
    suspend fun handleStateTransitionFailure(orderId: String, callingActivity: Int, orderDisplayData: OrderDisplayData) {
        // After a failed action, the server's copy decides the stored state.
        val result = enqueueRoutine { ForwardRequestService.readOrder(orderId = orderId) }
        when (result) {
            is Result.Error -> {
                // When the read also fails, status 4000 is recorded, through updateOrderState for
                // trip orders, and orderErrorLiveData is raised.
                handleOrderResponse(orderId, 4000, orderDisplayData)
                orderErrorLiveData.postValue(true)
            }
            is Result.Success -> {
                val singleOrder = result.data as CommonNetworkClasses.SingleOrderDataFromServer
                // The !! throws if the server's order has no status.
                val orderStatus = singleOrder.data.orderStatus!!.toInt()
                val orderData = singleOrder.data
                // The server's order object is passed in, so its isOrder flag picks the path in
                // handleOrderResponse.
                handleOrderResponse(orderId, orderStatus, orderData)
                orderStateFailureLiveData.postValue(true)
            }
        }
    }
    /**
     * Sets a stored trip's status and decides whether the change counts as a mod. Example:
     * isFromMod false, actionStarted true, stored status 2, new status 3: the trip gets isMod and
     * its id is posted. The status is then saved in every case.
     */
    fun updateTrip(tripId: Int, isFromMod: Boolean, actionStarted: Boolean, tripStatus: Int) {
        viewModelScope.launch {
            getTrip(tripId)?.let { trip ->
                tripLiveData.value = trip
                if ((!isFromMod && trip.tripStatus < tripStatus && actionStarted) ||
                    (isFromMod && trip.tripStatus < tripStatus && !actionStarted) ||
                    (trip.isModded() && !trip.isModButtonClicked())
                ) {
                    trip.isMod = true
                    tripModdedLiveData.postValue(tripId)
                } else if (!trip.isAccepted()) {
                    tripModdedLiveData.postValue(tripId)
                }
                trip.tripStatus = tripStatus
                val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                    repository.updateTrip(trip)
                    repository.getTrip(trip.tripId)
                }
                tripUpdateLiveData.postValue(orderUpdateTripData)
            }
        }
    }
    /**
     * Calls the repository in the caller's context, unlike deleteTrip, which switches to
     * viewModelScope's context.
     */
    suspend fun deleteTripFromDb(tripId: Int) {
        repository.deleteTrip(tripId)
    }
    fun insertTrip(tripAdded: TripOrderData) {
        viewModelScope.launch {
            repository.insertTrip(tripAdded)
        }
    }
    /**
     * Inserts an unknown trip and posts its id when its status is 1. For a known trip it marks a
     * mod, or leaves an unaccepted trip as given, or merges the stored and incoming orders, and
     * then writes the incoming trip.
     */
    private suspend fun updateTripAndOrderStatus(tripAdded: TripOrderData, isOrderUpdate: Boolean, actionStarted: Boolean, scopeNeeded: Boolean) {
        val dbTrip = getTrip(tripAdded.tripId)
        if (dbTrip == null) {
            withContext(viewModelScope.coroutineContext) { repository.insertTrip(tripAdded) }
            if (tripAdded.tripStatus == 1) tripModdedLiveData.postValue(tripAdded.tripId)
            return
        } else {
            tripLiveData.postValue(dbTrip)
            // The flag test is the reverse of updateTrip's: with isOrderUpdate true, a higher
            // incoming status marks a mod only when no action has started. Example from
            // syncOrders: stored 2, incoming 3, so isMod is set.
            if ((isOrderUpdate && dbTrip.tripStatus < tripAdded.tripStatus && !actionStarted) ||
                (!isOrderUpdate && dbTrip.tripStatus < tripAdded.tripStatus && actionStarted) ||
                (dbTrip.isModded() && !dbTrip.isModButtonClicked())
            ) {
                tripAdded.isMod = true
                tripModdedLiveData.postValue(tripAdded.tripId)
            } else if (!tripAdded.isAccepted()) {
                tripModdedLiveData.postValue(tripAdded.tripId)
            } else {
                // The merged list follows the stored trip's orders, then adds incoming orders that
                // the stored trip lacks. A stored order missing from the incoming list is kept only
                // while it has a mod that has not been clicked.
                val orderList = arrayListOf<OrderDisplayData>()
                dbTrip.orderList!!.forEach { dbOrderData ->
                    val index = tripAdded.orderList?.indexOf(dbOrderData)
                    when {
                        // Order not found in added list
                        index == -1 -> {
                            if (dbOrderData.isModded && !dbOrderData.isModBtnCLicked) {
                                orderList.add(dbOrderData)
                                tripModdedLiveData.postValue(tripAdded.tripId)
                            }
                        }
                        // Order found in added list
                        index != null -> {
                            tripAdded.orderList?.get(index)?.let { addedOrderData ->
                                if (dbOrderData.isArrivedBtnClicked) addedOrderData.isArrivedBtnClicked = true
                                if (dbOrderData.isWasSellerArrivalAutoMarked) addedOrderData.isWasSellerArrivalAutoMarked = true
                                // Example: stored status 2, incoming 3: the incoming order is
                                // flagged as modded, kept, and the trip id is posted.
                                if (dbOrderData.orderStatus!! < addedOrderData.orderStatus!!) {
                                    addedOrderData.setIsModded(true)
                                    orderList.add(addedOrderData)
                                    tripModdedLiveData.postValue(tripAdded.tripId)
                                } else if (dbOrderData.isModded && !dbOrderData.isModBtnCLicked) {
                                    orderList.add(dbOrderData)
                                    tripModdedLiveData.postValue(tripAdded.tripId)
                                } else {
                                    orderList.add(addedOrderData)
                                }
                            }
                        }
                    }
                }
                // Incoming orders that are not stored are appended in their incoming order, after
                // the stored orders.
                tripAdded.orderList?.filterNot { dbTrip.orderList!!.contains(it) }?.let { orderList.addAll(it) }
                tripAdded.orderList = orderList
            }
            val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                repository.updateTrip(tripAdded)
                repository.getTrip(tripAdded.tripId)
            }
            // The trip is stored in every case; scopeNeeded only decides whether the read-back is
            // posted.
            if (scopeNeeded) tripUpdateLiveData.postValue(orderUpdateTripData)
        }
    }
    fun deleteOrdersInTrip(tripId: Int) {
        // Runs on the IO dispatcher and posts nothing after the delete.
        viewModelScope.launch(Dispatchers.IO) {
            deleteTripFromDb(tripId)
        }
    }
    fun getTripModdedLiveData(): MutableLiveData<Int?> = tripModdedLiveData
    /**
     * Stores a trip with a simpler mod test than updateTripAndOrderStatus. Only a status rise with
     * actionStarted sets isMod. Unaccepted trips, or trips whose mod was not clicked, just have
     * their id posted. The incoming order list is written as given, with no merge.
     */
    fun updateTripDataWithState(tripOrderData: TripOrderData, actionStarted: Boolean = false, scopeNeeded: Boolean) {
        viewModelScope.launch {
            val dbTrip = getTrip(tripOrderData.tripId)
            if (dbTrip == null) {
                withContext(viewModelScope.coroutineContext) { repository.insertTrip(tripOrderData) }
                // A new trip is inserted and not posted on tripUpdateLiveData, whatever
                // scopeNeeded is.
                if (tripOrderData.tripStatus == 1) tripModdedLiveData.postValue(tripOrderData.tripId)
            } else {
                tripLiveData.value = dbTrip
                if (dbTrip.tripStatus < tripOrderData.tripStatus && actionStarted) {
                    tripOrderData.isMod = true
                    tripModdedLiveData.postValue(tripOrderData.tripId)
                } else if (!tripOrderData.isAccepted()) {
                    tripModdedLiveData.postValue(tripOrderData.tripId)
                } else if (tripOrderData.isModded() && !tripOrderData.isModButtonClicked()) {
                    tripModdedLiveData.postValue(tripOrderData.tripId)
                }
                val orderUpdateTripData = withContext(viewModelScope.coroutineContext) {
                    repository.updateTrip(tripOrderData)
                    repository.getTrip(tripOrderData.tripId)
                }
                if (scopeNeeded) tripUpdateLiveData.postValue(orderUpdateTripData)
            }
        }
    }
    suspend fun deleteTrip(tripId: Int) {
        withContext(viewModelScope.coroutineContext) { repository.deleteTrip(tripId) }
    }
    fun isRefreshRequired(): Boolean = refreshRequired
    /**
     * Takes the set from G0(); if it is null or empty nothing happens. Otherwise the trip id's
     * text is removed and the set is passed to H2.
     */
    private fun removeTripFromSet(orderDisplayData: OrderDisplayData) {
        val target = com.microsoft.clarity.ti.RiderPreferences.B().G0()?.takeIf { it.isNotEmpty() }
        target?.let {
            (it as HashSet<String>).remove(orderDisplayData.tripId.toString())
            com.microsoft.clarity.ti.RiderPreferences.B().H2(it)
        }
    }
    fun isAutoAccepting(): Boolean = autoAccepting
    /**
     * Success removes the trip id from the stored set and re-reads the order; failure goes to
     * handleStateTransitionFailure, which re-reads it too.
     */
    fun deliverOrderCall(orderDisplayData: OrderDisplayData, orderId: String, params: JSONObject) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.orderDeliver(orderId, params) }
            when (orderCallResult) {
                is Result.Error -> handleStateTransitionFailure(orderId, 0, orderDisplayData)
                is Result.Success -> {
                    removeTripFromSet(orderDisplayData)
                    refreshSingleOrder(orderId, orderDisplayData)
                }
            }
        }
    }
    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData
    fun getRiderDetailsLiveData(): LiveData<AdditionalRiderDetails?> = riderDetailsLiveData
    fun getEmptyListLiveData(): MutableLiveData<Boolean> = emptyListLiveData
    fun getOrderStateFailureLiveData(): LiveData<Boolean?> = orderStateFailureLiveData
    fun getCustomerArrivedLiveData(): LiveData<OrderDisplayData?> = customerArrivedLiveData
    fun getOrderErrorLiveData(): LiveData<Boolean?> = orderErrorLiveData
    fun getErrorDialogLiveData(): MutableLiveData<String?> = errorDialogLiveData
    private fun logMissingTripEarnings(trip: TripOrderData) {
        // A null or 0.0 earning counts as missing; both checks can fire for one trip.
        if (trip.tripEarnings.isNull() || trip.tripEarnings == 0.0) {
            // Passes the event name with the trip id to b.B.
            com.microsoft.clarity.ri.b.B("HL_EARNINGS_MISSING", "trip_id", trip.tripId.toString())
        }
        if (trip.tripMGPointsData.isNull()) {
            com.microsoft.clarity.ri.b.B("HL_MG_MISSING", "trip_id", trip.tripId.toString())
        }
    }
    fun getTripRemovedLiveData(): MutableLiveData<TripOrderData?> = tripRemovedLiveData
    private fun logMissingOrderEarnings(order: OrderDisplayData?) {
        // A null order logs nothing.
        order?.apply {
            if (totalEarnings.isNull() || totalEarnings == 0.0) {
                com.microsoft.clarity.ri.b.B("HL_EARNINGS_MISSING", "order_id", orderId)
            }
            if (mgPointsData.isNull()) {
                com.microsoft.clarity.ri.b.B("HL_MG_MISSING", "order_id", orderId)
            }
        }
    }

    /**
     * On failure the message is posted and acceptedLiveData becomes true. On success a standalone
     * order is stored with source 2 and the return count refreshed, trips are not stored here, and
     * orderResultLiveData becomes true.
     */
    fun acceptCall(orderDisplayData: OrderDisplayData, params: JSONObject, orderAcceptedEventParams: HashMap<String, Any>,
        orderListHashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.orderAccept(params) }
            when (orderCallResult) {
                is Result.Error -> {
                    errorMessageLiveData.postValue(orderCallResult.errorMessage)
                    acceptedLiveData.postValue(true)
                }
                is Result.Success -> {
                    if (orderDisplayData.isOrder) {
                        addOrderDisplayDataInDb(orderDisplayData, 2)
                        updateReturnOrdersCountFromServer()
                    }
                    orderResultLiveData.postValue(true)
                }
            }
        }
    }
    fun getAcceptedLiveData(): LiveData<Boolean> = acceptedLiveData
    fun notDeliveredOrderCall(orderDisplayData: OrderDisplayData, orderId: String, params: JSONObject) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.notDeliveredOrder(orderId, params) }
            when (orderCallResult) {
                is Result.Error -> handleStateTransitionFailure(orderId, 0, orderDisplayData)
                is Result.Success -> {
                    // notDeliveredLiveData is raised before the re-read, so its observer runs
                    // before the fresh order arrives.
                    notDeliveredLiveData.postValue(true)
                    refreshSingleOrder(orderId, orderDisplayData)
                }
            }
        }
    }
    fun getRejectLiveData(): LiveData<Any?> = rejectLiveData
    /**
     * The flags are set on the caller's object before the launch, so they stay set even if the
     * write later fails.
     */
    fun persistCustomerOrderArrived(orderDisplayData: OrderDisplayData, isAutomaticMark: Boolean) {
        orderDisplayData.setHasCustArrived(true)
        orderDisplayData.setWasCustArrivedAutoMarked(isAutomaticMark)
        viewModelScope.launch {
            if (orderDisplayData.isOrder) {
                updateOrderData(orderDisplayData)
                // The stored copy is read back after the write and posted for observers.
                val orderObject = readOrderData(orderDisplayData.orderId)
                customerArrivedLiveData.postValue(orderObject)
            } else {
                // A trip order replaces its entry in the stored trip, found by equality. A missing
                // trip or a negative index skips the write, and nothing is posted either way.
                val updatedTrip = repository.getTrip(orderDisplayData.tripId)
                val orderIndex = updatedTrip?.orderList?.indexOf(orderDisplayData)
                orderIndex?.let { if (it >= 0) updatedTrip.let { trip -> trip?.orderList?.set(it, orderDisplayData); repository.updateTrip(trip) } }
            }
        }
    }
    fun getNotDeliveredLiveData(): LiveData<Boolean?> = notDeliveredLiveData
    /**
     * A successful pick re-reads the order; a failure goes through handleStateTransitionFailure.
     */
    fun pickOrderCall(orderDisplayData: OrderDisplayData, orderId: String, params: JSONObject) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.pickOrder(orderId, params) }
            when (orderCallResult) {
                is Result.Error -> handleStateTransitionFailure(orderId, 0, orderDisplayData)
                is Result.Success -> refreshSingleOrder(orderId, orderDisplayData)
            }
        }
    }
    fun loadHlOrders() {
        // The whole load runs on the IO dispatcher, so each LiveData update below goes through
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val roomHlList = getOrderDisplayData()
            val hlOrderIds = ArrayList<Int>()
            for (roomHlObj in roomHlList) {
                // Stored order ids must be integer text, as toInt throws otherwise.
                hlOrderIds.add(roomHlObj.orderId.toInt())
            }
            val rhOrderIds = ArrayList<Int>()
            // Entries from G0() become the rhOrders list after toInt.
            val tripIds = com.microsoft.clarity.ti.RiderPreferences.B().G0()
            if (tripIds != null && !tripIds.isEmpty()) {
                for (tripId in tripIds) {
                    rhOrderIds.add(tripId.toInt())
                }
            }
            loadingLiveData.postValue(true)
            var tripOrderList: List<TripOrderData> = emptyList()
            // Stored trips are read and shown only while no list is on show; a list already on
            // show skips this, and its trip order ids are then not sent.
            if (orderListLiveData.value.isNullOrEmpty()) {
                tripOrderList = TripRepository.getAllTrips()
                for (trip in tripOrderList) {
                    trip.orderList?.forEach { order ->
                        hlOrderIds.add(order.orderId.toInt())
                    }
                }
                updateOrderLists(roomHlList, tripOrderList)
            }
            when (val result = enqueueRoutine { ForwardRequestService.latestOrders(id = hlOrderIds, rhOrders = rhOrderIds) }) {
                is Result.Error -> {
                    loadingLiveData.postValue(false)
                    // The error is shown only when there is nothing to show; a null message falls
                    // back to the string resource.
                    if (roomHlList.isEmpty() && tripOrderList.isEmpty() && orderListLiveData.value.isNullOrEmpty()) {
                        errorMessageLiveData.postValue(result.errorMessage ?: getStringRes(com.microsoft.clarity.Em.n.di))
                    }
                }
                is Result.Success -> {
                    loadingLiveData.postValue(false)
                    val latestOrdersObj = result.data as CommonNetworkClasses.LatestOrdersFromServer
                    riderDetailsLiveData.postValue(latestOrdersObj.riderDetails)
                    // Without a notification, h2(0) is called and null is posted, which clears any
                    // message on show.
                    if (latestOrdersObj.notificationMessage != null) {
                        notificationLiveData.postValue(latestOrdersObj.notificationMessage)
                    } else {
                        com.microsoft.clarity.ti.RiderPreferences.B().h2(0)
                        notificationLiveData.postValue(null)
                    }
                    // The merge runs in this same IO coroutine, after loading has been set to
                    // false.
                    syncOrders(latestOrdersObj.data)
                }
            }
        }
    }
    fun postPOFResponse(feedback: List<POFParent>, comment: String, rating: Int, coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // A new CoroutineScope is used instead of viewModelScope, so the post is not cancelled
        // when the ViewModel is cleared. Callers may pass a different dispatcher.
        CoroutineScope(coroutineDispatcher).launch {
            // The order id comes from focusedOrderId at the moment the coroutine runs, not when
            // the call was made.
            val jsonObject = buildPofJsonInstance(feedback, comment, rating, getFocusedOrderId())
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val orderCallResult = enqueueRoutine { ForwardRequestService.postPofReasons(jsonBody) }
            when (orderCallResult) {
                is Result.Success -> com.microsoft.clarity.Vn.CommonUtils.v(com.microsoft.clarity.Vn.StringUtils.c(com.microsoft.clarity.Em.n.cf))
                is Result.Error -> {}
            }
        }
    }
    fun getContactNumberLoadingLiveData(): LiveData<Boolean> = contactNumberLoadingLiveData
    fun getOrdersLoadedLiveData(): MutableLiveData<Any?> = ordersLoadedLiveData
    suspend fun readOrderData(id: String): OrderDisplayData? = withContext(Dispatchers.IO) { readOrderDataFromDb(id) }
    /**
     * Returns a new LiveData on each call. It counts orders in the same trip with status below 4
     * and equal sellerDetails, excluding the given one, and gives the first such order. Example:
     * four orders, where the given one plus two others from that seller have statuses 2 and 3: the
     * pair is (2, the status 2 order), and unpickedCount gets 4.
     */
    fun getNextUnpickedTripOrder(order: OrderDisplayData): MutableLiveData<Pair<Int, OrderDisplayData?>> {
        val unpickedTripOrderLiveData = MutableLiveData<Pair<Int, OrderDisplayData?>>()
        viewModelScope.launch(Dispatchers.IO) {
            val trip = getTrip(order.tripId)
            val orderList = trip?.orderList
            // Posts the full size before the given order is removed.
            unpickedCountLiveData.postValue(orderList?.size)
            // Removes the order only from the copy read here; storage is not changed.
            orderList?.remove(order)
            var unpickedCount = 0
            var nextOrder: OrderDisplayData? = null
            if (orderList != null) {
                for (tripOrder in orderList) {
                    if (order.tripId == tripOrder.tripId && tripOrder.orderStatus < 4 &&
                        tripOrder.sellerDetails.equals(order.sellerDetails)
                    ) {
                        unpickedCount++
                        if (nextOrder == null) {
                            nextOrder = tripOrder
                        }
                    }
                }
            }
            unpickedTripOrderLiveData.postValue(Pair(unpickedCount, nextOrder))
        }
        return unpickedTripOrderLiveData
    }
    /**
     * scopeNeeded only shows the loading state at the start; the result hides it on either path.
     */
    fun refreshSingleOrder(orderId: String, currentData: OrderDisplayData, scopeNeeded: Boolean = false) {
        if (scopeNeeded) singleOrderLoadingLiveData.postValue(true)
        viewModelScope.launch {
            val result = enqueueRoutine { ForwardRequestService.readOrder(orderId = orderId) }
            when (result) {
                is Result.Error -> {
                    // On failure orderStatusLiveData is raised, status 4000 is recorded, and
                    // orderErrorLiveData is raised only when the message equals the M6 string
                    // resource.
                    orderStatusLiveData.postValue(true)
                    handleOrderResponse(orderId, 4000, currentData)
                    singleOrderLoadingLiveData.postValue(false)
                    if (equalsSameClass(result.errorMessage, getStringRes(com.microsoft.clarity.Em.n.M6))) {
                        orderErrorLiveData.postValue(true)
                    }
                }
                is Result.Success -> {
                    val singleOrder = result.data as CommonNetworkClasses.SingleOrderDataFromServer
                    val orderData = singleOrder.data
                    if (orderData != null) {
                        // The server's order is stored with its own source, and the stored
                        // instance is posted.
                        val orderObject = addOrderData(orderData)
                        singleOrderLiveData.postValue(orderObject)
                    }
                    singleOrderLoadingLiveData.postValue(false)
                }
            }
        }
    }
    fun getRefreshingLiveData(): LiveData<Boolean?> = refreshingLiveData
    fun getNotificationLiveData(): LiveData<NotificationMessage?> = notificationLiveData
    // Refreshes the order from the server to update its contact details.
    fun refreshSingleOrderForContactNumber(orderId: String, currentData: OrderDisplayData) {
        // This flow has its own loading and result LiveData, so it does not disturb
        // refreshSingleOrder's observers.
        viewModelScope.launch {
            contactNumberLoadingLiveData.postValue(true)
            val result = enqueueRoutine { ForwardRequestService.readOrder(orderId = orderId) }
            when (result) {
                is Result.Error -> {
                    contactNumberLoadingLiveData.postValue(false)
                    contactNumberOrderLiveData.postValue(null)
                    // As in refreshSingleOrder, a failed read records status 4000 for the order.
                    handleOrderResponse(orderId, 4000, currentData)
                }
                is Result.Success -> {
                    contactNumberLoadingLiveData.postValue(false)
                    val resultObject = result.data as CommonNetworkClasses.SingleOrderDataFromServer
                    val orderData = resultObject.data
                    if (orderData == null) {
                        contactNumberOrderLiveData.postValue(null)
                    } else {
                        val orderObject = addOrderData(orderData)
                        contactNumberOrderLiveData.postValue(orderObject)
                    }
                }
            }
        }
    }
    fun getTripLiveData(): MutableLiveData<TripOrderData?> = tripLiveData
    /**
     * On success the trip id leaves the stored set, a trip order deletes its whole trip, and null
     * is posted on orderUpdatedLiveData. On failure only the message is posted.
     */
    fun rejectCall(orderDisplayData: OrderDisplayData, userId: String?, params: JSONObject, orderAcceptedEventParams: HashMap<String, Any>) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.orderReject(params) }
            when (orderCallResult) {
                is Result.Error -> rejectLiveData.postValue(orderCallResult.errorMessage)
                is Result.Success -> {
                    removeTripFromSet(orderDisplayData)
                    if (!orderDisplayData.isOrder) {
                        deleteTrip(orderDisplayData.tripId)
                    }
                    orderUpdatedLiveData.postValue(null)
                }
            }
        }
    }
    private suspend fun getOrderDisplayData(): List<OrderDisplayData> =
        withContext(Dispatchers.IO) { loadOrderDisplayDataList() }
    fun rejectTripCall(params: JSONObject, tripId: Int) {
        viewModelScope.launch {
            val orderCallResult = enqueueRoutine { ForwardRequestService.rejectTrip(params) }
            when (orderCallResult) {
                is Result.Error -> {
                    rejectLiveData.postValue(orderCallResult.errorMessage)
                    tripCancelLiveData.postValue(orderCallResult.errorMessage)
                }
                is Result.Success -> {
                    // Success deletes the stored trip and posts nothing.
                    deleteTrip(tripId)
                }
            }
        }
    }
    fun getAcceptLiveData(): MutableLiveData<Any?> = acceptLiveData
    fun clearCustomerArrived() { customerArrivedLiveData.postValue(null) }
    fun getFocusedOrderId(): Int = focusedOrderId
    fun resetAccepted() { acceptedLiveData.value = false }
    fun getSingleOrderLoadingLiveData(): LiveData<Boolean?> = singleOrderLoadingLiveData
    fun clearNotDelivered() { notDeliveredLiveData.postValue(null) }
    // Fetch Post Order Feedback(POF) data from local cache and back-end.
    fun getPOFCategories(coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        viewModelScope.launch(coroutineDispatcher) {
            // Loads the cached categories; the server is called only once the cached expiry time has passed.
            if (feedbackParents.isEmpty()) {
                // The cache is read only while the list is empty, so later calls keep the list
                // already built.
                com.microsoft.clarity.bo.FileHelpers.i("feedback", app.applicationContext)?.let { feedback ->
                    expTime = feedback.expTime.split(".")[0]
                    val cachedParents = buildFeedbackParents(feedback)
                    // The shared list is changed on the main dispatcher, so main-thread readers
                    // never see it half replaced.
                    withContext(Dispatchers.Main) {
                        feedbackParents.clear()
                        feedbackParents.addAll(cachedParents)
                    }
                }
            }
            // Parses expTime with DateTimeUtils.A() and compares it with the current time; while
            // that time has not passed, the server is not called. An empty expTime always goes on
            // to the server.
            if (expTime.isNotEmpty() && com.microsoft.clarity.Zn.DateTimeUtils.A().parse(expTime).time >= System.currentTimeMillis()) {
                return@launch
            }
            val result = enqueueRoutine { ForwardRequestService.pofCategories() }
            when (result) {
                is Result.Error -> {
                    analytics.Analytics.logEvent("HL_Order_Feedback_API_Error")
                }
                is Result.Success -> {
                    // A null feedback in a successful response only logs an event and leaves the
                    // list and expTime unchanged.
                    val feedback = (result.data as POFResponse).feedback
                    if (feedback != null) {
                        // The feedback is passed to FileHelpers.o under the feedback name, and the
                        // list is then rebuilt from it.
                        com.microsoft.clarity.bo.FileHelpers.o("feedback", app.applicationContext, feedback)
                        val fetchedParents = buildFeedbackParents(feedback)
                        withContext(Dispatchers.Main) {
                            feedbackParents.clear()
                            feedbackParents.addAll(fetchedParents)
                        }
                        // A fetched expTime is stored whole, without the cut at the dot applied to
                        // the cached one.
                        expTime = feedback.expTime
                    } else {
                        analytics.Analytics.logEvent("HL_Order_Feedback_API_Null")
                    }
                }
            }
        }
    }
    fun clearAccept() { acceptLiveData.value = null }
    fun clearReject() { rejectLiveData.postValue(null) }
    /**
     * Builds the body for postPofReasons. Example: a checked parent Late with child A checked and
     * B not, rating 4, order 7: feedbacks is [{Late:[A]}], with rating 4, the text and order_id 7.
     * Unchecked parents are left out even when a child is checked.
     */
    private fun buildPofJsonInstance(feedback: List<POFParent>, comment: String, rating: Int, orderId: Int): JSONObject {
        val jsonFeedbacks = JSONArray()
        val jsonBody = JSONObject()
        feedback.forEach { feedbackParent ->
            if (feedbackParent.isChecked) {
                val jsonFBFeedbacks = JSONArray()
                feedbackParent.children.forEach { feedbackChild ->
                    if (feedbackChild.isChecked) {
                        jsonFBFeedbacks.put(feedbackChild.message)
                    }
                }
                val jsonParentFBs = JSONObject()
                jsonParentFBs.put(feedbackParent.message, jsonFBFeedbacks)
                jsonFeedbacks.put(jsonParentFBs)
            }
        }
        jsonBody.put("feedbacks", jsonFeedbacks)
        jsonBody.put("rating", rating)
        jsonBody.put("text_feedback", comment)
        jsonBody.put("order_id", orderId)
        return jsonBody
    }
    fun clearContactNumberOrder() { contactNumberOrderLiveData.postValue(null) }
    fun getContactNumberOrderLiveData(): LiveData<OrderDisplayData?> = contactNumberOrderLiveData
    fun clearTripRefresh() { tripRefreshLiveData.value = null }
    fun getTripRefreshLiveData(): LiveData<Boolean?> = tripRefreshLiveData
    fun resetActionEnabled() { actionEnabledLiveData.value = false }

    // The order list's names (OrderListFragment) for the state and calls above.
    val updatedTrip: MutableLiveData<TripOrderData?> get() = tripUpdateLiveData
    /**
     * Gets every trip whose last order was removed in updateOrderState.
     */
    val deletedTrip: MutableLiveData<TripOrderData?> get() = tripRemovedLiveData
    /** The stored trip an update was made from: the row the update replaces. */
    val currentTrip: LiveData<TripOrderData?> get() = tripLiveData
    val updatedOrder: MutableLiveData<OrderDisplayData?> get() = orderUpdatedLiveData
    /** An order's state change that succeeded (not delivered); the list closes when nothing is left. */
    val statusUpdateResult: MutableLiveData<Boolean?> get() = notDeliveredLiveData
    /**
     * Each list of orders and trips as loaded (OrderDisplayData or TripOrderData items), for the order
     * list to show; it clears what it has shown. orderListLiveData keeps the list on show, which the
     * next load reads.
     */
    @Suppress("UNCHECKED_CAST")
    val displayItems: MutableLiveData<List<com.microsoft.clarity.Fi.b>?> = androidx.lifecycle.MediatorLiveData<List<com.microsoft.clarity.Fi.b>?>().apply {
        // MediatorLiveData re-emits each orderListLiveData value while displayItems has an active
        // observer; the cast does not check the element types.
        addSource(orderListLiveData) { value = it as List<com.microsoft.clarity.Fi.b>? }
    }
    /**
     * Loading and refreshing share one LiveData, so showProgress and loadHlOrders drive the same
     * indicator.
     */
    val isRefreshing: LiveData<Boolean> get() = loadingLiveData
    val notificationMessage: LiveData<NotificationMessage?> get() = notificationLiveData
    val riderDetails: LiveData<AdditionalRiderDetails?> get() = riderDetailsLiveData
    val toastMessage: LiveData<String?> get() = errorMessageLiveData
    val alertMessage: LiveData<String?> get() = errorDialogLiveData
    /** A trip whose rejection failed: its row is shown again without the reject state. */
    val rejectedTrip = MutableLiveData<TripOrderData?>()
    /** An order to redraw from its stored copy. */
    val orderToRefresh = MutableLiveData<OrderDisplayData?>()
    /**
     * These three LiveData start empty and are only exposed here.
     */
    val removedOrder = MutableLiveData<OrderDisplayData?>()
    val itemToRemove = MutableLiveData<com.microsoft.clarity.Fi.b?>()
    val progressOrderId = MutableLiveData<Int?>()
    /**
     * The names below forward to the methods above, so both names change the same state.
     */
    fun clearToastMessage() = clearErrorMessage()
    fun clearRejectedTrip() { rejectedTrip.value = null }
    fun clearOrderToRefresh() { orderToRefresh.value = null }
    fun clearItemToRemove() { itemToRemove.value = null }
    fun fetchOrders() = loadHlOrders()
    fun showProgress() = loadingLiveData.postValue(true)
    fun refreshTrip(tripId: Int, isFromMod: Boolean, actionStarted: Boolean, tripStatus: Int) =
        updateTrip(tripId, isFromMod, actionStarted, tripStatus)
    fun updateOrderStatus(actionStarted: Boolean, status: Int, tripId: Int, orderId: String, fromMod: Boolean) =
        updateOrderState(actionStarted, status, tripId, orderId, fromMod)
    fun updateTrip(tripOrderData: TripOrderData, actionStarted: Boolean, scopeNeeded: Boolean) =
        updateTripDataWithState(tripOrderData, actionStarted, scopeNeeded)
    fun updateOrder(orderDisplayData: OrderDisplayData) = updateOrderInDb(orderDisplayData)
    fun removeTrip(tripId: Int) = deleteOrdersInTrip(tripId)
    fun addTrip(tripOrderData: TripOrderData) = insertTrip(tripOrderData)
    fun addTripOrders(tripOrderData: TripOrderData) = addOrderInTripState(tripOrderData)
    fun acceptOrders(orderDisplayData: OrderDisplayData, params: JSONObject, eventParams: HashMap<String, String>,
        orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>) {
        // eventParams are copied into a new map typed for acceptCallRoutine, which runs inside
        // viewModelScope.
        viewModelScope.launch { acceptCallRoutine(orderDisplayData, params, HashMap<String, Any?>(eventParams), orderListHashMap) }
    }
    fun rejectOrders(orderDisplayData: OrderDisplayData, orderId: String, params: JSONObject, eventParams: HashMap<String, String>) {
        // eventParams are copied into a HashMap<String, Any> before performRejectCall runs in
        // viewModelScope.
        viewModelScope.launch { performRejectCall(params, orderDisplayData, HashMap<String, Any>(eventParams)) }
    }
    fun rejectTrip(params: JSONObject, tripId: Int) {
        // performRejectTrip runs inside viewModelScope, so the call stops when the ViewModel is
        // cleared.
        viewModelScope.launch { performRejectTrip(params, tripId) }
    }
}
