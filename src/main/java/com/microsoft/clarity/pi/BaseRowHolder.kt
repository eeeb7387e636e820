package com.microsoft.clarity.pi

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The app's base list row holder: a RecyclerView.ViewHolder on the row's root view. */
open class BaseRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
