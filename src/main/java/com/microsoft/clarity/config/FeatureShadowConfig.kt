package com.microsoft.clarity.config

/** The remote-config switch between the off-duty procedure and the older follow-up, under the name these callers use. */
typealias FeatureShadowConfig = com.microsoft.clarity.Zm.FeatureShadowConfig
