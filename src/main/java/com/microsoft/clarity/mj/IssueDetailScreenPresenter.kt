package com.microsoft.clarity.mj

import `in`.miberel.gandalf.features.common.help.issues.issue_detail.IssueDetailPresenter

/**
 * The issue detail screen's presenter as its activity creates it (t2()): IssueDetailPresenter,
 * told when the screen's view comes and goes.
 */
class IssueDetailScreenPresenter private constructor(private val presenter: IssueDetailPresenter) :
    com.microsoft.clarity.qi.BasePresenter(), IssueDetailContract by presenter, IssueBodyListener by presenter {

    constructor() : this(IssueDetailPresenter())

    override fun attachView(view: Any) {
        super.attachView(view)
        presenter.B(view)
    }

    override fun detachView() {
        presenter.o()
        super.detachView()
    }
}
