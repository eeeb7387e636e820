/*
 * Maps the two profile type constants to their string values.
 */
package `in`.miberel.gandalf.features.supply.profile

enum class ProfileTypes(val profileType: String) {
    SUPER_KING("Superking"),
    SUPER_KING_ECOM("Superkingecom")
}
