package `in`.miberel.gandalf.features.common.network_config

import `in`.miberel.gandalf.RiderApp

/** After the network-config screen saves, the running app takes the new dev URLs at once. */
fun DevSettingsActivity.setIsConfigChanged(changed: Boolean) {
    if (changed) (application as? RiderApp)?.configureDevUrls()
}
