/*
 * Loads a rider's order history for one of four recent dates, splits it by outcome into
 * per-category lists of display items, and publishes the selected list through LiveData.
 * initDateRange fills the date strings and picks the last one. fetchOrderHistory then calls the
 * history API, and populateFromResponse clears and refills the lists. An optional second request
 * appends more rows through applyEcomResponse, and showCurrentCategory re-shows whichever tab was
 * active. One mutable OrderHistoryUI object is shared by every path and re-posted on each change.
 * Calls that index dates need initDateRange to have run first.
 */
package `in`.miberel.gandalf.features.common.orderhistory

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Zn.PayoutDateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.orderhistory.models.NormalizedOrderCountUI
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryItem
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryResponse
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryResponseEcom
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryTimelineItem
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUI
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUIItem
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUITimelineItem
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUInamevalue
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderIcon
import `in`.miberel.gandalf.features.common.orderhistory.models.clubbedOrder
import `in`.miberel.gandalf.features.common.orderhistory.models.cod
import `in`.miberel.gandalf.features.common.orderhistory.models.loading
import `in`.miberel.gandalf.features.common.orderhistory.models.longDistanceOrder
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.apache.commons.lang3.time.DateUtils

class OrderHistoryViewModel : ViewModel() {
    /**
     * One shared instance that every method mutates and re-posts, so observers always receive the
     * same object; its items field points straight at one of the category lists below rather than
     * at a copy.
     */
    var orderHistoryUI = OrderHistoryUI()
    /**
     * Remembered so that showCurrentCategory can re-publish the same tab once a fetch completes.
     */
    private var category: CATEGORIES = CATEGORIES.ALL
    /**
     * Sent to the API as both range arguments, and compared after each network call so that a
     * response for a date the user has since left is dropped.
     */
    private var selectedDate: String? = null
    /**
     * Index into dates; 3 is the entry that initDateRange builds last, for i = 0.
     */
    var dateIndex = 3

    /**
     * Sorts ascending by allocation time. A row with a null or empty time sorts before a timed
     * one, and equal times return 0.
     */
    var comparator = Comparator<OrderHistoryItem> { obj1, obj2 ->
        var allocTime1 = obj1.allocationTime
        var allocTime2 = obj2.allocationTime
        if (allocTime1.isNullOrEmpty()) {
            return@Comparator if (allocTime2.isNullOrEmpty()) 0 else -1
        }
        if (allocTime2.isNullOrEmpty()) {
            return@Comparator 1
        }
        // Both strings are non-empty here. Each is parsed through DateTimeUtils.u() and compared
        // by instant, so the earlier allocation returns -1.
        val d1 = Date(com.microsoft.clarity.Zn.DateTimeUtils.u().parse(obj1.allocationTime).time)
        val d2 = Date(com.microsoft.clarity.Zn.DateTimeUtils.u().parse(obj2.allocationTime).time)
        if (d2.after(d1)) -1 else if (d1.after(d2)) 1 else 0
    }

    /**
     * One constant for each category list below and each show method; showCurrentCategory
     * dispatches on the constant itself.
     */
    enum class CATEGORIES(val value: Int) {
        ALL(0),
        DELIVERED(1),
        PICKED(2),
        QCFAILED(3),
        CANCELLED(4),
        REJECTED(5),
        UNDELIVERED(6),
        REALLOCATED(7),
    }

    /**
     * These lists are cleared only in populateFromResponse; applyEcomResponse only appends to
     * them. Picked and QC-failed rows come only from applyEcomResponse.
     */
    val deliveredOrders = mutableListOf<OrderHistoryUIItem>()
    val undeliveredOrders = mutableListOf<OrderHistoryUIItem>()
    val rejectedOrders = mutableListOf<OrderHistoryUIItem>()
    val reallocatedOrders = mutableListOf<OrderHistoryUIItem>()
    val allOrders = mutableListOf<OrderHistoryUIItem>()
    val qcFailedOrders = mutableListOf<OrderHistoryUIItem>()
    val pickedOrders = mutableListOf<OrderHistoryUIItem>()
    val cancelledOrders = mutableListOf<OrderHistoryUIItem>()
    /**
     * initDateRange appends four formatted dates here, oldest first.
     */
    private var dates = mutableListOf<String>()
    /**
     * Kept private and handed out through getUiState. setValue is used throughout, so every update
     * runs on the main thread.
     */
    private var uiState: MutableLiveData<OrderHistoryUI> = MutableLiveData()

    companion object

    /**
     * Clears all eight lists before refilling them, so a refetch replaces the previous date's
     * rows. Only allOrders is time-sorted; the five status lists keep the order the response
     * gives. Each mapToUIItems call works on its own copies, so trip collapsing in one list cannot
     * change another.
     */
    private fun populateFromResponse(response: OrderHistoryResponse) {
        val flattenedOrders = flattenOrders(response)
        deliveredOrders.clear()
        undeliveredOrders.clear()
        cancelledOrders.clear()
        reallocatedOrders.clear()
        allOrders.clear()
        rejectedOrders.clear()
        qcFailedOrders.clear()
        pickedOrders.clear()

        // The same orders end up in allOrders and in their status list, mapped separately.
        allOrders.addAll(mapToUIItems(flattenedOrders))
        deliveredOrders.addAll(mapToUIItems(response.orders?.delivered ?: ArrayList()))
        undeliveredOrders.addAll(mapToUIItems(response.orders?.undelivered ?: ArrayList()))
        cancelledOrders.addAll(mapToUIItems(response.orders?.cancelled ?: ArrayList()))
        reallocatedOrders.addAll(mapToUIItems(response.orders?.reallocation ?: ArrayList()))
        rejectedOrders.addAll(mapToUIItems(response.orders?.rejection ?: ArrayList()))
    }

    /**
     * Sets category before publishing. Because items is assigned by reference, rows later added to
     * allOrders appear in the next published state.
     */
    fun showAllOrders() {
        category = CATEGORIES.ALL
        orderHistoryUI.items = allOrders
        uiState.setValue(orderHistoryUI)
    }

    fun showCancelledOrders() {
        category = CATEGORIES.CANCELLED
        orderHistoryUI.items = cancelledOrders
        uiState.setValue(orderHistoryUI)
    }

    /**
     * Builds three parallel lists in one pass over i = 3, 2, 1, 0. dateTitle receives the
     * day/month strings, dateSubtitle the English weekday abbreviations, and dates the strings
     * from DateTimeUtils.y() that are later sent to the API.
     */
    fun initDateRange() {
        val day = ArrayList<String>()
        val date = ArrayList<String>()
        // Counting down puts the entry for i = 3 at index 0 and the entry for i = 0 at index 3,
        // which the default dateIndex selects.
        for (i in 3 downTo 0) {
            val currentDate = PayoutDateUtils.g(i)
            date += SimpleDateFormat("EE", Locale.ENGLISH).format(currentDate)
            day += SimpleDateFormat("dd/MM").format(currentDate)
            dates.add(com.microsoft.clarity.Zn.DateTimeUtils.y().format(currentDate))
        }
        dateIndex = 3
        selectedDate = dates[dateIndex]
        orderHistoryUI.dateTitle = day
        orderHistoryUI.dateSubtitle = date
    }

    fun showDeliveredOrders() {
        category = CATEGORIES.DELIVERED
        orderHistoryUI.items = deliveredOrders
        uiState.setValue(orderHistoryUI)
    }

    fun showPickedOrders() {
        category = CATEGORIES.PICKED
        orderHistoryUI.items = pickedOrders
        uiState.setValue(orderHistoryUI)
    }

    fun showQcFailedOrders() {
        category = CATEGORIES.QCFAILED
        orderHistoryUI.items = qcFailedOrders
        uiState.setValue(orderHistoryUI)
    }

    fun showReallocatedOrders() {
        category = CATEGORIES.REALLOCATED
        orderHistoryUI.items = reallocatedOrders
        uiState.setValue(orderHistoryUI)
    }

    fun showRejectedOrders() {
        category = CATEGORIES.REJECTED
        orderHistoryUI.items = rejectedOrders
        uiState.setValue(orderHistoryUI)
    }

    /** Re-call API for the selected date */
    fun reloadForSelectedDate() {
        // Requires initDateRange to have run; with dates empty this indexing throws.
        selectedDate = dates[dateIndex]
        fetchOrderHistory()
    }

    fun selectDateIndex(idx: Int) {
        // Re-selecting the current index returns early, so no duplicate request is sent.
        if (idx == dateIndex) return
        dateIndex = idx
        // Re-call the API for the new date
        reloadForSelectedDate()
    }

    fun showCurrentCategory() {
        // The when covers every enum constant, so each category maps to exactly one show method.
        when (category) {
            CATEGORIES.ALL -> showAllOrders()
            CATEGORIES.CANCELLED -> showCancelledOrders()
            CATEGORIES.REJECTED -> showRejectedOrders()
            CATEGORIES.DELIVERED -> showDeliveredOrders()
            CATEGORIES.UNDELIVERED -> showUndeliveredOrders()
            CATEGORIES.REALLOCATED -> showReallocatedOrders()
            CATEGORIES.PICKED -> showPickedOrders()
            CATEGORIES.QCFAILED -> showQcFailedOrders()
        }
    }

    fun showUndeliveredOrders() {
        category = CATEGORIES.UNDELIVERED
        orderHistoryUI.items = undeliveredOrders
        uiState.setValue(orderHistoryUI)
    }

    /**
     * Merges orders that share a non-zero tripId into the first one seen. That first order gets a
     * trip-style timeline through prepareTimeline. Each later duplicate is removed, its summary
     * row is appended to that first order's timeline, and a non-empty rtsOrderId is carried over.
     * For tripIds [7, 0, 7], the third order folds into the first, giving two rows. Stored indexes
     * stay valid because removals always happen after every recorded position.
     */
    private fun collapseTrips(orders: ArrayList<OrderHistoryItem>) {
        val seenTripIds = HashMap<Int, Int>()  // tripId -> index in orders
        val iterator = orders.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            // An order with a null or zero tripId stays as it is and gets no trip timeline.
            val tripId = item.tripId?.takeIf { it != 0 } ?: continue

            if (seenTripIds.containsKey(tripId)) {
                iterator.remove()
                val topIndex = seenTripIds[tripId]!!
                // A duplicate without timeline rows is still removed, but nothing is added to the
                // first order.
                val extra = buildSummaryTimelineItem(item) ?: continue
                val topTrip = orders[topIndex]
                topTrip.orderTimeline?.add(extra)

                if (!item.rtsOrderId.isNullOrEmpty()) {
                    topTrip.rtsOrderId = item.rtsOrderId
                }
            } else {
                // indexOf is taken after any earlier removals, so it is the item's current
                // position.
                seenTripIds[tripId] = orders.indexOf(item)
                prepareTimeline(item)
            }
        }
    }

    /**
     * Sets the date directly, without touching dates or dateIndex, and refetches.
     */
    fun setSelectedDate(date: String) {
        selectedDate = date
        fetchOrderHistory()
    }


    /**
     * Concatenates the five groups and sorts by allocation time. Collections.sort is stable, so
     * equal times keep the group order: delivered, undelivered, rejection, reallocation,
     * cancelled.
     */
    private fun flattenOrders(response: OrderHistoryResponse): List<OrderHistoryItem> {
        val flattenedList = ArrayList<OrderHistoryItem>()
        flattenedList.addAll(response.orders?.delivered ?: ArrayList())
        flattenedList.addAll(response.orders?.undelivered ?: ArrayList())
        flattenedList.addAll(response.orders?.rejection ?: ArrayList())
        flattenedList.addAll(response.orders?.reallocation ?: ArrayList())
        flattenedList.addAll(response.orders?.cancelled ?: ArrayList())
        Collections.sort(flattenedList, comparator)
        return flattenedList
    }

    fun getDates(): List<String> {
        return dates
    }

    /**
     * A background call leaves the loading flag alone and never shows the error state, so a silent
     * refresh cannot disturb the screen.
     */
    fun fetchOrderHistory(isBackgroundCall: Boolean = false) {
        viewModelScope.launch { // coroutine tied to VM
            // Captured before the suspending calls; the Success branches compare it with
            // selectedDate to drop results for a date the user has since left.
            val requestDate = selectedDate
            if (!isBackgroundCall) orderHistoryUI.loading = true
            orderHistoryUI.showError = false
            // Published once so that a previous error is hidden while the new request runs.
            uiState.setValue(orderHistoryUI)

            // A null selectedDate is sent as an empty string for both arguments.
            val orderHistoryResponse = enqueueRoutine { h.a.s()
                .requestNewHistory(selectedDate ?: "", selectedDate ?: "") }
            when (orderHistoryResponse) {
                is Result.Error -> {
                    if (!isBackgroundCall) {
                        orderHistoryUI.showError = true
                        orderHistoryUI.loading = false
                        uiState.setValue(orderHistoryUI)
                    }
                }

                is Result.Success -> {
                    val response = orderHistoryResponse.data
                    // A stale result returns before touching the lists, so the rows on screen
                    // still belong to the current date.
                    if (requestDate != selectedDate) return@launch
                    populateFromResponse(response)

                    // When a second request is needed, the freshly filled lists are only published
                    // after it succeeds. If it fails, the error is shown and the new lists wait
                    // until the next publish.
                    if (response.isEcomOrders == true) {
                        val body = JsonObject().apply {
                            // Request body is a JSON object with a single "date" field.
                            addProperty("date", selectedDate ?: "")
                        }
                        val ecomResponse = enqueueRoutine {
                            com.microsoft.clarity.Tm.b.a.r().getOrderHistory(
                                com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                                body.toString()
                                    .toRequestBody("application/json".toMediaTypeOrNull())
                            )
                        }
                        when (ecomResponse) {
                            is Result.Error -> {
                                if (!isBackgroundCall) {
                                    orderHistoryUI.showError = true
                                    orderHistoryUI.loading = false
                                    uiState.setValue(orderHistoryUI)
                                }
                            }

                            is Result.Success -> {
                                // Checked again because the date can change during the second
                                // request.
                                if (requestDate != selectedDate) return@launch
                                if (!isBackgroundCall) {
                                    orderHistoryUI.loading = false
                                }
                                // Appends after populateFromResponse, so these rows follow the
                                // time-sorted primary rows in allOrders.
                                applyEcomResponse(ecomResponse.data)
                                showCurrentCategory()
                            }
                        }
                    } else {
                        if (!isBackgroundCall) orderHistoryUI.loading = false
                        showCurrentCategory()
                    }
                }
            }
        }
    }

    /**
     * Builds one display row in one of two layouts. An order with no orderID gets a row built from
     * hub, AWB and client. Every other order gets a seller, chain, id and time row. Status, icon,
     * earnings and timeline are filled the same way for both.
     */
    @SuppressLint("SimpleDateFormat")
    private fun toUIItem(item: OrderHistoryItem): OrderHistoryUIItem {
        val uiItem = OrderHistoryUIItem()
        val uiOrderItem: String
        var time = ""
        var createdAt = item.allocationTime
        // Rows without an orderID show the hub name, a blank second line, and "Ecom | <awb> |
        // <client>".
        if (item.orderID.isNullOrEmpty() || item.orderID.isNullOrEmpty()) {
            uiItem.firstLineUIOrderItem = item.hubName ?: ""
            uiItem.secondLineUIOrderItem = ""
            // A name longer than 20 characters is written back as its first 21 characters; this
            // changes the copied item, not the response.
            if (item.clientName?.length ?: 0 > 20) {
                item.clientName = item.clientName?.substring(0, 21)
            }
            uiItem.thirdLineUIOrderItem =
                "Ecom | " + (item.awbNumber
                    ?: "") + " | " + item.clientName

        } else {
            var formattedDateTime = ""
            // With a non-empty allocation time, time becomes "hh:mm a" and formattedDateTime adds
            // "dd-MM-yyyy"; otherwise both stay empty.
            if (createdAt.isNullOrEmpty().not()) {
                createdAt?.let { createdAt ->
                    val createdDate = Date(com.microsoft.clarity.Zn.DateTimeUtils.u().parse(createdAt).time)
                    time = SimpleDateFormat("hh:mm a").format(createdDate)
                    formattedDateTime =
                        SimpleDateFormat("hh:mm a dd-MM-yyyy").format(createdDate)
                }
            }
            uiItem.formattedDateTime = formattedDateTime
            uiItem.firstLineUIOrderItem = item.sellerName ?: ""
            uiItem.secondLineUIOrderItem = item.sellerAddress ?: ""

            if (item.chainName?.length ?: 0 > 20) {
                item.chainName = item.chainName?.substring(0, 21)
            }
            // A non-zero trip id is shown instead of the order id, each behind its own
            // string-resource prefix.
            uiOrderItem = if (item.tripId != null && item.tripId != 0) {
                "${getStringRes(com.microsoft.clarity.Em.n.Ib)}${item.tripId}"
            } else {
                "${getStringRes(com.microsoft.clarity.Em.n.lc)}${item.orderID}"
            }
            uiItem.thirdLineUIOrderItem =
                item.chainName + " | " + uiOrderItem + " | " + time
        }
        uiItem.icon =
            OrderIcon.DELIVERED
        uiItem.chainLogo = item.chainLogo
        uiItem.rtsId = item.rtsOrderId
        uiItem.orderId = item.orderID ?: ""
        uiItem.longDistanceOrder = item.isLongDistance ?: false
        // Earnings and distance fields are set only for Delivered orders; other rows keep the
        // defaults of OrderHistoryUIItem.
        if (item.finalOrderStatus == "Delivered") {
            uiItem.cod = item.isCod ?: false
            uiItem.surge = item.rainSurge ?: 0.0
            uiItem.tip = item.tipPay ?: 0.0
            uiItem.firstMile = item.firstMileDistance ?: 0.0
            uiItem.lastMile = item.lastMileDistance ?: 0.0
        }
        uiItem.orderStatus = item.finalOrderStatus ?: ""
        uiItem.awbNumber = item.awbNumber ?: ""
        uiItem.qcFailedReason = item.qcFailReason ?: ""
        // Falls back to finalStatus when finalOrderStatus is null or empty.
        if (uiItem.orderStatus == "") {
            uiItem.orderStatus = item.finalStatus ?: ""
        }

        uiItem.time = time
        uiItem.tripId = item.tripId  ?: 0

        // The first match wins. For example, finalStatus "Cancelled" with mdnd true gives MDND. If
        // none matches, which happens only when finalOrderStatus is "Delivered", the DELIVERED
        // icon set above stays.
        if (item.finalStatus == "Delivered") {
            uiItem.icon =
                OrderIcon.DELIVERED
        } else if (item.finalStatus == "Picked") {
            uiItem.icon =
                OrderIcon.DELIVERED
        } else if (item.mdnd == true) {
            uiItem.icon =
                OrderIcon.MDND
        } else if (item.rdc == true) {
            uiItem.icon = OrderIcon.RDC
        } else if (item.finalOrderStatus == "Reassigned") {
            uiItem.icon =
                OrderIcon.REASSIGNED
        } else if (item.finalOrderStatus != "Delivered") {
            uiItem.icon =
                OrderIcon.ERROR
        }
        // Cache the repeated lookups
        val timeline = ArrayList<OrderHistoryUITimelineItem>()
            // Ecom rows are recognised by a missing orderID, and the flag shifts their timeline
            // times.
            val isEcomVertical =item.orderID.isNullOrEmpty()
            for (timelineItem in item.orderTimeline ?: ArrayList()) {
            timeline.add(
                timelineItem.toUITimelineItem(isEcomVertical)
            )
        }
        uiItem.timelineItems = timeline
        val mgPointsData = item.mgPoints
        // mgPoints is set only when the response carries the data, otherwise null.
        uiItem.mgPoints = if (isNotNull(mgPointsData)) {
            val mgPoints = NormalizedOrderCountUI(
                firstMileMGPoints = mgPointsData?.firstMileMGPoints,
                lastMileMGPoints = mgPointsData?.lastMileMGPoints,
                rtsMGPoints = mgPointsData?.rtsMGPoints,
            )
            mgPoints
        } else null
        uiItem.clubbedOrder = item.isClubbedOrder
        return uiItem
    }

    /**
     * Copies every item first, so truncation and trip collapsing never alter the response objects.
     * A single item with a null or empty timeline logs an analytics event with the selected date
     * and turns collapsing off for the whole list. Collapsing also needs the
     * COLLAPSE_ORDER_HISTORY_TRIPS flag. Because of that guard, collapseTrips only ever sees
     * non-empty timelines.
     */
    private fun mapToUIItems(list: List<OrderHistoryItem>): List<OrderHistoryUIItem> {
        val uiItems = mutableListOf<OrderHistoryUIItem>()
        val list = ArrayList(list.map { it.copy() })
        var isEmptyTimeLines = false
        for (item in list) {
            if (item.orderTimeline.isNullOrEmpty()) {
                isEmptyTimeLines = true
                break
            }
        }
        if (isEmptyTimeLines)
            com.microsoft.clarity.ri.b.B("ORDER_HISTORY_TIMELINE_MISSING", "selected_date", selectedDate ?: "")
        if (getFeatureFlags(this).k("COLLAPSE_ORDER_HISTORY_TRIPS") && !isEmptyTimeLines)
            collapseTrips(list)
        for (item in list) {
            uiItems.add(toUIItem(item))
        }
        return uiItems
    }
    fun getUiState(): MutableLiveData<OrderHistoryUI> {
        return uiState
    }
    /**
     * An empty time gives "". Ecom times are moved 330 minutes later before formatting, so a
     * parsed 04:00 shows as "09:30 AM". Null name, value, checkpoint and icon become "" or 0.
     */
    @SuppressLint("SimpleDateFormat")
    fun OrderHistoryTimelineItem.toUITimelineItem(isEcomVertical:Boolean): OrderHistoryUITimelineItem {
        val time = if (this.time.isNullOrEmpty().not()) {
            val date = Date(com.microsoft.clarity.Zn.DateTimeUtils.u().parse(this.time).time)
            val getDateTime = if(isEcomVertical) DateUtils.addMinutes(date, 330) else date
            SimpleDateFormat("hh:mm a").format(getDateTime)
        } else ""
        val extraInfoMapping = ArrayList<OrderHistoryUInamevalue>()
        for (item in this.extraInfoMapping ?: ArrayList()) {
            extraInfoMapping.add(
                OrderHistoryUInamevalue(
                    item.name ?: "", item.value ?: ""
                )
            )
        }
        return OrderHistoryUITimelineItem(
            this.checkPoint ?: "",
            time,
            this.icon ?: 0,
            extraInfoMapping,
            this.isTripOrder,
        )
    }

    fun getCategory(): CATEGORIES {
        return category
    }

    fun getSelectedDate(): String? {
        return selectedDate
    }

    /**
     * Copies the timeline, renames the last row "Details", and replaces "order" with "trip" in
     * every other checkpoint, ignoring case, so "Order Picked" becomes "trip Picked". It then
     * appends this order's own summary row. Finally it strips the address and icon from the former
     * last row, whose index was captured before the append. A non-empty timeline is required,
     * which mapToUIItems guarantees.
     */
    private fun prepareTimeline(item: OrderHistoryItem) {
        item.orderTimeline = item.orderTimeline?.map { it.copy() }?.let { ArrayList(it) }
        var lastIndex = 0

        item.orderTimeline?.forEachIndexed { index, timelineItem ->
            if (index == item.orderTimeline!!.size - 1) {
                lastIndex = index
                timelineItem.checkPoint = "Details"
            } else {
                timelineItem.checkPoint = timelineItem.checkPoint?.replace("order", "trip", ignoreCase = true)
            }
        }

        buildSummaryTimelineItem(item)?.let {
            item.orderTimeline?.add(it)
        }

        item.orderTimeline?.get(lastIndex)?.removeAddressExtraInfo()
    }

    /**
     * Also replaces the item's timeline with copies as a side effect. Returns null when there are
     * no rows; otherwise it builds a trip row from the first entry's time and icon, keeping only
     * its "address" extra info.
     */
    private fun buildSummaryTimelineItem(item: OrderHistoryItem): OrderHistoryTimelineItem? {
        item.orderTimeline = item.orderTimeline?.map { it.copy() }?.let { ArrayList(it) }
        val first = item.orderTimeline?.firstOrNull() ?: return null
        return OrderHistoryTimelineItem(
            checkPoint = "Order ID: ${item.orderID} ${item.finalOrderStatus}",
            time = first.time,
            icon = first.icon,
            extraInfoMapping = first.extraInfoMapping
                ?.filter { ei -> ei.name.equals("address", ignoreCase = true) },
            isTripOrder = true
        )
    }

    /**
     * Drops the address entries, which now appear on the summary row, and sets icon to 0.
     */
    private fun OrderHistoryTimelineItem.removeAddressExtraInfo() {
        extraInfoMapping = extraInfoMapping
            ?.filter { ei ->
                !ei.name.equals("address", ignoreCase = true)
            }
        icon = 0
    }

    /**
     * Appends without clearing, relying on populateFromResponse having just cleared the lists.
     * Status lists are matched on the exact strings "Delivered", "Picked" and "Qc Failed"; other
     * statuses reach only allOrders.
     */
    private fun applyEcomResponse(responseEcom:OrderHistoryResponseEcom){
        val mapToUIItems = mapToUIItems(responseEcom.data ?: ArrayList())
        allOrders.addAll(mapToUIItems)
        deliveredOrders.addAll(mapToUIItems.filter { it.orderStatus == "Delivered" })
        pickedOrders.addAll(mapToUIItems.filter { it.orderStatus == "Picked" })
        qcFailedOrders.addAll(mapToUIItems.filter { it.orderStatus == "Qc Failed" })
    }
}
