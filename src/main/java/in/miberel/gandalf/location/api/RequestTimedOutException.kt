/*
 * Location-request failure whose nullable message is supplied by the caller.
 */
package `in`.miberel.gandalf.location.api

class RequestTimedOutException(
    override val message: String?,
) : LocationRequestFailureException()
