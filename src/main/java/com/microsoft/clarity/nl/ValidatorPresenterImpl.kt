package com.microsoft.clarity.nl

/** The validator screen's presenter: holds the ValidatorActivity while it is on show. */
class ValidatorPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), ValidatorPresenter
