/*
 * Subclasses OrderListAdapter and wraps the fragment's listener in a ListenerBridge when it is
 * built, so each callback the base adapter raises reaches the fragment under its own method name.
 * The rows, context and batch map are read from the base adapter on every access and are not held
 * here. The row helpers find one row, by order id or by trip, and redraw only that position.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.content.Context
import com.microsoft.clarity.Fi.b
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * The order list's adapter under the names OrderListFragment uses: OrderListAdapter, with the
 * fragment's listener names handed on to the adapter's own listener calls.
 */
class HyperlocalAdapter(context: Context, listener: OrderActionListener) :
    OrderListAdapter(context, ListenerBridge(listener)) {

    /**
     * The fragment implements these methods, and ListenerBridge maps one OrderListAdapter callback
     * onto each of them.
     */
    interface OrderActionListener {
        fun onAcceptClick(hyperLocalDisplayData: b, position: Int)
        fun onRejectOrderClick(
            dataValue: Array<String>,
            orderStatus: Int,
            orderDisplayData: OrderDisplayData,
            position: Int,
            orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>
        )
        fun onItemClick(hyperLocalDisplayData: b)
        fun onRemoveClick(orderDisplayData: b)
        fun onStatusAcknowledged(orderDisplayData: b, actualStatus: Int)
        fun onAcknowledgeClick(orderDisplayData: OrderDisplayData)
        fun showBubble(showBubble: Boolean, pos: Int, bubbleText: String?, isArrowDown: Boolean)
        fun showProgress()
        fun reloadOrders()
        fun closeIfNoOrders()
    }

    /** The rows as shown, orders and trips. */
    val threaded_data: ArrayList<b> get() = getDisplayItems()
    val adapterContext: Context get() = getContext()
    /**
     * This is a getter, so it hands back whatever map getBatchMap returns at that moment and keeps
     * no copy of its own.
     */
    val batchOrderMap: HashMap<String, ArrayList<OrderDisplayData>> get() = getBatchMap()

    /** The list to show; setBatchGroups then builds the rows. */
    fun setItems(items: List<b>) = setUnBatchedList(ArrayList(items))

    fun setBatchGroups(batchGroups: HashMap<String, ArrayList<OrderDisplayData>>) = updateBatchMap(batchGroups)

    fun addTrip(trip: TripOrderData) = addTripOrder(trip)

    fun updateOrder(orderDisplayData: OrderDisplayData, orderId: String) = updateOrderFromServer(orderDisplayData, orderId)

    /**
     * This refreshes the order under its own orderId, while updateOrder lets the caller give a
     * different id as the key.
     */
    fun refreshOrder(orderDisplayData: OrderDisplayData) = updateOrderFromServer(orderDisplayData, orderDisplayData.orderId)

    /** Marks the order's row to refresh on its next status change and redraws it. */
    fun showRefreshForOrder(orderDisplayData: OrderDisplayData) {
        // The is-check skips trip rows, and the match is by orderId, so another OrderDisplayData
        // instance for the same order still finds its row. When no row matches, the result is -1
        // and nothing changes.
        val position = threaded_data.indexOfFirst { it is OrderDisplayData && it.orderId == orderDisplayData.orderId }
        if (position >= 0) {
            (threaded_data[position] as OrderDisplayData).setIsRefreshOnStatusChange(true)
            notifyItemChanged(position)
        }
    }

    /** Shows the trip's row as accepted while the accept call runs. */
    fun markTripAccepted(trip: TripOrderData) {
        // The flag is set before the lookup. If the trip is not among the rows, indexOf gives -1,
        // so the object still changes but no row is redrawn.
        trip.isAccept = true
        val position = threaded_data.indexOf(trip)
        if (position >= 0) notifyItemChanged(position)
    }

    /**
     * Scrolling closes any expanded row, through clearExpanded in the base adapter.
     */
    fun onScrollSettling() = clearExpanded()
}

/** Trip rows' listener: the trip reject dialog's result. */
class TripViewHolder {
    /**
     * The fragment's listener must also implement this interface to receive trip rejections,
     * because ListenerBridge only reaches it through a cast.
     */
    interface OrderActionListener {
        fun onRejectTripClick(tripId: String, reasonId: String, latitude: String, longitude: String)
    }
}

/** OrderListAdapter's listener calls, handed on to the order list's names for them. */
private class ListenerBridge(private val listener: HyperlocalAdapter.OrderActionListener) : OrderListAdapter.OrderActionListener {
    override fun onStatusAction(orderDisplayData: b, status: Int) = listener.onStatusAcknowledged(orderDisplayData, status)
    override fun onItemDismissed(orderDisplayData: b) = listener.onRemoveClick(orderDisplayData)
    override fun onAcceptSwiped(orderDisplayData: b, position: Int) = listener.onAcceptClick(orderDisplayData, position)
    override fun onOrderSelected(orderDisplayData: OrderDisplayData) = listener.onAcknowledgeClick(orderDisplayData)
    override fun submitRejection(
        reasonData: Array<String>,
        statusCode: Int,
        orderDisplayData: OrderDisplayData,
        position: Int,
        batchMap: HashMap<String, ArrayList<OrderDisplayData>>
    ) = listener.onRejectOrderClick(reasonData, statusCode, orderDisplayData, position, batchMap)

    /**
     * When the listener does not implement TripViewHolder.OrderActionListener, the safe cast
     * yields null and the rejection reaches no one.
     */
    override fun submitTripRejection(tripID: String, selectedReasonId: String, latitude: String, longitude: String) {
        (listener as? TripViewHolder.OrderActionListener)?.onRejectTripClick(tripID, selectedReasonId, latitude, longitude)
    }

    /**
     * The base adapter's list events map as follows: a change shows progress, a refresh request
     * reloads the orders, and an empty list lets the fragment close.
     */
    override fun onOrdersChanged() = listener.showProgress()
    override fun onRefreshRequested() = listener.reloadOrders()
    override fun onListEmpty() = listener.closeIfNoOrders()
    /**
     * The four arguments go across by position: isOrder becomes showBubble, code becomes pos,
     * message becomes bubbleText, and ignoreFail becomes isArrowDown.
     */
    override fun onSwipeReset(isOrder: Boolean, code: Int, message: String, ignoreFail: Boolean) =
        listener.showBubble(isOrder, code, message, ignoreFail)
    override fun onItemTapped(data: b) = listener.onItemClick(data)
}
