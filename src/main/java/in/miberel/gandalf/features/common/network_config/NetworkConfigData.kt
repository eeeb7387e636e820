/*
 * Holds a named endpoint URL and whether it is currently selected.
 */
package `in`.miberel.gandalf.features.common.network_config

import androidx.annotation.Keep

@Keep
data class NetworkConfigData(
    var url: String,
    var name: String,
    var isSelected: Boolean
)
