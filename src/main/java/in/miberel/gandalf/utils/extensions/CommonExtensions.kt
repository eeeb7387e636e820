package `in`.miberel.gandalf.utils.extensions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import bootstrap.ContextAttacher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.config.FeatureFlags
import config.RemoteConfigManager
import okhttp3.MultipartBody
import okio.Buffer
import java.io.File

// Helpers shared by the app's screens, view models and workers (the app context comes from
// ContextAttacher, set when the application starts).

/** The application context. */
fun appContext(): Context = ContextAttacher.getContext()

/** The app's feature flags (remote config). */
val featureFlags: FeatureFlags get() = FeatureFlags.getInstance()

/** The app's feature flags (remote config). */
fun Any?.getFeatureFlags(): FeatureFlags = FeatureFlags.getInstance()

fun featureFlags(): FeatureFlags = FeatureFlags.getInstance()

/** The app's remote config. */
fun remoteConfig(): RemoteConfigManager = RemoteConfigManager.getInstance()

fun getConfig(): RemoteConfigManager = RemoteConfigManager.getInstance()

/** The crash reporter. */
fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

/** True when the installed app is a debuggable build. */
fun isDebugBuild(): Boolean = appContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/** The app's text for a string resource id. */
fun getStringResource(@StringRes id: Int): String = appContext().getString(id)

fun Int.asString(): String = appContext().getString(this)

/** The colour of a colour resource id. */
fun colorRes(id: Int): Int = ContextCompat.getColor(appContext(), id)

fun getColorCompat(id: Int): Int = ContextCompat.getColor(appContext(), id)

/** Runs [block] on the main thread. */
fun postToMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** True when both are non-null, of the same class and equal. */
fun equalsSameClass(first: Any?, second: Any?): Boolean =
    first != null && second != null && first.javaClass == second.javaClass && first == second

/** A threshold or id that is set (not null) and not negative. */
fun isValid(value: Long?): Boolean = value != null && value >= 0

fun String?.isValid(): Boolean = !isNullOrBlank()

fun Collection<*>?.isValid(): Boolean = !isNullOrEmpty()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()


fun String?.isNotBlank(): Boolean = !isNullOrBlank()

/** This text, or [fallback] when it is null or blank. */
@Suppress("UNCHECKED_CAST")
fun <T : String?> String?.orIfBlank(fallback: T): T = if (isNullOrBlank()) fallback else this as T

/** A phone number the dialer can call. */
fun String?.isValidPhoneNumber(): Boolean = !isNullOrBlank() && Patterns.PHONE.matcher(this).matches()

/** VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** GONE. */
fun View.gone() {
    visibility = View.GONE
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** GONE when [gone], else INVISIBLE. */
fun View.hideView(gone: Boolean = false) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** A short toast from a fragment (nothing once it is detached). */
fun Fragment.toast(message: String?) {
    val ctx = context ?: return
    Toast.makeText(ctx, message ?: "", Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(@StringRes message: Int) {
    val ctx = context ?: return
    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
}

/** A toast of [duration] on the main thread, from [mContext] or the application. */
fun showToastWithDefaults(message: String?, mContext: Context? = null, duration: Int = Toast.LENGTH_SHORT) {
    val ctx = mContext ?: appContext()
    postToMainThread { Toast.makeText(ctx, message ?: "", duration).show() }
}

/** A toast of [duration] through the application, on the main thread. */
fun showToastMessageWithDuration(message: String?, duration: Int = Toast.LENGTH_SHORT) =
    showToastWithDefaults(message, null, duration)

/** Navigates by [directions] only when the current destination has that action. */
fun NavController.navigateIfPresent(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}

/** Opens the sheet fully expanded when it shows (call from onCreateView). */
fun BottomSheetDialogFragment.setupBottomSheetDialog() {
    dialog?.setOnShowListener { shown ->
        (shown as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/** The file:// Uri of this file. */
fun File.toFileUri(): Uri? = Uri.fromFile(this)

/** Logs this text at debug level. */
fun String.debug() {
    Log.d("Gandalf", this)
}

/** Logs this failure and records it with the crash reporter. */
fun Throwable.error() {
    Log.e("Gandalf", message, this)
    FirebaseCrashlytics.getInstance().recordException(this)
}

/** Each part of a multipart body as text: its headers and, for text parts, its content. */
fun List<MultipartBody.Part>.toReadableString(): List<String> = map { part ->
    val body = part.body
    val type = body.contentType()
    val content = if (type == null || type.type == "text") {
        val buffer = Buffer()
        body.writeTo(buffer)
        buffer.readUtf8()
    } else {
        "<$type, ${body.contentLength()} bytes>"
    }
    "${part.headers?.toString()?.trim().orEmpty()} $content"
}

fun List<MultipartBody.Part>.bodyPartsToStrings(): List<String> = toReadableString()
