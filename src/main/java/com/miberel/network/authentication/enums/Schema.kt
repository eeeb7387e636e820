/*
 * NetworkSettingKey constants, one per backend scheme setting, each using its constant name as its
 * key name.
 */
package com.miberel.network.authentication.enums

import com.microsoft.clarity.Wg.NetworkSettingKey

enum class Schema : NetworkSettingKey {
    HOBBIT_SCHEME,
    SARUMAN_SCHEME,
    FRODO_SCHEME,
    SMAUG_SCHEME,
    FIGWIT_SCHEME,
    RMS_BACKEND_SCHEME;

    override fun getName(): String {
        return this.name
    }
}
