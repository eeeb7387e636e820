/*
 * Holds the OTP screen state shared across the activity: a 30-second countdown with one-second
 * ticks that ResendCountDownTimer writes back into timerText, timerProgress and resendEnabled,
 * plus a delayed signal used to retry OTP auto-detection. cancelTimer is a no-op before any timer
 * exists.
 */
package `in`.miberel.gandalf.features.supply.authentication.login.otp_verification

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.an.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyOtpViewModel : ViewModel() {
  val resultLiveData = MutableLiveData<Any?>()
  private val TOTAL_TIME_IN_MILLIS: Long = 30000.toLong() // 30 seconds
  private val INTERVAL: Long = 1000.toLong() // 1 second interval
  val timerText = MutableLiveData<String?>()
  val timerProgress = MutableLiveData<Int?>()
  val resendEnabled = SingleLiveEvent<Boolean>()
  val autoDetectReady = MutableLiveData<Boolean?>()

  lateinit var countDownTimer: CountDownTimer

  fun cancelTimer() {
    if (this::countDownTimer.isInitialized) {
      countDownTimer.cancel()
    }
  }

  fun retryOtpDetection() {
    viewModelScope.launch(Dispatchers.Main) {
      delay(200)
      autoDetectReady.value = true
    }
  }

  /**
   * viewModelScope uses the main dispatcher, so the timer is created on the main thread and ticks
   * there, where its LiveData value writes are allowed.
   */
  fun setUpTimerForResendButton() {
    viewModelScope.launch {
      countDownTimer = ResendCountDownTimer(this@VerifyOtpViewModel, TOTAL_TIME_IN_MILLIS, INTERVAL)
      countDownTimer.start()
    }
  }
}
