package com.microsoft.clarity.bj

import `in`.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData

/** The chapter-detail screen as its presenter sees it. */
interface ChapterDetailView {
    /** The chapter could not be loaded. */
    fun d0()

    /** The chapter's pages and questions arrived. */
    fun j0(chapterDetailData: ChapterDetailData)
}
