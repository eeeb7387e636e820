package com.microsoft.clarity.Yn

import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** Bus event: a hyperlocal order to show (a new order for the host, a refresh for the order list). */
class HyperlocalOrderEvent(private val orderDisplayData: OrderDisplayData) {
    fun a(): OrderDisplayData = orderDisplayData
}
