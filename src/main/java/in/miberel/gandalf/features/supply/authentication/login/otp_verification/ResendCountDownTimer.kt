/*
 * Runs the resend countdown by writing into the shared VerifyOtpViewModel: each tick publishes the
 * whole seconds remaining to timerProgress and timerText and keeps resendEnabled false, and
 * finishing sets it true.
 */
package `in`.miberel.gandalf.features.supply.authentication.login.otp_verification

import android.os.CountDownTimer
import `in`.miberel.gandalf.utils.extensions.padNumber

class ResendCountDownTimer(
  private val model: VerifyOtpViewModel,
  millisInFuture: Long,
  countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
  override fun onFinish() {
    model.resendEnabled.value = true
  }

  override fun onTick(millisUntilFinished: Long) {
    // seconds
    val seconds = (millisUntilFinished / 1000).toInt()
    model.timerProgress.value = seconds
    model.resendEnabled.value = false
    model.timerText.value = "00:${seconds.padNumber(2)}s"
  }
}
