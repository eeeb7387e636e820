// The logger and the logout session cleanup under the names these callers import.
package com.microsoft.clarity.common

typealias Logger = timber.log.Timber

/** The location service's stop (com.microsoft.clarity.Vn.I.f), the cleanup step of a logout. */
typealias SessionCleaner = com.microsoft.clarity.Vn.I
