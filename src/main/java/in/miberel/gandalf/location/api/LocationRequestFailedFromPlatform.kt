/*
 * Location-request failure carrying a nullable message that overrides Throwable's message.
 */
package `in`.miberel.gandalf.location.api

class LocationRequestFailedFromPlatform(
    override val message: String?,
) : LocationRequestFailureException()
