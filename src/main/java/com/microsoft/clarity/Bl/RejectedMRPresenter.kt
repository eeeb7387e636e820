package com.microsoft.clarity.Bl

/** The rejected tab's presenter (the tab reads its orders itself). */
interface RejectedMRPresenter : com.microsoft.clarity.qi.Presenter
