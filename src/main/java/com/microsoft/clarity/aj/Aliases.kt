// The Gurukul screens' names for the app's base classes.
package com.microsoft.clarity.aj

typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
typealias BaseBottomSheetDialogFragment = com.microsoft.clarity.gk.BaseBottomSheetDialogFragment
