package `in`.miberel.gandalf.utils.extensions

/** A short toast of the string [messageRes] through the application. */
fun showToast(messageRes: Int) = showToast(getStringRes(messageRes))

/** A toast of the string [messageRes] through the application (the Int receiver form, called with the id). */
fun showToastWithDuration(messageRes: Int) = messageRes.showToastWithDuration()
