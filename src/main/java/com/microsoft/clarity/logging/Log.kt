package com.microsoft.clarity.logging

import android.util.Log

/** Writes [message] to the device log under the app's tag. */
fun log(message: String) {
    Log.d("Gandalf", message)
}
