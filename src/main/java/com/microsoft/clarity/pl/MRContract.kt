package com.microsoft.clarity.pl

import `in`.miberel.gandalf.database.SqliteHelper
import java.util.ArrayList

/**
 * The milk-run screen's presenter (MRPresenter): [B] takes the view, [o] lets it go, which is what
 * attaching and detaching the screen's view do.
 */
interface MRContract : com.microsoft.clarity.qi.Presenter {
    fun B(view: Any?)

    /** Accepts the milk runs [milkRunIds]; [dialog] is the progress shown meanwhile. */
    fun K(milkRunIds: ArrayList<Int>?, sqliteHelper: SqliteHelper?, dialog: com.microsoft.clarity.Vi.RiderDialog?)

    /** Builds the texts of the milk runs [milkRunIds] for the screen. */
    fun f0(milkRunIds: ArrayList<Int>?, sqliteHelper: SqliteHelper?)

    fun o()

    /** Cancels the accept call under way. */
    fun t()

    override fun attachView(view: Any) = B(view)

    override fun detachView() = o()
}
