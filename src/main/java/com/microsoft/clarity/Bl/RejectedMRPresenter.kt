package com.microsoft.clarity.Bl

/** The rejected tab's presenter: holds the tab while it is on show. */
class RejectedMRPresenter : com.microsoft.clarity.qi.d(), a
