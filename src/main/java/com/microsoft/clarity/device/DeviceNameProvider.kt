package com.microsoft.clarity.device

/** The installed app's identity, under the name and spelling the profile screen uses. */
object DeviceNameProvider {
    @JvmStatic
    fun getApplicationID(): String = com.microsoft.clarity.config.DeviceNameProvider.getApplicationId()
}
