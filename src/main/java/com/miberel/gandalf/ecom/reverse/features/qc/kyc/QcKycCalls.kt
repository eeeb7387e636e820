package com.miberel.gandalf.ecom.reverse.features.qc.kyc

import androidx.lifecycle.LiveData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

// QcKycViewModel's state in the accessor form QcKycFragment calls it by.

/** The first KYC photo is taken. */
var QcKycViewModel.isKycSubmitted: Boolean
    get() = kycSubmitted
    set(value) { kycSubmitted = value }

/** The second KYC photo is taken. */
var QcKycViewModel.isDataLoaded: Boolean
    get() = dataLoaded
    set(value) { dataLoaded = value }

fun QcKycViewModel.getOrderData(): EcomRevOrderData? = orderData

/** The path of the photo being captured (kept under the name awbNumber). */
fun QcKycViewModel.setAwbNumber(path: String?) { awbNumber = path }

fun QcKycViewModel.getRetryCount(): Int = retryCount

fun QcKycViewModel.getToastMessage(): LiveData<String?> = errorMessage

fun QcKycViewModel.getLoadingState(): LiveData<Boolean> = sellerOrderLoading

/** The QC submit result: (success, whether the QC failed / the order is an exchange). */
fun QcKycViewModel.getSubmitResult(): LiveData<Pair<Boolean, Boolean?>> = qcStatus

/** True once the pickup is marked, with its photos queued for upload. */
fun QcKycViewModel.getUploadTrigger(): LiveData<Boolean> = pickedStatus

fun QcKycViewModel.getForwardOrderData(): LiveData<EcomFwdOrderData?> = forwardOrderData

fun QcKycViewModel.saveKycImagePath(path: String) = updateOrderData(path)

fun QcKycViewModel.loadOrderByAwb(awb: String) = getSkuDataFromDb(awb)
