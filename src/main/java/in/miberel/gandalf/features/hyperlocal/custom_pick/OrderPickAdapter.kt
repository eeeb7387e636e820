/*
 * Shows a pick screen as one RecyclerView list of mixed items, choosing the layout and holder for
 * each item by its runtime type. Slot rows start a per-row ticker, either a countdown or an
 * elapsed timer, stored in runningTickers under the row's text view so that a rebind or a detach
 * can stop it. Bag rows show their bag numbers in full or masked, depending on selectionMode and
 * selectedBagNos, and report taps through selectionCallback; selectBag and deselectBag change the
 * set and rebind every row. Pick, seller and order-info clicks go to listener.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.C4
import com.microsoft.clarity.Fm.H4
import com.microsoft.clarity.Fm.O4
import com.microsoft.clarity.Fm.P4
import com.microsoft.clarity.Fm.W4
import com.microsoft.clarity.Fm.i3
import com.microsoft.clarity.Fm.k6
import com.microsoft.clarity.Fm.m6
import com.microsoft.clarity.Fm.o3
import com.microsoft.clarity.Fm.s6
import com.microsoft.clarity.Fm.u5
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.d
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.tables.InventoryOTP
import `in`.miberel.gandalf.database.tables.InventoryPick
import `in`.miberel.gandalf.database.tables.Inventory_skus
import `in`.miberel.gandalf.database.tables.OrderId
import `in`.miberel.gandalf.database.tables.PigeonInfo
import `in`.miberel.gandalf.database.tables.SellerDetails
import `in`.miberel.gandalf.database.tables.SlotDetails
import `in`.miberel.gandalf.database.tables.TripOrdersDisplay
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import java.util.LinkedHashSet

/**
 * selectionCallback gets a bag number with true for a select tap or false for a deselect tap; when
 * it is null, bag taps do nothing.
 */
class OrderPickAdapter(private val selectionCallback: ((String, Boolean) -> Unit)? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, bag rows whose number is not in selectedBagNos show it masked.
     */
    var selectionMode = false
    /**
     * Being lateinit, it throws if read before assignment, so it must be set before any pick,
     * seller or order-info click.
     */
    lateinit var listener: PickActionListener
    /**
     * The element type at each position decides its row type in getItemViewType; a null list
     * counts as zero rows.
     */
    var items: List<Any>? = null
    /**
     * Used as the tag filter when the seller row's support chat view is tapped.
     */
    var supportTags: ArrayList<String>? = null
    /**
     * When true, seller rows show the support chat view and, if headerText is non-empty, the
     * header.
     */
    var dirty = false
    var orderDisplayData: OrderDisplayData? = null
    var headerText: String? = null
    /**
     * Parsed on each slot bind as the base time for progress and time remaining.
     */
    var serverTime: String? = null
    var itemLimit = 0
    var showActionButton = true
    /**
     * Every running ticker writes these on each tick, so with several slot rows they hold
     * whichever ticker ran last.
     */
    var hours: String = ""
    var minutes: String = ""
    var seconds: String = ""
    /**
     * When true, trip order rows hide the coid section even if a coid is present.
     */
    var hideCoid = false
    /**
     * Keyed by the row's text view; the value is a CountDownTimer for countdowns or a Handler for
     * elapsed timers, the two types stopTicker handles.
     */
    private val runningTickers = HashMap<TextView, Any>()

    /**
     * The entry is removed before stopping, so a second call for the same view finds nothing and
     * does nothing.
     */
    private fun stopTicker(textView: TextView) {
        when (val t = runningTickers.remove(textView)) {
            is Handler -> t.removeCallbacksAndMessages(null)
            is CountDownTimer -> t.cancel()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The keys are copied first because stopTicker removes map entries during the loop.
        runningTickers.keys.toList().forEach { stopTicker(it) }
    }

    fun startCountdownTimer(
        timeRemaining: Long,
        textView: TextView,
        progressBarMagic: ProgressBar,
        pickupByEpochDiff: Long,
        serverTimeEpoch: Long
    ) {
        // Stops any ticker still attached to this text view, for example from a recycled row, so
        // that two tickers never write to the same view.
        stopTicker(textView)
        // CountDownTimer.start returns the timer itself, which is stored so it can be cancelled
        // later.
        runningTickers[textView] = CountdownTicker(
            timeRemaining,
            this,
            serverTimeEpoch,
            pickupByEpochDiff,
            progressBarMagic,
            textView
        ).start()
    }

    fun startElapsedTimer(
        pickupByEpoch: Long,
        textView: TextView,
        progressBarMagic: ProgressBar,
        pickupByEpochDiff: Long,
        serverTimeEpoch: Long,
        overdue: Boolean
    ) {
        stopTicker(textView)
        // A fresh Handler per row lets stopTicker clear only this row's re-posting runnable.
        val handler = Handler(Looper.getMainLooper())
        runningTickers[textView] = handler
        // post runs the first tick on a later pass of the main loop; the ticker schedules every
        // tick after that itself.
        handler.post(
            ElapsedTicker(
                pickupByEpoch,
                this,
                overdue,
                progressBarMagic,
                serverTimeEpoch,
                pickupByEpochDiff,
                textView,
                handler
            )
        )
    }

    override fun getItemCount() = items?.size ?: 0


    /**
     * Types follow getItemViewType; type 5, the fallback for unmatched items, reaches the else
     * branch and gets an OrderIdViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                k6.c(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(C4.c(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> SkusViewHolder(i3.c(LayoutInflater.from(parent.context), parent, false))
            3 -> TripOrderViewHolder(W4.c(LayoutInflater.from(parent.context), parent, false))
            4 -> PigeonInfoViewHolder(H4.c(LayoutInflater.from(parent.context), parent, false))
            6 -> OtpViewHolder(O4.c(LayoutInflater.from(parent.context), parent, false))
            7 -> PickViewHolder(P4.c(LayoutInflater.from(parent.context), parent, false))
            8 -> EmptyViewHolder(m6.c(LayoutInflater.from(parent.context), parent, false))
            9 -> SellerViewHolder(s6.c(LayoutInflater.from(parent.context), parent, false))
            10 -> SlotViewHolder(u5.c(LayoutInflater.from(parent.context), parent, false))
            else -> OrderIdViewHolder(o3.c(LayoutInflater.from(parent.context), parent, false))
        }

    /**
     * The checks run in order on the item's runtime type; anything not listed, OrderId items
     * included, gets 5.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)) {
            is String -> 1
            is Inventory_skus -> 2
            is TripOrdersDisplay -> 3
            is InventoryPick -> 7
            is InventoryOTP -> 6
            is PigeonInfo -> 4
            is com.microsoft.clarity.Uk.ReturnDivider -> 8
            is SellerDetails -> 9
            is SlotDetails -> 10
            else -> 5
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PickViewHolder and EmptyViewHolder have no case here, so nothing is bound for them by
        // position; PickViewHolder reads its item only when clicked.
        when (holder) {
            is SkusViewHolder -> holder.bind(position)
            is StringViewHolder -> holder.bind(position)
            is TripOrderViewHolder -> holder.bind(position)
            is PigeonInfoViewHolder -> holder.bind(position)
            is OrderIdViewHolder -> holder.bind(position)
            is OtpViewHolder -> holder.bind(position)
            is SellerViewHolder -> holder.bind(position)
            is SlotViewHolder -> holder.bind(position)
        }
    }

    inner class StringViewHolder(val binding: C4) : RecyclerView.ViewHolder(binding.root){
        fun bind(position: Int) {
            binding.b_3.text = items?.get(position) as String
        }
    }

    inner class SkusViewHolder(val binding: i3) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val skus = items?.get(position) as Inventory_skus
            binding.d.text = skus.name
            binding.c.text = skus.number.toString()
        }
    }

    inner class PickViewHolder(val binding: P4) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder; the item is looked up at click time through
            // bindingAdapterPosition, so the listener stays correct after the holder is rebound to
            // another position.
            binding.b_3.setOnClickListener { onPickClicked(this@OrderPickAdapter, this, it) }
        }

        private fun onPickClicked(
            adapter: OrderPickAdapter,
            viewHolder: PickViewHolder,
            view: View
        ) {
            val pick = adapter.items?.get(viewHolder.bindingAdapterPosition) as InventoryPick
            adapter.listener.onPickSelected(pick)
        }
    }

    inner class OtpViewHolder(val binding: O4) : RecyclerView.ViewHolder(binding.root){
        fun bind(position: Int) {
            // The OTP item's text follows a string-resource prefix and one space.
            binding.b_3.text = "${n.I2.getStringRes()} ${(items?.get(position) as InventoryOTP).text}"
        }
    }

    inner class TripOrderViewHolder(val binding: W4) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val orderId = items?.get(position) as TripOrdersDisplay
            binding.i.text = orderId.orderId
            orderId.pigeonHoleInfo?.size
            // The coid section shows only when coid is non-null and hideCoid is false; otherwise
            // it is hidden.
            if (orderId.coid != null && !hideCoid) {
                binding.h_3.text = orderId.coid
                binding.d.visibility = View.VISIBLE
            } else {
                binding.d.visibility = View.GONE
            }
            binding.g_3.text = orderId.skuCount
        }
    }

    inner class PigeonInfoViewHolder(val binding: H4) : RecyclerView.ViewHolder(binding.root){

        fun bind(position: Int) {
            val pigeonInfo = items?.get(position) as PigeonInfo
            var bagNo = pigeonInfo.bagNo
            // Outside selection mode, every bag number is shown in full.
            if (!selectionMode) {
                binding.d.text = bagNo
                binding.h_3.a(true)
                binding.g_3.a(true)
            } else {
                if (selectedBagNos.contains(bagNo)) {
                    binding.d.text = bagNo
                    binding.g_3.d()
                    binding.h_3.a(true)
                } else {
                    // Masks the last three characters, so "BAG1234" becomes "BAG1_ _ _"; numbers
                    // of three characters or fewer are shown in full.
                    if (bagNo.length > 3) bagNo = "${bagNo.substring(0, bagNo.length - 3)}_ _ _"
                    binding.d.text = bagNo
                    binding.g_3.a(true)
                    binding.h_3.d()
                }
            }
            // The listeners are set again on each bind so they capture this position's pigeonInfo.
            // Taps only report to selectionCallback; they change selectedBagNos only if the
            // receiver calls selectBag or deselectBag.
            binding.h_3.setOnClickListener { onDeselectClick(this@OrderPickAdapter, pigeonInfo, it) }
            binding.g_3.setOnClickListener { onSelectClick(this@OrderPickAdapter, pigeonInfo, it) }
            binding.f.text = pigeonInfo.pigeonNo
        }

        private fun onSelectClick(adapter: OrderPickAdapter, pigeonInfo: PigeonInfo, it: View) {
            val cb = adapter.selectionCallback
            cb?.invoke(pigeonInfo.bagNo, true)
        }

        private fun onDeselectClick(adapter: OrderPickAdapter, pigeonInfo: PigeonInfo, it: View) {
            val cb = adapter.selectionCallback
            cb?.invoke(pigeonInfo.bagNo, false)
        }
    }

    inner class OrderIdViewHolder(val binding: o3) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val orderId = items?.get(position) as OrderId
            binding.c.text = orderId.orderId
        }
    }

    inner class SlotViewHolder(val binding: u5) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Without this reset, a recycled row would show the previous slot's progress until the
            // first tick.
            binding.d.progress = 0 // start from 0 because this is recycler view item
            val slot = items?.get(position) as SlotDetails
            binding.e.text = slot.message
            val currentEpoch = System.currentTimeMillis()

            val serverTimeEpoch = com.microsoft.clarity.Zn.DateTimeUtils.b(
                serverTime, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", false
            )
            val pickupByEpoch = com.microsoft.clarity.Zn.DateTimeUtils.b(
                slot.pickup_by, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", false
            )
            // Time elapsed from the server time to now
            val elapsedEpoch = com.microsoft.clarity.Zn.DateTimeUtils.s(currentEpoch, serverTimeEpoch)
            // Total time from the server time to the pickup-by time
            val pickupByEpochDiff = com.microsoft.clarity.Zn.DateTimeUtils.s(pickupByEpoch, serverTimeEpoch)
            // Time left until the pickup-by time
            var timeRemaining = pickupByEpochDiff - elapsedEpoch
            var overdue = false
            // Pickup-by is not after the server time: measure from the current time instead
            if (pickupByEpoch - serverTimeEpoch <= 0) {
                timeRemaining = pickupByEpoch - System.currentTimeMillis()
                // This makes the elapsed timer show a full progress bar.
                overdue = true
            }
            // No time left: count the elapsed time instead
            if (timeRemaining <= 0) {
                // Only the elapsed branch sets this text.
                binding.g_3.text = n.t5.getStringRes()

                // Both branches target binding.f and binding.d, and each start call first stops
                // the ticker already on binding.f.
                startElapsedTimer(
                    pickupByEpoch,
                    binding.f,
                    binding.d,
                    pickupByEpochDiff,
                    serverTimeEpoch,
                    overdue
                )
            } else {
                startCountdownTimer(
                    timeRemaining,
                    binding.f,
                    binding.d,
                    pickupByEpochDiff,
                    serverTimeEpoch
                    )
            }
        }
    }

    /**
     *  [SellerViewHolder] - [RecyclerView.ViewHolder] item class for seller info
     */
    inner class SellerViewHolder(
        val binding: s6
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * orderDisplayData is read only here, when the holder is created, so later changes to it
         * do not alter the call-support visibility of an existing holder.
         */
        init {
            binding.e.setOnClickListener {
                onSellerClicked(
                    this@OrderPickAdapter,
                    this,
                    it
                )
            }

            orderDisplayData?.let {
                if (it.isCallSupportEnabled) {
                    binding.b_3.visibility = View.VISIBLE
                    binding.b_3.setOnClickListener { view ->
                        onOrderInfoClicked(view)
                    }
                } else {
                    binding.b_3.visibility = View.GONE
                }
            } ?: run {
                // Built but never invoked
                val partialFunction = { hideCallSupport(this@SellerViewHolder) }
            }
        }

        private fun onOrderInfoClicked(view: View) {
            // Passes the adapter's orderDisplayData as it is at click time, which may be null.
            listener.onOrderInfoRequested(orderDisplayData)
        }

        private fun onSellerClicked(
            adapter: OrderPickAdapter,
            viewHolder: SellerViewHolder,
            view: View
        ) {
            // The seller is looked up at click time by bindingAdapterPosition, not captured at
            // creation.
            val seller = adapter.items?.get(viewHolder.bindingAdapterPosition) as SellerDetails
            adapter.listener.onSellerSelected(seller)
        }

        /**
         *  [hideCallSupport] - Function to hide the call support btn
         */
        private fun hideCallSupport(viewHolder: SellerViewHolder) {
            viewHolder.binding.b_3.visibility = View.GONE
        }

        private fun openSupportChat(adapter: OrderPickAdapter, it: View) {
            // Opens Freshchat conversations filtered by supportTags under the title "Order
            // Queries".
            val options = ConversationOptions().filterByTags(adapter.supportTags, "Order Queries")
            Freshchat.showConversations(RiderApplication.getContext(), options)
        }

        fun bind(position: Int) {
            val seller = items?.get(position) as SellerDetails
            binding.j.text = seller.sellerName
            binding.h_3.text = seller.sellerAddress

            // Read on every bind, so a change takes effect after the next rebind.
            if (showActionButton) {
                binding.e.visibility = View.VISIBLE
            } else {
                binding.e.visibility = View.GONE
            }

            // On a dirty bind the chat listener is attached again, and a null or empty headerText
            // hides the header view.
            if (dirty) {
                binding.c.visibility = View.VISIBLE
                binding.c.setOnClickListener { openSupportChat(this@OrderPickAdapter, it) }
                val h = headerText
                if (h.isNullOrEmpty()) {
                    binding.f.visibility = View.GONE
                } else {
                    binding.f.visibility = View.VISIBLE
                    binding.f.text = headerText
                }
            } else {
                binding.c.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the bag selection callback, if any.
     */
    fun selectionCallbackOrNull(): ((String, Boolean) -> Unit)? {
        return selectionCallback
    }

    /**
     * Receives the tapped pick item, the tapped seller, or the adapter's current order display
     * data.
     */
    interface PickActionListener {
        fun onPickSelected(inventoryPick: InventoryPick)
        fun onOrderInfoRequested(data: OrderDisplayData?)
        fun onSellerSelected(sellerDetails: SellerDetails)
    }

    /**
     * Has no bind method; for divider items it shows its layout as inflated.
     */
    class EmptyViewHolder(val binding: m6) : RecyclerView.ViewHolder(binding.root)

    /**
     * notifyDataSetChanged rebinds every row, which also restarts the ticker of each slot row
     * through stopTicker and a new start.
     */
    fun deselectBag(bagNo: String) {
        selectedBagNos.remove(bagNo)
        notifyDataSetChanged()
    }

    /**
     * A LinkedHashSet keeps insertion order and ignores duplicates.
     */
    val selectedBagNos: MutableSet<String> = LinkedHashSet()
    val processedBagNos: MutableSet<String> = LinkedHashSet()

    /**
     * Compares sizes only, so processed {A, B} and selected {C, D} give true.
     */
    fun isAllSelected(): Boolean {
        return processedBagNos.size == selectedBagNos.size
    }

    fun selectBag(bagNo: String) {
        selectedBagNos.add(bagNo)
        notifyDataSetChanged()
    }

    /**
     * Returns false when the bag number is already in the set, leaving the set unchanged.
     */
    fun addProcessedBag(bagNo: String): Boolean {
        return processedBagNos.add(bagNo)
    }

    fun clearProcessedBags() {
        processedBagNos.clear()
    }
    companion object {
        const val VIEW_TYPE_COUNT = 8
    }
}
