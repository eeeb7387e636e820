/*
 * Message-less location-request failure, one of the sealed type's subtypes.
 */
package `in`.miberel.gandalf.location.api

class LocationAgeConstraintFailure() : LocationRequestFailureException()
