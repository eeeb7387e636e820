package `in`.miberel.gandalf.location.api

/** The location request under the name the order list builds it by. */
typealias LocationRequestConfig = LocationRequest2
