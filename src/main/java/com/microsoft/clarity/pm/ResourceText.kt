package com.microsoft.clarity.pm

import `in`.miberel.gandalf.utils.ResourceHelper

/** A string resource's text (as ResourceHelper.getString). */
object ResourceText {
    @JvmStatic
    fun a(id: Int): String = ResourceHelper.getString(id)
}
