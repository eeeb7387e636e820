package com.microsoft.clarity.co

/** The app's application id (its package name in the manifest). */
object AppId {
    @JvmStatic
    fun b(): String = "in.miberel.gandalf"
}
