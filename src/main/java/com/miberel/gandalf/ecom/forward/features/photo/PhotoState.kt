/*
 * Closed set of photo-screen states: two stateless singletons, pending and ready, and one carrying
 * an order.
 */
package com.miberel.gandalf.ecom.forward.features.photo

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

sealed class PhotoState {
    object PendingState : PhotoState()

    object ReadyState : PhotoState()

    data class OrderState(val order: EcomFwdOrderData) : PhotoState()

}
