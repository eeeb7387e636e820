package com.microsoft.clarity.Vn

import android.net.Uri

/** YouTube link helper. */
object YouTubeLinks {
    /**
     * The video id of a YouTube link (watch?v=ID, youtu.be/ID, /embed/ID), or null when the link
     * names none.
     */
    @JvmStatic
    fun a(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val uri = Uri.parse(url.trim())
        uri.getQueryParameter("v")?.takeIf { it.isNotBlank() }?.let { return it }
        val segments = uri.pathSegments
        return when {
            uri.host?.endsWith("youtu.be") == true -> segments.firstOrNull()
            segments.size >= 2 && segments[0] in setOf("embed", "shorts", "v") -> segments[1]
            else -> null
        }
    }
}
