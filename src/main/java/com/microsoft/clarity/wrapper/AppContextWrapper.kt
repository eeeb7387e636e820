package com.microsoft.clarity.wrapper

import android.content.Context
import android.content.ContextWrapper

/** The app's own context wrapper around a base context. */
open class AppContextWrapper(base: Context) : ContextWrapper(base)
