package com.microsoft.clarity.views

import android.view.View
import `in`.miberel.gandalf.utils.extensions.makeGone as appMakeGone
import `in`.miberel.gandalf.utils.extensions.makeVisible as appMakeVisible

fun View.makeVisible() = appMakeVisible()

fun View.makeGone() = appMakeGone()
