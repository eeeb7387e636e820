/*
 * Publishes training-order eligibility and assignment progress as state objects on one LiveData
 * stream typed as Any, so observers tell states apart by their class. Eligibility is fetched
 * inside the injected coroutine scope, and the outcome becomes a result or error state. Assignment
 * posts an in-progress state and then hands off to TrainingOrderAssigner, passing this repository
 * as its listener. The assigner's callbacks post assigned or failed states and log analytics.
 * Every update goes through postValue, so any thread may call in, but quick successive posts can
 * merge so observers see only the last.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.repo

import android.location.Location
import androidx.lifecycle.LiveData
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.assignmentstate.AssignmentInProgressState
import com.microsoft.clarity.assignmentstate.OrderAssignedState
import com.microsoft.clarity.assignmentstate.OrderAssignmentFailedState
import com.microsoft.clarity.assignmentstate.OrderLoadingState
import com.microsoft.clarity.eligibilitystate.EligibilityErrorState
import com.microsoft.clarity.eligibilitystate.EligibilityFetchingState
import com.microsoft.clarity.eligibilitystate.EligibilityInitialState
import com.microsoft.clarity.eligibilitystate.EligibilityLoadingState
import com.microsoft.clarity.eligibilitystate.EligibilityResultState
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.orderassigner.TrainingOrderAssigner
import com.microsoft.clarity.orderassignment.OrderAssignmentListener
import com.microsoft.clarity.services.ServiceRepositories
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.training.order.data.training.TrainingOrderEligibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

class TrainingOrderRepository(
    private val coroutineScope: CoroutineScope,
) : OrderAssignmentListener {

    /**
     * Kept private and mutable; callers only get the read-only view below.
     */
    private val eventLiveData = MutableLiveData<Any>()
    fun getEventLiveData(): LiveData<Any> = eventLiveData

    override fun onOrderAssigned(message: String) {
        Analytics.logEvent(event = "MOC_MOC_ORDER_ASSIGNED_SUCCESSFULLY")
        eventLiveData.postValue(OrderAssignedState(message))
    }

    /**
     * The failure message is also sent to analytics under the caused_by property.
     */
    override fun onOrderAssignmentFailed(message: String) {
        eventLiveData.postValue(OrderAssignmentFailedState(message))
        Analytics.logEventWithProperties(
            event = "MOC_ORDER_ASSIGNMENT_FAILED",
            properties = mapOf(kotlin.Pair("caused_by", message))
        )
    }

    /**
     * Show loading data state
     */
    fun showLoading() {
        eventLiveData.postValue(OrderLoadingState())
    }

    fun requestTrainingOrderEligibility(location: Location) {
        coroutineScope.launch {
            eventLiveData.postValue(EligibilityFetchingState())
            // A Success here only means a response arrived; it may still be a non-2xx reply, which
            // handleResponse checks again.
            when (val response = enqueueRoutine {
                ServiceRepositories.frodoServiceRepository().getTrainingOrderEligibility(
                    lat = location.latitude,
                    long = location.longitude
                )
            }) {
                is Result.Success -> handleResponse(response.data)
                is Result.Error -> eventLiveData.postValue(EligibilityErrorState())
            }
        }
    }

    fun handleResponse(data: Response<TrainingOrderEligibility>) {
        // Non-2xx replies and empty bodies both become the error state; for example, a 204 reply
        // has a null body and ends up in the error state.
        if (data.isSuccessful && data.body() != null) {
            showEligibilityResult(data.body()!!)
        } else {
            showEligibilityErrorState()
        }
    }
    fun showEligibilityResult(eligibility: TrainingOrderEligibility) {
        eventLiveData.postValue(EligibilityResultState(eligibility))
    }

    fun showInitialState() = eventLiveData.postValue(EligibilityInitialState())
    fun showEligibilityLoadingState() = eventLiveData.postValue(EligibilityLoadingState())
    fun showEligibilityErrorState() = eventLiveData.postValue(EligibilityErrorState())
    fun assignTrainingOrder(location: Location) {
        eventLiveData.postValue(AssignmentInProgressState())
        Analytics.logEvent(event = "MOC_TRAINING_ORDER_CLICK_API")
        // A new assigner is built on each call; its outcome comes back through onOrderAssigned or
        // onOrderAssignmentFailed above.
        TrainingOrderAssigner(this).assign(location)
    }
}
