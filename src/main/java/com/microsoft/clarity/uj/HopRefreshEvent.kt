package com.microsoft.clarity.uj

/** Bus event: the home screen's order panel (HOP) is to refresh after a new-order popup was handled. */
class HopRefreshEvent
