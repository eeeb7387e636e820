/*
 * Checks the device clock against a network time source and builds the sheet that asks the rider
 * to turn on automatic date and time. isTimeWrong calls getServerTime and compares the result with
 * the local clock, within a tolerance read from feature flags. showFixTimeDialog builds the sheet
 * from buildAutomaticTimeMessage and runs the caller's callback through TimeDialogCallback.
 */
package `in`.miberel.gandalf.utils.async_task

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.text.HtmlCompat
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Pn.VideoCtaSheet
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderVideoBodyModel
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

object GetTimeTask {
  
  fun buildAutomaticTimeMessage(context: Context): SpannableString {
    val spannableStringBuilder = SpannableStringBuilder()
    
    spannableStringBuilder.append("Please Turn ")
    
    val boldStyle = StyleSpan(Typeface.BOLD)
    // Both spans start at the same offset, before "ON " is appended, so the bold and colored
    // ranges cover exactly "ON ". Because the spans are INCLUSIVE_EXCLUSIVE, the text appended
    // after them stays unstyled.
    val boldStart = spannableStringBuilder.length
    
    val greenForegroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, d.q))
    val greenStart = spannableStringBuilder.length
    spannableStringBuilder.append("ON ")
    
    spannableStringBuilder.setSpan(
      greenForegroundSpan,
      greenStart,
      spannableStringBuilder.length,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    
    spannableStringBuilder.setSpan(
      boldStyle,
      boldStart,
      spannableStringBuilder.length,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    
    spannableStringBuilder.append("Automatic Date and Time")
    
    return SpannableString.valueOf(spannableStringBuilder)
  }
  
  suspend fun getServerTime(): Long? = withContext(Dispatchers.IO) {
    val sntpClient = com.microsoft.clarity.Wn.SntpClient()
    val requestTime = sntpClient.d(
      getFeatureFlags().getString("TIME_SERVER_HOST"),
      30000
    )
    // When d returns false, null is returned so callers treat the server time as unknown.
    if (requestTime) sntpClient.a() else null
  }
  
  suspend fun isTimeWrong(): Boolean {
    val serverTime = getServerTime()
    
    // A failed time lookup never reports the clock as wrong.
    if (serverTime == null) return false
    
    // The flag is treated as minutes. A value of 5 allows 5 × 60 × 1000 = 300000 ms of drift
    // either way, and only a larger absolute difference returns true.
    return (abs(
      System.currentTimeMillis() - serverTime
    ) > getFeatureFlags().p("ALLOWED_SYSTEM_TIME_DIFFERENCE") * 60 * 1_000)
  }
  
  fun showFixTimeDialog(context: Context, callback: () -> Unit) {
    VideoCtaSheet(
      SheetHeaderVideoBodyModel(
        buildAutomaticTimeMessage(context),
        HtmlCompat.fromHtml(context.getString(n.sj), HtmlCompat.FROM_HTML_MODE_LEGACY),
        "https://cdn.example/rider_app/App_gif/Automatic+Date+and+Time+Demo+Vid.mp4",
        arrayListOf(getStringRes(n.rj)),
        false,
        false
      ),
      TimeDialogCallback(callback)
    ).n(context)
    
    // Logging analytics event for time dialog showing
    analytics.Analytics.logEvent("Fix Time Dialog Show")
  }
  
  class TimeDialogCallback(private val callback: () -> Unit) :
    com.microsoft.clarity.Rn.SingleButtonSheetListener {
    /**
     * The sheet's inherited handling runs first, and then the caller's callback.
     */
    override fun e(bottomSheetDialog: BottomSheetDialog) {
      super.e(bottomSheetDialog)
      callback()
    }
  }
}
