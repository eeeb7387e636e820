package com.miberel.gandalf.ecom.base.utils

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

/*
 * Names the forward screens (order, OTP, recipient, handover, photos, proof) call that no file
 * declares (FWD).
 */

/** The AWB a delivery request is reported under: the order's own AWB. */
fun EcomFwdOrderData.Companion.resolveAwbNumber(order: EcomFwdOrderData): String = order.awbNumber

/** The forward view models' progress flag (EcomHomeViewModel.loading) under the OTP screen's name. */
val com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel.loadingLiveData get() = loading

/** The forward view models' message line (EcomHomeViewModel.toastMessage) under the OTP screen's name. */
val com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel.errorLiveData get() = toastMessage
