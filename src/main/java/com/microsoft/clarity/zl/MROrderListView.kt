package com.microsoft.clarity.zl

/** The milk-run order list screen (MROrderListFrag) as its presenter knows it. */
interface MROrderListView
