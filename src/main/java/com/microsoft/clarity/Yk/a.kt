package com.microsoft.clarity.Yk

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the order support bottom sheet (OrderSupportBottomSheet); it has no injected members. */
abstract class a : BottomSheetDialogFragment()
