/*
 * Drives a call flow tied to a shipment number: it fetches call details and masked numbers from
 * the ecom API, triggers an IVR, upserts IVR start times into Room, and scans the device call log
 * for an outgoing call to a given number. Each result reaches the UI through a private
 * MutableLiveData paired with a read-only LiveData view. The network methods run in viewModelScope
 * and write values directly, while checkCallLogs runs on the injected dispatcher and therefore
 * uses postValue. setCallSourceAndDuration must run before buildTrackingParams for the tracking
 * map to carry real values.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import android.content.Context
import android.provider.CallLog
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bp.SessionManager
import cc.RemoteConfigManager
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedAPICall
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.EcomBaseViewModel
import `in`.miberel.gandalf.features.ecom.common.models.CallDetailsNCRes
import `in`.miberel.gandalf.features.ecom.common.models.CallMaskingNCRes
import `in`.miberel.gandalf.features.ecom.common.models.LocalCallDataNC
import `in`.miberel.gandalf.features.ecom.common.models.NCIvrData
import `in`.miberel.gandalf.features.ecom.common.models.NCRequestData
import `in`.miberel.gandalf.features.ecom.common.models.NcIvrTriggerRes
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.extensions.isValid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The injected dispatcher is used only by checkCallLogs. updateFwdIvrStartTimeInDb names
 * Dispatchers.IO itself.
 */
class NCViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : EcomBaseViewModel() {

    /**
     * The public flags, timestamps and counters are never read or written inside this class, so
     * callers own their meaning and their resets.
     */
    var ivrInProgress: Boolean = false
    var isFetchInProgress: Boolean = false
    var attemptCount: Int = 0
    var isCallActive: Boolean = false
    var isCallLogFound: Boolean = false
    var isMaskedRequested: Boolean = false
    var isIvrRequested: Boolean = false
    var isSentToIvr: Boolean = false
    var isCallEnded: Boolean = false
    var callStartTime: Long? = null
    var callEndTime: Long? = null
    var callLogThresholdTime: Long? = null
    var retryCount: Int = 0
    var callMaskingResult: CallMaskingNCRes? = null
    /**
     * Until setCallSourceAndDuration runs, buildTrackingParams reports duration 0 and source
     * "NONE".
     */
    private var callDuration: Long = 0L
    private var callSource: String = "NONE"

    private val _callLogLiveData = MutableLiveData<LocalCallDataNC>()
    val callLogLiveData: LiveData<LocalCallDataNC>
        get() = _callLogLiveData
    private val _maskedNumbersLiveData = MutableLiveData<CallMaskingNCRes>()
    val maskedNumbersLiveData: LiveData<CallMaskingNCRes>
        get() = _maskedNumbersLiveData
    private val _callDetailsLiveData = MutableLiveData<CallDetailsNCRes>()
    val callDetailsLiveData: LiveData<CallDetailsNCRes>
        get() = _callDetailsLiveData
    private val _ivrTriggerLiveData = MutableLiveData<NcIvrTriggerRes>()
    val ivrTriggerLiveData: LiveData<NcIvrTriggerRes>
        get() = _ivrTriggerLiveData
    private val _ivrDetailsLiveData = MutableLiveData<CallDetailsNCRes>()
    val ivrDetailsLiveData: LiveData<CallDetailsNCRes>
        get() = _ivrDetailsLiveData

    /**
     * Function for fetching number's details
     * Unless the IVR details are requested, it waits 10 seconds before the request
     */
    fun getCallDetails(params: NCRequestData, getIvrDetails: Boolean = false) {
        viewModelScope.launch {
            remarks.value = true
            // A call-details request waits 10 seconds, so the result arrives about 10 s after the
            // call; an IVR-details request goes out at once.
            if (!getIvrDetails) delay(10000L)
            val response = resultBasedAPICall {
                ECOMAPIService.ecomApiAlternate.getCallDetailsForNcAsync(
                    SessionManager.getInstance().userId, params
                )
            }
            when (response) {
                is Result.Success -> {
                    // The flag picks the target holder. true feeds ivrDetailsLiveData and false
                    // feeds callDetailsLiveData, so each observer sees only its own kind of
                    // response.
                    val data: CallDetailsNCRes? = response.data as CallDetailsNCRes?
                    if (getIvrDetails) _ivrDetailsLiveData.value = data else _callDetailsLiveData.value =
                        data
                }

                is Result.Error -> {
                    // On error, null is written so observers can tell a failed fetch from no
                    // fetch. remarks is set false here and again below, which covers both
                    // outcomes.
                    remarks.value = false
                    if (getIvrDetails) _ivrDetailsLiveData.value = null else _callDetailsLiveData.value =
                        null
                }
            }
            remarks.value = false
        }
    }

    /**
     * Function for fetching masked numbers
     */
    fun getCallMaskedNumbers(params: NCRequestData) {
        viewModelScope.launch {
            // remarks is true while the request is pending and false once either branch finishes.
            remarks.value = true
            val response = resultBasedAPICall {
                ECOMAPIService.ecomApiAlternate.getCallMaskingNumbersForNcAsync(
                    SessionManager.getInstance().userId, params
                )
            }
            when (response) {
                is Result.Success -> {
                    val data: CallMaskingNCRes? = response.data as CallMaskingNCRes?
                    _maskedNumbersLiveData.value = data
                }

                is Result.Error -> {
                    remarks.value = false
                    // A failed fetch publishes null rather than leaving the previous masked
                    // numbers visible.
                    _maskedNumbersLiveData.value = null
                }
            }
            remarks.value = false
        }
    }

    /**
     * Returns the keys source, AWB and duration. For example, after
     * setCallSourceAndDuration("IVR", 42) and the AWB "X1", the map is source=IVR, AWB=X1,
     * duration=42.
     */
    fun buildTrackingParams(awbNumber: String): HashMap<String, Any?> {
        val trackingParams = HashMap<String, Any?>()
        trackingParams["source"] = callSource
        trackingParams["AWB"] = awbNumber
        trackingParams["duration"] = callDuration
        return trackingParams
    }

    fun setCallSourceAndDuration(source: String, duration: Long) {
        callSource = source
        callDuration = duration
    }

    /**
     * Unlike the two fetches, this method never sets remarks to true. Only the error path sets it
     * to false.
     */
    fun triggerIvrForNC(awbNumber: String, orderType: String) {
        viewModelScope.launch {
            val response = resultBasedAPICall {
                ECOMAPIService.ecomApiAlternate.triggerIVR(
                    NCRequestData(
                        awbNumber, orderType
                    )
                )
            }
            when (response) {
                is Result.Success -> {
                    val data: NcIvrTriggerRes? = response.data as NcIvrTriggerRes?
                    _ivrTriggerLiveData.value = data
                }

                is Result.Error -> {
                    remarks.value = false
                    // An error publishes null to ivrTriggerLiveData, so observers must handle a
                    // null value.
                    _ivrTriggerLiveData.value = null
                }
            }
        }
    }

    fun updateFwdIvrStartTimeInDb(timeInMillis: Long, awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Acts as an upsert keyed by awbNumber. An existing start time is overwritten and a
            // missing one gets a new NCIvrData row.
            if (RoomDb.getInstance().ncDao().getIvrStartTime(awbNumber) != null) {
                RoomDb.getInstance().ncDao().updateIvrStartTime(timeInMillis, awbNumber)
            } else {
                val data = NCIvrData(awbNumber = awbNumber, timeInMillis = timeInMillis)
                RoomDb.getInstance().ncDao().insert(data)
            }
        }
    }

    /**
     * This function fetches the call log
     * One call will have 4 columns,
     * number : phone number
     * duration : call duration in seconds
     * type : call type,
     * there are mainly 3 types, which are incoming, outgoing and missed call
     * date : call time
     */
    fun checkCallLogs(
        toNumber: String, context: Context, callLogThresholdTime: Long?
    ) {
        // Runs off the main thread, so every LiveData update in this block uses postValue.
        viewModelScope.launch(dispatcher) {
            delay(500)

            // The one-element list fills the single ? in the selection. Its empty entry is
            // replaced with lastCalledTime before the query runs.
            val selectionArgs: MutableList<String> = mutableListOf("")
            val lastCalledLimitTimeMillis: Long = RemoteConfigManager.getInstance()
                .getLong("LAST_CALLED_LIMIT_TIME_MILLIS_NC")
            // Sets the look-back window. With a config value of 600000, only outgoing calls newer
            // than ten minutes ago are returned.
            val lastCalledTime = System.currentTimeMillis() - lastCalledLimitTimeMillis

            // If the call log is empty, then it will return false.
            val cursorFromCallLog = context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE
                ),
                "${CallLog.Calls.TYPE} = ${CallLog.Calls.OUTGOING_TYPE} AND " + "${CallLog.Calls.DATE} > ?",
                selectionArgs.apply {
                    set(index = 0, element = lastCalledTime.toString())
                }.toTypedArray(),
                "${CallLog.Calls.DATE} ASC"
            )
            try {
            var callDurationByLocal: Long = 0
            // This local shadows the isCallLogFound field, so the field is not changed by this
            // method. The callLogThresholdTime parameter likewise shadows the field of the same
            // name.
            var isCallLogFound = false
            // Rows are sorted by date in ascending order and the loop breaks on the first match.
            // The reported duration is therefore that of the earliest qualifying call in the
            // window.
            while (cursorFromCallLog?.moveToNext() == true) {
                val number = cursorFromCallLog.getString(
                    cursorFromCallLog.getColumnIndex(
                        CallLog.Calls.NUMBER
                    )
                )
                val duration = cursorFromCallLog.getInt(
                    cursorFromCallLog.getColumnIndex(
                        CallLog.Calls.DURATION
                    )
                )
                val type = cursorFromCallLog.getInt(
                    cursorFromCallLog.getColumnIndex(
                        CallLog.Calls.TYPE
                    )
                )

                // Normalizing both sides lets formatted and plain forms of the same number compare
                // as equal. For example, "98-765 43210" matches "9876543210".
                val legalPhoneNumber = PhoneNumberUtils.normalizeNumber(toNumber)
                val logPhoneNumber = PhoneNumberUtils.normalizeNumber(number)

                // The comparison is strict. With a threshold of 5, a 6-second call matches but a
                // 5-second call does not, and a threshold that isValid rejects matches nothing.
                if (type == CallLog.Calls.OUTGOING_TYPE && legalPhoneNumber == logPhoneNumber && isAboveThreshold(
                        callLogThresholdTime, duration
                    )
                ) {
                    Timber.d(
                        "SUCCESS Found call log for duration--->$duration " +
                                "seconds which is greater than threshold time $callLogThresholdTime seconds"
                    )
                    callDurationByLocal = duration.toLong()
                    isCallLogFound = true
                    break
                }
            }
            // A match posts true with its duration in seconds. No match, including a null cursor,
            // posts false with 0.
            if (isCallLogFound) {
                _callLogLiveData.postValue(LocalCallDataNC(true, callDurationByLocal))
            } else {
                Timber.d("Call log not found/Unable to fetch call logs")
                _callLogLiveData.postValue(LocalCallDataNC(false, callDurationByLocal))
            }
            } finally {
                // The cursor is closed after the result is posted or when reading fails; a null
                // cursor is skipped.
                cursorFromCallLog?.close()
            }
        }
    }

    /**
     * Returns false whenever isValid rejects the threshold. Otherwise the duration in seconds must
     * be strictly greater than the threshold.
     */
    private fun isAboveThreshold(thresholdTime: Long?, duration: Int): Boolean {
        return if (isValid(thresholdTime)) {
            duration > thresholdTime!!
        } else false
    }
}
