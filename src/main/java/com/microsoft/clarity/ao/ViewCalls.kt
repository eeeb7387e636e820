@file:JvmName("ViewCalls")

package com.microsoft.clarity.ao

import android.view.View

// The visibility helpers called with the view as argument: b(view), d(view).

/** GONE. */
fun b(view: View) = view.b()

/** VISIBLE. */
fun d(view: View) = view.d()
