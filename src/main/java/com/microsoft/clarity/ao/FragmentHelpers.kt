package com.microsoft.clarity.ao

import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.features.common.gurukul.chapter.ChapterDetailActivity
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData

/** Fragment toast helpers (ToastUtils) as statics. */
object FragmentHelpers {
    /** A short toast. */
    @JvmStatic fun f(fragment: Fragment, message: String?) = fragment.f(message)

    /** A toast of [duration]. */
    @JvmStatic fun e(fragment: Fragment, message: String?, duration: Int) = fragment.e(message, duration)

    /** True while [fragment] is added to a live activity. */
    @JvmStatic fun a(fragment: Fragment): Boolean {
        val activity = fragment.activity
        return fragment.isAdded && !fragment.isDetached && activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Opens [chapterData]'s chapter (tracked as [event]) in the rider's chosen Gurukul language,
     * else the chapter's current language, else its first one, else "en".
     */
    @JvmStatic fun b(fragment: Fragment, chapterData: ChapterData, event: String) {
        analytics.Analytics.logEvent(event, mapOf("chapter_id" to chapterData.chapterId))
        val languages = chapterData.chapter?.languages.orEmpty()
        val language = com.microsoft.clarity.ti.PreferenceStore.l("GURUKUL_SELECTED_LANGUAGE").takeIf { it.isNotEmpty() }
            ?: languages.firstOrNull { it.isCurrent }?.locale ?: languages.firstOrNull()?.locale ?: "en"
        ChapterDetailActivity.start(fragment.requireContext(), chapterData.chapterId, language)
    }
}
