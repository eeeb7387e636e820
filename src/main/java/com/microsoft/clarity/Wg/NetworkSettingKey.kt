package com.microsoft.clarity.Wg

/** A setting key of the network module that is stored under its name. */
interface NetworkSettingKey {
    fun getName(): String
}
