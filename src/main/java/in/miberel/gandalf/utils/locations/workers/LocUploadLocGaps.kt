package `in`.miberel.gandalf.utils.locations.workers

import `in`.miberel.gandalf.utils.locations.workers.models.RiderLocation

/** The fix time in UTC, as the upload events read it. */
val RiderLocation.timeUTC: String get() = getTimeUTC()
