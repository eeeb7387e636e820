/*
 * Backs a RecyclerView of hyperlocal cards and forwards taps, swipes and dialog results to an
 * OrderActionListener. Each card is a single order, a batch of orders sharing a batch id, or a
 * trip. Added items are kept in unBatchedList and filed by addToGroupOrList into groupMap, keyed
 * by group id with -1 for ungrouped items. rebuildDisplayList flattens groupMap in key insertion
 * order into displayItems and rebuilds itemPositions, which the remove and update paths use to
 * find rows. batchMap holds each batch's members, with one order standing for the batch row, and
 * bind steps read stored orders from BaseActivity.getOrderDao() to decide acceptance and which
 * actions show.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fi.b
import com.microsoft.clarity.Fm.Q2
import com.microsoft.clarity.Fm.U4
import com.microsoft.clarity.Fm.e3
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Lk.HyperlocalChoiceDialog
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.OrderGeofences
import com.microsoft.clarity.jo.NewOrderAlert
import com.microsoft.clarity.pi.BaseRowHolder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.isNull
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.utils.widgets.swipe_view.SwipeButtonView
import io.evdezo.hanselsdk.Evdezo
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

/**
 * The fragment passed in becomes listener, the only receiver of callbacks. The context is used for
 * inflation, Glide and toasts, and it must unwrap to a BaseActivity or the reject dialogs cannot
 * be shown.
 */
open class OrderListAdapter(
    private val context: Context,
    orderListFragment: OrderActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OrderDisplayAdapter.OrderActionListener {
    /**
     * Public and mutable, so callers can point callbacks at another receiver after construction.
     */
    var listener: OrderActionListener = orderListFragment
    /**
     * Set by updateOrderFromServer before the replace path runs. replaceInBatch and
     * replaceOrAddDisplayItem look this object up by equality, and it stays set after the call.
     */
    private var oldOrderDisplay: OrderDisplayData? = null
    /**
     * Set by updateTrip. replaceOrAddDisplayItem uses it to find the trip to overwrite in the
     * ungrouped bucket.
     */
    private var oldTripOrder: TripOrderData? = null
    /**
     * A single flag shared by every row. collectVisibleOrders writes it and bindOrderItem reads it
     * immediately afterwards, so the read must follow the call for the same row with nothing in
     * between.
     */
    private var hasActionableOrders: Boolean = false


    /**
     * The list the RecyclerView shows, backing getItemCount and binding. rebuildDisplayList
     * replaces it with a new list each time, so a reference obtained through getDisplayItems stops
     * tracking the adapter after the next rebuild.
     */
    private var displayItems: ArrayList<b> = ArrayList()
    /**
     * Every order and trip handed to addOrder or addTripOrder, batched or not. contains() on it
     * keeps duplicates out, and rebuildBatchMap replays it to rebuild all the other collections.
     */
    private var unBatchedList: ArrayList<b> = ArrayList()

    /**
     * Maps a batch id to the orders in that batch. The batch's representative row shows these
     * members in its nested list, and the accept and pending checks iterate them.
     */
    private var batchMap: HashMap<String, ArrayList<OrderDisplayData>> = HashMap()

    /**
     * A LinkedHashMap, so rows follow the order in which each group id was first inserted. Key -1
     * holds trips and orders with group id 0; other keys hold orders of that group.
     */
    private var groupMap: LinkedHashMap<Int, ArrayList<b>> = LinkedHashMap()

    /**
     * Contract for the host. The adapter never changes order state itself; accept, reject, dismiss
     * and refresh requests all go through these calls.
     */
    interface OrderActionListener {
        fun onStatusAction(orderDisplayData: b, status: Int)
        fun onItemDismissed(orderDisplayData: b)
        fun onAcceptSwiped(orderDisplayData: b, position: Int)
        fun onOrderSelected(orderDisplayData: OrderDisplayData)
        fun submitRejection(
            reasonData: Array<String>,
            statusCode: Int,
            orderDisplayData: OrderDisplayData,
            position: Int,
            batchMap: HashMap<String, ArrayList<OrderDisplayData>>
        )

        fun submitTripRejection(
            tripID: String,
            selectedReasonId: String,
            latitude: String,
            longitude: String
        )

        fun onOrdersChanged()
        fun onRefreshRequested()
        fun onListEmpty()
        fun onSwipeReset(isOrder: Boolean, code: Int, message: String, ignoreFail: Boolean)
        fun onItemTapped(data: b)
    }

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance of the adapter.
         * clearExpanded resets it to NO_POSITION after collapsing that row.
         */
        var expandedPosition = RecyclerView.NO_POSITION
    }

    /**
     * Collects every order and trip placed into groups. rebuildBatchMap resets it, and
     * addToUnbatched replaces an entry in place when an older copy is given.
     */
    private var orderList: ArrayList<b> = ArrayList()
    /**
     * Scratch list that rebuildDisplayList fills from groupMap before copying each entry into
     * displayItems.
     */
    private var flatList: ArrayList<b> = ArrayList()

    /**
     * Batch ids that already have a row during a replay, so addOrderToDisplay skips later members
     * of the same batch. removeFromBatch drops an id once its batch is down to one order.
     */
    private var batchIds = ArrayList<String>()

    /**
     * Group id to a running number taken from groupCounter the first time a group receives a
     * non-replace add.
     */
    private val groupPositions = HashMap<Int, Int>()

    /**
     * Row index by key. Batched orders are keyed by batchId, other orders by orderId, and trips by
     * tripId as a string; rebuildDisplayList refills it from scratch.
     */
    private val itemPositions = HashMap<String, Int>()

    /**
     * Next number handed out by addToGroup; it starts at 1 and only grows, because rebuildBatchMap
     * does not reset it.
     */
    private var groupCounter = 1

    @SuppressLint("NotifyDataSetChanged")
    fun onDialogClosed(event: DialogClosedEvent) {
        val requestCode = event.requestCode
        val resultCode = event.resultCode
        val data = event.data

        // A closed dialog with no result intent is ignored.
        if (!isNull(data)) {
            // Both branches below require the event_type_id extra, including the trip branch,
            // which does not read it.
            val intExtras = data?.hasExtra("event_type_id") == true
            if (intExtras) {
                // Request code 1998 with result 1 takes the order path. reasonData holds event
                // type, remarks and reason id in that order, and a missing extra becomes the text
                // "null" through toString().
                if (requestCode == 1998 && resultCode == 1) {
                    val reasonData = arrayOf(
                        data?.getStringExtra("event_type_id").toString(),
                        data?.getStringExtra("event_remarks").toString(),
                        data?.getStringExtra("rejected_reason_id").toString()
                    )

                    // The order_display_data extra must be present and must be an
                    // OrderDisplayData, or this cast throws before anything is marked.
                    val orderDisplayData =
                        data?.getSerializableExtra("order_display_data") as OrderDisplayData
                    // indexOf matches with OrderDisplayData's equals. A returned index of -1 skips
                    // the row update but is still passed to submitRejection.
                    val elementPosition = displayItems.indexOf(orderDisplayData)
                    if (elementPosition != -1) {
                        (displayItems[elementPosition] as OrderDisplayData).isRejectClicked = true
                        notifyItemChanged(elementPosition)
                    }

                    // The host receives the fixed status 503, the reason array and the current
                    // batchMap, so it can find the batch the order belongs to.
                    listener.submitRejection(reasonData, 503, orderDisplayData, elementPosition, batchMap)
                } else if (requestCode == 2000 && resultCode == 1) {
                    // Request code 2000 with result 1 takes the trip path, which matches the row
                    // by comparing tripId.toString() with the trip_id extra.
                    val tripID = data?.getStringExtra("trip_id")
                    val selectedReasonId = data?.getStringExtra("rejected_reason_id")
                    val latitude = data?.getStringExtra("latitude")
                    val longitude = data?.getStringExtra("longitude")

                    val index = displayItems.indexOfFirst { it is TripOrderData && it.tripId.toString() == tripID }
                    if (index != -1) {
                        (displayItems[index] as TripOrderData).isReject = true
                        notifyItemChanged(index)
                    }

                    // All four extras must be present. A missing one throws here, after the row
                    // has already been flagged as rejected.
                    listener.submitTripRejection(tripID!!, selectedReasonId!!, latitude!!, longitude!!)
                }
            }
        }
    }

    /**
     * Run from delayed main-thread posts after a batch removal; it reports onListEmpty once no
     * rows remain.
     */
    private fun checkEmptyList(adapter: OrderListAdapter) {
        if (adapter.itemCount == 0) {
            listener.onListEmpty()
        }
    }

    /**
     * Posted 200 ms after an unbatched order is removed; it reports onListEmpty when the adapter
     * has no rows left.
     */
    private fun checkEmptyListAfterRemove(adapter: OrderListAdapter) {
        if (adapter.itemCount == 0) {
            listener.onListEmpty()
        }
    }

    /**
     * Posted 200 ms after a batch has been emptied and its row removed; it reports onListEmpty
     * when no rows remain.
     */
    private fun checkEmptyListDelayed(adapter: OrderListAdapter) {
        if (adapter.itemCount == 0) {
            listener.onListEmpty()
        }
    }

    /**
     * Each holder builds its own nested OrderDisplayAdapter with this adapter as its callback.
     * Nested order actions and deletions therefore come back through onOrderAction and
     * onDeleteOrder.
     */
    inner class OrderViewHolder(val binding: Q2) : BaseRowHolder(binding.getRoot()) {
        /**
         * Cancelled and replaced on every bind, because recycled holders would otherwise keep
         * ticking for an order they no longer show.
         */
        var countDownTimer: CountDownTimer? = null
        var nestedAdapter: OrderDisplayAdapter? =
            OrderDisplayAdapter(context, this@OrderListAdapter)
        lateinit var evdezoIndex: String

        init {
            // The nested list B gets its layout manager before the adapter, so it can lay out the
            // batch or trip orders as soon as they arrive.
            binding.B.setLayoutManager(LinearLayoutManager(context))
            binding.B.setAdapter(nestedAdapter)

            // Button click listeners
            binding.y.setOnClickListener(View.OnClickListener { this.onNoOpClick(it) })
            // The click handlers take the holder and outer adapter as arguments. Each re-reads
            // bindingAdapterPosition at click time, not the position at bind time.
            binding.b_3.setOnClickListener(View.OnClickListener { view ->
                this.onAcceptClick(this, this@OrderListAdapter, view)
            })
            binding.root.setOnClickListener(View.OnClickListener { view ->
                this.onItemClick(this, this@OrderListAdapter, view)
            })
            binding.f.setOnClickListener(View.OnClickListener { view ->
                this.onEarningsClick(this, this@OrderListAdapter, view)
            })
            binding.g_3.setOnClickListener(View.OnClickListener { view ->
                this.onMgPointsClick(this, this@OrderListAdapter, view)
            })

            // Swipe listener
            binding.d.setOnSwipeCompleteListener_forward_reverse(object :
                com.microsoft.clarity.uo.SwipeListener {
                // Forward swipe callback. A non-order row opens the trip reject dialog and an
                // order row opens the order reject dialog.
                override fun a(swipeButtonView: SwipeButtonView) {
                    try {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            if (!displayItems[bindingAdapterPosition].isOrder) {
                                this@OrderViewHolder.onSwipeTripReject(this@OrderViewHolder)
                            } else {
                                this@OrderViewHolder.onSwipeOrderReject(this@OrderViewHolder)
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                        CommonUtils.u(context, context.getString(n.b0), 0)
                        listener.onOrdersChanged()
                    }
                }

                // The reverse swipe callback deliberately does nothing.
                override fun b(swipeButtonView: SwipeButtonView) {
                    // No-op for reverse swipe
                }
            })
        }

        fun onNoOpClick(view: View) {
        }

        /**
         * Accept handler. Both action controls are disabled before the listener is told, so a
         * second tap on the same card finds them inactive.
         */
        fun onAcceptClick(holder: OrderListAdapter.OrderViewHolder, adapter: OrderListAdapter, view: View) {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            // A trip row is accepted without the preference check that orders go through below.
            if (!adapter.displayItems[holder.bindingAdapterPosition].isOrder) {
                holder.binding.b_3.setEnabled(false)
                holder.binding.d.setEnabled(false)

                val tripData = adapter.displayItems[holder.bindingAdapterPosition] as TripOrderData
                tripData.isAccept = true
                adapter.notifyItemChanged(holder.bindingAdapterPosition)

                adapter.listener.onAcceptSwiped(adapter.displayItems[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
            } else {
                // When the value read from RiderPreferences.B().h() is nonzero, the order accept
                // is refused with a toast. The buttons stay enabled and no flag is set.
                val hasRun = com.microsoft.clarity.ti.RiderPreferences.B().h()
                if (hasRun != 0) {
                    CommonUtils.u(adapter.context, getStringRes(n.A5), 0)
                    return
                }

                holder.binding.b_3.setEnabled(false)
                holder.binding.d.setEnabled(false)

                val orderData = adapter.displayItems[holder.bindingAdapterPosition] as OrderDisplayData
                // isAcceptClicked makes bindAcceptRejectState draw the accepted state on the
                // rebind triggered next.
                orderData.isAcceptClicked = true
                adapter.notifyItemChanged(holder.bindingAdapterPosition)

                adapter.listener.onAcceptSwiped(adapter.displayItems[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
            }
        }

        /**
         * Whole-card tap; it forwards the raw item, order or trip, to onItemTapped.
         */
        fun onItemClick(holder: OrderListAdapter.OrderViewHolder, adapter: OrderListAdapter, view: View) {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = adapter.displayItems[holder.bindingAdapterPosition]
                adapter.listener.onItemTapped(item)
            }
        }

        /**
         * Opens the earnings popup anchored on f, or puts z, P and q into refreshing mode when no
         * earnings are known.
         */
        fun onEarningsClick(holder: OrderListAdapter.OrderViewHolder, adapter: OrderListAdapter, view: View) {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            val item = adapter.displayItems[holder.bindingAdapterPosition]
            if (item.isOrder) {
                val orderData = item as OrderDisplayData
                holder.showOrderEarnings(orderData, holder.binding.f, holder.binding.z, holder.binding.P, holder.binding.q)
            } else {
                val tripOrderData = item as TripOrderData
                holder.showTripEarnings(tripOrderData, holder.binding.f, holder.binding.z, holder.binding.P, holder.binding.q)
            }
        }

        /**
         * Same dispatch as onEarningsClick, for MG points, using g_3 as anchor and A, U, u as the
         * refresh views.
         */
        fun onMgPointsClick(holder: OrderListAdapter.OrderViewHolder, adapter: OrderListAdapter, view: View) {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            val item = adapter.displayItems[holder.bindingAdapterPosition]
            if (item.isOrder) {
                val orderData = item as OrderDisplayData
                holder.showOrderMgPoints(orderData, holder.binding.g_3, holder.binding.A, holder.binding.U, holder.binding.u)
            } else {
                val tripOrderData = item as TripOrderData
                holder.showTripMgPoints(tripOrderData, holder.binding.g_3, holder.binding.A, holder.binding.U, holder.binding.u)
            }
        }

        /**
         * Reached only from the swipe callback, after the position has been checked against
         * NO_POSITION.
         */
        fun onSwipeOrderReject(holder: OrderListAdapter.OrderViewHolder) {
            holder.showOrderRejectDialog()
        }

        fun onSwipeTripReject(holder: OrderListAdapter.OrderViewHolder) {
            holder.showTripRejectDialog()
        }

        /**
         * The index is applied only when the remote config flag IS_NETCORE_ORDERLIST_ENABLED is
         * true. It reads evdezoIndex, so a bind must have run first.
         */
        fun applyEvdezoIndex() {
            if (FirebaseRemoteConfig.getInstance().getBoolean("IS_NETCORE_ORDERLIST_ENABLED")) {
                Evdezo.setCustomEvdezoIndex(itemView, evdezoIndex)
            }
        }

        /**
         * Has three outcomes. A non-zero total with breakup rows lists each row, and a non-zero
         * total without breakup shows one placeholder row (n.s4). A null or 0.0 total switches the
         * card into refresh mode.
         */
        fun showOrderEarnings(orderData: OrderDisplayData, tvEarnings: View, progressBar: ProgressBar, tvMessage: TextView, circleView: ImageView) {
            val totalEarnings = orderData.totalEarnings
            if (!isNull(totalEarnings) && totalEarnings != 0.0) {
                if (isNotEmpty(orderData.getEarningsBreakupData())) {
                    val popupBinding = U4.c(
                        LayoutInflater.from(context)
                    )
                    popupBinding.d.setText(getStringRes(n.r4))
                    popupBinding.b_3.removeAllViews()

                    // Add each breakup item dynamically
                    for (breakup in orderData.getEarningsBreakupData()) {
                        val rowBinding =
                            e3.c(LayoutInflater.from(context))
                        rowBinding.c.setText(breakup.title)
                        // Each amount is shown with a rupee sign prefixed to its string form, for
                        // example amount 45.5 becomes "₹45.5".
                        rowBinding.b_3.setText("\u20b9" + breakup.amount)
                        popupBinding.b_3.addView(rowBinding.getRoot())
                    }

                    // Show popup
                    showPopup(popupBinding, tvEarnings)
                } else {
                    // Handle the case where there are no earnings breakups
                    val popupBinding = U4.c(
                        LayoutInflater.from(context)
                    )
                    popupBinding.d.setText(getStringRes(n.r4))

                    popupBinding.b_3.removeAllViews()

                    // Add a single placeholder row
                    val rowBinding =
                        e3.c(LayoutInflater.from(context))
                    rowBinding.c.setText(getStringRes(n.s4))
                    popupBinding.b_3.addView(rowBinding.getRoot())

                    showPopup(popupBinding, tvEarnings)
                }
            } else {
                // The refresh state lasts until the row is rebound. bindEarnings then resets z, P
                // and q from the refreshed data, while the anchor stays disabled.
                tvEarnings.isClickable = false
                tvEarnings.isEnabled = false
                progressBar.visibility = View.VISIBLE
                tvMessage.text = "Refreshing..."
                circleView.visibility = View.GONE
                // The host is asked to reload orders, and the event is logged with the order id.
                listener.onOrdersChanged()
                com.microsoft.clarity.ri.b.B(
                    "HL_EARNINGS_REFRESH_CLICKED",
                    "order_id",
                    orderData.orderId
                )
            }
        }

        /**
         * With MG points data, the popup shows three rows: total, first mile and last mile.
         * Without it, the card enters the same refresh mode as the earnings handler.
         */
        private fun showOrderMgPoints(orderData: OrderDisplayData, tvMgPoints: View, progressBar: ProgressBar, tvMessage: TextView, circleView: ImageView) {
            val mgPointsData = orderData.mgPointsData
            if (mgPointsData != null) {
                val popupBinding = U4.c(
                    LayoutInflater.from(context)
                )
                popupBinding.d.setText(getStringRes(n.w8))
                popupBinding.b_3.removeAllViews()

                val totalPointsUiData = e3.c(
                    LayoutInflater.from(context)
                )
                totalPointsUiData.c.setText(getStringRes(n.Uj))
                totalPointsUiData.b_3.setText(mgPointsData.totalMGPoints.toString())
                popupBinding.b_3.addView(totalPointsUiData.getRoot())

                val firstMileUiData =
                    e3.c(LayoutInflater.from(context))
                firstMileUiData.c.setText(getStringRes(n.n5))
                firstMileUiData.b_3.setText(mgPointsData.firstMileMGPoints.toString())
                popupBinding.b_3.addView(firstMileUiData.getRoot())

                val lastMileUiData =
                    e3.c(LayoutInflater.from(context))
                lastMileUiData.c.setText(getStringRes(n.F7))
                lastMileUiData.b_3.setText(mgPointsData.lastMileMGPoints.toString())
                popupBinding.b_3.addView(lastMileUiData.getRoot())
                showPopup(popupBinding, tvMgPoints)
            } else {
                tvMgPoints.isClickable = false
                tvMgPoints.isEnabled = false
                progressBar.visibility = View.VISIBLE
                tvMessage.text = "Refreshing..."
                circleView.visibility = View.GONE

                listener.onOrdersChanged()

                com.microsoft.clarity.ri.b.B(
                    "HL_MG_REFRESH_CLICKED",
                    "order_id",
                    orderData.orderId
                )
            }
        }

        /**
         * Mirrors showOrderEarnings for trips. Breakup comes from earningsBreakup, and both a null
         * list and an empty list fall into the placeholder branch.
         */
        fun showTripEarnings(tripOrderData: TripOrderData, tvEarnings: View, progressBar: ProgressBar, tvMessage: TextView, circleView: ImageView) {
            val earningsBreakup = tripOrderData.earningsBreakup
            val totalEarnings = tripOrderData.tripEarnings
            if (!isNull(totalEarnings) && totalEarnings != 0.0) {
                if (earningsBreakup != null && !earningsBreakup.isEmpty()) {
                    val popupBinding = U4.c(
                        LayoutInflater.from(context)
                    )
                    popupBinding.d.setText(getStringRes(n.r4))
                    popupBinding.b_3.removeAllViews()

                    // Iterate through each breakup and add it to the layout
                    for (breakup in earningsBreakup) {
                        val rowBinding =
                            e3.c(LayoutInflater.from(context))
                        rowBinding.c.setText(breakup.title)
                        rowBinding.b_3.setText("\u20b9" + breakup.amount)
                        popupBinding.b_3.addView(rowBinding.getRoot())
                    }
                    showPopup(popupBinding, tvEarnings)
                } else {
                    // No breakup available
                    val popupBinding = U4.c(
                        LayoutInflater.from(context)
                    )
                    popupBinding.d.setText(getStringRes(n.r4))
                    popupBinding.b_3.removeAllViews()

                    val notUpdatedBinding =
                        e3.c(LayoutInflater.from(context))
                    notUpdatedBinding.c.setText(getStringRes(n.s4))
                    popupBinding.b_3.addView(notUpdatedBinding.getRoot())
                    showPopup(popupBinding, tvEarnings)
                }
            } else {
                tvEarnings.isClickable = false
                tvEarnings.isEnabled = false
                progressBar.visibility = View.VISIBLE
                tvMessage.text = "Refreshing..."
                circleView.visibility = View.GONE
                listener.onOrdersChanged()

                // The refresh event is keyed by trip_id here, not order_id.
                com.microsoft.clarity.ri.b.B(
                    "HL_EARNINGS_REFRESH_CLICKED",
                    "trip_id",
                    tripOrderData.tripId.toString()
                )
            }
        }

        /**
         * Mirrors showOrderMgPoints using tripMGPointsData. A null object, not a null total,
         * triggers refresh mode.
         */
        fun showTripMgPoints(tripOrderData: TripOrderData, tvMgPoints: View, progressBar: ProgressBar, tvMessage: TextView, circleView: ImageView) {
            val tripMGPointsData = tripOrderData.tripMGPointsData
            if (tripMGPointsData != null) {
                val popupBinding = U4.c(
                    LayoutInflater.from(context)
                )
                popupBinding.d.setText(getStringRes(n.w8))
                popupBinding.b_3.removeAllViews()

                val totalPointsUiData = e3.c(
                    LayoutInflater.from(context)
                )
                totalPointsUiData.c.setText(getStringRes(n.Uj))
                totalPointsUiData.b_3.setText(tripMGPointsData.totalMGPoints.toString())
                popupBinding.b_3.addView(totalPointsUiData.getRoot())

                val firstMileUiData =
                    e3.c(LayoutInflater.from(context))
                firstMileUiData.c.setText(getStringRes(n.n5))
                firstMileUiData.b_3.setText(tripMGPointsData.firstMileMGPoints.toString())
                popupBinding.b_3.addView(firstMileUiData.getRoot())

                val lastMileUiData =
                    e3.c(LayoutInflater.from(context))
                lastMileUiData.c.setText(getStringRes(n.F7))
                lastMileUiData.b_3.setText(tripMGPointsData.lastMileMGPoints.toString())
                popupBinding.b_3.addView(lastMileUiData.getRoot())

                // Show the popup
                showPopup(popupBinding, tvMgPoints)
            } else {
                tvMgPoints.isClickable = false
                tvMgPoints.isEnabled = false
                progressBar.visibility = View.VISIBLE
                tvMessage.text = "Refreshing..."
                circleView.visibility = View.GONE
                listener.onOrdersChanged()

                com.microsoft.clarity.ri.b.B(
                    "HL_MG_REFRESH_CLICKED",
                    "trip_id",
                    tripOrderData.tripId.toString()
                )
            }
        }

        /**
         * The popup is as wide as its anchor. The y offset of minus the anchor height lifts it
         * from below the anchor up to the anchor's top, so it covers the anchor.
         */
        private fun showPopup(popupBinding: U4, anchorView: View) {
            val popupWindow = PopupWindow(
                popupBinding.getRoot(),
                anchorView.width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            // 20 dp is converted to pixels because setElevation takes pixels.
            popupWindow.setElevation(dpToPx(20).toFloat())
            popupWindow.showAsDropDown(anchorView, 0, -anchorView.height)

            // Handle close button
            popupBinding.c.setOnClickListener(View.OnClickListener { view: View -> popupWindow.dismiss() })
        }

        /**
         * Reads the row at the current bindingAdapterPosition, so the position must still be valid
         * when the swipe completes.
         */
        fun showOrderRejectDialog() {
            val orderDisplayData =
                this@OrderListAdapter.displayItems[this.bindingAdapterPosition] as OrderDisplayData
            NewOrderAlert.o()
            com.microsoft.clarity.ko.NotificationUtils.e(3)
            val rejectOrderDialog: HyperlocalChoiceDialog = HyperlocalChoiceDialog()
            val bundle = Bundle()
            // The dialog receives the order as a Serializable plus its id and position, with
            // isOrder true and dialogType "rejection".
            bundle.putBoolean("isOrder", true)
            bundle.putString("orderId", orderDisplayData.orderId)
            bundle.putInt("eventTypeId", 3)
            bundle.putString("dialogType", "rejection")
            bundle.putSerializable("orderDisplayData", orderDisplayData)
            bundle.putInt("position", bindingAdapterPosition)
            rejectOrderDialog.setArguments(bundle)
            // unwrapContext must yield a BaseActivity, or this cast throws before the dialog is
            // shown.
            val activity = unwrapContext(
                context
            ) as BaseActivity
            rejectOrderDialog.show(activity.supportFragmentManager, HyperlocalChoiceDialog::class.java.canonicalName)
            // onSwipeReset runs right after show(), before the user has chosen a reason.
            listener.onSwipeReset(false, 0, "", true)

            // The swipe event is logged for orders only; the trip variant below logs nothing.
            com.microsoft.clarity.ri.b.E("Order Reject Button Swiped", true)
        }

        /**
         * Same flow as the order dialog, but only the trip id string is passed,
         * NotificationUtils.e is called with 107, and no event is logged.
         */
        fun showTripRejectDialog() {
            NewOrderAlert.o()
            com.microsoft.clarity.ko.NotificationUtils.e(107)
            val tripOrderData =
                this@OrderListAdapter.displayItems[this.bindingAdapterPosition] as TripOrderData
            val rejectTripDialog: HyperlocalChoiceDialog = HyperlocalChoiceDialog()
            val bundle = Bundle()
            bundle.putBoolean("isOrder", false)
            bundle.putString("tripID", tripOrderData.tripId.toString())
            bundle.putInt("eventTypeId", 3)
            bundle.putString("dialogType", "rejection")
            bundle.putInt("position", bindingAdapterPosition)
            rejectTripDialog.setArguments(bundle)
            val activity = unwrapContext(
                context
            ) as BaseActivity
            rejectTripDialog.show(activity.supportFragmentManager, HyperlocalChoiceDialog::class.java.canonicalName)
            listener.onSwipeReset(false, 0, "", true)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "DefaultLocale")
    private fun notifyListenerRefresh() {
        listener.onRefreshRequested()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearExpanded() {
        // The size check keeps a stale index from throwing after the list has shrunk.
        if (expandedPosition != RecyclerView.NO_POSITION && displayItems.size > expandedPosition) {
            val obj = displayItems[expandedPosition]
            // A non-order item at that index makes the method return without resetting
            // expandedPosition.
            if (obj !is OrderDisplayData) {
                return
            }
            val orderObj = obj

            orderObj.isExpanded = false
            notifyItemChanged(expandedPosition)
            expandedPosition = RecyclerView.NO_POSITION
        }
    }

    fun removeOrder(data: OrderDisplayData?) {
        // Does nothing on an empty list or null data. StringUtils.e(batchId) routes the order to the batch
        // path.
        if (itemCount <= 0 || data == null) {
            return
        }

        if (StringUtils.e(data.batchId)) {
            removeFromBatch(data)
        } else {
            removeUnbatchedOrder(data)
        }
    }

    /**
     * Removes one member from its batch. An emptied batch also loses its row and triggers an
     * empty-list check. A batch with members left is just stored back and the list is rebuilt.
     */
    fun removeFromBatch(data: OrderDisplayData) {
        val orders = batchMap[data.batchId]
        if (orders == null) {
            return
        }

        orders.remove(data)

        // Example: batch B1 holding only o1. Removing o1 empties the list, so B1 leaves batchMap
        // and the group entry with batchId B1 is dropped.
        if (orders.isEmpty()) {
            unBatchedList.remove(data)
            batchMap.remove(data.batchId)

            // A group id of zero or below is looked up under the -1 bucket.
            val groupId = if (data.groupId > 0) data.groupId else -1
            // The group list is copied before editing. If no list exists for the key, the method
            // returns here with the batch already gone from batchMap.
            val currentGroupList = ArrayList(groupMap[groupId] ?: return)

            val itemToRemove = currentGroupList.firstOrNull {
                it is OrderDisplayData && it.batchId == data.batchId
            }

            if (itemToRemove != null) {
                currentGroupList.remove(itemToRemove)
            } else {
                // When no row with this batchId exists in the group, an extra empty-list check is
                // posted.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkEmptyList(this)
                }, 200)
            }

            groupMap[groupId] = currentGroupList
            orderList.remove(data)
            flatList.remove(data)
            displayItems.remove(data)
            // The batch row was keyed by batchId, so that key is removed before the rebuild
            // recomputes every key.
            itemPositions.remove(data.batchId)
            rebuildDisplayList()
            // The empty check runs 200 ms later on the main looper, not inline.
            Handler(Looper.getMainLooper()).postDelayed({
                checkEmptyListDelayed(this)
            }, 200)
            return
        }

        // Example: batch B1 with [o1, o2]. Removing o2 leaves one order, so B1 leaves batchIds and
        // a later replay is not blocked by it.
        if (orders.size == 1) {
            batchIds.remove(data.batchId)
        }
        unBatchedList.remove(data)
        batchMap[data.batchId] = orders
        rebuildDisplayList()
    }

    /**
     * Removes a non-batched order from unBatchedList and from its group bucket in place. Only an
     * order with a recorded row position triggers the removal notice, the rebuild and the empty
     * check.
     */
    fun removeUnbatchedOrder(data: OrderDisplayData) {
        unBatchedList.remove(data)
        val key = if (data.groupId > 0) data.groupId else -1
        groupMap[key]?.remove(data)

        val position: Int? = itemPositions[data.orderId]
        if (position != null) {
            // notifyItemRemoved fires first, then rebuildDisplayList finishes with
            // notifyDataSetChanged.
            notifyItemRemoved(position)
            itemPositions.remove(data.orderId)
            rebuildDisplayList()
            Handler(Looper.getMainLooper()).postDelayed({
                checkEmptyListAfterRemove(this)
            }, 200)
        }
    }

    /**
     * Trips are looked up only by tripId string and only in the -1 bucket, which is where
     * addUngrouped files every trip. A trip without a recorded position is left untouched.
     */
    fun removeTrip(tripOrder: TripOrderData) {
        val tripId = tripOrder.tripId.toString()
        val position: Int? = itemPositions[tripId]
        if (position != null) {
            itemPositions.remove(tripId)
            unBatchedList.remove(tripOrder)
            notifyItemRemoved(position)
            orderList.remove(tripOrder)
            val ungroupedList = groupMap[-1]
            if (ungroupedList != null) {
                ungroupedList.remove(tripOrder)
                if (ungroupedList.size == 0) {
                    // An emptied ungrouped bucket is removed, so rebuildDisplayList no longer sees
                    // the -1 key.
                    groupMap.remove(-1)
                }
            }
            rebuildDisplayList()
            // Drop the trip id from the stored set of trip ids
            if (com.microsoft.clarity.ti.RiderPreferences.B().G0() != null) {
                // The stored collection must be a HashSet<String>, or this cast throws. The id is
                // removed from it and the set is written back through H2.
                val tripIds = com.microsoft.clarity.ti.RiderPreferences.B().G0() as HashSet<String>
                tripIds.remove(tripId)
                com.microsoft.clarity.ti.RiderPreferences.B().H2(tripIds)
            }
            listener.onOrdersChanged()
        }
    }

    /**
     * super.onViewAttachedToWindow is reached through this method, because the override below
     * delegates here instead of calling super itself.
     */
    fun onHolderAttached(holder: OrderViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.applyEvdezoIndex()
    }

    /**
     * There is a single view type, so every row inflates the same Q2 layout whether it shows an
     * order, a batch or a trip.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding =
            Q2.c(LayoutInflater.from(parent.getContext()), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast because onCreateViewHolder only creates OrderViewHolder.
        val viewHolder = holder as OrderViewHolder
        bindItem(viewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(holder as OrderViewHolder)
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    // Callbacks from the nested order adapter
    override fun onOrderAction(orderDisplayData: OrderDisplayData) {
        // Nested order taps and deletions are passed straight to the host listener.
        listener.onOrderSelected(orderDisplayData)
    }

    override fun onDeleteOrder(orderDisplayData: b) {
        listener.onItemDismissed(orderDisplayData)
    }

    /**
     * Rebuilds displayItems and itemPositions from groupMap. Example: groupMap {-1: [t1, o1], 5:
     * [o2]} gives displayItems [t1, o1, o2] and positions {t1's tripId: 0, o1's orderId: 1, o2's
     * orderId: 2}.
     */
    fun rebuildDisplayList() {
        // Fresh lists are created, not cleared, so a list earlier returned by getDisplayItems
        // keeps its old contents.
        flatList = ArrayList()
        displayItems = ArrayList()
        itemPositions.clear()
        var idx = 0

        // Populating flatList with correct ordering from groupMap
        for ((_, value) in groupMap) {
            for (obj in value) {
                flatList.add(idx++, obj)
            }
        }

        // Rebuild displayItems and itemPositions
        for (i in flatList.indices) {
            val item = flatList[i]
            // insertItem also sends an insert notice for each row; the full notifyDataSetChanged
            // at the end supersedes these.
            insertItem(i, item)

            // Batch representatives are keyed by batchId, which is the key removeFromBatch,
            // addToBatch and updateBatchMapAndNotify look up.
            if (flatList[i].isOrder && StringUtils.e((flatList[i] as OrderDisplayData).batchId)) {
                itemPositions[(flatList[i] as OrderDisplayData).batchId] = i
            } else {
                if (flatList[i].isOrder) {
                    itemPositions[(flatList[i] as OrderDisplayData).orderId] = i
                } else {
                    //display trip in the order List
                    try {
                        itemPositions[(flatList[i] as TripOrderData).tripId.toString()] = i
                    } catch (e: ClassCastException) {
                        getCrashlytics().log("ClassCastException " + flatList[i])
                        getCrashlytics().recordException(e)
                        itemPositions[(flatList[i] as OrderDisplayData).orderId] = i
                    }
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Inserts one row and notifies a single-item range at that position.
     */
    fun insertItem(position: Int, item: b) {
        displayItems.add(position, item)
        notifyItemRangeInserted(position, 1)
    }

    // Binds an order or a trip card
    fun bindItem(holder: OrderViewHolder, position: Int) {
        // The isOrder flag decides the card type, and the cast that follows relies on it matching
        // the concrete class.
        val item = displayItems[position]
        if (item.isOrder) {
            val data = item as OrderDisplayData

            bindOrderItem(holder, data, position)
        } else {
            val tripOrderData = item as TripOrderData
            bindTripItem(holder, tripOrderData, position)
        }
    }

    /**
     * Files the item into its group, then rebuilds every row.
     */
    fun addAndRefresh(item: b, isReplace: Boolean) {
        addToGroupOrList(item, isReplace)
        rebuildDisplayList()
    }

    /**
     * Orders with a nonzero groupId go to their own group bucket. Trips and orders with groupId 0
     * go to the -1 bucket; for example a trip with groupId 7 still lands in -1.
     */
    fun addToGroupOrList(item: b, isReplace: Boolean) {
        if (item.isOrder && item.groupId != 0) {
            addToGroup(item, isReplace)
        } else {
            addUngrouped(item, isReplace)
        }
    }

    /**
     * Overwrites oldOrderDisplay, or oldTripOrder for trips, where it is found in the list.
     * Otherwise the item is appended. The list passed in is mutated and returned.
     */
    fun replaceOrAddDisplayItem(item: b, list: MutableList<b>): MutableList<b> {
        if (item.isOrder) {
            if (oldOrderDisplay != null && list.contains(oldOrderDisplay!!)) {
                val index = list.indexOf(oldOrderDisplay!!)
                list[index] = item
                return list
            }
            list.add(item)
        } else {
            if (oldTripOrder != null && list.contains(oldTripOrder!!)) {
                val index = list.indexOf(oldTripOrder!!)
                list[index] = item
                return list
            }
            list.add(item)
        }
        return list
    }

    /**
     * Every entry in a group list is cast to OrderDisplayData, which holds because only orders are
     * filed into numbered groups. The first match wins and ends the loop.
     */
    fun replaceInBatch(list: MutableList<b>, item: b): MutableList<b> {
        for (listItem in list) {
            val orderDisplayData = listItem as OrderDisplayData
            // For a batch row, the old order is swapped inside batchMap's member list and the
            // group list itself is returned unchanged.
            if (oldOrderDisplay != null && orderDisplayData.isHasBatchOrders) {
                // Any row flagged isHasBatchOrders must have a batchMap entry, or this !! throws.
                val batchOrders = batchMap[orderDisplayData.batchId]!!
                if (batchOrders.contains(oldOrderDisplay)) {
                    val index = batchOrders.indexOf(oldOrderDisplay!!)
                    batchOrders[index] = item as OrderDisplayData
                    batchMap[orderDisplayData.batchId] = batchOrders
                    return list
                }
            }

            // Without a recorded old order nothing matches, so the item is neither replaced nor
            // added.
            if (oldOrderDisplay == null) {
                continue
            }
            // Rows are matched by orderId, but the index comes from list.indexOf(oldOrderDisplay),
            // which compares with equals.
            if (orderDisplayData.orderId == oldOrderDisplay!!.orderId) {
                val index = list.indexOf(oldOrderDisplay!!)
                list[index] = item as OrderDisplayData
                break
            }
        }
        return list
    }

    /**
     * Copies the group's list, then appends the item or replaces the recorded old copy, and stores
     * the result. toMutableList builds an ArrayList, which the cast below depends on.
     */
    fun addToGroup(item: b, isReplace: Boolean) {
        val currentList = groupMap[item.groupId]
        if (currentList != null) {
            var mutableList: MutableList<b> = currentList.toMutableList()
            if (isReplace) {
                mutableList = replaceInBatch(mutableList, item)
            } else {
                mutableList.add(item)
            }
            groupMap[item.groupId] = mutableList as ArrayList<b>
        } else {
            val newList = arrayListOf(item)
            groupMap[item.groupId] = newList
        }

        // A group gets a number from groupCounter only on its first non-replace add; later adds
        // keep the first number.
        if (!isReplace && groupPositions[item.groupId] == null) {
            groupPositions[item.groupId] = groupCounter++
        }
    }

    /**
     * Handles four cases: no bucket yet creates [item]; a replace goes through
     * replaceOrAddDisplayItem; an equal item already present is overwritten at its index; anything
     * else is appended.
     */
    fun addUngrouped(item: b, isReplace: Boolean) {
        var currentList: MutableList<b>? = groupMap[-1]?.toMutableList()
        if (currentList == null) {
            currentList = arrayListOf(item)
        } else if (isReplace) {
            currentList = replaceOrAddDisplayItem(item, currentList)
        } else if (currentList.contains(item)) {
            val index = currentList.indexOf(item)
            currentList[index] = item
        } else {
            currentList.add(item)
        }
        groupMap[-1] = currentList as ArrayList<b>
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    fun setUnBatchedList(unBatchedList: ArrayList<b>) {
        this.unBatchedList = unBatchedList
    }

    /**
     * An order already in unBatchedList is ignored. The work runs under the adapter's monitor, and
     * the order is recorded in unBatchedList only after it has been filed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addOrder(data: OrderDisplayData) {
        if (!unBatchedList.contains(data)) {
            synchronized(this) {
                // An order whose batchId passes StringUtils.e is filed under its batch; otherwise
                // it gets a row of its own.
                if (data.isOrder && StringUtils.e(data.batchId)) {
                    addToBatch(data, null)
                } else {
                    addToUnbatched(data, null)
                }

                unBatchedList.add(data)
            }
        }
    }

    /**
     * Used during replay for items that are neither orders nor TripOrderData. The item is cast to
     * OrderDisplayData, and the trip with its tripId is loaded from Room.
     */
    fun addOrderAsTrip(item: b) {
        val orderDisplayData = item as OrderDisplayData

        FirebaseCrashlytics.getInstance()
            .log("OrderDisplayData orderID: " + orderDisplayData.orderId + " tripID: " + orderDisplayData.tripId)

        // Without the IS_ORDER_TRIP_CONV_ON remote flag, or without a stored trip, the item gets
        // no row.
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_ORDER_TRIP_CONV_ON")) {
            val tripOrderData =
                RoomDb.getInstance().tripOrderDao().get(orderDisplayData.tripId)
            if (tripOrderData != null) {
                orderList.add(tripOrderData)
                addToGroupOrList(tripOrderData, false)
            }
        }
    }

    /**
     * Files an order or trip as its own row and clears isHasBatchOrders on orders. After the
     * rebuild it notifies an insert at the new row's position.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addToUnbatched(item: b, displayItem: OrderDisplayData?) {
        if (item.isOrder) {
            (item as OrderDisplayData).isHasBatchOrders = false
        }
        // With an old copy that orderList contains, the new item takes the old one's slot;
        // otherwise it is appended.
        if (displayItem == null || !orderList.contains(displayItem)) {
            orderList.add(item)
        } else {
            orderList[orderList.indexOf(displayItem)] = item
        }
        // isReplace is true only when an old item is given; a new item is appended.
        addAndRefresh(item, displayItem != null)

        if (item.isOrder) {
            // The rebuild must have recorded a position for the orderId or tripId, or this !!
            // throws.
            notifyItemRangeInserted(itemPositions[(item as OrderDisplayData).orderId]!!, 1)
        } else {
            notifyItemRangeInserted(itemPositions[(item as TripOrderData).tripId.toString()]!!, 1)
        }
    }

    /**
     * An existing batch gets the order appended, or replaced when an equal order is already a
     * member, and its row is refreshed. A new batch makes this order its representative row.
     */
    fun addToBatch(data: OrderDisplayData, oldData: OrderDisplayData?) {
        val orders = batchMap[data.batchId]
        if (orders != null) {
            if (orders.contains(data)) {
                // The replace branch finds the slot through oldData, so oldData must itself be in
                // this member list.
                val index = orders.indexOf(oldData)
                orders[index] = data
            } else {
                orders.add(data)
            }
            batchMap[data.batchId] = orders
            updateBatchMapAndNotify(data, batchMap)
        } else {
            val newOrders: ArrayList<OrderDisplayData> = arrayListOf()
            // The first order of a new batch is flagged as the batch row and added to orderList
            // and groupMap.
            data.isHasBatchOrders = true
            newOrders.add(data)
            batchMap[data.batchId] = newOrders
            orderList.add(data)
            addAndRefresh(data, false)
            // The rebuild keys batch rows by batchId, so the insert notice uses that key.
            notifyItemRangeInserted(itemPositions[data.batchId]!!, 1)
        }
    }

    /**
     * Replaces batchMap and rebuilds groupMap, orderList and batchIds by replaying unBatchedList
     * in its stored order, then does one rebuild. groupPositions and groupCounter are not reset.
     */
    fun rebuildBatchMap(map: HashMap<String, ArrayList<OrderDisplayData>>) {
        batchMap = map
        groupMap = LinkedHashMap()
        orderList = ArrayList()
        batchIds = ArrayList()

        for (item in unBatchedList) {
            // Non-order items that are real trips are filed directly. Any other non-order item
            // goes through the Room lookup in addOrderAsTrip.
            if (!item.isOrder) {
                if (item is TripOrderData) {
                    orderList.add(item)
                    addToGroupOrList(item, false)
                } else {
                    addOrderAsTrip(item)
                }
            } else {
                addOrderToDisplay(item)
            }
        }
        rebuildDisplayList()
    }

    /**
     * Counts members whose stored copy has orderStatus 1. Example: stored statuses 1, 3 and 1 give
     * 2. The batch must exist in batchMap, or the !! throws.
     */
    fun countPendingBatchOrders(batchId: String): Int {
        var pendingCount = 0
        for (batchOrder in batchMap[batchId]!!) {
            val serverOrder = BaseActivity.getOrderDao().getOrderDisplayData(batchOrder.orderId)
            if (serverOrder != null && serverOrder.orderStatus == 1) {
                pendingCount++
            }
        }
        return pendingCount
    }

    /**
     * The first order seen for a batchId that has a batchMap entry stands for the whole batch.
     * Later orders of that batch are skipped because batchIds already holds the id. Orders whose
     * batchId fails StringUtils.e, or that have no batchMap entry, get a row of their own.
     */
    fun addOrderToDisplay(item: b) {
        val orderDisplayData = item as OrderDisplayData
        if (batchIds.size == 0 || !batchIds.contains(orderDisplayData.batchId)) {
            if (StringUtils.e(orderDisplayData.batchId) && batchMap[orderDisplayData.batchId] != null) {
                batchIds.add(orderDisplayData.batchId)
                orderDisplayData.isHasBatchOrders = true
                orderList.add(orderDisplayData)
                addToGroupOrList(orderDisplayData, false)
            } else {
                orderDisplayData.isHasBatchOrders = false
                orderList.add(orderDisplayData)
                addToGroupOrList(orderDisplayData, false)
            }
        }
    }

    /**
     * A new trip is filed and remembered. A known trip is reloaded from Room, and the stored copy
     * becomes the previous value that the incoming data replaces.
     */
    fun addTripOrder(data: TripOrderData) {
        if (!unBatchedList.contains(data)) {
            synchronized(this) {
                addToUnbatched(data, null)
                unBatchedList.add(data)
            }
        } else {
            val tripOrderData = RoomDb.getInstance().tripOrderDao().get(data.tripId)
            if (tripOrderData != null) {
                // The refresh request is sent before updateTrip swaps the row.
                notifyListenerRefresh()
                updateTrip(tripOrderData, data)
            }
        }
    }

    /**
     * Stores the batch map and refreshes the row of the given order's batch.
     *
     * @param oldData  Order whose batch row is refreshed
     * @param map      Updated batch map
     */
    fun updateBatchMapAndNotify(
        oldData: OrderDisplayData,
        map: HashMap<String, ArrayList<OrderDisplayData>>
    ) {
        batchMap = map
        // Only a batch whose row position is known gets a change notice; the map is stored either
        // way.
        itemPositions[oldData.batchId]?.let { notifyItemChanged(it) }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter this adapter's batches.
     */
    fun getBatchMap(): HashMap<String, ArrayList<OrderDisplayData>> {
        return batchMap
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the current list object, which rebuildDisplayList replaces on the next rebuild.
     */
    fun getDisplayItems(): ArrayList<b> {
        return displayItems
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateOrderFromServer(oldDisplayData: OrderDisplayData, orderId: String) {
        oldOrderDisplay = oldDisplayData
        val orderData = BaseActivity.getOrderDao().getOrderDisplayData(orderId)
        orderData?.let {
            if (unBatchedList.contains(oldOrderDisplay!!)) {
                // The slot in unBatchedList is found by equality with the old copy; the two outer
                // branches differ only in this replacement.
                val index = unBatchedList.indexOf(oldDisplayData)
                unBatchedList[index] = it
                if (StringUtils.e(it.batchId)) {
                    addToBatch(it, oldOrderDisplay!!)
                } else {
                    addToUnbatched(it, oldOrderDisplay!!)
                }
            } else {
                if (StringUtils.e(it.batchId)) {
                    addToBatch(it, oldOrderDisplay!!)
                } else {
                    addToUnbatched(it, oldOrderDisplay!!)
                }
            }
        }
    }

    /**
     * Triggers a full replay of unBatchedList against the new map.
     */
    fun updateBatchMap(hashMap: HashMap<String, ArrayList<OrderDisplayData>>) {
        rebuildBatchMap(hashMap)
    }

    /**
     * Records the previous trip, replaces it in the -1 bucket, then swaps it in unBatchedList and
     * displayItems in place, without a rebuild.
     */
    fun updateTrip(previous: TripOrderData, tripOrderData: TripOrderData) {
        oldTripOrder = previous
        addToGroupOrList(tripOrderData, true)
        replaceTripInLists(tripOrderData, oldTripOrder!!)
    }

    fun replaceTripInLists(tripOrderData: TripOrderData, oldTripOrder: TripOrderData) {
        if (unBatchedList.contains(oldTripOrder)) {
            unBatchedList[unBatchedList.indexOf(oldTripOrder)] = tripOrderData
            // The previous trip's id must still be in itemPositions, or the !! throws.
            displayItems[itemPositions[oldTripOrder.tripId.toString()]!!] = tripOrderData
            notifyItemChanged(itemPositions[oldTripOrder.tripId.toString()]!!)
        }
    }

    /**
     * Acceptance comes from the DAO: any accepted member for a batch, or the order itself
     * otherwise. Pending cards get action buttons, and accepted batches follow updateBatchButtons.
     */
    fun updateAcceptState(holder: OrderViewHolder, orderData: OrderDisplayData): Boolean {
        val isAccepted: Boolean =
            if (orderData.isHasBatchOrders) hasAcceptedBatchOrder(orderData) else isOrderAccepted(orderData.orderId)

        if (!isAccepted) {
            showPendingActionButtons(holder, orderData)
        } else {
            if (orderData.isHasBatchOrders) {
                updateBatchButtons(holder, orderData)
            } else if (!orderData.isOrderPickedUp || !orderData.isOrderDelivered
                ) {
                hideActionButtons(holder)
            }
        }
        return isAccepted
    }

    /**
     * Returns true on the first member whose stored copy is accepted; members with no stored copy
     * count as not accepted.
     */
    fun hasAcceptedBatchOrder(orderData: OrderDisplayData): Boolean {
        for (batchOrder in batchMap[orderData.batchId]!!) {
            val originalOrder = BaseActivity.getOrderDao().getOrderDisplayData(batchOrder.orderId)
            if (originalOrder?.isOrderAccepted == true) {
                return true
            }
        }
        return false
    }

    fun updateBatchButtons(holder: OrderViewHolder, orderData: OrderDisplayData) {
        var pickedCount = 0
        var acceptedCount = 0

        // The when checks isOrderPickedUp first, so a member that is both picked up and delivered
        // counts only once, as picked.
        batchMap[orderData.batchId]?.forEach { batchOrder ->
            when {
                batchOrder.isOrderPickedUp -> pickedCount++
                batchOrder.isOrderDelivered -> acceptedCount++
            }
        }

        // Example: members [picked, neither] give pickedCount 1, so b_3 is hidden; with no picked
        // or delivered member, b_3 is shown. d is hidden in every case.
        if (acceptedCount > 0 || pickedCount > 0) {
            holder.binding.b_3.visibility = View.GONE
        } else {
            holder.binding.b_3.visibility = View.VISIBLE
        }
        holder.binding.d.visibility = View.GONE
    }

    fun hideActionButtons(holder: OrderViewHolder) {
        holder.binding.b_3.visibility = View.GONE
        holder.binding.d.visibility = View.GONE
    }

    // Accept stays hidden for a batch without pending orders; reject follows the order's permission
    fun showPendingActionButtons(holder: OrderViewHolder, orderData: OrderDisplayData) {
        // Example: a batch with no stored member at status 1 hides b_3. A single order always
        // shows b_3 because the rule needs isHasBatchOrders.
        val pendingCount = if (orderData.isHasBatchOrders) countPendingBatchOrders(orderData.batchId) else 0
        holder.binding.b_3.visibility =
            if (pendingCount <= 0 && orderData.isHasBatchOrders) View.GONE else View.VISIBLE
        holder.binding.d.visibility =
            if (!orderData.isAllowedOrderRejection) View.GONE else View.VISIBLE
    }

    /**
     * An order with no stored record reads as not accepted.
     */
    fun isOrderAccepted(orderId: String): Boolean {
        val originalOrder = BaseActivity.getOrderDao().getOrderDisplayData(orderId)
        return originalOrder?.isOrderAccepted == true
    }

    /**
     * Order of calls matters. bindSellerInfo may hide J, h_3, r and k0, then bindDropLocation sets
     * them again from status. bindDeliveryInstruction's K can be hidden by bindDropLocation, and
     * bindActionButtons in bindOrderItem later makes J, h_3 and K invisible.
     */
    fun bindOrderCard(holder: OrderListAdapter.OrderViewHolder, data: OrderDisplayData) {
        val binding: Q2 = holder.binding

        bindTimer(binding, holder, data)

        bindSellerInfo(binding, data)
        binding.H.setText(data.orderAmountForDisplay)
        binding.Y.setText(data.orderTimeForDisplay)
        // a0 and v belong to the trip group-pickup toggle and are always hidden on order cards.
        binding.a0.visibility = View.GONE
        binding.v.visibility = View.GONE

        bindPendingState(binding)
        bindBackToHome(binding, data)
        bindClubbedTag(binding, data)
        bindEarnings(binding, data)
        bindMgPoints(binding, data)
        bindAcceptRejectState(binding, data)
        bindDeliveryInstruction(data, holder)
        bindDropLocation(binding, data)
        bindBatchHeader(binding, data, holder)
        bindClientLogo(binding, data)
        bindDistances(binding, data)
        bindDropCluster(binding, data)
    }

    fun bindTripCard(holder: OrderViewHolder, data: TripOrderData) {
        // An accept flag takes precedence over a reject flag, and either one replaces the
        // status-driven buttons.
        if (data.isAcceptClicked) {
            showAcceptedState(holder)
        } else if (data.isRejectClicked) {
            showRejectedState(holder)
        } else {
            bindTripStatusButtons(holder, data)
        }
        val binding = holder.binding
        // Labels and order-only views are reset because a recycled holder may last have shown an
        // order.
        binding.b_3.setText(getStringRes(n.m))
        binding.d.setText(getStringRes(n.Si))

        bindTripSeller(binding, data)

        binding.R.visibility = View.GONE
        binding.I.visibility = View.GONE

        binding.d0.text = data.tripId.toString()

        bindTripEarnings(binding, data)
        bindTripMgPoints(binding, data)
        bindTripClientLogo(binding, data)

        bindTripOrders(data, holder)
        // Trip cards have no countdown, so any timer left from an order bound to this holder is
        // stopped and hidden.
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        hideTimer(binding)
    }

    fun bindSellerInfo(binding: Q2, orderData: OrderDisplayData) {
        binding.D.text = orderData.sellerDetails.sellerName
        binding.C.text = orderData.sellerDetails.sellerAddress
        // The customer rows show only when customerAddress passes isNotNullOrNullString, and
        // bindDropLocation may show them again afterwards.
        if ((orderData.customerDetails.customerAddress.isNotNullOrNullString())) {
            binding.J.text = orderData.customerDetails.customerSubLocality
            binding.h_3.text = orderData.customerDetails.customerAddress
        } else {
            binding.J.visibility = View.GONE
            binding.h_3.visibility = View.GONE
            binding.r.visibility = View.GONE
            binding.k0.visibility = View.GONE
        }
    }

    fun bindTimer(binding: Q2, holder: OrderViewHolder, orderData: OrderDisplayData) {
        // The previous timer is stopped first so a recycled holder never runs two timers.
        if (holder.countDownTimer != null) {
            holder.countDownTimer!!.cancel()
            holder.countDownTimer = null
        }

        if (!orderData.isOrderAccepted && orderData.orderExpiryTime.isNotNullOrNullString()) {
            val currentTimeMillis = System.currentTimeMillis()
            // orderExpiryTime is in seconds and must parse as a long. Example: expiry "100" with
            // the clock at 40000 ms leaves 60000 ms.
            val expiryTimeMillis = orderData.orderExpiryTime.toLong() * 1000
            val remainingTimeMillis = expiryTimeMillis - currentTimeMillis
            // The timer views and display event appear even when the time has already run out.
            showTimer(binding, remainingTimeMillis, orderData.orderId)

            // An expired order gets a finished label, a zero count and an empty progress bar, all
            // in colour d.F, and no countdown starts.
            if (remainingTimeMillis <= 0) {
                com.microsoft.clarity.ri.b.B(
                    "BIKE_TAXI_TIMER_ALREADY_FINISHED",
                    "order_id",
                    orderData.orderId
                )

                binding.F.text = getStringRes(n.de)
                binding.E.setProgress(0)
                binding.f0.setText("0")
                binding.F.setTextColor(getAppColor(d.F))
                binding.f0.setTextColor(getAppColor(d.F))
            } else {
                // The countdown receives the adapter and holder, so it can update this row while
                // it runs.
                holder.countDownTimer =
                    OrderCountdownTimer(
                        remainingTimeMillis,
                        expiryTimeMillis,
                        currentTimeMillis,
                        binding,
                        orderData,
                        this,
                        holder
                    )
                        .start()
            }
        } else {
            hideTimer(binding)
        }
    }

    fun bindClubbedTag(binding: Q2, orderData: OrderDisplayData) {
        if (orderData.isClubbedOrder) {
            binding.Q.visibility = View.VISIBLE
        } else {
            binding.Q.visibility = View.GONE
        }
    }

    fun bindClientLogo(binding: Q2, orderData: OrderDisplayData) {
        // The logo is loaded with Glide only when clientLogo is non-empty; otherwise the view is
        // hidden.
        if (orderData.clientLogo != null && orderData.clientLogo.length > 0) {
            binding.m.visibility = View.VISIBLE
            Glide.with(context).load(orderData.clientLogo)
                .into(binding.m)
        } else {
            binding.m.visibility = View.GONE
        }
    }

    fun bindTripClientLogo(binding: Q2, tripOrderData: TripOrderData) {
        if (tripOrderData.clientLogo != null && tripOrderData.clientLogo!!.length > 0) {
            binding.m.visibility = View.VISIBLE
            Glide.with(context).load(tripOrderData.clientLogo)
                .into(binding.m)
        } else {
            binding.m.visibility = View.GONE
        }
    }

    fun bindDeliveryInstruction(orderData: OrderDisplayData, holder: OrderViewHolder) {
        // deliveryInstStr is parsed as JSON into DeliveryInstruction; malformed JSON makes Gson
        // throw.
        if (StringUtils.i(orderData.deliveryInstStr)) {
            val deliveryInstruction = GsonInstrumentation.fromJson(com.google.gson.Gson(), orderData.deliveryInstStr,
                OrderDisplayData.DeliveryInstruction::class.java)
            // K shows only when the parsed text passes StringUtils.i. bindDropLocation may hide it
            // again when status is 3 or lower.
            if (deliveryInstruction != null && StringUtils.i(deliveryInstruction.deliveryText)) {
                holder.binding.K.visibility = View.VISIBLE
                holder.binding.K.text = deliveryInstruction.deliveryText
            } else {
                holder.binding.K.visibility = View.GONE
            }
        } else {
            holder.binding.K.visibility = View.GONE
        }

    }

    /**
     * Shows or hides the drop location rows.
     *
     * @param binding   The ViewBinding for the order layout.
     * @param orderData The data containing dropLocation information.
     */
    fun bindDropLocation(binding: Q2, orderData: OrderDisplayData) {
        // orderStatus must not be null. Example: status 4 shows the drop rows; status 2 shows them
        // only when isShowDropLocationDisplay is set, and otherwise hides K as well.
        if (orderData.orderStatus!! > 3 || orderData.isShowDropLocationDisplay) {
            binding.J.visibility = View.VISIBLE
            binding.h_3.visibility = View.VISIBLE
            binding.r.visibility = View.VISIBLE
            binding.k0.visibility = View.VISIBLE
        } else {
            binding.K.visibility = View.GONE
            binding.J.visibility = View.GONE
            binding.h_3.visibility = View.GONE
            binding.r.visibility = View.GONE
            binding.k0.visibility = View.GONE
        }
    }

    fun bindDropCluster(binding: Q2, orderData: OrderDisplayData) {
        // The drop cluster is the complement of bindDropLocation: it shows only when the drop rows
        // are hidden and a cluster name is present.
        if (orderData.dropClusterName.isNotNullOrNullString() && orderData.orderStatus!! <= 3 && !orderData.isShowDropLocationDisplay) {
            binding.M.text = orderData.dropClusterName
            binding.L.visibility = View.VISIBLE
            binding.M.visibility = View.VISIBLE
        } else {
            binding.L.visibility = View.GONE
            binding.M.visibility = View.GONE
        }
    }

    /**
     * With MG data the total shows in S and the refresh views u and U are hidden. Without it, U
     * shows placeholder n.H2 and S turns INVISIBLE, so its space in the layout is kept.
     */
    fun bindMgPoints(binding: Q2, orderData: OrderDisplayData) {
        if (orderData.mgPointsData != null) {
            binding.T.visibility = View.VISIBLE
            binding.S.visibility = View.VISIBLE
            // o follows the clubbed flag, matching what bindEarnings does with n.
            binding.S.setText(orderData.mgPointsData.totalMGPoints.toString())
            binding.t.visibility = View.VISIBLE
            binding.g_3.visibility = View.VISIBLE
            binding.u.visibility = View.GONE
            binding.U.visibility = View.GONE
            if (orderData.isClubbedOrder) {
                binding.o.visibility = View.VISIBLE
            } else {
                binding.o.visibility = View.GONE
            }
        } else {
            binding.T.visibility = View.VISIBLE
            binding.S.visibility = View.INVISIBLE
            binding.t.visibility = View.VISIBLE
            binding.g_3.visibility = View.VISIBLE
            binding.u.visibility = View.VISIBLE
            binding.U.visibility = View.VISIBLE
            binding.U.text = getStringRes(n.H2)
            binding.o.visibility = View.INVISIBLE
        }
    }

    fun bindEarnings(binding: Q2, orderData: OrderDisplayData) {
        // The same null-or-0.0 test as showOrderEarnings, so a card showing the placeholder here
        // enters refresh mode when tapped.
        if (isNotNull(orderData.totalEarnings) && !orderData.totalEarnings.equals(0.0)) {
            binding.N.visibility = View.VISIBLE
            // Example: total 120.0 is shown as "₹120.0".
            binding.N.text = "\u20b9" + orderData.totalEarnings.toString()
            if (orderData.isClubbedOrder) {
                binding.n.visibility = View.VISIBLE
            } else {
                binding.n.visibility = View.GONE
            }
            binding.q.visibility = View.GONE
            binding.P.visibility = View.GONE
        } else {
            binding.N.visibility = View.INVISIBLE
            binding.n.visibility = View.INVISIBLE
            binding.q.visibility = View.VISIBLE
            binding.P.visibility = View.VISIBLE
            binding.P.text = getStringRes(n.H2)
        }
    }

    fun bindPendingState(binding: Q2) {
        binding.R.visibility = View.GONE
        binding.b_3.setText(getStringRes(n.i))
    }

    /**
     * Every bind of a trip with isAcceptClicked set also sends a refresh request.
     */
    fun showAcceptedState(holder: OrderViewHolder) {
        val binding = holder.binding

        binding.c.visibility = View.VISIBLE
        binding.b_3.visibility = View.VISIBLE
        binding.b_3.setEnabled(false)
        binding.d.setEnabled(false)
        notifyListenerRefresh()
    }

    /**
     * Shows the rejected marker e with both buttons visible but disabled, and also sends a refresh
     * request on each bind.
     */
    fun showRejectedState(holder: OrderViewHolder) {
        val binding = holder.binding

        binding.e.visibility = View.VISIBLE
        binding.d.visibility = View.VISIBLE
        binding.b_3.visibility = View.VISIBLE
        binding.d.setEnabled(false)
        binding.b_3.setEnabled(false)
        notifyListenerRefresh()
    }

    fun showTimer(binding: Q2, remainingTimeMillis: Long, orderId: String) {
        // Logged on every bind that shows a timer; time_remaining can be zero or negative.
        val extra = HashMap<String?, Any?>()
        extra.put("order_id", orderId)
        extra.put("time_remaining", remainingTimeMillis.toString())
        com.microsoft.clarity.ri.b.F("BIKE_TAXI_TIMER_DISPLAYED", extra)


        binding.F.visibility = View.VISIBLE
        binding.f0.visibility = View.VISIBLE
        binding.E.visibility = View.VISIBLE
        binding.m0.visibility = View.VISIBLE
    }

    fun hideTimer(binding: Q2) {
        binding.F.visibility = View.GONE
        binding.f0.visibility = View.GONE
        binding.E.visibility = View.GONE
        binding.m0.visibility = View.GONE
    }


    /**
     * Distances below zero count as missing. Example: total 5.5 and pickup 1.5 show a drop leg of
     * 4.0 and a pickup of 1.5.
     */
    fun bindDistances(binding: Q2, orderData: OrderDisplayData) {
        if (isNotNull(orderData.distanceDetails)) {
            val drop: Double = orderData.distanceDetails.totalOrderDistance
            val pickup: Double = orderData.distanceDetails.pickupDistance
            val isValidDrop = drop >= 0
            val isValidPickup: Boolean = pickup >= 0

            if (isValidDrop && isValidPickup) {
                binding.h0.text = buildDistanceText(drop - pickup)
                binding.h0.visibility = View.VISIBLE
                binding.g0.text = getStringRes(n.l4)
                binding.g0.visibility = View.VISIBLE
            }  else {
                binding.g0.visibility = View.GONE
                binding.h0.visibility = View.GONE
            }

            if (isValidPickup) {
                binding.c0.text = buildDistanceText(pickup)
                binding.c0.visibility = View.VISIBLE
                binding.b0.visibility = View.VISIBLE
            } else {
                binding.b0.visibility = View.GONE
                binding.c0.visibility = View.GONE
            }

            // The p view shows if either distance is valid.
            if (isValidDrop || isValidPickup) {
                binding.p.visibility = View.VISIBLE
            } else {
                binding.p.visibility = View.GONE
            }
        } else {
            binding.p.visibility = View.GONE
            binding.g0.visibility = View.GONE
            binding.h0.visibility = View.GONE
            binding.b0.visibility = View.GONE
            binding.c0.visibility = View.GONE
        }
    }

    private fun buildDistanceText(distance: Double): SpannableStringBuilder {
        // Only a distance above 1 gets "kms"; exactly 1 and 0.8 both get "km". The number is
        // formatted by CommonUtils.z.
        val distanceStr =
            CommonUtils.z(distance)
                .toString() + (if ((distance > 1)) " kms" else " km")
        val ssb = SpannableStringBuilder()
        ssb.append(distanceStr)
        return ssb
    }

    fun bindBackToHome(binding: Q2, orderData: OrderDisplayData) {
        if (orderData.isBackToHome) {
            binding.I.visibility = View.VISIBLE
        } else {
            binding.I.visibility = View.GONE
        }
    }

    fun bindAcceptRejectState(binding: Q2, orderData: OrderDisplayData) {
        // An accept flag wins over a reject flag. Either one disables both controls, and with
        // neither set both are enabled again.
        if (orderData.isAcceptClicked) {
            binding.c.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            binding.b_3.setEnabled(false)
            binding.d.setEnabled(false)
        } else if (orderData.isRejectClicked) {
            binding.e.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
            binding.b_3.setEnabled(false)
            binding.d.setEnabled(false)
        } else {
            binding.c.visibility = View.GONE
            binding.e.visibility = View.GONE
            binding.b_3.setEnabled(true)
            binding.d.setEnabled(true)
        }
    }

    fun bindBatchHeader(binding: Q2, orderData: OrderDisplayData, holder: OrderViewHolder) {
        // A batch row lists its batchMap members in the nested list B. Clicks go to B, not the
        // root, and d0 shows the batchId.
        if (orderData.isHasBatchOrders) {
            binding.d0.text = orderData.batchId
            binding.B.visibility = View.VISIBLE
            holder.nestedAdapter?.updateOrders((batchMap[orderData.batchId]))
            binding.B.setClickable(true)
            binding.root.setClickable(false)
            binding.e0.text = getStringRes(n.Wb)
        } else {
            binding.d0.text = orderData.orderId
            binding.B.setClickable(false)
            binding.B.visibility = View.GONE
            binding.root.setClickable(true)
            binding.e0.text = getStringRes(n.lc)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindTripItem(holder: OrderViewHolder, tripOrderData: TripOrderData, position: Int) {
        bindTripCard(holder, tripOrderData)
        if (!tripOrderData.isAccepted() && tripOrderData.tripStatus == 1) {
            val extra = HashMap<String?, Any?>()
            extra.put("order_id", tripOrderData.tripId)
            extra.put("order_type", "trip")
            com.microsoft.clarity.ri.b.F(
                "HL_ORDER_CARD_SHOWN",
                extra
            )
        }
        if (tripOrderData.isGroupPickup) {
            if (tripOrderData.isPicked) {
                // Trip picked: hide the pickup/drop toggle and show the real orders
                holder.nestedAdapter?.updateOrders(tripOrderData.orderList)
                holder.binding.a0.visibility = View.GONE
                holder.binding.v.visibility = View.GONE
                holder.binding.i0.visibility = View.GONE
                holder.binding.root.setClickable(false)
                holder.binding.B.setClickable(true)
                holder.binding.j0.visibility = View.GONE
            } else {
                // Trip not picked yet: show the pickup/drop toggle
                holder.binding.a0.visibility = View.VISIBLE
                holder.binding.v.visibility = View.VISIBLE;
                holder.nestedAdapter?.updateOrders(tripOrderData.displayOrderList)
                // An unpicked group-pickup card is tappable as a whole only from trip status 2
                // upward.
                holder.binding.root.setClickable(tripOrderData.tripStatus >= 2)
                holder.binding.B.setClickable(true);
            }
        } else {
            // Not a group pickup: show the real orders only
            holder.binding.a0.visibility = View.GONE
            holder.binding.v.visibility = View.GONE
            holder.nestedAdapter?.updateOrders(tripOrderData.orderList)
            holder.binding.root.setClickable(false)
            holder.binding.B.setClickable(true)
        }

        // Trips always show the nested list and hide the order-only amount, time and G rows.
        holder.binding.B.visibility = View.VISIBLE
        holder.binding.G.visibility = View.GONE
        holder.binding.H.visibility = View.GONE
        holder.binding.Y.visibility = View.GONE
        holder.binding.e0.setText(getStringRes(n.ek))
        // tripDistance is formatted into string n.ck and rendered as HTML in legacy mode; only g0
        // and l0 stay visible.
        if (tripOrderData.tripDistance != null) {
            val message =
                context.getString(n.ck, tripOrderData.tripDistance)
            val spanned = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.binding.g0.setText(spanned)
            holder.binding.l0.visibility = View.VISIBLE
            holder.binding.g0.visibility = View.VISIBLE
            holder.binding.h0.visibility = View.GONE
            holder.binding.b0.visibility = View.GONE
            holder.binding.c0.visibility = View.GONE
        } else {
            holder.binding.l0.visibility = View.GONE
            holder.binding.g0.visibility = View.GONE
            holder.binding.h0.visibility = View.GONE
            holder.binding.b0.visibility = View.GONE
            holder.binding.c0.visibility = View.GONE
        }
        // Must be set on every bind. applyEvdezoIndex reads this lateinit field on attach, and
        // reading it before any assignment throws.
        holder.evdezoIndex = position.toString()
    }

    fun bindOrderItem(holder: OrderViewHolder, orderData: OrderDisplayData, position: Int) {
        bindOrderCard(holder, orderData)

        // The accepted flag returned here drives both the card-shown event and the visibility
        // check below.
        val isAccepted = updateAcceptState(holder, orderData)

        // Fire viewed event only for pending orders that are not accepted
        if (!isAccepted && orderData.orderStatus == 1) {
            val extra = HashMap<String?, Any?>()
            extra.put("order_id", orderData.orderId)
            extra.put("order_type", "order")
            com.microsoft.clarity.ri.b.F(
                "HL_ORDER_CARD_SHOWN",
                extra
            )
        }

        val hasBatchOrders = orderData.isHasBatchOrders
        // collectVisibleOrders sets hasActionableOrders, which must be read right after it, before
        // another row is bound.
        val visibleOrders = collectVisibleOrders(orderData, isAccepted, hasBatchOrders)

        if (hasActionableOrders) {
            bindActionButtons(holder, orderData, visibleOrders, hasBatchOrders)
        } else {
            holder.binding.k.visibility = View.GONE
            // Without actionable orders the strip k is hidden, and the nested list still receives
            // the list, which may be empty.
            holder.nestedAdapter?.setSelectedOrders((visibleOrders))
        }

        holder.evdezoIndex = position.toString()
    }

    /**
     * Binds the trip earnings to the card.
     *
     * @param binding   The ViewBinding for the order layout.
     * @param orderData The trip data containing the earnings.
     */
    fun bindTripEarnings(binding: Q2, orderData: TripOrderData) {
        // Only a null total triggers the placeholder here, so a trip with 0.0 earnings shows
        // "0.0", with no rupee sign.
        if (isNotNull(orderData.tripEarnings)) {
            binding.N.visibility = View.VISIBLE
            binding.N.text = orderData.tripEarnings.toString()
            binding.q.visibility = View.GONE
            binding.P.visibility = View.GONE
            binding.n.visibility = View.GONE
        } else {
            binding.N.visibility = View.INVISIBLE
            binding.q.visibility = View.VISIBLE
            binding.P.visibility = View.VISIBLE
            binding.P.text = getStringRes(n.H2)
            binding.n.visibility = View.INVISIBLE
        }
    }

    fun bindTripMgPoints(binding: Q2, orderData: TripOrderData) {
        // The total is reached through a safe call, so a missing MG object and a missing total
        // both lead to the placeholder layout.
        if (isNotNull(orderData.tripMGPointsData?.totalMGPoints)) {
            binding.T.visibility = View.VISIBLE
            binding.S.visibility = View.VISIBLE
            binding.S.text = orderData.tripMGPointsData!!.totalMGPoints.toString()
            binding.t.visibility = View.VISIBLE;
            binding.g_3.visibility = View.VISIBLE
            binding.o.visibility = View.GONE;
            binding.u.visibility = View.GONE;
            binding.U.visibility = View.GONE
        } else {
            binding.T.visibility = View.VISIBLE
            binding.S.visibility = View.INVISIBLE
            binding.t.visibility = View.VISIBLE;
            binding.g_3.visibility = View.VISIBLE
            binding.o.visibility = View.INVISIBLE
            binding.u.visibility = View.VISIBLE;
            binding.U.visibility = View.VISIBLE
            binding.U.text = getStringRes(n.H2)
        }
    }

    fun bindTripStatusButtons(holder: OrderViewHolder, tripOrderData: TripOrderData) {
        val binding = holder.binding

        binding.c.visibility = View.GONE
        binding.e.visibility = View.GONE

        binding.d.setEnabled(true)
        binding.b_3.setEnabled(true)

        // Accept shows only at trip status 1, and reject also needs tripRejectAllowed; any other
        // status hides both.
        if (tripOrderData.tripStatus == 1) {
            binding.b_3.visibility = View.VISIBLE
            if (tripOrderData.tripRejectAllowed) {
                binding.d.visibility = View.VISIBLE
            } else {
                binding.d.visibility = View.GONE
            }
        } else {
            binding.b_3.visibility = View.GONE
            binding.d.visibility = View.GONE
        }

    }

    /**
     * Binds the seller information of a trip and hides the order-only rows.
     *
     * @param binding  The ViewBinding for the trip layout.
     * @param orderData  The trip data containing seller information.
     */
    fun bindTripSeller(
        binding: Q2,
        orderData: TripOrderData
    ) {
        // A trip must carry seller data, or these !! throw.
        binding.D.text = orderData.seller!!.sellerName
        binding.C.text = orderData.seller!!.sellerAddress

        binding.J.visibility = View.GONE
        binding.h_3.visibility = View.GONE
        binding.r.visibility = View.GONE
        binding.k0.visibility = View.GONE
        binding.K.visibility = View.GONE
        binding.L.visibility = View.GONE
        binding.M.visibility = View.GONE
    }

    fun bindTripOrders(orderData: TripOrderData, holder: OrderViewHolder) {
        // A trip flagged isMod gets the action strip with itself as the item, so its tripStatus
        // picks the message.
        if (orderData.isMod) {
            holder.binding.k.visibility = View.VISIBLE
            bindActionButtons(holder, orderData, null, false)
        } else {
            val modOrders = ArrayList<OrderDisplayData>()
            // Otherwise only modded orders are marked selected in the nested list; orderList must
            // not be null.
            for (order in orderData.orderList!!) {
                if (order.isModded) {
                    modOrders.add(order)
                }
            }
            holder.nestedAdapter?.setSelectedOrders((modOrders))
            holder.binding.k.visibility = View.GONE
        }
    }

    fun collectVisibleOrders(orderData: OrderDisplayData, isAccepted: Boolean, hasBatchOrders: Boolean): ArrayList<OrderDisplayData> {
        val visibleOrders = ArrayList<OrderDisplayData>()
        // The shared flag is reset per call, so it reflects only the orders checked in this call.
        hasActionableOrders = false

        if (hasBatchOrders) {
            batchMap[orderData.batchId]?.forEach { order ->
                if (isOrderVisible(order, isAccepted)) {
                    hasActionableOrders = true
                    val originalOrder =
                        BaseActivity.getOrderDao().getOrderDisplayData(order.orderId)
                    // isOrderVisible returns false when the DAO has no record, so a true result
                    // means the lookup below finds one.
                    visibleOrders.add(originalOrder!!)
                }
            }
        } else {
            if (isOrderVisible(orderData, isAccepted)) {
                hasActionableOrders = true
                val originalOrder =
                    BaseActivity.getOrderDao().getOrderDisplayData(orderData.orderId)
                visibleOrders.add(originalOrder!!)
            }
        }
        return visibleOrders
    }

    fun isOrderVisible(originalOrder: OrderDisplayData, isAccepted: Boolean): Boolean {
        // Checks the stored copy. Example: stored status 5 is visible, and so is status 1 when the
        // card is accepted and not a reallocation.
        val serverOrderData = BaseActivity.getOrderDao().getOrderDisplayData(originalOrder.orderId) ?: return false

        val orderStatus = serverOrderData.orderStatus
        val hasPickUp = listOf(
            4000, 9, 400, 5, 302, 6
        )
            .contains(orderStatus)
        val hasAccepted = isAccepted
                && orderStatus == 1
                && !originalOrder.isOrderReallocation
        return serverOrderData.isModded || hasPickUp || hasAccepted
    }

    fun bindActionButtons(
        holder: OrderViewHolder,
        item: b,
        orders: ArrayList<OrderDisplayData>?,
        isBatched: Boolean
    ) {
        // Batch rows only hand the visible members to the nested list; the strip stays as it was.
        if (isBatched) {
            if (orders != null) {
                holder.nestedAdapter?.setSelectedOrders((orders))
            }
            return
        }

        val orderData: OrderDisplayData? =
            if (orders != null) orders[0] else null

        val isOrderStatus = orderData != null
        val statusToCheck: Int =
            if (orderData != null) orderData.orderStatus else (item as TripOrderData).tripStatus

        holder.binding.i.visibility = View.GONE
        holder.binding.j.visibility = View.GONE

        // The status is captured when the row is bound, so a click reports that status, not a
        // later one.
        val clickListener = View.OnClickListener { v -> onPrimaryActionClick(this, item, statusToCheck, v) }
        val clickListener1 =
            View.OnClickListener { onSecondaryActionClick(this, item, it) }

        // getStatusMessageRes colours y and shows either i or j. Both were hidden just above, so
        // only the chosen one appears.
        val statusMessage = getStatusMessageRes(isOrderStatus, statusToCheck, holder, 0)

        // The text is three resource strings and the status message joined by spaces, rendered as
        // HTML.
        val finalMessage =
            getStringRes(n.dj) + " " + (if (isOrderStatus) getStringRes(n.Ub) else getStringRes(
                n.ak
            )) + " " + StringUtils.c(statusMessage)

        holder.binding.k.setOnClickListener(null)
        holder.binding.k.visibility = View.VISIBLE
        holder.binding.i.setOnClickListener(clickListener)
        holder.binding.j.setOnClickListener(clickListener1)

        if (item.isOrder) {
            val orderItem = item as OrderDisplayData
            // A server message is shown as-is unless it is blank or contains "null" in any letter
            // case; then the built text is used.
            if (StringUtils.i(orderItem.orderAppMessage)) {
                if (!(orderItem.orderAppMessage.lowercase(Locale.getDefault()))
                        .contains("null")
                ) {
                    holder.binding.X.text =
                        orderItem.orderAppMessage
                } else {
                    holder.binding.X.text =
                        Html.fromHtml(finalMessage)
                }
            } else {
                holder.binding.X.text =
                    Html.fromHtml(finalMessage)
            }
        } else {
            holder.binding.X.text =
                Html.fromHtml(finalMessage)
        }
        // Made INVISIBLE, not GONE, so the action strip does not shift the card's layout.
        holder.binding.J.visibility = View.INVISIBLE
        holder.binding.h_3.visibility = View.INVISIBLE
        holder.binding.K.visibility = View.INVISIBLE

        // The strip header shows the order id and formatted order time for orders, or the trip id
        // and trip order time for trips.
        if (item is OrderDisplayData) {
            holder.binding.V.text = StringUtils.c(n.lc)
            holder.binding.W.text = item.orderId
            holder.binding.Z.text =
                com.microsoft.clarity.Zn.DateTimeUtils.F(item.orderTimeForDisplay)
        } else {
            holder.binding.V.text = StringUtils.c(n.fk)
            holder.binding.W.text =
                (item as TripOrderData).tripId.toString()
            holder.binding.Z.text =
                com.microsoft.clarity.Zn.DateTimeUtils.F(item.orderTime)
        }
    }

    private fun onPrimaryActionClick(adapter: OrderListAdapter, item: b, status: Int, view: View) {
        listener.onStatusAction(item, status)
    }

    private fun onSecondaryActionClick(adapter: OrderListAdapter, item: b, it: View) {
        listener.onItemDismissed(item)
    }

    fun shouldMarkSellerArrival(orderData: OrderDisplayData): Boolean {
        // Example: arrival disabled, radius 150 and auto-mark enabled gives true; auto-mark
        // disabled always gives false.
        return (orderData.isArrivalEnabled || orderData.pickupGeofenceRadius > 0)
                && orderData.isSellerAutoArrivalMarkEnabled
    }

    fun markSellerArrival(orderData: OrderDisplayData) {
        // An order already marked automatically is skipped.
        if (orderData.isWasSellerArrivalAutoMarked) {
            return
        }

        val lat = orderData.sellerDetails.sellerLatitude
        val lng = orderData.sellerDetails.sellerLongitude

        if (hasValidCoordinates(lat, lng) && shouldMarkSellerArrival(orderData)) {
            // Registers the pickup geofence at the seller's coordinates. The radius falls back to
            // 200 when pickupGeofenceRadius is 0 or below, for example 0 gives 200.
            OrderGeofences.a_4.d(
                context,
                true,
                false,
                orderData.orderId,
                0,
                lat!!.toDouble(),
                lng!!.toDouble(),
                if ((orderData.pickupGeofenceRadius > 0)) orderData.pickupGeofenceRadius else 200
            )
        }
    }

    fun markArrivalForTrip(tripOrderData: TripOrderData) {
        // Marks each order of the trip, or the trip id itself when the trip has no orders,
        // skipping trips already marked.
        if (tripOrderData.isArrivalAutoMarked()) {
            return
        }

        if (isNotEmpty(tripOrderData.orderList)) {
            val orders = tripOrderData.orderList
            if (orders != null) {
                for (orderData in orders) {
                    markTripSellerArrival(orderData.orderId, tripOrderData)
                }
            }
        } else {
            markTripSellerArrival(tripOrderData.tripId.toString(), tripOrderData)
        }
    }

    fun markTripSellerArrival(orderId: String, tripOrderData: TripOrderData) {
        val seller = tripOrderData.seller

        val lat = seller?.sellerLatitude
        val lng = if (seller != null) seller.sellerLongitude else null

        // Needs seller coordinates and sellerAutoArrivalMarkEnabled, with the same 200 fallback
        // radius as the order path.
        if (hasValidCoordinates(lat, lng) && tripOrderData.sellerAutoArrivalMarkEnabled) {
            OrderGeofences.a_4.d(
                context,
                false,
                true,
                orderId,
                tripOrderData.tripId,
                lat!!.toDouble(),
                lng!!.toDouble(),
                if ((tripOrderData.pickupGeofenceRadius > 0)) tripOrderData.pickupGeofenceRadius else 200
            )
        }
    }

    fun hasValidCoordinates(lat: String?, lng: String?): Boolean {
        // Both coordinates must pass isNotNullOrNullString; the strings are not parsed here.
        return lat.isNotNullOrNullString() && lng.isNotNullOrNullString()
    }

    /**
     * getStatusMessageRes passes isOrderStatus as accepted, so in that use "accepted" means the
     * status belongs to an order.
     */
    fun isStatus3Accepted(accepted: Boolean, status: Int): Boolean {
        return accepted && status == 3
    }

    /**
     * With isOrderStatus passed as the first argument, this matches a trip at status 2.
     */
    fun isStatus2Rejected(accepted: Boolean, status: Int): Boolean {
        return !accepted && status == 2
    }

    fun isStatus4Accepted(accepted: Boolean, status: Int): Boolean {
        return accepted && status == 4
    }

    /**
     * Matches a trip at status 5 when called with isOrderStatus.
     */
    fun isStatus5Rejected(accepted: Boolean, status: Int): Boolean {
        return !accepted && status == 5
    }

    fun isStatus302Accepted(accepted: Boolean, status: Int): Boolean {
        return accepted && status == 302
    }

    fun isStatus400Accepted(accepted: Boolean, status: Int): Boolean {
        return accepted && status == 400
    }

    // Colours the status strip, shows the matching action and returns the message for the status
    fun getStatusMessageRes(isOrderStatus: Boolean, statusToCheck: Int, holder: OrderViewHolder, status: Int): Int {
        // Checks run top to bottom and the first match wins. Example: order status 6 falls to the
        // plain status-6 branch, while trip status 6 stops earlier at n.rc.
        var messageId: Int
        if (isStatus3Accepted(isOrderStatus, statusToCheck) || isStatus2Rejected(isOrderStatus, statusToCheck)
        ) {
            // The first three branches use colour S1 and reveal i, which runs onStatusAction; the
            // rest use V1 and reveal j, which runs onItemDismissed.
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.S1))
            holder.binding.i.visibility = View.VISIBLE
            messageId = n.pc
        } else if (isStatus4Accepted(isOrderStatus, statusToCheck) || isStatus5Rejected(isOrderStatus, statusToCheck)
        ) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.S1))
            holder.binding.i.visibility = View.VISIBLE
            messageId = n.sc
        } else if (!isOrderStatus && statusToCheck == 3) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.S1))
            holder.binding.i.visibility = View.VISIBLE
            messageId = n.gk
        } else if (isOrderStatus && statusToCheck == 5) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.uc
        } else if (!isOrderStatus && statusToCheck == 6) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.rc
        } else if (isStatus302Accepted(isOrderStatus, statusToCheck) || !isOrderStatus && statusToCheck == 302) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.wc
        } else if (statusToCheck == 503) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.Dc
        } else if (statusToCheck == 404) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.yc
        } else if (isStatus400Accepted(isOrderStatus, statusToCheck) || !isOrderStatus && statusToCheck == 400) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE

            messageId = n.Bc
        } else if (statusToCheck == 6) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE
            messageId = n.Dc
        } else if (isOrderStatus && statusToCheck == 4000) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE

            messageId = n.J6
        } else if (isOrderStatus && statusToCheck == 9) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE

            messageId = n.zc
        } else if (isStatus400Accepted(isOrderStatus, statusToCheck)) {
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE

            messageId = n.Cc
        } else {
            // Any unmatched status uses V1 with j and the same message as order status 4000.
            holder.binding.y.setBackgroundColor(UiHelpers.p(d.V1))
            holder.binding.j.visibility = View.VISIBLE

            messageId = n.J6
        }
        return messageId
    }
}
