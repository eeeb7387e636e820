/*
 * Decides whether an order's navigate button is enabled and posts the result to one of two
 * LiveData outputs. setupNavigateButton reads orders from the database and turns each one into a
 * pickup stop and a drop stop keyed by sequence number. It sorts those stops and disables
 * navigation, with a message, while an earlier stop is incomplete. A disabled remote config flag
 * or missing sequence data falls back to enabled.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.hyperlocal.models.NavigateButtonData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.models.PickupDropSequence
import kotlinx.coroutines.launch

class HLNavigationViewModel(private val database: SqliteHelper = com.microsoft.clarity.yi.SqliteHelperProvider.b()) : ViewModel() {

    /**
     * Result for the seller button, which checks the order's pickup stop; navigateButtonData
     * checks its drop stop instead.
     */
    val sellerNavigateButtonData = MutableLiveData<NavigateButtonData>()
    val navigateButtonData = MutableLiveData<NavigateButtonData>()

    fun setupNavigateButton(currentOrderId: String, isSellerButton: Boolean) {
        viewModelScope.launch {
            val destinationLiveData = if (isSellerButton) sellerNavigateButtonData else navigateButtonData

            if (!FirebaseRemoteConfig.getInstance().getBoolean("IS_HL_ORDER_SEQUENCING_ENABLED")) {
                destinationLiveData.postValue(NavigateButtonData(true, null))
                return@launch
            }

            val orders = loadOrders()
            val pickupSequenceList = mutableListOf<PickupDropSequence>()
            orders?.forEach { order ->
                if (order.isTriporder) {
                    destinationLiveData.postValue(NavigateButtonData(true, null))
                    return@forEach
                }

                val pickupSequence = order.pickupSequence
                val dropSequence = order.dropSequence

                // A single order without usable sequence numbers ends the whole run as enabled,
                // even if other orders were already collected.
                if (pickupSequence == null || dropSequence == null || pickupSequence == -1 || dropSequence == -1) {
                    destinationLiveData.postValue(NavigateButtonData(true, null))
                    return@launch
                }

                // Orders picked up at the same sequence number share one pickup stop
                val safePickup = pickupSequenceList.find { it.isPickup && it.sequence == pickupSequence }
                if (safePickup != null) {
                    safePickup.orderID.add(order.orderId)
                    // A shared pickup counts as completed only when every order in it is picked.
                    safePickup.isCompleted = order.isPicked && safePickup.isCompleted
                } else {
                    pickupSequenceList.add(PickupDropSequence(arrayListOf(order.orderId), pickupSequence, isPickup = true, isCompleted = order.isPicked))
                }

                // Drops are never merged and always start incomplete, so any drop sequenced before
                // the current stop blocks it.
                pickupSequenceList.add(PickupDropSequence(arrayListOf(order.orderId), dropSequence, isPickup = false, isCompleted = false))
            }

            if(pickupSequenceList.size > 1)
                pickupSequenceList.sortBy { it.sequence }

            // Example: stops P1[A], P2[B], D3[A], D4[B] and the drop button for B give currentPos
            // 3; not found, or first in sequence, means nothing precedes it.
            val currentPos = pickupSequenceList.indexOfFirst { it.orderID.contains(currentOrderId) && (if (isSellerButton) it.isPickup else !it.isPickup)}
            if (currentPos == -1 || currentPos == 0) {
                destinationLiveData.postValue(NavigateButtonData(true, null))
                return@launch
            }

            // Navigation stays blocked until every earlier stop is completed
            for (i in 0..<currentPos) {
                // Only the first incomplete stop is reported; in the example, unpicked A at index
                // 0 gives "Please pickup order A before navigating to this order. ".
                if (!pickupSequenceList[i].isCompleted) {
                    val message = buildNavigationMessage(pickupSequenceList, i, currentOrderId)
                    destinationLiveData.postValue(NavigateButtonData(false, message))
                    return@launch
                }
            }
            destinationLiveData.postValue(NavigateButtonData(true, null))
        }
    }

    private fun loadOrders(): List<OrderDisplayData>? {
        return database.getOrderDisplayDataList()
    }

    private fun buildNavigationMessage(pickupSequenceList: List<PickupDropSequence>,
                                       i: Int,
                                       currentOrderId: String
    ): String {
        var message = "Please "
        message += if (pickupSequenceList[i].isPickup) "pickup order " else "deliver order "
        val ids = pickupSequenceList[i].orderID
        // Removes the current order from that stop's id list in place, so a shared stop names only
        // the other orders.
        ids.remove(currentOrderId)
        // Ids A, B, C become "A, B and C"; a single id is used as it is.
        val idFormat = if (ids.size > 1) { ids.dropLast(1).joinToString(", ") + " and " + ids.last() } else { ids.joinToString(", ") }
        message += idFormat
        message += " before navigating to this order. "

        return message
    }
}
