/*
 * Location-request failure whose message defaults to null when none is given.
 */
package `in`.miberel.gandalf.location.api

class ValidLocationConstraintFailure(
    override val message: String? = null,
) : LocationRequestFailureException()
