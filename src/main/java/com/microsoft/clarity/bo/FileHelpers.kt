package com.microsoft.clarity.bo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import bootstrap.ContextAttacher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.features.hyperlocal.models.POF
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** File and storage helpers: photo files, cached JSON files, shareable images, free space. */
object FileHelpers {

    private val gson = Gson()

    /** The app's picture folder (external when mounted, else internal). */
    private fun picturesDir(context: Context): File =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir

    /** A new empty file [name] in the picture folder [dir]; null when it cannot be created. */
    @JvmStatic
    fun b(context: Context, dir: String, name: String): File? = try {
        val folder = File(picturesDir(context), dir)
        folder.mkdirs()
        File(folder, name).also { it.createNewFile() }
    } catch (e: IOException) {
        null
    }

    /** Saves [bitmap] as the JPEG photo [ref]; its path, or null when it could not be written. */
    @JvmStatic
    fun p(bitmap: Bitmap, ref: String, context: Context?): String? {
        val ctx = context ?: return null
        return try {
            val file = File(picturesDir(ctx), "$ref.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: IOException) {
            null
        }
    }

    /** Saves [bitmap] as the PNG [name] in the cache and returns a Uri other apps may read. */
    @JvmStatic
    fun j(context: Context, bitmap: Bitmap, name: String): Uri? = try {
        val folder = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(folder, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val authority = context.packageName +
            context.getString(`in`.miberel.gandalf.libraries.base.R.string.file_provider_authority_suffix)
        FileProvider.getUriForFile(context, authority, file)
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Stores the order feedback form under [key]. */
    @JvmStatic
    fun o(key: String, context: Context, value: POF) {
        File(context.filesDir, key).writeText(gson.toJson(value))
    }

    /** The order feedback form stored under [key], or null when none is stored or it is unreadable. */
    @JvmStatic
    fun i(key: String, context: Context): POF? {
        val file = File(context.filesDir, key)
        if (!file.exists()) return null
        return try {
            gson.fromJson(file.readText(), POF::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** The event properties cached in the JSON file [name] (throws when it cannot be read). */
    @JvmStatic
    @Throws(IOException::class)
    fun l(name: String): Map<String, Any> {
        val text = File(ContextAttacher.getContext().filesDir, name).readText()
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson<Map<String, Any>>(text, type) ?: emptyMap()
    }

    /** Deletes the cached file [name]. */
    @JvmStatic
    fun e(name: String): Boolean = File(ContextAttacher.getContext().filesDir, name).delete()

    /** True when external storage is mounted for writing. */
    @JvmStatic
    fun k(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /** Free bytes in the app's external storage. */
    @JvmStatic
    fun g(context: Context): Long = context.getExternalFilesDir(null)?.usableSpace ?: 0L

    /** Free bytes in the app's internal storage. */
    @JvmStatic
    fun h(context: Context): Long = context.filesDir.usableSpace

    /**
     * Shrinks the JPEG photo at [path] in place to at most 1280 px on its longer side (smaller
     * photos stay as they are), then hands [path] to [onDone] when given.
     */
    @JvmStatic
    fun m(context: Context, path: String, onDone: ((String) -> Unit)?) {
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, bounds)
        val longer = maxOf(bounds.outWidth, bounds.outHeight)
        if (longer > 1280) {
            val bitmap = android.graphics.BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                val scale = 1280f / longer
                val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
                FileOutputStream(path).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        onDone?.invoke(path)
    }
}
