package com.miberel.gandalf.ecom.forward.features.seller.summary

import android.view.View
import com.microsoft.clarity.ao.b

/** Hides the view (the tree's View.b from com.microsoft.clarity.ao), under the name this screen calls it by. */
internal fun View.b() = b(this)
