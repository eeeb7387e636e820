package com.microsoft.clarity.orderhistory

import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUIItem

/** What the order-history rows report to their screen: the rider asks for help on an order. */
interface OrderHistoryItemListener {
    fun onIssueClick(item: OrderHistoryUIItem)
}
