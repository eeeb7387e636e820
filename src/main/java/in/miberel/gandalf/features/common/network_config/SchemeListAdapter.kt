/*
 * Shows one backend's host options as a list where a tap moves the selection to that row and
 * reports its URL to the callback. setItems replaces the rows from a possibly null list. Each bind
 * sets the row's selected state and a fresh click listener tied to that row's item.
 */
package `in`.miberel.gandalf.features.common.network_config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R

/** The host options of one backend; a tap selects the option and hands its URL to [onSelected]. */
class SchemeListAdapter(private val onSelected: (String) -> Unit) :
    RecyclerView.Adapter<SchemeListAdapter.Holder>() {
    private val items = ArrayList<NetworkConfigData>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.network_config_url)
    }

    fun setItems(list: List<NetworkConfigData>?) {
        items.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_row_network_config_selector, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.url
        holder.text.isSelected = item.isSelected
        holder.text.setOnClickListener {
            // Selection compares by identity, so only the tapped item ends up selected even when
            // two items share a URL; this changes the NetworkConfigData objects that setItems was
            // given.
            items.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
            onSelected(item.url)
        }
    }
}
