/*
 * A bottom-sheet dialog that lets a rider get help with one order for one chosen issue category.
 * newInstance packs the order id, chain id and the optional InteractionData and
 * IssueCategoriesItem into arguments; onCreate reads them back and fetches two activity-scoped
 * view models. onViewCreated then fills the sheet with either a web page, when interactionData has
 * a webPageUrl, or text titled by the issue label. Tapping the contact button requests a location.
 * handleLocation then submits the support reason with the coordinates and either switches the
 * sheet to a client-support message, opens the dialer for supportNumber, or opens a Freshchat
 * conversation and dismisses.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.I1
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.Yk.a
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.ch.c
import com.microsoft.clarity.ch.d
import analytics.Analytics

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.help.HelpUtils
import `in`.miberel.gandalf.features.hyperlocal.models.InteractionData
import `in`.miberel.gandalf.features.hyperlocal.models.IssueCategoriesItem
import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportViewModel
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.setupBottomSheetDialog

import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderSupportBottomSheet :
    a() {
    /**
     * _binding is set only between onCreateView and onDestroyView, and binding throws if read
     * outside that window, so callbacks that can fire later check isAdded before reaching it.
     */
    private var _binding: I1? = null
    private val binding get() = _binding!!
    private lateinit var orderSupportViewModel: OrderSupportViewModel
    private lateinit var riderSupportViewModel: RiderSupportViewModel
    private var interactionData: InteractionData? = null
    /**
     * Set only when the arguments carry order_id, so handleLocation throws on reading it if the
     * sheet was built without that key.
     */
    private lateinit var orderId: String
    private var chainId: Int = 0
    private var issueCategoryItem: IssueCategoriesItem? = null

    companion object {
        /**
         * A null interactionData or issueCategoryItem is left out of the bundle, and onCreate then
         * reads it back as null.
         */
        fun newInstance(
            orderId: String,
            interactionData: InteractionData?,
            issueCategoryItem: IssueCategoriesItem?,
            chainId: Int,
        ): OrderSupportBottomSheet {
            val args =
                Bundle().apply {
                    putString("order_id", orderId)
                    interactionData?.let { putSerializable("INTERACTION_DATA", interactionData) }
                    issueCategoryItem?.let { putSerializable("ISSUE_CATEGORY_ITEM", issueCategoryItem) }
                    putInt("chain_id", chainId)
                }

            return OrderSupportBottomSheet().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = I1.c(inflater, container, false)
        setupBottomSheetDialog(
            this,
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, o.e)

        // Both view models come from the activity's store, so they are the same instances other
        // fragments of that activity get; this sheet later sets the call-support flag and adds the
        // issue tag on riderSupportViewModel.
        orderSupportViewModel = ViewModelProvider(requireActivity()).get(OrderSupportViewModel::class.java)
        riderSupportViewModel = ViewModelProvider(requireActivity()).get(RiderSupportViewModel::class.java)
        Analytics.logEvent("ORDER_SUPPORT_BOTTOM_SHEET_OPEN")

        // Read arguments
        arguments?.let { args ->
            args.getString("order_id")?.let {
                orderId = it
            }
            // getInt returns 0 when chain_id is absent, and a missing serializable key casts to
            // null rather than throwing.
            chainId = args.getInt("chain_id")
            interactionData = args.getSerializable("INTERACTION_DATA") as InteractionData?
            issueCategoryItem = args.getSerializable("ISSUE_CATEGORY_ITEM") as IssueCategoriesItem?
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Populate the content based on interactionData
        populateSupportContent()

        setClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * With a webPageUrl, the page loads into wvRiderSupport and the title comes from a fixed
     * string resource; with no interactionData or no URL, the title is the issue label, which may
     * be null.
     */
    private fun populateSupportContent() =
        with(binding) {
            interactionData?.webPageUrl?.let { webPageUrl ->
                loadWebPage(webPageUrl, webView = wvRiderSupport)
                tvContent.c()
                ivContactSupport.c()
                VisibilityUtils.d(wvRiderSupport)
                tvTitle.text = getString(n.J5)
            } ?: run {
                wvRiderSupport.c()
                VisibilityUtils.d(tvContent)
                tvTitle.text = issueCategoryItem?.issueLabel
            }

            // This check runs after either branch above. Without a supportNumber, tvContent's text
            // is replaced by a fixed resource text, in the web page case as well.
            if (interactionData?.supportNumber != null) {
                VisibilityUtils.d(btContactSupport)
                ivContactSupport.c()
            } else {
                VisibilityUtils.d(btContactSupport)
                ivContactSupport.c()
                tvContent.text = getText(n.Zc)
            }
        }

    fun setClickListeners() =
        with(binding) {
            actionBackBs.setOnClickListener {
                dismiss()
            }
            btClose.setOnClickListener {
                Analytics.logEvent("ORDER_SUPPORT_BS_CLOSE_BTN")
                dismiss()
            }
            // Each tap logs the event and starts a new location request; the support action itself
            // happens only in handleLocation once a fix arrives.
            btContactSupport.setOnClickListener {
                btContactSupport.d()
                btClose.d()
                VisibilityUtils.d(actionConnectingLoader)
                Analytics.logEvent("ORDER_SUPPORT_BS_CONTACT_BTN")
                requestLocation()
            }
        }

    // Contacts support once a location fix has been obtained
    private fun requestLocation() {
        // The timeout is TimeUnit.SECONDS.toMillis(20), which is 20000 ms.
        val request =
            LocationRequest2.Builder(requireContext())
                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .setTimeoutMillis(TimeUnit.SECONDS.toMillis(20))
                .setMaxLocationAgeMillis(30L)
                .build()
        LocationRequestBuilder().q(request)
            .a { location, _ ->
                if (isAdded) {
                    handleLocation(location)
                }
            }
    }

    /**
     * submitOrderSupportReason receives the coordinates, order id, category id and sfIssueId on
     * every path, before one of the three outcomes below; the category id is null when no category
     * was passed.
     */
    fun handleLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        val ticketEvent = hashMapOf<String, Any>("type" to "TICKET")

        // Built once, so the same value goes into the submitted params and into the delayed chat
        // message.
        val sfIssueId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.ORDER)
        orderSupportViewModel.submitOrderSupportReason(
            param =
                hashMapOf(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "order_id" to orderId,
                    "issue_category_id" to issueCategoryItem?.id,
                    "sf_issue_id" to sfIssueId,
                ),
        )
        // clientSupport takes priority over supportNumber. The sheet stays open, shows fixed
        // resource text and title, and returns without dialing or chatting. A null interactionData
        // or clientSupport counts as false through == true.
        if (interactionData?.clientSupport == true) {
            riderSupportViewModel.setCallSupportFlag(true)
            VisibilityUtils.d(binding.ivContactSupport)
            VisibilityUtils.d(binding.tvContent)
            binding.btContactSupport.c()
            binding.wvRiderSupport.c()

            binding.tvContent.text = getString(n.Yc)
            binding.tvTitle.text = getString(n.R1)
            return
        }

        if (interactionData?.supportNumber != null) {
            // Uri.encode escapes characters such as + so they survive in the URI; for example,
            // +12345 becomes tel:%2B12345. ACTION_DIAL opens the dialer with the number filled in,
            // and the sheet is not dismissed on this path.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(interactionData?.supportNumber)}"))
            context?.startActivity(intent)
        }
        else {

            // The order and chain ids are set as Freshchat user properties before the conversation
            // opens.
            Freshchat.getInstance(RiderApplication.getInstance().applicationContext).setUserProperty("order_id", orderId)
                .setUserProperty("chain_id", chainId.toString())
            // toString on a null label gives the text "null", which then flows into the tag, the
            // message and the analytics params.
            val selectedSupportReason = issueCategoryItem?.issueLabel.toString()
            // Only spaces are replaced, so a label Payment Issue becomes payment_issue, while
            // other punctuation stays as it is.
            val tagString = selectedSupportReason.lowercase(Locale.ROOT).replace(" ", "_")
            val uaTags = arrayListOf<String>(tagString)
            val convOptions = ConversationOptions().filterByTags(uaTags, "Order Queries")
            Freshchat.showConversations(requireContext(), convOptions)

            // Called after showConversations, so the message is queued to go a second later on the
            // main looper.
            sendMessageDelayed(selectedSupportReason, sfIssueId, tagString)
            val params =
                hashMapOf<String, Any>(
                    "order_id" to orderId,
                    "issue" to selectedSupportReason,
                )

            Freshchat.trackEvent(requireContext(), "Order Chat Issue Raised", params)
            // This tag is the lowercased label with its spaces kept, unlike the Freshchat tag.
            riderSupportViewModel.addIssueTag(selectedSupportReason.lowercase(Locale.ROOT), orderId)
            ticketEvent["type"] = "CHAT"
            ticketEvent["order_id"] = orderId
            // Tell the target fragment that a chat has been opened
            targetFragment?.onActivityResult(419, Activity.RESULT_OK, Intent())
            // dismiss comes last, after every step that needs requireContext.
            dismiss()
        }
    }

    fun sendMessageDelayed(
        selectedSupportReason: String,
        sfIssueId: String,
        tag: String,
    ) {
        // The posted block uses the application context and reads orderId from a field, so it
        // still runs after dismiss() on the chat path; nothing keeps the Handler to cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            // Gives three newline-separated lines, e.g. the reason, then ORDER ID: 123, then
            // sf_issue_id followed by the built id.
            val text = "$selectedSupportReason\nORDER ID: $orderId\nsf_issue_id: $sfIssueId"
            val message =
                FreshchatMessage().setTag(tag)
                    .setMessage(text)
            Freshchat.sendMessage(RiderApplication.getInstance().applicationContext, message)
        }, 1000)
    }

    /**
     * The client captures startTime and loadTimeMap, so one map is reused and overwritten for
     * every page this WebView loads, including links it reloads itself.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(
        url: String,
        webView: WebView,
    ) {
        webView.settings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.settings.loadWithOverviewMode = true
        VisibilityUtils.d(binding.progressBar)
        var startTime = 0L
        val loadTimeMap = HashMap<String, Any>()
        webView.webViewClient =
            object :
                WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    startTime = System.currentTimeMillis()
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    val endTime = System.currentTimeMillis()
                    // If onPageFinished fires without a preceding onPageStarted, startTime is
                    // still 0, so loadTime equals the current epoch milliseconds.
                    val loadTime = endTime - startTime
                    loadTimeMap["webview_load_time"] = loadTime

                    // isAdded is checked before binding because the page can finish after
                    // onDestroyView has cleared _binding. The load time is still logged either
                    // way.
                    if (isAdded && binding.progressBar.getVisibility() == View.VISIBLE) {
                        binding.progressBar.c()
                    }
                    Analytics.logEvent("ORDER_SUPPORT_WEBVIEW_LOAD_TIME", loadTimeMap)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: Int,
                    description: String,
                    failingUrl: String,
                ) {
                    // Only the description reaches the toast, and the toast is skipped once the
                    // fragment is detached.
                    if (isAdded) Toast.makeText(requireContext(), "Error:$description", Toast.LENGTH_SHORT).show()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String,
                ): Boolean {
                    // Every navigation is loaded into this same WebView, and returning true skips
                    // the default handling, so links stay inside the sheet.
                    webView.loadUrl(url)
                    return true
                }
            }
        webView.loadUrl(url)
    }
}
