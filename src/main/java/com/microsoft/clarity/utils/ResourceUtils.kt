package com.microsoft.clarity.utils

/** String resources, under the name these callers use. */
typealias ResourceUtils = `in`.miberel.gandalf.utils.ResourceHelper
