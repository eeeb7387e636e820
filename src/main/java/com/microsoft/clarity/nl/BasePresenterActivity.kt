package com.microsoft.clarity.nl

import android.os.Bundle
import `in`.miberel.gandalf.base.BaseActivity

/**
 * An activity driven by a presenter: it creates the presenter ([t2]), hands it over ([v2]) and
 * attaches itself as the presenter's view until it is destroyed.
 */
abstract class BasePresenterActivity : BaseActivity() {
    private var presenter: com.microsoft.clarity.qi.BasePresenter? = null

    abstract fun t2(): com.microsoft.clarity.qi.BasePresenter

    abstract fun v2(presenter: com.microsoft.clarity.qi.Presenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = t2()
        presenter = created
        v2(created)
        created.attachView(this)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
