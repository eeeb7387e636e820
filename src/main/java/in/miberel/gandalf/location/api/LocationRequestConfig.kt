package `in`.miberel.gandalf.location.api

/** The single-location request, under the name the home and order-list screens use. */
typealias LocationRequestConfig = LocationRequest2
