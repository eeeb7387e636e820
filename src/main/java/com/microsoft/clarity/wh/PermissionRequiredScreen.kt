package com.microsoft.clarity.wh

/** A screen that can't go on without a permission: [o0] closes it when the rider refuses. */
interface PermissionRequiredScreen {
    fun o0()
}
