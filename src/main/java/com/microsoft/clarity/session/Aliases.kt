package com.microsoft.clarity.session

/** The device helpers (battery level), under the name these callers use. */
typealias SessionUtils = com.microsoft.clarity.utils.DeviceUtils
