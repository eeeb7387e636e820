package com.microsoft.clarity.base

import androidx.navigation.NavController

/** An activity that hosts a navigation graph and hands its NavController to its screens. */
interface NavControllerProvider {
    fun provideNavController(): NavController
}
