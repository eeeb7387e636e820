/*
 * Sealed root of the location-request failures, so a when over them can be exhaustive.
 */
package `in`.miberel.gandalf.location.api

sealed class LocationRequestFailureException() : Throwable()
