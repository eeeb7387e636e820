/*
 * Handles SMS Retriever broadcasts from Google Play services. Texts containing "OTP" are forwarded
 * as an event. Other texts containing "Id" start a background fetch of new orders and trips, and
 * failed retrievals are reported to analytics. The fetch sends the ids already stored locally,
 * then saves each returned order through SqliteHelper or merges each returned trip with its Room
 * copy through TripRepository. While saving and merging, the fields shouldAlert and hasBikeTaxi
 * record whether anything changed, and the fetch reads them at the end to raise or skip one alert.
 * A failed fetch posts a fallback notification and may retry a limited number of times.
 */
package `in`.miberel.gandalf.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.os.bundleOf

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.microsoft.clarity.Em.m
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.OrderScreenHelpers
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.database.tables.TripAddedEvent
import `in`.miberel.gandalf.database.tables.TripOrderAddedEvent
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.TripRepository
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.supply.authentication.models.OtpDetectedEvent
import `in`.miberel.gandalf.utils.extensions.containsIgnoreCase
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Instrumented
class MySmsBroadcastReceiver : BroadcastReceiver() {
    /**
     * Set by saveOrderData and updateTripAndOrderStatus when a save or merge counts as news. It is
     * read once, after all items of a fetch are processed, and is cleared only after the alert
     * fires.
     */
    var shouldAlert = false
    /**
     * Set when any saved order has orderType "bike_taxi". It is cleared only inside the alert
     * branch, so on this instance it can carry over to a later fetch if no alert fires.
     */
    var hasBikeTaxi = false
    /**
     * Assigned at the start of onReceive. saveOrderData, dispatchTripEvent and the intent builders
     * read it, so none of them may run before a broadcast has arrived.
     */
    lateinit var mContext: Context
    /**
     * Created on first use, which happens on the IO coroutine started by
     * fetchAllHyperlocalDataFromServer.
     */
    val dbHelper: SqliteHelper by lazy {
        com.microsoft.clarity.yi.SqliteHelperProvider.b()
    }

    // Retry bookkeeping for failed order fetches, persisted in preferences
    abstract class OrderFetchRetry {
        /**
         * The retry counter lives in preferences, so it survives across receiver instances.
         * fetchAllHyperlocalDataFromServer resets it before each first attempt, and a success
         * resets it again.
         */
        companion object {
            /**
             * A retry needs both the remote-config flag "RETRY_FEAT_ORDER_FAILURE" and a stored
             * count below 3. With the flag off, a failed fetch is never retried.
             */
            fun canRetryFetch(): Boolean = isRetryFeatureEnabled() && getRetryCount() < 3
            fun getRetryCount(): Int = com.microsoft.clarity.ti.PreferenceStore.a_4.h("HL_ORDER_FETCH_FAILURE_ASSIGNMENT_RETRY_COUNT", 0)
            /**
             * Reads the current value and writes it plus one; a missing value counts as 0.
             */
            fun incrementRetryCount() = com.microsoft.clarity.ti.PreferenceStore.a_4.t("HL_ORDER_FETCH_FAILURE_ASSIGNMENT_RETRY_COUNT", getRetryCount() + 1)
            fun isRetryFeatureEnabled(): Boolean = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("RETRY_FEAT_ORDER_FAILURE")
            fun resetRetryCount() = com.microsoft.clarity.ti.PreferenceStore.a_4.t("HL_ORDER_FETCH_FAILURE_ASSIGNMENT_RETRY_COUNT", 0)
        }
    }



    val tripRepository = TripRepository
    val orderDao by lazy { RoomDb.getInstance().slotOptionsDao() }
    val gson by lazy { Gson() }

    override fun onReceive(context: Context, intent: Intent) {
        mContext = context
        // Only SMS Retriever broadcasts are handled; any other action falls straight through to
        // the final analytics event.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            // A missing extras bundle, status or message returns early, which also skips the
            // AUTH_SMS_RECEIVER_ONRECIEVED event at the end.
            val extras = intent.extras ?: return
            val smsRetrieverStatus = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status? ?: return
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val otpMessage = extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String? ?: return

                    // The "OTP" check is case-sensitive and is tried first, so a text containing
                    // both "OTP" and "Id" goes only to postOtpEvent.
                    if (isNotNullOrNullString(otpMessage)) {
                        if (otpMessage.contains("OTP")) {
                            Analytics.logEvent("AUTH_SMS_CONTAINS_OTP")
                            postOtpEvent(otpMessage)
                        } else if (com.microsoft.clarity.mo.LoginState.a_4.c() &&
                            otpMessage.contains("Id")
                        ) {
                            // Reached only when the text lacks "OTP", contains "Id"
                            // (case-sensitive) and LoginState.a_4.c() returns true. The work
                            // continues on a coroutine after onReceive returns.
                            fetchAllHyperlocalDataFromServer(otpMessage)
                        }
                    }
                }
                else -> {
                    // Every non-success status is reported with its code, its CommonStatusCodes
                    // name and a message. For example, TIMEOUT (15) with no statusMessage and no
                    // connectionResult gives status_title "TIMEOUT", the default string as
                    // status_message, connection_response_code -1 and the default string as
                    // connection_error_message.
                    val statusCode = smsRetrieverStatus.statusCode
                    var errorMessage = getStringRes(n.yk)
                    val data = HashMap<String?, Any>()
                    data["status_code"] = statusCode
                    data["status_title"] = CommonStatusCodes.getStatusCodeString(statusCode)
                    data["status_message"] = smsRetrieverStatus.statusMessage ?: errorMessage
                    // A successful connection result is recorded as code 0 with "NA". Otherwise
                    // its error code and message are used, falling back to -1 and the default
                    // string when they are absent.
                    if (smsRetrieverStatus.connectionResult != null && smsRetrieverStatus.connectionResult!!.isSuccess) {
                        data["connection_response_code"] = 0
                        data["connection_error_message"] = "NA"
                    } else {
                        data["connection_response_code"] = smsRetrieverStatus.connectionResult?.errorCode ?: -1
                        if (smsRetrieverStatus.connectionResult != null) {
                            errorMessage = smsRetrieverStatus.connectionResult!!.errorMessage ?: errorMessage
                        }
                        data["connection_error_message"] = errorMessage
                    }
                    b.F("SMS_PING_ERROR_STATUS", data)
                }
            }
        }
        // Logged for every broadcast that reaches this line, including actions other than
        // SMS_RETRIEVED.
        Analytics.logEvent("AUTH_SMS_RECEIVER_ONRECIEVED")
    }

    fun postOtpEvent(smsMessage: String) {
        CommonUtils.B(OtpDetectedEvent(CommonUtils.x(smsMessage)!!))
    }

    fun fetchAllHyperlocalDataFromServer(smsContent: String) {
        // GlobalScope is not tied to the receiver, so the fetch outlives onReceive; all database
        // and network work below runs on Dispatchers.IO.
        GlobalScope.launch(Dispatchers.IO) {
            val smsEventMap = HashMap<String, Any>()
            smsEventMap["sms_content"] = smsContent
            Analytics.logEvent("HL_SMS_PING_RECEIVED", smsEventMap)

            // Ids of orders already stored locally are sent with the request. Each stored orderId
            // must be non-null and numeric for the conversion to succeed.
            val orderIdList = dbHelper.getOrderDisplayDataList().map {
                it?.orderId!!.toInt()
            } as ArrayList<Int>

            val tripIdList = ArrayList<Int>()
            // Trip ids come from a preference list; null entries and entries with non-digit
            // characters are skipped.
            com.microsoft.clarity.ti.RiderPreferences.B().G0()?.forEach {
                if (it != null && TextUtils.isDigitsOnly(it)) {
                    tripIdList.add(it.toInt())
                }
            }

            // Gives each SMS-triggered fetch a fresh retry budget before its first attempt.
            OrderFetchRetry.resetRetryCount()
            fetchOrderFromServer(orderIdList, tripIdList, smsEventMap, smsContent)
        }
    }

    suspend fun fetchOrderFromServer(orderIds: ArrayList<Int>, tripIds: ArrayList<Int>, smsEventMap: HashMap<String, Any>, smsContent: String) {
        val body = TripTransactionViewModel.buildExistingIdsParams(orderIds, tripIds).toJsonRequestBody()
        // enqueueRoutine wraps the network call and yields a Result that is handled below as
        // either Error or Success.
        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.h.a.s().getHlOrderFromServer(
                com.microsoft.clarity.ti.RiderPreferences.B().w0(), body
            )
        }

        when (result) {
            is Result.Error -> {
                // The fallback notification is posted on every failed attempt, before any retry.
                // With retries enabled the count goes 0, 1, 2, 3 across failures, so up to four
                // attempts run and up to four fallbacks are posted.
                smsEventMap["error_message"] = result.errorMessage ?: getStringRes(n.yk)
                Analytics.logEvent("HL_SMS_PING_API_ERROR_FALLBACK", smsEventMap)
                buildFallbackIntent(smsContent)
                if (OrderFetchRetry.canRetryFetch()) {
                    OrderFetchRetry.incrementRetryCount()
                    // Retries recurse in the same coroutine with the same ids; the error_message
                    // from this attempt stays in the map until a later attempt overwrites it.
                    fetchOrderFromServer(orderIds, tripIds, smsEventMap, smsContent)
                }
            }
            is Result.Success -> {
                OrderFetchRetry.resetRetryCount()
                com.microsoft.clarity.ti.PreferenceStore.a_4.t("HL_ORDER_FETCH_FAILURE_ASSIGNMENT_RETRY_COUNT", 0)
                smsEventMap["error_message"] = "NA"
                Analytics.logEvent("HL_SMS_PING_API_FETCH_SUCCESS", smsEventMap)

                // Nothing below runs when the list is null or empty, so in that case neither alert
                // event is logged.
                val latestOrders = result.data.data
                if (isNotEmpty(latestOrders)) {
                    com.microsoft.clarity.ti.RiderPreferences.B().V0(0)
                    // Items are processed in server order. Orders go to SQLite through
                    // saveOrderData and trips go to Room through updateTripAndOrderStatus, and
                    // either may set shouldAlert.
                    latestOrders?.forEach { item ->
                        if (item.isOrder) {
                            if (item.orderDisplayData.orderType == "bike_taxi") hasBikeTaxi = true
                            saveOrderData(item.orderDisplayData)
                        } else {
                            updateTripAndOrderStatus(item.tripOrderData)
                        }
                    }

                    com.microsoft.clarity.ti.RiderPreferences.B().V0(0)
                    // Used only for analytics. Ids are joined with joinToString's default ", "
                    // separator, so orders 11 and 12 give "11, 12", and a batch with no trips
                    // gives an empty string.
                    val partitionedOrders = latestOrders!!.partition { it.isOrder }
                    val orders = partitionedOrders.first
                    val trips = partitionedOrders.second
                    smsEventMap["order_ids"] = orders.map { it.orderId }.joinToString()
                    smsEventMap["trip_ids"] = trips.map { it.tripId }.joinToString()

                    // One alert covers the whole batch; a bike-taxi order in it changes only the
                    // second argument passed to NewOrderAlert.i.
                    if (shouldAlert) {
                        if (hasBikeTaxi) {
                            hasBikeTaxi = false
                            com.microsoft.clarity.jo.NewOrderAlert.i("sms", m.b)
                        } else {
                            com.microsoft.clarity.jo.NewOrderAlert.i("sms", null)
                        }

                        Analytics.logEvent("HL_SMS_PING_RINGER_ALERT_SUCCESS", smsEventMap)
                        shouldAlert = false
                    } else {
                        Analytics.logEvent("HL_SMS_PING_RINGER_ALERT_FAILURE", smsEventMap)
                    }
                }
            }
        }
    }

    /**
     * Flattens nested objects into JSON string fields, keeps locally held fields from any existing
     * row, writes the order and returns it as re-read from the database. Lists are serialised only
     * when they are non-null and non-empty, so an empty list leaves its string field as it
     * arrived. statusSource defaults to 2 and is stored on the order.
     */
    fun saveOrderData(newData: OrderDisplayData, statusSource: Int = 2): OrderDisplayData? {
        newData.orderStatusSource = statusSource
        if (newData.skuDetails != null && newData.skuDetails!!.size > 0) {
            newData.skuDetailsStr = gson.toJson(newData.skuDetails)
        }
        if (newData.deliveryRecipients != null && newData.deliveryRecipients!!.size > 0) {
            newData.deliveryRecipientsString = gson.toJson(newData.deliveryRecipients)
        }
        if (newData.deliveryInstruction != null) {
            newData.deliveryInstStr = gson.toJson(newData.deliveryInstruction)
        }
        if (newData.dropImageParams != null) {
            newData.dropImageParamsStr = gson.toJson(newData.dropImageParams)
        }
        if (newData.slot != null && newData.slot.size > 0) {
            newData.slotTime = gson.toJson(newData.slot)
        }
        if (newData.callSupportData != null && isNotEmpty(newData.callSupportData!!.reasons)) {
            newData.callSupportDataStr = gson.toJson(newData.callSupportData)
        }
        // fenceFlag and issueTagList are taken from the stored row rather than from the server, so
        // an update does not overwrite them.
        val oldOrderData = dbHelper.getOrderDisplayData(newData.orderId)
        if (oldOrderData != null) {
            newData.fenceFlag = oldOrderData.fenceFlag
            newData.issueTagList = oldOrderData.issueTagList
        }
        val row = dbHelper.insertOrUpdateOrder(getApplication(), newData)
        // Any positive row result from insertOrUpdateOrder marks the batch for an alert.
        if (row > 0) {
            shouldAlert = true
        }

        val newOrderDataFromDB = dbHelper.getOrderDisplayData(newData.orderId)
        // Existing and new orders go to different OrderScreenHelpers calls; both receive the
        // re-read row and the source "SMS".
        if (oldOrderData != null)
            OrderScreenHelpers.D(mContext, newOrderDataFromDB, "SMS")
        else OrderScreenHelpers.C(mContext, newOrderDataFromDB, "SMS", 1)
        return newOrderDataFromDB
    }

    /**
     * Merges a server trip with the Room copy that has the same tripId and writes the result. An
     * unknown trip is inserted as it is; a known trip is upserted, possibly after its order list
     * is rebuilt. dispatchTripEvent runs first and sees the unmerged server data.
     */
    suspend fun updateTripAndOrderStatus(tripServerData: TripOrderData) {
        val tripLocalData = orderDao.get(tripServerData.tripId)
        dispatchTripEvent(tripLocalData, tripServerData)
        if (tripLocalData != null) {
            val localOrderList = ArrayList(tripLocalData.orderList ?: ArrayList())
            val serverOrderList = tripServerData.orderList ?: ArrayList()
            // Kotlin's && binds tighter than ||. The condition is therefore true when the server
            // trip status is ahead, or when the local trip is modded with isModButtonClicked
            // unset. Either case flags the server copy as modded and leaves its order list
            // untouched.
            if (tripLocalData.tripStatus < tripServerData.tripStatus || tripLocalData.isModded && !tripLocalData.isModButtonClicked) {
                tripServerData.isMod = true
                shouldAlert = true
            } else {
                // A trip that is not yet accepted always alerts and keeps the server order list.
                if (!tripServerData.isAccepted) {
                    shouldAlert = true
                } else {
                    // The order list is rebuilt only when both sides have orders; otherwise the
                    // server list is stored unchanged, even when it is empty.
                    if (localOrderList.isNotEmpty() && serverOrderList.isNotEmpty()) {
                        val tripFlowList = ArrayList<OrderDisplayData>()
                        for (localOrder in localOrderList) {
                            // Matching uses OrderDisplayData equality through indexOf and
                            // contains; index != -1 means the local order is also present in the
                            // server list.
                            val index = serverOrderList.indexOf(localOrder)
                            val inServerButNotInLocal = index != -1
                            if (inServerButNotInLocal) {
                                val serverOrder = serverOrderList[index]
                                // Example: local [A at status 2, B modded and unclicked] and
                                // server [A at status 3, C] give [server A flagged modded, local
                                // B, C], with shouldAlert set. A higher server status wins;
                                // otherwise an unacknowledged local mod is kept; otherwise the
                                // server order is taken. Both orderStatus values must be non-null.
                                if (localOrder.orderStatus!! < serverOrder.orderStatus!!) {
                                    serverOrder.setIsModded(true)
                                    tripFlowList.add(serverOrder)
                                    shouldAlert = true
                                } else if (localOrder.isModded && !localOrder.isModBtnCLicked) {
                                    tripFlowList.add(localOrder)
                                    shouldAlert = true
                                } else {
                                    tripFlowList.add(serverOrder)
                                }
                            } else {
                                // Local orders missing from the server list are kept only while
                                // they are modded and unacknowledged; all others are dropped.
                                if (localOrder.isModded && !localOrder.isModBtnCLicked) {
                                    tripFlowList.add(localOrder)
                                    shouldAlert = true
                                }
                            }
                        }
                        // Server orders with no local match are appended after the local-order
                        // pass, so matched and kept local orders come first.
                        for (serverOrder in serverOrderList) {
                            if (!localOrderList.contains(serverOrder)) {
                                tripFlowList.add(serverOrder)
                            }
                        }
                        tripServerData.orderList = tripFlowList
                    }
                }
            }
            tripRepository.upsertTrip(tripServerData)
        } else {
            tripRepository.insertTrip(tripServerData)
            // A newly inserted trip alerts only when its tripStatus is 1.
            if (tripServerData.tripStatus == 1) {
                shouldAlert = true
            }
        }
    }

    /**
     * Both branches first build an intent, and building it also posts a notification, so a
     * notification goes out whether the activity is started or an event is posted. Whether
     * MainActivity is started or TripOrderAddedEvent/TripAddedEvent is posted depends on
     * RiderPreferences.B().D() or J().
     */
    fun dispatchTripEvent(oldTrip: TripOrderData?, newTrip: TripOrderData) {
        if (oldTrip != null) {
            val intent = buildTripStatusIntent(newTrip.tripId)
            if (com.microsoft.clarity.ti.RiderPreferences.B().D() || com.microsoft.clarity.ti.RiderPreferences.B().J()) {
                mContext.startActivity(intent)
            } else {
                CommonUtils.B(TripOrderAddedEvent(newTrip))
            }
        } else {
            val intent = buildNewTripIntent(newTrip.tripId)
            if (com.microsoft.clarity.ti.RiderPreferences.B().D() || com.microsoft.clarity.ti.RiderPreferences.B().J()) {
                mContext.startActivity(intent)
            } else {
                CommonUtils.B(TripAddedEvent(newTrip))
            }
        }
    }

    /**
     * Builds a MainActivity intent that clears the task and carries trip_modified=true, posts a
     * notification with it and returns it to dispatchTripEvent. FLAG_ACTIVITY_NEW_TASK is required
     * because the activity may be started from the receiver's context.
     */
    fun buildNewTripIntent(tripId: Int): Intent {
        val intent = Intent(mContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtras(bundleOf("trip_modified" to true))
        val title = StringUtils.c(n.na)
        val body = StringUtils.c(n.oa)
        val notification = com.microsoft.clarity.lo.NotificationPayload().apply {
            A(title)
            x(body)
            v(107)
            w(intent)
            r(true)
            D(true)
        }
        Analytics.logEvent("New_Trip_Sms", hashMapOf("trip_id" to tripId))
        com.microsoft.clarity.ko.NotificationUtils.f(notification)
        return intent
    }

    /**
     * Works like buildNewTripIntent, except that the body puts tripId between two string
     * resources, each separated by a space.
     */
    fun buildTripStatusIntent(tripId: Int): Intent {
        val intent = Intent(mContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtras(bundleOf("trip_modified" to true))
        val title = StringUtils.c(n.ha)
        val body = StringUtils.c(n.hk) + " " + tripId + " " + StringUtils.c(n.Hc)
        val notification = com.microsoft.clarity.lo.NotificationPayload().apply {
            A(title)
            x(body)
            v(104)
            w(intent)
            r(true)
            D(true)
        }
        com.microsoft.clarity.ko.NotificationUtils.f(notification)
        Analytics.logEvent("Trip_Status_Sms", hashMapOf("trip_id" to tripId))
        return intent
    }

    /**
     * Called on each failed fetch. The intent is attached to the notification, and
     * fetchOrderFromServer ignores the return value.
     */
    fun buildFallbackIntent(smsContent: String): Intent {
        // A text matching "trip" through containsIgnoreCase gets the trip title and body plus
        // trip_modified=true; any other text gets the generic pair and no extra.
        val isTripModifiedSms = containsIgnoreCase(smsContent, "trip")
        val intent = Intent(mContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (isTripModifiedSms)
            intent.putExtras(bundleOf("trip_modified" to true))

        val title = if (isTripModifiedSms) {
            getStringRes(n.mk)
        } else {
            getStringRes(n.cd)
        }
        val body = if (isTripModifiedSms) {
            getStringRes(n.nk)
        } else {
            getStringRes(n.dd)
        }

        val notification = com.microsoft.clarity.lo.NotificationPayload().apply {
            A(title)
            x(body)
            v(111)
            w(intent)
            r(true)
            D(true)
        }
        com.microsoft.clarity.ko.NotificationUtils.f(notification)
        Analytics.logEvent("Order_Or_Trip_Status_Sms_Error_Fallback")
        return intent
    }
}
