/*
 * Shows the chat between the rider and the customer for one order, built from an order id passed
 * in the fragment arguments. onViewCreated loads the stored order into orderDisplayData, which
 * starts the chat history fetch, then wires the LiveData observers and the click listeners. The
 * fragment-scoped chat view model supplies history, new messages, status updates and quick-reply
 * suggestions, and the activity-scoped trip view model handles order refreshes and the seller
 * phone number lookup. EventBus events delivered between onStart and onStop push incoming customer
 * messages into the chat view model and refresh the order when it changes. The unread flag in
 * PreferenceStore is cleared whenever history is shown, and onResume checks it to decide whether
 * to reload.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.adapters.ChatMessagesAdapter
import com.microsoft.clarity.adapters.QuickReplyAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.databinding.FragmentCustomerChatBinding
import com.microsoft.clarity.dialogs.RiderDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.events.OrderUpdateEvent
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.resources.R
import com.microsoft.clarity.toast.showToast
import com.microsoft.clarity.units.dpToPx
import com.microsoft.clarity.viewbinding.viewBinding
import `in`.miberel.gandalf.base.AppNavigator
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.features.hyperlocal.chat.models.NewCustomerMessageEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import java.util.concurrent.TimeUnit

class CustomerChatFragment :
    Hilt_CustomerChatFragment(R.layout.fragment_customer_chat) {
    val binding by viewBinding(FragmentCustomerChatBinding::bind)
    /**
     * Set by loadOrderDetails from the database and replaced by the contact-number and
     * single-order refresh observers. Most handlers read it, so it must be initialised before
     * observers or listeners run; onViewCreated checks this.
     */
    lateinit var orderDisplayData: OrderDisplayData
    /**
     * Epoch millis of the last contact-number refresh request. The starting value of 0 makes the
     * first check in hasCooldownElapsed pass.
     */
    private var lastPhoneClickTime: Long = 0

    val chatViewModel: CustomerChatViewModel by lazy<CustomerChatViewModel> {
        ViewModelProvider(this)[CustomerChatViewModel::class.java]
    }
    private val tripViewModel: TripTransactionViewModel by lazy<TripTransactionViewModel> {
        // Scoped to the activity rather than to this fragment, so refresh results and loading
        // states are shared with anything else in the same activity that uses this view model.
        ViewModelProvider(requireActivity())[TripTransactionViewModel::class.java]
    }
    /**
     * Not cancelable, so the user cannot dismiss it while a refresh runs. It is shown and hidden
     * only by the refreshing observer.
     */
    private val refreshDialog: RiderDialog by lazy<RiderDialog> {
        RiderDialog(
            requireContext(),
            RiderDialogData("Refreshing Order", "Please wait while we refresh your order.")
        ).apply {
            setCancelable(false)
        }
    }

    val chatAdapter: ChatMessagesAdapter by lazy<ChatMessagesAdapter> {
        // The tap callback retries a failed message with the current order id. It throws if
        // orderId is null.
        ChatMessagesAdapter { message ->
            chatViewModel.retrySendMessage(message, orderDisplayData.orderId!!)
        }
    }

    val quickReplyAdapter: QuickReplyAdapter by lazy<QuickReplyAdapter> {
        QuickReplyAdapter { message ->
            chatViewModel.sendMessage(message, orderDisplayData.orderId!!)
        }
    }

    companion object Factory {
        /**
         * Only the order id is stored in the arguments. The key must match the one
         * loadOrderDetails reads, or the screen navigates straight home.
         */
        fun newInstance(orderId: String): CustomerChatFragment {
            return CustomerChatFragment().apply {
                arguments = Bundle().apply {
                    putString("ORDER_DISPLAY_DATA_ORDER_ID", orderId)
                }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                AppNavigator.goToHome(
                    requireContext()
                )
            }
            callButton.setOnClickListener { callSeller() }
            // Keep the latest message visible when the list shrinks (e.g. keyboard opens)
            chatRecyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom + dpToPx(32) < oldBottom) {
                    // With an empty adapter this is -1, which equals RecyclerView.NO_POSITION, so
                    // an empty list is never scrolled.
                    val lastItemPosition = chatAdapter.itemCount - 1
                    if (lastItemPosition != RecyclerView.NO_POSITION) {
                        chatRecyclerView.smoothScrollToPosition(lastItemPosition)
                    }
                }
            }
            sendButton.setOnClickListener {
                // The click is logged before the text check, so taps with an empty field are
                // counted too.
                Analytics.logEvent(
                    "CUSTOMER_CHAT_CLICK_SEND",
                    "order_id",
                    orderDisplayData.orderId!!
                )
                // Only a completely empty field is skipped. The field is cleared only after the
                // text has been handed to sendMessage.
                if (messageEditText.text.toString().isNotEmpty()) {
                    chatViewModel.sendMessage(
                        messageEditText.text.toString(), orderDisplayData.orderId!!
                    )
                    messageEditText.setText("")
                }
            }
            chatRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = chatAdapter
            }
            quickReplyRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = quickReplyAdapter
            }
        }
    }

    private fun observeViewModels() {
        // A null history is treated as a fetch failure and sends the user home. Otherwise the list
        // is copied into chatMessages, so later new messages are appended to that copy, and the
        // unread flag is cleared because the history is now on screen.
        chatViewModel.messages.observe(viewLifecycleOwner) { chatHistory ->
            if (chatHistory != null) {
                clearUnreadFlag()
                chatViewModel.chatMessages = ArrayList(chatHistory)
                chatAdapter.setMessages(chatHistory)
                if (chatHistory.size > 0) {
                    binding.chatRecyclerView.smoothScrollToPosition(chatHistory.size - 1)
                }
            } else {
                showToast(
                    "There was an issue fetching the chat history. Please try again later."
                )
                AppNavigator.goToHome(requireContext())
            }
        }
        // Each new message is added both to the view model's list and to the adapter. The scroll
        // target comes from the view model's list size, so both must stay in step.
        chatViewModel.newMessage.observe(viewLifecycleOwner) { chatMessages ->
            chatViewModel.chatMessages.add(chatMessages)
            chatAdapter.addMessage(chatMessages!!)
            if (chatViewModel.chatMessages.size > 0) {
                binding.chatRecyclerView.smoothScrollToPosition(chatViewModel.chatMessages.size - 1)
            }
        }
        chatViewModel.messageUpdate.observe(viewLifecycleOwner) { updatedMessage ->
            chatAdapter.updateMessageStatus(updatedMessage.id, updatedMessage.status!!)
            if (chatViewModel.chatMessages.size > 0) {
                binding.chatRecyclerView.smoothScrollToPosition(chatViewModel.chatMessages.size - 1)
            }
        }

        // The chat loading state and the contact-number loading state below drive the same
        // progress bar, so whichever emits last decides whether it is visible.
        chatViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        tripViewModel.getContactNumberLoadingLiveData().observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }


        // Receives the result of refreshSingleOrderForContactNumber started by callSeller. A
        // refreshed order with a valid seller phone goes straight to the call permission flow.
        // Otherwise the failure is logged, recorded in Crashlytics and reported with a toast.
        tripViewModel.getContactNumberOrderLiveData().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                orderDisplayData = data

                if (data.sellerDetails?.sellerPhone.isValidPhoneNumber()) {
                    Analytics.logEvent(
                        "PHONE_NUMBER_VALID_AFTER_REFRESH",
                        "order_id",
                        data.orderId
                    )
                    requestCallPermissionAlt(
                        requireActivity(), orderDisplayData.sellerDetails.sellerPhone
                    )
                } else {
                    Analytics.logEvent(
                        "PHONE_NUMBER_INVALID_AFTER_REFRESH",
                        "order_id",
                        data.orderId
                    )
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("Phone Number Missing"))
                    showShortToast("Phone number not available. Try again in some time.")
                }

                // Called after either branch, once for each non-null refreshed order handled.
                tripViewModel.clearContactNumberOrder()
            }
        }

        tripViewModel.getRefreshingLiveData().observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == true) {
                refreshDialog.show()
            } else {
                refreshDialog.dismiss()
            }
        }

        // A refreshed order marks the trip view model as needing a refresh and redraws the header
        // and input visibility. loadOrderDetails then replaces orderDisplayData with the stored
        // copy whenever the database returns one.
        tripViewModel.getSingleOrderLiveData().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                tripViewModel.setRefreshRequired(true)
                orderDisplayData = data
                loadOrderDetails()
                showShortToast(getString(R.string.order_details_updated))
                tripViewModel.clearSingleOrder()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so that orderDisplayData is set before anything reads it. On failure
        // loadOrderDetails already navigates home, and the early return below stops the observers
        // and listeners, which would otherwise touch the uninitialised property.
        loadOrderDetails()
        if (!::orderDisplayData.isInitialized) {
            AppNavigator.goToHome(requireContext())
            return
        }
        observeViewModels()
        setupListeners()
    }

    /**
     * Called for an OrderUpdateEvent that matches this order. The last argument is passed as true.
     */
    private fun refreshTripTransaction() {
        tripViewModel.refreshSingleOrder(
            orderDisplayData.orderId,
            orderDisplayData,
            true
        )
    }

    /**
     * Ten second window measured from lastPhoneClickTime. For example, a click 4000 ms after the
     * last refresh request returns false, and one 10000 ms after it returns true.
     */
    private fun hasCooldownElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val cooldownDuration = TimeUnit.SECONDS.toMillis(10)
        return (currentTime - lastPhoneClickTime) >= cooldownDuration
    }

    private fun getRemainingCooldownSeconds(): String {
        // Despite its name, this holds the time elapsed since the last refresh request. toSeconds
        // truncates it, so 4900 ms becomes 4 and the method returns "6".
        val remainingTimeMillis = System.currentTimeMillis() - lastPhoneClickTime
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis)
        val cooldownDuration = 10
        return (cooldownDuration - remainingSeconds).toString()
    }

    fun loadOrderDetails() {
        // Marks the chat as loading before the fetch. onResume reads this flag so it does not
        // start a second load.
        chatViewModel.loading = true
        val orderId = arguments?.getString("ORDER_DISPLAY_DATA_ORDER_ID")
        if (orderId != null) {
            getDatabase().getOrderDisplayData(orderId)?.let {
                orderDisplayData = it
                // A delivered order hides the quick replies, call button and message input, which
                // makes the chat read-only. Any other order shows them again, because this method
                // also runs on refreshes.
                if (orderDisplayData.isOrderDelivered) {
                    binding.quickReplyRecyclerView.visibility = View.GONE
                    binding.callButton.visibility = View.GONE
                    binding.sendButton.visibility = View.GONE
                    binding.messageInputLayout.visibility = View.GONE
                } else {
                    binding.quickReplyRecyclerView.visibility = View.VISIBLE
                    binding.callButton.visibility = View.VISIBLE
                    binding.sendButton.visibility = View.VISIBLE
                    binding.messageInputLayout.visibility = View.VISIBLE
                }
                chatViewModel.getChatHistory(orderId)
                binding.customerNameTextView.text = orderDisplayData.customerDetails.customerName
                // Built by string interpolation, so a null orderId would appear in the text as
                // "null".
                binding.tripIdTextView.text = "Trip ID - #${orderDisplayData.orderId}"

                // The suggestions are fetched again on every load, so they can follow the order's
                // current state.
                refreshQuickReplies()
            }
                ?: run {
                    showToast(
                        "There was an issue fetching the order details. Please try again later."
                    )
                    AppNavigator.goToHome(requireContext())
                }
        } else {
            showToast(
                "There was an issue fetching the order details. Please try again later."
            )
            AppNavigator.goToHome(requireContext())
        }
    }

    fun callSeller() {
        // A valid stored phone number skips both the cooldown and the refresh. Only a missing or
        // invalid number leads to the cooldown check.
        if (orderDisplayData.sellerDetails?.sellerPhone.isValidPhoneNumber()) {
            requestCallPermissionAlt(requireActivity(), orderDisplayData.sellerDetails.sellerPhone)
        } else {
            if (hasCooldownElapsed()) {
                Analytics.logEvent(
                    "PHONE_NUMBER_INVALID",
                    "order_id",
                    orderDisplayData.orderId
                )
                // The timestamp is updated only when a refresh is actually requested, so the
                // cooldown counts from the last request, not from the last tap. The result arrives
                // through the contact-number observer.
                lastPhoneClickTime = System.currentTimeMillis()
                tripViewModel.refreshSingleOrderForContactNumber(
                    orderDisplayData.orderId, orderDisplayData
                )
            } else {
                Analytics.logEvent(
                    "PHONE_NUMBER_INVALID",
                    "order_id",
                    orderDisplayData.orderId
                )
                // Taps inside the cooldown are recorded as missing-number exceptions and answered
                // with the remaining seconds instead of another refresh.
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable("Phone Number Missing"))
                showShortToast("Please try again in ${getRemainingCooldownSeconds()} seconds.")
            }
        }
    }

    fun refreshQuickReplies() {
        val suggestions = chatViewModel.getChatSuggestions()
        quickReplyAdapter.setSuggestions(suggestions)
    }

    fun clearUnreadFlag() {
        // Uses the same key that onResume reads to decide whether to reload.
        PreferenceStore.putBoolean("HAS_UNREAD_CHAT_MESSAGE", false)
    }

    /**
     * EventBus picks between the two onMessageEvent overloads by parameter type. Both are
     * delivered only while the fragment is registered, that is between onStart and onStop.
     */
    @Subscribe
    fun onMessageEvent(event: NewCustomerMessageEvent) {
        chatViewModel.onNewCustomerMessage(event, orderDisplayData.orderId!!)
    }

    @Subscribe
    fun onMessageEvent(event: OrderUpdateEvent) {
        // Events for other orders are ignored.
        if (event.orderId == orderDisplayData.orderId) refreshTripTransaction()
    }

    override fun onResume() {
        super.onResume()
        val unreadFlag = PreferenceStore.getBoolean("HAS_UNREAD_CHAT_MESSAGE")
        // Reloads only when an unread message has been flagged and no load is already marked as
        // running. The reload refetches history, and showing that history clears the flag.
        if (unreadFlag && !chatViewModel.loading) {
            loadOrderDetails()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
