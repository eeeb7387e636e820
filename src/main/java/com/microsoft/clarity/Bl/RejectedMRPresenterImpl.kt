package com.microsoft.clarity.Bl

/** The rejected tab's presenter: holds the tab while it is on show. */
class RejectedMRPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), RejectedMRPresenter
