package `in`.miberel.gandalf.utils.extensions

import androidx.core.content.ContextCompat
import bootstrap.ContextAttacher
import com.google.gson.GsonBuilder

/** The app's JSON options: lenient parsing of the backends' replies. */
fun GsonBuilder.applyOptions(): GsonBuilder = setLenient()

/** This color resource id's color (as getColor(id)). */
fun Int.getColor(): Int = ContextCompat.getColor(ContextAttacher.getContext(), this)
