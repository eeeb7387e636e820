package com.microsoft.clarity.base

import androidx.navigation.NavController

/** An activity that hosts a navigation graph and hands its NavController to its screens. */
interface NavControllerProvider {
    fun provideNavController(): NavController

    /** provideNavController under the name the returns screens call it by. */
    fun f0(): NavController = provideNavController()
}
