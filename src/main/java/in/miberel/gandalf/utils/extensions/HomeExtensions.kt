package `in`.miberel.gandalf.utils.extensions

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import config.RemoteConfigManager
import java.util.concurrent.Executors

/** The rider is on duty (the stored duty flag the duty switch keeps). */
fun Any?.isRiderOnline(): Boolean = com.microsoft.clarity.ti.RiderPreferences.B().Q()

/** A duty session is running: the rider is on duty and the backend gave a session id. */
fun Any?.isSessionValid(): Boolean =
    com.microsoft.clarity.ti.RiderPreferences.B().Q() && !com.microsoft.clarity.ti.RiderPreferences.B().q0().isNullOrEmpty()

/** Remote config, from any receiver. */
fun Any?.remoteConfig(): RemoteConfigManager = RemoteConfigManager.getInstance()

/** The app's JSON parser. */
fun jsonParser(): Gson = Gson()

/** Sets the value at once on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.postSafely(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/** A toast from a ViewModel, shown on the main thread. */
fun ViewModel.showToastMessage(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(appContext(), message, duration).show() }
}

/** A toast of the string resource [messageRes] from a ViewModel, shown on the main thread. */
fun ViewModel.showToast(messageRes: Int) = showToastMessage(appContext().getString(messageRes))

private val backgroundExecutor = Executors.newSingleThreadExecutor()

/** Runs [block] off the main thread. */
fun runAsync(block: () -> Unit) {
    backgroundExecutor.execute(block)
}
