package com.microsoft.clarity.jm

import com.microsoft.clarity.qi.BasePresenter
import `in`.miberel.gandalf.features.supply.profile.aadhaarVerification.AadhaarVerificationPresenter

/** The Aadhaar screen's presenter as the screen creates it: [AadhaarVerificationPresenter] on the MVP base. */
class b private constructor(private val presenter: AadhaarVerificationPresenter) : BasePresenter(), a by presenter {
    constructor() : this(AadhaarVerificationPresenter())

    override fun attachView(view: Any) {
        super<BasePresenter>.attachView(view)
        presenter.B(view)
    }

    override fun detachView() {
        super<BasePresenter>.detachView()
        presenter.o()
    }
}
