package com.microsoft.clarity.ao

import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData

/** A short toast (the Gurukul screens' name for [f]). */
fun Fragment.showToast(message: String?) = f(message)

/** The chapter's language was chosen: the chapter opens in it. */
fun Fragment.notifyChapterUpdated(chapterData: ChapterData) = FragmentHelpers.b(this, chapterData, "Gurukul_language_select")
