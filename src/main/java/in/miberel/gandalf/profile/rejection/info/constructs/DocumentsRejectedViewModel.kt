/*
 * Loads document information and requests activation through the same profile documents API,
 * publishing each outcome as state for observers. Each public method launches a coroutine in
 * viewModelScope, sets a first state before the call, runs the call through enqueueRoutine and
 * then maps the Error or Success result to a final state.
 */
package `in`.miberel.gandalf.profile.rejection.info.constructs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse

import kotlinx.coroutines.launch

class DocumentsRejectedViewModel : ViewModel(){

    private val _documentInfoState = com.microsoft.clarity.an.SingleLiveEvent<DocumentsInfoState>()
    val documentInfoState: LiveData<DocumentsInfoState>
        get() = _documentInfoState
    val activationState = com.microsoft.clarity.an.SingleLiveEvent<ActivationState>()

    fun requestActivation(){
        viewModelScope.launch {
            // Set before the request so observers see the sending state before any result;
            // viewModelScope runs this on the main thread, so assigning value directly is allowed.
            activationState.value = com.microsoft.clarity.An.ActivationSending()
            val activationResult = enqueueRoutine<Unit> {
                val profileRepository = com.microsoft.clarity.un.ProfileDocumentsApi.a.d()
                profileRepository.requestActivation()
            }
            when (activationResult) {
                is Result.Error -> {
                    // A null error message falls back to a fixed user-facing text.
                    activationState.value =
                        com.microsoft.clarity.An.ActivationFailed(activationResult.errorMessage ?: "Something went wrong please try again later..")

                }
                is Result.Success -> {
                    activationState.value =
                        com.microsoft.clarity.An.ActivationSent()
                }
            }
        }
    }

    fun requestDocumentInformation(){
        viewModelScope.launch {
            // Published before the request starts, mirroring requestActivation.
            _documentInfoState.value = com.microsoft.clarity.zn.b()
            val documentInfoData = enqueueRoutine<DocumentsInformationResponse> {
                com.microsoft.clarity.un.ProfileDocumentsApi.a.d().getProfileInformation()
            }

            when (documentInfoData) {
                is Result.Error -> {
                    // A null error message becomes an empty string rather than a readable
                    // fallback.
                    _documentInfoState.value = com.microsoft.clarity.zn.a(documentInfoData.errorMessage?:"")
                }
                is Result.Success -> {
                    _documentInfoState.value =
                        com.microsoft.clarity.zn.e(documentInfoData.data)
                }
            }
        }
    }
}
