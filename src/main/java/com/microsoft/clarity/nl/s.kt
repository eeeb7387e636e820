package com.microsoft.clarity.nl

/** The validator screen's presenter: holds the ValidatorActivity while it is on show. */
class s : com.microsoft.clarity.qi.BasePresenter(), j
