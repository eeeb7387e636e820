package com.microsoft.clarity.files

import android.content.Context
import java.io.File

/** Files the app captures media into, under its own external files folder (else its files folder). */
object ImageFileFactory {
    /** A new file [name] in the folder [folder], the folder made when missing. */
    @JvmStatic
    fun createFile(context: Context, folder: String, name: String): File {
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(root, folder)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }

    /** A new image file [name] in [folder] (the form the e-commerce photo screens call). */
    @JvmStatic
    fun createImageFile(context: Context, folder: String, name: String): File = createFile(context, folder, name)
}
