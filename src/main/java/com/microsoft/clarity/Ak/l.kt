package com.microsoft.clarity.Ak

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of CallMaskingDetailsDialogFragment: a bottom sheet (it has no injected members). */
abstract class l : BottomSheetDialogFragment()
