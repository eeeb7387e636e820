package `in`.miberel.gandalf.features.common.media_sync

/** logEvent(name) under the name the media workers call it by. */
fun analytics.Analytics.sendSimpleEvent(name: String) = logSimpleEvent(name)
