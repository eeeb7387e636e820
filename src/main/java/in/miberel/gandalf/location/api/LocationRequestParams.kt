package `in`.miberel.gandalf.location.api

import android.content.Context

/** The location request (LocationRequest2) under the name the order screens build it by. */
object LocationRequestParams {
    @JvmStatic
    fun Builder(context: Context): LocationRequest2.Builder = LocationRequest2.Builder(context)
}
