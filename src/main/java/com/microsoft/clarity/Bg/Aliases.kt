package com.microsoft.clarity.Bg

/** The reverse scanner's manual package-ID sheet (ManualPackageIdBSDialog, shared with the forward scanners). */
typealias d = com.microsoft.clarity.dialogs.ManualPackageIdBSDialog
