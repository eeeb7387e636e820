package com.microsoft.clarity.utils

/** The device location settings helper (in.miberel.gandalf.utils.LocationUtils). */
typealias LocationUtils = `in`.miberel.gandalf.utils.LocationUtils
