package com.microsoft.clarity.pl

import `in`.miberel.gandalf.features.milkRun.MRPresenter
import com.microsoft.clarity.qi.BasePresenter

/** The presenter MRFragment creates: the screen's MRPresenter, attached and detached with the screen's view. */
class MRScreenPresenter private constructor(private val presenter: MRPresenter) : BasePresenter(), MRContract by presenter {
    constructor() : this(MRPresenter())

    override fun attachView(view: Any) {
        super<BasePresenter>.attachView(view)
        presenter.B(view)
    }

    override fun detachView() {
        presenter.o()
        super<BasePresenter>.detachView()
    }
}
