package com.miberel.network.authentication.enums

import com.microsoft.clarity.Wg.a

enum class Protocol : a {
    ENVIRONMENT;
    /**
     * ENVIRONMENT is the only entry, so this always returns "ENVIRONMENT".
     */
    override fun getName(): String {
        return this.name
    }
}
