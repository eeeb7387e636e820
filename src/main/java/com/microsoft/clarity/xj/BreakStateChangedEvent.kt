package com.microsoft.clarity.xj

/** Bus event: the rider's break state changed (a break started or ended). */
class BreakStateChangedEvent
