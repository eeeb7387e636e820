/*
 * RecyclerView adapter that holds the current inbox messages. It delegates view holder creation,
 * binding, item ids and view types to an InboxAdapter. It passes itself in at bind time, so rows
 * can report clicks back through onItemClicked. setInboxList replaces the whole list and redraws
 * every row.
 */
package com.moengage.inbox.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.logger.Logger
import com.moengage.inbox.ui.internal.ActionHandler

internal class InboxListAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val inboxAdapter: InboxAdapter
) : RecyclerView.Adapter<ViewHolder>() {

    private val logTag = "InboxUi_3.2.0_InboxListAdapter"

    /**
     * Starts empty, so no rows show until setInboxList is called. Every position or index used
     * against it must be within its bounds.
     */
    private var inboxMessages: MutableList<InboxMessage> = ArrayList()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return inboxAdapter.onCreateViewHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        inboxAdapter.onBindViewHolder(holder, position, inboxMessages[position], this)
    }

    override fun getItemCount(): Int {
        return inboxMessages.size
    }

    /**
     * Only the position is passed on, not the message, so ids depend entirely on the delegate.
     */
    override fun getItemId(position: Int): Long {
        return inboxAdapter.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return inboxAdapter.getItemViewType(position, inboxMessages[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setInboxList(inboxMessages: MutableList<InboxMessage>) {
        Logger.print { "$logTag setInboxList() : ${inboxMessages.size}" }
        // Keeps the caller's list instance rather than a copy, so later changes made by the caller
        // show after the next notify.
        this.inboxMessages = inboxMessages
        notifyDataSetChanged()
    }

    /**
     * Handles the Item click.
     */
    fun onItemClicked(index: Int, inboxMessage: InboxMessage) {
        Logger.print { "$logTag onItemClicked() : $inboxMessage" }

        // The action runs before the message is flagged. No notify call follows, so the clicked
        // state is not redrawn until the row is rebound.
        ActionHandler(sdkInstance).handleClick(context, inboxMessage)

        // Mark the message at the clicked position as clicked
        inboxMessages[index].isClicked = true
    }
}
