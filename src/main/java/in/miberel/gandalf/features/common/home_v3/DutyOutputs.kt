/*
 * Enumerates four duty outcomes, one of which is going on duty without an API.
 */
package `in`.miberel.gandalf.features.common.home_v3

enum class DutyOutputs {
    GO_ON_DUTY,
    GO_OFF_DUTY,
    NO_CHANGE,
    ON_DUTY_WITHOUT_API
}
