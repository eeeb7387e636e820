package `in`.miberel.gandalf.features.supply.authentication.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Dl.RequestBodies
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.reportSuccess
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RouteApi
import `in`.miberel.gandalf.features.supply.authentication.documents.models.ErrorOnDoc
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import kotlinx.coroutines.launch

/*
 * The names the document upload screen (RiderDocumentsUploadFragment) calls on AuthenticationViewModel,
 * handed on to the view model's own members (in the screen's package, so it sees them without imports).
 */

/** The onboarding step shown now (as navigateTo stored it). */
fun AuthenticationViewModel.currentStep(): String =
    getNavigationScreen().value ?: com.microsoft.clarity.ti.PreferenceStore.l("CURRENT_ONBOARDING_STEP")

fun AuthenticationViewModel.moveToStep(step: String) = navigateTo(step)

/** Loads the rider's onboarding data again (documents, vehicles), so the screen shows what the backend holds now. */
fun AuthenticationViewModel.refreshScreen() = getOnboardingData()

/**
 * Loads what [step] shows, when [force]d or not loaded yet: the policy for POLICY, the backend's document
 * check for DOCUMENT_UPLOAD, else the rider's onboarding data.
 */
fun AuthenticationViewModel.loadStepData(step: String, force: Boolean) {
    when (step) {
        "POLICY" -> if (force || getOnboardingPolicyData().value == null) fetchOnboardingPolicyData()
        "DOCUMENT_UPLOAD" -> if (force || docErrors.value == null) checkDocuments()
        else -> if (force || getRiderOnboardingData().value == null) getOnboardingData()
    }
}

/** Asks the backend whether the rider's documents are complete for the chosen vehicle; what it finds goes to docErrors. */
private fun AuthenticationViewModel.checkDocuments() {
    val vehicleType = selectedVehicle().value?.id ?: getRiderOnboardingData().value?.vehicleType
    viewModelScope.launch {
        val result = reportSuccess { com.microsoft.clarity.Tm.f.w().verifyDocsBeforeRFActivation(vehicleType) }
        if (result is Result.Success) {
            val check = result.data
            val type = check.documentType
            val message = check.message
            docErrors.postValue(
                if (check.status == false && type != null && !message.isNullOrBlank()) mapOf(type to listOf(message))
                else emptyMap()
            )
        }
    }
}

fun AuthenticationViewModel.observeDocErrors(): LiveData<Map<Int, List<String>>?> = docErrors

/**
 * The rejections for the reclaim sheet that come while the screen observes: the one the view model still
 * holds from before (the screen being rebuilt, e.g. after a reclaim) is not shown again.
 */
val AuthenticationViewModel.reclaimData: LiveData<ReclaimAccountDataHolder?>
    get() {
        val source = getReclaimAccountData()
        val shown = source.value
        return MediatorLiveData<ReclaimAccountDataHolder?>().apply {
            addSource(source) { holder -> if (holder == null || holder !== shown) value = holder }
        }
    }

/** The inline result of an ID update (a null message clears the document's error). */
val AuthenticationViewModel.duplicateDocumentId: LiveData<ErrorOnDoc>
    get() = getDocumentError()

val AuthenticationViewModel.vehicleDetails: LiveData<RiderOnboardingData>
    get() = getRiderOnboardingData()

val AuthenticationViewModel.progressLoading: LiveData<Boolean>
    get() = getLoading()

/** The help number the FAQ dialog offers to call. */
val AuthenticationViewModel.faqSection: LiveData<String>
    get() = getCallCenterNumber()

/**
 * A document upload ran into another account's document: the rider asked to reclaim it. Logged, then
 * handed to the reclaim sheet (reclaimData); an upload's conflict is settled by uploading again.
 */
fun AuthenticationViewModel.trackReclaimReget(holder: ReclaimAccountDataHolder) {
    sendAnalyticsEvent(
        "ONBOARDING_RECLAIM_FLOW_START",
        "document_type" to holder.documentType,
        "status" to holder.getStatus().status
    )
    if (holder.routeApi == null) holder.routeApi = RouteApi.DOC_UPLOAD
    setReclaimAccountData(holder)
}

/** Sends the typed document id ([reclaimFrom]: sent within the reclaim flow). */
fun AuthenticationViewModel.submitDocumentIdToPan(documentId: String, documentType: Int, reclaimFrom: Boolean) {
    sendAnalyticsEvent("ONBOARDING_DOC_ID_SUBMIT", "document_type" to documentType, "reclaim" to reclaimFrom)
    updateJustId(documentId, documentType, false)
}

/** Sends the FCM token to the backend; once accepted, it is recorded as synced (Bn.FcmTokenStore). */
fun AuthenticationViewModel.syncFcmToken(token: String) {
    if (!FirebaseRemoteConfig.getInstance().getBoolean("IS_FCM_SHARING_ENABLED")) return
    viewModelScope.launch {
        if (reportSuccess { com.microsoft.clarity.Tm.f.w().sendFCMToken(RequestBodies.a(token)) } is Result.Success) {
            com.microsoft.clarity.Bn.FcmTokenStore.a(token)
        }
    }
}
