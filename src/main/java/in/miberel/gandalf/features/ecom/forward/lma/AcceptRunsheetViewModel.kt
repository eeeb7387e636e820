/*
 * Drives a two-step runsheet acceptance. acceptRunsheet sends the request with the session token
 * and saves any returned ackId in AppConfig under "LMA_ACCEPTANCE_ACK_ID".
 * checkRunsheetAcceptanceStatus later reads that saved id to poll the acknowledgement task, so it
 * relies on an earlier acceptRunsheet having stored one. Results reach observers through LiveData.
 * The inherited remarks flag is true while each call runs, and remarksUpdate receives error or
 * status text.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bp.AppConfig
import bp.SessionManager
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall
import `in`.miberel.gandalf.features.ecom.common.EcomBaseViewModel
import `in`.miberel.gandalf.features.ecom.forward.lma.models.AcceptRunsheetAckRes
import `in`.miberel.gandalf.features.ecom.forward.lma.models.AcceptRunsheetReq
import `in`.miberel.gandalf.features.ecom.forward.lma.models.AcceptRunsheetRes
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import kotlinx.coroutines.launch

class AcceptRunsheetViewModel : EcomBaseViewModel() {
    val accepted: MutableLiveData<Boolean> = MutableLiveData()
    val ackSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val statusText: MutableLiveData<String> = MutableLiveData()
    /**
     * Kept private so that only this class toggles it; observers read it through
     * buttonEnabledState.
     */
    private val buttonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val buttonEnabledState: LiveData<Boolean>
        get() = buttonEnabled

    fun acceptRunsheet(body: AcceptRunsheetReq) {
        viewModelScope.launch {
            remarks.value = true
            // Disabled before the request and re-enabled after either outcome, so the UI can block
            // a repeat submit while the call is pending.
            buttonEnabled.value = false
            when (val response = resultBasedApiCall {
                ECOMAPIService.getEcomApiAlternate()
                    .acceptRunsheetDataAsync(SessionManager.getInstance().getToken(), body)
            }) {
                is Result.Success -> {
                    val res = response.data as AcceptRunsheetRes
                    // Only "REQUEST_ACCEPTED" sets accepted and statusText; any other event leaves
                    // them unchanged, but errors and ackId below are still handled.
                    when (res.event) {
                        "REQUEST_ACCEPTED" -> {
                            accepted.value = true
                            statusText.value = "In Progress"
                        }
                    }
                    if (res.errors != null) {
                        remarksUpdate.value = res.errors
                    }
                    if (res.ackId != null) {
                        // The status check reads the id back from AppConfig rather than receiving
                        // it from this response, so it survives until removed.
                        AppConfig.putString("LMA_ACCEPTANCE_ACK_ID", res.ackId)
                    }
                }
                is Result.Error -> {
                    if (response.errorMessage != null) {
                        remarksUpdate.value = response.errorMessage
                    }
                }
            }
            buttonEnabled.value = true
            remarks.value = false
        }
    }

    fun checkRunsheetAcceptanceStatus() {
        viewModelScope.launch {
            remarks.value = true
            when (val response = resultBasedApiCall {
                ECOMAPIService.getEcomApiAlternate()
                    .acceptRunsheetAckDataAsync(
                        AppConfig.getString(
                            "LMA_ACCEPTANCE_ACK_ID"
                        )
                    )
            }) {
                is Result.Success -> {
                    val res = response.data as AcceptRunsheetAckRes
                    // STARTED, IN_PROGRESS and FAILURE all report false with "In Progress" text;
                    // any status not listed changes no LiveData.
                    when (res.taskStatus) {
                        "STARTED" -> {
                            ackSuccess.value = false
                            statusText.value = "In Progress"
                            remarksUpdate.value = "In Progress"
                        }

                        "IN_PROGRESS" -> {
                            ackSuccess.value = false
                            statusText.value = "In Progress"
                            remarksUpdate.value = "In Progress"
                        }

                        "SUCCESS" -> {
                            // True only when taskResult.responseStatus converts to 200, so a
                            // missing taskResult or status gives false; statusText is left as it
                            // was.
                            ackSuccess.value =
                                res.taskResult?.responseStatus?.toInt() == 200

                        }

                        "FAILURE" -> {
                            ackSuccess.value = false
                            statusText.value = "In Progress"
                            remarksUpdate.value = "In Progress"
                        }
                    }
                }
                is Result.Error -> {
                    if (response.errorMessage != null) {
                        remarksUpdate.value = response.errorMessage
                    }
                    // After a failed status call the saved id is cleared, so a later check no
                    // longer finds the id from the earlier acceptance.
                    AppConfig.remove("LMA_ACCEPTANCE_ACK_ID")
                    ackSuccess.value = false
                }
            }
            // Reset after either branch so observers stop showing the call as running.
            remarks.value = false
        }
    }
}
