/*
 * Top-level helpers shared across the app: background and main-thread posting, bottom-sheet and
 * dialog styling, string checks and number formatting, toasts and resources read through the
 * application context, update gating, calling, file URIs and OkHttp body conversions. Most helpers
 * stand alone. A few build on each other: isValidMobileNumber uses isNotNullOrBlank and
 * hasValidMobilePrefix, orDefault uses isValidString, canShowUpdate takes the result of
 * getAppUpdateType, and callNumber uses getCallAction. Helpers that use App.getContext() need the
 * application to be initialised first. The only shared state is the lazily created crash reporter
 * and JSON converter.
 */
@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package `in`.miberel.gandalf.utils.extensions

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.microsoft.clarity.app.AppInfo
import com.microsoft.clarity.common.PreferenceState
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.components.ActivityComponent
import com.microsoft.clarity.config.RemoteConfig
import com.microsoft.clarity.debug.logDevError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.clarity.orders.ActiveOrders
import com.microsoft.clarity.prefs.UserPreferences
import com.microsoft.clarity.res.AppColors
import com.microsoft.clarity.res.DrawableRes
import com.microsoft.clarity.res.StringRes
import com.microsoft.clarity.sim.SimManager
import com.microsoft.clarity.slider.SliderDrawables
import com.microsoft.clarity.wrapper.AppContextWrapper
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.App
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.features.common.payout.rate_card.FullscreenImageActiv
import `in`.miberel.gandalf.features.supply.authentication.models.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private val dayRange = 13..31

/**
 * Created on first access and reused afterwards. Helpers below sometimes call
 * FirebaseCrashlytics.getInstance() directly instead, which reaches the same shared instance.
 */
val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

/**
 * A single Gson instance, built on first use with applyOptions() and shared by every caller.
 */
val jsonConverter: Gson by lazy { GsonBuilder().applyOptions().create() }

/**
 * When true, hasValidMobilePrefix accepts any first digit, which loosens isValidMobileNumber.
 */
val skipPhoneCheck = false

private val threadPoolLazy = kotlin.lazy(
    LazyThreadSafetyMode.PUBLICATION,
    { ThreadPoolExecutor(
        /* corePoolSize = */ 2,
        /* maximumPoolSize = */ 16,
        /* keepAliveTime = */ 10L,
        /* unit = */ TimeUnit.SECONDS,
        /* workQueue = */ ArrayBlockingQueue(1000)
    )
}
)

/**
 * Casts the host activity to BaseActivity and asserts that its component exists. It throws if the
 * sheet is detached, hosted elsewhere, or the component is null.
 */
val BottomSheetDialogFragment.activityComponent: ActivityComponent
    get() = (activity as BaseActivity).getActivityComponent()!!

val BaseFragment.activityComponent: ActivityComponent
    get() = (activity as BaseActivity).getActivityComponent()!!

// Equal only when both values are of the same runtime class
fun Any?.equalsWithClass(other: Any?): Boolean {
    // Checking for the same reference first also covers both values being null. Because the
    // runtime class must match, an Int 1 and a Long 1L compare unequal even when == would say
    // otherwise.
    if (this === other) return true
    if (other == null) return false
    if (this?.javaClass != other.javaClass) return false
    return this == other
}

/**
 * Each call starts a fresh HandlerThread. That thread runs only this runnable and then quits
 * safely in finally, so the looper ends even if the runnable throws.
 */
fun runOnBackgroundThread(runnable: Runnable) {
    val thread = HandlerThread("Thread" + System.currentTimeMillis())
    try {
        thread.start()
        Handler(thread.looper).post { try { runnable.run() } finally { thread.quitSafely() } }
    } catch (e: OutOfMemoryError) {
        FirebaseCrashlytics.getInstance().recordException(e)
        runOnMainThread(runnable)
    }
}

/**
 * Same per-call thread as runOnBackgroundThread, but the runnable waits delay milliseconds first.
 * The thread stays alive during the wait. The OutOfMemoryError fallback runs the runnable on the
 * main thread with no delay.
 */
fun runOnBackgroundThreadDelayed(delay: Long, runnable: Runnable) {
    val thread = HandlerThread("Thread" + System.currentTimeMillis())
    try {
        thread.start()
        Handler(thread.looper).postDelayed({ try { runnable.run() } finally { thread.quitSafely() } }, delay)
    } catch (e: OutOfMemoryError) {
        FirebaseCrashlytics.getInstance().recordException(e)
        runOnMainThread(runnable)
    }
}

fun runOnMainThread(mainThread: Runnable) {
    // The runnable is always posted, never run inline, so it executes after the current
    // main-thread message even when called from the main thread.
    Handler(Looper.getMainLooper()).post { mainThread.run() }
}

/**
 * Falls back to the default error string when the throwable is null, or when its message is null,
 * blank or the text "null".
 */
fun Throwable?.getErrorMessage(): String = this?.message.orDefault(getString(StringRes.default_error_message))

fun BottomSheetDialogFragment.expandOnShow() {
    if (dialog == null) {
        // Logged only; the null-safe call below then does nothing, so no expand listener is
        // installed.
        logDevError("What are you doing? You can't access dialog here, only after onCreate & before onDestroy")
    }
    dialog?.setOnShowListener { dialogInterface ->
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}

fun BottomSheetDialogFragment.setFloatingOnShow() {
    // Runs on show, once the sheet's parent container exists. The parent's background is cleared
    // to transparent (colour 0) so the sheet's own shape shows.
    dialog?.setOnShowListener {
        (view?.parent as View?)?.setBackgroundColor(0)
        // Portrait only: inset the sheet from the screen edges
        if (resources.configuration.orientation == 1 && view != null) {
            val parentView = view?.parent as View
            val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
            // For example, on a density of 2.75 each 8dp margin becomes 22 px, by truncation.
            params.setMargins(8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx)
            parentView.layoutParams = params
        }
    }
}

fun BottomSheetDialogFragment.setTransparentSheetBackground() {
    // Does nothing if the dialog does not exist yet. Otherwise the transparent background is
    // applied on every show.
    dialog?.let { sheetDialog ->
        sheetDialog.setOnShowListener {
            sheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        }
    }
}

/**
 * Example: attemptCount 3 with a last score of 80 gives "Attempts: 3  |  Last Score: 80%". A score
 * of 0 leaves only the attempts part.
 */
fun ChapterData.getAttemptSummary(): String {
    val builder = StringBuilder()
    if (attemptCount > 0) {
        builder.append("Attempts: $attemptCount")
        val score = lastAttempt.score
        if (score > 0) {
            builder.append("  |  ")
            builder.append("Last Score: $score%")
        }
    }
    // With no attempts the builder stays empty, so orDefault returns the category, or an empty
    // string when the category is null.
    return builder.toString().orDefault(category ?: "")
}

fun ChapterData.getEventParams(): HashMap<String, String> {
    val map = HashMap<String, String>()
    map["chapter_id"] = chapterId.toString()
    return map
}

/**
 * The authority is the package name plus a suffix string resource. It has to match the
 * FileProvider authority declared for the app, or getUriForFile fails.
 */
fun getFileProviderAuthority(): String =
    AppInfo.getPackageName() + App.getContext().getString(StringRes.file_provider_suffix)

fun getFileUri(file: File?): Uri? {
    if (file == null) return null
    // FileProvider throws IllegalArgumentException when the file lies outside its configured
    // paths.
    return FileProvider.getUriForFile(App.getContext(), getFileProviderAuthority(), file)
}

// Navigates only when the action exists on the current destination
fun NavController.safeNavigate(direction: NavDirections) {
    val destination = currentDestination
    // With no current destination, or with the action missing from it, the call silently does
    // nothing instead of letting navigate throw.
    if (destination != null && destination.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}

fun String.hasValidMobilePrefix(): Boolean =
    if (skipPhoneCheck) true else listOf("6", "7", "8", "9").contains(this[0].toString())

fun getAppUpdateType(appUpdateInfo: AppUpdateInfo): Int {
    val map = UserPreferences.getInstance().getAppUpdatePriorityMap()
    // The priority comes from a stored map keyed by the available version code as a string.
    // Priority 2 or 3 gives type 0, priority 4 or 5 gives type 1, and anything else gives -1.
    val updateType = if (map[appUpdateInfo.availableVersionCode().toString()]!! in 2 until 4) {
        0
    } else if (map[appUpdateInfo.availableVersionCode().toString()]!! in 4 until 6) {
        1
    } else {
        -1
    }
    // Type 1 is downgraded to 0 while an order is in progress
    return if (RemoteConfig.getInstance().getBoolean("IS_ACTIVE_ORDER_CHK_ENABLED_FORCE_UPD") && updateType == 1 &&
        (UserPreferences.getInstance().isOrderActive() || ActiveOrders.getCount() > 0)
    ) 0 else updateType
}

/**
 * Only type 0 can be snoozed. Every other type, including -1, returns true here.
 */
fun canShowUpdate(updateType: Int): Boolean {
    var canShow = true
    if (updateType == 0) {
        val snoozeUntil = UserPreferences.getInstance().getSnoozeUntil()!!
        // The snooze deadline is stored as epoch milliseconds in text form. An empty or
        // non-numeric value is ignored, and the update stays hidden until the current time passes
        // the deadline.
        if (snoozeUntil.length > 0 && TextUtils.isDigitsOnly(snoozeUntil) && System.currentTimeMillis() <= snoozeUntil.toLong()) {
            canShow = false
        }
    }
    return canShow
}

fun getCallAction(): String =
    if (RemoteConfig.getInstance().getBoolean("MOVE_TO_DIALER_ENABLED")) "android.intent.action.VIEW" else "android.intent.action.CALL"

fun TextView.tintCompoundDrawables(tintColor: Int) {
    // compoundDrawables holds start/left, top, end/right and bottom slots in that order. Empty
    // slots are null and are skipped.
    for (drawable in this.compoundDrawables) {
        if (drawable != null) {
            // tintColor is a colour resource id resolved against the view's context. SRC_IN keeps
            // each drawable's shape and replaces its colour.
            drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this.context, tintColor), PorterDuff.Mode.SRC_IN)
        }
    }
}

fun getColor(id: Int): Int = ContextCompat.getColor(App.getContext(), id)

fun resolveColor(id: Int): Int = ContextCompat.getColor(App.getContext(), id)

fun DialogFragment.setDialogWidthPercent(percent: Int) {

    // Uses the system display metrics, so the width is the full screen width in pixels,
    // independent of the dialog's window.
    val screenWidth = Resources.getSystem().displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }.width()

    // Example: a screen 1080 px wide at percent 80 gives a width of 864 px, with the height
    // wrapping the content.
    val width = screenWidth.times(percent.toFloat().div(100))

    dialog?.window?.apply {
        setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.showToast(isShortToast : Boolean = true) {
    // The receiver is a string resource id, not a number to display.
    App.getContext().showToastResource(this, if (isShortToast) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
}

fun String?.showToast(isShortToast : Boolean = true) {
    getApplication().showToast(this, if (isShortToast) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
}

/**
 * The default of 1 equals Toast.LENGTH_LONG, so these variants show long toasts unless told
 * otherwise.
 */
fun Int.showToastWithDuration(duration : Int = 1) {
    getApplication().showToastResource(this, duration)
}

fun String?.showToastWithDuration(duration : Int = 1) {
    App.getContext().showToast(this, duration)
}

fun getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(App.getContext(), id)

fun getDrawableByName(name: String?): Drawable? {
    return try {
        val identifier = App.getContext().resources.getIdentifier(name, "drawable", AppInfo.getPackageName())
        // getIdentifier returns 0 when no drawable of that name exists in the package, so a
        // missing or null name yields null.
        if (identifier == 0) {
            null
        } else {
            getDrawableCompat(identifier)
        }
    } catch (e: Exception) {
        crashlytics.recordException(e)
        null
    }
}

/**
 * Ids without an entry, such as 2, fall back to the default vehicle drawable.
 */
fun Vehicle.getVehicleIcon(): Int = when (id) {
    0 -> DrawableRes.vehicle_type_0
    1 -> DrawableRes.vehicle_type_1
    3 -> DrawableRes.vehicle_type_3
    4 -> DrawableRes.vehicle_type_4
    else -> DrawableRes.vehicle_default
}

fun SlideToActView.setSlideCompleteIcon() {
    completeIcon = DrawableRes.slide_complete
    // Sets the completion icon and marks the slider completed without playing the slide animation.
    setCompleted(true, false)
}

fun SlideToActView.setSlideCompleteIconAlt() {
    completeIcon = DrawableRes.check_transaction
    setCompleted(true, false)
}

fun SlideToActView.isSlideCompleted(): Boolean = isCompleted()

fun SlideToActView.styleSlider(
    isDisabled: Boolean,
    colorId: Int = AppColors.slider_default
) {
    // A disabled slider is locked and shows the lock icon in the disabled colour. Enabling
    // restores the arrow icon and applies colorId to both the icon and the outer track.
    if (isDisabled) {
        this.isLocked = true
        this.sliderIcon = DrawableRes.lock_icon_slide
        this.iconColor = ContextCompat.getColor(this.context, AppColors.slider_disabled)
        this.outerColor = ContextCompat.getColor(this.context, AppColors.slider_disabled)

    } else {
        this.isLocked = false
        this.sliderIcon = SliderDrawables.icon_arrow_right
        this.iconColor = ContextCompat.getColor(this.context, colorId)
        this.outerColor = ContextCompat.getColor(this.context, colorId)
    }
}

fun Any?.getSimpleClassName(): String = if (this != null) this.javaClass.simpleName else "NA"

/**
 * Rewrites the text on every animation frame, moving from from to to over duration milliseconds;
 * the default is 600.
 */
fun TextView.animateCount(to: Int, from: Int = 0, duration: Long = 600L) {
    val animator = ValueAnimator()
    animator.setObjectValues(from, to)
    animator.duration = duration
    animator.addUpdateListener { text = it.animatedValue.toString() }
    animator.start()
}

fun TextView.animateCountWithPrefix(to: Int, from: Int = 0, duration: Long = 600L) {
    val animator = ValueAnimator()
    animator.setObjectValues(from, to)
    animator.duration = duration
    // The prefix string is looked up again on every frame and placed in front of the current
    // value.
    animator.addUpdateListener { text = getString(StringRes.counter_prefix) + it.animatedValue }
    animator.start()
}

fun getString(msgId: Int): String = App.getContext().getString(msgId)

fun String.toWorkerTag(): String = this + "_WORKER"

/**
 * Treats null, blank and the literal text "null" (in any case) as missing. For example, "
 * ".orDefault("x") and "NULL".orDefault("x") both return "x".
 */
fun String?.orDefault(alternate: String): String = if (!isValidString() || this == null) alternate else this

fun String?.orNA(): String = orDefault("NA")

fun String?.orDefaultError(): String = orDefault(getString(StringRes.default_error_message))

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

fun Collection<*>?.isNotNullOrEmpty(): Boolean = this != null && !this.isEmpty()

/**
 * Formats with the device locale, so 3.14159f with 2 digits may come out as "3,14" where the
 * decimal separator is a comma.
 */
fun Float.toDecimalString(digits: Int = 2): String =
    String.format(Locale.getDefault(), "%." + digits + "f", this)

/**
 * The receiver is ignored; the result depends only on the shared preference state.
 */
fun Any?.isPreferenceValid(): Boolean = PreferenceState.getInstance().isValid()

fun String?.isNotNullOrBlank(): Boolean = !(this == null || this.isBlank())

fun String?.isValidMobileNumber(): Boolean {
    val number = this ?: ""
    // Requires exactly 10 characters, all digits, with a first digit of 6 to 9 unless
    // skipPhoneCheck is set. For example, "9876543210" passes.
    return number.isNotNullOrBlank() && TextUtils.isDigitsOnly(number) && number.length == 10 &&
        !number.contains(" ") && !number.contains("-") && number.hasValidMobilePrefix()
}

fun String?.isValidPhone(): Boolean {
    val number = this ?: ""
    // Looser than isValidMobileNumber: any non-blank text longer than nine characters without
    // spaces or hyphens passes, including "+919876543210".
    return number.isNotNullOrBlank() && number.length > 9 && !number.contains(" ") && !number.contains("-")
}

// Not blank and not the literal text "null"
fun String?.isValidString(): Boolean {
    if (isNotNullOrBlank()) {
        if (!"null".equals(this, true)) {
            return true
        }
    }
    return false
}

fun isVivoDevice(): Boolean = Build.MANUFACTURER.equals("vivo", true)

fun isXiaomiDevice(): Boolean {
    val manufacturer = Build.MANUFACTURER
    return manufacturer.contains("Xiaomi", true) || manufacturer.contains("Mi", true)
}

fun String?.toLowerCaseEnglish(): String = this?.lowercase(Locale.ENGLISH) ?: ""

fun String?.toUpperCaseEnglish(): String = this?.uppercase(Locale.ENGLISH) ?: ""

fun Float.roundTo(decimals: Int): Float {
    // Below one decimal the value is truncated toward zero, so 2.7f becomes 2.0f.
    if (decimals < 1) {
        return this.toInt().toFloat()
    }
    val pattern = "#".repeat(decimals)
    // The US symbols keep "." as the separator so toFloat can parse the result back. With 2
    // decimals the pattern is "#.##", so 3.14159f becomes "3.14" and then 3.14f.
    return DecimalFormat("#.$pattern", DecimalFormatSymbols(Locale.US)).format(this).toFloat()
}

fun String?.containsIgnoreCase(other: String?): Boolean {
    if (this == null) return false
    if (other == null) return false
    // A blank receiver is always false. A non-blank receiver with an empty other is true, because
    // every string contains "".
    if (this.isBlank()) return false
    return toLowerCaseEnglish().contains(other.toLowerCaseEnglish())
}

/**
 * Each pattern is compiled on every call and must match the whole text: "abc" against "b" is
 * false, while against ".*b.*" it is true.
 */
fun matchesAnyRegex(text: String, regexList: List<String>): Boolean = regexList.any { Regex(it).matches(text) }

fun canOpenUrl(url: String, intent: Intent, context: Context): Boolean =
    (url.startsWith("http") || url.startsWith("https")) && intent.resolveActivity(context.packageManager) != null

// Drops previous observers before observing again
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    // When any observer is attached, the given observer and all observers tied to owner are
    // removed first, so repeated calls leave a single registration for this owner.
    if (hasObservers() || hasActiveObservers()) {
        removeObserver(observer)
        removeObservers(owner)
    }
    observe(owner, observer)
}

fun Int.padNumber(len : Int): String = let {
    when {
        // Example: 7.padNumber(3) gives "007" and 42.padNumber(5) gives "00042". A len outside 0
        // to 10 returns the digits unpadded.
        len > 10 || len < 0 -> it.toString()
        it == 0 -> "0".repeat(len)
        it < 10 -> "0".repeat(len - 1).plus(it)
        it < 100 -> "0".repeat(len - 2).plus(it)
        it < 1000 -> "0".repeat(len - 3).plus(it)
        it < 10000 -> "0".repeat(len - 4).plus(it)
        it < 100000 -> "0".repeat(len - 5).plus(it)
        it < 1000000 -> "0".repeat(len - 6).plus(it)
        it < 10000000 -> "0".repeat(len - 7).plus(it)
        it < 100000000 -> "0".repeat(len - 8).plus(it)
        it < 1000000000 -> "0".repeat(len - 9).plus(it)
        else -> it.toString()
    }
}

fun openFullscreenImage(context: Context, url: String) {
    FullscreenImageActiv.launch(context, url)
}

fun Context.unWrapOpt(): Context {
    var context = this
    // Unwraps only one level of AppContextWrapper; any other context is returned unchanged.
    if (context is AppContextWrapper) {
        context = context.baseContext
    }
    return context
}

fun <T> ArrayList<T>.addIfAbsent(item: T?): Boolean {
    // Uses equals through indexOf. Null items and items already present are rejected, and both
    // cases return false.
    return if (indexOf(item) == -1 && item != null) {
        add(item!!)
    } else {
        false
    }
}

fun RequestBody?.bodyToString(): String {
    if (this == null) {
        return "Request body is null"
    }
    return try {
        val buffer = Buffer()
        // Copies the whole body into memory and reads it as UTF-8. An IOException becomes a
        // descriptive string rather than propagating.
        writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        e.printStackTrace()
        "Request body parsing failed: " + e.message
    }
}

fun openPdf(pdfUrl: String, imageUrl: String?, intent: Intent, context: Context) {
    // Tried in order: the caller's intent when the URL is http(s) and an activity can handle it,
    // then the fullscreen image, then a plain VIEW intent on the PDF URL.
    if (canOpenUrl(pdfUrl, intent, context)) {
        context.startActivity(intent)
    } else if (imageUrl != null) {
        openFullscreenImage(context, imageUrl)
    } else {
        ContextCompat.startActivity(context, Intent("android.intent.action.VIEW", Uri.parse(pdfUrl)), null)
    }
}

fun List<MultipartBody.Part>?.partsToStrings(): List<String>? {
    if (this == null) return null
    val list = ArrayList<String>()
    for (part in this) {
        // Each part's body is converted with bodyToString, so a failed part shows up as its error
        // text instead of stopping the list.
        list.add(part.body.bodyToString())
    }
    return list
}

fun callNumber(context: Activity, number: String) {
    if (RemoteConfig.getInstance().getBoolean("DUAL_SIM_FEATURE_ENABLED")) {
        SimManager.placeCall(context, number)
    } else {
        // Uri.encode percent-encodes characters such as "#" and "+", so they stay part of the tel:
        // number instead of being read as URI syntax.
        context.startActivity(Intent(getCallAction(), Uri.parse("tel:" + Uri.encode(number))))
    }
}

val String.capitalizeFirstLetter: String
    get() {
        // Splits on single spaces only, so runs of spaces are kept. For example, "hello world"
        // becomes "Hello World".
        return this.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

fun popupSnackbarForCompleteUpdate(view: View, show: Boolean, appUpdateManager: AppUpdateManager?) {
    if (show) {
        FirebaseCrashlytics.getInstance().log("popupSnackbarForCompleteUpdate")
        // The bar stays until the action is tapped.
        val snackbar = Snackbar.make(view, getString(StringRes.update_downloaded_message), Snackbar.LENGTH_INDEFINITE)
        try {
            snackbar.setAction(getString(StringRes.update_restart_action)) { appUpdateManager?.completeUpdate() }
            snackbar.setTextColor(getColor(AppColors.snackbar_text))
            snackbar.setActionTextColor(getColor(AppColors.snackbar_action_text))
            snackbar.show()
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // If building the snackbar throws a NullPointerException, the error is recorded and
            // the same message is shown as a long toast instead.
            getString(StringRes.update_downloaded_message).showToastWithDuration()
        }
    }
}

fun Any?.millisToHours(millis: Long): Float {
    // An hour has 3.6 million milliseconds, so 5,400,000 ms gives 1.5. The result is logged at
    // error level under the caller's class name.
    val hours = millis / 3.6E6f
    Log.e(getSimpleClassName(), "totalHours == $hours")
    return hours
}

// Emits the value once, then clears it
fun <T> MutableLiveData<T?>.postEvent(t: T?) {
    // Setting the value and then null in the same main-thread block lets active observers see t
    // once, followed by null. Later observers see only the null.
    CoroutineScope(Dispatchers.Main).launch {
        value = t
        value = null
    }
}

fun Any?.getRemoteConfig(): RemoteConfig = RemoteConfig.getInstance()

fun decodeBase64(encodedString: String): String {
    val trace = FirebasePerformance.startTrace("decodeFromBase64")
    try {
        // Invalid Base64 throws IllegalArgumentException. That input is logged and an empty string
        // is returned, and the trace is stopped in finally on both paths.
        return String(Base64.decode(encodedString, Base64.DEFAULT)!!, Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        FirebaseCrashlytics.getInstance().log("decodeFromBase64 Failed: " + encodedString + " Reason: " + e.message)
        return ""
    } finally {
        trace.stop()
    }

}

/**
 * With the media type set and no charset given, OkHttp encodes the JSON text as UTF-8.
 */
fun JSONObject.toJsonRequestBody(): RequestBody = toString().toRequestBody("application/json".toMediaTypeOrNull())

fun ViewPager2.disableNestedScrolling() {
    (getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
}

fun <T> Iterable<T>.doesNotContain(item: T): Boolean = indexOf(item) == -1

/**
 * Pads to exactly decimals places with the default locale's symbols: 3.14159.formatDecimals(3)
 * gives "3.142", and 2.formatDecimals(2) gives "2.00".
 */
fun Number.formatDecimals(decimals: Int): String {
    val formatted: String
    if (decimals <= 0) {
        formatted = DecimalFormat("0").format(this)!!
    } else {
        val builder = StringBuilder("0.")
        for (i in 0 until decimals) {
            builder.append("0")
        }
        formatted = DecimalFormat(builder.toString()).format(this)!!
    }
    return formatted
}

fun encodeBase64(originalString: String): String {
    val trace = FirebasePerformance.startTrace("encodeToBase64")
    // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so the encoded
    // text is not a single bare line.
    val encodedString = Base64.encodeToString(originalString.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    trace.stop()
    return encodedString
}
