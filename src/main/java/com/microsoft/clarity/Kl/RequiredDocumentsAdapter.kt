/*
 * Rows are replaced whole by m(), and each row is a padded TextView built in code, with no layout
 * file.
 */
package com.microsoft.clarity.Kl

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.supply.authentication.models.DocumentData

/** The documents a new rider will need (personal-details screen): one row per document name. */
class RequiredDocumentsAdapter : RecyclerView.Adapter<RequiredDocumentsAdapter.Holder>() {
    private val items = ArrayList<DocumentData>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Replaces the rows with [list]. */
    fun m(list: List<DocumentData>?) {
        items.clear()
        // A null list leaves the adapter empty.
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8 dp in pixels, e.g. density 2.0 gives 16 px on each side.
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A document without a name shows an empty row.
        holder.text.text = items[position].name.orEmpty()
    }

    override fun getItemCount(): Int = items.size
}
