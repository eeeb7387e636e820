/*
 * An abstract ViewModel with two separate parts: a CountDownTimer that feeds LiveData flags and
 * the "mm:ss" text, and an enqueued Retrofit status request whose result arrives through a shared
 * callback. Only one timer runs at a time, because startTimer cancels the previous one, and
 * onCleared stops it with the ViewModel.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * What the two APB deposit screens' view models share (Dk.ThirdPartyCashDepositViewModel for CashDepositFragment, Dk.NearbyDepositViewModel for
 * NearbyDepositFragment): the transaction-status request, and the countdown that waits for the
 * deposit, its remaining time shown as "mm:ss".
 */
abstract class ApbTransactionViewModel : ViewModel() {

    /**
     * It is set true synchronously on the main thread and cleared with postValue from the Retrofit
     * callback, so it goes false shortly after the response.
     */
    val loading = MutableLiveData<Boolean>()
    val transactionStatus = MutableLiveData<DepositCenterData.TransactionStatus?>()
    val statusText = MutableLiveData<String>()
    /** true while the countdown runs (it is restarted with the remaining time on resume). */
    val timerRunning = MutableLiveData<Boolean>()
    /** true once the countdown has ended without a result. */
    val timerFinished = MutableLiveData<Boolean>()

    private var timer: CountDownTimer? = null
    /**
     * This is updated on every tick, so a screen can stop the timer and later restart it with what
     * was left.
     */
    var remainingMillis: Long = 0
        private set

    fun startTimer(millis: Long) {
        timer?.cancel()
        remainingMillis = millis
        timerRunning.value = true
        timerFinished.value = false
        // For example, startTimer(125000) ticks every second, and the first tick at about 125000
        // ms shows "02:05".
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // toSeconds counts whole seconds, and % 60 keeps only the part past the minutes,
                // so 125000 ms gives 125 % 60 = 5.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                statusText.value = String.format("%02d:%02d", minutes, seconds)
            }

            override fun onFinish() {
                remainingMillis = 0
                timerRunning.value = false
                timerFinished.value = true
            }
        }.start()
    }

    /**
     * This leaves timerRunning, timerFinished and remainingMillis at their last values; only the
     * countdown is cancelled.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun jsonBody(json: JSONObject) = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * The status is posted to transactionStatus, and the body is {"unique_id": uniqueId}.
     */
    fun checkTransactionStatus(uniqueId: Int) {
        loading.value = true
        h.s().getTransactionStatus(RiderPreferences.B().w0(), jsonBody(JSONObject().put("unique_id", uniqueId)))
            .enqueue(callback(transactionStatus))
    }

    /**
     * A non-2xx response and a network failure both post null, so a null value does not tell a
     * failure apart from an empty body.
     */
    fun <T> callback(target: MutableLiveData<T?>) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            loading.postValue(false)
            target.postValue(if (response.isSuccessful) response.body() else null)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            loading.postValue(false)
            target.postValue(null)
        }
    }

    override fun onCleared() {
        stopTimer()
    }
}
