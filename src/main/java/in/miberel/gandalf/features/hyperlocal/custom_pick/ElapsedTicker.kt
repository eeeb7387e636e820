/*
 * Counts up the time since the pickup-by moment for a slot row with no time left. It re-posts
 * itself on its Handler every 1000 ms until OrderPickAdapter clears that Handler's callbacks. Each
 * run splits now minus pickupByEpoch into hours, minutes and seconds the same way CountdownTicker
 * does, and writes the padded parts into the adapter's shared fields. The progress bar is fixed at
 * 100 when overdue; otherwise it shows the share of pickupByEpochDiff that has passed.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.concurrent.TimeUnit

class ElapsedTicker(
    private val pickupByEpoch: Long,
    private val adapter: OrderPickAdapter,
    private val overdue: Boolean,
    private val progressBar: ProgressBar,
    private val serverTimeEpoch: Long,
    private val pickupByEpochDiff: Long,
    private val textView: TextView,
    private val handler: Handler
) : Runnable {
    override fun run() {
        val diff = System.currentTimeMillis() - pickupByEpoch
        var hoursActual = TimeUnit.MILLISECONDS.toHours(diff)
        val minutesActual = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit
            .HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))
        val secondsActual = (TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit
            .MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)))
        adapter.hours = if (hoursActual.toString().length  == 1) "0$hoursActual" else "$hoursActual"
        adapter.minutes = if (minutesActual.toString().length  == 1) "0$minutesActual" else "$minutesActual"
        adapter.seconds = if (secondsActual.toString().length  == 1) "0$secondsActual" else "$secondsActual"

        // Dynamically calculate timepassed w.r.t duration to find percentage
        var percentage: Int
        // The adapter sets overdue when the pickup-by time is not after the server time, so those
        // rows show a full bar on every run.
        if (overdue) {
            percentage = 100
        } else {
            // For normal timer progress
            // Time passed since the server time
            val timePassed = DateTimeUtils.s(System.currentTimeMillis(), serverTimeEpoch)

            // Total time from the server time to the pickup-by time
            val totalTime = pickupByEpochDiff

            // Percentage of time completed
            percentage = ((timePassed * 100) / totalTime).toInt()
        }
        progressBar.progress = percentage
        textView.text = "$hoursActual:${adapter.minutes}:${adapter.seconds}"
        // Re-posting on the same Handler is what lets stopTicker end the loop with a single
        // removeCallbacksAndMessages call.
        handler.postDelayed(this, 1000)
    }
}
