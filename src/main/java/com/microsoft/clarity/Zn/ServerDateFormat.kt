package com.microsoft.clarity.Zn

/** [time] (epoch millis) in the app's server date format: a.m under the top-level name callers import. */
fun m(time: Long): String = DateTimeUtils.m(time)
