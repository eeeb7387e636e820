/*
 * Hosts a web issue form for the help section, launched with two category extras through
 * newIntent. onCreate checks those extras and finishes early if either is missing. Otherwise
 * setupWebView attaches three things: a client that gets a JSON snapshot of session and category
 * values, a JavaScript bridge, and a chrome client. When the page asks for a file, the chrome
 * client stores the WebView's callback on the activity and opens an image picker. onActivityResult
 * later answers that callback with the picked Uri or null, then clears it.
 */
package `in`.miberel.gandalf.features.common.help

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.y
import com.google.gson.JsonObject
import com.microsoft.clarity.Ug.AuthSession
import com.microsoft.clarity.jj.Hilt_WebFormActivity
import com.microsoft.clarity.jj.WebFormClient
import com.microsoft.clarity.jj.WebFormBridge
import com.microsoft.clarity.mo.LoginState

class WebFormActivity : Hilt_WebFormActivity() {
    lateinit var binding: y
    private var l1CategorySelected: String? = null
    private var l2CategorySelected: String? = null
    private var webSettings: WebSettings? = null
    /**
     * Pending WebView file request, set by FileChooserChromeClient and answered then cleared in
     * onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Source tag from the launch intent, empty when the extra is absent; other classes can read it
     * but not set it.
     */
    var issueSrc: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = y.c(layoutInflater)
        setContentView(binding.root)
        (intent.getStringExtra(ARG_L1_CATEGORY_SELECTED).also {
            l1CategorySelected = it
        })
        (intent.getStringExtra(ARG_L2_CATEGORY_SELECTED).also {
            l2CategorySelected = it
        })

        issueSrc = intent.getStringExtra(ARG_ISSUE_SRC) ?: ""

        // Both categories are needed for the form params, and the return keeps setupWebView from
        // running on an activity that is finishing.
        if (l1CategorySelected.isNullOrEmpty() || l2CategorySelected.isNullOrEmpty()) {
            Toast.makeText(this, getString(n.i2), Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val webView = binding.b_3.b_3

        setupWebView(webView)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(helpFormWebView: WebView) {
        helpFormWebView.apply {
            // Params are built once here, so the client sees the auth values and categories as
            // they stood at setup.
            webViewClient = WebFormClient(
                buildFormParams()
            )
            // Exposes WebFormBridge to page scripts under the global name "WebToAndroid".
            addJavascriptInterface(
                WebFormBridge(this@WebFormActivity),
                "WebToAndroid"
            )
            webChromeClient = FileChooserChromeClient(this@WebFormActivity)
            webSettings = this.settings
            webSettings!!.javaScriptEnabled = true
            webSettings!!.domStorageEnabled = true
            if ("release".equals("release", true)) {
                helpFormWebView.loadUrl("https://rider-issues-form.example/")
            } else {
                helpFormWebView.loadUrl("https://rider-issues-form-staging.example/")

            }

        }
    }

    private fun openFileChooser() {
        val kIntent = Intent(Intent.ACTION_GET_CONTENT)
        kIntent.addCategory(Intent.CATEGORY_OPENABLE)
        kIntent.setType("image/*")
        val intent = Intent.createChooser(kIntent, "File Chooser")
        // Request code 1 is the one onActivityResult checks to send the result back to the
        // WebView.
        startActivityForResult(intent, 1)
    }

    private fun buildFormParams(): JsonObject {
        val params = JsonObject().apply {
            addProperty("authToken", AuthSession.c())
            addProperty("deviceId", LoginState.b())
            addProperty("appVersionCode", "498")
            addProperty("l1CategorySelected", l1CategorySelected)
            addProperty("l2CategorySelected", l2CategorySelected)
        }
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // A cancelled pick and a result without data both become null.
            val result: Uri? =
                if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (result == null) {
                filePathCallback?.onReceiveValue(null)
            } else {
                filePathCallback?.onReceiveValue(arrayOf(result))
            }
            // Cleared so that a later result can't reach a callback that has already been
            // answered.
            filePathCallback = null
        }
    }

    private class FileChooserChromeClient(var context: WebFormActivity) : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            context.filePathCallback = filePathCallback
            context.openFileChooser()
            // Returning true tells the WebView that the app handles the chooser and will invoke
            // the callback.
            return true
        }
    }

    companion object {
        private const val ARG_L1_CATEGORY_SELECTED = "L1_CATEGORY_SELECTED"
        private const val ARG_L2_CATEGORY_SELECTED = "L2_CATEGORY_SELECTED"
        private const val ARG_ISSUE_SRC = "arg_issue_src"

        /**
         * The keys match those read in onCreate, and src becomes issueSrc.
         */
        @JvmStatic
        fun newIntent(context: Context, l1CategorySelected: String, l2CategorySelected: String, src: String) =
            Intent(context, WebFormActivity::class.java).apply {
                putExtra(ARG_L1_CATEGORY_SELECTED, l1CategorySelected)
                putExtra(ARG_L2_CATEGORY_SELECTED, l2CategorySelected)
                putExtra(ARG_ISSUE_SRC, src)
            }
    }
}
