package com.microsoft.clarity.jj

import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonObject

/**
 * The help web form's client: once the form page has loaded, it hands the page the form's
 * parameters (session token, device, app version and the chosen categories) as a JSON object.
 */
class WebFormClient(private val formParams: JsonObject) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("window.initForm && window.initForm($formParams);", null)
    }
}
