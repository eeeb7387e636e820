package com.microsoft.clarity.Bl

/** The rejected tab of a milk run's order list (RejectedMRFragment) as its presenter knows it. */
interface RejectedMRView
