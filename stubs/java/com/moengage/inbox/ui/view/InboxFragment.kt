// Stand-in for the MoEngage inbox UI's InboxFragment (com.moengage:inbox-ui, see
// com.moengage.core.MoEngage), which no registry serves: lists the MoEngage pushes kept in the inbox
// (com.moengage.inbox.core.internal.InboxStore) through the inbox's InboxListAdapter.
package com.moengage.inbox.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.internal.InboxStore
import com.moengage.inbox.ui.adapter.DefaultInboxAdapter
import com.moengage.inbox.ui.adapter.InboxListAdapter

class InboxFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val sdkInstance = SdkInstance(MoEngage.getInitialised()?.appId.orEmpty())
        val listAdapter = InboxListAdapter(context, sdkInstance, DefaultInboxAdapter())
        listAdapter.setInboxList(InboxStore.read(context))
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }
}
