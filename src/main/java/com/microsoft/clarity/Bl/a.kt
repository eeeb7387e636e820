package com.microsoft.clarity.Bl

/** The rejected tab's presenter (the tab reads its orders itself). */
interface a : com.microsoft.clarity.qi.Presenter
