/*
 * Keeps the home screen's order data in step with the server. It pulls orders into the local Room
 * database, merges server copies with stored ones, updates order statuses and call-masked
 * contacts, and exposes the results through LiveData and one StateFlow. Most public methods launch
 * a coroutine in viewModelScope, call a network routine through enqueueRoutine, branch on
 * Result.Success or Result.Error, write to the DAOs and then post loading, toasts or the selected
 * order. A full refresh shares state across calls: getDataFromServer resets the four fetch
 * counters and fetchedAwbs, the paged fetchers fill them, and removeOldOrdersDataFromDB then reads
 * fetchedAwbs to delete local orders the server did not return.
 */
package com.miberel.gandalf.ecom.home.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.gson.Gson
import com.microsoft.clarity.analytics.AnalyticsHelper
import com.microsoft.clarity.events.OrdersRefreshedEvent
import com.microsoft.clarity.livedata.SingleLiveEvent
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.preferences.Prefs
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData
import com.miberel.gandalf.ecom.core.data.common.again.PickupAgainOrderStatusChangeReq
import com.miberel.gandalf.ecom.core.data.common.again.RejectedOrderStatusChangeReq
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.common.lma.EcomRunsheetData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.home.features.models.EcomCashUiState
import com.miberel.gandalf.ecom.home.features.models.FilterAdapterData
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showToastMessageWithDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * ViewModel which handles the business logic behind the ecom home screen.
 */
open class EcomHomeViewModel(
    val roomDb: RoomDb
) : ViewModel() {

    /** The database under the name the tab view models read it by. */
    val database: RoomDb get() = roomDb

    /**
     * Factory that builds the view model on RoomDb.getOrCreateInstance(). Many methods below call
     * that accessor directly instead of using roomDb, so both paths reach the same database only
     * when the view model is built this way.
     */
    companion object {
        val viewModelFactory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    EcomHomeViewModel(RoomDb.getOrCreateInstance())
                }
            }
    }

    // Tracking variables to ensure only the required amount of records are fetched
    private var pickupFetchCount = 0         // Tracking counter to track customer pickups
    private var fwdFetchCount = 0            // Tracking counter to track customer delivery
    private var sellerDeliveryCount = 0      // Tracking counter to track seller delivery
    private var sellerPickupFetchCount = 0   // Tracking counter to track seller pickups
    /**
     * Holds the AWBs seen in the current refresh. They come from server pages, or from local
     * orders when a fetch fails and the feature flag is on. removeOldOrdersDataFromDB deletes
     * every local order whose AWB is not in this list. Duplicates do no harm because the list is
     * only checked with contains.
     */
    private val fetchedAwbs = ArrayList<String>()
    /**
     * Holds the runsheets from the last rider-details response with an LMA workflow. The list is
     * cleared and refilled in place and never reassigned, so a caller holding it sees the new
     * entries.
     */
    val runsheetList = ArrayList<EcomRunsheetData>()

    val statusMessage = MutableLiveData<String?>()
    val toastMessage = MutableLiveData<String?>()
    val selectedPosition = MutableLiveData<Int>()
    val selectedOrderId = MutableLiveData<Long>()
    val latestPickupAwb = MutableLiveData<String>()
    /**
     * Posted false when a refresh starts and true once all four order types have been paged.
     */
    val ordersSynced = MutableLiveData<Boolean>()
    val lmaStateChanged = MutableLiveData<Boolean>()
    val filterList = MutableLiveData<List<FilterAdapterData>>()
    val pincodeList = MutableLiveData<List<String>?>()
    val pickupFlag = MutableLiveData<Boolean>()
    val forwardOrder = MutableLiveData<EcomFwdOrderData>()
    val reverseOrder = MutableLiveData<EcomRevOrderData?>()
    val isLMAEnabled = MutableLiveData<Boolean>()
    val workflowState = MutableLiveData<String?>()
    val callMaskingResponse = SingleLiveEvent<CallMaskingRes>()
    val freezeState = MutableLiveData<Boolean>()
    val updateRemarkDialogVisibility = MutableLiveData<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    /**
     * Starts as EmptyState and receives CashDetails whenever a rider-details response carries cash
     * data. ecomCashUiState is its read-only view.
     */
    private val _cashUiState = MutableStateFlow<EcomCashUiState>(EcomCashUiState.EmptyState)
    val ecomCashUiState: StateFlow<EcomCashUiState> = _cashUiState
    /**
     * Page size sent with every order page request; it is passed as is to EcomOrderReqData.
     */
    private val pageSize = "75"
    /**
     * Posted true at the end of each getDataFromServer run. Nothing in this class posts it false.
     */
    val fetchComplete = MutableLiveData<Boolean>()
    val reverseOrderFetched = MutableLiveData<Boolean>()

    /**
     * Read-only view of freezeState, which is false while a freeze request runs and true once the
     * request ends, whatever the outcome.
     */
    val freezeStateLiveData: LiveData<Boolean>
        get() = freezeState

    /**
     * Freezes the runsheet by calling the network endpoint.
     */
    fun freezeRunsheet() {
        // Runs on viewModelScope's main dispatcher. freezeState stays false from this point until
        // the request returns.
        viewModelScope.launch {
            statusMessage.postValue("Freezing runsheet")
            freezeState.postValue(false)

            // An error only ends the request. On success the server message is shown as a toast
            // and rider details are fetched again, which can update the cash state, the LMA flags
            // and runsheetList.
            val result = enqueueRoutine { freezeRunsheetData() }
            when (result) {
                is Result.Error -> Unit
                is Result.Success -> {
                    toastMessage.postValue(result.data.message)
                    getEcomRiderDetailsDataFromServerAsync()
                }
            }
            // Reached on both outcomes, so the status text is cleared and freezeState returns to
            // true even after an error.
            statusMessage.postValue("")
            freezeState.postValue(true)
        }
    }

    /**
     * Shows the remark dialog when the stored remarks are older than 24 hours or missing.
     */
    fun updateEcomRemarkData() {
        // The dialog is shown unless a stored update time lies within the last 24 hours. This
        // method only ever posts true, so hiding the dialog is left to its observer.
        viewModelScope.launch(Dispatchers.IO) {
            var updateRemark = true
            // Fetch remark data
            val ecomRemarkCollection =
                RoomDb.getOrCreateInstance().getVerticalDetailsDao().getRemarkCollection()
            // 86400000 ms is 24 hours. For example, lastUpdateTime 1,000 gives nextUpdateTs
            // 86,401,000, and the dialog stays hidden while the clock reads less than that. A
            // missing collection or a missing time skips this block and leaves updateRemark true.
            ecomRemarkCollection?.lastUpdateTime?.let { lastUpdateTs ->
                val nextUpdateTs = lastUpdateTs + 86400000L
                if (nextUpdateTs > System.currentTimeMillis()) {
                    updateRemark = false
                }
            }
            if (updateRemark) {
                updateRemarkDialogVisibility.postValue(true)
            }
        }
    }

    /**
     * Adds extra seller orders to the reverse order.
     */
    fun pickMoreRevSellerOrders(
        body: RequestBody,
        order: EcomRevOrderData
    ) {
        // Asks the server for more seller orders under this reverse order and merges them into
        // order.sellerOrderDataList by AWB. It then posts, logs and stores the merged order. An
        // error only clears loading.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val result = enqueueRoutine { extraSellerOrdersData(body) }
            when (result) {
                is Result.Error -> Unit
                is Result.Success -> {
                    val res = result.data.revOrders
                    val sellerOrders = ArrayList<EcomSellerOrderData>()
                    // Starts from a copy of the current list so the check below can see the
                    // existing AWBs. A null list starts empty.
                    order.sellerOrderDataList?.let { list ->
                        sellerOrders.addAll(list)
                    }
                    var newAwbsCount = 0
                    // An AWB is added only when no entry in the growing list already has it, so
                    // duplicates inside the response are skipped too. Example: existing [A, B] and
                    // response [B, C, C] give [A, B, C] with newAwbsCount 1.
                    res?.forEach { data ->
                        data.sellerOrderDataList?.forEach { sellerData ->
                            if (sellerOrders.find { it.awbNumber == sellerData.awbNumber } == null) {
                                // Order doesn't exist, add to list
                                sellerOrders.add(sellerData)
                                newAwbsCount += 1
                            }
                        }
                    }
                    // The same order object is changed, posted to reverseOrder and then written
                    // with getReportingDao().update, so the screen and the DB end up with the same
                    // merged list.
                    order.sellerOrderDataList = sellerOrders
                    reverseOrder.postValue(order)
                    // The analytics attributes are the runsheet id when present, the count of new
                    // AWBs, and seller_name. Because seller_name is set a second time after the
                    // optional set, its final value is the customer name or an empty string.
                    val mutableAttribute = HashMap<String, Any>().apply {
                        order.runsheet?.let { runsheetId ->
                            set("source_rusheet_id", runsheetId)
                        }
                        order.customerDetails?.customerName?.let { sellerName ->
                            set("seller_name", sellerName)
                        }
                        set("count", newAwbsCount)
                        set("seller_name", order.customerDetails?.customerName.orEmpty())
                    }
                    AnalyticsHelper.logEvent("ECOM_SELLER_EXTRA_SHIPMENTS", mutableAttribute)
                    RoomDb.getOrCreateInstance().getReportingDao().update(order)
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Moves the delivery order back to out for delivery state
     */
    fun updateOrderStatusToOutForDelivery(runsheetId: Int?, awbNumber: String, pos: Int) {
        // Asks the server to move a delivery back to out for delivery. When the reply confirms it,
        // the stored forward order is marked OFD and its id and list position are posted. Every
        // path clears loading.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // Without a runsheet id no request is sent; the run block below shows an error toast
            // for 2000 ms instead.
            runsheetId?.let {
                // The request is built from the rider id in Prefs, the runsheet id and the AWB,
                // and serialised to JSON with Gson through the instrumentation wrapper.
                val json: String = GsonInstrumentation.toJson(
                    Gson(),
                    RejectedOrderStatusChangeReq(Prefs.getInstance().getRiderId().toLong(), it, awbNumber)
                )
                val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

                val result = enqueueRoutine { outForDeliveryData(requestBody) }
                when (result) {
                    is Result.Error -> {
                        showToast(
                            RiderApplication.getAppContext()
                                .getString(R.string.error_updating_order_status)
                        )
                        val mutableAttribute = HashMap<String, Any>().apply {
                            set("awb", awbNumber)
                            set("reason", result.errorMessage.toString())
                        }
                        AnalyticsHelper.logEvent("E_DELIVERY_AGAIN_FAILURE", mutableAttribute)
                        loading.postValue(false)
                    }
                    is Result.Success -> {
                        with(result.data) {
                            // Only a reply of "success" in any letter case, or that exact
                            // already-out-for-delivery text, updates the local order. Any other
                            // message on a successful call changes nothing here but is still
                            // logged as a success below.
                            if (message?.lowercase(Locale.getDefault()) == "success" ||
                                message == "This order has already been out for delivery"
                            ) {
                                // If no forward order with this AWB is stored, only the position
                                // and the toast are posted.
                                RoomDb.getOrCreateInstance().getPlaceAddressDao()
                                    .getFwdOrderByAwb(awbNumber)?.let { fwdOrder ->
                                        fwdOrder.orderStatus = "OFD"
                                        RoomDb.getOrCreateInstance().getPlaceAddressDao()
                                            .update(fwdOrder)
                                        selectedOrderId.postValue(fwdOrder.id)
                                    }
                                selectedPosition.postValue(pos)
                                showToast(
                                    RiderApplication.getAppContext()
                                        .getString(R.string.order_status_updated)
                                )
                            }
                        }
                        val mutableAttribute = HashMap<String, Any>().apply {
                            set("awb", awbNumber)
                        }
                        AnalyticsHelper.logEvent("E_DELIVERY_AGAIN_SUCCESS", mutableAttribute)
                        loading.postValue(false)
                    }
                }
            } ?: run {
                showToastMessageWithDuration(
                    RiderApplication.getAppContext()
                        .getString(R.string.error_updating_order_info),
                    2000
                )
                loading.postValue(false)
            }
        }
    }

    /**
     * Moves the reverse orders back to out for pickup
     */
    fun updateOrderStatusToOutForPickup(
        awbNumber: String,
        pos: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // Looks up the stored reverse order. If there is none, only an error toast is shown
            // and no request is sent.
            RoomDb.getOrCreateInstance().getReportingDao().getRevOrderByAwb(awbNumber)?.let {
                val awbToBeUpdated = ArrayList<String>()
                // A grouped pickup sends every AWB in awbList; otherwise only the order's own AWB
                // is sent. Example: awbList [X, Y] sends [X, Y] even when awbNumber is X.
                if (!it.awbList.isNullOrEmpty()) {
                    awbToBeUpdated.addAll(it.awbList!!)
                } else {
                    awbToBeUpdated.add(it.awbNumber)
                }
                updateStatusToOfp(awbToBeUpdated, pos, awbNumber)

            } ?: run {
                showToastMessageWithDuration(
                    RiderApplication.getAppContext()
                        .getString(R.string.error_updating_order_info),
                    2000
                )
            }

            // Posted after updateStatusToOfp returns, because that call suspends until the request
            // finishes.
            loading.postValue(false)
        }
    }

    /**
     * Sends one pickup-again request for all the given AWBs. On success each stored reverse order
     * among them is set to status ofp and written back, and then the position is posted. awbNumber
     * is used only in the analytics attributes.
     */
    private suspend fun updateStatusToOfp(awbToBeUpdated: List<String>, position: Int, awbNumber: String) {
        val req = PickupAgainOrderStatusChangeReq(Prefs.getInstance().getRiderId().toLong(), awbToBeUpdated)
        val result = enqueueRoutine { pickupAgainData(req) }

        when (result) {
            is Result.Error -> {
                showToast(
                    RiderApplication.getAppContext()
                        .getString(R.string.error_updating_order_status)
                )
                val mutableAttribute = HashMap<String, Any>().apply {
                    set("awbs", awbToBeUpdated.toString())
                    set("awb", awbNumber)
                    set("reason", result.errorMessage.toString())
                }
                AnalyticsHelper.logEvent("E_PICKUP_AGAIN_FAILURE", mutableAttribute)
            }
            is Result.Success -> {
                // AWBs with no stored reverse order are skipped without notice. latestPickupAwb is
                // posted once per updated order, and postValue keeps only the newest pending
                // value, so observers may see just the last AWB.
                for (awb in awbToBeUpdated) {
                    RoomDb.getOrCreateInstance().getReportingDao().findRevOrderByAwb(awb)?.let {
                        it.status = "ofp"
                        RoomDb.getOrCreateInstance().getReportingDao().update(it)
                        latestPickupAwb.postValue(it.awbNumber)
                    }
                }
                selectedPosition.postValue(position)
                showToast(
                    RiderApplication.getAppContext()
                        .getString(R.string.order_status_updated)
                )
                val mutableAttribute = HashMap<String, Any>().apply {
                    set("awbs", awbToBeUpdated.toString())
                    set("awb", awbNumber)
                }
                AnalyticsHelper.logEvent("E_PICKUP_AGAIN_SUCCESS", mutableAttribute)
            }
        }
    }

    /**
     * Deletes records of type 1 that are older than 24 hours.
     */
    private suspend fun deleteOldRecords() {
        // Deletes S3 upload image rows with status 1 whose time is earlier than now minus 86400000
        // ms, that is, older than 24 hours.
        RoomDb.getOrCreateInstance().getS3UploadDao()
            .deleteImagesByStatusBefore(1, System.currentTimeMillis() - 86400000)
    }

    /**
     * Fetches the latest orders of every type from the server page by page,
     * stores them in the DB and removes local orders that are no longer assigned.
     */
    fun getDataFromServer(from: String = "") {
        // A refresh runs in one coroutine. The counters and fetchedAwbs are cleared, the four
        // order types are paged in turn (customer delivery, seller delivery, customer pickup,
        // seller pickup), and then local orders missing from fetchedAwbs are removed.
        viewModelScope.launch(Dispatchers.IO) {
            // reset all count value
            fwdFetchCount = 0
            sellerDeliveryCount = 0
            pickupFetchCount = 0
            sellerPickupFetchCount = 0
            fetchedAwbs.clear()

            loading.postValue(true)
            ordersSynced.postValue(false)

            // Initiate the Server data iteration
            getCustomerDeliveryDataFromServer(1)
            // Each fetch suspends until all of its pages are stored, so the next order type starts
            // only after the previous one has finished.
            getSellerDeliveryDataFromServer(1)
            getCustomerPickupDataFromServer(1)
            getSellerPickupDataFromServer(1)
            // loading and ordersSynced change before stale orders are removed, so the screen can
            // show synced data while deletions are still pending.
            loading.postValue(false)
            ordersSynced.postValue(true)
            // Starts its own coroutine and is not awaited. deleteOldRecords, fetchComplete and the
            // OrdersRefreshedEvent post can therefore run before the stale orders are gone.
            removeOldOrdersDataFromDB()
            deleteOldRecords()
            fetchComplete.postValue(true)
            EventBus.getDefault().post(OrdersRefreshedEvent())
        }
        // Logged when the method is called, outside the coroutine and before the refresh finishes,
        // with from as an attribute.
        AnalyticsHelper.logEventWithAttribute("E_HOME_REFRESH", "from", from)
    }

    private suspend fun getSellerPickupDataFromServer(flag: Int) {
        // flag is the start position sent to the server as a string: 1 on the first call, then the
        // running count plus one. On error, local pickup orders are kept only when the feature
        // flag is on.
        val req = EcomOrderReqData(pageSize, "mkt_pickup", "$flag")

        val result = enqueueRoutine { sellerPickupData(req) }
        when (result) {
            is Result.Error -> addLocalOrdersToLatestAwbList(2, false)
            is Result.Success -> {
                val res = result.data
                // Server orders are merged with stored data by EcomUtils before their AWBs are
                // recorded and they are inserted.
                val list = EcomUtils.updateNewSellerPickupsWithOldData(res.data)
                list.forEach {
                    fetchedAwbs.add(it.awbNumber)
                }
                sellerPickupFetchCount += list.size
                roomDb.getReportingDao().insert(list)
                // Paging stops on an empty page or once the running total reaches numOfResults.
                // Example: with 180 results and a page size of 75, requests start at 1, 76 and
                // 151, and paging stops when the count reaches 180.
                if (list.isNotEmpty() && res.numOfResults > sellerPickupFetchCount) {
                    // means we need to fetch more records
                    getSellerPickupDataFromServer(sellerPickupFetchCount + 1)
                }
            }
        }
    }

    private suspend fun getCustomerPickupDataFromServer(flag: Int) {
        val req = EcomOrderReqData(pageSize, "customer_pickup", "$flag")

        val result = enqueueRoutine { customerPickupData(req) }
        when (result) {
            is Result.Error -> addLocalOrdersToLatestAwbList(1, false)
            is Result.Success -> {
                val res = result.data
                // Each pickup gets an index from EcomUtils.allocateIndex by AWB before the insert.
                // A null data list stores nothing and also ends paging below.
                res.data?.let { list ->
                    list.forEachIndexed { index, order ->
                        list[index].index = EcomUtils.allocateIndex(order.awbNumber)
                        fetchedAwbs.add(order.awbNumber)
                    }
                    pickupFetchCount += list.size
                    roomDb.getReportingDao().insert(list)
                }
                // A missing or empty page ends the recursion, since the next offset would not
                // advance.
                if (!res.data.isNullOrEmpty() && res.numOfResults > pickupFetchCount) {
                    // means we need to fetch more records
                    getCustomerPickupDataFromServer(pickupFetchCount + 1)
                }
            }
        }
    }

    private suspend fun getSellerDeliveryDataFromServer(flag: Int) {
        val req = EcomOrderReqData(pageSize, "seller_delivery", "$flag")

        val result = enqueueRoutine { sellerDeliveryData(req) }
        when (result) {
            is Result.Error -> addLocalOrdersToLatestAwbList(3, true)
            is Result.Success -> {
                val res = result.data
                // The index is set on the server object before that object is passed to
                // updateNewFwdOrderWithOldData. Whatever the merge keeps from it is decided there.
                res.data?.let { orders ->
                    val list = ArrayList<EcomFwdOrderData>()
                    orders.forEachIndexed { index, order ->
                        orders[index].index = EcomUtils.allocateIndex(order.awbNumber)
                        list.add(EcomUtils.updateNewFwdOrderWithOldData(order))
                        fetchedAwbs.add(order.awbNumber)
                    }
                    // Counts the server orders rather than the merged list; both have the same
                    // size here.
                    sellerDeliveryCount += orders.size
                    roomDb.getPlaceAddressDao().insert(list)
                }
                // Same stop rule as the other fetchers: the next start position is requested only
                // for a non-empty page when numOfResults is still above the running count.
                if (!res.data.isNullOrEmpty() && res.numOfResults > sellerDeliveryCount) {
                    getSellerDeliveryDataFromServer(sellerDeliveryCount + 1)
                }
            }
        }
    }

    private suspend fun getCustomerDeliveryDataFromServer(flag: Int) {
        val req = EcomOrderReqData(pageSize, "customer_delivery", "$flag")

        val result = enqueueRoutine { customerDeliveryData(req) }
        when (result) {
            is Result.Error -> addLocalOrdersToLatestAwbList(1, true)
            is Result.Success -> {
                val res = result.data
                // Customer deliveries follow the seller delivery path: set the index by AWB, merge
                // with stored data, record the AWB, then insert the batch.
                res.data?.let { orders ->
                    val list = ArrayList<EcomFwdOrderData>()
                    orders.forEachIndexed { index, order ->
                        if (index < orders.size) {
                            orders[index].index = EcomUtils.allocateIndex(order.awbNumber)
                            list.add(EcomUtils.updateNewFwdOrderWithOldData(order))
                            fetchedAwbs.add(order.awbNumber)
                        }
                    }
                    fwdFetchCount += orders.size
                    roomDb.getPlaceAddressDao().insert(list)
                }
                // Recursion ends when the accumulated count reaches the server's
                // numOfResults or a page comes back missing or empty.
                if (!res.data.isNullOrEmpty() && res.numOfResults > fwdFetchCount) {
                    // Example: numOfResults 100 with pages of 75 and 25 gives requests at 1 and
                    // 76. fwdFetchCount is then 100 and paging stops.
                    getCustomerDeliveryDataFromServer(fwdFetchCount + 1)
                }
            }
        }
    }

    //if any api fails to fetch the data from server due to any reason, then
    //we need to add all the old orders against local db to latest awb list to avoid
    //deletion
    private suspend fun addLocalOrdersToLatestAwbList(flag: Int, fetchFwd: Boolean) {
        // With the feature flag off this returns at once. Local orders of the failed type are then
        // absent from fetchedAwbs, so removeOldOrdersDataFromDB deletes them.
        if (!getFeatureFlags(this).isEnabled("ECOM_FIX_PERSIST_ORDERS_ON_REFRESH")) {
            return
        }
        // For reverse types, flag 1 (customer pickup failure) keeps the getRevOrdersForRunsheet
        // results. Any other flag (seller pickup passes 2) keeps the getRevOrdersForPickup
        // results.
        if (!fetchFwd) {
            if (flag == 1) {
                val list = roomDb.getReportingDao().getRevOrdersForRunsheet()
                list?.forEach {
                    fetchedAwbs.add(it.awbNumber)
                }
            } else {
                val list = roomDb.getReportingDao().getRevOrdersForPickup()
                list?.forEach {
                    fetchedAwbs.add(it.awbNumber)
                }
            }
        } else {
            // Forward types pass the flag straight to getFwdOrdersPage: 1 after a customer
            // delivery failure, 3 after a seller delivery failure.
            val list = roomDb.getPlaceAddressDao().getFwdOrdersPage(flag)
            list?.forEach {
                fetchedAwbs.add(it.awbNumber)
            }
        }
    }

    /**
     * Combines forward orders and reverse orders into one list by updating the type and converting to a common class
     */
    suspend fun convertForwardAndReverseOrders(
        forwardOrders: List<EcomFwdOrderData>?,
        reverseOrders: List<EcomRevOrderData>?,
        status: String?
    ): ArrayList<EcomOrderUpdateData> {
        // Forward orders become type 1 entries and reverse orders type 2, each keyed by its AWB. A
        // null input list adds nothing.
        val list = ArrayList<EcomOrderUpdateData>()
        forwardOrders?.forEach {
            val tag = it.requestType?.let { it1 ->
                EcomFwdOrderData.getDeliveryTypeName(it1)
            }
            // When the slot place DAO has a stored index for this AWB, it replaces the order's own
            // index.
            var index = it.index
            RoomDb.getOrCreateInstance().getSlotPlaceDao().findIndexByAwb(it.awbNumber)?.let { savedIndex ->
                index = savedIndex
            }
            list.add(
                EcomOrderUpdateData(
                    1, null, it,
                    it.customerDetails?.pincode, tag, null,
                    it.customerDetails?.customerAddress, index, id = it.awbNumber
                )
            )
        }

        reverseOrders?.forEach {
            // The tag comes from the number of seller orders; 0 is used when the list is null.
            val tag = it.sellerOrderDataList?.size?.let { it1 ->
                EcomRevOrderData.pickupTypeName(it1)
            } ?: EcomRevOrderData.pickupTypeName(0)
            var index = it.index
            RoomDb.getOrCreateInstance().getSlotPlaceDao().findIndexByAwb(it.awbNumber)?.let { savedIndex ->
                index = savedIndex
            }
            list.add(
                EcomOrderUpdateData(
                    2, it, null,
                    it.customerDetails?.pincode, tag, null,
                    it.customerDetails?.customerAddress, index, id = it.awbNumber
                )
            )
        }
        // Sorted by index in ascending order. sortBy is stable, so equal indices keep forward
        // entries ahead of reverse ones.
        list.sortBy { it.index }
        return list
    }

    /**
     * Removes old awbs from db if they are not in the latest awb list by fetching all local awbs and comparing to the latest awb list
     */
    fun removeOldOrdersDataFromDB() {
        viewModelScope.launch(Dispatchers.IO) {
            // Checks every stored forward and reverse AWB against fetchedAwbs. Each AWB not found
            // is deleted from both tables.
            val localAwbs = ArrayList<String>()
            roomDb.getPlaceAddressDao().getAllFwdAwbs()?.let {
                localAwbs.addAll(it)
            }
            roomDb.getReportingDao().getAllRevAwbs()?.let {
                localAwbs.addAll(it)
            }
            var deletedAwb = ""
            localAwbs.forEach {
                // Example: stored [A, B, C] and fetched [A, C] delete B and log "Removed awbs: ,
                // B".
                if (!fetchedAwbs.contains(it)) {
                    roomDb.getPlaceAddressDao().deleteFwdOrder(it)
                    roomDb.getReportingDao().deleteRevOrder(it)
                    deletedAwb += ", $it"
                }
            }
            Timber.i("Removed awbs: $deletedAwb")
        }
    }

    fun processPincodes(fwdOrders: List<String>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the distinct values in first-seen order; a null list posts null.
            pincodeList.postValue(fwdOrders?.distinct())
        }
    }

    /**
     * Posts the list of order type filters.
     */
    fun orderTypeFilterList() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<FilterAdapterData>()
            // Four fixed filter entries, each created with 1 as its second value.
            list.add(FilterAdapterData("Customer Delivery", 1))
            list.add(FilterAdapterData("Customer Pickup", 1))
            list.add(FilterAdapterData("Seller Delivery", 1))
            list.add(FilterAdapterData("Seller Pickup", 1))
            filterList.postValue(list)
        }
    }

    fun copyData(
        orderData: EcomRevOrderData
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Writes the given reverse order over its stored row.
            RoomDb.getOrCreateInstance().getReportingDao().update(orderData)
        }
    }

    fun getPickupCallMaskingNumber(awbNumber: String) {
        // Runs on viewModelScope's main dispatcher. On success the stored reverse order is marked
        // call-masked, and each contact field the response provides replaces the stored one.
        viewModelScope.launch {
            loading.postValue(true)
            // The request body is the JSON text of buildPickupRequestBody, sent as
            // application/json.
            val requestBodyToSend = buildPickupRequestBody(awbNumber).toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            val result = enqueueRoutine { pickupCallMaskData(requestBodyToSend) }
            when (result) {
                is Result.Error -> {
                    showToast(
                        RiderApplication.getAppContext()
                            .getString(R.string.err_getting_call_masked)
                    )
                    loading.postValue(false)
                }
                is Result.Success -> {
                    val res = result.data
                    // Null contact fields in the response leave the stored numbers unchanged. If
                    // no order has this AWB, nothing is written, but callMaskingResponse is still
                    // posted.
                    roomDb.getReportingDao().getRevOrderByAwb(awbNumber)?.let { order ->
                        order.customerDetails?.isCallMasked = true
                        res.customer_contact?.let {
                            order.customerDetails?.customerContact = it
                        }
                        res.alternate_customer_contact?.let {
                            order.customerDetails?.alternateCustomerContact = it
                        }
                        res.sec_customer_contact?.let {
                            order.customerDetails?.secCustomerContact = it
                        }
                        res.sec_alternate_customer_contact?.let {
                            order.customerDetails?.secAlternateCustomerContact = it
                        }
                        roomDb.getReportingDao().update(order)
                    }
                    callMaskingResponse.postValue(res)
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Returns a JSONObject holding pickup_request_awb. The method is open and returns Any, so a
     * subclass can return another object, and the caller sends that object's toString.
     */
    open fun buildPickupRequestBody(awbNumber: String?): Any {
        val json = JSONObject()
        try {
            json.put("pickup_request_awb", awbNumber)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }

    /**
     * Loads one reverse order from the server and merges it with stored data. On error
     * reverseOrder is posted null. On success with no data nothing is posted and
     * reverseOrderFetched stays false.
     */
    suspend fun getReverseOrderFromServer(awbNumber: String?) {
        loading.postValue(true)
        reverseOrderFetched.postValue(false)
        val result = enqueueRoutine { reverseOrderData(awbNumber) }
        when (result) {
            is Result.Error -> reverseOrder.postValue(null)
            is Result.Success -> {
                result.data.data?.let {
                    val updatedOrder = EcomUtils.updateNewRevOrderWithOldData(it)
                    reverseOrder.postValue(updatedOrder)
                    reverseOrderFetched.postValue(true)
                }
            }
        }
        loading.postValue(false)
    }

    fun getRevOrderFromServer(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getReverseOrderFromServer(awbNumber)
        }
    }

    fun getRevOrderFromDb(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getReverseOrderFromDb(awbNumber)
        }
    }

    private suspend fun getReverseOrderFromDb(awbNumber: String) {
        // Posts nothing when no stored order has this AWB, so observers keep their last value.
        RoomDb.getOrCreateInstance().getReportingDao().getRevOrderByAwb(awbNumber)?.let {
            reverseOrder.postValue(it)
        }
    }

    fun getFwdOrderFromDb(orderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            getForwardOrderFromDb(orderId)
        }
    }

    private suspend fun getForwardOrderFromDb(orderId: Long) {
        RoomDb.getOrCreateInstance().getPlaceAddressDao().getFwdOrderById(orderId)?.let {
            forwardOrder.postValue(it)
        }
    }

    fun getFwdOrderFromServer(orderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            getForwardOrderFromServer(orderId)
        }
    }

    /**
     * Loads a forward order by id, merges it with stored data and posts it. An error or empty data
     * posts nothing but still clears loading.
     */
    private suspend fun getForwardOrderFromServer(orderId: Long) {
        loading.postValue(true)
        val result = enqueueRoutine { forwardOrderData(orderId) }
        when (result) {
            is Result.Error -> Unit
            is Result.Success -> {
                result.data.data?.let { it1 ->
                    val updatedFwdOrder = EcomUtils.updateNewFwdOrderWithOldData(it1)
                    forwardOrder.postValue(updatedFwdOrder)
                }
            }
        }
        loading.postValue(false)
    }

    /**
     * These getters query the constructor's roomDb and return the DAO results directly, without
     * launching coroutines.
     */
    fun getForwardOrders() = com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel.run { roomDb.getPlaceAddressDao().getFwdOrdersLive() }

    fun getPendingForwardOrders() = roomDb.getPlaceAddressDao().getPendingFwdOrdersLive()

    fun getAttemptedForwardOrders() = roomDb.getPlaceAddressDao().getAttemptedFwdOrdersLive()

    fun getForwardOrderCount() = roomDb.getPlaceAddressDao().getFwdOrderCountLive()

    fun getReverseOrders() = roomDb.getReportingDao().getRevOrdersLive()

    fun getPendingReverseOrders() = roomDb.getReportingDao().getPendingRevOrdersLive()

    fun getAttemptedReverseOrders() = roomDb.getReportingDao().getAttemptedRevOrdersLive()

    /**
     * Refreshes from the server when the DB holds no orders or a refresh on open is pending.
     */
    fun getDataFromDb() {
        // Counts the stored forward and reverse orders. For example, 0 forward and 0 reverse start
        // a refresh, while 3 forward and 0 reverse do not unless the preference below is set.
        viewModelScope.launch(Dispatchers.IO) {
            var totalSize = 0
            roomDb.getPlaceAddressDao().getAllFwdOrders()?.let {
                totalSize += it.size
            }
            roomDb.getReportingDao().getAllRevOrders()?.let {
                totalSize += it.size
            }
            if (totalSize == 0) {
                // Need to refresh data
                getDataFromServer()
            }
            // The preference is removed right after the refresh starts, so a set flag triggers
            // only one refresh on the next open. An empty DB and a set flag together start
            // only one refresh.
            if (PreferenceStore.getBoolean("UPDATE_ORDER_LIST_ON_OPEN")) {
                if (totalSize != 0) getDataFromServer()
                PreferenceStore.remove("UPDATE_ORDER_LIST_ON_OPEN")
            }
        }
    }

    fun getEcomRiderDetailsDataFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            getEcomRiderDetailsDataFromServerAsync()
        }
    }

    private suspend fun getEcomRiderDetailsDataFromServerAsync() {
        // Errors end without notice. A success emits cash details when present and then applies
        // the workflow type; any type other than LMA or REGULAR changes nothing.
        val result = enqueueRoutine { riderDetailsData() }
        when (result) {
            is Result.Error -> return
            is Result.Success -> {
                with(result.data) {
                    this.cashDetailsData?.let { cashDetails ->
                        _cashUiState.emit(EcomCashUiState.CashDetails(cashDetails))
                    }
                    workFlowDetails?.let {
                        when (it.workflowType) {
                            "LMA" -> {
                                // The previous LMA state is read before it is overwritten, so
                                // lmaStateChanged is posted only when the state differs. For
                                // example, a stored empty state and a new state X post true.
                                val prevState = PreferenceStore.getString("LMA_STATE", "")

                                PreferenceStore.putBoolean("IS_LMA", true)
                                PreferenceStore.putString("LMA_STATE", it.workflowState)
                                isLMAEnabled.postValue(true)
                                workflowState.postValue(it.workflowState)
                                if (prevState != it.workflowState)
                                    lmaStateChanged.postValue(true)

                                // runsheetList is cleared and refilled only when the response
                                // includes a runsheet list; otherwise the old entries stay.
                                it.workFlowData?.let { workFlowData ->
                                    workFlowData.runsheetList?.let { list ->
                                        runsheetList.clear()
                                        runsheetList.addAll(list)
                                    }
                                }
                            }
                            "REGULAR" -> {
                                // REGULAR clears the stored LMA state; workflowState and
                                // lmaStateChanged are not posted in this branch.
                                isLMAEnabled.postValue(false)
                                PreferenceStore.putBoolean("IS_LMA", false)
                                PreferenceStore.putString("LMA_STATE", "")
                            }
                        }
                    }
                }
            }
        }
    }

    fun getDeliveryCallMaskedNumber(orderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // Works like the pickup call masking, but for deliveries. An error only clears loading
            // and shows no toast. A success updates the stored forward order found by id and posts
            // the response.
            val result = enqueueRoutine { deliveryCallMaskData(orderId) }
            when (result) {
                is Result.Error -> {
                    loading.postValue(false)
                }
                is Result.Success -> {
                    val res = result.data
                    roomDb.getPlaceAddressDao().getFwdOrderById(orderId)?.let { order ->
                        order.customerDetails?.isCallMasked = true
                        res.customer_contact?.let {
                            order.customerDetails?.customerContact = it
                        }
                        res.alternate_customer_contact?.let {
                            order.customerDetails?.alternateCustomerContact = it
                        }
                        res.sec_customer_contact?.let {
                            order.customerDetails?.secCustomerContact = it
                        }
                        res.sec_alternate_customer_contact?.let {
                            order.customerDetails?.secAlternateCustomerContact = it
                        }
                        roomDb.getPlaceAddressDao().update(order)
                    }
                    callMaskingResponse.postValue(res)
                    loading.postValue(false)
                }
            }
        }
    }
}
