package com.microsoft.clarity.jj

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.base.mvp.BasePresenterTabbedFragment

/** The help screen's presenter: a tab page that is selected gets ready (loads what it shows). */
class HelpPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), HelpPresenter {
    override fun c(page: Any?) {
        if (!isViewAttached()) return
        if (page is BasePresenterTabbedFragment<*, *>) page.onTabSelected()
        else if (page is BaseFragment) page.onPageReady()
    }
}
