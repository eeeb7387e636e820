package `in`.miberel.gandalf.utils.extensions

import `in`.miberel.gandalf.RiderApplication

/** The text of a string resource id, in the app's locale. */
fun Int.getString(): String = RiderApplication.getAppContext().getString(this)
