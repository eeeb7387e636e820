package com.microsoft.clarity.Dk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The nearby-deposit instructions list: one numbered text row per step; l() replaces the steps. */
class DepositInstructionsAdapter(private val context: Context) : RecyclerView.Adapter<DepositInstructionsAdapter.Holder>() {

    private val items = ArrayList<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    fun l(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "${position + 1}. ${items[position]}"
    }

    override fun getItemCount(): Int = items.size
}
