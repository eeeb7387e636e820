package com.microsoft.clarity.tl

/** The delivered tab of a milk run's order list (DeliveredMRFragment) as its presenter knows it. */
interface DeliveredMRView
