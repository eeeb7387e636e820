package com.microsoft.clarity.nl

/** The validator screen's view contract (ValidatorActivity). */
interface ValidatorView
