/*
 * Lists quick-reply suggestions as wrap-sized MaterialButtons. setSuggestions replaces the whole
 * set, and each button's click passes its own text to onClick.
 */
package com.microsoft.clarity.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import androidx.recyclerview.widget.RecyclerView

/** The chat's quick replies: one button per suggestion; a tap sends it through onClick. */
class QuickReplyAdapter(private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<QuickReplyAdapter.ReplyViewHolder>() {

    private val suggestions = ArrayList<String>()

    class ReplyViewHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val button = MaterialButton(parent.context)
        button.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ReplyViewHolder(button)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.button.text = suggestion
        // Each bind sets a fresh listener on the reused button, so a tap sends the suggestion now
        // shown, not an earlier one.
        holder.button.setOnClickListener { onClick(suggestion) }
    }

    override fun getItemCount(): Int = suggestions.size

    @SuppressLint("NotifyDataSetChanged")
    fun setSuggestions(list: List<String>) {
        suggestions.clear()
        // Blank entries are dropped, so ["Yes", " ", ""] gives one button.
        suggestions.addAll(list.filter { it.isNotBlank() })
        notifyDataSetChanged()
    }
}
