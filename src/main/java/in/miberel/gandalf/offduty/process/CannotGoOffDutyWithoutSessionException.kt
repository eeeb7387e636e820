/*
 * Extends Throwable directly rather than Exception, and carries no message, cause or fields.
 */
package `in`.miberel.gandalf.offduty.process

class CannotGoOffDutyWithoutSessionException: Throwable()
