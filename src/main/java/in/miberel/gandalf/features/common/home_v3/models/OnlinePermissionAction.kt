/*
 * Names three actions, and as Serializable, a value can be written with Java serialization.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import java.io.Serializable

enum class OnlinePermissionAction: Serializable {
    GO_ONLINE_WITH_POWER_OPTIMIZATION,
    GO_ONLINE_WITH_BIKE_TAXI,
    ENABLE_BIKE_TAXI
}
