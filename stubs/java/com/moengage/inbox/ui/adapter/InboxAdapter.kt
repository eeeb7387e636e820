// Stand-in for the MoEngage inbox UI's row adapter (see com.moengage.inbox.ui.view.InboxFragment):
// what InboxListAdapter asks for each row, and the SDK's default rows (title and message).
package com.moengage.inbox.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.moengage.inbox.core.model.InboxMessage

open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

internal abstract class InboxAdapter {
    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder
    abstract fun onBindViewHolder(holder: ViewHolder, position: Int, inboxMessage: InboxMessage, inboxListAdapter: InboxListAdapter)
    open fun getItemId(position: Int): Long = position.toLong()
    open fun getItemViewType(position: Int, inboxMessage: InboxMessage): Int = 0
}

internal class DefaultInboxAdapter : InboxAdapter() {
    private class Row(val layout: LinearLayout, val title: TextView, val message: TextView) : ViewHolder(layout)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val context = viewGroup.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).also { layout.addView(it) }
        val message = TextView(context).also { layout.addView(it) }
        return Row(layout, title, message)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, inboxMessage: InboxMessage, inboxListAdapter: InboxListAdapter) {
        val row = holder as Row
        row.title.text = inboxMessage.title
        row.message.text = inboxMessage.message
        row.layout.setOnClickListener { inboxListAdapter.onItemClicked(holder.bindingAdapterPosition, inboxMessage) }
    }
}
