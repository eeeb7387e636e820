/*
 * Gives OrderHistoryUI and OrderHistoryUIItem properties under other names that read and write
 * straight through to their existing fields, with no state of their own.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

/** The names the order-history view model uses for these fields. */
var OrderHistoryUI.loading: Boolean
    get() = isLoading
    set(value) { isLoading = value }

var OrderHistoryUIItem.longDistanceOrder: Boolean
    get() = isLongDistanceOrder
    set(value) { isLongDistanceOrder = value }

var OrderHistoryUIItem.cod: Boolean
    get() = isCod
    set(value) { isCod = value }

var OrderHistoryUIItem.clubbedOrder: Boolean?
    get() = isClubbedOrder
    set(value) { isClubbedOrder = value }
