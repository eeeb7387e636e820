/*
 * Builds the order-history view model with its no-argument constructor when a ViewModelProvider
 * asks for it.
 */
package com.microsoft.clarity.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.features.common.orderhistory.OrderHistoryViewModel

/** Creates the order-history screen's view model. */
class OrderHistoryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other class
        // throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(OrderHistoryViewModel::class.java)) { "Unknown view model $modelClass" }
        return OrderHistoryViewModel() as T
    }
}
