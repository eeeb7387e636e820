package com.microsoft.clarity.nl

/** The validator screen's presenter contract. */
interface ValidatorPresenter : com.microsoft.clarity.qi.Presenter
