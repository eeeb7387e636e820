/*
 * Holds the chat's messages in arrival order and binds each one to a plain TextView. setMessages
 * replaces them all, and addMessage appends one at the end. updateMessageStatus changes one
 * message's status in place and redraws only its row.
 */
package com.microsoft.clarity.adapters

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessage
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageStatus
import `in`.miberel.gandalf.features.hyperlocal.chat.models.ChatMessageType

/**
 * The customer chat's message list: sent messages on the right with their status, received ones
 * on the left. Tapping a failed message sends it again through onRetry.
 */
class ChatMessagesAdapter(private val onRetry: (ChatMessage) -> Unit) :
    RecyclerView.Adapter<ChatMessagesAdapter.MessageViewHolder>() {

    private val messages = ArrayList<ChatMessage>()

    class MessageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return MessageViewHolder(textView)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        val sent = message.messageType == ChatMessageType.SENT
        holder.textView.gravity = if (sent) Gravity.END else Gravity.START
        // Only sent messages with a status get a third line holding the status name, under the
        // text and the timestamp.
        val status = if (sent && message.status != null) "\n${message.status!!.name}" else ""
        holder.textView.text = "${message.message}\n${message.timeStamp}$status"
        // Every row gets a listener, since holders are reused. The status is read at tap time, so
        // only a message that is FAILED when tapped is handed to onRetry.
        holder.textView.setOnClickListener {
            if (message.status == ChatMessageStatus.FAILED) onRetry(message)
        }
    }

    override fun getItemCount(): Int = messages.size

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(list: List<ChatMessage>) {
        messages.clear()
        messages.addAll(list)
        notifyDataSetChanged()
    }

    fun addMessage(message: ChatMessage) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    /**
     * Only the first message with this id changes; an unknown id changes nothing.
     */
    fun updateMessageStatus(id: String, status: ChatMessageStatus) {
        val index = messages.indexOfFirst { it.id == id }
        if (index >= 0) {
            // This changes the ChatMessage object itself. setMessages and addMessage store the
            // caller's objects, so the caller sees the new status too.
            messages[index].status = status
            notifyItemChanged(index)
        }
    }
}
