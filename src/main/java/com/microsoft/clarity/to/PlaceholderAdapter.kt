package com.microsoft.clarity.to

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list's stand-in while it loads: [count] rows of the row layout [layoutRes], without data. */
class PlaceholderAdapter(private val context: Context?, private val layoutRes: Int, private val count: Int) :
    RecyclerView.Adapter<PlaceholderAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = Unit
}
