package com.microsoft.clarity.ao

import android.util.Log

/** Writes this text to the device log (debug). */
fun String.b() {
    Log.d("Gandalf", this)
}
