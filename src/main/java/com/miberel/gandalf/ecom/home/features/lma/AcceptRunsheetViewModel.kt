/*
 * Runs a two-step runsheet acceptance. acceptRunsheet sends the request, flags success and saves
 * the returned ack id in preferences. checkRunsheetAcceptanceStatus later reads that id and turns
 * the task status into acceptanceStatus, progressStatus and errorMessage, so it relies on
 * acceptRunsheet having stored an id first. Both calls run in viewModelScope and wrap their work
 * between loadingState true and false.
 */
package com.miberel.gandalf.ecom.home.features.lma

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.common.lma.AcceptRunsheetReq
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import kotlinx.coroutines.launch

class AcceptRunsheetViewModel : ViewModel() {

    /**
     * Both calls write here, and so do the status branches, so it can carry progress text such as
     * "In Progress" as well as real failures.
     */
    val errorMessage = MutableLiveData<String?>()

    var acceptanceSuccess: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    var acceptanceStatus = MutableLiveData<Boolean>()

    var progressStatus = MutableLiveData<String>()

    private var _acceptInProgress = MutableLiveData<Boolean>()

    val acceptInProgress: LiveData<Boolean>
        get() = _acceptInProgress

    val pendingMessage = MutableLiveData<String?>()

    val loadingState = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()

    fun acceptRunsheet(body: AcceptRunsheetReq) {
        viewModelScope.launch {
            loadingState.o(true)
            // Stays false while the request runs and turns true once either result has been
            // handled.
            _acceptInProgress.value = false

            enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().acceptRunsheetDataAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body)
            }.also {
                when(it) {
                    is Result.Error -> {
                        it.errorMessage?.let { msg ->
                            errorMessage.value = msg
                        }
                    }
                    is Result.Success -> {
                        it.data.event?.let { event ->
                            if(event=="REQUEST_ACCEPTED") {
                                acceptanceSuccess.value = true
                                progressStatus.value = "In Progress"
                            }
                        }
                        // A successful response can still carry errors, and they are shown through
                        // the same errorMessage.
                        it.data.errors?.let {
                            errorMessage.value = it
                        }
                        // Stored so the acceptance status can be checked later
                        it.data.ackId?.let { ackId ->
                            com.microsoft.clarity.ti.PreferenceStore.a_4.v("LMA_ACCEPTANCE_ACK_ID", ackId)
                        }
                    }
                }
                // Runs after both branches, so observers see completion and the end of loading
                // even when the call fails.
                _acceptInProgress.value = true
                loadingState.o(false)
            }
        }
    }

    fun checkRunsheetAcceptanceStatus() {
        viewModelScope.launch {
            loadingState.o(true)
            enqueueRoutine {
                // Uses the ack id saved by acceptRunsheet under the same key.
                com.microsoft.clarity.Tm.b.a.r().acceptRunsheetAckDataAsync(com.microsoft.clarity.ti.PreferenceStore.a_4.l("LMA_ACCEPTANCE_ACK_ID"))
            }.also {
                when(it) {
                    is Result.Error -> {
                        it.errorMessage?.let { msg ->
                            errorMessage.value = msg
                        }
                        // Clear the stored ack id when the status check fails
                        com.microsoft.clarity.ti.PreferenceStore.a_4.x("LMA_ACCEPTANCE_ACK_ID")
                        // After an error the next check finds no stored id, because the line above
                        // removes it.
                        acceptanceStatus.value = false
                    }
                    is Result.Success -> {
                        // A null status, or any value other than the four handled ones, changes
                        // nothing here except that loading ends.
                        it.data.taskStatus?.let { taskStatus ->
                            when(taskStatus) {
                                "SUCCESS" -> {
                                    // A "SUCCESS" task counts as accepted only when responseStatus
                                    // parses to 200. For example, "200" gives true and "500" gives
                                    // false, and a missing taskResult or responseStatus also gives
                                    // false.
                                    it.data.taskResult?.let { taskResult ->
                                        taskResult.responseStatus?.let { status ->
                                            acceptanceStatus.value = status.toInt()==200
                                        } ?: run {
                                            acceptanceStatus.value = false
                                        }
                                    } ?: run { acceptanceStatus.value = false }
                                }
                                "STARTED" -> { acceptanceStatus.value = false; progressStatus.value = "In Progress"; errorMessage.value = "In Progress" }
                                "FAILURE" -> { acceptanceStatus.value = false; progressStatus.value = "Failed"; errorMessage.value = "Runsheet acceptance failed" }
                                "IN_PROGRESS" -> { acceptanceStatus.value = false; progressStatus.value = "In Progress"; errorMessage.value = "In Progress"}
                            }
                        }
                    }
                }
                // Loading is cleared after every outcome, the error branch included.
                loadingState.o(false)
            }
        }
    }
}
