package com.microsoft.clarity.ch

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/** Bitmaps saved for sharing. */
object ShareBitmaps {
    /** Writes [bitmap] as [name].png in the cache and returns its content Uri (the app's FileProvider). */
    @JvmStatic
    fun b(context: Context, bitmap: Bitmap, name: String): Uri {
        val file = File(context.cacheDir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }
}
