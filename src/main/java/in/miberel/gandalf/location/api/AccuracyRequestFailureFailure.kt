/*
 * Message-less subtype of the sealed location-request failure; carries no data.
 */
package `in`.miberel.gandalf.location.api

class AccuracyRequestFailureFailure : LocationRequestFailureException()
