/*
 * Builds a page screen in code, with no layout file. newInstance packs the title, URL and script
 * flag into the arguments, and onCreateView reads them back to stack a padded title over a WebView
 * that fills the remaining height. Arguments are required, so the fragment must be made through
 * newInstance or be given the same keys.
 */
package `in`.miberel.gandalf.features.supply.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint

/** A web page in the app (FAQ, help and policy pages): its title over the page. */
@AndroidEntryPoint
class OpenWebViewFragment : Hilt_OpenWebViewFragment(0) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        // 16 dp in pixels; at a density of 2.0 this is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            text = args.getString(ARG_TITLE)
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        }
        val page = WebView(context).apply {
            // A plain WebViewClient keeps link taps inside this view instead of handing them to a
            // browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = args.getBoolean(ARG_JAVASCRIPT)
            // A height of 0 with a weight of 1 gives the page all the space the title leaves.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            // A null or blank URL loads nothing and leaves the page empty.
            args.getString(ARG_URL)?.takeIf { it.isNotBlank() }?.let { loadUrl(it) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(page)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "url"
        private const val ARG_JAVASCRIPT = "javascript"

        /** The page at [url] under [title]; [enableJavaScript] lets the page run its scripts. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String?, url: String?, enableJavaScript: Boolean = false) = OpenWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_URL, url)
                putBoolean(ARG_JAVASCRIPT, enableJavaScript)
            }
        }
    }
}
