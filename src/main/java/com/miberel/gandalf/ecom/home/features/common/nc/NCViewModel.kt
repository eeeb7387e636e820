/*
 * Runs the NC call flow for one shipment: it asks the backend for masked numbers, triggers an IVR
 * call, fetches call or IVR details, and scans the device call log for a qualifying outgoing call.
 * Each result goes out through its own LiveData, published with postValue so that coroutines on
 * any dispatcher can deliver it, and a failed request posts null so that observers can tell
 * failure apart from no data. The network calls set callState before and after each request. The
 * values stored by setCallSource are read later by buildCallParams, so callers must set the source
 * first.
 */
package com.miberel.gandalf.ecom.home.features.common.nc

import android.content.Context
import android.provider.CallLog
import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.an.SingleLiveEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.gandalf.ecom.base.utils.EcomUtilitiesDelegateImpl
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.common.nc.NCIvrData
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import com.miberel.gandalf.ecom.core.data.common.nc.NcIvrTriggerRes
import com.miberel.gandalf.ecom.home.features.common.nc.models.LocalCallDataNC
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.isNotNull

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The dispatcher can be injected, and only checkCallLogs runs on it; the other coroutines use
 * viewModelScope's default dispatcher or Dispatchers.IO directly.
 */
class NCViewModel constructor(val dispatcher:CoroutineDispatcher = Dispatchers.IO) :ViewModel() {

    val utilitiesDelegate = EcomUtilitiesDelegateImpl()
    /**
     * This re-reads the delegate's ivrStartTimeSource on every access, so it reflects whatever
     * startUtilities most recently loaded for the AWB.
     */
    val utilitiesStatus get() = utilitiesDelegate.ivrStartTimeSource
    //Progress state of the API calls
    val callState = SingleLiveEvent<Boolean>()

    /**
     * The flags and timestamps below are plain mutable state that callers read and write. Within
     * this class, only lastCallTime, source and eventTimestamp are assigned, and nothing here
     * resets them.
     */
    var callStartTime:Long? = null
    var callEndTime:Long? = null
    var lastCallTime:Long? = null

    var retryCount = 0
    var maskingRequested = false
    var ivrTriggered:Boolean = false
    var ivrCompleted:Boolean = false
    var callInProgress:Boolean = false
    var callConnected:Boolean = false
    var callLogChecked : Boolean = false
    var maskingResponse:CallMaskingNCRes? = null
    var currentStep: NcSteps = NcSteps.INITIAL_STAGE
    /**
     * source keeps "NONE" and eventTimestamp keeps 0 until setCallSource runs, and buildCallParams
     * sends whatever values they hold at that moment.
     */
    var source = "NONE"
    var eventTimestamp = 0L
    var pendingAction = false
    var recordingEnabled = false

    /**
     * Each stream pairs a private mutable backing field with a read-only public view, so only this
     * class can publish values.
     */
    private val _callLogLiveData = MutableLiveData<LocalCallDataNC>()
    val callLogLiveData: LiveData<LocalCallDataNC> get() = _callLogLiveData
    private val _callMaskedLiveData = MutableLiveData<CallMaskingNCRes?>()
    val callMaskedLiveData: LiveData<CallMaskingNCRes?> get() = _callMaskedLiveData
    private val _callDetailsLiveData = MutableLiveData<CallDetailsNCRes?>()
    val callDetailsLiveData: LiveData<CallDetailsNCRes?> get() = _callDetailsLiveData
    private val _ivrTriggerLiveData = MutableLiveData<NcIvrTriggerRes?>()
    val ivrTriggerLiveData: LiveData<NcIvrTriggerRes?> get() = _ivrTriggerLiveData
    private val _ivrDetailsLiveData = MutableLiveData<CallDetailsNCRes?>()
    val ivrDetailsLiveData: LiveData<CallDetailsNCRes?> get() = _ivrDetailsLiveData

    /**
     * Fetches the stored NC IVR start time for the AWB
     */
    fun startUtilities(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.getNCIvrStartTimeFromDb(awbNumber, viewModelScope, roomDb)
    }

    /**
     * Removes the AWB from the NC table
     */
    fun stopUtilities(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.deleteOrderFromNCTable(awbNumber, viewModelScope, roomDb)
    }

    /**
     * Trigger IVR for NC Call
     * */
    fun triggerIvrForNC(awbNumber: String, orderType: String) {
        // enqueueRoutine wraps the request in a Result, so a failure arrives as Result.Error
        // instead of an exception escaping the coroutine.
        viewModelScope.launch {
            when (val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.r().triggerIVR(NCRequestData(awbNumber, orderType))
            }) {
                is Result.Error -> {
                    // Only the error branch touches callState here, and null is posted so that
                    // observers of the trigger stream still receive an answer.
                    callState.o(false)
                    _ivrTriggerLiveData.postValue(null)
                }
                is Result.Success -> {
                    val data = response.data

                    _ivrTriggerLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * Updates the stored IVR start time for the AWB, inserting a row if none exists
     * */
    fun updateFwdIvrStartTimeInDb(timeInMillis : Long, awbNumber: String){
        // Room queries are not allowed on the main thread, so the lookup and the write run on
        // Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            if (RoomDb.getInstance().sellerDao.X(awbNumber) != null)
                RoomDb.getInstance().sellerDao.r(timeInMillis, awbNumber)
            else
                RoomDb.getInstance().sellerDao.c0(NCIvrData(awbNumber,timeInMillis))
        }
    }

    /**
     * This lets a caller push details into the same stream that getCallDetails fills when
     * getIvrDetails is true.
     */
    fun postCallDetails(event: CallDetailsNCRes){
        _ivrDetailsLiveData.postValue(event)
    }

    /**
     * Used to check if the number called by the user is present in call log or not
     * and if its duration is above the given threshold
     * */
    fun checkCallLogs(toNumber: String, context: Context, callLogThresholdTime:Long?){
        viewModelScope.launch(dispatcher) {
            // The 500 ms pause happens before the call log is read.
            delay(500)

            // If the remote key is absent, getLong returns 0, so the cutoff equals the current
            // time and almost nothing qualifies. With a limit of 600000 and a current time of T,
            // only calls after T-600000 are considered.
            val callLogTimeLimit = FirebaseRemoteConfig.getInstance().getLong("LAST_CALLED_LIMIT_TIME_MILLIS_NC")

            //This is the maximum past time for which the call logs are searched
            val callLogTime = System.currentTimeMillis()-callLogTimeLimit

            val resolver = context.contentResolver
            val projection = arrayOf(
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE
            )

            // Outgoing calls only, and DATE must be strictly after the cutoff.
            // The number is matched in the loop below.
            val criteria = "${CallLog.Calls.TYPE} = 2 AND ${CallLog.Calls.DATE} > ?"

            // This value binds to the single ? placeholder in criteria.
            val arguments = arrayOf(callLogTime.toString())

            // sorting on the basis of date (ASC)
            val managedCursor = resolver.query(CallLog.Calls.CONTENT_URI,
                projection, criteria, arguments, CallLog.Calls.DATE+" ASC")

            // callLogDuration keeps the duration of the latest matching outgoing call, even when
            // that call is below the threshold, and is reported on failure. Both durations come
            // from the CallLog DURATION column, which the platform gives in seconds.
            var isAboveThreshold = false
            var logDurationMillis = 0L
            var callLogDuration = 0L

            // iterating on call log with the sorted order, so the most recent entry will be the last element
            while (managedCursor?.moveToNext() == true) {
                val number = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.NUMBER))
                val callDuration = managedCursor.getInt(managedCursor.getColumnIndex(CallLog.Calls.DURATION))
                val callType = managedCursor.getInt(managedCursor.getColumnIndex(CallLog.Calls.TYPE))

                // normalizeNumber drops formatting characters, for example "(555) 010-0000"
                // becomes "5550100000", so numbers stored in different styles still compare equal.
                val phoneNumberFormatToCall = PhoneNumberUtils.normalizeNumber(toNumber)
                val phoneNumberFormatFromCall = PhoneNumberUtils.normalizeNumber(number)


                if(callType == CallLog.Calls.OUTGOING_TYPE && phoneNumberFormatToCall == phoneNumberFormatFromCall){

                    callLogDuration = callDuration.toLong()
                    Timber.d("Call log duration ---> $callLogDuration")

                    // With a threshold of 30, a 45-second call passes and ends the loop, while a
                    // 20-second call is skipped and the scan continues.
                    isAboveThreshold = isCallLogAboveThreshold(callLogThresholdTime,callDuration)
                    if(isAboveThreshold.also { logDurationMillis = callDuration.toLong() }){
                        Timber.d("SUCCESS Found call log for duration--->$callDuration seconds which is greater than threshold time $callLogThresholdTime seconds")
                        break
                    }
                }
            }

            // On failure, the posted duration is 0 if no matching number was found at all.
            if(isAboveThreshold){
                _callLogLiveData.postValue(LocalCallDataNC(true, logDurationMillis))
            } else {
                Timber.d("Valid call log not found/Unable to fetch call logs")
                _callLogLiveData.postValue(LocalCallDataNC(false, callLogDuration))
            }

            // The cursor is closed after the result has been posted, and the safe call covers a
            // query that returned null.
            managedCursor?.close()
        }
    }

    /**
     * Returns true if the call duration is greater than the threshold time.
     * */
    private fun isCallLogAboveThreshold(thresholdTime: Long?, duration: Int): Boolean {
        // A null threshold never passes. The comparison is strict, so a call of exactly 30 seconds
        // against a threshold of 30 returns false.
        return if (thresholdTime.isNotNull()) {
            duration > thresholdTime!!
        } else false
    }

    /**
     * Stores the call source and timestamp used by buildCallParams
     * */
    fun setCallSource(source: String, eventTimestamp: Long){
        // This must run before buildCallParams, which reads both fields.
        this.source = source
        this.eventTimestamp = eventTimestamp
    }

    /**
     * Fetch the call details, or the IVR details when getIvrDetails is set
     * */
    fun getCallDetails(params: NCRequestData, getIvrDetails :Boolean = false) {

        viewModelScope.launch {

            // callState is set here and again after the response, around the whole wait and
            // request.
            callState.o(true)

            // Only the plain call-details path waits 10 seconds before asking; the IVR path asks
            // at once.
            if (!getIvrDetails)
                delay(10000)

            when(val response = enqueueRoutine {
                // Both paths hit the same endpoint with the same params, and only the stream that
                // receives the result differs.
                com.microsoft.clarity.Tm.b.r().getCallDetailsForNcAsync(RiderPreferences.B().w0().toLong(),params)
            }) {
                is Result.Error -> {
                    // Null is posted on error so that observers of the chosen stream still receive
                    // an answer.
                    if (getIvrDetails)
                        _ivrDetailsLiveData.postValue(null)
                    else
                        _callDetailsLiveData.postValue(null)
                }
                is Result.Success -> {
                    val callDetails = response.data
                    if (getIvrDetails)
                        _ivrDetailsLiveData.postValue(callDetails)
                    else
                        _callDetailsLiveData.postValue(callDetails)
                }
            }
            callState.o(false)
        }
    }

    /**
     * Fetch Backend's Masked Number for the call
     * */
    fun getCallMaskedNumbers(params: NCRequestData) {
        viewModelScope.launch {
            // callState brackets the request in the same way as getCallDetails.
            callState.o(true)
            when(val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.r().getCallMaskingNumbersForNcAsync(RiderPreferences.B().w0().toLong(),params)
            }) {
                is Result.Error -> {
                    // Null tells observers that no masked number is available.
                    _callMaskedLiveData.postValue(null)
                }
                is Result.Success -> {
                    val callDetails = response.data
                    _callMaskedLiveData.postValue(callDetails)
                }
            }
            callState.o(false)
        }
    }

    // The names the NC sheet calls these by.
    var ncMarked = false
    /**
     * This is true only when callState's current value is true; an unset or false value reads as
     * not loading.
     */
    val isLoading get() = callState.value == true
    /**
     * The threshold is stored in lastCallTime, which nothing else in this class reads.
     */
    fun setBackendMaskedCallThreshold(threshold: Long) { lastCallTime = threshold }
    /**
     * fetchCallDetails and fetchNc both forward to getCallDetails with the same arguments, so they
     * behave identically.
     */
    fun fetchCallDetails(params: NCRequestData, getIvrDetails: Boolean = false) = getCallDetails(params, getIvrDetails)
    fun fetchNc(params: NCRequestData, getIvrDetails: Boolean = false) = getCallDetails(params, getIvrDetails)
    fun fetchMaskedNumbers(params: NCRequestData) = getCallMaskedNumbers(params)
    fun fetchLocalCallLog(toNumber: String, context: Context, thresholdTime: Long?) = checkCallLogs(toNumber, context, thresholdTime)

    /**
     * Each call returns a fresh map. After setCallSource("SHEET", 1200), buildCallParams("A1")
     * gives source=SHEET, AWB=A1 and duration=1200, because the "duration" key carries the stored
     * eventTimestamp.
     */
    fun buildCallParams(awbNumber: String): HashMap<String, Any> {
        val params:HashMap<String, Any> = HashMap()
        params["source"] = source
        params["AWB"] = awbNumber
        params["duration"] = eventTimestamp
        return params
    }
}
