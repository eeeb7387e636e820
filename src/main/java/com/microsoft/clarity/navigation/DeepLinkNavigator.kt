package com.microsoft.clarity.navigation

import android.net.Uri
import androidx.navigation.NavController

/** Opens the destination of the nav graph that declares the deep link [uri]. */
object DeepLinkNavigator {
    fun navigate(navController: NavController, uri: Uri) = navController.navigate(uri)
}
