package `in`.miberel.gandalf.utils.locations.workers

import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix

import `in`.miberel.gandalf.utils.locations.workers.models.RiderLocation

/** The fix time in UTC, as the upload events read it. */
val RiderLocation.timeUTC: String get() = getTimeUTC()

/** The worker's tag with the worker suffix, in the call form the worker uses. */
fun withWorkerSuffix(tag: String): String = tag.withWorkerSuffix()

/** The location helpers (Vn.LocationHelpers), as the worker names them. */
val com.microsoft.clarity.Vn.LocationHelpers.a: com.microsoft.clarity.Vn.LocationHelpers get() = this

/** Asks the rider, by a notification that opens the location settings, to turn location on. */
fun com.microsoft.clarity.Vn.LocationHelpers.g() {
    val spec = com.microsoft.clarity.lo.NotificationPayload()
    spec.v(LOCATION_OFF_NOTIFICATION_ID)
    spec.A("Location is off")
    spec.x("Turn on location so your location can be shared")
    spec.w(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    com.microsoft.clarity.ko.NotificationUtils.f(spec)
}

private const val LOCATION_OFF_NOTIFICATION_ID = 121
