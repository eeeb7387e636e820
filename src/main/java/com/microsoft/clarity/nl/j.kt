package com.microsoft.clarity.nl

/** The validator screen's presenter contract. */
interface j : com.microsoft.clarity.qi.Presenter
