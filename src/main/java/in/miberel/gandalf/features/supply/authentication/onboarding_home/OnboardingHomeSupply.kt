package `in`.miberel.gandalf.features.supply.authentication.onboarding_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import com.microsoft.clarity.an.SingleLiveEvent

/** One page of the onboarding home carousel: a banner image of the onboarding status. */
data class Category(val imageUrl: String)

// The view model's state under the names the onboarding home screen reads it by.

val AuthenticationViewModel.loading: SingleLiveEvent<Boolean> get() = getLoading()

val AuthenticationViewModel.callCenterNumber: MutableLiveData<String> get() = getCallCenterNumber()

val AuthenticationViewModel.riderOnboardingData: MutableLiveData<RiderOnboardingData> get() = getRiderOnboardingData()

/** The step the onboarding status points at (POLICY, PERSONAL_INFO, DOCUMENT_UPLOAD, HOME). */
val AuthenticationViewModel.currentScreen: MutableLiveData<String> get() = getNavigateTo()

/** The status banners as carousel pages. */
val AuthenticationViewModel.infoItems: LiveData<List<Category>>
    get() = getBanners().map { urls -> ArrayList(urls.map(::Category)) }

/** Loads the rider's onboarding details (allotted phone, documents). */
fun AuthenticationViewModel.loadOnboardingDetails() = getOnboardingData()
