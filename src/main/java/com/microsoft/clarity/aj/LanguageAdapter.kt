package com.microsoft.clarity.aj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.Language

/**
 * The Gurukul language list (GurukulLanguageSelectionFragment): one radio row per language; the
 * tapped one is selected and its locale is [selectedLocale] (the language marked current at first).
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    private val items = ArrayList<Language>()

    /** The locale of the selected language, or "" when none is selected. */
    var selectedLocale: String = ""
        private set

    fun setItems(languages: List<Language>) {
        items.clear()
        items.addAll(languages)
        selectedLocale = languages.firstOrNull { it.isCurrent }?.locale.orEmpty()
        notifyDataSetChanged()
    }

    class Holder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(com.microsoft.clarity.Em.h.C3, parent, false) as RadioButton)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = items[position]
        holder.button.text = language.title ?: language.name
        holder.button.isChecked = language.locale == selectedLocale
        holder.button.setOnClickListener {
            selectedLocale = language.locale.orEmpty()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}
