package `in`.miberel.gandalf.utils.extensions

import timber.log.Timber

/** Logs this text at debug level. */
fun String.debug() = Timber.d(this)

/** Logs this throwable at error level. */
fun Throwable.error() = Timber.e(this)
