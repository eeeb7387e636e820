package com.microsoft.clarity.Fi

import java.io.Serializable

/** An item of the hyperlocal order list: an order (OrderDisplayData) or a trip (TripOrderData). */
abstract class b : Serializable {
    abstract fun isAcceptClicked(): Boolean
    abstract fun isRejectClicked(): Boolean
    abstract fun isPicked(): Boolean
    abstract fun getGroupId(): Int
    abstract fun isFirstOrderOfGroup(): Boolean
    abstract fun isOrder(): Boolean
}
