package com.microsoft.clarity.app

import androidx.navigation.NavDirections

/** The web page direction under the name InsuranceFrag uses (NavActions.webPage, toolbar kept). */
object WebViewDirections {
    fun actionToWebView(title: String, url: String): NavDirections = NavActions.webPage(title, url, true)
}
