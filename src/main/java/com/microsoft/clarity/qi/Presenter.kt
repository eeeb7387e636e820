package com.microsoft.clarity.qi

/**
 * The MVP presenter contract every screen's presenter interface extends: the presenter learns of
 * its view when the screen shows it and lets go of it when the screen's view goes.
 */
interface Presenter {
    /** The screen's view (the fragment or activity, under its view contract) is on show. */
    fun attachView(view: Any)

    /** The screen's view is gone; the presenter must not touch it any more. */
    fun detachView()
}
