package `in`.miberel.gandalf.features.hyperlocal.rider_support

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData


/* The support sheet's names for the reasons, the submission and their state. */
val RiderSupportViewModel.isLoading: LiveData<Boolean> get() = loadingState
val RiderSupportViewModel.supportReasons: MutableLiveData<ArrayList<SupportReason>> get() = reasons
val RiderSupportViewModel.supportSubmitResponse: MutableLiveData<SupportSubmitResponse> get() = submitResponse
val RiderSupportViewModel.toastMessage: MutableLiveData<String?> get() = submitMessage
/** A support call is being placed: shown while the submission that places it is loading. */
val RiderSupportViewModel.isCallLoading: LiveData<Boolean> get() = loadingState
var RiderSupportViewModel.selectedSupportReason: SupportReason?
    get() = selectedReason
    set(value) { selectedReason = value }

fun RiderSupportViewModel.selectSupportReason(reason: SupportReason) { selectedReason = reason }
fun RiderSupportViewModel.fetchSupportReasons(status: Int, orderId: String) = getFromNetwork(status, orderId)
fun RiderSupportViewModel.submitSupportRequest(fields: Map<String, Any>) = submitReason(fields)
fun RiderSupportViewModel.onChatIssueRaised(tag: String, orderId: String) = addIssueTagListInDb(tag, orderId)
/** A submitted support request starts the support call (the order screens hold further calls back). */
fun RiderSupportViewModel.setSupportSubmitted(submitted: Boolean) = setCallSupportFlag(submitted)

/** Sets [value] (on the main thread; posted from others), null clearing a handled value. */
fun <T> MutableLiveData<T>.o(value: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}
