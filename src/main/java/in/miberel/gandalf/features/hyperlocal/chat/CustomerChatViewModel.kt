/*
 * Runs the customer chat for one order. It loads the history, sends and retries messages, and
 * takes in pushed incoming messages, publishing each result through LiveData. Network calls run on
 * the IO dispatcher through enqueueRoutine, and each Result.Success or Result.Error becomes a
 * posted value. An outgoing message first appears through newMessage with SENDING status. The same
 * object is then posted again through messageUpdate as SENT or FAILED. Message text is
 * base64-encoded in request bodies and decoded from incoming events.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat

import androidx.lifecycle.LiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.microsoft.clarity.analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mapper.asChatMessage
import com.microsoft.clarity.time.TimeUtils
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessage
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageStatus
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageType
import `in`.miberel.gandalf.features.hyperlocal.chat.models.NewCustomerMessageEvent
import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository
import `in`.miberel.gandalf.utils.extensions.decodeBase64
import `in`.miberel.gandalf.utils.extensions.encodeBase64
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CustomerChatViewModel constructor(
    private val hobbitNetworkRepository: HobbitNetworkRepository = com.microsoft.clarity.Tm.h.s(),
) : ViewModel() {

    /**
     * Set to false when a history request finishes, whether it succeeds or fails.
     */
    var loading = false

    /**
     * onNewCustomerMessage reads the ids in this list to drop duplicates; none of the methods here
     * add to it.
     */
    var chatMessages = ArrayList<ChatMessage>()

    /**
     * Nullable so a failed load can be signalled by posting null, which observers can tell apart
     * from an empty successful history.
     */
    private val messagesLiveData = MutableLiveData<List<ChatMessage>?>()
    private val newMessageLiveData = MutableLiveData<ChatMessage>()
    /**
     * Carries the same ChatMessage instance again after its status or timestamp changes, not a
     * copy.
     */
    private val messageUpdateLiveData = MutableLiveData<ChatMessage>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    val messages: LiveData<List<ChatMessage>?>
        get() = messagesLiveData

    val newMessage: LiveData<ChatMessage>
        get() = newMessageLiveData

    val messageUpdate: LiveData<ChatMessage>
        get() = messageUpdateLiveData

    val loadingState: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * Posts loading true at once, then either the mapped message list or null. It uses postValue
     * because the work runs off the main thread.
     */
    fun getChatHistory(orderId: String) {
        loadingLiveData.postValue(true)
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            when (val result = enqueueRoutine { hobbitNetworkRepository.getChatHistory(orderId) }) {
                is Result.Success -> {
                    // This local shadows the chatMessages field, so the field is not updated by a
                    // load.
                    val chatMessages = result.data.messages.map { messageItem ->
                        messageItem.asChatMessage()
                    }
                    messagesLiveData.postValue(chatMessages)
                    loadingLiveData.postValue(false)
                    loading = false
                }

                is Result.Error -> {
                    messagesLiveData.postValue(null)
                    loadingLiveData.postValue(false)
                    loading = false
                }
            }
        }
    }

    // Suggestions are stored as a single '|'-separated string.
    fun getChatSuggestions(): ArrayList<String> {
        // The split keeps every piece and only trims it, so "Hi | On my way" gives "Hi" and "On my
        // way".
        val remoteString = FirebaseRemoteConfig.getInstance().getString("UBER_CHAT_UI_SUGGESTIONS")
        val splitedCchatSuggestions = remoteString.split("|")
        val chatSuggestions = ArrayList<String>()
        splitedCchatSuggestions.forEach {
            chatSuggestions.add(it.trim())
        }

        return chatSuggestions
    }

    /**
     * Send and retry both use this builder, so both requests carry the same three fields: base64
     * text, a server-format timestamp and the order id.
     */
    private fun buildRequestBody(
        messageContent: String,
        msgTimestamp: String,
        orderId: String,
    ): RequestBody {
        val requestBodyJSON = JSONObject()
        requestBodyJSON.put("message_text", encodeBase64(messageContent))
        requestBodyJSON.put("msg_timestamp", TimeUtils.toServerTimeStamp(msgTimestamp))
        requestBodyJSON.put("order_id", orderId)
        return requestBodyJSON.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun onNewCustomerMessage(
        event: NewCustomerMessageEvent,
        orderId: String,
    ) {
        // Events for any other order are ignored.
        if (event.orderId.equals(orderId)) {
            val newMessageId = event.id
            val newMessageTimeStamp = event.timeStamp
            val newMessage = event.message
            // If the id, timestamp or text is null, the event is dropped without any signal.
            if (newMessageId != null && newMessageTimeStamp != null && newMessage != null) {
                // The id list is rebuilt on every event, so the check costs time in proportion to
                // the chat length.
                val chatMessagesIds = chatMessages.map {
                    it.id
                }
                // Skip messages that are already in the chat.
                if (chatMessagesIds.contains(event.id)) {
                    return
                } else {
                    // Status stays null; in this class, statuses are set only on outgoing
                    // messages.
                    newMessageLiveData.postValue(
                        ChatMessage(
                            id = newMessageId,
                            timeStamp = newMessageTimeStamp,
                            message = decodeBase64(newMessage),
                            messageType = ChatMessageType.RECEIVED,
                            status = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Changes the given message in place. The new timestamp makes the request carry the retry time
     * rather than the time of the first attempt.
     */
    fun retrySendMessage(
        message: ChatMessage,
        orderId: String,
    ) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {

            message.status = ChatMessageStatus.SENDING
            message.timeStamp = TimeUtils.currentTimeStamp()
            // Posted before the request so the UI shows SENDING while the call is in flight.
            messageUpdateLiveData.postValue(message)

            val requestBody = buildRequestBody(
                messageContent = message.message,
                msgTimestamp = message.timeStamp,
                orderId = orderId
            )

            // Only the type of the result is used; its contents decide nothing here.
            when (enqueueRoutine { hobbitNetworkRepository.sendMessage(requestBody) }) {
                is Result.Success -> {
                    message.status = ChatMessageStatus.SENT
                    messageUpdateLiveData.postValue(message)
                }

                is Result.Error -> {
                    message.status = ChatMessageStatus.FAILED
                    messageUpdateLiveData.postValue(message)
                }
            }
        }
    }

    fun sendMessage(
        messageText: String,
        orderId: String
    ) {
        // Logged before the coroutine starts, so every call counts as an attempt, whatever the
        // later outcome.
        Analytics.logEvent("CUSTOMER_CHAT_MSG_SENT", "order_id", orderId)
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // A random UUID serves as the local id. Later status updates refer to this same
            // object.
            val chatMessage = ChatMessage(
                id = UUID.randomUUID().toString(),
                timeStamp = TimeUtils.currentTimeStamp(),
                message = messageText,
                messageType = ChatMessageType.SENT,
                status = ChatMessageStatus.SENDING
            )
            // Posted before the network call so the message appears at once. The outcome follows
            // on messageUpdate.
            newMessageLiveData.postValue(chatMessage)

            val requestBody = buildRequestBody(
                messageContent = chatMessage.message,
                msgTimestamp = chatMessage.timeStamp,
                orderId = orderId
            )

            when (enqueueRoutine { hobbitNetworkRepository.sendMessage(requestBody) }) {
                is Result.Success -> {
                    // Success and failure are logged as separate events, each carrying the order
                    // id.
                    Analytics.logEvent("CUSTOMER_CHAT_MSG_SUCCESS", "order_id", orderId)

                    chatMessage.status = ChatMessageStatus.SENT
                    messageUpdateLiveData.postValue(chatMessage)
                }

                is Result.Error -> {
                    Analytics.logEvent("CUSTOMER_CHAT_MSG_FAIL", "order_id", orderId)

                    chatMessage.status = ChatMessageStatus.FAILED
                    messageUpdateLiveData.postValue(chatMessage)
                }
            }
        }
    }
}
