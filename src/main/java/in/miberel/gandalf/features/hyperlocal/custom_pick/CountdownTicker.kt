/*
 * Runs a once-per-second countdown for one slot row. Each tick splits the milliseconds left into
 * hours, minutes and seconds, stores the zero-padded parts in the adapter's shared fields, and
 * writes them to the row's text view beside a progress bar. OrderPickAdapter.startCountdownTimer
 * creates and starts it, and keeps it so that a later bind of the same text view can cancel it
 * first.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.concurrent.TimeUnit

class CountdownTicker(
    timeRemaining: Long,
    private val adapter: OrderPickAdapter,
    private val serverTimeEpoch: Long,
    private val pickupByEpochDiff: Long,
    private val progressBar: ProgressBar,
    private val textView: TextView
) : CountDownTimer(timeRemaining, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        var hoursActual = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutesActual = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit
            .HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val secondsActual = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit
            .MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
        // With 3,725,000 ms left, hours is 1, minutes is 62 - 60 = 2 and seconds is 3725 - 3720 =
        // 5, stored as "01", "02" and "05". The view shows "1:02:05" because the hours part is not
        // padded.
        adapter.hours = if (hoursActual.toString().length  == 1) "0$hoursActual" else "$hoursActual"
        adapter.minutes = if (minutesActual.toString().length  == 1) "0$minutesActual" else "$minutesActual"
        adapter.seconds = if (secondsActual.toString().length  == 1) "0$secondsActual" else "$secondsActual"

        // Dynamically calculate timepass w.r.t duration to find percentage
        // Time passed since the server time
        val timePassed = DateTimeUtils.s(System.currentTimeMillis(), serverTimeEpoch)

        // Total time from the server time to the pickup-by time
        val totalTime = pickupByEpochDiff

        // Percentage of time completed
        val percentage = ((timePassed * 100) / totalTime).toInt()
        // The integer division truncates: 30 passed out of 120 gives 25.
        progressBar.progress = percentage
        textView.text = "$hoursActual:${adapter.minutes}:${adapter.seconds}"
    }

    override fun onFinish() {
    }
}
