package com.microsoft.clarity.app

/** The installed app's identity, under the name the KYC screen imports. */
typealias DeviceNameProvider = com.microsoft.clarity.config.DeviceNameProvider
