package com.microsoft.clarity.view

import android.view.View

/** Runs [action] when the view is clicked. */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }
