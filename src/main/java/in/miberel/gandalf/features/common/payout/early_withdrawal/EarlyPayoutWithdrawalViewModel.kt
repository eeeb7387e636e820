/*
 * Loads early payout information as soon as the ViewModel is created and submits early withdrawal
 * requests. Results come back as state objects on two LiveData streams. On the load path, a
 * loading state is emitted first. A coroutine in viewModelScope then runs the call through
 * enqueueRoutine and maps Result.Error to a failed state and Result.Success to a loaded state. The
 * withdrawal stream carries both the chosen amount and the request outcome. Both streams are typed
 * Any, so observers tell states apart by class.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal

import androidx.lifecycle.LiveData
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Pj.EarlyWithdrawalLoading
import com.microsoft.clarity.Pj.EarlyWithdrawalLoadFailed
import com.microsoft.clarity.Pj.EarlyWithdrawalLoaded
import com.microsoft.clarity.Sj.WithdrawalAmountChosen
import com.microsoft.clarity.Sj.WithdrawalRequestAccepted
import com.microsoft.clarity.Sj.WithdrawalRequestFailed
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.j
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class EarlyPayoutWithdrawalViewModel : ViewModel() {
   val holder = MutableLiveData<Any>()

    /**
     * Carries loading, failed and loaded states for the info request. It is exposed read-only
     * through getEarlyPayoutInfo.
     */
    private val earlyPayoutInfo = SingleLiveEvent<Any>()
    /**
     * Shared by the selection and request paths, so amount-chosen, in-progress, failed and
     * accepted states arrive interleaved on one stream.
     */
    private val withdrawalStatus = SingleLiveEvent<Any>()

    init {
        // A screen gets the first load without calling anything. Each later call repeats the
        // request.
        getEarlyPayoutInformation()
    }

    fun getEarlyPayoutInformation() {
        // Set before the coroutine starts, on the caller's thread.
        earlyPayoutInfo.o(EarlyWithdrawalLoading())
        viewModelScope.launch {
            when (val result = enqueueRoutine {
                j.q().getEarlyPayout()
                 }) {
                is Result.Error -> {
                    // Unlike the withdrawal path, no fallback text is supplied here.
                    earlyPayoutInfo.o(EarlyWithdrawalLoadFailed(result.errorMessage))
                }

                is Result.Success -> earlyPayoutInfo.o(EarlyWithdrawalLoaded(result.data))
            }
        }
    }

    fun getEarlyPayoutInfo(): LiveData<Any> = earlyPayoutInfo

    fun getWithdrawalStatus(): LiveData<Any> = withdrawalStatus

    fun requestEarlyWithdrawal(jsonObject: JSONObject) {
        viewModelScope.launch {
            // Emitted inside the coroutine, not before the launch as the loading state is.
            withdrawalStatus.o(com.microsoft.clarity.Sj.WithdrawalRequestInProgress())
            // The caller decides the body's fields. The whole object is sent as JSON.
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            when (val result = enqueueRoutine {
                j.q().requestEarlyPayout(requestBody)
            }) {
                is Result.Error -> {
                    // Falls back to resource n.di when the error carries no message.
                    withdrawalStatus.o(
                        WithdrawalRequestFailed(
                            result.errorMessage ?: getStringRes(
                                n.di
                            )
                        )
                    )
                }

                is Result.Success -> {
                    withdrawalStatus.o(
                        WithdrawalRequestAccepted(
                            result.data.message ?: getStringRes(
                                n.q4
                            )
                        )
                    )
                }
            }
        }
    }


    /**
     * Only records the choice and makes no network call. requestEarlyWithdrawal has to be called
     * separately.
     */
    fun selectEarlyWithdrawal(amount: Float, earlyWithdrawalData: EarlyWithdrawalData) {
        withdrawalStatus.o(WithdrawalAmountChosen(amount, earlyWithdrawalData))
    }

}
