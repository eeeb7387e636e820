/*
 * Lists backend environments as NetworkSettingKey constants, each carrying a label string separate
 * from its key name.
 */
package com.miberel.network.authentication.enums

import com.microsoft.clarity.Wg.NetworkSettingKey

enum class DevEnvironments(val label: String) : NetworkSettingKey {
    HOBBIT_URL("hlbackend"),
    SARUMAN_URL("saruman"),
    RMS_BACKEND_URL("rider-updates"),
    FRODO_URL("frodo"),
    SMAUG_URL("smaug"),
    FIGWIT_URL("figwit"),
    API_MIBEREL("hobbit-app.backend.example");
    /**
     * Returns the constant name, such as FRODO_URL, not its label.
     */
    override fun getName(): String {
        return this.name
    }
}
