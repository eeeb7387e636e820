package com.microsoft.clarity.images

/** The photo file the rider picked last (the profile photo being shown and uploaded). */
object ImageFileFactory {
    @Volatile
    var imageFile: String? = null
        private set

    @JvmStatic
    fun setImageFile(path: String?) {
        imageFile = path
    }
}
