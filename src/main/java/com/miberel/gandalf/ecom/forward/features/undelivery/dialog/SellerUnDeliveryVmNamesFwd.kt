/*
 * Lets the undelivery call sheet use property syntax for the view model's flags and stores, and
 * shorter verb names for its calls. Every member forwards straight to one view model function and
 * keeps no state of its own, so reading or writing a property is exactly the matching getter or
 * setter call.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery.dialog

/*
 * SellerUnDeliveryViewModel's state under the property names its sheet uses; each hands on to the
 * view model's own getter and setter (FWD).
 */

var SellerUnDeliveryViewModel.callRetryCount: Int
    get() = getCallRetryCount()
    set(value) = setCallRetryCount(value)

var SellerUnDeliveryViewModel.isCallCompleted: Boolean
    get() = isCallCompleted()
    set(value) = setCallCompleted(value)

var SellerUnDeliveryViewModel.isSellerCallPending: Boolean
    get() = isSellerCallPending()
    set(value) = setSellerCallPending(value)

var SellerUnDeliveryViewModel.isMaskedNumberAvailable: Boolean
    get() = isMaskedNumberAvailable()
    set(value) = setMaskedNumberAvailable(value)

var SellerUnDeliveryViewModel.isCallDetailsAvailable: Boolean
    get() = isCallDetailsAvailable()
    set(value) = setCallDetailsAvailable(value)

/**
 * Each read calls through again; nothing is cached here, so the result is whatever object the view
 * model returns at that moment.
 */
val SellerUnDeliveryViewModel.callMaskedLiveData get() = getCallMaskedStore()
val SellerUnDeliveryViewModel.callDetailsLiveData get() = getCallDetailsStore()

fun SellerUnDeliveryViewModel.fetchCallDetails(params: com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData) = getCallDetails(params)
fun SellerUnDeliveryViewModel.fetchCallMaskedNumbers(params: com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData) = getCallMaskedNumbers(params)
fun SellerUnDeliveryViewModel.fetchForwardOrder(awb: String) = getForwardOrder(awb)
/**
 * Passes remark and reqData on unchanged; any check on them happens in the view model.
 */
fun SellerUnDeliveryViewModel.markOrderNotDelivered(remark: String?, reqData: com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData) =
    markFwdOrdersUndelivered(remark, reqData)
fun SellerUnDeliveryViewModel.saveCallDetails(callDetailsData: com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes, awbNumber: String) =
    updateCallDetailsInRoomDb(callDetailsData, awbNumber)
