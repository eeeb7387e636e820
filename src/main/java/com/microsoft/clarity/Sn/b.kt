package com.microsoft.clarity.Sn

/** The placeholder-pages adapter the refer screen's banner pager shows while the summary loads. */
typealias b = com.microsoft.clarity.shimmer.ShimmerAdapter
