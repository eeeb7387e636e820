/*
 * Loads joining-bonus details for a client and publishes the outcome through LiveData. loadingFlag
 * is set true before the request and false on both result branches, bonusData receives data only
 * when it has an amount, and errorMessage gets either a string resource or the server's error
 * text. Every update uses postValue because the work runs on the IO dispatcher.
 */
package `in`.miberel.gandalf.features.supply.joining_bonus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoiningBonusViewModel : ViewModel() {

    val statusLiveData: MutableLiveData<String> = MutableLiveData()
    val loadingFlag: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val bonusData: MutableLiveData<JoiningBonusData> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    fun fetchJoiningBonusDetailsFor(client: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingFlag.postValue(true)
            val response = enqueueRoutine {
                j.q()
                    .fetchJoiningBonusDetails(RiderPreferences.B().w0(), client)
            }
            when (response) {
                is Result.Success -> {
                    loadingFlag.postValue(false)
                    // The unchecked cast throws if the data is not JoiningBonusData, ending the
                    // coroutine without posting a bonus or an error.
                    val bonusUpdate = response.data as JoiningBonusData
                    // A successful response with a null amount is treated as a failure and
                    // reported through a string resource message.
                    if (bonusUpdate.amount != null) {
                        bonusData.postValue(bonusUpdate)
                    } else {
                        errorMessage.postValue(n.xa.getStringRes())
                    }
                }
                is Result.Error -> {
                    loadingFlag.postValue(false)
                    errorMessage.postValue(response.errorMessage)
                }
            }
        }
    }
}
