package com.microsoft.clarity.localization

import bootstrap.ContextAttacher

/**
 * Text in the app's language: [text] is looked up as the string resource of the same words
 * ("Privacy Policy" -> R.string.privacy_policy) and comes back as it is when there is none.
 */
object Localizer {
    fun translate(text: String): String {
        val context = ContextAttacher.getContext()
        val name = text.trim().lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else text
    }
}
