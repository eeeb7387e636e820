package `in`.miberel.gandalf.location.api

/** Runs this request: the location (or null) paired with what getLocation pairs it with. */
suspend fun LocationRequest2.getLocation() = getLocation(this, null)
