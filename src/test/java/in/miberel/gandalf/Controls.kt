package `in`.miberel.gandalf

import android.view.View
import android.widget.TextView

/** The word a control shows a rider: its text while it is shown, else null. */
fun View.shownWord(): String? = (this as TextView).text.toString().takeIf { isShown }
