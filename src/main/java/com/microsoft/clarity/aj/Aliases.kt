// The Gurukul screens' names for the app's base classes (DESIGN §3, item 1).
package com.microsoft.clarity.aj

typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
typealias BaseBottomSheetDialogFragment = com.microsoft.clarity.gk.k
