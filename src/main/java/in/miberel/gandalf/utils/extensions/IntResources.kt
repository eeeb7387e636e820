package `in`.miberel.gandalf.utils.extensions

import bootstrap.ContextAttacher

/** The text of a string resource id, in the app's locale. */
fun Int.getString(): String = ContextAttacher.getContext().getString(this)
