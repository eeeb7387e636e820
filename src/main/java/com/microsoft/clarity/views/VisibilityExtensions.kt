package com.microsoft.clarity.views

import android.view.View
import `in`.miberel.gandalf.utils.extensions.makeGone as appMakeGone
import `in`.miberel.gandalf.utils.extensions.makeVisible as appMakeVisible

/** Shows the view. */
fun View.makeVisible() = appMakeVisible()

/** Hides the view (gone). */
fun View.makeGone() = appMakeGone()
