/*
 * Shows one list that mixes category headers and documents, each row a single padded TextView
 * built in code. l replaces the whole list and redraws it. getItemViewType picks the row kind by
 * the item's class, onCreateViewHolder makes header rows bold, and onBindViewHolder fills each
 * row's text, icon and click handling.
 */
package com.microsoft.clarity.lm

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument

/**
 * The rider's document list: category headers (rm.DocumentCategoryHeader, with their icon) and documents (name and
 * verification); a tap on a document goes to [onDocumentClick].
 */
class DocumentListAdapter(private val onDocumentClick: (UniqueDocument) -> Unit) : RecyclerView.Adapter<DocumentListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<Any> = emptyList()

    /** Shows [list] (headers and documents in order). */
    fun l(list: List<Any>) {
        /**
         * Copies the list, so later changes to the caller's list reach the adapter only through
         * another call to l.
         */
        items = list.toList()
        notifyDataSetChanged()
    }

    /**
     * Any item that is not a header gets the document row type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is com.microsoft.clarity.rm.DocumentCategoryHeader) HEADER else DOCUMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 12 dp in pixels: at a density of 2.0 this is 24 px, used for all four paddings and the
        // icon gap.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = pad
            if (viewType == HEADER) setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is com.microsoft.clarity.rm.DocumentCategoryHeader -> {
                holder.text.text = item.categoryName
                holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                // Rows are recycled, so a header row has to drop any click listener left from a
                // document bound to the same view earlier.
                holder.text.setOnClickListener(null)
            }
            is UniqueDocument -> {
                val status = holder.text.context.getString(
                    if (item.info.isVerified) R.string.profile_document_verified else R.string.profile_document_not_verified
                )
                holder.text.text = "${item.info.name.orEmpty()}\n$status"
                // Removes the icon a recycled header row may have left.
                holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                holder.text.setOnClickListener { onDocumentClick(item) }
            }
        }
    }

    override fun getItemCount() = items.size

    private companion object {
        const val HEADER = 0
        const val DOCUMENT = 1
    }
}
