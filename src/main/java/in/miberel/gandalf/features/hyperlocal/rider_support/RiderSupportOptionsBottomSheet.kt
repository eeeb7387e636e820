/*
 * Shows a bottom sheet that lists support reasons for an order, lets the rider pick one, and
 * submits a support request tagged with the device's last location. The arguments from newInstance
 * supply the order id, status and chain id. onViewCreated wires the click listeners, builds the
 * list, observes the activity-scoped RiderSupportViewModel and asks it to fetch reasons for the
 * status. Row taps come back through onReasonSelected, which tracks the single checked row and
 * whether that reason carries alerts. Proceed either shows those alerts or goes straight to
 * requestLocationAndSubmit, whose location callback submits the request and, for chat reasons,
 * opens a tag-filtered Freshchat conversation and dismisses the sheet.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetRiderSupportOptionsBinding
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.features.common.help.HelpUtils
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.LocationUtils
import `in`.miberel.gandalf.utils.UiUtils
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the adapter's selection listener so row taps land in onReasonSelected; it needs
 * arguments set, as newInstance does, because setupView calls requireArguments, which throws when
 * there are none.
 */
class RiderSupportOptionsBottomSheet : BottomSheetDialogFragment(),
    RiderSupportOptionsAdapter.OnReasonSelectedListener {

    lateinit var riderSupportOptionsAdapter: RiderSupportOptionsAdapter
    /**
     * Nullable so the inflated view can be released in onDestroyView; binding throws if it is read
     * before onCreateView or after onDestroyView.
     */
    private var _binding: BottomSheetRiderSupportOptionsBinding? = null
    val binding: BottomSheetRiderSupportOptionsBinding
        get() = _binding!!
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this sheet; it is assigned in
     * setupView, which must run before observeViewModel and the fetch in onViewCreated.
     */
    lateinit var viewModelRiderSupport: RiderSupportViewModel
    /**
     * Assigned only when the arguments hold "order_id"; onLocationResult reads it, so it must be
     * set before a submission.
     */
    lateinit var orderId: String
    /**
     * -1 means no row is checked, otherwise it is the adapter position of the one checked row.
     */
    private var selectedPosition = -1
    /**
     * Reflects the alert list of the most recently tapped reason and decides what Proceed does.
     */
    private var hasAlert: Boolean = false
    /**
     * getInt yields 0 when "chain_id" is missing from the arguments.
     */
    private var chainId = 0


    override fun getTheme(): Int {
        return R.style.SfxBottomSheetDialogTheme
    }

    private fun onSubmitClicked(view: View) {
        requestLocationAndSubmit()
    }


    private fun onCloseClicked(view: View) {
        dismiss()
    }


    private fun onCancelClicked(view: View) {
        Analytics.logEvent("SUPPORT_CANCEL")
        dismiss()
    }

    /**
     * With alerts, the first press only swaps the reason list for the alert text and logs, so
     * submission then comes from btnSubmit; without alerts it submits at once.
     */
    private fun onProceedClicked(sheetBinding: BottomSheetRiderSupportOptionsBinding, view: View) {
        if (hasAlert) {
            // show the alerts of the selected reason before submitting
            sheetBinding.tvAlert.show()
            sheetBinding.groupSupportReasons.hide()
            sheetBinding.groupAlerts.show()
            Analytics.logEvent("SUPPPORT_PROCEED")
        } else {
            requestLocationAndSubmit()
        }
    }

    /**
     * The message has three lines: title, order id and issue id. Lowercasing with Locale.ROOT
     * keeps the tag the same on every device locale, for example "Payment" becomes "payment",
     * matching the tag used to filter the conversation.
     */
    private fun sendFreshchatMessage(selectedSupportReason: SupportReason, sfIssueId: String) {
        val message = "${selectedSupportReason.title}\n" +
                "ORDER ID: $orderId\n" +
                "sf_issue_id: $sfIssueId"


        val objFreshchatMessage = FreshchatMessage()
            .setTag(selectedSupportReason.tag.lowercase(Locale.ROOT))
            .setMessage(message)

        Freshchat.sendMessage(RiderApp.getInstance().applicationContext, objFreshchatMessage)
    }

    /**
     * Sends the message 1000 ms later on the calling thread's looper, after showConversations has
     * been asked to open the chat screen.
     */
    fun postFreshchatMessage(item: SupportReason, sfIssueId: String) {
        Handler().postDelayed({
            sendFreshchatMessage(item, sfIssueId)
        }, 1000)
    }

    private fun onLocationResult(item: SupportReason, task: Task<Location>) {
        // falls back to the stored location when the fused provider has none
        var currentLocation = LocationUtils.getLastKnownLocation()
        // The fused provider's result wins only when the task succeeded and actually returned a
        // location.
        if (task.isSuccessful && task.result != null) {
            currentLocation = task.result
        }
        // With no location at all, the safe call yields null and toString turns it into the text
        // "null" for both coordinates.
        val latitude = currentLocation?.latitude.toString()
        val longitude = currentLocation?.longitude.toString()

        val mixPanelItemValue = HashMap<String, String?>()
        // Starts as "TICKET" and is overwritten with "CHAT" in the chat branch below.
        mixPanelItemValue["type"] = "TICKET"
        // The same id goes into the submitted fields and into the delayed chat message, so the two
        // can be matched.
        val sfIssueId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.ORDER)

        val freshchatTrackEventFields = HashMap<String, Any>()
        freshchatTrackEventFields["latitude"] = latitude
        freshchatTrackEventFields["longitude"] = longitude
        freshchatTrackEventFields["order_id"] = orderId
        freshchatTrackEventFields["id"] = item.id
        freshchatTrackEventFields["sf_issue_id"] = sfIssueId
        // `== true` treats a null flag as not chat, so "source" is only added for chat reasons.
        if (item.shouldOpenChatSupport == true) {
            freshchatTrackEventFields["source"] = "sf_inhouse"
        }

        // Every reason is submitted; the reply arrives through the supportSubmitResponse observer,
        // which dismisses the sheet and may open the dialer.
        viewModelRiderSupport.submitSupportRequest(freshchatTrackEventFields)

        if (item.shouldOpenChatSupport == true) {
            val freshchat = Freshchat.getInstance(RiderApp.getInstance().applicationContext)
            // The user properties are set before the conversation screen is opened.
            freshchat.setUserProperty("order_id", orderId)
                .setUserProperty("chain_id", chainId.toString())

            val tags = ArrayList<String>()
            tags.add(item.tag.lowercase(Locale.ROOT))
            val conversationOptions =
                ConversationOptions().filterByTags(tags, "Order Queries")
            Freshchat.showConversations(requireContext(), conversationOptions)

            postFreshchatMessage(item, sfIssueId)

            val freshchatTrackEvent = HashMap<String, Any?>()
            freshchatTrackEvent["order_id"] = orderId
            freshchatTrackEvent["issue"] = item.title
            freshchatTrackEvent["issue_tag"] = item.tag.lowercase(Locale.ROOT)

            Freshchat.trackEvent(
                requireContext(),
                "Order Chat Issue Raised",
                freshchatTrackEvent
            )
            viewModelRiderSupport.onChatIssueRaised(item.tag, orderId)

            mixPanelItemValue["type"] = "CHAT"
            mixPanelItemValue["issue_tag"] = item.tag
            mixPanelItemValue["order_id"] = orderId

            val returnIntent = Intent()
            returnIntent.putExtra("issue_tag", item.tag)
            // The result goes straight to the target fragment with request code 419 and the raw
            // tag; when no target fragment is set, the safe call skips it.
            targetFragment?.onActivityResult(419, Activity.RESULT_OK, returnIntent)

            // This branch dismisses itself after all requireContext calls, since those throw once
            // the fragment is detached.
            dismiss()

        }
        // Logged for both ticket and chat reasons, with the type chosen above.
        Analytics.logEventWithProperties("SUPPORT_SUBMIT", mixPanelItemValue)
    }

    /**
     * Runs before setupView, which is fine because the handlers only touch the view model when
     * clicked.
     */
    fun setupClickListeners() {
        binding.apply {
            btnSubmit.setOnClickListener {
                onSubmitClicked(it)
            }

            ivClose.setOnClickListener {
                onCloseClicked(it)
            }

            btnCancel.setOnClickListener {
                onCancelClicked(it)
            }

            btnProceed.setOnClickListener {
                onProceedClicked(this, it)
            }
        }
    }

    /**
     * Does nothing until a reason is selected; the cast requires the host activity to be
     * HyperlocalActivity. Without an executor, the completion listener runs on the main thread.
     */
    fun requestLocationAndSubmit() {
        val item = viewModelRiderSupport.selectedSupportReason
        if (item != null) {
            LocationServices.getFusedLocationProviderClient(
                activity as HyperlocalActivity
            ).lastLocation.addOnCompleteListener { task -> onLocationResult(item, task) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetRiderSupportOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setupView must come before observeViewModel because it assigns the view model and the
     * adapter that the observers use; the fetch runs only when arguments exist, defaulting the
     * order id to "".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupView(view)
        observeViewModel()

        arguments?.let {
            Analytics.logEvent("Call Mask Initiated")
            viewModelRiderSupport.fetchSupportReasons(it.getInt("status"), it.getString("order_id", ""))
        }
    }

    /**
     * Reads the arguments, schedules the sheet to open fully, resets the shared selection and
     * installs the adapter with Proceed disabled.
     */
    fun setupView(view: View) {
        binding.apply {
            // fetching order Id from arguments
            requireArguments().getString("order_id")?.let { orderId = it }

            // fetching chainId from arguments
            chainId = requireArguments().getInt("chain_id")

            // expand the sheet once it has been laid out
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener on its first call makes the sheet expand only once,
                    // not on every later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    val bottomSheet = bottomSheetDialog.findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    ) as FrameLayout
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            })

            // making a single instance of view model
            viewModelRiderSupport =
                ViewModelProvider(requireActivity()).get(RiderSupportViewModel::class.java)
            // The sheet starts with no reason chosen (the activity's view model keeps an earlier sheet's).
            viewModelRiderSupport.selectedSupportReason = null

            // set the data in adapter
            riderSupportOptionsAdapter = RiderSupportOptionsAdapter()
            rvSupportReason.layoutManager = LinearLayoutManager(context)
            riderSupportOptionsAdapter.setOnReasonSelectedListener(this@RiderSupportOptionsBottomSheet)
            rvSupportReason.adapter = riderSupportOptionsAdapter
            // Proceed looks dimmed and ignores taps until onReasonSelected records a checked row.
            btnProceed.alpha = 0.5f
            btnProceed.isClickable = false
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
     * binding is nulled.
     */
    fun observeViewModel() {
        binding.apply {
            viewModelRiderSupport.isLoading.observe(viewLifecycleOwner) {
                if (it) {
                    tvSupportReasonsLoader.show()
                } else {
                    tvSupportReasonsLoader.hide()
                }
            }

            viewModelRiderSupport.errorMessage.observe(viewLifecycleOwner) {
                if (null != it) {
                    tvSupportReasonsLoader.text = it
                    Analytics.logEvent("SUPPORT_API_FAILURE")
                    viewModelRiderSupport.errorMessage.o(null)
                }
            }


            viewModelRiderSupport.supportReasons.observe(viewLifecycleOwner) {
                if (null != it) {
                    Analytics.logEvent("SUPPORT_API_SUCCESS")
                    tvSupportReasonsLoader.visibility = View.GONE
                    groupSupportReasons.visibility = View.VISIBLE
                    // The list is replaced as a whole, then the adapter is told to redraw every
                    // row.
                    riderSupportOptionsAdapter.setSupportReasons(it)
                    riderSupportOptionsAdapter.notifyDataSetChanged()
                    viewModelRiderSupport.supportReasons.o(null)
                }
            }

            viewModelRiderSupport.supportSubmitResponse.observe(viewLifecycleOwner) {
                if (null != it) {
                    val response = it
                    dismiss()
                    // The dialer opens only when conferencing is off and a number came back;
                    // ACTION_DIAL fills in the number without placing the call, and Uri.encode
                    // escapes characters such as '#' in it.
                    if (!response.is_support_call_conference_enabled && null != response.support_number) {
                        context?.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(response.support_number)))
                        )
                    }
                    // Recorded after dismiss, so the view model reports the submission even though
                    // the sheet is gone.
                    viewModelRiderSupport.setSupportSubmitted(true)
                    viewModelRiderSupport.supportSubmitResponse.o(null)
                }
            }

            viewModelRiderSupport.toastMessage.observe(viewLifecycleOwner) {
                if (null != it) {
                    UiUtils.showToast(context, it, 0)
                    viewModelRiderSupport.toastMessage.o(null)
                }
            }

            viewModelRiderSupport.isCallLoading.observe(viewLifecycleOwner) {
                // `true == it` treats a null value as false and hides the progress bar.
                if (true == it) pbPlaceCall.show() else pbPlaceCall.hide()
            }
        }
    }


    /**
     * Keeps at most one row checked. Example: with row 0 checked, tapping row 2 (isSelected true)
     * unselects 0, selects 2 and sets selectedPosition to 2; tapping row 2 again (isSelected
     * false) resets it to -1.
     */
    override fun onReasonSelected(supportReason: SupportReason, position: Int) {
        if (supportReason.isSelected) {
            if (selectedPosition != -1) {
                // uncheck previously selected item
                riderSupportOptionsAdapter.unselectItem(selectedPosition)
            }
            selectedPosition = position
            riderSupportOptionsAdapter.selectItem(position)

            viewModelRiderSupport.selectSupportReason(supportReason)
        } else {
            selectedPosition = -1
            riderSupportOptionsAdapter.unselectItem(position)
        }
        // Any tap returns to the reason list, undoing the alert view that an earlier Proceed
        // opened.
        binding.groupAlerts.hide()
        binding.groupSupportReasons.show()
        binding.tvAlert.hide()

        if (selectedPosition != -1) {
            binding.btnProceed.alpha = 1f
            binding.btnProceed.isClickable = true
        } else {
            binding.btnProceed.alpha = 0.5f
            binding.btnProceed.isClickable = false
        }

        // Joins the alerts with newlines and no trailing one; for example, ["A", "B"] gives
        // "A\nB".
        if (supportReason.alert.isNotEmpty()) {
            val currentAlert = supportReason.alert
            val count = currentAlert.size

            val combineAlerts = StringBuilder()
            for (i in 0 until count) {
                combineAlerts.append(currentAlert[i])
                if (i != count - 1) {
                    combineAlerts.append("\n")
                }
            }
            binding.tvAlert.text = combineAlerts
            hasAlert = true
        } else {
            hasAlert = false
        }
    }

    companion object {
        /**
         * Packs the keys that setupView and onViewCreated read back: "order_id", "status" and
         * "chain_id".
         */
        fun newInstance(orderId: String, status: Int, chainId: Int): RiderSupportOptionsBottomSheet {
            val bottomSheet = RiderSupportOptionsBottomSheet()
            val bundle = Bundle()
            bundle.putString("order_id", orderId)
            bundle.putInt("status", status)
            bundle.putInt("chain_id", chainId)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

}
