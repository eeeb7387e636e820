package `in`.miberel.gandalf.location.api

/** A location request, under the name the rain-mode screen imports. */
typealias LocationRequest = LocationRequest2
