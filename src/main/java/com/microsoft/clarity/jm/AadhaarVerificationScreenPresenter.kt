package com.microsoft.clarity.jm

import com.microsoft.clarity.qi.BasePresenter
import `in`.miberel.gandalf.features.supply.profile.aadhaarVerification.AadhaarVerificationPresenter

/** The Aadhaar screen's presenter as the screen creates it: [AadhaarVerificationPresenter] on the MVP base. */
class AadhaarVerificationScreenPresenter private constructor(private val presenter: AadhaarVerificationPresenter) : BasePresenter(), AadhaarVerificationContract by presenter {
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
