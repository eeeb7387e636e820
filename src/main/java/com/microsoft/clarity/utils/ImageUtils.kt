package com.microsoft.clarity.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/** The profile photo's files: a new camera file, the capture intent writing to it, and a picked image copied to a file. */
object ImageUtils {
    @JvmStatic
    fun createImageFile(context: Context?): File = com.microsoft.clarity.Vn.CameraPhotoFile.b(context)

    @JvmStatic
    fun getCameraIntent(context: Context?, file: File): Intent = com.microsoft.clarity.Vn.CameraPhotoFile.g(context, file)

    /** Copies the content at [uri] into a new file in [dir]; null without a uri or when it cannot be read. */
    @JvmStatic
    fun getFileFromUri(resolver: ContentResolver, dir: File?, uri: Uri?): File? {
        if (uri == null) return null
        return try {
            resolver.openInputStream(uri)?.use { input ->
                File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir).also { file ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
