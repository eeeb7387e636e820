package `in`.miberel.gandalf.features.hyperlocal.call_masking

import androidx.lifecycle.LiveData
import org.json.JSONObject

/*
 * The pickup screen's names for CallMaskingViewModel's calls: a masked call asks the backend for
 * the customer's masked number (then dialled), a conference call has the backend bridge rider and
 * customer; the call is "initiated" while the request is loading.
 */
fun CallMaskingViewModel.initiateMaskedCall(params: JSONObject) = fetchMaskedNumber(params)
fun CallMaskingViewModel.initiateConferenceCall(params: JSONObject) = callCustomerWithMasking(params)
fun CallMaskingViewModel.getMaskedNumber(): LiveData<String?> = getCustomerNumber()
fun CallMaskingViewModel.clearMaskedNumber() = clearCustomerNumber()
fun CallMaskingViewModel.getCallInitiated(): LiveData<Boolean> = getLoadingIndicator()
fun CallMaskingViewModel.clearCallInitiated() { getLoadingIndicator().value = false }
