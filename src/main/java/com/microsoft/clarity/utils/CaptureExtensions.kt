package com.microsoft.clarity.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import java.io.File
import java.io.IOException

/** Runs [block] once, as soon as this view has been laid out with a size. */
inline fun <T : View> T.afterMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    })
}

/** A result intent that carries [error] (extra "exception") back to the caller. */
fun buildIntentWithException(error: Throwable): Intent = Intent().putExtra("exception", error)

/** The file behind [uri]: a file:// Uri's own file, else a copy of the content in the cache. */
fun Context.getFileFromUri(uri: Uri): File? {
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }
    return try {
        val out = File(cacheDir, "picked_${System.currentTimeMillis()}")
        contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } }
            ?: return null
        out
    } catch (e: IOException) {
        null
    }
}
