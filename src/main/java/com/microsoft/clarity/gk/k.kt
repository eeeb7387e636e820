package com.microsoft.clarity.gk

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the slot bottom sheets. */
abstract class k : BottomSheetDialogFragment()
