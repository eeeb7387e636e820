package `in`.miberel.gandalf.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.squareup.moshi.Moshi
import okhttp3.RequestBody
import okio.Buffer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private val sharedMoshi: Moshi by lazy { Moshi.Builder().build() }

/** The app's Moshi instance, for JSON saved in preferences. */
fun getMoshi(): Moshi = sharedMoshi

/** The body's text, read without consuming it (for logs and events). */
val RequestBody.readRequestBody: String
    get() = Buffer().also { writeTo(it) }.readUtf8()

/** True for a UTC timestamp the app's servers send ("yyyy-MM-dd'T'HH:mm:ss'Z'"). */
fun String?.isValidDate(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(this) != null
    } catch (e: ParseException) {
        false
    }
}

/** Observes only while [owner] is not destroyed; an owner already destroyed adds no observer. */
fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, observer: Observer<T>) {
    if (owner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) observe(owner, observer)
}

/** True for a list that is there and holds something. */
fun <T> Collection<T>?.isNotEmpty(): Boolean = !isNullOrEmpty()

/** A short toast of [message] from a fragment. */
fun androidx.fragment.app.Fragment.showToast(message: String?) {
    android.widget.Toast.makeText(requireContext(), message ?: "", android.widget.Toast.LENGTH_SHORT).show()
}

/** A short toast of the string resource [textId] from a fragment. */
fun androidx.fragment.app.Fragment.showToastResource(textId: Int) = showToast(getString(textId))

/** A short toast of [message] from anywhere (the app's context, on the main thread). */
fun showToast(message: String?) = showToastWithDefaults(message)
