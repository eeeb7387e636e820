/*
 * Runs a countdown that ticks every second and writes the remaining time into the view model. On
 * each tick it updates otpStartTime, the zero-padded minutes and seconds strings, timerText and
 * authState. When it finishes it posts false to timerVisible and true to showResend. As with any
 * CountDownTimer, nothing counts until start() is called.
 */
package `in`.miberel.gandalf.features.supply.authentication

import android.os.CountDownTimer
import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.concurrent.TimeUnit

class ResendCountdownTimer(
    private val totalMillis: Long,
    private val viewModel: AuthenticationViewModel
) : CountDownTimer(totalMillis, 1000) {
    override fun onFinish() {
        viewModel.timerVisible.postValue(false)
        viewModel.showResend.postValue(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        // This gives minutes within the hour and seconds within the minute. For 125000 ms that is
        // 2 − 0 = 2 and 125 − 120 = 5, shown as "02:05", and any whole hours are dropped.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
        viewModel.otpStartTime = millisUntilFinished
        viewModel.minutes =
            if (minutes.toString().length == 1) "0$minutes" else minutes.toString()
        viewModel.seconds =
            if (seconds.toString().length == 1) "0$seconds" else seconds.toString()
        viewModel.timerText.postValue("${viewModel.minutes}:${viewModel.seconds}")

        val totalSeconds = DateTimeUtils.s(totalMillis, viewModel.otpStartTime)
        viewModel.authState.postValue(totalSeconds)

    }
}
