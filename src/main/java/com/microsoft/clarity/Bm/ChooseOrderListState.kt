package com.microsoft.clarity.Bm

import `in`.miberel.gandalf.hl.feature.chooseorder.model.DeliveryItem

/** What the choose-order list shows: the offered orders and trips, and the server's message. */
data class ChooseOrderListState(
    private val ordersDetails: List<DeliveryItem> = emptyList(),
    private val message: String? = null
) {
    fun a(): String? = message
    fun b(): List<DeliveryItem> = ordersDetails
}
