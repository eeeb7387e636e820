package com.microsoft.clarity.jj

/** The help screen's view contract (HelpFrag): its tab pages, which the presenter tells when shown. */
interface HelpView
