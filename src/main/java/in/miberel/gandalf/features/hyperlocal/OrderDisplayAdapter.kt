/*
 * Feeds one RecyclerView with a mixed list of order cards and compact trip rows, choosing the
 * layout from each item's runtime type. Order cards switch between two arrangements depending on
 * the item's isOrder flag. They show a delivery-time countdown, and clicks route into pickup or
 * drop screens according to the order's progress. The set supplied through setSelectedOrders
 * decides which cards show a status banner whose button calls back into OrderActionListener. Both
 * setters rebind the whole list, so callers replace data through them rather than editing the
 * lists in place.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.W4
import com.microsoft.clarity.Fm.X4
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.base.FragmentNavigator as FragmentHostActivity
import `in`.miberel.gandalf.database.tables.TripOrdersDisplay
import `in`.miberel.gandalf.features.hyperlocal.models.MagicOrderParams
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import java.util.concurrent.TimeUnit

class OrderDisplayAdapter(
    private val context: Context,
    private val orderDeletedListener: OrderActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds OrderDisplayData and TripOrdersDisplay entries, which are told apart by type in
     * getItemViewType and onBindViewHolder.
     */
    private var items: ArrayList<Any> = ArrayList()
    /**
     * Orders whose cards show the status banner; membership is tested with contains and indexOf,
     * so it depends on OrderDisplayData equality.
     */
    private var selectedOrders: ArrayList<OrderDisplayData> = arrayListOf()
    /**
     * Returns 2 for an order card and 1 for anything else; onCreateViewHolder relies on exactly
     * these two codes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is OrderDisplayData) 2 else 1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 2){
            val inflater = LayoutInflater.from(parent.context)
            val binding = X4.c(inflater, parent, false)
            return OrderViewHolder(binding)
        }else{
            val inflater = LayoutInflater.from(parent.context)
            val binding = W4.c(inflater, parent, false)
            return TripOrderViewHolder(binding)
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Each cast matches the holder type built from the same position's view type, so a
     * non-OrderDisplayData item must be a TripOrdersDisplay or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TripOrderViewHolder){
            val data = items[position] as TripOrdersDisplay
            holder.bindTripOrder(data)
        }else if(holder is OrderViewHolder) {
            val data = items[position] as OrderDisplayData
            holder.bind(data, position)
        }
    }
    inner class TripOrderViewHolder(private val binding: W4): RecyclerView.ViewHolder(binding.root){
        fun bindTripOrder(item: TripOrdersDisplay) {
            binding.i.text = item.orderId
            binding.g_3.text = item.skuCount
        }
    }
    inner class OrderViewHolder(private val binding: X4) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is set on both branches because holders are recycled. For example, a card
         * first bound with isOrder false and later with isOrder true must have its customer views
         * hidden again.
         */
        fun bind(orderDisplayData: OrderDisplayData, position: Int) {
            if (!orderDisplayData.isOrder) {
                binding.c.visibility = View.VISIBLE
                binding.b_3.visibility = View.VISIBLE
                binding.c.text = orderDisplayData.customerDetails.customerName
                binding.b_3.text = orderDisplayData.customerDetails.customerAddress
                binding.k.visibility = View.GONE
                binding.j.visibility = View.GONE
                binding.r.visibility = View.GONE
                binding.l.text = orderDisplayData.orderAmountForDisplay
                // A sequence of 0 means no badge, so the badge is hidden.
                if (orderDisplayData.sequence != 0) {
                    binding.o.visibility = View.VISIBLE
                    binding.o.text = orderDisplayData.sequence.toString()
                } else
                    binding.o.visibility = View.GONE
                bindMagicCountdown(binding, orderDisplayData)
                applyEtaVisibility(binding, orderDisplayData, position)
            } else {
                binding.c.visibility = View.GONE
                binding.b_3.visibility = View.GONE
                binding.j.visibility = View.VISIBLE
                binding.k.visibility = View.VISIBLE
                binding.r.visibility = View.VISIBLE
                binding.l.text = formatTime(orderDisplayData.orderTime)
                binding.k.text = orderDisplayData.orderAmountForDisplay
                binding.o.visibility = View.GONE
            }
            // Selected orders get the status banner from bindStatusAction; all others hide it and
            // show a label that depends on whether the list has more than one item and the order
            // is not a trip order.
            if(selectedOrders.contains(orderDisplayData)){
                bindStatusAction(orderDisplayData)
            }else{
                binding.f.visibility = View.GONE
                if(itemCount > 1 && !orderDisplayData.isTriporder)
                    binding.p.text = StringUtils.c(n.Di)
                else
                    binding.p.text = StringUtils.c(n.lc)
                binding.q.text = orderDisplayData.orderId
            }
            // Both the r view and the h_3 card background lead to the same click handling.
            binding.r.setOnClickListener { handleOrderClick(orderDisplayData, position) }
            binding.h_3.setOnClickListener { handleOrderClick(orderDisplayData, position) }
        }
        /**
         * The tint is cleared first so a recycled holder does not keep the first row's highlight.
         * With the ETA shown, only position 0 is tinted and every other row gets the f.T2
         * drawable. Without the ETA, the badge and card backgrounds are reset and the ETA view is
         * hidden.
         */
        fun applyEtaVisibility(x: X4, item: OrderDisplayData, position: Int) {
            binding.h_3.setBackgroundTintList(null)
            if (item.isDisplayDeliverEta) {
                x.g_3.visibility = View.VISIBLE
                if (position == 0) {
                    binding.h_3.setBackgroundTintList(ColorStateList.valueOf(getAppColor(d.Y)))
                } else {
                    binding.h_3.background = UiHelpers.r(context, f.T2)
                }
            } else {
                x.o.background = UiHelpers.r(context, f.i)
                x.h_3.background = UiHelpers.r(context, f.T2)
                x.g_3.visibility = View.GONE
            }
        }
        /**
         * Both countdown texts are blanked first so a recycled card without magic parameters shows
         * nothing. The text colour and badge background, however, are set only when parameters
         * exist.
         */
        fun bindMagicCountdown(x: X4, it: OrderDisplayData) {
            val magicParams: MagicOrderParams? =
                it.magicOrderParams
            x.m.text = ""
            x.n.text = ""
            magicParams?.let { magicOrder ->
                val curr = System.currentTimeMillis()
                // The parsed timestamp is compared with System.currentTimeMillis, so it is used as
                // epoch milliseconds.
                val deliveryTimeStamp = com.microsoft.clarity.Zn.DateTimeUtils.b(
                    magicOrder.magicDeliveryTimestamp,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss",
                    true
                )
                // At or before the delivery time, the minutes remaining are shown; after it, the
                // minutes overdue are shown and the badge background changes. toMinutes truncates,
                // so 570000 ms (9.5 minutes) displays as 9.
                val expiryTime = if (curr - deliveryTimeStamp <= 0) {
                    x.m.text = getStringRes(n.N4)
                    x.n.setTextColor(UiHelpers.p(d.O1))
                    deliveryTimeStamp - System.currentTimeMillis()
                } else {
                    x.m.text = getStringRes(n.G3)
                    x.n.setTextColor(UiHelpers.p(d.I1))
                    x.o.background = UiHelpers.r(context, f.c2)
                    System.currentTimeMillis() - deliveryTimeStamp
                }
                x.n.text = context.getString(
                    n.be,
                    TimeUnit.MILLISECONDS.toMinutes(expiryTime)
                )
            }
        }
        /**
         * Only accepted orders react to clicks. Not-yet-picked-up orders open the pickup screen,
         * picked-up orders that are not delivered open the drop screen, and delivered orders do
         * nothing. Each navigation logs its analytics event first.
         */
        private fun handleOrderClick(orderDisplayData: OrderDisplayData, position: Int) {
            if (orderDisplayData.isOrderAccepted) {
                if (!orderDisplayData.isOrderPickedUp) {
                    analytics.Analytics.logEvent(
                        "Partner_OrderCardPickup_clicked",
                        HLBaseFragment.buildLocationParams(orderDisplayData.tripId, 0, null),
                    )
                    openPickupFragment(orderDisplayData, position)
                } else if(orderDisplayData.isOrderDelivered.not()){
                    analytics.Analytics.logEvent(
                        "Partner_OrderCard_clicked",
                        HLBaseFragment.buildLocationParams(orderDisplayData.tripId, 0, null),
                    )
                    openDropFragment(orderDisplayData, position)
                }
            }
        }
        /**
         * The third argument is true only when the list has more than one item and StringUtils.e
         * holds for batchId. openPickupFragment uses the same rule.
         */
        fun openDropFragment(orderDisplayData: OrderDisplayData, position: Int) {
            FragmentHostActivity.openFragment(
                context,
                DropFragment.createInstance(orderDisplayData.orderId, position, itemCount > 1 && StringUtils.e(orderDisplayData.batchId), orderDisplayData)
            )
        }
        fun openPickupFragment(orderDisplayData: OrderDisplayData, position: Int) {
            FragmentHostActivity.openFragment(
                context,
                PickupFragment.newInstance(orderDisplayData.orderId, position, itemCount > 1 && StringUtils.e(orderDisplayData.batchId), orderDisplayData)
            )
        }
        /**
         * Precondition: data is in selectedOrders, which bind checks with contains; otherwise
         * indexOf returns -1 and the lookup throws. Status and message come from the
         * selectedOrders copy, not the bound item.
         */
        fun bindStatusAction(data: OrderDisplayData) {
            val currentItem = selectedOrders[selectedOrders.indexOf(data)]
            val statusId = currentItem.orderStatus
            // Both buttons are hidden and the old listener is removed before the when, so only the
            // branch taken shows a button.
            binding.f.visibility = View.VISIBLE
            binding.d.visibility = View.GONE
            binding.e.visibility = View.GONE
            binding.i.setOnClickListener(null)
            val listener: View.OnClickListener
            val actionLabel: Int
            when (statusId) {
                // Statuses 3 and 4 show the d button and call onOrderAction. Every other status,
                // including unknown ones that fall to else, shows the e button and calls
                // onDeleteOrder with a status-specific label.
                3, 4 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.S1))
                    binding.d.visibility = View.VISIBLE
                    actionLabel = if (statusId == 3) n.qc else n.tc
                    listener = View.OnClickListener { orderDeletedListener.onOrderAction(currentItem) }
                }
                400 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.Bc
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                4000 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.J6
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }

                503 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.Ec
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                5 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.vc
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(data) }
                }
                6 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.Ec
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                302 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.xc
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                404 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.yc
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                9 -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.Ac
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
                else -> {
                    binding.i.setBackgroundColor(UiHelpers.p(d.V1))
                    binding.e.visibility = View.VISIBLE
                    actionLabel = n.J6
                    listener = View.OnClickListener { orderDeletedListener.onDeleteOrder(currentItem) }
                }
            }
            // This text is the fallback shown when the order carries no usable app message.
            val msgString = ("The Order ${StringUtils.c(actionLabel)}")
            // The banner and whichever button is visible share one listener, so tapping either
            // does the same thing.
            binding.i.setOnClickListener(listener)
            binding.e.setOnClickListener(listener)
            binding.d.setOnClickListener(listener)

            // A message containing "null" in any letter case is treated as missing.
            if (currentItem.orderAppMessage.isNotNullOrNullString() && !currentItem.orderAppMessage.contains("null", true)) {
                binding.s.text = currentItem.orderAppMessage
            } else {
                binding.s.text = CommonUtils.h(msgString)
            }
        }
    }
    companion object
    /**
     * Called from the selected-order banner: onOrderAction for statuses 3 and 4, and onDeleteOrder
     * for all others.
     */
    interface OrderActionListener {
        fun onDeleteOrder(order: com.microsoft.clarity.Fi.b)
        fun onOrderAction(order: OrderDisplayData)
    }
    /**
     * Reformats an ISO-style UTC timestamp into a 12-hour clock time with an AM/PM marker.
     */
    fun formatTime(createdAt: String): String {
        val formattedTime = com.microsoft.clarity.Zn.DateTimeUtils.G(
            createdAt,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "hh:mm a"
        )
        // When StringUtils.i rejects the result, the raw createdAt string is shown.
        return if (StringUtils.i(formattedTime)) formattedTime!! else createdAt
    }
    /**
     * Keeps the caller's list reference and rebinds every row, since any card may gain or lose its
     * banner.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedOrders(modded: ArrayList<OrderDisplayData>) {
        selectedOrders = modded
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateOrders(o: List<Any>?) {
        o?.let { items = ArrayList(it) }
        notifyDataSetChanged()
    }
}
