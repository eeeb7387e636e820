package com.microsoft.clarity.config

import bootstrap.ContextAttacher

/** The installed app's identity (its application id, the package it runs as). */
object DeviceNameProvider {
    @JvmStatic
    fun getApplicationId(): String = ContextAttacher.getContext().packageName

    /** The prefix of the app's own authorities (its application id). */
    @JvmStatic
    fun getPrefix(): String = getApplicationId()
}
