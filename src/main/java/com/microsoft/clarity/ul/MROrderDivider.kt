package com.microsoft.clarity.ul

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider between the rows of a milk-run order tab ([orientation]: 1 vertical). */
class MROrderDivider(context: Context?, orientation: Int) : DividerItemDecoration(context!!, orientation)
