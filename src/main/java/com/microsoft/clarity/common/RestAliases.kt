// The logger and the logout session cleanup under the names these callers import (DESIGN §3, items 1-2).
package com.microsoft.clarity.common

typealias Logger = timber.log.Timber

/** The location service's stop (com.microsoft.clarity.Vn.LocationServiceUtils.f), the cleanup step of a logout. */
typealias SessionCleaner = com.microsoft.clarity.Vn.LocationServiceUtils
