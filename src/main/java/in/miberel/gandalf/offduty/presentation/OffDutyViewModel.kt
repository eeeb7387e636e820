/*
 * Bridges the UI to OffDutyCoreProcedure. Each method launches one procedure call in
 * viewModelScope on the injected dispatcher and returns its Job, so callers can wait on it or
 * cancel it, and pending work is cancelled when the ViewModel is cleared.
 */
package `in`.miberel.gandalf.offduty.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * ViewModel For Off duty Process
 */
class OffDutyViewModel(private val coroutineDispatcher: CoroutineDispatcher, val procedure: OffDutyCoreProcedure): ViewModel() {

    fun attemptOffDutyProcedure(context: Context, task: Int, slotId: String) = viewModelScope.launch(coroutineDispatcher) {
        procedure.attemptOffDuty(context, task, slotId)
    }

    /**
     * The arguments pass through unchanged, and the procedure decides what onBreak and
     * isOutOfSyncWithBackend do.
     */
    fun markRiderAsOffDuty(
        context: Context, riderId: Int, onBreak: Boolean, task: Int,
        isOutOfSyncWithBackend: Boolean
    ) = viewModelScope.launch(coroutineDispatcher) {
        procedure.startOffDutyFlow(context, riderId, onBreak, task, isOutOfSyncWithBackend)
    }

    fun offDutyFailure(context: Context, task: Int) = viewModelScope.launch(coroutineDispatcher) {
        procedure.onOffDutyFailure(context, task)
    }
}
