/*
 * Keeps the paths of photos taken on the extra-photo screen. addItem puts each new path at the
 * top, and each row loads its file into a thumbnail with Glide. The row's remove button takes that
 * row out of the list and then tells the owner which path was removed.
 */
package com.microsoft.clarity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import java.io.File

/**
 * The extra-photo screen's thumbnails: the newest photo first, each with a remove button that
 * drops it from the list and hands its path to [onRemove].
 */
class AwbListAdapter(private val onRemove: (String) -> Unit) :
    RecyclerView.Adapter<AwbListAdapter.ViewHolder>() {

    private val paths = ArrayList<String>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.seller2_photo_thumb)
        val remove: ImageView = view.findViewById(R.id.seller2_photo_remove)
    }

    fun addItem(path: String) {
        paths.add(0, path)
        notifyItemInserted(0)
    }

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_seller2_extra_photo, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = paths[position]
        Glide.with(holder.thumb).load(File(path)).into(holder.thumb)
        holder.remove.setOnClickListener {
            // Uses the holder's current position, not the bound one, because inserts at the top
            // shift rows after binding. It is NO_POSITION while the row is being removed, so a
            // second quick tap does nothing.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val removed = paths.removeAt(index)
            notifyItemRemoved(index)
            onRemove(removed)
        }
    }
}
