package com.microsoft.clarity.mj

import android.os.Bundle
import com.microsoft.clarity.qi.Presenter
import com.microsoft.clarity.qi.BasePresenter as PresenterBase
import `in`.miberel.gandalf.base.BaseActivity

/**
 * IssueDetailActivity's base (Hilt_ + presenter activity): the app's base activity, which holds
 * Hilt's activity component; it creates the screen's presenter ([t2]), hands it over ([v2]) and
 * gives it the activity as its view until the activity is destroyed.
 */
abstract class BaseIssueDetailActivity : BaseActivity() {
    private var presenter: PresenterBase? = null

    /** The presenter implementation for this screen. */
    abstract fun t2(): PresenterBase

    /** Receives the created presenter. */
    abstract fun v2(presenter: Presenter)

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
