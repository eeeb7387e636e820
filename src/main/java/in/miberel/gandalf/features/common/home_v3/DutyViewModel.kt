package `in`.miberel.gandalf.features.common.home_v3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.home_v3.models.SelfieSessionData
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The home screen's duty switch: puts the rider on duty at the core backend and keeps the stored
 * duty state (ti.RiderPreferences on_duty, slot and session ids) in step; going off duty is the off-duty
 * procedure's, whose duty state and refusals come out here. The screen observes [getDutyStateFlow].
 */
class DutyViewModel(
    private val prefs: com.microsoft.clarity.ti.RiderPreferences,
    private val offDutyProcedure: OffDutyCoreProcedure
) : ViewModel() {

    enum class DutyState { ONLINE, OFFLINE, LOADING }

    /** Replays the last state, so a screen that starts observing later still sees it. */
    private val dutyStateFlow = MutableSharedFlow<DutyState>(replay = 1)

    /** A selfie session the backend asks for before the rider may stay on duty. */
    val selfieSessionFlow = MutableSharedFlow<SelfieSessionData>()

    /** The slot the rider went on duty for: its alarm is scheduled again. */
    val slotAlarmFlow = MutableSharedFlow<SlotData?>()

    val errorMessage = MutableLiveData<String>()

    private val offDutyState = Observer<DutyState> { viewModelScope.launch { dutyStateFlow.emit(it) } }
    private val offDutyError = Observer<String> { errorMessage.value = it }

    init {
        dutyStateFlow.tryEmit(if (prefs.Q()) DutyState.ONLINE else DutyState.OFFLINE)
        offDutyProcedure.getDutyState().observeForever(offDutyState)
        offDutyProcedure.getErrorMessage().observeForever(offDutyError)
    }

    override fun onCleared() {
        offDutyProcedure.getDutyState().removeObserver(offDutyState)
        offDutyProcedure.getErrorMessage().removeObserver(offDutyError)
    }

    fun getDutyStateFlow(): MutableSharedFlow<DutyState> = dutyStateFlow

    /** [context] shows what the off-duty procedure asks of the rider (its warning sheet, toasts). */
    fun toggleDuty(goOnDuty: Boolean, context: Context) {
        if (goOnDuty) goOnDuty() else goOffDuty(context)
    }

    fun goOnDuty(slotId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            dutyStateFlow.emit(DutyState.LOADING)
            val riderId = prefs.w0()
            val body = constructPostBodyForDuty(true, false, slotId).toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            when (val result = enqueueRoutine { com.microsoft.clarity.Tm.f.v().goOnDuty(riderId, body) }) {
                is Result.Success -> {
                    val onDutyData = result.data.onDutyData
                    prefs.H1(true)
                    prefs.x1(false)
                    prefs.l2(onDutyData?.slotId)
                    prefs.k2(onDutyData?.sessionId?.toString())
                    // The slot of the duty session is kept with the rider's slots, where the off duty looks it up.
                    onDutyData?.slotData?.let { com.microsoft.clarity.yi.SqliteHelperProvider.b().saveSlot(it) }
                    dutyStateFlow.emit(DutyState.ONLINE)
                    onDutyData?.slotData?.let { slotAlarmFlow.emit(it) }
                    checkSelfieSession(riderId)
                }

                is Result.Error -> {
                    errorMessage.postValue(result.errorMessage)
                    dutyStateFlow.emit(if (prefs.Q()) DutyState.ONLINE else DutyState.OFFLINE)
                }
            }
        }
    }

    /** Asks the backend whether this duty session needs a selfie; a required one goes to the screen. */
    private suspend fun checkSelfieSession(riderId: Int) {
        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.f.v().fetchSelfEvaluationData(riderId, null, null)
        }
        if (result is Result.Success && result.data.is_selfie_required) {
            selfieSessionFlow.emit(result.data)
        }
    }

    /**
     * Off duty from the slot the rider went on duty for, as the logout does; task 0 is the rider's own
     * switch (1: the alarm or boot receiver, 2: the off-duty worker, 3: logout).
     */
    fun goOffDuty(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { offDutyProcedure.attemptOffDuty(context, 0, prefs.r0()) }
    }

    /**
     * The set-off-duty event ([task] 1: a slot's end alarm, 2: SetOffDutyWorker asking again): a rider
     * on duty has an off duty pending (ti.RiderPreferences K(), which they read, until the backend takes it or the rider
     * goes on duty again); it goes as the failure handler's does, with no slot check: the slot is over.
     */
    fun setOffDuty(context: Context, task: Int) {
        if (!prefs.Q()) return
        prefs.x1(true)
        viewModelScope.launch(Dispatchers.IO) { offDutyProcedure.startOffDutyFlow(context, prefs.w0(), prefs.A0(), task) }
    }

    companion object {
        /**
         * The body of the session on/off PUT: {"is_on_duty":true,"is_break":false,"slot_id":...};
         * a null slot id is left out.
         */
        @JvmStatic
        fun constructPostBodyForDuty(isOnDuty: Boolean, isBreak: Boolean, slotId: String?): JSONObject {
            val body = JSONObject()
            body.put("is_on_duty", isOnDuty)
            body.put("is_break", isBreak)
            if (slotId != null) body.put("slot_id", slotId)
            return body
        }
    }
}
