/*
 * Names the two screens from which a permission flow can start.
 */
package `in`.miberel.gandalf.utils.network.enums

enum class PermissionMode {
    FROM_NAV_BAR_PROFILE,
    FROM_DUTY
}
