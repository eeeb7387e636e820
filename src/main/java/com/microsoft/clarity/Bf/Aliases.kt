package com.microsoft.clarity.Bf

/** The forward packet scanner's package-ID sheets under their obfuscated names. */
typealias e = com.microsoft.clarity.dialogs.ManualPackageIdBSDialog
typealias j = com.microsoft.clarity.dialogs.PackageIdNotFoundBSDialog
