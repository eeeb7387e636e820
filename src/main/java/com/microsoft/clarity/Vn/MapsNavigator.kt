package com.microsoft.clarity.Vn

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a point in the maps app with turn-by-turn navigation (a = the shared instance). */
class MapsNavigator private constructor() {

    fun c(context: Context, latitude: String, longitude: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmField
        val a = MapsNavigator()
    }
}
