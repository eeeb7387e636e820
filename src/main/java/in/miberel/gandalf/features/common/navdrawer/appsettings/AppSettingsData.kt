/*
 * Holds one settings row: its title, observable subtitle, icon id and tap callback.
 */
package `in`.miberel.gandalf.features.common.navdrawer.appsettings

import androidx.annotation.Keep
import androidx.compose.runtime.MutableState

@Keep
data class AppSettingsData(
    val title: String,
    var subtitle: MutableState<String>,
    val icon: Int,
    var callback: () -> Unit
)
