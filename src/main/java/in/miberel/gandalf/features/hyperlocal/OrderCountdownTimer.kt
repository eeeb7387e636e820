/*
 * Counts down a single order's remaining time and mirrors it onto an order card. Each one-second
 * tick updates a progress bar, the seconds label and a status label. When the countdown ends, it
 * logs an analytics event and switches the card to a finished state. It then asks the adapter's
 * listener to refresh, and cancels and clears the timer stored on the view holder so the holder no
 * longer references it.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.os.CountDownTimer
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.Q2
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getStringRes

/**
 * A [CountDownTimer] that shows an order's remaining time, updating the progress
 * and labels every second and resetting the display once the timer finishes.
 */
class OrderCountdownTimer(
    millisInFuture: Long,
    private val totalMillis: Long,
    private val baseMillis: Long,
    private val binding: Q2,
    private val orderData: OrderDisplayData,
    private val adapter: OrderListAdapter,
    private val viewHolder: OrderListAdapter.OrderViewHolder
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Progress is the remaining time as a percentage of the window totalMillis minus baseMillis,
     * truncated by toInt; for example, 30000 ms left with total 70000 and base 10000 gives 30000 /
     * 60000 * 100 = 50.
     */
    override fun onTick(millisUntilFinished: Long) {
        val timeLeftSecs = millisUntilFinished / 1000
        val progress = ((millisUntilFinished.toFloat() / (totalMillis - baseMillis)) * 100).toInt()

        binding.E.progress = progress
        binding.f0.text = timeLeftSecs.toString()
        binding.F.text = getStringRes(n.l)
        binding.F.setTextColor(getAppColor(d.b))
        binding.f0.setTextColor(getAppColor(d.b))
    }

    /**
     * The labels are forced to zero here because the last tick may fire before zero. Clearing
     * viewHolder.countDownTimer after cancel lets the holder's owner treat a null timer as having
     * no running countdown.
     */
    override fun onFinish() {
        val orderId = orderData.orderId
        com.microsoft.clarity.ri.b.B("BIKE_TAXI_TIMER_FINISHED", "order_id", orderId)
        binding.F.text = getStringRes(n.de)
        binding.E.progress = 0
        binding.f0.text = "0"
        binding.F.setTextColor(getAppColor(d.F))
        binding.f0.setTextColor(getAppColor(d.F))
        adapter.listener.onRefreshRequested()
        viewHolder.countDownTimer?.cancel()
        viewHolder.countDownTimer = null
    }
}
