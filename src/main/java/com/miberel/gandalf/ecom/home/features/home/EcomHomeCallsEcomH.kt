package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData
import com.miberel.gandalf.ecom.core.data.common.again.PickupAgainOrderStatusChangeReq
import okhttp3.RequestBody

// The e-commerce home's server calls under the names EcomHomeViewModel uses; most hand on to the
// fetchers beside them.

suspend fun customerDeliveryData(reqData: EcomOrderReqData) = fetchCustomerDeliveryData(reqData)
suspend fun sellerDeliveryData(reqData: EcomOrderReqData) = fetchSellerDeliveryData(reqData)
suspend fun customerPickupData(reqData: EcomOrderReqData) = fetchCustomerPickupData(reqData)
suspend fun forwardOrderData(orderId: Long) = fetchForwardOrderDetail(orderId)
suspend fun reverseOrderData(awbNumber: String?) = EcomApiProvider.INSTANCE.getEcomApi().getEcomRevOrderDetailAsync(awbNumber)
suspend fun riderDetailsData() = fetchEcomRiderDetails()
suspend fun deliveryCallMaskData(orderId: Long) = fetchDeliveryCallMaskingNumbers(orderId)
suspend fun pickupCallMaskData(requestBody: RequestBody) = fetchPickupCallMaskingNumbers(requestBody)

/** Seller pickups: the same orders call as customer pickups; the request says which. */
suspend fun sellerPickupData(reqData: EcomOrderReqData) =
    EcomApiProvider.INSTANCE.getEcomApi().getEcomRevOrderDataAsync(RiderPreferences.getInstance().getRiderId(), reqData)

/** The extra shipments a seller hands over beyond the ones on the runsheet. */
suspend fun extraSellerOrdersData(body: RequestBody) = EcomApiProvider.INSTANCE.getEcomApi().pickMoreSellerRevOrders(body)

/** Puts a rejected forward order out for delivery again. */
suspend fun outForDeliveryData(body: RequestBody) = EcomApiProvider.INSTANCE.getEcomApi().updateOrderStatusToOutForDeliveryAsync(body)

/** Puts reverse orders out for pickup again. */
suspend fun pickupAgainData(req: PickupAgainOrderStatusChangeReq) = EcomApiProvider.INSTANCE.getEcomApi().updateOrderStatusToOutForPickupAsync(req)
