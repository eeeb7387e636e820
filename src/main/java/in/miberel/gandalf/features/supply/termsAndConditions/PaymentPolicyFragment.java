/*
 * Shows a payment policy page in a WebView, built from the URL path passed through newInstance.
 * Each page load that finishes without a reported error marks the stored T&C summary as
 * policy-cached. Once that flag is set, later opens let the WebView serve the page from its cache
 * before going to the network. The hasError field links the error and finish callbacks of one
 * load.
 */
package in.miberel.gandalf.features.supply.termsAndConditions;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.mo.LoginState;

import in.miberel.gandalf.base.BaseFragment;

import java.util.HashMap;

public class PaymentPolicyFragment extends BaseFragment {

    public String policyUrl;
    public ImageView backButton;
    /**
     * Set by onReceivedError and cleared at the end of each onPageFinished, so it only covers the
     * load in progress.
     */
    public boolean hasError;

    public PaymentPolicyFragment() {
        super(0);
    }

    public static PaymentPolicyFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_policy_url", url);
        PaymentPolicyFragment frag = new PaymentPolicyFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // policyUrl stays null when the fragment was built without arguments.
            policyUrl = getArguments().getString("payment_policy_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(h.q2, container, false);
        WebView webView = view.findViewById(g.UH);
        backButton = view.findViewById(g.u0);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skipping the write when an error was reported keeps a failed load from being
                // treated as cached; the summary is read from getDatabase() but saved through
                // SqliteHelperProvider.b().
                if (!hasError) {
                    TncSummaryData tncSummaryData = getDatabase().getTncSummaryData();
                    tncSummaryData.setPolicyCached(true);
                    com.microsoft.clarity.yi.SqliteHelperProvider.b().saveTncSummaryData(tncSummaryData);
                }
                hasError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hasError = true;
            }
        });
        // The cache mode is set before loadUrl so it applies to this load; on a first open the
        // flag is false and the default mode is used.
        if (getDatabase().getTncSummaryData().isPolicyCached()) {
            settings.setAllowFileAccess(true);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Any value from SettingsHelper.v() other than exactly "Production", including null,
        // selects http; the URL is that scheme, then SettingsHelper.h(getContext()), then
        // policyUrl.
        if (!"Production".equals(com.microsoft.clarity.ti.SettingsHelper.v())) {
            webView.loadUrl("http://" + com.microsoft.clarity.ti.SettingsHelper.h(getContext()) + policyUrl, buildHeaders(getContext()));
        } else {
            webView.loadUrl("https://" + com.microsoft.clarity.ti.SettingsHelper.h(getContext()) + policyUrl, buildHeaders(getContext()));
        }
        backButton.setOnClickListener(this::onBackClick);
        return view;
    }


    /**
     * Builds the extra request headers sent with the page load: a device-id value and an
     * Authorization value prefixed with "Token ".
     */
    public static HashMap buildHeaders(Context context) {
        HashMap headers = new HashMap();
        headers.put("device-id", LoginState.a_4.b());
        headers.put("Authorization", "Token " + com.microsoft.clarity.Ug.AuthSession.a.c());
        return headers;
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
