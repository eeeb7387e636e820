package com.microsoft.clarity.jj

/** The help screen's presenter: told which tab page the rider has moved to. */
interface HelpPresenter : com.microsoft.clarity.qi.Presenter {
    /** [page] (the pager's fragment at the selected tab) is now on show. */
    fun c(page: Any?)
}
