package com.microsoft.clarity.bj

/** The chapter-detail screen's presenter: loads a chapter's pages in a language. */
interface ChapterDetailPresenter : com.microsoft.clarity.qi.Presenter {
    fun v(chapterId: Int, language: String?)
}
