package com.microsoft.clarity.wm

import `in`.miberel.gandalf.database.SqliteHelper

/**
 * The terms-and-conditions screen's presenter (TncPresenter): [B] takes the view, [o] lets it go,
 * which is what attaching and detaching the screen's view do.
 */
interface b : com.microsoft.clarity.qi.a {
    fun B(view: Any?)

    /** Fetches the terms summary and stores it in [sqliteHelper]; the view gets it after. */
    fun i(sqliteHelper: SqliteHelper)

    fun o()

    override fun attachView(view: Any) = B(view)

    override fun detachView() = o()
}
