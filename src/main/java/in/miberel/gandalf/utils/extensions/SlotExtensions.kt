package `in`.miberel.gandalf.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.microsoft.clarity.config.FeatureFlags
import `in`.miberel.gandalf.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

// Helpers of the slot screens.

/** This message, or the app's generic error message when there is none. */
fun String?.orDefaultMessage(): String = if (isNullOrBlank()) R.string.something_went_wrong.getStringRes() else this

/** This text, or "NA" when there is none. */
fun String?.orDefaultText(): String = orNotAvailable()

fun String?.hasText(): Boolean = !isNullOrBlank()

/** True when this text contains [part], in any case. */
fun String?.containsText(part: String): Boolean = this?.contains(part, ignoreCase = true) == true

/** The distance with [decimals] decimals, e.g. 2.345 -> "2.3". */
fun Double.formatDistance(decimals: Int): String = formatDecimal(this, decimals)

fun Double.formatDecimal(decimals: Int): String = formatDecimal(this, decimals)

@JvmName("formatDecimalOf")
fun formatDecimal(value: Double, decimals: Int): String = String.format(Locale.ENGLISH, "%.${decimals}f", value)

/** The value rounded half-up to [decimals] decimals. */
fun Double.roundOff(decimals: Int): Double = BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

@JvmName("roundOffOf")
fun roundOff(value: Double, decimals: Int): Double = value.roundOff(decimals)

fun getGson(): Gson = Gson()

/** The app's remote feature flags. */
fun getConfigManager(): FeatureFlags = FeatureFlags.getInstance()

/** Copies [text] to the clipboard under [label] and says so. */
fun Context.copyText(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/** Pops the view in over [durationMs] (a check mark being ticked). */
fun View.animateCheck(durationMs: Long) {
    scaleX = 0f
    scaleY = 0f
    animate().scaleX(1f).scaleY(1f).setDuration(durationMs).start()
}

val Any?.simpleClassName: String
    @JvmName("simpleClassNameOf") get() = getSimpleClassName()

fun Fragment.showToastMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Log lines written in debug builds only. */
object DebugLogger {
    fun log(message: String) {
        if (isDebugBuild()) Log.d("Gandalf", message)
    }
}

/** Opens navigation to the point in the maps app (as openLocation). */
fun Context.openMapNavigation(latitude: String, longitude: String) = openLocation(latitude, longitude)

fun Fragment.showToast(textId: Int) = Toast.makeText(requireContext(), textId, Toast.LENGTH_SHORT).show()

fun Fragment.showToastWithDefaultDuration(textId: Int) = showToast(textId)

/** Keeps the sheet open until the rider closes it with its own button. */
fun androidx.fragment.app.DialogFragment.forbid() {
    isCancelable = false
}

/** Opens the point in the maps app, from [context] when there is one. */
fun openLocation(context: Context, latitude: String, longitude: String) = context.openLocation(latitude, longitude)

/** The host activity's component (activityComponent), in the call form the book-now sheet uses. */
fun com.google.android.material.bottomsheet.BottomSheetDialogFragment.getSheetActivityComponent() = activityComponent
