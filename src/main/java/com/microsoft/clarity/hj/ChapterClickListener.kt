package com.microsoft.clarity.hj

import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData

/** What the chapter list does when a chapter row is tapped. */
fun interface ChapterClickListener {
    fun a(chapterData: ChapterData)
}
