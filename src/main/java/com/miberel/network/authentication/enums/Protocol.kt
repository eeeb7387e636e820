/*
 * Single NetworkSettingKey constant whose getName returns ENVIRONMENT.
 */
package com.miberel.network.authentication.enums

import com.microsoft.clarity.Wg.NetworkSettingKey

enum class Protocol : NetworkSettingKey {
    ENVIRONMENT;
    override fun getName(): String {
        return this.name
    }
}
