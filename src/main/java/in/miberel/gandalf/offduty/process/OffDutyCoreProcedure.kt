/*
 * Runs a rider's request to go off duty. The entry points attemptOffDuty, processWorkParameters,
 * offDutyOrPromptWarning and rideWantsABreakSoRequestsOffDuty all end up in startOffDutyFlow. That
 * method checks the order registry and then hands off to syncWithOrdersState. From there the rider
 * either goes offline through a backend call or only has stored preferences reset. After a
 * successful backend call, finalizeOffDuty runs the local cleanup. Four SingleLiveEvent fields
 * pass duty state, off-duty time, an error text and a completion flag to observers, and
 * riderInfoSharedPreferences is the stored state that every step reads or clears.
 */
package `in`.miberel.gandalf.offduty.process

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.SlotTiming
import com.microsoft.clarity.Vn.LocationServiceUtils
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.LocationServiceAlarms
import com.microsoft.clarity.Ym.OffDutyNotifier
import com.microsoft.clarity.Ym.OffDutyOrderRegistry
import com.microsoft.clarity.Ym.SlotProcessor
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ko.NotificationUtils
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.home_v3.DutyViewModel
import `in`.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker
import `in`.miberel.gandalf.features.common.slots.workers.DeleteOldSlotsDataWorker
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.getLocation
import `in`.miberel.gandalf.offduty.models.OffDutyWorkParameters
import `in`.miberel.gandalf.offduty.models.PersistentDataSources
import `in`.miberel.gandalf.offduty.ui.ShowDialogForMGHit
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * The failure handler and notifier below are built from these injected collaborators when the
 * object is constructed.
 */
class OffDutyCoreProcedure(
    private val syncWithBackendUseCase: com.microsoft.clarity.Wm.SyncWithBackendUseCase,
    private val persistentDataSources: PersistentDataSources,
    private val orderRegistry: OffDutyOrderRegistry,
    private val eventAnalytics: com.microsoft.clarity.Mi.EventAnalytics,
    private val slotProcessor: SlotProcessor
) {
    /**
     * A flow passes LOADING here first, then ONLINE or OFFLINE, or nothing more until the warning
     * dialog is answered.
     */
    private val dutyState = SingleLiveEvent<DutyViewModel.DutyState>()
    private val offDutyTime = SingleLiveEvent<Long>()
    private val errorMessage = SingleLiveEvent<String>()
    private val offDutyFlag = SingleLiveEvent<Boolean>()

    /**
     * Receives this instance during construction, so the handler can call back into this object's
     * public methods.
     */
    private val offDutyFailureHandler =
        com.microsoft.clarity.Ym.OffDutyFailureHandler(eventAnalytics, persistentDataSources, this)

    private val offDutyNotifier = OffDutyNotifier(persistentDataSources)

    /**
     * Returns the mutable SingleLiveEvent type itself, while getDutyState and getErrorMessage
     * return it only as LiveData.
     */
    fun getOffDutyFlag():SingleLiveEvent<Boolean>{
        return offDutyFlag
    }
    fun getDutyState():LiveData<DutyViewModel.DutyState>{
        return dutyState
    }
    fun getErrorMessage():LiveData<String>{
        return errorMessage
    }
    fun getOffDutyTime():SingleLiveEvent<Long>{
        return offDutyTime
    }
    companion object;
/**
 * Picks between two paths from slotProcessor.h applied to the requested slot and the booked list.
 * The true path runs prepareAndProcess, and the false path passes only context, riderId and task
 * to offDutyOrPromptWarning.
 */
suspend fun  processWorkParameters(offDutyParameter: OffDutyWorkParameters){
    if (slotProcessor.h(offDutyParameter.slotData, offDutyParameter.bookedSlotList)) {
        eventAnalytics.b("N_OFDF_OG_FINISHED")

        prepareAndProcess(offDutyParameter)
    } else {
        eventAnalytics.b("N_OFDF_SHOW_MG_W")

        offDutyOrPromptWarning(offDutyParameter.context, offDutyParameter.riderId, offDutyParameter.task)
    }
}



/**
 * rideWantsBreak is cleared before the one-second pause. The flow then starts with onBreak true,
 * which makes shouldSyncToBackend true and so always takes the backend sync path.
 */
suspend fun rideWantsABreakSoRequestsOffDuty(context: Context, riderId:Int, task:Int){
    persistentDataSources.riderInfoSharedPreferences.rideWantsBreak = false
    delay(1000)
    startOffDutyFlow(context,riderId, onBreak = true,task)
}

/**
 * slotProcessor.n gets the slot data before processOffDutyParameters starts the flow.
 */
private suspend  fun prepareAndProcess(offDutyParameter: OffDutyWorkParameters){
    slotProcessor.n(offDutyParameter.slotData, offDutyParameter.bookedSlotList, offDutyParameter.context)
    processOffDutyParameters(offDutyParameter)
}


suspend fun offDutyOrPromptWarning(context: Context, riderId:Int, task:Int){

    if (slotProcessor.f()) {

         eventAnalytics.b("N_OFDF_OP_BREAK")
        rideWantsABreakSoRequestsOffDuty(context, riderId, task)

    } else {
         eventAnalytics.b("N_OFDF_PR_WARNING")

        promptWarningIfProperSlotData(context, riderId,task)
    }
 }



/**
 * The location is fetched before the API call and may be null if that lookup threw, and it is
 * still passed on. The two specific exception types are caught before Throwable so they get their
 * own notifier codes, and every catch sets dutyState back to ONLINE. Only the generic branch
 * passes the caller's task to the notifier.
 */
suspend fun syncStatusToBackend(riderId:Int, onBreak:Boolean, context: Context, task: Int) {

    val locationInCoRoutine = getLocationInCoRoutine(context)

     eventAnalytics.b("N_OFDF_API_CALL")
    try {
        syncWithBackendUseCase.a(riderId,onBreak,locationInCoRoutine)
        dutyState.o(DutyViewModel.DutyState.OFFLINE)
        // An exception thrown inside finalizeOffDuty is caught by the Throwable branch below. That
        // branch sets ONLINE even though syncWithBackendUseCase.a has already returned, and
        // offDutyTime is then never published.
        finalizeOffDuty(onBreak,context)


        offDutyTime.o(System.currentTimeMillis())
    }
    catch (e: CannotGoOffDutyWithoutSessionException) {

        eventAnalytics.b("N_OFDF_CGOW_SESSION")

        dutyState.o(DutyViewModel.DutyState.ONLINE)
        offDutyNotifier.e(context, 3);
    }
    catch (e: UnableToGoOffDutyPleaseTryAgainException) {

        eventAnalytics.b("N_OFDF_UTGO_EX")
        dutyState.o(DutyViewModel.DutyState.ONLINE)
        offDutyNotifier.e(context, 1);
    }
    catch (t: Throwable) {
        getCrashlytics().log("issue in going offline - " + t.message)
        getCrashlytics().recordException(t)

         eventAnalytics.b("N_OFDF_SSTB_T")

        offDutyNotifier.e(context, task);
        dutyState.o(DutyViewModel.DutyState.ONLINE)
    }
}

/**
 * isOrderPending defaults to false. If orderRegistry.l is false, the error text is two string
 * resources with the count from orderRegistry.f between them, joined by spaces. The same count is
 * logged to analytics and the rider stays ONLINE.
 */
suspend fun startOffDutyFlow(context: Context, riderId: Int, onBreak: Boolean, task: Int,isOrderPending:Boolean = false ){

    dutyState.o(DutyViewModel.DutyState.LOADING)
    if (orderRegistry.l()) {
         eventAnalytics.b("N_OFDF_HNP_ORDERS")
        syncWithOrdersState(onBreak, riderId, context, task,isOrderPending)

    } else {
        errorMessage.o( getStringRes(n.Nd) + " " + orderRegistry.f() + " " + getStringRes(
            n.Od))
        logPendingOrderFailure(riderId,orderRegistry.f())
        dutyState.o(DutyViewModel.DutyState.ONLINE)
    }
}

/**
 * isOrderPending true forces the backend call even when shouldSyncToBackend is false. The other
 * branch makes no network call and skips finalizeOffDuty, so alarms, slots and workers are left
 * untouched.
 */
suspend fun syncWithOrdersState(
    onBreak: Boolean,
    riderId: Int,
    context: Context,
    task: Int,
    isOrderPending:Boolean
){

    if (shouldSyncToBackend(onBreak) || isOrderPending){
        eventAnalytics.b("N_OFDF_TB_NSYNC")
        syncStatusToBackend(riderId, onBreak, context, task)

    } else {

         eventAnalytics.b("N_OFDF_C_OPERATION")
        resetRiderPreferences()
        dutyState.o(DutyViewModel.DutyState.OFFLINE)
    }
}

/**
 * Because of short-circuiting, slotProcessor.g is only consulted when onBreak is false.
 */
private fun shouldSyncToBackend(onBreak: Boolean): Boolean {
    return onBreak || slotProcessor.g()
}

/**
 * Sends riderId and the pending-order count under the keys "rider_id" and "pending_order_count".
 */
private fun logPendingOrderFailure(riderId: Int, pendingOrderCount: Int) {
    val params = HashMap<String, Any>()
    params["rider_id"] = riderId
    params["pending_order_count"] = pendingOrderCount
     eventAnalytics.a("OFF_DUTY_FAIL_PENDING_ORDER", params)
}

/**
 * A null, empty or whitespace slotId skips the slot lookup and starts the flow with the stored
 * riderId and onBreak false. Any other slotId builds parameters from preferences and SQLite and
 * goes through the slot check in processWorkParameters.
 */
suspend fun attemptOffDuty(context: Context, task: Int, slotId: String?) {

     eventAnalytics.b("N_OFDF_ATTEMPT_OP")

    dutyState.o(DutyViewModel.DutyState.LOADING)
    if (slotId.isNullOrBlank()) {

         eventAnalytics.b("N_OFDF_SLOT_ID_B")
        startOffDutyFlow(context,persistentDataSources.riderInfoSharedPreferences.riderId, onBreak = false,task)
    } else {
        processWorkParameters(buildOffDutyParameters(context, task, slotId))
    }
}

/**
 * onBreak, ordersDelivered and riderId come from stored preferences, not from the caller. The slot
 * row is looked up by slotId, and every row read with the "booked" filter becomes the booked list.
 */
private fun buildOffDutyParameters(context: Context, task: Int, slotId: String): OffDutyWorkParameters {
    return OffDutyWorkParameters.Builder()
        .onBreak(persistentDataSources.riderInfoSharedPreferences.onBreak)
        .ordersDelivered(persistentDataSources.riderInfoSharedPreferences.ordersDelivered)
        .riderId(persistentDataSources.riderInfoSharedPreferences.riderId)
        .slotData(persistentDataSources.sqliteHelper.getSlotById(slotId))
        .bookedSlotList(persistentDataSources.sqliteHelper.readAllSlotData(null, "booked"))
        .task(task)
        .context(context)
        .build()
}

/**
 * If slotProcessor.i is false, no dialog is shown and the flow continues straight away with
 * onBreak false.
 */
private suspend fun promptWarningIfProperSlotData(context: Context, riderId: Int, task: Int) {
    if (slotProcessor.i()) {
         eventAnalytics.b("N_OFDF_SH_WARNING")
        // Confirming the dialog continues the off-duty flow; dismissing it keeps the rider online
        ShowDialogForMGHit.showWarningDialog(context, {
            this@OffDutyCoreProcedure.startOffDutyFlow(context,riderId, false, task)
        }) { dutyState.o(DutyViewModel.DutyState.ONLINE) }
    } else {
         eventAnalytics.b("N_OFDF_ONHL_NDATA")
        startOffDutyFlow(context, riderId, onBreak = false, task)
    }
}

/**
 * Any throwable from building the request or fetching the location is recorded and swallowed, and
 * the method then returns null. Only the first element of the returned pair is used.
 */
suspend fun getLocationInCoRoutine(context: Context): Location? {
    var location: Location?=null
    try {
        val locationRequest = LocationRequest2.create(context)
        val pair = getLocation(locationRequest)
        location=pair.first

    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
    return location
}


/**
 * Cancels all WorkManager work tagged "OFF DUTY FAILURE" and clears the session id and key.
 * finalizeOffDuty calls this on the success path too.
 */
fun handleOffDutyFailure(context: Context) {
    WorkManager.getInstance(context).cancelAllWorkByTag("OFF DUTY FAILURE")
    persistentDataSources.riderInfoSharedPreferences.sessionId = ""
    persistentDataSources.riderInfoSharedPreferences.sessionKey = ""
}

/**
 * Passes the work on to offDutyFailureHandler, which was given this instance at construction.
 */
suspend fun onOffDutyFailure(context: Context, task: Int) {
    eventAnalytics.b("N_OFDF_OFF_D_FAILURE")
    offDutyFailureHandler.l(context, task)
}

 /**
  * Used on the local-only branch of syncWithOrdersState. It clears the session and the last known
  * location and times, but not rideWantsBreak, bikeTaxiEnabled or foodDeliveryEnabled.
  */
 fun resetRiderPreferences() {
    persistentDataSources.riderInfoSharedPreferences.sessionId = ""
    persistentDataSources.riderInfoSharedPreferences.sessionKey = ""
    persistentDataSources.riderInfoSharedPreferences.lastLatitude = ""
    persistentDataSources.riderInfoSharedPreferences.lastLongitude = ""
    persistentDataSources.riderInfoSharedPreferences.lastLocationTime = 0
    persistentDataSources.riderInfoSharedPreferences.lastUpdateTime = 0
}


/**
 * Both branches pass the same onBreak value. The first branch only runs when onBreak is already
 * true, and its extra step is clearing rideWantsBreak. For example, onBreak true with
 * ordersDelivered false takes the second branch with onBreak true and leaves rideWantsBreak as it
 * is.
 */
suspend fun processOffDutyParameters(offDutyParameter: OffDutyWorkParameters) {
    if (offDutyParameter.onBreak && offDutyParameter.ordersDelivered) {
        persistentDataSources.riderInfoSharedPreferences.rideWantsBreak = false
        startOffDutyFlow(offDutyParameter.context,offDutyParameter.riderId, onBreak = true, offDutyParameter.task)
    } else {
        startOffDutyFlow(offDutyParameter.context,offDutyParameter.riderId, offDutyParameter.onBreak, offDutyParameter.task)
    }
}

 /**
  * Publishes the flag and then runs the steps in a fixed order. bookedSlotId is captured first and
  * later passed to DeleteOldSlotsDataWorker and OffDutyFollowUp, together with the slot row looked
  * up by that id. The `!!` throws if sessionId is null, and that exception reaches the Throwable
  * catch in syncStatusToBackend.
  */
 fun finalizeOffDuty(onBreak: Boolean, context: Context) {
    // Read before handleOffDutyFailure clears it
    val bookedSlotId = persistentDataSources.riderInfoSharedPreferences.sessionId
    offDutyFlag.o(true);

        deactivateFixedStoreMode()
        clearBookedSlots(context)
        handleOffDutyFailure(context)
        DeleteOldSlotsDataWorker.enqueueSlotId(context, bookedSlotId!!)
        performOffDutyCleanup(context)
        com.microsoft.clarity.Xm.OffDutyFollowUp(persistentDataSources).a(onBreak, bookedSlotId, persistentDataSources.sqliteHelper.getSlotById(bookedSlotId), context)


    Timber.d("observers", "openCODSuspendedActivity emit...")
     CommonUtils.B(com.microsoft.clarity.uj.DutyStateChangedEvent(DutyViewModel.DutyState.OFFLINE , true))
}

/**
 * Only acts when the flag is set, so the deactivation event is sent once each time fixed store
 * mode has been turned on. Turning it off also removes the stored store details.
 */
fun deactivateFixedStoreMode() {
    if (persistentDataSources.prefs.getBoolean("IS_FIXED_STORE_MODE_ACTIVE")){
        persistentDataSources.prefs.putBoolean(
            "IS_FIXED_STORE_MODE_ACTIVE",
            false
        )
        persistentDataSources.prefs.remove("FIXED_STORE_DETAILS")
         eventAnalytics.c("FIXED_STORE_MODE_DEACTIVATED" , "reason",  "offduty")
    }
}

 /**
  * Cancels pending slot alarms and queues slot-list deletion. It then passes each booked row, read
  * from BaseActivity.sqliteHelper rather than persistentDataSources, to SlotTiming.j with true.
  */
 fun clearBookedSlots(context: Context) {
    val session = "";
    CancelPendingSlotAlarmsWorker.cancelPendingAlarms(context, session, 3)
    DeleteOldSlotsDataWorker.enqueueSlotList(context, "")
    for (slot in BaseActivity.sqliteHelper.readAllSlotData(null, "booked")) {

        SlotTiming.j(context, slot, true)
    }
}

 /**
  * Turns off the bike-taxi and food-delivery flags in preferences, leaves a Crashlytics log entry
  * and posts an OffDutyEvent. The remaining calls are made with only the context or no arguments,
  * except NotificationUtils.e, which takes 38.
  */
 fun performOffDutyCleanup( context: Context){
    com.microsoft.clarity.zj.BikeTaxiMode.b()
    persistentDataSources.riderInfoSharedPreferences.bikeTaxiEnabled = false
    persistentDataSources.riderInfoSharedPreferences.foodDeliveryEnabled = false
    LocationServiceUtils.f()
    FirebaseCrashlytics.getInstance().log("rider went offDuty")

     CommonUtils.B(com.microsoft.clarity.Yn.OffDutyEvent())
   LocationServiceAlarms.f(context)
    LocationServiceAlarms.e()

    com.microsoft.clarity.cn.BikeTaxiWatchdogAlarm.c(context)
    NotificationUtils.e(38)

}
}
