package com.microsoft.clarity.views

import android.view.View
import `in`.miberel.gandalf.utils.extensions.makeVisible as appMakeVisible

/** Shows the view (makeGone is in ProfileViewCalls.kt). */
fun View.makeVisible() = appMakeVisible()
