package com.microsoft.clarity.wm

import `in`.miberel.gandalf.features.supply.termsAndConditions.TncPresenter
import com.microsoft.clarity.qi.d as BasePresenter

/** The presenter TncFragment creates: the screen's TncPresenter, attached and detached with the screen's view. */
class f private constructor(private val presenter: TncPresenter) : BasePresenter(), b by presenter {
    constructor() : this(TncPresenter())

    override fun attachView(view: Any) {
        super<BasePresenter>.attachView(view)
        presenter.B(view)
    }

    override fun detachView() {
        presenter.o()
        super<BasePresenter>.detachView()
    }
}
