/*
 * Lists account activation states, each tied to a human-readable string in key.
 */
package `in`.miberel.gandalf.features.supply.profile.documents

enum class ActivationState(val key:String){
    ACTIVE("Active"),
    INACTIVE("Inactive"),
    ACTIVATION_REJECTED("Activation Rejected"),
    ACTIVATION_REQUESTED("Activation Requested")
}
