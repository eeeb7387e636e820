package com.microsoft.clarity.navigation

/** A screen that handles going back itself (a denied permission, the back button). */
interface BackNavigable {
    fun navigateBack()
}
