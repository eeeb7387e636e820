package com.microsoft.clarity.si

/** The return categories of a hyperlocal order's SKU (HlOrderSkuDetails.returnCategory). */
object ReturnCategories {
    /** Returned by whole units: a quantity is picked. */
    const val d = 1
    /** Returned whole only. */
    const val e = 2
}
