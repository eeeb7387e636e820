/*
 * Opens a web address in a Chrome Custom Tab styled with a white toolbar. If no app can handle the
 * tab, it retries with a plain ACTION_VIEW intent, and if that also fails it passes a message to a
 * MoEngage helper.
 */
package `in`.miberel.gandalf.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import com.moengage.core.internal.utils.CoreUtils
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getColor

/**
 * Resolved on first use and then kept for the life of the process.
 */
private val primaryToolbarColor: Int by lazy { R.color.white.getColor() }

fun openUrl(context: Context, url: String) {
    context.openUrlInCustomTab(url)
}

fun Context.openUrlInCustomTab(url: String) {
    val uri = if (!url.startsWith("http")) "https://$url".toUri() else url.toUri()
    val builder = CustomTabsIntent.Builder()
        .setUrlBarHidingEnabled(true)
        .setShowTitle(true)
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(primaryToolbarColor)
                .build()
        )

    val customTab = builder.build()

    try {
        customTab.launchUrl(this, uri)
    } catch (ignored: ActivityNotFoundException) {
        // Reuses the same uri, so the scheme added above also applies here.
        val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(fallbackIntent)
        } catch (ignored2: ActivityNotFoundException) {
            CoreUtils.Y(this, "No app found to open the URL, Please install any browser")
        }
    }
}
