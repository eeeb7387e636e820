package `in`.miberel.gandalf.location.api

import android.content.Context

/** The app's default location request (9 s timeout, fixes up to 5 min old) for [getInstance]'s context. */
object LocationApi {
    @JvmStatic
    fun getInstance(context: Context): LocationRequest2 = LocationRequest2.create(context)
}
