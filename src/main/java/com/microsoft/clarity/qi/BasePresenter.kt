package com.microsoft.clarity.qi

/**
 * The base of the presenter implementations a screen creates (createPresenter()): it holds the
 * screen's view while it is attached.
 */
abstract class BasePresenter : Presenter {
    private var attached: Any? = null

    override fun attachView(view: Any) {
        attached = view
    }

    override fun detachView() {
        attached = null
    }

    /** True while the screen's view is attached. */
    fun isViewAttached(): Boolean = attached != null

    /** The attached view under its contract type, or null once it is gone. */
    @Suppress("UNCHECKED_CAST")
    fun <V> getView(): V? = attached as V?
}
