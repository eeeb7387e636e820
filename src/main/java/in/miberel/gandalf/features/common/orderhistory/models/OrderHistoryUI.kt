/*
 * Holds order history screen state: list items, date and state option lists with integer
 * selections, and loading, error and initialization flags.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

/**
 * Defaults give empty lists, zero selections and all flags false.
 */
@Keep
data class OrderHistoryUI (
    var items : List<OrderHistoryUIItem> = ArrayList(),
    var dates : List<String> = ArrayList(),
    var states : List<String> = ArrayList(),
    var dateTitle : List<String> = ArrayList(),
    var dateSubtitle : List<String> = ArrayList(),
    var selectedDate : Int = 0,
    var selecteState : Int = 0,
    var showError : Boolean = false,
    var isLoading : Boolean = false,
    var shouldSwitchToOld : Boolean = false,
    var initialized: Boolean = false
)
