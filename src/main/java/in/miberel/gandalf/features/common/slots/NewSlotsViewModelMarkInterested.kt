/*
 * Marks a slot vertical as interested: markInterestedResponse runs through enqueueRoutine; success
 * refreshes the vertical and sets actionEvent, while error publishes the message; both clear
 * loadingState.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.ek.SlotRequests
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalDetails
import `in`.miberel.gandalf.utils.extensions.orDefaultMessage

internal suspend fun NewSlotsViewModel.markInterested(id: String) {
    val params = SlotRequests.i(id)
    val result = enqueueRoutine { markInterestedResponse(params) }
    when (result) {
        is Result.Success -> {
            // Reload the vertical and flag it as interested
            slotVerticalDetails.value = fetchSlotVerticalDetailsAsync(id)?.copy(isInterested = 1)
            actionEvent.value = true
            loadingState.value = false
        }
        is Result.Error -> {
            recentPlaceAddresses.value = result.errorMessage.orDefaultMessage()
            loadingState.value = false
        }
    }
}
