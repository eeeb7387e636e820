package `in`.miberel.gandalf.utils.extensions

import com.google.gson.GsonBuilder

/** The app's JSON options: lenient parsing of the backends' replies. */
fun GsonBuilder.applyOptions(): GsonBuilder = setLenient()
