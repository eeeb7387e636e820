// The logout session cleanup under the name its caller imports.
package com.microsoft.clarity.common

/** The location service's stop (com.microsoft.clarity.Vn.LocationServiceUtils.f), the cleanup step of a logout. */
typealias SessionCleaner = com.microsoft.clarity.Vn.LocationServiceUtils
