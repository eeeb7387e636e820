package com.microsoft.clarity.Vn

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/** The camera's photo file and the capture intents that write to it. */
object CameraPhotoFile {
    /** A new, empty JPEG file in the app's pictures folder for one photo. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun b(context: Context?): File {
        val dir = context!!.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir)
    }

    /** Capture into [file], shared with the camera app through the app's FileProvider. */
    @JvmStatic
    fun g(context: Context?, file: File): Intent {
        val uri = FileProvider.getUriForFile(context!!, context.packageName + ".provider", file)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Capture into [file] with the app's own camera screen, when no camera app takes the intent above. */
    @JvmStatic
    fun h(context: Context?, file: File): Intent =
        Intent(context, `in`.miberel.gandalf.features.common.camera.CameraActivity::class.java)
            .putExtra(`in`.miberel.gandalf.features.common.camera.CameraActivity.ARG_IMAGE_PATH, file.absolutePath)
}
