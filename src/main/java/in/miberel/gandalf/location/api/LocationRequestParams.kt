package `in`.miberel.gandalf.location.api

/** The location request under the name the order screens build it by. */
typealias LocationRequestParams = LocationRequest2
