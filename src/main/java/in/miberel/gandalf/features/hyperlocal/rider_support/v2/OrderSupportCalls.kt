package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import androidx.lifecycle.LiveData
import `in`.miberel.gandalf.features.hyperlocal.models.InteractionData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderSupportResponseData

/* The order support screen's names for OrderSupportViewModel's requests and their results. */
fun OrderSupportViewModel.fetchOrderSupportData(orderId: String) = getOrderSupportData(orderId)
fun OrderSupportViewModel.getOrderSupportData(): LiveData<OrderSupportResponseData?> = orderSupportData
fun OrderSupportViewModel.fetchInteractionData(orderId: String, issueCategoryId: Int) = getInteractionData(orderId, issueCategoryId)
fun OrderSupportViewModel.getInteractionData(): LiveData<InteractionData?> = interactionData
fun OrderSupportViewModel.getLoading(): LiveData<Boolean> = loading

/** The issue raised on an order's chat is kept as one of its issue tags. */
fun `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportViewModel.addIssueTag(tag: String, orderId: String) =
    addIssueTagListInDb(tag, orderId)
