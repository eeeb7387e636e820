package com.microsoft.clarity.wm

import com.microsoft.clarity.qi.BasePresenter
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncPresenter

/** The terms screen's presenter as the screen creates it: [TncPresenter] on the MVP base. */
class TncScreenPresenter private constructor(private val presenter: TncPresenter) : BasePresenter(), TncContract by presenter {
    constructor() : this(TncPresenter())

    override fun attachView(view: Any) {
        super<BasePresenter>.attachView(view)
        presenter.B(view)
    }

    override fun detachView() {
        super<BasePresenter>.detachView()
        presenter.o()
    }
}
