package com.microsoft.clarity.Sn

/** The placeholder-rows adapter shown while a list loads, under the name the issue and document screens use. */
typealias a = com.microsoft.clarity.shimmer.ShimmerAdapter
